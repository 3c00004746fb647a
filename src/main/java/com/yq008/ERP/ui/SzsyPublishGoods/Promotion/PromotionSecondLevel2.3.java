package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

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
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PromotionSecondLevel2 extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private TabSzsy_TopAdapter topAdapter;
    private int topHeight2 = 0;//二级菜单多个标签的高度

    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    private int page = 1;

    private String app_menu_shop_company_id = "";
    List<MallFirstData> mlistsp = new ArrayList<>();
    int Type = 0;
    private JSONArray data = new JSONArray();
    private RecyclerView recyclerView9;
    private ImageView img;

    /**
     * Builds one MallFirstData per map, using viewType for every item and the row index as img.
     * Any missing string key becomes "", except the two URL fields, which keep the default set by
     * MallFirstData. The list is appended to, never cleared.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            bigItem.img = i;
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }

            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }

            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }

            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }

            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }

            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }

            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }

            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }


            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }


            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            // data must have an object at every index of contenthashMaps. A shorter array throws
            // JSONException, which is caught and logged, so that item is still added, just without
            // any func_value entries.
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
    }


    /**
     * Builds the header entry from one map plus data at index i. Unlike SetDataSecond, missing URL
     * keys are set to "" here, because AddViewFirst and SetViewBack call equals on them.
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        MallFirstData bigItem = new MallFirstData();
        if (contenthashMaps.get("id") != null) {
            bigItem.id = contenthashMaps.get("id").toString();
        } else {
            bigItem.id = "";
        }

        if (contenthashMaps.get("space_colour") != null) {
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        } else {
            bigItem.space_colour = "";
        }
        if (contenthashMaps.get("param_sort_value") != null) {
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        } else {
            bigItem.param_sort_value = "";
        }
        if (contenthashMaps.get("menu_icon_label") != null) {
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        } else {
            bigItem.menu_icon_label = "";
        }

        //menu_back_label
        if (contenthashMaps.get("menu_back_label") != null) {
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        } else {
            bigItem.menu_back_label = "";
        }

        if (contenthashMaps.get("menu_icon_url_open") != null) {
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        } else {
            bigItem.menu_icon_url = "";
        }

        if (contenthashMaps.get("func_type") != null) {
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        } else {
            bigItem.func_type = "";
        }
        if (contenthashMaps.get("menu_back_url_open") != null) {
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        } else {
            bigItem.menu_back_url = "";
        }

        if (contenthashMaps.get("space_length") != null) {
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        } else {
            bigItem.space_length = "";
        }


        if (contenthashMaps.get("func_no") != null) {
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        } else {
            bigItem.func_no = "";
        }
        if (contenthashMaps.get("func_key") != null) {
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        } else {
            bigItem.func_key = "";
        }
        if (contenthashMaps.get("name") != null) {
            bigItem.name = contenthashMaps.get("name").toString();
        } else {
            bigItem.name = "";
        }
        if (contenthashMaps.get("title") != null) {
            bigItem.title = contenthashMaps.get("title").toString();
        } else {
            bigItem.title = "";
        }
        if (contenthashMaps.get("str_more") != null) {
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        } else {
            bigItem.str_more = "";
        }

        // A JSON error here is logged, and the item is still added with empty or partial
        // func_value lists.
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

    private void intview2(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition) {
        // An empty mlist leaves the view untouched: no tabs, no header and no background are set
        // up.
        if (mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                // TopList is only ever appended to, so each call adds its tabs after any that are
                // already there. The tab indices clicked later line up with mlist only while the
                // list is built once.
                TopList.add(bigItem);
            }
            ScreenAdapterTools.getInstance().loadView(view);
            final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            final RelativeLayout layout = view.findViewById(R.id.allrl);
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // The adapter and click listener are created only once. Later calls reuse them and
            // just rebind the data. The listener keeps the mlist and layout managers from the
            // first call.
            if (topAdapter == null) {
                topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
                recyclerView9.setLayoutManager(linearLayoutManager2);
                recyclerView9.setAdapter(topAdapter);
                topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        topAdapter.setSelectedPosition(i);
                        // Both strips share one adapter, so both are scrolled to the tapped index
                        // to keep their selection centred in step.
                        linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), i);
                        linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                        page = 1;
                        // The tapped tab's id selects the company, and the item list is cleared
                        // before the request so results from the previous tab are not mixed in
                        // with the new ones. Page resets to 1 for the same reason.
                        app_menu_shop_company_id = TopList.get(i).id;
                        mlistsp.clear();
                        // next_param_sort_value must parse as an int. SetDataSecond stores "" when
                        // the key is missing, which makes parseInt throw here on click.
                        Type = Integer.parseInt(mlist.get(i).next_param_sort_value);
                        AppMenuShopCompanyShow("3", app_menu_shop_company_id);
                    }
                });
            } else {
                topAdapter.setData(TopList);
                recyclerView.setAdapter(topAdapter);
                topAdapter.notifyDataSetChanged();
            }
            // Select the first tab by default, and use its id as the current company until the
            // user taps another tab.
            topAdapter.setSelectedPosition(0);
            app_menu_shop_company_id = TopList.get(0).id;
            AddViewFirst(firstlist, view, true);
            AddView(view, poition);
        }
    }

    /**
     * Sizes the background to the full window width and the given height with 20 px side margins.
     * When no URL is set, it falls back to a local image chosen by menu_back_label.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight){
        RelativeLayout rlimgback = view.findViewById(R.id.imgback);
        ImageView imgback = rlimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        // Reads only the first entry, so firstlist must not be empty.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            // A param_sort_value of "15" uses a different placeholder drawable while the network
            // image loads.
            if (firstlist.get(0).param_sort_value.equals("15")){
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }else{
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Lays out the section header from the first entry: the optional divider, the title row, and
     * then the background sized to the measured block.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {

        // space_length must be an integer string; an empty value (the default when the key is
        // absent in SetFisrt) makes parseInt throw NumberFormatException. Values of 0 or less skip
        // the divider.
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        if (space_length > 0) {
            RelativeLayout scline = view.findViewById(R.id.scline);
            ImageView linetop = scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = view.findViewById(R.id.sc_top);
        RelativeLayout rl = sc_top.findViewById(R.id.rl);

        // The title row is hidden only when title, icon URL and icon label are all empty.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") && firstlist.get(0).menu_icon_label.equals("")) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = sc_top.findViewById(R.id.tv1);
            TextView tv2 = sc_top.findViewById(R.id.tv2);

            RelativeLayout rlimgicon = sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = rlimgicon.findViewById(R.id.img);

            LinearLayout ll_three = sc_top.findViewById(R.id.ll_three);
            LinearLayout line = sc_top.findViewById(R.id.line);

            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // The row and icon are one seventh of the window width tall. For example, a 1080 px
            // screen gives 154 px.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            if (firstlist.get(0).title.equals("")) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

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

            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // The network icon is requested at 4/7 of the width by 1/7. On a 1080 px screen
                // that is 616 by 154 px.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }

            // A click on the header row hands the first entry's function fields to ItemOnClick.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name
                            , firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }
        RelativeLayout allrl = view.findViewById(R.id.allrl);
        // Measure allrl with an AT_MOST spec of (1 << 30) - 1 so it reports its natural height
        // with no parent limit. That value is the largest size a MeasureSpec can carry, since the
        // top two bits hold the mode.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Only the call that asks for it adds allrl's measured height to topHeight2. The value
        // keeps growing across calls and is never reset here, so calling again with true adds the
        // height a second time.
        if (istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }

        // The background image covers allrl minus the divider strip, so it starts below the line.
        // For example, a measured height of 300 with space_length 20 gives a 280 px background.
        SetViewBack(firstlist,view,allrl.getMeasuredHeight() - space_length);
    }

}
