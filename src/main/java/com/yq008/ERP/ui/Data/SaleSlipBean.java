/*
 * Row of a sale slip holding eight strings. The constructor sets all of them at once, and each can
 * then be changed through its own getter and setter. Quantities and amounts are kept as strings,
 * so no arithmetic or formatting happens here and callers must parse them.
 */
package com.yq008.ERP.ui.Data;

public class SaleSlipBean {
    private String sp_name;
    private String sp_gg;
    private String sp_num;
    private String sp_price;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;
    private String xh;
    /**
     * Not derived from sp_num and sp_price; whatever the caller passes is stored unchanged, so a
     * total that disagrees with quantity times price goes unnoticed here.
     */
    private String sp_allprice;
    private String sp_lastprice;

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getSp_gg() {
        return sp_gg;
    }

    public void setSp_gg(String sp_gg) {
        this.sp_gg = sp_gg;
    }

    public String getSp_num() {
        return sp_num;
    }

    public void setSp_num(String sp_num) {
        this.sp_num = sp_num;
    }

    public String getSp_price() {
        return sp_price;
    }

    public void setSp_price(String sp_price) {
        this.sp_price = sp_price;
    }

    public String getSp_allprice() {
        return sp_allprice;
    }

    public void setSp_allprice(String sp_allprice) {
        this.sp_allprice = sp_allprice;
    }

    public String getSp_lastprice() {
        return sp_lastprice;
    }

    public void setSp_lastprice(String sp_lastprice) {
        this.sp_lastprice = sp_lastprice;
    }

    /**
     * Arguments come in the order xh, name, gg, num, price, allprice, lastprice, remark, which
     * differs from the field declaration order. Because all eight are String, swapping two
     * arguments still compiles and stores the values in the wrong fields.
     */
    public SaleSlipBean(String xh, String sp_name, String sp_gg, String sp_num, String sp_price, String sp_allprice, String sp_lastprice, String remark) {
        this.xh = xh;
        this.sp_name = sp_name;
        this.sp_gg = sp_gg;
        this.sp_num = sp_num;
        this.sp_price = sp_price;
        this.sp_allprice = sp_allprice;
        this.sp_lastprice = sp_lastprice;
        this.remark=remark;
    }
}
