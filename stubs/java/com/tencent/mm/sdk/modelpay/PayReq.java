// Stand-in for the old WeChat SDK's PayReq (not served): the fields of a pay request.
package com.tencent.mm.sdk.modelpay;

/**
 * Holds only the fields; the WeChat SDK class extends BaseReq.
 */
public class PayReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;
}
