/*
 * Shows a titled page whose HTML body arrives as the "content" intent extra and is rendered in a
 * WebView rather than fetched from a URL. initData reads both extras, sets the title and then
 * configures and loads the WebView. The back button only finishes the activity.
 */
package com.belneto.pixiaomao.view.other;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.utils.XUtils;
import com.belneto.pixiaomao.view.BaseActivity;

public class WebContentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;

    private String title;
    private String content;

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        XUtils.setTitle(tvTitle, title);
        content = getIntent().getStringExtra("content");
        loadWeb();
    }

    /**
     * The settings are applied before loadDataWithBaseURL so the first render already has
     * JavaScript on and uses the single-column layout, wide viewport and overview mode.
     */
    private void loadWeb() {
        WebSettings settings = web.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);

        web.addJavascriptInterface(this, "android");
        // Returning true tells the WebView the app handled the navigation, and loadUrl opens
        // clicked links in this same view instead of handing them to another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The HTML string is passed directly; with a null base URL, relative links in it have no
        // page address to resolve against.
        web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        web.requestFocus();
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }
}
