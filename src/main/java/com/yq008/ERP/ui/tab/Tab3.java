/*
 * Builds the third tab: a title from ProjectkeyData, a three-page ViewPager with dot indicators,
 * and a four-column grid of grouped menu entries from TabActivityTab3json. Group headers (viewType
 * 0) fill a whole row and their children (viewType 1) take one cell each. A span lookup and the
 * adapter share contentList. On first creation intview finds the views, builds the pager and dots,
 * then the grid. On view reuse only the grid is rebuilt.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.Tab3Adapter;
import com.yq008.ERP.ui.adapter.Tab3viewpageAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Tab3 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Weakly held root view; onCreateView reuses it while alive and inflates a new one after it
     * has been collected.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;
    private View v;
    private RecyclerView recyclerView;
    private Tab3viewpageAdapter tab3viewpageAdapter;
    private Tab3Adapter adapter;
    private TextView tvname;
    /**
     * The three inflated pages handed to Tab3viewpageAdapter.
     */
    private List<View> mViewList;
    //跟随viewpager移动
    private int mDistance;
    private LinearLayout mIn_ll; // 点容器
    private ImageView mLight_dots;
    /**
     * Flat list mixing headers and children in source order. The span lookup and the adapter both
     * index into this one list object, so their positions stay in step.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private ViewPager viewPager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView != null && mRootView.get() != null) {
            // A View can have only one parent, so the cached root is detached before being
            // returned; only the grid data is rebuilt, and the pager and dots from first creation
            // are kept.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
            try {
                setrecyclerViewData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_base3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            // Unlike Tab2, first creation always runs intview, with no check on existing list
            // content.
            intview();
        }
        return mRootView.get();
    }

    private void intview() {
        tvname = (TextView) v.findViewById(R.id.tvname);
        // The title comes from entry 2 of TabActivityhashMaps.
        tvname.setText(ProjectkeyData.TabActivityhashMaps.get(2).get("name").toString());
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // viewPager must be found before intdata, which sets its adapter and page listener.
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        intdata();
        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates three copies of tab1vipageitem and adds one dot ImageView per page to in_ll in the
     * same loop, so dot index i always matches pager page i. That pairing is what setmIn_ll relies
     * on.
     */
    private void intdata() {
        mViewList = new ArrayList<>();
        getActivity().getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(tab);
        mIn_ll = (LinearLayout) v.findViewById(R.id.in_ll);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts 40 pixels to the right of each dot.
        layoutParams.setMargins(0, 0, 40, 0);
        for (int i = 0; i < 3; i++) {
            View view1 = lf.inflate(R.layout.tab1vipageitem, null);
            ScreenAdapterTools.getInstance().loadView(view1);
            mViewList.add(view1);

            ImageView mOne_dot = new ImageView(tab);
            // Only the first dot starts lit, matching the pager's starting page 0.
            if (i == 0) {
                mOne_dot.setImageResource(R.drawable.light_dot);
                mIn_ll.addView(mOne_dot, layoutParams);
            } else {
                mOne_dot.setImageResource(R.drawable.gray_dot);
                mIn_ll.addView(mOne_dot, layoutParams);
            }
        }
        tab3viewpageAdapter = new Tab3viewpageAdapter(tab, mViewList);
        viewPager.setAdapter(tab3viewpageAdapter);
        moveDots();
        // All three page click listeners have empty bodies, so taps on pager items have no effect.
        tab3viewpageAdapter.setOnItemClickListener(new Tab3viewpageAdapter.OneItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {// 条目事件

            }
        });
        tab3viewpageAdapter.setTowItemClickListener(new Tab3viewpageAdapter.TwoItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {// 条目事件

            }
        });
        tab3viewpageAdapter.setThreeItemClickListener(new Tab3viewpageAdapter.ThreeItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {// 条目事件

            }
        });
    }

    /**
     * 指示点跟随页面切换
     */
    private void moveDots() {
        // Only onPageSelected acts; scroll progress is ignored, so the lit dot jumps when a page
        // settles rather than sliding with the drag.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setmIn_ll(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Rebuilds contentList from TabActivityTab3json, expanding each group into a header followed
     * by its children, then attaches a new layout manager and adapter. Headers need name, id,
     * menu_up_id, func_id, func_no, func_name, is_display, can_use and real_func_id; children also
     * need menu_icon_label.
     */
    private void setrecyclerViewData() throws JSONException {
        // Emptied first so that a rebuild on view reuse does not duplicate entries.
        if (contentList.size() > 0) {
            contentList.clear();
        }
        List<HashMap> bighashMaps = new ArrayList<HashMap>();
        bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab3json.toString(), HashMap.class);
        for (int i = 0; i < bighashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.name = bighashMaps.get(i).get("name").toString();
            bigItem.id = (bighashMaps.get(i).get("id").toString());
            bigItem.menu_up_id = (bighashMaps.get(i).get("menu_up_id").toString());
            bigItem.func_id = (bighashMaps.get(i).get("func_id").toString());
            bigItem.func_no = bighashMaps.get(i).get("func_no").toString();
            bigItem.func_name = bighashMaps.get(i).get("func_name").toString();
            bigItem.is_display = bighashMaps.get(i).get("is_display").toString();
            bigItem.can_use = bighashMaps.get(i).get("can_use").toString();
            bigItem.real_func_id = (bighashMaps.get(i).get("real_func_id").toString());
            if (bighashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = bighashMaps.get(i).get("func_method").toString();
            }
            if (bighashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = bighashMaps.get(i).get("func_method_url").toString();
            }
            // The value-field array is kept as JSON text; index i is valid because both lists were
            // parsed from the same array.
            if (!ProjectkeyData.TabActivityTab3json.getJSONObject(i).isNull("func_value_field")) {
                bigItem.func_value_field = ProjectkeyData.TabActivityTab3json.getJSONObject(i).getJSONArray("func_value_field").toString();
            }

            //获取大item的list对象
            JSONArray smallJson = ProjectkeyData.TabActivityTab3json.getJSONObject(i).getJSONArray("list");
            List<HashMap> smallhashMaps = new ArrayList<HashMap>();
            smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
            // A header is added only when displayed, but its children are judged on their own
            // is_display, so visible children of a hidden group show up without a header.
            if (bigItem.is_display.equals("1")) {
                contentList.add(bigItem);
            }
            for (int j = 0; j < smallhashMaps.size(); j++) {
                Tab1RecyclerViewData smallItem = new Tab1RecyclerViewData();
                smallItem.viewType = 1;
                smallItem.name = smallhashMaps.get(j).get("name").toString();
                smallItem.id = smallhashMaps.get(j).get("id").toString();
                smallItem.menu_up_id = smallhashMaps.get(j).get("menu_up_id").toString();
                // label_key is optional for children and defaults to "-1".
                if (smallhashMaps.get(j).get("label_key") != null) {
                    smallItem.label_key = smallhashMaps.get(j).get("label_key").toString();
                } else {
                    smallItem.label_key = "-1";
                }
                smallItem.func_id = smallhashMaps.get(j).get("func_id").toString();
                smallItem.func_no = smallhashMaps.get(j).get("func_no").toString();
                smallItem.func_name = smallhashMaps.get(j).get("func_name").toString();
                smallItem.is_display = smallhashMaps.get(j).get("is_display").toString();
                smallItem.can_use = smallhashMaps.get(j).get("can_use").toString();
                smallItem.real_func_id = smallhashMaps.get(j).get("real_func_id").toString();
                smallItem.menu_icon_label = smallhashMaps.get(j).get("menu_icon_label").toString();
                if (smallhashMaps.get(j).get("func_method") != null) {
                    smallItem.func_method = smallhashMaps.get(j).get("func_method").toString();
                }
                if (smallhashMaps.get(j).get("func_method_url") != null) {
                    smallItem.func_method_url = smallhashMaps.get(j).get("func_method_url").toString();
                }
                if (!smallJson.getJSONObject(j).isNull("func_value_field")) {
                    smallItem.func_value_field = smallJson.getJSONObject(j).getJSONArray("func_value_field").toString();
                }
                if (smallItem.is_display.equals("1")) { //展示
                    // Displayed children with func_no "9005" are still left out.
                    if (!smallItem.func_no.equals("9005")) {
                        contentList.add(smallItem);
                    }
                }
            }

        }
        // Four columns. For example, one header and six visible children take three rows: the
        // full-width header, then four cells, then two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, 4);
        //不关这行代码事，这只是一个布局管理器。关键的部分在下面
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // position indexes contentList, so this lookup only matches the adapter while both use
            // the same list.
            @Override
            public int getSpanSize(int position) {
                //viewType == 0为大布局，占几个item(Span)
                //否则为小布局，占一个item(Span)
                return contentList.get(position).viewType == 0
                        ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each rebuild makes a new layout manager and adapter instead of notifying the old
        // adapter.
        adapter = new Tab3Adapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int index) {
                try {
                    // The item's method, URL and value-field JSON go into static AllSanpDate
                    // fields before AllMenu runs, with "Tab3" naming the source tab.
                    AllSanpDate.func_method = item.func_method;
                    AllSanpDate.func_method_url = item.func_method_url;
                    AllSanpDate.func_value_field = item.func_value_field;
                    AllMenu(item, "Tab3", index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Greys every dot and then lights the one at position. With three dots and position 1, dots 0
     * and 2 are grey and dot 1 is lit; a position past the child count leaves all three grey.
     */
    private void setmIn_ll(int position) {
        mIn_ll.getChildCount();
        for (int i = 0; i < mIn_ll.getChildCount(); i++) {
            ImageView mOne_dot = (ImageView) mIn_ll.getChildAt(i);
            mOne_dot.setImageResource(R.drawable.gray_dot);
            if (i == position) {
                mOne_dot.setImageResource(R.drawable.light_dot);
            }
        }

    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }
}
