package com.yq008.ERP.ui.tab;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.WrapLayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Fragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Tabs for the sticky category bar. The list is filled in intview2 and indexed by tab position
     * on click.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * 商品列表
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * Its size is used as the column value for the product list adapter in SetSpList.
     */
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    /**
     * Page number for product loading. It is reset to 1 whenever a category tab is picked.
     */
    private int page = 1;
    private MoBanAdapter adaptersp;
    private TextView recyclerView_spline;
    public FragmentActivity tab;
    /**
     * 布局模板
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * 最外层的总的布局
     */
    DelegateAdapter delegateAdapter;
    /**
     * Company id sent with product requests. It is set from the selected tab.
     */
    private String app_menu_shop_company_id = "";
    private Tab5TopData bigItem;
    private RecyclerView recyclerView_sp;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * 判断获取商品的类型
     */
    int Type = 0;
    /**
     * One entry per template. The last index decides when the adapters are published in AddView.
     */
    List<HashMap> finalHashMaps;


    /**
     * Builds an s-column grid template with reduce 0. Every builder registers its adapter, then
     * calls AddView(i), so the order of calls decides the order on the page.
     */
    private void AddViewFiveAndFour(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int s, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);

                GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, s);
                recyclerView.setLayoutManager(linearLayoutManagerSP);

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), s, 0);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Items are looked up by position in the mlist captured when the template
                        // was built, so later changes to that list show up in clicks.
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });
                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds a three-column template. Unlike the other builders, it passes viewTypeItem, not i, as
     * the last BaseDelegateAdapter argument.
     */
    private void AddViewThree(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, viewTypeItem) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);

                // The column count is fixed at 3 here, and 80 is passed as reduce, rather than
                // both being taken from parameters.
                GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, 3);
                recyclerView.setLayoutManager(linearLayoutManagerSP);

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 3, 80);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds an s-column grid with a caller-supplied reduce value.
     */
    private void AddViewFourOrThree(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int s, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

                GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, s);
                recyclerView.setLayoutManager(linearLayoutManagerSP);

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), s, reduce);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);
            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds a horizontally scrolling template whose height is derived from the window width.
     */
    private void AddViewH(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                // 80 px is taken off the window width before the row height is derived. The same
                // 80 is passed as the reduce value to the adapter below.
                int w = getWindowsWidth() - 80;
                // Integer math truncates at every step. For a width of 1080, w is 1000, and 1000 /
                // 24 is 41. Then 41 * 7 is 287, 287 * 11 is 3157, and 3157 / 8 is 394 px. Dividing
                // by 24 first drops up to 23 px of w before the scaling.
                indicateParams1.height = (w) / 24 * 7 * 11 / 8;
                indicateParams1.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(indicateParams1);
                LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                // 设置RecyclerView 布局
                linearLayoutManagerSP.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManagerSP);
                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 4, 80);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });
                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds a template of s columns. The reduce value is passed to MoBanAdapter along with the
     * window width.
     */
    private void AddViewTowThreeFour(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int s, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);
                // Only s == 2 gets a fixed two-column grid. Any other value uses WrapLayoutManager
                // with auto-measure, so items flow onto new rows as they fit.
                if (s == 2) {
                    GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(tab, s);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);
                } else {
                    WrapLayoutManager linearLayoutManager = new WrapLayoutManager();
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }

                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), s, reduce);
                Adapter.setData(mlist);
                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);
            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds a vertical list template.
     */
    private void AddViewGuanggao(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);
                // Vertical single-column list. The column value 0 and reduce value 40 are passed
                // to MoBanAdapter.
                LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);

                // 设置RecyclerView 布局

                linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManagerSP);
                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, 40);
                Adapter.setData(mlist);

                recyclerView.setAdapter(Adapter);
                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });

                //添加背景图
                AddViewFirst(showlist, view, true);

            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds the product list template. Its RecyclerView and adapter are stored in fields so later
     * page loads can update them.
     */
    private void SetSpList(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int type, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(showlist, view, false);

                // The list and divider views are kept in fields so code outside this bind can
                // reach the product list after it is created.
                recyclerView_sp = view.findViewById(R.id.recyclerView);
                recyclerView_spline = view.findViewById(R.id.recyclerView_spline);

                // Types 20 and 44 use a two-column staggered layout with the divider line hidden.
                // All other types use a single vertical list with the divider shown.
                if (type == 20 || type == 44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    // 自由分布
                    StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(layoutManager3);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);

                    // 设置RecyclerView 布局

                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }

                // The column value given here is the current size of contentListsp rather than a
                // fixed number.
                adaptersp = new MoBanAdapter(tab, getWindowsWidth(), contentListsp.size(), reduce);

                adaptersp.setData(mlist);

                recyclerView_sp.setAdapter(adaptersp);
                adaptersp.replaceData(mlist);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Clicks resolve against mlistsp, not the mlist passed in, so positions
                        // refer to whatever mlistsp holds when the item is tapped.
                        ItemOnClick(mlistsp.get(position), mlistsp.get(position).func_no,
                                mlistsp.get(position).func_key,
                                mlistsp.get(position).func_value,
                                mlistsp.get(position).func_value_name,
                                mlistsp.get(position).name,
                                mlistsp.get(position).id);
                    }
                });


            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds a product block like SetSpList, but it uses local views and clicks resolve against
     * the mlist passed in.
     */
    private void AddViewSp(int mtype, List<MallFirstData> showlist, List<MallFirstData> mlist, int type, int reduce, int i, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(tab, new LinearLayoutHelper(), mtype, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(showlist, view, true);

                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                RelativeLayout rl = view.findViewById(R.id.allrl);
                // As in SetSpList, types 20 and 44 get a two-column staggered layout, and every
                // other type gets a vertical list.
                if (type == 20 || type == 44) {
                    // 自由分布
                    StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager3);
                } else {
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
                    // 设置RecyclerView 布局

                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);
                }


                MoBanAdapter Adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, reduce);

                Adapter.setData(mlist);

                recyclerView.setAdapter(Adapter);

                Adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ItemOnClick(mlist.get(position), mlist.get(position).func_no,
                                mlist.get(position).func_key,
                                mlist.get(position).func_value,
                                mlist.get(position).func_value_name,
                                mlist.get(position).name,
                                mlist.get(position).id);
                    }
                });


            }


        };
        mAdapters.add(bannerAdapter);
        AddView(i);

    }

    /**
     * Builds the sticky horizontal category tab bar. Tapping a tab reloads the product list for
     * that category.
     */
    private void intview2(int mytpe, List<MallFirstData> showlist, List<MallFirstData> mlist, int i, int viewTypeItem) {
        // StickyLayoutHelper keeps this tab bar pinned while the rest of the page scrolls beneath
        // it.
        BaseDelegateAdapter bannerAdapter2 = new BaseDelegateAdapter(tab, new StickyLayoutHelper(), mytpe, 1, i) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //每个模板的布局


                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                AddViewFirst(showlist, view, false);
                // With an empty mlist, no tab bar adapter is set and app_menu_shop_company_id
                // keeps its previous value.
                if (mlist.size() > 0) {
                    for (int m = 0; m < mlist.size(); m++) {
                        // Each entry becomes a top tab with viewType 8. The tabs are appended to
                        // the shared TopList field, not to a list local to this bind.
                        bigItem = new Tab5TopData();//Tab5TopData为数据类
                        bigItem.sort_name = mlist.get(m).name;
                        bigItem.viewType = 8;
                        bigItem.id = mlist.get(m).id;
                        TopList.add(bigItem);
                    }
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                    final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(tab, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    topAdapter = new TabSzsy_TopAdapter(tab, getWindowsWidth(), 0);

                    topAdapter.setData(TopList);
                    recyclerView.setAdapter(topAdapter);

                    topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                        @Override
                        public void onItemClick(int pos) {

                            topAdapter.setSelectedPosition(pos);
                            // A fresh RecyclerView.State is passed so the layout manager can
                            // scroll the chosen tab toward the centre.
                            linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), pos);

                            // Switching category restarts paging at 1 and empties mlistsp before
                            // the new request, so the new results are not appended to the old
                            // list.
                            page = 1;
                            app_menu_shop_company_id = TopList.get(pos).id;
                            mlistsp.clear();
                            // Integer.parseInt throws NumberFormatException if
                            // next_param_sort_value is null or not a plain integer. The value is
                            // read from mlist at the clicked position, so mlist and TopList
                            // positions are expected to line up.
                            Type = Integer.parseInt(mlist.get(pos).next_param_sort_value);
                            AppMenushopCompanyApi("2");
                        }
                    });
                    // Until the user taps a tab, the first tab starts selected and its id is used
                    // as the company id for requests.
                    topAdapter.setSelectedPosition(0);
                    app_menu_shop_company_id = TopList.get(0).id;
                }


            }


        };
        mAdapters.add(bannerAdapter2);
        AddView(i);
    }

    /**
     * Publishes the collected template adapters once the final template index has been queued.
     */
    private void AddView(int i) {
        // Adapters are only queued until the template whose index is the last one in finalHashMaps
        // arrives, and then the whole list is handed to delegateAdapter in a single call. This
        // means templates must be added in index order, and the call for the last index must come
        // last. Anything added after it never reaches the screen. If finalHashMaps is empty,
        // size() - 1 is -1, which never matches, so setAdapters is never called.
        if ((finalHashMaps.size() - 1) == i) {
            delegateAdapter.setAdapters(mAdapters);
        }
    }
}
