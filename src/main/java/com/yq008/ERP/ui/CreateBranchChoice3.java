/*
 * Builds a form screen from a server-sent attribute list and posts the user's choices back.
 * onCreate requests "CompanyAttributeList". The success callback stores remark and the JSON list
 * and sends message 1, which runs intview on the main thread; intview finds the views and calls
 * getData. getData turns each entry into a one-item header list plus option items and inflates one
 * row per entry without blocking: a text row when input_type is "1", otherwise a selection row.
 * Row input collects into follow_sp_sort, channel, department, work_area and work_number, which
 * EditCompanyInfoParam sends when the bottom view is clicked.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.dialog.CustomDialogNotAppUpdata;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateBranchChoice3 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private TextView textView4;
    private LinearLayout bottom;
    /**
     * Replaced by each successful CompanyAttributeList response. Entry i's nested "list" array
     * supplies the options of row i.
     */
    JSONArray list = new JSONArray();

    private LinearLayout ll_szsycontent;

    /**
     * The same rows as list, parsed by fastjson into maps, so index i means the same entry in
     * both.
     */
    List<HashMap> finalHashMaps = new ArrayList<>();
    /**
     * True while the keyboard counts as hidden. The layout listener only changes bottom2 when this
     * flips, so repeated layout passes in one state do nothing.
     */
    Boolean isHide = true;
    private LinearLayout bottom2;
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;

    /**
     * These selections are rebuilt by setTv on every option click and sent by
     * EditCompanyInfoParam. work_area comes from onActivityResult and work_number from the text
     * row's watcher; both stay "" if never set.
     */
    List<String> follow_sp_sort = new ArrayList<>();
    List<String> channel = new ArrayList<>();
    List<String> department = new ArrayList<>();
    String work_area = "";
    String work_number = "";
    private TextView tvcity;

    String remark = "";
    /**
     * Created on the thread that builds the activity, so intview runs on the main thread even
     * though the network callback triggered it. Message 2 is accepted but does nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createbranchchoice3);

        //全透状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SoftHideKeyBoardUtil.assistActivity(act);
        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(act);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Only back is wired here; the other views are looked up after the response arrives, in
        // intview.
        CompanyAttributeList();

        // Stores the screen width in pixels in the shared AllSanpDate.windowWhite for other code
        // to read.
        AllSanpDate.windowWhite = getWindowsWidth();
    }

    private void CompanyAttributeList() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("CompanyAttributeList");
        pas.put("step_status", "2");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject o) {
                        JSONObject jObj = o;
                        try {
                            // When Retstatus is true, Retstatustrue handles the response.
                            // Otherwise retvalue.status picks the branch: 1 loads the data, 0
                            // shows the message and opens an empty form, and any other value shows
                            // a non-empty message and calls ForcedExit.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONObject data = retvalue.getJSONObject("data");
                                    remark = data.getString("remark");
                                    list = data.getJSONArray("list");
                                    // The handler calls intview, which reads remark and list, so
                                    // both must be assigned before this message is sent.
                                    handler.sendEmptyMessage(1);
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // With an empty array getData adds no rows, and textView4
                                    // shows the remark left from before, initially "".
                                    list = new JSONArray();
                                    handler.sendEmptyMessage(1);
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(o);
                                }
                            }
                        } catch (JSONException e) {
                            // A missing key throws before sendEmptyMessage, so intview is never
                            // called and the form stays unbuilt.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @return 当前屏幕宽度
     */
    public int getWindowsWidth() {
        // getMetrics fills dm from the default display. widthPixels is the width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Shows the shared AllSanpDate.CreateBranchChoice3remark text in a dialog whose only button
     * dismisses it.
     */
    private void CustomDialogNotAppUpdata() {
        CustomDialogNotAppUpdata.Builder builder = new CustomDialogNotAppUpdata.Builder(act, false);
        builder.setMessage(AllSanpDate.CreateBranchChoice3remark);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
    private void intview() {
        // This dialog uses the shared remark, which is separate from the server remark placed in
        // textView4 below.
        if(!AllSanpDate.CreateBranchChoice3remark.equals("")){
            CustomDialogNotAppUpdata();
        }
        textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setText(remark);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        bottom2 = (LinearLayout) findViewById(R.id.bottom2);
        ll_szsycontent = (LinearLayout) findViewById(R.id.ll_szsycontent);
        getData();

    }

    private void getData() {
        finalHashMaps = new ArrayList<HashMap>();
        // Parses the same JSON text into maps, giving one HashMap per row in server order.
        finalHashMaps = JSON.parseArray(list.toString(), HashMap.class);
        for (int i = 0; i < finalHashMaps.size(); i++) {
            List<CategoriesData> firstlist = new ArrayList<>();
            SetFirst(finalHashMaps.get(i), firstlist);
            List<CategoriesData> mlist = new ArrayList<>();
            List<HashMap> child = new ArrayList<HashMap>();
            try {
                // org.json's getJSONArray throws when entry i has no "list" array. The catch then
                // skips that row entirely, so nothing is inflated for it.
                child = JSON.parseArray(list.getJSONObject(i).getJSONArray("list").toString(), HashMap.class);
                SetScond(child, mlist);
                // A final copy of the loop index is needed for capture by the anonymous callbacks.
                int finalI = i;
                // input_type "1" selects the text-entry layout; every other value uses the
                // selection layout, which reads the same value back as sort_type.
                if (finalHashMaps.get(i).get("input_type").equals("1")) {
                    // Inflation finishes later, possibly out of order, so the row's index travels
                    // with the callback and AddView uses it to place the row.
                    asyncLayoutInflatePlus.inflate(R.layout.createbranchchoice3item2, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            addview2(view, finalI, firstlist, mlist);
                        }
                    });

                } else {
                    asyncLayoutInflatePlus.inflate(R.layout.createbranchchoice3item1, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            addview1(view, finalI, firstlist, mlist);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills a text-entry row. The header icon and title come from first.get(0), and typed text is
     * kept only when the row's func_key is "work_number".
     */
    private void addview2(View layout, int poition, List<CategoriesData> first, List<CategoriesData> mlist) {
        ScreenAdapterTools.getInstance().loadView(layout);
        LinearLayout view = layout.findViewById(R.id.ll);
        ScreenAdapterTools.getInstance().loadView(view);
        ImageView img = view.findViewById(R.id.img);
        SetLocalImg(img, first.get(0).menu_icon_label);
        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(first.get(0).sort_name);
        ClearWriteEditText one_et1 = view.findViewById(R.id.one_et1);
        one_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text rows with any other func_key are ignored, so their input is never sent.
                if (first.get(0).func_key.equals("work_number")) {
                    work_number = s.toString();
                }
            }
        });

        //        监听键盘数据
        addSoftInputListener();
        AddView(layout, poition);

    }

    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // 计算出可视区域当前的高度
                int displayHight = rect.bottom - rect.top;
                // 比较以前记录的高度和当前屏幕的高度，就可以知道在软键盘是弹出还是收起的状态了
                int hight = decorView.getHeight();
                // Integer division happens first. For a decor height of 1800 the limit is 1800/3*2
                // = 1200, so a visible height of 1100 counts as the keyboard being open and hides
                // bottom2.
                if (displayHight > hight / 3 * 2) {
                    if (!isHide) {
                        bottom2.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    if (isHide) {
                        bottom2.setVisibility(View.GONE);
                    }
                    isHide = false;
                }
            }
        });
    }


    /**
     * Fills a selection row. Its click behaviour is chosen by sort_type, which SetFirst copied
     * from input_type.
     */
    private void addview1(View layout, int poition, List<CategoriesData> first, List<CategoriesData> mlist) {
        ScreenAdapterTools.getInstance().loadView(layout);
        LinearLayout view = layout.findViewById(R.id.ll);
        ScreenAdapterTools.getInstance().loadView(view);
        // View.findViewById checks the view itself first, so ll is the same view found just above.
        LinearLayout ll = view.findViewById(R.id.ll);
        ImageView img = view.findViewById(R.id.img);
        SetLocalImg(img, first.get(0).menu_icon_label);
        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(first.get(0).sort_name);
        TextView tv2 = view.findViewById(R.id.tv2);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout rl_recyclervie = view.findViewById(R.id.rl_recyclervie);

        // For "11" the options are always shown and the row itself is not clickable. For "12"
        // tapping the row toggles the options, and for "13" it opens a picker. Any other value
        // gets no click handler and keeps the layout's visibility.
        if (first.get(0).sort_type.equals("11")) {
            recyclerView.setVisibility(View.VISIBLE);
            ll.setOnClickListener(null);

        } else if (first.get(0).sort_type.equals("12")) {
            recyclerView.setVisibility(View.GONE);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state lives in first's single element. A copy with choose flipped
                    // is appended, then index 0 is removed, so the list keeps one element and
                    // get(0) is the new copy. Only the fields read after setup are copied.
                    if (first.get(0).choose) {
                        recyclerView.setVisibility(View.GONE);
                        CategoriesData bigItem = new CategoriesData();
                        bigItem.sort_name = first.get(0).sort_name;
                        bigItem.menu_icon_label = first.get(0).menu_icon_label;
                        bigItem.func_key = first.get(0).func_key;
                        bigItem.func_no = first.get(0).func_no;
                        bigItem.choose = false;
                        first.add(bigItem);
                        first.remove(0);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        CategoriesData bigItem = new CategoriesData();
                        bigItem.sort_name = first.get(0).sort_name;
                        bigItem.menu_icon_label = first.get(0).menu_icon_label;
                        bigItem.func_key = first.get(0).func_key;
                        bigItem.func_no = first.get(0).func_no;
                        bigItem.choose = true;
                        first.add(bigItem);
                        first.remove(0);
                    }
                }
            });
        } else if (first.get(0).sort_type.equals("13")) {
            rl_recyclervie.setVisibility(View.GONE);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Remembering this row's tv2 lets onActivityResult write the returned area
                        // into it.
                        tvcity = view.findViewById(R.id.tv2);
                        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                        item.func_no = first.get(0).func_no;
                        item.name = "";
                        // The item carries only this row's func_no and an empty name. A result
                        // that comes back with request code 100 is handled in onActivityResult.
                        AllMenu(item,"SPDetails",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        // Lays the options out four per row.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(act, 4);
        recyclerView.setLayoutManager(layoutManager);

        final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        // setTv reads the isClick flags of the same mlist objects handed to the adapter through
        // setData.
        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                adapter.setSelectedPositionOnly(i);
                setTv(mlist, tv2, first.get(0).func_key);
            }
        });
        AddView(layout, poition);
    }

    /**
     * Rebuilds the selection for key from the clicked options only. follow_sp_sort and department
     * collect ids, channel collects sort_value, and other keys update just the label.
     */
    private void setTv(List<CategoriesData> mlist, TextView tv2, String key) {
        List<String> name = new ArrayList<>();
        if (key.equals("follow_sp_sort")) {
            follow_sp_sort = new ArrayList<>();
        } else if (key.equals("channel")) {
            channel = new ArrayList<>();
        } else if (key.equals("department")) {
            department = new ArrayList<>();
        }

        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).isClick) {
                name.add(mlist.get(i).sort_name);
                if (key.equals("follow_sp_sort")) {
                    follow_sp_sort.add(mlist.get(i).id);
                } else if (key.equals("channel")) {
                    channel.add(mlist.get(i).sort_value);
                } else if (key.equals("department")) {
                    department.add(mlist.get(i).id);
                }

            }
        }

        // No selection shows "请选择". Otherwise the label is List.toString, for example "[A, B]".
        if (name.size() == 0) {
            tv2.setText("请选择");
        } else {
            tv2.setText(name.toString());
        }
    }

    /**
     * Wraps one top-level entry as a single-item header list. Only menu_name has a fallback to "";
     * the other keys are read directly.
     */
    private void SetFirst(HashMap hashMap, List<CategoriesData> list) {
        CategoriesData bigItem = new CategoriesData();
        if (hashMap.get("menu_name") != null) {
            bigItem.sort_name = hashMap.get("menu_name").toString();
        } else {
            bigItem.sort_name = "";
        }
        bigItem.menu_icon_label = hashMap.get("menu_icon_label").toString();
        bigItem.sort_type = hashMap.get("input_type").toString();
        bigItem.func_no = hashMap.get("func_no").toString();
        bigItem.func_key = hashMap.get("func_key").toString();
        bigItem.func_values = hashMap.get("func_value").toString();
        bigItem.choose = false;
        list.add(bigItem);

    }

    /**
     * Converts each child map to an option with viewType 0. sort_value falls back to "" when
     * absent.
     */
    private void SetScond(List<HashMap> hashMap, List<CategoriesData> list) {
        for (int i = 0; i < hashMap.size(); i++) {
            CategoriesData bigItem = new CategoriesData();
            bigItem.sort_name = hashMap.get(i).get("sort_name").toString();
            bigItem.viewType = 0;
            bigItem.id = hashMap.get(i).get("id").toString();
            if (hashMap.get(i).get("sort_value") != null) {
                bigItem.sort_value = hashMap.get(i).get("sort_value").toString();
            } else {
                bigItem.sort_value = "";
            }
            list.add(bigItem);
        }
    }


    /**
     * The index is clamped to the current child count because rows can arrive early. For example,
     * if row 2 finishes first it goes at index 0, then row 0 goes at 0 and row 1 at 1, giving the
     * order 0, 1, 2.
     */
    private void AddView(final View view, final int poition) {
        int i = poition;
        if (poition > ll_szsycontent.getChildCount()) {
            i = ll_szsycontent.getChildCount();
        }
        ll_szsycontent.addView(view, i);


    }

    /**
     * Finishes with result code 20 and a "data" extra. The cancel paths pass "" and a successful
     * save passes "str".
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Looks up a drawable id by field name through reflection; getInt ignores its argument for a
     * static field. Class.getField throws NoSuchFieldException for an unknown name, and the empty
     * catch then leaves the image as the layout set it.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {

                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(getResources().getDrawable(R.drawable.scimg1));

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    EditCompanyInfoParam();
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
        }
    }

    /**
     * Sends the collected selections: the three lists go through listtoJson, and the two strings
     * are sent as they are.
     */
    private void EditCompanyInfoParam() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("EditCompanyInfoParam");
        pas.put("follow_sp_sort", listtoJson(follow_sp_sort));
        pas.put("channel", listtoJson(channel));
        pas.put("department", listtoJson(department));
        pas.put("work_area", work_area);
        pas.put("work_number", work_number);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {

                    @Override
                    public void onSucceed(int what, JSONObject o) {
                        JSONObject jObj = o;
                        try {
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    // On success a logged-in user gets a toast and leaves with
                                    // "str". Otherwise the two shared role fields are cleared
                                    // before Login is called.
                                    if (UserData.WhetherToLogIn) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                        back("str");
                                    } else {
//                                    跳转登录
                                        AllSanpDate.CreateBranchChoiceroleskey = "";
                                        AllSanpDate.CreateBranchChoicerolesvalue = "";
                                        Login();
                                    }
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    ForcedExit(o);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with a non-null Intent is handled. tvcity is set only after a "13"
        // row has been tapped.
        if (requestCode == 100 && data != null) {
            switch (requestCode) {
                case 100:
                    // An empty "data" extra leaves both the label and work_area unchanged.
                    if (!data.getStringExtra("data").equals("")) {
                        tvcity.setText(data.getStringExtra("data").toString());
                        work_area = data.getStringExtra("data").toString();
                    }
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through back("") so result code 20 is still set. Other keys return
        // false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        } else {
            return false;
        }
    }

}
