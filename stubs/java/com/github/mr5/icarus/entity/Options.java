// Replacement of mr5's Icarus editor Options, written from the app's calls.
package com.github.mr5.icarus.entity;

import java.util.List;

/** Editor settings. The plain editor (text only) uses the placeholder. */
public class Options {

    private String placeholder;

    /** The picture a web editor shows while an image loads; the plain editor shows no images. */
    public void setDefaultImage(String defaultImage) {
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /** The attributes a web editor keeps on these tags; the plain editor's HTML has no such tags. */
    public void addAllowedAttributes(String tag, List<String> attributes) {
    }
}
