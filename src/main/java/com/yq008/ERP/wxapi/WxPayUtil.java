/*
 * All work happens in the constructor. It registers the request's app id with a new WeChat API
 * handle, copies each field of the older SDK's PayReq into the open SDK's PayReq, and sends it. No
 * state is kept afterward.
 */
package com.yq008.ERP.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Hands a pay request from the server to the WeChat app through the WeChat open SDK. Without the
 * WeChat app nothing is paid and no result comes back.
 */
public class WxPayUtil {
    public WxPayUtil(Context context, PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(req.appId);
        com.tencent.mm.opensdk.modelpay.PayReq pay = new com.tencent.mm.opensdk.modelpay.PayReq();
        pay.appId = req.appId;
        pay.partnerId = req.partnerId;
        pay.prepayId = req.prepayId;
        pay.nonceStr = req.nonceStr;
        pay.timeStamp = req.timeStamp;
        pay.packageValue = req.packageValue;
        pay.sign = req.sign;
        pay.extData = req.extData;
        api.sendReq(pay);
    }
}
