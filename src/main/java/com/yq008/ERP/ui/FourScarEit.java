/*
 * Edits the first record of AllSanpDate.FourScarEitlistData and posts the changed values to the
 * server action "ErpSpEdit". Each row opens an editor for one value. Name, spec, unit and the two
 * prices go to ModifyInformationUsage under request codes 1, 2, 4, 5 and 6. Colour comes from a
 * server list shown in a bottom popup, and the category comes from FourS_SPListPopu_ under request
 * code 7. Raw values live in the Strtv fields and are sent as-is on save, while the TextViews may
 * show a placeholder or formatted money instead. The screen always closes through back(), which
 * returns result code 20 with a "data" extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.util.ButtonUtils;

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
 * Uses inherited helpers (initParams, sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit,
 * ActivityScreenAdaptation) and the inherited act reference for requests, toasts and launching
 * screens.
 */
public class FourScarEit extends AbActivity1SetConfigUrl4S implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout bottom;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private LinearLayout ll_3;
    private TextView tv4;
    private LinearLayout ll_4;
    private TextView tv5;
    private TextView tv6;
    private LinearLayout ll_5;
    private LinearLayout ll_6;
    /**
     * Strtv1 to Strtv6 hold the raw values for name, spec, colour, unit, purchase price and retail
     * price; ErpSpEdit sends these rather than the TextView text, so a displayed placeholder or
     * formatted amount never reaches the server.
     */
    private String Strtv1 = "";
    private String Strtv2 = "";
    private String Strtv3 = "";
    private String Strtv4 = "";
    private String Strtv5 = "";
    private String Strtv6 = "";
    private TextView tv0;
    private LinearLayout ll_0;
    /**
     * Colour options from the last SystemParamList reply, one map per option with "sort_name_jc"
     * and "id" keys; it is replaced on every request.
     */
    List<HashMap> hashMapsColor = new ArrayList<>();
    /**
     * Rows for the colour popup, rebuilt from hashMapsColor each time the list arrives so the
     * current colour is the checked row.
     */
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = new LinkedList<>();
    private BottomListview2 popuwindow;
    /**
     * Id of the colour last picked in the popup; it is only assigned here and is not part of the
     * ErpSpEdit parameters.
     */
    private String ColorId = "";
    /**
     * Category id sent on save; it starts from the record and is replaced by the result of request
     * code 7.
     */
    private String car_sp_sort_id = "";
    private String ParameterName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourscareit);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // intview must run after setContentView, because it looks up the views in the inflated
        // layout.
        intview();
    }

    private void intview() {
        tv0 = (TextView) findViewById(R.id.tv0);
        // Every value is read from element 0, so FourScarEitlistData must be filled and non-empty
        // before this activity starts.
        tv0.setText(AllSanpDate.FourScarEitlistData.get(0).ParameterName);
        ParameterName=AllSanpDate.FourScarEitlistData.get(0).ParameterName;
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_3.setOnClickListener(this);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_4.setOnClickListener(this);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_5.setOnClickListener(this);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);
        ll_6.setOnClickListener(this);
        ll_0 = (LinearLayout) findViewById(R.id.ll_0);
        ll_0.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv1.setText(AllSanpDate.FourScarEitlistData.get(0).sp_name);
        tv2.setText(AllSanpDate.FourScarEitlistData.get(0).sp_gg);
        tv3.setText(AllSanpDate.FourScarEitlistData.get(0).color);
        tv4.setText(AllSanpDate.FourScarEitlistData.get(0).sp_unit);
        // The prices go through setdata, so they show as grouped two-decimal amounts, or red for
        // negatives, while Strtv5 and Strtv6 below keep the unformatted text.
        setdata(tv5, AllSanpDate.FourScarEitlistData.get(0).sp_price_jhj);
        setdata(tv6, AllSanpDate.FourScarEitlistData.get(0).sp_price_lsj);
        Strtv1 = AllSanpDate.FourScarEitlistData.get(0).sp_name;
        Strtv2 = AllSanpDate.FourScarEitlistData.get(0).sp_gg;
        Strtv3 = AllSanpDate.FourScarEitlistData.get(0).color;
        Strtv4 = AllSanpDate.FourScarEitlistData.get(0).sp_unit;
        Strtv5 = AllSanpDate.FourScarEitlistData.get(0).sp_price_jhj;
        Strtv6 = AllSanpDate.FourScarEitlistData.get(0).sp_price_lsj;
        car_sp_sort_id=AllSanpDate.FourScarEitlistData.get(0).car_sp_sort_id;

    }

    /**
     * Single exit path for save, the back button and the hardware back key. Save passes "str" and
     * cancel passes "", which lets the caller tell a saved edit from a cancelled one.
     */
    private void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                // Every branch is guarded by the per-view fast double click check, so a quick
                // second tap does not start a second request or screen.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ErpSpEdit();
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, ModifyInformationUsage.class);
                    // An empty value opens the editor with no text and a "please fill in" hint;
                    // otherwise the current value is prefilled and the hint is blanked.
                    if (Strtv1.equals("")) {
                        intent.putExtra("text", "");
                        intent.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        intent.putExtra("text", Strtv1);
                        intent.putExtra("hint", "");
                    }
                    intent.putExtra("InputType", "TEXT");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ll_2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, ModifyInformationUsage.class);
                    if (Strtv2.equals("")) {
                        intent.putExtra("text", "");
                        intent.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        intent.putExtra("text", Strtv2);
                        intent.putExtra("hint", "");
                    }
                    intent.putExtra("InputType", "TEXT");
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.ll_3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Colour has no text editor: it fetches the options first, and the popup opens
                    // only after the reply reaches the handler.
                    SystemParamList();
                }
                break;
            case R.id.ll_4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, ModifyInformationUsage.class);
                    if (Strtv4.equals("")) {
                        intent.putExtra("text", "");
                        intent.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        intent.putExtra("text", Strtv4);
                        intent.putExtra("hint", "");
                    }
                    intent.putExtra("InputType", "TEXT");
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.ll_5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, ModifyInformationUsage.class);
                    if (Strtv5.equals("")) {
                        intent.putExtra("text", "");
                        intent.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        intent.putExtra("text", Strtv5);
                        intent.putExtra("hint", "");
                    }
                    // The prices request the "num" input type, and their results are later
                    // formatted by setdata, which parses them as doubles.
                    intent.putExtra("InputType", "num");
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.ll_6:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(act, ModifyInformationUsage.class);
                    if (Strtv6.equals("")) {
                        intent.putExtra("text", "");
                        intent.putExtra("hint", getResources().getString(R.string.Please_fill_in));
                    } else {
                        intent.putExtra("text", Strtv6);
                        intent.putExtra("hint", "");
                    }
                    intent.putExtra("InputType", "num");
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.ll_0:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {


                    // The shared top node and SPListData.id must be set before FourS_SPListPopu_
                    // starts, because that screen reads them from static state rather than from
                    // the Intent.
                    setsplistpopuTopdata(car_sp_sort_id, ParameterName);

                    // Records which screen launched the shared list screen.
                    AllSanpDate.FourS_SPListPopu_Activity = "FourScarEit";
                    Intent newintent = new Intent(act, FourS_SPListPopu_.class);
                    startActivityForResult(newintent, 7);
                }
                break;
            default:
                break;
        }
    }



    private void setsplistpopuTopdata(String id,String name){
        // The list is cleared first, so it holds exactly one node: the currently selected
        // category.
        AllSanpDate.FourSTopmLinkedList.clear();
        // Minimal Node acting as a root: it has the category id and name, no parent or ancestry,
        // and reports no parent or child links to any other node.
        Node node = new Node() {            @Override
            public Object get_id() {                return id;
            }            @Override
            public Object get_parentId() {                return null;
            }            @Override
            public String get_Ancestry() {                return null;
            }            @Override
            public String get_label() {                return name;
            }            @Override
            public boolean parent(Node dest) {                return false;
            }            @Override
            public boolean child(Node dest) {                return false;
            }        };
        AllSanpDate.FourSTopmLinkedList.add(node);
        SPListData.id=id;

    }
    private void ErpSpEdit() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi4S);
        Map<String, String> pas = initParams("ErpSpEdit");
        // The record id comes from the same element 0 read in intview; all other fields come from
        // the current Strtv values and car_sp_sort_id.
        pas.put("id",AllSanpDate.FourScarEitlistData.get(0).id);
        pas.put("sp_name", Strtv1);
        pas.put("sp_gg", Strtv2);
        pas.put("colour", Strtv3);
        pas.put("sp_unit", Strtv4);
        pas.put("sp_price_jhj", Strtv5);
        pas.put("sp_label_lsj", Strtv6);
        pas.put("car_sp_sort_id", car_sp_sort_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus returns true, the whole reply is handled by Retstatustrue and
                    // retvalue is never read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 means saved: any non-empty message is shown, then the screen
                        // closes with the non-empty result "str".
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 only shows the message and keeps the screen open, so the
                            // user can correct the fields and save again.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Any other status shows the message and then hands the reply to
                            // ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing or mistyped retvalue, status or msg key ends here with only a
                    // stack trace, so the screen stays open without feedback.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each block matches one request code from onClick and runs only when a result Intent came
        // back.
        if (requestCode == 1 && data != null) {
            // An empty result keeps the previous value. If there was none, the field shows the
            // "please fill in" text again.
            if (data.getStringExtra("data").equals("")) {
                if (Strtv1.equals("")) {
                    tv1.setText(getResources().getString(R.string.Please_fill_in));
                } else {
                    tv1.setText(Strtv1);
                }
            } else {
                tv1.setText(data.getStringExtra("data"));
                Strtv1 = data.getStringExtra("data");
            }
        }
        if (requestCode == 2 && data != null) {
            if (data.getStringExtra("data").equals("")) {
                if (Strtv2.equals("")) {
                    tv2.setText(getResources().getString(R.string.Please_fill_in));
                } else {
                    tv2.setText(Strtv2);
                }
            } else {
                tv2.setText(data.getStringExtra("data"));
                Strtv2 = data.getStringExtra("data");
            }
        }
        if (requestCode == 4 && data != null) {
            if (data.getStringExtra("data").equals("")) {
                if (Strtv4.equals("")) {
                    tv4.setText(getResources().getString(R.string.Please_fill_in));
                } else {
                    tv4.setText(Strtv4);
                }
            } else {
                tv4.setText(data.getStringExtra("data"));
                Strtv4 = data.getStringExtra("data");
            }
        }
        // Price results are stored raw in Strtv5 and shown through setdata, so "-12.5" is stored
        // as typed and shown as "-12.50" in red.
        if (requestCode == 5 && data != null) {
            if (data.getStringExtra("data").equals("")) {
                if (Strtv5.equals("")) {
                    tv5.setText(getResources().getString(R.string.Please_fill_in));
                } else {
                    setdata(tv5, Strtv5);
                }
            } else {
                setdata(tv5, data.getStringExtra("data"));
                Strtv5 = data.getStringExtra("data");
            }
        }
        if (requestCode == 6 && data != null) {
            if (data.getStringExtra("data").equals("")) {
                if (Strtv6.equals("")) {
                    tv6.setText(getResources().getString(R.string.Please_fill_in));
                } else {
                    setdata(tv6, Strtv6);
                }
            } else {
                setdata(tv6, data.getStringExtra("data"));
                Strtv6 = data.getStringExtra("data");
            }
        }
        if (requestCode == 7 && data != null) {
            // An empty result leaves the category unchanged.
            if (!data.getStringExtra("data").equals("")) {

                // result is "<sort id>&<name>"
                String[] str = data.getStringExtra("data").toString().split("[&]");
                // The split pattern is a character class, so "&" is matched literally; for example
                // "12&Brakes" gives id "12" and display name "Brakes".
                car_sp_sort_id = str[0];
                tv0.setText(str[1]);
                ParameterName=str[1];
            }
        }
    }

    /*系统参数*/
    private void SystemParamList() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        // Requests the option list under the company's default colour parent id; the meaning of
        // the remaining flags is defined by the server.
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", Default_company_info.default_colour_id);
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element of the data array into a HashMap, which
                            // getmOnlyListCheckBoxdata reads by key.
                            hashMapsColor = JSON.parseArray(data.toString(), HashMap.class);
                            // The handler, not this callback, builds the rows and shows the popup.
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // An empty result still opens the popup, but ShowPopu attaches no
                            // click listeners when the list is empty.
                            hashMapsColor = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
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
     * Builds one checkbox row per option and checks each row whose name exactly equals Color. For
     * example, with "Red" and options Red and Blue, the result is Red checked and Blue unchecked.
     * Several options with the same name would all be checked.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata(String Color) {
        LinkedList<OnlyListCheckBox> data = new LinkedList<>();
        for (int a = 0; a < hashMapsColor.size(); a++) {
            boolean IsTrue;
            String name = (hashMapsColor.get(a).get("sort_name_jc")).toString();
            String id = (hashMapsColor.get(a).get("id")).toString();
            if (name.equals(Color)) {
                IsTrue = true;
                data.add(new OnlyListCheckBox(name, IsTrue, id));
            } else {
                IsTrue = false;
                data.add(new OnlyListCheckBox(name, IsTrue, id));
            }
        }
        return data;
    }

    private void ShowPopu() {
        // The popup is anchored to ll_main at bottom centre, so that view must exist in this
        // layout.
        popuwindow = new BottomListview2(act, mOnlyListCheckBoxdata, "EditCompanyInformation");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Listeners are attached only when there are rows, so an empty popup ignores taps.
        if (mOnlyListCheckBoxdata.size() > 0) {
            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                @Override
                public void onPopupWindowItemClick(int whichButton) {
                    // Picking a row updates both the display and Strtv3, which is what ErpSpEdit
                    // sends as "colour", and records the row's id in ColorId.
                    tv3.setText(mOnlyListCheckBoxdata.get(whichButton).getName());
                    Strtv3 = mOnlyListCheckBoxdata.get(whichButton).getName();
                    ColorId = mOnlyListCheckBoxdata.get(whichButton).getId();

                }
            });
            popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
                @Override
                public void onPopupWindowRLClick() {

                }
            });

        }
    }

    /**
     * The Handler is created with the activity, so it is bound to the main thread's looper;
     * message 1 is sent after each SystemParamList reply.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The current colour (Strtv3) decides which row starts checked.
                mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata(Strtv3);
                ShowPopu();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Empty text shows the "please fill in" placeholder in the existing colour. Negative amounts
     * are formatted without their sign, then shown with "-" in red. Others are shown in black. For
     * example, "-3" shows as "-3.00".
     */
    private void setdata(TextView tv, String str) {
        if (str.equals("")) {
            tv.setText(getResources().getString(R.string.Please_fill_in));
        } else if (NegativeNumber(str)) {
            // The sign is removed before formatting, so the negative pattern of the currency
            // format is never used and the minus sign is always added here.
            String unsigned = str.substring(1, str.length());
            tv.setText("-" + getMoneyType(unsigned));
            tv.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            tv.setText(getMoneyType(str));
            tv.setTextColor(getResources().getColor(R.color.tvBlack));
        }
    }

    private boolean NegativeNumber(String string) {
        boolean negative = false;
        // A string counts as negative only if it is longer than one character and starts with "-".
        // A lone "-" falls through to the plain branch.
        if (string.length() > 1) {
            if (string.substring(0, 1).equals("-")) {
                negative = true;
            } else {
                negative = false;
            }
        } else {
            negative = false;
        }
        return negative;
    }


    /**
     * Formats the text with the China currency format and drops the first character, the currency
     * symbol. For example, "1234.5" is formatted as "¥1,234.50" and returned as "1,234.50". The
     * text must parse as a double.
     */
    public static String getMoneyType(String str) {
        Double amount = Double.parseDouble(str);
        // The China currency format uses grouping separators and two fraction digits.
        NumberFormat nf = java.text.NumberFormat.getCurrencyInstance(Locale.CHINA);
        String formatted = nf.format(amount);
        // drop the leading currency symbol
        return formatted.substring(1, formatted.length());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same empty result as the on-screen back button and consumes the
        // event; other keys return false here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }


}
