package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.MyViewFlipper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WonderfulActivitiesDrugDelivery extends  AbActivity1SetConfigUrl implements View.OnClickListener {
    private int page=1;
    private JSONArray data = new JSONArray();

    private Tab5TopData bigItem;
    MyViewFlipper viewFlipper;

    private int topHeight2 = 0;
    List<MallFirstData> mlistsp = new ArrayList<>();
    int Type=41;
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private TabSzsy_TopAdapter topAdapter;
    private String app_menu_shop_company_id = "";
    private final List<Tab5TopData> TopList = new ArrayList<>();


    /**
     * Builds one MallFirstData from a map row and appends it to list. Any key missing or null
     * becomes "", so later equals("") checks never see null. func_value and func_value_name are
     * read from data at index i, not from the map, so i must point at the same element in data.
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if (contenthashMaps.get("id")!=null){
            bigItem.id = contenthashMaps.get("id").toString();
        }else {
            bigItem.id = "";
        }

        if (contenthashMaps.get("space_colour")!=null){
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        }else {
            bigItem.space_colour = "";
        }

        if (contenthashMaps.get("param_sort_value")!=null){
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        }else {
            bigItem.param_sort_value = "";
        }

        if (contenthashMaps.get("menu_icon_label")!=null){
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        }else {
            bigItem.menu_icon_label = "";
        }

        if (contenthashMaps.get("menu_back_label")!=null){
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        }else {
            bigItem.menu_back_label = "";
        }

        // The "_open" URL keys feed the plain menu_icon_url and menu_back_url fields.
        if (contenthashMaps.get("menu_icon_url_open")!=null){
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        }else {
            bigItem.menu_icon_url = "";
        }

        if (contenthashMaps.get("func_type")!=null){
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        }else {
            bigItem.func_type = "";
        }

        if (contenthashMaps.get("menu_back_url_open")!=null){
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        }else {
            bigItem.menu_back_url = "";
        }

        if (contenthashMaps.get("space_length")!=null){
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        }else {
            bigItem.space_length = "";
        }

        if (contenthashMaps.get("func_no")!=null){
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        }else {
            bigItem.func_no = "";
        }

        if (contenthashMaps.get("func_key")!=null){
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        }else {
            bigItem.func_key = "";
        }

        if (contenthashMaps.get("name")!=null){
            bigItem.name = contenthashMaps.get("name").toString();
        }else {
            bigItem.name = "";
        }

        if (contenthashMaps.get("title")!=null){
            bigItem.title = contenthashMaps.get("title").toString();
        }else {
            bigItem.title = "";
        }

        if (contenthashMaps.get("str_more")!=null){
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        }else {
            bigItem.str_more = "";
        }



        // On a JSONException the item is still added, with whatever func_value entries were read
        // before the failure.
        try {
            if (!data.getJSONObject(i).isNull("func_value")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if (!data.getJSONObject(i).isNull("func_value_name")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value_name.add(smallJson.getString(y));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        list.add(bigItem);
    }

    /**
     * Adds a sticky section: a header plus a horizontal tab row with one tab per mlist entry.
     * StickyLayoutHelper keeps it pinned while the list scrolls below it.
     */
    private void intview2(int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new StickyLayoutHelper(),
                layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout sc = (RelativeLayout) holder.getView(R.id.allrl);
                //加载view，简单调用一个方法即可
                ScreenAdapterTools.getInstance().loadView(sc);
                AddViewFirst(firstlist, sc, false);
                // Without entries there is no tab row and app_menu_shop_company_id keeps its
                // previous value.
                if (mlist.size() > 0) {
                    for (int i = 0; i < mlist.size(); i++) {
                        bigItem = new Tab5TopData();
                        bigItem.sort_name = mlist.get(i).name;
                        // Each tab is built from the mlist entry at the same index, so a tab index
                        // i also indexes mlist.
                        bigItem.viewType = 8;
                        bigItem.id = mlist.get(i).id;
                        TopList.add(bigItem);
                    }

                    // 横向的顶部标签列表
                    final RecyclerView recyclerView = (RecyclerView) sc.findViewById(R.id.recyclerView);
                    final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    //获得适配器
                    topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                    topAdapter.setData(TopList);
                    //设置适配器
                    recyclerView.setAdapter(topAdapter);
                    topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            topAdapter.setSelectedPosition(i);
                            //滑到选中位置
                            linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                            page = 1;
                            app_menu_shop_company_id = TopList.get(i).id;
                            mlistsp.clear();
                            // next_param_sort_value must be an integer string, or parseInt throws
                            // here.
                            Type = Integer.parseInt(mlist.get(i).next_param_sort_value);
                            AppMenuShopCompanyShow("3",app_menu_shop_company_id);
                        }
                    });
                    // The first tab starts selected, and its id is used before any tap.
                    topAdapter.setSelectedPosition(0);

                    app_menu_shop_company_id = TopList.get(0).id;
                }
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    /**
     * Sizes the background image to the full window width and the given height, then loads it from
     * a local label or a URL.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight) {
        RelativeLayout rlimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView imgback = rlimgback.findViewById(R.id.img);
        //获取它的layoutParams属性，并强制转换为相对布局的属性
        RelativeLayout.LayoutParams indicateParamsimgback =
                (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        //给图片设置宽度
        indicateParamsimgback.width = getWindowsWidth()/1 ;
        //设置图片的高度
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20,0,20,0);
        //将修改好的布局属性设置给imageLayout
        imgback.setLayoutParams(indicateParamsimgback);

        // An empty back URL means the image comes from the local label instead of the network.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            // Sort value "15" gets a different placeholder while loading; all others load over a
            // transparent one.
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth() / 1, hight, firstlist.get(0).menu_back_url, imgback);
            }else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 1, hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Lays out a section's shared header from firstlist.get(0): a top spacer, a title and icon
     * bar, and a background sized to fit. When istopHeight2 is true, the section's measured height
     * is added to topHeight2.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        // space_length must parse as an integer. A missing value is "", and parseInt throws on it.
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        // A spacer line is drawn only for a positive length. Zero or negative skips it.
        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            //获取它的layoutParams属性，并强制转换为相对布局的属性
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            //给图片设置宽度
            indicateParamsone.width = getWindowsWidth();
            //设置图片的高度
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            //将修改好的布局属性设置给imageLayout
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);
        // The bar is hidden only when title, icon URL and icon label are all empty.
        if (firstlist.get(0).title.equals("")&&firstlist.get(0).menu_icon_url.equals("")&&firstlist.get(0).menu_icon_label.equals("")){
            rl.setVisibility(View.GONE);
        }else {
            TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);
            //获取它的layoutParams属性，并强制转换为相对布局的属性
            RelativeLayout.LayoutParams indicateParamsimgicon =
                    (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            //给图片设置宽度
            indicateParamsimgicon.width = getWindowsWidth() / 1;
            //设置图片的高度
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            //将修改好的布局属性设置给imageLayout
            imgicon.setLayoutParams(indicateParamsimgicon);

            // The divider line is shown only with a title.
            if (firstlist.get(0).title.equals("")) {
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }


            //获取它的layoutParams属性，并强制转换为相对布局的属性
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) rl.getLayoutParams();

            //给图片设置宽度
            indicateParamsone.width = getWindowsWidth();
            //设置图片的高度
            indicateParamsone.height = getWindowsWidth() / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            //将修改好的布局属性设置给imageLayout
            rl.setLayoutParams(indicateParamsone);


            tv1.setText(firstlist.get(0).title);
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            }else {
                ll_three.setVisibility(View.GONE);
            }
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // The icon loads at four sevenths of the width by one seventh in height. With a
                // 1080 px window that is 1080 / 7 = 154, so 616 x 154, since integer division
                // happens first.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value,
                            firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }

        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);

        //不需要设置LayoutParams就可以获取高
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(((1 << 30) - 1), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(((1 << 30) - 1), View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Only callers passing true add to the running total. The sticky tab section passes false.
        if (istopHeight2) {
            topHeight2 = topHeight2 + allrl.getMeasuredHeight();
        }


        // The background leaves out the spacer. A measured height of 300 with a spacer of 20 gives
        // a background 280 high.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

    /**
     * Adds a notice section: the shared header plus a ViewFlipper that shows one row per mlist
     * entry.
     */
    private void AddViewbanner2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(),
                layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout banner = (RelativeLayout) holder.getView(R.id.allrl);
                //加载view，简单调用一个方法即可
                ScreenAdapterTools.getInstance().loadView(banner);

                viewFlipper = (MyViewFlipper) banner.findViewById(R.id.viewFlipper);
                // Auto-flipping is on only with two or more entries. A single entry would just
                // flip to itself.
                if (mlist.size() > 1) {
                    viewFlipper.setAutoStart(true);
                } else {
                    viewFlipper.setAutoStart(false);
                }
                //获取它的layoutParams属性，并强制转换为相对布局的属性
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
                //给图片设置宽度
                indicateParams.width = getWindowsWidth();
                //设置图片的高度
                indicateParams.height = getWindowsWidth() / 8;
                indicateParams.setMargins(20, 0, 20, 0);
                //将修改好的布局属性设置给imageLayout
                viewFlipper.setLayoutParams(indicateParams);

                // Called after the flipper is sized, so the measure inside includes the flipper's
                // height. Passing true adds this section to topHeight2.
                AddViewFirst(firstlist, banner, true);
                for (int i = 0; i < mlist.size(); i++) {
                    //ViewFilpper 具体布局
                    View view = View.inflate(act, R.layout.viewflipper_item, null);
                    ScreenAdapterTools.getInstance().loadView(view);
                    final TextView text_notice = view.findViewById(R.id.text_notice);
                    text_notice.setText(mlist.get(i).name);
                    final ImageView imgnotice = view.findViewById(R.id.img);
                    if (mlist.get(i).menu_back_url.equals("")) {
                        SetLocalImg(imgnotice, mlist.get(i).menu_back_label);
                    } else {
                        // Network notice icons load at a fixed 50 x 50, with the notice image
                        // shown while loading.
                        SetNetwork(R.drawable.tab1_noticeimg, 50, 50, mlist.get(i).menu_back_url.toString(), imgnotice);
                    }
                    final LinearLayout ll_notice = view.findViewById(R.id.ll_notice);
                    // The listener needs a final copy of the loop index. Each row opens the entry
                    // at its own index.
                    final int finalI1 = i;
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ItemOnClick(mlist.get(finalI1), mlist.get(finalI1).func_no, mlist.get(finalI1).func_key, mlist.get(finalI1).func_value,
                                    mlist.get(finalI1).func_value_name, mlist.get(finalI1).name, mlist.get(finalI1).id);
                        }
                    });
                    // 添加每个Flipper的View
                    viewFlipper.addView(view);
                }
            }
        };

        // The adapter is queued in mAdapters, and AddView is given its position.
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

}
