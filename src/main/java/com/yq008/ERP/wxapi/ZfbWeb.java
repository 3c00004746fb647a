/*
 * Loads the server-given pay address in a WebView once, on create. Every exit, whether the back
 * view or the hardware back key, goes through back() with result code 20 and an empty data extra.
 */
package com.yq008.ERP.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;

/**
 * Alipay web payment page: shows the pay address the server gave
 * (AllSanpDate.MallLayoutTemplateWebshow_picture_url). It reports nothing back; closing it returns
 * an empty "data" extra.
 */
public class ZfbWeb extends AbActivity1SetConfigUrl implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zfbweb);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages and redirects inside this WebView instead of handing
        // them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AllSanpDate.MallLayoutTemplateWebshow_picture_url);
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumed here so that back never steps through the web page's history; it always
            // closes the page with the result.
            back();
            return true;
        }
        return false;
    }
}
