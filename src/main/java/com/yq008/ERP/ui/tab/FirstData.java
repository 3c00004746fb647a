/*
 * Builds the mall home screen from a server JSON array of blocks. GetData walks the array in
 * order, SetViewData picks a renderer by each block's param_sort_value, and SetFisrt and
 * SetDataSecond turn a block header and its child list into MallFirstData objects. Each renderer
 * takes a cached view from the parallel Allview and Allviewid lists, or inflates a fresh copy
 * through asyncLayoutInflatePlus when the cached one already has a parent. It then sizes the view
 * from the screen width, fills it, adds the header strip through AddViewFirst and hands it to
 * AddView with the block index. Taps go through ItemOnClick, which writes static hand-off fields,
 * starts the target screen and pauses every registered banner.
 */
package com.yq008.ERP.ui.tab;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.TabActivityInternet;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionSecondLevel;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AddMbView;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.util.WrapLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页
 */
public abstract class FirstData extends TabActivityInternet {
    /**
     * Set by GetData from the param_sort_value of the last block, but only when that value is 20,
     * 21, 26 or 27. Any other last block leaves the previous value untouched, so the field starts
     * at 0 and can carry a value over from an earlier load on the same instance.
     */
    public int Type =0;
    public AddMbView addMbView ;
    /**
     * Cached block views, index-aligned with Allviewid: Allviewid.get(z) is the layout name that
     * belongs to Allview.get(z). SetViewData walks both lists by the same index, so an entry added
     * to one list without the other shifts every later pairing and makes a block render with the
     * wrong layout.
     */
    public List<View> Allview = new ArrayList<>();
    /**
     * Layout names compared as plain strings such as "szsy_recyclervie_left". Every entry whose
     * name matches a block's layout renders that block, so two entries with the same name render
     * the same block twice.
     */
    public List<String> Allviewid = new ArrayList<>();
    /**
     * Parallel to bannerviews: entry k records whether banner k had more than one page when
     * AddBanner registered it, and bannercontinueAutoPlay resumes only the banners whose entry is
     * true.
     */
    private List<Boolean> Booleanbannerviews =new ArrayList<>();
    /**
     * Every banner built by AddViewbanner, in the order the banners were created; ItemOnClick
     * pauses all of them and onDestroy releases all of them.
     */
    private   List<BannerView2> bannerviews =new ArrayList<>();
    /**
     * Glide options. Setparameter stores a value here, but SetNetwork builds new options and
     * assigns them to this field on every call, so after the first image load the field holds the
     * options of the most recent load.
     */
    RequestOptions options;
    /**
     * Used only when a cached view already sits in a parent, to inflate a fresh copy of the same
     * layout; it stays null until Setparameter runs.
     */
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    /**
     * Loading is handed to the subclass each time the base class reports the tab visible; nothing
     * here checks whether data was already loaded.
     */
    @Override
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * Supplied by subclasses and called from onVisible; it is the only work done when the tab
     * becomes visible.
     */
    protected abstract void lazyLoad();

    /**
     * Stores the shared inflater and image options. It has to run before any block is rendered
     * whose cached view already has a parent, since those branches call asyncLayoutInflatePlus
     * directly.
     */
    public void Setparameter(AsyncLayoutInflatePlus asyncLayoutInflatePlus,RequestOptions options){
        this.asyncLayoutInflatePlus=asyncLayoutInflatePlus;
        this.options=options;
    }

    /**
     * Entry point for one load. The array is converted to maps with fastjson, every block is
     * rendered in array order, and Type is then taken from the last block. Each element must carry
     * param_sort_value, because its toString() is called without a null check. The raw JSONArray
     * travels along so later steps can read nested arrays such as list and func_value with
     * org.json by the same index.
     */
    private void GetData(JSONArray data) {

        // fastjson yields one HashMap per element, so index i of this list and
        // data.getJSONObject(i) always describe the same block.
        List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);

        for (int i=0;i<hashMaps.size();i++){

            // The block index i reaches each renderer as the position passed to AddView, unchanged
            // even when the view is inflated asynchronously and finishes after later blocks.
            SetViewData(data,hashMaps.get(i),hashMaps.size(),i,hashMaps.get(i).get("param_sort_value").toString());
        }
        // Guards the size()-1 lookup below; an empty array renders nothing and leaves Type as it
        // was.
        if (hashMaps.size() > 0) {
            //按最后一个板块的类型记录Type
            if (hashMaps.get(hashMaps.size() - 1).get("param_sort_value").equals("20")) {

                // Example: blocks with values "1", "3" and "20" end with "20", so Type becomes 20;
                // a list ending with "23" leaves Type at its prior value.
                Type = 20;
            }else if (hashMaps.get(hashMaps.size() - 1).get("param_sort_value").equals("21")) {
                    Type =  21;
            }else if (hashMaps.get(hashMaps.size() - 1).get("param_sort_value").equals("26")) {
                Type = 26;
            }else if (hashMaps.get(hashMaps.size() - 1).get("param_sort_value").equals("27")) {
                Type =  27;
            }
        }
    }

    /**
     * Renders one block. SetFisrt puts the block header into firstlist, which therefore holds
     * exactly one entry; the branch for param_sort_value parses the block's "list" array into
     * mlist through SetDataSecond with a viewType tag and hands both lists to the matching
     * renderer. A value with no branch builds only the header and adds no view. firstlist and
     * mlist are final, and i is an effectively final parameter, so the inflate callbacks can
     * capture all three.
     */
    private void SetViewData(JSONArray data,HashMap hashMaps,int size,int i, String param_sort_value) {
        final List<MallFirstData> firstlist = new ArrayList<>();
        // Header strings come from the already parsed map, while func_value and func_value_name
        // come from data.getJSONObject(i) of the same block.
        SetFisrt(data,i,hashMaps, firstlist);
        final List<MallFirstData> mlist=new ArrayList<>();
        // Value 1 gives a full-width square banner: renderer type 2 with the
        // sc_element_banner_anglebanner layout.
        if (param_sort_value.equals("1")) {
            //一行轮播图，跟顶部的菜单栏通用,可滚动，可手动滚动
        JSONArray smallJson = null;
        try {
            // A block without a "list" key makes getJSONArray throw JSONException; it is printed
            // and smallJson stays null.
            smallJson = data.getJSONObject(i).getJSONArray("list");
            List<HashMap> smallhashMaps = new ArrayList<>();
            // The same array is parsed a second time as maps so SetDataSecond can read flat fields
            // from the maps and nested arrays from smallJson, both by the same index.
            smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            // viewType -1 tags these children; the banner reads their fields directly and never
            // hands mlist to an adapter.
            SetDataSecond(smallJson, smallhashMaps, mlist,-1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a non-empty list produces a banner; a block with zero items adds no view.
        if (smallJson.length() > 0) {
            final List<BannerBean1> mListForB = new ArrayList<>();
            for (int y = 0; y < smallJson.length(); y++) {
                // One BannerBean1 per child: cover is menu_icon_url, title is name, and the index
                // y is stored so a page tap can find mlist.get(y) again.
                mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
            }
            // Copied into a final local so the inflate callback can capture it.
            final JSONArray finalSmallJson = smallJson;
            // Every cached view whose name matches is used. An unattached view is filled in place;
            // an attached one is left alone and a new copy of the same layout is inflated instead.
            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("sc_element_banner_anglebanner")){
                    // getParent() == null means the cached view is not yet in any hierarchy. A
                    // view can have only one parent, so a view that is already placed cannot be
                    // used for this block.
                    if ( Allview.get(z).getParent() == null){
                        AddViewbanner(Allview.get(z), mListForB, 2, firstlist, mlist, finalSmallJson,i);
                    }else{
                        // The callback runs once inflation has finished, possibly after later
                        // blocks have already rendered; resid names the layout, and the parent
                        // argument is not read.
                        asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewbanner(view,mListForB,2,firstlist,mlist,finalSmallJson,i);
                            }
                        });
                    }
                }
            }

        }
    }else if (param_sort_value.equals("2")) {
            //一行轮播图
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Value 2 follows the same steps as value 1 but uses the
            // sc_element_banner_anglebanner3 layout and renderer type 1, which sizes each page to
            // (width-40) by (width-40)*3/7 and passes a 0 x 0 indicator.
            if (smallJson.length() > 0) {
                final List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                for (int z=0;z<Allviewid.size();z++){
                    if (Allviewid.get(z).equals("sc_element_banner_anglebanner3")){
                        if ( Allview.get(z).getParent() == null){
                            AddViewbanner(Allview.get(z), mListForB, 1, firstlist, mlist, finalSmallJson,i);
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view,mListForB,1,firstlist,mlist,finalSmallJson,i);
                                }
                            });
                        }
                    }
                }
            }
        }else if (param_sort_value.equals("22")){

            //一行轮播店铺
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Value 22 uses the same layout as value 1 but renderer type 0, which keeps the 3/7
            // page height of type 1 and, like type 2, shows a 40 x 40 indicator.
            if (smallJson.length() > 0) {
                final List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                final JSONArray finalSmallJson = smallJson;
                for (int z=0;z<Allviewid.size();z++){
                    if (Allviewid.get(z).equals("sc_element_banner_anglebanner")){
                        if ( Allview.get(z).getParent() == null){
                            AddViewbanner(Allview.get(z), mListForB, 0, firstlist, mlist, finalSmallJson,i);
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view,mListForB,0,firstlist,mlist,finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }
        }else if (param_sort_value.equals("14")) {

            //轮播商品列表，每页三个，可滚动，可手动滚动
            JSONArray smallJson = null;
            // Value 14: each list element is one page holding up to three items in its own list_1
            // array. mlist is left empty here because AddViewbanner reads list_1 each time a page
            // is filled.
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

                    // Placeholder beans: cover and title are empty, and only the page index
                    // matters, because the type 3 callback fills the page from
                    // finalSmallJson.getJSONObject(index).
                    mListForB.add(new BannerBean1("", "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for (int z=0;z<Allviewid.size();z++){
                    if (Allviewid.get(z).equals("sc_element_banner_anglebanner3")){
                        if ( Allview.get(z).getParent() == null){
                            // Renderer type 3 gives three slots per page with icons at four fifths
                            // of the slot width.
                            AddViewbanner(Allview.get(z), mListForB, 3, firstlist, mlist, finalSmallJson,i);
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view,mListForB,3,firstlist,mlist,finalSmallJson,i);
                                }
                            });
                        }
                    }
                }
            }

        }else if (param_sort_value.equals("13")) {

            //轮播商品列表，每页四个，可滚动，可手动滚动
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Value 13 mirrors value 14 with renderer type 4, which gives four slots per page,
            // again read from each page's list_1.
            if (smallJson.length() > 0) {

                final List<BannerBean1> mListForB = new ArrayList<>();

                for (int y = 0; y < smallJson.length(); y++) {

                    mListForB.add(new BannerBean1("", "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for (int z=0;z<Allviewid.size();z++){
                    if (Allviewid.get(z).equals("sc_element_banner_anglebanner3")){
                        if ( Allview.get(z).getParent() == null){
                            AddViewbanner(Allview.get(z), mListForB, 4, firstlist, mlist, finalSmallJson,i);
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view,mListForB,4,firstlist,mlist,finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }

        }else if (param_sort_value.equals("39")) {
            //轮播商品列表，每页三个，可滚动，可手动滚动
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Value 39 uses renderer type 5: three slots per page as for value 14, but each icon
            // fills the whole slot width.
            if (smallJson.length() > 0) {

                final List<BannerBean1> mListForB = new ArrayList<>();

                for (int y = 0; y < smallJson.length(); y++) {

                    mListForB.add(new BannerBean1("", "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for (int z=0;z<Allviewid.size();z++){
                    if (Allviewid.get(z).equals("sc_element_banner_anglebanner3")){
                        if ( Allview.get(z).getParent() == null){
                            AddViewbanner(Allview.get(z), mListForB, 5, firstlist, mlist, finalSmallJson,i);
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view,mListForB,5,firstlist,mlist,finalSmallJson,i);
                                }
                            });
                        }
                    }
                }

            }

        }else if (param_sort_value.equals("28")) {

            //轮播店铺列表，每页四个，可滚动，可手动滚动
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Value 28 uses renderer type 6: four slots per page as for value 13, with full-width
            // icons.
            if (smallJson.length() > 0) {

                final List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                final JSONArray finalSmallJson = smallJson;
                for (int z=0;z<Allviewid.size();z++){
                    if (Allviewid.get(z).equals("sc_element_banner_anglebanner3")){
                        if ( Allview.get(z).getParent() == null){
                            AddViewbanner(Allview.get(z), mListForB, 6, firstlist, mlist, finalSmallJson,i);
                        }else{
                            asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                                @Override
                                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                    AddViewbanner(view,mListForB,6,firstlist,mlist,finalSmallJson,i);
                                }
                            });
                        }
                    }
                }
            }

        }else if (param_sort_value.equals("3")) {


            //商品分类一行五个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // viewType 3 tags the children for MoBanAdapter. Values 3 and 4 share this tag and
                // differ only in the column count passed below.
                SetDataSecond(smallJson, smallhashMaps, mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // There is no non-empty check for grid blocks, so a block with an empty list still
            // gets its grid and header.
            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_h")){
                    if ( Allview.get(z).getParent() == null){
                        // Five columns for value 3.
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 5,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFiveAndFour(view,firstlist,mlist,5,i);
                            }
                        });
                    }
                }
            }

        } else if (param_sort_value.equals("4")) {


            //商品分类一行四个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,3);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_h")){
                    if ( Allview.get(z).getParent() == null){
                        // Four columns for value 4.
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 4,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFiveAndFour(view,firstlist,mlist,4,i);
                            }
                        });
                    }
                }
            }

        }else if (param_sort_value.equals("5")) {


            //商品分类一行三个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Value 5 uses viewType 5 and AddViewThree, a fixed three-column grid whose
                // adapter gets a reduce of 80.
                SetDataSecond(smallJson, smallhashMaps, mlist,5);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewThree(Allview.get(z), firstlist, mlist, i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewThree(view,firstlist,mlist,i);
                            }
                        });
                    }
                }
            }

        }else if (param_sort_value.equals("16")) {


            //商品分类一行三个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Values 16 and 11 both tag their children with viewType 11. Value 16 renders
                // three columns with reduce 80, and value 11 renders four columns with reduce 100.
                SetDataSecond(smallJson, smallhashMaps, mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }



            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3,80,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view,firstlist,mlist,3,80,i);
                            }
                        });
                    }
                }
            }
        }else if (param_sort_value.equals("11")) {


            //商品分类一行四个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4,100,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view,firstlist,mlist,4,100,i);
                            }
                        });
                    }
                }
            }

        }else if (param_sort_value.equals("29")) {


            //商品分类一行四个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Values 29 and 30 share viewType 29 and split like 11 and 16: value 29 gives four
                // columns with reduce 100, and value 30 gives three columns with reduce 80.
                SetDataSecond(smallJson, smallhashMaps, mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 4,100,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view,firstlist,mlist,4,100,i);
                            }
                        });
                    }
                }
            }
        }else if (param_sort_value.equals("30")) {


            //商品分类一行三个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,29);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewFourOrThree(Allview.get(z), firstlist, mlist, 3,80,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewFourOrThree(view,firstlist,mlist,3,80,i);
                            }
                        });
                    }
                }
            }
        }else if (param_sort_value.equals("8")) {


            //商品推荐，横向滑动
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Value 8 tags its children viewType 8 and sends them to AddViewH, a single
                // horizontally scrolling row.
                SetDataSecond(smallJson, smallhashMaps, mlist,8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewH(Allview.get(z), firstlist, mlist,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewH(view,firstlist,mlist,i);
                            }
                        });
                    }
                }
            }
        }else if (param_sort_value.equals("15")) {
            //只解析数据，不添加布局
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Value 15 parses its children into mlist and adds no view for this block.
                SetDataSecond(smallJson, smallhashMaps, mlist,-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mlist.size() > 0) {
                if(mlist.size()==1) {

                }
            }
        }else if (param_sort_value.equals("23")) {

            //幻灯片板块（广告板块）
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Values 23, 24 and 18 all render through AddViewGuanggao; only the viewType given
                // to SetDataSecond differs, and that tag is all MoBanAdapter receives to tell them
                // apart.
                SetDataSecond(smallJson, smallhashMaps, mlist,23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view,firstlist,mlist,i);
                            }
                        });
                    }
                }
            }

        }else if (param_sort_value.equals("24")) {

            //幻灯片板块（广告板块）
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist,24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view,firstlist,mlist,i);
                            }
                        });
                    }
                }
            }
        }else if (param_sort_value.equals("10")) {


            //商品推荐 上边加下边减
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Value 10 uses viewType 10 and a two-column grid with reduce 60 through
                // AddViewTowThreeFour.
                SetDataSecond(smallJson, smallhashMaps, mlist,10);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 2,60,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view,firstlist,mlist,2,60,i);
                            }
                        });
                    }
                }
            }

        }else if (param_sort_value.equals("9")) {


            //商品推荐（上边加 下边减 两边也加）一行三个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Value 9 uses the szsy_recyclervie_left_right layout with three items per row and
                // reduce 40; AddViewTowThreeFour gives any count other than 2 the
                // WrapLayoutManager.
                SetDataSecond(smallJson, smallhashMaps, mlist,9);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left_right")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 3,40,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view,firstlist,mlist,3,40,i);
                            }
                        });
                    }
                }
            }
        }else if (param_sort_value.equals("17")) {


            //商品推荐（上边加 下边减 两边也加）一行四个
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Value 17 is value 9 with four items per row and its own viewType 17.
                SetDataSecond(smallJson, smallhashMaps, mlist,17);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left_right")){
                    if ( Allview.get(z).getParent() == null){
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 4,40,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewTowThreeFour(view,firstlist,mlist,4,40,i);
                            }
                        });
                    }
                }
            }
        }else if (param_sort_value.equals("18")) {
            //幻灯片板块（广告板块）
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                List<HashMap> smallhashMaps = new ArrayList<>();
                smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // Value 18 renders like values 23 and 24, tagged with viewType 18.
                SetDataSecond(smallJson, smallhashMaps, mlist,18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int z=0;z<Allviewid.size();z++){
                if (Allviewid.get(z).equals("szsy_recyclervie_left")){
                    if ( Allview.get(z).getParent() == null){
                       AddViewGuanggao(Allview.get(z), firstlist, mlist,i);
                    }else{
                        asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left,null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                            @Override
                            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                                AddViewGuanggao(view,firstlist,mlist,i);
                            }
                        });
                    }
                }
            }
        }

    }
    //第二层数据
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps,List<MallFirstData> list, int viewType) {

        // Builds one MallFirstData per child. Flat fields come from contenthashMaps.get(i), and
        // func_value and func_value_name come from data.getJSONObject(i), so both inputs must come
        // from the same array in the same order. Missing or null string fields become "", except
        // menu_icon_url and menu_back_url, which are left unassigned when their keys are absent.
        // Each child is appended to list even when reading its arrays fails.
        for (int i=0;i<contenthashMaps.size();i++){

            MallFirstData bigItem = new MallFirstData();
            // viewType is the tag MoBanAdapter receives for this child; the banner paths pass -1.
            bigItem.viewType = viewType;
            // img holds the child's position in its list, not an image; for example, the third
            // child gets img 2.
            bigItem.img=i;
            if (contenthashMaps.get(i).get("id")!=null){
                // toString() turns a numeric JSON id into text, so an id of 15 and an id of "15"
                // both end up as "15".
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            }else {
                bigItem.id ="";
            }
            if (contenthashMaps.get(i).get("name")!=null){
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            }else{
                bigItem.name ="";
            }

            if (contenthashMaps.get(i).get("menu_icon_url_open")!=null){
                // The key read is menu_icon_url_open, stored under menu_icon_url; when the key is
                // absent the field keeps whatever MallFirstData starts with.
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open")!=null){
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label")!=null){
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            }else {
                bigItem.menu_icon_label = "";
            }
            if (contenthashMaps.get(i).get("menu_back_label")!=null){
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            }else{
                bigItem.menu_back_label ="";
            }

            // menu_active_url_open defaults to "" when absent; the banner slots load this value
            // into their overlay image.
            if (contenthashMaps.get(i).get("menu_active_url_open")!=null){
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            }else{
                bigItem.menu_active_url_open ="";
            }


            // func_no selects the branch in ItemOnClick. The default "" matches none of the
            // branches, so tapping such an item only pauses the banners.
            if (contenthashMaps.get(i).get("func_no")!=null){
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            }else {
                bigItem.func_no = "";
            }

            if (contenthashMaps.get(i).get("func_key")!=null){
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            }else{
                bigItem.func_key ="";
            }

            if (contenthashMaps.get(i).get("erp_spid")!=null){
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            }else{
                bigItem.erp_spid ="";
            }

            // name_1 through name_11 are copied the same way, each defaulting to "" when the key
            // is absent or null.
            if (contenthashMaps.get(i).get("name_1")!=null){
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            }else{
                bigItem.name_1 ="";
            }

            if (contenthashMaps.get(i).get("name_2")!=null){
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            }else{
                bigItem.name_2 ="";
            }

            if (contenthashMaps.get(i).get("name_3")!=null){
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            }else{
                bigItem.name_3 ="";
            }

            if (contenthashMaps.get(i).get("name_4")!=null){
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            }else{
                bigItem.name_4 ="";
            }

            if (contenthashMaps.get(i).get("name_5")!=null){
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            }else{
                bigItem.name_5 ="";
            }

            if (contenthashMaps.get(i).get("name_6")!=null){
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            }else{
                bigItem.name_6 ="";
            }

            if (contenthashMaps.get(i).get("name_7")!=null){
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            }else{
                bigItem.name_7 ="";
            }
            if (contenthashMaps.get(i).get("name_8")!=null){
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            }else{
                bigItem.name_8 ="";
            }

            if (contenthashMaps.get(i).get("name_9")!=null){
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            }else{
                bigItem.name_9 ="";
            }

            if (contenthashMaps.get(i).get("name_10")!=null){
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            }else{
                bigItem.name_10 ="";
            }

            if (contenthashMaps.get(i).get("name_11")!=null){
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            }else{
                bigItem.name_11 ="";
            }

            // next_param_sort_value is copied as text, with "" when absent.
            if (contenthashMaps.get(i).get("next_param_sort_value")!=null){
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            }else{
                bigItem.next_param_sort_value ="";
            }


            try {
                // isNull is true for a missing key and for a JSON null, so in either case
                // func_value stays as MallFirstData created it.
                if (!data.getJSONObject(i).isNull("func_value")) {

                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    // getString converts numbers to text, so [101, "x"] is stored as "101" and
                    // "x".
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
                // func_value_name is read the same way. A JSONException from either array is
                // printed, and the item keeps whatever values were added before the failure.
                if (!data.getJSONObject(i).isNull("func_value_name")) {

            JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
            for (int y = 0; y < smallJson2.length(); y++) {
                bigItem.func_value_name.add(smallJson2.getString(y));
            }
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }

            // The add sits after the try, so a malformed nested array never drops the child
            // itself.
            list.add(bigItem);


        }
    }
    //第一层数据
    private void SetFisrt(JSONArray data,int i, HashMap contenthashMaps, List<MallFirstData> list) {

        // Builds the block header from the top-level map and defaults every string field it reads
        // to "" when absent, so the equals("") checks in AddViewFirst and SetViewBack can run on
        // them. refresh_time, which AddViewbanner reads, is not set here.
        MallFirstData bigItem = new MallFirstData();


        if (contenthashMaps.get("id")!=null){
            bigItem.id = contenthashMaps.get("id").toString();
        }else{
            bigItem.id ="";
        }
        if (contenthashMaps.get("space_colour")!=null){
            // space_colour holds a drawable name that SetLocalImg looks up for the divider line
            // above the block.
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        }else{
            bigItem.space_colour ="";
        }
        if (contenthashMaps.get("param_sort_value")!=null){
            // Kept on the header so SetViewBack can choose its placeholder by block type.
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        }else{
            bigItem.param_sort_value ="";
        }
        if (contenthashMaps.get("menu_icon_label")!=null){
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        }else{
            bigItem.menu_icon_label ="";
        }
        if (contenthashMaps.get("menu_back_label")!=null){
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        }else{
            bigItem.menu_back_label ="";
        }
        if (contenthashMaps.get("menu_icon_url_open")!=null){
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        }else{
            bigItem.menu_icon_url ="";
        }
        if (contenthashMaps.get("func_type")!=null){
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        }else{
            bigItem.func_type ="";
        }
        if (contenthashMaps.get("menu_back_url_open")!=null){
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        }else{
            bigItem.menu_back_url ="";
        }

        // space_length is parsed as an int in AddViewFirst; it is the divider height in pixels and
        // is subtracted from the measured block height to size the background.
        if (contenthashMaps.get("space_length")!=null){
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        }else{
            bigItem.space_length ="";
        }
        if (contenthashMaps.get("func_no")!=null){
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        }else {
            bigItem.func_no = "";
        }

        if (contenthashMaps.get("func_key")!=null){
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        }else{
            bigItem.func_key ="";
        }
        if (contenthashMaps.get("name")!=null){
            bigItem.name = contenthashMaps.get("name").toString();
        }else{
            bigItem.name ="";
        }
        // An empty title hides the divider inside the title bar; title, menu_icon_url and
        // menu_icon_label all empty together hide the whole bar.
        if (contenthashMaps.get("title")!=null){
            bigItem.title = contenthashMaps.get("title").toString();
        }else{
            bigItem.title ="";
        }
        // A non-empty str_more shows the right-hand area of the title bar with this text.
        if (contenthashMaps.get("str_more")!=null){
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        }else{
            bigItem.str_more ="";
        }

        try {
            // The header's func_value is what a tap on the title bar passes to ItemOnClick.
            if (!data.getJSONObject(i).isNull("func_value")) {
            JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
            for (int y = 0; y < smallJson.length(); y++) {
                bigItem.func_value.add(smallJson.getString(y));
            }
        }
            if (!data.getJSONObject(i).isNull("func_value_name")) {

            JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
            for (int y = 0; y < smallJson2.length(); y++) {

                bigItem.func_value_name.add(smallJson2.getString(y));
            }
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exactly one header per call; every renderer reads it as firstlist.get(0).
        list.add(bigItem);


    }

    //设置板块背景图
    private void SetViewBack(final List<MallFirstData> firstlist,View view,int hight) {


        //背景图,获取屏幕的宽度
        ImageView imgback = ((RelativeLayout) view.findViewById(R.id.imgback)).findViewById(R.id.img);
        //解析要修改的LayoutParams
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        // The background spans the full screen width at the given height with 20 px side margins.
        // Example: on a 1080 px screen with a measured block height of 600 and space_length 10,
        // AddViewFirst passes 590, so the image is laid out 1080 x 590.
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        // An empty menu_back_url means menu_back_label names a local drawable; otherwise the URL
        // is fetched and decoded at the screen width by the given height.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback,firstlist.get(0).menu_back_label);
        }else{
            // Only a block whose param_sort_value is 15 uses the other placeholder drawable; every
            // other block shows the transparent one while loading and on error.
            if(firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012,getWindowsWidth(),hight,firstlist.get(0).menu_back_url,imgback);
            }else{
                SetNetwork(R.drawable.alltransparent,getWindowsWidth(),hight,firstlist.get(0).menu_back_url,imgback);
            }
        }
    }
    //添加板块顶部的间隔线、标题栏和背景
    private void AddViewFirst(final List<MallFirstData> firstlist,View view,boolean istopHeight2) {

        // Builds the shared top of every block: divider, then title bar, then background. The
        // background comes last because its height is measured from the block after the divider
        // and bar are set. space_length must be a decimal integer string; parseInt throws
        // NumberFormatException for anything else, including "".
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        // Zero or a negative length leaves the divider line at the size its layout gives it.
        if(space_length>0) {
            RelativeLayout scline = view.findViewById(R.id.scline);
            ImageView linetop = scline.findViewById(R.id.img);
            //解析要修改的LayoutParams
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            // The line height is space_length in pixels, so "12" gives a 12 px line, painted with
            // the drawable named by space_colour.
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = view.findViewById(R.id.sc_top);

        RelativeLayout  rl = sc_top.findViewById(R.id.rl);
        // With no title, no icon URL and no icon label the bar is GONE, so it takes no space and
        // the block measured below comes out shorter.
        if (firstlist.get(0).title.equals("")&&firstlist.get(0).menu_icon_url.equals("")&&firstlist.get(0).menu_icon_label.equals("")){

            rl.setVisibility(View.GONE);

        }else {
            TextView tv1 = sc_top.findViewById(R.id.tv1);
            TextView tv2 = sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = sc_top.findViewById(R.id.ll_three);
            LinearLayout line = sc_top.findViewById(R.id.line);


            //解析要修改的LayoutParams
            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // Bar and icon are the screen width by width/7; on a 1080 px screen that is 154 px
            // high, since integer division drops the fraction of 154.28.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);

            if (firstlist.get(0).title.equals("")) {
                // line is the divider inside the bar and is shown only when there is a title.
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            //解析要修改的LayoutParams
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = getWindowsWidth() / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            rl.setLayoutParams(indicateParamsone);

            tv1.setText(firstlist.get(0).title);

            if (!firstlist.get(0).str_more.equals("")) {

                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);

            } else {
                ll_three.setVisibility(View.GONE);
            }


            // An empty icon URL means menu_icon_label names a local drawable. A URL is decoded at
            // width/7*4 by width/7, which is 616 x 154 on a 1080 px screen.
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon,firstlist.get(0).menu_icon_label);
            }else{
                SetNetwork(R.drawable.alltransparent,getWindowsWidth() /7*4, getWindowsWidth() / 7,firstlist.get(0).menu_icon_url,imgicon);

            }

            // A tap on the bar routes the header's own func fields, name and id.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0).func_no,firstlist.get(0).func_key,firstlist.get(0).func_value,firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }


            // MeasureSpec keeps the size in the low 30 bits, so (1 << 30) - 1 = 1073741823 is the
            // largest size it can carry; with AT_MOST the block measures to its natural size. That
            // height minus space_length becomes the background height, so the background covers
            // the bar and the content but not the divider.
            RelativeLayout allrl = view.findViewById(R.id.allrl);
            //计算出控件的高与宽
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            allrl.measure(widthMeasureSpec, heightMeasureSpec);
            SetViewBack(firstlist,view,allrl.getMeasuredHeight()-space_length);

        }






    //轮播板块，type 0-6 对应不同的轮播布局
    private void AddViewbanner(View banner, final List<BannerBean1> mListForB, final int type, final List<MallFirstData> firstlist,final List<MallFirstData> mlist,final JSONArray list, final int poition) {

        // Draws one banner block: registers the banner, sizes it by type, adds the header, then
        // configures paging and starts it. type selects both the page size here and the page
        // filler in the callback: 2 is a full-width square image, 0 and 1 are wide images, 3 and 5
        // are three-slot pages, and 4 and 6 are four-slot pages. list is the block's child array,
        // which types 3 to 6 read again for each page, and poition is the block index handed to
        // AddView.
        ScreenAdapterTools.getInstance().loadView(banner);

        BannerView2 bannerview = banner.findViewById(R.id.bannerview);
        RelativeLayout layout = banner.findViewById(R.id.allrl);

        // The banner is registered with its auto-play flag: more than one page lets
        // bannercontinueAutoPlay resume it later, while a single-page banner is never resumed.
        if(mListForB.size()>1) {
            AddBanner(true,bannerview);
        }else{
            AddBanner(false,bannerview);
        }

    //解析要修改的LayoutParams
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams)bannerview.getLayoutParams();
        // Type 2 is MATCH_PARENT wide and screen-width tall, for example 1080 x 1080.
        if (type == 2) {
            indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            indicateParams.height = getWindowsWidth();
            indicateParams.setMargins(0, 0, 0, 0);
        }else if (type==0||type==1){
                indicateParams.width = getWindowsWidth()-40;
                indicateParams.height = (getWindowsWidth()- 40) *3/7;
                indicateParams.setMargins(0, 0, 0, 0);
        }else if (type==3||type==5){
            indicateParams.width = getWindowsWidth();
            indicateParams.height = ( getWindowsWidth()-80)/3*72/55;
            indicateParams.setMargins(0, 0, 0,0);
        }else if(type==4||type==6){
                indicateParams.width = getWindowsWidth();
                indicateParams.height = (getWindowsWidth()-100)/4*56/39;
                indicateParams.setMargins(0, 0, 0, 0);
        }
    //将修改的LayoutParams设置回轮播控件
        bannerview.setLayoutParams(indicateParams);


        // AddViewFirst measures the whole block, so it runs after the banner's size has been set.
        AddViewFirst(firstlist,banner,true);

        AddView(banner,poition);

        // Fills each page view with its BannerBean1. Taps look items up by getPoition(), the index
        // stored when the beans were built, and not by the callback's own position argument.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
            @Override
            public void onCallBack(View view, final BannerBean1 bannerBean1, int poition) {
                if (type == 2) {
                    ImageView simpleDraweeView = view.findViewById(R.id.img);
                    // Decoded square at the full screen width, matching the type 2 page size set
                    // above.
                    SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(),bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner = view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getPoition() indexes mlist, which SetDataSecond built from the same
                            // list as the beans, so each page opens its own child's action.
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }else if (type==0||type==1){
                    ImageView simpleDraweeView = view.findViewById(R.id.img);
                    // The decode size matches the type 0/1 page: (width-40) by (width-40)*3/7, for
                    // example 1040 x 445.
                    SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);

                    RelativeLayout banner = view.findViewById(R.id.banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                } else if (type == 3||type == 5) {
                    // Three-slot page. Each slot is searched inside its own container, so the same
                    // ids (ll_one, img1, tv1) resolve once per slot.
                    LinearLayout sc_bannerview2_spone = view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow = view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree = view.findViewById(R.id.sc_bannerview2_spthree);
                    RelativeLayout ll_one = sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow =  sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three =  sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    FrameLayout ll_img1 = sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2 = sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3 = sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    ImageView img1 = sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2 = sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3 = sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img1_1 = sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1 = sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1 = sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView imgback1 = sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2 = sc_bannerview2_sptow.findViewById(R.id.imgback1);
                    ImageView imgback3 = sc_bannerview2_spthree.findViewById(R.id.imgback1);
                    TextView tv1 = sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2 = sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3 = sc_bannerview2_spthree.findViewById(R.id.tv1);

                    //解析要修改的LayoutParams
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams)ll_one.getLayoutParams();
                    // A slot is a third of (width-80): 333 px on a 1080 px screen, and 333*72/55 =
                    // 435 high, the same height given to the whole banner.
                    indicateParamsone.width = (getWindowsWidth()-80)/3;
                    indicateParamsone.height =( getWindowsWidth()-80)/3*72/55;
                    indicateParamsone.setMargins(0, 0, 0,0);
                    ll_one.setLayoutParams(indicateParamsone);

                    //解析要修改的LayoutParams
                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams)imgback1.getLayoutParams();
                    indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                    indicateParamsimgback1.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback1.setMargins(0, 0,0,0);
                    imgback1.setLayoutParams(indicateParamsimgback1);

                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams)ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (getWindowsWidth()-80)/3;
                    // The image frame is square, as wide as the slot.
                    indicateParamsrl1.height = (getWindowsWidth()-80)/3;
                    indicateParamsrl1.setMargins(0, 0,0,0);
                    ll_img1.setLayoutParams(indicateParamsrl1);

                    // Type 3 shrinks the icon to 4/5 of the slot, 333*4/5 = 266 px; type 5 makes
                    // it the full 333 px.
                    if (type==3) {
                    FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams)img1.getLayoutParams();
                        indicateParamsing1.width = (getWindowsWidth() - 80) / 3*4/5;
                        indicateParamsing1.height = (getWindowsWidth() - 80) / 3*4/5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }else if(type==5){

                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams)img1.getLayoutParams();
                        indicateParamsing1.width = (getWindowsWidth() - 80) / 3;
                        indicateParamsing1.height = (getWindowsWidth() - 80) / 3;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);

                    }

                    // img1_1 covers the square frame at full slot size and receives
                    // menu_active_url_open.
                    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams)img1_1.getLayoutParams();
                    indicateParamsing1_1.width = (getWindowsWidth()-80)/3;
                    indicateParamsing1_1.height = (getWindowsWidth()-80)/3;
                    indicateParamsing1_1.setMargins(0, 0,0,0);
                    img1_1.setLayoutParams(indicateParamsing1_1);


                    //解析要修改的LayoutParams
                    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams)ll_tow.getLayoutParams();
                    indicateParamstow.width = (getWindowsWidth()-80)/3;
                    indicateParamstow.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParamstow.setMargins(0, 0, 0,0);
                    ll_tow.setLayoutParams(indicateParamstow);

                    //解析要修改的LayoutParams
                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams)imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                    indicateParamsimgback2.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback2.setMargins(0, 0,0,0);
                    imgback2.setLayoutParams(indicateParamsimgback2);

                    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams)ll_img2.getLayoutParams();
                    indicateParamsrl2.width = (getWindowsWidth()-80)/3;
                    indicateParamsrl2.height = (getWindowsWidth()-80)/3;
                    indicateParamsrl2.setMargins(0, 0,0,0);
                    ll_img2.setLayoutParams(indicateParamsrl2);

                    if (type==3) {
                    FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams)img2.getLayoutParams();
                        indicateParamsing2.width = (getWindowsWidth() - 80) / 3*4/5;
                        indicateParamsing2.height = (getWindowsWidth() - 80) / 3*4/5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }else if(type==5){

                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams)img2.getLayoutParams();
                        indicateParamsing2.width = (getWindowsWidth() - 80) / 3;
                        indicateParamsing2.height = (getWindowsWidth() - 80) / 3;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }

                    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams)img2_1.getLayoutParams();
                    indicateParamsing2_1.width = (getWindowsWidth()-80)/3;
                    indicateParamsing2_1.height = (getWindowsWidth()-80)/3;
                    indicateParamsing2_1.setMargins(0, 0,0,0);
                    img2_1.setLayoutParams(indicateParamsing2_1);


                    //解析要修改的LayoutParams
                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams)ll_three.getLayoutParams();
                    indicateParamsthree.width = (getWindowsWidth()-80)/3;
                    indicateParamsthree.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParamsthree.setMargins(0, 0,0,0);
                    ll_three.setLayoutParams(indicateParamsthree);

                    //解析要修改的LayoutParams
                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams)imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                    indicateParamsimgback3.height = (getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback3.setMargins(0, 0,0,0);
                    imgback3.setLayoutParams(indicateParamsimgback3);

                    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams)ll_img3.getLayoutParams();
                    indicateParamsrl3.width = (getWindowsWidth()-80)/3;
                    indicateParamsrl3.height = (getWindowsWidth()-80)/3;
                    indicateParamsrl3.setMargins(0, 0,0,0);
                    ll_img3.setLayoutParams(indicateParamsrl3);

                    if (type==3) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams)img3.getLayoutParams();
                        indicateParamsing3.width = (getWindowsWidth() - 80) / 3*4/5;
                        indicateParamsing3.height = (getWindowsWidth() - 80) / 3*4/5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }else if(type==5){

                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams)img3.getLayoutParams();
                        indicateParamsing3.width = (getWindowsWidth() - 80) / 3;
                        indicateParamsing3.height = (getWindowsWidth() - 80) / 3;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);

                    }

                    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams)img3_1.getLayoutParams();
                    indicateParamsing3_1.width = (getWindowsWidth()-80)/3;
                    indicateParamsing3_1.height = (getWindowsWidth()-80)/3;
                    indicateParamsing3_1.setMargins(0, 0,0,0);
                    img3_1.setLayoutParams(indicateParamsing3_1);


                    List<HashMap> smallhashMaps =new ArrayList<>();
                    final List<MallFirstData> mlistsp =new ArrayList<>();
                    //获取三个商品
                    try {

                        // Page content is read from list_1 of the page's element in the block
                        // array. A page element without list_1 throws JSONException, which is
                        // printed; the slots then keep their sizes but get no text, images or
                        // listeners from this page.
                        smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);

                        // viewType -1 again; only the fields are read, and no adapter is involved.
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);



                        // Slots are filled by item count 1, 2 or 3. The first test reads mlistsp
                        // and the later ones smallhashMaps; both come from the same list_1, so
                        // their sizes agree. Any other count, including 0 or more than 3, fills no
                        // slot.
                        if(mlistsp.size()==1){

                        ll_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                            }
                        });
                        tv1.setText(mlistsp.get(0).name);

                        // An empty icon URL means menu_icon_label names a local drawable;
                        // otherwise the URL is decoded at the icon size chosen above for this
                        // type.
                        if (mlistsp.get(0).menu_icon_url.equals("")){
                            SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                        }else{
                            if (type==3) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }else if(type==5) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                        }


                        if (mlistsp.get(0).menu_back_url.equals("")) {
                            SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                        }else{
                            // The background is decoded at the full slot size, 333 x 435 on a 1080
                            // px screen.
                            SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                        }
                            // In every filled slot the overlay loads menu_active_url_open, which
                            // SetDataSecond sets to "" when the item has none.
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                        // INVISIBLE rather than GONE keeps the empty slots' width, so the filled
                        // slot stays where it is; clearing the listener leaves no earlier handler
                        // on the hidden slots.
                        ll_tow.setVisibility(View.INVISIBLE);
                        ll_tow.setOnClickListener(null);
                        ll_three.setVisibility(View.INVISIBLE);
                        ll_three.setOnClickListener(null);
                    }else if(smallhashMaps.size()==2){

                        ll_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                            }
                        });
                        tv1.setText(mlistsp.get(0).name);

                        if (mlistsp.get(0).menu_icon_url.equals("")){
                            SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                        }else{
                            if (type==3) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }else if(type==5) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                        }


                            if (mlistsp.get(0).menu_back_url.equals("")) {
                            SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                        }else{
                            SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                        }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                        // Visibility is set explicitly in every count case, so the result does not
                        // depend on what this view showed before.
                        ll_tow.setVisibility(View.VISIBLE);
                        ll_tow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);
                            }
                        });
                        tv2.setText(mlistsp.get(1).name);

                        if (mlistsp.get(1).menu_icon_url.equals("")){
                            SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                        }else{
                            if (type==3) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }else if(type==5) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                        }


                            if(mlistsp.get(1).menu_back_url.equals("")) {
                            SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                        }else{
                            SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_back_url.toString(),imgback2);
                        }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_active_url_open.toString(),img2_1);


                        ll_three.setVisibility(View.INVISIBLE);
                        ll_three.setOnClickListener(null);

                    }else if((smallhashMaps.size()==3)){

                        // Three items fill every slot; ll_one's visibility is never changed in
                        // this callback.
                        ll_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
                            }
                        });
                        tv1.setText(mlistsp.get(0).name);

                        if (mlistsp.get(0).menu_icon_url.equals("")){
                            SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                        }else{
                            if (type==3) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }else if(type==5) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                        }


                            if(mlistsp.get(0).menu_back_url.equals("")) {
                            SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                        }else{
                            SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_back_url.toString(),imgback1);
                        }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(0).menu_active_url_open.toString(),img1_1);


                        ll_tow.setVisibility(View.VISIBLE);
                        ll_tow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                            }
                        });
                        tv2.setText(mlistsp.get(1).name);

                        if (mlistsp.get(1).menu_icon_url.equals("")){
                            SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                        }else{
                            if (type==3) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }else if(type==5) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                        }



                            if(mlistsp.get(1).menu_back_url.equals("")) {
                            SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                        }else{
                            SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_back_url.toString(),imgback2);
                        }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(1).menu_active_url_open.toString(),img2_1);

                        ll_three.setVisibility(View.VISIBLE);
                        ll_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ItemOnClick(mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
                            }
                        });
                        tv3.setText(mlistsp.get(2).name);

                        if (mlistsp.get(2).menu_icon_url.equals("")){
                            SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                        }else{
                            if (type==3) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3 * 4 / 5, (getWindowsWidth() - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }else if(type==5) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 80) / 3, (getWindowsWidth() - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }
                        }



                            if(mlistsp.get(2).menu_back_url.equals("")) {
                            SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                        }else{
                            SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(2).menu_back_url.toString(),imgback3);
                        }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55,mlistsp.get(2).menu_active_url_open.toString(),img3_1);

                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if (type == 4||type == 6){
                    // Four-slot page for types 4 and 6, built the same way as the three-slot page
                    // with a fourth container.
                    LinearLayout sc_bannerview2_spone = view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow = view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree = view.findViewById(R.id.sc_bannerview2_spthree);
                    LinearLayout sc_bannerview2_spfour = view.findViewById(R.id.sc_bannerview2_spfour);
                    RelativeLayout ll_one = sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow =  sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three =  sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    RelativeLayout ll_four =  sc_bannerview2_spfour.findViewById(R.id.ll_one);
                    ImageView imgback1 = sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2 = sc_bannerview2_sptow.findViewById(R.id.imgback1);
                    ImageView imgback3 = sc_bannerview2_spthree.findViewById(R.id.imgback1);
                    ImageView imgback4 = sc_bannerview2_spfour.findViewById(R.id.imgback1);
                    FrameLayout ll_img1 = sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2 = sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3 = sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    FrameLayout ll_img4 = sc_bannerview2_spfour.findViewById(R.id.ll_img1);
                    ImageView img1 = sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2 = sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3 = sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img4 = sc_bannerview2_spfour.findViewById(R.id.img1);
                    ImageView img1_1 = sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1 = sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1 = sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView img4_1 = sc_bannerview2_spfour.findViewById(R.id.img1_1);
                    TextView tv1 = sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2 = sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3 = sc_bannerview2_spthree.findViewById(R.id.tv1);
                    TextView tv4 = sc_bannerview2_spfour.findViewById(R.id.tv1);

                    //解析要修改的LayoutParams
                    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams)ll_one.getLayoutParams();
                    // A slot is a quarter of (width-100): 245 px on a 1080 px screen, and
                    // 245*56/39 = 351 high.
                    indicateParamsone.width = (getWindowsWidth()-100)/4;
                    indicateParamsone.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParamsone.setMargins(0, 0, 0,0);
                    ll_one.setLayoutParams(indicateParamsone);

                    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams)imgback1.getLayoutParams();
                    // The background's layout size uses thirds of (width-80): 333 x 478 on a 1080
                    // px screen.
                    indicateParamsimgback1.width = (getWindowsWidth()-80)/3;
                    indicateParamsimgback1.height = (getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback1.setMargins(0, 0,0,0);
                    imgback1.setLayoutParams(indicateParamsimgback1);

                    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams)ll_img1.getLayoutParams();
                    indicateParamsrl1.width = (getWindowsWidth()-100)/4;
                    indicateParamsrl1.height = (getWindowsWidth()-100)/4;
                    indicateParamsrl1.setMargins(0, 0,0,0);
                    ll_img1.setLayoutParams(indicateParamsrl1);

                    // The type 4 icon is 245*4/5 = 196 px; the type 6 icon is the full 245 px.
                    if (type==4) {
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams)img1.getLayoutParams();
                        indicateParamsing1.width = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing1.height = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams)img1.getLayoutParams();
                        indicateParamsing1.width = (getWindowsWidth() - 100) / 4;
                        indicateParamsing1.height = (getWindowsWidth() - 100) / 4;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }

                    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams)img1_1.getLayoutParams();
                    indicateParamsing1_1.width = (getWindowsWidth()-100)/4;
                    indicateParamsing1_1.height = (getWindowsWidth()-100)/4;
                    indicateParamsing1_1.setMargins(0, 0,0,0);
                    img1_1.setLayoutParams(indicateParamsing1_1);


                    //解析要修改的LayoutParams
                    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams)ll_tow.getLayoutParams();
                    indicateParamstow.width = (getWindowsWidth()-100)/4;
                    indicateParamstow.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParamstow.setMargins(0, 0, 0,0);
                    ll_tow.setLayoutParams(indicateParamstow);

                    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams)imgback2.getLayoutParams();
                    indicateParamsimgback2.width = (getWindowsWidth()-80)/3;
                    indicateParamsimgback2.height = (getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback2.setMargins(0, 0,0,0);
                    imgback2.setLayoutParams(indicateParamsimgback2);

                    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams)ll_img2.getLayoutParams();
                    indicateParamsrl2.width = (getWindowsWidth()-100)/4;
                    indicateParamsrl2.height = (getWindowsWidth()-100)/4;
                    indicateParamsrl2.setMargins(0, 0,0,0);
                    ll_img2.setLayoutParams(indicateParamsrl2);

                    if (type==4) {
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams)img2.getLayoutParams();
                        indicateParamsing2.width = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing2.height = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams)img2.getLayoutParams();
                        indicateParamsing2.width = (getWindowsWidth() - 100) / 4;
                        indicateParamsing2.height = (getWindowsWidth() - 100) / 4;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }

                    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams)img2_1.getLayoutParams();
                    indicateParamsing2_1.width = (getWindowsWidth()-100)/4;
                    indicateParamsing2_1.height = (getWindowsWidth()-100)/4;
                    indicateParamsing2_1.setMargins(0, 0,0,0);
                    img2_1.setLayoutParams(indicateParamsing1_1);


                    //解析要修改的LayoutParams
                    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams)ll_three.getLayoutParams();
                    indicateParamsthree.width = (getWindowsWidth()-100)/4;
                    indicateParamsthree.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParamsthree.setMargins(0, 0,0,0);
                    ll_three.setLayoutParams(indicateParamsthree);

                    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams)imgback3.getLayoutParams();
                    indicateParamsimgback3.width = (getWindowsWidth()-80)/3;
                    indicateParamsimgback3.height = (getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback3.setMargins(0, 0,0,0);
                    imgback3.setLayoutParams(indicateParamsimgback3);

                    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams)ll_img3.getLayoutParams();
                    indicateParamsrl3.width = (getWindowsWidth()-100)/4;
                    indicateParamsrl3.height = (getWindowsWidth()-100)/4;
                    indicateParamsrl3.setMargins(0, 0,0,0);
                    ll_img3.setLayoutParams(indicateParamsrl3);

                    if (type==4) {
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams)img3.getLayoutParams();
                        indicateParamsing3.width = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing3.height = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams)img3.getLayoutParams();
                        indicateParamsing3.width = (getWindowsWidth() - 100) / 4;
                        indicateParamsing3.height = (getWindowsWidth() - 100) / 4;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }

                    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams)img3_1.getLayoutParams();
                    indicateParamsing3_1.width = (getWindowsWidth()-100)/4;
                    indicateParamsing3_1.height = (getWindowsWidth()-100)/4;
                    indicateParamsing3_1.setMargins(0, 0,0,0);
                    img3_1.setLayoutParams(indicateParamsing3_1);


                    //解析要修改的LayoutParams
                    LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams)ll_four.getLayoutParams();
                    indicateParamsfour.width = (getWindowsWidth()-100)/4;
                    indicateParamsfour.height = (getWindowsWidth()-100)/4*56/39;
                    indicateParamsfour.setMargins(0, 0,0,0);
                    ll_four.setLayoutParams(indicateParamsfour);

                    RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams)imgback4.getLayoutParams();
                    indicateParamsimgback4.width = (getWindowsWidth()-80)/3;
                    indicateParamsimgback4.height = (getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback4.setMargins(0, 0,0,0);
                    imgback4.setLayoutParams(indicateParamsimgback4);

                    RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams)ll_img4.getLayoutParams();
                    indicateParamsrl4.width = (getWindowsWidth()-100)/4;
                    indicateParamsrl4.height = (getWindowsWidth()-100)/4;
                    indicateParamsrl4.setMargins(0, 0,0,0);
                    ll_img4.setLayoutParams(indicateParamsrl4);

                    if (type==4) {
                        FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams)img4.getLayoutParams();
                        indicateParamsing4.width = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing4.height = (getWindowsWidth() - 100) / 4*4/5;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams)img4.getLayoutParams();
                        indicateParamsing4.width = (getWindowsWidth() - 100) / 4;
                        indicateParamsing4.height = (getWindowsWidth() - 100) / 4;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }

                    FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams)img4_1.getLayoutParams();
                    indicateParamsing4_1.width = (getWindowsWidth()-100)/4;
                    indicateParamsing4_1.height = (getWindowsWidth()-100)/4;
                    indicateParamsing4_1.setMargins(0, 0,0,0);
                    img4_1.setLayoutParams(indicateParamsing4_1);


                    List<HashMap> smallhashMaps =new ArrayList<>();
                    final List<MallFirstData> mlistsp =new ArrayList<>();
                    //获取四个商品
                    try {

                        // Same list_1 lookup as on the three-slot page, by the bean's stored page
                        // index.
                        smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(), HashMap.class);

                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);

                        // Counts 1 to 4 are handled; any other count fills no slot.
                        if(mlistsp.size()==1){

                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);

                            if (mlistsp.get(0).menu_icon_url.equals("")){
                                SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }

                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                            }else{
                                // The background here is decoded at the four-slot size, 245 x 351
                                // on a 1080 px screen.
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);

                            ll_tow.setVisibility(View.INVISIBLE);
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==2){

                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);

                            if (mlistsp.get(0).menu_icon_url.equals("")){
                                SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }

                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);

                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);

                            if (mlistsp.get(1).menu_icon_url.equals("")){
                                SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }

                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                            ll_tow.setVisibility(View.VISIBLE);

                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==3){

                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);

                            if (mlistsp.get(0).menu_icon_url.equals("")){
                                SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }

                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);

                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);

                            if (mlistsp.get(1).menu_icon_url.equals("")){
                                SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }

                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                            ll_tow.setVisibility(View.VISIBLE);

                            ll_three.setVisibility(View.VISIBLE);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);

                            if (mlistsp.get(2).menu_icon_url.equals("")){
                                SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }

                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_back_url.toString(),imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_active_url_open.toString(),img3_1);

                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==4){

                            // Four items: every slot is filled and shown.
                            ll_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0).func_no, mlistsp.get(0).func_key, mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);

                            if (mlistsp.get(0).menu_icon_url.equals("")){
                                SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }

                            if (mlistsp.get(0).menu_back_url.equals("")) {
                                SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_back_url.toString(),imgback1);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(0).menu_active_url_open.toString(),img1_1);

                            ll_tow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1).func_no, mlistsp.get(1).func_key, mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);

                            if (mlistsp.get(1).menu_icon_url.equals("")){
                                SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }

                            if (mlistsp.get(1).menu_back_url.equals("")) {
                                SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_back_url.toString(),imgback2);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(1).menu_active_url_open.toString(),img2_1);
                            ll_tow.setVisibility(View.VISIBLE);

                            ll_three.setVisibility(View.VISIBLE);
                            ll_three.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2).func_no, mlistsp.get(2).func_key, mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);

                            if (mlistsp.get(2).menu_icon_url.equals("")){
                                SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }

                            if (mlistsp.get(2).menu_back_url.equals("")) {
                                SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_back_url.toString(),imgback3);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(2).menu_active_url_open.toString(),img3_1);

                            ll_four.setVisibility(View.VISIBLE);
                            ll_four.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(3).func_no, mlistsp.get(3).func_key, mlistsp.get(3).func_value, mlistsp.get(3).func_value_name,mlistsp.get(3).name,mlistsp.get(3).id);
                                }
                            });
                            tv4.setText(mlistsp.get(3).name);

                            if (mlistsp.get(3).menu_icon_url.equals("")){
                                SetLocalImg(img4,mlistsp.get(3).menu_icon_label);
                            }else if (type==4) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4 * 4 / 5, (getWindowsWidth() - 100) / 4 * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
                            }else if(type==6) {
                                SetNetwork(R.drawable.scimg3, (getWindowsWidth() - 100) / 4, (getWindowsWidth() - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
                            }

                            if (mlistsp.get(3).menu_back_url.equals("")) {
                                SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
                            }else{
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(3).menu_back_url.toString(),imgback4);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39,mlistsp.get(3).menu_active_url_open.toString(),img4_1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Page layout by type: three-slot pages use recyclerviewviewpage and four-slot pages use
        // recyclerviewviewpage2; types 0, 1 and 2 set none here.
        if (type==3||type==5){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
        }else if (type==4||type==6){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
        }
        bannerview.setIndicatorGravity(6);
        // refresh_time comes from the header, which SetFisrt does not fill. "0" or "" gives 5 s;
        // any other value counts as seconds, so "3" gives 3000 ms, and a non-numeric value makes
        // parseInt throw.
        if (firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")) {
            bannerview.setDelayTime(5 * 1000);
        } else {
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time) * 1000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Only types 0 and 2 get a 40 x 40 indicator; every other type passes 0 x 0.
        if (type==1||type==3||type==4||type==5||type==6){
            bannerview.setIndicatorWH(0,0);

        }else{
            bannerview.setIndicatorWH(40,40);
        }
        // A single page does not auto-play; this matches the flag passed to AddBanner above.
        if(mListForB.size()>1) {
            bannerview.setIsAutoPlay(true);
        }else{
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150);

        // setListData and start() come only after every option above has been set.
        bannerview.setListData(mListForB,"");
        bannerview.start();

    }



    /**
     * 网格布局，列数由num决定
     * */

    private void AddViewFiveAndFour(View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist,int num,int poition) {

        // Fills a grid of num columns from mlist, then adds the header and hands the view on with
        // its block index. MoBanAdapter gets the screen width, num and a reduce of 0. Taps map the
        // adapter position straight to mlist, so the adapter data and mlist must remain the same
        // list.
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout layout = view.findViewById(R.id.allrl);

        // Called with 5 columns for param 3 and 4 columns for param 4.
        GridLayoutManager layoutManager = new GridLayoutManager(act,num);

            recyclerView.setLayoutManager(layoutManager);
            MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),num, 0);
            adapter.setData(mlist);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int i) {
                    ItemOnClick(mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name,mlist.get(i).id);
                }
            });

            // As in every renderer here, AddViewFirst runs after the list has been wired.
            AddViewFirst(firstlist,view,true);


        AddView(view,poition);



    }

    /**
     * 网格布局，一行三个
     * */

    private void AddViewThree(View view, final   List<MallFirstData> firstlist,final List<MallFirstData> mlist,int poition) {
        // Same steps as AddViewFiveAndFour with three fixed columns and a reduce of 80 passed to
        // MoBanAdapter; used by param 5.
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        RelativeLayout layout = view.findViewById(R.id.allrl);

        GridLayoutManager layoutManager = new GridLayoutManager(act,3);

        recyclerView.setLayoutManager(layoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),3, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value, mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist,view,true);



        AddView(view,poition);


    }

    /**
     * 网格布局，一行三个或者四个
     * */

    private void AddViewFourOrThree(View view, List<MallFirstData> firstlist,List<MallFirstData> mlist,int num,int mreduce,int poition) {
        // Grid with num columns and the caller's reduce: 3 with 80 for params 16 and 30, and 4
        // with 100 for params 11 and 29. firstlist and mlist are not declared final, but the click
        // callback can still read mlist because the parameter is effectively final.
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(act,num);
        recyclerView.setLayoutManager(layoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),num, mreduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name,mlist.get(i).id);
            }
        });


        AddViewFirst(firstlist,view,true);



        AddView(view,poition);

    }

    /**
     * 横向滑动列表
     * */

    private void AddViewH(View view, final   List<MallFirstData> firstlist,final List<MallFirstData> mlist,int poition) {
        // A single horizontal row whose height is fixed from the screen width rather than measured
        // from its items.
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        //解析要修改的LayoutParams
        RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Integer steps on a 1080 px screen: (1080-80)/24 = 41, then *7 = 287, *11 = 3157, /8 =
        // 394 px.
        indicateParams1.height =(getWindowsWidth()-80)/24*7*11/8;
        indicateParams1.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(indicateParams1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given 4 per row and reduce 80, while the layout manager scrolls
        // horizontally.
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),4, 80);

        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name,mlist.get(i).id);
            }
        });


        AddViewFirst(firstlist,view,true);




        AddView(view,poition);



    }

    /**
     * 两列用网格布局，否则用自动换行布局
     * */

    private void AddViewTowThreeFour(View view, final   List<MallFirstData> firstlist,final List<MallFirstData> mlist,int num,int reduce,int poition) {
        // Used by params 10 (2 per row, reduce 60), 9 (3 per row, reduce 40) and 17 (4 per row,
        // reduce 40).
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        RelativeLayout layout = view.findViewById(R.id.allrl);

        // Two per row uses a two-column grid; any other count uses WrapLayoutManager instead.
        if (num == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(act, num);
            recyclerView.setLayoutManager(gridLayoutManager);
        }else{

            WrapLayoutManager layout1 = new WrapLayoutManager();
            // setAutoMeasureEnabled lets the RecyclerView take its height from the layout of its
            // children.
            layout1.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layout1);

        }
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), num, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value, mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
            }
        });


        AddViewFirst(firstlist,view,true);



        AddView(view,poition);

    }

    /**
     * 广告板块，纵向列表
     * */

    private void AddViewGuanggao(View view, final List<MallFirstData> firstlist,List<MallFirstData> mlist,int poition) {

        // Vertical list for params 18, 23 and 24. MoBanAdapter gets 0 columns and reduce 0, so the
        // viewType set in SetDataSecond is the only thing that differs between these three blocks.
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        RelativeLayout layout = view.findViewById(R.id.allrl);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name,mlist.get(i).id);
            }
        });


        AddViewFirst(firstlist,view,true);


        AddView(view,poition);

    }

    /**
     * 商品列表，type为20时两列网格，否则纵向列表
     * */

    private void AddViewSp(View view, final List<MallFirstData> firstlist,List<MallFirstData> mlist,int type,int reduce,int poition) {

        // type 20 gives a two-column grid and any other value a vertical list; reduce is passed to
        // MoBanAdapter with 0 columns.
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);
        RelativeLayout layout = view.findViewById(R.id.allrl);



        if (type == 20) {

            GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
            recyclerView.setLayoutManager(layoutManager);

        }else{
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);

            //设置布局管理器
            recyclerView.setLayoutManager(linearLayoutManagerSP);

        }

        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });


        AddViewFirst(firstlist,view,true);


        AddView(view,poition);

    }


    private void AddView(View view,int poition){

    }



    /**
     * Routes a tap by func_no. M1005, 2031, 2015 and 9101 read func_value.get(0), so their
     * func_value must not be empty. An unknown code opens nothing, but the banners are still
     * paused.
     */
    private void ItemOnClick(String func_no, String func_key,List<String> func_value,List<String> func_value_name, String name,String id) {

        // Each branch writes static hand-off fields first and then opens its screen. M1007 passes
        // the tapped item's id as AllSanpDate.app_menu_shop_company_id.
        if (func_no.equals("M1007")){
            AllSanpDate.app_menu_shop_company_id=id;
            StartActivityForResult(PromotionSecondLevel.class, "SPListApp");
        }else if (func_no.equals("M1005")){

            // The first func_value goes to IntentTabActivity before MallActivity is started.
            TabActivityActivityData.IntentTabActivity("",func_value.get(0),"","MallActivityTab4");
            StartActivityForResult(MallActivity.class, "SPListApp");

        }else if (func_no.equals("2031")){
            //转发到商品详情
            AllSanpDate.app_menu_shop_company_id=id;
            // 2031 keeps the tapped id as company id, while 2015 below sets it to ""; both open
            // SPDetails_ with the first func_value as the goods id.
            ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");
        }else if (func_no.equals("2015")){

            AllSanpDate.app_menu_shop_company_id="";
            ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");



        }else if (func_no.equals("2032")){

            // 2032 opens SPListApp with only the company id set.
            AllSanpDate.app_menu_shop_company_id=id;
            StartActivityForResult(SPListApp.class, "SPListApp");

        }else if (func_no.equals("2036")){
            // 2036 resets the list state first (id "-100", the fragment1 marker and the saved list
            // data), then rebuilds sort_id from every func_value.
            SPListData.id="-100";
            AllSanpDate.SPListActivity = "fragment1";
            AllSanpDate.SavelistData.clear();

            SPListData.sort_id.clear();
            if (func_value.size() > 0) {
                // setsplistpopuTopdata clears TopmLinkedList on each call, so after the loop it
                // holds a single node for the last value. Example: ["12", "34"] gives sort_id
                // ["12", "34"] and one node with id "34" and an empty label.
                for (int y = 0; y < func_value.size(); y++) {

                    SPListData.sort_id.add(func_value.get(y));
                    setsplistpopuTopdata(func_value.get(y), "");
                }

            }


            AllSanpDate.app_menu_shop_company_id=id;
            // The first value becomes the parent sort id even when several values were given;
            // it is only set when func_value holds at least one element.
            if (func_value.size() > 0) {
                AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            }
            StartActivityForResult(SpClassificationNoTop.class, "SPListApp");

        }else if (func_no.equals("9101")){
            // 9101 takes the first func_value as the page URL for MallWeb.
            MallData.MallwebUrl=func_value.get(0);
            StartActivityForResult(MallWeb.class, "MallWeb");
        }
        // Pauses every registered banner, including single-page ones that were never auto-playing.
        bannerpauseAutoPlay();

    }

    private void setsplistpopuTopdata(String id, String name) {

        // Records the id and name on AllSanpDate and replaces TopmLinkedList with a single node
        // built from them.
        AllSanpDate.VehicleTypeClassificationAddSpName=name;
        AllSanpDate.VehicleTypeClassificationAddSpid=id;

        AllSanpDate.TopmLinkedList.clear();

        // An anonymous Node: id and label return the captured arguments, parent id and ancestry
        // are null, and parent and child both return false, so the node has no relations.
        Node node = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }
            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };

        AllSanpDate.TopmLinkedList.add(node);
    }

    private int getWindowsWidth() {
        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Each call fills a new DisplayMetrics from the default display; widthPixels is in
        // physical pixels, the same unit every layout size in this class uses.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        // 获取屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height counterpart of getWindowsWidth, also in physical pixels.
        return dm.heightPixels;
    }
    /**
     * Looks up a drawable by field name on R.drawable through reflection. A name with no such
     * field makes getField throw NoSuchFieldException, and the empty catch then leaves the image
     * unchanged.
     */
    private void SetLocalImg(ImageView img,String name){
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {

                // The field is static, so getInt ignores the object it is passed; the int it
                // returns is the resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        }catch(Exception e){

        }
    }


    /**
     * Loads url into img with Glide, showing placeholder while loading and the same drawable on
     * error. A positive overridew resizes the decode to overridew x overrideh and caches the
     * resized result on disk; otherwise the image decodes at its natural size with no disk cache.
     * Both paths skip the memory cache, and each call replaces the shared options field.
     */
    private void SetNetwork(int placeholder,int overridew,int overrideh,String url,ImageView img){

        if( overridew>0){
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error( act.getResources().getDrawable(placeholder));
            // The second apply merges its cache settings on top of options; in Glide, later
            // applied options win for the fields they set.
            Glide.with(act)
                    .load(url)//图片地址
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))

                    //缓存策略
                    //ALL:缓存源资源和转换后的资源 AUTOMATIC:根据原始图像的数据源策略
                    //DATA:在资源解码前就将原始数据写入磁盘缓存 NONE:不缓存任何内容
                    //RESOURCE:资源解码后将数据写入磁盘缓存，即经过缩放等转换后的图片
                    .into(img);//目的地ImageView
        }else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error( act.getResources().getDrawable(placeholder));
            Glide.with(act)
                    .load(url)//图片地址
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);//目的地ImageView
        }

    }



    /**
     * Appends to both lists together so they stay the same length and index k of each describes
     * the same banner.
     */
    private void AddBanner(boolean b,BannerView2 bannerview) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
    }
    /**
     * Clears both lists together so their indexes stay aligned.
     */
    private void ClearBanner() {
        Booleanbannerviews.clear();
        bannerviews.clear();
    }

    @Override
    public void onDestroy() {
        // Banners are released after the superclass teardown, every one of them regardless of its
        // auto-play flag.
        super.onDestroy();
        bannerreleaseBanner();
    }

    private void bannerreleaseBanner() {
        for(int i=0;i<bannerviews.size();i++){
            bannerviews.get(i).releaseBanner();
        }
    }
    private void bannerpauseAutoPlay() {
        for(int i=0;i<bannerviews.size();i++){
            bannerviews.get(i).pauseAutoPlay();
        }
    }
     /**
      * Resumes only the banners registered with more than one page; get(i) on Booleanbannerviews
      * relies on both lists having the same length.
      */
     private void bannercontinueAutoPlay() {
       for(int i=0;i<bannerviews.size();i++){
           if(Booleanbannerviews.get(i)) {
               bannerviews.get(i).continueAutoPlay();
           }
       }
    }

}
