/*
 * The caller sets the amount, postage, order number and current pay method in AllSanpDate fields
 * before opening the page. The method picker (request 100) writes the chosen type and name back to
 * those fields, and the Alipay flag travels in BeiziPayEntryextraData. pay dispatches on the type.
 * The WeChat and web methods go through post, and on a status-1 reply started launches WeChat pay,
 * the mini program or the Alipay page. onActivityResult links the steps by request code. It
 * finishes with "str" only when BeiziPayEntry or PaymentVoucher returns a non-empty "data" extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.wxapi.BeiziPayEntry;
import com.yq008.ERP.wxapi.Constants;
import com.yq008.ERP.wxapi.WxPayUtil;
import com.yq008.ERP.wxapi.ZfbWeb;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays one order: shows the amount, postage and order number the caller put in AllSanpDate
 * (PaymentVoucherPopuInfor*), lets the user pick the pay method (system parameter 831) and starts
 * it: "2" WeChat pay, "9" WeChat mini program, "10" Alipay web, "5"–"8" payment with a voucher
 * (PaymentVoucher). Returns "str" as the "data" extra (result code 20) once a payment is
 * confirmed, "" otherwise.
 */
public class PaymentVoucherPopuInfor extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private TextView tvpaystype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentvoucherpopuinfor);
        ActivityScreenAdaptation();
        // The flag is cleared on every open, so a flag left from an earlier Alipay visit cannot
        // open the result page. started sets it again just before opening ZfbWeb.
        AllSanpDate.BeiziPayEntryextraData = "";
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_paystype)).setOnClickListener(this);
        ((TextView) findViewById(R.id.bottom_tv)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv1)).setText("应付金额：" + AllSanpDate.PaymentVoucherPopuInforMoney);
        ((TextView) findViewById(R.id.tv2)).setText("邮费：" + AllSanpDate.PaymentVoucherPopuInforpostage);
        ((TextView) findViewById(R.id.tv3)).setText("订单号：" + AllSanpDate.PaymentVoucherPopuInforOrder_sn);
        tvpaystype = (TextView) findViewById(R.id.tvpaystype);
        tvpaystype.setText(AllSanpDate.PaymentVoucherPopuInforPayStypeName);
    }

    private void pay() {
        String type = AllSanpDate.PaymentVoucherPopuInforPayStype;
        // The type must not be null; "" means no method has been picked yet.
        if (type.equals("")) {
            BToast.showText(act, "请选择支付方式", AllSanpDate.BToastTime, "no");
        } else if (type.equals("2")) {
            payweixin();
        } else if (type.equals("9") || type.equals("10")) {
            BeiziPay(type);
        } else if (type.equals("5") || type.equals("6") || type.equals("7") || type.equals("8")) {
            // Voucher types send nothing from here. PaymentVoucher handles them and reports back
            // under request 500.
            startActivityForResult(new Intent(act, PaymentVoucher.class), 500);
        } else {
            // Any other type, for example "3", is refused with a message.
            BToast.showText(act, "暂不支持该支付方式", AllSanpDate.BToastTime, "no");
        }
    }

    /** Asks the server for a WeChat pay request and hands it to the WeChat app. */
    private void payweixin() {
        Map<String, String> pas = initParams("rechargeWxpay");
        pas.put("order_sn", AllSanpDate.PaymentVoucherPopuInforOrder_sn);
        post(pas, "2");
    }

    /** pay_way "9": the server answers a mini program path; "10": an Alipay web address. */
    private void BeiziPay(String pay_way) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("BeiziPay");
        pas.put("order_sn", AllSanpDate.PaymentVoucherPopuInforOrder_sn);
        pas.put("pay_way", pay_way);
        post(pas, pay_way);
    }

    /**
     * pay_way is final so the callback can pass it to started, which uses it to choose the launch.
     */
    private void post(Map<String, String> pas, final String pay_way) {
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // A status-1 reply starts the payment. Status 0 shows msg and stays on the
                        // page. Any other status shows msg if it is non-empty and then calls
                        // ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            started(pay_way, retvalue);
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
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

    private void started(String pay_way, JSONObject retvalue) throws JSONException {
        if (pay_way.equals("2")) {
            // Each pay field is copied from a fixed key in data. A missing key throws
            // JSONException, which post catches and only logs, so nothing is launched.
            JSONObject data = retvalue.getJSONObject("data");
            PayReq req = new PayReq();
            req.appId = data.getString("appid");
            req.nonceStr = data.getString("noncestr");
            req.packageValue = data.getString("package");
            req.partnerId = data.getString("partnerid");
            req.prepayId = data.getString("prepayid");
            req.timeStamp = data.getString("timestamp");
            req.sign = data.getString("sign");
            req.extData = "app data";
            new WxPayUtil(act, req);
        } else if (pay_way.equals("9")) {
            IWXAPI api = WXAPIFactory.createWXAPI(act, Constants.GetAPP_ID());
            // When the installed WeChat reports a support level below this threshold, the user is
            // asked to install or update WeChat instead of being sent to the mini program.
            if (api.getWXAppSupportAPI() < 0x22000001) {
                BToast.showText(act, "未安装微信或微信版本过低,请先下载安装", AllSanpDate.BToastTime, "no");
            } else {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // The reply's data is used as the mini program path.
                req.path = retvalue.get("data").toString();
                req.miniprogramType = 0;
                api.sendReq(req);
            }
        } else {
            // post is only called with "2", "9" or "10", so this branch handles "10". The
            // non-empty flag is what makes the return from request 2000 open BeiziPayEntry.
            AllSanpDate.BeiziPayEntryextraData = "支付宝支付";
            // The web address from the reply's data is stored in this shared field before ZfbWeb
            // opens.
            AllSanpDate.MallLayoutTemplateWebshow_picture_url = retvalue.get("data").toString();
            startActivityForResult(new Intent(act, ZfbWeb.class), 2000);
        }
    }

    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored for every request code. This includes a return from ZfbWeb, so
        // the result page opens only when ZfbWeb returns an Intent.
        if (data == null) {
            return;
        }
        // A non-empty picker result means a method was chosen. Only the shown name needs
        // refreshing, because the type is already in the shared field.
        if (requestCode == 100 && !data.getStringExtra("data").equals("")) {
            tvpaystype.setText(AllSanpDate.PaymentVoucherPopuInforPayStypeName);
        } else if (requestCode == 2000 && !AllSanpDate.BeiziPayEntryextraData.equals("")) {
            // Back from the Alipay page: the result page says whether the order is paid.
            startActivityForResult(new Intent(act, BeiziPayEntry.class), 400);
        } else if ((requestCode == 400 || requestCode == 500) && !data.getStringExtra("data").equals("")) {
            // Request 400 (BeiziPayEntry) or 500 (PaymentVoucher) with non-empty data counts as
            // paid, so the page closes with "str".
            back("str");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.ll_paystype) {
            // The picker reads its parameter id and title from these shared fields, so they are
            // set before it starts.
            AllSanpDate.PaymentVoucherPopuInforparameterid = "831";
            AllSanpDate.PaymentVoucherPopuInforPayStypeActivityNameType = "1";
            AllSanpDate.PaymentVoucherPopuInforPayStypeActivityName = "支付方式";
            startActivityForResult(new Intent(act, PaymentVoucherPopuInforPayStype.class), 100);
        } else if (v.getId() == R.id.bottom_tv) {
            pay();
        } else {
            back("");
        }
    }
}
