/*
 * Adapts a second provider callback for LinkActivity: each Link delivered by onLinkEvent is handed
 * unchanged to addProviderMirrorLink on the stored activity.
 */
package com.mellelix.resources;

import com.mellelix.co.model.Link;
import com.mellelix.co.provider.ProviderCallback;

public final class LinkEventForwarderD implements ProviderCallback
{
    public final LinkActivity activity;
    
    public LinkEventForwarderD(final LinkActivity linkActivity) {
        this.activity = linkActivity;
    }
    
    @Override
    public final void onLinkEvent(final Link link) {
        this.activity.addProviderMirrorLink(link);
    }
}
