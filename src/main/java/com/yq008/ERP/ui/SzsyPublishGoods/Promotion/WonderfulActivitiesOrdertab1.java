/*
 * Shows one tab of an order list inside a WonderfulActivitiesOrder host activity. Order JSON comes
 * either from the host's preloaded data or from the server page by page, and SetData flattens it
 * into CategoriesData rows for a CategoriesAdapter. Network replies store the parsed array in data
 * and hashMaps, then post a message code to handler, which builds, replaces, appends to or scrolls
 * the list. Pull-to-refresh, load-more, row buttons, returning screens and the host's flags all
 * lead back to AppSpList or ShuaXin, with page and squareMore tracking paging. Values pass to and
 * from other screens through static fields of AllSanpDate and public fields of the host.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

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
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PaymentVoucherPopuInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every cast of tab assumes the hosting activity is a WonderfulActivitiesOrder; reading its data,
 * sp_query0, handler and flag fields depends on that.
 */
public class WonderfulActivitiesOrdertab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Host activity, captured only on the first inflation in onCreateView and reused by every
     * later request, toast and Intent.
     */
    public FragmentActivity tab;
    /**
     * Scratch reference reused by SetData for each row it builds; its value between calls has no
     * meaning.
     */
    CategoriesData bigItem1=null;
    /**
     * Flattened rows shown by the adapter. Message 2 swaps in a fresh list and message 3 appends
     * to the current one, so every row of every loaded page stays here in display order.
     */
    private List<CategoriesData> contentList=new ArrayList<CategoriesData>();
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Held weakly so a repeated onCreateView can hand back the same inflated view while it still
     * exists, instead of inflating again.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    /**
     * Built from the same JSON text as data, so index i in both refers to the same order; SetData
     * reads scalar fields from here and nested arrays from data.
     */
    private List<HashMap> hashMaps=new ArrayList<>();
    private String picture_3="";
    private JSONArray data=new JSONArray();
    /**
     * Gate for load-more: it is cleared when a next page is requested, so a second load-more
     * before the reply only stops the footer animation.
     */
    boolean squareMore=true;
    private SmartRefreshLayout swiperefreshlayout;
    /**
     * Page number sent with the next list request; refresh, host reloads and completed actions
     * reset it to 1, and load-more raises it before sending.
     */
    private int page=1;
    /**
     * Index of the last button pressed in item, recorded before its action request is sent.
     */
    private int poition=0;
    private MRefreshFooter mrefreshfooter;

    /**
     * Message codes: 1 builds the list and installs the refresh listeners, 2 rebuilds the list
     * from scratch, 3 appends a page, 4 scrolls to the top. After any code, the empty view is
     * toggled from the size of contentList.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==2){
                try {
                    // A fresh list is needed so that the rebuilt rows replace the old pages
                    // instead of being added after them.
                    contentList=new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                    // After a full reload the list returns to the first row; message 4 also runs
                    // the empty-view check again.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==3){
                try {
                    // contentList is not reset here, so the new page's rows are added below those
                    // already loaded; with two pages of 3 orders each, rows for 6 orders are
                    // shown.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what==4){
                recyclerView.smoothScrollToPosition(0);
            }
            // An empty list shows the content panel, whose text AppSpList may have set to the
            // server's message, and hides the RecyclerView.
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
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and loads data; a later call reuses the cached view if it
        // is still reachable.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab =getActivity();
            swiperefreshlayout=(SmartRefreshLayout)v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter=(MRefreshFooter)v.findViewById(R.id.mrefreshfooter);
            content= (LinearLayout) v.findViewById(R.id.content);
            tvcontent= (TextView) v.findViewById(R.id.tvcontent);
            // With the key at 0, the host's already loaded array is used and no request is sent;
            // otherwise page 1 is fetched in mode 1, which also builds the list.
            if(AllSanpDate.WonderfulActivitiesOrderlabel_key==0){
                data=((WonderfulActivitiesOrder)tab).data;
                hashMaps = JSON.parseArray(data.toString(),HashMap.class);
                handler.sendEmptyMessage(1);
            }else{
                AppSpList(page,"1");
            }
        } else {
            // A view can have only one parent, so the cached view is removed from its old
            // container before being returned for reuse.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }
    /**
     * Requests one page of the order list. The str mode picks the handler message on success: "1"
     * builds the list, "2" replaces it, "3" appends to it.
     */
    private void AppSpList(final int page, final String str){
        ConfigUrl mConfigUrl =new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field",AllSanpDate.func_value_field);
        pas.put("page",page+"");
        // The search text kept by the host activity is sent with every page, so all tabs share the
        // same filter.
        pas.put("query_str",((WonderfulActivitiesOrder)tab).sp_query0);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are stopped before the reply is examined, so neither keeps
                    // spinning whatever the status.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // Status 1 carries a page of orders; data and hashMaps are replaced
                        // together so their indices stay aligned for SetData.
                        if(retvalue.getInt("status")==1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            // Only a status 1 reply (a page or an order action) sets squareMore back to true,
                            // so load-more keeps working only after successful pages.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        }else if(retvalue.getInt("status")==0) {
                            // Status 0 means no rows: the footer is switched to the no-more state
                            // and shows the server's message.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                // On page 1 the message becomes the empty-view text, since the
                                // list will be empty; on later pages the rows already shown stay
                                // and a toast is shown instead.
                                if (page==1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else{
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Clearing both arrays makes the posted message act on zero orders:
                            // mode 2 leaves an empty list, mode 3 appends nothing, and mode 1
                            // builds an empty list.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        }else {
                            // Any other status shows a non-empty message as a toast, then hands
                            // the reply to ForcedExit.
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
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
     * Installed only from message 1, after the adapter exists, so refresh and load-more can send
     * messages 2 and 3 safely.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppSpList(page,"2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    // page is raised before the reply arrives and is not lowered on status 0: if
                    // page 3 comes back empty, page stays 3 until a refresh resets it.
                    page = page + 1;
                    AppSpList(page,"3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Flattens each order into consecutive rows: a header (viewType 10), one row per child (2),
     * one row per grandchild under that child (3), and a footer (9). An order with 2 children,
     * each having 3 grandchildren, gives 1 + 2 + 6 + 1 = 10 rows. Rows are appended to
     * contentList, and every missing key becomes an empty string.
     */
    private void SetData() throws JSONException {
        for (int i=0;i<hashMaps.size();i++){
            bigItem1=new CategoriesData();
            // Header row; the server's pay_status_str text is placed in name and pay_status in
            // status.
            bigItem1.viewType=10;
            if (hashMaps.get(i).get("id")!=null){
                bigItem1.id=hashMaps.get(i).get("id").toString();
            }else{
                bigItem1.id="";
            }
            if (hashMaps.get(i).get("order_sn")!=null){
                bigItem1.order_sn=hashMaps.get(i).get("order_sn").toString();
            }else{
                bigItem1.order_sn="";
            }
            if (hashMaps.get(i).get("menu_icon_label")!=null){
                bigItem1.menu_icon_label=hashMaps.get(i).get("menu_icon_label").toString();
            }else{
                bigItem1.menu_icon_label="";
            }
            if (hashMaps.get(i).get("pay_status_str")!=null){
                bigItem1.name=hashMaps.get(i).get("pay_status_str").toString();
            }else{
                bigItem1.name="";
            }
            if (hashMaps.get(i).get("pay_status")!=null){
                bigItem1.status=hashMaps.get(i).get("pay_status").toString();
            }else{
                bigItem1.status="";
            }
            if (hashMaps.get(i).get("username")!=null){
                bigItem1.user_name=hashMaps.get(i).get("username").toString();
            }else{
                bigItem1.user_name="";
            }
            if (hashMaps.get(i).get("user_id")!=null){
                bigItem1.user_id=hashMaps.get(i).get("user_id").toString();
            }else{
                bigItem1.user_id="";
            }

            contentList.add(bigItem1);
            // The nested array is read from data, not hashMaps, at the same index i, which relies
            // on both having been parsed from the same array.
            if (!data.getJSONObject(i).isNull("children")){
                JSONArray children1 = data.getJSONObject(i).getJSONArray("children");
                List<HashMap> hashMapschildren1 = new ArrayList<>();
                hashMapschildren1 = JSON.parseArray(children1.toString(),HashMap.class);
                for (int y=0;y<hashMapschildren1.size();y++){
                    bigItem1=new CategoriesData();
                    // Child rows carry the parent order's id and order_sn, so a tap on any row can
                    // be traced back to its order.
                    bigItem1.viewType=2;
                    if (hashMaps.get(i).get("id")!=null){
                        bigItem1.id=hashMaps.get(i).get("id").toString();
                    }else{
                        bigItem1.id="";
                    }
                    if (hashMaps.get(i).get("order_sn")!=null){
                        bigItem1.order_sn=hashMaps.get(i).get("order_sn").toString();
                    }else{
                        bigItem1.order_sn="";
                    }
                    if (hashMapschildren1.get(y).get("name")!=null) {
                        bigItem1.name = hashMapschildren1.get(y).get("name").toString();
                    }else{
                        bigItem1.name = "";
                    }
                    if (hashMapschildren1.get(y).get("menu_icon_label")!=null){
                        bigItem1.menu_icon_label=hashMapschildren1.get(y).get("menu_icon_label").toString();
                    }else{
                        bigItem1.menu_icon_label="";
                    }
                    if (hashMapschildren1.get(y).get("menu_icon_url_open")!=null){
                        bigItem1.menu_icon_url_open=hashMapschildren1.get(y).get("menu_icon_url_open").toString();
                    }else{
                        bigItem1.menu_icon_url_open="";
                    }
                    contentList.add(bigItem1);
                    if (!children1.getJSONObject(y).isNull("children")){
                        JSONArray children2 = children1.getJSONObject(y).getJSONArray("children");
                        List<HashMap> hashMapschildren2 = new ArrayList<>();
                        hashMapschildren2 = JSON.parseArray(children2.toString(),HashMap.class);
                        for (int z=0;z<hashMapschildren2.size();z++){
                            bigItem1=new CategoriesData();
                            // Grandchild rows hold item details such as price, quantity, unit and
                            // validity dates, again tagged with the enclosing order's id and
                            // order_sn.
                            bigItem1.viewType=3;
                            if (hashMaps.get(i).get("id")!=null) {
                                bigItem1.id = hashMaps.get(i).get("id").toString();
                            } else {
                                bigItem1.id = "";
                            }
                            if (hashMaps.get(i).get("order_sn")!=null) {
                                bigItem1.order_sn = hashMaps.get(i).get("order_sn").toString();
                            } else {
                                bigItem1.order_sn = "";
                            }
                            if (hashMapschildren2.get(z).get("name")!=null) {
                                bigItem1.name = hashMapschildren2.get(z).get("name").toString();
                            }else{
                                bigItem1.name = "";
                            }
                            if (hashMapschildren2.get(z).get("menu_icon_url_open")!=null){
                                bigItem1.menu_icon_url_open=hashMapschildren2.get(z).get("menu_icon_url_open").toString();
                            }else{
                                bigItem1.menu_icon_url_open="";
                            }
                            if (hashMapschildren2.get(z).get("relation_id")!=null) {
                                bigItem1.relation_id = hashMapschildren2.get(z).get("relation_id").toString();
                            } else {
                                bigItem1.relation_id = "";
                            }
                            if (hashMapschildren2.get(z).get("price")!=null) {
                                bigItem1.price = hashMapschildren2.get(z).get("price").toString();
                            }else{
                                bigItem1.price = "";
                            }
                            if (hashMapschildren2.get(z).get("amount")!=null) {
                                bigItem1.amount = hashMapschildren2.get(z).get("amount").toString();
                            }else{
                                bigItem1.amount = "";
                            }
                            if (hashMapschildren2.get(z).get("sp_number")!=null) {
                                bigItem1.sp_number = hashMapschildren2.get(z).get("sp_number").toString();
                            }else{
                                bigItem1.sp_number = "";
                            }
                            if (hashMapschildren2.get(z).get("sp_unit")!=null) {
                                bigItem1.sp_unit = hashMapschildren2.get(z).get("sp_unit").toString();
                            }else{
                                bigItem1.sp_unit = "";
                            }
                            if (hashMapschildren2.get(z).get("valid_date_start")!=null){
                                bigItem1.valid_date_start=hashMapschildren2.get(z).get("valid_date_start").toString();
                            }else{
                                bigItem1.valid_date_start="";
                            }
                            if (hashMapschildren2.get(z).get("valid_date_end")!=null){
                                bigItem1.valid_date_end=hashMapschildren2.get(z).get("valid_date_end").toString();
                            }else{
                                bigItem1.valid_date_end="";
                            }
                            contentList.add(bigItem1);
                        }
                    }
                }
            }
            // Starts empty so the footer row always has a non-null button array even when the
            // order has none.
            JSONArray button_array=new JSONArray();
            List<HashMap> hashMapsbutton_array = new ArrayList<>();
            if (!data.getJSONObject(i).isNull("button_array")){
                button_array = data.getJSONObject(i).getJSONArray("button_array");
                hashMapsbutton_array = JSON.parseArray(button_array.toString(),HashMap.class);
            }
            bigItem1=new CategoriesData();
            // Footer row, which carries the payment and identity fields that item reads when one
            // of its buttons is pressed.
            bigItem1.viewType=9;
            if (hashMaps.get(i).get("id")!=null){
                bigItem1.id=hashMaps.get(i).get("id").toString();
            }else{
                bigItem1.id="";
            }
            if (hashMaps.get(i).get("add_date")!=null){
                bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
            }else{
                bigItem1.add_date="";
            }
            if (hashMaps.get(i).get("order_sn")!=null){
                bigItem1.order_sn=hashMaps.get(i).get("order_sn").toString();
            }else{
                bigItem1.order_sn="";
            }
            if (hashMaps.get(i).get("out_trade_no")!=null){
                bigItem1.out_trade_no=hashMaps.get(i).get("out_trade_no").toString();
            }else{
                bigItem1.out_trade_no="";
            }
            if (hashMaps.get(i).get("price")!=null){
                bigItem1.price=hashMaps.get(i).get("price").toString();
            }else{
                bigItem1.price="";
            }
            // amount is filled from the order's price, so footer rows hold the same value in both
            // fields.
            if (hashMaps.get(i).get("price")!=null){
                bigItem1.amount=hashMaps.get(i).get("price").toString();
            }else{
                bigItem1.amount="";
            }
            if (hashMaps.get(i).get("pay_status")!=null){
                bigItem1.pay_status=hashMaps.get(i).get("pay_status").toString();
            }else{
                bigItem1.pay_status="";
            }

            // The buttons are kept both as parsed maps for the adapter and as the raw array, which
            // item indexes to find the pressed button's func object.
            bigItem1.order_button=hashMapsbutton_array;
            bigItem1.button_array=button_array;
            contentList.add(bigItem1);
        }
    }
    /**
     * Runs once, from message 1: it builds the first rows before the adapter exists, then attaches
     * the adapter and all row callbacks.
     */
    private void intview() throws JSONException {
        recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter= new CategoriesAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        // The next-arrow tap opens the payment image screen for that row's order; the order number
        // travels through a static field, and request code 100 brings a reload through
        // onActivityResult.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.PaymentVoucherPopuInforOrder_sn=contentList.get(i).order_sn;
                Intent intent = new Intent(tab, WonderfulActivitiesDrugDeliveryPaymentimg.class);
                startActivityForResult(intent,100);//打开显示凭证信息
            }
        });
        // The four button callbacks behave the same: position is the row index as a string and i
        // is the button's index in that row's button array.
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

        // The host's reload handler is replaced only when the host already has one; message 0 then
        // reloads page 1 and replaces the list.
        if (((WonderfulActivitiesOrder)tab).tab1handler!=null){
            ((WonderfulActivitiesOrder)tab).tab1handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what==0){
                        page=1;
                        AppSpList(page,"2");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
    /**
     * Runs the action of a footer button, looked up through the row at position and its button
     * index i.
     */
    private void item(String position,int i) {
        try {
            JSONArray button_array=contentList.get(Integer.parseInt(position)).button_array;
            JSONObject func=button_array.getJSONObject(i).getJSONObject("func");
            // func_no 2060 is handled locally: payment details from the row are put into static
            // fields and the voucher screen opens with request code 100; the pay type is cleared
            // and its label reset to a prompt.
            if (func.getString("func_no").equals("2060")){
                AllSanpDate.PaymentVoucherActivity="WonderfulActivitiesDrugDelivery3";
                AllSanpDate.PaymentVoucherPopuInforMoney=contentList.get(Integer.parseInt(position)).price;
                AllSanpDate.PaymentVoucherPopuInforOrder_sn=contentList.get(Integer.parseInt(position)).order_sn;
                AllSanpDate.PayShowout_trade_no=contentList.get(Integer.parseInt(position)).out_trade_no;
                AllSanpDate.PaymentVoucherPopuInforPayStypeName="请选择支付方式";
                AllSanpDate.PaymentVoucherPopuInforPayStype="";
                AllSanpDate.PaymentVoucherPopuInforpostage="";
                Intent intent = new Intent(tab, PaymentVoucherPopuInfor.class);
                startActivityForResult(intent,100);//打开显示凭证信息
            }else{
                // Any other button sends its own method and URL, with its func_value_field array
                // serialized as a JSON string.
                String func_method=func.getString("func_method").toString();
                String func_method_url=func.getString("func_method_url").toString();
                String func_value_field=func.getJSONArray("func_value_field").toString();
                poition=i;
                ShuaXin(func_method,func_method_url,func_value_field);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a button's action request; on success the server replies with the first page of the
     * list, which replaces the rows shown.
     */
    private void ShuaXin(String func_method,String func_method_url,String func_value_field) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field",func_value_field);
        // The list's current field value goes with the button's own fields, so the server can
        // return the list this tab shows.
        pas.put("param_func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas,getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        // On success the host's three tab flags are set before the list is
                        // replaced, and the server's message is shown as a success toast.
                        if(retvalue.getInt("status")==1) {
                                ((WonderfulActivitiesOrder)tab).tab1handler1b=true;
                                ((WonderfulActivitiesOrder)tab).tab1handler2b=true;
                                ((WonderfulActivitiesOrder)tab).tab1handler3b=true;
                                // The reply is the list's first page, so paging starts again from it.
                                page = 1;
                                squareMore = true;
                                data = retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                // Message 2 rebuilds from the new data and scrolls to the top, so
                                // the changed order shows in its new state.
                                handler.sendEmptyMessage(2);
                                if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"yes");
                                }
                            }else if(retvalue.getInt("status")==0) {
                            // A refused action leaves the list as it is and only shows the
                            // server's message.
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                            }else if(retvalue.getInt("status")==AllSanpDate.ForcedExit) {
                                if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                    BToast.showText(tab,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                                }
                                // For the forced-exit status the message is shown before
                                // ForcedExit handles the reply.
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
     * Handles the return from the payment screens opened with request code 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100&&data != null){
            // A non-empty "data" extra signals a change: page 1 is reloaded into a fresh list and
            // the host's three tab flags are set.
            if (!data.getStringExtra("data").equals("")) {
                page=1;
                AppSpList(page,"2");
                ((WonderfulActivitiesOrder)tab).tab1handler1b=true;
                ((WonderfulActivitiesOrder)tab).tab1handler2b=true;
                ((WonderfulActivitiesOrder)tab).tab1handler3b=true;
            }
        }
    }
    /**
     * No dialog is supplied to the base fragment.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }
    /**
     * Only reads the id of the clicked view; no click is acted on here.
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The host requests a reload by setting tab1handlerb; the fragment acts on it when it is shown
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is cleared before reloading, so each request causes one reload of page 1, even
        // if the fragment is hidden and shown again.
        if (!hidden && ((WonderfulActivitiesOrder)tab).tab1handlerb) {
            ((WonderfulActivitiesOrder)tab).tab1handlerb=false;
            page=1;
            AppSpList(page,"2");
        }
    }
    private boolean isAppMenuShow = false;
}
