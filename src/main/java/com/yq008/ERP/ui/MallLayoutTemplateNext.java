/*
 * Shows the element-setting step: it titles the screen from
 * AllSanpDate.MallLayoutSetBackimgActivityName and registers the back button and the submit area
 * with onClick. Back, whether from the key or the button, calls openActivityandfinish with
 * MallLayoutTemplate.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.util.ButtonUtils;

/**
 * 商城模板下一步  元素设置
 */
public class MallLayoutTemplateNext extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;

    private TextView tvname;

    private ImageView img;

    private LinearLayout ll_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayouttemplatenext);
        ActivityScreenAdaptation();
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    private void intview() {
        tvname=(TextView)findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MallLayoutSetBackimgActivityName);
        img=(ImageView)findViewById(R.id.img);
        ll_submit=(LinearLayout)findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after calling back(); other keys return false without reaching
        // super.
        boolean flag=false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag=true;
                break;
            default:
                break;
        }
        return flag;
    }
    private void back() {

        openActivityandfinish(MallLayoutTemplate.class, "MallLayoutTemplate");
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Repeated fast taps on the back button are filtered, so back() runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;

            default:
                break;
        }
    }
}
