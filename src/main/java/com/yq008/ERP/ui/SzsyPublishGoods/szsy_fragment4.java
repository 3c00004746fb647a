/*
 * Ten price inputs for a goods-publishing screen live here: values are seeded from the hosting
 * activity's Itemdata, each edit is mirrored into a matching string field, and all ten are posted
 * in one "AddEditErpSp" request when the bottom button is tapped. The layout is inflated once in
 * onCreateView and reused through a weak reference. The field wiring in intview runs lazily, on
 * the first setUserVisibleHint(true). Any text change enables the save button, and a status-1
 * reply disables it until the next edit, while a window layout listener hides the bottom bar
 * whenever the soft keyboard appears to be open.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.EditTextUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class szsy_fragment4 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Lets a second onCreateView call return the already built tree instead of inflating again;
     * while it is alive it is first detached from its old parent, because a view can belong to
     * only one parent.
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the inflated root; intview looks up every child through it, so
     * onCreateView must have run before intview.
     */
    private View v;
    /**
     * Hosting activity, set on first inflation; intviewData casts it to Szsy_PublishGoods, so the
     * fragment must be hosted by that activity type.
     */
    public FragmentActivity tab;

    /**
     * Last keyboard state seen by the layout listener, true meaning hidden; starting at true keeps
     * the bottom bar visible until the keyboard is first detected.
     */
    Boolean isHide = true;
    private LinearLayout bottom;
    private TextView bottom_tv;
    private ClearWriteEditText one_et1,one_et2,one_et3,one_et4,one_et5,one_et6,one_et7,one_et8,one_et9,one_et10;

    /**
     * These ten strings mirror the text of the ten inputs and start empty; AddEditErpSp sends them
     * as they are, so an untouched field is posted as an empty string.
     */
    private String sp_price_jhj = "";
    private String sp_price_1 = "";
    private String sp_price_2 = "";
    private String sp_price_3 = "";
    private String sp_pfj = "";
    private String sp_price_4 = "";
    private String sp_price_lsj = "";
    private String sp_label_lsj = "";
    private String sp_price_vip = "";
    private String sp_pfj_1 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse path: the cached view may still be attached to the container of an earlier pass
        // and must be removed before it is returned again.
        if (null != mRootView && mRootView.get() != null) {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (null != parent) {
                parent.removeView(mRootView.get());
            }
        } else {
            // First-creation path: the URL config is applied, the layout inflated and scaled by
            // ScreenAdapterTools, then cached; tab is captured only here.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
        }
        return mRootView.get();
    }
    /**
     * Binds the ten inputs, attaches a watcher to each, prefills them and registers the keyboard
     * listener; it runs once, guarded by isAppMenuShow.
     */
    private void intview(){
        one_et1 = (ClearWriteEditText)v.findViewById(R.id.one_et1);
        OnEditorActionListener(one_et1);
        one_et2 = (ClearWriteEditText)v.findViewById(R.id.one_et2);
        OnEditorActionListener(one_et2);
        one_et3 = (ClearWriteEditText)v.findViewById(R.id.one_et3);
        OnEditorActionListener(one_et3);
        one_et4 = (ClearWriteEditText)v.findViewById(R.id.one_et4);
        OnEditorActionListener(one_et4);
        one_et5 = (ClearWriteEditText)v.findViewById(R.id.one_et5);
        OnEditorActionListener(one_et5);
        one_et6 = (ClearWriteEditText)v.findViewById(R.id.one_et6);
        OnEditorActionListener(one_et6);
        one_et7 = (ClearWriteEditText)v.findViewById(R.id.one_et7);
        OnEditorActionListener(one_et7);
        one_et8 = (ClearWriteEditText)v.findViewById(R.id.one_et8);
        OnEditorActionListener(one_et8);
        one_et9 = (ClearWriteEditText)v.findViewById(R.id.one_et9);
        OnEditorActionListener(one_et9);
        one_et10 = (ClearWriteEditText)v.findViewById(R.id.one_et10);
        OnEditorActionListener(one_et10);
        // Each watcher follows the same pattern: onTextChanged applies
        // EditTextUtil.keepTwoDecimals to its own field, and afterTextChanged copies the final
        // text into the matching sp_ field and enables the save button.
        one_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et1, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_price_jhj = s.toString();
                // Every edit, including clearing a field to empty, re-enables saving, so after a
                // successful save the button comes back as soon as the user types again.
                isPreservation(true);
            }
        });
        one_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et2, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_price_1 = s.toString();
                isPreservation(true);
            }
        });
        one_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et3, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_price_2 = s.toString();
                isPreservation(true);
            }
        });
        one_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et4, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_price_3 = s.toString();
                isPreservation(true);
            }
        });
        one_et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et5, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_pfj = s.toString();
                isPreservation(true);
            }
        });
        one_et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et6, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_price_4 = s.toString();
                isPreservation(true);
            }
        });
        // one_et8 feeds sp_price_lsj while one_et7 feeds sp_label_lsj; intviewData uses the same
        // crossed pairing, so the two places must be changed together.
        one_et8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et8, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_price_lsj = s.toString();
                isPreservation(true);
            }
        });
        one_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et7, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_label_lsj = s.toString();
                isPreservation(true);
            }
        });
        one_et9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et9, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_price_vip = s.toString();
                isPreservation(true);
            }
        });
        one_et10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                EditTextUtil.keepTwoDecimals(one_et10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_pfj_1 = s.toString();
                isPreservation(true);
            }
        });
        // bottom_tv must be found before intviewData runs: setText there fires the watchers above,
        // which call isPreservation and touch bottom_tv.
        bottom = (LinearLayout)v.findViewById(R.id.bottom);
        bottom_tv = (TextView)v.findViewById(R.id.bottom_tv);
        // Because prefilling goes through the watchers, the save button is already enabled after
        // load whenever any stored value is non-empty.
        intviewData();
        addSoftInputListener();
    }
    /**
     * Copies each non-empty stored value from the activity's Itemdata into its input and mirror
     * field; empty values leave the field blank and its mirror at "". The equals calls require
     * every Itemdata field to be non-null.
     */
    private void intviewData(){
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_price_jhj.equals("")){
            one_et1.setText(((Szsy_PublishGoods)tab).Itemdata.sp_price_jhj);
            sp_price_jhj = ((Szsy_PublishGoods)tab).Itemdata.sp_price_jhj;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_price_1.equals("")){
            one_et2.setText(((Szsy_PublishGoods)tab).Itemdata.sp_price_1);
            sp_price_1 = ((Szsy_PublishGoods)tab).Itemdata.sp_price_1;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_price_2.equals("")){
            one_et3.setText(((Szsy_PublishGoods)tab).Itemdata.sp_price_2);
            sp_price_2 = ((Szsy_PublishGoods)tab).Itemdata.sp_price_2;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_price_3.equals("")){
            one_et4.setText(((Szsy_PublishGoods)tab).Itemdata.sp_price_3);
            sp_price_3 = ((Szsy_PublishGoods)tab).Itemdata.sp_price_3;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_pfj.equals("")){
            one_et5.setText(((Szsy_PublishGoods)tab).Itemdata.sp_pfj);
            sp_pfj = ((Szsy_PublishGoods)tab).Itemdata.sp_pfj;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_price_4.equals("")){
            one_et6.setText(((Szsy_PublishGoods)tab).Itemdata.sp_price_4);
            sp_price_4 = ((Szsy_PublishGoods)tab).Itemdata.sp_price_4;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_price_lsj.equals("")){
            one_et8.setText(((Szsy_PublishGoods)tab).Itemdata.sp_price_lsj);
            sp_price_lsj = ((Szsy_PublishGoods)tab).Itemdata.sp_price_lsj;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_label_lsj.equals("")){
            one_et7.setText(((Szsy_PublishGoods)tab).Itemdata.sp_label_lsj);
            sp_label_lsj = ((Szsy_PublishGoods)tab).Itemdata.sp_label_lsj;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_price_vip.equals("")){
            one_et9.setText(((Szsy_PublishGoods)tab).Itemdata.sp_price_vip);
            sp_price_vip = ((Szsy_PublishGoods)tab).Itemdata.sp_price_vip;
        }
        if (!((Szsy_PublishGoods)tab).Itemdata.sp_pfj_1.equals("")){
            one_et10.setText(((Szsy_PublishGoods)tab).Itemdata.sp_pfj_1);
            sp_pfj_1 = ((Szsy_PublishGoods)tab).Itemdata.sp_pfj_1;
        }
    }
    /**
     * Hides the soft keyboard when the IME "Go" action is pressed on the given field; returning
     * false leaves the event to the default editor handling as well.
     */
    private void OnEditorActionListener(final ClearWriteEditText et){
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

    /**
     * Toggles the save button between active and inactive: true attaches this fragment as click
     * listener with white text on btn_bu, false removes the listener so taps do nothing and shows
     * dark text on garyback.
     */
    private void isPreservation(boolean b){
        if (b){
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        }else{
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
        }
    }
    /**
     * 添加软键盘的显示
     * 监听器
     */
    private void addSoftInputListener() {
        // 获得当前窗体
        final View decorView =  tab.getWindow().getDecorView();
        // Registered on the activity's decor view and never removed, so it fires on every global
        // layout pass of the whole window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获得当前窗体的尺寸
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // Compares the visible frame height with two thirds of the decor height
                        // using integer division: for a 1920 px window the threshold is 1920 / 3 *
                        // 2 = 1280, so a visible height of 1920 counts as keyboard hidden and 1100
                        // as keyboard shown.
                        int displayHight = rect.bottom - rect.top;
                        int hight = decorView.getHeight();

                        // 判断窗体可见区域大小
                        if (displayHight > hight / 3 * 2) {
                            // 软键盘隐藏
                            if (!isHide) {
                                // 显示底部按钮
                                bottom.setVisibility(View.VISIBLE);
                            }
                            // Visibility is changed only on a transition, comparing against the
                            // previous isHide value before updating it, so repeated layout passes
                            // in the same state do not toggle the bar.
                            isHide = true;
                        } else {
                            // 软键盘显示
                            if (isHide) {
                                // 隐藏底部按钮
                                bottom.setVisibility(View.GONE);
                            }
                            isHide = false;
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
            case R.id.bottom_tv :
                // isFastDoubleClick filters rapid repeat taps on the same id, so a double tap
                // sends only one save request.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AddEditErpSp();
                }
                break;
            default:
                break;
        }
    }

    private void AddEditErpSp() {
        // initParams builds the base parameter map for the "AddEditErpSp" action, and the ten
        // price fields are added on top of it.
        Map<String, String> pas = initParams("AddEditErpSp");

        // The id is included only when Szsy_PublishGoodsid is non-empty; otherwise the request
        // carries no id at all.
        if (!ChatInterfaceData.Szsy_PublishGoodsid.equals("")){
            pas.put("id",ChatInterfaceData.Szsy_PublishGoodsid);
        }
        pas.put("sp_price_jhj",sp_price_jhj);
        pas.put("sp_price_1",sp_price_1);
        pas.put("sp_price_2",sp_price_2);
        pas.put("sp_price_3",sp_price_3);
        pas.put("sp_pfj",sp_pfj);
        pas.put("sp_price_4",sp_price_4);
        pas.put("sp_price_lsj",sp_price_lsj);
        pas.put("sp_label_lsj",sp_label_lsj);
        pas.put("sp_price_vip",sp_price_vip);
        pas.put("sp_pfj_1",sp_pfj_1);
        // The request shows the "please wait" string while it runs, and the reply is handled in
        // onSucceed below.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>(){
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus accepts the reply, Retstatustrue handles it;
                            // otherwise the nested "retvalue" object decides the outcome by its
                            // status code.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 shows the message as a "yes" toast and disables the
                                // button until the next edit; status 0 shows it as a "no" toast
                                // and leaves the button enabled; any other status shows the
                                // message and calls ForcedExit.
                                if (retvalue.getInt("status")== 1){
                                    // getString throws JSONException when "msg" is absent, which
                                    // skips the rest of this handler and lands in the catch below.
                                    if (null!=retvalue.getString("msg") && !retvalue.getString("msg").equals("")){
                                        BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                                    }
                                    isPreservation(false);
                                }else if (retvalue.getInt("status") == 0){
                                    if (null!=retvalue.getString("msg") && !retvalue.getString("msg").equals("")){
                                        BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                }else{
                                    if (null!=retvalue.getString("msg") && !retvalue.getString("msg").equals("")){
                                        BToast.showText(tab,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                    }
                                    ForcedExit(jObj);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed; the button state is left as it
                            // was.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Ensures intview runs once per fragment instance, however many times the page becomes
     * visible.
     */
    private boolean isAppMenuShow = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Wiring is deferred until the page is first shown to the user, and it needs the view and
        // activity captured in onCreateView.
        if (isVisibleToUser) {
            if (!isAppMenuShow) {
                intview();
                isAppMenuShow = true;
            }
        }
    }
}
