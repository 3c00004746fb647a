package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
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
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyViewFlipper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/**
 * Activity for a promotion page; keeps three parallel banner lists that are filled and cleared
 * together so the same index refers to the same banner in each.
 */
public class PromotionSecondLevel_ extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private List<Integer> poitions=new ArrayList<>();
    private List<Boolean> Booleanbannerviews=new ArrayList<>();
    private List<BannerView2> bannerviews=new ArrayList<>();
    RequestOptions options;
    MyViewFlipper viewFlipper;



    /**
     * Routes a tapped item by func_no; every branch, including the menu fallback, ends by pausing
     * all banners before leaving the page.
     */
    private void ItemOnClick(MallFirstData mlist,String func_no,String func_key, List<String> func_value,List<String> func_value_name,String name, String id) {

        if (func_no.equals("2015")) {//微商城商品详情
                AllSanpDate.app_menu_shop_company_id="";
                // func_value must hold at least one element here, otherwise get(0) throws.
                ChatInterfaceData.Szsy_PublishGoodsid=func_value.get(0);
                StartActivityForResult(SPDetails_.class, "SPListApp");
        }else    if (func_no.equals("2032")) {//微商城商品分类

                AllSanpDate.app_menu_shop_company_id=id;
                StartActivityForResult(SPListApp.class, "SPListApp");


        } else  if (func_no.equals("2036")) {//店铺商品分类

                SPListData.id="-100";
                AllSanpDate.SPListActivity="fragment1";
                AllSanpDate.SavelistData.clear();
                SPListData.sort_id.clear();
                // Each id is added to sort_id and also passed to setsplistpopuTopdata, which
                // clears TopmLinkedList every time, so only the last id stays as the top node.
                if ((func_value.size() > 0)) {
                    for (int y = 0; y < func_value.size(); y++) {
                        SPListData.sort_id.add(func_value.get(y));
                        setsplistpopuTopdata(func_value.get(y), "");
                    }
                }

               AllSanpDate.app_menu_shop_company_id=id;
               // Reads func_value.get(0) after the size check, so an empty func_value throws here
               // even though the loop above allowed it.
               AllSanpDate.SpClassificationsort_up_id=func_value.get(0);
               StartActivityForResult(SpClassificationNoTop.class, "SPListApp");


        }else  if (func_no.equals("9101")) {//轮播网页

                MallData.MallwebUrl=func_value.get(0);
                StartActivityForResult(MallWeb.class, "MallWeb");

        }else {
            try {
                AllSanpDate.func_method=mlist.func_method;
                AllSanpDate.func_method_url= mlist.func_method_url;
                AllSanpDate.func_value_field= mlist.func_value_field;
                Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                item.func_no=mlist.func_no;
                item.name=mlist.name;
                // For M1007 and 2083 the passed id becomes the key; every other code uses the
                // item's label_key.
                if (item.func_no.equals("M1007")||item.func_no.equals("2083")) {
                    item.key =id;
                }else{
                    item.key =mlist.label_key;
                }
                AllMenu(item,"SPDetails",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bannerpauseAutoPlay(-1);
    }

    /**
     * Resets the shared title data to one root Node with no parent, no ancestry and no relations
     * to other nodes.
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        //设置标题返回数据
        AllSanpDate.VehicleTypeClassificationAddSpName=name;
        AllSanpDate.VehicleTypeClassificationAddSpid=id;
        AllSanpDate.TopmLinkedList.clear();
        Node m=new Node(){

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
            }};
        AllSanpDate.TopmLinkedList.add(m);
    }

    private int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return  dm.widthPixels;
    }
    private int getWindowsHight(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return  dm.heightPixels;
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by back("") and consumed; other keys return false and are not passed to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控Back键
            back("");
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;

            case R.id.ll_top://搜索
                Intent i = new Intent(act, PTSearch.class);
                // Request code 100 is matched in onActivityResult to refresh through handler
                // message 5.
                startActivityForResult(i, 100);
                bannerpauseAutoPlay(-1);
                break;
        }
    }

    private void SetLocalImg(ImageView img,String name)
    {
        try {
            // 通过类加载的反射来拿到对应的属性
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // Static field, so the argument to getInt is ignored.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else
            {
                //图片不存在显示错误图片
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
            //图片不存在显示错误图片
            img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
        }
    }
    private void SetNetwork(int placeholder,int overridew,int overrideh,String url,ImageView img) {
        //网络
        if (overridew>0)
        {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew,overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        }else
        {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }
    //添加轮播控件
    private void AddBanner(boolean b,BannerView2 bannerview,int poition)
    {
        // All three lists are appended in the same call so their indexes stay aligned; adding to
        // one list alone would break the lookup by index in bannercontinueAutoPlay.
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
        poitions.add(poition);
    }
    //清空轮播数据
    private void ClearBanner()
    {
        Booleanbannerviews.clear();
        bannerviews.clear();
        poitions.clear();
    }
    @Override
    public void onDestroy() {
        // Banners are released and the flipper stopped after the superclass teardown; viewFlipper
        // can be null if it was never set up.
        super.onDestroy();

        bannerreleaseBanner();
        if (viewFlipper!=null)
        {viewFlipper.stopFlipping();}
    }
    private void bannerreleaseBanner()
    {
        for (int i=0;i<bannerviews.size();i++)
        {
            bannerviews.get(i).releaseBanner();
        }
    }
    /**
     * Index at or above 0 pauses that one banner; -1 pauses all of them; any other negative value
     * does nothing.
     */
    private void bannerpauseAutoPlay(int poition)
    {
        if (poition>=0)
        {
            bannerviews.get(poition).pauseAutoPlay();
        }else if (poition==-1)
        {   for (int i=0;i<bannerviews.size();i++)
           {
               bannerviews.get(i).pauseAutoPlay();
           } }
    }
    private void bannercontinueAutoPlay(int poition)
    {
        if (poition>=0)
        {
            bannerviews.get(poition).continueAutoPlay();
        }else if (poition==-1)
        {
            for (int i=0;i<bannerviews.size();i++) {
                if (Booleanbannerviews.get(i)) {
                    bannerviews.get(i).continueAutoPlay();
                }
            } }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the search returned nothing, so no refresh is sent.
        if (requestCode == 100 && data != null) {
            handler.sendEmptyMessage(5);
        }
    }
}
