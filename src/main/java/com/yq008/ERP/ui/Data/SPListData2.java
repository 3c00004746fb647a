/*
 * Mutable record with public fields for one list row, plus choose and viewType for selection and
 * layout state alongside the data. Strings start empty rather than null, except is_open_contact
 * and valid_time_end, which start as "1". Lists and the JSONArray are created fresh for each
 * instance.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SPListData2 {
    public String sp_name="";
    public String title="";
    public String erp_spid="";
    public String id="";
    public String user_id="";
    public String phone="";
    public String sp_no="";
    public String sp_pzwh="";
    public String sp_gg="";
    public String sp_unit="";
    public String sp_tymc="";
    public String manufactor="";
    public String picture_3="";
    /**
     * Prices are stored as strings, so any comparison or sum must parse them first; an empty
     * default fails numeric parsing.
     */
    public String sp_price_lsj="";
    public String sp_price_jhj="";
    public String company_name="";
    public String company_id="";
    public String sfx="";
    public String color="";
    /**
     * Starts at -1, not 0; since 0 is never a valid resource id, -1 still lets code tell an
     * unassigned image apart from a real one.
     */
    public int intimg=-1;
    public String imglable="";
    public String message="";
    public String ParameterName="";
    /**
     * The name list and the id list are separate; nothing keeps them the same length, so code that
     * reads them by a shared index must fill both together.
     */
    public List<String> sort_id_relation_list_name=new ArrayList<>();
    public List<String> sort_id_relation_list=new ArrayList<>();

    public String car_sp_sort_id="";
    public String sort_value="";
    public String sp_price="";
    public String sp_pckc="";




    public String func_method="";
    public  String   func_method_url="";
    public  String   func_value_field="";
    public String func_no="";



    public String     name_1="";
    public String     menu_icon_url_open="";


    public String     name_7="";
    public String     name_8="";
    public String     name_10="";
    public String     name_11="";

    public String     name_31="";
    public String     name_32="";

    public String     name_34="";
    public String     name_35="";

    public List<HashMap> name_33=new ArrayList<>();



    public String username="";
    public String avatar="";
    public String sp_number="";
    public String content="";

    public String area="";
    public String valid_date_end="";
    public String reply_count="";
    public String add_date_str="";

    public String   request_type_str="";
    public String   price_low="";
    public String   price_high="";
    public String   price_low_high="";
    public String   price_label_low="";
    public String   price_label_high="";
    public String   price_label_low_high="";

    public String   brand="";


    public String   is_end_picture="";
    public String   reply_count_picture="";

    public String   avatar_icon_label="";
    public String   company_plat_verify="";

    public String   request_type="";
    /**
     * is_open_contact and valid_time_end default to "1" rather than empty, so a row carries that
     * value even if the source never sets it.
     */
    public String   is_open_contact="1";
    public String   valid_time_end="1";
    public String   company_logo="";
    /**
     * Reply buttons are held twice, as a list of maps and as a raw JSONArray. The two are
     * independent objects, so filling one leaves the other empty.
     */
    public List<HashMap> reply_button_array=new ArrayList<>();
    public JSONArray reply_button=new JSONArray();
//选中商品的item
    public boolean choose;
    public int viewType;




    //扩展数据
    public String   menu_up_id="";
    public String   menu_icon_label="";
    public String   app_menu_id="";
    public String   func_key="";
    public String   func_condition="";//条件
    public String   func_value="";
    public String   func_value_type="";

    public String   remark="";

}
