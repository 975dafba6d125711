// Replacement of mr5's Icarus editor TextViewToolbar, written from the app's calls.
package com.github.mr5.icarus;

/**
 * The editor's toolbar. The app adds no buttons to it, and the plain editor has no formatting
 * commands, so it holds nothing.
 */
public class TextViewToolbar {
}
