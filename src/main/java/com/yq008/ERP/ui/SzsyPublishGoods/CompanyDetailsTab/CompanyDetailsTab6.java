/*
 * Loads and edits a company's agent-related settings. The first time the tab becomes visible,
 * SystemParamList requests the role options. The reply is stored in hashMaps and a handler message
 * makes intview build the screen: read-only labels come from
 * EditCompanyInformationData.company_roles_param, the role options go into a four-column grid with
 * the stored role preselected, and four editable fields are prefilled. Edits and role taps are
 * copied into local fields and switch the bottom button between its enabled and grey states;
 * tapping it makes EditCompany send only the values that differ from EditCompanyInformationData.
 * intview depends on hashMaps, so it must run only after SystemParamList has answered with status
 * 1 or 0.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * @Description：代理模块
 */
public class CompanyDetailsTab6 extends AbFragmentSetConfigUrl  implements View.OnClickListener {
    /**
     * Caches the inflated view so a later onCreateView call can return the same view after
     * detaching it from its old parent; if the referent has been cleared, the view is inflated
     * again.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    private LinearLayout bottom;
    /**
     * Records whether the soft keyboard was closed at the last layout pass; starting at true means
     * the bottom bar is only touched when the keyboard state changes, hidden on closed-to-open and
     * shown on open-to-closed.
     */
    Boolean isHide = true;
    private ClearWriteEditText et1;
    private ClearWriteEditText tow_et1, tow_et2, tow_et3;
    private TextView tv_four_tv1, tv_four_tv2, tv_four_tv3, tv_four_tv4, tv_four_tv5, tv_four_tv6, tv_four_tv7;
    private TextView tv_tow_tv1;
    private TextView bottom_tv;

    /**
     * companyIntroduction feeds only the enablement check in Preservation(); an empty value keeps the bottom
     * button disabled whenever isPreservation() runs.
     */
    private String companyIntroduction = "";
    /**
     * Current values of the three agent fields and the selected role. EditCompany compares each
     * one with EditCompanyInformationData to decide which keys to send; intview and Setdata
     * overwrite the initial empty strings.
     */
    private String work_area = "", work_number = "", follow_sth = "", roles = "";
    /**
     * Role option rows parsed from the SystemParamList reply; intview calls toString on each row's
     * "sort_name" and "sort_value", so every row must contain both keys.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    private RecyclerView recyclerView1;
    List<CategoriesData> list = new ArrayList<>();
    CategoriesData bigItem = new CategoriesData();
    MyGridLayoutManager gridLayoutManager;
    /**
     * Index of the option whose sort_value equals the stored role, or -1 when none matches; if
     * several match, the loop keeps the last one.
     */
    private int recyclerViewpoition = -1;
    /**
     * Only message 1 is handled; the request callbacks post it so that intview builds the views on
     * the thread that created this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.companydetailstab6, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab=getActivity();
            // The flag stops a second request if the view is inflated again after the weak
            // reference was cleared, because isAppMenuShow stays true for the life of the
            // fragment.
            if (getUserVisibleHint() && isAppMenuShow == false) {
                isAppMenuShow = true;
                SystemParamList();
            }
        } else {
            // The cached view may still be attached to the container it was added to last time;
            // returning it while it still has a parent would fail when the framework adds it
            // again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {
        tv_four_tv1 = (TextView) v.findViewById(R.id.tv_four_tv1);
        tv_four_tv2 = (TextView) v.findViewById(R.id.tv_four_tv2);
        tv_four_tv3 = (TextView) v.findViewById(R.id.tv_four_tv3);
        tv_four_tv4 = (TextView) v.findViewById(R.id.tv_four_tv4);
        tv_four_tv5 = (TextView) v.findViewById(R.id.tv_four_tv5);
        tv_four_tv6 = (TextView) v.findViewById(R.id.tv_four_tv6);
        tv_four_tv7 = (TextView) v.findViewById(R.id.tv_four_tv7);
        try {
            // isNull is true both for absent keys and for JSON null, so getString only reads
            // present values; a skipped key leaves that label with its layout text.
            if (!EditCompanyInformationData.company_roles_param.isNull("intustry_str")) {
                tv_four_tv1.setText(EditCompanyInformationData.company_roles_param.getString("intustry_str").toString());
            }
            if (!EditCompanyInformationData.company_roles_param.isNull("roles_str")) {
                tv_four_tv2.setText(EditCompanyInformationData.company_roles_param.getString("roles_str").toString());
            }
            if (!EditCompanyInformationData.company_roles_param.isNull("channel")) {
                tv_four_tv3.setText(EditCompanyInformationData.company_roles_param.getString("channel").toString());
            }
            if (!EditCompanyInformationData.company_roles_param.isNull("department")) {
                tv_four_tv4.setText(EditCompanyInformationData.company_roles_param.getString("department").toString());
            }
            if (!EditCompanyInformationData.company_roles_param.isNull("work_area")) {
                tv_four_tv5.setText(EditCompanyInformationData.company_roles_param.getString("work_area").toString());
            }
            if (!EditCompanyInformationData.company_roles_param.isNull("work_number")) {
                // The count is shown with a suffix, so a stored "12" is displayed as "12人".
                tv_four_tv6.setText(EditCompanyInformationData.company_roles_param.getString("work_number").toString()+"人");
            }
            if (!EditCompanyInformationData.company_roles_param.isNull("remark")) {
                tv_four_tv7.setText(EditCompanyInformationData.company_roles_param.getString("remark").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recyclerView1 = (RecyclerView) v.findViewById(R.id.recyclerView1);
        tv_tow_tv1 = (TextView) v.findViewById(R.id.tv_tow_tv1);


        // Rebuilds the option list on every intview call. For example, if the stored role is "5"
        // and the rows have sort_value "3" and "5", only the second row gets isClick true and
        // recyclerViewpoition becomes 1.
        list = new ArrayList<>();
        roles = EditCompanyInformationData.roles;
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new CategoriesData();
            bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("sort_value").toString();
            if (bigItem.id.equals(EditCompanyInformationData.roles)) {
                bigItem.isClick = true;
                recyclerViewpoition=i;
            } else {
                bigItem.isClick = false;
            }
            list.add(bigItem);
        }

        gridLayoutManager = new MyGridLayoutManager(tab, 4);
        recyclerView1.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(tab);
        adapter.setData(list);

        // An empty stored role name shows a grey placeholder; otherwise the stored name is shown
        // in black.
        if (EditCompanyInformationData.roles_str.equals("")) {
            tv_tow_tv1.setText("未设置");
            tv_tow_tv1.setTextColor(tab.getResources().getColor(R.color.tvGray));
        } else {
            tv_tow_tv1.setText(EditCompanyInformationData.roles_str);
            tv_tow_tv1.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        }
        recyclerView1.setAdapter(adapter);
        // The adapter is told about a selection only when the stored role matched one of the
        // options.
        if (recyclerViewpoition!=-1){
            adapter.setSelectedPosition(recyclerViewpoition);
        }
        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // roles starts from the stored role, so EditCompany sends "roles" only when a tap
                // picks a different one.
                roles = list.get(i).id;
                tv_tow_tv1.setText(list.get(i).sort_name);
                tv_tow_tv1.setTextColor(tab.getResources().getColor(R.color.tvBlack));
                adapter.setSelectedPosition(i);
                // Every tap enables the save button, including a tap on the role that is already
                // selected.
                isPreservation2();
            }
        });
        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);

        et1 = (ClearWriteEditText) v.findViewById(R.id.et1);
        tow_et1 = (ClearWriteEditText) v.findViewById(R.id.tow_et1);
        tow_et2 = (ClearWriteEditText) v.findViewById(R.id.tow_et2);
        tow_et3 = (ClearWriteEditText) v.findViewById(R.id.tow_et3);
        // Each of the four fields closes the keyboard when the user presses the GO action.
        OnEditorActionListener(et1);
        OnEditorActionListener(tow_et1);
        OnEditorActionListener(tow_et2);
        OnEditorActionListener(tow_et3);

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                companyIntroduction = editable.toString();
                // Only this field's watcher goes through the content check, so clearing et1 greys
                // the button even after other edits; the other three watchers enable it
                // unconditionally.
                isPreservation();
            }
        });

        tow_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                work_area = editable.toString();
                isPreservation2();
            }
        });

        tow_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                work_number = editable.toString();
                isPreservation2();
            }
        });

        tow_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                follow_sth = editable.toString();
                isPreservation2();
            }
        });

        // Each intview call registers another global-layout listener on the activity's decor view.
        addSoftInputListener();
        // Setdata must run after the watchers are attached, because setText fires afterTextChanged
        // and copies the stored values into companyIntroduction, work_area, work_number and follow_sth; an empty
        // stored value leaves the matching field empty, with a hint instead.
        Setdata();
    }

    /**
     * Calls equals on each stored EditCompanyInformationData value, so none of them may be null.
     */
    private void Setdata() {
        if (EditCompanyInformationData.company_introduction.equals("")) {
            et1.setHint("在此输入您的代理信息补充，将为您精准匹配");
        } else {
            et1.setText(EditCompanyInformationData.company_introduction);
        }

        if (EditCompanyInformationData.work_area.equals("")) {
            tow_et1.setHint("请填写");
        } else {
            tow_et1.setText(EditCompanyInformationData.work_area);
        }

        if (EditCompanyInformationData.work_number.equals("")) {
            tow_et2.setHint("请填写");
        } else {
            tow_et2.setText(EditCompanyInformationData.work_number);
        }

        if (EditCompanyInformationData.follow_sth.equals("")) {
            tow_et3.setHint("请填写");
        } else {
            tow_et3.setText(EditCompanyInformationData.follow_sth);
        }
    }


    /***
     *
     * @Description：OnEditorActionListener 监听
     */
    private void OnEditorActionListener(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for every action leaves the default editor handling in place
                // after the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                }
                return false;
            }
        });
    }

    /***
     *
     * @Description：isPreservation 是否保存
     */
    private void isPreservation() {
        // Applies one of two button states: enabled (white text on btn_bu with this fragment as
        // the click handler) or disabled (black text on garyback with no click handler).
        if (Preservation()) {
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        } else {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
        }
    }

    private void ClearData() {
    }

    /***
     *
     * @Description：isPreservation 是否保存不能点
     */
    private void isPreservation1() {
        // Used after a successful save; detaching the click listener prevents another save until
        // the next edit enables the button again.
        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
    }

    /***
     *
     * @Description：isPreservation 是否保存能点
     */
    private void isPreservation2() {
        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
    }

    /***
     *
     * @Description：Preservation判断是否需要保存
     */
    private boolean Preservation() {
        // Save is allowed only when the introduction text is non-empty; the other fields are not
        // checked here.
        if (companyIntroduction.equals("")) {
            return false;
        }
        return true;
    }

    /***
     *
     * @Description：addSoftInputListener
     */
    private void addSoftInputListener() {
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The keyboard counts as open when the visible frame is at most two thirds of the
                // decor height, using integer division. For example, with a height of 1920 the
                // limit is 1920/3*2 = 1280, so a visible frame of 1000 hides the bar.
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                if (displayHight > hight / 3 * 2) {
                    //软键盘关闭了
                    if (!isHide) {
                        bottom.setVisibility(View.VISIBLE);
                    }
                    isHide = true;
                } else {
                    //软键盘打开了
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

    private void EditCompany() {
        // Starts from the base parameters for "EditCompany" plus company_id; each field below is
        // added only when it differs from the value loaded into EditCompanyInformationData.
        Map<String, String> pas = initParams("EditCompany");
        pas.put("company_id", Company.company_id);
        if (!companyIntroduction.equals(EditCompanyInformationData.company_introduction)) {
            pas.put("company_introduction", companyIntroduction);
        }

        if (!work_area.equals(EditCompanyInformationData.work_area)) {
            pas.put("work_area", work_area);
        }
        if (!work_number.equals(EditCompanyInformationData.work_number)) {
            pas.put("work_number", work_number);
        }
        if (!follow_sth.equals(EditCompanyInformationData.follow_sth)) {
            pas.put("follow_sth", follow_sth);
        }
        if (!roles.equals(EditCompanyInformationData.roles)) {
            pas.put("roles", roles);

        }

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the reply goes to Retstatustrue. Otherwise
                    // retvalue.status decides: 1 shows the message as a success and greys the
                    // button, 0 shows it as a failure and leaves the button enabled, and any other
                    // value shows a non-empty message and then calls ForcedExit.
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    }
                    else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            isPreservation1();
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_tv:
                // isFastDoubleClick is keyed by the view id, so a rapid second tap on the button
                // does not send a second request.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    EditCompany();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAppMenuShow makes the first visible call load the data once; a tab marked visible
        // before onCreateView has set v and tab is loaded from onCreateView instead.
        if (isVisibleToUser && isAppMenuShow == false && v != null) {
            isAppMenuShow = true;
            SystemParamList();
        }
    }
    /**
     * Starts false and is set true just before the first SystemParamList call; nothing in this
     * class resets it.
     */
    private boolean isAppMenuShow = false;



    /***
     *
     * @Description：SystemParamList 请求系统参数列表
     */
    private void SystemParamList() {
        // The ConfigUrl instance is created for its constructor's effect and is not stored.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", "759");
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("sort_class_type", "3");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    }
                    else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // With status 1 the data array is parsed by fastjson into one HashMap
                            // per row. With status 0 the list is emptied and the screen is still
                            // built, so the labels and fields appear with an empty role grid.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<>();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // For any other status a non-empty message is shown first, then the
                            // reply is passed to ForcedExit, and intview is never triggered.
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
