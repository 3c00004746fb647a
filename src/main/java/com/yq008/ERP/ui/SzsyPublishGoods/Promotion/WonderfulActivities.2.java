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

/**
 * Screen that builds its sections one by one from the JSON array in data, picking a layout and a
 * binding method from each section's sort value.
 */
public class WonderfulActivities extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {

    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    /**
     * Shared item list for whichever section is last in the array; sections 20, 21, 26 and 27 fill
     * it only when i equals size - 1, and it outlives a single SetViewData call.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * Each element is one section and is expected to hold a "list" array; SetViewData reads it by
     * index i, so i must be within its length.
     */
    private JSONArray data = new JSONArray();
    //添加所有的view
    public List<View> Allview = new ArrayList<>();
    //添加所有的view的id
    public List<String> Allviewid = new ArrayList<>();

    // Builds the section at index i according to its sort value, inflating the matching layout asynchronously
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        // Filled by SetFisrt before any branch runs and captured by the inflate callbacks, so it
        // must be complete before the asynchronous inflation finishes.
        List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i, hashMaps, firstlist);
        // Local per call, so every section gets its own item list; only the last-section cases of
        // 20, 21, 26 and 27 write to the shared mlistsp instead.
        List<MallFirstData> mlist = new ArrayList<>();
        // A sort value that matches none of the branches below builds nothing and adds no view for
        // index i.
        if (param_sort_value.equals("1")) {
            JSONArray smallJson = null;
            try {
                // If reading "list" fails, smallJson stays null and the null check below skips the
                // banner, so the section is left out rather than shown empty.
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Needs mlist to hold at least smallJson.length() entries, since each banner item
            // takes its icon and name from mlist at the same position y.
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // The third argument is the item's position, for example 0, 1, 2 for a
                    // three-item list, so banner items keep the order of the JSON array.
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                // The inflate callback captures i, so the section is placed by its index even if
                // the inflations for several sections finish out of order.
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        // The third argument picks the banner style: 2 here, 1 for "2", 0 for
                        // "22", 3 for "14", 4 for "13", 5 for "39" and 6 for "28". Keep these
                        // numbers matched with AddViewbanner when adding a case.
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("2")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("22")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 0, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("14")) {
            // Sort values 14, 39 and 28 do not fill mlist, so their banner items carry empty icon
            // and name strings and only their positions differ.
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // One placeholder per JSON element: a list of four elements gives positions 0
                    // to 3 with empty text.
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("13")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort 13 parses its items with code 13 but still builds placeholder banner items,
                // so AddViewbanner receives the parsed data through mlist.
                SetDataSecond(smallJson, smallhashMaps, mlist, 13);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("39")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("28")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("15")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Here the check is on mlist rather than smallJson, and the banner item list is built
            // but no view is inflated for this sort value.
            if (mlist.size() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
            }
        } else if (param_sort_value.equals("3")) {
            // Sort values 3 and 4 both parse with code 3 and bind through AddViewFiveAndFour; only
            // the final mode differs, 5 for "3" and 4 for "4".
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Walks every stored view whose id is "3". The first one that has no parent is reused
            // and the method returns. Any match before that which is still attached starts a fresh
            // inflation, so several matches can each add a view.
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("3")) {
                    // A view with a parent is already on screen and cannot be added a second time,
                    // so only a detached view is reused.
                    if (Allview.get(z).getParent() == null) {
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 5, i);
                        return;
                    }
                    asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                            new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            WonderfulActivities.this.AddViewFiveAndFour(view, firstlist, mlist, 5, i);
                        }
                    });
                }
            }
        } else if (param_sort_value.equals("4")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike sort 3, sort 4 always inflates a new layout and never looks in Allview.
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFiveAndFour(view, firstlist, mlist, 4, i);
                }
            });
        } else if (param_sort_value.equals("5")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort 5 is the only case here that binds through AddViewThree.
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewThree(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("16")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort 16 parses with code 11 but binds with 3 and 80, while sort 11 binds with 4
                // and 100. These number pairs go together and should be changed together.
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 3, 80, i);
                }
            });
        } else if (param_sort_value.equals("11")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 4, 100, i);
                }
            });
        } else if (param_sort_value.equals("29")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sorts 29 and 30 share parsing code 29; 29 binds with 4 and 100, and 30 binds
                // with 3 and 80, mirroring the 11 and 16 pair above.
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 4, 100, i);
                }
            });
        } else if (param_sort_value.equals("30")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 3, 80, i);
                }
            });
        } else if (param_sort_value.equals("8")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort 8 and sort 12 both parse with code 8 but use different layouts and binders,
                // AddViewH and intview2.
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewH(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("23")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sorts 23, 24 and 18 all use the plain recycler layout and AddViewGuanggao; only the
            // parsing code differs.
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewGuanggao(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("24")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewGuanggao(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("10")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    // The last two arguments are the two values passed to AddViewTowThreeFour: 2
                    // and 60 for sort 10, 3 and 40 for sort 9, and 4 and 40 for sort 17.
                    WonderfulActivities.this.AddViewTowThreeFour(view, firstlist, mlist, 2, 60, i);
                }
            });
        } else if (param_sort_value.equals("9")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same reuse rule as sort 3: a detached view stored under id "9" is bound and the
            // method returns; a match that is still attached starts a new inflation.
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("9")) {
                    if (Allview.get(z).getParent() == null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 3, 40, i);
                        return;
                    }
                    asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                            new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                            WonderfulActivities.this.AddViewTowThreeFour(view, firstlist, mlist, 3, 40, i);
                        }
                    });
                }
            }
        } else if (param_sort_value.equals("17")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewTowThreeFour(view, firstlist, mlist, 4, 40, i);
                }
            });
        } else if (param_sort_value.equals("18")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewGuanggao(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("12")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_five_white, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.intview2(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("26")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The last section of the array writes into the shared mlistsp and uses the 10line
                // layout through SetSpList. Any other position uses the local mlist and AddViewSp.
                // For example, with size 5 only i == 4 takes the first path.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This test must match the one above, or SetSpList would be given mlistsp without this
            // section's items.
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        // Passes the field rather than a local, so SetSpList sees whatever mlistsp
                        // holds when the inflation finishes.
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 26, 0, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 26, 0, i);
                    }
                });
            }
        } else if (param_sort_value.equals("27")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 27);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 27);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 27, 0, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 27, 0, i);
                    }
                });
            }
        } else if (param_sort_value.equals("20")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 20);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        // Sort 20 is the only one of the 20, 21, 26, 27 group that passes 60
                        // instead of 0 as the fifth argument, in both the last-section path and
                        // the normal path.
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 20, 60, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 20, 60, i);
                    }
                });
            }
        } else if (param_sort_value.equals("21")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 21);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 21, 0, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 21, 0, i);
                    }
                });
            }
        }
    }

}
