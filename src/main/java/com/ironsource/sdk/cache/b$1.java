/*
 * Wraps an f listener: both a callbacks forward to the delegate, and the one-argument form then
 * passes the asset name and current time in milliseconds to owner.d.ʻ.
 */
package com.ironsource.sdk.cache;

import com.ironsource.sdk.k.f;

import org.json.JSONObject;

public final class b$1 implements f {
    private b owner;
    private f delegate;

    public b$1(b owner, f delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void a(c aAsset) {
        // The delegate runs first, so it is notified even if recording fails.
        delegate.a(aAsset);
        try {
            // Record when this asset was last referenced
            this.owner.d.ʻ(aAsset.getName(), new JSONObject() {{
                put("lastReferencedTime", System.currentTimeMillis());
            }});
        } catch (Exception e) {
            // Failures are printed and swallowed, so the callback still returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public final void a(c aAsset, com.ironsource.sdk.g.e aReason) {
        // Only forwards, so no time is recorded.
        this.delegate.a(aAsset, aReason);
    }
}
