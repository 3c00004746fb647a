/*
 * A value holder whose sixteen private String fields and one boolean flag are all set by the
 * single constructor. After construction, each field can be read or changed through a plain getter
 * and setter. Because the constructor assigns every field, the "" initializers never survive
 * construction, and a null argument leaves that field null.
 */
package com.yq008.ERP.ui.Data;

public class TransferSp_pckcData implements Comparable<TransferSp_pckcData>{

    /**
     * This "" default is always overwritten, because the constructor, the only way to build an
     * instance, assigns this field.
     */
    private String id="";

    private String erp_spid="";

    private String hwid="";

    private String hjid="";

    private String venderid="";

    private String erp_qyid ="";

    private String pch="";

    /**
     * Quantities such as pcsl and pcsl_yp are kept as text. Check them for null or empty before
     * parsing, since the constructor and setters store whatever they receive.
     */
    private String pcsl="";

    private String ph_date="";

    private String yxqz_date="";

    private String hw_name="";

    private String hj_name="";

    private String ks_name="";
    private String area_name="";

    private String pcsl_yp ="";
    private String add_mode="";

    /**
     * The only non-String field. It takes the last constructor argument and can later be toggled
     * with setChoose.
     */
    private boolean choose;


    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getHw_name() {
        return hw_name;
    }

    /**
     * Setters here store the argument exactly as given, including null or empty, with no check.
     */
    public void setHw_name(String hw_name) {
        this.hw_name = hw_name;
    }

    public String getPh_date() {
        return ph_date;
    }

    public void setPh_date(String ph_date) {
        this.ph_date = ph_date;
    }

    public String getYxqz_date() {
        return yxqz_date;
    }

    public void setYxqz_date(String yxqz_date) {
        this.yxqz_date = yxqz_date;
    }

    public String getPcsl() {
        return pcsl;
    }

    public void setPcsl(String pcsl) {
        this.pcsl = pcsl;
    }

    public String getPch() {
        return pch;
    }

    public void setPch(String pch) {
        this.pch = pch;
    }

    public String getVenderid() {
        return venderid;
    }

    public void setVenderid(String venderid) {
        this.venderid = venderid;
    }

    public String getHjid() {
        return hjid;
    }

    public void setHjid(String hjid) {
        this.hjid = hjid;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getErp_spid() {
        return erp_spid;
    }

    public void setErp_spid(String erp_spid) {
        this.erp_spid = erp_spid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKs_name() {
        return ks_name;
    }

    public void setKs_name(String ks_name) {
        this.ks_name = ks_name;
    }

    public String getHj_name() {
        return hj_name;
    }

    public void setHj_name(String hj_name) {
        this.hj_name = hj_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getPcsl_yp() {
        return pcsl_yp;
    }

    public void setPcsl_yp(String pcsl_yp) {
        this.pcsl_yp = pcsl_yp;
    }

    public String getErp_qyid() {
        return erp_qyid;
    }

    public void setErp_qyid(String erp_qyid) {
        this.erp_qyid = erp_qyid;
    }

    public String getAdd_mode() {
        return add_mode;
    }

    public void setAdd_mode(String add_mode) {
        this.add_mode = add_mode;
    }

    /**
     * Every parameter but the last is a String, so the compiler cannot catch two swapped
     * arguments. Pass them in exactly this order: id, erp_spid, hwid, hjid, venderid, erp_qyid,
     * pch, pcsl, ph_date, yxqz_date, hw_name, hj_name, ks_name, area_name, pcsl_yp, add_mode, then
     * choose.
     */
    public TransferSp_pckcData(String id, String erp_spid, String hwid, String hjid, String venderid, String erp_qyid, String pch, String pcsl, String ph_date, String yxqz_date, String hw_name, String hj_name, String ks_name, String area_name, String pcsl_yp, String add_mode, boolean choose) {
        this.id = id;
        this.erp_spid = erp_spid;
        this.hwid = hwid;
        this.hjid = hjid;
        this.venderid = venderid;
        this.erp_qyid = erp_qyid;
        this.pch = pch;
        this.pcsl = pcsl;
        this.ph_date = ph_date;
        this.yxqz_date = yxqz_date;
        this.hw_name = hw_name;
        this.hj_name = hj_name;
        this.ks_name = ks_name;
        this.area_name = area_name;
        this.pcsl_yp = pcsl_yp;
        this.add_mode = add_mode;
        this.choose = choose;
    }

    @Override
    public int compareTo(TransferSp_pckcData o) {
        return 0;
    }
}
