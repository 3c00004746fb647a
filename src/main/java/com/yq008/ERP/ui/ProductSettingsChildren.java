/*
 * Shows a list of product entries along with buttons for finding, adding and classifying products.
 * Every move to another screen goes through openActivityandfinish, so this screen is finished and
 * the target screen's own back action must reopen it. The list holds fixed placeholder rows, and
 * tapping any row opens the same editor.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.OrganizationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;

public class ProductSettingsChildren extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout ll_find, back;
    private ListView list;
    private OrganizationAdapter adapter;
    private TextView tvname, tv2;
    private TextView tv1next, tv2next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productsettingschildren);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        ArrayList<String> NoticeList = new ArrayList<>();
        // Fills the list with six placeholder rows, each a fixed label with an index from 0 to 5
        // appended; no server data is loaded here.
        for (int i = 0; i < 6; i++) {
            NoticeList.add("藿香正气水" + (i));
        }
        adapter = new OrganizationAdapter(act, NoticeList);
        list.setAdapter(adapter);
        tvname = (TextView) findViewById(R.id.tvname);
        tv2 = (TextView) findViewById(R.id.tv2);
        tvname.setText(AllSanpDate.ProductSettingsChildren);
        // Both the title and the second label show the same AllSanpDate text.
        tv2.setText(AllSanpDate.ProductSettingsChildren);
        tv1next = (TextView) findViewById(R.id.tv1next);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv1next.setOnClickListener(this);
        tv2next.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same editor screen whatever its position, and this screen is
                // finished.
                openActivityandfinish(ProductSettingsEditor.class, "ProductSettingsEditor");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Both the back key and the back button lead to ProductSettings, not to whichever screen
     * happens to be below in the stack.
     */
    private void back() {
        openActivityandfinish(ProductSettings.class, "ProductSettings");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_find:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The caller's name is stored in the shared static field before the target
                    // screen opens, so it must be written first.
                    AllSanpDate.ProductSettingsFind = "ProductSettingsChildren";
                    openActivityandfinish(ProductSettingsFind.class, "ProductSettingsFind");
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.tv1next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    AllSanpDate.AddProductSettings = "ProductSettingsChildren";
                    openActivityandfinish(AddProductSettings.class, "AddProductSettings");
                }
                break;
            case R.id.tv2next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(ProductSettingsClassification.class, "ProductSettingsClassification");
                }
                break;
        }
    }
}
