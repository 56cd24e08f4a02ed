/*
 * Connects a scraper callback to LinkActivity: every Link arriving through onLinkEvent is passed
 * unchanged to addScraperLink on the activity held in the field.
 */
package com.mellelix.resources;

import com.mellelix.co.model.Link;
import com.mellelix.co.scraper.ScraperCallback;

public final class LinkEventForwarderF implements ScraperCallback
{
    public final LinkActivity activity;
    
    public LinkEventForwarderF(final LinkActivity linkActivity) {
        this.activity = linkActivity;
    }
    
    @Override
    public final void onLinkEvent(final Link link) {
        this.activity.addScraperLink(link);
    }
}
