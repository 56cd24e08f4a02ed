// Stand-in for the ironSource ad SDK's failure reason com.ironsource.sdk.g.e (not rebuilt).
package com.ironsource.sdk.g;

public class e {
}
