/*
 * Groups a view with its position, type, a JSON array and three item lists into one mutable object
 * that has no behavior of its own.
 */
package com.yq008.ERP.ui.Data;

import android.view.View;

import java.util.List;

import org.json.JSONArray;

/*
    banner点击事件，数据
 */

public class LastAddBannerView {
    public View view;
    public int poition;
    public int type;
    public JSONArray finalSmallJson;
    public List<MallFirstData> mlist;
    public List<MallFirstData> firstlist;
    public List<BannerBean1> mListForB;
}
