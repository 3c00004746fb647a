/*
 * Binds one Tab1RecyclerViewData item to a list row. The constructor looks up a title TextView and
 * two ImageViews in the row view once. Each refresh writes the item's name into the title and then
 * picks both images: img2 from the is_power string, and img1 from a long table of exact func_no
 * string matches. Every image is loaded as a drawable through the application-wide MyApp.context.
 * The holder can be refreshed with different items over time, yet an image is only written when a
 * value matches and is never cleared beforehand, so an unmatched value keeps the image from the
 * previous refresh.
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

public class RecyclerViewAdapterBaseFive extends SimpleViewHolder<Tab1RecyclerViewData> {
    /**
     * Set once in the constructor and reused on every refresh; it receives the item's name.
     */
    TextView tvTitle;
    /**
     * Both are set once in the constructor; setimg writes img2 from is_power and img1 from
     * func_no, and leaves either one unchanged when its value has no match.
     */
    ImageView img1,img2;


    /**
     * Resolves the three views a single time, so refreshes do no view lookups. The row layout must
     * contain views with the ids tv, img1 and img2; if an id is missing, findViewById returns null
     * and the first refresh throws a NullPointerException.
     */
    public RecyclerViewAdapterBaseFive(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);
        tvTitle =  itemView.findViewById(R.id.tv);
        img1 =  itemView.findViewById(R.id.img1);
        img2 =  itemView.findViewById(R.id.img2);
    }

    /**
     * Writes the title first and the images second, both from the same data object. Its fields are
     * read directly, so a null data argument throws before any view changes.
     */
    @Override
    protected void refreshView(Tab1RecyclerViewData data) {
        // A null name shows as empty text, because TextView treats a null CharSequence as an empty
        // one.
        tvTitle.setText(data.name);
        // The holder keeps no state between refreshes apart from the views' current contents,
        // which is why unmatched codes in setimg leave the old images in place.
        setimg(data);
    }

    // img2 shows the permission state, img1 the icon for the function number
    private void setimg(Tab1RecyclerViewData data){
        // If is_power is null, equals is called on null and this line throws, so neither image is
        // set for that refresh. Values other than exactly "1" or "0", such as "2" or " 1", match
        // neither branch and leave img2 showing whatever it held before.
        if (data.is_power .equals("1")){
            // Drawables come from MyApp.context's Resources and not from the item view's own
            // context, so MyApp.context must already be non-null when a row is bound; this
            // Resources.getDrawable overload takes no theme.
            img2.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.quickfunctioneditimgyes));
        }
        // A separate if rather than an else, but "1" and "0" cannot both match, so at most one of
        // the two drawables is assigned.
        if (data.is_power .equals("0")){
            img2.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.quickfunctioneditimgno));
        }

        // Starts a chain of independent if checks on func_no. All keys in the chain are distinct
        // strings, so at most one branch assigns img1, and the order of the blocks does not change
        // the result. Every comparison is still evaluated on each refresh, even after a match. A
        // null func_no throws here, before any img1 assignment. A new code needs its own block
        // with a key that is not already used.
        if (data.func_no .equals("5105")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg3_60));
        }
        if (data.func_no .equals("5104")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg4_60));
        }

        if (data.func_no .equals("5102")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg2_60));
        }
        if (data.func_no .equals("5107")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg11_60));
        }
        if (data.func_no .equals("5108")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg10_60));
        }
        if (data.func_no .equals("5109")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg8_60));
        }
        if (data.func_no .equals("5110")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg5_60));
        }
        if (data.func_no .equals("5111")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg9_60));
        }
        if (data.func_no .equals("5113")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg12_60));
        }
        if (data.func_no .equals("5101")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg1_60));
        }
        if (data.func_no .equals("5006")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg6_60));
        }
        if (data.func_no .equals("5106")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg7_60));
        }
        if (data.func_no .equals("5112")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg13_60));
        }
        if (data.func_no .equals("5117")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg14_60));
        }

        // From 5118 onward, each key is still matched as a whole string. For example, "5118" gets
        // its own drawable and is not treated as a continuation of the 5117 block above.
        if (data.func_no .equals("5118")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg15));
        }
        if (data.func_no .equals("5119")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg16));
        }
        if (data.func_no .equals("5120")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg17));
        }
        if (data.func_no .equals("5121")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg18));
        }
        if (data.func_no .equals("5122")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg19));
        }

        //企业设置
        if (data.func_no .equals("5201")){
            // The keys 5201 through 5205 map to companysettingimg2 through companysettingimg6. The
            // drawable number is one higher than the last digit of the key, so a new key cannot be
            // paired with a drawable by copying its digits.
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg2_60));
        }
        if (data.func_no .equals("5202")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg3_60));
        }
        if (data.func_no .equals("5203")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg4_60));
        }
        if (data.func_no .equals("5204")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg5_60));
        }
        if (data.func_no .equals("5205")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg6_60));
        }


        //系统设置
        if (data.func_no .equals("5301")){
            // Only 5301 to 5303 follow the systemsettingsimg1 to systemsettingsimg3 pattern. 5304
            // to 5306 use separately named drawables, so this mapping has to be read entry by
            // entry.
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg1_60));
        }
        if (data.func_no .equals("5302")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg2_60));
        }
        if (data.func_no .equals("5303")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg3_60));
        }
        if (data.func_no .equals("5304")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.sysfeedback_60));
        }
        if (data.func_no .equals("5305")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.syshistoricversion_60));
        }
        if (data.func_no .equals("5306")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.sysabout_60));
        }


        // The remaining keys come from several numeric ranges mixed together, for example 5004,
        // 5500 and 8001. Their placement in the file has no effect on matching.
        if (data.func_no .equals("5004")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab4downloadrecommendation_60));
        }
        if (data.func_no .equals("5500")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.chargingmoduleimg_60));
        }
        if (data.func_no .equals("5501")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.purchasehistoryimg_60));
        }
        if (data.func_no .equals("5502")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.synchronizehistoryimg_60));
        }

        // 8001 sits next to 5602 and 5603. All three are still compared exactly, so grouping them
        // here has no effect on which one matches.
        if (data.func_no .equals("8001")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.administratorpcimg_60));
        }
        if (data.func_no .equals("5602")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.administratorpcfinanceimg_60));
        }
        if (data.func_no .equals("5603")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.administratorappimg_60));
        }

        // Drawable names do not track the key digits. For example, 5010 uses
        // merchantinstallationimg20 even though it sits apart from the 51xx keys that use the
        // other merchantinstallationimg drawables.
        if (data.func_no .equals("5009")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.messagegroup));
        }
        if (data.func_no .equals("5010")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg20));
        }
        // These 20xx keys are plain four-digit strings. Keys such as "2002" and "2003" would not
        // match a value padded with spaces or other characters.
        if (data.func_no .equals("2002")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab2img1));
        }
        if (data.func_no .equals("2003")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab2img2));
        }
        if (data.func_no .equals("2008")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.specificdetailsimg1));
        }
        if (data.func_no .equals("2009")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.specificdetailsimg2));
        }
        if (data.func_no .equals("2011")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.specificdetailsimg3));
        }
        // The comparison is exact and case-sensitive. "20a1" therefore does not match "20a10"
        // through "20a17", which have their own branches, and "20A1" matches nothing at all.
        if (data.func_no .equals("20a1")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg1));
        }
        if (data.func_no .equals("20a2")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg2));
        }
        if (data.func_no .equals("20a3")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg3));
        }
        if (data.func_no .equals("20a4")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg4));
        }
        if (data.func_no .equals("20a5")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg5));
        }
        if (data.func_no .equals("20a6")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg6));
        }
        if (data.func_no .equals("20a7")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg7));
        }
        if (data.func_no .equals("20a8")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg8));
        }
        if (data.func_no .equals("20a9")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg9));
        }
        // The two-digit suffixes line up with the drawable numbers only up to "20a12", which maps
        // to foursimg12.
        if (data.func_no .equals("20a10")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg10));
        }
        if (data.func_no .equals("20a11")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg11));
        }
        if (data.func_no .equals("20a12")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg12));
        }
        // The 20b keys fall inside the numbering: "20b1" and "20b2" take foursimg13 and
        // foursimg14. As a result, "20a13" through "20a17" map to foursimg15 through foursimg19,
        // two higher than their suffixes.
        if (data.func_no .equals("20b1")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg13));
        }
        if (data.func_no .equals("20b2")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg14));
        }
        if (data.func_no .equals("20a13")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg15));
        }
        if (data.func_no .equals("20a14")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg16));
        }
        if (data.func_no .equals("20a15")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg17));
        }
        if (data.func_no .equals("20a16")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg18));
        }
        if (data.func_no .equals("20a17")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.foursimg19));
        }
        // The 100x keys do not follow their numeric order. "1004" and "1005" use the
        // locomotive_data_uploadchooseimg drawables, while "1001", "1002" and "1003" use
        // tab1featuresimg1 to tab1featuresimg3.
        if (data.func_no .equals("1001")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab1featuresimg1));
        }
        if (data.func_no .equals("1005")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.locomotive_data_uploadchooseimg1_60));
        }
        if (data.func_no .equals("1004")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.locomotive_data_uploadchooseimg2_60));
        }
        if (data.func_no .equals("1002")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab1featuresimg2));
        }
        if (data.func_no .equals("1003")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab1featuresimg3));
        }
        if (data.func_no .equals("2001")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab1featuresimg4));
        }
        if (data.func_no .equals("2006")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab1featuresimg5));
        }
        // In this group the drawable number does not follow the key. For example, 3041 maps to
        // tab3img6, 3042 to tab3img2, 3043 to tab3img5 and 3044 to tab3img7, so each pairing must
        // be kept as written.
        if (data.func_no .equals("3041")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img6));
        }
        if (data.func_no .equals("3042")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img2));
        }
        if (data.func_no .equals("3043")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img5));
        }
        if (data.func_no .equals("3044")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img7));
        }
        if (data.func_no .equals("3014")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img3));
        }
        if (data.func_no .equals("3012")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img11));
        }
        if (data.func_no .equals("3013")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img13));
        }
        // 4041 to 4044 reuse the tab3img drawable family (tab3img8, tab3img9, tab3img10 and
        // tab3img12) even though their keys start with 4.
        if (data.func_no .equals("4041")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img8));
        }
        if (data.func_no .equals("4042")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img9));
        }
        if (data.func_no .equals("4043")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img10));
        }
        if (data.func_no .equals("4044")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img12));
        }
        // From here the pattern holds within each run of keys. 3021 to 3026 map to tab3img2_1
        // through tab3img2_6, and 3031 to 3036 map to tab3img3_1 through tab3img3_6.
        if (data.func_no .equals("3021")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img2_1));
        }
        if (data.func_no .equals("3022")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img2_2));
        }
        if (data.func_no .equals("3023")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img2_3));
        }
        if (data.func_no .equals("3024")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img2_4));
        }
        if (data.func_no .equals("3025")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img2_5));
        }
        if (data.func_no .equals("3026")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img2_6));
        }
        if (data.func_no .equals("3031")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img3_1));
        }
        if (data.func_no .equals("3032")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img3_2));
        }
        if (data.func_no .equals("3033")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img3_3));
        }
        if (data.func_no .equals("3034")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img3_4));
        }
        if (data.func_no .equals("3035")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img3_5));
        }
        if (data.func_no .equals("3036")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img3_6));
        }
        // The run continues across the gap in the keys. 3046 to 3049 map to tab3img4_1 through
        // tab3img4_4, then 3051 and 3052 map to tab3img4_5 and tab3img4_6, since 3050 has no
        // entry.
        if (data.func_no .equals("3046")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img4_1));
        }
        if (data.func_no .equals("3047")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img4_2));
        }
        if (data.func_no .equals("3048")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img4_3));
        }
        if (data.func_no .equals("3049")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img4_4));
        }
        if (data.func_no .equals("3051")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img4_5));
        }
        if (data.func_no .equals("3052")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab3img4_6));
        }

        // An empty func_no gets appdefault60. A null func_no never reaches this check, because it
        // has already thrown at the first comparison.
        if (data.func_no .equals("")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.appdefault60));
        }
        // 9001, 9002 and 9003 are compared like every other key. Each assigns its own drawable
        // whatever value is_power holds, since the two images are decided independently.
        if (data.func_no .equals("9001")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.canusefalse60));
        }
        if (data.func_no .equals("9002")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.ispowerfalse60));
        }
        if (data.func_no .equals("9003")){
            img1.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.nonactivated_60));
        }
        // This is the only branch that clears img1 instead of assigning a drawable. After it runs,
        // the ImageView shows nothing until a later refresh with a matching code sets an image
        // again.
        if (data.func_no .equals("9005")){
            img1.setImageDrawable(null);
        }

    }


}
