package com.cyverio.artisan.model;

/**
 * One uploaded file of the fileOpt/filesUpload reply, read with fastjson.
 */
public class CoverPath {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
