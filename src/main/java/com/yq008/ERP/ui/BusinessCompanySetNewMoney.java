/*
 * Shows a company's balance and credit figures above a paged list of balance movements, and lets
 * the user enter a signed amount and an optional date that go back to the calling screen. onCreate
 * binds the refresh widgets and requests page 1 through CompanyList. Its callback stores the rows
 * in hashMaps and balance_list, then posts message 1 (first load), 2 (refresh) or 3 (load more) to
 * handler, which rebuilds contentList and the adapter. intview and the refresh listeners are wired
 * only by message 1, so every later message relies on it. Confirming or leaving always ends the
 * activity with result code 20 and "data"/"time" extras.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.OtherPayments.OtherPaymentsInfor;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CashierInputFilter;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCompanySetNewMoney extends StoreLocationAddEmployeeBase implements View.OnClickListener{
    private LinearLayout back;
    private LinearLayout sure;
    private LinearLayout llone;
    private RadioButton btn3;
    private RadioButton btn4;
    private TextView tvname;
    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private ClearWriteEditText et1;
    private RecyclerView recyclerView;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView one_tv1;
    private TextView title5;
    private LinearLayout lltow;
    /**
     * Stret1 mirrors et1's text through its TextWatcher; Strone_tv1 holds the picked date as epoch
     * milliseconds in text form, and stays empty until a date is chosen.
     */
    private String Stret1="",Strone_tv1="";
    /**
     * Sign of the amount: "1" (btn3) returns it as typed, "0" (btn4) prefixes "-" in onClick.
     */
    private String type="1";
    private LinearLayout content;
    private TextView tvcontent;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Guards paging: cleared when a load-more request starts and set again only by a status-1
     * reply, so load-more cannot overlap and stays off after a status-0 (no more data) reply.
     */
    boolean squareMore=true;
    private int page =1;
    private MyOrderAdapter adapter;
    /**
     * Raw rows of the latest page, parsed from balance_list, so index i in both refers to the same
     * entry; SetData reads both.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Scratch reference reused by SetData for each new list item.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    JSONArray balance_list=new JSONArray();

    /**
     * Built on the activity's thread so list and view updates from the network callback run there;
     * message 1 also sets up views, 2 starts a fresh list, 3 appends.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                intview();
                setRefreshListener();
            }else if (msg.what==2){
                // A refresh starts from a new list, so page 1 replaces everything shown before.
                contentList=new ArrayList<Tab1RecyclerViewData>();
                SetData();
                adapter.replaceData(contentList);
            }else if (msg.what==3){
                SetData();
                adapter.replaceData(contentList);
            }
            // Runs after every message: an empty list shows the content panel, which holds the
            // server's message on page 1, instead of the RecyclerView.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businesscompanysetnewmoney);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        swiperefreshlayout= (SmartRefreshLayout)findViewById(R.id.swiperefreshlayout);
        mrefreshfooter= (MRefreshFooter)findViewById(R.id.mrefreshfooter);
        content= (LinearLayout)findViewById(R.id.content);
        tvcontent= (TextView)findViewById(R.id.tvcontent);
        // "1" marks the first load; the reply then triggers intview through handler message 1.
        CompanyList("1");
    }

    /**
     * 获取余额明细列表
     */
    private void CompanyList(String str) {
        // The request filter values come from static fields in AllSanpDate that the calling screen
        // sets; page picks the slice.
        Map<String, String> pas = initParams("CompanyList");
        pas.put("page", page + "");
        pas.put("company_type", AllSanpDate.BusinessCompanyActivityclient_version_type);
        pas.put("relation_type", AllSanpDate.BusinessCompanyActivityrelation_type);
        pas.put("pay_type", AllSanpDate.BusinessCompanySetNewMoneytype);
        pas.put("company_id", AllSanpDate.BusinessCompanySetCompanyid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.finishRefresh();//关闭刷新
                    swiperefreshlayout.finishLoadMore();//关闭加载
                    // Retstatus decides whether the reply is handled by Retstatustrue instead of
                    // the status checks below.
                    if (Retstatus(jObj)) {//判断状态,看是否执行下一步
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore=true;
                            JSONArray data=retvalue.getJSONArray("data");
                            // Only the first element of data is read; its balance_list holds this
                            // page's rows.
                            balance_list=data.getJSONObject(0).getJSONArray("balance_list");
                            hashMaps = JSON.parseArray(balance_list.toString(), HashMap.class);
                            // The str argument carries the caller's mode through to the matching
                            // handler message.
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                            if (retvalue.getString("msg")!=null){
                                // On the first page the message fills the empty-state text; on
                                // later pages it is only toasted, so the rows already shown stay.
                                if (page==1){
                                    tvcontent.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }
                            }
                            hashMaps = new ArrayList<HashMap>();
                            if (str.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")){
                                handler.sendEmptyMessage(2);
                            }else if (str.equals("3")){
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {//此类手机已登出，请重新登录！
                            if (retvalue.getString("msg")!=null && !retvalue.getString("msg").equals("")){
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    //刷新监听
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public  void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1; mode "2" makes the handler rebuild
                // contentList from scratch.
                page =1;
                CompanyList("2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A second load-more while a request is pending, or after the last page, just
                // closes the footer.
                if (squareMore){
                    squareMore=false;
                    page=page+1;
                    CompanyList("3");
                }else {
                    swiperefreshlayout.finishLoadMore();//设置加载完成了
                }
            }
        });
    }

    /**
     * Appends one list item per row of hashMaps to contentList without clearing it; callers
     * needing a fresh list reset contentList first. Each row must hold every key read here, since
     * toString on a missing key throws.
     */
    private void SetData() {
        for (int i=0;i<hashMaps.size();i++){
            bigItem1 = new Tab1RecyclerViewData();
            // 46 selects this row layout in MyOrderAdapter.
            bigItem1.viewType =46;//这个是用于处理adapter里面的分布
            bigItem1.add_date=hashMaps.get(i).get("add_date").toString();
            bigItem1.company_name=hashMaps.get(i).get("company_name").toString();
            bigItem1.name_1= hashMaps.get(i).get("pay_direction_text").toString();
            bigItem1.name_2= hashMaps.get(i).get("pay_money").toString();
            bigItem1.name_3= hashMaps.get(i).get("balance_money").toString();
            bigItem1.colour= hashMaps.get(i).get("pay_direction").toString();
            bigItem1.menu_icon_label= hashMaps.get(i).get("menu_icon_label").toString();
            try {
                // Detail lines come from balance_list at the same index, which matches hashMaps
                // because both were parsed from one array; a JSON error leaves that item's
                // HashMapsp_list unset but still adds the item.
                bigItem1.HashMapsp_list=JSON.parseArray(balance_list.getJSONObject(i).getJSONObject("mx_info").getJSONArray("list").toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }

    private void intview() {
        title5= (TextView)findViewById(R.id.title5);
        btn3= (RadioButton)findViewById(R.id.btn3);
        btn3.setOnClickListener(this);
        btn4= (RadioButton)findViewById(R.id.btn4);
        btn4.setOnClickListener(this);
        llone= (LinearLayout)findViewById(R.id.llone);
        lltow= (LinearLayout)findViewById(R.id.lltow);
        tv1= (TextView)findViewById(R.id.tv1);
        // For the account-balance mode the date row is shown and clickable and tv1 shows the
        // account balance; otherwise the date row gets no click listener, lltow stays as laid out,
        // and tv1 shows the remaining credit.
        if (AllSanpDate.BusinessCompanySetNewMoneyName.equals("账户余额")){
            llone.setVisibility(View.VISIBLE);
            llone.setOnClickListener(this);
            lltow.setVisibility(View.GONE);
            tv1.setText(getMoneyType(AllSanpDate.BusinessCompanyitem.account_balance));
        }else {
            tv1.setText(getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit_surplus));
        }
        one_tv1= (TextView)findViewById(R.id.one_tv1);
        tvname= (TextView)findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.BusinessCompanySetNewMoneyName);
        title1= (TextView)findViewById(R.id.title1);
        title1.setText(AllSanpDate.BusinessCompanySetNewMoneyTitle1);
        title2= (TextView)findViewById(R.id.title2);
        title2.setText(AllSanpDate.BusinessCompanySetNewMoneyTitle2);
        title3= (TextView)findViewById(R.id.title3);
        title3.setText(AllSanpDate.BusinessCompanySetNewMoneyTitle3);
        title4= (TextView)findViewById(R.id.title4);
        title4.setText(AllSanpDate.BusinessCompanySetNewMoneyTitle4);
        back= (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        sure= (LinearLayout)findViewById(R.id.sure);
        sure.setOnClickListener(this);
        recyclerView= (RecyclerView)findViewById(R.id.recyclerView);
        tv2= (TextView)findViewById(R.id.tv2);
        tv3= (TextView)findViewById(R.id.tv3);
        tv2.setText( getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit));
        tv3.setText(getMoneyType(AllSanpDate.BusinessCompanyitem.credit_limit_use));
        et1= (ClearWriteEditText)findViewById(R.id.et1);
        et1.setHint(AllSanpDate.BusinessCompanySetNewMoneyTitle5);
        // CashierInputFilter limits what can be typed as an amount.
        InputFilter[] filters={new CashierInputFilter()};
        et1.setFilters(filters);
        OnEditorActionListener(et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Stret1= s.toString();
            }
        });
        LinearLayoutManager linearLayoutManager2 =new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // Builds the items from the first reply before the adapter is created, so the first page
        // appears right away.
        SetData();
        adapter=new MyOrderAdapter(act,recyclerView,getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemDetailsClickListener(new MyOrderAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int i) {
                // The clicked item is handed over through a static field.
                AllSanpDate.OtherPaymentsInforiten=contentList.get(i);
                Intent intent=new Intent(act,OtherPaymentsInfor.class);
                intent.putExtra("type","1");
                intent.putExtra("name","账单详情");
                // The detail screen's reply arrives with request code 4, which onActivityResult
                // does not act on.
                startActivityForResult(intent,4);
            }
        });
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                one_tv1.setText(PublicMethod.getTime(date));
                try {
                    String src_dateStr=PublicMethod.getTime(date);
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Reparsing the shown text with "yyyy-MM-dd" drops any time of day, so the
                    // stored value is local midnight of the picked day; if parsing fails,
                    // Strone_tv1 keeps its previous value.
                    calendar.setTime(sdf.parse(src_dateStr));
                    long timeInMillis = calendar.getTimeInMillis();
                    Strone_tv1=String.valueOf(timeInMillis) ;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Date picker created in intview and opened from the llone row.
     */
    TimePickerView pvTime;
    /**
     * 获取屏幕宽度
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("","");
            return true;
        }
        return false;
    }

    /**
     * 返回键/关闭
     */
    private void back(String str,String time) {
        SystemUtil.getInstance().hideSoftInput(act, et1);
        Intent data = new Intent();
        data.putExtra("data",str);
        data.putExtra("time",time);
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils.isFastDoubleClick drops repeated taps on the same view, so each
                // action runs once per burst.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("","");
                }
                break;
            case R.id.llone:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    pvTime.show();
                }
                break;
            case R.id.sure:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // An empty amount is refused with the hint text as a toast; for example "50"
                    // with btn4 selected returns "-50", along with Strone_tv1 or an empty time.
                    if (!Stret1.equals("")){
                        if (type.equals("1")){
                            back(Stret1,Strone_tv1);
                        }else {
                            back("-"+Stret1,Strone_tv1);
                        }
                    }else {
                        BToast.showText(act, AllSanpDate.BusinessCompanySetNewMoneyTitle5, AllSanpDate.BToastTime,"no");
                    }
                }
                break;
            case R.id.btn3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    type="1";
                    // title5 shows the sign that will be applied on confirm.
                    title5.setText("( + )");
                }
                break;
            case R.id.btn4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    type="0";
                    title5.setText("( - )");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to request code 100 with a non-empty "data" are forwarded, again with
        // result 20, and the activity then finishes.
        if (requestCode==100 && data!=null){
            if (!data.getStringExtra("data").equals("")){
                Intent intent = new Intent();
                intent.putExtra("data", data.getStringExtra("data").toString() );
                setResult(20, intent);
                finish();
            }
        }
    }
}
