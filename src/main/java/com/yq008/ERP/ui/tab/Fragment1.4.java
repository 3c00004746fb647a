package com.yq008.ERP.ui.tab;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RoundRecImageView;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

//商城
public class Fragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    private RoundRecImageView img;
    public FragmentActivity tab;
    /**
     * Each section adapter is appended here in the order the sections are built, so list order is
     * display order.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();




    /**
     * Builds a one-item section whose flipper shows one notice view per entry of mlist, then
     * registers it at poition. The list argument and viewTypeItem are not read here.
     */
    private void AddViewbanner2(final int layout, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, final JSONArray list, final int poition, final int viewTypeItem)
    {
        final BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout banner = (RelativeLayout)holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(banner);
                MallActivity.act.tab1.viewFlipper = (MyViewFlipper) banner.findViewById(R.id.viewFlipper);
                // Auto-flipping is enabled only when there are at least two notices to cycle
                // through; with zero or one it stays still.
                if(mlist.size()>1) {
                    MallActivity.act.tab1.viewFlipper.setAutoStart(true);
                }
                else
                {
                    MallActivity.act.tab1.viewFlipper.setAutoStart(false);
                }
                RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams)MallActivity.act.tab1.viewFlipper.getLayoutParams();
                indicateParams.width=getWindowsWidth();
                // The flipper is kept at an 8:1 aspect, e.g. a 1080 px wide window gives a 135 px
                // tall strip.
                indicateParams.height=getWindowsWidth()/8;
                indicateParams.setMargins(20,0,20,0);
                MallActivity.act.tab1.viewFlipper.setLayoutParams(indicateParams);
                AddViewFirst(firstlist, banner, true);
                // Notice views are added on every bind, so each rebind of this holder appends
                // another full set to the flipper.
                for (int i = 0; i < mlist.size(); i++) {
                    View inflate = View.inflate(tab, R.layout.viewflipper_item, null);
                    ScreenAdapterTools.getInstance().loadView(inflate);
                    TextView tv1 = (TextView) inflate.findViewById(R.id.text_notice);
                    tv1.setText(mlist.get(i).name);
                    ImageView img = (ImageView) inflate.findViewById(R.id.img);
                    // An empty menu_back_url means the icon comes from a local resource chosen by
                    // menu_back_label; a null url would throw here.
                    if (mlist.get(i).menu_back_url.equals("")) {
                        SetLocalImg(img, mlist.get(i).menu_back_label);
                    } else {
                        SetNetwork(R.drawable.tab1_noticeimg, 50, 50, mlist.get(i).menu_back_url.toString(), img);
                    }
                    LinearLayout ll_notice = (LinearLayout) inflate.findViewById(R.id.ll_notice);
                    // The loop index is copied into a final local so the click listener can
                    // capture it.
                    final int finalI = i;
                    ll_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(finalI),mlist.get(finalI).func_no,mlist.get(finalI).func_key,mlist.get(finalI).func_value,mlist.get(finalI).func_value_name,mlist.get(finalI).name,mlist.get(finalI).id);
                        }
                    });
                    MallActivity.act.tab1.viewFlipper.addView(inflate);
                }
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
}
