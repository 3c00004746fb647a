package com.yq008.ERP.ui.tab;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener{

    List<MallFirstData> mlistsp = new ArrayList<>();
    private JSONArray data = new JSONArray();

    /**
     * Builds one home-page section from entry i of data, picking its layout by param_sort_value.
     * size is the section count; i == size - 1 marks the last section. firstlist gets the section
     * header from SetFisrt before any branch runs, so every branch passes the same header list on.
     */
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i, hashMaps, firstlist);
        List<MallFirstData> mlist = new ArrayList<>();
        // This branch is tested on its own, and the else-if chain starts at "2". No later key
        // equals "1", so still only one branch runs for any value.
        if (param_sort_value.equals("1")) {//轮播图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The -1 type is shared by keys "1", "2", "22" and "15". The loop below reads
                // mlist.get(y) for every element of smallJson, so this call must fill mlist with
                // at least as many entries as the list holds.
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list adds no banner view at all, so the section is skipped without a
            // placeholder.
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // y is the banner position, 0 to length - 1, kept in each bean alongside its
                    // image URL and name.
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                // The second-to-last argument is the section index i; the last one (0 here)
                // differs per branch.
                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 2, firstlist, mlist, finalSmallJson, i, 0);
            }
        }if (param_sort_value.equals("2")) {//轮播图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                // Same data handling as key "1", but with the anglebanner3 layout, style value 1
                // and tag 1.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 1, firstlist, mlist, finalSmallJson, i, 1);
            }
        }else if (param_sort_value.equals("22")) {//轮播图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                // Same layout as key "1" but style value 0 and tag 2.
                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 0, firstlist, mlist, finalSmallJson, i, 2);
            }
        }else if (param_sort_value.equals("13")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                // Keys "13", "14", "39" and "28" never call SetDataSecond, so mlist stays empty.
                // Only the raw list in finalSmallJson carries the item data.
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // Each bean holds only its position y. The text fields are left empty because
                    // the content comes from finalSmallJson.
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                // Style value 4 with tag 3. The four raw-list branches differ only in these two
                // numbers: 4/3, 3/4, 5/5 and 6/6.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 4, firstlist, mlist, finalSmallJson, i, 3);
            }
        }else if (param_sort_value.equals("14")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 3, firstlist, mlist, finalSmallJson, i, 4);
            }
        }else if (param_sort_value.equals("39")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 5, firstlist, mlist, finalSmallJson, i, 5);
            }
        }else if (param_sort_value.equals("28")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 6, firstlist, mlist, finalSmallJson, i, 6);
            }
        } else if (param_sort_value.equals("15")) {//广告图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The ad image view is added only when the list has entries. It uses mlist and the raw
            // list, not banner beans.
            if (smallJson.length() > 0) {
                JSONArray finalSmallJson = smallJson;
                AddViewbanner2(R.layout.szsy_ggao, firstlist, mlist, finalSmallJson, i, 7);
            }

        } else if (param_sort_value.equals("3")) {//五个推荐
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Keys "3" and "4" share parsing type 3 and differ only in the column count passed
                // below, 5 or 4.
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unlike the banner branches, this view is added even when the list is empty.
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 5, i, 8);
        } else if (param_sort_value.equals("4")) {//四个推荐
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 4, i, 9);
        } else if (param_sort_value.equals("5")) {//三个推荐
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Type 5 parsing feeds the three-item recommendation layout.
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewThree(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 10);
        } else if (param_sort_value.equals("8")) {//水平列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Type 8 is also used by key "12" below, so a change to type 8 parsing affects
                // both sections.
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewH(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 11);
        } else if (param_sort_value.equals("23")) {//广告布局
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Keys "23", "18" and "24" each parse with their own type. "23" uses the single-column
            // layout; the other two use the left-right layout.
            AddViewGuanggao(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 12);
        } else if (param_sort_value.equals("18")) {//广告布局
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 13);
        } else if (param_sort_value.equals("24")) {//广告布局
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 14);
        } else if (param_sort_value.equals("10")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The two numbers are the column count and a size value: 2/60 here, 3/40 for "9" and
            // 4/40 for "17".
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left, firstlist, mlist, 2, 60, i, 15);
        } else if (param_sort_value.equals("9")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 3, 40, i, 16);
        } else if (param_sort_value.equals("17")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 4, 40, i, 17);
        } else if (param_sort_value.equals("11")) {//四拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Keys "11" and "16" share parsing type 11 and differ only in column count and
                // size: 4/100 versus 3/80.
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 18);
        } else if (param_sort_value.equals("16")) {//三拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Parsed with type 11, the same as key "11".
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 19);
        } else if (param_sort_value.equals("29")) {//四拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Keys "29" and "30" share type 29, mirroring the "11"/"16" pair with their own
                // tags, 20 and 21.
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 20);
        } else if (param_sort_value.equals("30")) {//三拼列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 21);
        } else if (param_sort_value.equals("12")) {//五拼
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The five-piece layout reuses type 8 parsing, the same as the horizontal list.
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intview2(R.layout.szsy_recyclervie_five_white, firstlist, mlist, i, 22);
        } else if (param_sort_value.equals("26")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The last section's products go into the field mlistsp rather than the local
                // mlist. mlistsp is a field, so its contents outlive this call, and this method
                // never clears it.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,26);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // Only the last section gets the 10line layout, via SetSpList with tag 23. Earlier
                // product sections are added with AddViewSp and tag 24.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 26,0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 26,0, i, 24);
            }
        } else if (param_sort_value.equals("27")) {
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,27);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,27);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // Same split as key "26": the last section uses mlistsp and tag 23, earlier ones
                // use mlist and tag 24.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 27,0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 27,0, i, 24);
            }
        } else if (param_sort_value.equals("20")||param_sort_value.equals("44")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,20,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,20,param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // Size value 60 here, where the other product keys "26", "27" and "21" pass 0.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 20,60, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 20,60, i, 24);
            }
        } else if (param_sort_value.equals("21")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,21);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 21,0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 21,0, i, 24);
            }
        } else if (param_sort_value.equals("41")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // Keys "41" and "42" both parse with type 41 and pass their own key as well.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,41,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,41,param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // The key is parsed to an int and used for both numeric arguments. For "41", that
                // passes 41 and 41.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 23);
            } else {
                // This non-last call passes mlistsp, while the data above was parsed into mlist in
                // this case.
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 24);
            }
        } else if (param_sort_value.equals("42")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // Parsed with type 41, the same as key "41"; only the key string passed along
                    // differs.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,41,param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,41,param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 24);
            }
        }else if (param_sort_value.equals("43")) {//商品列表
            JSONArray smallJson;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // Key "43" parses with its own type and uses tags 25 and 26, not the 23/24
                    // pair shared by the other product lists.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,43);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,43);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // Integer.parseInt("43") gives 43 for both numeric arguments.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 25);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value), i, 26);
            }
        }
    }


}
