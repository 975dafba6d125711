/*
 * initView builds the header, enables JavaScript with a UTF-8 default encoding on the WebView, and
 * loads the url extra; initLinstener adds nothing.
 */
package com.cyverio.artisan.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.view.HeaderLayout;

/**
 * 网页：显示 extra "url" 的页面，标题为 extra "title"（帮助中心、协议、文章等）。
 */
public class Guide_Activity extends Base_SwipeBackActivity {

    private WebView wvGuide;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        // A missing title extra is replaced before reaching the header, so the header never gets
        // null.
        String title = getIntent().getStringExtra("title");
        HeaderLayout common_actionbar = (HeaderLayout) findViewById(R.id.common_actionbar);
        common_actionbar.init(HeaderLayout.HeaderStyle.TITLE_LIFT_IMAGEBUTTON);
        // The header's left button finishes at once, skipping the page history that Back walks
        // through.
        common_actionbar.setTitleAndLeftImageButton(title == null ? "" : title, R.drawable.ic_left, new OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                AnimFinsh();
            }
        });
        wvGuide = (WebView) findViewById(R.id.wv_guide);
        WebSettings settings = wvGuide.getSettings();
        settings.setJavaScriptEnabled(true);
        // Used for pages that do not declare their own encoding.
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside this page rather than in a browser.
        wvGuide.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank and the page still opens.
        if (url != null) {
            wvGuide.loadUrl(url);
        }
    }

    @Override
    public void initLinstener() {
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then leaves.
        if (wvGuide.canGoBack()) {
            wvGuide.goBack();
        } else {
            AnimFinsh();
        }
    }
}
