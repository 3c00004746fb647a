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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity that lays out the second-level promotion page. Each data entry is rendered by a layout
 * chosen from its sort value.
 */
public class PromotionSecondLevel extends AbActivity1SetConfigUrl implements View.OnClickListener {
   private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
   /**
    * This list is a field, not a local. It only fills for the last entry of the sort values that
    * route through SetSpList. Entries added here stay across calls to SetViewData.
    */
   List<MallFirstData> mlistsp = new ArrayList<>();
   private JSONArray data = new JSONArray();
   /**
    * Allview and Allviewid are parallel lists. Index z pairs a prepared view with the sort value
    * it belongs to, so both must always be added to and removed from together.
    */
   public List<View> Allview = new ArrayList<>();
   public List<String> Allviewid = new ArrayList<>();

   // Builds the second-level promotion views for one entry, choosing the layout and view path by its sort value.
   private void SetViewData(final HashMap hashMaps, final int Allsize, final int i, String param_sort_value) {
        // SetFisrt fills this list before any branch runs. Every branch and every async callback
        // below reads it, so it must be complete before the inflate calls are queued.
        final List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i,hashMaps,firstlist);
        final List<MallFirstData> mlist = new ArrayList<>();
        // This starts as null and is only assigned inside the try blocks. Code after a try relies
        // on getJSONArray having succeeded.
        JSONArray smallJson = null;
       //轮播
        if (param_sort_value.equals("1")) {
            try {
                // In the banner branches, the "list" array is read twice. The raw JSONArray sets
                // how many banner items are made. The fastjson copy as HashMap rows feeds
                // SetDataSecond.
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The trailing -1 is the type argument passed to SetDataSecond for the banner
                // layouts. Layout-type branches pass their own number instead.
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No banner view is inflated for an empty list. The entry then adds nothing to the
            // page.
            if (smallJson.length() > 0) {
                final List<BannerBean1> mListForB = new ArrayList<>();
                // This loop reads mlist at every index of smallJson. mlist must therefore hold at
                // least smallJson.length() items once SetDataSecond returns. For example, a list
                // of 3 needs mlist entries 0, 1 and 2.
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                // The copy is needed because smallJson is reassigned above. A Java anonymous class
                // can only capture a variable that is final or effectively final.
                final JSONArray finalSmallJson = smallJson;
                // Inflation is asynchronous. AddViewbanner runs later on the callback, after
                // SetViewData has returned, using the captured i, firstlist and mlist.
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                // The third argument selects the banner style inside
                                // AddViewbanner. Sort value 1 passes 2, sort value 2 passes 1, and
                                // sort value 22 passes 0. Sort values 1 and 22 share a layout file
                                // but differ only by this number.
                                AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson, i);
                            }
                        });
            }
        }  else if (param_sort_value.equals("2")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson.length() > 0) {
                final List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                // Same flow as sort value 1, but with the anglebanner3 layout and
                                // style number 1.
                                AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson, i);
                            }
                        });
            }
        } else if (param_sort_value.equals("22")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, -1);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               // Sort value 22 reuses the sort value 1 layout with style number 0.
                               AddViewbanner(view, mListForB, 0, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("14")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               // Sort values 14, 13, 39 and 28 parse the list but never call SetDataSecond. mlist
               // reaches AddViewbanner empty.
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   // With no parsed items, each banner bean carries empty strings and only its
                   // position y. The item count still follows smallJson.length().
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               // Sort values 14, 13, 39 and 28 all use anglebanner3. They differ
                               // only by the style number passed here: 3, 4, 5 and 6.
                               AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("13")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("39")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("28")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if (smallJson.length() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1("", "", y));
               }
               final JSONArray finalSmallJson = smallJson;
               asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                       new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                               AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson, i);
                           }
                       });
           }
       }else if (param_sort_value.equals("15")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, -1);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           // Unlike the other banner branches, sort value 15 gates on the parsed mlist rather than
           // on the raw JSON length.
           if (mlist.size() > 0) {
               final List<BannerBean1> mListForB = new ArrayList<>();
               for (int y = 0; y < smallJson.length(); y++) {
                   mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
               }
               final JSONArray finalSmallJson = smallJson;

               // A prepared view is looked up by matching its id in Allviewid. Every matching
               // index is visited, so duplicate ids produce one call each.
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("15")) {
                       // A view with no parent is not yet attached, so the prepared instance is
                       // filled and reused. An already attached view cannot be added a second
                       // time, so a fresh layout is inflated instead.
                       if (Allview.get(z).getParent() == null) {
                           AddViewbanner2(Allview.get(z), firstlist, mlist, finalSmallJson, i);
                       } else {
                           // On this path the inflate callback body is empty, so the freshly
                           // inflated view is not passed on.
                           asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       }
                                   });
                       }
                   }
               }

           }
           //五横，四横
       } else if (param_sort_value.equals("3")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort values 3 and 4 both parse with type 3. They render through
                // AddViewFiveAndFour with 5 and 4 respectively, which matches the five-across and
                // four-across comment above.
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }


           // Sort values 3 and 4 have no empty-list guard. The view lookup runs even when the list
           // parsed to nothing.
           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("3")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 5, i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFiveAndFour(view, firstlist, mlist, 5, i);
                                   }
                               });
                   }
               }
           }

        } else if (param_sort_value.equals("4")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 3);
           } catch (JSONException e) {
               e.printStackTrace();
           }



           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("4")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 4, i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFiveAndFour(view, firstlist, mlist, 4, i);
                                   }
                               });
                   }
               }
           }
        } else if (param_sort_value.equals("5")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort value 5 parses with type 5 and renders with AddViewThree into the
                // left-aligned recycler layout.
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("5")) {
                    if (Allview.get(z).getParent() == null) {
                        AddViewThree(Allview.get(z), firstlist, mlist,i);
                    } else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                                new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                        AddViewThree(view, firstlist, mlist,i);
                                    }
                                });
                    }
                }
            }

        } else if (param_sort_value.equals("16")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort value 16 parses with type 11, the same as sort value 11. The two differ
                // only in the arguments to AddViewFourOrThree: 3 and 80 for 16, 4 and 100 for 11.
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("16")) {
                   if (Allview.get(z).getParent() == null) {
                       // The two numbers are passed together as a pair. The shown code uses 3 with
                       // 80 and 4 with 100 consistently across sort values 16, 11, 29 and 30.
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("11")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("11")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("29")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort values 29 and 30 both parse with type 29. Sort value 29 uses the 4/100 pair
                // and sort value 30 uses the 3/80 pair.
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("29")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4, 100,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 4, 100,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("30")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("30")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3, 80,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewFourOrThree(view, firstlist, mlist, 3, 80,i);
                                   }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("8")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               // Sort value 8 renders through AddViewH. Sort value 12 below also parses with type
               // 8 but takes a different rendering path.
               SetDataSecond(smallJson, smallhashMaps, mlist, 8);
           } catch (JSONException e) {
               e.printStackTrace();
           }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("8")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewH(Allview.get(z), firstlist, mlist,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewH(view, firstlist, mlist,i);
                                   }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("23")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               // Sort values 23, 24 and 18 all render through AddViewGuanggao. Each parses with
               // its own type number.
               SetDataSecond(smallJson, smallhashMaps, mlist, 23);
           } catch (JSONException e) {
               e.printStackTrace();
           }

           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("23")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                   } else {
                       // For sort value 23, a fresh view comes from the left layout. Sort values
                       // 24 and 18 inflate the left_right layout instead.
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                        AddViewGuanggao(view, firstlist, mlist,i);                            }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("24")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 24);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("24")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                      AddViewGuanggao(view, firstlist, mlist,i);
                                    }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("10")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
               e.printStackTrace();
            }


           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("10")) {
                   if (Allview.get(z).getParent() == null) {
                       // Sort values 10, 9 and 17 render through AddViewTowThreeFour. They pass 2
                       // with 60, 3 with 40, and 4 with 40.
                       AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 2, 60,i);
                   } else {
                       // Only sort value 10 inflates the left layout for a fresh view. Sort values
                       // 9 and 17 use left_right.
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewTowThreeFour(view, firstlist, mlist, 2, 60,i);
                                   }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("9")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 9);
           } catch (JSONException e) {
               e.printStackTrace();
           }



           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("9")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 3, 40,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewTowThreeFour(view, firstlist, mlist, 3, 40,i);
                                   }
                               });
                   }
               }
           }
       }else if (param_sort_value.equals("17")) {
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("17")) {
                    if (Allview.get(z).getParent() == null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 4, 40,i);
                    } else {
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                    @Override
                                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                        AddViewTowThreeFour(view, firstlist, mlist, 4, 40,i);
                                    }
                                });
                    }
                }
            }
       }else if (param_sort_value.equals("18")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               SetDataSecond(smallJson, smallhashMaps, mlist, 18);
           } catch (JSONException e) {
               e.printStackTrace();
           }

           for (int z = 0; z < Allviewid.size(); z++) {
               if (Allviewid.get(z).equals("18")) {
                   if (Allview.get(z).getParent() == null) {
                       AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                   } else {
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                               new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                   @Override
                                   public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                       AddViewGuanggao(view, firstlist, mlist,i);                          }
                               });
                   }
               }
           }

       }else if (param_sort_value.equals("12")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               // Sort value 12 reuses parse type 8 and builds its view with intview2. It does not
               // look up Allview at all.
               SetDataSecond(smallJson, smallhashMaps, mlist, 8);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           intview2(firstlist, mlist, i);
       }else if (param_sort_value.equals("26")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

               // The last entry of the page (i == Allsize - 1) is parsed into the mlistsp field
               // instead of the local mlist. Only SetSpList reads that list. Earlier entries use
               // mlist and a per-entry view.
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 26);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }


           // This check must match the one used at parse time. Otherwise the list being rendered
           // is not the one that was just filled. For example, with Allsize 5, only i == 4 goes
           // through SetSpList.
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,26,0,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("26")) {
                       if (Allview.get(z).getParent() == null) {
                           // The 0 passed after the sort value is the extra numeric argument of
                           // AddViewSp and SetSpList. Sort value 20 passes 60, and sort values 26,
                           // 27 and 21 pass 0.
                           AddViewSp(Allview.get(z), firstlist,mlist,26,0,i);
                       } else {
                           // Only sort value 26 inflates the 10line variant of the left_right
                           // layout for a fresh view.
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,26,0,i);}
                                   });
                       }
                   }
               }
           }
       }  else if (param_sort_value.equals("27")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 27);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 27);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,27,0,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("27")) {
                       if (Allview.get(z).getParent() == null) {
                           AddViewSp(Allview.get(z), firstlist,mlist,27,0,i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,27,0,i);
                                       }
                                   });
                       }
                   }
               }
           }
       } else if (param_sort_value.equals("20")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 20);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 20);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,20,60,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("20")) {
                       if (Allview.get(z).getParent() == null) {
                           // Sort value 20 uses 60 in both the SetSpList and AddViewSp paths, so
                           // the last entry and earlier entries get the same argument.
                           AddViewSp(Allview.get(z), firstlist,mlist,20,60,i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,20,60,i);
                                       }
                                   });
                       }
                   }
               }
           }
       }else if(param_sort_value.equals("21")){
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 21);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }
           if(i==Allsize-1)
           {  SetSpList(firstlist,mlistsp,21,0,i);


           }else {
               for (int z = 0; z < Allviewid.size(); z++) {
                   if (Allviewid.get(z).equals("21")) {
                       if (Allview.get(z).getParent() == null) {
                           AddViewSp(Allview.get(z), firstlist,mlist,21,0,i);
                       } else {
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                                   new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                       @Override
                                       public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                           AddViewSp(view, firstlist,mlist,21,0,i);
                                       }
                                   });
                       }
                   }
               }
           }
       }else if(param_sort_value.equals("41")||param_sort_value.equals("42")) {
           try {
               smallJson = data.getJSONObject(i).getJSONArray("list");
               List<HashMap> smallhashMaps = new ArrayList<>();
               smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
               // Sort values 41 and 42 both parse with type 41. The sort value itself is then
               // passed for both numeric arguments below.
               if(i==Allsize-1)
               { SetDataSecond(smallJson, smallhashMaps, mlistsp, 41);

               }else
               { SetDataSecond(smallJson, smallhashMaps, mlist, 41);

               }
           } catch (JSONException e) {
               e.printStackTrace();
           }

               // Unlike the other SetSpList sort values, 41, 42 and 43 never look up Allview for
               // earlier entries. They always inflate a new left_right view.
               if(i==Allsize-1)
                {  SetSpList(firstlist,mlistsp,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);

                }else {
                    asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                            new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                    // This callback runs later. It parses the captured sort value
                                    // again at that point instead of using a number computed up
                                    // front.
                                    AddViewSp(view, firstlist,mlist,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                                }
                            });

                }

        }else  if(param_sort_value.equals("43")){
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Sort value 43 follows the same split as 41 and 42. The last entry goes to
                // mlistsp and SetSpList, and every other entry goes to mlist and a newly inflated
                // view.
                if(i==Allsize-1)
                { SetDataSecond(smallJson, smallhashMaps, mlistsp, 43);

                }else
                { SetDataSecond(smallJson, smallhashMaps, mlist, 43);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==Allsize-1)
            {
                // Both numeric arguments are the sort value, so here each equals 43.
                SetSpList(firstlist,mlistsp,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);

            }else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup viewGroup) {
                                AddViewSp(view, firstlist,mlist,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                            }
                        });

            }

        }
    }
}
