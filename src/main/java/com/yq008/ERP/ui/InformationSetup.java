/*
 * Shows the shop's news items for one tab, published or draft, in a two-line ListView. The tab
 * choice lives in the shared AllSanpDate.InformationSetupis_formal, so it persists after this
 * screen closes. AppMenuShopNewList reads that choice, highlights the matching button and requests
 * page 1; setData rebuilds two parallel lists, full items for the editor and title/info maps for
 * the adapter. The editor is opened with request code 100, and the item to edit is passed through
 * AllSanpDate.InformationSetupItem rather than through the intent.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯设置 (3052): the shop's news items, published (is_formal "1") or drafts ("0"). A row opens
 * InformationSetupItemSet on that item, the add button on an empty one; the list reloads when it
 * comes back with "Add" or "Edit".
 */
public class InformationSetup extends AbActivity1SetConfigUrl implements View.OnClickListener {
    /**
     * contentList and rows are filled in the same loop, so a ListView position indexes both; they
     * are cleared and refilled in place, never replaced, because the adapter holds rows.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView btn1, btn2, tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.informationsetup);
        ActivityScreenAdaptation();
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_add)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvname)).setText(AllSanpDate.InformationSetupActivityName);
        btn1 = (TextView) findViewById(R.id.btn1);
        btn2 = (TextView) findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        ListView list = (ListView) findViewById(R.id.list);
        // simple_list_item_2 shows the "title" value in text1 and the "info" value in text2 of
        // each row map.
        adapter = new SimpleAdapter(act, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared list is cleared first so it holds exactly the tapped item; the add
                // button leaves it empty, which is how a new item differs from an edit.
                AllSanpDate.InformationSetupItem.clear();
                AllSanpDate.InformationSetupItem.add(contentList.get(position));
                AllSanpDate.InformationSetupItemPoition = position;
                startActivityForResult(new Intent(act, InformationSetupItemSet.class), 100);
            }
        });
        AppMenuShopNewList();
    }

    private void AppMenuShopNewList() {
        // Exactly one tab button is selected; any value other than "1" counts as the draft tab.
        btn1.setSelected(AllSanpDate.InformationSetupis_formal.equals("1"));
        btn2.setSelected(!AllSanpDate.InformationSetupis_formal.equals("1"));
        Map<String, String> pas = initParams("AppMenuShopNewList");
        pas.put("company_id", Company.company_id);
        pas.put("is_formal", AllSanpDate.InformationSetupis_formal);
        // Only the first page is ever requested; there is no load-more here.
        pas.put("page", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            setData(retvalue.getJSONArray("data"));
                        } else if (retvalue.getInt("status") == 0) {
                            // An empty array is applied first so rows from the previous tab do not
                            // linger under the status-0 message.
                            setData(new JSONArray());
                            tvcontent.setText(retvalue.getString("msg"));
                        } else {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Each item: id, title, content, is_top, valid_date, pic_list [{url, path}]. */
    private void setData(JSONArray data) throws JSONException {
        contentList.clear();
        rows.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.id = o.getString("id");
            item.name = o.getString("title");
            item.content = o.getString("content");
            item.is_top = o.getString("is_top");
            item.valid_date = o.getString("valid_date");
            JSONArray pics = o.getJSONArray("pic_list");
            for (int j = 0; j < pics.length(); j++) {
                // The url and path lists are filled in step, so index j refers to the same picture
                // in both.
                item.func_value.add(pics.getJSONObject(j).getString("url"));
                item.func_value_name.add(pics.getJSONObject(j).getString("path"));
            }
            contentList.add(item);
            Map<String, String> row = new HashMap<>();
            row.put("title", item.name);
            // The info line is "有效期至 " plus valid_date, and "  置顶" is added only when is_top is
            // exactly "1".
            row.put("info", "有效期至 " + item.valid_date + (item.is_top.equals("1") ? "  置顶" : ""));
            rows.add(row);
        }
        // The empty-state text shows only when no rows came back; its text is the last status-0
        // message or the layout default.
        tvcontent.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void back() {
        AllBack(AllSanpDate.InformationSetupActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-empty "data" from the editor triggers a reload of the current tab; an empty one
        // leaves the list as it is.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")) {
            AppMenuShopNewList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Other keys are reported unhandled without calling super.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.ll_add) {
            AllSanpDate.InformationSetupItem.clear();
            startActivityForResult(new Intent(act, InformationSetupItemSet.class), 100);
        } else if (v.getId() == R.id.btn1 || v.getId() == R.id.btn2) {
            // Switching tabs only stores the new value; AppMenuShopNewList then reads it to set
            // the buttons and the request.
            AllSanpDate.InformationSetupis_formal = v.getId() == R.id.btn1 ? "1" : "0";
            AppMenuShopNewList();
        } else {
            back();
        }
    }
}
