package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.onLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开单
 */
public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    private MyProductAdapter adapter;
    public FragmentActivity tab;

    boolean squareMore=false;

    private BottomRecyclerView popuwindow;
    private JSONArray ALLdatas  =new JSONArray();
    List<HashMap> hashMapsData = new ArrayList<>();
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();
    private String remark = "";
    private String business_qq = "";
    private String business_email = "";
    private int OpeningorderTab1PcPoition=0;

    private void ShowPopu() {
        // The selection is reset each time the window opens, so items picked in an earlier session
        // are never resubmitted.
        contentList2.clear();
        popuwindow = new BottomRecyclerView(tab,((Openingorder)tab).SpNameList,"openingorder");
        popuwindow.showAtLocation(tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // An empty stored query shows the search hint. Otherwise the last query is restored with
        // the cursor at its end.
        if(AllSanpDate.OpeningorderStr.equals("")){
            popuwindow.et.setHint("模糊查找：编号/名称/批准文号/条码/助记码");
        }else {
            popuwindow.et.setText(AllSanpDate.OpeningorderStr);
            //设置光标
            popuwindow.et.setSelection(AllSanpDate.OpeningorderStr.length());
        }
        popuwindow.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search clears the shared list and restarts at page 1 before requesting.
                // The query is saved globally so refresh and load more reuse it.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    SystemUtil.getInstance().hideSoftInput(tab, popuwindow.et);
                    ((Openingorder)tab).SpNameList.clear();
                    AllSanpDate.BottomListviewPage=1;
                    AllSanpDate.OpeningorderStr=popuwindow.et.getText().toString();
                    setErpSpList(AllSanpDate.OpeningorderStr,AllSanpDate.BottomListviewPage);
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        popuwindow.ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming requires at least one selected item; otherwise a toast is shown and
                // the window stays open.
                if(contentList2.size()==0){
                    BToast.showText(tab, "请选择开单商品",AllSanpDate.BToastTime,"no");
                }else {
                    popuwindow.dismiss();
                    ErpSalesOrderAddEdit(SetMaps(contentList2),contentList2.size(),"order_id");
                }
            }
        });

        // Item listeners are only attached when the list already has entries at open time.
        if(((Openingorder)tab).SpNameList.size()>0){

            popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
                @Override
                public void onItemClick(int position) {
                    // An sp_pckc of "0" sends the item to the batch selection screen with request
                    // code 1200. The list position and erp_spid are stored first so the result can
                    // be matched back to this item.
                    if(((Openingorder)tab).SpNameList.get(position).sp_pckc.equals("0")){
                        OpeningorderTab1PcPoition=position;
                        AllSanpDate.OpeningorderTab1PcSpid=((Openingorder)tab).SpNameList.get(position).erp_spid;
                        Intent intent= new Intent(tab,OpeningorderTab1Pc.class);
                        startActivityForResult(intent,1200);
                    }else {
                        // A single tap replaces any multi-selection with just this item and
                        // submits at once.
                        contentList2.clear();
                        contentList2.add(((Openingorder)tab).SpNameList.get(position));
                        popuwindow.dismiss();
                        ErpSalesOrderAddEdit(SetMaps(contentList2),contentList2.size(),"order_id");
                    }
                }
            });

            popuwindow.SetOnItemcheckboxClickListener(new BottomRecyclerView.OnItemcheckboxClickListener() {
                @Override
                public void onItemClick(int position) {
                    // While nothing is selected, a batch item opens the batch screen just like a
                    // single tap. Once any item is selected, batch items are refused with a toast,
                    // so a multi-selection only ever holds items without batches.
                    if(contentList2.size()==0){
                        if(((Openingorder)tab).SpNameList.get(position).sp_pckc.equals("0")){
                            OpeningorderTab1PcPoition=position;
                            AllSanpDate.OpeningorderTab1PcSpid=((Openingorder)tab).SpNameList.get(position).erp_spid;
                            Intent intent= new Intent(tab,OpeningorderTab1Pc.class);
                            startActivityForResult(intent,1200);
                        }else {
                            popuwindow.setSelectedPosition(position);
                            // setSelectedPosition is called first so ischoose reflects the toggled
                            // state. The item is then added or removed to match.
                            if(((Openingorder)tab).SpNameList.get(position).ischoose){
                                contentList2.add(((Openingorder)tab).SpNameList.get(position));
                            }else {
                                contentList2.remove(((Openingorder)tab).SpNameList.get(position));
                            }
                        }
                    }else {
                        if(((Openingorder)tab).SpNameList.get(position).sp_pckc.equals("0")){
                            BToast.showText(tab, "该商品存在库存批次",AllSanpDate.BToastTime,"no");
                        }else {
                            popuwindow.setSelectedPosition(position);
                            if(((Openingorder)tab).SpNameList.get(position).ischoose){
                                contentList2.add(((Openingorder)tab).SpNameList.get(position));
                            }else {
                                contentList2.remove(((Openingorder)tab).SpNameList.get(position));
                            }
                        }
                    }
                }
            });
        }

        setRefreshListener();
        setLoadMore();
    }

    /**
     * 开单商品的添加，修改
     */
    private void ErpSalesOrderAddEdit(String sp_list,int num,String field) {
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceAddEditName);
        // An empty sales order id means the order does not exist yet, so the first call sends
        // every header field with the goods list. Once an id exists, each call sends the order id
        // plus only the single field named by field.
        if(AllSanpDate.Openingordersales_order_id.equals("")){
            params.put("order_id", AllSanpDate.Openingordersales_order_id);
            params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
            params.put("ks_no", AllSanpDate.Openingordererp_ks_no);
            params.put("hwid", AllSanpDate.Openingorderhwid);
            params.put("remark", remark);
            params.put("sp_list", sp_list);
        }else {
            // Only the listed field values send data. Any other value sends just the method params
            // with no order fields.
            if (field.equals("order_id")) {
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("sp_list", sp_list);
            }else if(field.equals("erp_ksid")){
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
                params.put("ks_no", AllSanpDate.Openingordererp_ks_no);
            }else if(field.equals("remark")){
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("remark", remark);
            }else if(field.equals("hwid")){
                params.put("order_id", AllSanpDate.Openingordersales_order_id);
                params.put("hwid", AllSanpDate.Openingorderhwid);
            }else
            if(field.equals("bjdang")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                params.put("sp_list", sp_list);
            }else if(field.equals("valid_date")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                // For the value-style fields, sp_list carries the plain value (a date or a user
                // id), not a goods list.
                params.put("valid_date", sp_list);
            }else if(field.equals("business")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                params.put("sales_user_id", sp_list);
            }else if(field.equals("affairs")) {
                params.put("order_id",  AllSanpDate.Openingordersales_order_id);
                params.put("business_user_id", sp_list);
            }
        }
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // The activity values are cleared on every response that reaches status
                        // handling, whatever its status.
                        AllSanpDate.activity_value="";
                        AllSanpDate.activity_value_name="";
                        if(retvalue.getInt("status")==1){
                            AllSanpDate.tab01onHint=true;
                            ((Openingorder)tab).backStr="str";
                            JSONObject data = retvalue.getJSONObject("data");
                            HashMap hashMapsData = toHashMap(data);
                            AllSanpDate.OpeningorderTop = hashMapsData;
                            if(!data.isNull("company_details")) {
                                AllSanpDate.Openingordercompany_details = toHashMap(data.getJSONObject("company_details"));
                            }
                            JSONArray sp_list = data.getJSONArray("sp_list");
                            List<HashMap> mhashMapssp_list = JSON.parseArray(sp_list.toString(), HashMap.class);
                            // num is the number of submitted items: exactly one passes "1" to
                            // ShowPD, and any other count passes "2".
                            if(num==1){
                                ShowPD(mhashMapssp_list,hashMapsData,"1");
                            }else {
                                ShowPD(mhashMapssp_list,hashMapsData,"2");
                            }

                            // A new order refreshes the status, serial number, item count and
                            // amount rows from the response. status text and amount are only
                            // written when present, while order_xhsn and count_sp are assumed
                            // present.
                            if(AllSanpDate.Openingordersales_order_id.equals("")){
                                if(hashMapsData.get("order_status_text")!=null) {
                                    adapter.ModifyOnly(48, "order_status_text", hashMapsData.get("order_status_text").toString());
                                }
                                adapter.ModifyOnly(48, "order_xhsn", hashMapsData.get("order_xhsn").toString());
                                adapter.ModifyOnly(49, "count_sp", hashMapsData.get("count_sp").toString());
                                if(hashMapsData.get("count_money")!=null) {
                                    adapter.ModifyOnly(49, "count_money", hashMapsData.get("count_money").toString());
                                }
                            }else {
                                // For an existing order, only the row tied to the changed field is
                                // updated. hwid and remark take their values from the stored
                                // globals rather than the response.
                                if(field.equals("erp_ksid")){
                                    adapter.ModifyOnly(49, "ks_name", hashMapsData.get("ks_name").toString());
                                }else if(field.equals("hwid")){
                                    adapter.ModifyOnly(50, "hw_name", AllSanpDate.Openingorderhwname);
                                }else if(field.equals("remark")){
                                    adapter.ModifyOnly(50, "remark", AllSanpDate.OrderRemarkremark);
                                }else if(field.equals("valid_date")) {
                                    adapter.ModifyOnly(50, "valid_date", hashMapsData.get("valid_date").toString());
                                }else if(field.equals("order_id")){
                                    if(hashMapsData.get("order_status_text")!=null) {
                                        adapter.ModifyOnly(48, "order_status_text", hashMapsData.get("order_status_text").toString());
                                    }
                                    adapter.ModifyOnly(48, "order_xhsn", hashMapsData.get("order_xhsn").toString());
                                    adapter.ModifyOnly(49, "count_sp", hashMapsData.get("count_sp").toString());
                                    if(hashMapsData.get("count_money")!=null) {
                                        adapter.ModifyOnly(49, "count_money", hashMapsData.get("count_money").toString());
                                    }
                                } else if(field.equals("business")) {
                                    adapter.ModifyOnly(50, "business", hashMapsData.get("sales_user_info").toString());
                                } else if(field.equals("affairs")) {
                                    adapter.ModifyOnly(50, "affairs", hashMapsData.get("business_user_info").toString());
                                    // A missing contact value is stored as an empty string, so
                                    // earlier values never linger.
                                    if(hashMapsData.get("business_qq")!=null) {
                                        business_qq=hashMapsData.get("business_qq").toString();
                                    }else {
                                        business_qq="";
                                    }
                                    if(hashMapsData.get("business_email")!=null) {
                                        business_email=hashMapsData.get("business_email").toString();
                                    }else {
                                        business_email="";
                                    }
                                }


                            }

                        }else if(retvalue.getInt("status")==0){
                            // For status 0, the message is shown only when non-empty.
                            if(!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                            }
                        }else {
                            // Any status other than 0 or 1 shows the message if present, then
                            // forces an exit.
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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

    private void setRefreshListener(){
        popuwindow.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // A refresh discards the accumulated raw items and the shared list, and
                    // reloads page 1 with the current query.
                    ALLdatas = new JSONArray("[]");
                    ((Openingorder)tab).SpNameList.clear();
                    hashMapsData.clear();
                    AllSanpDate.BottomListviewPage=1;
                    setErpSpList(AllSanpDate.OpeningorderStr,AllSanpDate.BottomListviewPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void setLoadMore(){
        popuwindow.recycler.addOnScrollListener(new onLoadMoreListener() {

            @Override
            protected void onLoading(int countItem, int lastItem) {
                // squareMore acts as a one-shot gate. It is cleared before the next page is
                // requested and only set again by a status 1 response. This stops repeated scroll
                // callbacks from firing duplicate page requests, and a failed page stops further
                // loading.
                if (squareMore) {
                    squareMore=false;
                    AllSanpDate.BottomListviewPage++;
                    setErpSpList(AllSanpDate.OpeningorderStr, AllSanpDate.BottomListviewPage);
                }
            }
        });
    }

    /**
     * 商品搜索列表
     */
    private void setErpSpList(String sp_query,int page) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("hw_id", AllSanpDate.Openingorderhwid);
        params.put("page", page+"");
        params.put("form_source", "2");
        params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The refresh spinner is stopped before the status check, so it stops for any
                    // parsed response, including errors.
                    popuwindow.swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            squareMore=true;
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> mhashMapsData = JSON.parseArray(data.toString(), HashMap.class);
                            for(int i=0;i<mhashMapsData.size();i++){
                                // Items are written at an index offset by the size of
                                // hashMapsData. That list is only ever cleared here, never filled,
                                // so the offset stays at whatever it holds.
                                ALLdatas.put(hashMapsData.size() + i,data.get(i));
                            }
                            // Page results are appended to the shared list through SetData. The
                            // list is only cleared by a new search or a refresh.
                            SetData(((Openingorder)tab).SpNameList,mhashMapsData,"2");
                            PopuwindowNotifyDataSetChangedAdapter();
                        }else if(retvalue.getInt("status")==0){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
                        }else {
                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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

    private void PopuwindowNotifyDataSetChangedAdapter() {
        // The adapter update is posted to the UI thread because the view may only be touched
        // there.
        tab.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the popup adapter is not set, the update is skipped.
                if (popuwindow.adapter != null) {
                    popuwindow.adapter.SetData(((Openingorder)tab).SpNameList);
                    popuwindow.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
