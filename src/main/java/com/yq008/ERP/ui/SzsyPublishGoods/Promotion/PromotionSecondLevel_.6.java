package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.util.WrapLayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PromotionSecondLevel_  extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ImageView img;
    DelegateAdapter delegateAdapter;
    List<HashMap> finalHashMaps;
    private MoBanAdapter adaptersp;
    private RecyclerView recyclerView_sp;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    List<MallFirstData> mlistsp = new ArrayList<>();
    private TextView recyclerView_spline;

    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * The viewTypeItem parameter is accepted but not used. The section's type argument is poition,
     * and AddView is then called with that same value.
     */
    private void AddViewFiveAndFour( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int num, final  int poition,final int viewTypeItem) {
        // Each section is a single-item block laid out by a LinearLayoutHelper. The inner
        // RecyclerView is rebuilt on every bind, so a new layout manager and a new MoBanAdapter
        // are created each time the row is rebound.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                // The screen-adaptation scaling is applied to the row root before its child views
                // are sized or filled.
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);

                GridLayoutManager layoutManager = new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);


                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num, 0);

                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The click position i is used to index mlist directly. It has to stay
                        // within mlist's size, and the same element is read for every argument.
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                // The header is filled from firstlist after the inner grid is set up. The boolean
                // is true here, while SetSpList passes false.
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    private void AddViewThree( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final  int poition,final int viewTypeItem) {
        // Unlike its sibling methods, this passes viewTypeItem as the last constructor argument
        // instead of poition. Sections built here take that value, and poition is used only to
        // decide when to publish the adapters.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,viewTypeItem) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);

                GridLayoutManager layoutManager = new GridLayoutManager(act,3);
                recyclerView.setLayoutManager(layoutManager);


                // Grid width is fixed at three columns with a reduce value of 80, whatever the
                // data.
                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),3, 80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);

            }
        };
        mAdapters.add(bannerAdapter);
        AddView( poition);
    }
    private void AddViewFourOrThree( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int num, final int mreduce, final int poition,
                                    final  int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);

                GridLayoutManager layoutManager = new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);


                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num, mreduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    private void AddViewH( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int poition,
                           final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);


                // 横向列表的高度按屏幕宽度计算
                RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                // Height is derived from the window width: (w - 80) / 24 * 7 * 11 / 8 in integer
                // steps, so truncation happens after each division. For w = 1080 this gives 1000 /
                // 24 = 41, then 41 * 7 = 287, then 287 * 11 = 3157, then 3157 / 8 = 394.
                indicateParams1.height =   ((getWindowsWidth()-80)/24*7*11/8);
                indicateParams1.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(indicateParams1);


                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);


                // The span count of 4 and reduce of 80 reach MoBanAdapter only; the layout itself
                // is a horizontal linear list, so the row count is not limited to 4.
                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),4, 80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);


            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    private void AddViewTowThreeFour( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final  int num, final  int reduce, final  int poition, final int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);
                // Exactly two items per row use a fixed grid. Any other num uses WrapLayoutManager
                // with auto-measure, so the rows wrap to content while num is still passed on to
                // MoBanAdapter.
                if(num==2) {
                    GridLayoutManager layoutManager = new GridLayoutManager(act, num);
                    recyclerView.setLayoutManager(layoutManager);
                }else{

                    WrapLayoutManager layout=new WrapLayoutManager();
                    layout.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(layout);

                }

                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num, reduce);

                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    private void AddViewGuanggao( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final  int poition,final  int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
                //设置垂直
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);




                // Column count and reduce are both 0 for this vertically stacked list.
                final MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),0, 0);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist,view,true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    private void SetSpList( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int type, final int reduce, final int poition,
                           final   int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);

                AddViewFirst(firstlist,view,false);
                // recyclerView_sp and recyclerView_spline are fields, so each bind overwrites them
                // with the views of the most recently bound holder. Only one product-list section
                // at a time is reachable through these fields.
                recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView_spline = (TextView) view.findViewById(R.id.recyclerView_spline);
                // Types 20 and 44 get a two-column staggered grid with the separator hidden; every
                // other type gets a vertical single-column list with the separator shown.
                if (type == 20 || type == 44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    //设置垂直
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);

                }
                // The column count passed here is contentListsp.size(), not a section parameter.
                // contentListsp is final and shown only as an empty list, so the value depends on
                // whatever fills it.
                adaptersp = new MoBanAdapter(act, getWindowsWidth(),contentListsp.size(),reduce);
                adaptersp.setData(mlist);




                recyclerView_sp.setAdapter(adaptersp);
                // setData and then replaceData are both given the same mlist, so the adapter ends
                // up holding mlist either way.
                adaptersp.replaceData(mlist);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // Clicks in this section index into mlistsp, while the adapter is filled
                        // from mlist. The position i is only valid if both lists line up.
                        ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
                    }
                });



            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    private void AddViewSp( final int layout,  final List<MallFirstData> firstlist, final  List<MallFirstData> mlist, final int type, final int reduce, final int poition,
                           final   int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1,poition) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                final RelativeLayout view = (RelativeLayout) holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);

                AddViewFirst(firstlist,view,true);
                final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
                final RelativeLayout layout1=(RelativeLayout)view.findViewById(R.id.allrl);

                // Same type split as in SetSpList: 20 and 44 use a two-column staggered grid, any
                // other type uses a vertical list. No separator view is touched here.
                if (type == 20 || type == 44) {
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    //设置垂直
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerSP);

                }
                final MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0,reduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);

                adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {

                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });

            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }
    // 最后一个位置添加后才统一设置所有适配器
    private void AddView(final int poition) {

        // Adapters are only collected in mAdapters until the section whose index equals the last
        // index of finalHashMaps arrives; then the whole list is handed to delegateAdapter in one
        // call. If sections are added out of order, or the last index is never reached, nothing is
        // shown; with an empty finalHashMaps the test compares against -1 and never passes.
        if((finalHashMaps.size()-1)==poition)
        {
            delegateAdapter.setAdapters(mAdapters);

            // The image is switched to the transparent drawable only once every section has been
            // registered, so it stays in place while the sections are still being built.
            img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));

        }

    }
}
