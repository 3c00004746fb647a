/*
 * Shows one department's screen. It displays the name from AllSanpDate.DepartmentalStructureName,
 * a placeholder member list, and links to search, add member, add department and department
 * settings. Before opening search, add member or add department, it writes "DepartmentalStructure"
 * into a matching static field on AllSanpDate. Any member row opens EmployeeEditor, and back
 * returns to Organization.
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

public class CommoditySubclassSettings extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back,ll_find;
    private ListView list;
    private OrganizationAdapter adapter;
    private TextView tvname,tv2,tv1next,tv2next,tv3next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditysubclasssettings);
        ActivityScreenAdaptation();
        intview();
    }
    private void intview(){
        ll_find = (LinearLayout) findViewById(R.id.ll_find);
        ll_find.setOnClickListener(this);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.list);
        ArrayList<String> noticeList = new ArrayList<>();
        // Six placeholder rows whose text carries the numbers 0 to 5.
        for (int i = 0; i < 6; i++) {
            noticeList.add("第"+i+"张三");
        }
        adapter = new OrganizationAdapter(act, noticeList);
        list.setAdapter(adapter);
        tvname = (TextView) findViewById(R.id.tvname);
        tv2 = (TextView) findViewById(R.id.tv2);
        // The same static name fills both the title and the second label.
        tvname.setText(AllSanpDate.DepartmentalStructureName);
        tv2.setText(AllSanpDate.DepartmentalStructureName);

        tv1next = (TextView) findViewById(R.id.tv1next);
        tv2next = (TextView) findViewById(R.id.tv2next);
        tv3next = (TextView) findViewById(R.id.tv3next);
        tv3next.setOnClickListener(this);
        tv1next.setOnClickListener(this);
        tv2next.setOnClickListener(this);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every row opens the same editor; the clicked position and row text are not
                // passed on.
                openActivityandfinish(EmployeeEditor.class, "EmployeeEditor");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, sending the user to Organization; other keys return
        // false.
        boolean dispatch = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            dispatch = true;
        }
        return dispatch;
    }
    private void back(){
        openActivityandfinish(Organization.class, "Organization");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each case checks ButtonUtils.isFastDoubleClick with its own view id before doing
                // anything.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    back();
                }
                break;
            case R.id.ll_find:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_find)) {
                    // The static field is assigned before the next screen is opened, so the value
                    // is already in place when that screen starts.
                    AllSanpDate.OrganizationFindActivity="DepartmentalStructure";
                    openActivityandfinish(OrganizationFind.class, "OrganizationFind");
                }
                break;
            case R.id.tv1next:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv1next)) {
                    // Same pattern as the search link, using the AddMemberActivity field.
                    AllSanpDate.AddMemberActivity="DepartmentalStructure";
                    openActivityandfinish(AddMember.class, "AddMember");
                }
                break;
            case R.id.tv2next:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv2next)) {
                    // Same pattern again, through the field spelled AddDepartmentActivitty.
                    AllSanpDate.AddDepartmentActivitty="DepartmentalStructure";
                    openActivityandfinish(AddDepartment.class, "AddDepartment");
                }
                break;
            case R.id.tv3next:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv3next)) {
                    // Unlike the other three links, this one sets no AllSanpDate field before
                    // opening DepartmentSetting.
                    openActivityandfinish(DepartmentSetting.class, "DepartmentSetting");
                }
                break;

        }
    }
}
