package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PromotionSecondLevel2 extends AbActivity1SetConfigUrl implements View.OnClickListener,
        RecyclerScrollView3.ScrollViewListener {

    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;

    /**
     * Holds the items of the page's final section, which must persist beyond one SetViewData call
     * because the last-section binders read it.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();

    /**
     * The section array. SetViewData reads entry i, so data must already hold at least i + 1
     * entries before it is called.
     */
    private JSONArray data = new JSONArray();

    /**
     * Views registered by type id. Each one lines up index for index with Allviewid.
     */
    public List<View> Allview = new ArrayList<View>();
    /**
     * Type id strings. A "_" suffix marks the final section for types 20, 21, 26 and 27.
     */
    public List<String> Allviewid = new ArrayList<>();


    /**
     * Builds one section of the page from entry i of data, choosing layout and binder by
     * param_sort_value; size is the section count and only serves to detect the last section (i ==
     * size - 1).
     */
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        List<MallFirstData> firstlist = new ArrayList<>();
        // firstlist takes this section's header data from hashMaps before any branch runs, and
        // every binder receives it.
        SetFisrt(i, hashMaps, firstlist);
        List<MallFirstData> mlist = new ArrayList<>();

        if (param_sort_value.equals("1")) {

            JSONArray smallJson = null;
            try {
                // Each section's items are read from its "list" array. A JSONException is only
                // printed, so whatever was collected before the failure is still used.
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                // The fastjson copy as HashMaps is passed to SetDataSecond together with the
                // org.json array it came from.
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                // Assumes SetDataSecond added exactly one mlist entry per element of smallJson;
                // otherwise mlist.get(y) fails or skips items.
                for (int y =0;y<smallJson.length();y++){
                    // y is kept as the banner position, so for a list of 3 the banners are
                    // numbered 0, 1, 2.
                    final BannerBean1 test = new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y);
                    mListForB.add(test);
                }
                final  JSONArray finalSmallJson = smallJson;
                // Allview and Allviewid are parallel lists: index z of one matches index z of the
                // other, so they must be added to and removed from together. Every entry
                // registered under this section's id gets its own binding.
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("1")) {
                    // Both branches inflate a fresh banner layout, so the registered view in
                    // Allview is never bound here, whether or not it already has a parent.
                    if(Allview.get(z).getParent()==null) {
                                // The inflate callback runs later, so the captured i, lists and
                                // JSON must stay final or effectively final and must not be
                                // changed after this call.
                                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                        // The third argument picks the banner style: 2 for "1", 1
                                        // for "2", 0 for "22", 3 for "14", 4 for "13", 5 for "39",
                                        // 6 for "28".
                                        AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson, i);
                                    }
                                });
                            }else {
                                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                        AddViewbanner(view, mListForB, 2,firstlist, mlist, finalSmallJson, i);
                                    }
                                });
                            }
                    }
                }
            }
        }else if (param_sort_value.equals("2")) {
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
                for (int y =0;y<smallJson.length();y++){
                    final BannerBean1 test = new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y);
                    mListForB.add(test);
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("2")) {
                        // Both outcomes inflate a new anglebanner3 layout; the registered view
                        // itself is not reused.
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 1,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("22")){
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
                for (int y =0;y<smallJson.length();y++){
                    final BannerBean1 test = new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y);
                    mListForB.add(test);
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("22")) {
                        // A registered view with no parent is bound in place; one already attached
                        // is left alone, and a fresh copy is inflated, since a View can belong to
                        // only one parent.
                        if(Allview.get(z).getParent()==null) {
                            AddViewbanner(Allview.get(z), mListForB, 0,firstlist, mlist, finalSmallJson, i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 0,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("14")){
            // Unlike "1", "2" and "22", this branch does not call SetDataSecond, so mlist stays
            // empty and the banners hold only their positions, with empty icon and name strings.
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
                for (int y =0;y<smallJson.length();y++){
                    // The icon and name are empty here; only the position y is carried, and the
                    // banner content comes from finalSmallJson instead.
                    final BannerBean1 test = new BannerBean1("", "", y);
                    mListForB.add(test);
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("14")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("13")){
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
                for (int y =0;y<smallJson.length();y++){
                    final BannerBean1 test = new BannerBean1("", "", y);
                    mListForB.add(test);
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("13")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 4,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 4,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("39")){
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
                for (int y =0;y<smallJson.length();y++){
                    final BannerBean1 test = new BannerBean1("", "", y);
                    mListForB.add(test);
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("39")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("28")){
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
                for (int y =0;y<smallJson.length();y++){
                    final BannerBean1 test = new BannerBean1("", "", y);
                    mListForB.add(test);
                }
                final  JSONArray finalSmallJson = smallJson;
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("28")) {
                        if(Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6,firstlist, mlist, finalSmallJson, i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("15")){
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This branch is gated on the parsed mlist rather than on the raw JSON length.
            if (mlist.size() > 0) {

                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y =0;y<smallJson.length();y++){
                    final BannerBean1 test = new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name, y);
                    mListForB.add(test);
                }

                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("15")) {
                        if(Allview.get(z).getParent()!=null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {

                                }
                            });
                        }
                    }
                }
            }
        }

        else if (param_sort_value.equals("3")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The last argument to SetDataSecond matches the section type for most branches,
                // but some types share one: "3" and "4" pass 3, "16" and "11" pass 11, "29" and
                // "30" pass 29, "8" and "12" pass 8.
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("3")) {
                    // This same check recurs in each branch below: a detached view from Allview is
                    // filled directly, otherwise a new copy of the same layout is inflated and
                    // filled in the callback.
                    if(Allview.get(z).getParent()==null) {
                        // The fourth argument is the item count the helper lays out: 5 for type
                        // "3", 4 for type "4", even though both parsed with 3.
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 5, i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFiveAndFour(view, firstlist, mlist, 5, i);
                            }
                        });
                    }
                }
            }
        }
        //4个商品
        else if (param_sort_value.equals("4")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("4")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 4, i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFiveAndFour(view, firstlist, mlist, 4, i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("5")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Only type "5" parses with 5 and binds through AddViewThree.
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("5")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewThree(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewThree(view, firstlist, mlist, i);
                            }
                        });
                    }
                }
            }
        }
        //商品单列三个
        else if (param_sort_value.equals("16")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("16")) {
                    if(Allview.get(z).getParent()==null) {
                        // Three items with 80 for "16" and "30"; four items with 100 for "11" and
                        // "29".
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                            }
                        });
                    }
                }
            }
        }
        //商品单列四个
        else if (param_sort_value.equals("11")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("11")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("29")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("29")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("30")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("30")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                            }
                        });
                    }
                }
            }
        }
        //商品单列H型
        else if (param_sort_value.equals("8")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("8")) {
                    if (Allview.get(z).getParent() == null) {
                        // Type "8" binds through AddViewH; type "12" parses the same way but binds
                        // through intview2 with the five_white layout.
                        AddViewH(Allview.get(z), firstlist, mlist,i);
                    } else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewH(view, firstlist, mlist,i);
                            }
                        });
                    }

                }
            }
        }
        else if (param_sort_value.equals("23")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("23")) {
                    if(Allview.get(z).getParent()==null) {
                        // Types "23", "24" and "18" all bind through AddViewGuanggao. "23"
                        // inflates the left layout, while "24" and "18" inflate left_right.
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view, firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("24")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("24")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view, firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("10")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("10")) {
                    if(Allview.get(z).getParent()==null) {
                        // Item count and spacing for AddViewTowThreeFour: 2 and 60 for "10", 3 and
                        // 40 for "9", 4 and 40 for "17". Only "10" inflates the left layout; the
                        // others use left_right.
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 2, 60,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view, firstlist, mlist, 2, 60,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("9")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("9")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 3, 40,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view, firstlist, mlist, 3, 40,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("17")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("17")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 4, 40,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view, firstlist, mlist, 4, 40,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("18")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("18")) {
                    if(Allview.get(z).getParent()==null) {
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view, firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        else if (param_sort_value.equals("12")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("12")) {
                    if(Allview.get(z).getParent()==null) {
                        intview2(Allview.get(z),firstlist, mlist,i);
                    }else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_five_white, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                intview2(view,firstlist, mlist,i);
                            }
                        });
                    }
                }
            }
        }
        // The last section fills mlistsp and is bound under the "_"-suffixed id
        else if (param_sort_value.equals("26")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The last section parses into the shared mlistsp field rather than the per-call
                // mlist, so its items outlive this call.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the final section is matched against the "26_" id and binds mlistsp; any
            // earlier "26" section binds to the plain "26" id, so the suffix keeps the last
            // section's view apart from the others.
            if (i == size - 1) {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("26_")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 26, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 26, 0,i);
                                }
                            });
                        }
                    }
                }
            } else {

                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("26")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 26, 0,i);

                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 26, 0,i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("27")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The last section's items go into mlistsp, and earlier ones into the local mlist,
                // which pairs with the binder each path calls below.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 27);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 27);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // As with "26", the last section uses the "27_" id, SetSpList and the 10line layout;
            // earlier sections use AddViewSp with the left_right layout.
            if (i == size - 1) {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("27_")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 27, 0,i);

                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 27, 0,i);
                                }
                            });
                        }
                    }
                }
            } else {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("27")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewSp(Allview.get(z), firstlist, mlist, 27, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewSp(view, firstlist, mlist, 27, 0,i);
                                }
                            });
                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("20")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 20);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For the last section the trailing 60 is passed to SetSpList; earlier sections pass
            // the same 60 to AddViewSp.
            if (i == size - 1) {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("20_")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 20, 60,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 20, 60,i);
                                }
                            });
                        }
                    }
                }
            } else {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("20")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewSp(Allview.get(z), firstlist, mlist, 20, 60,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewSp(view, firstlist, mlist, 20, 60,i);
                                }
                            });

                        }
                    }
                }
            }
        }
        else if (param_sort_value.equals("21")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 21);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same split as "26" and "27": "21_" with mlistsp for the last section, "21" with
            // mlist otherwise.
            if (i == size - 1) {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("21_")) {
                        if(Allview.get(z).getParent()==null) {
                            SetSpList(Allview.get(z), firstlist, mlistsp, 21, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    SetSpList(view, firstlist, mlistsp, 21, 0,i);
                                }
                            });
                        }
                    }
                }
            } else {
                for (int z = 0; z < Allviewid.size(); z++) {
                    if (Allviewid.get(z).equals("21")) {
                        if(Allview.get(z).getParent()==null) {
                            AddViewSp(Allview.get(z), firstlist, mlist, 21, 0,i);
                        }else {
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewSp(view, firstlist, mlist, 21, 0,i);
                                }
                            });
                        }
                    }
                }
            }
        }

    }
}
