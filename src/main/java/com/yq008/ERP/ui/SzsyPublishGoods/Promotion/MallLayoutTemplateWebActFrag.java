/*
 * Shows a preview page of one mall layout template in a WebView and lets the user link the shop
 * company to it. onCreate reads the template id from the arguments. onCreateView builds the view
 * once, and intview finds the matching entry in AllSanpDate.MallLayoutTemplateWebList, sets the
 * label and button by comparing it with Company.template_no, and loads its show_picture_url.
 * Tapping the button on an unlinked template posts CompanyRaltionTemplate. A status 0 reply with
 * is_confirm "1" opens a dialog whose confirm button repeats the request with is_confirm set. On
 * success Company.template_no is updated and navigation follows
 * AllSanpDate.MallLayoutTemplateWebActivity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.MallLayoutFirst;
import com.yq008.ERP.ui.MallLayoutTemplate;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.TemplateSelection;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallLayoutTemplateWebActFrag extends AbFragmentSetConfigUrl {

    /**
     * Bundle key under which the static newInstance stores the value that onCreate reads back into
     * mTitle.
     */
    private static final String ARG_TITLE = "arg_title";

    /**
     * Despite its name, this holds the id that intview matches against each list entry's id field.
     */
    private String mTitle;
    private ProgressBar progressBar;
    private TextView tvname;
    private WebSettings mWebSettings;
    private View v;
    private TextView tv1;
    private LinearLayout next;
    private LinearLayout back;
    public WebView webView;
    /**
     * Index of the previewed template in MallLayoutTemplateWebList. It stays at its default 0 when
     * no entry's id matches mTitle, so the first entry is then previewed and linked.
     */
    private int poition;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only when nothing is cached or the weak reference has
        // been cleared. Otherwise the existing view, with its loaded WebView, is returned again.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.malllayouttemplateweb, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            // A weak reference lets the view be collected. The next onCreateView call then finds
            // get() null and rebuilds everything through intview.
            mRootView = new WeakReference<View>(v);
            // The host activity is kept as the context for the toasts and the confirmation dialog
            // shown after the request.
            tab =getActivity();
            intview();
        } else {
            // A reused view may still be attached to the previous container. It must be detached
            // first, because ViewGroup throws IllegalStateException when a child that already has
            // a parent is added.
            ViewParent parent = mRootView.get().getParent();
            if (parent != null) {
                ( (ViewGroup) parent).removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    public void newInstance() {
    }

    /**
     * Storing the id in the arguments Bundle lets it survive fragment recreation. onCreate expects
     * it there.
     */
    public static MallLayoutTemplateWebActFrag newInstance(String title) {
        MallLayoutTemplateWebActFrag f = new MallLayoutTemplateWebActFrag();
        Bundle b = new Bundle();
        b.putString(ARG_TITLE, title);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance(String); otherwise getArguments()
        // returns null. This runs before onCreateView, so mTitle is set before intview searches
        // the list.
        mTitle = getArguments().getString(ARG_TITLE);
    }

    protected WeakReference<View> mRootView;

    public FragmentActivity tab;


    TextView mTvClick;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void intview() {
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        tvname=(TextView) v.findViewById(R.id.tvname);
        // Linear scan over the shared list. If several entries share the id, the last match wins.
        // For example, matches at indices 1 and 4 leave tvname showing entry 4's name and poition
        // set to 4.
        for (int i=0;i<AllSanpDate.MallLayoutTemplateWebList.size();i++){
            if (AllSanpDate.MallLayoutTemplateWebList.get(i).id.equals(mTitle)){
                tvname.setText(AllSanpDate.MallLayoutTemplateWebList.get(i).sort_name);
                poition=i;
            }
        }
        tv1=(TextView) v.findViewById(R.id.tv1);
        next=(LinearLayout) v.findViewById(R.id.next);
        // Equal sort_value and company template number means the mall already uses this template,
        // so the button is shown grey. Otherwise it is orange as a call to link. The click handler
        // repeats the same check, so tapping while already linked does nothing.
        if (AllSanpDate.MallLayoutTemplateWebList.get(poition).sort_value.equals(Company.template_no)){
            tv1.setText("商城当前使用该模板");
            tv1.setTextColor(getResources().getColor(R.color.tvBlack));
            next.setBackgroundColor(getResources().getColor(R.color.tvGray));
        }else{
            tv1.setText("暂未关联该模板，是否关联");
            tv1.setTextColor(getResources().getColor(R.color.white));
            next.setBackgroundColor(getResources().getColor(R.color.Orange));
        }
        back=(LinearLayout) v.findViewById(R.id.back);
        webView = (WebView) v.findViewById(R.id.web);
        mWebSettings=webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes the page lay out at its own width and
        // zoom out to fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //开启地理定位
        mWebSettings.setGeolocationEnabled(true);
        // 是否使用其内置的缩放机制
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(true); //指定的垂直滚动条有叠加样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // This first client only moves the bar. Hiding it is left to onPageFinished until a
        // followed link installs WebChromeClientProgress.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                progressBar.setProgress(newProgress);
                // 根据加载程度决定进度条的进度大小
                super.onProgressChanged(view, newProgress);
            };
        });
        webView.setWebViewClient(new WebViewClient(){
            // Belongs to this single client instance and is never reset. The preview is therefore
            // reloaded at most once over the life of this WebView, however many errors follow.
            private boolean reloadedOnError = false;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截处理
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                // Followed web links also replace the chrome client with WebChromeClientProgress,
                // which additionally hides the bar at 100 percent.
                view.loadUrl(url);
                view.setWebChromeClient(new WebChromeClientProgress());
                return false;
            }



            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is refused on any certificate error, whatever its type, and no dialog
                // is offered.
                handler.cancel(); //证书无效时不加载页面

                super.onReceivedSslError(view, handler, error);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is shown on each page start and hidden when that page finishes, so every
                // navigation shows it again.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                //出错时重新加载模板预览页 (once; later failures do not reload again)
                if (!reloadedOnError) {
                    reloadedOnError = true;
                    // The template's preview URL is reloaded, not failingUrl, so an error on a
                    // followed link brings the user back to the preview.
                    webView.loadUrl(AllSanpDate.MallLayoutTemplateWebList.get(poition).show_picture_url);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            };

        });

        // Initial load of the selected entry's preview page. The client above is already
        // installed, so its progress and error handling apply to this load.
        webView.loadUrl(AllSanpDate.MallLayoutTemplateWebList.get(poition).show_picture_url);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }

        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unlinked template triggers the link request. This mirrors the colour
                // decision made in intview.
                if (!AllSanpDate.MallLayoutTemplateWebList.get(poition).sort_value.equals(Company.template_no)){
                    CompanyRaltionTemplate();
                }
            }

        });
	 }

    /**
     * 进度条
     */
    private class WebChromeClientProgress extends WebChromeClient {
        /**
         * Besides updating the bar, hides it once progress reaches 100, independently of
         * onPageFinished.
         */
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

    /**
     * Set to "str" after a successful link in either request method.
     */
    private String str="";
    /**
     * 商城关联模板接口
     */
    private void CompanyRaltionTemplate(){
        // The ConfigUrl instance is discarded, so any effect on the request comes from its
        // constructor, which is given the public API address before the params are built.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String,String> pas=initParams("CompanyRaltionTemplate");
        pas.put("shop_company_id", Company.company_id);
        pas.put("template_no", AllSanpDate.MallLayoutTemplateWebList.get(poition).sort_value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the response, handling passes to Retstatustrue.
                    // Otherwise the "retvalue" object decides the outcome by its status field.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject jsonjObj = jObj.getJSONObject("retvalue");
                        // Status 1 means linked; 0 means refused, possibly pending confirmation.
                        // Any other value shows msg and then calls ForcedExit with the whole
                        // response.
                        if (jsonjObj.getInt("status")==1){

                            // Writing the shared company template number makes any later check
                            // against Company.template_no treat this template as linked.
                            // MallLayoutFirstActivitytemplate_no is cleared at the same time.
                            Company.template_no= AllSanpDate.MallLayoutTemplateWebList.get(poition).sort_value;
                            AllSanpDate.MallLayoutFirstActivitytemplate_no="";
                            str="str";

                            // Opened from MallLayoutTemplate, success moves on to MallLayoutFirst.
                            // From anywhere else, back() picks the screen.
                            if (AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
                                openActivityandfinish(MallLayoutFirst.class, "MallLayoutFirst");
                            }else{
                                back();
                            }
                        }else if (jsonjObj.getInt("status")==0) {
                            // A present is_confirm of "1" asks the user to confirm, with the
                            // server's msg shown in the dialog. Any other is_confirm value, or an
                            // absent one, shows a non-empty msg as a toast.
                            if (!jsonjObj.isNull("is_confirm")){
                                if (jsonjObj.getString("is_confirm") != null) {
                                    if (jsonjObj.getString("is_confirm").equals("1")) {
                                        // Example: retvalue
                                        // {"status":0,"is_confirm":"1","msg":"..."} opens the
                                        // dialog, and confirming calls CompanyRaltionTemplate2,
                                        // which resends with is_confirm=1.
                                        ShowOkAndCanceldialog(jsonjObj.getString("msg").toString());
                                    } else {
                                        if (jsonjObj.getString("msg") != null && !jsonjObj.getString("msg").equals("")) {
                                            BToast.showText(tab, jsonjObj.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    }
                                }
                            }else{
                                if (jsonjObj.getString("msg") != null && !jsonjObj.getString("msg").equals("")) {
                                    BToast.showText(tab, jsonjObj.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                        }else{
                            if (jsonjObj.getString("msg") != null && !jsonjObj.getString("msg").equals("")) {
                                BToast.showText(tab, jsonjObj.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON, such as a missing retvalue or status, is only printed, and
                    // the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提示
     * @param message
     */
    private void ShowOkAndCanceldialog(String message){
        // The positive slot carries the cancel label and only dismisses. The negative slot carries
        // the confirm label, dismisses, and resends the request as confirmed.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));

        /**
         * 取消操作
         */
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        /**
         * 确认操作
         */
        builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CompanyRaltionTemplate2();
            }
        });
        builder.create().show();
    }

    /**
     * 商城关联模板接口（确认后提交）
     */
    private void CompanyRaltionTemplate2(){
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String,String> pas=initParams("CompanyRaltionTemplate");
        pas.put("shop_company_id", Company.company_id);
        pas.put("template_no", AllSanpDate.MallLayoutTemplateWebList.get(poition).sort_value);
        pas.put("is_confirm", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject jsonjObj = jObj.getJSONObject("retvalue");
                        if (jsonjObj.getInt("status")==1){

                            Company.template_no= AllSanpDate.MallLayoutTemplateWebList.get(poition).sort_value;
                            str="str";
                            if (AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
                                openActivityandfinish(MallLayoutFirst.class, "MallLayoutFirst");
                            }else{
                                back();
                            }
                        }else if (jsonjObj.getInt("status")==0) {
                            if (!jsonjObj.isNull("is_confirm")){
                                if (jsonjObj.getString("is_confirm") != null) {
                                    // If the server asks for confirmation again, the dialog
                                    // reopens, so the confirm cycle can repeat. A non-empty msg is
                                    // also toasted in this case, unlike the first request.
                                    if (jsonjObj.getString("is_confirm").equals("1")) {
                                        ShowOkAndCanceldialog(jsonjObj.getString("msg").toString());
                                    }
                                    if (jsonjObj.getString("msg") != null && !jsonjObj.getString("msg").equals("")) {
                                        BToast.showText(tab, jsonjObj.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                }
                            }else{
                                if (jsonjObj.getString("msg") != null && !jsonjObj.getString("msg").equals("")) {
                                    BToast.showText(tab, jsonjObj.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                        }else{
                            if (jsonjObj.getString("msg") != null && !jsonjObj.getString("msg").equals("")) {
                                BToast.showText(tab, jsonjObj.getString("msg"), AllSanpDate.BToastTime, "no");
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

    @Override
    public BaseDialog getDialog() {
        // No BaseDialog is supplied for this fragment.
        return null;
    }

    /**
     * Returns to the screen recorded in MallLayoutTemplateWebActivity. Any value other than the
     * two names handled here leaves the user on this page.
     */
    private void back(){
        if (AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
            openActivityandfinish(MallLayoutTemplate.class, "MallLayoutTemplate");
        }else if (AllSanpDate.MallLayoutTemplateWebActivity.equals("TemplateSelection")){
            openActivityandfinish(TemplateSelection.class, "TemplateSelection");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the fragment stops its activity in the background. onResume
        // restarts it.
        webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }


    @Override
    public void onDestroy() {
        // webView is assigned only in intview, so it is null when the view was never built.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
