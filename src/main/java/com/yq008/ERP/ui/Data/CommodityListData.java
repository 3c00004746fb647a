/*
 * Holds one product record as plain strings: ids, names, specification, unit, barcode, dosage
 * form, retail and purchase prices, maker, approval number, origin, an enable flag and a use unit.
 * Every value arrives through the constructor and can be read or replaced through its getter and
 * setter pair. No field is checked, converted or derived from another. The ordering declared by
 * Comparable treats every two records as equal.
 */
package com.yq008.ERP.ui.Data;

/**
 * Comparable is implemented, but compareTo ignores its argument, so a stable sort such as
 * Collections.sort leaves records in their input order rather than ranking them by any field.
 */
public class CommodityListData implements Comparable<CommodityListData>{
    private String id;              //主键id
    private String company_code;    //公司编码
    private String erp_spid;       //erp商品id（erp系统使用）
    private String sp_no;        //商品编号
    /**
     * Kept apart from sp_name: the two are set independently, and nothing here fills one from the
     * other.
     */
    private String sp_name_title;    //长商户名称
    private String sp_name;    //商品名称
    private String sp_tymc;         //通用名称
    private String sp_gg;           //商品规格
    private String sp_unit;         //商品单位
    private String sp_code;         //条 码 号
    private String sp_jx;           //商品剂型
    /**
     * Both prices are held as text exactly as supplied, so callers must parse them before any
     * arithmetic; an empty or null value is stored unchanged.
     */
    private String sp_price_lsj;    //零 售 价
    private String sp_price_jhj;    //进 货 价
    private String manufactor;      //生产厂商
    private String sp_pzwh;         //批准文号
    private String sp_cd;           //商品产地
    private String enable;
    private String use_unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getErp_spid() {
        return erp_spid;
    }

    public void setErp_spid(String erp_spid) {
        this.erp_spid = erp_spid;
    }

    public String getSp_no() {
        return sp_no;
    }

    public void setSp_no(String sp_no) {
        this.sp_no = sp_no;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getSp_name_title() {
        return sp_name_title;
    }

    public void setSp_name_title(String sp_name_title) {
        this.sp_name_title = sp_name_title;
    }

    public String getSp_tymc() {
        return sp_tymc;
    }

    public void setSp_tymc(String sp_tymc) {
        this.sp_tymc = sp_tymc;
    }

    public String getSp_gg() {
        return sp_gg;
    }

    public void setSp_gg(String sp_gg) {
        this.sp_gg = sp_gg;
    }

    public String getSp_unit() {
        return sp_unit;
    }

    public void setSp_unit(String sp_unit) {
        this.sp_unit = sp_unit;
    }

    public String getSp_code() {
        return sp_code;
    }

    public void setSp_code(String sp_code) {
        this.sp_code = sp_code;
    }

    public String getSp_jx() {
        return sp_jx;
    }

    public void setSp_jx(String sp_jx) {
        this.sp_jx = sp_jx;
    }

    public String getSp_price_lsj() {
        return sp_price_lsj;
    }

    public void setSp_price_lsj(String sp_price_lsj) {
        this.sp_price_lsj = sp_price_lsj;
    }

    public String getSp_price_jhj() {
        return sp_price_jhj;
    }

    public void setSp_price_jhj(String sp_price_jhj) {
        this.sp_price_jhj = sp_price_jhj;
    }

    public String getManufactor() {
        return manufactor;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public String getSp_pzwh() {
        return sp_pzwh;
    }

    public void setSp_pzwh(String sp_pzwh) {
        this.sp_pzwh = sp_pzwh;
    }

    public String getSp_cd() {
        return sp_cd;
    }

    public void setSp_cd(String sp_cd) {
        this.sp_cd = sp_cd;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getUse_unit() {
        return use_unit;
    }

    public void setUse_unit(String use_unit) {
        this.use_unit = use_unit;
    }

    /**
     * The parameter order differs from the field order: sp_name comes fifth and sp_name_title
     * sixth, the reverse of the field declarations. Both are String, so swapping these two
     * arguments at a call site compiles and silently swaps the short and long names.
     */
    public CommodityListData(String id, String company_code, String erp_spid, String sp_no, String sp_name,
                             String sp_name_title, String sp_tymc, String sp_gg, String sp_unit,
                             String sp_code, String sp_jx, String sp_price_lsj, String sp_price_jhj,
                             String manufactor, String sp_pzwh, String sp_cd, String enable,
                             String use_unit) {
        // Each argument is assigned as is, with no null or blank check, so a null argument makes
        // the matching getter return null.
        this.id = id;
        this.company_code = company_code;
        this.erp_spid = erp_spid;
        this.sp_no = sp_no;
        this.sp_name = sp_name;
        this.sp_name_title = sp_name_title;
        this.sp_tymc = sp_tymc;
        this.sp_gg = sp_gg;
        this.sp_unit = sp_unit;
        this.sp_code = sp_code;
        this.sp_jx = sp_jx;
        this.sp_price_lsj = sp_price_lsj;
        this.sp_price_jhj = sp_price_jhj;
        this.manufactor = manufactor;
        this.sp_pzwh = sp_pzwh;
        this.sp_cd = sp_cd;
        this.enable = enable;
        this.use_unit = use_unit;
    }

    @Override
    public int compareTo(CommodityListData data) {
        // Always 0 whatever data is, including null, because the argument is never read; every
        // pair of records therefore compares equal.
        return 0;
    }
}
