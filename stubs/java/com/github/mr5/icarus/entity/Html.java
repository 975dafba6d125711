// Replacement of mr5's Icarus editor Html entity, written from the app's calls.
package com.github.mr5.icarus.entity;

/** The editor's content as Gson reads it from getContent's answer {"content": "..."}. */
public class Html {
    private String content;

    public String getContent() {
        return content;
    }
}
