/*
 * Builds a fragment that shows a title and a three-column vertical grid of placeholder items, both
 * driven by the "typename" and "typenum" fragment arguments. onCreateView inflates and adapts the
 * layout once, keeps it through a weak reference, and runs intview to fill the title and grid.
 * Later calls reuse the cached view while it still exists.
 */
package com.yq008.ERP.ui.FragmentAll;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.adapter.FragmentTab3Adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab3 extends AbFragment {

    /**
     * Held weakly so the view can be collected; once the reference is cleared, the next
     * onCreateView rebuilds the view from scratch.
     */
    protected WeakReference<View> mRootView;
    private View v;
    private RecyclerView recyclerView;
    private FragmentTab3Adapter adapter;
    private int typenum;
    private String typename;

    public FragmentActivity tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, screen adaptation and intview run only when no cached view survives, and
        // intview relies on v and tab being set just before it.
        if (mRootView == null || mRootView.get() == null) {
            v = inflater.inflate(R.layout.fragmenttab3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            intview();
        } else {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {
        // The arguments must be present with both keys before the view is built; a missing
        // "typenum" reads as 0.
        typename = getArguments().getString("typename");
        typenum = getArguments().getInt("typenum");

        TextView toptype = v.findViewById(R.id.toptype);
        toptype.setText(typename);

        //网格布局管理器指定三列
        recyclerView = v.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, 3);
        //设置水平或垂直类型，默认垂直
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        List<String> list = new ArrayList<>();
        // typenum picks the item count: 0 gives 10, 1 gives 5, 2 gives 8, 3 gives 14 and any other
        // value 4. With three columns, 14 items fill four full rows plus a fifth row holding two.
        if (typenum == 0) {
            for (int i = 0; i < 10; i++) {
                list.add("a");
            }
        } else if (typenum == 1) {
            for (int i = 0; i < 5; i++) {
                list.add("a");
            }
        } else if (typenum == 2) {
            for (int i = 0; i < 8; i++) {
                list.add("a");
            }
        } else if (typenum == 3) {
            for (int i = 0; i < 14; i++) {
                list.add("a");
            }
        } else {
            for (int i = 0; i < 4; i++) {
                list.add("a");
            }
        }
        adapter = new FragmentTab3Adapter(list, tab);
        recyclerView.setAdapter(adapter);
    }

    private void GetTypeList() {

    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }
}
