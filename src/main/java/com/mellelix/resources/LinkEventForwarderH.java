/*
 * Adapts a third resolver callback for LinkActivity: each Link delivered through onLinkEvent goes
 * unchanged to addResolverBackupLink on the stored activity.
 */
package com.mellelix.resources;

import com.mellelix.co.model.Link;
import com.mellelix.co.resolver.ResolverCallback;

public final class LinkEventForwarderH implements ResolverCallback
{
    public final LinkActivity activity;
    
    public LinkEventForwarderH(final LinkActivity linkActivity) {
        this.activity = linkActivity;
    }
    
    @Override
    public final void onLinkEvent(final Link link) {
        this.activity.addResolverBackupLink(link);
    }
}
