/*
 * Shows a popup where the user picks a start time and a quantity for a promotion item. The
 * quantity comes from a four-column grid of presets or from the minus and plus buttons. The end
 * time shown is the start plus the quantity in days, and the total price is recomputed on each
 * change. Initial values are read from static fields of AllSanpDate. On confirm, type "1" only
 * writes the choice back to those statics, an empty id posts an add request, and otherwise an edit
 * request is posted. Every close returns result code 20 with extra "data" set to "str" when
 * something changed and "" when nothing did.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WonderfulActivitiesDrugDelivery2Popu extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * Date-time picker; its range is reset each time tv1 is tapped, and its listener rewrites both
     * start strings and the end label.
     */
    TimePickerView pvTime;

    private RecyclerView recyclerView;
    Tab1TopPopuAdapter adapter;
    /**
     * tvnum shows num, tv1 the start, tv2 the derived end, tvmoney the total; sp_price shows the
     * price followed by "/" and the unit.
     */
    private TextView tv1, tv2, tv, tv_Less, tv_Add, tvnum, tvmoney,sp_price, sp_unit;
    private LinearLayout ll_back, ll_bottomone;
    /**
     * Preset items built once by SetData from the quick-number maps; the adapter is given this
     * same list, and each item's choose flag decides whether a tap selects or clears it.
     */
    private List<SPListData2> listData = new ArrayList<>();
    SPListData2 bigItem;
    /**
     * Quantity that scales the price and is added as whole days to the start to give the end
     * label. It is sent as sp_number on edit or valid_long_time on add, and tv_Less keeps it at 1
     * or more.
     */
    int num = 1;
    /**
     * Start value sent to the server and compared with the stored start to detect a change; every
     * place that sets the start sets it together with valid_data_start.
     */
    private String valid_time_start= "";
    /**
     * Start in yyyy-MM-dd HH:mm:ss form, which mgetUpDay parses; it must keep that form for the
     * end label to be computed.
     */
    private String valid_data_start= "";
    /**
     * Index of the selected preset, or -1 when none is selected.
     */
    int adapterpoition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivitiesdrugdelivery2popu);
        ActivityScreenAdaptation();
        // intview reads the AllSanpDate statics, so they must be filled before this activity
        // starts.
        intview();
    }

    private void intview() {
        sp_unit =  (TextView) findViewById(R.id.sp_unit);
        sp_price =  (TextView) findViewById(R.id.sp_price);
        sp_unit.setText(AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit);
        sp_price.setText(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice+"/"+AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit);
        pvTime = new TimePickerView(this, TimePickerView.Type.ALLdata);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The label and valid_data_start come from the same getTime4 result, and the end
                // is recomputed with the current num so both labels stay consistent.
                tv1.setText(PublicMethod.getTime4(date));
                valid_data_start= PublicMethod.getTime4(date);
                valid_time_start= PublicMethod.getTime(PublicMethod.getTime4(date));
                tv2.setText(mgetUpDay( valid_data_start, num));
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(this);
        tv_Less = (TextView) findViewById(R.id.tv_Less);
        tv_Less.setOnClickListener(this);
        tv_Add = (TextView) findViewById(R.id.tv_Add);
        tv_Add.setOnClickListener(this);
        tvnum = (TextView) findViewById(R.id.tvnum);
        tvnum.setText(AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_number);
        // Parsing throws NumberFormatException if the stored count is not a plain integer; num
        // must be set here before any price or end computation below.
        num = Integer.parseInt(AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_number);
        tvmoney = (TextView) findViewById(R.id.tvmoney);
        // An empty id means a new relation: the start defaults to now plus 30 minutes (30 × 60 ×
        // 1000 = 1,800,000 ms), the end shows start plus one day, and the total is price times the
        // number of goods in the list. Otherwise the stored amount and dates of the existing
        // record are shown as they are.
        if (AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid.equals("")){
            valid_time_start= getTime(getFormatedDateTime(getCurrentTimeMillis() + 30 * 60 * 1000));
            valid_data_start=  getFormatedDateTime(getCurrentTimeMillis() + 30 * 60 * 1000);
            tv1.setText(getFormatedDateTime(getCurrentTimeMillis() + 30 * 60 * 1000));
            tv2.setText(mgetUpDay(getFormatedDateTime(getCurrentTimeMillis() + 30 * 60 * 1000), 1));

            tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, AllSanpDate.WonderfulActivitiesDrugDelivery2list.size()));
        }else {
            tvmoney.setText(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuamount);
            tv1.setText(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_date_start);
            tv2.setText(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_date_end);
            valid_time_start=AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start;
            valid_data_start= AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_date_start;
        }
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        ll_bottomone = (LinearLayout) findViewById(R.id.ll_bottomone);
        ll_bottomone.setOnClickListener(this);
        // SetData must fill listData before the adapter is given the list reference below.
        SetData();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new Tab1TopPopuAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A tap on an already chosen preset clears it and falls back to num 1; a tap on
                // any other preset selects it and takes its intimg as num. Either way the end and
                // total are recomputed. For a new relation the total is price × list size × num,
                // e.g. price 2.5, three goods and num 4 gives 30.00; for an edit it is price ×
                // num.
                if (listData.get(i).choose) {
                    adapterpoition = -1;
                    adapter.setSelectedPositionOne(i);
                    num = 1;
                    tvnum.setText(num + "");
                    tv2.setText(mgetUpDay(valid_data_start , num));
                    if (AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid.equals("")) {
                        tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, AllSanpDate.WonderfulActivitiesDrugDelivery2list.size() * num));
                    }else {
                        tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, num));
                    }

                } else {
                    adapterpoition = i;
                    adapter.setSelectedPosition(i);
                    num = listData.get(i).intimg;
                    tvnum.setText(num + "");
                    tv2.setText(mgetUpDay(valid_data_start , num));
                    if (AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid.equals("")) {
                        tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, AllSanpDate.WonderfulActivitiesDrugDelivery2list.size() * num));
                    }else {
                        tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, num));
                    }
                }
            }
        });
    }
    /**
     * Multiplies the price string by num through mul and formats to two decimals, e.g. "12.5" and
     * 3 gives "37.50"; a price string that is not a number throws NumberFormatException.
     */
    private String getMoney(String money, int num) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        return df.format(mul(Double.parseDouble(money), Double.parseDouble(num + "")));  //返回的是String类型
    }
    /**
     * Building each BigDecimal from Double.toString keeps the short decimal form, so 0.1 × 3 gives
     * 0.3 instead of the 0.30000000000000004 a plain double product gives.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
    /**
     * Forwards the bounds to the picker; onClick passes the current clock fields as the lower
     * bound and ten years ahead as the upper year.
     */
    private void StartTime(int startYear, int endYear, int startMonth, int endMonth, int startday, int starthours, int startminute, int startsecond) {
        pvTime.setRange(startYear, endYear, startMonth, endMonth, startday, starthours, startminute, startsecond);
    }

    /**
     * Turns each quick-number map into a grid item: "name" becomes the label and "name_num" the
     * count later used as num. Both keys must be present, and name_num must parse as an integer.
     */
    private void SetData() {
        for (int i = 0; i < AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit_number_quick.size(); i++) {
            bigItem = new SPListData2();
            bigItem.sp_name = AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit_number_quick.get(i).get("name").toString();
            bigItem.intimg = Integer.parseInt(AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_unit_number_quick.get(i).get("name_num").toString());
            bigItem.viewType = 3;
            bigItem.choose = false;
            listData.add(bigItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back("") so the caller gets an unchanged result; other keys
        // return false without reaching super.
        boolean isexit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            isexit = true;
        }
        return isexit;
    }

    /**
     * Every exit goes through here with result code 20 and extra "data". The slide animation is
     * set right after finish so it applies to this close.
     */
    private void back(String value) {
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                back("");
                break;
            case R.id.tv1:
                // Bounds the picker from the current year, month, day and time up to ten years
                // later and month 12, then opens it at the current time.
                StartTime(Integer.parseInt(getSysYear()), Integer.parseInt(getSysYear()) + 10,
                        Integer.parseInt(getSysMonth()), 12,
                        Integer.parseInt(getSysday()), Integer.parseInt(getSyshours()), Integer.parseInt(getSysminute()), Integer.parseInt(getSyssecond()));
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.setCancelable(true);
                pvTime.show();
                break;
            case R.id.tv:
                back("");
                break;
            case R.id.ll_bottomone:
                // Type "1" sends no request: it compares num and the start with the values stored
                // in AllSanpDate and writes changes back there. If both are equal it returns "".
                // If only the count changed, it stores the count and clears the stored start to
                // "". Any start change stores both. The return skips the add and edit requests
                // below.
                if (AllSanpDate.WonderfulActivitiesDrugDelivery2Poputype.equals("1")){
                    if (AllSanpDate.WonderfulActivitiesOShopCartsp_number.equals(""+num)&& AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start.equals( valid_time_start)){
                        back("");
                    }else if ( !AllSanpDate.WonderfulActivitiesOShopCartsp_number.equals(""+num)&& AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start.equals( valid_time_start)){
                        AllSanpDate.WonderfulActivitiesOShopCartsp_number = ""+num;
                        AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start = "";
                        back("str");
                    }else {
                        AllSanpDate.WonderfulActivitiesOShopCartsp_number = ""+num;
                        AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start = valid_time_start;
                        back("str");
                    }


                    return;
                }
                // For a new relation the ids of all goods in the list are sent together; with an
                // empty list no request is made and the popup stays open.
                if (AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid.equals("")) {
                    List<String> relation_id = new ArrayList<>();
                    if (AllSanpDate.WonderfulActivitiesDrugDelivery2list.size() > 0) {
                        for (int i = 0; i < AllSanpDate.WonderfulActivitiesDrugDelivery2list.size(); i++) {
                            relation_id.add(AllSanpDate.WonderfulActivitiesDrugDelivery2list.get(i).id);
                        }
                        AppMenuShopRelationAdd(listtoJson(relation_id));
                    }
                } else {
                    AppMenuShopRelationEdit();
                }
                break;
            case R.id.tv_Less:
                // The count never drops below 1. Both buttons re-apply setSelectedPositionOne to
                // the remembered preset, the same call used when a chosen preset is tapped again,
                // while adapterpoition keeps its index.
                if (num > 1) {
                    num--;
                    tvnum.setText(num + "");
                    tv2.setText(mgetUpDay(valid_data_start , num));
                    if ( adapterpoition > -1) {
                        adapter.setSelectedPositionOne(adapterpoition);
                    }
                    if (AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid.equals("")) {
                        tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, AllSanpDate.WonderfulActivitiesDrugDelivery2list.size() * num));
                    }else {
                        tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice,  num));
                    }
                }
                break;
            case R.id.tv_Add:
                // No upper limit is applied to the count here.
                num++;
                tvnum.setText(num + "");
                tv2.setText(mgetUpDay(valid_data_start , num));
                if ( adapterpoition > -1) {
                    adapter.setSelectedPositionOne(adapterpoition);
                }
                if (AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid.equals("")) {
                    tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, AllSanpDate.WonderfulActivitiesDrugDelivery2list.size() * num));
                }else {
                    tvmoney.setText(getMoney(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuprice, num));
                }
                break;
        }
    }
//    编辑
    private void AppMenuShopRelationEdit() {
        ConfigUrl config = new ConfigUrl(AppAphUrl.PublicapiURL);
        // Sends the record id and the company-menu id. sp_number and valid_time_start are added
        // only when they differ from the values loaded at start, so an unchanged field is left out
        // of the request.
        Map<String, String> pas=initParams("AppMenuShopRelationEdit");
        pas.put("id", AllSanpDate.WonderfulActivitiesDrugDelivery2Popuid);
        pas.put("app_menu_shop_company_id", AllSanpDate.WonderfulActivitiesDrugDelivery2sort_up_id);

        if (Integer.parseInt(AllSanpDate.WonderfulActivitiesDrugDelivery2Popusp_number) != num) {
            pas.put("sp_number", num + "");
        }
        if (!valid_time_start.equals(AllSanpDate.WonderfulActivitiesDrugDelivery2Popuvalid_time_start)) {
            pas.put("valid_time_start", valid_time_start);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // If Retstatus holds, the response goes to Retstatustrue. Otherwise status 1
                    // shows the message, keeps retvalue in AllSanpDate and closes with "str";
                    // status 0 shows any message and closes with ""; any other status shows it and
                    // calls ForcedExit. A JSONException, such as a missing key, is only printed
                    // and the popup stays open.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {//成功
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            AllSanpDate.WonderfulActivitiesDrugDelivery2Popuretvalue = retvalue;
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {//失败
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            back("");
                        } else {//其它
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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

    /**
     * Parses time as yyyy-MM-dd HH:mm:ss, adds num days and formats the result back in the same
     * pattern. Calendar is lenient by default, so a day past the month's end carries into the next
     * month, e.g. day 30 plus 3 in a 31-day month becomes day 2 of the next.
     */
    public  static String mgetUpDay(String time, int num) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=null;
        Calendar calendar = Calendar.getInstance();
        try {
            date = sdf.parse( time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day =calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day + num);
        return sdf.format(calendar.getTime());
    }
    private void AppMenuShopRelationAdd(String relation_id) {
        ConfigUrl config = new ConfigUrl(AppAphUrl.PublicapiURL);
        // Sends the company, the company-menu id, the start, num as valid_long_time and the JSON
        // list of goods ids.
        Map<String, String> pas=initParams("AppMenuShopRelationAdd");
        pas.put("company_id", Company.company_id);
        pas.put("app_menu_shop_company_id", AllSanpDate.WonderfulActivitiesDrugDelivery2sort_up_id);
        pas.put("valid_time_start", valid_time_start);
        pas.put("valid_long_time", num + "");
        pas.put("relation_id", relation_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Unlike the edit, status 0 here only shows the message and leaves the
                        // popup open for another try; status 1 toasts with the "no" flag and
                        // closes with "str".
                        if (retvalue.getInt("status") == 1) {//成功
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            AllSanpDate.WonderfulActivitiesDrugDelivery2Popuretvalue = retvalue;
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {//失败
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {//其它
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
