/*
 * Employee-query settings screen: two text fields feed a query number and name, a checkbox row
 * toggles a quick flag, and four grids offer preset single-choice options. Text watchers and the
 * click handler keep the string fields current, and a tap on the bottom view posts all eight
 * fields as an AppQueryAddEditDel request, then shows the server's message as a toast. A global
 * layout listener hides the bottom view while the soft keyboard shrinks the window. Leaving by the
 * back key or back view finishes with result code 20 and an empty "data" extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询类型设置
 */
public class ERPTySearchTypeSet extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout bottom;
    private LinearLayout ll_CheckBox1;
    private CheckBox Checkbox1;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView recyclerView4;
    private TextView tvID;
    private ClearWriteEditText et1, et2;
    /**
     * Reassigned for each grid, so after intview it holds only the manager given to recyclerView4.
     */
    MyGridLayoutManager gridLayoutManager;
    /**
     * Each list holds the option items of one grid; intview replaces these initial lists with
     * freshly built ones.
     */
    List<CategoriesData> list = new ArrayList<CategoriesData>();
    List<CategoriesData> list2 = new ArrayList<CategoriesData>();
    List<CategoriesData> list3 = new ArrayList<CategoriesData>();
    List<CategoriesData> list4 = new ArrayList<CategoriesData>();
    /**
     * Scratch reference reused while building the lists; a new instance is created before each
     * add, so no two list entries share an object.
     */
    CategoriesData bigItem = new CategoriesData();

    /**
     * Mirrored from et1 and et2 by text watchers; they stay empty strings if the fields are never
     * edited, and that is what the request then sends.
     */
    private String query_no = "";
    private String query_name = "";
    private String func_no = "";
    private String api_method = "";
    /**
     * Flags are sent as the strings "0" or "1"; only is_quick is changed here, by tapping
     * ll_CheckBox1.
     */
    private String is_quick = "0";
    private String is_condition = "0";
    private String is_count = "0";
    private String is_data_mx = "0";

    /**
     * True while the bottom view is treated as shown, false while hidden; the layout listener
     * compares against it so setVisibility runs only when the state flips.
     */
    Boolean isHide = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before intview, because every findViewById there depends on it.
        setContentView(R.layout.erptysearchtypeset);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);

        ll_CheckBox1 = (LinearLayout) findViewById(R.id.ll_CheckBox1);
        ll_CheckBox1.setOnClickListener(this);

        Checkbox1 = (CheckBox) findViewById(R.id.Checkbox1);
        tvID = (TextView) findViewById(R.id.tvID);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);

        setEit(et1);
        setEit(et2);

        // afterTextChanged copies the whole text on every edit, so query_no always matches the
        // field when the request is built.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                query_no = s.toString();
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                query_name = s.toString();
            }
        });
        // Registered after bottom is looked up, since the listener toggles bottom's visibility on
        // the first layout pass.
        addSoftInputListener();
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        list = new ArrayList<CategoriesData>();
        bigItem = new CategoriesData();
        bigItem.sort_name = "36px";
        bigItem.viewType = 3;
        bigItem.id = "1";
        // In every list only the first item starts with isClick true, giving each grid an
        // initially marked option.
        bigItem.isClick = true;
        list.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "40px";
        bigItem.viewType = 3;
        bigItem.id = "2";
        bigItem.isClick = false;
        list.add(bigItem);
        // Two columns for two items, so the pair sits on one row; recyclerView2 and recyclerView3
        // use four columns for their four items.
        gridLayoutManager = new MyGridLayoutManager(act, 2);
        recyclerView1.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
        adapter.setData(list);
        recyclerView1.setAdapter(adapter);
        //item点击回调接口
        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                //设置哪个item被选中
                adapter.setSelectedPosition(i);

            }
        });

        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        list2 = new ArrayList<CategoriesData>();
        bigItem = new CategoriesData();
        bigItem.id = "1";
        bigItem.sort_name = "b1";
        bigItem.viewType = 4;
        bigItem.isClick = true;
        list2.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "b2";
        bigItem.id = "2";
        bigItem.viewType = 4;
        bigItem.isClick = false;
        list2.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "b3";
        bigItem.id = "3";
        bigItem.viewType = 4;
        bigItem.isClick = false;
        list2.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "b4";
        bigItem.id = "4";
        bigItem.viewType = 4;
        bigItem.isClick = false;
        list2.add(bigItem);
        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recyclerView2.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter2 = new szsy_fragment1_Adapter(act);
        adapter2.setData(list2);
        recyclerView2.setAdapter(adapter2);
        //item点击回调接口
        adapter2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                //设置哪个item被选中
                adapter2.setSelectedPosition(i);

            }
        });

        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView3);
        list3 = new ArrayList<CategoriesData>();
        bigItem = new CategoriesData();
        bigItem.id = "1";
        bigItem.sort_name = "b1";
        bigItem.viewType = 4;
        bigItem.isClick = true;
        list3.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "b2";
        bigItem.id = "2";
        bigItem.viewType = 4;
        bigItem.isClick = false;
        list3.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "b3";
        bigItem.id = "3";
        bigItem.viewType = 4;
        bigItem.isClick = false;
        list3.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "b4";
        bigItem.id = "4";
        bigItem.viewType = 4;
        bigItem.isClick = false;
        list3.add(bigItem);
        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recyclerView3.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter3 = new szsy_fragment1_Adapter(act);
        adapter3.setData(list3);
        recyclerView3.setAdapter(adapter3);
        //item点击回调接口
        adapter3.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                //设置哪个item被选中
                adapter3.setSelectedPosition(i);

            }
        });

        recyclerView4 = (RecyclerView) findViewById(R.id.recyclerView4);
        list4 = new ArrayList<CategoriesData>();
        bigItem = new CategoriesData();
        bigItem.sort_name = "1";
        bigItem.viewType = 3;
        bigItem.id = "1";
        bigItem.isClick = true;
        list4.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "2";
        bigItem.viewType = 3;
        bigItem.id = "2";
        bigItem.isClick = false;
        list4.add(bigItem);
        gridLayoutManager = new MyGridLayoutManager(act, 2);
        recyclerView4.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter4 = new szsy_fragment1_Adapter(act);
        adapter4.setData(list4);
        recyclerView4.setAdapter(adapter4);
        //item点击回调接口
        adapter4.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                //设置哪个item被选中
                adapter4.setSelectedPosition(i);

            }
        });
    }

    /*** 判断回车键 ***/
    private void setEit(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action hides the keyboard; both branches return false, so the event
                // is not reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * 点击返回键：带空结果返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled and reported as consumed; any other key returns false
        // without reaching the superclass handler.
        boolean isBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            back("");
        }
        return isBack;
    }

    private void back(String value) {
        Intent data = new Intent();
        data.putExtra("data", value);
        // Result code 20 with the "data" extra; both exits from this screen pass an empty string.
        setResult(20, data);
        finish();
    }

    /**
     * 通用click
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                // Each case first drops a repeated tap on the same view id, so one quick double
                // tap cannot send the request twice.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                AppQueryAddEditDel();
                break;
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
                break;
            case R.id.ll_CheckBox1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Tapping the row toggles the checkbox and keeps is_quick in step: "1" when
                // checked, "0" when not.
                if (Checkbox1.isChecked()) {
                    Checkbox1.setChecked(false);
                    is_quick = "0";
                } else {
                    Checkbox1.setChecked(true);
                    is_quick = "1";
                }
                break;
        }
    }


    /**
     * 监听软键盘弹出，软键盘弹出时隐藏底部按钮
     */
    private void addSoftInputListener() {
        decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    View decorView;
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // Visible height of the window frame, compared with the full decor height below.
            int displayHight = rect.bottom - rect.top;
            int hight = decorView.getHeight();
            // 判断窗口可见区域大小
            if (displayHight > hight / 3 * 2) {
                // 显示底部按钮
                if (!isHide) {
                    bottom.setVisibility(View.VISIBLE);
                }
                isHide = true;
            } else {
                // 隐藏底部按钮
                if (isHide) {
                    bottom.setVisibility(View.GONE);
                }
                isHide = false;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; this screen handles no returned results itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void AppQueryAddEditDel() {
        // Constructed only for its effect on the request URL set-up; the instance is not kept.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        // Parameters are read from the fields at tap time, so the latest text and flag values are
        // sent.
        Map<String, String> pas = initParams("AppQueryAddEditDel");
        pas.put("query_no", query_no);
        pas.put("query_name", query_name);
        pas.put("func_no", func_no);
        pas.put("api_method", api_method);
        pas.put("is_quick", is_quick);
        pas.put("is_condition", is_condition);
        pas.put("is_count", is_count);
        pas.put("is_data_mx", is_data_mx);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // The progress dialog opened by sendJsonObjectPost is closed first, whatever the
                // response says.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                try {
                    // When Retstatus accepts the response, Retstatustrue handles it; otherwise
                    // retvalue.status picks the toast: 1 shows msg with "yes", 0 with "no", any
                    // other value shows it with "no" and then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // A null or empty msg skips the toast but not the status handling.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, "" + retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, "" + retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // 其他状态：提示后强制退出
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, "" + retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
