/*
 * Shows three editable text fields in a fragment tab, mirrors each field into a string, and
 * submits the non-empty ones to the server as an "EditCompany" request. onCreateView inflates the
 * layout once and reuses it afterwards. The first time the tab becomes visible, setUserVisibleHint
 * calls intview, which binds the views, adds the listeners and fills the fields from
 * EditCompanyInformationData. Every text change updates the cached strings and re-checks whether
 * the save button is enabled. A tap on the enabled button posts the request; a status-1 reply
 * disables the button and resets the cached strings.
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
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailsTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {


    private LinearLayout bottom;
   private TextView bottom_tv;
    /**
     * Each editor is mirrored by one string below: et1 by introductionText, et2 by
     * orderPolicyText, et3 by investmentPolicyText.
     */
    private ClearWriteEditText  et1, et2, et3;

    /**
     * These start as "" rather than null, so the equals checks in Preservation and EditCompany can
     * call methods on them safely before any text arrives.
     */
    private String introductionText="",orderPolicyText="",investmentPolicyText="";

    /**
     * True while the keyboard is treated as closed and the bottom bar is shown; the layout
     * listener compares against it so visibility changes only on a transition.
     */
    Boolean isHide = true;

    /**
     * A message whose what is 1 runs intview on the thread this handler was created on.
     */
    Handler handler =new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                intview();
            }


            super.handleMessage(msg);
        }
    };

    private View v;
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is held weakly and reused on later calls, so the fields keep their state
        // while the view still exists.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.companydetailstab3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
        } else {
            // A view can have only one parent, so the cached root is detached before it is
            // returned; reattaching it while still attached would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * Relies on v having been set by onCreateView, since every lookup goes through it.
     */
    private void intview() {

        bottom = (LinearLayout) v.findViewById(R.id.bottom);
         bottom_tv=(TextView) v.findViewById(R.id.bottom_tv);
        et1 = (ClearWriteEditText) v.findViewById(R.id.et1);
        OnEditorActionListener(et1);
        et2 = (ClearWriteEditText) v.findViewById(R.id.et2);
        OnEditorActionListener(et2);
        et3= (ClearWriteEditText) v.findViewById(R.id.et3);
        OnEditorActionListener(et3);

        et1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
                introductionText=s.toString();
                isPreservation();
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
                orderPolicyText=s.toString();
                isPreservation();
            }
        });

        et3.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
                investmentPolicyText=s.toString();
                isPreservation();
            }
        });

        addSoftInputListener();
        // Runs after the watchers are attached, so setText fires afterTextChanged, which fills the
        // cached strings and enables the button for prefilled data.
        Setdata();
    }

    private void Setdata() {

        // An empty stored value only sets a hint, so the field text and its cached string both
        // stay "".
        if(EditCompanyInformationData.company_introduction.equals(""))
            et1.setHint("\u8bf7\u8f93\u5165");
        else
            et1.setText(EditCompanyInformationData.company_introduction);

        if(EditCompanyInformationData.order_policy.equals(""))
            et2.setHint("\u8bf7\u8f93\u5165");
        else
            et2.setText(EditCompanyInformationData.order_policy);

        if(EditCompanyInformationData.investment_policy.equals(""))
            et3.setHint("\u8bf7\u8f93\u5165");
        else
            et3.setText(EditCompanyInformationData.investment_policy);

    }


    /**
     * Hides the soft keyboard when the editor's "go" action is triggered.
     * @param et
     */
    private void OnEditorActionListener(final ClearWriteEditText et)
    {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 2 is EditorInfo.IME_ACTION_GO.
                if(actionId==2){
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

    }


    /**
     * Enables or disables the save button depending on whether any field has content.
     */
    private void isPreservation() {

        // Enabling registers this fragment as the click listener; disabling removes it, so taps on
        // a grey button do nothing.
        if (Preservation()) {
            bottom_tv.setOnClickListener(this);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));
        } else
        {
            bottom_tv.setOnClickListener(null);
            bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
            bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));
        }

    }

    private void ClearData()
    {
        introductionText="";
        orderPolicyText="";
        investmentPolicyText="";
    }

    /**
     * Disables the save button.
     */
    private void isPreservation1() {

        bottom_tv.setOnClickListener(null);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.tvBlack));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.garyback));

    }

    /**
     * Enables the save button.
     */
    private void isPreservation2()
    {

        bottom_tv.setOnClickListener(this);
        bottom_tv.setTextColor(tab.getResources().getColor(R.color.white));
        bottom_tv.setBackground(tab.getResources().getDrawable(R.drawable.btn_bu));

    }


    /**
     * @return true if at least one of the fields is not empty
     */
    private boolean Preservation()
    {
        // The result is false only when all three strings are empty; for example, orderPolicyText
        // "x" with the other two "" gives true.
        return !(introductionText.equals("") && orderPolicyText.equals("") && investmentPolicyText.equals(""));
    }


    /**
     * Hides the bottom bar while the soft keyboard takes up the screen and shows it again afterwards.
     */
    private void addSoftInputListener() {
        final View decorView = tab.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int displayHight = rect.bottom - rect.top;
                        int hight = decorView.getHeight();

                        // hight / 3 * 2 divides before multiplying; for a decor height of 1000
                        // that is 333 * 2 = 666. A visible frame of 600 counts as keyboard open
                        // and hides the bar, while 900 shows it again.
                        if (displayHight > hight / 3 * 2) {
                            // The flag is checked first so visibility is changed only when the
                            // state flips, not on every layout pass.
                            if (!isHide) {
                                bottom.setVisibility(View.VISIBLE);
                            }
                            isHide = true;
                        } else {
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

    /**
     * Empty fields are left out of the request, so a field cleared to nothing is simply not sent.
     */
    private void EditCompany() {
        Map<String, String> pas = initParams("EditCompany");
        pas.put("company_id", Company.company_id);

        if (!introductionText.equals(""))
            pas.put("company_introduction", introductionText);
        if (!orderPolicyText.equals(""))
            pas.put("order_policy", orderPolicyText);
        if (!investmentPolicyText.equals(""))
            pas.put("investment_policy", investmentPolicyText);


        sendJsonObjectPost(pas, getResources().getString(com.yq008.ERP.R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    // When Retstatus accepts the response it is handed to Retstatustrue; otherwise
                    // the status inside retvalue picks the branch.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);


                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On success the button is disabled and the cached strings are reset, but
                        // the fields keep their text; the next edit copies a field's whole content
                        // back into its string.
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            isPreservation1();
                            ClearData();
                        } else if (retvalue.getInt("status") == 0) {

                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // For any status other than 0 or 1, the message is shown only if it is
                            // non-empty, and ForcedExit is then called with the full response.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }


                } catch (JSONException e) {
                    // A malformed reply is only printed, so no toast appears and the button state
                    // stays as it was.
                    e.printStackTrace();
                }


            }


        });
    }

    @Override
    public BaseDialog getDialog() {
        // This fragment supplies no dialog.
        return null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bottom_tv:
                // ButtonUtils.isFastDoubleClick filters rapid repeat taps on the same id, so one
                // burst of taps sends a single request.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    EditCompany();
                }
                break;


            default:
                break;
        }
    }

    /**
     * Set once intview has run, so the views and listeners are set up only once however often the
     * tab becomes visible.
     */
    private boolean isAppMenuShow = false;

    // The views are set up the first time the tab becomes visible.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isAppMenuShow) {
                isAppMenuShow = true;
                intview();
            }
        }
    }
}
