// Replacement of mr5's Icarus rich-text editor, written from the app's calls.
package com.github.mr5.icarus;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.github.mr5.icarus.entity.Options;

import org.json.JSONObject;

/**
 * A plain editor in the place of the given WebView: render puts an EditText (the placeholder as
 * its hint) where the WebView is and hides the WebView. setContent takes HTML (without the paragraph breaks it ends in); getContent answers
 * {"content": "<html of the text>"}, with "" when nothing is written.
 */
public class Icarus {

    private final WebView webView;
    private final EditText editText;

    public Icarus(TextViewToolbar toolbar, Options options, WebView webView) {
        this.webView = webView;
        editText = new EditText(webView.getContext());
        editText.setHint(options.getPlaceholder());
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(5);
    }

    /** Styles of the web editor's page; the plain editor uses the platform's text styles. */
    public void loadCSS(String url) {
    }

    /** Script of the web editor's page; the plain editor runs none. */
    public void loadJs(String url) {
    }

    public void render() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null && editText.getParent() == null) {
            parent.addView(editText, parent.indexOfChild(webView), webView.getLayoutParams());
            webView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    public void setContent(String html) {
        CharSequence text = html == null ? "" : android.text.Html.fromHtml(html);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        editText.setText(text.subSequence(0, end));
    }

    @SuppressWarnings("deprecation")
    public void getContent(Callback callback) {
        String content = editText.getText().toString().trim().isEmpty()
                ? "" : android.text.Html.toHtml(editText.getText());
        callback.run("{\"content\":" + JSONObject.quote(content) + "}");
    }
}
