/*
 * Shows a single web page in a WebView whose title and address come from the static fields
 * MallData.Mallwebname and MallData.MallwebUrl, which must be set before the activity starts.
 * WebView setup, progress bar handling and the one-time reload on error follow the same pattern as
 * the preview screen, but there is no action button. The back button and the back key both just
 * finish the activity, returning no result.
 */
package com.yq008.ERP.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.MallData;

/**
 * Mall web
 */
public class MallWeb extends AbActivity1SetConfigUrl {
	private TextView tvname;
	private LinearLayout back;//返回
	public WebView webView; 
    private WebSettings mWebSettings; 
    private ProgressBar progressBar;
    /**
     * Set by the first onReceivedError and never reset, so at most one reload happens per activity
     * instance.
     */
    private boolean reloadedOnError = false;

    /**
     * intview looks views up by id, so it must run after setContentView.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mallweb);
        ActivityScreenAdaptation();
        intview();
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void intview() {
    	progressBar = (ProgressBar)findViewById(R.id.progressBar1);
    	tvname = (TextView)findViewById(R.id.tvname);
    	// The title is read once here; a later change to Mallwebname does not update an open
    	// screen.
    	tvname.setText(MallData.Mallwebname);
        back = (LinearLayout)findViewById(R.id.back);
        webView = (WebView) findViewById(R.id.web);
        
        mWebSettings = webView.getSettings();   
        // JavaScript and DOM storage are enabled for the page; wide viewport plus overview mode
        // fit its width to the screen.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);        
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);        
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);   
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
	    webView.setHorizontalScrollBarEnabled(false);//水平不显示，垂直显示
	    webView.setVerticalScrollbarOverlay(true);
	    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	    // This first client only moves the bar; onPageFinished hides it until a link navigation
	    // swaps in WebChromeClientProgress.
	    webView.setWebChromeClient(new WebChromeClient(){   //设置进度条
	    	@Override
	    	public void onProgressChanged(WebView view, int newProgress) {
	    		progressBar.setProgress(newProgress);
	    		super.onProgressChanged(view, newProgress);    
	    	}   
	    });
	    webView.setWebViewClient(new WebViewClient(){
	    	@Override    
	    	public boolean shouldOverrideUrlLoading(WebView view, String url) {           
	    		// http and https links stay in this WebView and switch it to
	    		// WebChromeClientProgress. Other schemes return true and are not opened.
	    		if (url.startsWith("http:") || url.startsWith("https:") ) {                
	    			view.loadUrl(url);
	    			view.setWebChromeClient(new WebChromeClientProgress());                
	    			return false;                
	    		}                          
		    	return true;  
	    	}
	    	 @Override
	            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	                // Cancelling the handler aborts the load of any page whose certificate check
	                // fails.
	                handler.cancel();
	                super.onReceivedSslError(view, handler, error);
	            }

	    	@Override
			public void onPageFinished(WebView view, String url) {
	    	
				progressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Shown again at every page start, including link navigations and the error
				// reload.
				progressBar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A load error reloads MallwebUrl once; later failures do not trigger another reload.
				if (!reloadedOnError) {
					reloadedOnError = true;
					// Reloads the starting address rather than the failing URL, so an error on a
					// followed link returns the user to MallwebUrl.
					webView.loadUrl(MallData.MallwebUrl);
				}
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
	    	
	    });
        // Initial load; the same address is the one used by the error reload.
        webView.loadUrl(MallData.MallwebUrl); 
        
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	MallWeb.this.finish();
            }
        });
    }
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView's extra processing together with the activity.
		webView.onPause();
		webView.getSettings().setLightTouchEnabled(false); 
	}
	@Override
	public void onDestroy() {
		// Releases the WebView before the activity is torn down; the null check covers the case
		// where intview never assigned it.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply finishes instead of stepping back through the WebView's history. Other keys
        // return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)//当按下的是回退键
        {
        	MallWeb.this.finish();
            return true;
        } else {
        	return false;
        }
        
    }
    /**
     * Used after a link navigation; unlike the initial client it hides the bar once progress
     * reaches 100.
     */
    private class WebChromeClientProgress extends WebChromeClient {       
        @Override 
        public void onProgressChanged(WebView view, int progress) {        
            if (progressBar != null) {                
            	progressBar.setProgress(progress);             
                if (progress == 100) {                
                	progressBar.setVisibility(View.GONE);                
                    }           
                }         
            super.onProgressChanged(view, progress);      
            }   
        }
}
