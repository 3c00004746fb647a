package com.yq008.ERP.ui.tab;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment that builds its page section by section from ProjectkeyData.TabActivityTab1json. The
 * host activity must be a TabActivity, because every branch casts tab to it to reach the prepared
 * views.
 */
public class TabSzsy extends AbFragmentSetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
      FragmentActivity tab;

    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    /**
     * This list belongs to the fragment, not to one call. Whichever section is last (i == size -
     * 1) fills it, and codes 41, 42 and 43 also use it for every position.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();

    /**
     * Builds the section at index i: picks a layout from its type code param_sort_value,
     * inflates it (or reuses the prepared view) and fills it with that section's data.
     */
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        // Holds the section's header data, which SetFisrt fills for index i. The inflate callbacks
        // below read it later, so it must not be reused for another section.
        List<MallFirstData> firstlist=new ArrayList<>();
        SetFisrt(i,hashMaps,firstlist);
        // Holds this section's item data. The asynchronous inflate callbacks capture it, so it has
        // to be a fresh list on each call.
        List<MallFirstData> mlist=new ArrayList<>();
        if(param_sort_value.equals("1")){
            JSONArray smallJson = null;
            try {
                // getJSONObject and getJSONArray throw JSONException when index i is out of range
                // or the section has no "list" key. The exception is caught and printed, and the
                // method goes on.
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Passing -1 as the last argument marks a banner section. The same call is used
                // for codes 2, 22 and 15.
                SetDataSecond(smallJson,smallhashMaps,mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty "list" builds no view at all for this section.
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                // mListForB has exactly one entry per element of the JSON list. mlist.get(y)
                // therefore needs SetDataSecond to have added at least that many items, or it
                // throws IndexOutOfBoundsException.
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            mlist.get(y).menu_icon_url,
                            mlist.get(y).name, y));
                }
                // A local copy assigned only once, so the anonymous listeners can capture it.
                final JSONArray finalSmallJson = smallJson;
                // Allviewid and Allview are parallel lists: the type code at position z names the
                // prepared view at the same position. Every branch scans them the same way.
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("1")) {
                        // A view with no parent is still free to be placed. Android throws
                        // IllegalStateException when a view that already has a parent is added to
                        // a second one.
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            // Inflation runs asynchronously, so AddViewbanner runs later in the
                            // callback, not before this method returns.
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    // The third argument picks the banner style by type code: 1
                                    // gives 2, 2 gives 1, 22 gives 0, 14 gives 3, 13 gives 4, 39
                                    // gives 5 and 28 gives 6.
                                    AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }
            }
        }
        // This if starts a new chain, so a code of "1" is also compared against every later code.
        // None of them match it.
        if(param_sort_value.equals("2")){
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            mlist.get(y).menu_icon_url,
                            mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("2")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }
            }
        }else if(param_sort_value.equals("22")) {
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            mlist.get(y).menu_icon_url,
                            mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("22")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 0, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 0, firstlist,  mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }

                }

            }
        }else if(param_sort_value.equals("13")){
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                // Codes 13, 14, 39 and 28 never call SetDataSecond, so mlist stays empty. Their
                // banner entries carry only the position y, not an icon URL or a name.
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("13")) {
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            // The return ends the whole method after the first free prepared view
                            // is used, so later entries with the same code are not visited. When
                            // the prepared view already has a parent, the loop keeps going, and
                            // each matching entry starts another asynchronous inflate.
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }else if(param_sort_value.equals("14")){
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("14")) {
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }
        else if(param_sort_value.equals("39")){
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("39")) {
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }
        else if(param_sort_value.equals("28")){
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(
                            "",
                            "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("28")) {
                        if (((TabActivity) tab).Allview.get(z).getParent() == null) {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                            return;
                        } else {
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }
        else if(param_sort_value.equals("15")){
            JSONArray smallJson = null;
            try {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(smallJson.length()>0) {
                final JSONArray finalSmallJson = smallJson;
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("15")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            // Code 15 fills the prepared view directly, with no new inflation,
                            // when that view has no parent.
                            AddViewbanner2(((TabActivity) tab).Allview.get(z), firstlist,
                                    mlist, finalSmallJson,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_ggao, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {

                                }
                            });
                         }
                    }
                }

            }
        }
       else if(param_sort_value.equals("3")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // The last argument to SetDataSecond selects how items are parsed. Codes 3 and 4
                // both use 3, while 12 uses 8, 16 uses 11 and 30 uses 29.
                SetDataSecond(smallJson,smallhashMaps,mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
           for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
               if (((TabActivity) tab).Allviewid.get(z).equals("3")) {
                   if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                       // Codes 3 and 4 share one layout and one builder. They differ only in the
                       // argument passed here: 5 for code 3 and 4 for code 4.
                       AddViewFiveAndFour(((TabActivity) tab).Allview.get(z), firstlist, mlist, 5, i);
                       return;
                   }else{
                       asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                           @Override
                           public void onInflateFinished(@NonNull View view, int resid,
                                                         @Nullable ViewGroup parent) {
                               TabSzsy.this.AddViewFiveAndFour(view, firstlist, mlist,5, i);
                           }
                       });

                   }
               }
           }
        }
       else if(param_sort_value.equals("4")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("4")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFiveAndFour(((TabActivity) tab).Allview.get(z), firstlist, mlist, 4, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFiveAndFour(view, firstlist, mlist,4, i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("5")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("5")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           // Code 5 uses AddViewThree with the left-aligned list layout.
                           AddViewThree(((TabActivity) tab).Allview.get(z), firstlist,
                                   mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewThree(view, firstlist,
                                           mlist, i);
                               }
                           });

                       }
                   }
               }        }
        else if(param_sort_value.equals("8")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("8")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           // Code 8 uses AddViewH. Codes 23, 18 and 24 all use AddViewGuanggao,
                           // with a different layout for 18 and 24.
                           AddViewH(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewH(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }        }
        else if(param_sort_value.equals("23")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("23")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewGuanggao(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewGuanggao(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }        }
        else if(param_sort_value.equals("18")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("18")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewGuanggao(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewGuanggao(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("24")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("24")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewGuanggao(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewGuanggao(view, firstlist, mlist, i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("10")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("10")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           // Codes 10, 9 and 17 pass these argument pairs to AddViewTowThreeFour:
                           // 2 and 60, 3 and 40, and 4 and 40.
                           AddViewTowThreeFour(((TabActivity) tab).Allview.get(z), firstlist, mlist,2,60,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewTowThreeFour(view, firstlist, mlist,2,60,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
       else if(param_sort_value.equals("9")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("9")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewTowThreeFour(((TabActivity) tab).Allview.get(z), firstlist, mlist,3,40,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewTowThreeFour(view, firstlist, mlist,3,40,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("17")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("17")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewTowThreeFour(((TabActivity) tab).Allview.get(z), firstlist, mlist,4,40,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewTowThreeFour(view, firstlist, mlist,4,40,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("11")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("11")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           // Codes 11 and 29 pass 4 and 100 to AddViewFourOrThree. Codes 16 and 30
                           // pass 3 and 80.
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,4,100,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,4,100,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("16")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("16")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,3,80,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,3,80,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("29")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("29")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,4,100,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,4,100,
                                           i);
                               }
                           });

                       }
                   }
               }

        }
        else if(param_sort_value.equals("30")){
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps=new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson,smallhashMaps,mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
               for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                   if (((TabActivity) tab).Allviewid.get(z).equals("30")) {
                       if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                           AddViewFourOrThree(((TabActivity) tab).Allview.get(z), firstlist, mlist,3,80,
                                   i);
                           return;
                       }else{
                           asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                               @Override
                               public void onInflateFinished(@NonNull View view, int resid,
                                                             @Nullable ViewGroup parent) {
                                   TabSzsy.this.AddViewFourOrThree(view, firstlist, mlist,3,80,
                                           i);
                               }
                           });

                       }
                   }
               }

        }

        else if(param_sort_value.equals("12")) {
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                if (((TabActivity) tab).Allviewid.get(z).equals("12")) {
                    if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                        // Code 12 is built by intview2, and the view it inflates uses the white
                        // five-item layout.
                        intview2(((TabActivity) tab).Allview.get(z), firstlist, mlist, i);
                        return;
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_five_white, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid,
                                                          @Nullable ViewGroup parent) {
                                TabSzsy.this.intview2(view, firstlist, mlist, i);
                            }
                        });

                    }
                }
            }

        }
        else if(param_sort_value.equals("26")) {
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Only the last section fills the shared mlistsp. Every earlier section fills its
                // own mlist.
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,26);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The last section looks for the prepared view under the code plus "_" (for example
            // "26_"), and SetSpList builds it with the ten-line layout. Earlier sections use the
            // plain code and AddViewSp.
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("26_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 26,0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 26,0,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("26")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,26,
                                    0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,26,0,i);
                                }
                            });

                        }
                    }
                }
            }




        }else if(param_sort_value.equals("27")) {
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,27);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,27);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("27_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 27,0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 27,0,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("27")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,27,
                                    0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,27,0,i);
                                }
                            });

                        }
                    }
                }
            }




        }else if(param_sort_value.equals("20")) {
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,20);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("20_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            // Code 20 passes 60 as the fifth argument, whether it goes to
                            // SetSpList or to AddViewSp. Codes 26, 27 and 21 pass 0.
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 20,60,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 20,60,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("20")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,20,
                                    60,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,20,60,i);
                                }
                            });

                        }
                    }
                }
            }




        }else if(param_sort_value.equals("21")) {
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,21);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,21);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("21_")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            SetSpList(((TabActivity) tab).Allview.get(z), firstlist, mlistsp, 21,0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.SetSpList(view, firstlist, mlistsp, 21,0,i);
                                }
                            });

                        }
                    }
                }

            }else{
                for(int z=0;z<((TabActivity) tab).Allviewid.size();z++){
                    if (((TabActivity) tab).Allviewid.get(z).equals("21")) {
                        if(((TabActivity) tab).Allview.get(z).getParent()==null) {
                            AddViewSp(((TabActivity) tab).Allview.get(z), firstlist, mlist,21,
                                    0,i);
                            return;
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid,
                                                              @Nullable ViewGroup parent) {
                                    TabSzsy.this.AddViewSp(view, firstlist, mlist,21,0,i);
                                }
                            });

                        }
                    }
                }
            }




        }
        else if(param_sort_value.equals("41")||param_sort_value.equals("42")) {
            // Codes 41, 42 and 43 never look at the prepared views and always inflate a fresh one.
            // Position only picks the layout: ten-line for the last section, left_right for all
            // others.
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    // Codes 41 and 42 share one parsing mode, 41, for SetDataSecond.
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,41);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist,41);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        // The type code is passed twice as an int, so code 42 gives SetSpList(...,
                        // 42, 42, i). param_sort_value is always "41", "42" or "43" here, so
                        // parseInt cannot fail.
                        TabSzsy.this.SetSpList(view, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });

            }else{
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        // Sections other than the last also pass mlistsp here, even though
                        // SetDataSecond filled mlist for them.
                        TabSzsy.this.SetSpList(view, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });
            }




        }
        else if(param_sort_value.equals("43")) {
            try {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if(i==(size-1)){
                    SetDataSecond(smallJson, smallhashMaps, mlistsp,43);
                }else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 43);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(i==(size-1)){
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        TabSzsy.this.SetSpList(view, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });
            }else{
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid,
                                                  @Nullable ViewGroup parent) {
                        TabSzsy.this.SetSpList(view, firstlist, mlistsp, Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),i);
                    }
                });
            }
        }
    }

}
