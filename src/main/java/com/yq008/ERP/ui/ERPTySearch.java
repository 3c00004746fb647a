/*
 * Builds a screen of search conditions from a server response and lets the user set them. onCreate
 * posts the AppQuerCondition request. A status-1 reply stores the condition arrays, and message 1
 * on the handler then runs intview, which flattens the arrays into list with SetData and shows
 * them in a five-column grid. After that, taps change list only through Setnewlist, SetnewlistTime
 * and SetnewlistTime2. Each of these rebuilds list as new row objects in the same order and passes
 * it to the adapter, so a saved row index stays valid. Picker rows open other screens for a
 * result, and onActivityResult writes the pick back into the row saved in poition.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CommentDialog;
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
 * The list field is the one current state of the rows. Every change builds a new list and hands it
 * to adapter.replaceData, and each tap handler reads list by index at the moment it runs, not when
 * it was registered.
 */
public class ERPTySearch extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout class_all;
    private RecyclerView recyclerView;


    private ClearWriteEditText et;

    /**
     * Holds the search field's full text, refreshed after every edit by the TextWatcher set up in
     * intview.
     */
    private String Stret = "";
    private List<HashMap> hashMapList = new ArrayList<HashMap>();

    private SCBottomPopuAddapter adapter;

    /**
     * Scratch reference shared by SetData and the three rebuild methods; it is overwritten for
     * every row built, so it carries nothing from one call to the next.
     */
    private Tab1RecyclerViewData item;
    /**
     * Rows the grid shows, in display order. SetData appends to it, and each rebuild replaces it
     * with a new list of the same length and order, which keeps an index such as poition or a
     * captured i pointing at the same row.
     */
    List<Tab1RecyclerViewData> list = new ArrayList<>();
    /**
     * Intermediate copy used during a rebuild; afterwards it holds a second, separate set of row
     * objects with the same field values as list.
     */
    List<Tab1RecyclerViewData> newlist = new ArrayList<>();

    /**
     * Latest free-text dialog; its commit callback reads et_comment from it to hide the keyboard.
     */
    CommentDialog dialog;

    /**
     * Latest date picker; a new one is made on every tap of a date row.
     */
    TimePickerView pvTime;

    /**
     * The request is sent at once, but the grid, the class_all listener and the search field are
     * only set up in intview after the reply, so until then only the back button responds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erptysearch);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        AppQuerCondition();
    }

    private void AppQuerCondition() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("AppQuerCondition");
        // Status 1 stores all three arrays and status 0 shows the server message; both then post
        // message 1, so the screen is built on the UI thread either way.
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus holds, Retstatustrue handles the whole response and none of
                    // the retvalue branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data_quick = retvalue.getJSONArray("data_quick");
                            data_time = retvalue.getJSONArray("data_time");
                            data = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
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
     * 返回上一页，回传空结果
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // The caller gets result code 20 with an empty "data" extra, whether the back button or
        // the back key was used.
        setResult(20, data);
        finish();
    }

    /**
     * Ids picked on the staff, customer and location screens; onActivityResult sets them and the
     * one-click callback for picker rows empties them.
     */
    private String erp_user_id = "";
    private String hw_id = "";
    private String erp_ksid = "";

    /**
     * Builds the grid from the stored arrays and wires every tap handler. Handler message 1 runs
     * it after the condition reply; because SetData appends, a second run would add every row a
     * second time.
     */
    private void intview() {
        class_all = (LinearLayout) findViewById(R.id.class_all);
        class_all.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        SetData();
        // Quick chips (20) take one of five spans, so up to five share a line, and every other row
        // type takes all five. For example a header at 0 and chips at 1 to 7 lay out as the
        // header, then five chips, then two chips.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return list.get(position).viewType == 20 ? 1 : 5;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(list);
        // Main tap on a row. Each branch reads list.get(i) when it runs, so it sees the row at i
        // in the list as it stands at that moment.
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int i) {
                // Every chip that SetData builds has func_no "time". Any chip tap therefore
                // toggles that chip, unchooses the others and, after a half-second pause, copies
                // the chip's start and end pairs into the date rows. The copy happens whether the
                // tap chose or unchose the chip.
                if (list.get(i).viewType == 20 && list.get(i).func_no.equals("time")) {
                    Setnewlist(i, list.get(i).viewType, !list.get(i).choice, "");
                    // The pause runs on a new thread so the UI thread keeps working, and the
                    // rebuild is posted back with runOnUiThread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // This reads list.get(i) after the pause. By then Setnewlist has
                            // replaced list, but the row at index i is the same chip, because the
                            // rebuild keeps order and length. The read and the rebuild run on the
                            // UI thread, where list and the adapter are used.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SetnewlistTime(list.get(i).param_key_disp_value, list.get(i).param_key_1_disp_value, list.get(i).param_key_value, list.get(i).param_key_1_value, list.get(i).param_key, list.get(i).param_key_1);
                                }
                            });

                        }
                    }.start();
                }

                if (list.get(i).viewType == 22) {
                    if (list.get(i).func_no.equals("time")) {
                        // The picked date is written by key, so every date row that shares this
                        // row's param_key receives the same date.
                        pvTime = new TimePickerView(act, TimePickerView.Type.YEAR_MONTH_DAY);
                        pvTime.show();
                        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date) {
                                // getTime of the date gives the shown title, and getTime2 of that
                                // text gives the stored value. SetnewlistTime2 writes both into
                                // the matching rows together.
                                SetnewlistTime2(list.get(i).param_key, PublicMethod.getTime(date), PublicMethod.getTime2(PublicMethod.getTime(date)));

                            }
                        });
                    }
                    // Each picker row saves its index in poition before the picker starts, because
                    // onActivityResult receives only the request code and needs poition to know
                    // which row to fill.
                    if (list.get(i).func_no.equals("1")) {
                        AllSanpDate.StaffiInformationActivity = "";
                        poition = i;
                        Intent intent = new Intent(act, StaffiInformation.class);
                        startActivityForResult(intent, 200);
                    }

                    if (list.get(i).func_no.equals("2")) {
                        poition = i;
                        // The customer and location screens are set up through AllSanpDate static
                        // fields, not through intent extras.
                        AllSanpDate.CustomerListEffectiveActivity = "Openingorder";
                        AllSanpDate.CustomerListform_source = "2";
                        AllSanpDate.CustomerListEffectiveActivityType = "3";
                        Intent intent = new Intent(act, CustomerListEffective.class);
                        startActivityForResult(intent, 300);
                    }
                    if (list.get(i).func_no.equals("3")) {
                        poition = i;
                        AllSanpDate.InventoryLocationActivity = "Openingorder";
                        Intent intent = new Intent(act, InventoryLocation.class);
                        startActivityForResult(intent, 400);
                    }
                }

            }
        });


        // Second tap callback. For a date row it empties both the title and param_key_value. For a
        // picker row it empties one id field, and Setnewlist empties the row's title while
        // param_key_value is copied unchanged. For a free-text row it opens the edit dialog.
        adapter.SetOnItemOneClickListener(new SCBottomPopuAddapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(final int i) {
                if (list.get(i).viewType == 22) {
                    if (list.get(i).func_no.equals("time")) {
                        SetnewlistTime2(list.get(i).param_key, "", "");
                    } else {
                        if (list.get(i).func_no.equals("1")) {
                            erp_user_id = "";
                        }
                        if (list.get(i).func_no.equals("2")) {
                            hw_id = "";
                        }
                        if (list.get(i).func_no.equals("3")) {
                            erp_ksid = "";
                        }
                        Setnewlist(i, list.get(i).viewType, list.get(i).choice, "");
                    }
                } else if (list.get(i).viewType == 23) {
                    // The dialog starts from the row's param_key_disp_value and shows the row's
                    // name followed by a colon.
                    dialog = new CommentDialog(act, list.get(i).param_key_disp_value, "确认", "3", list.get(i).name + ":", list.get(i).title);
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String comment) {
                            // i was captured when the dialog opened. Rebuilds between opening and
                            // commit keep the order of rows, so i still names this row, and the
                            // committed text becomes its title.
                            SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                            dialog.cancel();
                            Setnewlist(i, list.get(i).viewType, list.get(i).choice, comment);
                        }

                    });


                }
            }
        });
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including deletions, so Stret always equals the whole
                // current text.
                Stret = s.toString();

            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                }
                return false;
            }
        });

    }

    /**
     * Condition arrays from the last status-1 reply. They start empty, so SetData builds nothing
     * if no status-1 reply has arrived.
     */
    JSONArray data_quick = new JSONArray();
    JSONArray data_time = new JSONArray();
    JSONArray data = new JSONArray();


    /**
     * Flattens the two condition arrays into list. Every group starts with a header row (viewType
     * 21). Groups with condition_type 2 add quick chips (20), and groups with 3 add date rows (22,
     * func_no "time"). Groups in data with condition_type 6 add free-text rows (23) that carry the
     * server's func_no, or picker rows (22) for func_no "1", "2" and "3". Each of these groups ends
     * with a spacer (15). Groups of any other type produce only a header. The data_time groups
     * always come before the data groups.
     */
    private void SetData() {
        // The groups are parsed into maps only to count them; each field is then read from
        // data_time itself at the same index.
        List<HashMap> data_times = JSON.parseArray(data_time.toString(), HashMap.class);
        for (int i = 0; i < data_times.size(); i++) {
            JSONArray npArray = new JSONArray();
            List<HashMap> listdata_timeMaps = new ArrayList<HashMap>();
            try {
                String condition_type = data_time.getJSONObject(i).getString("condition_type").toString();
                String title = data_time.getJSONObject(i).getString("title").toString();
                // Every key read below must be present in each entry. A missing key makes get
                // return null, and the toString call then throws a NullPointerException, which
                // this JSONException catch does not handle.
                listdata_timeMaps = JSON.parseArray(data_time.getJSONObject(i).getJSONArray("list").toString(), HashMap.class);
                item = new Tab1RecyclerViewData();
                item.viewType = 21;
                item.name = title;
                list.add(item);
                // Example: a type "2" group with three entries adds a header, three chips and a
                // spacer, five rows in all.
                if (condition_type.equals("2")) {
                    for (int y = 0; y < listdata_timeMaps.size(); y++) {
                        item = new Tab1RecyclerViewData();
                        item.viewType = 20;
                        item.id = listdata_timeMaps.get(y).get("title").toString();
                        item.name = listdata_timeMaps.get(y).get("title").toString();
                        item.param_key = listdata_timeMaps.get(y).get("param_key").toString();
                        item.param_key_value = listdata_timeMaps.get(y).get("param_key_value").toString();
                        item.param_key_disp_value = listdata_timeMaps.get(y).get("param_key_disp_value").toString();
                        item.param_key_1 = listdata_timeMaps.get(y).get("param_key_1").toString();
                        item.param_key_1_value = listdata_timeMaps.get(y).get("param_key_1_value").toString();
                        item.param_key_1_disp_value = listdata_timeMaps.get(y).get("param_key_1_disp_value").toString();
                        item.func_no = "time";
                        item.choice = false;
                        list.add(item);
                    }
                    item = new Tab1RecyclerViewData();
                    item.viewType = 15;
                    item.name = "";
                    list.add(item);

                }
                if (condition_type.equals("3")) {

                    for (int y = 0; y < listdata_timeMaps.size(); y++) {
                        item = new Tab1RecyclerViewData();
                        item.viewType = 22;
                        item.id = listdata_timeMaps.get(y).get("title").toString();
                        item.name = listdata_timeMaps.get(y).get("title").toString();
                        // A date row starts with the display value as its title and the raw value
                        // in param_key_value. SetnewlistTime and SetnewlistTime2 later replace the
                        // two together.
                        item.title = listdata_timeMaps.get(y).get("param_key_disp_value").toString();
                        item.param_key = listdata_timeMaps.get(y).get("param_key").toString();
                        item.param_key_value = listdata_timeMaps.get(y).get("param_key_value").toString();
                        item.param_key_disp_value = listdata_timeMaps.get(y).get("param_key_disp_value").toString();
                        item.choice = false;
                        item.func_no = "time";
                        list.add(item);
                    }
                    item = new Tab1RecyclerViewData();
                    item.viewType = 15;
                    item.name = "";
                    list.add(item);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The data groups are processed after all of the data_time groups, so their rows follow
        // the date and chip rows in list.
        List<HashMap> datamaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < datamaps.size(); i++) {
            JSONArray npArray = new JSONArray();
            List<HashMap> listdata_timeMaps = new ArrayList<HashMap>();
            try {
                String condition_type = data.getJSONObject(i).getString("condition_type").toString();
                String title = data.getJSONObject(i).getString("title").toString();
                listdata_timeMaps = JSON.parseArray(data.getJSONObject(i).getJSONArray("list").toString(), HashMap.class);
                item = new Tab1RecyclerViewData();
                item.viewType = 21;
                item.name = title;
                list.add(item);

                if (condition_type.equals("6")) {
                    for (int y = 0; y < listdata_timeMaps.size(); y++) {
                        item = new Tab1RecyclerViewData();
                        item.viewType = 23;
                        item.id = listdata_timeMaps.get(y).get("title").toString();
                        item.name = listdata_timeMaps.get(y).get("title").toString();

                        // A free-text row takes the raw param_key_value as its title, whereas a
                        // date row takes the display value.
                        item.title = listdata_timeMaps.get(y).get("param_key_value").toString();

                        item.param_key = listdata_timeMaps.get(y).get("param_key").toString();
                        item.param_key_value = listdata_timeMaps.get(y).get("param_key_value").toString();
                        item.param_key_disp_value = listdata_timeMaps.get(y).get("param_key_disp_value").toString();

                        item.func_no = listdata_timeMaps.get(y).get("func_no").toString();
                        // Staff, customer and location rows (func_no "1", "2" and "3") are value
                        // rows (22), whose tap opens their picker screen.
                        if (item.func_no.equals("1") || item.func_no.equals("2") || item.func_no.equals("3")) {
                            item.viewType = 22;
                        }
                        item.choice = false;
                        list.add(item);
                    }
                    item = new Tab1RecyclerViewData();
                    item.viewType = 15;
                    item.name = "";
                    list.add(item);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Fills the two date rows that a quick chip names. The date row whose param_key equals
     * param_key gets the start pair, and the one equal to param_key_1 gets the end pair. Example:
     * date rows keyed K1 and K2 and a chip with keys K1 and K2 set K1 to start_date and
     * start_time, and K2 to end_date and end_time. If both keys are equal, the start pair wins
     * because that test comes first. choice is copied, so chip selection is kept.
     */
    private void SetnewlistTime(String start_date, String end_date, String start_time, String end_time, String param_key, String param_key_1) {
        newlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = list.get(i).viewType;
            item.id = list.get(i).id;
            item.name = list.get(i).name;
            item.func_no = list.get(i).func_no;
            item.param_key = list.get(i).param_key;
            item.param_key_value = list.get(i).param_key_value;
            item.param_key_disp_value = list.get(i).param_key_disp_value;
            item.param_key_1 = list.get(i).param_key_1;
            item.param_key_1_value = list.get(i).param_key_1_value;
            item.param_key_1_disp_value = list.get(i).param_key_1_disp_value;
            item.choice = list.get(i).choice;
            // Only date rows are matched here. Every other row keeps its title unchanged.
            if (item.viewType == 22 && item.func_no.equals("time")) {
                if (item.param_key.equals(param_key)) {
                    item.title = start_date;
                    item.param_key_value = start_time;
                } else if (item.param_key.equals(param_key_1)) {
                    item.title = end_date;
                    item.param_key_value = end_time;
                } else {
                    item.title = list.get(i).title;
                }
            } else {
                item.title = list.get(i).title;
            }
            newlist.add(item);
        }
        // The second pass copies newlist into a fresh list, so list and newlist end with separate
        // row objects holding the same values before the adapter receives list.
        list = new ArrayList<>();
        for (int i = 0; i < newlist.size(); i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = newlist.get(i).viewType;
            item.id = newlist.get(i).id;
            item.name = newlist.get(i).name;
            item.title = newlist.get(i).title;
            item.param_key = newlist.get(i).param_key;
            item.param_key_value = newlist.get(i).param_key_value;
            item.param_key_disp_value = newlist.get(i).param_key_disp_value;
            item.param_key_1 = newlist.get(i).param_key_1;
            item.param_key_1_value = newlist.get(i).param_key_1_value;
            item.param_key_1_disp_value = newlist.get(i).param_key_1_disp_value;
            item.func_no = newlist.get(i).func_no;
            item.choice = newlist.get(i).choice;
            list.add(item);
        }
        adapter.replaceData(list);

    }

    /**
     * Sets the title and param_key_value of the date rows matching param_key, and copies every
     * other row unchanged. Passing empty strings clears that date. Every row keeps its choice.
     */
    private void SetnewlistTime2(String param_key, String title, String param_key_value) {
        newlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = list.get(i).viewType;
            item.id = list.get(i).id;
            item.name = list.get(i).name;
            item.func_no = list.get(i).func_no;
            item.param_key = list.get(i).param_key;
            item.param_key_value = list.get(i).param_key_value;
            item.param_key_disp_value = list.get(i).param_key_disp_value;
            item.param_key_1 = list.get(i).param_key_1;
            item.param_key_1_value = list.get(i).param_key_1_value;
            item.param_key_1_disp_value = list.get(i).param_key_1_disp_value;
            item.choice = list.get(i).choice;
            if (item.viewType == 22 && item.func_no.equals("time")) {
                if (item.param_key.equals(param_key)) {
                    item.title = title;
                    item.param_key_value = param_key_value;
                } else {
                    item.title = list.get(i).title;
                }
            } else {
                item.title = list.get(i).title;
            }
            newlist.add(item);
        }
        list = new ArrayList<>();
        for (int i = 0; i < newlist.size(); i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = newlist.get(i).viewType;
            item.id = newlist.get(i).id;
            item.name = newlist.get(i).name;
            item.title = newlist.get(i).title;
            item.param_key = newlist.get(i).param_key;
            item.param_key_value = newlist.get(i).param_key_value;
            item.param_key_disp_value = newlist.get(i).param_key_disp_value;
            item.param_key_1 = newlist.get(i).param_key_1;
            item.param_key_1_value = newlist.get(i).param_key_1_value;
            item.param_key_1_disp_value = newlist.get(i).param_key_1_disp_value;
            item.func_no = newlist.get(i).func_no;
            item.choice = newlist.get(i).choice;
            list.add(item);
        }
        adapter.replaceData(list);

    }

    /**
     * Rebuilds list with one change at index poition. For types 22 and 23 only that row takes the
     * new title and every other row keeps its own, and every row keeps its choice. For type 20
     * only that row takes the given choice and every other row becomes unchosen, so at most one
     * quick chip is ever chosen; every row keeps its title. For other types, title and choice are
     * not copied from the old rows.
     */
    private void Setnewlist(int poition, int type, boolean choice, String title) {
        newlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = list.get(i).viewType;
            item.id = list.get(i).id;
            item.name = list.get(i).name;
            item.func_no = list.get(i).func_no;
            item.param_key = list.get(i).param_key;
            item.param_key_value = list.get(i).param_key_value;
            item.param_key_disp_value = list.get(i).param_key_disp_value;
            item.param_key_1 = list.get(i).param_key_1;
            item.param_key_1_value = list.get(i).param_key_1_value;
            item.param_key_1_disp_value = list.get(i).param_key_1_disp_value;
            // type is the tapped row's viewType, and only type decides which fields are carried
            // over; the loop never checks a row's own viewType.
            if (type == 22 || type == 23) {
                item.choice = list.get(i).choice;
                if (i == poition) {
                    item.title = title;

                } else {
                    item.title = list.get(i).title;
                }
            }
            // Example: chips at 3, 4 and 5 with 4 chosen. Tapping 5 passes true for 5, so 5
            // becomes chosen and 4 unchosen. Tapping 4 while it is chosen passes false, so all
            // three end up unchosen.
            if (type == 20) {
                item.title = list.get(i).title;
                if (i == poition) {

                    item.choice = choice;

                } else {
                    item.choice = false;
                }
            }
            newlist.add(item);
        }
        list = new ArrayList<>();
        for (int i = 0; i < newlist.size(); i++) {
            item = new Tab1RecyclerViewData();
            item.viewType = newlist.get(i).viewType;
            item.id = newlist.get(i).id;
            item.name = newlist.get(i).name;
            item.title = newlist.get(i).title;
            item.param_key = newlist.get(i).param_key;
            item.param_key_value = newlist.get(i).param_key_value;
            item.param_key_disp_value = newlist.get(i).param_key_disp_value;
            item.param_key_1 = newlist.get(i).param_key_1;
            item.param_key_1_value = newlist.get(i).param_key_1_value;
            item.param_key_1_disp_value = newlist.get(i).param_key_1_disp_value;
            item.func_no = newlist.get(i).func_no;
            item.choice = newlist.get(i).choice;
            list.add(item);
        }
        adapter.replaceData(list);

    }

    /**
     * The handler is created with the activity, on the UI thread, so message 1 from the network
     * callback runs intview there. Messages 2 to 4 do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {

            } else if (msg.what == 3) {

            } else if (msg.what == 4) {

            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获得屏幕的宽度(像素单位)
     *
     * @return 宽度（像素）
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Takes only the back key, which closes the screen the same way as the back button. Every
     * other key returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            ret = true;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.class_all://显示已选的查询条件
                // Shows one single-entry map per date, picker and free-text row, with param_key as
                // key and param_key_value as value, in row order. Rows that share a key stay as
                // separate entries. Chips are not listed, only the dates they copied in.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    List<HashMap> hashMaps = new ArrayList<HashMap>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).viewType == 22 || list.get(i).viewType == 23) {
                            HashMap map = new HashMap();
                            map.put(list.get(i).param_key, list.get(i).param_key_value);
                            hashMaps.add(map);

                        }
                    }
                    BToast.showText(act, hashMaps.toString(), AllSanpDate.BToastTime, "yes");


                }


                break;
        }
    }

    /**
     * Index of the row whose picker was opened last. It is set before each startActivityForResult
     * and read when the result comes back.
     */
    int poition = 0;

    //获取返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For staff (200), the id comes from the "data" extra and the shown name from "data2".
        // As for customer and location, an empty "data" extra (the list left without a pick, with
        // no "data2") leaves the row as it is.
        if (requestCode == 200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                erp_user_id = data.getStringExtra("data").toString();
                // Only the row at poition gets a new title; its viewType and choice are passed
                // back in unchanged.
                Setnewlist(poition, list.get(poition).viewType, list.get(poition).choice, data.getStringExtra("data2").toString());
            }

        } else if (requestCode == 300) {
            // Customer and location results take their id and name from AllSanpDate static fields.
            // The "data" extra only decides whether the row is updated.
            if (data != null && !data.getStringExtra("data").equals("")) {
                erp_ksid = AllSanpDate.Openingordererp_ksid;
                Setnewlist(poition, list.get(poition).viewType, list.get(poition).choice, AllSanpDate.Openingordererp_ksname);
            }

        } else if (requestCode == 400) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                hw_id = AllSanpDate.Openingorderhwid;
                Setnewlist(poition, list.get(poition).viewType, list.get(poition).choice, AllSanpDate.Openingorderhwname);
            }


        }
    }

}
