/*
 * Shows one expense report. onCreate copies the request settings from AllSanpDate and posts them
 * once. The reply fills the report id, the status list and five header strings, then posts to
 * handler. Message 0 builds the screen through intview, which ends in setViewData, and message 1
 * only rebinds data through setViewData. Clicking a row or the floating button opens
 * ReimbursementInforEit with request code 100 and the report id as expense_id. Leaving by the back
 * button or back key goes through back(), and the popups and alpha animation use objects created
 * in intview, so they need message 0 handled first.
 */
package com.yq008.ERP.ui.Reimbursement;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.MyPopupWindowList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报销单详情
 */
public class ReimbursementInfor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back,ll_add;
    private RecyclerView recyclerView, recyclerView2;
    /**
     * Rows for the main detail list; getData appends to it and the row click reads each row's id
     * from it by position.
     */
    private List<MallFirstData> list = new ArrayList<>();
    /**
     * Status chips for the top strip, rebuilt from order_status_list on every setViewData call.
     */
    private List<Tab5TopData> TopList = new ArrayList<>();
    private MallFirstData bigItem;
    private Tab5TopData bigItemtop;
    private TabSzsy_TopAdapter topAdapter;
    private ReimbursementAdapter adapter;
    private MyPopupWindowList mPopupWindowList;
    private DragFloatActionButton ll_QuickFunction;
    private AnimUtil animUtil;

    /**
     * Created in intview and reused by every showPop call, so showPop depends on intview having
     * run.
     */
    public PopupWindow mPopupWindow;
    /**
     * Start and end alpha and the duration passed to AnimUtil by toggleBright.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;
    private TextView tv1, tv2, tv3, tv4, tv5;
    /**
     * Header texts taken from the reply's order_status_text, order_xhsn, username, edit_date and
     * count_money; they stay empty when the reply has status 0.
     */
    private String Strtv1 = "", Strtv2 = "", Strtv3 = "", Strtv4 = "", Strtv5 = "";
    /**
     * Report id from the reply, sent as expense_id to the edit screen; empty until a status 1
     * reply arrives.
     */
    private String id = "";
    /**
     * Status entries parsed with fastjson; each map is read for status_name and is_choice, and the
     * list size is passed to the top adapter.
     */
    private List<HashMap> order_status_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reimbursementinfor);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        setStatusBarDarkMode();
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;
        // An empty field value sets resultData to "str", so back() returns a non-empty "data" extra.
        // Otherwise resultData stays "" and the caller gets an empty string.
        if (func_value_field.equals("")) {
            resultData = "str";
        }

        ErpExpenseAddEditDel("0");
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs on that thread:
     * message 0 builds the whole screen, message 1 only rebinds the parsed data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                intview();
            } else if (msg.what == 1) {
                setViewData();
            } else if (msg.what == 3) {

            } else if (msg.what == 4) {

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Request settings copied from AllSanpDate in onCreate; resultData is what back() hands to the
     * caller.
     */
    public String func_method_url = "", func_method = "", func_value_field = "", resultData = "";

    /***
     * 访问网络获取 ErpExpenseAddEditDel
     */
    private void ErpExpenseAddEditDel(final String type) {
        // 参数
        new ConfigUrl(func_method_url);
        // type picks the follow-up on a status 1 reply: "0" builds the views, "1" only rebinds
        // them, and any other value stores the fields without posting a message.
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it and none of the
                    // fields below change.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Only the first element of data is read; an empty array or a missing
                            // key throws JSONException, which is caught below, so the screen is
                            // not built.
                            JSONObject jsonObject = retvalue.getJSONArray("data").getJSONObject(0);
                            id = jsonObject.getString("id");
                            order_status_list = JSON.parseArray(jsonObject.getJSONArray("order_status_list").toString(), HashMap.class);
                            Strtv1 = jsonObject.getString("order_status_text");
                            Strtv2 = jsonObject.getString("order_xhsn");
                            Strtv3 = jsonObject.getString("username");
                            Strtv4 = jsonObject.getString("edit_date");
                            Strtv5 = jsonObject.getString("count_money");

                            if (type.equals("0")) {
                                handler.sendEmptyMessage(0);
                            } else if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 shows the server message if there is one and, for type "0",
                            // still builds the screen with an empty header and an empty status
                            // strip.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            if (type.equals("0")) {
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            // Any other status shows the message and then calls ForcedExit with
                            // the whole reply.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; no message is posted, so on the first load
                    // the views stay unbuilt.
                    e.printStackTrace();
                }
            }
        });
    }

    /*** 返回 */
    public void back() {
        // Result code 20 with extra "data" set to resultData. This is the contract with the screen that
        // opened this one.
        Intent data = new Intent();
        data.putExtra("data", resultData);
        setResult(20, data);
        finish();
    }

    private void intview() {
        // 顶部状态列表
        recyclerView2 = findViewById(R.id.recyclerView2);
        // The strip gets the screen width less 60 and the status count; on a 1080-pixel screen
        // with 4 statuses that is 1020 and 4. TopList is still empty here and is replaced in
        // setViewData.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth() - 60, order_status_list.size());
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        recyclerView2.setAdapter(topAdapter);

        // 动画
        mPopupWindow = new PopupWindow();
        animUtil = new AnimUtil();

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);

        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        ll_QuickFunction = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);

        // getData appends to list, so this adds eleven placeholder rows before the adapter is
        // attached.
        getData();
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ReimbursementAdapter(act);
        adapter.setData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        //条目点击事件
        adapter.SetOnItemClickListener(new ReimbursementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(act, ReimbursementInforEit.class);
                // The clicked row's id goes as "id" and the report id as "expense_id"; the result
                // comes back through onActivityResult with request code 100.
                intent.putExtra("id", list.get(i).id);
                intent.putExtra("expense_id", id);
                startActivityForResult(intent, 100);
            }
        });
        //报销条目点击事件
        adapter.SetOnItemzhangClickListener(new ReimbursementAdapter.OnItemzhangClickListener() {
            @Override
            public void onItemClick(int i, int poition) {
                // Only the second index, poition, is shown in the toast.
                BToast.showText(act, poition + "", AllSanpDate.BToastTime, "no");
            }
        });
        //条目长按事件
        adapter.SetOnItemLongClickListener(new ReimbursementAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                //设置列表内容
                List<String> dataList = new ArrayList<>();
                // The long-press menu has eight identical "功能" entries.
                for (int y = 0; y < 8; y++) {
                    dataList.add("功能");
                }
                showPopWindows(view, dataList, i);
            }
        });
        // Binds the parsed reply, replacing the empty TopList given to topAdapter above.
        setViewData();
    }

    private void setViewData() {
        // A fresh list on each call, so repeated refreshes do not duplicate chips.
        TopList = new ArrayList<>();
        for (int i = 0; i < order_status_list.size(); i++) {
            bigItemtop = new Tab5TopData();
            bigItemtop.sort_name = order_status_list.get(i).get("status_name").toString();
            bigItemtop.viewType = 16;
            // A chip is selected only when is_choice equals the string "1"; a missing is_choice
            // throws NullPointerException here, as a missing status_name does at the toString
            // above.
            if (order_status_list.get(i).get("is_choice").equals("1")) {
                bigItemtop.isSelected = true;
            } else {
                bigItemtop.isSelected = false;
            }
            TopList.add(bigItemtop);
        }
        topAdapter.setData(TopList);
        topAdapter.notifyDataSetChanged();

        tv1.setText(Strtv1);
        tv2.setText(Strtv2);
        tv3.setText(Strtv3);
        tv4.setText(Strtv4);
        tv5.setText(Strtv5);
    }

    //条目的功能按钮弹窗
    private void showPopWindows(final View view, List<String> dataList, final int i) {
        //PopupWindow
        if (mPopupWindowList == null) {
            mPopupWindowList = new MyPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();

        //设置条目点击监听
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing any entry hides the popup.
                mPopupWindowList.hide();
            }
        });
    }

    //获取数据
    private void getData() {
        // One row of viewType 3 followed by ten rows of viewType 1, eleven in all; no field other
        // than viewType is set on them.
        bigItem = new MallFirstData();
        bigItem.viewType = 3;
        list.add(bigItem);
        for (int i = 0; i < 10; i++) {
            bigItem = new MallFirstData();
            bigItem.viewType = 1;
            list.add(bigItem);
        }
    }

    /**
     * Shows a confirmation dialog whose positive button is labelled "取消" and negative button "确定";
     * both only dismiss it.
     */
    private void OkAndCanceldialog(String func_value_field) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("是否确认该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        OkAndCanceldialog create = builder.create();
        create.show();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it goes through back() so the caller still receives
        // result code 20; other keys return false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each action runs only when ButtonUtils.isFastDoubleClick, given the view id,
                // returns false.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, ReimbursementInforEit.class);
                    // An empty "id" opens the editor without a row, unlike a row click, which
                    // passes that row's id; both send the report id.
                    intent.putExtra("id", "");
                    intent.putExtra("expense_id", id);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_add: // 弹出右上角操作栏
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // mPopupWindow exists here because this listener is attached in intview only
                    // after the popup is created.
                    showPop(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加号弹出
     */
    private void showPop(View ll) {
        // The content view is inflated anew on each call and passed through ScreenAdapterTools
        // before it is attached.
        final View view = LayoutInflater.from(act).inflate(R.layout.openingorderpopuwindowlist, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Shown below the plus button, shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(ll, -100, 0);// 显示弹窗

        // Every dismissal, including a touch outside the popup, which setOutsideTouchable allows,
        // runs toggleBright.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //切换背景亮度
                toggleBright();
            }
        });

        // These locals shadow the list and adapter fields, so the main list is untouched; the
        // shared bigItem field is still overwritten.
        List<MallFirstData> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            bigItem = new MallFirstData();
            bigItem.viewType = 2;
            list.add(bigItem);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        ReimbursementAdapter adapter = new ReimbursementAdapter(act);
        adapter.setData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Tapping any of the three rows closes the popup.
        adapter.SetOnItemClickListener(new ReimbursementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Direction of the next alpha animation, flipped when each animation ends; bgAlpha holds the
     * current value.
     */
    private boolean bright = false;
    private float bgAlpha = 1f;

    /**
     * 用动画切换背景透明度
     */
    private void toggleBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // With bright true the value follows progress from 0.7 to 1; otherwise it is
                // mirrored as 1.7 minus progress, falling from 1 to 0.7. At progress 0.8 that
                // gives 0.8 or 0.9.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) { //判断请求码是100，数据不为空
            if (data != null && !data.getStringExtra("data").equals("")) {

            }
        }
    }

    /*** 获取屏幕宽 * @return 屏幕宽 */
    public int getWindowsWidth() {
        // Width of the default display in pixels, used to size the status strip.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
