/*
 * Static id lists shared across screens, with helpers to append to or empty them. sort_id2 has no
 * helper. setsort_id appends without checking, so the same id can appear more than once.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.List;

public class SPListData {

        public static String id;
        public static String name;
        /**
         * id and name above start null, while every list starts empty.
         */
        public  static  List<String> sort_id2=new ArrayList<>();
    public  static  List<String> sort_id=new ArrayList<>();
    public  static  List<String> img1sort_id=new ArrayList<>();
    public  static  List<String> img2sort_id=new ArrayList<>();
    public  static  List<String> FourSsort_id=new ArrayList<>();



    /**
     * Appends to the shared sort_id list in insertion order; a repeated id is stored again, and
     * null is stored as-is because ArrayList accepts null.
     */
    public static   void setsort_id(String id){
            sort_id.add(id);
        }
        /**
         * clear() keeps the same list object, so any reference held elsewhere sees the list become
         * empty; the other four lists are untouched.
         */
        public static   void clearsort_id(){
            sort_id.clear();
        }
        public static   void clearimg1sort_id(){
            img1sort_id.clear();
        }
    public static   void clearimg2sort_id(){
        img2sort_id.clear();
    }
    public static   void clearFourSsort_id(){
        FourSsort_id.clear();
    }
}
