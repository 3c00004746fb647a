/*
 * Inflates the new-message notification layout and wires only the back control, since intview has
 * an empty body. The back view click, guarded against fast double taps, and the hardware back key
 * both end in back(""). That call sets result code 20 with an empty "data" extra and finishes,
 * which callers that check for non-empty data read as no change.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.util.ButtonUtils;

/*

 *NewMessageNotification.java
 *新消息通知
 */

public class NewMessageNotification extends AbActivity1SetConfigUrl implements View.OnClickListener{

    /**********************************全局定义变量**************************************************/
    private LinearLayout back;
    /**********************************全局定义变量**************************************************/


    /****************************************************************************
     * 方法：进入该页面首先执行的事件
     * @param savedInstanceState
     ****************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.newmessagenotification);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();//初始化
    }

    /**
     * An empty "data" string is always returned here, marking that nothing changed on this screen.
     */
    private void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        this.setResult(20, intent);
        finish();
    }	//返回上一页面

    /****************************************************************************
     * 方法：控件初始化
     ****************************************************************************/
    private void intview() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key is consumed so that the result is set before finishing; other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    /**
     * onClick 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*返回上一页*/
            case R.id.back:	if (!ButtonUtils.isFastDoubleClick(v.getId())) {back("");}
                break;
            default:
                break;
        }
    }//控件方法
}
