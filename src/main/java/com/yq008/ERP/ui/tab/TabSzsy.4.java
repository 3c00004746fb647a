package com.yq008.ERP.ui.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TabSzsy extends AbFragmentSetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {

    MyViewFlipper viewFlipper;

    private Tab5TopData bigItem;
    private int topHeight2 = 0;

    /**
     * Builds one MallFirstData per map and appends it to list in the same order. The maps and the
     * raw JSON array must line up: entry i of contenthashMaps is read together with
     * data.getJSONObject(i). Missing string keys become "" so later equals("") checks do not meet
     * null.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img holds the item's position in this batch, not an image resource.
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

            // When the icon or back url key is absent, that field is not assigned here, unlike the
            // other string fields.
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
            // The nested arrays are read from the raw JSON rather than the maps. A JSONException
            // stops the rest of this block for that item only, and the item is still added with
            // whatever was filled in before the failure.
            try {
                List<HashMap> smallHashMaps = new ArrayList<>();
                JSONArray smallJson = new JSONArray();
                // isNull is true both for a missing key and for an explicit JSON null. In either
                // case name_33 is set to an empty list rather than left null.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    smallHashMaps = JSON
                            .parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = smallHashMaps;

                List<HashMap> smallHashMaps1 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    smallHashMaps1 = JSON
                            .parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);
                }
                bigItem.name_36 = smallHashMaps1;

                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // func_value_field keeps the array's JSON text, not a parsed list.
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

                if (!data.getJSONObject(i).isNull("func_value")) {
                    smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        // Values are appended to the item's existing func_value list in array
                        // order. func_value_name is filled the same way, so equal indexes pair a
                        // value with its name only if the server sends both arrays aligned.
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }

                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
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
     * Fills one header entry from a map and appends it to list. The index i must also be the
     * position of this entry in ProjectkeyData.TabActivityTab1json, because the func_value arrays
     * come from there and not from the map.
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
        try {
            JSONArray smallJson;

            // This reads the shared static JSON array, so it depends on that array already being
            // loaded and indexed the same way as the maps.
            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value")) {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }

            if (!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value_name")) {
                smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value_name");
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
     * Only the first entry's back url, label and param_sort_value decide the background. hight
     * comes from the measured block in AddViewFirst.
     */
    private void SetViewBack(List<MallFirstData> firstlist, View view, int hight) {
        RelativeLayout rimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        ImageView imgback = (ImageView) rimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        // Margins are raw pixel values, 20 on the left and right, and are not scaled here.
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);

        // An empty back url falls back to a local image chosen by menu_back_label. Otherwise the
        // image is loaded over the network.
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            // A param_sort_value of "15" gets a different placeholder drawable. Every other value
            // uses a transparent one.
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else {
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            }
        }
    }

    /**
     * Only the first entry of firstlist is read, so the list must not be empty. This method sizes
     * the spacer, header row and icon, wires the header click, then measures the whole block and
     * sizes the background from it.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        // space_length must hold an integer string. SetFisrt stores "" when the key is absent, and
        // parseInt of "" throws NumberFormatException. A value of 0 or less skips the spacer
        // entirely.
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        if (space_length > 0) {
            RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
            ImageView linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.
                    getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }
        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);

        // The header row is hidden only when title, icon url and icon label are all empty. Any one
        // of them keeps it visible.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") &&
                firstlist.get(0).menu_icon_label.equals("")) {
            rl.setVisibility(View.GONE);
        } else {
            TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            TextView tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            ImageView imgicon = (ImageView) rlimgicon.findViewById(R.id.img);

            LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);

            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.
                    getLayoutParams();
            indicateParamsimgicon.width = getWindowsWidth();
            // The icon is one seventh of the window width tall. For example, a 1080 px wide window
            // gives 154.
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
                // Integer division happens before the multiply. For example, a width of 1080 gives
                // 1080 / 7 = 154, and 154 * 4 = 616 px for the requested image width.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7,
                        firstlist.get(0).menu_icon_url, imgicon);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler reads firstlist.get(0) when it fires, not when it is set.
                    // Changes to the list after this point affect what is passed.
                    ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key,
                            firstlist.get(0).func_value,
                            firstlist.get(0).func_value_name, firstlist.get(0).name, firstlist.get(0).id);
                }
            });
        }

        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // A size of (1 << 30) - 1 is the largest a MeasureSpec can carry, so with AT_MOST the
        // container reports its natural size. Its measured height is then used to size the
        // background and the running top offset.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // topHeight2 is never reset here, so every call with the flag set adds to it. Only headers
        // passed with true count toward the top offset.
        if (istopHeight2) {
            topHeight2 += allrl.getMeasuredHeight();
        }
        // The background is as tall as the measured block minus the spacer strip, so it does not
        // cover the spacer. For example, a measured height of 300 and a space_length of 20 give a
        // 280 px background.
        SetViewBack(firstlist, view, (allrl.getMeasuredHeight() - space_length));
    }

    /**
     * Sets up the notice flipper, then adds the header block and the banner. One flipper child is
     * inflated per entry in mlist. The list parameter is not read here.
     */
    private void AddViewbanner2(View banner, final List<MallFirstData> firstlist, List<MallFirstData> mlist,
                                JSONArray list, int poition) {
        ScreenAdapterTools.getInstance().loadView(banner);
        // viewFlipper is a field, so each call replaces the reference to the previous banner's
        // flipper.
        viewFlipper = (MyViewFlipper) banner.findViewById(R.id.viewFlipper);
        // Automatic flipping is switched on only when mlist holds at most one entry.
        if (mlist.size() > 1) {
            viewFlipper.setAutoStart(false);
        } else {
            viewFlipper.setAutoStart(true);
        }

        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
        indicateParams.width = getWindowsWidth();
        // The flipper is one eighth of the window width tall. For example, a 1080 px wide window
        // gives 135.
        indicateParams.height = getWindowsWidth() / 8;
        indicateParams.setMargins(20, 0, 20, 0);
        viewFlipper.setLayoutParams(indicateParams);

        // The header is measured and counted into topHeight2 before the banner is added at
        // poition.
        AddViewFirst(firstlist, banner, true);
        AddView(banner, poition);
        for (int i = 0; i < mlist.size(); i++) {
            View inflate = View.inflate(getActivity(), R.layout.viewflipper_item, null);
            ScreenAdapterTools.getInstance().loadView(inflate);
            TextView tvGood = (TextView) inflate.findViewById(R.id.text_notice);
            tvGood.setText(mlist.get(i).name);
            LinearLayout ll_notice = (LinearLayout) inflate.findViewById(R.id.ll_notice);
            ll_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Children are added in mlist order, which is the order they are shown.
            viewFlipper.addView(inflate);
        }
    }
}
