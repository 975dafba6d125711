/*
 * Event carrying a single int refresh flag, fixed at construction.
 */
package com.cyverio.artisan.event;

public class ProductEvent {

    private int isRefresh;

    public ProductEvent(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getIsRefresh() {
        return isRefresh;
    }
}
