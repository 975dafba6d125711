/*
 * Plain holder of three strings, image, cat_name and icon, filled through setters.
 */
package com.cyverio.artisan.model;

/**
 * Category row of the offline sample lists (testdata.GetData).
 */
public class ArtisanCategory {
    private String image;
    private String cat_name;
    /**
     * icon has a setter but no getter here, so it can be stored but not read back through this
     * class.
     */
    private String icon;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
