/*
 * Tab page that requests menu 30 the first time it becomes visible, then posts message 1 so
 * handler1 runs intview. onCreateView only inflates and caches the root view through a weak
 * reference, without wiring any views. The isAppMenuShow flag limits the request to one per
 * fragment instance. A status 1 reply fills contenthashMaps from its data array and a status 0
 * reply leaves it unchanged; both post message 1. Any other status shows the server message when
 * present and calls ForcedExit.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Fragment1_1Adapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.view.RecyclerScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    public FragmentActivity tab;
    private View v;
    private LinearLayout ll_all;
    private RecyclerScrollView scrollview;
    protected WeakReference<View> mRootView;
    private ImageView img;
    RequestOptions options;
    private SwipeRefreshLayout swiperefreshlayout;
    List<HashMap> contenthashMaps=new ArrayList<>();
    private JSONArray data=new JSONArray();
    boolean squareMore=false;
    List<MallFirstData> list=new ArrayList<>();
    private int page=1;
    private boolean moregetdata=true;
    private Fragment1_1Adapter adapter;
    private BannerView mBannerView3;
    private List<BannerBean1> mListForB3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated on the first call or after the cached view has been collected;
        // otherwise the cached view is detached from its old parent and reused.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v= inflater.inflate(R.layout.fragment2_2, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
        }
         else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return   mRootView.get();
    }

    /**
     * Only what == 1 has work: it runs intview on the thread that created the fragment.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:{
                    intview();
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };





    /**
     * Set right after the request is sent, whatever its outcome, so later visibility changes never
     * send it again.
     */
    private boolean isAppMenuShow=false;
    @SuppressWarnings("deprecation")
    private void AppMenuShow() {
        ConfigUrl mConfig = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        // Same query as the other tab pages, but for menu 30 and always the current value of page,
        // which stays 1 here.
        pas.put("menu_up_id",30+"");
        pas.put("use_type",2+"");
        pas.put("page",page+"");
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        switch (retvalue.getInt("status")) {
                            case 1: {
                                // This local data shadows the field, so the field keeps its
                                // initial empty array.
                                JSONArray data=retvalue.getJSONArray("data");
                                contenthashMaps= JSON.parseArray(data.toString(), HashMap.class);

                                handler1.sendEmptyMessage(1);
                                break;
                            }
                            case 0: {
                                // Status 0 still triggers intview, with contenthashMaps left as it
                                // was.
                                handler1.sendEmptyMessage(1);
                                break;
                            }
                            default: {
                                if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void intview(){
        AddAllView(2);
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void AddAllView(int version) {

    }






    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only on the first call with true; calls with false and later calls with true do
        // nothing beyond the superclass.
        super.setUserVisibleHint(isVisibleToUser);
        //可见的时候加载数据
        if (isVisibleToUser) {
            if(!isAppMenuShow){
                AppMenuShow();
                isAppMenuShow=true;
            }
        }
    }

}
