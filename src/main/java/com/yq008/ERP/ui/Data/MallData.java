/*
 * Static cache of JSON arrays and lists that all callers share as one copy, with no per-instance
 * state. Clear() resets only part of it, so the fields it skips keep their values across calls.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class MallData {


    public static List<HashMap>  TabActivityhashMaps=new ArrayList<>();

    public static JSONArray TabActivityTab1json= new JSONArray();
    public static List<HashMap>  TabActivityTab1jsonhashMaps=new ArrayList<>();
    public static JSONArray TabActivityTab2json= new JSONArray();
    public static JSONArray TabActivityTab3json= new JSONArray();
    public static JSONArray TabActivityTab4json= new JSONArray();
    public static JSONArray TabActivityTab5json= new JSONArray();
    public static boolean Refreshtab5=false;

    public static JSONArray Frangment1json=new JSONArray();

//二级目录数据
    public static JSONArray TabActivityTab5jsonChild= new JSONArray();
    /**
     * Starts null, unlike the string fields below, which start empty.
     */
    public static String TabActivityTab5jsonChildName;



    public static List<String>  param_sort_value=new ArrayList<>();
    public static String Mallwebname="";
    public static String MallwebUrl="";



    /**
     * Empties the shared map list in place, but replaces the five tab arrays with new objects.
     * Code that still holds an old array keeps its old contents. TabActivityTab1jsonhashMaps,
     * Frangment1json, the child array and its name, param_sort_value, Refreshtab5 and the web name
     * and URL all keep their values.
     */
    public static void Clear() {
        TabActivityhashMaps.clear();
        TabActivityTab1json= new JSONArray();
        TabActivityTab2json= new JSONArray();
        TabActivityTab3json= new JSONArray();
        TabActivityTab4json= new JSONArray();
        TabActivityTab5json= new JSONArray();
    }
}
