/*
 * Holds one right-hand row: viewType picks its holder in RightAdapter, and intimg, sort_icon_label
 * and sort_icon_url_open pick the icon those holders show.
 */
package com.yq008.ERP.ui.Tworecyclerview.bean;

public class SortItem{

    public String id;
    public String name;
    public String name_ = "";
    public  String Topid="";
    public int intimg = 0;
    public String sort_up_id;
    public String end_sort ;
    public String back;
    public String sort_icon_label = "";
    /**
     * The empty default makes RightSmallSortViewHolder1 use the local icon unless a URL is set.
     */
    public String sort_icon_url_open = "";
    public  int position =-1;
    public boolean isboolean;
    public String func_no = "";
    public String phono;

    public int viewType;
}
