/*
 * Binds one list row of menu data to a title text view and an icon image view, as a view holder
 * tied to a SimpleRecyclerAdapter. The constructor finds both views once, and each refreshView
 * call writes the row's name and then picks the icon. The icon comes from a drawable whose name is
 * given in the data, found by reflection on the generated R.drawable class. When no such name is
 * given, a long table of exact string matches on the function code chooses a built-in drawable.
 * The two views are set in the constructor and reused by every later refresh.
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
 * 基类四
 */
public class RecyclerViewAdapterBaseFour extends SimpleViewHolder<Tab1RecyclerViewData> {
    /**
     * Title view, looked up once in the constructor and overwritten with the row name on every
     * refreshView call.
     */
    TextView tvTitle;
    /**
     * Icon view. Every icon path in setimg writes here, and some paths leave it untouched, so it
     * can still show what an earlier refresh put in it.
     */
    ImageView img1;

    /**
     * The item layout must contain views with ids tv and img1. The casts assume a TextView and an
     * ImageView, and a wrong view type would fail here with a ClassCastException.
     */
    public RecyclerViewAdapterBaseFour(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);
        // The lookups run once per holder, so refreshView can reuse the fields without searching
        // the view tree again on each bind.
        tvTitle = (TextView) itemView.findViewById(R.id.tv);
        img1 = (ImageView) itemView.findViewById(R.id.img1);
    }

    /**
     * Called with each data item to show. It sets the title first and then the icon, and the two
     * steps do not depend on each other.
     */
    @Override
    protected void refreshView(Tab1RecyclerViewData data) {
        // The name is passed straight to setText, so a null name gives an empty title rather than
        // an error.
        tvTitle.setText(data.name);
        // All icon logic lives in setimg, which reads menu_icon_label and func_no from the same
        // data object.
        setimg(data);
    }

    // 按名称通过反射查找 drawable 资源，找不到时忽略
    private void SetLocalImg(ImageView img, String name) {
        // Any failure in the reflection lookup is swallowed by the empty catch. In that case the
        // image view keeps whatever drawable it had before.
        try {
            // Class.getField looks up a public field by its exact name and throws
            // NoSuchFieldException when no drawable has that name. That is how an unknown label
            // reaches the catch, so no image is set.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // Drawable ids in R.drawable are static int fields, so getInt ignores the object
                // argument and returns the generated resource id.
                int res_ID = field.getInt(field.getName());
                // The id is set as the image resource, and this replaces any icon from an earlier
                // bind.
                img.setImageResource(res_ID);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Chooses the row icon in one of two ways. A non-empty menu_icon_label is treated as a
     * drawable name. Otherwise func_no is compared, as a string, against a fixed table of codes.
     */
    private void setimg(Tab1RecyclerViewData data) {
        // Calling equals on the label means a null menu_icon_label would throw
        // NullPointerException here. Only an empty string sends control to the func_no table.
        if (!data.menu_icon_label.equals("")) {
            // Example: a label of "appdefault60" resolves R.drawable.appdefault60 by reflection.
            // That is the same image the table gives for an empty func_no, but reached without
            // looking at the code at all.
            SetLocalImg(img1, data.menu_icon_label);
        } else {
            // 没有图标名时按功能编号选择内置图标

            if (data.func_no
                    .equals("5105")) {
                // Code "5105" maps to merchantinstallationimg3_60. The image numbers do not follow
                // the code order, so each pair has to be read from its own branch.
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg3_60));
            }
            // Each test below is a separate if, not an else-if, so every comparison runs on each
            // call. All codes in the table are distinct, so at most one branch fires. A code that
            // matches nothing, such as "9004", leaves the icon as it was before this call.
            if (data.func_no
                    .equals("5104")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg4_60));
            }

            if (data.func_no
                    .equals("5102")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg2_60));
            }
            if (data.func_no
                    .equals("5107")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg11_60));
            }
            if (data.func_no
                    .equals("5108")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg10_60));
            }
            if (data.func_no
                    .equals("5109")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg8_60));
            }
            if (data.func_no
                    .equals("5110")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg5_60));
            }
            if (data.func_no
                    .equals("5111")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg9_60));
            }
            if (data.func_no
                    .equals("5113")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg12_60));
            }

            // "5101" maps to merchantinstallationimg1_60, and "5006" below maps to img6_60. Codes
            // from different number ranges share the same image family.
            if (data.func_no
                    .equals("5101")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg1_60));
            }
            if (data.func_no
                    .equals("5006")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg6_60));
            }
            if (data.func_no
                    .equals("5106")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg7_60));
            }
            if (data.func_no
                    .equals("5112")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg13_60));
            }
            // From "5118" on, the merchantinstallation drawables drop the _60 suffix, so a new
            // entry must use the resource's exact name or it will not compile.
            if (data.func_no
                    .equals("5117")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg14_60));
            }
            if (data.func_no
                    .equals("5118")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg15));
            }
            if (data.func_no
                    .equals("5119")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg16));
            }
            if (data.func_no
                    .equals("5120")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg17));
            }
            if (data.func_no
                    .equals("5121")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg18));
            }
            if (data.func_no
                    .equals("5122")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg19));
            }
            // "5009" uses messagegroup and "5010" uses merchantinstallationimg20, breaking from
            // the numbered pattern the codes around them follow.
            if (data.func_no
                    .equals("5009")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.messagegroup));
            }
            if (data.func_no
                    .equals("5010")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.merchantinstallationimg20));
            }

            // The 5201 to 5205 codes map in order to companysettingimg2_60 through
            // companysettingimg6_60, with the image number one higher than the last digit of the
            // code.
            if (data.func_no
                    .equals("5201")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg2_60));
            }
            if (data.func_no
                    .equals("5202")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg3_60));
            }
            if (data.func_no
                    .equals("5203")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg4_60));
            }
            if (data.func_no
                    .equals("5204")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg5_60));
            }
            if (data.func_no
                    .equals("5205")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.companysettingimg6_60));
            }

            // The 5301 to 5303 codes map straight to systemsettingsimg1_60 through
            // systemsettingsimg3_60. The codes after them use named drawables instead.
            if (data.func_no
                    .equals("5301")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.systemsettingsimg1_60));
            }
            if (data.func_no
                    .equals("5302")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.systemsettingsimg2_60));
            }
            if (data.func_no
                    .equals("5303")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.systemsettingsimg3_60));
            }


            // Codes 5304, 5305 and 5306 use separately named drawables (sysfeedback_60,
            // syshistoricversion_60, sysabout_60) rather than a numbered series.
            if (data.func_no
                    .equals("5304")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.sysfeedback_60));
            }

            if (data.func_no
                    .equals("5305")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.syshistoricversion_60));
            }

            if (data.func_no
                    .equals("5306")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.sysabout_60));
            }

            // "5004" sits apart from the 5300 group in number but is checked here. Order does not
            // matter because only one code can match.
            if (data.func_no
                    .equals("5004")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab4downloadrecommendation_60));
            }

            // The 5500 to 5502 codes each pick their own named _60 drawable.
            if (data.func_no
                    .equals("5500")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.chargingmoduleimg_60));
            }
            if (data.func_no
                    .equals("5501")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.purchasehistoryimg_60));
            }
            if (data.func_no
                    .equals("5502")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.synchronizehistoryimg_60));
            }
            // "8001" is the only code in the 8000 range. "5602" and "5603" below use related
            // drawable names.
            if (data.func_no
                    .equals("8001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.administratorpcimg_60));
            }
            if (data.func_no
                    .equals("5602")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.administratorpcfinanceimg_60));
            }
            if (data.func_no
                    .equals("5603")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.administratorappimg_60));
            }
            // "2002" and "2003" map to tab2img1 and tab2img2, so the image number is one less than
            // the last digit of the code.
            if (data.func_no
                    .equals("2002")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab2img1));
            }
            if (data.func_no
                    .equals("2003")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab2img2));
            }
            // "2008", "2009" and "2011" map to specificdetailsimg1 to 3. No code 2010 appears, so
            // the image numbers do not match the codes' last digits.
            if (data.func_no
                    .equals("2008")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.specificdetailsimg1));
            }
            if (data.func_no
                    .equals("2009")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.specificdetailsimg2));
            }
            if (data.func_no
                    .equals("2011")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.specificdetailsimg3));
            }

            // Codes with letters show that func_no is never parsed as a number. "20a12" takes
            // foursimg12, and "20b1" and "20b2" take foursimg13 and foursimg14.
            if (data.func_no
                    .equals("20a12")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg12));
            }
            if (data.func_no
                    .equals("20b1")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg13));
            }
            if (data.func_no
                    .equals("20b2")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg14));
            }

            // equals matches the whole string, so "20a1" does not match "20a12" or "20a10". Each
            // of those reaches only its own branch.
            if (data.func_no
                    .equals("20a1")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg1));
            }
            if (data.func_no
                    .equals("20a2")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg2));
            }
            if (data.func_no
                    .equals("20a3")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg3));
            }
            if (data.func_no
                    .equals("20a4")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg4));
            }
            if (data.func_no
                    .equals("20a5")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg5));
            }
            if (data.func_no
                    .equals("20a6")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg6));
            }
            if (data.func_no
                    .equals("20a7")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg7));
            }
            if (data.func_no
                    .equals("20a8")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg8));
            }
            if (data.func_no
                    .equals("20a9")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg9));
            }
            // "20a10" and "20a11" keep the image number equal to the code suffix, as foursimg10
            // and foursimg11.
            if (data.func_no
                    .equals("20a10")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg10));
            }
            if (data.func_no
                    .equals("20a11")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg11));
            }
            // From "20a13" the image number is two higher than the suffix. For example, 20a13 maps
            // to foursimg15 and 20a17 to foursimg19, because foursimg13 and 14 are already taken
            // by the 20b codes.
            if (data.func_no
                    .equals("20a13")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg15));
            }
            if (data.func_no
                    .equals("20a14")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg16));
            }
            if (data.func_no
                    .equals("20a15")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg17));
            }
            if (data.func_no
                    .equals("20a16")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg18));
            }
            if (data.func_no
                    .equals("20a17")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.foursimg19));
            }

            // "1001", "1002" and "1003" map to tab1featuresimg1 to 3. "2001" and "2006" further
            // down continue that family with img4 and img5.
            if (data.func_no
                    .equals("1001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg1));
            }
            // "1005" and "1004" use the locomotive_data_uploadchooseimg1_60 and 2_60 drawables, in
            // that order, so the higher code gets image 1.
            if (data.func_no
                    .equals("1005")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.locomotive_data_uploadchooseimg1_60));
            }
            if (data.func_no
                    .equals("1004")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.locomotive_data_uploadchooseimg2_60));
            }
            if (data.func_no
                    .equals("1002")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg2));
            }
            if (data.func_no
                    .equals("1003")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg3));
            }
            if (data.func_no
                    .equals("2001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg4));
            }
            if (data.func_no
                    .equals("2006")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab1featuresimg5));
            }

            // The 3041 to 3044 and 3012 to 3014 codes pick tab3img drawables in no numeric order,
            // for example 3041 maps to tab3img6 and 3014 to tab3img3.
            if (data.func_no
                    .equals("3041")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img6));

            }

            if (data.func_no
                    .equals("3042")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2));

            }

            if (data.func_no
                    .equals("3043")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img5));

            }

            if (data.func_no
                    .equals("3044")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img7));

            }
            if (data.func_no
                    .equals("3014")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3));

            }


            if (data.func_no
                    .equals("3012")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img11));

            }


            if (data.func_no
                    .equals("3013")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img13));

            }


            // The 4041 to 4044 codes reuse the tab3img family, taking tab3img8, 9, 10 and 12.
            if (data.func_no
                    .equals("4041")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img8));

            }


            if (data.func_no
                    .equals("4042")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img9));

            }


            if (data.func_no
                    .equals("4043")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img10));

            }


            if (data.func_no
                    .equals("4044")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img12));

            }

            // The 3021 to 3026 codes map in order to tab3img2_1 through tab3img2_6. The last digit
            // of the code is the suffix after the underscore.
            if (data.func_no
                    .equals("3021")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_1));

            }


            if (data.func_no
                    .equals("3022")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_2));

            }


            if (data.func_no
                    .equals("3023")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_3));

            }


            if (data.func_no
                    .equals("3024")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_4));

            }


            if (data.func_no
                    .equals("3025")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_5));

            }


            if (data.func_no
                    .equals("3026")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img2_6));

            }


            // The 3031 to 3036 codes follow the same rule with the tab3img3_ prefix. For example,
            // 3034 maps to tab3img3_4.
            if (data.func_no
                    .equals("3031")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_1));

            }


            if (data.func_no
                    .equals("3032")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_2));

            }


            if (data.func_no
                    .equals("3033")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_3));

            }


            if (data.func_no
                    .equals("3034")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_4));

            }


            if (data.func_no
                    .equals("3035")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_5));

            }


            if (data.func_no
                    .equals("3036")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img3_6));

            }


            // The 3046 to 3049 codes map to tab3img4_1 through 4_4. The series then jumps to 3051
            // and 3052 for 4_5 and 4_6, so the suffix no longer equals the code's last digit.
            if (data.func_no
                    .equals("3046")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_1));

            }


            if (data.func_no
                    .equals("3047")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_2));

            }


            if (data.func_no
                    .equals("3048")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_3));

            }


            if (data.func_no
                    .equals("3049")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_4));

            }


            if (data.func_no
                    .equals("3051")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_5));

            }



            if (data.func_no
                    .equals("3052")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.tab3img4_6));

            }


            // This branch is reached only when both menu_icon_label and func_no are empty. That
            // row then shows appdefault60 instead of keeping an old image.
            if (data.func_no
                    .equals("")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.appdefault60));
            }

            // The 9000 codes form the only else-if chain. No earlier test matches these strings,
            // so placing them last changes no result. The chain just stops comparing once one code
            // has matched.
            if (data.func_no.equals("9001")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.canusefalse60));
            } else if (data.func_no.equals("9002")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.ispowerfalse60));
            } else if (data.func_no.equals("9003")) {
                img1.setImageDrawable(MyApp.context.getResources()
                        .getDrawable(R.drawable.nonactivated_60));

            } else if (data.func_no.equals("9005")) {
                // "9005" is the only case that clears the icon outright. Passing null to
                // setImageDrawable leaves the view empty instead of keeping the previous image.
                img1.setImageDrawable(null);
            }

        }
    }
}
