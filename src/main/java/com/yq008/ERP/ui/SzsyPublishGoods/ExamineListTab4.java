/*
 * Shows a paged, pull-to-refresh list whose server call takes its method, URL and field from
 * AllSanpDate and its query string from the host ExamineList activity. Each network reply stores
 * the response array in data and a parsed copy in hashMaps. It then sends a numbered message to
 * handler, which rebuilds or extends contentList through SetData and passes it to the adapter.
 * Message 1, or any message that arrives before the adapter exists, builds the RecyclerView and
 * wires its listeners; 2 replaces the rows, 3 appends, and 4 replaces and then scrolls to the top.
 * Row buttons post their own server call, whose reply becomes the new list, and a row click can
 * open RoomArea to set an area for that row's id.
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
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

public class ExamineListTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener   {
    /**
     * Holds the inflated root, so onCreateView can hand back the same view while it is still
     * reachable instead of inflating it again and reloading.
     */
    protected WeakReference<View> mRootView;
    private View v;
    public FragmentActivity tab;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Scratch reference that SetData reuses for each row it creates; it carries no state from one
     * call to the next.
     */
    CategoriesData bigItem1 = null;
    /**
     * Flat row list given to the adapter: SetData appends to it, handler messages 2 and 4 reset it
     * first, and message 3 keeps it so the next page is appended.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    /**
     * Parsed copy of data: SetData reads hashMaps and data by the same index, so both are always
     * assigned from the same response array.
     */
    private List<HashMap> hashMaps=new ArrayList<>();
    private String picture_3="";
    private JSONArray data=new JSONArray();
    /**
     * Gate for load-more: only a status-1 reply sets it true, and starting a load-more clears it.
     * A second pull before the reply, or after a page that returned status 0, therefore just
     * closes the footer.
     */
    boolean squareMore=false;
    private int page = 1;
    /**
     * Product ids sent to ErpSpSetArea; after a row click it holds only the clicked row's id.
     */
    private List<String> spid=new ArrayList<>();
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only on first creation is the view built and the first page requested as type "1". A
        // surviving view is detached from its old parent so it can be attached again, and no
        // request is sent.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
            content = v.findViewById(R.id.content);
            tvcontent = v.findViewById(R.id.tvcontent);
            ExamineList(page,"1");
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Requests one page. refreshType picks the handler message sent with the result: "1" for the
     * first build, "2" for pull refresh, "3" for load more, "4" for the reload when the tab is
     * shown again. The host activity must be an ExamineList, because its sp_query3 supplies the
     * query.
     */
    private void ExamineList(int page,String refreshType) {
        ConfigUrl configUrl = new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field",AllSanpDate.func_value_field);
        pas.put("page", page+"");
        pas.put("query_str",((ExamineList) tab).sp_query3);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what,JSONObject jObj) {
                try {
                    // Both the refresh and load-more animations are closed before the reply is
                    // inspected, so neither spinner stays open, whatever the status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus reports true, the reply goes to Retstatustrue and the list is
                    // left unchanged.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            // A status-1 reply reopens load-more for the next page.
                            squareMore=true;
                            data= retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(refreshType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(refreshType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(refreshType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(refreshType.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                            setMoreDta(mrefreshfooter, true,"加载更多");
                        }else if(retvalue.getInt("status")==0){
                            // Status 0 means no rows. The footer shows the server message; on page
                            // 1 the message also goes to the empty-state text, and on later pages
                            // to a toast.
                            setMoreDta(mrefreshfooter, false,retvalue.getString("msg"));
                            if(retvalue.getString("msg")!=null) {
                                if(page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // The empty arrays are still dispatched. A type-2 or type-4 call
                            // therefore clears the list, while a type-3 call appends nothing and
                            // keeps the rows already loaded.
                            data=new JSONArray();
                            hashMaps = new ArrayList<>();
                            if(refreshType.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(refreshType.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if(refreshType.equals("3")){
                                handler.sendEmptyMessage(3);
                            }else if(refreshType.equals("4")){
                                handler.sendEmptyMessage(4);
                            }
                        }else{
                            // Any other status shows the message if it has one and hands the reply
                            // to ForcedExit.
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built with no Looper argument, so its messages run on the thread that created the fragment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A null adapter sends any message to the first-build branch. A type-4 reload from
            // onHiddenChanged that arrives before the list exists therefore still creates the list
            // and wires the listeners.
            if(msg.what==1||adapter==null) {
                try {
                    contentList=new ArrayList<>();
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==2){
                try {
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==3){
                try {
                    // Message 3 keeps the current rows, appends the new page, and hands the whole
                    // list to the adapter again.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==4){
                try {
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // After the rows are replaced, a background thread waits 500 ms and then sends
                    // message 5, so the scroll to the top runs in a later pass after the new rows
                    // have been handed to the list.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(5);
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(msg.what==5){
                // Message 5 leaves the rows alone and only scrolls the first row to the top.
                moveToPosition(0);
            }

            // Runs after every message, including 5: an empty row list shows the empty-state
            // container and hides the list. recyclerView is already set here, because the first
            // message always goes through intview, which assigns recyclerView before anything
            // else.
            if(contentList.size()==0){
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Scrolls so that the row at position becomes the top row, using the layout positions of the
     * first and last attached children. With rows 3 to 8 visible and position 5, child index 2 is
     * scrolled up by its top offset. With position 0 and row 3 first, the target is off screen, so
     * smoothScrollToPosition is used instead.
     */
    public void moveToPosition(int position ) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
        if (position >= firstItem && position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项不在当前屏幕上时
            recyclerView.smoothScrollToPosition(position);
        }
    }
    /**
     * Pull refresh restarts at page 1 and replaces the rows. Load-more asks for the next page only
     * when squareMore allows it, and clears the flag at once so page advances once per reply. This
     * runs on every first-build message and sets the listeners again each time.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                ExamineList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(squareMore){
                    squareMore=false;
                    page=page+1;
                    ExamineList(page,"3");
                }else {
                    // With no more data, the footer animation is closed and no request is sent.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Turns hashMaps and data into adapter rows and appends them to contentList. Each group adds
     * one header row (viewType 2), and each child in its children array adds an item row (viewType
     * 3) followed by a button row (viewType 9). For example, groups with 3 and 1 children give
     * 1+3×2 plus 1+1×2, which is 10 rows. Missing string fields become empty strings.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size() ; i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 2;

            if(hashMaps.get(i).get("menu_icon_label")!=null){
                bigItem1.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            }else {
                bigItem1.menu_icon_label = "";
            }

            if(hashMaps.get(i).get("name")!=null){
                bigItem1.name = hashMaps.get(i).get("name").toString();
            }else {
                bigItem1.name = "";
            }


            if(hashMaps.get(i).get("menu_icon_url_open")!=null){
                bigItem1.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            }else {
                bigItem1.menu_icon_url_open = "";
            }


            contentList.add(bigItem1);

            // Children are read from data, not hashMaps, so index i must match in both. A group
            // without a children array throws JSONException: the build stops with the rows added
            // so far, and the handler's catch skips the step that follows in that branch.
            JSONArray children1=data.getJSONObject(i).getJSONArray("children");
            List<HashMap> hashMapschildren2 = new ArrayList<>();
            hashMapschildren2 = JSON.parseArray(children1.toString(), HashMap.class);
            for (int z = 0; z < hashMapschildren2.size() ; z++) {
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 3;

                // The item row takes id and order_sn from its parent group, so every child of a
                // group carries the same id; a row click sends this id toward ErpSpSetArea.
                if(hashMaps.get(i).get("id")!=null){
                    bigItem1.id = hashMaps.get(i).get("id").toString();
                }else {
                    bigItem1.id = "";
                }

                if(hashMaps.get(i).get("order_sn")!=null){
                    bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                }else {
                    bigItem1.order_sn = "";
                }
                //商品名称
                if(hashMapschildren2.get(z).get("name")!=null){
                    bigItem1.name = hashMapschildren2.get(z).get("name").toString();
                }else {
                    bigItem1.name = "";
                }
                //图片url
                if(hashMapschildren2.get(z).get("menu_icon_url_open")!=null){
                    bigItem1.menu_icon_url_open = hashMapschildren2.get(z).get("menu_icon_url_open").toString();
                }else {
                    bigItem1.menu_icon_url_open = "";
                }
                if(hashMapschildren2.get(z).get("relation_id")!=null){
                    bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
                }else {
                    bigItem1.relation_id = "";
                }
                bigItem1.price = "";
                bigItem1.amount = "";

                if(hashMapschildren2.get(z).get("sp_number")!=null){
                    bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
                }else {
                    bigItem1.sp_number = "";
                }

                if(hashMapschildren2.get(z).get("sp_unit")!=null){
                    bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
                }else {
                    bigItem1.sp_unit = "";
                }


                if(hashMapschildren2.get(z).get("valid_date_start")!=null){
                    bigItem1.valid_date_start = hashMapschildren2.get(z).get("valid_date_start").toString();
                }else {
                    bigItem1.valid_date_start = "";
                }

                if(hashMapschildren2.get(z).get("valid_date_end")!=null){
                    bigItem1.valid_date_end = hashMapschildren2.get(z).get("valid_date_end").toString();
                }else {
                    bigItem1.valid_date_end = "";
                }

                // The server field surplus_valid_date is stored as last_time.
                if(hashMapschildren2.get(z).get("surplus_valid_date")!=null){
                    bigItem1.last_time = hashMapschildren2.get(z).get("surplus_valid_date").toString();
                }else {
                    bigItem1.last_time = "";
                }

                if(hashMapschildren2.get(z).get("refresh_date")!=null){
                    bigItem1.refresh_date = hashMapschildren2.get(z).get("refresh_date").toString();
                }else {
                    bigItem1.refresh_date = "";
                }


                contentList.add(bigItem1);

                List<HashMap> hashMapsbutton_array = new ArrayList<>();
                JSONArray button_array=new JSONArray();
                // isNull is true both for a missing key and for a JSON null; in either case the
                // button row gets an empty JSONArray and an empty list.
                if(children1.getJSONObject(z).isNull("button_array")){

                }else {
                    button_array=children1.getJSONObject(z).getJSONArray("button_array");
                    hashMapsbutton_array=JSON.parseArray(button_array.toString(), HashMap.class);
                }
                // The button row keeps the raw button_array, which item() reads by the row index
                // the adapter passes back.
                bigItem1 = new CategoriesData();
                bigItem1.viewType = 9;

                bigItem1.amount="";
                bigItem1.order_button = hashMapsbutton_array;
                bigItem1.button_array = button_array;
                contentList.add(bigItem1);
            }
        }

    }

    /**
     * 初始化列表及点击监听
     */
    private void intview() throws JSONException {
        // Called for message 1, or a message that comes before the adapter: it builds the list once, and later loads reuse this adapter
        // through replaceData.
        recyclerView = v.findViewById(R.id.recyclerView);

        SetData();
        final LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(tab);

        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);


        // A row click acts only when AllSanpDate.ExamineListverify_type is "3". The clicked row's
        // id becomes the single entry of spid, static flags are set, and RoomArea opens with
        // request code 400; onActivityResult turns that result into an ErpSpSetArea call.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                if(AllSanpDate.ExamineListverify_type.equals("3")){
                    spid.clear();
                    spid.add(contentList.get(i).id);
                    ChatInterfaceData.Room_infoSet="2";
                    AllSanpDate.RoomAreaActivityName="商品限制区域";
                    Intent intent = new Intent(tab, RoomArea.class);
                    startActivityForResult(intent,400);
                }
            }
        });
        // All four button listeners go to item(): position is, as a string, the index of a row in
        // contentList whose button_array is read, and i is the button's index in that array.
        adapter.SetOnItemOneClickListener(new CategoriesAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position,i);
            }
        });
        adapter.SetOnItemTowClickListener(new CategoriesAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position,i);
            }
        });
        adapter.SetOnItemThreeClickListener(new CategoriesAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position,i);
            }
        });
        adapter.SetOnItemFourClickListener(new CategoriesAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int i, String button_key, String order_status, String position) {
                item(position,i);
            }
        });

        // The host's tab1handler3 is replaced only if it is already non-null. The new handler
        // reloads page 1 as a pull refresh when it receives message 0.
        if(((ExamineList) tab).tab1handler3 !=null){
            ((ExamineList) tab).tab1handler3=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what==0) {
                        page=1;
                        ExamineList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }

    /**
     * Looks up button i of the row at position and reads its func object. func_value_field is a
     * JSON array and is passed on in its string form; the call is then posted through ShuaXin. If
     * a key is missing, the lookup stops with a logged JSONException and nothing is sent.
     */
    private void item(String position,int i) {
        try {
            JSONArray button_array = contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func=button_array.getJSONObject(i).getJSONObject("func");
            String func_method=func.getString("func_method").toString();
            String func_method_url=func.getString("func_method_url").toString();
            String func_value_field=func.getJSONArray("func_value_field").toString();
            ShuaXin(func_method,func_method_url,func_value_field,position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a button's action with its own method and URL, adding the list's
     * AllSanpDate.func_value_field as param_func_value_field. The reply carries the new list:
     * status 1 or 0 stores its data (empty for 0) and sends message 4 when poition is "1", which
     * also scrolls to the top, or message 2 otherwise. page and squareMore are left as they were.
     */
    private void ShuaXin(String func_method,String func_method_url,String func_value_field,String poition) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data= retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if(poition.equals("1")){
                                handler.sendEmptyMessage(4);
                            }else {
                                handler.sendEmptyMessage(2);
                            }
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                            data=new JSONArray();
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            if(poition.equals("1")){
                                handler.sendEmptyMessage(4);
                            }else {
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Builds a two-button alert with the given message. The positive button is labelled 取消 and the
     * negative 确定, and both only dismiss the dialog.
     */
    private void ShowOkAndCanceldialog(String message, String id, String key, String value,int i) {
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

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }

    }




    /**
     * Only request 400, from the RoomArea screen opened by a row click, leads to a request. A
     * non-empty "data" extra sends the ids in spid, turned into JSON by listtoJson, to
     * ErpSpSetArea. Request 100 matches but does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
        }else if (requestCode == 400) {
            if (data != null&&!data.getStringExtra("data").equals("")) {
                final String sys_sp_id_list =listtoJson(spid);
                ErpSpSetArea(sys_sp_id_list);
            }
        }
    }
    /**
     * Posts the ids with the province and city ids held in ChatInterfaceData. The reply only shows
     * a toast or triggers ForcedExit, and the list is not reloaded.
     */
    private void ErpSpSetArea(String sys_sp_id_list) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("ErpSpSetArea");
        pas.put("sys_sp_id_list", sys_sp_id_list);
        pas.put("province", ChatInterfaceData.RoomAreaprovinceid);
        pas.put("city", ChatInterfaceData.RoomAreacityid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what,JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue =jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                            }
                        }else if(retvalue.getInt("status")==0){

                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When the tab becomes visible, the host's tab1handlerb flag triggers one reload of page 1 as
     * type 4, which replaces the rows and scrolls to the top. The flag is cleared first, so the
     * next show reloads only if the flag is set again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden&&((ExamineList) tab).tab1handlerb) {
            ((ExamineList) tab).tab1handlerb = false;
            page=1;
            ExamineList(page,"4");
        }
    }
}
