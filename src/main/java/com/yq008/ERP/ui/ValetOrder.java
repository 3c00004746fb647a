/*
 * Shows a valet order screen with a RecyclerView of order rows, quantity and price controls on
 * each row, a text field, and a bottom bar that hides while the soft keyboard is open. onCreate
 * binds the back button and then calls intview. intview seeds the shared Listone list with a
 * company header and one item, wires the views and adapter callbacks, and installs the keyboard
 * watcher. Header taps and the back key lead to the company, address and list screens through
 * openActivityandfinish, and ButtonUtils filters fast repeated header taps.
 */
package com.yq008.ERP.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.StoreLocationAddEmployeeData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.ValetOrderAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValetOrder extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv_money;
    private TextView tv_num;
    private  LinearLayout ll_tv1,ll_tv2,ll_tv5,ll_tv6;
    private TextView tv_sure;
    private RecyclerView recyclerView;
    private ValetOrderAdapter adapter;

    private BottomListview popuwindow;

    private ClearWriteEditText et1;
    /**
     * Latest text of et1, kept current by the TextWatcher that intview attaches.
     */
    private String stret1="";
    /**
     * Last keyboard state seen by the layout listener: true means the keyboard is hidden and
     * ll_bottom is shown. Keeping it lets visibility change only on a transition.
     */
    Boolean isHide = true;

    private LinearLayout ll_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valetorder);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();
    }
    List<HashMap> hashMaps=null;
    private void getspInfoList() {
        Map<String, String> params = initParams("ErpSpList");
        params.put("erp_spid", AllSanpDate.CommodityDetailssp_id);

        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                        if (Retstatus(jObj)) {
                            Retstatustrue(jObj);
                        } else {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1) {
                                JSONArray data = retvalue.getJSONArray("data");
                                hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                handler1.sendEmptyMessage(1);

                            } else if (retvalue.getInt("status") == 0) {
                                if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                handler1.sendEmptyMessage(1);
                            } else {
                                if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals(""))
                                 BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Rows given to ValetOrderAdapter: entries with viewType 0 are the company header and entries
     * with viewType 1 are items.
     */
    private final List<StoreLocationAddEmployeeData> Listone=new ArrayList<>();
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the rows and binds the whole screen in one pass. Each call appends one more item and
     * one more header to Listone and attaches a fresh adapter.
     */
    private void intview() {

        // The item is added first, so its position is Listone.size()+1 counted before the header
        // exists. On an empty list it gets 1, then the header inserted at index 0 takes position
        // 0, giving [header, item].
        StoreLocationAddEmployeeData bigItem = new StoreLocationAddEmployeeData();
        bigItem.user_name="感冒灵";
        bigItem.viewType=1;
        bigItem.position=Listone.size()+1;
        Listone.add(bigItem);

        StoreLocationAddEmployeeData bigItem2 = new StoreLocationAddEmployeeData();
        bigItem2.user_name = Company.company_name;
        bigItem2.viewType=0;
        bigItem2.position=0;
        Listone.add(0, bigItem2);


        tv1= (TextView) findViewById(R.id.tv1);
        tv2= (TextView) findViewById(R.id.tv2);
        tv3= (TextView) findViewById(R.id.tv3);
        tv4= (TextView) findViewById(R.id.tv4);
        tv5= (TextView) findViewById(R.id.tv5);
        tv6= (TextView) findViewById(R.id.tv6);
        tv_money= (TextView) findViewById(R.id.tv_money);
        tv_num= (TextView) findViewById(R.id.tv_num);

        tv_sure= (TextView) findViewById(R.id.tv_sure);
         tv_sure.setOnClickListener(this);


        ll_tv1= (LinearLayout) findViewById(R.id.ll_tv1);
        ll_tv2= (LinearLayout) findViewById(R.id.ll_tv2);
        ll_tv5= (LinearLayout) findViewById(R.id.ll_tv5);
        ll_tv6= (LinearLayout) findViewById(R.id.ll_tv6);

        // Taps on these four rows all route to onClick, where only ll_tv1 and ll_tv2 have a case
        // that opens another screen.
        ll_tv1.setOnClickListener(this);
        ll_tv2.setOnClickListener(this);
        ll_tv6.setOnClickListener(this);
        ll_tv5.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // RecyclerView needs a layout manager before it can lay out any rows, so it is set ahead
        // of the adapter.
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new ValetOrderAdapter(act);
        adapter.setData(Listone);
        recyclerView.setAdapter(adapter);

        adapter.SetOnItemNumClickListener(new ValetOrderAdapter.OnItemNumClickListener() {
            @Override
            public void onItemClick(int poition) {

            }
        });

        // A tap on a row's price hands off to openActivityandfinish with ValetOrderPrice; the row
        // position is not passed on.
        adapter.SetOnItemPriceClickListener(new ValetOrderAdapter.OnItemPriceClickListener() {
            @Override
            public void onItemClick(int poition) {
                openActivityandfinish(ValetOrderPrice.class,"ValetOrderPrice");
            }
        });

        adapter.SetOnItemAddClickListener(new ValetOrderAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int poition,TextView TV) {

                // The quantity lives only in the row's TextView. It is parsed, raised by one and
                // written back, so the text must stay a plain integer or parseInt throws
                // NumberFormatException.
                int num = Integer.parseInt(TV.getText().toString());
                num++;
                TV.setText(""+num);
            }
        });
        adapter.SetOnItemLessClickListener(new ValetOrderAdapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int poition,TextView TV) {
                // Lowers the quantity but never below 1. "5" becomes 4, while "2" and "1" both end
                // as "1" because num>1 fails for 1 and for 0.
                int num = Integer.parseInt(TV.getText().toString());
                num--;
                if(num>1) {
                    TV.setText(""+num);
                }else {
                    TV.setText("1");
                }
            }
        });

        et1 =(ClearWriteEditText) findViewById(R.id.et1);
        // ll_bottom must be bound before addSoftInputListener runs, since the layout callback
        // toggles its visibility.
        ll_bottom =(LinearLayout) findViewById(R.id.ll_bottom);
        addSoftInputListener();

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged acts: it copies the full current text into stret1 after
                // each edit.
                stret1=s.toString();
            }
        });

    }

    /**
     * Listens to every global layout pass of the window's decor view. It infers whether the soft
     * keyboard is showing from how much of the window stays visible.
     */
    private void addSoftInputListener() {
        final View decorView = this.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();

                decorView.getWindowVisibleDisplayFrame(rect);

                // Example: with a decor height of 1920 the threshold is 1920/3*2 = 1280. A visible
                // height of 1800 then counts as keyboard hidden and 1000 as shown. Integer
                // division drops the remainder before doubling.
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                // The soft keyboard is treated as hidden while more than two thirds of the window is visible
                if (displayHight > hight / 3 * 2) {
                    // Visibility is changed only when isHide flips, so repeated layout passes in
                    // the same state leave ll_bottom untouched.
                    if (!isHide)
                        ll_bottom.setVisibility(View.VISIBLE);
                    isHide = true;
                } else {
                    if (isHide)
                        ll_bottom.setVisibility(View.GONE);

                    isHide = false;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        }
        return handled;
    }

    /**
     * Shared by the header back button and the hardware back key: both hand off to
     * openActivityandfinish with ValetOrderList.
     */
    private void back() {

        openActivityandfinish(ValetOrderList.class, "ValetOrderList");
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when ButtonUtils.isFastDoubleClick reports a fast repeat for the same
        // view id. Ids with no case fall through and do nothing.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(ValetOrderCompany.class,"ValetOrderCompany");
                }
                break;
            case R.id.ll_tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(ValetOrderAddress.class,"ValetOrderAddress");
                }
                break;

        }
    }
}
