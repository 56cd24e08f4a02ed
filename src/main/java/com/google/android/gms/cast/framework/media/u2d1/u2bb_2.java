package com.google.android.gms.cast.framework.media.u2d1;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class u2bb_2 {
    private RemoteMediaClient ʻ;

    protected RemoteMediaClient ʼ()
    {
        return ʻ;
    }

    public void ʽ() {}

    public void ʾ() {}

    public void ʿ(CastSession castsession)
    {
        // A null session clears the held value, so ʼ then returns null.
        if (castsession != null)
        {
            ʻ = castsession.getRemoteMediaClient();
            return;
        } else
        {
            ʻ = null;
            return;
        }
    }

    public void ˆ()
    {
        // ʼ returns null after this call.
        ʻ = null;
    }
}
