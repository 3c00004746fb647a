package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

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

/**
 * "经营" tab of CompanyDetails: the company's invoice and bank details (tax_info), saved with
 * EditCompany.
 */
public class CompanyDetailsTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    private static final String[] KEYS = {"kp_company_name", "tax_number", "tax_address_phone",
            "company_bank", "company_bank_account", "tax_email"};
    private static final int[] IDS = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
    private final ClearWriteEditText[] ets = new ClearWriteEditText[6];
    private final String[] values = new String[6];
    private TextView bottom_tv;
    private View v;
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private boolean isAppMenuShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.companydetailstab4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
        bottom_tv.setOnClickListener(this);
        String[] stored = {EditCompanyInformationData.kp_company_name, EditCompanyInformationData.tax_number,
                EditCompanyInformationData.tax_address_phone, EditCompanyInformationData.company_bank,
                EditCompanyInformationData.company_bank_account, EditCompanyInformationData.tax_email};
        for (int i = 0; i < 6; i++) {
            final int n = i;
            values[i] = stored[i];
            ets[i] = (ClearWriteEditText) v.findViewById(IDS[i]);
            ets[i].setHint("请输入");
            ets[i].setText(stored[i]);
            ets[i].addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    values[n] = s.toString();
                }
            });
        }
    }

    private void EditCompany() {
        Map<String, String> pas = initParams("EditCompany");
        pas.put("company_id", Company.company_id);
        for (int i = 0; i < 6; i++) {
            pas.put(KEYS[i], values[i]);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            EditCompanyInformationData.kp_company_name = values[0];
                            EditCompanyInformationData.tax_number = values[1];
                            EditCompanyInformationData.tax_address_phone = values[2];
                            EditCompanyInformationData.company_bank = values[3];
                            EditCompanyInformationData.company_bank_account = values[4];
                            EditCompanyInformationData.tax_email = values[5];
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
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
    public void onClick(View view) {
        if (view.getId() == R.id.bottom_tv && !ButtonUtils.isFastDoubleClick(view.getId())) {
            EditCompany();
        }
    }

    // The fields are filled the first time the tab is shown, after GetCompanyInfo stored the data.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isAppMenuShow && v != null) {
            isAppMenuShow = true;
            intview();
        }
    }
}
