/*
 * Builds a swipeable tab strip whose titles and pages come from the JSON menu array in
 * ProjectkeyData.TabActivityTab4json. onCreateView inflates and scales the layout once and keeps
 * it in mRootView; on later calls it detaches that cached view from its old parent instead. Both
 * paths then run intview, which looks up the indicator and pager and calls setrecyclerViewData.
 * That method parses the array into Tab1RecyclerViewData items and a parallel title list, builds
 * the navigator titles, binds the indicator to the pager, and creates one page fragment per title.
 * tab must be set before this runs, because colours, the navigator and the window service all come
 * from it.
 */
package com.yq008.ERP.ui.tab;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.Tab5PagerAdapter;
import com.yq008.ERP.ui.magicindicator.MagicIndicator;
import com.yq008.ERP.ui.magicindicator.ViewPagerHelper;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.yq008.ERP.ui.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class Tab5_1 extends AbFragmentSetConfigUrl implements View.OnClickListener{

    /**
     * Root view from the first inflation, reused by later onCreateView calls while it is still
     * reachable.
     */
    protected WeakReference<View> mRootView;
    /**
     * Strong reference to the same root view; intview searches it for child views on both creation
     * paths.
     */
    private View v;
    /**
     * Host activity captured on first creation, used for resources, the navigator context and the
     * window manager.
     */
    public FragmentActivity tab;

    private MagicIndicator magic_indicator;
    private ViewPager view_pager;
    ArrayList<AbFragment> fragments = new ArrayList<>();

    private Tab5PagerAdapter adapter;
    /**
     * Tab titles, index-aligned with contentList and fragments.
     */
    private List<String> mDataList = new ArrayList<>();
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that already has a parent cannot be added again, so the cached view is detached
        // before it is returned.
        if (mRootView != null&&mRootView.get()!=null) {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
            // Tabs are rebuilt even when the view is reused; setrecyclerViewData clears the old
            // lists first.
            intview();
        } else {
            // Runs only on first creation, before the layout is inflated.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_base5_1, container, false);
            // Scales the inflated views for the current screen before they are stored.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView =  new WeakReference<>(v);
            tab = getActivity();
            intview();
        }
        return mRootView.get();
    }



    //初始化页面元素
    private void intview() {
        magic_indicator = (MagicIndicator)v.findViewById(R.id.magic_indicator);
        view_pager = (ViewPager)v.findViewById(R.id.view_pager);


        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {

        // Only a default branch, so clicks delivered here have no effect.
        switch (v.getId()) {

            default:
                break;
        }
    }


    //获取二级菜单
    private void setrecyclerViewData() throws JSONException {

        // The three lists are filled together, so checking one is enough to reset them; without
        // this a rebuild would duplicate titles and pages.
        if (contentList.size() > 0) {
            contentList.clear();
            mDataList.clear();
            fragments.clear();
        }

        List<HashMap> hashMaps = new ArrayList<>();

        // Each element must hold all ten keys read below: toString on a missing key's null value
        // throws NullPointerException, which the JSONException catch does not handle.
        hashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab4json.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData Item = new Tab1RecyclerViewData();
            Item.viewType = 0;
            Item.name = hashMaps.get(i).get("name").toString();
            Item.id = hashMaps.get(i).get("id").toString();
            Item.menu_up_id = hashMaps.get(i).get("menu_up_id").toString();
            Item.sort = hashMaps.get(i).get("sort").toString();
            Item.func_id = hashMaps.get(i).get("func_id").toString();
            Item.func_no = hashMaps.get(i).get("func_no").toString();
            Item.func_name = hashMaps.get(i).get("func_name").toString();
            Item.is_display = hashMaps.get(i).get("is_display").toString();
            Item.can_use = hashMaps.get(i).get("can_use").toString();
            Item.menu_back_url = hashMaps.get(i).get("menu_back_url").toString();

            contentList.add(Item);
            // Same name field as Item.name, so mDataList.get(i) is the title for
            // contentList.get(i).
            mDataList.add(hashMaps.get(i).get("name").toString());
        }


        CommonNavigator commonNavigator = new CommonNavigator(tab);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                // Normal and selected colours are both white, so the title colour does not change
                // on selection; the white line indicator marks the current tab.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(tab.getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(tab.getResources().getColor(R.color.white));
                simplePagerTitleView.setText(mDataList.get(index));
                // index is final, so each title's listener moves the pager to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });
                // The plain title is wrapped in a badge container, and that container is what the
                // navigator receives.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(tab.getResources().getColor(R.color.white));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        WindowManager wm = (WindowManager) tab.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Divider width is one fifteenth of the screen width, e.g. a 1080 px wide screen gives 72
        // px between titles.
        final float itemWidth = size.x / 15.f;

        // A ColorDrawable with no colour set draws nothing, so each divider only adds itemWidth
        // pixels of spacing.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return (int) itemWidth;
            }
        });


        // Links the indicator to the pager's scroll and selection events so the line follows
        // swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager);
        // When the JSON array is empty no value is stored and no page is created. The value is stored
        // before any page fragment is created.
        if (!contentList.isEmpty()) {
            AllSanpDate.Tab5fragmentmenu_back_url = contentList.get(0).menu_back_url;//传参
            fragments.add(new Fragment1());
        }
        // Starts at 1 because index 0 already has Fragment1, giving exactly one page per title.
        for(int i = 1; i < mDataList.size(); i++){
            fragments.add(new Fragment2());
        }


        // Pages are nested in this fragment, hence the child fragment manager; a new adapter is
        // made on every rebuild.
        adapter = new Tab5PagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        view_pager.setAdapter(adapter);

        // Every callback is empty, so this listener does not affect paging.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }
}
