// Stand-in for the ironSource ad SDK's asset cache owner com.ironsource.sdk.cache.b (an ad service,
// not rebuilt): it only holds the metadata store d that its asset listener writes to.
package com.ironsource.sdk.cache;

public class b {
    final d d = new d();
}
