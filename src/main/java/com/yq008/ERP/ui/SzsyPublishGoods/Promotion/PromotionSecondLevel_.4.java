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

// Promotion page view building: filling item data from maps and JSON, laying out
// the top bar, banner and notice views, and wiring their click handling.
public class PromotionSecondLevel_ extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private TabSzsy_TopAdapter topAdapter;
    private final List<Tab5TopData> TopList=new ArrayList<>();
    private ImageView img;
    MyViewFlipper viewFlipper;
    private Tab5TopData bigItem;
    private int page = 1;private String app_menu_shop_company_id="";
    List<MallFirstData> mlistsp=new ArrayList<>();
    int Type=41;
    private JSONArray data=new JSONArray();

    /**
     * Copies one menu entry from the map into a new item and appends it to list; every missing key
     * becomes an empty string, so later code can compare fields with "" without null checks.
     */
    private void SetFisrt(int i,HashMap contenthashMaps,List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if(contenthashMaps.get("id")!=null)bigItem.id = contenthashMaps.get("id").toString();else bigItem.id="";
        if(contenthashMaps.get("space_colour")!=null)bigItem.space_colour = contenthashMaps.get("space_colour").toString();else bigItem.space_colour="";
        if(contenthashMaps.get("param_sort_value")!=null)bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();else bigItem.param_sort_value="";
        if(contenthashMaps.get("menu_icon_label")!=null)bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();else bigItem.menu_icon_label="";
        if(contenthashMaps.get("menu_back_label")!=null)bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();else bigItem.menu_back_label="";
        // The icon and background URLs are read from the keys ending in _open, not from
        // menu_icon_url or menu_back_url.
        if(contenthashMaps.get("menu_icon_url_open")!=null){
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        }else bigItem.menu_icon_url="";
        if(contenthashMaps.get("func_type")!=null)bigItem.func_type = contenthashMaps.get("func_type").toString();else bigItem.func_type="";
        if(contenthashMaps.get("menu_back_url_open")!=null)bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();else bigItem.menu_back_url="";
        if(contenthashMaps.get("space_length")!=null)bigItem.space_length = contenthashMaps.get("space_length").toString();else bigItem.space_length="";

        if(contenthashMaps.get("func_no")!=null)bigItem.func_no = contenthashMaps.get("func_no").toString();else bigItem.func_no="";
        if(contenthashMaps.get("func_key")!=null)
            bigItem.func_key = contenthashMaps.get("func_key").toString();else bigItem.func_key="";
        if(contenthashMaps.get("name")!=null)bigItem.name = contenthashMaps.get("name").toString();else bigItem.name="";
        if (contenthashMaps.get("title") != null)bigItem.title = contenthashMaps.get("title").toString();else bigItem.title="";
        if (contenthashMaps.get("str_more") != null)bigItem.str_more = contenthashMaps.get("str_more").toString();else bigItem.str_more="";
        try {
            // Reads the JSON entry at the same index i as the map, so the caller must pass the
            // index of the matching element in data; an out-of-range index throws JSONException,
            // which is only logged, and the item is still added with whatever lists were filled so
            // far.
            if(!data.getJSONObject(i).isNull("func_value")){
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for(int y=0;y<smallJson.length();y++){
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if(!data.getJSONObject(i).isNull("func_value_name")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value_name.add(smallJson.getString(y));
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(bigItem);
    }
    private int topHeight2=0;
    private void intview2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int poition, final int viewTypeItem){
        // Uses a sticky layout helper so this header with the tab bar stays pinned while the list
        // scrolls; its content is rebuilt in each bind.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new StickyLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int pos) {
                super.onBindViewHolder(holder, pos);
                RelativeLayout view =  holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(firstlist,view,false);
                // TopList is a field and is appended to on every bind, so a rebind of this sticky
                // header adds the same tabs again after the earlier ones.
                if(mlist.size()>0) {
                    for (int i = 0; i < mlist.size(); i++) {
                        bigItem = new Tab5TopData();
                        bigItem.sort_name = mlist.get(i).name;
                        bigItem.viewType = 8;
                        bigItem.id = mlist.get(i).id;
                        TopList.add(bigItem);
                    }
                    final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                    final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                    // The adapter is sized by the real window width, so tab widths follow the
                    // screen rather than the layout file.
                    topAdapter.setData(TopList);
                    recyclerView.setAdapter(topAdapter);
                    topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            topAdapter.setSelectedPosition(i);
                            linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                            page = 1;
                            // Tapping a tab resets paging to the first page and drops the loaded
                            // list before asking for the newly chosen company's data.
                            app_menu_shop_company_id = TopList.get(i).id;
                            mlistsp.clear();
                            // Parses the tapped item's next_param_sort_value as the new Type; a
                            // non-numeric value throws NumberFormatException inside the click
                            // handler.
                            Type=Integer.parseInt(mlist.get(i).next_param_sort_value);
                            AppMenuShopCompanyShow("3",app_menu_shop_company_id);
                        }
                    });
                    // The first tab starts selected and its id becomes the current company id,
                    // matching what a tap on index 0 would set, apart from the reload.
                    topAdapter.setSelectedPosition(0);
                    app_menu_shop_company_id = TopList.get(0).id;
                }
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    private  void SetViewBack(List<MallFirstData> firstlist,View view,int hight){
        RelativeLayout rlimgback = view.findViewById(R.id.imgback);
        ImageView imgback = rlimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback =
                (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);
        // An empty background URL falls back to the local image named by menu_back_label.
        // Otherwise param_sort_value "15" uses a different placeholder drawable while loading; all
        // others use a transparent one.
        if(firstlist.get(0).menu_back_url.equals("")){
            SetLocalImg(imgback,firstlist.get(0).menu_back_label);
        } else if(firstlist.get(0).param_sort_value.equals("15")){
            SetNetwork(R.drawable.a7050012,getWindowsWidth(),hight,firstlist.get(0).menu_back_url,imgback);
        }else{
            SetNetwork(R.drawable.alltransparent,getWindowsWidth(),hight,firstlist.get(0).menu_back_url,imgback);
        }
    }
    private  void AddViewFirst(final List<MallFirstData> firstlist,View view,boolean istopHeight2){
        // space_length must hold an integer string; the empty default from a missing key makes
        // parseInt throw. Zero or below means no spacer line is shown.
        int space_length=Integer.parseInt(firstlist.get(0).space_length);
        if(space_length>0) {
            RelativeLayout scline = view.findViewById(R.id.scline);
            ImageView linetop = scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }
        RelativeLayout sc_top = view.findViewById(R.id.sc_top);
        RelativeLayout rl = sc_top.findViewById(R.id.rl);
        // With no title, icon URL and icon label, the whole top row is hidden and gets no click
        // handler.
        if(firstlist.get(0).title.equals("")&&firstlist.get(0).menu_icon_url.equals("")&&firstlist.get(0).menu_icon_label.equals("")){
            rl.setVisibility(View.GONE);
        }else {
            TextView tv1 = sc_top.findViewById(R.id.tv1);
            TextView tv2 = sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = sc_top.findViewById(R.id.ll_three);
            LinearLayout line = sc_top.findViewById(R.id.line);
            RelativeLayout.LayoutParams indicateParamsimgicon =
                    (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // The top row and its icon are one seventh of the window width tall; a network icon is
            // requested at four sevenths of the width by one seventh, e.g. 1080 px gives about 616
            // by 154 px, with integer division rounding each step down.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            if (firstlist.get(0).title.equals("")) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams indicateParamsone =
                    (RelativeLayout.LayoutParams) rl.getLayoutParams();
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
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }
        RelativeLayout allrl = view.findViewById(R.id.allrl);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                (1 << 30) - 1, View.MeasureSpec.AT_MOST
        );
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                (1 << 30) - 1, View.MeasureSpec.AT_MOST
        );
        // Measuring with an AT_MOST spec of (1 << 30) - 1, the largest size a MeasureSpec can
        // carry, lets the container take its natural size before layout, so its height can be read
        // here.
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Only the notice banner passes true, so topHeight2 sums the measured heights of those
        // headers; it is never reset here, so every rebind adds to it again.
        if(istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }
        // The background is sized to the measured height minus the spacer, e.g. a 300 px tall
        // container with a 20 px spacer gives a 280 px background, so the background does not
        // cover the spacer strip.
        SetViewBack(firstlist,view,(allrl.getMeasuredHeight()-space_length));
    }
    private void AddViewbanner2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem){
        // The notice banner is a single non-sticky row; firstlist supplies its header and mlist
        // supplies one flipper page per entry.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int pos) {
                super.onBindViewHolder(holder, pos);
                RelativeLayout banner =  holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(banner);
                viewFlipper=banner.findViewById(R.id.viewFlipper);
                 // The flipper only cycles on its own when there is more than one notice to flip
                 // between.
                 if(mlist.size()>1) {
                     viewFlipper.setAutoStart(true);
                 }else{
                     viewFlipper.setAutoStart(false);
                 }
                RelativeLayout.LayoutParams indicateParams =
                            (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
                    indicateParams.width = getWindowsWidth();
                    // The notice strip is one eighth of the window width tall, e.g. 135 px on a
                    // 1080 px wide screen.
                    indicateParams.height = getWindowsWidth() / 8;
                    indicateParams.setMargins(20, 0, 20, 0);
                    viewFlipper.setLayoutParams(indicateParams);

                AddViewFirst(firstlist,banner,true);
                // Child views are added on every bind without clearing the flipper first, so each
                // rebind appends another full set of notices.
                for(int i=0;i<mlist.size();i++) {
                    View inflate = View.inflate(act, R.layout.viewflipper_item, null);
                    ScreenAdapterTools.getInstance().loadView(inflate);
                    TextView tvtext_notice = inflate.findViewById(R.id.text_notice);
                    tvtext_notice.setText(mlist.get(i).name);
                    ImageView img = (ImageView) inflate.findViewById(R.id.img);
                    if(mlist.get(i).menu_back_url.equals("")){
                        SetLocalImg(img,mlist.get(i).menu_back_label);
                    }else {
                        SetNetwork(R.drawable.tab1_noticeimg,50,50,mlist.get(i).menu_back_url.toString(),img);
                    }
                    LinearLayout ll_notice = inflate.findViewById(R.id.ll_notice);
                    // A final copy of the loop index is needed so each notice's click handler
                    // keeps its own position.
                    final int finalI = i;
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ItemOnClick(mlist.get(finalI), mlist.get(finalI).func_no, mlist.get(finalI).func_key, mlist.get(finalI).func_value, mlist.get(finalI).func_value_name,mlist.get(finalI).name,mlist.get(finalI).id);
                        }
                    });
                    viewFlipper.addView(inflate);
                }
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
}
