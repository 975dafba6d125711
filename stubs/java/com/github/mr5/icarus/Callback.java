// Replacement of mr5's Icarus editor Callback, written from the app's calls.
package com.github.mr5.icarus;

/** Receives the editor's answer, a JSON text. */
public interface Callback {
    void run(String params);
}
