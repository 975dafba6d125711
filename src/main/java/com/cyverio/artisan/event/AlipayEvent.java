/*
 * Event carrying a single int refresh flag, fixed at construction.
 */
package com.cyverio.artisan.event;

public class AlipayEvent {

    private int isRefresh;

    public AlipayEvent(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getIsRefresh() {
        return isRefresh;
    }
}
