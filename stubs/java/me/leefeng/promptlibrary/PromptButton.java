// Replacement of leefeng's PromptLibrary PromptButton, written from the app's calls.
package me.leefeng.promptlibrary;

/** A button of PromptDialog's sheet: its text, its listener (may be null) and its text colour. */
public class PromptButton {

    final String text;
    final PromptButtonListener listener;
    Integer textColor;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
