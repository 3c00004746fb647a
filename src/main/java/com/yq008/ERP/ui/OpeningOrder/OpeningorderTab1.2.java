package com.yq008.ERP.ui.OpeningOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CustomerListEffective;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ErpKsSpBuyList;
import com.yq008.ERP.ui.ModifyInformationUsage3;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPList;
import com.yq008.ERP.ui.SpClassification;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.view.PlanetViewGroup;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order-entry fragment of the Openingorder activity; it assumes the hosting activity is always an
 * Openingorder, since every cast of tab to Openingorder would throw ClassCastException otherwise.
 */
public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    public FragmentActivity tab;
    private LinearLayout ll_mx,ll_kfxq, ll_img_history, ll_more_action, ll_bj;
    private TextView tvnum;

    private ImageView img_history;

    private FrameLayout bottom;


    private RecyclerView recyclerView;
    private MyProductAdapter adapter;

    private View v;

    private PlanetViewGroup planet_bottem;

    boolean squareMore = false;
    private void ShowBtoom(boolean show) {
        if (show){
            recyclerView.setVisibility(View.VISIBLE);
            planet_bottem.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            ((Openingorder)tab).isplanet_bottem = false;
            ((Openingorder)tab).ll_QuickFunction.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.GONE);
            planet_bottem.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
            ((Openingorder)tab).ll_QuickFunction.setVisibility(View.GONE);
            ((Openingorder)tab).isplanet_bottem = true;
            // The planet menu is made visible first and expanded 200 ms later; calling Show() at
            // once would act on a view that has not yet been laid out as visible.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    planet_bottem.Show();
                }
            }, 200);

        }
    }

    private void Hideplanet_bottem(){
        // Forcing the state to open makes the following Show() call collapse the menu; the list
        // view comes back only after the 200 ms delay.
        planet_bottem.menuStats = PlanetViewGroup.MenuStats.open;
        planet_bottem.Show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowBtoom(true);
            }
        }, 200);

    }

    TimePickerView pvTime;

    private void Search1(){
        // Without the needed permissions it only asks for them; the scan does not start by itself
        // after the permissions are granted.
        if (lacksPermissions(tab, ((Openingorder)tab).mPermissions)) {
             ((Openingorder)tab).newPermisson();
        } else {
            requestCemera(bottomscan,"one");
            Search = "1";
            SetLocalImg(img_history,"openingordertab1img5");
        }
    }

    private void Search2(){
        // Shared static state is reset before SPList opens because that screen reads these fields
        // instead of intent extras; SPListData.id "-100" is passed through as the screen expects.
        AllSanpDate.SPListsp_query = "";
        AllSanpDate.Openingorderform_source = "2";
        SPListData.clearsort_id();
        AllSanpDate.SPListActivity = "Openingorder";
        SPListData.id = "-100";
        AllSanpDate.OpeningorderFenleiList.clear();
        AllSanpDate.SavelistData.clear();
        Intent intent = new Intent(tab, SPList.class);
        // Request code 400 is shared with the category search, so the result handler cannot tell
        // which of the two screens returned.
        startActivityForResult(intent, 400);
        Search = "2";
        SetLocalImg(img_history,"openingordertab1img4");
    }

    private void Search3(){
        AllSanpDate.SPListsp_query = "";
        AllSanpDate.Openingorderform_source = "2";
        AllSanpDate.OpeningorderFenleiList.clear();
        AllSanpDate.SpClassificationActivity = "Openingorder";
        AllSanpDate.SpClassificationsort_up_id = "0";
        AllSanpDate.SavelistData.clear();
        Intent intent = new Intent(tab, SpClassification.class);
        startActivityForResult(intent, 400);
        Search = "3";
        SetLocalImg(img_history,"openingordertab1img3");
    }

    private void Search4(){
        // The hint is stored in the shared AllSanpDate field as well as passed as an extra, so
        // both copies always hold the same text.
        AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
        Intent intent = new Intent(tab, ModifyInformationUsage3.class);
        intent.putExtra("text", "");
        intent.putExtra("hint", AllSanpDate.CaptureActivityStr);
        intent.putExtra("InputType", "TEXT");
        startActivityForResult(intent, 500);
        Search = "4";
        SetLocalImg(img_history,"openingordertab1img2");
    }
    private void Search5(){
        AllSanpDate.ErpKsSpBuyListform_source = "2";
        // The purchase-history screen reads the customer id from its own static field, so it has
        // to be copied in before the activity starts.
        AllSanpDate.ErpKsSpBuyListerp_ksid = AllSanpDate.Openingordererp_ksid;
        AllSanpDate.ErpKsSpBuyListData.clear();
        Intent intent = new Intent(tab, ErpKsSpBuyList.class);
        startActivityForResult(intent, 700);
        Search = "5";
        SetLocalImg(img_history,"openingordertab1img1");
    }

    /**
     * The drawable is resolved by name through reflection; an unknown name throws, the exception
     * is swallowed, and the image stays as it was.
     */
    private void SetLocalImg(ImageView img, String str){
        try {
            Field field = R.drawable.class.getField(str);
            // The field is static, so the argument passed to getInt is ignored.
            int res_ID = field.getInt(field.getName());
            img.setImageResource(res_ID);

        } catch (Exception e) {
        }
    }
    private void SetTopData(){
        tvnum.setText(count_sp);
        SetData(contentList, hashMapssp_list,"1");
    }


    private String modifyorder_sp_id = "";
    private void intview() {
        tvnum = (TextView)v.findViewById(R.id.tvnum);
        img_history = (ImageView)v.findViewById(R.id.img_history);

        bottom = (FrameLayout)v.findViewById(R.id.bottom);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        ll_mx = (LinearLayout) v.findViewById(R.id.ll_mx);
        ll_kfxq = (LinearLayout) v.findViewById(R.id.ll_kfxq);
        ll_img_history = (LinearLayout) v.findViewById(R.id.ll_img_history);
        ll_more_action = (LinearLayout) v.findViewById(R.id.ll_more_action);
        ll_mx.setOnClickListener(this);
        ll_kfxq.setOnClickListener(this);

        ll_bj = (LinearLayout)v.findViewById(R.id.ll_bj);
        ll_bj.setVisibility(View.VISIBLE);
        ll_bj.setOnClickListener(this);

        // Type "1" sets up quotation naming plus a date picker that updates the order's
        // valid_date; type "0" uses sales-order naming with no picker; any other value keeps the
        // quotation defaults set in the field declarations.
        if(AllSanpDate.OpeningorderListActivityType.equals("1")){
            sheetName = "示例ERP报价单";
            sheetName1 = "(报价单)";
            sheetName2 = "请确认是否生成报价单";
            pvTime = new TimePickerView(tab, TimePickerView.Type.YEAR_MONTH_DAY);
            pvTime.setTime(new Date());
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The value "-1" tells ErpSalesOrderAddEdit that this is an order-level field
                    // edit rather than a change to one product line.
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit(PublicMethodTab.getTime2(date), 2,"valid_date");
                }
            });
        }else if(AllSanpDate.OpeningorderListActivityType.equals("0")){
            sheetName = "示例ERP销售单";
            sheetName1 = "(销售单)";
            sheetName2 = "请确认是否生成销售单";
        }

        // Modes 0 and -1 show the history and more-action buttons; modes 1 and 2 hide them and
        // also remove their listeners so the invisible views take no taps; other values leave the
        // layout defaults in place.
        if(AllSanpDate.Openingorderintimg == 0||AllSanpDate.Openingorderintimg == -1) {
            ll_img_history.setOnClickListener(this);
            ll_img_history.setVisibility(View.VISIBLE);
            ll_more_action.setOnClickListener(this);
            ll_more_action.setVisibility(View.VISIBLE);
        }else if(AllSanpDate.Openingorderintimg == 1) {
            ll_img_history.setOnClickListener(null);
            ll_img_history.setVisibility(View.INVISIBLE);
            ll_more_action.setOnClickListener(null);
            ll_more_action.setVisibility(View.INVISIBLE);
        }else if(AllSanpDate.Openingorderintimg == 2) {
            ll_img_history.setOnClickListener(null);
            ll_img_history.setVisibility(View.INVISIBLE);
            ll_more_action.setOnClickListener(null);
            ll_more_action.setVisibility(View.INVISIBLE);
        }


        // Messages 100 and 200 go to the inherited handler, not the one created in ui().
        handler.sendEmptyMessage(100);
        handler.sendEmptyMessage(200);

        //创建--订单id为空
        if (AllSanpDate.Openingordersales_order_id.equals("")) {
            AllSanpDate.CustomerListEffectiveActivity = "Openingorder";
            AllSanpDate.CustomerListform_source = "2";
            AllSanpDate.CustomerListEffectiveActivityType = "3";
            Intent intent = new Intent(tab, CustomerListEffective.class);
            startActivityForResult(intent, 200);
        }
    }

    private void ui(){
        // Message 0 re-shows the list view after 200 ms, the same delay used when closing the
        // planet menu, so the menu animation can finish first.
        AllSanpDate.Openingorderhandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowBtoom(true);
                        }
                    }, 200);
                }

                super.handleMessage(msg);
            }
        };

        planet_bottem = (PlanetViewGroup)v.findViewById(R.id.planet_bottem);
        planet_bottem.setMenuOnClickListener(new PlanetViewGroup.MenuOnClickListener() {
            @Override
            public void menuItem(int pos) {
                // The list view is restored and the shared name list is cleared before the search
                // starts, so results from the previous search do not carry over.
                ShowBtoom(true);
                ((Openingorder)tab).SpNameList.clear();

                // Menu positions 1 to 5 map to scan, product list, category, text search and
                // purchase history; any other position only restores the list view.
                if (pos==1){
                    Search1();
                }else if (pos==2){
                    Search2();
                }else if (pos==3){
                    Search3();
                }else if (pos==4){
                    Search4();
                }else if (pos==5){
                    Search5();
                }

            }
        });
        planet_bottem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hideplanet_bottem();
            }
        });

        // The replacement handler is installed only when the activity already holds a non-null
        // tab1handler; if that field is still null, none of the message codes 0 to 5 below are
        // ever handled.
        if (((Openingorder)tab).tab1handler != null){
            ((Openingorder)tab).tab1handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what==0) {
                        ((Openingorder)tab).SpNameList.clear();
                        setJhysmxEdit(AllSanpDate.OpeningorderStr);
                    } else if(msg.what==1){
                        // Message 1 toggles the order status between "0" and "2"; any other
                        // current status leaves the order unchanged.
                        if (AllSanpDate.OpeningorderStatus.equals("0")){
                            ErpSalesOrderStatusEdit("2");
                        }else if (AllSanpDate.OpeningorderStatus.equals("2")){
                            ErpSalesOrderStatusEdit("0");
                        }
                    }else if(msg.what==2){
                        // Status "9" is the one case where, on success, the activity is closed
                        // through back("str") instead of updating the local status text.
                        ErpSalesOrderStatusEdit("9");
                    }else if(msg.what==3){

                    }else if(msg.what==4){
                        Hideplanet_bottem();
                    }else if(msg.what==5){
                        // Message 5 repeats the scan branch of Search1 but skips the permission
                        // check, so the caller must ensure camera permission is already granted.
                        requestCemera(PublicMethodTab.bottomscan,"one");
                        Search = "1";
                        SetLocalImg(img_history,"openingordertab1img5");
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }


    private void OrderSavePrice(String command_type){
        Map<String, String> params = initParams("OrderSavePrice");
        params.put("order_id", AllSanpDate.Openingordersales_order_id);
        params.put("command_type",command_type);
        params.put("order_xhsn",order_xhsn);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Each callback follows the same pattern: status 1 is success, 0 shows the
                    // message as a failure toast, and any other status shows a non-empty message
                    // and then calls ForcedExit.
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ((Openingorder)tab).backStr = "str";
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // getString throws JSONException when "msg" is missing, so the null
                            // check never fires; a missing key ends up in the catch block instead.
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
    private void ErpSalesOrderStatusEdit(final String order_status){
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceStatusEditName);
        params.put("order_id", AllSanpDate.Openingordersales_order_id);
        params.put("order_xhsn",order_xhsn);
        params.put("order_status", order_status);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            ((Openingorder)tab).backStr = "str";
                            if (order_status.equals("9")){
                                ((Openingorder)tab).back("str");
                            }else {
                                JSONObject data = retvalue.getJSONObject("data");
                                HashMap hashMapsData = toHashMap(data);
                                order_status_text = hashMapsData.get("order_status_text").toString();
                                // Row 48 of the adapter holds the status text; it is updated in
                                // place rather than reloading the whole list.
                                adapter.ModifyOnly(48,"order_status_text", hashMapsData.get("order_status_text").toString());
                                AllSanpDate.OpeningorderStatus = order_status;
                                ((Openingorder)tab).SetTvName(AllSanpDate.OpeningorderStatus);
                                if (order_status.equals("2")){
                                    AllSanpDate.tab02onHint = true;
                                }else if (order_status.equals("0")){
                                    AllSanpDate.tab01onHint = true;
                                }
                            }
                            // Here an empty message gives no toast, while a missing "msg" key
                            // throws and skips the rest of the success handling.
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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


    private void ShowOkAndCanceldialog(final String order_sp_id,final String order_id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("请确认是否删除该商品");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The buttons are swapped: the positive slot is labelled cancel and only dismisses, and
        // the negative slot confirms and runs the delete.
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ErpSalesOrderMxDel(order_id,order_sp_id);
                    }
                });

        builder.create().show();
    }
    private void ErpSalesOrderMxDel(String order_id,String order_sp_id){
        Map<String, String> params = initParams(AllSanpDate.OpeningorderListInterfaceDelName);
        params.put("order_sp_id",order_sp_id);
        params.put("order_id", order_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            HashMap<String, String> hashMapsData = toHashMap(data);
                            JSONArray sp_list = data.getJSONArray("sp_list");
                            List<HashMap> mhashMapssp_list = JSON.parseArray(sp_list.toString(), HashMap.class);
                            // A successful delete returns the whole updated order, and the product
                            // list is rebuilt from it using mode "2".
                            ShowPD(mhashMapssp_list,hashMapsData,"2");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
    private JSONArray ALLdatas = new JSONArray();
    List<HashMap> hashMapsData = new ArrayList<HashMap>();
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * The search mode defaults to "4", the text search, until a menu item sets it.
     */
    private String Search = "4";
    private List<HashMap> hashMapssp_list = new ArrayList<>();
    private String order_status_text = "";
    private String order_xhsn = "";
    private String count_sp = "";
    private String sheetName = "示例ERP报价单";
    private String sheetName1 = "(报价单)";
    private String sheetName2 = "请确认是否生成报价单";
    private void setJhysmxEdit(String sp_query) {
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("hw_id", AllSanpDate.Openingorderhwid);
        // Only the first page of matches is requested; later pages are never fetched here.
        params.put("page", "1");
        params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        params.put("form_source", "2");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // squareMore is set to true on every successful search and nothing
                            // here sets it back to false.
                            squareMore = true;
                            ALLdatas = retvalue.getJSONArray("data");

                            hashMapsData = JSON.parseArray(ALLdatas.toString(), HashMap.class);
                            SetData(((Openingorder)tab).SpNameList, hashMapsData,"2");

                            ShowPopu();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

}
