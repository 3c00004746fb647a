/*
 * Shows a horizontal list of mall layout templates, copied from the shared
 * AllSanpDate.MallLayoutTemplateWebList, and lets the user link the company to one that is not yet
 * in use. onCreate sets up the screen, and intview builds the ordered List, binds it to
 * MallLayoutFirstAdapter and wires the item clicks. Tapping an unlinked item posts
 * CompanyRaltionTemplate. A status 0 reply with is_confirm "1" opens a dialog whose confirm button
 * repeats the post with is_confirm set, through CompanyRaltionTemplate2. Success updates
 * Company.template_no, and the exit paths depend on the shared
 * AllSanpDate.MallLayoutTemplateWebActivity string, which names the screen to return to.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.MallLayoutFirst;
import com.yq008.ERP.ui.MallLayoutTemplate;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.TemplateSelection;
import com.yq008.ERP.ui.adapter.MallLayoutFirstAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallLayoutTemplateWebAct2 extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private MallLayoutFirstAdapter adapter;
    private RecyclerView recyclerView1;
    /**
     * Display-ordered copy of the shared template list; adapter positions index into this list, so
     * the click handlers read it rather than the shared one.
     */
    private List<CategoriesData> List = new ArrayList<CategoriesData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setConfigUrlURLApi();
		setContentView(R.layout.malllayouttemplatewebact2);
		ActivityScreenAdaptation();
		intview();
	}

	private void intview() {
		for (int i = 0; i < AllSanpDate.MallLayoutTemplateWebList.size(); i++) {
			// Each entry is copied into a new CategoriesData with viewType 5, so the adapter never
			// holds the shared list's own items.
			CategoriesData bigItem = new CategoriesData();
			bigItem.viewType = 5;
			bigItem.sort_name = AllSanpDate.MallLayoutTemplateWebList.get(i).sort_name;// 大类赋值
			bigItem.sort_value = AllSanpDate.MallLayoutTemplateWebList.get(i).sort_value;// 大类赋值
			bigItem.show_picture_url = AllSanpDate.MallLayoutTemplateWebList
					.get(i).show_picture_url;// 大类赋值
			bigItem.ischoose = AllSanpDate.MallLayoutTemplateWebList.get(i).ischoose;
			// name carries the caption shown for the item: the in-use text when ischoose is true,
			// otherwise the prompt asking whether to link it.
			if (AllSanpDate.MallLayoutTemplateWebList.get(i).ischoose) {
				bigItem.name = "商城当前使用该模板";// 是否选中
			} else {
				bigItem.name = "暂未关联该模板，是否关联";// 是否选中
			}

			// the previously selected template goes first
			if (AllSanpDate.MallLayoutTemplateWebpoiyion == i) {
				List.add(0, bigItem);
			} else {
				List.add(bigItem);
			}

		}

		recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		recyclerView1.setLayoutManager(linearLayoutManager);
		adapter = new MallLayoutFirstAdapter(act);
		adapter.setData(List);
		recyclerView1.setAdapter(adapter);
		// This secondary item callback ignores the position and leaves the screen through back().
		adapter.SetOnItemLessClickListener(new MallLayoutFirstAdapter.OnItemNextClickListener() {
			@Override
			public void onItemClick(int i) {
				back();
			}
		});
		adapter.SetOnItemClickListener(new MallLayoutFirstAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// Items already marked ischoose ignore taps, so only an unlinked template starts a
				// request; the tapped item's sort_value is the template number sent.
				if (!List.get(i).ischoose) {
					CompanyRaltionTemplate(List.get(i).sort_value);
				}

			}

		});
	}
    /**
     * Posts CompanyRaltionTemplate with the company id and template number. The callback branches
     * on retvalue.status: 1 is success, 0 either asks for confirmation or carries a message, and
     * any other value shows msg and then calls ForcedExit.
     */
    private void CompanyRaltionTemplate(final String sort_value){
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String,String> map = initParams("CompanyRaltionTemplate");
        map.put("shop_company_id", Company.company_id);
        map.put("template_no", sort_value);
        sendJsonObjectPost(map,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            // When Retstatus reports true, the reply goes to Retstatustrue and
                            // retvalue is not read here.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                // On success the chosen template becomes Company.template_no; a
                                // caller recorded as MallLayoutTemplate moves forward to
                                // MallLayoutFirst, and any other caller goes through back().
                                if(retvalue.getInt("status") == 1){
                                    Company.template_no = sort_value;
                                    // This first path also clears the template number cached for
                                    // MallLayoutFirst. The confirmed path below clears it too.
                                    AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
                                    if(AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
                                        openActivityandfinish(MallLayoutFirst.class,"MallLayoutFirst");
                                    }else {
                                        back();
                                    }
                                }  else if(retvalue.getInt("status") == 0){
                                    // the server may ask for confirmation before relinking
                                    if(!retvalue.isNull("is_confirm")){
                                        if(retvalue.getString("is_confirm") != null){
                                            if (retvalue.getString("is_confirm").equals("1")) {
                                                ShowOkAndCanceldialog(retvalue.getString("msg").toString(),sort_value);
                                            }else {
                                                if (retvalue.getString("msg") != null
                                                        && ! retvalue.getString("msg").equals(""))
                                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                            }
                                        }
                                    }else {
                                        if (retvalue.getString("msg") != null
                                                && ! retvalue.getString("msg").equals(""))
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {

                                    if (retvalue.getString("msg") != null
                                            && ! retvalue.getString("msg").equals(""))
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                                    ForcedExit(jObj);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Builds the confirmation dialog shown when the server asks before relinking; sort_value is
     * captured so the confirm button can resend for the same template.
     */
    private void ShowOkAndCanceldialog(String message, final String sort_value) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The button labelled 取消 is registered as the positive button and only dismisses the
        // dialog, so no request is sent.
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The button labelled 确定 is registered as the negative button; it dismisses the dialog and
        // resends the link request with confirmation.
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
						CompanyRaltionTemplate2(sort_value);
                    }
                });
        builder.create().show();
    }

    /**
     * Same request as CompanyRaltionTemplate plus is_confirm "1", sent after the user confirms;
     * success and the other failure statuses are handled the same way, and only status 0 differs.
     */
    private void CompanyRaltionTemplate2(final String sort_value){
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String,String> map = initParams("CompanyRaltionTemplate");
        map.put("shop_company_id", Company.company_id);
        map.put("template_no", sort_value);
        map.put("is_confirm", "1");
        sendJsonObjectPost(map,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                if(retvalue.getInt("status") == 1){
                                    Company.template_no = sort_value;
                                    AllSanpDate.MallLayoutFirstActivitytemplate_no = "";
                                    if(AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
                                        openActivityandfinish(MallLayoutFirst.class,"MallLayoutFirst");
                                    }else {
                                        back();
                                    }
                                }  else if(retvalue.getInt("status") == 0){
                                    if(!retvalue.isNull("is_confirm")){
                                        if(retvalue.getString("is_confirm") != null){
                                            // In this path an is_confirm of "1" opens the dialog
                                            // again, and a non-empty msg is also toasted whatever
                                            // is_confirm holds.
                                            if (retvalue.getString("is_confirm").equals("1")) {
                                                ShowOkAndCanceldialog(retvalue.getString("msg").toString(),sort_value);
                                            }
                                            if (retvalue.getString("msg") != null
                                                    && ! retvalue.getString("msg").equals(""))
                                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                        }
                                    }else {
                                        if (retvalue.getString("msg") != null
                                                && ! retvalue.getString("msg").equals(""))
                                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    }
                                } else {

                                    if (retvalue.getString("msg") != null
                                            && ! retvalue.getString("msg").equals(""))
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");

                                    ForcedExit(jObj);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and routed through back(); other keys return
        // false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();

                return true;
            default:
                return false;
        }
    }

    /**
     * Reopens the caller named in AllSanpDate.MallLayoutTemplateWebActivity and finishes this
     * screen; for any other value nothing happens, so the back key is consumed but the screen
     * stays open.
     */
    private void back() {
        if(AllSanpDate.MallLayoutTemplateWebActivity.equals("MallLayoutTemplate")){
            openActivityandfinish(MallLayoutTemplate.class,"MallLayoutTemplate");
        }else if(AllSanpDate.MallLayoutTemplateWebActivity.equals("TemplateSelection")){
            openActivityandfinish(TemplateSelection.class,"TemplateSelection");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick filters repeated taps on the back view so back() does not
                // start the caller screen twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            default:
                break;
        }
    }
}
