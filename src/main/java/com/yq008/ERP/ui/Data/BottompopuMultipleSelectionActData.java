/*
 * Immutable row for the multiple-choice bottom list; the chosen flag is fixed at construction, so
 * changing a choice means building a new instance.
 */
package com.yq008.ERP.ui.Data;

/**
 * One row of the multiple-choice bottom list: id, name and whether it is chosen.
 */
public class BottompopuMultipleSelectionActData {
    private String id;
    private String name;
    private boolean ischoose;

    public BottompopuMultipleSelectionActData(String id, String name, boolean ischoose) {
        this.id = id;
        this.name = name;
        this.ischoose = ischoose;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean ischoose() {
        return ischoose;
    }
}
