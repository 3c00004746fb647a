/*
 * Binds one Tab1RecyclerViewData item to a list row that has a title TextView and two ImageViews.
 * The constructor looks the three views up once. Each bind then goes through refreshView, which
 * writes the name into the title and hands the item to setimg. setimg picks the second image from
 * is_display. It picks the first image either by looking up menu_icon_label in R.drawable through
 * reflection or, when that label is empty, from a fixed table of func_no codes. Drawables come
 * from the static MyApp.context, and any case that matches nothing leaves the view's previous
 * image in place.
 */
package com.yq008.ERP.ui.adapter.RecyclerViewAdapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.MyApp;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleViewHolder;

import java.lang.reflect.Field;

/**
 * View holder typed to Tab1RecyclerViewData. It passes the optional adapter straight to
 * SimpleViewHolder and keeps no state besides the three cached views.
 */
public class RecyclerViewAdapterBaseOne extends SimpleViewHolder<Tab1RecyclerViewData> {
    /**
     * Title view, id tv in the row layout, set from data.name on every bind.
     */
    TextView tvTitle;
    /**
     * First image, chosen in setimg from menu_icon_label or, failing that, from func_no.
     */
    ImageView img1;
    /**
     * Second image, showing the yes or no drawable according to is_display.
     */
    ImageView img2;


    /**
     * Finds each view once by id so that later binds reuse them. The inflated row must contain tv,
     * img1 and img2; otherwise findViewById leaves that field null and the first bind throws.
     */
    public RecyclerViewAdapterBaseOne(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);
        tvTitle = itemView.findViewById(R.id.tv);
        img1 = itemView.findViewById(R.id.img1);
        img2 = itemView.findViewById(R.id.img2);
    }

    /**
     * Binds one item by setting the text first and then both images. data must be non-null, and so
     * must is_display, menu_icon_label and func_no, because setimg calls equals on each of them.
     */
    @Override
    protected void refreshView(Tab1RecyclerViewData data) {
        tvTitle.setText(data.name);
        setimg(data);
    }

    // Looks up a drawable resource by its field name in R.drawable
    private void SetLocalImg(ImageView img, String name) {
        // Any exception from the lookup is caught and ignored, so a label with no matching
        // drawable leaves img showing whatever it had before, with no error reported.
        try {
            // Class.getField finds only public fields. For an unknown name it throws
            // NoSuchFieldException rather than returning, so control then goes straight to the
            // catch.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // Field.getInt ignores its object argument for a static field such as an
                // R.drawable entry, so passing the name string still yields the resource id. For
                // example, the label tab1featuresimg1 gives the same id as
                // R.drawable.tab1featuresimg1.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Decides img2 and img1 independently: is_display sets only img2, while menu_icon_label and
     * func_no set only img1.
     */
    private void setimg(Tab1RecyclerViewData data) {
        // Only the exact strings 1 and 0 change img2. Any other value, including an empty string,
        // skips both branches, and a recycled row keeps its earlier drawable.
        if (data.is_display.equals("1")) {
            // Drawables are loaded on every bind from the application-wide MyApp.context
            // resources, not from the item view's own context, so MyApp.context must be set before
            // the first bind.
            img2.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.quickfunctioneditimgyes));
        }
        if (data.is_display.equals("0")) {
            img2.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.quickfunctioneditimgno));
        }
        // A non-empty label takes priority over func_no. The label is resolved by reflection and
        // the whole func_no table is skipped, even when that lookup finds nothing.
        if (!data.menu_icon_label.equals("")) {
            SetLocalImg(img1, data.menu_icon_label);
        } else {
            // Each branch is a separate if rather than else-if, but every code in the table is
            // distinct, so at most one branch fires. A code that matches none leaves img1
            // unchanged, and matching is whole-string equality, so 5105 and 05105 differ.
            if (data.func_no.equals("5105")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg3_60));
            }
            if (data.func_no.equals("5104")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg4_60));
            }
            if (data.func_no.equals("5102")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg2_60));
            }
            if (data.func_no.equals("5107")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg11_60));
            }
            if (data.func_no.equals("5108")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg10_60));
            }
            if (data.func_no.equals("5109")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg8_60));
            }
            if (data.func_no.equals("5110")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg5_60));
            }
            if (data.func_no.equals("5111")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg9_60));
            }
            if (data.func_no.equals("5113")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg12_60));
            }
            if (data.func_no.equals("5101")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg1_60));
            }
            if (data.func_no.equals("5006")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg6_60));
            }
            if (data.func_no.equals("5106")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg7_60));
            }
            if (data.func_no.equals("5112")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg13_60));
            }

            if (data.func_no.equals("5117")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg14_60));
            }
            // Codes 5118 to 5122 use drawable names without the _60 suffix that the earlier 51xx
            // entries carry, so new entries must match the resource name exactly.
            if (data.func_no.equals("5118")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg15));
            }
            if (data.func_no.equals("5119")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg16));
            }
            if (data.func_no.equals("5120")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg17));
            }
            if (data.func_no.equals("5121")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg18));
            }
            if (data.func_no.equals("5122")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg19));
            }

            // 5009 and 5010 lie in the same 50xx range as 5004 and 5006 but map to unrelated
            // drawable names, so no rule on the digits can replace these branches.
            if (data.func_no.equals("5009")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.messagegroup));
            }
            if (data.func_no.equals("5010")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg20));
            }

            // Codes 5201 to 5205 map to companysettingimg2_60 through companysettingimg6_60, one
            // above the code's last digit. In contrast, 5301 to 5303 below keep the same digit,
            // for example 5302 gives systemsettingsimg2_60.
            if (data.func_no.equals("5201")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg2_60));
            }
            if (data.func_no.equals("5202")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg3_60));
            }
            if (data.func_no.equals("5203")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg4_60));
            }
            if (data.func_no.equals("5204")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg5_60));
            }
            if (data.func_no.equals("5205")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg6_60));
            }
            if (data.func_no.equals("5301")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.systemsettingsimg1_60));
            }
            if (data.func_no.equals("5302")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.systemsettingsimg2_60));
            }
            if (data.func_no.equals("5303")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.systemsettingsimg3_60));
            }

            // From 5304 on, the names switch to sys-prefixed drawables, so the digit pattern of
            // 5301 to 5303 stops here.
            if (data.func_no.equals("5304")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.sysfeedback_60));
            }
            if (data.func_no.equals("5305")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.syshistoricversion_60));
            }

            if (data.func_no.equals("5306")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.sysabout_60));
            }

            if (data.func_no.equals("5004")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab4downloadrecommendation_60));
            }

            // 5500 to 5502 each have their own _60 drawable. After them come 8001, 5602 and 5603,
            // the only code starting with 8 sitting between the 55xx and 56xx entries.
            if (data.func_no.equals("5500")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.chargingmoduleimg_60));
            }
            if (data.func_no.equals("5501")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.purchasehistoryimg_60));
            }
            if (data.func_no.equals("5502")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.synchronizehistoryimg_60));
            }
            if (data.func_no.equals("8001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.administratorpcimg_60));
            }
            if (data.func_no.equals("5602")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.administratorpcfinanceimg_60));
            }
            if (data.func_no.equals("5603")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.administratorappimg_60));
            }

            // From here codes can contain letters, such as 20a12 and 20b1. Since equals compares
            // whole strings, 20a1 never matches 20a10 or 20a12.
            if (data.func_no.equals("2002")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab2img1));
            }
            if (data.func_no.equals("2003")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab2img2));
            }
            if (data.func_no.equals("2008")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.specificdetailsimg1));
            }
            if (data.func_no.equals("2009")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.specificdetailsimg2));
            }
            if (data.func_no.equals("2011")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.specificdetailsimg3));
            }
            // The letter codes after 20a11 are numbered out of step: 20a12 gives foursimg12, 20b1
            // and 20b2 give foursimg13 and foursimg14, and 20a13 to 20a17 give foursimg15 to
            // foursimg19.
            if (data.func_no.equals("20a12")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg12));
            }
            if (data.func_no.equals("20b1")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg13));
            }
            if (data.func_no.equals("20b2")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg14));
            }
            if (data.func_no.equals("20a13")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg15));
            }
            if (data.func_no.equals("20a14")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg16));
            }
            if (data.func_no.equals("20a15")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg17));
            }
            if (data.func_no.equals("20a16")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg18));
            }
            if (data.func_no.equals("20a17")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg19));
            }

            // 20a1 to 20a11 map directly to foursimg1 through foursimg11 by the number after the
            // letter, for example 20a7 gives foursimg7.
            if (data.func_no.equals("20a1")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg1));
            }
            if (data.func_no.equals("20a2")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg2));
            }
            if (data.func_no.equals("20a3")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg3));
            }
            if (data.func_no.equals("20a4")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg4));
            }
            if (data.func_no.equals("20a5")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg5));
            }
            if (data.func_no.equals("20a6")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg6));
            }
            if (data.func_no.equals("20a7")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg7));
            }
            if (data.func_no.equals("20a8")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg8));
            }
            if (data.func_no.equals("20a9")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg9));
            }
            if (data.func_no.equals("20a10")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg10));
            }
            if (data.func_no.equals("20a11")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg11));
            }
            // Codes 1001 to 1005 are listed and mapped out of numeric order. 1005 takes
            // locomotive_data_uploadchooseimg1_60 and 1004 takes the img2 variant, while 1001 to
            // 1003 use tab1featuresimg1 to tab1featuresimg3.
            if (data.func_no.equals("1001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg1));
            }
            if (data.func_no.equals("1005")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.locomotive_data_uploadchooseimg1_60));
            }
            if (data.func_no.equals("1004")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.locomotive_data_uploadchooseimg2_60));
            }
            if (data.func_no.equals("1002")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg2));
            }
            if (data.func_no.equals("1003")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg3));
            }
            if (data.func_no.equals("2001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg4));
            }
            if (data.func_no.equals("2006")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg5));
            }

            // Here the drawable suffix does not follow the code: 3041 gives tab3img6, 3042
            // tab3img2 and 3043 tab3img5. Each pair must therefore be read from its own branch
            // when one is added or moved.
            if (data.func_no.equals("3041")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img6));
            }
            if (data.func_no.equals("3042")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2));
            }
            if (data.func_no.equals("3043")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img5));
            }
            if (data.func_no.equals("3044")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img7));
            }
            if (data.func_no.equals("3014")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3));
            }
            if (data.func_no.equals("3012")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img11));
            }
            if (data.func_no.equals("3013")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img13));
            }
            // Codes 4041 to 4044 also resolve to tab3img drawables, numbered 8, 9, 10 and 12,
            // rather than to a separate set of names.
            if (data.func_no.equals("4041")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img8));
            }
            if (data.func_no.equals("4042")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img9));
            }
            if (data.func_no.equals("4043")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img10));
            }
            if (data.func_no.equals("4044")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img12));
            }
            // From 3021 the mapping is regular. For x of 2 or 3, codes 30x1 to 30x6 give
            // tab3imgx_1 to tab3imgx_6; for example, 3034 gives tab3img3_4.
            if (data.func_no.equals("3021")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_1));
            }
            if (data.func_no.equals("3022")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_2));
            }
            if (data.func_no.equals("3023")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_3));
            }
            if (data.func_no.equals("3024")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_4));
            }
            if (data.func_no.equals("3025")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_5));
            }
            if (data.func_no.equals("3026")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_6));
            }
            if (data.func_no.equals("3031")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_1));
            }
            if (data.func_no.equals("3032")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_2));
            }
            if (data.func_no.equals("3033")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_3));
            }
            if (data.func_no.equals("3034")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_4));
            }
            if (data.func_no.equals("3035")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_5));
            }
            if (data.func_no.equals("3036")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_6));
            }

            // This group skips 3050: 3046 to 3049 give tab3img4_1 to tab3img4_4, then 3051 and
            // 3052 give tab3img4_5 and tab3img4_6.
            if (data.func_no.equals("3046")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_1));
            }
            if (data.func_no.equals("3047")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_2));
            }
            if (data.func_no.equals("3048")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_3));
            }
            if (data.func_no.equals("3049")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_4));
            }
            if (data.func_no.equals("3051")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_5));
            }
            if (data.func_no.equals("3052")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_6));
            }
            // An empty func_no, reached only when menu_icon_label is also empty, gets the default
            // drawable. A null func_no would instead throw at the first comparison above.
            if (data.func_no.equals("")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.appdefault60));
            }

            // Codes 9001 to 9003 follow the same pattern, each naming its own drawable directly.
            if (data.func_no.equals("9001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.canusefalse60));
            }
            if (data.func_no.equals("9002")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.ispowerfalse60));
            }
            if (data.func_no.equals("9003")) {
                img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.nonactivated_60));
            }
            // 9005 is the only code that clears img1, by setting a null drawable. That row then
            // shows no first image instead of keeping one from an earlier bind.
            if (data.func_no.equals("9005")) {
                img1.setImageDrawable(null);
            }
        }
    }
}
