/*
 * Holds one top-level category: its ids and name, its list of ListBean subcategories, and the
 * isSelected flag that TopViewHolder reads to pick the row style.
 */
package com.yq008.ERP.ui.Tworecyclerview.bean;

import java.util.List;

public class SortBean {

    public String end_sort;
    public String bigsort_up_id;
    public String bigSortId;
    public String bigSortName;
    public List<ListBean> list;

    public boolean isSelected;
    public int poition;
    public static class ListBean {

        public String end_sort;
        public String smallsort_up_id;
        public String smallSortId;
        public String smallSortName;
        public String back;
    }
}
