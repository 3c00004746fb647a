/*
 * Activity that lists administrative areas fetched over HTTP and returns the name the user taps as
 * the "data" extra of its result. The shared flag ChatInterfaceData.szsy_fragment2Areatype picks
 * the mode. With "0" it shows one list made of a nationwide entry plus every province; any other
 * value shows provinces on the left and the selected province's cities on the right. The province
 * reply is parsed on the network callback thread, then message 1 to mhandler builds the lists on
 * the main thread. Each city reply is posted back to the main thread, which refills contentList
 * and handles message 2 to show it.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.adapter.Tab2LeftAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class szsy_fragment2Area extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back,ll_recyclerView;
    private TextView tvtop;
    private RecyclerView recyclerView,recyclerView2;
    /**
     * Request for the top-level district list; the reply's first result array holds the provinces.
     */
    private String Shengurl="http://apis.map.qq.com/ws/district/v1/list?key=YOUR_MAP_API_KEY";
    /**
     * Request for a district's children; the province id is appended after the trailing "id=".
     */
    private String url = "http://apis.map.qq.com/ws/district/v1/getchildren?" + "&key=YOUR_MAP_API_KEY" + "&id=";
    private Tab2LeftAdapter lsftAdapter;
    private MyProductAdapter rightadapter;
    /**
     * Provinces for the left list; it is filled only in city mode.
     */
    private final List<Tab1RecyclerViewData> LeftList = new ArrayList<Tab1RecyclerViewData>();
    Tab1RecyclerViewData bigItem=null,bigItem1=null;
    /**
     * Items backing the right-hand list: the nationwide entry and provinces in province mode, or
     * the current province's cities in city mode.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.szsy_fragment2area);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvtop = (TextView) findViewById(R.id.tvtop);
        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        // In province mode only the right-hand list is used, so the left list's container is
        // hidden.
        if (ChatInterfaceData.szsy_fragment2Areatype.equals("0")){
            tvtop.setText("招省级代理");
            ll_recyclerView.setVisibility(View.GONE);
        }else {
            tvtop.setText("招市级代理");
        }

        // The lists are built only after this request answers; if it fails, onFailure does nothing
        // and the lists are never set up.
        getshengdate();
    }
    private void getshengdate(){
        HttpUtil.sendOkHttpRequest(Shengurl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 得到服务器返回的具体内容
                final String result = response.body().string();
                // Parsing runs on the network callback thread; only the view setup is handed to
                // the main thread through message 1.
                getShengDate(result);
                mhandler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * Reads result[0] and makes one item per entry from its "id" and "fullname". intimg holds the
     * id parsed as an int. Any exception stops the loop, so only the entries read before the bad
     * one are kept.
     */
    public void getShengDate(String result) {
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            JSONArray jsonArray = jsonObject1.getJSONArray("result").getJSONArray(0);
            List<HashMap> lefthashMaps = new ArrayList<HashMap>();
            lefthashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
            // Province mode starts the list with a nationwide entry whose id is "-1"; choosing it
            // returns "全国".
            if (ChatInterfaceData.szsy_fragment2Areatype.equals("0")){
                bigItem = new Tab1RecyclerViewData();
                bigItem.viewType = 17;
                bigItem.id = "-1";
                bigItem.name = "全国";
                contentList.add(bigItem);
            }
            for (int i = 0; i < lefthashMaps.size(); i++) {
                bigItem = new Tab1RecyclerViewData();
                if (ChatInterfaceData.szsy_fragment2Areatype.equals("0")){
                    bigItem.viewType = 17;
                }else {
                    bigItem.viewType = 0;
                }

                bigItem.id =lefthashMaps.get(i).get("id").toString();
                bigItem.name = lefthashMaps.get(i).get("fullname").toString();
                bigItem.intimg= Integer.parseInt(lefthashMaps.get(i).get("id").toString());
                if (ChatInterfaceData.szsy_fragment2Areatype.equals("0")){
                    contentList.add(bigItem);
                }else {
                    LeftList.add(bigItem);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces contentList with the children in result[0], built like the province entries but
     * always with view type 17.
     */
    public void getSityDate(String result,String name) {
        contentList.clear();
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            JSONArray jsonArray = jsonObject1.getJSONArray("result").getJSONArray(0);
            List<HashMap> lefthashMaps = new ArrayList<HashMap>();
            lefthashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
            for (int i = 0; i < lefthashMaps.size(); i++) {
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 17;
                bigItem1.id =lefthashMaps.get(i).get("id").toString();
                bigItem1.name = lefthashMaps.get(i).get("fullname").toString();
                bigItem1.intimg= Integer.parseInt(lefthashMaps.get(i).get("id").toString());
                contentList.add(bigItem1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void retrieveCitiesWith(final int position) {
        // position indexes LeftList, so it must come from the left list's adapter or be 0 after a
        // check that LeftList is not empty.
        HttpUtil.sendOkHttpRequest(url+LeftList.get(position).id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 得到服务器返回的具体内容
                final String result = response.body().string();
                // contentList backs the city list, so it is refilled on the main thread and handed
                // to the adapter in the same step.
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // contentList is read by the adapter, so it is refilled on the main thread
                        // together with the adapter update.
                        getSityDate(result,LeftList.get(position).name);
                        // dispatchMessage runs handleMessage at once on this thread instead of
                        // queueing the message, so the refilled list and the refresh happen in one
                        // step.
                        mhandler.dispatchMessage(mhandler.obtainMessage(2));
                    }
                });
            }
        });
    }


    // 1：省级数据已加载，2：市级数据已加载
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                // The right adapter is created on the first city reply in city mode; later replies
                // reuse it and only refresh its data.
                if (rightadapter==null){
                    rightadapter = new MyProductAdapter(act);
                    rightadapter.setData(contentList);
                    recyclerView2.setAdapter(rightadapter);
                    rightadapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            rightadapter.setSelectedPosition(i);
                            // Tapping a city or province returns its name and closes the picker.
                            back(contentList.get(i).name);
                        }
                    });
                }else {
                    rightadapter.setData(contentList);
                    rightadapter.notifyDataSetChanged();
                }

            }
            super.handleMessage(msg);
        }

    };

    /**
     * Result code 20 with the name in "data". An empty name means nothing was chosen, and the
     * calling fragment then keeps its earlier label.
     */
    private void back(String str) {
        Intent back = new Intent();
        back.putExtra("data", str);
        setResult(20, back);
        finish();
    }

    /**
     * Runs on the main thread once the province reply has been parsed, so the lists it binds are
     * already filled.
     */
    private void intview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        // Province mode binds contentList straight to the right list; city mode binds provinces on
        // the left and fills the right list on demand.
        if (ChatInterfaceData.szsy_fragment2Areatype.equals("0")){
            rightadapter = new MyProductAdapter(act);
            rightadapter.setData(contentList);
            recyclerView2.setAdapter(rightadapter);
            rightadapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                @Override
                public void onItemClick(int i) {
                    rightadapter.setSelectedPosition(i);
                    back(contentList.get(i).name);
                }
            });
        }else {
            lsftAdapter = new Tab2LeftAdapter(act);
            lsftAdapter.setData(LeftList);
            recyclerView.setAdapter(lsftAdapter);
            // In city mode the first province is preselected and its cities are loaded right away,
            // when the province answer gave any.
            if (LeftList.size() > 0) {
                lsftAdapter.setSelectedPosition(0);
                retrieveCitiesWith(0);
            }
            lsftAdapter.SetOnItemNextClickListener(new Tab2LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    lsftAdapter.setSelectedPosition(i);
                    retrieveCitiesWith(i);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            // The hardware back key closes the picker with an empty result, the same as the
            // on-screen back button. Other keys return false without calling the superclass.
            case KeyEvent.KEYCODE_BACK:
                back("");
                handled = true;
                break;
        }

        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Rapid repeat taps are ignored, so finish and setResult are not run twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
        }
    }

}
