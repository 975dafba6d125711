package com.cyverio.artisan.model;

/**
 * Banner row of the offline sample lists (testdata.GetData).
 */
public class Banner {
    private String image;
    private String title;
    private String url;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
