/*
 * Runs a fragment tab that edits a customer's invoicing details: it inflates its layout once and
 * caches it, then builds its views the first time the tab becomes visible. The views are two
 * collapsible sections of text fields, a bottom action button, and a keyboard watcher that hides
 * the button area while the soft keyboard is up. Each field's text is mirrored into a matching
 * String, and any change re-evaluates whether the button is enabled. Pressing the enabled button
 * posts the six first-section strings that are non-empty, with the record id from
 * CustomerDetailsData, and reacts to the status in the JSON reply.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CustomerDetailsData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailsTab5 extends AbFragmentSetConfigUrl implements
        View.OnClickListener {

    /**
     * Cached root view, kept across repeated onCreateView calls; the field v also holds the same
     * view strongly, so the reference is not cleared while the fragment object lives.
     */
    protected WeakReference<View> mRootView;
    /**
     * Host activity captured in onCreateView; used for resources, toasts, the window's decor view
     * and hiding the keyboard.
     */
    public FragmentActivity tab;
    /**
     * True while the soft keyboard is judged hidden; lets the layout listener change the bottom
     * bar's visibility only on a hidden/shown transition rather than on every layout pass.
     */
    Boolean isHide = true;
    private View v;
    private LinearLayout bottom;//底部显示的布局
    private TextView bottom_tv;//确定 ，保存，提交审核，等操作的标示
    private RelativeLayout rl_tow;
    private RelativeLayout rl_one;
    private LinearLayout ll_one;//隐藏的布局
    private LinearLayout ll_tow;//隐藏的布局
    private ImageView one_img1;
    private ImageView one_img2;

    /**
     * 参数
     **/
    private ClearWriteEditText one_et1;//客票名称
    private ClearWriteEditText one_et2;//税号
    private ClearWriteEditText one_et3;//地址电话
    private ClearWriteEditText one_et4;//开户银行
    private ClearWriteEditText one_et5;//银行账号
    private ClearWriteEditText one_et6;//域名/E-mail/QQ

    private ClearWriteEditText tow_et1;
    private ClearWriteEditText tow_et2;
    private ClearWriteEditText tow_et3;
    private ClearWriteEditText tow_et4;
    private ClearWriteEditText tow_et5;
    private ClearWriteEditText tow_et6;
    private ClearWriteEditText tow_et7;
    private ClearWriteEditText tow_et8;

    /**
     * True means the matching section is collapsed, so the next click on its header expands it.
     */
    private boolean aBooleanone = true, aBooleantow = true;

    /**
     * Text mirrors of the fourteen edit fields, written only by the text watchers and by
     * ClearData. They start as "" and are only ever set from s + "", so they are never null and ""
     * means the field is empty.
     */
    private String Strone1 = "", Strone2 = "", Strone3 = "",
            Strone4 = "", Strone5 = "",Strone6 = "",Strtow1 = "", Strtow2 = "",
            Strtow3 = "", Strtow4 = "", Strtow5 = "",Strtow6 = "" ,Strtow7 = "" ,Strtow8 = "" ;

    /**
     * Builds the views via intview when it receives a message with what equal to 1; other codes go
     * straight to the default handling.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    intview();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private boolean isAppMenuShow = false;


    /**
     * Inflates the layout only on the first call, or after the cached view is gone; later calls
     * return the same view instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        // 防止二次onCreateView
        if (mRootView == null || mRootView.get() == null) {

            // Runs once per inflation, before the layout is built.
            setConfigUrlURLApi();
            //加载fragment的布局文件

            v = inflater.inflate(R.layout.customerdetailstab5, container, false);
            // The fresh view is handed to ScreenAdapterTools before it is cached and returned.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();

        } else {

            // A view that still has a parent cannot be added to a new container; Android throws
            // IllegalStateException. Detaching it here lets the cached view be reused when the
            // fragment's view is recreated.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();

            if (parent != null) {

                parent.removeView(mRootView.get());
            }
        }
        // Returns either the newly inflated view or the detached cached one.
        return mRootView.get();

    }


    /**
     * Looks up every view from v, so it must run after onCreateView has inflated the layout.
     * Watchers are attached before Setdata runs, so the prefilled text also flows into the String
     * mirrors.
     */
    private void intview() {

        rl_tow = (RelativeLayout) v.findViewById(R.id.rl_tow);
        rl_tow.setOnClickListener(this);

        rl_one = (RelativeLayout) v.findViewById(R.id.rl_one);
        rl_one.setOnClickListener(this);

        one_img1 = (ImageView) v.findViewById(R.id.one_img1);
        one_img2 = (ImageView) v.findViewById(R.id.one_img2);

        ll_one = (LinearLayout) v.findViewById(R.id.ll_one);
        ll_tow = (LinearLayout) v.findViewById(R.id.ll_tow);

        bottom = (LinearLayout) v.findViewById(R.id.bottom);

        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
        bottom_tv.setOnClickListener(this);

        one_et1=(ClearWriteEditText) v.findViewById(R.id.one_et1);
        // Each field gets the same IME handler, so pressing the Go key in any field closes the
        // keyboard.
        OnEditorActionListener(one_et1);
        one_et2=(ClearWriteEditText) v.findViewById(R.id.one_et2);
        OnEditorActionListener(one_et2);
        one_et3=(ClearWriteEditText) v.findViewById(R.id.one_et3);
        OnEditorActionListener(one_et3);
        one_et4=(ClearWriteEditText) v.findViewById(R.id.one_et4);
        OnEditorActionListener(one_et4);
        one_et5=(ClearWriteEditText) v.findViewById(R.id.one_et5);
        OnEditorActionListener(one_et5);
        one_et6=(ClearWriteEditText) v.findViewById(R.id.one_et6);
        OnEditorActionListener(one_et6);
        tow_et1=(ClearWriteEditText) v.findViewById(R.id.tow_et1);
        OnEditorActionListener(tow_et1);
        tow_et2=(ClearWriteEditText) v.findViewById(R.id.tow_et2);
        OnEditorActionListener(tow_et2);
        tow_et3=(ClearWriteEditText) v.findViewById(R.id.tow_et3);
        OnEditorActionListener(tow_et3);
        tow_et4=(ClearWriteEditText) v.findViewById(R.id.tow_et4);
        OnEditorActionListener(tow_et4);
        tow_et5=(ClearWriteEditText) v.findViewById(R.id.tow_et5);
        OnEditorActionListener(tow_et5);
        tow_et6=(ClearWriteEditText) v.findViewById(R.id.tow_et6);
        OnEditorActionListener(tow_et6);
        tow_et7=(ClearWriteEditText) v.findViewById(R.id.tow_et7);
        OnEditorActionListener(tow_et7);
        tow_et8=(ClearWriteEditText) v.findViewById(R.id.tow_et8);
        OnEditorActionListener(tow_et8);


        // Each watcher converts the Editable to a String with s + "", stores it in its mirror and
        // re-checks the button state. For example, typing "A" into an empty field sets Strone1 to
        // "A", which makes Preservation true and enables the button.
        one_et1.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strone1 = s + "";
                        isPreservation();
                    }
                }
        );

        one_et2.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strone2 = s + "";
                        isPreservation();
                    }
                }
        );

        one_et3.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strone3 = s + "";
                        isPreservation();
                    }
                }
        );

        one_et4.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strone4 = s + "";
                        isPreservation();
                    }
                }
        );

        one_et5.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strone5 = s + "";
                        isPreservation();
                    }
                }
        );

        one_et6.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strone6 = s + "";
                        isPreservation();
                    }
                }
        );

        // The second-section watchers update the Strtow mirrors the same way; these values count
        // toward enabling the button.
        tow_et1.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow1 = s + "";
                        isPreservation();
                    }
                }
        );

        tow_et2.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow2 = s + "";
                        isPreservation();
                    }
                }
        );

        tow_et3.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow3 = s + "";
                        isPreservation();
                    }
                }
        );

        tow_et4.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow4 = s + "";
                        isPreservation();
                    }
                }
        );

        tow_et5.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow5 = s + "";
                        isPreservation();
                    }
                }
        );

        tow_et6.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow6 = s + "";
                        isPreservation();
                    }
                }
        );

        tow_et7.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow7 = s + "";
                        isPreservation();
                    }
                }
        );

        tow_et8.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Strtow8 = s + "";
                        isPreservation();
                    }
                }
        );


        // Registered here so the bottom bar reacts to the keyboard only once the bottom view
        // exists.
        addSoftInputListener();
        // Must come after the watchers above. Every setText in Setdata fires its watcher, so
        // loaded values become non-empty mirrors and turn the button on.
        Setdata();

    }

    /**
     * Fills the six first-section fields from CustomerDetailsData. Each source string must be
     * non-null, because .equals("") is called on it directly. An empty value leaves the field
     * blank with a hint, and any other value is written into the field.
     */
    private void Setdata() {

        if (CustomerDetailsData.kp_company_name.equals("")){
            one_et1.setHint("请输入");
        }else {
            one_et1.setText(CustomerDetailsData.kp_company_name);
        }

        if (CustomerDetailsData.tax_number.equals("")){
            one_et2.setHint("请输入");
        }else {
            one_et2.setText(CustomerDetailsData.tax_number);
        }

        if (CustomerDetailsData.tax_address_phone.equals("")){
            one_et3.setHint("请输入");
        }else {
            one_et3.setText(CustomerDetailsData.tax_address_phone);
        }

        if (CustomerDetailsData.company_bank.equals("")){
            one_et4.setHint("请输入");
        }else {
            one_et4.setText(CustomerDetailsData.company_bank);
        }

        if (CustomerDetailsData.company_bank_account.equals("")){
            one_et5.setHint("请输入");
        }else {
            one_et5.setText(CustomerDetailsData.company_bank_account);
        }

        if (CustomerDetailsData.tax_email.equals("")){
            one_et6.setHint("请输入");
        }else {
            one_et6.setText(CustomerDetailsData.tax_email);
        }

    }

    /**
     * Attaches an action listener that hides the soft keyboard when the IME sends IME_ACTION_GO.
     * Other actions are ignored here.
     */
    private void OnEditorActionListener(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                }

                // Returning false leaves the action unconsumed, so the widget's default IME
                // handling still runs after the keyboard is hidden.
                return false;
            }
        });
    }


    /**
     * Enables or disables the bottom button from Preservation. When enabled it gets this fragment
     * as click listener, white text and the btn_bu background. When disabled its listener is
     * removed, so taps do nothing, and it gets tvBlack text and the garyback background.
     */
    private void isPreservation(){
        if (Preservation()){
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        }else {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
        }
    }

    /**
    清除输入框没上传数据
     */
    private void ClearData(){

        // Resets only the first-section mirrors. Field texts are not touched, so the on-screen
        // values stay until the user edits them again.
        Strone1 = "";
        Strone2 = "";
        Strone3 = "";
        Strone4 = "";
        Strone5 = "";
        Strone6 = "";
    }

    /**
     * Puts the button unconditionally into the disabled look and removes its listener; the state
     * holds until the next text change calls isPreservation.
     */
    private void isPreservation1(){
        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
    }
    /**
     * Puts the button unconditionally into the enabled look, with this fragment as its click
     * listener.
     */
    private void isPreservation2(){
        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
    }

    /**
    是否有待提交的输入
     */
    private boolean Preservation(){

        // Returns false only when all fourteen mirrors are empty. If just tow_et3 holds "a",
        // Strtow3 is non-empty, so the method returns true.
        if (Strone1.equals("")
                &&Strone2.equals("")
                &&Strone3.equals("")
                &&Strone4.equals("")
                &&Strone5.equals("")
                &&Strone6.equals("")
                &&Strtow1.equals("")
                &&Strtow2.equals("")
                &&Strtow3.equals("")
                &&Strtow4.equals("")
                &&Strtow5.equals("")
                &&Strtow6.equals("")
                &&Strtow7.equals("")
                &&Strtow8.equals("")
                ){
            return false;
        }else {
            return true;
        }

    }

    // 实现对软键盘的监听
    private void addSoftInputListener() {
        // Watches global layout changes of the activity's decor view to infer whether the soft
        // keyboard is open.
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // 当前界面可视区域大小
                        Rect rect = new Rect();

                        // The visible frame shrinks by roughly the keyboard height while the
                        // keyboard is shown.
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // 可视区域高度
                        int displayHight = rect.bottom - rect.top;
                        // 屏幕高度
                        int hight = decorView.getHeight();

                        // 可视区域大于2/3时视为软键盘隐藏
                        if (displayHight > (hight / 3) * 2) {
                            // 显示
                            if (!isHide) {
                                // Restored only on the shown-to-hidden transition, so repeated
                                // layout passes with the keyboard hidden do not reset it.
                                bottom.setVisibility(View.VISIBLE);
                            }
                            isHide = true;
                        }
                        // 否则视为软键盘显示
                        else {
                            if (isHide) {
                                // GONE rather than INVISIBLE, so the bar takes no space while the
                                // keyboard is up.
                                bottom.setVisibility(View.GONE);
                            }
                            isHide = false;
                        }
                    }
                });
    }


    /**
     * Dispatches on view id; each case first asks ButtonUtils.isFastDoubleClick with that id
     * before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_tv:

                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Sends the edit request. The button only reaches this case while it is
                    // enabled, because isPreservation removes its listener otherwise.
                    ErpKsxxEdit();
                }
                break;

            case R.id.rl_one:

                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Toggles the first section: expanding shows ll_one and switches the header
                    // icon to collapse_down; collapsing hides it and restores collapse_up.
                    if (aBooleanone) {
                        ll_one.setVisibility(View.VISIBLE);
                        one_img1.setImageDrawable(tab.getResources().getDrawable(R.drawable.collapse_down));
                        aBooleanone = false;
                    } else {
                        ll_one.setVisibility(View.GONE);
                        one_img1.setImageDrawable(tab.getResources().getDrawable(R.drawable.collapse_up));
                        aBooleanone = true;
                    }
                    break;
                }

            case R.id.rl_tow:

                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same toggle for the second section, using ll_tow, one_img2 and aBooleantow.
                    if (aBooleantow) {
                        ll_tow.setVisibility(View.VISIBLE);
                        one_img2.setImageDrawable(tab.getResources().getDrawable(R.drawable.collapse_down));
                        aBooleantow = false;
                    } else {
                        ll_tow.setVisibility(View.GONE);
                        one_img2.setImageDrawable(tab.getResources().getDrawable(R.drawable.collapse_up));
                        aBooleantow = true;
                    }
                    break;
                }

            default:
                break;
        }
    }

    /**
     * Adds nothing; the result goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * ErpKsxxEdit  企业客服店铺-修改客票信息
     */
    private void ErpKsxxEdit() {

        // Builds the request for the ErpKsxxEdit action, keyed by the record id held in
        // CustomerDetailsData.
        Map<String, String> pas = initParams("ErpKsxxEdit");
        pas.put("erp_ksid", CustomerDetailsData.erp_ksid);

        // Only non-empty mirrors are sent. A field left blank, or emptied, is omitted from the
        // request instead of being sent as an empty string.
        if (!Strone1.equals("")){
            pas.put("kp_company_name", Strone1);
        }
        if (!Strone2.equals("")){
            pas.put("tax_number", Strone2);
        }
        if (!Strone3.equals("")){
            pas.put("tax_address_phone", Strone3);
        }
        if (!Strone4.equals("")){
            pas.put("company_bank", Strone4);
        }
        if (!Strone5.equals("")){
            pas.put("company_bank_account", Strone5);
        }
        if (!Strone6.equals("")){
            pas.put("tax_email", Strone6);
        }

        // Shows the "please wait" string while posting; the reply arrives in onSucceed as a
        // JSONObject.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {

                        try {
                            // When Retstatus accepts the reply, handling passes to Retstatustrue.
                            // Otherwise the nested retvalue object's status picks the branch.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);

                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 is success: a "yes" toast shows the server message, the
                                // button is disabled, and the first-section mirrors are cleared.
                                // This keeps the same data from being re-sent until something is
                                // typed again.
                                if (retvalue.getInt("status")==1){
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                                    isPreservation1();
                                    ClearData();
                                }else if (retvalue.getInt("status")==0){
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                }else{
                                    // Any other status shows the message only when it is present
                                    // and non-empty, then calls ForcedExit with the whole reply.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")){
                                        BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    ForcedExit(jObj);
                                }

                            }
                        } catch (JSONException e) {
                            // A missing retvalue, status or msg key raises JSONException. It is
                            // only printed, so no toast is shown and the button state is
                            // unchanged.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Returns null, so this fragment supplies no BaseDialog.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * The view setup runs lazily, when the tab is first shown to the user, rather than in
     * onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isAppMenuShow is set before intview, so later visibility changes never build the views a
        // second time or attach duplicate listeners.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
            intview();

        }
    }
}
