/*
 * Runs a stock-count screen: a product is looked up by typed or scanned text through the getSp
 * request, its batch rows are shown in a list, and each row's counted quantity is entered on a
 * popup keypad before selected rows are posted with inventoryAdd. Query text, the chosen spid and
 * the current row list are kept in the shared AllSanpDate store, so intview can restore them when
 * the screen is entered again. Row changes go through setNewinventoryAdapterDatas or getgetSp,
 * which replace the list and post message 1 to the handler; the handler rebuilds the adapter and
 * rewires the row and checkbox listeners each time. Keypad keys edit popu.tv5 as text, and
 * popu.tv6 is recomputed after each key as tv5 minus tv4.
 */
package com.yq008.ERP.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.icu.math.BigDecimal;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.InventoryAdapterData;
import com.yq008.ERP.ui.Data.InventoryUpData;
import com.yq008.ERP.ui.Data.Sp;
import com.yq008.ERP.ui.Data.Spxx;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.PoPuHMspxx;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.InventoryAdapter;
import com.yq008.ERP.ui.dialog.CustomDialogNot;
import com.yq008.ERP.ui.zxing.com.CaptureActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.PermissionTest;
import com.yq008.ERP.view.ScrollViewListview;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//盘点
public class Inventory extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * Chooser popup shown by getgetSp when a query does not match exactly one product.
     */
    PoPuHMspxx poPuHMspxx;
    /**
     * Batch rows (pckc) of the last single-product match; cleared and refilled on each such match
     * and turned into adapter rows by getinventoryAdapterDatas.
     */
    List<HashMap> Data = new ArrayList<HashMap>();//查询
    /**
     * Candidate products from a query with other than one match; the chooser is built over this
     * list and reads sp_code from the tapped entry.
     */
    List<HashMap> HMspxx = new ArrayList<HashMap>();//查询通用货品
    private LinearLayout next, back, bottom, content;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv;
    private ScrollViewListview list;
    private InventoryAdapter adapter;
    private ScrollView myScrollView;
    /**
     * Rows currently shown; null until the first single-product query or a restore from
     * AllSanpDate, and the handler draws nothing while it is null.
     */
    private LinkedList<InventoryAdapterData> inventoryAdapterDatas = null;
    /**
     * Upload rows rebuilt from the selected display rows each time ListToJson runs.
     */
    private LinkedList<InventoryUpData> inventoryUpDatas = null;
    /**
     * Keypad popup for the row last tapped; a new one is created per tap, and dispatchTouchEvent
     * checks it.
     */
    PopuNumber popu;
    private ClearWriteEditText et1;
    private boolean inputadapter = false;//切换输入的焦点
    /**
     * Key-press counter for the keypad: while it is 1 the next digit replaces tv5 instead of
     * appending. Each digit key increments it, and cancel and confirm set it back to 1.
     */
    int NumInputadapter = 1;
    /**
     * True while the soft keyboard is judged hidden; lets the layout listener change the bottom
     * bar only when that state flips.
     */
    Boolean isHide = true;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory);
        ActivityScreenAdaptation();
        // intview binds views and may post message 1 to redraw a restored list, so it runs after
        // setContentView.
        intview();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void intview() {
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);

        tv = (TextView) findViewById(R.id.tv);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        list = (ScrollViewListview) findViewById(R.id.list);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv10 = (TextView) findViewById(R.id.tv10);
        tv11 = (TextView) findViewById(R.id.tv11);
        tv12 = (TextView) findViewById(R.id.tv12);
        tv13 = (TextView) findViewById(R.id.tv13);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv13.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);
        addSoftInputListener();
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void afterTextChanged(Editable s) {
                // Every edit is mirrored into AllSanpDate so getgetSp and a later restore see the
                // current query text.
                AllSanpDate.setInventoryEtName(s.toString());
            }
        });

        //监听是否到顶部
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the tv marker; onScroll shows it again only when
                // the list rests at its top.
                tv.setVisibility(View.GONE);
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // tv is shown only when item 0 is first and its top edge sits at 0, i.e. the list
                // is fully scrolled up; a partly scrolled first row leaves tv as it is.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = list.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        tv.setVisibility(View.VISIBLE);
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = list.getChildAt(list.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == list.getHeight()) {
                    }
                }

            }


        });
        // Restores the rows kept in AllSanpDate from a previous visit, with the query text, and
        // redraws them through the handler. back() clears this list, so leaving through back
        // starts the next visit empty.
        if (AllSanpDate.getAllinventoryAdapterDatas() != null) {
            inventoryAdapterDatas = AllSanpDate.getAllinventoryAdapterDatas();
            et1.setText(AllSanpDate.getInventoryEtName());
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * 添加软键盘显示和隐藏的监听
     */
    private void addSoftInputListener() {
        // 当软键盘显示和隐藏的时候视图树变化的监听
        final View decorView = getWindow().getDecorView();
        //获取视图树
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        //添加布局监听(布局的改变包括了:View的显示和隐藏)
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                // 获取视图的可见区域
                decorView.getWindowVisibleDisplayFrame(rect);
                // Height of the visible window area; it shrinks when the soft keyboard covers part
                // of the window.
                int displayHight = rect.bottom - rect.top;
                // 获取视图的可见高度
                int hight = decorView.getHeight();
                // A visible area above two thirds of the decor view counts as no keyboard.
                // Example: decor height 1920 gives a threshold of 640 * 2 = 1280, so a visible
                // height of 1800 keeps the bar, while 1000 hides it.
                if (displayHight > (hight / 3) * 2) {
                    // 表示显示
                    if (isHide == false) {
                        // Only on the keyboard-shown to hidden transition is the bar made visible
                        // again, so layout passes that change nothing leave it alone.
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    // 表示隐藏
                    if (isHide) {
                        // INVISIBLE keeps the bar's space in the layout while the keyboard is up.
                        bottom.setVisibility(View.INVISIBLE);
                    }
                    isHide = false;
                }
            }
        });
    }

    /**
     * 返回
     */
    private void back() {
        // Clearing the shared rows stops intview from restoring them on the next entry.
        AllSanpDate.setAllinventoryAdapterDatas(null);
        openActivityandfinish(Locomotive_data_upload.class, "Locomotive_data_upload");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to back() and consumed; other keys return false without going to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        boolean permission = PermissionTest.getInstance().isCameraPermission();
        switch (v.getId()) {
            case R.id.bottom:
                // Each branch is guarded by ButtonUtils.isFastDoubleClick keyed on its view id, so
                // a rapid second tap on the same view does nothing.
                if (!ButtonUtils.isFastDoubleClick(R.id.bottom)) {
                    setinventoryAdd();
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv1)) {
                    // A text search clears the stored spid so getgetSp sends only the et1 text;
                    // the text is saved first because getgetSp reads it from AllSanpDate.
                    AllSanpDate.setInventorySpid("");
                    AllSanpDate.setInventoryEtName(et1.getText().toString());
                    getgetSp();
                }
                break;
            case R.id.tv2:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2)) {
                    // Without camera permission a dialog is shown whose confirm button opens this
                    // app's system settings page, and the scanner is not started.
                    if (!permission) {
                        CustomDialogNot.Builder builder = new CustomDialogNot.Builder(act);
                        builder.setMessage(getResources().getString(R.string.Please_open_the_camera_permissions));
                        builder.setTitle("请开启摄像头权限");
                        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getAppDetailSettingIntent(act);
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, CaptureActivity.class);
                    intent.putExtra("autoEnlarged", true);
                    // Request code 1 is the one onActivityResult handles; the decoded text comes
                    // back under DECODED_CONTENT_KEY.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(R.id.next)) {
                    openActivityandfinish(CountingRecord.class, "CountingRecord");
                }
                break;
            case R.id.tv13:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv13)) {
                    openActivityandfinish(Addbatchnumbe.class, "Addbatchnumbe");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Extra names under which the scanner returns its decoded text and image.
     */
    private static final String DECODED_CONTENT_KEY = "result";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // 处理扫码结果
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String content = data.getStringExtra(DECODED_CONTENT_KEY);
                        Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                        AllSanpDate.setInventoryEtName(content);
                        et1.setText(content);
                        getgetSp();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above open the standard application-details screen for this package; the other
        // branch targets the settings app's InstalledAppDetails activity by class name.
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setPopuTv6() {
        // Blank or unparsable text counts as 0. Example: tv5 "12.5" and tv4 "10" set tv6 to
        // "2.5000".
        double tv5 = convertToDouble(popu.tv5.getText().toString(), 0);
        double tv4 = convertToDouble(popu.tv4.getText().toString(), 0);
        popu.tv6.setText(sub(tv5, tv4));
    }

    /**
     * 提供（相对）精确的减法运算。
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public String sub(double v1, double v2) {
        // 这里把要格式化的格式传入构造函数中
        DecimalFormat df = new DecimalFormat("0.0000");
        // 格式化
        BigDecimal b1 = new BigDecimal(v1);
        // Both doubles go through android.icu BigDecimal and the difference back to double, then
        // the "0.0000" pattern prints exactly four decimals, e.g. 3 and 1.25 give "1.7500".
        // DecimalFormat uses the default locale's symbols.
        BigDecimal b2 = new BigDecimal(v2);
        return df.format(b1.subtract(b2).doubleValue());
    }

    /**
     * double转换
     */
    public double convertToDouble(String str, double defaultValue) {
        // Null or empty text returns the default without parsing; a parse exception also returns
        // it, so "abc" with default 0 yields 0.
        if (TextUtils.isEmpty(str))
            return defaultValue;
        try {
            defaultValue = Double.parseDouble(str);
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * 刷新 然后加入新的值
     */
    private void setNewinventoryAdapterDatas(String tv5, String tv6, int poition, boolean mis_select, String Identification) {
        // Rebuilds the whole list from the copy in AllSanpDate, which must be non-null here. Only
        // the row at poition gets a new count and selection; every other row is copied field by
        // field with its own values. A poition outside the list leaves every row unchanged.
        LinkedList<InventoryAdapterData> OldinventoryAdapterDatas = AllSanpDate.getAllinventoryAdapterDatas();
        LinkedList<InventoryAdapterData> NewinventoryAdapterDatas = new LinkedList<>();
        for (int i = 0; i < OldinventoryAdapterDatas.size(); i++) {
            if (i == poition) {
                String id = OldinventoryAdapterDatas.get(i).getId();
                String add_time = OldinventoryAdapterDatas.get(i).getAdd_time();
                String company_id = OldinventoryAdapterDatas.get(i).getCompany_id();
                String sp_id = OldinventoryAdapterDatas.get(i).getSp_id();
                String spid = OldinventoryAdapterDatas.get(i).getSpid();
                String hwid = OldinventoryAdapterDatas.get(i).getHwid();
                String hjid = OldinventoryAdapterDatas.get(i).getHjid();
                String venderid = OldinventoryAdapterDatas.get(i).getVenderid();
                String pch = OldinventoryAdapterDatas.get(i).getPch();
                String pcsl = OldinventoryAdapterDatas.get(i).getPcsl();
                String yxqz_date = OldinventoryAdapterDatas.get(i).getYxqz_date();
                String ph_date = OldinventoryAdapterDatas.get(i).getPh_date();
                String add_mode = OldinventoryAdapterDatas.get(i).getAdd_mode();
                String pcsl_pd = "";
                boolean is_select = false;
                // "data" comes from the keypad confirm: the typed tv5 text is padded to four
                // decimals, e.g. "7" becomes "7.0000". "isChecked" comes from the checkbox and
                // keeps the row's count. Any other value leaves the count empty and the row
                // unselected.
                if (Identification.equals("data")) {
                    pcsl_pd = SetPopupcsl_pd(tv5);
                    is_select = mis_select;
                }
                if (Identification.equals("isChecked")) {
                    pcsl_pd = OldinventoryAdapterDatas.get(i).getPcsl_pd();
                    is_select = mis_select;

                }


                // booleanpch is set to true for every row rebuilt here, whatever it held before.
                boolean booleanpch = true;
                InventoryAdapterData item = new InventoryAdapterData(id, add_time, company_id, sp_id, spid, hwid, hjid, venderid, pch, pcsl,
                        yxqz_date, ph_date, add_mode, pcsl_pd, is_select, booleanpch);
                NewinventoryAdapterDatas.add(i, item);


            } else {
                String id = OldinventoryAdapterDatas.get(i).getId();
                String add_time = OldinventoryAdapterDatas.get(i).getAdd_time();
                String company_id = OldinventoryAdapterDatas.get(i).getCompany_id();
                String sp_id = OldinventoryAdapterDatas.get(i).getSp_id();
                String spid = OldinventoryAdapterDatas.get(i).getSpid();
                String hwid = OldinventoryAdapterDatas.get(i).getHwid();
                String hjid = OldinventoryAdapterDatas.get(i).getHjid();
                String venderid = OldinventoryAdapterDatas.get(i).getVenderid();
                String pch = OldinventoryAdapterDatas.get(i).getPch();
                String pcsl = OldinventoryAdapterDatas.get(i).getPcsl();
                String yxqz_date = OldinventoryAdapterDatas.get(i).getYxqz_date();
                String ph_date = OldinventoryAdapterDatas.get(i).getPh_date();
                String add_mode = OldinventoryAdapterDatas.get(i).getAdd_mode();
                String pcsl_pd = OldinventoryAdapterDatas.get(i).getPcsl_pd();
                boolean is_select = OldinventoryAdapterDatas.get(i).isChecked();
                boolean booleanpch = true;
                InventoryAdapterData item = new InventoryAdapterData(id, add_time, company_id, sp_id, spid, hwid, hjid, venderid, pch, pcsl,
                        yxqz_date, ph_date, add_mode, pcsl_pd, is_select, booleanpch);
                NewinventoryAdapterDatas.add(i, item);
            }


        }
        // The new list replaces the shared copy, the field is pointed at it, and message 1
        // rebuilds the adapter so the list shows the change.
        AllSanpDate.setAllinventoryAdapterDatas(NewinventoryAdapterDatas);
        inventoryAdapterDatas = AllSanpDate.getAllinventoryAdapterDatas();
        handler.sendEmptyMessage(1);
    }

    /**
     * 返回盘点实数
     */
    private String SetPopupcsl_pd(String str) {
        String pcsl_pd = "";
        // When Dian reports true the text is split at its last '.' and the part from the dot on is
        // padded to five characters, i.e. four decimals: "12." gives "12.0000", "12.5" gives
        // "12.5000", "12.123" gives "12.1230". A fraction part longer than four digits leaves the
        // result empty.
        if (Dian(str)) {
            int idx = str.lastIndexOf(".");//定位到 .的位置
            String strNum = str.substring(0, idx);//. 前面的数字
            String strbefore = str.substring(idx, str.length());//. 及后面的数字
            if (strbefore.length() == 1) {
                pcsl_pd = strNum + strbefore + "0000";
            }
            if (strbefore.length() == 2) {
                pcsl_pd = strNum + strbefore + "000";
            }
            if (strbefore.length() == 3) {
                pcsl_pd = strNum + strbefore + "00";
            }
            if (strbefore.length() == 4) {
                pcsl_pd = strNum + strbefore + "0";
            }
            if (strbefore.length() == 5) {
                // With four decimals already present, the popup's text is taken unchanged.
                pcsl_pd = popu.tv5.getText().toString();
            }

        } else {
            // Without a dot, ".0000" is appended, e.g. "15" gives "15.0000". This branch and the
            // four-decimal one read popu.tv5 rather than str; they agree because the confirm path
            // passes popu.tv5's text.
            pcsl_pd = popu.tv5.getText().toString() + ".0000";

        }
        return pcsl_pd;
    }

    /**
     * 小数点、保留、清空、退格、加和减的输出
     */
    private void OtherShowTv5Str(String str) {
        String Strpoputv5 = popu.tv5.getText().toString();
        // Every key is ignored while tv5 is empty.
        if (!Strpoputv5.equals("")) {
            //清空
            if (str.equals("NumClear")) {
                // Clear resets to "0" rather than empty, so later keys still act.
                popu.tv5.setText("0");
            }
            //点
            if (str.equals(".")) {
                // A second dot is refused.
                if (Dian(Strpoputv5)) {
                    return;
                }
                popu.tv5.setText(Strpoputv5 + str);
            }

            //保留
            if (str.equals("NumStay")) {
                // Keep drops the dot and all decimals: "12.34" becomes "12"; text without a dot
                // stays.
                if (Dian(Strpoputv5)) {
                    int idx = Strpoputv5.lastIndexOf(".");//定位到 .的位置
                    String strNum = Strpoputv5.substring(0, idx);//. 前面的数字
                    popu.tv5.setText(strNum);
                }
            }
            //退
            if (str.equals("NumDelete")) {
                // Backspace removes one character; deleting the last one empties tv5, after which
                // every key in this method is ignored until a digit is typed.
                if (Strpoputv5.length() > 0) {
                    String result = Strpoputv5.substring(0, Strpoputv5.length() - 1);
                    popu.tv5.setText(result);
                }

            }
            //加
            if (str.equals("NumAdd")) {
                // Plus adds 1 to the integer part and keeps the dot and decimals, capped at
                // 9999999: "12.50" becomes "13.50", and "9999999.5" stays. Both checks read the
                // original strNum, so only one of them applies per press.
                if (Dian(Strpoputv5)) {
                    int idx = Strpoputv5.lastIndexOf(".");//定位到 .的位置
                    String strNum = Strpoputv5.substring(0, idx);//. 前面的数字
                    String strbefore = Strpoputv5.substring(idx, Strpoputv5.length());//. 及后面的数字


                    Integer.parseInt(strNum);


                    if (Integer.parseInt(strNum) < 9999999) {
                        popu.tv5.setText((Integer.parseInt(strNum) + 1) + strbefore);

                    }

                    if (Integer.parseInt(strNum) == 9999999) {
                        popu.tv5.setText("9999999" + strbefore);
                    }

                } else {
                    // Same step for a whole number: "41" becomes "42", and "9999999" stays.
                    if (Integer.parseInt(Strpoputv5) < 9999999) {
                        popu.tv5.setText((Integer.parseInt(Strpoputv5) + 1) + "" );

                    }

                    if (Integer.parseInt(Strpoputv5) == 9999999) {
                        popu.tv5.setText("9999999");
                    }

                }
            }
            //减
            if (str.equals("NumLess")) {
                // Minus subtracts 1 from the integer part down to a floor of 0, keeping decimals:
                // "3.25" becomes "2.25", "0.5" stays "0.5".
                if (Dian(Strpoputv5)) {
                    int idx = Strpoputv5.lastIndexOf(".");//定位到 .的位置
                    String strNum = Strpoputv5.substring(0, idx);//. 前面的数字
                    String strbefore = Strpoputv5.substring(idx, Strpoputv5.length());//. 及后面的数字


                    if (Integer.parseInt(strNum) > 0) {
                        popu.tv5.setText((Integer.parseInt(strNum) - 1) + strbefore);

                    }

                    if (Integer.parseInt(strNum) == 0) {
                        popu.tv5.setText("0" + strbefore);
                    }


                } else {
                    // Whole-number case: "1" becomes "0" and "0" stays.
                    if (Integer.parseInt(Strpoputv5) > 0) {
                        popu.tv5.setText((Integer.parseInt(Strpoputv5) - 1) +"");

                    }

                    if (Integer.parseInt(Strpoputv5) == 0) {
                        popu.tv5.setText("0");
                    }

                }
            }
        }


    }


    /**
     * 数据拼接
     */
    private void ShowTv5Str(String str) {
        String Strpoputv5 = popu.tv5.getText().toString();
        // The first digit after the counter is reset replaces the copied value, since
        // NumInputadapter is still 1 then; later digits append.
        if (NumInputadapter == 1) {
            popu.tv5.setText(str);
        } else {
            if (Strpoputv5.equals("")) {
                popu.tv5.setText(str);
            } else {

                //非小数
                if (!Zero(Strpoputv5) || Strpoputv5.length() != 1) {

                    if (!Dian(Strpoputv5)) {
                        // Without a dot at most 7 digits are kept, which matches the 9999999 cap
                        // used by the plus key.
                        if (Strpoputv5.length() < 7) {
                            popu.tv5.setText(Strpoputv5 + str);
                        }
                    }
                    //有小数点
                    if (Dian(Strpoputv5)) {
                        // With a dot, digits are added only while getdianAfter returns under 4,
                        // keeping at most four decimals for SetPopupcsl_pd to pad. Both branches
                        // test the original text, so at most one of them appends.
                        if (getdianAfter(Strpoputv5) < 4) {
                            popu.tv5.setText(Strpoputv5 + str);
                        }

                    }
                }
            }

        }
    }

    /**
     * Message 1 is the redraw path: it does nothing while inventoryAdapterDatas is null, otherwise
     * it refreshes the header from the Spxx fields and builds a fresh adapter with new listeners.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (inventoryAdapterDatas != null) {

                    bottom.setVisibility(View.VISIBLE);
                    content.setVisibility(View.VISIBLE);
                    tv3.setText(Spxx.sp_no);
                    tv4.setText(Spxx.sp_name);
                    tv5.setText(Spxx.sp_tymc);
                    tv6.setText(Spxx.sp_pzwh);
                    tv7.setText(Spxx.sp_jx);
                    tv8.setText(Spxx.sp_gg);
                    tv9.setText(Spxx.vender);
                    tv10.setText(Spxx.manufactor);
                    tv11.setText(Spxx.sp_price_lsj);
                    tv12.setText(Spxx.sp_name);

                    // Keeps AllSanpDate pointing at the list the adapter shows, so
                    // setNewinventoryAdapterDatas and a later restore read the current rows.
                    AllSanpDate.setAllinventoryAdapterDatas(inventoryAdapterDatas);

                    adapter = new InventoryAdapter(act);
                    adapter.setDatas(inventoryAdapterDatas);
                    list.setAdapter(adapter);
                    // A checkbox tap rebuilds the list with the tapped row's new selection and its
                    // existing count kept.
                    adapter.setOnCheckboxlickListener(new InventoryAdapter.OnCheckboxClickListener() {
                        @Override
                        public void onItemClick(View v, int Position) {
                            CheckBox cb = (CheckBox) v;
                            setNewinventoryAdapterDatas("", "", Position, cb.isChecked(), "isChecked");

                        }
                    });

                    adapter.setOnItemClickListener(new InventoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, final int i) {
                            // Values are copied from the tapped row's views into the popup, so the
                            // keypad starts from what the row displays.
                            TextView tv1 = (TextView) v.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) v.findViewById(R.id.tv2);
                            TextView tv3 = (TextView) v.findViewById(R.id.tv3);
                            TextView tv5 = (TextView) v.findViewById(R.id.tv5);
                            TextView tv4 = (TextView) v.findViewById(R.id.tv4);
                            TextView tv6 = (TextView) v.findViewById(R.id.tv6);
                            CheckBox mCbCheckbox = (CheckBox) v.findViewById(R.id.mCbCheckbox);
                            AllSanpDate.NumInputadapter = 1;
                            AllSanpDate.IsPositive = true;
                            AllSanpDate.ISet1_Inventory2 = true;
                            AllSanpDate.ISet1_Inventory = "3";
                            AllSanpDate.activity_value = "";
                            AllSanpDate.activity_value_name = "";
                            // A new keypad popup per tap; while it shows, dispatchTouchEvent drops
                            // touches on the activity and the bottom bar is hidden.
                            popu = new PopuNumber(act, "Inventory");
                            popu.setFocusable(false);
                            popu.setOutsideTouchable(false);
                            popu.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            bottom.setVisibility(View.GONE);
                            popu.tv1.setText(tv1.getText().toString());
                            popu.tv2.setText(tv2.getText().toString());
                            popu.tv3.setText(tv3.getText().toString());
                            popu.tv4.setText(tv4.getText().toString());
                            popu.tv5.setText(tv5.getText().toString());
                            popu.tv6.setText(tv6.getText().toString());
                            popu.tv7.setText(Spxx.sp_name);
                            popu.tv8.setText(Spxx.sp_no);
                            // Each mode string matches at most one branch. Digit keys go to
                            // ShowTv5Str and count the press; dot, keep, clear, delete, plus and
                            // minus go to OtherShowTv5Str. After every edit tv6 is recomputed as
                            // tv5 minus tv4.
                            popu.setNumListener(new PopuNumber.OnNumListener() {
                                @RequiresApi(api = Build.VERSION_CODES.N)
                                @Override
                                public void onClick(String mode) {
                                    // Cancel restores the bar and resets the counter without
                                    // changing any row.
                                    if (mode.equals("cancel")) {
                                        bottom.setVisibility(View.VISIBLE);
                                        NumInputadapter = 1;
                                    }
                                    //确定
                                    if (mode.equals("NumSuer")) {
                                        bottom.setVisibility(View.VISIBLE);
                                        NumInputadapter = 1;

                                        // Confirm writes the padded tv5 value into row i and marks
                                        // it selected, then the handler redraws the list.
                                        setNewinventoryAdapterDatas(popu.tv5.getText().toString(), popu.tv6.getText().toString(), i, true, "data");


                                    }
                                    //1
                                    if (mode.equals("NumOne")) {
                                        ShowTv5Str("1");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //2
                                    if (mode.equals("NumTow")) {
                                        ShowTv5Str("2");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //3
                                    if (mode.equals("NumThree")) {
                                        ShowTv5Str("3");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //4
                                    if (mode.equals("NumFour")) {
                                        ShowTv5Str("4");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //5
                                    if (mode.equals("NumFive")) {
                                        ShowTv5Str("5");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //6
                                    if (mode.equals("NumSix")) {
                                        ShowTv5Str("6");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //7
                                    if (mode.equals("NumServer")) {
                                        ShowTv5Str("7");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //8
                                    if (mode.equals("NumEight")) {
                                        ShowTv5Str("8");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //9
                                    if (mode.equals("NumNight")) {
                                        ShowTv5Str("9");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //0
                                    if (mode.equals("NumZero")) {
                                        ShowTv5Str("0");
                                        NumInputadapter++;
                                        setPopuTv6();
                                    }
                                    //.
                                    if (mode.equals("Numdian")) {
                                        OtherShowTv5Str(".");
                                        setPopuTv6();
                                    }

                                    //保留
                                    if (mode.equals("NumStay")) {
                                        OtherShowTv5Str("NumStay");
                                        setPopuTv6();
                                    }
                                    //清空
                                    if (mode.equals("NumClear")) {
                                        OtherShowTv5Str("NumClear");
                                        setPopuTv6();
                                    }
                                    //退
                                    if (mode.equals("NumDelete")) {
                                        OtherShowTv5Str("NumDelete");
                                        setPopuTv6();
                                    }
                                    //加
                                    if (mode.equals("NumAdd")) {
                                        OtherShowTv5Str("NumAdd");
                                        setPopuTv6();
                                    }
                                    //减
                                    if (mode.equals("NumLess")) {
                                        OtherShowTv5Str("NumLess");
                                        setPopuTv6();
                                    }
                                }
                            });
                        }
                    });

                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 查询商品
     */
    private void getgetSp() {
        // Company and user ids, Sp.hw_id and Sp.system_dh go with the query text and spid read
        // from AllSanpDate; callers set those two before calling.
        Map<String, String> pas = initParams("getSp");
        pas.put("company_id", Company.company_id);
        pas.put("user_id", UserData.user_id);
        pas.put("sp_query", AllSanpDate.getInventoryEtName());
        pas.put("hwid", Sp.hw_id);
        pas.put("system_dh", Sp.system_dh);
        pas.put("sp_id", AllSanpDate.getInventorySpid());

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            final JSONObject retvalue = jObj
                                    .getJSONObject("retvalue");
                            // status 1 is success; any other status only toasts msg in the "no"
                            // style.
                            if (retvalue.getInt("status") == 1) {
                                JSONObject jsondata = retvalue.getJSONObject("data");
                                JSONArray spxx = jsondata.getJSONArray("spxx");
                                // Exactly one product: its spid is stored, Spxx is filled through
                                // BeanUtil for the header, and its pckc batch rows replace Data
                                // and become fresh, unselected adapter rows.
                                if (spxx.length() == 1) {
                                    AllSanpDate.setInventorySpid(jsondata.getString("spid") + "");
                                    JSONArray pckc = jsondata.getJSONArray("pckc");
                                    BeanUtil.setSpxx(act, spxx.optJSONObject(0));                             //商品信息
                                    JSONArray pckc_history = jsondata.getJSONArray("pckc_history_single");     //最近进货单

                                    List<HashMap> hashMaps = JSON.parseArray(pckc.toString(), HashMap.class);
                                    if (Data.size() > 0) {
                                        Data.clear();
                                    }
                                    Data.addAll(hashMaps);
                                    inventoryAdapterDatas = getinventoryAdapterDatas();
                                } else {
                                    // Zero or several products open the chooser over HMspxx;
                                    // picking one clears spid and queries again with that entry's
                                    // sp_code as the text.
                                    if (HMspxx.size() > 0) {
                                        HMspxx.clear();
                                    }
                                    List<HashMap> hashMaps = JSON.parseArray(spxx.toString(), HashMap.class);
                                    HMspxx.addAll(hashMaps);
                                    poPuHMspxx = new PoPuHMspxx(act, "Inventory", HMspxx);
                                    poPuHMspxx.setFocusable(false);
                                    poPuHMspxx.setOutsideTouchable(false);
                                    poPuHMspxx.showAtLocation((View) act.findViewById(R.id.ll_main),
                                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    poPuHMspxx.setOnPopupWindowClickListener(new PoPuHMspxx.OnPopupWindowClickListener() {
                                        @Override
                                        public void onPopupWindowItemClick(int position) {
                                            AllSanpDate.setInventorySpid("");
                                            AllSanpDate.setInventoryEtName(HMspxx.get(position).get("sp_code").toString());
                                            getgetSp();
                                        }
                                    });
                                }
                                // A non-empty msg on success is toasted in the "yes" style.
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "yes");
                                }
                            } else {
                                BToast.showText(act, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
                            }
                            // Sent after any parsed reply; it redraws only if
                            // inventoryAdapterDatas is non-null, so after a chooser reply the
                            // previous rows are drawn again. A JSONException skips it and is only
                            // logged.
                            handler.sendEmptyMessage(1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /*
     * 底部的popu 拦截事件
     * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the keypad popup is showing, every touch on the activity window is dropped, so the
        // list and buttons underneath cannot be used.
        if (popu != null && popu.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    private void setinventoryAdd() {
        Map<String, String> pas = initParams("inventoryAdd");
        // The body is one data field holding a JSON array of the selected rows built by
        // ListToJson.
        pas.put("data", ListToJson());

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            final JSONObject retvalue = jObj
                                    .getJSONObject("retvalue");
                            // The reply is only reported by toast; the rows are not changed or
                            // redrawn.
                            if (retvalue.getInt("status") == 1) {

                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act,
                                            retvalue.getString("msg"),
                                            AllSanpDate.BToastTime, "yes");
                                }
                            } else {
                                BToast.showText(act, retvalue.getString("msg"),
                                        AllSanpDate.BToastTime, "no");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    //转入Json 对象
    private String ListToJson() {
        // getInventoryUpDatas and the loop below both keep rows whose is_select() is true, in list
        // order, so index i names the same row in inventoryUpDatas and selectedDatas. With nothing
        // selected the result is "[]".
        inventoryUpDatas = getInventoryUpDatas();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        LinkedList<InventoryAdapterData> selectedDatas = new LinkedList<InventoryAdapterData>();
        if (inventoryAdapterDatas != null) {
            for (InventoryAdapterData d : inventoryAdapterDatas) {
                if (d.is_select()) selectedDatas.add(d);
            }
        }
        int count = inventoryUpDatas.size();
        for (int i = 0; i < count; i++) {
            JSONObject tmpObj = new JSONObject();
            try {
                tmpObj.put("company_id", inventoryUpDatas.get(i).getCompany_id());
                tmpObj.put("user_id", UserData.user_id);
                // sp_id, hw_id and pcsl_zm come from the display row, the rest from the upload
                // row; pcsl_zm is the row's pcsl.
                tmpObj.put("sp_id", selectedDatas.get(i).getSp_id());
                tmpObj.put("venderid", inventoryUpDatas.get(i).getVenderid());
                tmpObj.put("pch", inventoryUpDatas.get(i).getPch());
                tmpObj.put("hw_id", selectedDatas.get(i).getHwid());
                tmpObj.put("ph_date", inventoryUpDatas.get(i).getPh_date());
                tmpObj.put("pcsl_pd", inventoryUpDatas.get(i).getPcsl_pd());
                tmpObj.put("pcsl_zm", selectedDatas.get(i).getPcsl());
                // pcsl_difference, date_dh and is_select are fixed values, not computed from the
                // counts.
                tmpObj.put("pcsl_difference", "0.0000");
                tmpObj.put("system_dh", Sp.system_dh);
                tmpObj.put("date_dh", "1");
                tmpObj.put("yxqz_date", inventoryUpDatas.get(i).getYxqz_date());
                tmpObj.put("is_select", true);
                jsonArray.put(tmpObj);
            } catch (JSONException e) {
                // A failed put only logs, and that row is left out of the array.
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * 盘点商品
     */
    private LinkedList<InventoryUpData> getInventoryUpDatas() {
        LinkedList<InventoryUpData> list = new LinkedList<InventoryUpData>();
        // No rows yet gives an empty list, so ListToJson then sends an empty array.
        if (inventoryAdapterDatas == null) {
            return list;
        }
        for (int i = 0; i < inventoryAdapterDatas.size(); i++) {
            // Only selected rows are copied; each keeps its own booleanpch, user_id comes from
            // UserData and pcsl_difference is fixed at "0.0000".
            if (inventoryAdapterDatas.get(i).is_select() == true) {
                String company_id = inventoryAdapterDatas.get(i).getCompany_id();
                String user_id = UserData.user_id;
                String sp_id = inventoryAdapterDatas.get(i).getSp_id();
                String venderid = inventoryAdapterDatas.get(i).getVenderid();
                String pch = inventoryAdapterDatas.get(i).getPch();
                String hw_id = inventoryAdapterDatas.get(i).getHwid();
                String ph_date = inventoryAdapterDatas.get(i).getPh_date();
                String pcsl_pd = inventoryAdapterDatas.get(i).getPcsl_pd();
                String pcsl_zm = inventoryAdapterDatas.get(i).getPcsl();
                String pcsl_difference = "0.0000";
                String system_dh = Sp.system_dh;
                String date_dh = "1";
                String yxqz_date = inventoryAdapterDatas.get(i).getYxqz_date();
                boolean is_select = true;
                boolean booleanpch = inventoryAdapterDatas.get(i).isBooleanpch();

                InventoryUpData item = new InventoryUpData(company_id, user_id, sp_id, venderid, pch,
                        hw_id, ph_date, pcsl_pd, pcsl_zm, pcsl_difference, system_dh, date_dh, yxqz_date,
                        is_select, booleanpch);
                list.add(item);
            }

        }

        return list;

    }


    private LinkedList<InventoryAdapterData> getinventoryAdapterDatas() {
        LinkedList<InventoryAdapterData> list = new LinkedList<InventoryAdapterData>();
        // Each pckc map becomes one row. Values are cast to String, so a key missing from a map
        // yields null, and a non-string JSON value would throw ClassCastException at the cast.
        for (int i = 0; i < Data.size(); i++) {

            String id = (String) Data.get(i).get("id");
            String add_time = (String) Data.get(i).get("add_time");
            String company_id = (String) Data.get(i).get("company_id");
            String sp_id = (String) Data.get(i).get("sp_id");
            String spid = (String) Data.get(i).get("spid");
            String hwid = (String) Data.get(i).get("hwid");
            String hjid = (String) Data.get(i).get("hjid");
            String venderid = (String) Data.get(i).get("venderid");
            String pch = (String) Data.get(i).get("pch");
            String pcsl = (String) Data.get(i).get("pcsl");
            String yxqz_date = (String) Data.get(i).get("yxqz_date");
            String ph_date = (String) Data.get(i).get("ph_date");
            String add_mode = (String) Data.get(i).get("add_mode");
            String pcsl_pd = (String) Data.get(i).get("pcsl_pd");
            // New rows start unselected with booleanpch true; pcsl_pd is taken from the reply as
            // given.
            boolean is_select = false;
            boolean booleanpch = true;
            InventoryAdapterData item = new InventoryAdapterData(id, add_time, company_id, sp_id, spid,
                    hwid, hjid, venderid, pch, pcsl, yxqz_date, ph_date, add_mode, pcsl_pd, is_select, booleanpch);
            list.add(item);
        }
        return list;
    }


}
