/*
 * Hosts a ViewPager of template pages whose fragments come from the static list
 * AllSanpDate.MallLayoutTemplateWebList. It opens on the page index stored in
 * AllSanpDate.MallLayoutTemplateWebpoiyion and keeps every page alive. The back key returns to
 * whichever screen AllSanpDate.MallLayoutTemplateWebActivity names, through openActivityandfinish.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.MallLayoutTemplate;
import com.yq008.ERP.ui.TemplateSelection;

import java.util.ArrayList;

/**
 * 模板
 */
public class MallLayoutTemplateWebAct extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private ViewPagerFragAdapter mAdapetr;
    private ArrayList<AbFragment> fragments;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.malllayouttemplatewebact);
        ActivityScreenAdaptation();
        intview();
    }

    /**
     * AllSanpDate.MallLayoutTemplateWebActivity must be set (non-null) before the back key is
     * pressed. If it matches neither name, pressing back does nothing and the screen stays open.
     */
    private void back() {
        //判断是哪个页面
        if (AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")) {
            openActivityandfinish(MallLayoutTemplate.class, "MallLayoutTemplate");
        } else if (AllSanpDate.MallLayoutTemplateWebActivity.equals("TemplateSelection")) {
            openActivityandfinish(TemplateSelection.class, "TemplateSelection");
        }
    }

    private void intview() {
        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<AbFragment>();
        // The pages are taken from the static list, so it must be filled before this activity
        // starts.
        mAdapetr = new ViewPagerFragAdapter(getSupportFragmentManager(), AllSanpDate.MallLayoutTemplateWebList);
        viewPager.setAdapter(mAdapetr);//给Viewpager设置适配器
        viewPager.setCurrentItem(AllSanpDate.MallLayoutTemplateWebpoiyion);//选中指定页
        // The limit is the page count minus one, which keeps every page attached. With 4 templates
        // the limit is 3. With a single page the limit is 0, which ViewPager raises to its minimum
        // of 1.
        viewPager.setOffscreenPageLimit(AllSanpDate.MallLayoutTemplateWebList.size() - 1);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, even when back() finds no matching screen to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else
            return false;
    }

    @Override
    public void
    onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                break;
        }
    }
}
