// Stand-in for the ironSource ad SDK's cached asset com.ironsource.sdk.cache.c (not rebuilt): an asset
// known by its name.
package com.ironsource.sdk.cache;

public class c {
    private final String name;

    public c(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
