/*
 * Holds one row of eleven string fields, all set by the constructor and each readable and writable
 * afterwards. The specification value is stored in sp_gg but is reached through getGg and setGg,
 * not getSp_gg.
 */
package com.yq008.ERP.ui.Data;

public class BJDBean {

    private String xh;
    private String ks_sp_no;
    private String brand;
    private String sp_name;
    private String sp_gg;
    private String sp_unit;
    /**
     * The price is kept as text, exactly as passed in; no numeric check or formatting is applied.
     */
    private String sp_price;
    private String apply;
    private String effect;
    private String qa;
    private String remark;

    public String getKs_sp_no() {
        return ks_sp_no;
    }

    public void setKs_sp_no(String ks_sp_no) {
        this.ks_sp_no = ks_sp_no;
    }

    public String getXh() {
        return xh;
    }
    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Reads sp_gg; the accessor name drops the sp_ prefix that the other product accessors keep.
     */
    public String getGg() {
        return sp_gg;
    }

    public void setGg(String sp_gg) {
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

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getQa() {
        return qa;
    }

    public void setQa(String qa) {
        this.qa = qa;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Parameter order is xh, ks_sp_no, brand, sp_name, sp_gg, sp_unit, sp_price, apply, effect,
     * qa, remark. All eleven are strings, so swapped arguments still compile. Example: passing "1"
     * and "K01" as the first two stores xh "1" and ks_sp_no "K01". Values, including null, are
     * stored unchecked.
     */
    public BJDBean(String xh, String ks_sp_no, String brand, String sp_name, String sp_gg, String sp_unit, String sp_price,
                    String apply, String effect, String qa, String remark) {
        this.xh = xh;
        this.ks_sp_no = ks_sp_no;
        this.brand = brand;
        this.sp_name = sp_name;
        this.sp_gg = sp_gg;
        this.sp_unit = sp_unit;
        this.sp_price = sp_price;
        this.apply=apply;
        this.effect=effect;
        this.qa=qa;
        this.remark=remark;
    }


}
