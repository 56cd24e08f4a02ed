/*
 * Bridges a resolver callback to LinkActivity: each Link reported through onLinkEvent is handed
 * unchanged to addResolverLink on the activity given at construction.
 */
package com.mellelix.resources;

import com.mellelix.co.model.Link;
import com.mellelix.co.resolver.ResolverCallback;

public final class LinkEventForwarderA implements ResolverCallback
{
    public final LinkActivity activity;
    
    public LinkEventForwarderA(final LinkActivity linkActivity) {
        this.activity = linkActivity;
    }
    
    @Override
    public final void onLinkEvent(final Link link) {
        this.activity.addResolverLink(link);
    }
}
