/*
 * Turns a list of company maps into row strings with rows() and hands them to BottomListview with
 * a blank name. It also adapts this class's item listener onto the base one, so callers get the
 * tapped position.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom list of companies without header or pull-to-refresh: each row shows company_name (or
 * company_code when there is no name). A tap closes it and reports the position.
 */
public class BottomNoRefreshListview extends BottomListview {

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }

    public BottomNoRefreshListview(Activity context, List<HashMap> datas) {
        super(context, rows(datas), "");
    }

    private static List<String> rows(List<HashMap> datas) {
        List<String> rows = new ArrayList<>();
        for (HashMap map : datas) {
            // company_code is used only when company_name is null. For example {company_code: A01}
            // gives A01, and a map with neither key gives an empty row, so row positions stay
            // aligned with datas, which must be non-null.
            Object text = map.get("company_name") != null ? map.get("company_name") : map.get("company_code");
            rows.add(text == null ? "" : text.toString());
        }
        return rows;
    }

    public void setOnPopupWindowClickListener(final OnPopupWindowClickListener listener) {
        super.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                listener.onPopupWindowItemClick(position);
            }
        });
    }
}
