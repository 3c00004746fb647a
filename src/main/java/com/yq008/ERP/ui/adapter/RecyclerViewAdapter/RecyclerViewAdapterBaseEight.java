/*
 * Binds a menu row that has a title, an icon and a divider line. refreshView writes name into the
 * title and shows the divider unless intimg is 0, then setimg chooses the icon. A non-empty
 * menu_icon_label is resolved by reflection to the R.drawable field of that name. Otherwise
 * func_no is matched against a fixed table of codes, each tied to one bundled drawable. When
 * nothing matches, the ImageView keeps whatever drawable it already held.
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

//带图标和分割线的条目
public class RecyclerViewAdapterBaseEight extends SimpleViewHolder<Tab1RecyclerViewData> {

    TextView tvTitle;
    ImageView img;
    View line;


    /**
     * The views are found once and reused across rebinds, so the layout must provide tv1, img and
     * line.
     */
    public RecyclerViewAdapterBaseEight(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);
        tvTitle = itemView.findViewById(R.id.tv1);
        img = itemView.findViewById(R.id.img);
        line =itemView.findViewById(R.id.line);

    }

    /**
     * Here intimg only switches the divider. A value of 0 hides it with GONE, so it also takes up
     * no space, and any other value shows it.
     */
    @Override
    protected void refreshView(Tab1RecyclerViewData data) {

        tvTitle.setText(data.name);
        if(data.intimg==0){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        //设置图标
        setimg(data);

    }

    /**
     * 按资源名设置本地图片
     */
    private void SetLocalImg(ImageView img,String name) {

        // Looks up a public static field of R.drawable whose name equals the label and sets its
        // resource id on the view. For example, the label "abc" would resolve to R.drawable.abc.
        try {

            // getField throws for an unknown name. A label without a matching drawable therefore
            // ends in the catch and leaves the current image untouched.
            Field field =R.drawable.class.getField(name);

            if (field!=null){
                        // The field is static, so getInt ignores the object passed to it and
                        // returns the resource id.
                        int res_ID = field.getInt(field.getName());
                        img.setImageResource(res_ID);
            }

        }catch (Exception e){

        }
    }

    //设置图标
    private void setimg(Tab1RecyclerViewData data) {

        // menu_icon_label must be non-null. When it is non-empty, the func_no table below is
        // skipped entirely.
        if(!data.menu_icon_label.equals("")){

            SetLocalImg(img,data.menu_icon_label);
        }else {


            // The checks are separate ifs rather than an else-if chain, so every comparison runs,
            // and because the codes are distinct at most one matches. For example, func_no "5302"
            // fails every other test and only its own branch sets systemsettingsimg2_60. Codes
            // 5001 to 5005 and 5009 use the tab4 and messagegroup drawables.
            if(data.func_no.equals("5001")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.tab4merchantinstallation));
            }

            if(data.func_no.equals("5002")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.tab4companysetting));
            }

            if(data.func_no.equals("5003")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.tab4systemsettings));
            }
            if(data.func_no.equals("5004")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.tab4downloadrecommendation_60));
            }

            if(data.func_no.equals("5005")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.tab4usinghelp));
            }
            if(data.func_no.equals("5009")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.messagegroup));
            }


            // Code 5010 and the 51xx codes each map to a merchantinstallationimg drawable. The
            // drawable numbering does not follow the code order: 5105 uses image 3 and 5104 uses
            // image 4.
            if(data.func_no.equals("5010")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg20));
            }
            if(data.func_no.equals("5105")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg3_60));
            }
            if(data.func_no.equals("5104")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg4_60));
            }
            if(data.func_no.equals("5102")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg2_60));
            }
            if(data.func_no.equals("5107")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg11_60));
            }
            if(data.func_no.equals("5108")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg10_60));
            }

            if(data.func_no.equals("5109")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg8_60));
            }
            if(data.func_no.equals("5110")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg5_60));
            }
            if(data.func_no.equals("5111")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg9_60));
            }
            if(data.func_no.equals("5113")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg12_60));
            }
            if(data.func_no.equals("5101")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg1_60));
            }
            if(data.func_no.equals("5006")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg6_60));
            }
            if(data.func_no.equals("5106")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg7_60));
            }


            if(data.func_no.equals("5112")){
            img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg13_60));
            }

            // The drawables for 5118 to 5122 have no _60 suffix, unlike most others in this table.
            if(data.func_no.equals("5117")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg14_60));
            }

            if(data.func_no.equals("5118")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg15));
            }

            if(data.func_no.equals("5119")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg16));
            }

            if(data.func_no.equals("5120")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg17));
            }

            if(data.func_no.equals("5121")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg18));
            }

            if(data.func_no.equals("5122")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg19));
            }


            // Codes 5201 to 5205 map in order to companysettingimg2 through companysettingimg6.
            if(data.func_no.equals("5201")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.companysettingimg2_60));
            }

            if(data.func_no.equals("5202")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.companysettingimg3_60));
            }

            if(data.func_no.equals("5203")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.companysettingimg4_60));
            }

            if(data.func_no.equals("5204")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.companysettingimg5_60));
            }

            if(data.func_no.equals("5205")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.companysettingimg6_60));
            }


            // The 53xx codes select the system settings, feedback and historic version drawables.
            // Code 5306 is matched further down.
            if(data.func_no.equals("5301")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg1_60));
            }

            if(data.func_no.equals("5302")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg2_60));
            }
            if(data.func_no.equals("5303")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg3_60));
            }

            if(data.func_no.equals("5304")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.sysfeedback_60));
            }

            if(data.func_no.equals("5305")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.syshistoricversion_60));
            }



            // Codes 5500 to 5502 pick the charging module, purchase history and synchronize
            // history drawables.
            if(data.func_no.equals("5500")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.chargingmoduleimg_60));
            }

            if(data.func_no.equals("5501")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.purchasehistoryimg_60));
            }

            if(data.func_no.equals("5502")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.synchronizehistoryimg_60));
            }

            // Codes 8001, 5602 and 5603 share the administrator family of drawables.
            if(data.func_no.equals("8001")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.administratorpcimg_60));
            }

            if(data.func_no.equals("5602")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.administratorpcfinanceimg_60));
            }

            if(data.func_no.equals("5603")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.administratorappimg_60));
            }

            if(data.func_no.equals("5306")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.sysabout_60));
            }


            // An empty func_no falls back to appdefault60. func_no must be non-null because equals
            // is called on it.
            if(data.func_no.equals("")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.appdefault60));
            }

            // This last group is an else-if chain. Code 9005 clears the icon by setting null,
            // whereas an unmatched code leaves the previous icon in place.
            if(data.func_no.equals("9001")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.canusefalse60));
            }else if(data.func_no.equals("9002")){
                img.setImageDrawable( MyApp.context.getResources().getDrawable(R.drawable.ispowerfalse60));
            }else if(data.func_no.equals("9003")) {
                img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.nonactivated_60));
            }else if(data.func_no.equals("9005")) {
                img.setImageDrawable(null);
            }



        }
    }

}
