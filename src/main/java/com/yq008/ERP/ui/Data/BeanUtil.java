/*
 * Copies JSON responses, parsed as org.json objects, into static holder classes such as UserData,
 * Company, Default_company_info and EditCompanyInformationData; two methods copy from a list row
 * or a HashMap instead. setUserData fills UserData first. It then fills Company through
 * setCompany_ when user_company_num is not "0" and a company object is present, then default
 * company info and the function list, and finally the picture lists through saveTup. setCompany
 * refreshes the same company state from one flat object and uses the other saveTup overload. Every
 * target is a static field, so each call overwrites earlier values. Fields assigned before a
 * JSONException keep their new values, while later ones keep the old.
 */
package com.yq008.ERP.ui.Data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.ui.AllSanpDate;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every method is static and writes into the holder classes, so no
 * instance is ever needed.
 */
public class BeanUtil {

    /**
     * Requires jUser to carry the objects app_updata and data and the top-level strings read
     * directly below. A missing one throws JSONException part way through, leaving the UserData
     * fields assigned so far updated and the rest from the previous call. Optional keys are
     * guarded with isNull, which is true both for an absent key and for an explicit JSON null.
     */
    public static   void setUserData(Context ctx , JSONObject jUser,String password) throws JSONException {
        // The shared tab position goes back to 0 before any user field changes, so it is reset
        // even if parsing throws later.
        AllSanpDate.TabActivityPoition = 0;
        // The password comes from the caller, not from jUser, and is kept in UserData next to the
        // token read below.
        UserData.password=password;
        // windows and must_updata both come from the same nested app_updata object, which is
        // fetched again for each field.
        UserData.windows=jUser.getJSONObject("app_updata").getString("windows");
        UserData.must_updata=jUser.getJSONObject("app_updata").getString("must_updata");
        UserData.access_token=jUser.getString("access_token");
        UserData.user_id=jUser.getString("user_id");
        UserData.user_type=jUser.getString("user_type");
        UserData.avatar=jUser.getString("avatar");


        // user_company_num is read before the company branch below, which compares it with "0".
        UserData.user_company_num=jUser.getJSONObject("data").getString("user_company_num");

        UserData.integral=jUser.getJSONObject("data").getString("integral");
        UserData.total_integral=jUser.getJSONObject("data").getString("total_integral");
        UserData.username=jUser.getJSONObject("data").getString("username");
        UserData.phone=jUser.getJSONObject("data").getString("phone");
        UserData.shop_company_num=jUser.getJSONObject("data").getString("shop_company_num");
        UserData.buy_company_num=jUser.getJSONObject("data").getString("buy_company_num");
        UserData.default_form=jUser.getJSONObject("data").getString("default_form");

        // nick_name is optional; when it is absent or null the previous UserData.nick_name is kept
        // rather than cleared.
        if(!jUser.getJSONObject("data").isNull("nick_name")){
            UserData.nick_name=jUser.getJSONObject("data").getString("nick_name");
        }

        // A value of exactly "0" skips login_remark and company parsing, so Company keeps whatever
        // it held before; any other string, for example "3", takes the else branch.
        if(UserData.user_company_num.equals("0")){

        }else {



            // login_remark is required in this branch, because getJSONArray throws when the key is
            // missing. fastjson re-parses the org.json array text into a list of HashMap, one map
            // per element.
            Company.login_remark = JSON.parseArray(jUser.getJSONObject("data").getJSONArray("login_remark").toString(), HashMap.class);

            // Both a missing key and an explicit null skip the company copy; setCompany_ then
            // never runs and Company's fields other than login_remark stay as they were.
            if (!jUser.getJSONObject("data").isNull("company")) {
                if (jUser.getJSONObject("data").getJSONObject("company") != null) {
                    setCompany_(ctx,jUser.getJSONObject("data").getJSONObject("company"));
                }

            }
        }
        // When default_company_info is absent or null the holder is cleared, so values from an
        // earlier call cannot carry over.
        if(!jUser.getJSONObject("data").isNull("default_company_info")){
            setDefault_company_info(ctx,jUser.getJSONObject("data").getJSONObject("default_company_info"));
        }else {
            Default_company_info.Clear();
        }


        // pic_array_1 is replaced only when present; otherwise the previous list stays.
        if(!jUser.getJSONObject("data").isNull("pic_array_1")){
            JSONArray pic_array_1 = jUser.getJSONObject("data").getJSONArray("pic_array_1");
            UserData.pic_array_1 = JSON.parseArray(pic_array_1.toString(),HashMap.class);
        }


        // func_list sits at the top level of the response, not under data, and like pic_array_1
        // keeps its old value when missing.
        if(!jUser.isNull("func_list")){
            JSONArray func_list = jUser.getJSONArray("func_list");
            ProjectkeyData.func_listhashMaps = JSON.parseArray(func_list.toString(),HashMap.class);
        }
        UserData.pic_array_2.add("f1");
        UserData.pic_array_2.add("f2");
        UserData.pic_array_2.add("f3");
        UserData.pic_array_2.add("f4");

        if(!jUser.getJSONObject("data").isNull("pic_array_2")){

        }


        // Picture lists are refreshed last, from the same data object, through the Context
        // overload of saveTup.
        saveTup(ctx,jUser);


    }


    /**
     * Reads the three picture arrays from jUser's data object. Each group is cleared and refilled
     * only when its key is present, so an absent key keeps the old images. For the houye and
     * guanggao groups only element 0 is used. The yindao group takes every element, and its URL
     * list and name list are filled in the same loop so that index i of one matches index i of the
     * other.
     */
    public static   void saveTup(Context ctx ,JSONObject jUser) throws JSONException {
        if(!jUser.getJSONObject("data").isNull("pic_array_houye")){
            UserData.pic_array_houye.clear();
            JSONArray pic_array_houye = jUser.getJSONObject("data").getJSONArray("pic_array_houye");
            if(pic_array_houye.length() >0){
                // After the clear above the list holds at most this one URL; an empty array leaves
                // it empty and leaves the stored name unchanged.
                UserData.pic_array_houye.add(pic_array_houye.getJSONObject(0).get("file_path_url").toString());
                // The stored name is the last path segment up to its first dot. For example,
                // "upload/img/home.v2.png" splits on / into [upload, img, home.v2.png], then on .
                // into [home, v2, png], giving "home". A path without a slash is used whole, and
                // an empty path yields an empty name.
                String[] s = pic_array_houye.getJSONObject(0).get("file_path").toString().split("[/]");
                String[] s1 = s[s.length - 1].split("[.]");
                UserData.pic_array_houyename=s1[0];
            }
        }

        if(!jUser.getJSONObject("data").isNull("pic_array_guanggao")){
            UserData.pic_array_guanggao.clear();
            JSONArray pic_array_guanggao = jUser.getJSONObject("data").getJSONArray("pic_array_guanggao");
            if(pic_array_guanggao.length() >0){
                UserData.pic_array_guanggao.add(pic_array_guanggao.getJSONObject(0).get("file_path_url").toString());
                // click_open_url is required on the first element; get throws JSONException if it
                // is missing, after the URL has already been added to the list.
                UserData.pic_array_guanggaoclick_open_url=pic_array_guanggao.getJSONObject(0).get("click_open_url").toString();

                String[] s = pic_array_guanggao.getJSONObject(0).get("file_path").toString().split("[/]");
                String[] s1 = s[s.length - 1].split("[.]");
                UserData.pic_array_guanggaoname=s1[0];
            }

        }

        if(!jUser.getJSONObject("data").isNull("pci_array_yindao")){
            // Both parallel lists are cleared together so their indexes stay aligned.
            UserData.pci_array_yindao.clear();
            UserData.pci_array_yindaoname.clear();
            JSONArray pci_array_yindao = jUser.getJSONObject("data").getJSONArray("pci_array_yindao");
            // An empty array leaves both yindao lists empty, whereas the houye and guanggao groups
            // keep their previous name in that case.
            for(int i=0;i<pci_array_yindao.length();i++){
                UserData.pci_array_yindao.add(pci_array_yindao.getJSONObject(i).get("file_path_url").toString());

                String[] s = pci_array_yindao.getJSONObject(i).get("file_path").toString().split("[/]");

                String[] s1 = s[s.length - 1].split("[.]");
                UserData.pci_array_yindaoname.add(s1[0]);
            }

        }


    }






    /**
     * Same parsing as the Context overload, but the picture keys are read directly from jUser
     * instead of from a nested data object. setCompany passes its company object here, so picture
     * arrays that arrive with company data replace those set earlier.
     */
    public static   void saveTup(JSONObject jUser) throws JSONException {


        if(!jUser.isNull("pic_array_houye")){
            UserData.pic_array_houye.clear();
            JSONArray pic_array_houye = jUser.getJSONArray("pic_array_houye");
            if(pic_array_houye.length() >0){
                UserData.pic_array_houye.add(pic_array_houye.getJSONObject(0).get("file_path_url").toString());
                String[] s = pic_array_houye.getJSONObject(0).get("file_path").toString().split("[/]");

                String[] s1 = s[s.length - 1].split("[.]");
                UserData.pic_array_houyename=s1[0];
            }

        }

        if(!jUser.isNull("pic_array_guanggao")){
            UserData.pic_array_guanggao.clear();
            JSONArray pic_array_guanggao = jUser.getJSONArray("pic_array_guanggao");
            if(pic_array_guanggao.length() >0){
                UserData.pic_array_guanggao.add(pic_array_guanggao.getJSONObject(0).get("file_path_url").toString());
                UserData.pic_array_guanggaoclick_open_url=pic_array_guanggao.getJSONObject(0).get("click_open_url").toString();
                String[] s = pic_array_guanggao.getJSONObject(0).get("file_path").toString().split("[/]");

                String[] s1 = s[s.length - 1].split("[.]");
                UserData.pic_array_guanggaoname=s1[0];
            }

        }

        if(!jUser.isNull("pci_array_yindao")){
            UserData.pci_array_yindao.clear();
            UserData.pci_array_yindaoname.clear();
            JSONArray pci_array_yindao = jUser.getJSONArray("pci_array_yindao");
            // As in the other overload, index i of pci_array_yindao and of pci_array_yindaoname
            // describe the same image.
            for(int i=0;i<pci_array_yindao.length();i++){
                UserData.pci_array_yindao.add(pci_array_yindao.getJSONObject(i).get("file_path_url").toString());

                String[] s = pci_array_yindao.getJSONObject(i).get("file_path").toString().split("[/]");

                String[] s1 = s[s.length - 1].split("[.]");
                UserData.pci_array_yindaoname.add(s1[0]);
            }

        }


    }
    /*核心企业*/

    public static void setDefault_company_info(Context ctx ,JSONObject jUser) throws JSONException {

        // Each of the three fields is always assigned, either its value or an empty string, so a
        // reply without a key clears the earlier value. Callers pass the default_company_info
        // object itself, not its parent.
        if(!jUser.isNull("default_sp_sort_id")){
            Default_company_info.default_sp_sort_id = jUser.getString("default_sp_sort_id");
        }else {
            Default_company_info.default_sp_sort_id="";
        }
        if(!jUser.isNull("default_colour_id")){
            Default_company_info.default_colour_id = jUser.getString("default_colour_id");
        }else {
            Default_company_info.default_colour_id="";
        }
        if(!jUser.isNull("loan_bank")){
            Default_company_info.loan_bank = jUser.getString("loan_bank");
        }else {
            Default_company_info.loan_bank="";
        }


    }



    /*企业数据*/
    public static void setCompany_(Context ctx,JSONObject jUser)throws JSONException{
        // Every key read here is required. The company id comes from the key id, whereas
        // setCompany reads company_id. Only Company scalar fields are written; login remarks,
        // default company info and pictures are handled by setUserData.
        Company.company_id=jUser.getString("id");
        Company.company_name=jUser.getString("company_name");
        Company.company_type_name=jUser.getString("company_type_name");
        Company.up_company_id=jUser.getString("up_company_id");
        Company.company_code=jUser.getString("company_code");
        Company.version_type=jUser.getString("version_type");
        Company.is_pch=jUser.getString("is_pch");
        if(jUser.getString("template_no") != null){
            Company.template_no=jUser.getString("template_no");
        }else {
            Company.template_no="";
        }

    }

    /**
     * Refreshes all company-dependent state from one flat object: the Company fields, then
     * Default_company_info, login_remark and the picture lists. The eight Company strings are
     * required and are written first, so a JSONException there leaves the later parts unchanged.
     */
    public static void setCompany(Context ctx,JSONObject jUser)throws JSONException{
        Company.company_id=jUser.getString("company_id");
        Company.company_name=jUser.getString("company_name");
        Company.company_type_name=jUser.getString("company_type_name");
        Company.up_company_id=jUser.getString("up_company_id");
        Company.company_code=jUser.getString("company_code");
        Company.version_type=jUser.getString("version_type");
        Company.is_pch=jUser.getString("is_pch");
        Company.template_no=jUser.getString("template_no");
        if(!jUser.isNull("default_company_info")){
            setDefault_company_info(ctx,jUser.getJSONObject("default_company_info"));
        }else {
            Default_company_info.Clear();
        }

        // A missing or null login_remark becomes an empty list rather than keeping the remarks
        // from an earlier company.
        if(!jUser.isNull("login_remark")){
            Company.login_remark= JSON.parseArray(jUser.getJSONArray("login_remark").toString(), HashMap.class);
        }else {
            Company.login_remark= new ArrayList<>();
        }


        // saveTup runs last so the pictures match the company whose fields were just written.
        saveTup(jUser);

    }

    /**
     * Both keys are required; hw_id is written before system_dh, so a missing system_dh throws
     * with only hw_id updated.
     */
    public static void setSp(Context ctx,JSONObject jUser) throws JSONException {
        Sp.hw_id=jUser.getString("hw_id");
        Sp.system_dh=jUser.getString("system_dh");

    }

    /*商品详情*/
    public static void setSpxx(Context ctx,JSONObject jUser)throws JSONException{
        // Copies 30 product fields, all required. A missing key throws JSONException with the
        // fields above it already overwritten and the ones below still holding the previous
        // product.
        Spxx.id=jUser.getString("id");
        Spxx.company_id=jUser.getString("company_id");
        Spxx.sp_id=jUser.getString("sp_id");
        Spxx.sp_no=jUser.getString("sp_no");
        Spxx.sp_name=jUser.getString("sp_name");
        Spxx.sp_name_title=jUser.getString("sp_name_title");
        Spxx.sp_tymc=jUser.getString("sp_tymc");
        Spxx.sp_gg=jUser.getString("sp_gg");
        Spxx.sp_code=jUser.getString("sp_code");
        Spxx.sp_label_lsj=jUser.getString("sp_label_lsj");
        Spxx.sp_price_lsj=jUser.getString("sp_price_lsj");
        Spxx.sp_price_jhj=jUser.getString("sp_price_jhj");
        Spxx.sp_exchange_score=jUser.getString("sp_exchange_score");
        Spxx.sp_unit=jUser.getString("sp_unit");
        Spxx.sp_jx=jUser.getString("sp_jx");
        Spxx.sp_mail_type=jUser.getString("sp_mail_type");
        Spxx.sp_evaluate_number=jUser.getString("sp_evaluate_number");
        Spxx.sp_evaluate_score=jUser.getString("sp_evaluate_score");
        Spxx.manufactor=jUser.getString("manufactor");
        Spxx.vender=jUser.getString("vender");
        Spxx.sp_pzwh=jUser.getString("sp_pzwh");
        Spxx.sp_cd=jUser.getString("sp_cd");
        Spxx.enable=jUser.getString("enable");
        Spxx.sp_photo=jUser.getString("sp_photo");
        Spxx.sp_picture=jUser.getString("sp_picture");
        Spxx.sp_price_1=jUser.getString("sp_price_1");
        Spxx.sp_price_2=jUser.getString("sp_price_2");
        Spxx.sp_sales_number=jUser.getString("sp_sales_number");
        Spxx.sp_exchange_number=jUser.getString("sp_exchange_number");
        Spxx.use_unit=jUser.getString("use_unit");


    }


    /*查看企业*/
    public static void setEditCompanyInformationData(Context ctx,JSONObject jUser) throws JSONException {
        // Requires the nested objects data_list, set_list and tax_info, the version_type inside
        // set_list, and a top-level company_logo. The other scalar fields fall back to an empty
        // string when absent or null. company_roles_param, roles and roles_str have no fallback
        // and keep their earlier values when missing.
        if(!jUser.isNull("company_roles_param")){
            EditCompanyInformationData.company_roles_param=jUser.getJSONObject("company_roles_param");
        }
        if(!jUser.isNull("id")){
            EditCompanyInformationData.id = jUser.getString("id");

        }else {
            EditCompanyInformationData.id="";
        }
        if(!jUser.isNull("up_company_id")){
            EditCompanyInformationData.up_company_id = jUser.getString("up_company_id");
        }else {
            EditCompanyInformationData.up_company_id="";
        }
        if(!jUser.isNull("company_no")){
            EditCompanyInformationData.company_no = jUser.getString("company_no");
        }else {
            EditCompanyInformationData.company_no="";
        }

        if(!jUser.isNull("company_name")){
            EditCompanyInformationData.company_name = jUser.getString("company_name");
        }else {
            EditCompanyInformationData.company_name="";
        }
        if(!jUser.isNull("company_name_jc")){
            EditCompanyInformationData.company_name_jc = jUser.getString("company_name_jc");
        }else {
            EditCompanyInformationData.company_name_jc="";
        }

        if(!jUser.isNull("company_code")){
            EditCompanyInformationData.company_code = jUser.getString("company_code");
        }else {
            EditCompanyInformationData.company_code="";
        }
        if(!jUser.isNull("company_code_en")){
            EditCompanyInformationData.company_code_en = jUser.getString("company_code_en");
        }else {
            EditCompanyInformationData.company_code_en="";
        }

        if(!jUser.isNull("company_type")){
            EditCompanyInformationData.company_type = jUser.getString("company_type");
        }else {
            EditCompanyInformationData.company_type="";
        }

        if(!jUser.isNull("company_type_name")){
            EditCompanyInformationData.company_type_name = jUser.getString("company_type_name");
        }else {
            EditCompanyInformationData.company_type_name="";
        }

        if(!jUser.isNull("company_code_key")){
            EditCompanyInformationData.company_code_key = jUser.getString("company_code_key");
        }else {
            EditCompanyInformationData.company_code_key="";
        }
        if(!jUser.isNull("wx_vip_code_url")){
            EditCompanyInformationData.wx_vip_code_url = jUser.getString("wx_vip_code_url");
        }else {
            EditCompanyInformationData.wx_vip_code_url="";
        }
        /*数据库地址*/
        if(!jUser.getJSONObject("data_list").isNull("server_ip")) {
            // data_list must exist, since getJSONObject on it throws before isNull is reached;
            // each of its five keys is then checked on its own, so one missing setting is blanked
            // without affecting the others.
            EditCompanyInformationData.server_ip = jUser.getJSONObject("data_list").getString("server_ip");
        }else {
            EditCompanyInformationData.server_ip="";
        }
        if(!jUser.getJSONObject("data_list").isNull("server_port")){
            EditCompanyInformationData.server_port=jUser.getJSONObject("data_list").getString("server_port");
        }else {
            EditCompanyInformationData.server_port="";
        }
        if(!jUser.getJSONObject("data_list").isNull("server_data_name")){
            EditCompanyInformationData.server_data_name=jUser.getJSONObject("data_list").getString("server_data_name");
        }else {
            EditCompanyInformationData.server_data_name="";
        }
        if(!jUser.getJSONObject("data_list").isNull("server_data_user")){
            EditCompanyInformationData.server_data_user=jUser.getJSONObject("data_list").getString("server_data_user");
        }else {
            EditCompanyInformationData.server_data_user="";
        }
        if(!jUser.getJSONObject("data_list").isNull("server_data_password")){
            EditCompanyInformationData.server_data_password=jUser.getJSONObject("data_list").getString("server_data_password");
        }else {
            EditCompanyInformationData.server_data_password="";
        }


        // version_type is required inside set_list and has no empty-string fallback, unlike the
        // list and is_pch read from the same object.
        EditCompanyInformationData.version_type=jUser.getJSONObject("set_list").getString("version_type");
        // The list is rebuilt on every call; it is left empty when the key is missing or the
        // array is empty.
        if(!jUser.getJSONObject("set_list").isNull("version_type_list")){
            if(jUser.getJSONObject("set_list").getJSONArray("version_type_list").length() > 0){
                EditCompanyInformationData.version_type_list=new ArrayList<>();
                for(int i =0;i< jUser.getJSONObject("set_list").getJSONArray("version_type_list").length();i++){
                    // Each element is stored through toString, so a numeric element such as 2
                    // becomes "2".
                    EditCompanyInformationData.version_type_list.add(jUser.getJSONObject("set_list").getJSONArray("version_type_list").get(i).toString());
                }
            }else {
                EditCompanyInformationData.version_type_list=new ArrayList<>();
            }
        }else {
            EditCompanyInformationData.version_type_list=new ArrayList<>();
        }

        // Presence is tested on set_list, where the value is read.
        if(!jUser.getJSONObject("set_list").isNull("is_pch")) {
            EditCompanyInformationData.is_pch = jUser.getJSONObject("set_list").getString("is_pch");
        }else {
            EditCompanyInformationData.is_pch="";
        }
        if(!jUser.isNull("user_id")) {
            EditCompanyInformationData.user_id = jUser.getString("user_id");

        }else {
            EditCompanyInformationData.user_id="";
        }
        if(!jUser.isNull("add_time")) {
            EditCompanyInformationData.add_time = jUser.getString("add_time");

        }else {
            EditCompanyInformationData.add_time="";
        }if(!jUser.isNull("address")) {
            EditCompanyInformationData.address = jUser.getString("address");

        }else {
            EditCompanyInformationData.address="";
        }
        if(!jUser.isNull("province")) {
            EditCompanyInformationData.province = jUser.getString("province");

        }else {
            EditCompanyInformationData.province="";
        }

        if(!jUser.isNull("city")) {
            EditCompanyInformationData.city = jUser.getString("city");

        }else {
            EditCompanyInformationData.city="";
        }
        if(!jUser.isNull("area")) {
            EditCompanyInformationData.area = jUser.getString("area");

        }else {
            EditCompanyInformationData.area="";
        }
        if(!jUser.isNull("company_name_jc")) {
            EditCompanyInformationData.company_name_jc = jUser.getString("company_name_jc");

        }else {
            EditCompanyInformationData.company_name_jc="";
        }
        if(!jUser.isNull("gps_address")) {
            EditCompanyInformationData.gps_address = jUser.getString("gps_address");

        }else {
            EditCompanyInformationData.gps_address="";
        }
        if(!jUser.isNull("address")) {
            EditCompanyInformationData.address = jUser.getString("address");

        }else {
            EditCompanyInformationData.address="";
        }
        if(!jUser.isNull("wx")) {
            EditCompanyInformationData.wx = jUser.getString("wx");

        }else {
            EditCompanyInformationData.wx="";
        }
        if(!jUser.isNull("qq")) {
            EditCompanyInformationData.qq = jUser.getString("qq");

        }else {
            EditCompanyInformationData.qq="";
        }
        if(!jUser.isNull("phone_company")) {
            EditCompanyInformationData.phone_company = jUser.getString("phone_company");

        }else {
            EditCompanyInformationData.phone_company="";
        }
        if(!jUser.isNull("phone_sales")) {
            EditCompanyInformationData.phone_sales = jUser.getString("phone_sales");

        }else {
            EditCompanyInformationData.phone_sales="";
        }
        if(!jUser.isNull("company_url")) {
            EditCompanyInformationData.company_url = jUser.getString("company_url");

        }else {
            EditCompanyInformationData.company_url="";
        }
        // Invoicing, policy and introduction fields all come from tax_info; each key inside it
        // falls back to an empty string.
        if(!jUser.getJSONObject("tax_info").isNull("kp_company_name")) {
            EditCompanyInformationData.kp_company_name = jUser.getJSONObject("tax_info").getString("kp_company_name").toString();

        }else {
            EditCompanyInformationData.kp_company_name="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("tax_number")) {
            EditCompanyInformationData.tax_number = jUser.getJSONObject("tax_info").getString("tax_number").toString();

        }else {
            EditCompanyInformationData.tax_number="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("tax_address_phone")) {
            EditCompanyInformationData.tax_address_phone = jUser.getJSONObject("tax_info").getString("tax_address_phone").toString();

        }else {
            EditCompanyInformationData.tax_address_phone="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("company_bank")) {
            EditCompanyInformationData.company_bank = jUser.getJSONObject("tax_info").getString("company_bank").toString();

        }else {
            EditCompanyInformationData.company_bank="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("company_bank_account")) {
            EditCompanyInformationData.company_bank_account = jUser.getJSONObject("tax_info").getString("company_bank_account").toString();

        }else {
            EditCompanyInformationData.company_bank_account="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("tax_email")) {
            EditCompanyInformationData.tax_email = jUser.getJSONObject("tax_info").getString("tax_email").toString();

        }else {
            EditCompanyInformationData.tax_email="";
        }

        if(!jUser.getJSONObject("tax_info").isNull("company_introduction")) {
            EditCompanyInformationData.company_introduction = jUser.getJSONObject("tax_info").getString("company_introduction").toString();

        }else {
            EditCompanyInformationData.company_introduction="";
        }

        if(!jUser.getJSONObject("tax_info").isNull("order_policy")) {
            EditCompanyInformationData.order_policy = jUser.getJSONObject("tax_info").getString("order_policy").toString();

        }else {
            EditCompanyInformationData.order_policy="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("investment_policy")) {
            EditCompanyInformationData.investment_policy = jUser.getJSONObject("tax_info").getString("investment_policy").toString();

        }else {
            EditCompanyInformationData.investment_policy="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("work_area")) {
            EditCompanyInformationData.work_area = jUser.getJSONObject("tax_info").getString("work_area").toString();

        }else {
            EditCompanyInformationData.work_area="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("work_number")) {
            EditCompanyInformationData.work_number = jUser.getJSONObject("tax_info").getString("work_number").toString();

        }else {
            EditCompanyInformationData.work_number="";
        }
        if(!jUser.getJSONObject("tax_info").isNull("follow_sth")) {
            EditCompanyInformationData.follow_sth = jUser.getJSONObject("tax_info").getString("follow_sth").toString();

        }else {
            EditCompanyInformationData.follow_sth="";
        }
        // roles has no else branch, so a reply without it leaves the previous value in place;
        // roles_str below behaves the same way.
        if(!jUser.isNull("roles")) {
            EditCompanyInformationData.roles = jUser.getString("roles");

        }
        if(!jUser.isNull("roles_str")) {
            EditCompanyInformationData.roles_str = jUser.getString("roles_str");

        }
        // When picture_list is present the lists below are all recreated, dropping entries from an
        // earlier call; when it is absent or null they are left as they were.
        if(!jUser.isNull("picture_list")) {
            EditCompanyInformationData.company_logo=new ArrayList<>();
            EditCompanyInformationData.company_logo_open=new ArrayList<>();

            EditCompanyInformationData.company_introduction_url=new ArrayList<>();
            EditCompanyInformationData.company_introduction_url_open=new ArrayList<>();

            // company_logo and company_logo_open get one entry each per element in the same loop,
            // so index i of both refers to the same image; every element must carry both keys or
            // getString throws.
            if(!jUser.getJSONObject("picture_list").isNull("company_logo")){
                JSONArray company_logo = jUser.getJSONObject("picture_list").getJSONArray("company_logo");
                for(int i=0;i<company_logo.length();i++){
                    EditCompanyInformationData.company_logo.add(company_logo.getJSONObject(i).getString("company_logo"));
                    EditCompanyInformationData.company_logo_open.add(company_logo.getJSONObject(i).getString("company_logo_url"));
                }
            }
            if(!jUser.getJSONObject("picture_list").isNull("company_introduction_url")){

                JSONArray company_introduction_url = jUser.getJSONObject("picture_list").getJSONArray("company_introduction_url");
                for(int i=0;i<company_introduction_url.length();i++){
                  // Same pairing for introduction images: the value under company_introduction_url
                  // goes to one list and the value under company_introduction_url_open to the
                  // other, at the same index.
                  EditCompanyInformationData.company_introduction_url.add(company_introduction_url.getJSONObject(i).getString("company_introduction_url")) ;
                  EditCompanyInformationData.company_introduction_url_open.add(company_introduction_url.getJSONObject(i).getString("company_introduction_url_open")) ;

                }

            }

            // These seven licence lists are reset to empty here and are not filled by this method.
            EditCompanyInformationData.company_business_license=new ArrayList<>();
            EditCompanyInformationData.company_business_permit_drugs=new ArrayList<>();
            EditCompanyInformationData.company_permit_produce_drugs=new ArrayList<>();
            EditCompanyInformationData.company_business_produce_apparatus=new ArrayList<>();
            EditCompanyInformationData.company_permit_produce_apparatus=new ArrayList<>();
            EditCompanyInformationData.company_business_permit_food=new ArrayList<>();
            EditCompanyInformationData.permit_gsp_gmp=new ArrayList<>();

        }

        // logo_url takes the top-level company_logo string, which must exist for getString to
        // succeed; it is separate from the company_logo array inside picture_list.
        if(jUser.getString("company_logo") != null){
            EditCompanyInformationData.logo_url = jUser.getString("company_logo") ;
        }else {
            EditCompanyInformationData.logo_url="";
        }

    }


    /*设置我的个人信息*/
    public static  void setPersonalInformationData(Context ctx ,JSONObject jUser) throws JSONException {

        // Every field is overwritten, with an empty string when the key is absent or null, so
        // nothing from a previous profile remains. Values go through get().toString(), which turns
        // numbers and booleans into text; for example an integral of 120 becomes "120", and 0
        // becomes "0", not empty.
        if(!jUser.isNull("phone")){
            PersonalInformationData.phone = jUser.get("phone").toString();
        }
        else {
            PersonalInformationData.phone = "";
        }

        if(!jUser.isNull("username")){
            PersonalInformationData.username = jUser.get("username").toString();
        }
        else {
            PersonalInformationData.username = "";
        }

        if(!jUser.isNull("avatar")){
            PersonalInformationData.avatar = jUser.get("avatar").toString();
        }
        else {
            PersonalInformationData.avatar = "";
        }

        if(!jUser.isNull("sex")){
            PersonalInformationData.sex = jUser.get("sex").toString();
        }
        else {
            PersonalInformationData.sex = "";
        }

        if(!jUser.isNull("card_id")){
            PersonalInformationData.card_id = jUser.get("card_id").toString();
        }
        else {
            PersonalInformationData.card_id = "";
        }

        if(!jUser.isNull("address")){
            PersonalInformationData.address = jUser.get("address").toString();
        }
        else {
            PersonalInformationData.address = "";
        }

        if(!jUser.isNull("area")){
            PersonalInformationData.area = jUser.get("area").toString();
        }
        else {
            PersonalInformationData.area = "";
        }

        if(!jUser.isNull("nick_name")){
            PersonalInformationData.nick_name = jUser.get("nick_name").toString();
        }
        else {
            PersonalInformationData.nick_name = "";
        }

        if(!jUser.isNull("user_type")){
            PersonalInformationData.user_type = jUser.get("user_type").toString();
        }
        else {
            PersonalInformationData.user_type = "";
        }

        if(!jUser.isNull("sign_lock")){
            PersonalInformationData.sign_lock = jUser.get("sign_lock").toString();
        }
        else {
            PersonalInformationData.sign_lock = "";
        }

        if(!jUser.isNull("agents_type")){
            PersonalInformationData.agents_type = jUser.get("agents_type").toString();
        }
        else {
            PersonalInformationData.agents_type = "";
        }

        // is_receive_sms keeps the server's text form; no conversion to a boolean happens here.
        if(!jUser.isNull("is_receive_sms")){
            PersonalInformationData.is_receive_sms = jUser.get("is_receive_sms").toString();
        }
        else {
            PersonalInformationData.is_receive_sms = "";
        }


        if(!jUser.isNull("integral")){
            PersonalInformationData.integral = jUser.get("integral").toString();
        }
        else {
            PersonalInformationData.integral = "";
        }

        if(!jUser.isNull("total_integral")){
            PersonalInformationData.total_integral = jUser.get("total_integral").toString();
        }
        else {
            PersonalInformationData.total_integral = "";
        }

        if(!jUser.isNull("work_type")){
            PersonalInformationData.work_type = jUser.get("work_type").toString();
        }
        else {
            PersonalInformationData.work_type = "";
        }

        if(!jUser.isNull("email")){
            PersonalInformationData.email = jUser.get("email").toString();
        }
        else {
            PersonalInformationData.email = "";
        }

        if(!jUser.isNull("avatar_img")){
            PersonalInformationData.avatar_img = jUser.get("avatar_img").toString();
        }
        else {
            PersonalInformationData.avatar_img = "";
        }

        if(!jUser.isNull("upload_avatar_url")){
            PersonalInformationData.upload_avatar_url = jUser.get("upload_avatar_url").toString();
        }
        else {
            PersonalInformationData.upload_avatar_url = "";
        }

        if(!jUser.isNull("account")){
            PersonalInformationData.account = jUser.get("account").toString();
        }
        else {
            PersonalInformationData.account = "";
        }

        if(!jUser.isNull("qq")){
            PersonalInformationData.qq = jUser.get("qq").toString();
        }
        else {
            PersonalInformationData.qq = "";
        }

        if(!jUser.isNull("wx")){
            PersonalInformationData.wx = jUser.get("wx").toString();
        }
        else {
            PersonalInformationData.wx = "";
        }

    }


    /*查看注册用户*/
    public static void setRegisteredUser(Tab1RecyclerViewData contentList){

        // Copies ten fields straight from a Tab1RecyclerViewData row with no parsing or fallback.
        // Null fields in the row stay null in RegisteredUserData, and a null contentList throws
        // NullPointerException on the first read.
        RegisteredUserData.username = contentList.username;
        RegisteredUserData.user_phone = contentList.user_phone;
        RegisteredUserData.company_id = contentList.company_id;
        RegisteredUserData.user_id = contentList.user_id;
        RegisteredUserData.account = contentList.account;
        RegisteredUserData.regdate = contentList.regdate;
        RegisteredUserData.group_name = contentList.group_name;
        RegisteredUserData.user_role = contentList.user_role;
        RegisteredUserData.user_role_name = contentList.user_role_name;
        RegisteredUserData.erp_user_no = contentList.erp_user_no;


    }


    /*查看及修改货位 */
    public static void setStoreLocationData(Context ctx ,HashMap hashMap) throws JSONException {
        // Each of the eight keys becomes its value's toString or an empty string. A missing key
        // and a key mapped to null are treated the same, because HashMap.get returns null for
        // both; an Integer 12 under hw_id would be stored as "12".
        if(hashMap.get("hw_id") != null){
            StoreLocationData.hw_id = hashMap.get("hw_id").toString();
        }
        else {
            StoreLocationData.hw_id = "";
        }
        // hw_id and hwid are distinct keys and are stored independently of each other.
        if(hashMap.get("hwid") != null){
            StoreLocationData.hwid = hashMap.get("hwid").toString();
        }
        else {
            StoreLocationData.hwid = "";
        }
        if(hashMap.get("hw_no") != null){
            StoreLocationData.hw_no = hashMap.get("hw_no").toString();
        }
        else {
            StoreLocationData.hw_no = "";
        }
        if(hashMap.get("hw_name") != null){
            StoreLocationData.hw_name = hashMap.get("hw_name").toString();
        }
        else {
            StoreLocationData.hw_name = "";
        }
        if(hashMap.get("company_id") != null){
            StoreLocationData.company_id = hashMap.get("company_id").toString();
        }
        else {
            StoreLocationData.company_id = "";
        }
        if(hashMap.get("company_code") != null){
            StoreLocationData.company_code = hashMap.get("company_code").toString();
        }
        else {
            StoreLocationData.company_code = "";
        }
        if(hashMap.get("add_time") != null){
            StoreLocationData.add_time = hashMap.get("add_time").toString();
        }
        else {
            StoreLocationData.add_time = "";
        }
        if(hashMap.get("edit_time") != null){
            StoreLocationData.edit_time = hashMap.get("edit_time").toString();
        }
        else {
            StoreLocationData.edit_time = "";
        }



    }


    /*客商详情 */
    public static void setCustomerDetails(Context ctx ,JSONObject jUser) throws JSONException {

        // Every key is required. The first missing one throws JSONException, leaving the fields
        // above it set to the new customer's values while later ones keep the previous customer's.
        CustomerDetailsData.ks_id=jUser.getString("ks_id");
        CustomerDetailsData.company_code=jUser.getString("company_code");
        CustomerDetailsData.company_id=jUser.getString("company_id");
        CustomerDetailsData.erp_ksid=jUser.getString("erp_ksid");
        CustomerDetailsData.ks_no=jUser.getString("ks_no");
        CustomerDetailsData.ks_name=jUser.getString("ks_name");
        CustomerDetailsData.ks_staff=jUser.getString("ks_staff");
        CustomerDetailsData.ks_telephone=jUser.getString("ks_telephone");
        CustomerDetailsData.ks_type=jUser.getString("ks_type");
        CustomerDetailsData.company_url=jUser.getString("company_url");
        CustomerDetailsData.company_id_relation=jUser.getString("company_id_relation");

        CustomerDetailsData.fwyxqz=jUser.getString("fwyxqz");
        CustomerDetailsData.order_number=jUser.getString("order_number");
        CustomerDetailsData.accounts_receivable=jUser.getString("accounts_receivable");
        CustomerDetailsData.company_avatar_url=jUser.getString("company_avatar_url");
        CustomerDetailsData.company_name=jUser.getString("company_name");
        CustomerDetailsData.address=jUser.getString("address");
        CustomerDetailsData.province=jUser.getString("province");
        CustomerDetailsData.city=jUser.getString("city");
        CustomerDetailsData.area=jUser.getString("area");
        CustomerDetailsData.gps_address=jUser.getString("gps_address");
        CustomerDetailsData.wx=jUser.getString("wx");
        CustomerDetailsData.qq=jUser.getString("qq");
        CustomerDetailsData.email=jUser.getString("email");
        CustomerDetailsData.phone_company=jUser.getString("phone_company");
        CustomerDetailsData.phone_sales=jUser.getString("phone_sales");
        CustomerDetailsData.ks_no=jUser.getString("ks_no");
        // Tax and bank details are read from the top level here, whereas
        // setEditCompanyInformationData reads the same names from its tax_info object.
        CustomerDetailsData.kp_company_name=jUser.getString("kp_company_name");
        CustomerDetailsData.tax_number=jUser.getString("tax_number");
        CustomerDetailsData.tax_address_phone=jUser.getString("tax_address_phone");
        CustomerDetailsData.company_bank=jUser.getString("company_bank");
        CustomerDetailsData.company_bank_account=jUser.getString("company_bank_account");
        CustomerDetailsData.tax_email=jUser.getString("tax_email");

        CustomerDetailsData.is_enable=jUser.getString("is_enable");


    }


}
