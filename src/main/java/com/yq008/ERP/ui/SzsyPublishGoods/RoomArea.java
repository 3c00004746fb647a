/*
 * Lets the user pick a region for a group chat. The left list shows provinces loaded from a
 * district web service, and the right list shows the cities of the chosen province. The province
 * request parses into LeftList on a worker thread and signals mhandler, which builds the left
 * list. Each province tap fetches that province's children, refills contentList and signals
 * mhandler to refresh the right list. ChatInterfaceData.Room_infoSet picks the mode: "0" returns
 * the choice at once, "1" first posts it to the server, and "2" keeps a multi-selection shown as
 * chips in a top grid. The choice travels back through static fields on ChatInterfaceData, and the
 * screen closes with result code 20.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.HttpUtil;
import com.yq008.ERP.view.LoadProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that handles taps on the back row and, in mode "2", on the top row.
 */
public class RoomArea extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private RecyclerView recyclerView,recyclerView2,recyclerViewtop;
    /**
     * Request for the top-level district list; getShengDate parses the response's result array.
     */
    private String Shengurl = "http://apis.map.qq.com/ws/district/v1/list?key=YOUR_MAP_API_KEY";
    /**
     * A province id is appended to this to request that province's child districts.
     */
    private String url = "http://apis.map.qq.com/ws/district/v1/getchildren?&key=YOUR_MAP_API_KEY&id=";
    /**
     * Rows of the left list, filled once in getShengDate before the left adapter is created.
     */
    private final List<Tab5TopData> LeftList = new ArrayList<Tab5TopData>();
    Tab5TopData bigItem = null;
    Tab1RecyclerViewData bigItem1 = null;
    private Tab5LeftAdapter lsftAdapter;
    private MyProductAdapter rightadapter;
    private CommodityDetailsParameter_newAdapter topadapter;
    /**
     * Backs the right list. When filled, its first row stands for the whole selected province (or
     * "全国" for the all-regions row) and the rest are child districts. getnewlist replaces this
     * reference with a new list, so adapters must be handed the current one again.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Scratch list used only while getnewlist rebuilds contentList.
     */
    private List<Tab1RecyclerViewData> newcontentList = new ArrayList<Tab1RecyclerViewData>();
    private LinearLayout back,ll_top;
    private TextView tvname,tvtop;
    private LoadProgressDialog loadProgressDialog = null;
    /**
     * Ids of the entries chosen in mode "2", kept in the same order as the chips in the top grid,
     * so an index in one is the index in the other.
     */
    private List<String> listid = new ArrayList<>();
    /**
     * Data given to the top grid adapter; its size is the position where a new chip is appended.
     */
    private List<Tab1RecyclerViewData> toplist = new ArrayList<Tab1RecyclerViewData>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomarea);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        tvname = (TextView)findViewById(R.id.tvname);
        tvtop = (TextView)findViewById(R.id.tvtop);
        tvname.setText(AllSanpDate.RoomAreaActivityName);
        recyclerViewtop = (RecyclerView) findViewById(R.id.recyclerViewtop);
         // Only mode "2" shows the chip grid and the submit row; in other modes ll_top is never
         // assigned and gets no listener.
         if(ChatInterfaceData.Room_infoSet.equals("2")){
            recyclerViewtop.setVisibility(View.VISIBLE);
            tvtop.setText("提交");
            ll_top = (LinearLayout) findViewById(R.id.ll_top);
            ll_top.setOnClickListener(this);
        }
        // The top grid shows chosen regions three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        topadapter = new CommodityDetailsParameter_newAdapter(act);
        topadapter.setData(toplist);
        recyclerViewtop.setLayoutManager(gridLayoutManager);
        recyclerViewtop.setAdapter(topadapter);
        topadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {
                // The id is taken first, while position still refers to the tapped chip. The chip
                // and its id are then dropped at that same index, so the two lists stay aligned.
                String id = toplist.get(position).id;
                topadapter.RemoveOneItem(position);
                listid.remove(position);
                // getnewlist(String) unticks the matching right row and replaces contentList,
                // which is why replaceData follows it.
                getnewlist(id);
                rightadapter.replaceData(contentList);
            }
        });
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The dialog cannot be cancelled and is only dismissed when message 1 arrives after the
        // province list has been parsed, or when the request fails and the screen closes.
        setprogressBar(true);
        getshengdate();
    }
    /**
     * true always builds and shows a new non-cancellable dialog. false dismisses the latest one
     * only if it exists and is showing, so calling it twice, or before any dialog exists, does
     * nothing.
     */
    private void setprogressBar(boolean isTrue){
        if (isTrue) {
            loadProgressDialog = new LoadProgressDialog(act, "数据获取中，请稍等……");
            loadProgressDialog.setCancelable(false);
            loadProgressDialog.setCanceledOnTouchOutside(false);
            loadProgressDialog.show();
        } else {
            if (loadProgressDialog != null) {
                if (loadProgressDialog.isShowing()) {
                    loadProgressDialog.dismiss();
                }
            }
        }
    }
    /**
     * Returns the index of id in listid, or -1 when it is absent; with duplicates, the last match
     * wins. Callers check >= 0 and pass the int result, so List.remove(int) removes by index, not
     * by value.
     */
    private int getid(String id){
        int getid=-1;
        for(int i=0;i<listid.size();i++){
            if(id.equals(listid.get(i))){
                getid = i;
            }
        }
        return getid;
    }
    /**
     * True when id appears anywhere in listid; getSityDate uses it to restore ticks when a
     * province's children are reloaded.
     */
    private boolean getboolenid(String id){
        boolean getboolenid=false;
        for(int i=0;i<listid.size();i++){
            if(id.equals(listid.get(i))){
                getboolenid = true;
            }
        }
        return getboolenid;
    }
    /**
     * Clears the tick on the row whose id matches (used when a chip is removed) and keeps every
     * other row's state. Rows are copied field by field into newcontentList and then again into a
     * new contentList, so contentList ends up a new list of new items that adapters must be given.
     */
    private void getnewlist(String id){
        newcontentList = new ArrayList<Tab1RecyclerViewData>();
        for(int i=0;i<contentList.size();i++){
            bigItem1=new Tab1RecyclerViewData();
            bigItem1.viewType=contentList.get(i).viewType;
            bigItem1.id=contentList.get(i).id;
            bigItem1.name=contentList.get(i).name;
            bigItem1.intimg=contentList.get(i).intimg;
            if(id.equals(bigItem1.id)){
                bigItem1.ischoose=false;
            }else{
                bigItem1.ischoose=contentList.get(i).ischoose;
            }
            newcontentList.add(bigItem1);
        }
        contentList = new ArrayList<Tab1RecyclerViewData>();
        for(int i=0;i<newcontentList.size();i++){
            bigItem1=new Tab1RecyclerViewData();
            bigItem1.viewType=newcontentList.get(i).viewType;
            bigItem1.id=newcontentList.get(i).id;
            bigItem1.name=newcontentList.get(i).name;
            bigItem1.intimg=newcontentList.get(i).intimg;
            bigItem1.ischoose=newcontentList.get(i).ischoose;
            contentList.add(bigItem1);
        }
    }
    /**
     * Applies a tap on right row poition in mode "2", where ischoose is the new tick state, and
     * keeps chips, listid and contentList in step. Row 0 is the whole province and excludes its
     * cities: changing it unticks every city row and drops their chips. Tapping a city drops the
     * province chip and unticks row 0, then adds or removes that city's chip. Example: with "全X"
     * chosen, ticking city Y leaves only Y's chip and only Y ticked.
     */
    private void getnewlist(int poition,boolean ischoose,String id){
        newcontentList = new ArrayList<Tab1RecyclerViewData>();
        if(poition == 0){
            if(ischoose){
                listid.add(id);
                bigItem1=new Tab1RecyclerViewData();
                bigItem1.viewType=1;
                bigItem1.name=contentList.get(0).name;
                bigItem1.id=contentList.get(0).id;
                // The chip is appended at the end, matching listid.add above, so indexes stay
                // aligned.
                topadapter.AddOneItem(toplist.size(),bigItem1);
            }else{
                // getid is called again for listid after the chip is removed; listid has not
                // changed yet, so both calls give the same index.
                if(getid(id)>=0){
                    topadapter.RemoveOneItem(getid(id));
                    listid.remove(getid(id));
                }
            }
            for(int i=0;i<contentList.size();i++){
                if(i==0){
                    bigItem1=new Tab1RecyclerViewData();
                    bigItem1.viewType=contentList.get(i).viewType;
                    bigItem1.id=contentList.get(i).id;
                    bigItem1.name=contentList.get(i).name;
                    bigItem1.intimg=contentList.get(i).intimg;
                    bigItem1.ischoose=ischoose;
                    newcontentList.add(bigItem1);
                }else{
                    bigItem1=new Tab1RecyclerViewData();
                    bigItem1.viewType=contentList.get(i).viewType;
                    bigItem1.id=contentList.get(i).id;
                    bigItem1.name=contentList.get(i).name;
                    bigItem1.intimg=contentList.get(i).intimg;
                    // Every city row is unticked, and any chip it still has is removed along with
                    // its id.
                    bigItem1.ischoose=false;
                    if(getid(bigItem1.id)>=0){
                        topadapter.RemoveOneItem(getid(bigItem1.id));
                        listid.remove(getid(bigItem1.id));
                    }
                    newcontentList.add(bigItem1);
                }
            }
        }else{
            // Choosing or clearing a single city first drops the whole-province chip, if present.
            if(getid(contentList.get(0).id)>=0) {
                topadapter.RemoveOneItem(getid(contentList.get(0).id));
                listid.remove(getid(contentList.get(0).id));
            }
            if(ischoose){
                listid.add(id);
                bigItem1=new Tab1RecyclerViewData();
                bigItem1.viewType=1;
                bigItem1.name=contentList.get(poition).name;
                bigItem1.id=contentList.get(poition).id;
                topadapter.AddOneItem(toplist.size(),bigItem1);
            }else{
                if(getid(id)>=0){
                    topadapter.RemoveOneItem(getid(id));
                    listid.remove(getid(id));
                }
            }
            // Row 0 is unticked; only the tapped city takes the new state, and the other cities
            // keep theirs.
            for(int i=0;i<contentList.size();i++){
                if(i==0){
                    bigItem1=new Tab1RecyclerViewData();
                    bigItem1.viewType=contentList.get(i).viewType;
                    bigItem1.id=contentList.get(i).id;
                    bigItem1.name=contentList.get(i).name;
                    bigItem1.intimg=contentList.get(i).intimg;
                    bigItem1.ischoose=false;
                    newcontentList.add(bigItem1);
                }else{
                    bigItem1=new Tab1RecyclerViewData();
                    bigItem1.viewType=contentList.get(i).viewType;
                    bigItem1.id=contentList.get(i).id;
                    bigItem1.name=contentList.get(i).name;
                    bigItem1.intimg=contentList.get(i).intimg;
                    if(poition==i){
                        bigItem1.ischoose=ischoose;
                    }else{
                        bigItem1.ischoose=contentList.get(i).ischoose;
                    }
                    newcontentList.add(bigItem1);
                }
            }
        }
        contentList = new ArrayList<Tab1RecyclerViewData>();
        for(int i=0;i<newcontentList.size();i++){
            bigItem1=new Tab1RecyclerViewData();
            bigItem1.viewType=newcontentList.get(i).viewType;
            bigItem1.id=newcontentList.get(i).id;
            bigItem1.name=newcontentList.get(i).name;
            bigItem1.intimg=newcontentList.get(i).intimg;
            bigItem1.ischoose=newcontentList.get(i).ischoose;
            contentList.add(bigItem1);
        }
    }
    /**
     * Runs on message 1, after the province list is parsed. It sets up both vertical lists and
     * attaches LeftList to the left adapter; the right adapter is created later, on the first
     * message 2.
     */
    private void intview(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(act);
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager1);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        lsftAdapter=new Tab5LeftAdapter(act);
        lsftAdapter.setData(LeftList);
        recyclerView.setAdapter(lsftAdapter);
        // Outside mode "2", the all-regions row is preselected and its single "全国" row is shown at
        // once. In mode "2", nothing loads on the right until a province is tapped.
        if(ChatInterfaceData.Room_infoSet.equals("2")){

        }else{
            lsftAdapter.setSelectedPosition(0);
            retrieveCitiesWith(0);
        }
        lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(final int position) {
                MyUtils.moveToMiddle(recyclerView, position);
                lsftAdapter.setSelectedPosition(position);
                retrieveCitiesWith(position);
                // The province chosen here is what the right-list click later prefixes to a city
                // name.
                ChatInterfaceData.RoomAreaprovince = LeftList.get(position).sort_name;
                ChatInterfaceData.RoomAreaprovinceid = LeftList.get(position).id;
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Guarded by ButtonUtils.isFastDoubleClick, so a tap it reports as a quick repeat
                // is ignored.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {

                }
                break;
            default:
                break;
        }
    }


    //修改群信息（地区）
    private void MessageRoomEdit(){
        // Posts the mode "1" choice together with the group and message-list ids from
        // ChatInterfaceData. Area, province and city were set by the right-list click just before
        // this call.
        Map<String, String> pas = initParams("MessageRoomEdit");
        pas.put("room_id",ChatInterfaceData.room_id);//群聊id
        pas.put("id",ChatInterfaceData.messagelist_id);//消息列表id
        pas.put("area",ChatInterfaceData.RoomAreaarea);//地区
        pas.put("province",ChatInterfaceData.RoomAreaprovince);//省
        pas.put("city",ChatInterfaceData.RoomAreacity);//市
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, Retstatustrue handles the reply. Otherwise
                    // retvalue.status decides: 1 closes with "str" and shows msg, 0 only shows
                    // msg, and any other value shows msg and calls ForcedExit. A JSONException is
                    // only printed.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            back("str");
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        }else if(retvalue.getInt("status")==0){
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        }else{
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                            ForcedExit(jObj);}
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取省信息数据
     */
    private void getshengdate() {
        // The callback runs on an OkHttp worker thread. Parsing happens there, and the views are
        // only touched once mhandler receives message 1 on the main thread. On a failure the
        // dialog is closed and the screen returns the "" result, as the back button does.
        HttpUtil.sendOkHttpRequest(Shengurl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setprogressBar(false);
                        back("");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read and parsed into LeftList here, before message 1 is
                // queued, so intview sees the finished list.
                String result = response.body().string();
                getShengDate(result);
                mhandler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * 解析省信息数据
     */
    public void getShengDate(String result) {
        try {
            // Takes the first array under "result", the top level of districts; each entry's id
            // and fullname become a left row.
            JSONArray jsonArray = new JSONObject(result).getJSONArray("result").getJSONArray(0);
            List<HashMap> lefthashMaps = new ArrayList<HashMap>();
            lefthashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
            // Outside mode "2", an all-regions row with id "-1" comes first, so provinces start at
            // position 1 there and at 0 in mode "2".
            if(ChatInterfaceData.Room_infoSet.equals("2")){

            }else{
                bigItem = new Tab5TopData();
                bigItem.viewType = 2;
                bigItem.id = "-1";
                bigItem.sort_name = "所有区域";
                bigItem.intimg = -1;
                LeftList.add(bigItem);
            }
            for (int i = 0; i < lefthashMaps.size(); i++) {
                bigItem = new Tab5TopData();
                bigItem.viewType = 2;
                bigItem.id = lefthashMaps.get(i).get("id").toString();
                bigItem.sort_name = lefthashMaps.get(i).get("fullname").toString();
                // intimg holds the district id as a number; a non-numeric id throws and, like any
                // parse error, leaves LeftList with only the rows added so far.
                bigItem.intimg = Integer.parseInt(lefthashMaps.get(i).get("id").toString());
                LeftList.add(bigItem);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 解析市信息数据
     */
    public void getSityDate(String result,String name,String id,int viewType){
        // contentList is cleared in place first, so on a parse failure it holds only the rows
        // added before the failure, not the previous province's rows.
        contentList.clear();
        try {
            JSONArray jsonArray = new JSONObject(result).getJSONArray("result").getJSONArray(0);
            List<HashMap> lefthashMaps = new ArrayList<HashMap>();
            lefthashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = viewType;
            bigItem1.id = id;
            // Row 0 stands for the whole province: it carries the province id and the name
            // prefixed with "全", e.g. 广东省 gives "全广东省".
            bigItem1.name = "全"+name;
            bigItem1.intimg = -1;
            // Ticks are restored from listid, so a city chosen earlier shows as ticked when its
            // province is opened again.
            if(getboolenid(bigItem1.id)){
                bigItem1.ischoose= true;
            }else{
                bigItem1.ischoose=false;
            }
            contentList.add(bigItem1);
            for (int i = 0; i < lefthashMaps.size(); i++) {
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = viewType;
                bigItem1.id = lefthashMaps.get(i).get("id").toString();
                bigItem1.name = lefthashMaps.get(i).get("fullname").toString();
                bigItem1.intimg = Integer.parseInt(lefthashMaps.get(i).get("id").toString());
                if(getboolenid(bigItem1.id)){
                    bigItem1.ischoose= true;
                }else{
                    bigItem1.ischoose=false;
                }
                contentList.add(bigItem1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 按省id获取城市数据
     */
    private void retrieveCitiesWith(final int position) {
        // In mode "2", every province, including position 0, is fetched by id. In other modes,
        // position 0 is the all-regions row and is answered locally.
        if(ChatInterfaceData.Room_infoSet.equals("2")){
            HttpUtil.sendOkHttpRequest(url + LeftList.get(position).id, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    // contentList backs the right list, so it is refilled on the main thread and
                    // handed to the adapter in the same step.
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // viewType 52 is used in mode "2" and 16 otherwise, and is stored on
                            // every row for the right adapter.
                            if(ChatInterfaceData.Room_infoSet.equals("2")){
                                getSityDate(result,LeftList.get(position).sort_name,LeftList.get(position).id,52);
                            }else{
                                getSityDate(result,LeftList.get(position).sort_name,LeftList.get(position).id,16);
                            }
                            // dispatchMessage calls handleMessage directly rather than queuing the
                            // message.
                            mhandler.dispatchMessage(mhandler.obtainMessage(2));
                        }
                    });
                }
            });
        }else{
            // The all-regions row needs no request: a single "全国" row with id "-1" is built and
            // message 2 is queued.
            if (position == 0) {
                contentList.clear();
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 16;
                bigItem1.id = "-1";
                bigItem1.name = "全国";
                bigItem1.intimg = -1;
                contentList.add(bigItem1);
                mhandler.sendEmptyMessage(2);
            } else {
                HttpUtil.sendOkHttpRequest(url + LeftList.get(position).id, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        mhandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(ChatInterfaceData.Room_infoSet.equals("2")){
                                    getSityDate(result,LeftList.get(position).sort_name,LeftList.get(position).id,52);
                                }else{
                                    getSityDate(result,LeftList.get(position).sort_name,LeftList.get(position).id,16);
                                }
                                mhandler.dispatchMessage(mhandler.obtainMessage(2));
                            }
                        });
                    }
                });
            }
        }
    }
    /**
     * Created on the main thread with no explicit Looper, so it handles messages there. Message 1
     * follows the province parse and sets up the screen; message 2 follows each refill of
     * contentList and shows it on the right.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setprogressBar(false);
                intview();
            }else if(msg.what == 2){
                // The right adapter and its click handler are made on the first message 2 only.
                // Later refills point the existing adapter at contentList again, because
                // getnewlist may have swapped the list object.
                if (rightadapter ==  null) {
                    rightadapter = new MyProductAdapter(act);
                    rightadapter.setData(contentList);
                    recyclerView2.setAdapter(rightadapter);
                    rightadapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener(){
                        @Override
                        public void onItemClick(int position) {
                            // Row 0 selects the whole province, so area and province both take its
                            // name and city is cleared. Other rows join province and city, e.g.
                            // 广东省 and 广州市 give area 广东省广州市.
                            if(position == 0){
                                ChatInterfaceData.RoomAreaarea = contentList.get(position).name;
                                ChatInterfaceData.RoomAreaprovince = contentList.get(position).name;
                                ChatInterfaceData.RoomAreacity = "";
                            }else{
                                ChatInterfaceData.RoomAreaarea = ChatInterfaceData.RoomAreaprovince+contentList.get(position).name;
                                ChatInterfaceData.RoomAreacity = contentList.get(position).name;
                            }

                            // Mode "0" returns the choice at once, mode "1" returns only after the
                            // server replies with status 1, and mode "2" only toggles the
                            // selection and stays open.
                            if(ChatInterfaceData.Room_infoSet.equals("0")){
                                back("str");
                            }else if(ChatInterfaceData.Room_infoSet.equals("1")){
                                //将修改的地址上传服务器
                                MessageRoomEdit();
                            }else if(ChatInterfaceData.Room_infoSet.equals("2")){
                                String id = contentList.get(position).id;
                                // Both branches pass the opposite of the row's current tick as the
                                // new state.
                                if(position==0){
                                    getnewlist(position,!contentList.get(position).ischoose,id);
                                }else{
                                    getnewlist(position,contentList.get(position).ischoose?false:true,id);
                                }
                                rightadapter.replaceData(contentList);
                            }
                        }
                    });
                } else {
                    rightadapter.setData(contentList);
                    rightadapter.notifyDataSetChanged();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 传递参数
     * @param str str是表示传递的说明
     */
    private void back(String str){
        // Result code 20 with extra "data": "str" after a choice is made, "" when leaving without
        // one.
        Intent data = new Intent();
        data.putExtra("data",str);
        setResult(20,data);
        //销毁当前的activity
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and ends the screen the same way as the back row;
        // other keys return false.
        if (keyCode == event.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }
}
