/*
 * Holds one stock-count row plus two booleans for UI state. The row carries product, shelf,
 * location and warehouse ids, a batch number, quantities, expiry and batch dates, and how the row
 * was added. All sixteen values come through the constructor and are stored unchanged, and the
 * getters and setters simply read and write them. No method parses the string quantities or dates,
 * so callers convert them.
 */
package com.yq008.ERP.ui.Data;

public class InventoryAdapterData implements Comparable<InventoryAdapterData> {
    private String id;             //主键id
    private String add_time;       //添加时间
    private String company_id;     //公司
    private String sp_id;           //商品id
    /**
     * sp_id and spid are separate fields filled from separate constructor arguments. Nothing keeps
     * them equal, so read the one the caller actually set.
     */
    private String spid;           //商品id
    private String hwid;           //货位id
    private String hjid;           //货架id
    private String venderid;           //仓库id
    private String pch;            //批次号
    /**
     * pcsl and pcsl_pd are distinct quantities, both kept as text and never compared here.
     */
    private String pcsl;           //数量
    private String yxqz_date;      //有 效 期 至
    private String ph_date;        //批号日期
    private String add_mode;        //添加方式
    private String pcsl_pd;         //批次数量
    /**
     * Shared by two accessor pairs: isChecked/setChecked and is_select/setIs_select read and write
     * this same field, so a change made through either pair is seen by both.
     */
    private boolean is_select;      //是否被选择
    /**
     * Only stored and returned here; no method in this class branches on it.
     */
    private boolean booleanpch;     //判断流程是否批次号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return is_select;
    }

    public void setChecked(boolean checked) {
        is_select = checked;
    }

    public String getPcsl_pd() {
        return pcsl_pd;
    }

    public void setPcsl_pd(String pcsl_pd) {
        this.pcsl_pd = pcsl_pd;
    }

    public String getAdd_mode() {
        return add_mode;
    }

    public void setAdd_mode(String add_mode) {
        this.add_mode = add_mode;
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

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getHjid() {
        return hjid;
    }

    public void setHjid(String hjid) {
        this.hjid = hjid;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public boolean isBooleanpch() {
        return booleanpch;
    }

    public void setBooleanpch(boolean booleanpch) {
        this.booleanpch = booleanpch;
    }

    /**
     * Arguments are positional and mostly String, so sp_id before spid and hwid before hjid must
     * be passed in exactly this order; a swap compiles and goes unnoticed.
     */
    public InventoryAdapterData(String id, String add_time, String company_id, String sp_id, String spid,
                                String hwid, String hjid, String venderid, String pch, String pcsl, String yxqz_date,
                                String ph_date, String add_mode, String pcsl_pd, boolean is_select, boolean booleanpch) {
        this.id = id;                       //主键id
        this.add_time = add_time;           //添加时间
        this.company_id = company_id;       //公司
        this.sp_id = sp_id;                 //商品id
        this.spid = spid;                   //商品id
        this.hwid = hwid;                   //货位id
        this.hjid = hjid;                   //货架id
        this.venderid = venderid;           //仓库id
        this.pch = pch;                     //批次号
        this.pcsl = pcsl;                   //数量
        this.yxqz_date = yxqz_date;         //有 效 期 至
        this.ph_date = ph_date;             //批号日期
        this.add_mode = add_mode;           //添加方式
        this.pcsl_pd = pcsl_pd;             //批次数量
        this.is_select = is_select;         //被选中否
        this.booleanpch = booleanpch;       //选择批次号还是商品

    }

    @Override
    public int compareTo(InventoryAdapterData data) {

        // Always 0, and the argument is never read, so passing null does not throw, and a stable
        // sort using this ordering keeps the input order.
        return 0;
    }
}
