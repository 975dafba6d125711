package com.cyverio.artisan.model;

/**
 * Business row of the offline sample lists (testdata.GetData).
 */
public class Bussiness {
    private String img;
    private String title;
    private String name;

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }
}
