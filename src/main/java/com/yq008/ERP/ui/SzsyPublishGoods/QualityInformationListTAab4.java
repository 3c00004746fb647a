/*
 * Shows a paged list of records fetched from the server in a fragment, turning each record into
 * several typed rows for MoBanAdapter and sending row taps either to a server action or to a menu
 * screen. onCreateView fires the first RefreshList with key "1"; each response stores the page in
 * data and hashMaps and posts message 1, 2 or 3 to handler. Message 1 builds the adapter and
 * listeners, 2 rebuilds the list from scratch and scrolls to the top, and 3 appends the next page.
 * Request settings and the reload flags shared with sibling tabs live on the host activity, which
 * is always cast to QualityInformationList.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityInformationListTAab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Host activity, set in onCreateView before the first request; RefreshList, getWindowsWidth
     * and the tab1handler flags all depend on it being a QualityInformationList.
     */
    public FragmentActivity tab;
    /**
     * Holds the inflated root so a later onCreateView can reuse it instead of inflating again and
     * losing the loaded list.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private RecyclerView recyclerView;
    private MoBanAdapter adapter;
    /**
     * Scratch reference that SetData points at each new row before adding it; it carries no state
     * between rows.
     */
    MallFirstData bigItem1=null;
    /**
     * Rows handed to the adapter; message 2 swaps in a fresh list, while message 3 keeps adding to
     * this one.
     */
    private List<MallFirstData> contentList = new ArrayList<>();
@Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * Runs once, from handler message 1 after the first response, so hashMaps already holds page 1
     * when SetData fills contentList here. The adapter is sized with the screen width from
     * getWindowsWidth.
     */
    private void intview() throws JSONException {
        recyclerView= (RecyclerView)v.findViewById(R.id.recyclerView);

        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new MoBanAdapter(tab,getWindowsWidth(),0,0);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);

        // A tap on a whole row uses that row's own func object, set by SetData from the record's
        // "func" field.
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func=contentList.get(i).func;
                item(func,contentList.get(i).id);

            }
        });

        // The numbered sub-item listeners take func from entry 0, 1, 2 or 3 of the row's
        // smallJsons, which SetData fills only for reply-button rows (viewType 49). If that entry
        // or its "func" key is absent, the exception is printed and func stays an empty object, so
        // item() then fails its first getString and only logs.
        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func=new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(0).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);

            }
        });

        // Same as the first sub-item listener but reads entry 1 of smallJsons.
        adapter.SetOnItemTowClickListener(new MoBanAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func=new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(1).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);

            }
        });
        // Same pattern, reading entry 2 of smallJsons.
        adapter.SetOnItemThreeClickListener(new MoBanAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func=new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(2).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);

            }
        });
        // Same pattern, reading entry 3 of smallJsons.
        adapter.SetOnItemFourClickListener(new MoBanAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func=new JSONObject();
                try {
                    func = contentList.get(i).smallJsons.getJSONObject(3).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });


        // The host's tab1handler4 is replaced only if the host already holds one. On message 0 the
        // new handler sets the flags of the other three tabs so each reloads when next shown (see
        // onHiddenChanged), then reloads this tab from page 1 with key "2".
        if (((QualityInformationList)tab).tab1handler4!=null){
            ((QualityInformationList)tab).tab1handler4 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what==0){
                        ((QualityInformationList)tab).tab1handler1b = true;
                        ((QualityInformationList)tab).tab1handler2b = true;
                        ((QualityInformationList)tab).tab1handler3b = true;
                        page=1;
                        RefreshList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };

        }

    }
    /**
     * Copies func_method, func_method_url and func_value_field into the AllSanpDate statics, then
     * branches on func_no. An empty func_no runs a server action through ShuaXin; any other value
     * opens a menu entry through AllMenu with "SPDetails". Any missing key throws, is caught and
     * logged, so the call stops there with only the earlier statics updated.
     */
    private void item(final JSONObject func, final String id){
        try {
            AllSanpDate.func_method=func.getString("func_method").toString();
            AllSanpDate.func_method_url=func.getString("func_method_url").toString();
            AllSanpDate.func_value_field=func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item=new Tab1RecyclerViewData();
            item.func_no=func.getString("func_no").toString();
            item.name="";
            item.key="";
            if (item.func_no.equals("")){
                ShuaXin(AllSanpDate.func_method,AllSanpDate.func_method_url,AllSanpDate.func_value_field);
            }else {
                // Only these two func_no values also record the tapped row's id in
                // AllSanpDate.QualityInformationSettingsid before navigating.
                if (item.func_no.equals("2103")||item.func_no.equals("2106")){
                    AllSanpDate.QualityInformationSettingsid=id;
                }
                AllMenu(item,"SPDetails",0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Points ConfigUrl at the given URL, builds parameters from func_method and posts them. When
     * called from item(), both func_value_field parameters carry the same value, because item()
     * has just stored it in the static.
     */
    private void ShuaXin(String func_method,String func_method_url,String func_value_field){
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
        {
            @Override
            public void onSucceed(int what, JSONObject jObj)
            {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A status of 1 replaces data and hashMaps with the action's result
                            // and posts message 2, so the list is rebuilt from this response
                            // rather than from a new page request.
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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




    private void ShowOkAndCanceldialog(String message,final String id,final String key,final String value,final int index) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    //    获取屏幕宽度
    public int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return  dm.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-empty "data" extra reloads from page 1; an empty string
        // leaves the list as it is.
        if (requestCode == 100 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page, "2");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation, or a cached root already collected, inflates and scales the layout,
        // looks up the refresh views and fetches page 1 with key "1" so handler message 1 builds
        // the list.
        if (mRootView == null || mRootView.get() == null) {
//            实例化控件
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5,container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            // Must be set before RefreshList below, which casts tab to read the request settings.
            tab=getActivity();

            swiperefreshlayout =(SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter =(MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            content =(LinearLayout) v.findViewById(R.id.content);
            tvcontent =(TextView) v.findViewById(R.id.tvcontent);

            RefreshList(page, "1");

        } else {
            // 复用已有视图前先从原父布局中移除
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // Detaches the cached root from its previous parent, since Android throws
            // IllegalStateException when a view that already has a parent is added to another.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }
    /**
     * Message codes: 1 builds the list and refresh listeners, 2 replaces all rows, 3 appends rows,
     * and 4 scrolls to the top. After any of them the empty view and the list swap visibility.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // A fresh list is made before SetData so the old rows are dropped rather than
                    // kept ahead of the new ones.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // The scroll to the top is posted as its own message so it runs after this
                    // rebuild has been handled.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // No new list here, so SetData adds the next page's rows after those already
                    // shown.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what == 4) {
                recyclerView.smoothScrollToPosition(0);
            }
            // For example, a status 0 reply on page 1 leaves hashMaps empty, so contentList stays
            // at size 0 and the content view showing tvcontent's message takes the list's place.
            if (contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private JSONArray data=new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<HashMap>();

    private String picture_3="";

    /**
     * Called once from message 1, after the adapter exists, since both listeners post messages
     * that use it.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                RefreshList(page, "2");
            }
        });

        //上拉加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before each load-more request and set true again only by a
                // status 1 reply. Until then, and for good after a status 0 or forced-exit reply,
                // further pulls just close the footer.
                if (squareMore) {
                    squareMore = false;
                    // Page advances before the request, e.g. from 1 to 2, and key "3" makes the
                    // reply append rather than replace.
                    page++;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });

    }
    /**
     * Walks hashMaps and data together by index, so both must come from the same response in the
     * same order. Each record yields, in this order: an optional label row (46), an optional title
     * row (2), content rows chosen by content_format, an optional name_6 row (51) and an optional
     * reply-button row (49). Two spacer rows (16 and 52) always follow. A missing required key
     * throws JSONException out of SetData, leaving the rows added so far in contentList.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
//            label_disp 为 "1" 时显示标签
            if (hashMaps.get(i).get("label_disp")!=null){
                // equals compares with the String "1", so this matches only when the parsed value
                // is a string; a numeric 1 would be an Integer and skip the label.
                if (hashMaps.get(i).get("label_disp").equals("1")){
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 46;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
                    bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
                    bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                    // func is read from the org.json array rather than the HashMap so it reaches
                    // item() as a JSONObject.
                    bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                    // picture_list is set only when attribute_label is present and has at least
                    // one entry; otherwise the row keeps MallFirstData's default.
                    if (!data.getJSONObject(i).isNull("attribute_label")) {
                        JSONArray attribute_label = data.getJSONObject(i).getJSONArray("attribute_label");
                        if (attribute_label.length() > 0) {
                            List<String> picture=new ArrayList<>();
                            for (int y = 0; y < attribute_label.length(); y++) {
                                picture.add(attribute_label.get(y).toString());
                            }
                            bigItem1.picture_list=picture;
                        }
                    }
                    contentList.add(bigItem1);
                }
            }
//            title_disp 为 "1" 时显示标题

            if (hashMaps.get(i).get("title_disp")!=null){
                if (hashMaps.get(i).get("title_disp").equals("1")){
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 2;
                    bigItem1.img = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.title = hashMaps.get(i).get("title").toString();
                    bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                }
            }
            //            按 content_format 区分文本格式，按 picture_format 区分图片格式
            if (hashMaps.get(i).get("content_format") != null) {
                // Format "0" adds a text row (47) and then, if picture_format is present, a
                // separate picture row. Format "1" puts text and pictures in one row (50). Format
                // "2" adds the picture row alone.
                if (hashMaps.get(i).get("content_format").equals("0")){
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 47;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if (hashMaps.get(i).get("name_5")!=null){
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }
                    bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                    if (hashMaps.get(i).get("picture_format") != null) {
                        bigItem1 = new MallFirstData();
                        // picture_format is read with toString, so a numeric or string value both
                        // match. The mapping is "1" to 48, "2" to 53, "3" to 54, "4" to 55 and "6"
                        // to 1. For example, content_format "0" with picture_format "3" adds a 47
                        // row and then a 54 row.
                        String picture_format = hashMaps.get(i).get("picture_format").toString();
                        if (picture_format.equals("1")) {
                            bigItem1.viewType = 48;
                        }
                        if (picture_format.equals("2")) {
                            bigItem1.viewType = 53;
                        }
                        if (picture_format.equals("3")) {
                            bigItem1.viewType = 54;
                        }
                        if (picture_format.equals("4")) {
                            bigItem1.viewType = 55;
                        }
                        if (picture_format.equals("6")) {
                            bigItem1.viewType = 1;
                        }
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture=new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list=picture;
                        }

                        // A picture_format outside these five values, such as "5", still builds
                        // the row but never adds it.
                        if (picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4") || picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                }else if (hashMaps.get(i).get("content_format").equals("1")){
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if (hashMaps.get(i).get("name_5")!=null){
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }
                    if (!data.getJSONObject(i).isNull("picture_1_open")) {
                        JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                        List<String> picture=new ArrayList<>();
                        for (int y = 0; y < picture_url_open.length(); y++) {
                            picture.add(picture_url_open.get(y).toString());
                        }
                        bigItem1.picture_list=picture;
                    }
                    bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                }else if (hashMaps.get(i).get("content_format").equals("2")){
                    if (hashMaps.get(i).get("picture_format") != null) {
                        bigItem1 = new MallFirstData();
                        String picture_format = hashMaps.get(i).get("picture_format").toString();
                        if (picture_format.equals("1")) {
                            bigItem1.viewType = 48;
                        }
                        if (picture_format.equals("2")) {
                            bigItem1.viewType = 53;
                        }
                        if (picture_format.equals("3")) {
                            bigItem1.viewType = 54;
                        }
                        if (picture_format.equals("4")) {
                            bigItem1.viewType = 55;
                        }
                        if (picture_format.equals("6")) {
                            bigItem1.viewType = 1;
                        }
                        bigItem1.func = data.getJSONObject(i).getJSONObject("func");
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if (!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture=new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list=picture;
                        }

                        // Same filter as in the format "0" branch; unmatched picture formats add
                        // nothing.
                        if (picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3") || picture_format.equals("4") || picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                }

            }

            // The outer check looks at the first record's name_6 for every index. The row is then
            // added only when this record's own name_6 is non-null and non-empty.
            if (!data.getJSONObject(0).isNull("name_6")){
                if (hashMaps.get(i).get("name_6")!=null&&!hashMaps.get(i).get("name_6").equals("")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 51;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
                    contentList.add(bigItem1);
                }
            }

            if (hashMaps.get(i).get("button_reply_array_disp")!=null){
                // Unlike label_disp, this flag is compared through toString, so a numeric 1 also
                // matches.
                if (hashMaps.get(i).get("button_reply_array_disp").toString().equals("1")){
                    // 回复按钮列表
                    if (!data.getJSONObject(i).isNull("button_reply_array")){
                        JSONArray button_reply_array = data.getJSONObject(i).getJSONArray("button_reply_array");
                        // The raw array goes into smallJsons for the sub-item click listeners, and
                        // the parsed HashMap copy into name_33. The row is added only when the
                        // array has at least one entry.
                        List<HashMap> hashMapsbutton_reply_array = JSON.parseArray(button_reply_array.toString(), HashMap.class);
                        if (button_reply_array.length()>0){
                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 49;
                            bigItem1.id = hashMaps.get(i).get("id").toString();
                            bigItem1.smallJsons = button_reply_array;
                            bigItem1.name_33 = hashMapsbutton_reply_array;
                            contentList.add(bigItem1);
                        }
                    }
                }
            }
            // The two spacer rows are added for every record. The first uses a fixed space_length
            // of "28" with func_key "2", and the second takes the record's own space_length with
            // func_key "1", so every record must carry space_length.
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 16;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.func_key="2";
            bigItem1.space_length ="28";
            contentList.add(bigItem1);


            bigItem1 = new MallFirstData();
            bigItem1.viewType = 52;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.space_length =hashMaps.get(i).get("space_length").toString();
            bigItem1.func_key = "1";
            contentList.add(bigItem1);
        }



    }
    /**
     * The request settings come from the host activity: the URL from func_method_url, the base
     * parameters from func_method, plus func_value_field, the page number and query_str. key
     * chooses the handler message: "1" builds, "2" replaces, "3" appends.
     */
    private void RefreshList(int page, String key) {
        new ConfigUrl(((QualityInformationList)tab).func_method_url);
        Map<String, String> pas = initParams(((QualityInformationList)tab).func_method);
        pas.put("func_value_field", ((QualityInformationList)tab).func_value_field);
        pas.put("page", page +"");
        pas.put("query_str", ((QualityInformationList)tab).query_str);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj)
            {
                try {
                    // Both refresh animations are closed first, whichever status comes back.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Only when the host's poition is 0 does this tab share its latest
                            // page with the host through data.
                            if (((QualityInformationList)tab).poition==0){
                                ((QualityInformationList)tab).data=data;
                            }
                            if (key.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (key.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (key.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // A status 0 reply disables the footer with the server message. On
                            // page 1 (the parameter, which shadows the field) the message goes to
                            // the empty view; on later pages it is shown as a toast.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing data and posting the same message means key "2" empties the
                            // list while key "3" appends nothing.
                            data=new JSONArray();
                            hashMaps =new ArrayList<HashMap>();
                            if (((QualityInformationList)tab).poition==0){
                                ((QualityInformationList)tab).data=data;
                            }
                            if (key.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (key.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (key.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
    public void onClick(View v) {
        int id = v.getId();
    }


/**
 * Current page number; every full reload resets it to 1 before calling RefreshList.
 */
private int page=1;
/**
 * True when another page may be requested; see the load-more listener.
 */
boolean squareMore=true;


    private boolean isAppMenuShow = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this tab becomes visible and the host's tab1handler4b flag is set (for example by
        // another tab's reload handler), the flag is cleared and the list reloads from page 1.
        if (!hidden) {
            if (((QualityInformationList) tab).tab1handler4b) {
                ((QualityInformationList) tab).tab1handler4b = false;
                page = 1;
                RefreshList(page, "2");
            }
        }
    }
}
