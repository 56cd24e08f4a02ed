/*
 * Checks the listener built by b$1 from b and f. Readiness of an asset keyed "x" is forwarded to
 * the mock and stamps a lastReferencedTime. A failure is forwarded with its e and leaves no entry.
 */
package com.ironsource.sdk.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.ironsource.sdk.g.e;
import com.ironsource.sdk.k.f;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetListenerTest {
    private final b o = new b();
    private final f del = mock(f.class);
    private final c a = new c("x");

    @Test
    public void readyTellsDelegateAndRecordsTime() throws Exception {
        // Taken before the call, so any time recorded during the call is at least this value.
        long t = System.currentTimeMillis();
        new b$1(o, del).a(a);
        verify(del).a(a);
        assertTrue(o.d.entries.get("x").getLong("lastReferencedTime") >= t);
    }

    @Test
    public void failureOnlyTellsDelegate() {
        e r = new e();
        new b$1(o, del).a(a, r);
        verify(del).a(a, r);
        assertNull(o.d.entries.get("x"));
    }
}
