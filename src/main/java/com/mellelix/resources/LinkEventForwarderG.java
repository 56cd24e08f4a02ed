/*
 * Connects a crawler callback to LinkActivity, handing each Link reported by onLinkEvent unchanged
 * to addCrawlerLink on the activity captured at construction.
 */
package com.mellelix.resources;

import com.mellelix.co.crawler.CrawlerCallback;
import com.mellelix.co.model.Link;

public final class LinkEventForwarderG implements CrawlerCallback
{
    public final LinkActivity activity;
    
    public LinkEventForwarderG(final LinkActivity linkActivity) {
        this.activity = linkActivity;
    }
    
    @Override
    public final void onLinkEvent(final Link link) {
        this.activity.addCrawlerLink(link);
    }
}
