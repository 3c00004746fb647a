package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each row of data is read by index i in SetViewData, so data must already hold the rows before
 * any row is built.
 */
public class WonderfulActivitiesDrugDelivery extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private JSONArray data = new JSONArray();

    /**
     * This list is shared across calls and holds the items of the last row only. Branches fill it
     * when i == size - 1, and it is never cleared here, so a rebuild keeps adding to it.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();


    // Builds the row at position i from its "list" entries and adds the view chosen by the sort value.
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        // The row's own header data is built first, because every view call below takes firstlist.
        List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i, hashMaps, firstlist);
        List<MallFirstData> mlist = new ArrayList<>();
        // This if stands apart from the chain below. After it runs, "1" is still compared against
        // every later value, and none of them match it.
        if (param_sort_value.equals("1")) {//轮播图一
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                // The same "list" is kept twice: as the org.json array and as the fastjson maps.
                // SetDataSecond is given both and relies on them having the same order and length.
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // This reads mlist by the index of smallJson, so SetDataSecond must have added
                    // exactly one item per entry.
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }

                // The same banner layout is used for "22", but with 0 instead of 2 as the third
                // argument.
                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 2, firstlist, mlist, smallJson, i, 0);
            }
        }
        if (param_sort_value.equals("2")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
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

                // This uses the "anglebanner3" layout, while "1" and "22" use the plain banner
                // layout.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 1, firstlist, mlist, smallJson, i, 1);
            }

        } else if (param_sort_value.equals("22")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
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

                AddViewbanner(R.layout.sc_element_banner_anglebanner, mListForB, 0, firstlist, mlist, smallJson, i, 2);
            }
        } else if (param_sort_value.equals("13")) {//减一  加一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                // For "13", "14", "39" and "28", SetDataSecond is not called, so mlist stays
                // empty. The banner is built from placeholders instead.
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // Each placeholder has an empty icon and name and keeps only its position y.
                    // With three entries, the list holds positions 0, 1 and 2.
                    mListForB.add(new BannerBean1("", "", y));
                }

                // The third argument (4, 3, 5, 6) is the only thing that sets "13", "14", "39" and
                // "28" apart. Their layout and placeholder data are the same.
                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 4, firstlist, mlist, smallJson, i, 3);
            }
        } else if (param_sort_value.equals("14")) {//加一 减一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 3, firstlist, mlist, smallJson, i, 4);
            }
        } else if (param_sort_value.equals("39")) {//加一 加一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 5, firstlist, mlist, smallJson, i, 5);
            }
        } else if (param_sort_value.equals("28")) {//减一 减一 轮播图一 区域 间隔
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }

                AddViewbanner(R.layout.sc_element_banner_anglebanner3, mListForB, 6, firstlist, mlist, smallJson, i, 6);
            }
        } else if (param_sort_value.equals("15")) {//广告图 1个一行
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                // An empty "list" adds no view here. The horizontal and grid branches below call
                // their AddView method even when the list is empty.
                AddViewbanner2(R.layout.szsy_ggao, firstlist, mlist, smallJson, i, 7);
            }
        } else if (param_sort_value.equals("3")) {//5个图片 横划
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Both "3" and "4" fill mlist with mode 3. They differ only in the count passed to
                // AddViewFiveAndFour, which is 5 or 4.
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 5, i, 8);
        } else if (param_sort_value.equals("4")) {//4个图片 横划
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewFiveAndFour(R.layout.szsy_recyclervie_h, firstlist, mlist, 4, i, 9);
        } else if (param_sort_value.equals("5")) {//3个图片 竖划

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewThree(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 10);
        } else if (param_sort_value.equals("8")) {//3个图片 横划

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // "8" and the waterfall "12" both fill mlist with mode 8.
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewH(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 11);
        } else if (param_sort_value.equals("23")) {//1个图片 右上角
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left, firstlist, mlist, i, 12);
        } else if (param_sort_value.equals("18")) {//1个图片 左右
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 13);
        } else if (param_sort_value.equals("24")) {//1个图片 居中
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewGuanggao(R.layout.szsy_recyclervie_left_right, firstlist, mlist, i, 14);
        } else if (param_sort_value.equals("10")) {//2个图片二行一个 左  三行两个

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The two numbers are a count and a size, in pairs: "10" uses 2 and 60, "9" uses 3 and
            // 40, and "17" uses 4 and 40.
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left, firstlist, mlist, 2, 60, i, 15);
        } else if (param_sort_value.equals("9")) {//2个图片三行一个 左右 三行两个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 3, 40, i, 16);
        } else if (param_sort_value.equals("17")) {//2个图片右两行一个 右 四行两个

            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AddViewTowThreeFour(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 4, 40, i, 17);
        } else if (param_sort_value.equals("11")) {//4个图片一行四个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Here the numbers go 4 with 100, or 3 with 80, for four or three items in one line.
            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 18);
        } else if (param_sort_value.equals("16")) {//3个图片一行三个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // "16" fills mlist with mode 11, the same mode as "11". Likewise "30" uses mode
                // 29. Each pair differs only in the count and size given to AddViewFourOrThree.
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 19);
        } else if (param_sort_value.equals("29")) {//4个图片一行四个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 4, 100, i, 20);
        } else if (param_sort_value.equals("30")) {//3个图片一行三个
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AddViewFourOrThree(R.layout.szsy_recyclervie_left, firstlist, mlist, 3, 80, i, 21);
        } else if (param_sort_value.equals("12")) {//瀑布流
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            intview2(R.layout.szsy_recyclervie_five_white, firstlist, mlist, i, 22);
        } else if (param_sort_value.equals("26")) {//限时折扣
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // In the goods branches, the last row goes into the shared mlistsp and is shown by
                // SetSpList with the "10line" layout. Any earlier row uses a fresh mlist and
                // AddViewSp. The check must match the one used for the view call below.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 26);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 26, 0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 26, 0, i, 24);
            }

        } else if (param_sort_value.equals("27")) {//热销商品
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 27);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 27);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 27, 0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 27, 0, i, 24);
            }

        } else if (param_sort_value.equals("20") || param_sort_value.equals("44")) {//最新上市
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // "20" and "44" share mode 20. The sort value is passed on so that
                    // SetDataSecond can still tell them apart.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 20, param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 20, param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // Only "20" and "44" pass 60 as the second number. The other goods branches pass
                // 0.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 20, 60, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 20, 60, i, 24);
            }

        } else if (param_sort_value.equals("21")) {//品牌区域
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 21);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, 21, 0, i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlist, 21, 0, i, 24);
            }

        } else if (param_sort_value.equals("41") || param_sort_value.equals("42")) {// 1个图片 右上角 无标签
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    // "41" and "42" share mode 41 and pass the sort value on. Both view calls take
                    // the parsed sort value twice, as 41 or 42.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 41, param_sort_value);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 41, param_sort_value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                // Integer.parseInt is reached only for the literal values tested above, so it
                // cannot throw here.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 23);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 24);
            }

        } else if (param_sort_value.equals("43")) {//降价区域
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<HashMap>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 43);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 43);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {//降价区域
                // "43" ends with 25 or 26, where the other goods branches end with 23 or 24.
                SetSpList(R.layout.szsy_recyclervie_left_right_10line, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 25);
            } else {
                AddViewSp(R.layout.szsy_recyclervie_left_right, firstlist, mlistsp, Integer.parseInt(param_sort_value), Integer.parseInt(param_sort_value), i, 26);
            }

        }
    }


}
