/*
 * Event carrying a single int refresh flag, fixed at construction.
 */
package com.cyverio.artisan.event;

public class BrowseJZEvent {

    private int isRefresh;

    public BrowseJZEvent(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getIsRefresh() {
        return isRefresh;
    }
}
