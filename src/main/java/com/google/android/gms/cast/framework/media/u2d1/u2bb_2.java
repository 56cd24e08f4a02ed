package com.google.android.gms.cast.framework.media.u2d1;

import com.google.android.gms.cast.framework.u2bf_2;
import com.google.android.gms.cast.framework.media.u2ce;

public class u2bb_2 {
    private u2ce ʻ;

    protected u2ce ʼ()
    {
        return ʻ;
    }

    public void ʽ() {}

    public void ʾ() {}

    public void ʿ(u2bf_2 castsession)
    {
        // A null session clears the held value, so ʼ then returns null.
        if (castsession != null)
        {
            ʻ = castsession.ᴵᴵ();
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
