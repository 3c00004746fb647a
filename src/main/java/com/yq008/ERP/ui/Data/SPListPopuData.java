/*
 * Pairs one bigSortId with nested entries that each hold a smallSortId; list starts null until
 * assigned.
 */
package com.yq008.ERP.ui.Data;

import java.util.List;

public class SPListPopuData {

    public String bigSortId;
    public List<ListBean> list;

    public static class ListBean {

        public String smallSortId;
    }
}
