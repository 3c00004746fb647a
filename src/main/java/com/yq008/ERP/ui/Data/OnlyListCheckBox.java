/*
 * Immutable row of a single-choice list; the constructor takes name, check state, then id, unlike
 * the id-first order of the other rows.
 */
package com.yq008.ERP.ui.Data;

/**
 * One row of a single-choice list: name, whether it is the checked one, and its id.
 */
public class OnlyListCheckBox {
    private String name;
    private boolean isCheck;
    private String id;

    public OnlyListCheckBox(String name, boolean isCheck, String id) {
        this.name = name;
        this.isCheck = isCheck;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getId() {
        return id;
    }
}
