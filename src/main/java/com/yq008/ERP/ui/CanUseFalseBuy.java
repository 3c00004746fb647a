/*
 * Shows the details and price plans of one chargeable function and lets the user pay for it or, in
 * manual mode, assign it to a platform company. onCreate fetches the function with the ChargeShow
 * request. The success callback fills the two map lists and posts a message, and the handler then
 * runs initView to bind views, fill text and build one ViewPager page with a dot per plan.
 * Choosing a page updates the shared plan id, price and pay list in AllSanpDate. The bottom button
 * then opens PayShow or sends AppFunctionChargeCompanySet, using the company, date, remark and
 * amount gathered from the child screens and input field.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.CalendarView_A.CalenDarViewPopu;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CanUseFalseBuyViewPageAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CanUseFalseBuy extends AbActivity1SetConfigUrl implements View.OnClickListener {
    LinearLayout back;
    private TextView tv3;
    private TextView tv1;
    private TextView tv2;
    private TextView tvmoneny;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private RelativeLayout rl_dots;
    private ImageView mLight_dots;
    private ViewPager viewPager;
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    LinearLayout llone;
    private LinearLayout bottom;
    private ClearWriteEditText et;
    private CanUseFalseBuyViewPageAdapter adapter;
    private List<View> mViewList;
    private LinearLayout mIn_ll;
    private int mDistance;
    /**
     * Function records from the ChargeShow reply; only the first entry is read, for name, remark
     * and valid date.
     */
    List<HashMap> UpDatahashMaps = new ArrayList<>();
    /**
     * One map per price plan, taken from the first function's charge_list; its index matches both
     * the ViewPager page and the dot at the same position.
     */
    List<HashMap> viewpagehashMaps = new ArrayList<>();
    /**
     * The company_valid_date text from the reply, handed to the page adapter; it stays empty when
     * the reply has no such field.
     */
    private String data = "";
    /**
     * Company chosen on the PlatCompany screen (request 200); sent as company_id on submit.
     */
    private String company_id = "";
    /**
     * Value that PublicMethod.getTime2 makes from the picked date; stays empty until a date is
     * chosen.
     */
    private String valid_time = "";
    private String remark = "";
    /**
     * Sent back as the "data" result extra; it stays empty unless the submit request succeeds.
     */
    private String str = "";
    /**
     * Mirrors the amount field on every edit, so submit sends whatever text is there, empty
     * included.
     */
    private String pay_money = "";
    /**
     * Last known keyboard state, true meaning hidden; it lets the layout listener change the
     * bottom bar only when the state flips.
     */
    Boolean isHide = true;
    private CalenDarViewPopu popu;
    /**
     * Date last shown or picked in the calendar popup, kept so the next popup opens on it.
     */
    private int year = 0;
    private int mouth = 0;
    private int day = 0;
    /**
     * Raw charge_list array, kept so the pay_list of the selected plan can be read by page
     * position.
     */
    JSONArray charge_list = new JSONArray();
    /**
     * Message 1 runs initView on this handler's looper, so the views are built through the message
     * queue once the reply's lists are in place.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                initView() ;
            }
            super.handleMessage(msg);
        }

        ;

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.canusefalsebuy);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        llone = (LinearLayout) findViewById(R.id.llone);
        tvmoneny=(TextView)findViewById(R.id.tvmoneny);
        // Clears any pay list left over from an earlier visit before a plan is selected here.
        AllSanpDate.CanUseFalseBuyhashMaps = new ArrayList<>() ;
        // Type "2" is manual assignment to a platform user: the extra input rows are shown and the
        // price label is hidden.
        if (AllSanpDate.ChargingModuleActivityType.equals("2")) {
            tv3.setText("手动添加平台用户功能");
            llone.setVisibility(View.VISIBLE);
            tvmoneny.setVisibility(View.GONE);
        }
        ChargeShow();
    }

    //接口ChargeShow
    private void ChargeShow() {
        Map<String, String> pas = initParams("ChargeShow");
        // Asks the server only for the function whose id the previous screen stored in
        // AllSanpDate.
        pas.put("func_id", AllSanpDate.CanUseFalseActivityid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the reply goes to Retstatustrue and no views are
                    // built.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray jsondata = retvalue.getJSONArray("data");
                            UpDatahashMaps = JSON.parseArray(jsondata.toString(), HashMap.class);
                            // Plans come only from the first data entry, so the reply must hold at
                            // least one entry when status is 1.
                            charge_list = jsondata.getJSONObject(0).getJSONArray("charge_list");
                            viewpagehashMaps = JSON.parseArray(charge_list.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 still builds the screen, but with empty lists, so the pager
                            // is skipped and its dots are hidden.
                            UpDatahashMaps = new ArrayList<>();
                            viewpagehashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * Runs only after ChargeShow gets status 1 or 0; setdata must run before intviewPager because
     * the adapter receives the valid date that setdata reads.
     */
    private void initView() {
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl1.setOnClickListener(this);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl2.setOnClickListener(this);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl3.setOnClickListener(this);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        rl_dots = (RelativeLayout) findViewById(R.id.rl_dots);
        setdata();
        intviewPager();
        et = (ClearWriteEditText) findViewById(R.id.et);
        setEit(et) ;
        et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void afterTextChanged(Editable s) {
                pay_money = s.toString();
            }
        });
        // Registered on every initView call, and each call adds a new listener to the decor view.
        addSoftInputListener();
    }

    private void setEit(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The method returns false so the editor still runs its default handling after
                // the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act,et) ;
                }
                return false;
            }
        });
    }

    /**
     * 监听键盘弹出事件
     */
    private void addSoftInputListener() {
        // Compares the visible window area with the full decor height after each layout pass to
        // tell whether the soft keyboard is up.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHight = (rect.bottom - rect.top);
                        int hight = decorView.getHeight();
                        // The keyboard counts as hidden while more than two thirds of the height
                        // is visible. With a height of 1920 the limit is 1920 / 3 * 2 = 1280 using
                        // integer division, so 1800 visible pixels means hidden and 1000 means
                        // shown.
                        if (displayHight > hight / 3 * 2) {//说明隐藏了控件
                            if (!isHide) {
                                bottom.setVisibility(View.VISIBLE);
                            }
                            isHide = true;
                        } else {//说明显示了控件
                            if (isHide) {
                                bottom.setVisibility(View.GONE);
                            }
                            isHide = false;
                        }
                    }
                });
    }

    private void setdata() {
        // Reads only the first function record and leaves each view or field unchanged when its
        // key is absent.
        if (UpDatahashMaps.size() > 0) {
            if (UpDatahashMaps.get(0).get("func_name") != null) {
                tv1.setText(UpDatahashMaps.get(0).get("func_name").toString());
            }
            if (UpDatahashMaps.get(0).get("func_remark") != null) {
                tv2.setText(UpDatahashMaps.get(0).get("func_remark").toString());
            }
            if (UpDatahashMaps.get(0).get("company_valid_date") != null) {
                data = UpDatahashMaps.get(0).get("company_valid_date").toString();
            }
        }
    }

    /**
     * With no plans the dot row is hidden and no adapter is set, so the pager stays empty.
     */
    private void intviewPager() {
        if (viewpagehashMaps.size() > 0) {
            mViewList = new ArrayList<>();
            getLayoutInflater();
            LayoutInflater lf = LayoutInflater.from(act);
            mIn_ll = (LinearLayout) findViewById(R.id.in_ll);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 40 pixel right margin spaces the dots; the same params object is shared by every
            // dot.
            layoutParams.setMargins(0, 0, 40, 0);
            for (int i = 0; i < viewpagehashMaps.size(); i++) {
                View view1 = lf.inflate(R.layout.tab1vipageitem, null);
                ScreenAdapterTools.getInstance().loadView(view1);
                mViewList.add(view1);
                ImageView mOne_dot = new ImageView(act);
                // The first dot starts lit because the pager opens on page 0.
                if (i == 0) {
                    mOne_dot.setImageResource(R.drawable.light_dot);
                    mIn_ll.addView(mOne_dot, layoutParams);
                } else {
                    mOne_dot.setImageResource(R.drawable.gray_dot);
                    mIn_ll.addView(mOne_dot, layoutParams);
                }
            }
            adapter = new CanUseFalseBuyViewPageAdapter(act, mViewList, viewpagehashMaps, data);
            viewPager.setAdapter(adapter);
            // Until the user swipes, the first plan is the selected one, so its id, price and pay
            // list are stored up front for PayShow and the submit request.
            AllSanpDate.PayShowId = viewpagehashMaps.get(0).get("id").toString();
            AllSanpDate.PayShowMoney = viewpagehashMaps.get(0).get("charge").toString();
            try {
                AllSanpDate.CanUseFalseBuyhashMaps=JSON.parseArray(charge_list.getJSONObject(0).getJSONArray("pay_list").toString(),HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page listener is added only when there is something to swipe to; with one plan
            // the values set above never change.
            if (viewpagehashMaps.size() > 1) {
                moveDots();
            }
            tvmoneny.setText(viewpagehashMaps.get(0).get("charge").toString());
        } else {
            rl_dots.setVisibility(View.GONE);
        }


    }

    private void moveDots() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setmIn_ll(position);
                try {
                    AllSanpDate.CanUseFalseBuyhashMaps=JSON.parseArray(charge_list.getJSONObject(position).getJSONArray("pay_list").toString(),HashMap.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllSanpDate.PayShowId = viewpagehashMaps.get(position).get("id").toString();
                AllSanpDate.PayShowMoney = viewpagehashMaps.get(position).get("charge").toString();
                tvmoneny.setText(viewpagehashMaps.get(position).get("charge").toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setmIn_ll(int position) {
        // Sets every dot gray, then lights only the one at the position, so exactly one dot is lit
        // for any valid page.
        for (int i = 0; i < mIn_ll.getChildCount(); i++) {
            ImageView mOne_dot = (ImageView) mIn_ll.getChildAt(i);
            mOne_dot.setImageResource(R.drawable.gray_dot);
            if (i == position) {
                mOne_dot.setImageResource(R.drawable.light_dot);
            }
        }
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        // Each branch ignores a repeat tap that ButtonUtils.isFastDoubleClick flags as too fast.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    backActivity();
                }
                break;
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Type "2" submits the assignment directly; type "1" opens the payment screen,
                    // which reads the plan values stored in AllSanpDate; any other type does
                    // nothing.
                    if (AllSanpDate.ChargingModuleActivityType.equals("2")) {
                        AppFunctionChargeCompanySet();
                    } else if (AllSanpDate.ChargingModuleActivityType.equals("1")) {
                        openonlyActivity(PayShow.class);
                    }
                }
                break;
            case R.id.rl1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Sets up the shared fields PlatCompany reads, then waits for its result under
                    // request code 200.
                    AllSanpDate.PlatCompanyActivity = "";
                    AllSanpDate.PlatCompanyActivityName = "平台用户";
                    Intent intent = new Intent(act, PlatCompany.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.rl2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The date label is split on '-' into year, month and day, so text such as
                    // 2024-05-17 gives 2024, 5 and 17; with no date yet the system date is used.
                    String data = tv5.getText().toString();
                    if (!data.equals("")) {
                        String[] str = data.split("[-]");
                        year = Integer.parseInt(str[0]);
                        mouth = Integer.parseInt(str[1]);
                        day = Integer.parseInt(str[2]);
                    } else {
                        year = Integer.parseInt(getSysYear());
                        mouth = Integer.parseInt(getSysMonth());
                        day = Integer.parseInt(getSysday());
                    }
                    // The popup is 80 percent of the screen width, for example 1080 / 10 * 8 = 864
                    // pixels, and its upper bound is the same day ten years after the start date.
                    popu = new CalenDarViewPopu(act, getWindowsWidth() / 10 * 8, year, mouth, day, "有效期至", "1", year + 10, mouth, day);
                    popu.setFocusable(true);
                    popu.setTouchable(true);
                    popu.setOutsideTouchable(true);
                    popu.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    popu.setOnPopupWindowClickListener(new CalenDarViewPopu.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(String data, int Myear, int Mmouth, int Mday) {
                            tv5.setText(data);
                            // Shows the picked date and stores the converted value for submit; the
                            // picked parts are kept so the popup reopens on them.
                            valid_time = PublicMethod.getTime2(data);
                            year = Myear;
                            mouth = Mmouth;
                            day = Mday;
                        }
                    });
                }
                break;
            case R.id.rl3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Passes the current remark to the remark screen through AllSanpDate and waits
                    // for request code 100.
                    AllSanpDate.OrderRemarkremark = remark;
                    AllSanpDate.OrderRemarkActivity = "Order";
                    AllSanpDate.OrderRemarkActivityName = "备注信息";
                    Intent intent = new Intent(act, OrderRemark.class);
                    startActivityForResult(intent, 100);
                }
                break;
        }

    }

    private void AppFunctionChargeCompanySet() {
        Map<String, String> pas = initParams("AppFunctionChargeCompanySet");
        pas.put("func_id", AllSanpDate.CanUseFalseActivityid);
        // charge_id is the plan on the page the user selected, and the other values come from the
        // child screens and the amount field.
        pas.put("charge_id", AllSanpDate.PayShowId);
        pas.put("company_id", company_id);
        pas.put("valid_time", valid_time);
        pas.put("remark", remark);
        pas.put("pay_money", pay_money);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // A non-empty str marks success in the "data" extra that backActivity
                            // returns with result code 20.
                            str = "str";
                            backActivity();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

    private void backActivity() {
        // Every exit path, back button, back key or successful submit, returns result code 20, so
        // the caller reads success only from the "data" extra.
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean Back = false;
        switch (keyCode) {
            // The back key is consumed and closes through backActivity so the result is always
            // set; other keys return false without calling the superclass.
            case KeyEvent.KEYCODE_BACK:
                backActivity();
                Back = true;
                break;

            default:
                break;

        }
        return Back;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when the Intent carries a non-empty "data" extra; the remark text
        // itself is read back from AllSanpDate.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                remark = AllSanpDate.OrderRemarkremark;
                tv6.setText(remark);
            }
        } else if (requestCode == 200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                // "data" holds the company id that is sent on submit, and "data2" holds the text
                // shown in tv4.
                company_id = data.getStringExtra("data").toString();
                tv4.setText(data.getStringExtra("data2").toString());
            }
        }
    }

    /**
     * 获得屏幕宽度
     */
    public int getWindowsWidth() {
        // Width in pixels of the default display, used to size the calendar popup.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
