package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsyRvOneAdapter2;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This screen stacks header views built from second-level data into one vertical outer list backed
 * by adapter2. It also reports scroll events through RecyclerScrollView3.
 */
public class PromotionSecondLevel2 extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener{

    /* 二级全部的数据*/
    TabSzsyRvOneAdapter2 adapter2;
    /* 二级列表数据*/
    List<HashMap> finalHashMaps;
    /**
     * This is the outer list. It receives adapter2 only after the final header is added.
     */
    private RecyclerView recyclerViewWW;
    private RecyclerView recyclerView_sp;
    private TextView recyclerView_spline;
    private MoBanAdapter adaptersp;
    /**
     * This list is only read for its size when the SetSpList adapter is created.
     */
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    List<MallFirstData> mlistsp = new ArrayList<>();

    /* 网格列表，列数由 spanCount 决定 */
    private void AddViewFiveAndFour(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, int spanCount, final int i) {
        // Screen adaptation is applied to the header before its children are looked up and
        // configured.
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        // The column count comes from the caller, so the same builder serves both five- and
        // four-column rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The item width is derived from the window width, spanCount and a reduce of 0, passed to
        // MoBanAdapter.
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), spanCount, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes straight into mlist, so mlist must be the same list
                // handed to the adapter, in the same order.
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        // The title part is filled after the grid is set up. The header is added to the outer
        // adapter last, because that add may attach the adapter.
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 三项 */
    private void AddViewThree(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The column count is fixed at 3, and MoBanAdapter gets 80 as its reduce value.
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 3, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 4 3项*/
    private void AddViewFourOrThree(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, int spanCount, int reduce, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), spanCount, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 横向列表 */
    private void AddViewH(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Integer math runs left to right, so each division truncates before the next multiply.
        // For a width of 1080: 1000 / 24 = 41, then 41 * 7 = 287, 287 * 11 = 3157, and 3157 / 8 =
        // 394 px. Reordering the steps changes the result.
        indicateParams1.height = (getWindowsWidth() - 80) / 24 * 7 * 11 / 8;
        // Margins are cleared so the fixed height above is the whole space the row takes.
        indicateParams1.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(indicateParams1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A span of 4 and reduce of 80 are passed although the layout is a horizontal linear list.
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 4, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 两列三列四列列表 */
    private void AddViewTowThreeFour(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, final int spanCount, int reduce, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        // Exactly two columns use a plain grid. Every other count, including 3 and 4, uses
        // WrapLayoutManager with auto-measure, so the row sizes to its content.
        if (spanCount == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(act, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            WrapLayoutManager linearLayoutManagerSP = new WrapLayoutManager();
            linearLayoutManagerSP.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        }
        // The same spanCount goes to the adapter whichever layout manager was chosen.
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), spanCount, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    private void AddViewGuanggao(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Span and reduce are both 0 for this vertical single-column list.
        MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    private void SetSpList(View headerView, List<MallFirstData> helistData, List<MallFirstData> mlist, int moban, int reduce, int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        // These are stored in fields, not locals, so other code can reach this list later. A
        // second call replaces the earlier references.
        recyclerView_sp = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        recyclerView_spline = (TextView) headerView.findViewById(R.id.recyclerView_spline);
        // Template 20 shows a two-column grid with the separator hidden. Any other value shows a
        // vertical list with the separator visible.
        if (moban == 20) {
            recyclerView_spline.setVisibility(View.GONE);
            GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(act, 2);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        } else {
            recyclerView_spline.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        }
        // The span value passed here is the current size of contentListsp, not a fixed column
        // count.
        adaptersp = new MoBanAdapter(act, getWindowsWidth(), contentListsp.size(), reduce);
        adaptersp.setData(mlist);
        recyclerView_sp.setAdapter(adaptersp);
        adaptersp.replaceData(mlist);
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlistsp.get(position).func_no, mlistsp.get(position).func_key, mlistsp.get(position).func_value, mlistsp.get(position).func_value_name, mlistsp.get(position).name, mlistsp.get(position).id);
            }
        });
        // This is the only builder that passes false to AddViewFirst. All the others pass true.
        AddViewFirst(helistData, headerView, false);
        AddView(headerView, i);
    }

    private void AddViewSp(View headerView, List<MallFirstData> helistData, final List<MallFirstData> mlist, int moban, int reduce, final int i) {
        ScreenAdapterTools.getInstance().loadView(headerView);
        RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        RelativeLayout rlHead = (RelativeLayout) headerView.findViewById(R.id.allrl);
        // This layout choice matches SetSpList, but this list has no separator to toggle.
        if (moban == 20) {
            GridLayoutManager linearLayoutManagerSP = new GridLayoutManager(act, 2);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        } else {
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
        }
        // A span of 0 is passed here, whatever layout manager was chosen above.
        MoBanAdapter adaptersp = new MoBanAdapter(act, getWindowsWidth(), 0, reduce);
        adaptersp.setData(mlist);
        recyclerView.setAdapter(adaptersp);
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemOnClick(mlist.get(position).func_no, mlist.get(position).func_key, mlist.get(position).func_value, mlist.get(position).func_value_name, mlist.get(position).name, mlist.get(position).id);
            }
        });
        AddViewFirst(helistData, headerView, true);
        AddView(headerView, i);
    }

    /* 添加HeaderView */
    private void AddView(View headerView, int i) {
        // Only indexes 0 to 20 have a slot on adapter2. Any other i is dropped without a header,
        // and SetAdapter is not reached for it. If the last index of finalHashMaps is above 20,
        // recyclerViewWW never gets its adapter.
        if (i == 0) {
            adapter2.addHeaderView0(headerView);
            SetAdapter(i);
        }
        if (i == 1) {
            adapter2.addHeaderView1(headerView);
            SetAdapter(i);
        }
        if (i == 2) {
            adapter2.addHeaderView2(headerView);
            SetAdapter(i);
        }
        if (i == 3) {
            adapter2.addHeaderView3(headerView);
            SetAdapter(i);
        }
        if (i == 4) {
            adapter2.addHeaderView4(headerView);
            SetAdapter(i);
        }
        if (i == 5) {
            adapter2.addHeaderView5(headerView);
            SetAdapter(i);
        }
        if (i == 6) {
            adapter2.addHeaderView6(headerView);
            SetAdapter(i);
        }
        if (i == 7) {
            adapter2.addHeaderView7(headerView);
            SetAdapter(i);
        }
        if (i == 8) {
            adapter2.addHeaderView8(headerView);
            SetAdapter(i);
        }
        if (i == 9) {
            adapter2.addHeaderView9(headerView);
            SetAdapter(i);
        }
        if (i == 10) {
            adapter2.addHeaderView10(headerView);
            SetAdapter(i);
        }
        if (i == 11) {
            adapter2.addHeaderView11(headerView);
            SetAdapter(i);
        }
        if (i == 12) {
            adapter2.addHeaderView12(headerView);
            SetAdapter(i);
        }
        if (i == 13) {
            adapter2.addHeaderView13(headerView);
            SetAdapter(i);
        }
        if (i == 14) {
            adapter2.addHeaderView14(headerView);
            SetAdapter(i);
        }
        if (i == 15) {
            adapter2.addHeaderView15(headerView);
            SetAdapter(i);
        }
        if (i == 16) {
            adapter2.addHeaderView16(headerView);
            SetAdapter(i);
        }
        if (i == 17) {
            adapter2.addHeaderView17(headerView);
            SetAdapter(i);
        }
        if (i == 18) {
            adapter2.addHeaderView18(headerView);
            SetAdapter(i);
        }
        if (i == 19) {
            adapter2.addHeaderView19(headerView);
            SetAdapter(i);
        }
        if (i == 20) {
            adapter2.addHeaderView20(headerView);
            SetAdapter(i);
        }
    }

    /* 最后一个HeaderView添加后再设置适配器 */
    private void SetAdapter(int i) {
        // The outer list gets its layout manager and adapter only when i is the last index of
        // finalHashMaps, so every lower-index header must already be added by then. Headers added
        // after that call arrive once the adapter is attached. If finalHashMaps is empty, the
        // adapter is never attached.
        if (finalHashMaps.size() - 1 == i) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewWW.setLayoutManager(linearLayoutManager);
            recyclerViewWW.setAdapter(adapter2);
        }
    }
}
