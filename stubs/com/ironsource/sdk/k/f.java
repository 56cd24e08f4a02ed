// Stand-in for the ironSource ad SDK's asset listener com.ironsource.sdk.k.f (not rebuilt): told when
// an asset is ready or has failed.
package com.ironsource.sdk.k;

import com.ironsource.sdk.cache.c;
import com.ironsource.sdk.g.e;

public interface f {
    void a(c asset);

    void a(c asset, e reason);
}
