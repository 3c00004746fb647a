package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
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
import java.util.LinkedList;
import java.util.List;

// This file is an excerpt of a larger class. It holds the methods that build, lay out and bind
// the promotion sections of the delivery screen, each adding its adapter to the section list.
// Members used here but declared elsewhere in the class:
//   private void AddViewFirst(List<MallFirstData> firstlist, View view, boolean istopHeight2)
//   private void AddView(int poition)
//   private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id)
//   private int getWindowsWidth()
public class WonderfulActivitiesDrugDelivery extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * The order of this list is the top-to-bottom order of the sections on screen.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();

    List<MallFirstData> mlistsp = new ArrayList<>();
    private RecyclerView recyclerView_sp;
    private MoBanAdapter adaptersp;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    private TextView recyclerView_spline;

    private void AddViewFiveAndFour(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int num, int poition, int viewTypeItem) {
        // A LinearLayoutHelper with a count of 1 makes each section a single row in the outer
        // list. The inner RecyclerView holds the section's items.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                // The screen adapter scales the root view before its children are looked up and
                // sized.
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                // A new layout manager and adapter are created on every bind. This means a rebind
                // shows the current contents of mlist and drops any scroll position in the inner
                // grid.
                GridLayoutManager layoutManager=new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);
                // The literal 00 is an octal zero, so this passes 0 for the reduce value. The
                // column count comes from num.
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num,00);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                            // The index is read from the captured mlist at click time, so it has
                            // to stay within that list's current size.
                            ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                // This is passed true here and in the other grid sections. The goods section
                // passes false.
                AddViewFirst(firstlist, view, true);

            }
        };
        // The adapter must be in mAdapters before AddView runs, so the new section is part of the
        // list that AddView works with.
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    private void AddViewThree(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, viewTypeItem) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                GridLayoutManager layoutManager=new GridLayoutManager(act,3);
                recyclerView.setLayoutManager(layoutManager);
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),3,80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }


    private void AddViewFourOrThree(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int num, final int mreduce, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                GridLayoutManager layoutManager=new GridLayoutManager(act,num);
                recyclerView.setLayoutManager(layoutManager);
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num,mreduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    private void AddViewH(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();//获取列表布局属性
                // The height is computed in integer math from left to right, so each division
                // truncates. For example, a window width of 1080 gives 1000/24 = 41, then 41*7 =
                // 287, then 287*11 = 3157, and 3157/8 = 394 px. Reordering the steps changes the
                // result.
                int a =(getWindowsWidth()-80)/24*7*11/8;
                indicateParams1.height=a;
                // Margins are reset to zero so that the computed height is the only size applied
                // from the layout parameters.
                indicateParams1.setMargins(0,0,0,0);
                recyclerView.setLayoutParams(indicateParams1);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(act) ;
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter is told 4 columns and a reduce of 80 even though the list scrolls
                // horizontally. Item widths come from those values, while the row height is set
                // separately above.
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),4,80);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    private void AddViewTowThreeFour(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, final int num, final int reduce, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                // two columns use a grid, other counts wrap their items
                if (num == 2) {
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(act,num);
                    recyclerView.setLayoutManager(gridLayoutManager);
                } else {
                    // Auto-measure lets the inner list take the height of its wrapped items, so
                    // the section sizes to its content inside the outer list.
                    WrapLayoutManager layout2 = new WrapLayoutManager();
                    layout2.setAutoMeasureEnabled(true);
                    recyclerView.setLayoutManager(layout2);
                }
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),num,reduce);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

    //広告位
    private void AddViewGuanggao(int layout, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
                RelativeLayout alls= (RelativeLayout) view.findViewById(R.id.allrl);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(act) ;
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Zero columns and zero reduce are passed because this vertical list lays out one
                // advert per row.
                MoBanAdapter adapter=new MoBanAdapter(act,getWindowsWidth(),0,0);
                adapter.setData(mlist);
                recyclerView.setAdapter(adapter);
                adapter.SetOnItemClickListener(new  MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlist.get(i),mlist.get(i).func_no,mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,mlist.get(i).name,mlist.get(i).id);
                    }
                });
                AddViewFirst(firstlist, view, true);
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }


    //商品展示
    private void SetSpList(int layout, List<MallFirstData> firstlist, List<MallFirstData> mlist, final int type, final int reduce, int poition, int viewTypeItem) {
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(act, new LinearLayoutHelper(), layout, 1, poition) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout view = holder.getView(R.id.allrl);
                ScreenAdapterTools.getInstance().loadView(view);
                // The header is added before the goods list is set up, unlike the other sections,
                // which add it after binding their grid.
                AddViewFirst(firstlist, view, false);
                // These fields are overwritten each time this section binds, so they always point
                // at the most recently bound views and adapter.
                recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView_spline = (TextView) view.findViewById(R.id.recyclerView_spline);
                // Types 20 and 44 show goods in a two-column staggered grid with the divider line
                // hidden. Every other type uses a single vertical list with the divider shown.
                if (type == 20||type==44) {
                    recyclerView_spline.setVisibility(View.GONE);
                    recyclerView_sp.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP=new LinearLayoutManager(act) ;
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }

                // The column count given to this adapter is the size of contentListsp, not of
                // mlist. An empty contentListsp passes 0.
                adaptersp = new MoBanAdapter(act, getWindowsWidth(), contentListsp.size(),reduce);
                adaptersp.setData(mlist);
                recyclerView_sp.setAdapter(adaptersp);
                // The adapter receives mlist twice, once through setData before it is attached and
                // again through replaceData after.
                adaptersp.replaceData(mlist);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The clicked index is looked up in mlistsp, not in the mlist passed to
                        // this method. Both lists must line up for a click to open the shown item.
                        ItemOnClick(mlistsp.get(i),mlistsp.get(i).func_no,mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name,mlistsp.get(i).name,mlistsp.get(i).id);
                    }
                });
            }
        };
        mAdapters.add(bannerAdapter);
        AddView(poition);
    }

}
