/*
 * Static cache of tab JSON arrays, map lists and views shared across screens. There is no reset
 * method, so contents persist until other code replaces them. sc_element_banner_anglebanner is the
 * only instance field; everything else is shared by all instances.
 */
package com.yq008.ERP.ui.Data;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ProjectkeyData {
    public static List<HashMap>  TabActivityhashMaps=new ArrayList<>();
    public static JSONArray TabActivitydata=new JSONArray();
    public   static JSONArray TabActivityTab1json= new JSONArray();
    public   static JSONArray TabActivityTab2json= new JSONArray();
    public   static JSONArray TabActivityTab3json= new JSONArray();
    public  static JSONArray TabActivityTab4json= new JSONArray();
    public   static JSONArray TabActivityTab5json= new JSONArray();

    public static List<HashMap>  func_listhashMaps=new ArrayList<>();


    //二级目录数据
    public static JSONArray TabActivityTab5jsonChild  = new JSONArray();
    /**
     * Starts null, unlike the arrays around it, which start empty.
     */
    public static String  TabActivityTab5jsonChildName;

    /**
     * Instance field, so each ProjectkeyData object holds its own reference, unlike the static
     * view below.
     */
    public  View   sc_element_banner_anglebanner;
    public static View sc_element_banner_anglebanner3;

    /**
     * Allview and Allviewid are separate lists; nothing keeps their sizes or order matched, so
     * code pairing a view with its id by index must add to both together.
     */
    public static List<View>  Allview=new ArrayList<>();
    public static List<String> Allviewid=new ArrayList<>();

}
