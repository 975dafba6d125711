/*
 * Event carrying a single int refresh flag, fixed at construction.
 */
package com.cyverio.artisan.event;

public class LiveEvent {

    private int isRefresh;

    public LiveEvent(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getIsRefresh() {
        return isRefresh;
    }
}
