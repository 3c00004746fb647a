package com.yq008.ERP.ui.OpeningOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.BottomRecyclerPopu;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.OpeningorderDetailedFlow;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.DeleteFileUtil;
import java.util.ArrayList;
import java.util.List;

public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

	public FragmentActivity tab;
	
	// 合计行
	Tab1RecyclerViewData bigItem1 = null;
	
	// 产品项LIst对象
	private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
	// 产品项LIstExcel对象
	private final List<Tab1RecyclerViewData> contentListExcel = new ArrayList<Tab1RecyclerViewData>();
	
	// 搜索标识
	private String Search = "4";
	
	//获取客户企业名称
	private String kp_company_name = "";
	//获取订单号
	private String order_xhsns = "";
	//Excel路径
	private String excelFileName = "";
	//报价单文件名后缀与生成确认提示
	private String sheetName1 = "(报价单)";
	private String sheetName2 = "请确认是否生成报价单";
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 更多操作
		case R.id.ll_more_action:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				if (((Openingorder) tab).isplanet_bottem) {
					ShowBtoom(true);
				} else {
					ShowBtoom(false);
				}
				break;
			}
			// 快速重复点击时继续执行下一分支

		// 客户详情
		case R.id.ll_kfxq:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			if (AllSanpDate.Openingordererp_ksid.equals("")) {
				BToast.showText(tab, "请先选择客商", AllSanpDate.BToastTime,"no");
			} else {
				Intent i = new Intent(tab, OpeningorderImg.class);
				startActivityForResult(i, 1000);
			}
			break;

		//明细
		case R.id.ll_mx:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			if (!AllSanpDate.Openingordersales_order_id.equals("")) {
				Intent mx_kp = new Intent(tab, OpeningorderDetailedFlow.class);
				startActivityForResult(mx_kp, 400);
			} else {
				BToast.showText(tab, "请先生成订单", AllSanpDate.BToastTime,"no");
			}
			break;

		//纯历史购买
		case R.id.ll_img_history:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			((Openingorder) tab).SpNameList.clear();
			if (Search.equals("1")) {
				Search1();
			} else if (Search.equals("2")) {
				Search2();
			} else if (Search.equals("3")) {
				Search3();
			} else if (Search.equals("4")) {
				Search4();
			} else if (Search.equals("5")) {
				Search5();
			}

			break;

		//报价单
		case R.id.ll_bj:
			if (ButtonUtils.isFastDoubleClick(v.getId()))
				return;
			if (!AllSanpDate.Openingordersales_order_id.equals("")) {
				contentListExcel.clear();
				if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
					for (int i = 0; i < contentList.size(); i++) {
						// Only rows of view type 41 go into the sheet for list type "1", and only
						// type 42 for type "0"; any other list type leaves the export list empty.
						if (contentList.get(i).viewType == 41) {// 只显示产品的项
							contentListExcel.add(contentList.get(i));
						}
					}
				} else if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
					for (int i = 0; i < contentList.size(); i++) {
						if (contentList.get(i).viewType == 42) {// 只显示产品的项
							contentListExcel.add(contentList.get(i));
						}
					}
					// Only the "0" list type gets a totals row appended, and its text fields are
					// set to empty strings rather than left null.
					bigItem1 = new Tab1RecyclerViewData();
					bigItem1.xh = "合计";
					bigItem1.sp_name = "";
					bigItem1.sp_no = "";
					bigItem1.sp_gg = "";
					bigItem1.sp_unit = "";
					bigItem1.price = "";
					bigItem1.sp_price = "";
					bigItem1.bz = "";
					contentListExcel.add(bigItem1);
				}
				
				//Excel文件名=客商名称+订单号+(报价单)
				if (null != AllSanpDate.Openingordercompany_details.get("kp_company_name")) {
					kp_company_name = AllSanpDate.Openingordercompany_details.get("kp_company_name").toString();
				}
				if (null != AllSanpDate.OpeningorderTop.get("order_xhsn")) {
					order_xhsns = AllSanpDate.OpeningorderTop.get("order_xhsn").toString();
				}
				// With company "A", order "B01" and the suffix, the file name is "/A B01(报价单).xls"
				// without the space.
				excelFileName = "/" + kp_company_name + order_xhsns + sheetName1 + ".xls";
				
				// 设置底部弹出列表的参数
				AllSanpDate.BottomRecyclerPopuActivityName = "EXCEL模板";
				AllSanpDate.BottomRecyclerPopuType = "3";
				AllSanpDate.BottomRecyclerPopuInterface = "SystemParamList";
				AllSanpDate.BottomRecyclerPopuID = "673";
				Intent i = new Intent(tab, BottomRecyclerPopu.class);
				startActivityForResult(i, 1100);
								
			} else {
				BToast.showText(tab, "请先生成订单", AllSanpDate.BToastTime,"no");
			}
			
			break;

		}
	}
	
	/**
	 * Excel生成是否确认提示框
	 */
	private void ShowOkAndCanceldialog(final String excelFileName, final String filePath, final String[] title,
			final String sheetName, final String Identification, final boolean ishas) {
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
		builder.setMessage(sheetName2);
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton("生成并查看", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (ishas) {
					// When a file with this name already exists, it is deleted first, and the
					// export only runs if the delete reports success; a failed delete means no
					// sheet and no message.
					if (DeleteFileUtil.deleteFile(excelFileName)) {
						// 导出表格
						exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, false,
								Identification);
					}
				} else {
					// 导出表格
					exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, false,
							Identification);
				}
			}
		});
		// The negative button does not cancel: it exports the same list with the send flag set to
		// true, while the positive button passes false.
		builder.setNegativeButton("生成并发送", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (ishas) {
					if (DeleteFileUtil.deleteFile(excelFileName)) {
						// 导出表格
						exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, true,
								Identification);
					}
				} else {
					// 导出表格
					exportExcel(tab, filePath, title, contentListExcel, excelFileName, sheetName, true,
							Identification);
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * Returns the full display width in pixels of the host activity's default display.
	 */
	private int getWindowsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

}
