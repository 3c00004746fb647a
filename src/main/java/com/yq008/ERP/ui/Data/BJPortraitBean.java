/*
 * Holds one row of seven strings (xh, sp_no, sp_name, sp_gg, sp_unit, sp_price and remark), all
 * set through the constructor and changeable through setters. Unlike BJDBean, it has no brand,
 * apply, effect or qa fields and uses sp_no where BJDBean has ks_sp_no.
 */
package com.yq008.ERP.ui.Data;

public class BJPortraitBean {

    private String xh;
    private String sp_no;
    private String sp_name;
    private String sp_gg;
    private String sp_unit;
    private String sp_price;
    private String remark;

    public String getXh() {
        return xh;
    }
    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getSp_no() {
        return sp_no;
    }

    public void setSp_no(String sp_no) {
        this.sp_no = sp_no;
    }

    public String getSp_gg() {
        return sp_gg;
    }

    public void setSp_gg(String sp_gg) {
        this.sp_gg = sp_gg;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getSp_unit() {
        return sp_unit;
    }

    public void setSp_unit(String sp_unit) {
        this.sp_unit = sp_unit;
    }

    public String getSp_price() {
        return sp_price;
    }

    public void setSp_price(String sp_price) {
        this.sp_price = sp_price;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * All seven arguments are strings, so the compiler cannot catch a swapped pair; values,
     * including null, are stored unchecked.
     */
    public BJPortraitBean(String xh, String sp_no, String sp_name, String sp_gg, String sp_unit, String sp_price, String remark) {
        this.xh = xh;
        this.sp_no = sp_no;
        this.sp_name = sp_name;
        this.sp_gg = sp_gg;
        this.sp_unit = sp_unit;
        this.sp_price = sp_price;
        this.remark = remark;
    }


}
