/*
 * List-screen activity base over AppListAct: it sets blue colors, leaves item clicks as empty
 * hooks, adds an optional back button that also controls the hardware back key, and swaps
 * fragments into R.id.fl_content.
 */
package com.yq008.ERP.ab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.xiay.applib.AppListAct;
import com.xiay.applib.view.recyclerview.RecyclerBaseAdapter;
import com.yq008.ERP.R;

public abstract class AbListActivity<RQ, ADT, AD extends RecyclerBaseAdapter<ADT>> extends AppListAct<RQ, ADT, AD> {

    ImageButton btn_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 添加返回按钮
     */
    protected void addBackBtn() {
        // Storing the button here is what turns on the back-key handling in onKeyDown.
        btn_back = addBackBtn(R.mipmap.arrow_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a back button, the back key closes the activity and is consumed, while every other
        // key returns false without reaching super; without one, all keys go to super.
        if (btn_back != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    closeActivity();
                    return true;
                default:
                    break;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 是否已登录
     *
     * @return true
     */
    public boolean isLogin() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // Returns a resource id, whereas the header method below returns a resolved color value.
        return R.color.blue;
    }

    @Override
    public int getPageHeaderColorResources() {
        return getResources().getColor(R.color.blue);
    }

    @Override
    public void onItemChildLongClick(AD adapter, View v, ADT data, int position) {

    }

    @Override
    public void onItemChildClick(AD adapter, View v, ADT data, int position) {

    }

    @Override
    public void onItemLongClick(AD adapter, View v, ADT data, int position) {

    }

    public void replace(Fragment fragment){
        // Swaps into the main content container without adding to the back stack.
        replace(R.id.fl_content,fragment,false);
    }

}
