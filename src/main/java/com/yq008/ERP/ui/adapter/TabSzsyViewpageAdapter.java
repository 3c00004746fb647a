/*
 * Feeds a pager whose page count comes from the size of the given view list, while each page is
 * freshly inflated from one shared layout. instantiateItem wires three click areas on the new page
 * to three separately registered listeners. Each listener receives the tapped view and the page
 * position, and the page is then added to the container. The page view itself is returned as the
 * key object, which is why isViewFromObject compares by identity.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class TabSzsyViewpageAdapter extends PagerAdapter {
    /**
     * Only its size is read here; the views it holds are not the ones placed in the pager.
     */
    private List<View> mViewList;
    private OneItemClickListener mOneItemClickListener;
    private TwoItemClickListener mTwoItemClickListener;
    private ThreeItemClickListener mThreeItemClickListener;
    Context context;

    public TabSzsyViewpageAdapter(Context context, List<View> mViewList){
        this.mViewList=mViewList;
        this.context = context;

    }
    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // here; the container assigns its own when the view is added.
        View view = View.inflate(context,R.layout.szsyviewpageadapteritem,null);
       //添加屏幕适配
        ScreenAdapterTools.getInstance().loadView(view);
        LinearLayout ll_one=(LinearLayout)view.findViewById(R.id.ll_one);
        LinearLayout ll_tow=(LinearLayout)view.findViewById(R.id.ll_tow);
        LinearLayout ll_three=(LinearLayout)view.findViewById(R.id.ll_three);
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are read when the tap happens, so they can be registered after pages
                // exist; while a listener is unset, a tap on its area does nothing.
                if (mOneItemClickListener!=null){
                    mOneItemClickListener.onItemClick(view,position);
                }
            }
        });
        ll_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTwoItemClickListener!=null){
                    mTwoItemClickListener.onItemClick(view,position);
                }
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mThreeItemClickListener!=null){
                    mThreeItemClickListener.onItemClick(view,position);
                }
            }
        });
        // The page must be attached to the container before it is returned, because the pager
        // expects instantiateItem to add the view it reports.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the page view was inflated in instantiateItem, so remove that one
        container.removeView((View) object);
    }

    public interface OneItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Registers the listener for the first click area; the second and third areas have their own
     * setters below.
     */
    public void setOnItemClickListener(OneItemClickListener onItemClickListener){
        this.mOneItemClickListener=onItemClickListener;
    }
    public interface TwoItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setTowItemClickListener(TwoItemClickListener onItemClickListener){
        this.mTwoItemClickListener=onItemClickListener;
    }

    public interface ThreeItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setThreeItemClickListener(ThreeItemClickListener onItemClickListener){
        this.mThreeItemClickListener=onItemClickListener;
    }
}
