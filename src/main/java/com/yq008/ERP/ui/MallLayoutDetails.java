/*
 * Shows the elements under one mall-layout menu as a reorderable list and lets the user delete,
 * reorder, open or add elements. onCreate wires the back button and calls AppMenuShopShow, which
 * posts the menu id and template number held in AllSanpDate. On a usable answer it keeps the raw
 * data array and its HashMap parse, then sends message 1 so the handler runs intview. intview
 * finds the remaining views, turns each map into a CategoriesData in List, and attaches the
 * adapter, an ItemTouchHelper and three adapter listeners. Delete, reorder and submit send further
 * requests whose success path can reopen this activity, while the next buttons write ids and names
 * into static AllSanpDate fields before opening another screen, so those fields must be written
 * before that screen starts.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.VehicleTypeClassificationAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state between screens itself; the menu id, template number, layout type and display
 * name it works on all come from static AllSanpDate fields set by the screen that opened it.
 */
public class MallLayoutDetails extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
	/**
	 * ll_tv3next and ll_tv4next are only looked up and made visible when
	 * MallLayoutFirstActivitystype is "1"; for any other value they stay null.
	 */
	private LinearLayout ll_bottom,ll_tv3next,ll_tv4next;
    private LinearLayout ll_submit;
    private RecyclerView recyclerView;
    private RecyclerScrollView myScrollView;
    private TextView tv1next,tvname,tv2next,tv3next,tv4next;
    private VehicleTypeClassificationAdapter adapter;
    /**
     * Items of the response's data array parsed as maps; null until AppMenuShopShow gets status 0
     * or 1, and intview loops over it, so intview must not run before it is set.
     */
    List<HashMap> hashMaps = null;
	/**
	 * Because the field is named List, expressions such as List.get(i) read this field, while type
	 * positions such as List<String> still mean java.util.List. intview only appends to it, so
	 * running intview twice on one instance would list every element twice.
	 */
	private final List<CategoriesData> List = new ArrayList<CategoriesData>();

	/**
	 * Raw copy of the same array hashMaps was parsed from, so index i names the same element in
	 * both; intview reads func_value and func_value_name from here by that index.
	 */
	JSONArray data = new JSONArray();
    /**
     * Created while the activity is constructed, so it is bound to the UI thread's looper; the
     * response callback sends message 1 here so that view lookups and adapter setup in intview run
     * on that thread whatever thread the callback runs on. Any other message code is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                intview();
            }
            super.handleMessage(msg);
        }

    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setConfigUrlURLApi();
		setContentView(R.layout.malllayoutdetails);
		ActivityScreenAdaptation();

		// Only the back button gets a listener here; ll_submit and the next buttons get theirs in
		// intview, so they do nothing until the first response has been handled.
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		AppMenuShopShow();
	}


    /**
     * Fetches this menu's elements with menu_up_id and template_no from AllSanpDate and use_type
     * "1". Status 1 keeps the array, status 0 toasts any msg and goes on with an empty list so the
     * buttons are still wired, and any other status toasts and calls ForcedExit. A JSONException,
     * such as a missing status or msg key, is only printed, and intview then never runs.
     */
    private void AppMenuShopShow()
    {
        // Each request first constructs a ConfigUrl with PublicapiURL; the object is not kept, so
        // any effect it has lies in its constructor.
        new ConfigUrl(AppAphUrl.PublicapiURL);

        Map<String,String> pas = initParams("AppMenuShopCompanyShow");

        pas.put("menu_up_id", AllSanpDate.MallLayoutDetailsid);
        pas.put("use_type", "1");
        pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>()
                {
                    public void onSucceed(int what, JSONObject jObj)
                    {
                        try {
                            // When Retstatus is true the whole reply goes to Retstatustrue and
                            // retvalue is not read at all.
                            if (Retstatus(jObj))
                            {
                                Retstatustrue(jObj);
                            }
                            else
                            {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1)
                                {
                                    data = retvalue.getJSONArray("data");
                                    // fastjson parses each array element into a HashMap, so
                                    // numbers arrive as boxed numbers and are turned into strings
                                    // later by toString.
                                    hashMaps = JSON.parseArray(data.toString(),
                                            HashMap.class);

                                    handler.sendEmptyMessage(1);
                                }
                                else if (retvalue.getInt("status") == 0)
                                {
                                    // getString throws if msg is absent, so a status 0 reply
                                    // without msg lands in the catch and the list is never built.
                                    if (retvalue.getString("msg") != null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // An empty list makes intview's loop run zero times; data
                                    // keeps its earlier value but is only read inside that loop,
                                    // so it is never touched.
                                    hashMaps = new ArrayList<HashMap>();
                                    handler.sendEmptyMessage(1);
                                }
                                else
                                {
                                    if (retvalue.getString("msg") != null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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


    /**
     * Builds the screen from hashMaps and data; it needs both set first, which the handler
     * guarantees by running it only after the response has stored them.
     */
    private void intview()
    {
        // Rows 3 and 4 and their listeners exist only for stype "1"; for other values tv3next and
        // tv4next never get a listener, so their onClick cases cannot fire.
        if(AllSanpDate.MallLayoutFirstActivitystype.equals("1")){
            ll_tv3next = (LinearLayout) findViewById(R.id.ll_tv3next);
            ll_tv3next.setVisibility(View.VISIBLE);
            tv3next = (TextView) findViewById(R.id.tv3next);
            tv3next.setOnClickListener(this);
            ll_tv4next = (LinearLayout) findViewById(R.id.ll_tv4next);
            ll_tv4next.setVisibility(View.VISIBLE);
            tv4next = (TextView) findViewById(R.id.tv4next);
            tv4next.setOnClickListener(this);
        }

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_submit.setOnClickListener(this);

        tv1next  = (TextView)findViewById(R.id.tv1next);
        tv1next.setOnClickListener(this);
        tv2next  = (TextView)findViewById(R.id.tv2next);
        tv2next.setOnClickListener(this);
        
        tvname  = (TextView)findViewById(R.id.tvname);

        // myScrollView has to be found before the adapter is built further down, since the adapter
        // receives it.
        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);

        tvname.setText(AllSanpDate.MallLayoutDetailsActivityName);
        // Converts each response item into a CategoriesData. Optional keys fall back to "" and
        // space_length and is_price to "0"; for example, an item with neither title nor is_price
        // ends with title "" and is_price "0". Keys read without a check, such as id, func_id,
        // func_key, func_no, limit_num, is_page, is_enable, func_type, menu_icon_url_open,
        // menu_back_url_open, menu_icon_label and menu_back_label, must be present in every item,
        // since toString on a missing one throws.
        for(int i = 0;i<hashMaps.size();i++){
            CategoriesData bigItem = new CategoriesData();
            if(hashMaps.get(i).get("sort_name")!=null){
                bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
            }else{
                bigItem.sort_name = "";
            }
            if(hashMaps.get(i).get("name")!=null){
                bigItem.name = hashMaps.get(i).get("name").toString();
            }else{
                bigItem.name = "";
            }

            if(hashMaps.get(i).get("title")!=null){
                bigItem.title = hashMaps.get(i).get("title").toString();
            }else{
                bigItem.title = "";
            }
            if(hashMaps.get(i).get("space_length")!=null){
                bigItem.space_length = hashMaps.get(i).get("space_length").toString();
            }else{
                bigItem.space_length = "0";
            }
            if(hashMaps.get(i).get("space_colour")!=null){
                bigItem.space_colour = hashMaps.get(i).get("space_colour").toString();
            }else{
                bigItem.space_colour = "";
            }
            // sort_icon_url is filled from the menu_icon_url_open key, so it carries the same
            // value as menu_icon_url_open below.
            bigItem.sort_icon_url = hashMaps.get(i).get("menu_icon_url_open").toString();

            bigItem.menu_back_url_open = hashMaps.get(i).get("menu_back_url_open").toString();
            bigItem.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            bigItem.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();

            if(hashMaps.get(i).get("menu_icon_url")!=null){
                bigItem.menu_icon_url = hashMaps.get(i).get("menu_icon_url").toString();
            }else{
                bigItem.menu_icon_url = "";
            }
            bigItem.menu_back_label = hashMaps.get(i).get("menu_back_label").toString();

            if(hashMaps.get(i).get("menu_back_url")!=null){
                bigItem.menu_back_url = hashMaps.get(i).get("menu_back_url").toString();
            }else{
                bigItem.menu_back_url = "";
            }
            if(hashMaps.get(i).get("menu_active_url_open")!=null){
                bigItem.menu_active_url_open = hashMaps.get(i).get("menu_active_url_open").toString();
            }else{
                bigItem.menu_active_url_open = "";
            }
            if(hashMaps.get(i).get("menu_active_url")!=null){
                bigItem.menu_active_url = hashMaps.get(i).get("menu_active_url").toString();
            }else{
                bigItem.menu_active_url = "";
            }
            // A numeric id 5 becomes the string "5" here; these id strings are what the delete and
            // order requests send back.
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.func_id = hashMaps.get(i).get("func_id").toString();
            bigItem.func_key = hashMaps.get(i).get("func_key").toString();
            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            bigItem.limit_num = hashMaps.get(i).get("limit_num").toString();
            bigItem.is_page = hashMaps.get(i).get("is_page").toString();
            if(hashMaps.get(i).get("is_price")!=null){
                bigItem.is_price = hashMaps.get(i).get("is_price").toString();
            }else{
                bigItem.is_price = "0";
            }
            if(hashMaps.get(i).get("func_value_name_str")!=null){
                bigItem.func_value_name_str = hashMaps.get(i).get("func_value_name_str").toString();
            }else{
                bigItem.func_value_name_str = "";
            }
            if(hashMaps.get(i).get("func_value_field_name_str")!=null){
                bigItem.func_value_field_name_str = hashMaps.get(i).get("func_value_field_name_str").toString();
            }else{
                bigItem.func_value_field_name_str = "";
            }

            if(hashMaps.get(i).get("func_name")!=null){
                bigItem.func_name = hashMaps.get(i).get("func_name").toString();
            }else{
                bigItem.func_name = "";
            }
            bigItem.is_enable = hashMaps.get(i).get("is_enable").toString();
            bigItem.func_type = hashMaps.get(i).get("func_type").toString();

            // Every element gets view type 1.
            bigItem.viewType = 1;
            // func_value and func_value_name are read from the raw array so each entry is added
            // through getString as a string. Both reads share one try, so if func_value is
            // missing, func_value_name is skipped as well, and the element is still added below.
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for(int y = 0;y<smallJson.length();y++){
                    bigItem.func_value.add(smallJson.getString(y));
                }
                JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
                for(int y = 0;y<smallJson2.length();y++){
                    bigItem.func_value_name.add(smallJson2.getString(y));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(hashMaps.get(i).get("refresh_time")!=null){
                bigItem.refresh_time = hashMaps.get(i).get("refresh_time").toString();
            }else{
                bigItem.refresh_time = "";
            }
            if(hashMaps.get(i).get("str_more")!=null){
                bigItem.str_more = hashMaps.get(i).get("str_more").toString();
            }else{
                bigItem.str_more = "";
            }
            if(hashMaps.get(i).get("page_limit_num")!=null){
                bigItem.page_limit_num = hashMaps.get(i).get("page_limit_num").toString();
            }else{
                bigItem.page_limit_num = "";
            }
            if(hashMaps.get(i).get("gd_space")!=null){
                bigItem.gd_space = hashMaps.get(i).get("gd_space").toString();
            }else{
                bigItem.gd_space = "";
            }
            if(hashMaps.get(i).get("second_back_label")!=null){
                bigItem.second_back_label = hashMaps.get(i).get("second_back_label").toString();
            }else{
                bigItem.second_back_label = "";
            }
            if(hashMaps.get(i).get("relation_menu_id")!=null){
                bigItem.relation_menu_id = hashMaps.get(i).get("relation_menu_id").toString();
            }else{
                bigItem.relation_menu_id = "";
            }
            if(hashMaps.get(i).get("next_param_sort_value")!=null){
                bigItem.next_param_sort_value = hashMaps.get(i).get("next_param_sort_value").toString();
            }else{
                bigItem.next_param_sort_value = "";
            }
            if(hashMaps.get(i).get("relation_type")!=null){
                bigItem.relation_type = hashMaps.get(i).get("relation_type").toString();
            }else{
                bigItem.relation_type = "";
            }
            if(hashMaps.get(i).get("menu_signup_url")!=null){
                bigItem.menu_signup_url = hashMaps.get(i).get("menu_signup_url").toString();
            }else{
                bigItem.menu_signup_url = "";
            }
            if(hashMaps.get(i).get("menu_signup_url_open")!=null){
                bigItem.menu_signup_url_open = hashMaps.get(i).get("menu_signup_url_open").toString();
            }else{
                bigItem.menu_signup_url_open = "";
            }
            // Elements are appended in response order, which is the order shown and the order
            // ll_submit sends.
            List.add(bigItem);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Vertical, not reversed, so row 0 is the first element of List.
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);

        // The adapter shares List through setData, and the listeners below turn its positions back
        // into List entries, so the two must stay in the same order.
        adapter = new VehicleTypeClassificationAdapter(act,myScrollView);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        // The touch helper is attached to the RecyclerView around a callback built on the adapter;
        // the number is passed through as it stands.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3,adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);


        adapter.SetOnItemDelClickListener(new VehicleTypeClassificationAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {

                // The id is looked up by position in List, so the position the adapter reports
                // must match List's order.
                ShowOkAndCanceldialog(adapter.mholder, List.get(i).id);
            }
        });
        adapter.SetOnItemUpDownClickListener(new VehicleTypeClassificationAdapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<CategoriesData> list){
                // Uses the list the adapter passes in, not the field, so the order sent is the
                // adapter's; for ids "7","3","9" the array is serialized in that order and posted
                // at once, with no submit press.
                List<String>  Allid = new ArrayList<String>();
                for(int i = 0;i<list.size();i++){
                    Allid.add(list.get(i).id);
                }
                String sort_list = AbActivityMinaService.listtoJson(Allid);
                AppMenuShopCompanyOrderset(sort_list);
            }
        });
        adapter.SetOnItemNextClickListener(new VehicleTypeClassificationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Both branches write the same state and differ only in the screen opened.
                // MallLayoutDetailsList is cleared first so it holds exactly the chosen element,
                // and element is set to "1" here while tv2next sets "2" with this menu's own id.
                if(AllSanpDate.MallLayoutFirstActivitystype.equals("1")){
                    AllSanpDate.MallLayoutDetailsSetid = List.get(i).id;
                    AllSanpDate.MallLayoutDetailsSetActivity="MallLayoutDetails_";
                    AllSanpDate.MallLayoutDetailsSetActivityName = List.get(i).sort_name;
                    AllSanpDate.MallLayoutDetailsList.clear();
                    AllSanpDate.MallLayoutDetailsList.add(List.get(i));
                    AllSanpDate.MallLayoutDetailsSetActivityelement = "1";
                    openActivityandfinish(MallLayoutDetailsSet.class, "MallLayoutDetailsSet");
                }else{
                    AllSanpDate.MallLayoutDetailsSetid = List.get(i).id;
                    AllSanpDate.MallLayoutDetailsSetActivity="MallLayoutDetails_";
                    AllSanpDate.MallLayoutDetailsSetActivityName = List.get(i).sort_name;
                    AllSanpDate.MallLayoutDetailsList.clear();
                    AllSanpDate.MallLayoutDetailsList.add(List.get(i));
                    AllSanpDate.MallLayoutDetailsSetActivityelement = "1";

                    openActivityandfinish(MallLayoutDetailsSet2.class, "MallLayoutDetailsSet");
                }
            }
        });
    }


	/**
	 * Asks for confirmation before deleting the element with the given id. The negative button's
	 * handler sends the delete; the positive one only dismisses.
	 */
	private void ShowOkAndCanceldialog(final RecyclerView.ViewHolder holder, final String id)
	{

		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
		builder.setMessage("\u8bf7\u786e\u8ba4\u662f\u5426\u5220\u9664\u8be5\u5143\u7d20\u5185\u5bb9");
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("\u53d6\u6d88",
				new android.content.DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// Redraws the rows from the adapter's data so the list shows its unchanged
						// state after cancelling.
						adapter.notifyDataSetChanged();
					}
				});
		builder.setNegativeButton("\u786e\u5b9a",
				new android.content.DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// Delboolean is reset before the delete request is sent.
						AllSanpDate.Delboolean = false;
						AppMenuShopCompanyDel(id);
					}
				});
		builder.create().show();
		// builder.dialog is read only after create(), which this line relies on to have set it.
		// Any dismissal, through either button or otherwise, redraws the list.
		builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				adapter.notifyDataSetChanged();
			}
		});

	}

    /**
     * Posts menu_id and template_no to delete one element. On status 1 the activity is reopened to
     * reload the list, but only inside the msg check, so a status 1 reply with an empty msg leaves
     * the current list on screen. Status 0 only toasts; any other status toasts and calls
     * ForcedExit.
     */
    private void AppMenuShopCompanyDel(final String id)
    {
        new ConfigUrl(AppAphUrl.PublicapiURL);

        Map<String,String> pas = initParams("AppMenuShopCompanyDel");

        pas.put("menu_id", id);

        pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>()
                {
                    public void onSucceed(int what, JSONObject jObj)
                    {

                        try {
                            // Same reply handling as AppMenuShopShow: Retstatus first, then
                            // retvalue's status 1, 0 or anything else.
                            if (Retstatus(jObj))
                            {
                                Retstatustrue(jObj);
                            }
                            else
                            {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if(retvalue.getInt("status")==1)
                                {
                                    if(retvalue.getString("msg") !=null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        openActivityandfinish(MallLayoutDetails.class, "MallLayoutDetails");
                                    }

                                }else if(retvalue.getInt("status")==0)
                                {
                                    if(retvalue.getString("msg") !=null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }

                                }else{
                                    if(retvalue.getString("msg") !=null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			b = true;
		}
		return b;
	}

	private void back() {
		openActivityandfinish(MallLayout.class,"MallLayout");
	}

	/**
	 * Each branch reads the clicked view's id; the ids other than back only get this listener
	 * inside intview.
	 */
	@Override
	public void onClick(View v) {
	    Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			// isFastDoubleClick is keyed by the view id, so a quick second tap on the same button
			// is dropped.
			if(!ButtonUtils.isFastDoubleClick(v.getId())){
				back();
			}
			break;
            case R.id.ll_submit:
			if(!ButtonUtils.isFastDoubleClick(v.getId())){
				// Sends the order of this activity's List as it stands, id by id, so a press
				// before any reorder sends the response order unchanged.
				List<String>  Allid = new ArrayList<String>();
				for(int i = 0;i<List.size();i++){
					Allid.add(List.get(i).id);
				}
				String sort_list = listtoJson(Allid);
				AppMenuShopCompanyOrderset(sort_list);
			}
			break;
		case R.id.tv1next:
			if(!ButtonUtils.isFastDoubleClick(v.getId())){
			    // Both branches point MallLayoutAddid at this menu and set the same label; the
			    // non-"1" branch also sets element to "1" and opens the second add screen.
			    if(AllSanpDate.MallLayoutFirstActivitystype.equals("1")){
                    AllSanpDate.MallLayoutAddActivity = "MallLayoutDetails";
                    AllSanpDate.MallLayoutAddid = AllSanpDate.MallLayoutDetailsid;
                    AllSanpDate.MallLayoutAddActivityName = "\u6dfb\u52a0\u5143\u7d20\u5185\u5bb9";
                    openActivityandfinish(MallLayoutDetailsAdd.class, "MallLayoutAdd");
                }else{
                    AllSanpDate.MallLayoutDetailsSetActivityelement = "1";
                    AllSanpDate.MallLayoutAddActivity = "MallLayoutDetails";
                    AllSanpDate.MallLayoutAddid = AllSanpDate.MallLayoutDetailsid;
                    AllSanpDate.MallLayoutAddActivityName = "\u6dfb\u52a0\u5143\u7d20\u5185\u5bb9";
                    openActivityandfinish(MallLayoutDetailsAdd2.class, "MallLayoutAdd");
			    }
			}
			break;
        case R.id.tv2next:
            if(!ButtonUtils.isFastDoubleClick(v.getId())){
                // Edits this menu itself: the set screen gets this menu's id and name with element
                // "2". The branches differ only in the class and tag opened.
                if(AllSanpDate.MallLayoutFirstActivitystype.equals("1")){
                    AllSanpDate.MallLayoutDetailsSetActivityName = AllSanpDate.MallLayoutDetailsActivityName;
                    AllSanpDate.MallLayoutDetailsSetid = AllSanpDate.MallLayoutDetailsid;
                    AllSanpDate.MallLayoutDetailsSetActivityelement = "2";
                    AllSanpDate.MallLayoutDetailsSetActivity = "MallLayoutDetails";
                    openActivityandfinish(MallLayoutDetailsSet.class, "MallLayoutDetailsSet");
                }else{
                    AllSanpDate.MallLayoutDetailsSetActivityName = AllSanpDate.MallLayoutDetailsActivityName;
                    AllSanpDate.MallLayoutDetailsSetid = AllSanpDate.MallLayoutDetailsid;
                    AllSanpDate.MallLayoutDetailsSetActivityelement = "2";
                    AllSanpDate.MallLayoutDetailsSetActivity = "MallLayoutDetails";
                    openActivityandfinish(MallLayoutDetailsSet2.class, "MallLayoutDetailsSet2");
                }
            }
            break;

        case R.id.tv3next:
                // Both rows pass this menu's id through AuxiliaryQueryid and start their screen
                // for a result with request code 0, without finishing this one.
                AllSanpDate.AuxiliaryQueryid = AllSanpDate.MallLayoutDetailsid;
                intent = new Intent(act, AuxiliaryQueryList.class);
                startActivityForResult(intent, 0);
            break;
        case R.id.tv4next:
                AllSanpDate.AuxiliaryQueryid = AllSanpDate.MallLayoutDetailsid;
                intent = new Intent(act, PlatformActivitiesSet.class);
                startActivityForResult(intent, 0);
            break;
		default:
			break;
		}
	}


    /**
     * Sends a new display order for the elements. menu_up_id here comes from MallLayoutDetailsid,
     * the same id the list itself was fetched with.
     */
    private void AppMenuShopCompanyOrderset(String sort_list)
    {
        // The order is posted as menu_list, the JSON built from the id list by the caller.
        new ConfigUrl(AppAphUrl.PublicapiURL);

        Map<String,String> pas = initParams("AppMenuShopCompanyOrderset");

        pas.put("menu_up_id", AllSanpDate.MallLayoutDetailsid);
        pas.put("menu_list",sort_list);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>()
                {
                    public void onSucceed(int what, JSONObject jObj)
                    {

                        try {
                            if (Retstatus(jObj))
                            {
                                Retstatustrue(jObj);
                            }
                            else
                            {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                // Status 1 reopens this activity whatever msg holds, then hides
                                // ll_submit on this instance; ll_submit is assigned only in
                                // intview, so this path needs intview to have run.
                                if(retvalue.getInt("status")==1)
                                {
                                    if(retvalue.getString("msg") !=null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    openActivityandfinish(MallLayoutDetails.class, "MallLayoutDetails");
                                    ll_submit.setVisibility(View.GONE);

                                }else if(retvalue.getInt("status")==0)
                                {
                                    if(retvalue.getString("msg") !=null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }

                                }else{
                                    if(retvalue.getString("msg") !=null && ! retvalue.getString("msg").equals(""))
                                    {
                                        BToast.showText(act,   retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                    // Any status other than 0 or 1 ends in ForcedExit after the
                                    // toast, as in the other two requests.
                                    ForcedExit(jObj);
                                }
                            }

                        } catch (JSONException e) {
                            // Like the other handlers, a parse failure is only printed and nothing
                            // is shown to the user.
                            e.printStackTrace();
                        }

                    }

                });

    }

}
