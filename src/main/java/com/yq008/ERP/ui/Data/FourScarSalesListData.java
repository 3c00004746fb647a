/*
 * Carries one vehicle sale as public fields with no behaviour. The fields cover the buyer and the
 * car, costs and rebates, loan figures, accessory and other income, and the resulting profits.
 */
package com.yq008.ERP.ui.Data;

public class FourScarSalesListData {
    public String id=""; //主键id
    /**
     * The only int field, defaulting to 0; all other fields are strings that start empty.
     */
    public int viewType; //布局类型
    public String sales_time=""; //销售时间
    public String sales_user_name=""; //销售人员
    public String is_kp=""; //是否开票
    public String car_user_id="";
    public String car_user_name="";
    public String phone="";
    public String address="";
    public String card_id="";
    public String carinfo_id="";
    public String car_model_name="";
    public String sfx="";
    public String colour="";
    public String frame_number="";
    public String jh_source="";
    public String car_number="";
    public String guidance_price="";
    /**
     * Money amounts are text, so any sum must parse them first, and Double.parseDouble on the
     * empty default throws NumberFormatException.
     */
    public String cost_price="";
    public String sales_price="";
    public String discount_money="";
    public String give_money="";
    public String profit_1="";
    public String month_rebate="";
    public String change_rebate="";
    public String other_rebate="";
    public String profit_2="";
    public String parts_income="";
    public String parts_cost="";
    public String parts_mx="";
    public String parts_profit="";
    public String bank_name="";
    public String loan_money="";
    public String loan_rebate="";
    public String loan_server_money="";
    public String loan_mortgaga_money="";
    public String loan_profit="";
    public String car_number_income="";
    public String car_number_cost="";
    public String car_number_profit="";
    public String glass_income="";
    public String vip_income="";
    public String other_income="";
    public String other_cost="";
    public String other_other_profit="";
    public String profit_3="";
    /**
     * Stored as supplied, since no field here is computed from the others; all_profit stays
     * whatever was last assigned even when the profit parts change.
     */
    public String all_profit="";
    public String remark="";

}
