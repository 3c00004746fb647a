/*
 * Activity that collects a batch number, a production date, an expiry date and a counted quantity,
 * then appends them as a new InventoryAdapterData to the shared list held by AllSanpDate and
 * returns to Inventory. Text watchers copy the two edit fields into string fields, and the date
 * pickers write formatted date strings into StartTime and EndTime. The submit click reads only
 * those fields, never the views. A global layout listener hides the bottom button while the soft
 * keyboard is up. The back button and the hardware back key both reopen Inventory and finish this
 * screen.
 */
package com.yq008.ERP.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.InventoryAdapterData;
import com.yq008.ERP.ui.Data.Sp;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class Addbatchnumbe extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private LinearLayout back;
    private LinearLayout bottom;
    /**
     * Last keyboard state seen by the layout listener, where true means hidden, so the bottom
     * bar's visibility changes only when that state flips.
     */
    Boolean isHide = true;
    private LinearLayout ll_tv1,ll_tv2;
    private TextView tv1,tv2;
    TimePickerView pvTime;
    private ClearWriteEditText et1,et4;
    /**
     * Each field stays empty until set, and the submit checks treat an empty string as a missing
     * value; the two dates hold strings produced by PublicMethod.
     */
    private String StartTime = "", EndTime = "",et1str = "",et4str = "";/// 生产日期，有效期
    /**
     * Set at submit to the list fetched from AllSanpDate; getinventoryAdapterDatas reads its first
     * entry, so it must not be empty then.
     */
    private LinkedList<InventoryAdapterData> inventoryAdapterDatas;
    private InventoryAdapterData inventoryAdapterData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addbatchnumbe);
        ActivityScreenAdaptation();//适配代码
        intview();
    }

    private void intview() {
        back = (LinearLayout) findViewById(R.id.back);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        back.setOnClickListener(this);
        bottom.setOnClickListener(this);
        ll_tv1 = (LinearLayout) findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        ll_tv2 = (LinearLayout) findViewById(R.id.ll_tv2);
        ll_tv2.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        /////////////输入法隐藏
        addSoftInputListener();
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et4 = (ClearWriteEditText) findViewById(R.id.et4);
        et1.setClearDrawable(null);
        et4.setClearDrawable(null);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
            }
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
        
            }
        
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps et1str in step with the field; submit validates it and copies it into the
                // new record as the batch number.
                et1str = s.toString();
            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
            }
        
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
        
                if ((et4.getText().toString().equals("."))&&(et4.getText().toString().length()==1)) {//刚输入就输入的是“.”,此时“.”的存在没有意义
                    et4.setText("");
                }
        
                if (et4.getText().toString().indexOf(".") >= 0) {//.后面只允许输入4位整数
                    // A second dot after the first removes the final character, taking it as the
                    // newly typed dot, so "1.5." becomes "1.5", and the cursor is put back at the
                    // end.
                    if (et4.getText().toString().indexOf(".", et4.getText().toString().indexOf(".") + 1) > 0) {
                        et4.setText(et4.getText().toString().substring(0, et4.getText().toString().length() - 1));
                        et4.setSelection(et4.getText().toString().length());
                    } else {
                        // With a single dot, at most four digits may follow it: in "12.34567" the
                        // dot is at index 2, so substring(0, 7) keeps "12.3456". The setText call
                        // runs this watcher again, which then finds nothing to trim.
                        int index = et4.getText().toString().lastIndexOf(".");
                        if ((et4.getText().toString().substring(index +1, et4.getText().toString().length())).length() >4) {
            
                            et4.setText(et4.getText().toString().substring(0, index +5));
                        }
                    }
                }
            }
        
            @Override
            public void afterTextChanged(Editable s) {
                // Stores the counted quantity for submit and shows the current text in a toast on
                // every change.
                et4str = s.toString();
                BToast.showText(act,et4str,AllSanpDate.BToastTime,"no");
            }
        });
    
    }

//点击tv设置日期
    private void StartTime(int min_year, int max_year) {// 初始化时间控件

        // pvTime must already be built before this is called; the caller supplies only the year
        // bounds.
        pvTime.setRange(min_year, max_year, 1, 12);// 要设置的年
    }

    /**
     * Used by the expiry picker, which passes a wider year span than the production-date picker.
     */
    private void EndTime(int min_year, int max_year) {// 初始化时间控件

        pvTime.setRange(min_year, max_year, 1, 12);
    }


    private void addSoftInputListener() {
        View decorView =getWindow().getDecorView();
        // Runs on every layout pass of the window, so it reacts both when the keyboard opens and
        // when it closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //获取可视部分的高度
                int displayHight = r.bottom - r.top;
                //获取屏幕的高度
                int hight =decorView.getHeight();
                // Visible height above two thirds of the decor height counts as keyboard hidden:
                // with a height of 1800, the limit is 1800 / 3 * 2 = 1200, so a visible height of
                // 1000 means the keyboard is shown.
                if (displayHight > hight / 3 * 2) {//说明键盘是隐藏状态
                    if (!isHide) {//刷新为显示
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {//说明键盘是弹出状态
                    if (isHide) {//刷新为隐藏
                        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not
                        // shift while typing.
                        bottom.setVisibility(View.INVISIBLE);
                    }
                    isHide = false;
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
        // 设置防抖动
                if (ButtonUtils.isFastDoubleClick(R.id.bottom)) {
                break;
                }
                // Checks run in order and only the first failing one shows a message: batch
                // number, production date, expiry date, date order, then counted quantity.
                if (et1str.equals("") ){
                    BToast.showText(act,"请输入批号",AllSanpDate.BToastTime,"no");
                }else if (StartTime.equals("") ){
                    BToast.showText(act,"请选择生产日期",AllSanpDate.BToastTime,"no");
                }else if (EndTime.equals("") ){
                    BToast.showText(act,"请选择有效期",AllSanpDate.BToastTime,"no");
                }else if (isDateOneBigger(StartTime,EndTime)){
                    BToast.showText(act,"生产日期不能大于等于有效期",AllSanpDate.BToastTime,"no");
                }else if (et4str.equals("")){
                    BToast.showText(act,"请输入实盘数",AllSanpDate.BToastTime,"no");
                }else if (isDateOneBigger(EndTime,StartTime) && !et1str.equals("") && !et4str.equals("") ){
                    inventoryAdapterDatas = AllSanpDate.getAllinventoryAdapterDatas();
                    // An empty list has no first entry to copy shared fields from, so the record
                    // is built from the global Company, Sp and AllSanpDate values and inserted at
                    // index 0.
                    if (inventoryAdapterDatas.size()==0){
                        inventoryAdapterData = getinventoryAdapterDatas2();
                        inventoryAdapterDatas.add(0,inventoryAdapterData);
                        AllSanpDate.setAllinventoryAdapterDatas(inventoryAdapterDatas);
                    } else {
                        inventoryAdapterData = getinventoryAdapterDatas();
                        // Inserting at size() appends, so the new batch appears after the existing
                        // rows; the list is then stored back into AllSanpDate.
                        inventoryAdapterDatas.add(inventoryAdapterDatas.size(),inventoryAdapterData);
                        AllSanpDate.setAllinventoryAdapterDatas(inventoryAdapterDatas);
                    }
                    // Inventory is reopened only after the list is saved, so it can read the new
                    // entry from AllSanpDate.
                    openActivityandfinish(Inventory.class, "Inventory");////新建立一条数据
                }
                
                break;
            case R.id.back:
                // 设置防抖动
                if (ButtonUtils.isFastDoubleClick(R.id.back)) {
                    break;
                }
                back();
                break;
            case R.id.ll_tv1://生产日期
                // 设置防抖动
                if (ButtonUtils.isFastDoubleClick(R.id.ll_tv1)) {
                    break;
                }

                    // A fresh picker is built on each click and replaces pvTime, so ranges and
                    // listeners from the other date field do not carry over.
                    pvTime = new TimePickerView(Addbatchnumbe.this, TimePickerView.Type.YEAR_MONTH_DAY);
                    // 控制时间范围
    
                    Calendar calendar = Calendar.getInstance();
                    // Production dates are limited to the years from ten years ago up to the
                    // current year, and the picker opens on today.
                    StartTime(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR));
    
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    // 时间选择后回调
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
    
                        @Override
                        public void onTimeSelect(Date date) {
                            // A picked date that compares bigger than today is replaced by today's
                            // date, so a production date never lies in the future.
                            if (PublicMethod.isDateOneBigger(PublicMethod.getTime(date), PublicMethod.getTodayDateTime("YEAR_MONTH_DAY"))){
                                tv1.setText(PublicMethod.getTodayDateTime("YEAR_MONTH_DAY"));
                                StartTime = PublicMethod.getTodayDateTime("YEAR_MONTH_DAY");
                            }else {
                                tv1.setText(PublicMethod.getTime(date));
                                StartTime = PublicMethod.getTime(date);
                            }
    
                            // The text turns black once a date is set, in place of the layout's
                            // initial colour.
                            tv1.setTextColor(getResources().getColor(R.color.tvBlack));
                        }
                    });
                    pvTime.show();
                break;
            case R.id.ll_tv2://有效期
                // 设置防抖动
                if (ButtonUtils.isFastDoubleClick(R.id.ll_tv2)) {
                    break;
                }

                    pvTime = new TimePickerView(Addbatchnumbe.this, TimePickerView.Type.YEAR_MONTH_DAY);
                    // 控制时间范围
    
                    Calendar calendar2 = Calendar.getInstance();
                    // Expiry dates may range from twenty years back to five years ahead, matching
                    // the limits checked in the callback below.
                    EndTime(calendar2.get(Calendar.YEAR) - 20, calendar2.get(Calendar.YEAR) + 5);
    
                    pvTime.setTime(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    // 时间选择后回调
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
    
                        @Override
                        public void onTimeSelect(Date date) {
                            // The expiry date is clamped to the picker's span of 20 years back to
                            // 5 years ahead, using getTodayPlusYears offsets. A date equal to either
                            // bound fits none of the three branches and leaves EndTime unchanged.
                            if(PublicMethod.isDateOneBigger(PublicMethod.getTodayPlusYears(-20),PublicMethod.getTime(date))){
                                tv2.setText(PublicMethod.getTodayPlusYears(-20));
                                EndTime = PublicMethod.getTodayPlusYears(-20);
                                tv2.setTextColor(getResources().getColor(R.color.tvBlack));
                            }else if (PublicMethod.isDateOneBigger(PublicMethod.getTime(date),PublicMethod.getTodayPlusYears(5))){
                                tv2.setText(PublicMethod.getTodayPlusYears(5));
                                EndTime = PublicMethod.getTodayPlusYears(5);
                                tv2.setTextColor(getResources().getColor(R.color.tvBlack));
                            }else if (PublicMethod.isDateOneBigger(PublicMethod.getTime(date),PublicMethod.getTodayPlusYears(-20))&&(PublicMethod.isDateOneBigger(PublicMethod.getTodayPlusYears(5),PublicMethod.getTime(date)))){
                                tv2.setText(PublicMethod.getTime(date));
                                EndTime = PublicMethod.getTime(date);
                                tv2.setTextColor(getResources().getColor(R.color.tvBlack));
                            }
                        }
                    });
                    pvTime.show();
                break;
            default:
                break;
        }
    
    }
    private InventoryAdapterData  getinventoryAdapterDatas(){
        String id ="";/// 表ID
        // Location, goods and mode fields are copied from the list's first entry, so every row
        // added this way shares the same item; onClick calls this only when the list is not empty.
        String add_time = inventoryAdapterDatas.get(0).getAdd_time();
        String company_id = inventoryAdapterDatas.get(0).getCompany_id();
        String sp_id = inventoryAdapterDatas.get(0).getSp_id();
        String spid = inventoryAdapterDatas.get(0).getSpid();
        String hwid = inventoryAdapterDatas.get(0).getHwid();
        String hjid = inventoryAdapterDatas.get(0).getHjid();
        // The vendor id is fixed at "1", the batch quantity starts at "0.0000", and the counted
        // quantity comes from et4str.
        String venderid = "1";
        String pch = et1str;/// 批号
        String pcsl = "0.0000";/// 批次数量
        String yxqz_date = EndTime;
        String ph_date = StartTime;
        String add_mode = inventoryAdapterDatas.get(0).getAdd_mode();
        String pcsl_pd = et4str;///实盘数
        // New rows start selected and marked as having no batch flag, the same as in
        // getinventoryAdapterDatas2.
        boolean isChecked = true;///是否选中
        boolean booleanpch = false;/// 是否有批号
        InventoryAdapterData item = new InventoryAdapterData(  id,add_time,company_id, sp_id,spid,hwid,hjid,venderid,pch,pcsl,yxqz_date,ph_date,add_mode,pcsl_pd,isChecked,booleanpch);
    
        return item;
    }
    //列表为空时新建的一条数据item
    private InventoryAdapterData getinventoryAdapterDatas2(){
        // Unlike the non-empty case, where id is "", the first row gets id "0" and takes its
        // company, goods and location ids from the global holders.
        String id = "0";//// 表ID
        String add_time = "";
        String company_id = Company.company_id;
        String sp_id = AllSanpDate.getInventorySpid();
        String spid = "";
        String hwid = Sp.hw_id;
        String hjid = "";
        String venderid = "1";
        String pch = et1str;/// 批号
        String pcsl = "0.0000";/// 批次数量
        String yxqz_date = EndTime;
        String ph_date = StartTime;
        String add_mode = "";
        String pcsl_pd = et4str;///实盘数
        boolean isChecked = true;///是否选中
        boolean booleanpch = false;/// 是否有批号
        // The constructor arguments are positional, so their order here must match the
        // InventoryAdapterData constructor exactly.
        return new InventoryAdapterData(  id,add_time,company_id, sp_id,spid,hwid,hjid,venderid,pch,pcsl,yxqz_date,ph_date,add_mode,pcsl_pd,isChecked,booleanpch);
    }


    // 返回盘点页面并关闭本页
    private void back() {
        // Leaves through the same call as a successful submit, so Inventory is rebuilt from
        // whatever AllSanpDate currently holds.
        openActivityandfinish(Inventory.class, "Inventory");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Returning true consumes the back key, so the default finish does not run and back()
        // controls the navigation instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            flag = true;
            back();
        }
        // Any other key returns false without reaching the superclass handler.
        return flag;

    }



}
