/*
 * Shows one menu entry whose title comes from the item's name and whose icon is chosen by matching
 * the item's func_no against fixed code strings, each tied to one drawable. The constructor looks
 * up both views once, and refreshView writes into them each time the holder is given an item. The
 * code checks are independent if statements rather than an else-if chain. Because no two literals
 * are equal, at most one branch fires for any code, and the order of the checks does not change
 * the result.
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

/**
 * Holder for a layout that must contain a TextView with id tv1 (not tv, as in the sibling holders)
 * and an ImageView with id img. Both are cached in the fields below so that binding does no view
 * lookups.
 */
public class RecyclerViewAdapterBaseSeven extends SimpleViewHolder<Tab1RecyclerViewData> {
    //父布局的所有控件
    TextView tvTitle;
    ImageView img;

    public RecyclerViewAdapterBaseSeven(View itemView, @Nullable SimpleRecyclerAdapter<Tab1RecyclerViewData> adapter) {
        super(itemView, adapter);

        tvTitle = (TextView) itemView.findViewById(R.id.tv1);
        img = (ImageView) itemView.findViewById(R.id.img);

    }

    /**
     * Sets the title first and then the icon. If the inflated layout lacks either id, the cached
     * field is null and this method throws.
     */
    @Override
    protected void refreshView(Tab1RecyclerViewData data) {
        tvTitle.setText(data.name);
        setimg(data);
    }

    /**
     * func_no must be non-null because every branch calls equals on it. A code that matches no
     * branch leaves the ImageView untouched, so a reused holder keeps the drawable its previous
     * item set. For example, binding an item whose code is unknown right after one with "5001"
     * still shows the tab4merchantinstallation icon. Drawables are read through the application
     * context stored in MyApp.context, not through the view's own context.
     */
    private void setimg(Tab1RecyclerViewData data) {
        // The first group pairs codes with tab-level drawables. The group comments below label
        // later blocks by page, but a block can hold codes from outside its numeric range.
        if (data.func_no.equals("5001")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab4merchantinstallation));
        }
        if (data.func_no.equals("5002")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab4companysetting));
        }
        if (data.func_no.equals("5003")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab4systemsettings));
        }
        if (data.func_no.equals("5004")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab4downloadrecommendation));
        }
        if (data.func_no.equals("5005")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.tab4usinghelp));
        }
        //商家安装页面
        if (data.func_no.equals("5105")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg3));
        }
        if (data.func_no.equals("5104")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg4));
        }
        if (data.func_no.equals("5102")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg2));
        }

        if (data.func_no.equals("5107")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg11));
        }
        if (data.func_no.equals("5108")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg10));
        }
        if (data.func_no.equals("5109")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg8));
        }
        if (data.func_no.equals("5110")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg5));
        }
        if (data.func_no.equals("5111")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg9));
        }
        if (data.func_no.equals("5113")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg12));
        }
        //商家安装页面
        if (data.func_no.equals("5101")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg1));
        }
        if (data.func_no.equals("5006")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg6));
        }
        if (data.func_no.equals("5106")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg7));
        }
        if (data.func_no.equals("5112")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg13));
        }
        if (data.func_no.equals("5117")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg14));
        }
        if (data.func_no.equals("5118")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg15));
        }
        if (data.func_no.equals("5119")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg16));
        }
        if (data.func_no.equals("5120")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg17));
        }
        if (data.func_no.equals("5121")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg18));
        }
        if (data.func_no.equals("5122")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg19));
        }
        if (data.func_no.equals("5009")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.messagegroup));
        }

        if (data.func_no.equals("5010")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.merchantinstallationimg20));
        }
        //企业设置页面
        if (data.func_no.equals("5201")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg2));
        }
        if (data.func_no.equals("5202")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg3));
        }
        if (data.func_no.equals("5203")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg4));
        }
        if (data.func_no.equals("5204")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg5));
        }
        if (data.func_no.equals("5205")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.companysettingimg6_60));
        }

        //系统设置页面
        if (data.func_no.equals("5301")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg1));
        }
        if (data.func_no.equals("5302")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg2));
        }
        if (data.func_no.equals("5303")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.systemsettingsimg3));
        }
        if (data.func_no.equals("5304")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.sysfeedback));
        }
        if (data.func_no.equals("5305")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.syshistoricversion));
        }

        //充值模块及记录设置页面
        if (data.func_no.equals("5500")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.chargingmoduleimg));
        }
        if (data.func_no.equals("5501")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.purchasehistoryimg));
        }
        if (data.func_no.equals("5502")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.synchronizehistoryimg));
        }
        //管理员管理
        if (data.func_no.equals("8001")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.administratorpcimg));
        }
        if (data.func_no.equals("5602")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.administratorpcfinanceimg));
        }
        if (data.func_no.equals("5603")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.administratorappimg));
        }
        //查看版本
        if (data.func_no.equals("5306")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.sysabout));
        }
        //默认图标
        if (data.func_no.equals("")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.appdefault40));
        }
        // These three codes select the same three drawables in RecyclerViewAdapterBaseURL, so the
        // two holders show matching status icons.
        if (data.func_no.equals("9001")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.canusefalse40));
        }
        if (data.func_no.equals("9002")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.ispowerfalse40));
        }
        if (data.func_no.equals("9003")) {
            img.setImageDrawable(MyApp.context.getResources().getDrawable(R.drawable.nonactivated_40));
        }

        // This is the only branch that clears the image. A null drawable leaves the ImageView
        // empty instead of keeping the previous item's icon.
        if (data.func_no.equals("9005")) {
            img.setImageDrawable(null);
        }
    }
}
