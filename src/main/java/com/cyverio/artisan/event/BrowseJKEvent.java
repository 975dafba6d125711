/*
 * Event carrying a single int refresh flag, fixed at construction.
 */
package com.cyverio.artisan.event;

public class BrowseJKEvent {

    private int isRefresh;

    public BrowseJKEvent(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getIsRefresh() {
        return isRefresh;
    }
}
