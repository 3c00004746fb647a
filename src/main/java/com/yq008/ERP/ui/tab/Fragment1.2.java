package com.yq008.ERP.ui.tab;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.view.RoundRecImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Fragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    private Tab5TopData bigItem;
    private RoundRecImageView img;

    List<HashMap> contenthashMaps = new ArrayList<HashMap>();
    List<MallFirstData> list = new ArrayList<MallFirstData>();

    private int topHeight2;

    /**
     * Builds one MallFirstData per entry of contenthashMaps and appends it to list. Index i must
     * also be valid in data, because the nested arrays are read from data.getJSONObject(i). If
     * data is shorter than contenthashMaps, the JSONException is caught and the item is still
     * added without its nested fields.
     */
    private void SetDataSecond(JSONArray data, List < HashMap > contenthashMaps, List < MallFirstData > list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img takes the position of the item within this batch.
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

            // Unlike most keys, a missing menu_icon_url_open or menu_back_url_open leaves the
            // field at whatever MallFirstData starts it with, instead of setting it to "".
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



            // The nested arrays come from the raw JSONArray, not the maps. An exception partway
            // through leaves the earlier fields set and the later ones at their defaults.
            try {
                List< HashMap > name_33 = new ArrayList<HashMap>();
                JSONArray jsonarr = new JSONArray();
                // name_33 and name_36 fall back to empty lists when they are null or absent, so
                // item.name_33 and item.name_36 are never null after this step.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;
                List< HashMap > name_36 = new ArrayList<HashMap>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    name_36 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;



                // func_value_field is stored as the JSON text of the array, not as a list.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    // func_value and func_value_name are appended to the item's own lists, so
                    // these lists must already exist on a new MallFirstData.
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
     * Builds the header item for block i and appends it to list. The nested func_value arrays are
     * read from ProjectkeyData.TabActivityTab1json at index i, so i must match the position of
     * contenthashMaps in that array.
     */
    private void SetFisrt(int i, HashMap contenthashMaps, List< MallFirstData > list) {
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
        // Here a missing icon or background URL becomes "", which the equals("") checks in
        // AddViewFirst and SetViewBack rely on.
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
        // A missing space_length becomes "", which AddViewFirst cannot parse as a number.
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

        try {
            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value")) {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value_name")) {
                JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value_name");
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
     * Lays out the top of one block from the first element of firstlist, which holds the divider,
     * the header row and the background. istopHeight2 decides whether the block's height counts
     * toward topHeight2.
     */
    private void AddViewFirst(List < MallFirstData > firstlist, View view, boolean istopHeight2) {

        // Integer.parseInt throws NumberFormatException on the empty string that SetFisrt stores
        // when "space_length" is missing, so every first item passed in must carry a numeric
        // space_length. An empty firstlist fails on get(0).
        int space_length = Integer.parseInt(firstlist.get(0).space_length);

        // A space_length of zero or less skips the divider, so no spacer line is drawn.
        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            // space_length is used directly as the line height in pixels.
            indicateParamsone.height = space_length;
            // The 20-pixel side margins match those of the header row and the background, so all
            // three layers line up.
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);

        // When title, icon URL and icon label are all empty, the whole header row is hidden and
        // none of its views are set up or given a click handler.
        if (firstlist.get(0).title.equals("") &&
                firstlist.get(0).menu_icon_url.equals("") &&
                firstlist.get(0).menu_icon_label.equals("")
                ) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = (ImageView) rlimgicon.findViewById(R.id.img);
            LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);

            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // The header row and its icon are one seventh of the window width tall. For example, a
            // 1080-pixel-wide window gives a height of 154.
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

            // An empty menu_icon_url means the icon comes from the local label instead of the
            // network.
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // The network icon is requested at four sevenths of the window width by one
                // seventh, using integer division. For a 1080-pixel window that is 154 * 4 = 616
                // by 154.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler reads firstlist.get(0) when it fires, not when it is set,
                    // so later changes to that list change what the click opens.
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key, firstlist.get(0).func_value, firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }


        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // Measure with an AT_MOST bound of (1 << 30) - 1, the largest size a MeasureSpec can
        // carry, so allrl reports its natural height instead of being clipped by an exact parent
        // size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Only blocks flagged by the caller add to topHeight2, so the field holds the running
        // total of those blocks' measured heights. It is never reset here, so each call with true
        // keeps adding to it.
        if (istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }
        // The background height is the measured block height minus the top spacer, so the
        // background image starts below the divider line. For example, a measured height of 300
        // with a space_length of 10 gives a background 290 pixels tall.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }

    /**
     * Sizes and fills the background image of a block. hight is the pixel height computed by
     * AddViewFirst.
     */
    private void SetViewBack(List < MallFirstData > firstlist, View view, int hight) {
        RelativeLayout rlimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView imgback = (ImageView) rlimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        // As with the icon, an empty menu_back_url falls back to the local label.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            // For param_sort_value "15" the network background loads with a different placeholder
            // drawable. All other values use the transparent one.
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }

        }
    }


}
