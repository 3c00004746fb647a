/*
 * Builds one stock-count upload record whose filled fields depend on a flag passed to the
 * constructor. With the flag set, every field from company to selection state is copied. Without
 * it, only the company, operator, product, warehouse, location and the two document numbers are
 * kept, and the batch, date and quantity fields stay null. Values are strings read and replaced
 * through getters and setters. The ordering declared by Comparable treats all records as equal.
 */
package com.yq008.ERP.ui.Data;

public class InventoryUpData implements Comparable<InventoryUpData> {
    private String company_id;    //公司id
    private String user_id;       //操作人
    private String sp_id;         //商品id
    private String venderid;      //仓库id
    private String pch;           //批次号
    private String hw_id;         //货位id
    private String ph_date;       //批号日期
    private String pcsl_pd;       //盘点数量(可为null)
    private String pcsl_zm;       //账面数量(可为null)
    private String pcsl_difference; //差异数量(可为null)
    private String system_dh;     //系统单号(可为null)
    private String date_dh;       //日期单号(可为null)
    private String yxqz_date;     //有效期至(可为null)
    /**
     * Defaults to false; it is set only by the constructor's batch branch or later through
     * setIs_select.
     */
    private boolean is_select;    //是否被选择
    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public String getVenderid() {
        return venderid;
    }

    public void setVenderid(String venderid) {
        this.venderid = venderid;
    }

    public String getPch() {
        return pch;
    }

    public void setPch(String pch) {
        this.pch = pch;
    }
    public String getHw_id() {
        return hw_id;
    }

    public void setHw_id(String hw_id) {
        this.hw_id = hw_id;
    }

    public String getPh_date() {
        return ph_date;
    }

    public void setPh_date(String ph_date) {
        this.ph_date = ph_date;
    }

    public String getPcsl_pd() {
        return pcsl_pd;
    }

    public void setPcsl_pd(String pcsl_pd) {
        this.pcsl_pd = pcsl_pd;
    }

    public String getPcsl_zm() {
        return pcsl_zm;
    }

    public void setPcsl_zm(String pcsl_zm) {
        this.pcsl_zm = pcsl_zm;
    }

    public String getPcsl_difference() {
        return pcsl_difference;
    }

    public void setPcsl_difference(String pcsl_difference) {
        this.pcsl_difference = pcsl_difference;
    }

    public String getSystem_dh() {
        return system_dh;
    }

    public void setSystem_dh(String system_dh) {
        this.system_dh = system_dh;
    }

    public String getDate_dh() {
        return date_dh;
    }

    public void setDate_dh(String date_dh) {
        this.date_dh = date_dh;
    }

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
    public String getYxqz_date() {
        return yxqz_date;
    }

    public void setYxqz_date(String yxqz_date) {
        this.yxqz_date = yxqz_date;
    }
    /**
     * booleanpch chooses which arguments are copied and is not stored, so no getter can report
     * afterwards which branch built the object.
     */
    public InventoryUpData(String company_id, String user_id, String sp_id, String venderid, String pch, String hw_id,
                           String  ph_date, String pcsl_pd, String pcsl_zm, String pcsl_difference, String system_dh,
                           String date_dh,String yxqz_date,boolean is_select,boolean booleanpch) {

          // Batch mode stores all thirteen string arguments and is_select. For example, passing
          // pch "A1" and pcsl_pd "5" with booleanpch true makes getPch return "A1" and getPcsl_pd
          // return "5".
          if (booleanpch){//批次号
              this.company_id=company_id;               //公司id
              this.user_id=user_id;                     //操作人
              this.sp_id=sp_id;                         //商品id
              this.venderid=venderid;                   //仓库id
              this.pch=pch;                             //批次号
              this.hw_id=hw_id;                         //货位id
              this.ph_date=ph_date;                     //批号日期
              this.pcsl_pd=pcsl_pd;                     //盘点数量(可为null)
              this.pcsl_zm=pcsl_zm;                     //账面数量(可为null)
              this.pcsl_difference=pcsl_difference;     //差异数量(可为null)
              this.system_dh=system_dh;                 //系统单号(可为null)
              this.date_dh=date_dh;                     //日期单号(可为null)
              this.yxqz_date=yxqz_date;                 //有效期至(可为null)
              this.is_select=is_select;                 //是否被选择

          }
          else{//商品
              // Product mode keeps seven arguments. pch, ph_date, pcsl_pd, pcsl_zm,
              // pcsl_difference and yxqz_date are dropped and read back as null, and is_select
              // stays false even if true was passed.
              this.company_id=company_id;               //公司id
              this.user_id=user_id;                     //操作人
              this.sp_id=sp_id;                         //商品id
              this.venderid=venderid;                   //仓库id
              this.system_dh=system_dh;                 //系统单号(可为null)
              this.date_dh=date_dh;                     //日期单号(可为null)
              this.hw_id=hw_id;                         //货位id
          }

    }

    @Override
    public int compareTo(InventoryUpData data) {
        // Returns 0 without reading data, so all records compare equal and a stable sort leaves
        // them in their input order.
        return 0;
    }
}
