package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.ui.tab.MallActivity;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Promotion screen with a banner list and a pinned recyclerView9. Banners in bannerviews pause
 * whenever another screen opens and resume only on chosen return paths.
 */
public class PromotionSecondLevel2 extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private LinearLayout back;
    private RecyclerView recyclerView9;
    private int topHeight2 = 0;


    private final List<Tab5TopData> TopList = new ArrayList<>();


    RequestOptions options;

    /**
     * Parallel to bannerviews: entry i says whether banner i may resume autoplay. AddBanner and
     * ClearBanner keep both lists the same length.
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();





    /**
     * Sends a tapped menu item to its screen by func_no, writing the target's inputs into shared
     * static fields first. Except for M1007 and 2032, the branches read func_value.get(0), so
     * func_value must hold at least one entry. Banners are paused even when func_no matches no
     * branch.
     */
    private void ItemOnClick(String func_no,String func_key,List<String> func_value,List<String> func_value_name,String name,String id){
        if (func_no.equals("M1007")){
            AllSanpDate.app_menu_shop_company_id=id;
            StartActivityForResult(PromotionSecondLevel.class,"SPListApp");
        }
        else if (func_no.equals("M1005")){//打开商城界面
            TabActivityActivityData.IntentTabActivity("",func_value.get(0),"","MallActivityTab4");
            StartActivityForResult(MallActivity.class,"SPListApp");
        }
        else if (func_no.equals("2031")){//加载商品详情界面
            AllSanpDate.app_menu_shop_company_id=id;
            ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
            StartActivityForResult(SPDetails_.class,"SPListApp");
        }
        else if (func_no.equals("2015")){//加载商品详情界面
            AllSanpDate.app_menu_shop_company_id="";
            ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
            StartActivityForResult(SPDetails_.class,"SPListApp");
        }
        else if (func_no.equals("2032")){//打开商品列表
            AllSanpDate.app_menu_shop_company_id=id;
            StartActivityForResult(SPListApp.class,"SPListApp");
        }
        else if (func_no.equals("2036")){//打开商品分类列表
            // Resets the shared list state before filling it. Without the clears, sort ids from an
            // earlier visit would pile up.
            SPListData.id="-100";
            AllSanpDate.SPListActivity="fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if (func_value.size()>0){
                for (int y=0;y<func_value.size();y++){
                    SPListData.sort_id.add(func_value.get(y));
                    // setsplistpopuTopdata clears TopmLinkedList on every call, so after this loop
                    // only the last value's node is left.
                    setsplistpopuTopdata(func_value.get(y),"");
                }
            }

            AllSanpDate.app_menu_shop_company_id=id;
            // Runs after the size check, so an empty func_value still throws here.
            AllSanpDate.SpClassificationsort_up_id=func_value.get(0);
            StartActivityForResult(SpClassificationNoTop.class,"SPListApp");

        }
        else if (func_no.equals("9101")) {//web网址
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class,"MallWeb");
        }
        bannerpauseAutoPlay();
    }







    /**
     * Puts a single root-level category node (no parent, no ancestry, no links) into the shared
     * top list, replacing any nodes already there.
     */
    private void setsplistpopuTopdata(final String id,final String name) {
        //添加分类
        AllSanpDate.VehicleTypeClassificationAddSpName=name;
        AllSanpDate.VehicleTypeClassificationAddSpid=id;
        AllSanpDate.TopmLinkedList.clear();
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
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = false;
        switch (keyCode) {
            // 是返回键
            case KeyEvent.KEYCODE_BACK:
                state = true;
                back("");
                break;
            default:
                break;
        }
        return state;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                // Repeated fast taps on back are ignored, so back("") runs only once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                // 跳转搜索界面
                intent = new Intent(act,PTSearch.class);
                // Request code 100 is matched in onActivityResult to resume banners when search
                // returns.
                startActivityForResult(intent, 100);
                bannerpauseAutoPlay();
                break;
        }
    }
    /**
     * Maps a drawable name to its resource through R.drawable reflection. getField throws on an
     * unknown name rather than returning null, and the empty catch then leaves the image as it
     * was, so scimg1 is never shown through the else branch.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }


    /**
     * A positive width scales the image to width x height and caches the transformed result on
     * disk. Otherwise the image keeps its own size and uses no disk cache. Both paths skip the
     * memory cache, and a failed load shows defaultres.
     */
    private void SetNetwork(int defaultres, int width, int height, String name, ImageView img) {
        if (width>0){
            options = new RequestOptions()
                    .placeholder(defaultres)   //加载成功之前占位图
                    .override(width, height)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(defaultres));  //加载失败时显示的图片

            Glide.with(act)
                    .load(name)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE) )
                    .into(img);
        }else {
            options = new RequestOptions()
                    .placeholder(defaultres)   //加载成功之前占位图
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(defaultres));  //加载失败时显示的图片

            Glide.with(act)
                    .load(name)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) )
                    .into(img);
        }
    }


    private void AddBanner(boolean value, BannerView2 bannerview){
        Booleanbannerviews.add(value);
        bannerviews.add(bannerview);
    }

    private void ClearBanner(){
        Booleanbannerviews.clear();
        bannerviews.clear();
    }

    /**
     * Releases every banner so autoplay does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerreleaseBanner();
    }

    private void bannerreleaseBanner(){
        for (int i=0;i<bannerviews.size();i++){
            bannerviews.get(i).releaseBanner();
        }
    }

    private void bannerpauseAutoPlay(){
        for (int i=0;i<bannerviews.size();i++){
            bannerviews.get(i).pauseAutoPlay();
        }
    }

    /**
     * Resumes only banners whose flag is true. Banners added with false stay paused.
     */
    private void bannercontinueAutoPlay(){
        for (int i=0;i<bannerviews.size();i++){
            if (Booleanbannerviews.get(i)){
                bannerviews.get(i).continueAutoPlay();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Banners resume only if search returned an Intent. A plain back-out with null
                // data leaves them paused.
                if (data!=null){
                    bannercontinueAutoPlay();
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        if (y<topHeight2){
            recyclerView9.setVisibility(View.GONE);
        }else if (y>=topHeight2){
            if (TopList.size()>0){
                recyclerView9.setVisibility(View.VISIBLE);
            }
        }
    }

}
