/*
 * Shows a preview of a mall layout template or a related page in a WebView, or a local drawable
 * when no preview URL is set, and lets the user act on it from a bottom button. All inputs come
 * from static fields on AllSanpDate and Company: the pending template number picks the button
 * label and action, the preview URL feeds the WebView, and MallLayoutTemplateWebActivity names the
 * caller that back() returns to. The button either links the template to the company, with a
 * confirm-and-resend round trip, or marks the selected orders as received. Both requests set
 * resultStr on success, so an "order" caller gets "str" back with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览
 */
public class MallLayoutTemplateWeb extends AbActivity1SetConfigUrl {
	private TextView tvname,tv1;
	private ImageView img;
	private LinearLayout back,next;//返回
	public WebView webView; 
    private WebSettings mWebSettings; 
    private ProgressBar progressBar;
    /**
     * Returned to an "order" caller as the "data" extra; it stays empty unless a link or
     * order-status request succeeded.
     */
    private String resultStr = "";
    /**
     * Read and set only by onReceivedError and never reset within this activity instance, so even
     * a later navigation to another page gets no second retry.
     */
    private boolean reloadedOnError = false;
    /**
     * Inflates the layout and applies the base class screen adaptation before intview, which looks
     * every view up by id and so must run after setContentView.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.malllayouttemplateweb);
        ActivityScreenAdaptation();
        intview();
    }
    /**
     * Sets the bottom button's text, colour and visibility from the pending template number,
     * configures the WebView and its two clients, starts loading the preview URL and attaches the
     * click handlers.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void intview() {
    	progressBar = (ProgressBar)findViewById(R.id.progressBar1);
    	tvname = (TextView)findViewById(R.id.tvname);
    	tvname.setText(AllSanpDate.MallLayoutSetBackimgActivityName);
    	tv1 = (TextView)findViewById(R.id.tv1);
    	next= (LinearLayout)findViewById(R.id.next);
        webView = (WebView) findViewById(R.id.web); 
        img = (ImageView)findViewById(R.id.img);
        // When the pending template is already the company's, the button is greyed and its click
        // does nothing, because the click handler repeats this same comparison.
        if(AllSanpDate.MallLayoutFirstActivitytemplate_no.equals(Company.template_no)){//已有模板
        	tv1.setText("商城当前使用该模板");
        	tv1.setTextColor(getResources().getColor(R.color.tvBlack));
        	next.setBackgroundColor(getResources().getColor(R.color.tvGray));
        }else {
	        // The "支付凭证" value gets a confirm-receipt button whose click goes to
	        // SalesOrderStatusEdit instead of linking a template.
	        if(AllSanpDate.MallLayoutFirstActivitytemplate_no.equals("支付凭证")){//支付凭证
	        	tv1.setText("卖家确认收款");
	        	tv1.setTextColor(getResources().getColor(R.color.white));
	        	next.setBackgroundColor(getResources().getColor(R.color.Orange));
	        	// An empty preview URL switches to the local drawable named by
	        	// MallLayoutTemplateWebpicture and hides the WebView, which is still handed the
	        	// empty URL further down.
	        	if(AllSanpDate.MallLayoutTemplateWebshow_picture_url.equals("")){
			    	img.setVisibility(View.VISIBLE);
			    	SetLocalImg(img,AllSanpDate.MallLayoutTemplateWebpicture); 
				    webView.setVisibility(View.GONE);
	        	}
	        }else {
	        	// The two large-image values only display content, so the button is hidden and
	        	// neither request can be sent.
	        	if(AllSanpDate.MallLayoutFirstActivitytemplate_no.equals("凭证大图")||AllSanpDate.MallLayoutFirstActivitytemplate_no.equals("评价大图")){//凭证大图，评价大图
	        		if(AllSanpDate.MallLayoutTemplateWebshow_picture_url.equals("")){
				    	img.setVisibility(View.VISIBLE);
				    	SetLocalImg(img,AllSanpDate.MallLayoutTemplateWebpicture); 
					    webView.setVisibility(View.GONE);
		        	}
	        		next.setVisibility(View.GONE);
	        	}else if(AllSanpDate.MallLayoutFirstActivitytemplate_no.equals("隐私政策")||AllSanpDate.MallLayoutFirstActivitytemplate_no.equals("服务协议")
	        			||AllSanpDate.MallLayoutFirstActivitytemplate_no.equals("注销协议")){//隐私政策，服务协议，注销协议
	        		// The three policy and agreement pages are read-only as well, so the button is
	        		// hidden and its original text is left in place.
	        		next.setVisibility(View.GONE);
	        	}else {
		        	// Any other value is a template the company has not linked; the button offers
		        	// to link it through CompanyRaltionTemplate.
		        	tv1.setText("暂未关联该模板，是否关联");
		        	tv1.setTextColor(getResources().getColor(R.color.white));
		        	next.setBackgroundColor(getResources().getColor(R.color.Orange));
	        	}
	        }
        }
        back = (LinearLayout)findViewById(R.id.back);
        mWebSettings = webView.getSettings();   
        // JavaScript and DOM storage are enabled for the loaded pages, and wide viewport plus
        // overview mode fit the page width to the screen.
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
	    // This first client only moves the bar. Hiding it is left to onPageFinished until a link
	    // navigation swaps in WebChromeClientProgress.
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
	    		// http and https links are loaded in this same WebView, which then switches to
	    		// WebChromeClientProgress. Any other scheme returns true and is not loaded.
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
				// The bar is shown again at every page start, including link navigations and the
				// error reload.
				progressBar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A load error reloads the same preview URL once; later failures do not trigger
				// another reload.
				if (!reloadedOnError) {
					reloadedOnError = true;
					webView.loadUrl(AllSanpDate.MallLayoutTemplateWebshow_picture_url);
				}
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
	    	
	    });
	    // Initial load; onReceivedError retries this same URL once.
	    webView.loadUrl(AllSanpDate.MallLayoutTemplateWebshow_picture_url); 
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	back();
            }
        });
        next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// Repeats the comparison from intview so that a greyed "already in use" button
            	// stays inert.
            	if(!AllSanpDate.MallLayoutFirstActivitytemplate_no.equals(Company.template_no)){
		            if(AllSanpDate.MallLayoutFirstActivitytemplate_no.equals("支付凭证")){ // 支付凭证
		            	SalesOrderStatusEdit();
		            }else {
		            	CompanyRaltionTemplate();
		            }
            	}
            }
        });
    }
     /**
      * Resolves a drawable id by reflection on the R.drawable field named by name. The argument to
      * getInt is ignored because the field is static. An unknown name throws inside the try and is
      * swallowed, leaving the image unchanged.
      */
     private void SetLocalImg(ImageView img,String name){
         try
         {
           Field field =R.drawable.class.getField(name);
           if (field !=null){
               int res_ID =field.getInt(field.getName());
               img.setImageResource(res_ID);
               }else{
                   img.setImageDrawable(getResources().getDrawable(R.drawable.white));
                   }
           }catch (Exception e)
           {
           }
       }
    //关联模板
	private void CompanyRaltionTemplate() {
		// Posts the link request for the pending template and the current company. The reply's
		// retvalue.status decides the outcome: 1 commits the change, 0 may ask the user to
		// confirm, and any other value shows the message and calls ForcedExit.
		ConfigUrl c=new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> pas=initParams("CompanyRaltionTemplate");
		pas.put("shop_company_id", Company.company_id);
		pas.put("template_no",AllSanpDate.MallLayoutFirstActivitytemplate_no);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {//成功
				try {
					// When Retstatus accepts the reply, Retstatustrue handles it and retvalue is
					// not read here.
					if( Retstatus(jObj)){Retstatustrue(jObj);}
					else {
						JSONObject retvalue =jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){
							// Commits the new template before clearing the pending number, since
							// this assignment reads it. resultStr is set before any back() call so
							// that an order caller receives it.
							Company.template_no = AllSanpDate.MallLayoutFirstActivitytemplate_no;
							AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
							resultStr = "str";
							// A caller named MallLayoutTemplate moves on to MallLayoutFirst; every
							// other caller is routed by back().
							if(AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
								openActivityandfinish(MallLayoutFirst.class,"MallLayoutFirst");
							}else {
								back();
							}
						}else if(retvalue.getInt("status")==0) {
							// JSONObject.getString throws JSONException when the key is absent, so
							// a reply without is_confirm or msg ends in the catch below rather
							// than in the else branch.
							if( retvalue.getString("is_confirm")!=null) {
								if(retvalue.getString("is_confirm").equals("1")) {
									// An is_confirm of "1" asks the user before re-sending; msg
									// then appears both in the dialog and as a toast.
									ShowOkAndCanceldialog(retvalue.getString("msg").toString());
								}
								if( retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
								}
							}else {
								if( retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								    BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							     }
							}
						}else {
							if( retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
							     BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
							 // A status other than 0 or 1 shows the message and then hands the
							 // whole reply to ForcedExit.
							 ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * The positive slot carries the 取消 label and only dismisses. The negative slot carries 确定 and
	 * re-sends the link request through CompanyRaltionTemplate2.
	 */
	private void ShowOkAndCanceldialog( String message) {
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
			builder.setMessage(message);
			builder.setTitle(this.getResources().getString(R.string.title_alert));
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					CompanyRaltionTemplate2();
				}
			});

		builder.create().show();
	}
	/**
	 * Same request as CompanyRaltionTemplate but with is_confirm "1". Like it, success clears the
	 * pending template number.
	 */
	private void CompanyRaltionTemplate2() {
		ConfigUrl c=new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> pas=initParams("CompanyRaltionTemplate");
		pas.put("shop_company_id", Company.company_id);
		pas.put("template_no",AllSanpDate.MallLayoutFirstActivitytemplate_no);
		// If the reply again has status 0 with is_confirm "1", the dialog opens once more, so each
		// acceptance costs another request.
		pas.put("is_confirm", "1"); //1-确定升级
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {//成功
				try {
					if(Retstatus(jObj)){Retstatustrue(jObj);}
					else {
						JSONObject retvalue =jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){
							Company.template_no = AllSanpDate.MallLayoutFirstActivitytemplate_no;
							AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
							resultStr = "str";
							if(AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
								openActivityandfinish(MallLayoutFirst.class,"MallLayoutFirst");
							}else {
								back();
							}
						}else if(retvalue.getInt("status")==0) {
							if( retvalue.getString("is_confirm")!=null) {
								if(retvalue.getString("is_confirm").equals("1")) {
									ShowOkAndCanceldialog(retvalue.getString("msg").toString());
								}
								if( retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
								}
							}else {
								if( retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								    BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							     }
							}
						}else {
							if( retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
							     BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
							 ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	   
	  /**
	   * Routes the exit by MallLayoutTemplateWebActivity. The two template screens are reopened
	   * and this one finished, an "order" caller gets result code 20 with resultStr as the "data"
	   * extra, and any other value just finishes.
	   */
	  private void back(){
    	 if(AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
 			openActivityandfinish(MallLayoutTemplate.class,"MallLayoutTemplate");
 		}else if(AllSanpDate.MallLayoutTemplateWebActivity.equals("TemplateSelection")){
 			openActivityandfinish(TemplateSelection.class,"TemplateSelection");
 		}else if(AllSanpDate.MallLayoutTemplateWebActivity.equals("order")){
 			Intent data = new Intent();
			data.putExtra("data", resultStr);
			MallLayoutTemplateWeb.this.setResult(20, data);
 			MallLayoutTemplateWeb.this.finish();
 		}else {
 			MallLayoutTemplateWeb.this.finish();
 		}
    }
	  
	//订单状态修改
	private void SalesOrderStatusEdit() {
		ConfigUrl c=new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas=initParams("SalesOrderStatusEdit");
		// All selected order ids go in one request, serialized by listtoJson, and status 5 applies
		// to every one of them.
		pas.put("order_id_list", listtoJson(AllSanpDate.MyOrder_id_list));
		pas.put("status", "5");// 5-已收款
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {//成功
				try {
					if( Retstatus(jObj)){Retstatustrue(jObj);}
					else {
						JSONObject retvalue =jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){
							// Clears the selection and sets resultStr before back() so the order
							// caller receives "str". The success toast is raised after the
							// activity has started finishing.
							AllSanpDate.MyOrder_id_list.clear();
							resultStr = "str";
							back();
							if(!retvalue.getString("msg").equals("")){
						        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime, "yes");
							}
						}else if(retvalue.getInt("status")==0){
							if(!retvalue.getString("msg").equals("")){
						        BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
						}else {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
							    BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
						    // Unexpected statuses end in ForcedExit after the message, the same
						    // way as the link requests.
						    ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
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
		// Releases the WebView before the activity is torn down; the null check skips this if
		// intview never assigned it.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back() so an order caller still receives its result. Other keys return
        // false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)//当按下的是回退键
        {
        	back();
            return true;
        } else {
        	return false;
        }
        
    }
    /**
     * Installed after the first in-page navigation; unlike the initial client it also hides the
     * bar once progress reaches 100.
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
