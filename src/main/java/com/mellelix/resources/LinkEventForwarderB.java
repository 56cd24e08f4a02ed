/*
 * Bridges a provider callback to LinkActivity: every Link arriving through onLinkEvent is passed
 * as-is to addProviderLink on the stored activity.
 */
package com.mellelix.resources;

import com.mellelix.co.model.Link;
import com.mellelix.co.provider.ProviderCallback;

public final class LinkEventForwarderB implements ProviderCallback
{
    public final LinkActivity activity;
    
    public LinkEventForwarderB(final LinkActivity linkActivity) {
        this.activity = linkActivity;
    }
    
    @Override
    public final void onLinkEvent(final Link link) {
        this.activity.addProviderLink(link);
    }
}
