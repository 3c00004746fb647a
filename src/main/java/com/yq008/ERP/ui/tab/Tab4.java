/*
 * Shows a profile screen: the user's avatar, name and phone, the current company name, and a menu
 * list built from the JSON string in ProjectkeyData. The root view is inflated once, cached behind
 * a WeakReference and reattached on later onCreateView calls. Taps on the header open a company
 * picker, the personal page, or clear state and return to login. After a company is picked, the
 * host TabActivity is asked to reload its menu, and a handler installed on it rebuilds this list
 * when it posts message 1.
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ui.Personal;
import com.yq008.ERP.ui.Tab1BottomPopu;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.Tab4Adapter;
import com.yq008.ERP.view.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class Tab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Holds the inflated layout between onCreateView calls; being weak, the view can be collected,
     * and then a fresh one is inflated.
     */
    protected WeakReference<View> mRootView;
    /**
     * Set only when the layout is freshly inflated; intview looks up every child through it.
     */
    private View v;

    private TextView toptv;
    FragmentActivity tab;
    private LinearLayout rl_top,next,bottom;
    private CircleImageView heat;
    private TextView tv1, tv3;
    private Tab4Adapter adapter;
    private RecyclerView recyclerView;
    /**
     * One list instance backs every adapter built here; each rebuild clears and refills it in
     * place.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // intview runs only on a fresh inflate, so listeners and data are bound once per view
        // instance.
        if (mRootView == null || mRootView.get() == null) {
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_base4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            intview();
        } else {
            // A reused view may still sit in its previous container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {

        // Used as the context for Glide and the list layout, and later cast to TabActivity.
        tab = getActivity();
        rl_top = (LinearLayout) v.findViewById(R.id.rl_top);
        toptv = (TextView) v.findViewById(R.id.toptv);
        // When company_name equals "0", placeholder text is shown instead of a name; equals is
        // called on it, so it must not be null.
        if (Company.company_name.equals("0")) {
            toptv.setText("选择公司");
        } else {
            toptv.setText(Company.company_name);
        }
        rl_top.setOnClickListener(this);
        next = (LinearLayout) v.findViewById(R.id.next);
        next.setOnClickListener(this);
        bottom = (LinearLayout) v.findViewById(R.id.bottom);
        heat = (CircleImageView) v.findViewById(R.id.heat);

        tv3 = (TextView) v.findViewById(R.id.tv3);

        tv1 = (TextView) v.findViewById(R.id.tv1);
        tv1.setOnClickListener(this);

        heat.setOnClickListener(this);
        bottom.setOnClickListener(this);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(getResources().getDrawable(R.drawable.act_heart2));

        // Memory and disk caching are both off, so the avatar is fetched again on every load;
        // act_heart2 is shown if loading fails.
        Glide.with(tab)
                .load(UserData.avatar)
                .apply(options)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(heat);

        tv1.setText(UserData.username);
        tv3.setText(UserData.phone);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // If parsing throws, the stack trace is printed and the list gets no adapter.
        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses TabActivityTab5json with fastjson into maps and copies ten fields as strings into
     * items, keeping only displayable ones. Each key must be present, since toString on a missing
     * value throws. Every call creates a new layout manager and adapter.
     */
    private void setrecyclerViewData() throws JSONException {
        if (contentList.size() > 0) {
            contentList.clear();
        }
        final List<Tab1RecyclerViewData> data = new ArrayList<>();
        List<HashMap> bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab5json.toString(), HashMap.class);
        for (int i = 0; i < bighashMaps.size(); ++i) {
            final Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            // Every entry gets view type 0.
            bigItem.viewType = 0;
            bigItem.name = bighashMaps.get(i).get("name").toString();
            bigItem.id = bighashMaps.get(i).get("id").toString();
            bigItem.menu_up_id = bighashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = bighashMaps.get(i).get("sort").toString();
            bigItem.func_id = bighashMaps.get(i).get("func_id").toString();
            bigItem.func_no = bighashMaps.get(i).get("func_no").toString();
            bigItem.func_name = bighashMaps.get(i).get("func_name").toString();
            bigItem.is_display = bighashMaps.get(i).get("is_display").toString();
            bigItem.can_use = bighashMaps.get(i).get("can_use").toString();
            bigItem.real_func_id = bighashMaps.get(i).get("real_func_id").toString();
            // only menu entries flagged for display are listed
            if (bigItem.is_display.equals("1")){
                contentList.add(bigItem);
            }

        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The new adapter is bound to the shared contentList, so it shows whatever the loop above
        // kept.
        adapter = new Tab4Adapter();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int position) {
                try {
                    // Delegates to AllMenu with the tapped item, the tag "Tab4" and its position.
                    AllMenu(item, "Tab4", position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tv1 and heat also route clicks here but match no case, so tapping them does nothing.
        switch (v.getId()) {
            case R.id.rl_top:
                Intent i = new Intent(tab, Tab1BottomPopu.class);
                // Request code 100 is the one matched in onActivityResult.
                startActivityForResult(i, 100);
                break;
            case R.id.next:
                openActivityandfinish(Personal.class, "Personal");
                break;
            case R.id.bottom:
                // ClearAll runs before Login opens, so state is reset by the time that screen
                // starts.
                ClearAll();
                openActivityandfinish(Login.class, "Login");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 100: a company was chosen in Tab1BottomPopu
        if (requestCode == 100 && data != null) {
            // An empty result, for example "", leaves both the label and the menu unchanged.
            if (!data.getStringExtra("data").equals("")) {
                toptv.setText(data.getStringExtra("data").toString());
                ((TabActivity) tab).AppMenuShow(200);
                ((TabActivity) tab).tab1handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            try {
                                setrecyclerViewData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        super.handleMessage(msg);
                    }
                };
            }
        }
    }
}
