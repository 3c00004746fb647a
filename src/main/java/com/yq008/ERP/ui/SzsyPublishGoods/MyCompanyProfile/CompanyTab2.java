/*
 * Shows two introduction blocks, both filled from EditCompanyInformationData.company_introduction,
 * each with a tap-to-expand toggle. onCreateView only inflates and caches the layout. Widgets are
 * looked up and filled in intview the first time setUserVisibleHint reports the tab visible, and
 * isAppMenuShow makes that happen once. intview reads v, so it relies on onCreateView having run
 * first. onClick then switches each block between two ellipsized lines and its full text.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.util.ButtonUtils;

import java.lang.ref.WeakReference;

public class CompanyTab2 extends AbFragmentSetConfigUrl implements View.OnClickListener {
	
    private View v ;
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private ImageView one_img1;//向上向下箭头
    private ImageView one_img2;//向上向下箭头
    private TextView one_tv1;
    private TextView one_tv2;
    private LinearLayout one_ll_img1;//公司简介收缩
    private LinearLayout one_ll_img2;//公司简介收缩
    private boolean bone_ll_img1 = false;//公司简介收缩
    private boolean bone_ll_img2 = false;//公司简介收缩

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
         // The layout is built only when there is no cached view or the weak reference was
         // cleared. A reused view is detached from its old parent first, since a View cannot have
         // two parents.
         if (mRootView == null || mRootView.get() == null) {
             super.setConfigUrlURLApi();
             v = inflater.inflate(R.layout.companytab2, container, false);
 			ScreenAdapterTools.getInstance().loadView(v);
             mRootView = new WeakReference<View>(v);
             // tab is kept for loading the arrow drawables in onClick.
             tab=getActivity();
         } else {
             ViewGroup parent = (ViewGroup) mRootView.get().getParent();
             if (parent != null) {
                 parent.removeView(mRootView.get());
             }
         }
         return mRootView.get();
}

    @Override
    public BaseDialog getDialog() {
        // This fragment supplies no dialog to its base class.
        return null;
    }
    
    private boolean isAppMenuShow = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
			//公司简介显示控件  公司简介收缩
			case R.id.one_ll_img1:
				// A tap that ButtonUtils reports as a fast repeat is ignored.
				if (ButtonUtils.isFastDoubleClick(v.getId())){
					break;
				} else {
					// bone_ll_img1 true means the first block is expanded. The tap collapses it to
					// two ellipsized lines with the down arrow, or else expands it with the up
					// arrow.
					if (bone_ll_img1) {
						one_tv1.setEllipsize(TextUtils.TruncateAt.END);
						one_tv1.setLines(2);
						bone_ll_img1 = false;
						one_img1.setImageDrawable(tab.getResources().getDrawable(R.drawable.act_heart_nextdown));
					} else {
						one_tv1.setEllipsize(null);
						one_tv1.setSingleLine(false);
						bone_ll_img1 = true;
						one_img1.setImageDrawable(tab.getResources().getDrawable(R.drawable.act_heart_nextup));
					}
				}
				break;
			// The second block follows the same toggle, using bone_ll_img2 and its own widgets.
			case R.id.one_ll_img2:
				if (ButtonUtils.isFastDoubleClick(v.getId())){
					break;
				} else {
					if (bone_ll_img2) {
						one_tv2.setEllipsize(TextUtils.TruncateAt.END);
						one_tv2.setLines(2);
						bone_ll_img2 = false;
						one_img2.setImageDrawable(tab.getResources().getDrawable(R.drawable.act_heart_nextdown));
					} else {
						one_tv2.setEllipsize(null);
						one_tv2.setSingleLine(false);
						bone_ll_img2 = true;
						one_img2.setImageDrawable(tab.getResources().getDrawable(R.drawable.act_heart_nextup));
					}
				}
				break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The isAppMenuShow guard means the widgets are looked up and filled only on the first
            // visible call. Later visibility changes do nothing.
            if (!isAppMenuShow) {
                isAppMenuShow = true;
                intview();
            }
        }
    }
    //初始化控件
	private void intview() {
    	one_img1 = (ImageView) v.findViewById(R.id.one_img1);
    	one_tv1 = (TextView) v.findViewById(R.id.one_tv1);
    	one_tv1.setText(EditCompanyInformationData.company_introduction);
        one_ll_img1 = (LinearLayout) v.findViewById(R.id.one_ll_img1);
        one_ll_img1.setOnClickListener(this);

    	one_img2 = (ImageView) v.findViewById(R.id.one_img2);
    	one_tv2 = (TextView) v.findViewById(R.id.one_tv2);
    	one_tv2.setText(EditCompanyInformationData.company_introduction);
        one_ll_img2 = (LinearLayout) v.findViewById(R.id.one_ll_img2);
        one_ll_img2.setOnClickListener(this);

		//判断是否 显示控件
        one_tv1.post(new Runnable(){
			  @Override
			  public void run(){
				if ( one_tv1.getLayout().getEllipsisCount(
						one_tv1.getLineCount() - 1) > 0 &&  one_tv1.getLayout().getEllipsisCount(
								one_tv1.getLineCount() - 1)>0)
				{
					one_ll_img1.setVisibility(View.VISIBLE);
				}else{
					one_ll_img1.setVisibility(View.GONE);
				}
				  
			  }});
        one_tv2.post(new Runnable(){
			  @Override
			  public void run(){
					if ( one_tv2.getLayout().getEllipsisCount(
							one_tv2.getLineCount() - 1) > 0 &&  one_tv2.getLayout().getEllipsisCount(
									one_tv2.getLineCount() - 1)>0)
					{
						one_ll_img2.setVisibility(View.VISIBLE);
					}else{
						one_ll_img2.setVisibility(View.GONE);
					}
			  }});
	}
	
}
