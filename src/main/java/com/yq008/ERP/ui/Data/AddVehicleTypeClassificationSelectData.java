/*
 * Holds one selectable list entry: three identifier strings (id, sort_up_id, sort_grand_id), two
 * name strings and two flags, isChecked and isnext. The seven-argument constructor fills every one
 * of these fields. Afterwards, setters can overwrite any of them, for example when the checked
 * state is toggled.
 */
package com.yq008.ERP.ui.Data;

public class AddVehicleTypeClassificationSelectData implements Comparable<AddVehicleTypeClassificationSelectData>{

    private String id ;
    private String sort_up_id ;
    private String sort_grand_id ;
    private String sort_grand_name ;
    private boolean isChecked;
    private boolean isnext;
    private String content;
    private String sort_name;

    /**
     * Starts as the constructor's isChecked argument and changes only through setChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reports the constructor's isnext argument until setIsnext replaces it.
     */
    public boolean isnext() {
        return isnext;
    }

    public void setIsnext(boolean isnext) {
        this.isnext = isnext;
    }

    public String getSort_up_id() {
        return sort_up_id;
    }

    public void setSort_up_id(String sort_up_id) {
        this.sort_up_id = sort_up_id;
    }

    public String getSort_grand_id() {
        return sort_grand_id;
    }

    public void setSort_grand_id(String sort_grand_id) {
        this.sort_grand_id = sort_grand_id;
    }

    public String getSort_grand_name() {
        return sort_grand_name;
    }

    public void setSort_grand_name(String sort_grand_name) {
        this.sort_grand_name = sort_grand_name;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    /**
     * Takes sort_name first, ahead of id, which differs from the field order, and stores all seven
     * values as given with no null or empty checks. Example: new
     * AddVehicleTypeClassificationSelectData("A", "3", "1", "0", "B", false, true) gives
     * getSort_name() "A", getId() "3", getSort_up_id() "1", getSort_grand_name() "B", isChecked()
     * false and isnext() true.
     */
    public AddVehicleTypeClassificationSelectData(String sort_name, String id, String sort_up_id, String sort_grand_id, String sort_grand_name, boolean isChecked, boolean isnext) {
        this.id = id;
        this.sort_up_id = sort_up_id;
        this.isChecked = isChecked;
        this.isnext = isnext;
        this.sort_grand_id = sort_grand_id;
        this.sort_name = sort_name;
        this.sort_grand_name = sort_grand_name;
    }

    @Override
    public int compareTo(AddVehicleTypeClassificationSelectData o) {
        return 0;
    }
}
