// Replacement of leefeng's PromptLibrary PromptButtonListener, written from the app's calls.
package me.leefeng.promptlibrary;

/** Told which sheet button was tapped. */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
