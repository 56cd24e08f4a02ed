/*
 * Connects an extractor callback to LinkActivity, so each Link reported through onLinkEvent
 * reaches addExtractorLink on the activity given at construction, unchanged.
 */
package com.mellelix.resources;

import com.mellelix.co.extractor.ExtractorCallback;
import com.mellelix.co.model.Link;

public final class LinkEventForwarderE implements ExtractorCallback
{
    public final LinkActivity activity;
    
    public LinkEventForwarderE(final LinkActivity linkActivity) {
        this.activity = linkActivity;
    }
    
    @Override
    public final void onLinkEvent(final Link link) {
        this.activity.addExtractorLink(link);
    }
}
