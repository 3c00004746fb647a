/*
 * Shows a three-column menu grid under a background image. onCreateView inflates the view once and
 * calls intview right away, which sets the background, fills contentList with ten rows of view
 * type 6 and attaches Fragment3Adapter. AppMenuShow asks the public API for menu 90. On status 1
 * or 0 it posts message 1 to handler1, which runs intview again. contentList is never cleared, so
 * each run of intview adds ten more rows.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Fragment3Adapter;
import com.yq008.ERP.view.RecyclerScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment3 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    protected WeakReference<View> mRootView;

    public FragmentActivity tab;

    /**
     * Holds the parsed data of the last status 1 reply from AppMenuShow.
     */
    List<HashMap> contenthashMaps = new ArrayList<HashMap>();

    /**
     * This final list is shared with the adapter and the span lookup, so changes to it are what
     * both of them see.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    private ImageView img;

    private RecyclerScrollView scrollView;
    private RecyclerView recyclerView;
    private Fragment3Adapter fragment3Adapter;

    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root is reused and detached from any old parent, because a view cannot be
        // added to two containers.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            intview();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * 获取菜单
     */
    private void AppMenuShow() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        // Requests AppMenuShow with fixed values: version and client type 1, menu_up_id 90, and an
        // empty company_version_type.
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type", "1");
        pas.put("app_client", "1");
        pas.put("company_version_type", "");
        pas.put("menu_up_id", "90");
        HttpCallBack<JSONObject> httpCallBack = new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Both status 1 and status 0 post message 1. Only status 1 stores the data
                        // first.
                        if (retvalue.getInt("status") == 1) {

                            JSONArray data = retvalue.getJSONArray("data");
                            contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            handler1.sendEmptyMessage(1);

                        } else if (retvalue.getInt("status") == 0) {

                            handler1.sendEmptyMessage(1);

                        } else {
                            //信息提示
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Other statuses show a non-empty message and then call ForcedExit
                            // with the reply.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), httpCallBack);
    }


    private void intview() {
        /**
         * 设置背景
         */
        img = (ImageView) v.findViewById(R.id.img);
        // The background needs getResources, which is only valid while the fragment is attached.
        if (isAdded()) {
            if (AllSanpDate.MallActivityTab1menu_back_url_6103.equals("")) {
                img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(getResources().getDrawable(R.drawable.alltransparent));
                //加载图片
                Glide.with(tab).load(AllSanpDate.MallActivityTab1menu_back_url_6103).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(img);
            }
        }

        // Adds ten rows of view type 6 that carry no other data.
        for (int j = 0; j < 10; j++) {
            Tab1RecyclerViewData smallItem = new Tab1RecyclerViewData();
            smallItem.viewType = 6;
            contentList.add(smallItem);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, 3);
        // Out of three columns, rows of view type 4 take one span, so three fit on a line, and
        // every other type takes all three. The type 6 rows therefore each fill a full line.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (contentList.get(position).viewType == 4) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        scrollView = (RecyclerScrollView) v.findViewById(R.id.scrollView);
        recyclerView.setLayoutManager(gridLayoutManager);
        fragment3Adapter = new Fragment3Adapter(tab, recyclerView);
        fragment3Adapter.setData(contentList);
        recyclerView.setAdapter(fragment3Adapter);
    }

    /**
     * Message 1 reruns intview, which builds a new layout manager and adapter over the same
     * contentList.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
