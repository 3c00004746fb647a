/*
 * Groups one vehicle's stock details as public mutable fields that callers read and assign
 * directly; the class has no methods.
 */
package com.yq008.ERP.ui.Data;

public class FourScarListData {
    public String id =""; //主键id
    /**
     * Only viewType and num are ints, and both start at 0; every String field starts as an empty
     * string rather than null.
     */
    public int viewType; //布局类型
    public String car_model_id=""; //车型id
    public String erp_spid=""; //商品id
    public String car_model_name=""; //商品名
    public String sfx=""; //车型
    public String colour=""; //颜色
    public String colour_id=""; //颜色id
    public String car_number="";
    public String frame_number="";
    public String jh_source="";
    public String jh_time="";
    public String jh_price="";
    public String guidance_price="";
    public String add_date="";
    public String dd_time="";
    public String xs_time="";
    public String company_id="";
    public String add_user_id="";
    public String is_verify="";
    public String stock_length="";
    public String jh_date="";
    public String guidance="";
    public String sp_price_jhj="";
    public String sp_name="";
    public String sp_unit="";

    public int num;

}
