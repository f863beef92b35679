/*
 * Hosts a JavaScript-enabled WebView that opens the URL from the "page_url" extra, with a custom
 * WebViewClient and WebChromeClient that share the page's progress bar. The action bar's back,
 * refresh and home items drive the WebView or return to MainActivity. The WebViewClient also gets
 * mHandler, and a message with what 1 makes the WebView load the address it carries.
 */
package com.zenrilor.gouwudating.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.View.RActionBarView;
import com.zenrilor.gouwudating.View.RWebChromeClient;
import com.zenrilor.gouwudating.View.RWebViewClient;

/**
 * Shows the page named by the "page_url" extra under the web action bar.
 */
public class WebViewActivity extends AppCompatActivity {

    private RActionBarView mActionBar;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    /**
     * Message 1 comes from RWebViewClient.checkAliPay and names the page to load in "returnUrl".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The Handler is built on the main thread with the activity, so this runs there
                // and may touch the WebView.
                mWebView.loadUrl(msg.getData().getString("returnUrl"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mActionBar = (RActionBarView) findViewById(R.id.action_bar);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView = (WebView) findViewById(R.id.webView);
        mActionBar.setItemClickListener(new RActionBarView.ItemClickListener() {
            @Override
            public void itemClicked(String item) {
                switch (item) {
                    case "back":
                        // Back walks the WebView's own history first and leaves the screen only
                        // once there is nothing to go back to.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                        break;
                    case "refresh":
                        mWebView.reload();
                        break;
                    case "home":
                        Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the
                        // task and finishes the screens above it, this one included, instead of
                        // stacking a new MainActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;
                    // Any other item name is ignored.
                    default:
                        break;
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The client gets mHandler so that its callbacks can ask this activity to load a page
        // through message 1.
        mWebView.setWebViewClient(new RWebViewClient(this, mProgressBar, mHandler));
        mWebView.setWebChromeClient(new RWebChromeClient(this, mProgressBar));
        mWebView.loadUrl(getIntent().getStringExtra("page_url"));
    }

    /**
     * Takes a String, so calls with a String pick this overload over Activity's
     * setTitle(CharSequence) and set the action bar's title.
     */
    public void setTitle(String title) {
        mActionBar.setTitle(title);
    }
}
