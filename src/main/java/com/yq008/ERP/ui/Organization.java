/*
 * Shows a list of six fixed department labels and sends taps to other screens, writing the value
 * each next screen needs into AllSanpDate fields before calling openActivityandfinish. A row tap
 * stores the tapped label and opens DepartmentalStructure. The header views open OrganizationFind,
 * AddMember and AddDepartment, each with "Organization" recorded as the caller. The back button
 * and the hardware back key both go through back().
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

public class Organization extends AbActivity1SetConfigUrl implements View.OnClickListener{

	private LinearLayout back, ll_find;
	private TextView	tv1next, tv2next;
	private OrganizationAdapter	adapter;
	private ListView	list;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout has to be set before intview runs, since every findViewById call there looks
		// it up.
		setContentView(R.layout.organization);
		ActivityScreenAdaptation();
		intview();
	}

	private void intview()
	{
		ll_find = findViewById(R.id.ll_find);
		ll_find.setOnClickListener(this);
		tv1next = findViewById(R.id.tv1next);
		tv2next = findViewById(R.id.tv2next);
		tv1next.setOnClickListener(this);
		tv2next.setOnClickListener(this);
		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		list = findViewById(R.id.list);
		// The labels are built from the loop index, 0 to 5, and row positions match list indexes,
		// so tapping the third row reads index 2.
		final ArrayList<String> noticeList = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			noticeList.add("第" + i + "部门");
		}
		adapter = new OrganizationAdapter(act, noticeList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				AllSanpDate.DepartmentalStructureName = noticeList.get(i).toString();
				openActivityandfinish(DepartmentalStructure.class, "DepartmentalStructure");
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is consumed; returning true keeps the default back handling from
		// running.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				back();
				return true;

			default:
				return false;
		}
	}

	private void back() {
		AllBack(AllSanpDate.OrganizationActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.back:
				// Each click is dropped when isFastDoubleClick reports a repeat for that view id.
				if (!ButtonUtils.isFastDoubleClick(R.id.back))
				{
					back();
				}
				break;
			case R.id.ll_find:
				if (!ButtonUtils.isFastDoubleClick(R.id.ll_find))
				{
					AllSanpDate.OrganizationFindActivity = "Organization";
					openActivityandfinish(OrganizationFind.class, "OrganizationFind");
				}
				break;
			case	R.id.tv1next:
				if(!ButtonUtils.isFastDoubleClick(R.id.tv1next)){
					// A row tap sets DepartmentalStructureName, so it is emptied here before
					// AddMember opens.
					AllSanpDate.DepartmentalStructureName="";
					AllSanpDate.AddMemberActivity="Organization";
					openActivityandfinish(AddMember.class,"AddMember");
				}
				break;
			case	R.id.tv2next:
				if(!ButtonUtils.isFastDoubleClick(R.id.tv2next)){
					AllSanpDate.AddDepartmentActivitty="Organization";
					openActivityandfinish(AddDepartment.class,"AddDepartment");
				}
				break;
		}
	}
}
