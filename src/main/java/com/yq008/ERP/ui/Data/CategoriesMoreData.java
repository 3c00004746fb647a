/*
 * Holds an id, a display name and a power flag for one category entry, set through the constructor
 * and the accessors. compareTo returns 0 for every pair, so a sorted list keeps its insertion
 * order.
 */
package com.yq008.ERP.ui.Data;

public class CategoriesMoreData implements Comparable<CategoriesMoreData> {
    private String id;
    private String sort_name;
    private String is_power;
    private int viewType = 0;

    public CategoriesMoreData(String id, String sort_name, String is_power) {
        this.sort_name = sort_name;
        this.id = id;
        this.is_power = is_power;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_power() {
        return is_power;
    }

    public void setIs_power(String is_power) {
        this.is_power = is_power;
    }

    @Override
    public int compareTo(CategoriesMoreData aboutData) {
        return 0;
    }
}
