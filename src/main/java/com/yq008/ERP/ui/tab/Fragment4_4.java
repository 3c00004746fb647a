/*
 * Loads a paged list of template rows from a server request and shows them in a RecyclerView
 * inside a SmartRefreshLayout. The first load happens the first time the fragment is visible with
 * an inflated view. AppMenuShopNewList posts the request and, on success, stores the response in
 * data and hashMaps, then sends handler1 a message. handler1 builds the list on the main thread:
 * message 1 sets up the views and refresh listeners, 2 rebuilds the list and 3 appends to it.
 * SetData turns each server row into several MallFirstData items, and item clicks hand the row's
 * func object to item(), which opens a menu or re-requests the list through ShuaXin.
 */
package com.yq008.ERP.ui.tab;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目模板
 */
public class Fragment4_4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Holds the inflated root weakly so that onCreateView can hand back the same view on later
     * calls instead of inflating it again.
     */
    protected WeakReference<View> mRootView;
    private View v;

    /**
     * Scratch slot that SetData reuses for each item it builds; only the items added to
     * contentList matter after a call.
     */
    MallFirstData bigItem1=null;
    private RecyclerView recyclerView;
    private MoBanAdapter adapter;
    /**
     * Items shown by the adapter. SetData only appends to it, so callers decide whether to start
     * from a new list first.
     */
    private List<MallFirstData> contentList = new ArrayList<>();

    public FragmentActivity tab;
    private TextView tvcontent;
    private LinearLayout content;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    /**
     * hashMaps and data hold the same response array, parsed once by fastjson and once by
     * org.json, so index i in one is the same row in the other.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data=new JSONArray();

    /**
     * True only after a successful page arrives; load-more resets it to false before it asks for
     * the next page.
     */
    boolean squareMore=false;
    /**
     * Page number sent with each list request; it is reset to 1 on pull-to-refresh and raised by
     * one on each load-more.
     */
    private int page=1;
    private ImageView img;

    private String valid_time="";//商品列表获取到的时间
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and scales the layout only when there is no cached view; otherwise the cached
        // view is reused.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment4_4, container,
                    false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // Calls the hint again now that v is set, so a fragment that was marked visible before
            // its view existed still runs its first load.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }

        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned for reuse.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * Posts the list request for the current page. Identification picks the handler message: "1"
     * for the first load, "2" for a refresh, "3" for load-more.
     */
    private void AppMenuShopNewList(final String Identification) {
        ConfigUrl configUrl_method=new ConfigUrl(MallActivity.act.tab1.func_method_url);
        Map<String, String> paramsturl_banner = initParams(MallActivity.act.tab1.func_method);
        paramsturl_banner.put("func_value_field",MallActivity.act.tab1.func_value_field);
        paramsturl_banner.put("page",""+page);
        sendJsonObjectPost(paramsturl_banner, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both spinners are stopped on every successful response, whatever its status, so
                // a pull-down or pull-up never stays open.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    // Retstatus and Retstatustrue are inherited from the base class; the retvalue
                    // branch runs only when Retstatus returns false.
                    if(Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1) {
                            // Turning squareMore back on here is what allows the next load-more; a
                            // status-0 reply leaves it as it was.
                            squareMore=true;
                            data = retvalue.getJSONArray("data");
                            // The array is kept in both forms because SetData reads flags from the
                            // maps but nested arrays and the func object from data.
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            // The handler is used so that the list and views are changed on the
                            // thread that created handler1, not inside the network callback.
                            if(Identification.equals("1")){
                                // 处理加载出结果
                                handler1.sendEmptyMessage(1);
                            }else if(Identification.equals("2")){
                                handler1.sendEmptyMessage(2);
                            }else if(Identification.equals("3")){
                                handler1.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        }else if (retvalue.getInt("status")==0) {
                            // empty data返回
                            data=new JSONArray();
                            // An empty reply clears the buffered rows, so a following SetData call
                            // adds nothing and an append leaves the list as it is.
                            hashMaps=new ArrayList<HashMap>();
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            // On the first page the message goes into the empty-state text, which
                            // is shown when the list is empty; on later pages it appears as a
                            // toast.
                            if(page==1){
                                tvcontent.setText(retvalue.getString("msg"));
                            }else{
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // The message is still sent for an empty reply so that, on the first
                            // load, intview and the refresh listeners are still set up.
                            if(Identification.equals("1")){
                                // 处理加载出结果
                                handler1.sendEmptyMessage(1);
                            }else if(Identification.equals("2")){
                                handler1.sendEmptyMessage(2);
                            }else if(Identification.equals("3")){
                                handler1.sendEmptyMessage(3);
                            }
                        } else {
                            /**
                             * 异常返回，包括强制退出
                             */
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            // Any other status shows the server message when it has one and then
                            // hands the whole response to ForcedExit.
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
     * Registered once, from handler message 1, so the listeners exist only after the adapter and
     * list have been built.
     */
    private void setRefreshListener(){
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                setRefreshListenerData();
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 1 arrives with status 1, so squareMore is true; a pull-up sets
                // page to 2 and clears squareMore; if page 2 replies with status 0, squareMore
                // stays false and later pull-ups just close the footer.
                if(squareMore){
                    squareMore=false;
                    page=page+1;
                    AppMenuShopNewList("3");
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Pull-to-refresh asks for page 1 again with mode "2", which makes the handler replace the
     * list rather than add to it.
     */
    private void  setRefreshListenerData(){
        page=1;
        AppMenuShopNewList("2");
    }
    /**
     * Created without a Looper, so it posts to the looper of the thread that creates the fragment;
     * every message ends by updating the empty-state view.
     */
    Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                intview();
                setRefreshListener();
            }else if(msg.what==2){
                // A refresh starts from a new list, so only the rows of the latest response are
                // shown.
                contentList=new ArrayList<>();
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.replaceData(contentList);
            }else if(msg.what==3){
                // Load-more keeps the current contentList and appends the new page's items before
                // handing the list back to the adapter.
                try {
                    SetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.replaceData(contentList);
            }else if(msg.what==4){
                recyclerView.smoothScrollToPosition(0);
            }
            // The empty-state layout and the list swap visibility after each message, based on how
            // many items contentList holds.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Sets up the header image, builds the first items and attaches the adapter and its click
     * listeners; it relies on v being inflated and hashMaps holding the first response.
     */
    private void intview() {
        img=v.findViewById(R.id.img);
        // getResources needs the fragment to be attached to an activity, so the image is set only
        // while isAdded is true.
        if(isAdded()) {
            if (AllSanpDate.MallActivityTab1menu_back_url_6104.equals("")) {
                img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
            } else {
                RequestOptions requestOptions = new RequestOptions().centerCrop()
                        .error(getResources().getDrawable(R.drawable.alltransparent));
                // Memory and disk caching are both turned off, so the image is fetched from the
                // URL on every load; failures fall back to the transparent drawable.
                Glide.with(tab)
                        .load(AllSanpDate.MallActivityTab1menu_back_url_6104)
                        .apply(requestOptions)
                        // 禁用内存缓存
                        .apply(new RequestOptions().skipMemoryCache(true)
                                // 不使用磁盘缓存
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(img);
            }
        }

        // Items are built before the adapter is created, so setData receives a filled list; a
        // JSONException leaves only the items added before it.
        try {
            SetData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView =  v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(tab);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // The adapter receives the screen width minus 40 pixels from getWindowsWidth; what the two
        // zeros mean is not shown here.
        adapter = new MoBanAdapter(tab, getWindowsWidth(),0,0);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A click on the whole item uses the func object that SetData copied from the row.
                JSONObject func=contentList.get(i).func;
                item(func,contentList.get(i).id);
            }
        });
        adapter.SetOnOneItemClickListener(new MoBanAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // The three button listeners read func from smallJsons at index 0, 1 or 2. If that
                // entry is missing, func stays an empty object, item() then fails on its first
                // getString, and the click does nothing.
                JSONObject func=new JSONObject();
                try {
                    func=contentList.get(i).smallJsons.getJSONObject(0).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });
        adapter.SetOnItemTowClickListener(new MoBanAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func=new JSONObject();
                try {
                    func=contentList.get(i).smallJsons.getJSONObject(1).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });
        adapter.SetOnItemThreeClickListener(new MoBanAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i) {
                JSONObject func=new JSONObject();
                try {
                    func=contentList.get(i).smallJsons.getJSONObject(2).getJSONObject("func");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item(func,contentList.get(i).id);
            }
        });
    }

    /**
     * Turns a clicked row's func object into an action: it stores the call details in AllSanpDate,
     * then either reloads the list or opens a menu entry.
     */
    private void item(JSONObject func,String id){
        try {
            // These static fields stay set after the call and are read again by ShuaXin, so the
            // last click decides what a reload sends.
            AllSanpDate.func_method=func.getString("func_method").toString();
            AllSanpDate.func_method_url=func.getString("func_method_url").toString();
            AllSanpDate.func_value_field=func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item=new Tab1RecyclerViewData();
            item.func_no=func.getString("func_no").toString();
            item.name="";
            item.key="";
            // An empty func_no means no menu target, so the stored method is posted again to
            // reload the list.
            if(item.func_no.equals("")){
                // 点击刷新
                ShuaXin(AllSanpDate.func_method,AllSanpDate.func_method_url,AllSanpDate.func_value_field);
            }else{
                // For these two func_no values the row id is stored in AllSanpDate before the menu
                // opens; other values do not touch that field.
                if(item.func_no.equals("2103")||item.func_no.equals("2106")){
                    AllSanpDate.QualityInformationSettingsid=id;
                }
                AllMenu(item,"SPDetails",0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the method taken from a clicked row. Unlike AppMenuShopNewList it does not change page
     * or squareMore and does not close the refresh spinners.
     */
    private void ShuaXin(String func_method,String func_method_url,String func_value_field) {
        ConfigUrl configUrl_method=new ConfigUrl(func_method_url);
        Map<String, String> paramsturl_banner = initParams(func_method);
        paramsturl_banner.put("func_value_field",func_value_field);
        paramsturl_banner.put("param_func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(paramsturl_banner, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1) {
                            // A status-1 reply replaces the buffered rows and sends message 2, so
                            // the list is rebuilt only from this reply.
                            data = retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(2);
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        }else if (retvalue.getInt("status")==0) {
                            // A status-0 reply only shows the message; data, hashMaps and the list
                            // stay as they were.
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else if(retvalue.getInt("status")==AllSanpDate.ForcedExit) {
                            /**
                             * 强制退出
                             */
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Appends items to contentList for each buffered row. Flags are compared with equals("1"), so
     * they must come as JSON strings; a number 1 parses to an Integer and never matches. A missing
     * id, title or space_length makes toString throw, and a missing func throws JSONException,
     * ending the loop part way.
     */
    private void SetData() throws JSONException {
        for(int i=0;i<hashMaps.size();i++){

            // Label item: its picture list is set only when attribute_label exists and has at
            // least one entry.
            if(hashMaps.get(i).get("label_disp")!=null&&hashMaps.get(i).get("label_disp").equals("1")){
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 46;
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.name_1 = hashMaps.get(i).get("name_1").toString();
                bigItem1.name_2 = hashMaps.get(i).get("name_2").toString();
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
                bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                if(!data.getJSONObject(i).isNull("attribute_label"))
                {
                    JSONArray attribute_label  = data.getJSONObject(i).getJSONArray("attribute_label");
                    if(attribute_label.length()>0) {
                        List<String> picture = new ArrayList<>();
                        for (int y = 0; y < attribute_label.length(); y++) {
                            picture.add(attribute_label.get(y).toString());

                        }
                        bigItem1.picture_list = picture;
                    }
                }
                contentList.add(bigItem1);
            }
            // 标题
            if(hashMaps.get(i).get("title_disp")!=null&&hashMaps.get(i).get("title_disp").equals("1")){
                // Title item, added only when title_disp is the string "1".
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 2;
                bigItem1.img =50;
                bigItem1.id = hashMaps.get(i).get("id").toString();
                bigItem1.title = hashMaps.get(i).get("title").toString();
                bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                contentList.add(bigItem1);
            }
            if(hashMaps.get(i).get("content_format")!=null) {
                // For content_format "0" a text item with the optional name_5 is always added; a
                // picture item follows only when picture_format is present.
                if (hashMaps.get(i).get("content_format").equals("0")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 47;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if(hashMaps.get(i).get("name_5")!=null) {
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }
                    bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                    if(hashMaps.get(i).get("picture_format")!=null) {
                        bigItem1 = new MallFirstData();
                        String picture_format = hashMaps.get(i).get("picture_format").toString();
                        // picture_format picks the view type: "1" gives 48, "2" gives 53, "3"
                        // gives 54, "4" gives 55 and "6" gives 1.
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
                        bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                        bigItem1.id = hashMaps.get(i).get("id").toString();
                        if(!data.getJSONObject(i).isNull("picture_1_open")) {
                            JSONArray picture_url_open = data.getJSONObject(i).getJSONArray("picture_1_open");
                            List<String> picture = new ArrayList<>();
                            for (int y = 0; y < picture_url_open.length(); y++) {
                                picture.add(picture_url_open.get(y).toString());
                            }
                            bigItem1.picture_list = picture;
                        }
                        // Any other picture_format value, such as "5", leaves the item built but
                        // not added.
                        if (picture_format.equals("1") || picture_format.equals("2") || picture_format.equals("3")|| picture_format.equals("4")|| picture_format.equals("6")) {
                            contentList.add(bigItem1);
                        }
                    }
                }
                // For content_format "1" one item carries both name_5 and the picture list.
                if (hashMaps.get(i).get("content_format").equals("1")) {
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 50;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    if(hashMaps.get(i).get("name_5")!=null) {
                        bigItem1.name_5 = hashMaps.get(i).get("name_5").toString();
                    }
                    // The check and the pictures read index i, so every content_format "1"
                    // row shows its own picture_1_open list.
                    if(!data.getJSONObject(i).isNull("picture_1_open"))
                    {
                        JSONArray picture_url_open  = data.getJSONObject(i).getJSONArray("picture_1_open");
                        List<String> picture=new ArrayList<>();
                        for(int y=0;y<picture_url_open.length();y++){
                            picture.add(picture_url_open.get(y).toString());
                        }
                        bigItem1.picture_list = picture;
                    }
                    bigItem1.func=data.getJSONObject(i).getJSONObject("func");
                    contentList.add(bigItem1);
                }
            }

            if(!data.getJSONObject(0).isNull("name_6")) {
                if(hashMaps.get(i).get("name_6")!=null&&!hashMaps.get(i).get("name_6").equals("")){
                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 51;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.name_6 = hashMaps.get(i).get("name_6").toString();
                    contentList.add(bigItem1);
                }
            }
            // 按钮控件
            if(hashMaps.get(i).get("button_reply_array_disp")!=null
                &&hashMaps.get(i).get("button_reply_array_disp").toString().equals("1")&&
                    !data.getJSONObject(i).isNull("button_reply_array")) {
                // The button item keeps the raw array as smallJsons for the click listeners and
                // the fastjson-parsed maps as name_33; an empty array adds nothing.
                JSONArray button_reply_array = data.getJSONObject(i).getJSONArray("button_reply_array");
                List<HashMap> hashMapsbutton_reply_array=JSON.parseArray(button_reply_array.toString(), HashMap.class);
                if (button_reply_array.length()>0) {

                    bigItem1 = new MallFirstData();
                    bigItem1.viewType = 49;
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                    bigItem1.smallJsons = button_reply_array;
                    bigItem1.name_33=hashMapsbutton_reply_array;
                    contentList.add(bigItem1);
                }
            }

            // These two items are added for every row whatever its flags. Example: a row with
            // title_disp "1", content_format "1" and no buttons gives items of type 2, 50, 16 and
            // 52.
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 16;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.func_key="2";
            bigItem1.space_length="28";
            contentList.add(bigItem1);

            // Unlike the fixed "28" item above, this one takes space_length from the row.
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 52;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.space_length = hashMaps.get(i).get("space_length").toString();
            bigItem1.func_key="1";
            contentList.add(bigItem1);
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();

    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //获取屏幕宽度（像素）减去40
    private int getWindowsWidth() {
        // Reads the display metrics through the host activity, so it must be called while
        // attached; on a 1080-pixel-wide screen it returns 1040.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels-40;
        return widthPixels;
    }


    private boolean isAppMenuShow = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && v != null){
            // isAppMenuShow makes the first load run only once per fragment instance. The views
            // are looked up here rather than in onCreateView; a fragment shown before its view
            // was inflated loads from onCreateView.
            if(!isAppMenuShow){
                // Records today's date, formatted as yyyy-MM-dd, in valid_time at the first load.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                valid_time=sdf.format(date);
                isAppMenuShow=true;
                tvcontent=v.findViewById(R.id.tvcontent);
                content=v.findViewById(R.id.content);
                swiperefreshlayout=v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter=v.findViewById(R.id.mrefreshfooter);

                // The views used by the request callback are looked up just above, before the
                // first request is sent.
                AppMenuShopNewList("1");
            }
        }
    }


}
