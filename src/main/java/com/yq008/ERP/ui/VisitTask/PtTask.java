/*
 * Collects a mission name and a remark from two text fields and posts them with the request URL,
 * method and value field that onCreate copies from AllSanpDate. Text watchers keep mission_name
 * and mission_remark in step with the fields as the user types. The remark watcher also shows the
 * running length and trims input past 500 characters. A global layout listener hides the bottom
 * submit bar while the soft keyboard covers more than a third of the window. On a status 1 reply
 * the screen finishes with result code 20 and a "data" extra of "str". The back key and back
 * button finish with an empty string instead.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PtTask extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back, bottom;
    private CharSequence currentText;
    private ClearWriteEditText et1, et2;

    private TextView tv1;

    /**
     * Both values start empty, so submitting before typing posts empty strings for mission_name
     * and mission_remark.
     */
    private String mission_name = "";
    private String mission_remark = "";
    /**
     * True while the keyboard is treated as closed; the layout listener compares against it so
     * bottom's visibility changes only on a transition.
     */
    Boolean isHide = true;

    private String func_method_url = "";
    private String func_method = "";
    private String func_value_field = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pttask);
        // 系统UI自适应
        ActivityScreenAdaptation();

        // Copied once here, so later changes to the AllSanpDate fields do not reach a screen that
        // is already open.
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;

        intview();
    }


    private void AppQueryAddEditDel() {
        new ConfigUrl(func_method_url);
        // initParams builds the base parameter map for func_method; the value field and both
        // mission fields are added on top of it.
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);

        pas.put("mission_name", mission_name);
        pas.put("mission_remark", mission_remark);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // The inherited dialog is dismissed before the reply is examined, so it closes
                // even when the JSON parsing below throws.
                if ((getDialog() != null) && getDialog().isShowing()) {
                    getDialog().dismiss();
                }

                try {
                    // If Retstatus accepts the reply, Retstatustrue handles it; otherwise
                    // retvalue.status decides. Status 1 shows a "yes" toast and closes, status 0
                    // shows a "no" toast and stays open, and any other status shows a toast and
                    // calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                            // A non-empty extra lets a caller that tests it for emptiness, as
                            // TaskList.onActivityResult does, tell a saved mission from a plain
                            // back.
                            back("str");

                        } else if (retvalue.getInt("status") == 0) {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    private void intview() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        bottom = findViewById(R.id.bottom);
        bottom.setOnClickListener(this);

        tv1 = findViewById(R.id.tv1);

        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);

        // Both fields get the same keyboard action handling.
        setEit(et1);
        setEit(et2);

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's full text after every edit rather than tracking the change
                // range.
                mission_name = s.toString();
            }

        });


        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Stored for the length check in afterTextChanged, which runs next for the same
                // edit.
                currentText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is written before trimming, but setText below re-enters this watcher,
                // so the count is updated again for the trimmed text.
                tv1.setText(s.length() + "");
                int selectionStart = et2.getSelectionStart();
                int selectionEnd = et2.getSelectionEnd();

                // Example: typing a 501st character at the end leaves both selections at 501.
                // delete(500, 501) removes the character just before the cursor, and setText shows
                // the 500 characters. The cursor is then placed at min(500, 500).
                if (currentText.length() > 500) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et2.setText(s);
                    mission_remark = s.toString();
                    // The cursor is put back where the removed character was so it does not jump
                    // to the start after setText.
                    et2.setSelection(Math.min(tempSelection, s.length()));
                } else {
                    mission_remark = s.toString();
                }


            }

        });

        // Registered last because the listener uses bottom, which must already be found.
        addSoftInputListener();

    }

    /**
     * Pressing the IME "Go" action hides the soft keyboard for that field. Returning false leaves
     * the action to the default handling as well.
     */
    private void setEit(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and closes with an empty "data" extra. Every other key returns
        // false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }

        return false;
    }

    /**
     * Result code 20 and the "data" extra are the only outcome this screen hands back before
     * finishing.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        this.setResult(20, data);

        this.finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bottom:
                // The fast-click check is keyed by view id, so a quick second tap on bottom does
                // not post the mission twice.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    AppQueryAddEditDel();//添加

                }
                break;

            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    back("");
                }

                break;

            default:
                break;
        }
    }

    /**
     * Watches every global layout pass of the decor view to tell whether the soft keyboard is
     * open, judged from how much of the window stays visible.
     */
    private void addSoftInputListener() {

        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这是当前应用可显示的界面大小，也可以用来判断软键盘是否显示
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //计算根视图（decorView应用最上层的View）的可见高度，如果软键盘显示的话，这个高度就是不包含软键盘的高度
                int displayHight = r.bottom - r.top;
                //应用的高度
                int hight = decorView.getHeight();
                // Integer division applies first. With a height of 1800 the threshold is 1800 / 3
                // * 2 = 1200, so a visible height of 1100 counts as keyboard open and bottom is
                // set to GONE.
                if (displayHight > hight / 3 * 2) {

                    if (isHide == false) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;

                } else {

                    if (isHide == true) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }




    /**
     * Only defers to the superclass; this screen does not act on results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
