/*
 * Shows and edits a company's server connection settings (IP, port, database name, user,
 * password), a company number, a version picked from a bottom popup list and a checkbox flag, then
 * posts the values with the EditCompany request. The views are wired once by intview, either from
 * onCreateView or from setUserVisibleHint, whichever sees the tab visible with the layout
 * inflated; Setdata then fills the fields from the static EditCompanyInformationData. Each text
 * watcher, popup pick and checkbox tap writes one of eight string fields and calls isPreservation,
 * which enables the bottom save button while any field is non-empty. Tapping save runs
 * EditCompany, which sends only the non-empty fields plus version_type and is_pch; a status 1
 * reply grays the button and clears the fields. A global layout listener hides the bottom bar
 * while the soft keyboard takes up the screen.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailsTab5 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Keeps the inflated layout between onCreateView calls; while the view is still reachable it
     * is reused, and once it has been collected a fresh layout is inflated.
     */
    protected WeakReference<View> mRootView;
    /**
     * Set in onCreateView before intview can run, and used for resources, toasts, the popup anchor
     * and the window's decor view.
     */
    public FragmentActivity tab;
    private View v;

    private LinearLayout bottom;
    private TextView bottom_tv;
    private ClearWriteEditText one_et1;
    private ClearWriteEditText one_et2;
    private ClearWriteEditText one_et3;
    private ClearWriteEditText one_et4;
    private ClearWriteEditText one_et5;
    private ClearWriteEditText one_et6;

    private TextView tv_CompanyAttribute_name;

    private LinearLayout ll_CompanyAttribute_name;

    private CheckBox checkBox;
    private LinearLayout ll_pc;

    private BottomListview2 popuwindow;

    /**
     * These eight strings are the form's edit state, with "" meaning no value. Preservation tests
     * all eight, EditCompany sends those that are non-empty, and ClearData resets them after a
     * successful save.
     */
    private String serverIp = "";
    private String serverPort = "";
    private String databaseName = "";
    private String databaseUser = "";
    private String databasePassword = "";
    private String versionType = "";
    private String isPch = "";
    private String companyNo = "";

    /**
     * True while the keyboard is judged hidden, so the bottom bar's visibility is changed only
     * when that state flips.
     */
    Boolean isHide = true;

    List<HashMap> hashMaps = new ArrayList<>();


    /**
     * Rows shown in the version popup; rebuilt from version_type_list on each tap of
     * ll_CompanyAttribute_name, and replaced by the re-marked list after a pick.
     */
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = null;
    private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxnewata = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // First call, or the cached view was collected: configure the request URLs, inflate, apply
        // screen adaptation and cache the result.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.companydetailstab5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);


            tab = getActivity();
            // Initialize now only if the tab is already visible; otherwise setUserVisibleHint does
            // it when the tab is first shown, and isAppMenuShow stops both paths from running
            // intview twice.
            if (getUserVisibleHint() && !isAppMenuShow) {
                isAppMenuShow = true;
                intview();
            }
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned for reuse.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return mRootView.get();
    }

    private void ShowPopu() {

        // Anchored at the bottom of the activity's ll_main view. The only caller runs this after
        // rebuilding mOnlyListCheckBoxdata from a non-empty version_type_list.
        popuwindow = new BottomListview2(tab, mOnlyListCheckBoxdata, "EditCompanyInformation");

        popuwindow.showAtLocation((View) tab.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        if (mOnlyListCheckBoxdata.size() > 0) {

            popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                @Override
                public void onPopupWindowItemClick(final int position) {

                    // Example: rows [A, B, C], tap position 1 gives [A unchecked, B checked, C
                    // unchecked]; the label and versionType become "B", and the static
                    // version_type is set to "B" so the next rebuild of the list checks B again.
                    mOnlyListCheckBoxnewata = getmOnlyListCheckBoxdata_(position);

                    mOnlyListCheckBoxdata = mOnlyListCheckBoxnewata;
                    tv_CompanyAttribute_name.setText(mOnlyListCheckBoxnewata.get(position).getName());
                    versionType = mOnlyListCheckBoxnewata.get(position).getName();
                    EditCompanyInformationData.version_type = versionType;
                    // Picking a version fills versionType, so the save button is enabled even if
                    // every other field is empty.
                    isPreservation();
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
     * Copies each row's name into a new list in which only the row at poition is checked and every
     * id is "". A poition outside the list leaves every row unchecked.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata_(int poition) {

        LinkedList<OnlyListCheckBox> list = new LinkedList<>();

        for (int i = 0; i < mOnlyListCheckBoxdata.size(); i++) {

            String id = "";
            boolean isCheck = true;

            if (i == poition) {
                isCheck = true;
                OnlyListCheckBox item = new OnlyListCheckBox(mOnlyListCheckBoxdata.get(i).getName(), isCheck, id);
                list.add(item);
            } else {
                isCheck = false;
                OnlyListCheckBox item = new OnlyListCheckBox(mOnlyListCheckBoxdata.get(i).getName(), isCheck, id);
                list.add(item);
            }
        }
        return list;
    }


    /**
     * Builds one row per name in version_type_list, checking each row whose name equals
     * version_type. When version_type is "" or matches no name, no row is checked; duplicate names
     * are each checked.
     */
    private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata(String version_type) {

        LinkedList<OnlyListCheckBox> list = new LinkedList<>();
        for (int i = 0; i < EditCompanyInformationData.version_type_list.size(); i++) {

            String id = "";
            boolean isCheck = true;

            String name = EditCompanyInformationData.version_type_list.get(i);

            if (name.equals(version_type)) {
                isCheck = true;
                OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
                list.add(item);
            } else {
                isCheck = false;
                OnlyListCheckBox item = new OnlyListCheckBox(name, isCheck, id);
                list.add(item);
            }
        }

        return list;
    }


    private void intview() {

        // Views are looked up on v, so this must run after onCreateView has inflated the layout.
        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
        one_et1 = (ClearWriteEditText) v.findViewById(R.id.one_et1);
        OnEditorActionListener(one_et1);  //软键盘完成
        one_et2 = (ClearWriteEditText) v.findViewById(R.id.one_et2);
        OnEditorActionListener(one_et2);
        one_et3 = (ClearWriteEditText) v.findViewById(R.id.one_et3);
        OnEditorActionListener(one_et3);
        one_et4 = (ClearWriteEditText) v.findViewById(R.id.one_et4);
        OnEditorActionListener(one_et4);
        one_et5 = (ClearWriteEditText) v.findViewById(R.id.one_et5);
        OnEditorActionListener(one_et5);
        one_et6 = (ClearWriteEditText) v.findViewById(R.id.one_et6);
        OnEditorActionListener(one_et6);

        tv_CompanyAttribute_name = (TextView) v.findViewById(R.id.tv_CompanyAttribute_name);

        ll_CompanyAttribute_name = (LinearLayout) v.findViewById(R.id.ll_CompanyAttribute_name);
        // bottom_tv gets no listener here; isPreservation attaches or removes it as the fields
        // change.
        ll_CompanyAttribute_name.setOnClickListener(this);

        checkBox = (CheckBox) v.findViewById(R.id.checkBox);

        ll_pc = (LinearLayout) v.findViewById(R.id.ll_pc);
        ll_pc.setOnClickListener(this);

        //动态获取编辑框内输入的value
        one_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each of the six watchers copies its field's whole text into its own string after
            // every change and refreshes the button, so clearing a field by hand sets that string
            // back to "".
            public void afterTextChanged(Editable s) {
                serverIp = s.toString();
                isPreservation();

            }

        });
        one_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                serverPort = s.toString();
                isPreservation();

            }

        });
        one_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                databaseName = s.toString();
                isPreservation();

            }

        });
        one_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                databaseUser = s.toString();
                isPreservation();

            }

        });
        one_et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                databasePassword = s.toString();
                isPreservation();
            }

        });
        one_et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // one_et6 feeds companyNo, not versionType. versionType holds the version picked from the popup.
                companyNo = s.toString();
                isPreservation();

            }

        });
        //监听软件盘打开关闭
        addSoftInputListener();
        // This runs after the text watchers are attached, so each setText here fires
        // afterTextChanged. serverIp to databasePassword and companyNo are then seeded with the stored values and the save
        // button state is refreshed.
        Setdata();
    }

    private void Setdata() {
        if (EditCompanyInformationData.server_ip.equals("")) {
            // An empty stored value leaves the field blank with a hint. A non-empty one goes
            // through setText, which fires the watcher and seeds the matching string.
            one_et1.setHint("请输入");
        } else {
            one_et1.setText(EditCompanyInformationData.server_ip);
        }
        if (EditCompanyInformationData.server_port.equals("")) {
            one_et2.setHint("请输入");
        } else {
            one_et2.setText(EditCompanyInformationData.server_port);
        }
        if (EditCompanyInformationData.server_data_name.equals("")) {
            one_et3.setHint("请输入");
        } else {
            one_et3.setText(EditCompanyInformationData.server_data_name);
        }
        if (EditCompanyInformationData.server_data_user.equals("")) {
            one_et4.setHint("请输入");
        } else {
            one_et4.setText(EditCompanyInformationData.server_data_user);
        }
        if (EditCompanyInformationData.server_data_password.equals("")) {
            one_et5.setHint("请输入");
        } else {
            // The field shows one '*' per password character. databasePassword is then cleared, so
            // EditCompany sends no password unless the user retypes it.
            one_et5.setText(getStarString(EditCompanyInformationData.server_data_password, 0, EditCompanyInformationData.server_data_password.length()));
            databasePassword = "";
            // Recomputes the button state after databasePassword was cleared; the watcher had just
            // run on the masked text. Example: stored "abc" shows "***", the watcher sets
            // databasePassword to "***", and this line sets it back to "".
            isPreservation();
        }
        if (EditCompanyInformationData.company_no.equals("")) {
            one_et6.setHint("请输入");
        } else {
            one_et6.setText(EditCompanyInformationData.company_no);
        }

        // Only the label shows the stored version here; versionType itself is left as it is.
        if (EditCompanyInformationData.version_type.equals("")) {
            tv_CompanyAttribute_name.setText("请选择公司版本");
        } else {
            tv_CompanyAttribute_name.setText(EditCompanyInformationData.version_type);
        }

        // Only "0" and "1" change the checkbox. Any other value leaves it in its layout default.
        // isPch is not set here, so it stays "" until ll_pc is tapped.
        if (EditCompanyInformationData.is_pch.equals("0")) {
            checkBox.setChecked(false);
        }
        if (EditCompanyInformationData.is_pch.equals("1")) {
            checkBox.setChecked(true);
        }

    }

    //遮盖的字符串
    public static String getStarString(String content, int begin, int end) {
        // Builds one '*' per index from begin up to end by concatenation; empty content gives "".
        // Example: begin 0 and end 4 give "****"; end not above begin gives "".
        String getStarString = "";
        if (content.equals("")) {
            getStarString = "";
        } else {
            for (int i = begin; i < end; i++) {
                getStarString += "*";
            }
        }
        return getStarString;
    }

    private void OnEditorActionListener(final ClearWriteEditText et) {

        // Only IME_ACTION_GO hides the keyboard. Returning false leaves the event unconsumed, so
        // the editor's default handling still runs for every action.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                }

                return false;
            }
        });
    }

    //底部按钮按是否有输入切换为红色或灰色
    private void isPreservation() {
        // Enabled means white text on btn_bu with this fragment as click handler; disabled removes
        // the listener, so taps on the gray button do nothing.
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
        // Only the strings are reset; the text on screen stays. The button therefore stays gray
        // after a save until some field changes again.
        serverIp = "";
        serverPort = "";
        databaseName = "";
        databaseUser = "";
        databasePassword = "";
        versionType = "";
        isPch = "";
        companyNo = "";

    }


    //底部灰色
    private void isPreservation1() {
        // Same steps as the disabled branch of isPreservation; used after a successful save.
        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
    }

    //底部红色
    private void isPreservation2() {
        // Same steps as the enabled branch of isPreservation.
        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
    }

    private boolean Preservation() {

        boolean isPreservation;

        // False only when all eight strings are ""; any one value enables saving. Example: a
        // checkbox tap sets isPch to "0", and that alone makes this true.
        if (serverIp.equals("")
                && serverPort.equals("")
                && databaseName.equals("")
                && databaseUser.equals("")
                && databasePassword.equals("")
                && versionType.equals("")
                && isPch.equals("")
                && companyNo.equals("")) {
            isPreservation = false;
        } else {
            isPreservation = true;
        }

        return isPreservation;
    }


    private void addSoftInputListener() {

        //获取View最外层的根View
        final View decorView = tab.getWindow().getDecorView();
        //给根View添加一个全局Layout事件监听器
        decorView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // 判断窗口可见区域大小
                                Rect r = new Rect();
                                // 获取当非最上层view的可见区域。
                                decorView.getWindowVisibleDisplayFrame(r);
                                // 获取视图根布局的显示高度。
                                int dispalyHight = r.bottom - r.top;
                                // 获取当前View最上层的高度。
                                int hight = decorView.getHeight();

                                // Integer division runs before the multiply. Example: a 1800 px
                                // decor gives a threshold of 1800/3*2 = 1200; a visible height of
                                // 1700 counts as keyboard hidden and shows the bar, while 1000
                                // counts as keyboard open and hides it.
                                if (dispalyHight > hight / 3 * 2) {
                                    // 此次变化为软键盘的消失，这时让显示栏显示。
                                    if (!isHide) {
                                        bottom.setVisibility(View.VISIBLE);
                                    }
                                    isHide = true;
                                } else {
                                    //此次变化为软键盘的显示，这时让显示栏隐藏。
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
        // Only passes the result on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

//--------------------------------------------------------------网络------------------------------------------------------------

    private void EditCompany() {


        // initParams supplies the shared request fields for EditCompany, and company_id comes from
        // the static Company. Example: with only the port typed as "3306", the request holds
        // company_id, server_port "3306", version_type "" and is_pch "".
        Map<String, String> pas = initParams("EditCompany");
        pas.put("company_id", Company.company_id);

        if (!serverIp.equals("")) {
            pas.put("server_ip", serverIp);
        }
        if (!serverPort.equals("")) {
            pas.put("server_port", serverPort);
        }
        if (!databaseName.equals("")) {
            pas.put("server_data_name", databaseName);
        }
        if (!databaseUser.equals("")) {
            pas.put("server_data_user", databaseUser);
        }
        if (!databasePassword.equals("")) {
            pas.put("server_data_password", databasePassword);
        }
        if (!companyNo.equals("")) {
            pas.put("company_no", companyNo);
        }
        // version_type and is_pch are always sent, even when empty. versionType changes only after a
        // popup pick, and isPch only after a checkbox tap.
        pas.put("version_type", versionType);
        pas.put("is_pch", isPch);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the reply goes to Retstatustrue. Otherwise
                    // retvalue.status decides: 1 shows a success toast, grays the button and
                    // clears the strings; 0 shows a failure toast; any other value shows msg when
                    // it is non-empty and then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            isPreservation1();
                            ClearData();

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
        // No dialog is supplied to the base class.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_tv:

                // Each case checks isFastDoubleClick with the view's id, so a quick second tap on
                // the same control is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    EditCompany();
                }
                break;
            case R.id.ll_pc:

                // isPch always follows the checkbox state after a tap, as "0" or "1". The tap then
                // refreshes the button state through isPreservation.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        isPch = "0";
                    } else {
                        checkBox.setChecked(true);
                        isPch = "1";
                    }
                    isPreservation();
                }

                break;
            case R.id.ll_CompanyAttribute_name:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_CompanyAttribute_name)) {

                    // With no version names the tap does nothing. Otherwise the previous list
                    // object is emptied and a new one is built around the stored version_type
                    // before the popup opens.
                    if (EditCompanyInformationData.version_type_list.size() > 0) {

                        if (mOnlyListCheckBoxdata != null && mOnlyListCheckBoxdata.size() > 0) {
                            mOnlyListCheckBoxdata.clear();
                        }

                        mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata(EditCompanyInformationData.version_type);

                        ShowPopu();

                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Becomes true once intview has run, so text watchers, click listeners and the layout listener
     * are attached only once per fragment instance.
     */
    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // v is null until onCreateView inflates the layout, so a visibility hint that arrives
        // earlier leaves initialization to onCreateView.
        if (isVisibleToUser) {
            if (!isAppMenuShow && v != null) { // 避免重复初始化
                isAppMenuShow = true;
                // The views are looked up only on the first time the tab becomes visible, here or
                // in onCreateView if the layout was not yet inflated when the hint arrived. Any
                // field intview sets stays null until this runs.
                intview();
            }
        }
    }
}
