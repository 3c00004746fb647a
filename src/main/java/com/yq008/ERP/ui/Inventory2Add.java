/*
 * Lets a user record one stock-count entry and post it to the server, then return to the caller.
 * The entry holds a quantity with an optional piece count; in batch mode it also holds a batch
 * number and production date, plus an optional expiry date, location area and shelf. Typing in the
 * area or shelf field while the soft keyboard is up starts a server search, whose hits fill a
 * shared candidate list; picking a hit writes its name into the field and keeps its id for
 * submission. Quantities come from a PopuNumber keypad whose keys run through ShowTv5Str and
 * OtherShowTv5Str; these edit the active box and recompute the other one through the ratio
 * AllSanpDate.sp_dxbz_num, sharing the static AllSanpDate flags NumInputadapter, IsPositive and
 * ISet1_Inventory2, which Showpopu() resets before each keypad session. Company.is_pch picks which
 * quantity row is shown and which fields submission requires.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CalcUtils;
import com.yq008.ERP.view.FixItemListView;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All clickable views registered in intview share this class as their listener, and onClick
 * dispatches on the view id.
 */
public class Inventory2Add extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    //返回
    private LinearLayout back;
    /**
     * Hidden while the soft keyboard is up and shown again when it closes, driven by
     * addSoftInputListener.
     */
    private TextView sure;//提交
    //库存数量输入框
    private TextView ll_towet1;
    /**
     * ll_one holds the batch-mode inputs and is shown for is_pch "1"; ll_tow holds the plain
     * quantity row and is shown for "0".
     */
    private LinearLayout ll_one,ll_tow;
    private ClearWriteEditText et;//批号输入框
    private TextView et2;//批次模式下的库存数量
    private ClearWriteEditText et3;//输入覆盖时显示的仓位
    private ClearWriteEditText et4;//货架
    private LinearLayout ll_time1;//生产日期选择
    private LinearLayout ll_time2;
    private TextView tv1;
    private TextView tv2;
    private FixItemListView list;
    /**
     * stret follows the batch field through its watcher; stret2 and pcsl_pd_dbz are the quantity
     * and piece count confirmed on the keypad, both trimmed by subZeroAndDot. All three go into
     * the submit request, and stret2 stays "" until the keypad is confirmed.
     */
    private String stret = "", stret2 = "",pcsl_pd_dbz="";
    /**
     * "1" routes the next picked date to tv1 and start_time, "2" to tv2 and end_time; it is set in
     * onClick right after the picker is shown.
     */
    private String pvTimeMark = "";
    /**
     * Production and expiry dates as formatted by PublicMethod.getTime; both stay "" until picked,
     * and only start_time is checked before a batch-mode submit.
     */
    String start_time = "", end_time = "";
    /**
     * Area search text and the id of the picked area. Every edit of et3 clears the id, so typed
     * text that was never matched to a candidate is submitted with an empty erp_qyid.
     */
    String str_query = "";
    String str_queryid = "";

    /**
     * Shelf counterparts of str_query and str_queryid, cleared and filled the same way from et4
     * and the HuojiaList search.
     */
    String str_hj = "";
    String str_hjid = "";
    /**
     * 仓位/货架候选数据
     */
    List<HashMap> ErpBumenquyuDatas = new ArrayList<>();
    /**
     * Built on the first ShuaXinListview call and reused afterwards.
     */
    Inventory2AddAdapter adapter = null;
    /**
     * Kept current by the global layout listener; the area and shelf watchers only search while it
     * is false, that is while the keyboard is up. The item click sets it true before calling
     * setText, so the text it writes does not start another search.
     */
    Boolean isHide = true;//软键盘是否隐藏
    Boolean isShow = true;
    /**
     * One date picker serves both date rows; pvTimeMark tells its callback which row to fill.
     */
    TimePickerView pvTime;

    /**
     * Set by the et3/et4 watchers and the et3/et4 click cases; it stays null until one of them
     * runs. The item click reads it to decide which field, and which keys of a candidate, to use.
     */
    Boolean booleanet;//true货架//false仓位输入框
    /**
     * Each Showpopu() call makes a fresh instance; the keypad helpers also flip its
     * NumPositive/NumNegative buttons when a +1 or -1 step crosses zero.
     */
    PopuNumber popu;// 数量输入栋框
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        // The layout must be set before intview, which looks up every view by id.
        setContentView(R.layout.inventory2add);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * Looks up views, attaches watchers and listeners, configures the date picker and shows the
     * quantity row that matches Company.is_pch; it runs once, after setContentView.
     */
    private void intview() {
        ll_tow = (LinearLayout) findViewById(R.id.ll_tow);
        ll_one = (LinearLayout) findViewById(R.id.ll_noe);
        ll_towet1 = (TextView) findViewById(R.id.ll_towet1);
        ll_towet1.setOnClickListener(this);

        //list列表
        list = (FixItemListView) findViewById(R.id.list);
        //时间选择框
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        //返回
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        //提交
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        //选择生产日期
        ll_time1 = (LinearLayout) findViewById(R.id.ll_time1);
        ll_time1.setOnClickListener(this);
        ll_time2 = (LinearLayout) findViewById(R.id.ll_time2);
        ll_time2.setOnClickListener(this);
        et = (ClearWriteEditText) findViewById(R.id.et);//批号输入框
        et2 = (TextView) findViewById(R.id.et2);//批次模式下的库存数量
        et3 = (ClearWriteEditText) findViewById(R.id.et3);//输入覆盖时显示的仓位
        et4 = (ClearWriteEditText) findViewById(R.id.et4);//输入覆盖时显示的货架
        // Only afterTextChanged does work, keeping stret equal to the batch field so the submit
        // check and request read the current text.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                stret = editable.toString();

            }
        });
        et2.setOnClickListener(this);//库存数量输入
        // Any edit marks the area field as the active one and drops a previously picked id, so a
        // stale id is not submitted with changed text.
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                booleanet = false;
                str_queryid = "";
                str_query = editable.toString();
                // The search runs on each edit, but only while isHide is false.
                if(isHide==false){
                    Showpopu(str_query);
                }
            }
        });
        // Same as the area watcher but for the shelf: marks the shelf field active, drops the
        // picked shelf id and searches HuojiaList with the new text.
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                booleanet = true;
                str_hj = editable.toString();
                str_hjid = "";
                if(isHide==false){
                    Showpopu2(str_hj);
                }
            }
        });
        // Taps on et3 and et4 also start a search through onClick, so the list can appear before
        // any typing.
        et.setOnClickListener(this);
        et3.setOnClickListener(this);
        et4.setOnClickListener(this);
        // 为键盘确定键设置监听事件（软键盘）
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击键盘确定（软）触发效果
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // 隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act,et);
                }
                return false;
            }
        });
        et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击键盘确定（软）触发效果
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // 隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act,et3);
                }
                return false;
            }
        });
        et4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击键盘确定（软）触发效果
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // 隐藏软键盘
                    SystemUtil.getInstance().hideSoftInput(act,et4);
                }
                return false;
            }
        });
        //时间
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today's date, does not wrap around at the ends of its wheels and can
        // be dismissed without a pick.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String str = PublicMethod.getTime(date);
                // pvTimeMark was set when the row was tapped; a pick turns the row's text black
                // and stores the formatted date.
                if (pvTimeMark.equals("1")) {
                    tv1.setText(str);
                    tv1.setTextColor(getResources()
                            .getColor(R.color.tvBlack));
                    start_time = str;
                }
                if (pvTimeMark.equals("2")) {
                    tv2.setText(str);
                    tv2.setTextColor(getResources()
                            .getColor(R.color.tvBlack));
                    end_time = str;
                }

            }
        });
        //是否需要批次
        if(Company.is_pch.equals("0")){
            ll_one.setVisibility(View.GONE);
            ll_tow.setVisibility(View.VISIBLE);
        }
        if(Company.is_pch.equals("1")){
            ll_one.setVisibility(View.VISIBLE);
            ll_tow.setVisibility(View.GONE);
        }
        // 设置软键盘监听
        addSoftInputListener();
        et3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
        // Picking a candidate hides the list and the keyboard, writes the candidate's name into
        // the active field and keeps its id for submission.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                list.setVisibility(View.INVISIBLE);

                // isHide is set to true here, before setText below, so the watcher that setText
                // fires does not search again with the picked name.
                if (isHide == false) {
                    // 隐藏软键盘
                    if (booleanet == true) {
                        SystemUtil.getInstance().hideSoftInput(act, et4);
                    } else {
                        SystemUtil.getInstance().hideSoftInput(act, et3);
                    }
                    isHide = true;
                }

                // booleanet true means the shelf field asked for this list, so the erp_hj keys are
                // read; otherwise the erp_qy keys are read.
                if(booleanet==true){
                    //货架
                    et4.setText(ErpBumenquyuDatas.get(i).get("erp_hjname").toString());
                    // A candidate without an id leaves the id "", which the submit request sends
                    // as is.
                    if (ErpBumenquyuDatas.get(i).get("erp_hjid") != null) {
                        str_hjid = ErpBumenquyuDatas.get(i).get("erp_hjid").toString();
                    } else {
                        str_hjid = "";
                    }
                }else{
                    //仓位
                    et3.setText(ErpBumenquyuDatas.get(i).get("erp_qyname").toString());
                    if (ErpBumenquyuDatas.get(i).get("erp_qyid") != null) {
                        str_queryid = ErpBumenquyuDatas.get(i).get("erp_qyid").toString();
                    } else {
                        str_queryid = "";
                    }
                }
            }
        });
    }
    /**
     * 数量的键盘输入（+、-）
     * @param str --数量的键盘输入
     * @param ISet1_Inventory2 --数量模式
     * @param tvjshu--件框
     * @param tvnum--数量框
     */
    private void OtherShowTv5Str(String str, boolean ISet1_Inventory2, TextView tvjshu, TextView tvnum){
        if (ISet1_Inventory2) {//数量
            String Strpoputv5 = "";
            Strpoputv5 = tvnum.getText().toString();
            // An empty box only reacts to the sign keys: NumPositive turns it into "-" via
            // AddNegative(""), and NumNegative leaves it "" via RemoveNegative(""). Every other
            // key is ignored here.
            if (Strpoputv5.equals("")) {
                if (str.equals("NumPositive")) {//正
                    AllSanpDate.IsPositive = false;// 正负切换到负数
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {//负
                    AllSanpDate.IsPositive = true;// 正负切换到正
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            } else {
                // Clear writes "0" rather than "", so the other box is recomputed as 0 instead of
                // being blanked.
                if (str.equals("NumClear")) {//数量清空
                    tvnum.setText("0");
                }
                // A second point is refused with an early return, which also skips recomputing the
                // other box, since nothing changed.
                if (str.equals(".")) {//数量.
                    if (Dian(Strpoputv5) == true) {
                        return;
                    } else {
                        tvnum.setText(Strpoputv5 + str);
                    }
                }
                // Cuts the text at its last point, dropping the fraction: "12.75" becomes "12".
                // Text without a point is left alone.
                if (str.equals("NumStay")) {//去掉小数部分
                    if (Dian(Strpoputv5) == true) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx); //前面
                        tvnum.setText(strNum);
                    }
                }
                if (str.equals("NumDelete")) {//-删除
                    // Delete removes the last character. Deleting the digit from "-5" leaves "-",
                    // which the recompute below treats like an empty box.
                    if (Strpoputv5.length() > 0) {
                        String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                        tvnum.setText(result);
                    }
                }

                // The +1 key. For a positive value it raises the whole-number part and keeps the
                // fraction, capped at 9999999: "12.5" splits into "12" and ".5" and becomes
                // "13.5", while "9999999" stays "9999999". Both checks compare the old text, so
                // only one of them applies.
                if (str.equals("NumAdd")) {// 数量+++++

                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5) == true) { // 有点

                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx); //前面
                            String strbefore = Strpoputv5.substring(idx, Strpoputv5.length());// 后面
                            if (Integer.parseInt(strNum) < 9999999) {
                                tvnum.setText(Integer.parseInt(strNum) + 1 + strbefore);// 加
                            }
                            if (Integer
                                    .parseInt(strNum) == 9999999) {
                                tvnum.setText("9999999" + strbefore);// 加

                            }
                        } else { // 没有点

                            if (Integer.parseInt(Strpoputv5) < 9999999) {
                                tvnum.setText((Integer.parseInt(Strpoputv5) + 1) + "");// 加
                            }
                            if (Integer
                                    .parseInt(Strpoputv5) == 9999999) {
                                tvnum.setText("9999999");// 加
                            }
                        }
                    } else {// 负

                        if (Dian(Strpoputv5) == true) {
                            int idx = RemoveNegative(Strpoputv5)
                                    .lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5)
                                    .substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5)
                                    .substring(
                                            idx,
                                            RemoveNegative(Strpoputv5)
                                                    .length());
                            if (Integer.parseInt(strNum) > 0) {
                                tvnum.setText("-" + (Integer.parseInt(strNum) - 1)
                                        + strbefore);// 加
                            }
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = true;// 正负切换到正
                                tvnum.setText("1" + strbefore);
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);

                            }

                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                                tvnum.setText("-" + (Integer
                                        .parseInt(RemoveNegative(Strpoputv5)) - 1));// 加
                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                                AllSanpDate.IsPositive = true;// 正负切换到正
                                tvnum.setText("1");
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // The -1 key. For a positive value it lowers the whole part: "3" becomes "2". From
                // "0" it crosses to negative, writing "-1", clearing IsPositive and swapping the
                // sign buttons; "0.5" likewise becomes "-1.5", since only the whole part is
                // stepped.
                if (str.equals("NumLess")) {// 数量-------

                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5) == true) { // 有点

                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx); //前面
                            String strbefore = Strpoputv5.substring(
                                    idx,
                                    Strpoputv5.length());// 后面
                            if (Integer.parseInt(strNum) > 0) {
                                tvnum.setText(Integer.parseInt(strNum) - 1 + strbefore);//减
                            }
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = false;// 正负切换到负数
                                tvnum.setText("-1" + strbefore);
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        } else { // 没有点

                            if (Integer.parseInt(Strpoputv5) > 0) {
                                tvnum.setText((Integer.parseInt(Strpoputv5) - 1) + "");//减
                            }
                            if (Integer.parseInt(Strpoputv5) == 0) {
                                AllSanpDate.IsPositive = false;// 正负切换到负数
                                tvnum.setText("-1");
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        }
                    } else {// 负

                        if (Dian(Strpoputv5) == true) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5).substring(idx, RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum) > 0) {
                                tvnum.setText("-" + (Integer.parseInt(strNum) + 1) + strbefore);
                            }
                            if (Integer.parseInt(strNum) == 0) {
                                tvnum.setText("-1" + strbefore);
                            }

                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                                tvnum.setText("-" + (Integer.parseInt(RemoveNegative(Strpoputv5)) + 1));
                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                                tvnum.setText("-1");
                            }
                        }
                    }
                }
                // The sign keys on a non-empty box: NumPositive prefixes "-", kept single by
                // AddNegative, and records negative; NumNegative strips one leading "-" and
                // records positive.
                if (str.equals("NumPositive")) {//数量正负
                    AllSanpDate.IsPositive = false;// 正负切换到负数
                    tvnum.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;// 正负切换到正
                    tvnum.setText(RemoveNegative(Strpoputv5));
                }
            }
            // An empty active box, or one holding only "-", blanks the other box instead of
            // calling parseDouble on it.
            if (tvnum.getText().toString().equals("") || tvnum.getText().toString().equals("-")) {
                tvjshu.setText("");
            } else {
                // Quantity to pieces: 12 with a ratio of "6" gives 2.0, which subZeroAndDot trims
                // to "2"; 10 with a ratio of "3" gives 3.3333 at four decimals. The result goes
                // through subZeroAndDot in both branches, after isMacheToStr when isMache accepts
                // it.
                String num = Double.toString(CalcUtils.divide(Double.valueOf(Double.parseDouble(tvnum.getText().toString())), Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), 4, null).doubleValue());
                if (CalcUtils.isMache(num)) {
                    tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                } else {
                    tvjshu.setText(subZeroAndDot(num));
                }
            }
        } else {// 件数
            String Strpoputv5 = "";
            Strpoputv5 = tvjshu.getText().toString();
            // As in the quantity branch, an empty piece box only reacts to the sign keys.
            if (Strpoputv5.equals("")) {
                if (str.equals("NumPositive")) {//正
                    AllSanpDate.IsPositive = false;// 正负切换到负数
                    tvjshu.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {//负
                    AllSanpDate.IsPositive = true;// 正负切换到正
                    tvjshu.setText(RemoveNegative(Strpoputv5));
                }
            } else {
                if (str.equals("NumClear")) {//数量清空
                    tvjshu.setText("0");
                }
                if (str.equals(".")) {//数量.
                    if (Dian(Strpoputv5) == true) {
                        return;
                    } else {
                        tvjshu.setText(Strpoputv5 + str);
                    }
                }
                if (str.equals("NumStay")) {//去掉小数部分
                    if (Dian(Strpoputv5) == true) {
                        int idx = Strpoputv5.lastIndexOf(".");
                        String strNum = Strpoputv5.substring(0, idx); //前面
                        tvjshu.setText(strNum);

                    }
                }
                if (str.equals("NumDelete")) {//-删除
                    if (Strpoputv5.length() > 0) {
                        String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                        tvjshu.setText(result);
                    }
                }
                // +1 on the piece box, with the same whole-part stepping, the 9999999 cap and the
                // crossing from "-0" to "1" as for the quantity box.
                if (str.equals("NumAdd")) {// 数量+++++

                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5) == true) { // 有点

                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx); //前面
                            String strbefore = Strpoputv5.substring(idx, Strpoputv5.length());// 后面
                            if (Integer.parseInt(strNum) < 9999999) {
                                tvjshu.setText(Integer.parseInt(strNum) + 1 + strbefore);// 加
                            }
                            if (Integer.parseInt(strNum) == 9999999) {
                                tvjshu.setText("9999999" + strbefore);// 加

                            }
                        } else { // 没有点

                            if (Integer.parseInt(Strpoputv5) < 9999999) {
                                tvjshu.setText((Integer.parseInt(Strpoputv5) + 1) + "");// 加
                            }
                            if (Integer.parseInt(Strpoputv5) == 9999999) {
                                tvjshu.setText("9999999");// 加
                            }
                        }
                    } else {// 负

                        if (Dian(Strpoputv5) == true) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5).substring(idx, RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum) > 0) {
                                tvjshu.setText("-" + (Integer.parseInt(strNum) - 1) + strbefore);// 加
                            }
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = true;// 正负切换到正
                                tvjshu.setText("1" + strbefore);
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                                tvjshu.setText("-" + (Integer.parseInt(RemoveNegative(Strpoputv5)) - 1));// 加
                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                                AllSanpDate.IsPositive = true;// 正负切换到正
                                tvjshu.setText("1");
                                popu.NumPositive.setVisibility(View.GONE);
                                popu.NumNegative.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // -1 on the piece box, stepping the whole part and crossing from "0" to "-1" as
                // for the quantity box.
                if (str.equals("NumLess")) {// 数量-------
                    if (AllSanpDate.IsPositive) {
                        if (Dian(Strpoputv5) == true) { // 有点
                            int idx = Strpoputv5.lastIndexOf(".");
                            String strNum = Strpoputv5.substring(0, idx); //前面
                            String strbefore = Strpoputv5.substring(idx, Strpoputv5.length());// 后面
                            if (Integer.parseInt(strNum) > 0) {
                                tvjshu.setText(Integer.parseInt(strNum) - 1 + strbefore);//减
                            }
                            if (Integer.parseInt(strNum) == 0) {
                                AllSanpDate.IsPositive = false;// 正负切换到负数
                                tvjshu.setText("-1" + strbefore);
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        } else { // 没有点
                            if (Integer.parseInt(Strpoputv5) > 0) {
                                tvjshu.setText((Integer.parseInt(Strpoputv5) - 1) + "");//减
                            }
                            if (Integer.parseInt(Strpoputv5) == 0) {
                                AllSanpDate.IsPositive = false;// 正负切换到负数
                                tvjshu.setText("-1");
                                popu.NumPositive.setVisibility(View.VISIBLE);
                                popu.NumNegative.setVisibility(View.GONE);
                            }
                        }
                    } else {// 负
                        if (Dian(Strpoputv5) == true) {
                            int idx = RemoveNegative(Strpoputv5).lastIndexOf(".");
                            String strNum = RemoveNegative(Strpoputv5).substring(0, idx);
                            String strbefore = RemoveNegative(Strpoputv5).substring(idx, RemoveNegative(Strpoputv5).length());
                            if (Integer.parseInt(strNum) > 0) {
                                tvjshu.setText("-" + (Integer.parseInt(strNum) + 1) + strbefore);
                            }
                            if (Integer.parseInt(strNum) == 0) {
                                tvjshu.setText("-1" + strbefore);
                            }
                        } else {
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) > 0) {
                                tvjshu.setText("-" + (Integer.parseInt(RemoveNegative(Strpoputv5)) + 1));
                            }
                            if (Integer.parseInt(RemoveNegative(Strpoputv5)) == 0) {
                                tvjshu.setText("-1");
                            }
                        }
                    }

                }
                if (str.equals("NumPositive")) {//数量正负
                    AllSanpDate.IsPositive = false;// 正负切换到负数
                    tvjshu.setText(AddNegative(Strpoputv5));
                }
                if (str.equals("NumNegative")) {
                    AllSanpDate.IsPositive = true;// 正负切换到正
                    tvjshu.setText(RemoveNegative(Strpoputv5));
                }
            }
            // An empty or lone "-" piece box blanks the quantity box instead of calling
            // parseDouble on it.
            if (tvjshu.getText().toString().equals("") || tvjshu.getText().toString().equals("-")) {
                tvnum.setText("");
            } else {
                // Pieces to quantity: 2.5 pieces at a ratio of "6" gives 15.0, shown as "15" after
                // subZeroAndDot.
                String num = Double.toString(CalcUtils.multiply(Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), Double.valueOf(Double.parseDouble(tvjshu.getText().toString())), 4, null).doubleValue());
                if (CalcUtils.isMache(num)) {
                    tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                } else {
                    tvnum.setText(subZeroAndDot(num));
                }
            }
        }
    }

    /**
     * 数量的键盘输入
     * @param str --数量的键盘输入
     * @param ISet1_Inventory2 --数量模式
     * @param tvjshu--件框
     * @param tvnum--数量框
     */
    private void ShowTv5Str(String str, boolean ISet1_Inventory2, TextView tvjshu, TextView tvnum) {
        if (ISet1_Inventory2) {// 数量
            String Strpoputv5 = "";
            Strpoputv5 = tvnum.getText().toString();
            if (AllSanpDate.IsPositive) {// 输入框正
                // First digit: "5" replaces whatever the box holds, including text the keypad
                // showed when it opened.
                if (AllSanpDate.NumInputadapter == 1) {// 输入第一个数字
                    tvnum.setText(str);
                } else {
                    if (Strpoputv5.equals("")) {
                        tvnum.setText(str);
                    } else {
                        // A lone "0" is replaced rather than extended: "0" then "5" gives "5", not
                        // "05". This path recomputes the other box itself and returns.
                        if (Zero(Strpoputv5) && Strpoputv5.length() == 1) {//首数为0，下一个数输入就为首数
                            tvnum.setText(str);
                            if (tvnum.getText().toString().equals("")) {
                                tvjshu.setText("");
                            } else {
                                String num = Double.toString(CalcUtils.divide(Double.valueOf(Double.parseDouble(tvnum.getText().toString())), Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), 4, null).doubleValue());
                                if (CalcUtils.isMache(num)) {
                                    tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                                } else {
                                    tvjshu.setText(subZeroAndDot(num));
                                }
                            }
                            return;
                        }
                        // Without a point the text grows only while it is shorter than 7
                        // characters, so at most seven digits: "1234567" ignores a further "8".
                        if (Dian(Strpoputv5) == false && Strpoputv5.length() < 7) {//限制输入七位
                            tvnum.setText(Strpoputv5 + str);
                        }
                        // After a point, digits are appended only while getdianAfter stays below
                        // 4, the four-decimal limit.
                        if (Dian(Strpoputv5) == true) {
                            if (getdianAfter(Strpoputv5) < 4) {//限制输入四位小数
                                tvnum.setText(Strpoputv5 + str);
                            }
                        }

                    }
                }
            } else {
                // 输入框负
                if (AllSanpDate.NumInputadapter == 1) {// 输入第一个数字
                    // Negative mode builds the same digits behind a "-": a first digit of "5"
                    // gives "-5".
                    tvnum.setText("-" + str);
                } else {
                    // The sign is stripped, the positive rules are applied to the bare digits, and
                    // the "-" is put back: "-12" then "3" gives "-123", and "-0" then "4" gives
                    // "-4".
                    String strNum = RemoveNegative(Strpoputv5);
                    if (strNum.equals("")) {
                        tvnum.setText("-" + str);
                    } else {
                        if (Zero(strNum) && strNum.length() == 1) {//首数为0，下一个数输入就为首数
                            tvnum.setText("-" + str);
                            if (tvnum.getText().toString().equals("")) {
                                tvjshu.setText("");
                            } else {
                                String num = Double.toString(CalcUtils.divide(Double.valueOf(Double.parseDouble(tvnum.getText().toString())), Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), 4, null).doubleValue());
                                if (CalcUtils.isMache(num)) {
                                    tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                                } else {
                                    tvjshu.setText(subZeroAndDot(num));
                                }
                            }
                            return;
                        }
                        if (Dian(strNum) == false && strNum.length() < 7) {//限制输入七位
                            tvnum.setText("-" + strNum + str);
                        }
                        if (Dian(strNum) == true) {
                            if (getdianAfter(strNum) < 4) {//限制输入四位小数
                                tvnum.setText("-" + strNum + str);
                            }
                        }
                    }
                }
            }
            // Recomputes pieces from the new quantity, the same way OtherShowTv5Str does.
            if (tvnum.getText().toString().equals("")) {
                tvjshu.setText("");
            } else {
                String num = Double.toString(CalcUtils.divide(Double.valueOf(Double.parseDouble(tvnum.getText().toString())), Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), 4, null).doubleValue());
                if (CalcUtils.isMache(num)) {
                    tvjshu.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                } else {
                    tvjshu.setText(subZeroAndDot(num));
                }
            }

        } else {// 件数
            String Strpoputv5 = "";
            Strpoputv5 = tvjshu.getText().toString();
            if (AllSanpDate.IsPositive) {// 输入框正
                if (AllSanpDate.NumInputadapter == 1) {// 输入第一个数字
                    tvjshu.setText(str);
                } else {
                    if (Strpoputv5.equals("")) {

                        tvjshu.setText(str);
                    } else {
                        if (Zero(Strpoputv5) && Strpoputv5.length() == 1) {//首数为0，下一个数输入就为首数
                            tvjshu.setText(str);
                            if (tvjshu.getText().toString().equals("")) {
                                tvnum.setText("");
                            } else {
                                String num = Double.toString(CalcUtils.multiply(Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), Double.valueOf(Double.parseDouble(tvjshu.getText().toString())), 4, null).doubleValue());
                                if (CalcUtils.isMache(num)) {
                                    tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                                } else {
                                    tvnum.setText(subZeroAndDot(num));
                                }
                            }
                            return;
                        }


                        if (Dian(Strpoputv5) == false && Strpoputv5.length() < 7) {
                            //限制输入七位

                            tvjshu.setText(Strpoputv5 + str);
                        }
                        if (Dian(Strpoputv5) == true) {
                            if (getdianAfter(Strpoputv5) < 4) {
                                //限制输入四位小数
                                tvjshu.setText(Strpoputv5 + str);
                            }

                        }

                    }
                }
            } else {
                // 输入款负
                if (AllSanpDate.NumInputadapter == 1) {// 输入第一个数字
                    tvjshu.setText("-" + str);
                } else {
                    // As in the quantity branch, the rules run on the digits without the "-",
                    // which is then put back.
                    String strNum = RemoveNegative(Strpoputv5);
                    if (strNum.equals("")) {
                        tvjshu.setText("-" + str);
                    } else {
                        if (Zero(strNum) && strNum.length() == 1) {//首数为0，下一个数输入就为首数
                            tvjshu.setText("-" + str);
                            if (tvjshu.getText().toString().equals("")) {
                                tvnum.setText("");
                            } else {
                                String num = Double.toString(CalcUtils.multiply(Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), Double.valueOf(Double.parseDouble(tvjshu.getText().toString())), 4, null).doubleValue());
                                if (CalcUtils.isMache(num)) {
                                    tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                                } else {
                                    tvnum.setText(subZeroAndDot(num));
                                }
                            }
                            return;
                        }
                        if (Dian(strNum) == false && strNum.length() < 7) {//限制输入七位
                            tvjshu.setText("-" + strNum + str);
                        }
                        if (Dian(strNum) == true) {
                            if (getdianAfter(strNum) < 4) {//限制输入四位小数
                                tvjshu.setText("-" + strNum + str);
                            }
                        }
                    }
                }
            }
            // Recomputes quantity: 4 pieces at a ratio of "12" gives 48.0, shown as "48".
            if (tvjshu.getText().toString().equals("")) {
                tvnum.setText("");
            } else {
                String num = Double.toString(CalcUtils.multiply(Double.valueOf(Double.parseDouble(AllSanpDate.sp_dxbz_num)), Double.valueOf(Double.parseDouble(tvjshu.getText().toString())), 4, null).doubleValue());
                if (CalcUtils.isMache(num)) {
                    tvnum.setText(subZeroAndDot(CalcUtils.isMacheToStr(num)));
                } else {
                    tvnum.setText(subZeroAndDot(num));
                }
            }
        }

    }

    /**
     * 为负时，去期负号
     *
     * @param str
     * @return
     */
    private String RemoveNegative(String str) {
        String ChooseNegative = "";
        if(str.equals("")){
            ChooseNegative= "";
        }else {
            if (str.substring(0, 1).equals("-")) {
                ChooseNegative = str.substring(1, str.length());
            } else {
                ChooseNegative = str;
            }
        }
        return ChooseNegative;
    }

    /**
     * 加负号
     *
     * @param str
     * @return
     */
    private String AddNegative(String str) {
        String ChooseNegative = "";
        if (str.equals("")) {
            ChooseNegative = "-";
        } else {
            if (str.substring(0, 1).equals("-")) {
                ChooseNegative = str;
            } else {
                ChooseNegative = "-" + str;
            }
        }
        return ChooseNegative;
    }

    /**
     * 判断负数
     *
     * @param str
     * @return
     */
    private boolean IsNegative(String str) {
        boolean IsNegative = false;
        if (str.equals("")) {
            IsNegative = false;
        } else {
            if (str.substring(0, 1).equals("-")) {
                IsNegative = true;
            } else {
                IsNegative = false;
            }
        }
        return IsNegative;
    }


    /**
     * 设置键盘监听
     */
    private void addSoftInputListener() {

        final View decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int displayHight = r.bottom - r.top;
                int hight = decorView.getHeight();

                if (displayHight > (hight / 3 * 2)) {
                    // 键盘隐藏
                    if (isHide == false) {
                        sure.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    // 键盘显示
                    if (isHide) {
                        sure.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                result = true;
                back();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 返回
     */
    private void back() {
        HideEit();
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();

    }


    /**
     * 隐藏焦点
     */
    private void HideEit() {
        if (et.hasFocus()) {
            SystemUtil.getInstance().hideSoftInput(act,et);
        }
        if (et3.hasFocus()) {
            SystemUtil.getInstance().hideSoftInput(act,et3);
        }
        if (et4.hasFocus()) {
            SystemUtil.getInstance().hideSoftInput(act,et4);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            // Marks the shelf field active and searches with its current text, "" included, so
            // tapping the field can list shelves before anything is typed.
            case R.id.et4:
                if (!ButtonUtils.isFastDoubleClick(R.id.et4)) {
                    booleanet = true;
                    Showpopu2(str_hj);
                }
                break;
            // The checks are independent, so several toasts can show in turn, and the request is
            // sent only when every required value is present. Area, shelf and expiry date are not
            // required, so their ids and date may be sent as "".
            case R.id.sure://提交
                if (!ButtonUtils.isFastDoubleClick(R.id.sure)) {
                    //未设置批次
                    if (Company.is_pch.equals("0")){
                        if (stret2.equals("")) {
                            BToast.showText(act, "请输入库存数量",
                                    AllSanpDate.BToastTime, "no");
                        }
                        if(!stret2.equals("")){
                            LsErpInventoryAdd();
                        }
                    }
                    //设置批次
                    if (Company.is_pch.equals("1")){
                        if (stret.equals("")) {
                            BToast.showText(act, "请输入批号",
                                    AllSanpDate.BToastTime, "no");
                        }
                        if (start_time.equals("")) {
                            BToast.showText(act, "请输入生产日期",
                                    AllSanpDate.BToastTime, "no");
                        }
                        if (stret2.equals("")) {
                            BToast.showText(act, "请输入库存数量",
                                    AllSanpDate.BToastTime, "no");
                        }
                        if (!stret.equals("")&&!start_time.equals("")&&!stret2.equals("")) {
                            LsErpInventoryAdd();
                        }
                    }
                }
                break;
            // Both quantity displays open the same keypad; the keyboard of a focused field is
            // hidden before the popup opens.
            case R.id.et2://批次模式下的库存数量
                if (!ButtonUtils.isFastDoubleClick(R.id.et2)) {
                    HideEit();
                    Showpopu();// 数量输入栋框
                }
                break;
            // Area counterpart of the shelf case: marks et3 active and searches with its current
            // text.
            case R.id.et3:
                if (!ButtonUtils.isFastDoubleClick(R.id.et3)) {
                    booleanet=false;
                    Showpopu(str_query);
                }
                break;
            // The picker only reads pvTimeMark when a date is chosen, so setting it after show()
            // still routes the pick to the production date row; ll_time2 does the same for the
            // expiry date.
            case R.id.ll_time1:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_time1)) {
                    HideEit();
                    pvTime.show();
                    pvTimeMark = "1";
                }
                break;
            case R.id.ll_time2:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_time2)) {
                    HideEit();
                    pvTime.show();
                    pvTimeMark = "2";
                }
                break;
            case R.id.ll_towet1://未设置批次
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_towet1)) {
                    HideEit();
                    Showpopu();// 数量输入栋框
                }
                break;
            default:
                break;
        }
    }
    /**
     * Opens a fresh keypad popup at the bottom of ll_main. The keypad helpers keep their state in
     * static AllSanpDate fields, so those are reset first: the next digit replaces the box, the
     * sign is positive, the quantity box is active and the previous values are cleared.
     */
    private void Showpopu() {
        AllSanpDate.NumInputadapter = 1;
        AllSanpDate.IsPositive = true;
        AllSanpDate.ISet1_Inventory2 = true;
        AllSanpDate.ISet1_Inventory = "3";
        AllSanpDate.activity_value = "";//上次输入的数量
        AllSanpDate.activity_value_name = "";//上次输入的件数
        popu = new PopuNumber(act, "Inventory2Add");
        popu.showAtLocation((View) act.findViewById(R.id.ll_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Shows the ratio that the helpers divide and multiply by.
        popu.bt1_Inventory2.setText("件数比:" + AllSanpDate.sp_dxbz_num);
        //底框选择
        popu.et1_Inventory2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AllSanpDate.ISet1_Inventory2) {
                    AllSanpDate.NumInputadapter = 1;
                    AllSanpDate.ISet1_Inventory2 = false;
                    popu.et1_Inventory2.setBackground(getResources().getDrawable(R.drawable.locomotive_data_uploadbackorger));
                    popu.et_Inventory2.setBackground(getResources().getDrawable(R.drawable.locomotive_data_uploadback));
                }
            }
        });
        // Tapping the quantity box switches back in the same way.
        popu.et_Inventory2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AllSanpDate.ISet1_Inventory2) {
                    AllSanpDate.NumInputadapter = 1;
                    AllSanpDate.ISet1_Inventory2 = true;
                    popu.et1_Inventory2.setBackground(getResources().getDrawable(R.drawable.locomotive_data_uploadback));
                    popu.et_Inventory2.setBackground(getResources().getDrawable(R.drawable.locomotive_data_uploadbackorger));
                }
            }
        });
        // Each keypad key arrives here as a mode string. Digit keys go to ShowTv5Str followed by a
        // NumInputadapter increment; the other editing keys go to OtherShowTv5Str, which leaves
        // that counter alone.
        popu.setNumListener(new PopuNumber.OnNumListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(String mode) {
                // Cancel resets the shared flags but leaves stret2, pcsl_pd_dbz and the displayed
                // quantity as they were.
                if (mode.equals("cancel")) {

                    AllSanpDate.ISet1_Inventory2 = true;
                    AllSanpDate.IsPositive = true;
                    AllSanpDate.NumInputadapter = 1;
                }
                // Confirm resets the shared flags, takes both boxes through subZeroAndDot (a
                // quantity of "12.50" becomes "12.5") and writes the quantity to the row that
                // matches is_pch. An empty quantity box gives stret2 "", which submit rejects.
                if (mode.equals("NumSuer")) {
                    AllSanpDate.ISet1_Inventory2 = true;
                    AllSanpDate.NumInputadapter = 1;
                    AllSanpDate.IsPositive = true;
                    stret2 = subZeroAndDot(popu.et_Inventory2.getText().toString());// 数量
                    pcsl_pd_dbz = subZeroAndDot(popu.et1_Inventory2.getText().toString());// 件数
                    //未设置批次
                    if (Company.is_pch.equals("0")){
                        ll_towet1.setText(stret2);
                    }
                    //设置批次
                    if (Company.is_pch.equals("1")){
                        et2.setText(stret2);
                    }
                    popu.dismiss();
                }
                // Each digit key name maps to one digit, for example NumServer to "7" and NumNight
                // to "9"; the increment after the call ends the first-digit state.
                if (mode.equals("NumOne")) {
                    //输入一个数字++++++
                    ShowTv5Str("1", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumTow")) {
                    //输入二个数字+++++
                    ShowTv5Str("2", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumThree")) {
                    //输入三个数字+++++
                    ShowTv5Str("3", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumFour")) {
                    //输入四个数字++++++
                    ShowTv5Str("4", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumFive")) {
                    ShowTv5Str("5", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumSix")) {
                    ShowTv5Str("6", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumServer")) {
                    ShowTv5Str("7", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumEight")) {
                    ShowTv5Str("8", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumNight")) {
                    ShowTv5Str("9", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                if (mode.equals("NumZero")) {
                    ShowTv5Str("0", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                    AllSanpDate.NumInputadapter = AllSanpDate.NumInputadapter + 1;
                }
                // The point key is passed on as ".".
                if (mode.equals("Numdian")) {
                    OtherShowTv5Str(".", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }

                if (mode.equals("NumStay")) {
                    OtherShowTv5Str("NumStay", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }
                if (mode.equals("NumClear")) {
                    OtherShowTv5Str("NumClear", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }
                if (mode.equals("NumDelete")) {
                    OtherShowTv5Str("NumDelete", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }
                if (mode.equals("NumAdd")) {
                    OtherShowTv5Str("NumAdd", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }
                if (mode.equals("NumLess")) {
                    OtherShowTv5Str("NumLess", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }
                if (mode.equals("NumNegative")) {
                    OtherShowTv5Str("NumNegative", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }
                if (mode.equals("NumPositive")) {
                    OtherShowTv5Str("NumPositive", AllSanpDate.ISet1_Inventory2, popu.et1_Inventory2, popu.et_Inventory2);
                }
            }
        });
    }

    /**
     * ========================================================================
     * <p/>
     * 描述:把后面没有用的零去掉
     * <p/>
     * ========================================================================
     */

    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉后面无用的零
            s = s.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
        }
        return s;
    }
    /**
     * Empties the shared candidate list, then either shows the list with Datas (poition 1), or
     * hides the list and leaves it empty, in which case Datas is not read and may be null.
     * Identification is passed to the adapter along with the data. The adapter is created once and
     * afterwards refreshed through notifyDataSetChanged.
     */
    private void ShuaXinListview(int poition, List<HashMap> Datas, String Identification) {
        if (ErpBumenquyuDatas.size() > 0) {
            ErpBumenquyuDatas.clear();
        }
        if (poition == 1) {
            list.setVisibility(View.VISIBLE);
            ErpBumenquyuDatas.addAll(Datas);
        } else {
            list.setVisibility(View.INVISIBLE);
        }
        if (adapter == null) {
            adapter = new Inventory2AddAdapter(act);
            adapter.SetData(ErpBumenquyuDatas, Identification);
            list.setAdapter(adapter);

        } else {
            adapter.SetData(ErpBumenquyuDatas, Identification);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 仓位
     */
    private void Showpopu(String str_query) {
        Map<String, String> params = initParams("ErpBumenquyu");
        params.put("str_query", str_query);
        sendJsonObjectPost(params,
                getResources().getString(
                        R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus accepts the response, Retstatustrue handles it and
                            // the retvalue fields are not read.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray json = retvalue.getJSONArray("data");
                                    // The data array becomes one HashMap per candidate through
                                    // fastjson.
                                    List<HashMap> hashMaps = JSON.parseArray(json.toString(), HashMap.class);
                                    if (hashMaps.size() > 1) {
                                        ShuaXinListview(1, hashMaps, "erp_qyname");
                                    }
                                    // A single hit skips the list: the list and keyboard are
                                    // hidden and the field and id are filled straight away. An
                                    // empty array matches neither branch, so the list keeps what
                                    // it showed before.
                                    if (hashMaps.size() == 1) {
                                        list.setVisibility(View.INVISIBLE);
                                        HideEit();
                                        if (hashMaps.get(0).get("erp_qyname") != null) {
                                            et3.setText(hashMaps.get(0).get("erp_qyname")
                                                    .toString());
                                        }
                                        // The id is assigned after setText, because the watcher
                                        // fired by setText resets str_queryid to "".
                                        if (hashMaps.get(0).get("erp_qyid") != null) {
                                            str_queryid = hashMaps.get(0).get("erp_qyid")
                                                    .toString();
                                        } else {
                                            str_queryid = "";
                                        }
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    // No hits: the list is emptied and hidden, with null passed
                                    // since ShuaXinListview does not read Datas in this case.
                                    ShuaXinListview(0, null, "erp_qyname");
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                } else {
                                    if (retvalue.getString("msg") != null
                                            && !retvalue.getString("msg")
                                            .equals("")) {
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
     * 货架
     */
    private void Showpopu2(String str_hj) {
        Map<String, String> params = initParams("HuojiaList");
        params.put("str_query", str_hj);
        params.put("erp_hwid", AllSanpDate.Inventory2Hw_id);
        sendJsonObjectPost(params,
                getResources().getString(
                        R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray json = retvalue.getJSONArray("data");
                                    List<HashMap> hashMaps = JSON.parseArray(json.toString(), HashMap.class);
                                    if (hashMaps.size() > 1) {
                                        ShuaXinListview(1, hashMaps, "erp_hjname");
                                    }
                                    // A single shelf hit is filled in directly and the list and
                                    // keyboard are hidden, as in the area search.
                                    if (hashMaps.size() == 1) {
                                        list.setVisibility(View.INVISIBLE);
                                        HideEit();

                                        if (hashMaps.get(0).get("erp_hjname") != null) {
                                            et4.setText(hashMaps.get(0).get("erp_hjname")
                                                    .toString());
                                        }
                                        // Assigned after setText for the same reason as in the
                                        // area search: the shelf watcher resets str_hjid to "".
                                        if (hashMaps.get(0).get("erp_hjid") != null) {
                                            str_hjid = hashMaps.get(0).get("erp_hjid")
                                                    .toString();
                                        } else {
                                            str_hjid = "";
                                        }
                                    }

                                } else if (retvalue.getInt("status") == 0) {
                                    // No shelves matched: the list is emptied and hidden and the
                                    // server's message is shown.
                                    ShuaXinListview(0, null, "erp_hjname");
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                } else {
                                    if (retvalue.getString("msg") != null
                                            && !retvalue.getString("msg")
                                            .equals("")) {
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
     * 盘点提交
     */
    private void LsErpInventoryAdd() {
        Map<String, String> params = initParams("LsErpInventoryAdd");
        params.put("system_dh", AllSanpDate.Inventory2System_dh);
        params.put("erp_spid", AllSanpDate.Inventory2erp_spid);
        params.put("pch", stret);
        params.put("pcsl_pd", stret2);
        params.put("erp_qyid", str_queryid);
        params.put("erp_hwid", AllSanpDate.Inventory2Hw_id);
        params.put("erp_hjid", str_hjid);
        params.put("yxqz_date", end_time);//有效期
        params.put("ph_date", start_time);//生产日期
        params.put("pcsl_pd_dbz",pcsl_pd_dbz);//换算数量
        // pd_type "1" is added only when Inventory2Activity is "InventoryLocation"; otherwise the
        // key is absent from the request.
        if(AllSanpDate.Inventory2Activity.equals("InventoryLocation")){//盘点位置进入标志
            params.put("pd_type","1");
        }
        sendJsonObjectPost(params,
                getResources().getString(
                        R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                // On success the caller receives result code 20 with data "sure"
                                // and the screen finishes; the success toast is shown through act
                                // after finish.
                                if (retvalue.getInt("status") == 1) {
                                    HideEit();
                                    Intent data = new Intent();
                                    data.putExtra("data", "sure");
                                    setResult(20, data);
                                    finish();
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime,
                                            "yes");

                                } else if (retvalue.getInt("status") == 0) {
                                    // Status 0 keeps the screen open and shows the message, so the
                                    // entry can be changed and submitted again.
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "no");
                                } else {
                                    // Any other status shows a non-empty message and passes the
                                    // response to ForcedExit.
                                    if (retvalue.getString("msg") != null
                                            && !retvalue.getString("msg")
                                            .equals("")) {
                                        BToast.showText(act,
                                                retvalue.getString("msg"),
                                                AllSanpDate.BToastTime, "no");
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
