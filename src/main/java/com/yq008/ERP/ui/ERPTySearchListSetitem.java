/*
 * Sets up a screen with two text fields, a check row, a two-item grid and a bottom bar, and keeps
 * request values in step with what the user types and taps. Text watchers copy the fields into
 * query_no and query_name, and tapping the check row flips Checkbox1 together with is_quick.
 * AppQueryAddEditDel posts eight string values under the action name AppQueryAddEditDel and turns
 * the reply's status into a toast or a forced exit. A global layout listener hides the bottom bar
 * while the soft keyboard is up, and both the back row and the hardware back key close the screen
 * with result code 20.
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

public class ERPTySearchListSetitem extends StoreLocationAddEmployeeBase implements View.OnClickListener {


    private LinearLayout back;
    private LinearLayout bottom;
    private LinearLayout ll_CheckBox1;

    private CheckBox Checkbox1;
    private TextView tvID;

    private ClearWriteEditText et1;
    private ClearWriteEditText et2;

    private RecyclerView recyclerView1;

    /**
     * Both list and bigItem are replaced in intview, and the list built there is the one handed to
     * the adapter.
     */
    List<CategoriesData> list = new ArrayList<>();
    CategoriesData bigItem = new CategoriesData();

    /**
     * Request values read by AppQueryAddEditDel. Here query_no and query_name follow et1 and et2,
     * is_quick follows the check row, and the flags always hold "1" or "0".
     */
    private String query_no = "";
    private String query_name = "";
    private String func_no = "";
    private String api_method = "";
    private String is_quick = "0";
    private String is_condition = "0";
    private String is_count = "0";
    private String is_data_mx = "0";


    MyGridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erptysearchlistsetitems);
        ActivityScreenAdaptation();
        // intview runs after setContentView because every findViewById in it needs the inflated
        // layout.
        intview();
    }


    private void AppQueryAddEditDel() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppQueryAddEditDel");
        pas.put("query_no", query_no);
        pas.put("query_name", query_name);
        pas.put("func_no", func_no);
        pas.put("api_method", api_method);
        pas.put("is_quick", is_quick);
        pas.put("is_condition", is_condition);
        pas.put("is_count", is_count);
        pas.put("is_data_mx", is_data_mx);

        // The second argument is the text shown while the request runs, and onSucceed dismisses
        // that dialog before it reads the reply.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                try {
                    // When Retstatus accepts the reply, Retstatustrue handles it. Otherwise the
                    // status in retvalue picks the outcome: 1 shows msg marked "yes", 0 shows it
                    // marked "no", and any other value shows it marked "no" and then calls
                    // ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // An empty msg skips only the toast, so a status such as 2 still
                            // reaches ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A missing retvalue, status or msg throws on the way here. The error is only
                    // printed, so the screen stays as it was.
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

        ll_CheckBox1 = findViewById(R.id.ll_CheckBox1);
        ll_CheckBox1.setOnClickListener(this);


        Checkbox1 = findViewById(R.id.Checkbox1);
        tvID = findViewById(R.id.tvID);

        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        // Each field gets its own listener, so the Go key closes the keyboard for whichever field
        // sent it.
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
                // This runs after every edit, so query_no always holds the full current text, and
                // "" once the field is cleared.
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

        // The listener is added once per onCreate and reads bottom, so it must come after bottom
        // is found above.
        addSoftInputListener();


        recyclerView1 = findViewById(R.id.recyclerView1);
        list = new ArrayList<>();
        bigItem = new CategoriesData();
        // Two entries with ids "1" and "2", both of viewType 3. Only the first starts with isClick
        // true.
        bigItem.sort_name = "36px";
        bigItem.viewType = 3;
        bigItem.id = "1";
        bigItem.isClick = true;
        list.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "40px";
        bigItem.viewType = 3;
        bigItem.id = "2";
        bigItem.isClick = false;
        list.add(bigItem);

        // With two columns, the two entries sit side by side in a single row.
        gridLayoutManager = new MyGridLayoutManager(act, 2);
        recyclerView1.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
        adapter.setData(list);
        recyclerView1.setAdapter(adapter);
        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Selection is handed to the adapter by position, for example 1 for the "40px"
                // entry.
                adapter.setSelectedPosition(i);
            }
        });

    }

    private void setEit(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs after the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                }
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it closes the screen through back. Every other key
        // returns false without reaching super.onKeyDown.
        boolean keyEnable = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyEnable = true;
            back("");
        }
        return keyEnable;
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // Both exits hand the caller result code 20 with an empty "data" extra.
        setResult(20, data);
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                // The action is skipped when ButtonUtils.isFastDoubleClick reports true for this
                // view id.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;

            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                }
                break;

            case R.id.ll_CheckBox1:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The row takes the tap, not the box itself. is_quick becomes "1" exactly when
                    // the box becomes checked, and "0" when it is unchecked.
                    if (Checkbox1.isChecked()) {
                        Checkbox1.setChecked(false);
                        is_quick = "0";
                    } else {
                        Checkbox1.setChecked(true);
                        is_quick = "1";
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Holds the last seen keyboard state and starts as hidden. The layout listener changes
     * bottom's visibility only when this value flips, not on every layout pass.
     */
    Boolean isHide = true;

    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();

                // Integer math: with a decor height of 1920, the threshold is 640*2=1280. A
                // visible frame of 1000 counts as keyboard up and hides bottom, and a frame of
                // 1800 counts as hidden and shows it.
                if (displayHight > (hight / 3) * 2) {//键盘隐藏
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {//键盘弹起
                    if (isHide) {
                        bottom.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
