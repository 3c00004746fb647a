/*
 * Screen for adding an item: the user fills in name, spec, unit and two price fields and picks a
 * colour from a list fetched from the server, then submits. Each edit field's text is copied into
 * a matching string field as it changes, so the submit request reads those strings and not the
 * views. Tapping ll_1 calls SystemParamList, which fills hashMapsColor and signals the handler;
 * the handler builds the checkbox rows and opens the popup, and a pick sets tv1, Strtv1 and
 * ColorId. Tapping bottom calls ErpSpAdd, and on success back decides how to leave based on
 * AllSanpDate.FourScaraddActivity.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request helpers such as initParams, sendJsonObjectPost, Retstatus and ForcedExit are not
 * declared here, so they come from the AbActivity1SetConfigUrl4S hierarchy.
 */
public class FourScaradd extends AbActivity1SetConfigUrl4S implements View.OnClickListener {

    private LinearLayout back;
    private LinearLayout ll_1,bottom;
    private TextView tv0,tv1;
    /**
     * Name of the picked colour, sent as "colour" by ErpSpAdd; it stays empty until a popup row is
     * chosen.
     */
    private String Strtv1="";
    /**
     * Copies of et1 to et5, kept current by the text watchers in intview; an untouched field is
     * sent as an empty string.
     */
    private String Stret1="",Stret2="",Stret3="",Stret4="",Stret5="";
    private ClearWriteEditText et1,et2,et3,et4,et5;
    private BottomListview2 popuwindow;
    /**
     * True while the soft keyboard is treated as hidden; it lets the layout listener change
     * bottom's visibility only when the state flips.
     */
    Boolean isHide=true;
    /**
     * Rows parsed from the SystemParamList response; getmOnlyListCheckBoxdata reads the
     * "sort_name_jc" and "id" keys from each map.
     */
    List<HashMap> hashMapsColor=new ArrayList<>();
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = new LinkedList<>();
    /**
     * Id of the picked colour; it is sent as colour_id and used to pre-check the matching row
     * whenever the popup list is rebuilt.
     */
    private String ColorId="";
    /**
     * Put into the result Intent as "data" when the caller recorded in AllSanpDate is
     * FourScaraddList.
     */
    private String  FourScaraddListinfor="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscaradd);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    private void intview(){
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setText(SPListData.name);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        // Runs after bottom is assigned above, because the layout listener toggles bottom and may
        // fire on the first layout pass.
        addSoftInputListener();
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        et4 = (ClearWriteEditText) findViewById(R.id.et4);
        et5 = (ClearWriteEditText) findViewById(R.id.et5);
        // Each watcher stores the final text in afterTextChanged, so ErpSpAdd always sees the
        // latest edit.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {     }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {    }

            @Override
            public void afterTextChanged(Editable s) {
                Stret1 =s.toString();
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {     }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {    }
            @Override
            public void afterTextChanged(Editable s) {
                Stret2 =s.toString();
            }
        });

        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {     }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {    }
            @Override
            public void afterTextChanged(Editable s) {
                Stret3 =s.toString();
            }
        });

        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {     }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {    }
            @Override
            public void afterTextChanged(Editable s) {
                Stret4 =s.toString();
            }
        });

        et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {     }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {    }
            @Override
            public void afterTextChanged(Editable s) {
                Stret5 =s.toString();
            }
        });
        OnEditorActionListener(et1);
        OnEditorActionListener(et2);
        OnEditorActionListener(et3);
        OnEditorActionListener(et4);
        OnEditorActionListener(et5);
    }

    //监听软键盘是否隐藏
    private void addSoftInputListener() {
        // The decor view spans the whole window, so comparing its height with the visible frame
        // shows how much the keyboard covers.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // Worked example: with a decor height of 1920 the threshold is 1920/3*2 =
                        // 1280, and the integer division happens first; a visible frame of 1800
                        // counts as keyboard hidden, while 1000 counts as shown.
                        int displayHight = rect.bottom - rect.top;
                        int hight = decorView.getHeight();
                        if (displayHight > (hight / 3 * 2)) {
                            // onGlobalLayout fires on every layout pass, so visibility is changed
                            // only on a transition: the submit bar returns when the keyboard
                            // closes and is removed while it is open.
                            if(!isHide){
                                bottom.setVisibility(View.VISIBLE);
                            }
                            isHide = true;
                        } else {
                            if(isHide){
                                bottom.setVisibility(View.GONE);
                            }
                            isHide = false;
                        }
                    }
                });
    }

    //返回键对返回数据的判断
    private void back(String str){
        Intent intent ;
        if(AllSanpDate.FourScaraddActivity.equals("FourScaraddList")){
            intent = new Intent();
            //调用setResult方法表示我将Intent对象返回给之前的那个Activity,
            // 这样就可以在onActivityResult方法中得到Intent对象，
            intent.putExtra("data", FourScaraddListinfor);
            setResult(20, intent);
            finish();
        }else if(AllSanpDate.FourScaraddActivity.equals("SPList")){
            intent = new Intent();
            //调用setResult方法表示我将Intent对象返回给之前的那个Activity,
            // 这样就可以在onActivityResult方法中得到Intent对象，
            intent.putExtra("data", str);
            setResult(20, intent);
            finish();
        }else{
            AllBack(AllSanpDate.FourScaraddActivity);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch first asks ButtonUtils.isFastDoubleClick with the view id, so rapid repeat
        // taps are dropped before a request is sent or the screen closes.
        switch (v.getId()) {
            case R.id.bottom:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                ErpSpAdd();
                break;
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back("");
                break;
            case R.id.ll_1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                SystemParamList();
                break;
            default:
                break;
        }

    }

    /**
     * Sets the base address to AppAphUrl.URLApi before building the parameters; ErpSpAdd sets
     * URLApi4S, so each request selects its own endpoint rather than relying on whichever call ran
     * last.
     */
    private void SystemParamList() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", Default_company_info.default_colour_id);
        pas.put("is_power", "1");
        pas.put("quick_mode","1");
        pas.put("func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // Response handling: when Retstatus reports true, Retstatustrue takes
                            // over. Otherwise status 1 parses the data array, status 0 is treated
                            // as an empty list, and any other status shows msg if there is one and
                            // calls ForcedExit.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray data = retvalue.getJSONArray("data");
                                    hashMapsColor = JSON.parseArray(data.toString(), HashMap.class);
                                    // Hands off to the handler with what = 1, which rebuilds the
                                    // checkbox rows from hashMapsColor and opens the popup.
                                    FourScaradd.this.handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    // An empty list still opens the popup, but ShowPopu then
                                    // attaches no click listeners.
                                    hashMapsColor =new ArrayList<>();
                                    FourScaradd.this.handler.sendEmptyMessage(1);
                                } else  {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Builds one row per map in hashMapsColor and checks only the row whose id equals the given
     * ColorId. For example, with ids "3" and "7" and ColorId "7", the second row is checked. The
     * parameter shadows the field of the same name.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata(String  ColorId) {
        LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = new LinkedList<>();
        for (int i = 0; i < hashMapsColor.size(); i++) {
            String textname = hashMapsColor.get(i).get("sort_name_jc").toString();
            String id = hashMapsColor.get(i).get("id").toString();
            boolean  c;
            if(id.equals(ColorId)){
                 c=true;
                OnlyListCheckBox all = new OnlyListCheckBox(textname,c,id);
                mOnlyListCheckBoxdata.add(all);
            }else {
                 c=false;
                OnlyListCheckBox all = new OnlyListCheckBox(textname,c,id);
                mOnlyListCheckBoxdata.add(all);
            }
        }
        return mOnlyListCheckBoxdata;
    }

    /**
     * Only message 1 is acted on; it refreshes the field mOnlyListCheckBoxdata before ShowPopu
     * reads it.
     */
    Handler  handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata(ColorId);
               ShowPopu();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Creates a new popup on every call and anchors it to the bottom centre of ll_main; the item
     * and RL listeners are attached only when there is at least one row.
     */
    private void ShowPopu() {
        popuwindow =new BottomListview2(act,mOnlyListCheckBoxdata,"EditCompanyInformation");
        //显示窗口
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if(mOnlyListCheckBoxdata.size()>0){
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {

                @Override
                public void onPopupWindowItemClick(int position) {
                    // A pick updates the label, the name sent as colour and the id sent as
                    // colour_id, so all three stay consistent for ErpSpAdd.
                    tv1.setText(mOnlyListCheckBoxdata.get(position).getName());
                    Strtv1=  mOnlyListCheckBoxdata.get(position).getName();
                    ColorId=  mOnlyListCheckBoxdata.get(position).getId();
                }
            });

            // The RL click is given an empty handler, so it triggers no action on this screen.
            popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
                @Override
                public void onPopupWindowRLClick() {
                }
            });
        }
    }

    /**
     * Sends the mirrored field values as they are, with no checks here. car_sp_sort_id comes from
     * the first entry of SPListData.sort_id, so that list must hold at least one element or get(0)
     * throws.
     */
    private void ErpSpAdd() {
        new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("ErpSpAdd");
        pas.put("sp_name", Stret1);
        pas.put("sp_gg", Stret2);
        pas.put("colour_id", ColorId);
        pas.put("colour", Strtv1);
        pas.put("sp_unit", Stret3);
        pas.put("sp_price_jhj", Stret4);
        pas.put("sp_label_lsj", Stret5);
        pas.put("car_sp_sort_id", SPListData.sort_id.get(0));
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else{
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    // On success the screen leaves through back("str"), so an
                                    // SPList caller receives "str" as its data extra.
                                    FourScaradd.this.back("str");
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                } else  {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }



    /**
     * A negative value has its sign removed before formatting, and "-" is put back in front of the
     * result, shown in red_text. For example, "-1234.5" displays as "-1,234.50". Other values are
     * formatted as they are and shown in tvBlack.
     */
    private void setdata(TextView tv,String str){
        if(NegativeNumber(str)){
            String unsigned =str.substring(1,str.length());
            tv.setText("-"+getMoneyType(unsigned));
            tv.setTextColor(getResources().getColor(R.color.red_text));
        }else {
            tv.setText(getMoneyType(str));
            tv.setTextColor(getResources().getColor(R.color.tvBlack));
        }
    }

    /**
     * Returns true only when the string is longer than one character and starts with "-"; a lone
     * "-" or an empty string gives false.
     */
    private boolean NegativeNumber(String string){
        boolean NegativeNumber;
        if(string.length()>1){
            if(string.substring(0,1).equals("-")){
                NegativeNumber =true;
            }else{
                NegativeNumber =false;
            }
        }else {
            NegativeNumber =false;
        }
        return NegativeNumber;
    }

    /**
     * 将字符串转成带货币风格的字符串
     */
    public static String getMoneyType(String string) {
        // 将字符串转成double类型
        Double numDouble = Double.parseDouble(string);
        // With Locale.CHINA, 1234.5 is formatted as the yuan sign followed by "1,234.50", and the
        // substring below removes that first character. The input must parse as a double, or
        // parseDouble throws NumberFormatException.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String numString = format.format(numDouble);
        // 去除货币标志。货币标志在开头，所以要去除第一位的字符串
        return numString.substring(1, numString.length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same route as the on-screen back button, back(""), and
        // returning true marks the event as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }
}
