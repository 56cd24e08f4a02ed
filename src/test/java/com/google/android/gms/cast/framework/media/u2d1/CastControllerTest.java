package com.google.android.gms.cast.framework.media.u2d1;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastControllerTest {

    @Test
    public void keepsClientUntilSessionEndsOrIsNull() {
        CastSession s = mock(CastSession.class);
        RemoteMediaClient c = mock(RemoteMediaClient.class);
        when(s.getRemoteMediaClient()).thenReturn(c);
        u2bb_2 u = new u2bb_2();
        u.ʿ(s);
        assertSame(c, u.ʼ());
        u.ˆ();
        assertNull(u.ʼ());
        u.ʿ(s);
        u.ʿ(null);
        assertNull(u.ʼ());
    }
}
