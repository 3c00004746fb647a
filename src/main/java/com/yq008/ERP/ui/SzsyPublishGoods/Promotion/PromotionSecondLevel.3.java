package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.MyViewFlipper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Promotion second-level screen. Builds menu item data from JSON, fills the top
 * tab list and banner, and binds the header and notice views.
 */
public class PromotionSecondLevel extends AbActivity1SetConfigUrl implements View.OnClickListener {
	private Tab5TopData bigItem;
    private ImageView img;

    private TabSzsy_TopAdapter topAdapter;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private RecyclerView recyclerView9;

    MyViewFlipper viewFlipper;
	private int page = 1;
    private String app_menu_shop_company_id = "";
    List<MallFirstData> mlistsp = new ArrayList<>();
    int Type = 41;
    private JSONArray data = new JSONArray();

    /**
     * The data parameter hides the field of the same name. Entry i of contenthashMaps and
     * data.getJSONObject(i) are read as the same record, so both must have the same order and
     * length. A shorter data array throws JSONException for the extra items.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img holds the item's position in the input list, not an image reference.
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
            // The icon and background URLs get no "" fallback here, unlike in SetFisrt. When the
            // key is absent, they keep whatever value MallFirstData starts with.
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



            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else {
                bigItem.label_key = "";
            }


            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }

            if (contenthashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (contenthashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }

            if (contenthashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (contenthashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }


            // The nested list fields are read from the org.json array, not from the map. A
            // JSONException here stops the remaining nested fields for this item only. The item is
            // still added to the list with whatever was set before the failure.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray name_33_list = new JSONArray();
                // If a key is missing or JSON null, the field gets an empty list or empty string.
                // Otherwise it would stay at the model default.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33_list = data.getJSONObject(i).getJSONArray("name_33");
                    name_33 = JSON.parseArray(name_33_list.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                JSONArray name_36_list = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    name_36_list = data.getJSONObject(i).getJSONArray("name_36");
                    name_36 = JSON.parseArray(name_36_list.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }


                JSONArray smallJson = new JSONArray();
                // func_value and func_value_name are added to, not replaced. Their entries match
                // up by index only if the server sends both arrays in the same order.
                if (!data.getJSONObject(i).isNull("func_value")) {
                    smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            list.add(bigItem);
        }
    }

    /**
     * Builds one header record from a single map. The func_value arrays come from the data field
     * at index i, so that field must already hold the array this map was parsed from.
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


        JSONArray smallJson = new JSONArray();
        try {
            if (!data.getJSONObject(i).isNull("func_value")) {
                smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if (!data.getJSONObject(i).isNull("func_value_name")) {
                smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value_name.add(smallJson.getString(y));
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        list.add(bigItem);
    }

    /**
     * One top tab is added for each menu item, with viewType 8. Tabs are added to TopList and the
     * list is not cleared here, so calling this again lengthens the tab row.
     */
    private void intview2(List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        if (mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                TopList.add(bigItem);
            }
            // The adapter, layout manager and click listener are created only on the first call.
            // On later calls only the data is refreshed. The listener keeps the mlist passed on
            // that first call, and uses it for next_param_sort_value.
            if (topAdapter == null) {
                topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
                topAdapter.setData(TopList);
                // 0 = horizontal orientation
                CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, 0, false);
                recyclerView9.setLayoutManager(linearLayoutManager2);
                recyclerView9.setAdapter(topAdapter);

                topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped tab is selected and scrolled to before the reload. Paging
                        // restarts at 1 and the old product list is cleared, so results from two
                        // tabs never mix.
                        topAdapter.setSelectedPosition(position);
                        linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), position);

                        page = 1;
                        app_menu_shop_company_id = TopList.get(position).id;
                        mlistsp.clear();
                        // next_param_sort_value must be numeric. Its "" default makes parseInt
                        // throw NumberFormatException before the request is sent.
                        Type = Integer.parseInt(mlist.get(position).next_param_sort_value);
                        AppMenuShopCompanyShow("3", app_menu_shop_company_id);
                    }
                });
            } else {
                topAdapter.setData(TopList);
                topAdapter.notifyDataSetChanged();
            }

            // After every fill, the first tab is selected and its id becomes the current company
            // id. Nothing is requested for it here.
            topAdapter.setSelectedPosition(0);
            app_menu_shop_company_id = TopList.get(0).id;
        }
    }

    /**
     * firstlist must not be empty, because only element 0 is used. The image spans the window
     * width, with 20 px side margins, at the given height.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight) {
        RelativeLayout rlimgback = view.findViewById(R.id.imgback);
        ImageView imgback = rlimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        // With no background URL, the local label names the image instead. For a network image,
        // sort value "15" gets its own placeholder, and every other value gets a transparent one.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Builds the optional top divider, the header row and the background from firstlist element 0.
     * When title, icon URL and icon label are all empty, the header row is hidden but the
     * background is still sized.
     */
    private void AddViewFirst(List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        // space_length must parse as an integer. An empty value from SetFisrt's "" default makes
        // Integer.parseInt throw NumberFormatException. Zero or negative values skip the divider
        // but still feed the subtraction passed to SetViewBack.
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
        // The header row is shown when any of title, icon URL or icon label is present.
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
            // The icon and header row are one seventh of the window width tall. For example, a
            // 1080 px width gives 1080 / 7 = 154 px with integer division.
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);

            // The separator line appears only when there is a title.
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

            // The "more" area is shown only when str_more has text.
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else {
                ll_three.setVisibility(View.GONE);
            }

            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // The requested network image size is four sevenths of the width by one seventh.
                // For a 1080 px width, 1080 / 7 = 154, so 154 * 4 = 616 by 154. The division
                // happens first, so the remainder is dropped before multiplying.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the header routes through ItemOnClick using firstlist element 0's
                    // function number, key, values and id.
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }


        RelativeLayout allrl = view.findViewById(R.id.allrl);
        // The measure spec size is (1 << 30) - 1 because MeasureSpec keeps the mode in the top two
        // bits. That leaves 30 bits, so this is the largest size it can hold. With AT_MOST, allrl
        // reports its wrap-content height without any outside limit. This runs after the divider,
        // header and texts are set, so the measured height includes them.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = allrl.getMeasuredHeight();
        // The background is sized to the measured block minus the top divider height. For example,
        // a measured height of 300 with space_length 20 gives a 280 px background under the header
        // content.
        SetViewBack(firstlist, view, measuredHeight - space_length);
    }

    /**
     * Sets up the notice banner. The flipper is one eighth of the window width tall, and one page
     * is added for each mlist item.
     */
    private void AddViewbanner2(View banner, List<MallFirstData> firstlist, List<MallFirstData> mlist, JSONArray list, int poition) {
        ScreenAdapterTools.getInstance().loadView(banner);
        viewFlipper = banner.findViewById(R.id.viewFlipper);
        // Auto-flipping starts only when there are at least two notices. A single page would only
        // cycle to itself.
        if (mlist.size() > 1) {
            viewFlipper.setAutoStart(true);
        } else {
            viewFlipper.setAutoStart(false);
        }
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
        indicateParams.width = getWindowsWidth();
        indicateParams.height = getWindowsWidth() / 8;
        indicateParams.setMargins(20, 0, 20, 0);
        viewFlipper.setLayoutParams(indicateParams);

        // The header is laid out and measured before the notice pages are inflated. Its background
        // height therefore does not depend on the flipper contents.
        AddViewFirst(firstlist, banner, true);
        AddView(banner, poition);
        for (int i = 0; i < mlist.size(); i++) {
            View inflate = View.inflate(act, R.layout.viewflipper_item, null);
            ScreenAdapterTools.getInstance().loadView(inflate);
            TextView notice_name = inflate.findViewById(R.id.text_notice);
            notice_name.setText(mlist.get(i).name);

            ImageView img = inflate.findViewById(R.id.img);

            if (mlist.get(i).menu_back_url.equals("")) {
                SetLocalImg(img, mlist.get(i).menu_back_label);
            } else {
                // Network notice icons are requested at a fixed 50 by 50, with the notice image as
                // placeholder.
                SetNetwork(R.drawable.tab1_noticeimg, 50, 50, mlist.get(i).menu_back_url.toString(), img);
            }

            LinearLayout ll_notice = inflate.findViewById(R.id.ll_notice);
            // finalI copies the loop index so each click handler opens its own notice rather than
            // the last one.
            int finalI = i;
            ll_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemOnClick(mlist.get(finalI), mlist.get(finalI).func_no, mlist.get(finalI).func_key, mlist.get(finalI).func_value, mlist.get(finalI).func_value_name, mlist.get(finalI).name, mlist.get(finalI).id);
                }
            });
            viewFlipper.addView(inflate);
        }
    }

}
