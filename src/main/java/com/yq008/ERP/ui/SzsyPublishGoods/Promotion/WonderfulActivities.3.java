package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//精彩活动
public class WonderfulActivities extends AbActivity1SetConfigUrl implements View.OnClickListener,RecyclerScrollView3.ScrollViewListener {
    private RecyclerView recyclerView9;
    private TabSzsy_TopAdapter topAdapter;
    private Tab5TopData bigItem;
    private int topHeight2;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private int page = 1;
    private String app_menu_shop_company_id = "";
    // 猜你喜欢
    private MoBanAdapter adaptersp;
    private RecyclerView recyclerView_sp;
    private TextView recyclerView_spline;
    private ImageView img;
    List<MallFirstData> mlistsp = new ArrayList<>();
    int Type = 0;
    private JSONArray data = new JSONArray();

    //猜你喜欢
    private void SetSpList(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int type, int reduce, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView_spline = (TextView) view.findViewById(R.id.recyclerView_spline);
        // Type 20 shows a two-column grid with no divider, and every other type shows a single
        // vertical list with the divider visible.
        if (type == 20) {
            recyclerView_spline.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
            recyclerView_sp.setLayoutManager(layoutManager);
        } else {
            recyclerView_spline.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        }

        // The count passed to the adapter is the size of contentListsp, not the size of mlist.
        adaptersp = new MoBanAdapter(act, getWindowsWidth(), contentListsp.size(), 0);
        adaptersp.setData(mlist);
        recyclerView_sp.setAdapter(adaptersp);
        adaptersp.replaceData(mlist);
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The clicked item comes from mlist, but its function fields come from mlistsp, so
                // both lists must line up by index; if mlistsp is shorter, get throws
                // IndexOutOfBoundsException.
                ItemOnClick(mlist.get(index)
                        , mlistsp.get(index).func_no
                        , mlistsp.get(index).func_key
                        , mlistsp.get(index).func_value
                        , mlistsp.get(index).func_value_name
                        , mlistsp.get(index).name
                        , mlistsp.get(index).id
                );
            }
        });
        // The shared header and background are applied before the view is added at the given
        // position; passing false keeps this section out of topHeight2.
        AddViewFirst(firstlist, view, false);
        AddView(view, poition);
    }

    //拆第二个数据
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {

        // Builds one MallFirstData per map, and index i is used both for contenthashMaps and for
        // the parameter data, so the two must hold the same entries in the same order; a shorter
        // data array throws JSONException inside the try, which is only printed.
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img keeps the item's position within its group, for example 0, 1, 2 for a three-item
            // group, rather than an image reference.
            bigItem.img = i;
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else bigItem.id = "";
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else bigItem.name = "";
            // The two url fields keep whatever MallFirstData starts with when their key is absent,
            // unlike the other keys, which fall back to an empty string.
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else bigItem.menu_icon_label = "";
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else bigItem.menu_back_label = "";
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else bigItem.menu_active_url_open = "";
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else bigItem.func_no = "";
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else bigItem.func_key = "";
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else bigItem.erp_spid = "";
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else bigItem.name_1 = "";
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else bigItem.name_2 = "";
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else bigItem.name_3 = "";
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else bigItem.name_4 = "";
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else bigItem.name_5 = "";
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else bigItem.name_6 = "";
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else bigItem.name_7 = "";
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else bigItem.name_8 = "";
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else bigItem.name_9 = "";
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else bigItem.name_10 = "";
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else bigItem.name_11 = "";
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else bigItem.label_key = "";
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else bigItem.next_param_sort_value = "";
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else bigItem.func_no = "";
            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else bigItem.func_method = "";
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else bigItem.func_method_url = "";
            // A JSONException here stops the remaining func_value and func_value_name entries for
            // this item, but the item is still added with whatever was filled so far.
            try {
                // Note this reads the parameter data, which shadows the field of the same name, so
                // the JSON arrays come from the caller's array rather than the class field.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else bigItem.func_value_field = "";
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
    }

    //第一个数据
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if (contenthashMaps.get("id") != null) {
            bigItem.id = contenthashMaps.get("id").toString();
        } else bigItem.id = "";
        if (contenthashMaps.get("space_colour") != null) {
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        } else bigItem.space_colour = "";
        if (contenthashMaps.get("param_sort_value") != null) {
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        } else bigItem.param_sort_value = "";
        if (contenthashMaps.get("menu_icon_label") != null) {
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        } else bigItem.menu_icon_label = "";
        if (contenthashMaps.get("menu_back_label") != null) {
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        } else bigItem.menu_back_label = "";
        if (contenthashMaps.get("menu_icon_url_open") != null) {
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        } else bigItem.menu_icon_url = "";
        if (contenthashMaps.get("func_type") != null) {
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        } else bigItem.func_type = "";
        // The presence check is on menu_back_url but the value read is menu_back_url_open; if only
        // the first key exists, toString on the missing value throws NullPointerException.
        if (contenthashMaps.get("menu_back_url") != null) {
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        } else bigItem.menu_back_url = "";
        if (contenthashMaps.get("space_length") != null) {
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        } else bigItem.space_length = "";

        if (contenthashMaps.get("func_no") != null) {
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        } else bigItem.func_no = "";
        if (contenthashMaps.get("func_key") != null) {
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        } else bigItem.func_key = "";
        if (contenthashMaps.get("name") != null) {
            bigItem.name = contenthashMaps.get("name").toString();
        } else bigItem.name = "";
        if (contenthashMaps.get("title") != null) {
            bigItem.title = contenthashMaps.get("title").toString();
        } else bigItem.title = "";
        if (contenthashMaps.get("str_more") != null) {
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        } else bigItem.str_more = "";
        try {
            // Here i indexes the class field data, so it must be the position of this map within
            // that array.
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

    //appMenuShopCompayShow布局
    private void intview2(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        // With an empty mlist nothing is built or added, so this section never appears and
        // app_menu_shop_company_id keeps its earlier value.
        if (mlist.size() > 0) {
            // Entries are appended to TopList without clearing it, so calling this twice repeats
            // every tab and index 0 still points at the first tab of the earliest call.
            for (int i = 0; i < mlist.size(); i++) {
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                TopList.add(bigItem);
            }
            ScreenAdapterTools.getInstance().loadView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // The same adapter drives two horizontal strips, the in-page recyclerView and
            // recyclerView9, so a selection change shows in both; each strip gets its own layout
            // manager because one manager cannot serve two RecyclerViews.
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
            topAdapter.setData(TopList);
            recyclerView.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(0);
            final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView9.setLayoutManager(linearLayoutManager2);
            recyclerView9.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(0);
            // The first tab is selected by default, so its id seeds the first
            // AppMenuShopCompanyShow request.
            app_menu_shop_company_id = TopList.get(0).id;
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(final int index) {
                    topAdapter.setSelectedPosition(index);
                    linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), index);
                    linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), index);
                    // Switching tabs restarts paging at page 1 and clears mlistsp before the new
                    // request, so results from the previous tab are not mixed in.
                    page = 1;
                    app_menu_shop_company_id = TopList.get(index).id;
                    mlistsp.clear();
                    // next_param_sort_value must hold an integer string; an empty value, which is
                    // the default when the key is missing, makes parseInt throw
                    // NumberFormatException.
                    Type = Integer.parseInt(mlist.get(index).next_param_sort_value);
                    AppMenuShopCompanyShow("3", app_menu_shop_company_id);
                }
            });
            // Passing true adds this section's measured height to topHeight2.
            AddViewFirst(firstlist, view, true);
            AddView(view, poition);
        }
    }

    //背景
    private void SetViewBack(final List<MallFirstData> firstlist, View view, int hight) {
        RelativeLayout relimgback;
        ImageView imgback;
        relimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        imgback = (ImageView) relimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);
        // An empty back url means a local image chosen by the label; otherwise the image loads
        // from the network, with param_sort_value 15 using a different placeholder drawable.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
        }

    }

    //公共部分添加view
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        //分隔线
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        if (space_length > 0) {
            RelativeLayout scline;
            ImageView linetop;
            scline = (RelativeLayout) view.findViewById(R.id.scline);
            linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl;
        rl = (RelativeLayout) sc_top.findViewById(R.id.rl);
        // The header row is hidden only when title, icon url and icon label are all empty.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") && firstlist.get(0).menu_icon_label.equals(""))
            rl.setVisibility(View.GONE);
        else {
            TextView tv1;
            TextView tv2;
            RelativeLayout rlimgicon;
            ImageView imgicon;
            LinearLayout ll_three;
            LinearLayout line;
            tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            imgicon = (ImageView) rlimgicon.findViewById(R.id.img);
            ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            line = (LinearLayout) sc_top.findViewById(R.id.line);
            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // The header height is one seventh of the window width, for example 1080 / 7 = 154 px;
            // the network icon is requested at 4 by 1 of that, giving 616 by 154.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            if (firstlist.get(0).title.equals(""))
                line.setVisibility(View.GONE);
            else
                line.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = getWindowsWidth() / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            rl.setLayoutParams(indicateParamsone);
            tv1.setText(firstlist.get(0).title);
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else ll_three.setVisibility(View.GONE);
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0)
                            , firstlist.get(0).func_no
                            , firstlist.get(0).func_key
                            , firstlist.get(0).func_value
                            , firstlist.get(0).func_value_name
                            , firstlist.get(0).name
                            , firstlist.get(0).id
                    );
                }
            });
        }
        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST with it lets allrl
        // measure to its natural size before it is laid out.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        if (istopHeight2)
            topHeight2 += allrl.getMeasuredHeight();
        // The background covers the section minus the divider, for example a 400 px measured
        // height with a 10 px divider gives a 390 px background.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

}
