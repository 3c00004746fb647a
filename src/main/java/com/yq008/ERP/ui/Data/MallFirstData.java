/*
 * Mutable item record with public fields and no methods. Most strings default to empty, but title,
 * sort, company_id, the menu ids, is_enable, menu_back_url, menu_back_picture, menu_icon_url_open,
 * limit_num, sp_price_lsj, func_type, func_id and is_display start null, so readers must check
 * them before use. Every list and JSON container is created fresh for each instance. Items can
 * hold further MallFirstData items through Secondlist and the three label lists, so one instance
 * can be the root of a tree.
 */
package com.yq008.ERP.ui.Data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MallFirstData {
        public int img;
        public Context context;
        public String title;


        public String name="";
        public String sort;

        public String space_length="";
        public String space_colour="";

        public String company_id;
        public String menu_id;
        public String menu_up_id;
        public String erp_spid="";
        public String str_more="";
        public String next_param_sort_value="";
        public String menu_active_url_open="";

        public String is_enable;
        public String menu_back_url;
        public String menu_back_picture;
        public String menu_icon_label="";
        public String menu_back_label="";
        public String menu_icon_url_open;

        public String func_no="";
        public String func_key="";
        public String func_method="";
        public String func_method_url="";
        public String func_value_field="";


        public String shop_type="";
        public String manufactor="";
        public String sp_gg="";
        public String name_1="";
        public String name_2="";
        public String name_3="";
        public String name_4="";
        public String name_5="";
        public String name_6="";
        public String name_7="";
        public String name_8="";
        public String name_9="";
        public String name_10="";
        public String name_11="";

        public String name_31="";
        public String name_32="";

        public String name_34="";
        public String name_35="";

        public String name_51="";
        public String name_4_5="";
        public String name_2_51="";

        /**
         * These two hold lists of maps rather than single strings, unlike the other name_ fields,
         * and each instance starts with its own empty list.
         */
        public List<HashMap> name_33=new ArrayList<>();
        public List<HashMap> name_36=new ArrayList<>();

        public String btnfun="";


        public String limit_num;//限购数量

        public String param_sort_value="";
        public String id="";

        public String  sort_name="";
        public String sp_tymc="";
        public String sp_price="";

        public String sp_price_lsj;
        public String sp_no="";
        public String sp_pzwh="";


        public String sp_unit="";
        /**
         * func_value and func_value_name are separate lists; nothing here keeps them the same
         * length, so code that pairs them by index must add to both together.
         */
        public List<String> func_value=new ArrayList<>();
        public List<String> func_value_name=new ArrayList<>();
        public String func_type;

        /**
         * Each item gets its own empty array, so adding to one item's smallJsons never changes
         * another item's array.
         */
        public JSONArray smallJsons=new JSONArray();
        public String func_id;

        public List<BannerBean1> mListForB=new ArrayList<>();
        /**
         * Child items of the same type; the list starts empty, and filling it nests one level
         * deeper.
         */
        public List<MallFirstData> Secondlist=new ArrayList<>();


    /**
     * Defaults to 0, so an item whose type is never assigned is treated as type 0 by any code that
     * switches on it.
     */
    public int viewType;


    /**
     * Starts at -1 rather than 0, so code can tell an item whose banner type was never assigned
     * from one that was set to 0.
     */
    public int bannertype=-1;


    public int mreduce=0;


    public String is_answer="";
    public String is_answer_label="";


    public boolean choice=false;


    public List<String> picture_list=new ArrayList<>();
    /**
     * Held as a JSONObject, separate from the func_ string fields above; nothing here keeps the
     * two in step.
     */
    public JSONObject func=new JSONObject();
    public List<String> attribute_label=new ArrayList<>();
    public String  content="";


    public List<HashMap> sort_names=new ArrayList<>();
    public String source_type_str ="";
    public String author ="";
    public String menu_icon_url ="";

    public String font_size ="";
    /**
     * font_blod and font_colour start as the strings "0" and "1", not empty, so they carry a value
     * even when no one assigns them.
     */
    public String font_blod ="0";
    public String font_colour="1";
    public String is_content_space="";
    public String auto_xh ="";


    public String like_num ="";
    public String comment_num ="";


    public boolean showimg=false;


    public  List<MallFirstData>  listlabel=new ArrayList<>();
    public  List<MallFirstData>  listlabela=new ArrayList<>();
    public  List<MallFirstData>  listlabelb=new ArrayList<>();

    /**
     * Each button kind is held twice, as a list of maps and as a raw JSONArray. The six containers
     * are separate objects, so filling one leaves its partner empty.
     */
    public List<HashMap> long_button=new ArrayList<>();
    public List<HashMap> left_button=new ArrayList<>();
    public List<HashMap> click_button=new ArrayList<>();
    public JSONArray long_buttonlist=new JSONArray();
    public JSONArray left_buttonlist=new JSONArray();
    public JSONArray click_buttonlist=new JSONArray();


    /**
     * Starts null, unlike most strings in this class.
     */
    public  String  is_display;//是否显示


        public String refresh_time="";


public String label_key="";


    public String erp_ksid="";


}
