/*
 * Shows a tab with a background image above a six-column grid of placeholder items. onCreateView
 * inflates the layout once and calls intview, which loads the image, appends ten items of view
 * type 6 to contentList and attaches a Fragment4Adapter. The adapter's span lookup sizes each cell
 * by view type. AppMenuShow requests menu data with menu_up_id 90, stores a successful result in
 * contenthashMaps and posts message 1 to handler1, which runs intview again.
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
import com.yq008.ERP.ui.adapter.Fragment4Adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment4 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Cached root so a re-created view reuses the first inflation; v holds the same view strongly.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private RecyclerView recyclerView;
    private Fragment4Adapter adapter;
    private ImageView img;
    public FragmentActivity tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once per instance, or again after the weak reference is cleared, and builds the
        // grid at once instead of waiting for the tab to become visible.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            intview();
        } else {
            // 将该布局从父控件中移除, 否则会出现 该view is already has a parent的错误
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void AppMenuShow() {
        String ConfigStringURLApi= AppAphUrl.PublicapiURL;
        ConfigUrl mConfigUrl = new ConfigUrl(ConfigStringURLApi);
        Map<String, String> pas = initParams("AppMenuShow");
        pas.put("version_type","1");
        pas.put("app_client","1");
        pas.put("company_version_type","");
        pas.put("menu_up_id","90");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Both status 1 and status 0 post message 1, but only status 1 replaces
                        // contenthashMaps with the parsed data array.
                        if (retvalue.getInt("status") == 1) {//成功
                            JSONArray data = retvalue.getJSONArray("data");
                            contenthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            handler1.sendEmptyMessage(1);
                        } else {
                            //退出程序
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged and no message is posted.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Raw rows from the last status 1 AppMenuShow reply.
     */
    List<HashMap> contenthashMaps = new ArrayList<HashMap>();
    /**
     * Backs the grid; the span lookup reads viewType from it by position, so it must match the
     * data the adapter was given.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Message 1 reruns intview, which appends another ten items and sets a new adapter on the same
     * RecyclerView.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();// 初始化当前View布局控件
            }
            super.handleMessage(msg);
        }
    };
    private void intview() {

        img = v.findViewById(R.id.img);
        // getResources needs the fragment attached; an empty URL shows the transparent drawable,
        // otherwise Glide loads the image uncached with that drawable on error.
        if (isAdded()) {
            if(AllSanpDate.MallActivityTab1menu_back_url_6104.equals("")){
                img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
            }else{
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(getResources().getDrawable(R.drawable.alltransparent));//加载失败时显示的图
                // 使用 apply(RequestOptions requestOptions) 绑定给Glide
                Glide.with(tab).load(AllSanpDate.MallActivityTab1menu_back_url_6104)
                        .apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(img);
            }
        }

        // contentList is not cleared here, so each call adds ten more full-width type-6 entries.
        for (int j=0;j<10;j++){
            Tab1RecyclerViewData smallItem = new Tab1RecyclerViewData();
            smallItem.viewType = 6;
            contentList.add(smallItem);
        }

        // Example with 6 spans: a type-1 item returns 3, so two fit a row; an unlisted type such
        // as 4 returns 2, so three fit; each type-6 item here returns 6 and takes a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型0、2、6占满一行，类型1占半行，其余占三分之一
                int type = contentList.get(position).viewType;
                switch (type) {
                    case 0:
                    case 2:
                    case 6:
                        return 6;
                    case 1:
                        return 3;
                    default:
                        return 2;
                }
            }
        });
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new Fragment4Adapter(tab, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
