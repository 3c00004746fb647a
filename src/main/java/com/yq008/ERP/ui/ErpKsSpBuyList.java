/*
 * Shows a paged, searchable product list loaded from the ErpKsSpBuyList request and hands the
 * user's pick back to the calling screen. The pick travels in the shared
 * AllSanpDate.ErpKsSpBuyListData list, and the screen closes with result code 20. Every request
 * goes through ErpUserList, whose mode string chooses a Handler message: 1 binds the views on the
 * first load, 2 replaces the list, and 3 appends the next page. SetData turns the raw rows in
 * hashMaps into Tab1RecyclerViewData items in contentList, and the adapter shares that list. Rows
 * are picked one at a time, or several at once after ll_sure turns on multi-select mode. Rows
 * whose sp_pckc is "0" first go to OpeningorderTab1Pc, and a non-empty answer from that screen
 * ends this one.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.OpeningOrder.OpeningorderTab1Pc;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CustomerAndStaffiInformationAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErpKsSpBuyList extends AbActivity1SetConfigUrl implements View.OnClickListener{

    private LinearLayout back;
    private ClearWriteEditText et;
    private RecyclerView recyclerView;
    private RadioButton btn1;
    private RadioButton btn2;
    private LinearLayout ll_sure;
    private LinearLayout ll_sure2;
    private LinearLayout ll_Settlement;
    private LinearLayout Settlement;
    /**
     * Raw rows of the latest response only; each response replaces it, and SetData copies it into
     * contentList.
     */
    List<HashMap> hashMaps=new ArrayList<>();
    private CustomerAndStaffiInformationAdapter adapter;
    /**
     * Search text sent as query_str; it is updated on every keystroke, so a refresh or next-page
     * load uses whatever is typed even if search was never pressed.
     */
    private String str_query="";
    private String str="";
    /**
     * Accumulates rows across pages; the adapter is handed this same list, so it is cleared and
     * refilled in place and never reassigned.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * True only after a response with status 1; load-more clears it before requesting, and a
     * status 0 response leaves it false, which stops further pages.
     */
    boolean squareMore = false;//是否继续加载
    /**
     * Page sent with the next request; refresh, search and tab switches reset it to 1, and only
     * load-more increments it.
     */
    int page = 1;//加载页数
    private TextView tvmoneynum;
    /**
     * Sent as relation_type ("1" for btn1, "2" for btn2) and copied into each new row's
     * IdentificationName.
     */
    private String is_relation="1";
    /**
     * Multi-select mode flag; SetData copies it into each new row's isshow, so pages loaded later
     * match the current mode.
     */
    private boolean istv_sure=false;
    /**
     * Runs on the main thread after each response, so all view work for a load happens here;
     * message 1 comes first because 2 and 3 use the adapter and views that intview binds.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                intview();
                setRefreshListener();
            }else if (msg.what==2){
                // Mode 2 is a full reload: the shared selection and multi-select mode are dropped
                // and contentList is rebuilt from this response only.
                AllSanpDate.ErpKsSpBuyListData.clear();
                ll_sure2.setVisibility(View.GONE);
                ll_sure.setVisibility(View.VISIBLE);
                Settlement.setVisibility(View.GONE);
                tvmoneynum.setText("0");
                istv_sure=false;
                contentList.clear();
                SetData();
                adapter.setData(contentList);/*数据装配*/
                adapter.notifyDataSetChanged();
            }else if (msg.what==3){
                // Mode 3 appends: SetData adds the new page after the rows already in contentList.
                SetData();
                adapter.setData(contentList);/*数据装配*/
                adapter.notifyDataSetChanged();
            }
            // tv1 shows how many rows are loaded so far, while tv2 holds the server's count; with
            // no rows, the content panel (text in tvcontent) replaces the list.
            tv1.setText(contentList.size()+"");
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
    SwipeRefreshLayout swiperefreshlayout;
    private TextView tvcontent;
    private LinearLayout content;
    private TextView tv1;
    private TextView tv2;
    /**
     * Scratch field reused by SetData for each row it builds.
     */
    Tab1RecyclerViewData bigItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erpksspbuylist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();//屏幕适配
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        content = (LinearLayout) findViewById(R.id.content);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        // First load in mode 1; the remaining views and listeners are bound only when its response
        // arrives.
        ErpUserList("1");
    }
    /**
     * Pull-to-refresh restarts from page 1 and reloads in mode 2; it is wired only after the first
     * response.
     */
    private void setRefreshListener() {
        //为SwipeRefreshLayout设置刷新监听器 通过这个方法可以添加刷新时所需要进行的操作
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AllSanpDate.ErpKsSpBuyListData.clear();
                contentList.clear();
                page=1;
                ErpUserList("2");

            }
        });
    }
    /**
     * Posts one page request built from the current search text, page, relation type and the ids
     * stored in AllSanpDate; str is the mode passed on to the Handler ("1" first load, "2"
     * replace, "3" append).
     */
    private void ErpUserList(final String str){
        Map<String, String> map = initParams("ErpKsSpBuyList");
        map.put("query_str",str_query);
        map.put("page",page+"");
        map.put("relation_type",is_relation);
        map.put("erp_ksid",AllSanpDate.ErpKsSpBuyListerp_ksid);
        map.put("form_source",AllSanpDate.ErpKsSpBuyListform_source);
        sendJsonObjectPost(map, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {
                // response回调的数据
                swiperefreshlayout.setRefreshing(false);//加载完数据设置为不刷新状态，将下拉进度收起来
                try {
                    // When Retstatus reports true, the response goes to Retstatustrue and the list
                    // is left as it was.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject jsonObject= jObj.getJSONObject("retvalue");
                        // Status 1 carries a page of rows and its count; the rows are parsed into
                        // hashMaps before the mode message is posted, so the Handler reads them
                        // from there.
                        if(jsonObject.getInt("status")==1){
                            tv2.setText(jsonObject.getString("count").toString());
                            squareMore = true;
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            String jsonArrayStr= jsonArray.toString();
                            hashMaps =JSON.parseArray(jsonArrayStr,HashMap.class);
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        }else if (jsonObject.getInt("status")==0){
                            squareMore = false;
                            hashMaps= new ArrayList<>();
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            if (!jsonObject.getString("msg").equals("")){
                                tvcontent.setText(jsonObject.getString("msg"));
                            }
                        } else {
                            if (jsonObject.getString("msg")!=null){
                                if (!jsonObject.getString("msg").equals("")){
                                    BToast.showText(act, jsonObject.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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
     * Binds the views and listeners that depend on loaded data; it is called only from message 1.
     */
    private void intview() {

        Settlement = (LinearLayout) findViewById(R.id.Settlement);
        ll_Settlement = (LinearLayout) findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        ll_sure.setVisibility(View.VISIBLE);
        ll_sure.setOnClickListener(this);
        ll_sure2 = (LinearLayout) findViewById(R.id.ll_sure2);
        ll_sure2.setOnClickListener(this);
        tvmoneynum = (TextView) findViewById(R.id.tvmoneynum);
        btn1=(RadioButton)findViewById(R.id.btn1);
        btn2=(RadioButton)findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CustomerAndStaffiInformationAdapter(act);/*数据访配*/
        adapter.setData(contentList);/*数据装配*/
        recyclerView.setAdapter(adapter);
        et=(ClearWriteEditText)findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text; the search itself runs on the keyboard's search action
                // below.
                str_query=s.toString();
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search drops the current selection, restarts from page 1 and reloads in mode 2;
                // returning false leaves the action unmarked as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act,et);
                    //收起键盘
                    AllSanpDate.ErpKsSpBuyListData.clear();
                    contentList.clear();
                    page=1;
                    ErpUserList("2");
                }
                return false;
            }
        });
        adapter.SetOnItemNextClickListener(new CustomerAndStaffiInformationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // isshow is true in multi-select mode. There, a row with sp_pckc "0" opens
                // OpeningorderTab1Pc only while nothing is selected yet; once something is chosen,
                // such a row is refused with a toast.
                if(contentList.get(position).isshow){
                    if(AllSanpDate.ErpKsSpBuyListData.size()==0){
                        if(contentList.get(position).sp_pckc.equals("0")){
                            // The position is kept so onActivityResult can find this row when the
                            // batch screen answers.
                            OpeningorderTab1PcPoition=position;
                            AllSanpDate.OpeningorderTab1PcSpid=contentList.get(position).erp_spid;
                            Intent intent=new Intent(act, OpeningorderTab1Pc.class);
                            startActivityForResult(intent,1200);
                        }else {
                            // setSelectedPosition runs first and ischoose is read after it, so the
                            // add or remove follows the row's new state; picking two rows leaves
                            // tvmoneynum showing 2.
                            adapter.setSelectedPosition(position);
                            if (contentList.get(position).ischoose){
                                AllSanpDate.ErpKsSpBuyListData.add(contentList.get(position));
                                tvmoneynum.setText(""+AllSanpDate.ErpKsSpBuyListData.size());

                            }else {
                                AllSanpDate.ErpKsSpBuyListData.remove(contentList.get(position));
                                tvmoneynum.setText(""+AllSanpDate.ErpKsSpBuyListData.size());
                            }
                        }

                    }else {
                        if(contentList.get(position).sp_pckc.equals("0")){
                            BToast.showText(act, "该商品存在库存批次", AllSanpDate.BToastTime, "no");
                        }else{
                            adapter.setSelectedPosition(position);
                            if (contentList.get(position).ischoose){
                                AllSanpDate.ErpKsSpBuyListData.add(contentList.get(position));
                                tvmoneynum.setText(""+AllSanpDate.ErpKsSpBuyListData.size());
                            }else {
                                AllSanpDate.ErpKsSpBuyListData.remove(contentList.get(position));
                                tvmoneynum.setText(""+AllSanpDate.ErpKsSpBuyListData.size());
                            }
                        }
                    }

                }else {
                    // Outside multi-select, a row with sp_pckc "0" goes to OpeningorderTab1Pc with
                    // request code 1200; any other row becomes the only selection and the screen
                    // closes with "str".
                    if(contentList.get(position).sp_pckc.equals("0")){
                        OpeningorderTab1PcPoition=position;
                        AllSanpDate.OpeningorderTab1PcSpid=contentList.get(position).erp_spid;
                        Intent intent=new Intent(act, OpeningorderTab1Pc.class);
                        startActivityForResult(intent,1200);
                    }else {
                        AllSanpDate.ErpKsSpBuyListData.clear();
                        AllSanpDate.ErpKsSpBuyListData.add(contentList.get(position));
                        back("str");
                    }
                }

            }
        });

        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // squareMore is cleared before the request so repeated scroll callbacks cannot ask
                // for a page twice; the next status 1 response sets it again.
                if (squareMore==true){
                    squareMore=false;
                    page++;
                    ErpUserList("3");
                }
            }
        });
    }
    /**
     * Row last sent to OpeningorderTab1Pc; onActivityResult reads it back.
     */
    private int OpeningorderTab1PcPoition;
    /**
     * Appends one Tab1RecyclerViewData per row in hashMaps to contentList without clearing it;
     * callers that want a fresh list clear contentList first.
     */
    private void SetData() {

        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType=10;
            // New rows start unchosen with quantity "1", shown in the mode held in istv_sure and
            // tagged with the current relation type.
            bigItem.ischoose=false;
            bigItem.isshow=istv_sure;
            bigItem.order_sp_id="";
            bigItem.sp_number="1";
            bigItem.IdentificationName=is_relation;
            // Fields read with a plain toString() have no null fallback, so each row is expected
            // to carry them; only sp_pckc, manufactor and sp_price are optional.
            bigItem.sp_no=hashMaps.get(i).get("sp_no").toString();
            bigItem.sp_pzwh=hashMaps.get(i).get("sp_pzwh").toString();
            bigItem.sp_name=hashMaps.get(i).get("sp_name").toString();
            bigItem.sp_tymc=hashMaps.get(i).get("sp_tymc").toString();
            // sp_pckc becomes "1" when it is absent or when its string form is exactly two
            // characters long, otherwise "0"; only "0" sends a row to OpeningorderTab1Pc.
            if(hashMaps.get(i).get("sp_pckc")!=null){
                if(hashMaps.get(i).get("sp_pckc").toString().length()==2){
                    bigItem.sp_pckc="1";
                }else{
                    bigItem.sp_pckc="0";
                }
            }else {
                bigItem.sp_pckc="1";
            }
            if(hashMaps.get(i).get("manufactor")!=null){
                bigItem.manufactor=hashMaps.get(i).get("manufactor").toString();
            }else {
                bigItem.manufactor="";
            }
            bigItem.sp_unit=hashMaps.get(i).get("sp_unit").toString();
            bigItem.sp_gg=hashMaps.get(i).get("sp_gg").toString();
            // price and amount both start as sp_price, or as empty strings when it is missing.
            if(hashMaps.get(i).get("sp_price")!=null){
                bigItem.price=hashMaps.get(i).get("sp_price").toString();
                bigItem.amount=hashMaps.get(i).get("sp_price").toString();
            }else {
                bigItem.price="";
                bigItem.amount="";
            }
            bigItem.kcsl=hashMaps.get(i).get("kcsl").toString();
            bigItem.erp_spid=hashMaps.get(i).get("erp_spid").toString();

            contentList.add(bigItem);
        }
    }


    /**
     * Only the back key is consumed, and it closes with an empty result; other keys return false.
     */
    @Override   //点击返回按钮
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
        } else {
            res = false;
        }
        return res;
    }
    /**
     * Sets result code 20 with str in the "data" extra and closes; callers pass "str" when
     * AllSanpDate.ErpKsSpBuyListData holds the pick and "" to leave without one.
     */
    private void back(String str){
        Intent data = new Intent();
        data.putExtra("data",str);
        setResult(20,data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Clicks that isFastDoubleClick flags for this id are ignored; each case below
                // uses the same guard.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.btn1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Switching tabs changes relation_type, restarts from page 1 and leaves
                    // multi-select mode; the list itself is replaced when the mode 2 response
                    // arrives.
                    tv2.setText("0");
                    is_relation="1";
                    page=1;
                    ErpUserList("2");
                    Settlement.setVisibility(View.GONE);
                    adapter.Hide();
                    ll_sure2.setVisibility(View.GONE);
                    ll_sure.setVisibility(View.VISIBLE);
                    istv_sure=false;
                    content.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    tv2.setText("0");
                    is_relation="2";
                    page=1;
                    ErpUserList("2");
                    Settlement.setVisibility(View.GONE);
                    adapter.Hide();
                    ll_sure2.setVisibility(View.GONE);
                    ll_sure.setVisibility(View.VISIBLE);
                    istv_sure=false;
                    content.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Enters multi-select mode with an empty selection and a count of 0, and shows
                    // the Settlement bar.
                    if(!istv_sure){
                        adapter.Show();
                        tvmoneynum.setText("0");
                        adapter.setSelectedAll();
                        ll_sure2.setVisibility(View.VISIBLE);
                        AllSanpDate.ErpKsSpBuyListData.clear();
                        ll_sure.setVisibility(View.GONE);
                        istv_sure=true;
                        Settlement.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Confirms the multi-selection only when at least one row is chosen; otherwise
                    // a toast is shown and the screen stays.
                    if(istv_sure){
                        if(AllSanpDate.ErpKsSpBuyListData.size()>0){
                            back("str");
                        }else{
                            BToast.showText(act, "还未选择开单产品", AllSanpDate.BToastTime, "no");
                        }
                    }
                }
                break;
            case R.id.ll_sure2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Leaves multi-select mode and discards what was chosen.
                    if(istv_sure){
                        adapter.Hide();
                        AllSanpDate.ErpKsSpBuyListData.clear();
                        ll_sure2.setVisibility(View.GONE);
                        ll_sure.setVisibility(View.VISIBLE);
                        Settlement.setVisibility(View.GONE);
                        istv_sure=false;
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);//调用父类的方法，必须要调用
        // Request 1200 is the batch screen. A non-empty "data" extra replaces the selection with
        // the row kept in OpeningorderTab1PcPoition, forwards that extra with result code 20 and
        // closes; an empty extra or no data keeps this screen open.
        if (requestCode == 1200){
            if(data!=null){
                if(!data.getStringExtra("data").equals("")){
                    AllSanpDate.ErpKsSpBuyListData.clear();
                    AllSanpDate.ErpKsSpBuyListData.add(contentList.get(OpeningorderTab1PcPoition));
                    Intent i = new Intent();
                    i.putExtra("data",data.getStringExtra("data").toString());
                    setResult(20,i);
                    finish();
                }
            }

        }
    }
}
