/*
 * Department screen that shows the department name from AllSanpDate.DepartmentalStructureName, a
 * list of fixed member rows, and entry points to search, add member, add department and department
 * settings. Every move goes through openActivityandfinish, so this screen is closed as the next
 * one opens, and going back leads to Organization. For the search, add member and add department
 * targets it first writes DepartmentalStructure into the matching AllSanpDate field. That gives
 * the next screen a static record of where it was opened from.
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

public class DepartmentalStructure extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout ll_find;
    private LinearLayout back;
    private ListView list;
    private OrganizationAdapter adapter;
    private TextView tvname;
    private TextView tv1next;
    private TextView tv2next;
    private TextView tv3next;
    private TextView tv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.departmentalstructure);
        ActivityScreenAdaptation();
        intview();
    }

    private void intview() {
        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list=(ListView)findViewById(R.id.list);
        ArrayList<String> noticeList = new ArrayList<>();
        // Six fixed entries, numbered 0 to 5, fill the list; nothing is loaded from the server
        // here.
        for (int i = 0; i < 6; i++) {
            noticeList.add("第" + i + "张三");
        }
        adapter = new OrganizationAdapter(act, noticeList);
        list.setAdapter(adapter);
        tvname=(TextView)findViewById(R.id.tvname);
        tv2=(TextView)findViewById(R.id.tv2);
        // The same static name is shown both as the title and in tv2.
        tvname.setText(AllSanpDate.DepartmentalStructureName);
        tv2.setText(AllSanpDate.DepartmentalStructureName);
        tv1next=(TextView)findViewById(R.id.tv1next);
        tv2next=(TextView)findViewById(R.id.tv2next);
        tv3next=(TextView)findViewById(R.id.tv3next);
        tv3next.setOnClickListener(this);
        tv1next.setOnClickListener(this);
        tv2next.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row opens EmployeeEditor; the clicked position is not passed on.
                openActivityandfinish(EmployeeEditor.class, "EmployeeEditor");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and it goes to Organization just like the back view.
        boolean flag = false;
        switch (keyCode) {
            // 点击返回按钮
            case KeyEvent.KEYCODE_BACK:
                back();
                flag = true;
                break;
        }
        return flag;
    }

    private void back() {
        openActivityandfinish(Organization.class, "Organization");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                // Each branch acts only when ButtonUtils.isFastDoubleClick returns false for that
                // view's id.
                if (!ButtonUtils.isFastDoubleClick(R.id.back))
                    back();
            }
            break;
            case R.id.ll_find: {
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_find)) {
                    // The static is written before the screen opens so OrganizationFind can read
                    // it once started; the AddMember and AddDepartment branches below keep the
                    // same order.
                    AllSanpDate.OrganizationFindActivity = "DepartmentalStructure";
                    openActivityandfinish(OrganizationFind.class, "OrganizationFind");
                }
            }
            break;
            case R.id.tv1next: {
                if (!ButtonUtils.isFastDoubleClick(R.id.tv1next)) {
                    AllSanpDate.AddMemberActivity = "DepartmentalStructure";
                    openActivityandfinish(AddMember.class, "AddMember");
                }
            }
            break;
            case R.id.tv2next: {
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2next)) {
                    AllSanpDate.AddDepartmentActivitty = "DepartmentalStructure";
                    openActivityandfinish(AddDepartment.class, "AddDepartment");

                }
            }
            break;
            case R.id.tv3next: {
                // Department settings is the one target opened without writing an AllSanpDate
                // field; its own back action returns here.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv3next))
                    openActivityandfinish(DepartmentSetting.class, "DepartmentSetting");
            }
            break;
            default:
                break;
        }

    }
}
