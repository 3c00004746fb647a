package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.PopuWindow.PopuNumber;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.DeleteFileUtil;
import com.yq008.ERP.view.LoadProgressDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Handles the results of the screens this tab opens and builds the JSON payloads sent for an opening order.
public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    PopuNumber popu;
    private MyProductAdapter adapter;
    private BottomRecyclerView popuwindow;
    public FragmentActivity tab; // 父类activity
    Tab1RecyclerViewData bigItem1 = null;
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();
    private final List<Tab1RecyclerViewData> contentListExcel = new ArrayList<>();
    private String modifyorder_sp_id = "";
    private String remark = "";
    private String excelFileName = "";
    private String sheetName = "示例公司ERP报价单";
    private LoadProgressDialog loadProgressDialog = null;
    private int OpeningorderTab1PcPoition = 0;
    private boolean isAppMenuShow = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first, before any request code is matched here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {// 选择户头
            if (data != null) {
                // An empty account name means nothing was picked, so neither the list nor the
                // server is touched.
                if(!AllSanpDate.Openingorderhwname.equals("")) {
                    // An empty sales_order_id means the order is not saved yet. The choice is then
                    // only written into the list through the adapter, and the server is contacted
                    // only once the order exists.
                    if(AllSanpDate.Openingordersales_order_id.equals(""))
                        adapter.ModifyOnly(50, "hw_name", AllSanpDate.Openingorderhwname);
                    else {
                        // "-1" marks this as a change to an order header field, not to a product
                        // row. Product-row branches reset it to "" before their request. Set it
                        // before ErpSalesOrderAddEdit, which is called right after and may read
                        // it.
                        modifyorder_sp_id ="-1";
                        ErpSalesOrderAddEdit("", 2, "hwid");
                    }
                }
            }

        } else if (requestCode == bottomscan) {// 扫码返回
            if (data != null) {
                modifyorder_sp_id = "";
                AllSanpDate.OpeningorderStr = data.getStringExtra("result");
                setJhysmxEdit(AllSanpDate.OpeningorderStr);

            }
        } else if (requestCode == 200) {// 选择客户
            // Every branch from here on expects the returning screen to put a "data" extra. An
            // empty value means nothing was chosen, so the result is ignored.
            if (data != null && !data.getStringExtra("data").equals("")) {
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(49, "ks_name", AllSanpDate.Openingordererp_ksname);
                else {
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit("", 2, "erp_ksid");
                }
            }
        } else if (requestCode == 300) {// 备注
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The remark is kept in the field whichever way the order is updated below.
                remark = AllSanpDate.OrderRemarkremark;
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(50, "remark", AllSanpDate.OrderRemarkremark);
                else {
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit("", 2, "remark");
                }
            }
        } else if (requestCode == 400) {// 选择分类返回
            if (data != null && !data.getStringExtra("data").equals("")) {
                modifyorder_sp_id = "";
                if (data.getStringExtra("data").equals("sp_pckcid")) {
                    // The list must hold at least one entry. Its first sp_pckcid is used as the
                    // pch_id for every row sent.
                    ErpSalesOrderAddEdit(SetMaps2(AllSanpDate.OpeningorderFenleiList,
                            AllSanpDate.OpeningorderFenleiList.get(0).sp_pckcid),
                            AllSanpDate.OpeningorderFenleiList.size(), "order_id");
                } else {
                    ErpSalesOrderAddEdit(SetMaps(AllSanpDate.OpeningorderFenleiList),
                            AllSanpDate.OpeningorderFenleiList.size(), "order_id");
                }
            }
        } else if (requestCode == 500) {// 二维扫描
            if (data != null && !data.getStringExtra("data").equals("")) {
                modifyorder_sp_id = "";
                AllSanpDate.OpeningorderStr = data.getStringExtra("data");
                setJhysmxEdit(AllSanpDate.OpeningorderStr);
            }

        } else if (requestCode == 600) {// 加号返回数据
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The new row takes its product fields from the first entry the popup put in
                // OpeningorderTab1Popubiglist. Quantity, amount and price come from the popup's
                // own edit fields, so the popup must still be open here.
                bigItem1 = new Tab1RecyclerViewData();
                bigItem1.viewType = 36;
                bigItem1.order_sp_id = AllSanpDate.OpeningorderTab1Popubiglist.get(0).order_sp_id;
                bigItem1.erp_spid = AllSanpDate.OpeningorderTab1Popubiglist.get(0).erp_spid;
                bigItem1.sp_name = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_name;
                bigItem1.manufactor = AllSanpDate.OpeningorderTab1Popubiglist.get(0).manufactor;
                bigItem1.sp_gg = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_gg;
                bigItem1.sp_cd = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_cd;
                bigItem1.sp_no = AllSanpDate.OpeningorderTab1Popubiglist.get(0).sp_no;
                bigItem1.amount = popu.et0_Openingorder.getText().toString();
                bigItem1.sp_number = popu.et_Openingorder.getText().toString();
                bigItem1.price = popu.et1_Openingorder.getText().toString();
                bigItem1.ischoose = true;
                // contentList2 is not cleared here, so every row added through this popup is sent
                // again with each later submit.
                contentList2.add(bigItem1);

                // The popup is dismissed only after its fields have been read above.
                popu.dismiss();
                modifyorder_sp_id = "";

                ErpSalesOrderAddEdit(SetMaps(contentList2), 3, "order_id");
            }
        } else if (requestCode == 700) {// 选择品类返回
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The category values are cleared before the maps are built. Because SetMaps2
                // copies them into every row, this request always sends them empty.
                AllSanpDate.activity_value = "";
                AllSanpDate.activity_value_name = "";
                modifyorder_sp_id = "";
                if (data.getStringExtra("data").equals("str"))
                    ErpSalesOrderAddEdit(SetMaps(AllSanpDate.ErpKsSpBuyListData),
                            AllSanpDate.ErpKsSpBuyListData.size(), "order_id");
                else
                    ErpSalesOrderAddEdit(SetMaps2(AllSanpDate.ErpKsSpBuyListData,
                            data.getStringExtra("data").toString()),
                            AllSanpDate.ErpKsSpBuyListData.size(), "order_id");
            }
        } else if (requestCode == 800) {// 报价单子备注
            if (data != null && !data.getStringExtra("data").equals("")) {
                // A row remark is changed only in the adapter, and no request is made here.
                adapter.ModifyBz(AllSanpDate.OrderRemarkid, AllSanpDate.OrderRemarkremark);
            }
        } else if (requestCode == 900) {// 报价单单修改
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The count 0 and the key "bjdang" mark this as an edit of an existing quote row,
                // not an addition.
                ErpSalesOrderAddEdit(SetMaps(AllSanpDate.OpeningorderTab1Edititem), 0, "bjdang");
            }
        }else if (requestCode == 1000) {// 图片删除
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The cached picture URLs are cleared before the list is reloaded, so the reload
                // repopulates them.
                AllSanpDate.Openingorderpicture_url.clear();
                ErpSalesOrderList("2");
            }
        }else if (requestCode == 1100) {// Excel导出数据
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The export folder is created first so the existence checks and the writes below
                // have a directory to work in.
                DeleteFileUtil.FileMkdir(AllSanpDate.filePath() );
                // "1", "4", "6" and "7" write the sheet right away. "2", "3" and "5" first
                // download row images and write the sheet only after the handler runs.
                if (data.getStringExtra("data").equals("1")) {
                    String[] title = {"序号", "产品码", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注"};
                    // The flag tells the dialog whether a file with this name already exists in
                    // the export folder.
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配", false);
                }else if (data.getStringExtra("data").equals("2")) {
                    // The progress dialog stays up until the handler below receives message 0. It
                    // is closed only in that case.
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();
                    String[] title = {"序号", "产品码", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注", "图片"};
                    // An old image folder is deleted first so images from an earlier export do not
                    // end up in this one. If the delete fails, no images are downloaded.
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excelimg())) {
                        if (DeleteFileUtil.deleteDirectory(AllSanpDate.filePath_excelimg()))
                            for (int i = 0; i < contentListExcel.size(); i++)
                                SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    } else {
                        for (int i = 0; i < contentListExcel.size(); i++)
                            SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    }
                    if(ExlImgHandler != null){
                        // The handler captures this branch's title array and sheet label, so the
                        // sheet written after message 0 includes the image column.
                        ExlImgHandler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        loadProgressDialog.dismiss();
                                        if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配+图", true);
                                        else
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配+图", false);
                                        break;
                                }
                            }
                        };
                    }
                }else if (data.getStringExtra("data").equals("3")) {
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();
                    String[] title = {"序号", "商品编号", "商品名称", "规格", "单位", "单价", "备注", "图片"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excelimg())) {
                        if (DeleteFileUtil.deleteDirectory(AllSanpDate.filePath_excelimg()))
                            for (int i = 0; i < contentListExcel.size(); i++)
                                SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    } else {
                        for (int i = 0; i < contentListExcel.size(); i++)
                            SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    }
                    if(ExlImgHandler != null){
                        ExlImgHandler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        loadProgressDialog.dismiss();
                                        if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用+图", true);
                                        else
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用+图", false);
                                        break;
                                }
                            }
                        };
                    }
                }else if (data.getStringExtra("data").equals("4")) {
                    String[] title = {"序号", "商品编号", "商品名称", "规格", "单位", "单价", "备注"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "通用", false);
                }else if (data.getStringExtra("data").equals("5")) {
                    loadProgressDialog = new LoadProgressDialog(tab, "数据加载中……");
                    loadProgressDialog.show();
                    String[] title = {"序号", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注", "图片"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excelimg())) {
                        if (DeleteFileUtil.deleteDirectory(AllSanpDate.filePath_excelimg()))
                            for (int i = 0; i < contentListExcel.size(); i++)
                                SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    } else {
                        for (int i = 0; i < contentListExcel.size(); i++)
                            SaveImageTask(tab, contentListExcel.get(i).avatar_url, AllSanpDate.filePath_excelimg(), contentListExcel.get(i).xh, contentListExcel.size(), i + 1);
                    }
                    if(ExlImgHandler != null){
                        ExlImgHandler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        loadProgressDialog.dismiss();
                                        if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订+图", true);
                                        else
                                            ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订+图", false);
                                        break;
                                }
                            }
                        };
                    }
                }else if (data.getStringExtra("data").equals("6")) {
                    String[] title = {"序号", "品牌", "产品名称", "规格型号", "单位", "报价", "适用车型", "产品功能", "质保", "备注"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "汽配修订", false);
                }else if (data.getStringExtra("data").equals("7")) {
                    String[] title = {"编号", "产品名称", "规格", "数量", "单价", "金额", "末次", "备注"};
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_excel()+excelFileName))
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "商博销售单", true);
                    else
                        ShowOkAndCanceldialog(AllSanpDate.filePath_excel()+excelFileName, AllSanpDate.filePath_excel(), title,sheetName, "商博销售单", false);
                }
            }
        }else if (requestCode == 1200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                // The list is cleared so that only the row at OpeningorderTab1PcPoition is sent.
                // The cast requires the host activity to be an Openingorder.
                contentList2.clear();
                contentList2.add(((Openingorder)tab).SpNameList.get(OpeningorderTab1PcPoition));
                // The bottom window is closed before the request, which uses the pch_id returned
                // by the chosen screen.
                popuwindow.dismiss();
                ErpSalesOrderAddEdit(SetMaps2(contentList2, data.getStringExtra("data").toString()),
                        contentList2.size(), "order_id");
            }
        }else if (requestCode == 1300) {// 商务
            if (data != null && !data.getStringExtra("data").equals("")) {
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(50, "business", AllSanpDate.RegisteredUser2username + AllSanpDate.RegisteredUser2user_phone);
                else {
                    modifyorder_sp_id = "-1";
                    // For an existing order the user id is sent. For an unsaved order the list
                    // shows name plus phone instead.
                    ErpSalesOrderAddEdit(AllSanpDate.RegisteredUser2userid, 2, "business");
                }
            }
        }else if (requestCode == 1400) {// 事务
            if (data != null && !data.getStringExtra("data").equals("")) {
                if(AllSanpDate.Openingordersales_order_id.equals(""))
                    adapter.ModifyOnly(50, "affairs", AllSanpDate.RegisteredUser2username + AllSanpDate.RegisteredUser2user_phone);
                else {
                    modifyorder_sp_id = "-1";
                    ErpSalesOrderAddEdit(AllSanpDate.RegisteredUser2userid, 2, "affairs");
                }
            }
        }else if (requestCode == 1500) {// 弹窗备注返回
            if (data != null && !data.getStringExtra("data").equals("")) {
                // This only updates the popup's remark label, and the order itself is not changed.
                popu.tvremark.setText(AllSanpDate.OrderRemarkremark);
            }
        }
    }


    /**
     * Builds one map per row. Every map carries the same pch_id and the current global category id
     * and name. For example, two rows with pch_id "7" give two entries, both with pch_id "7". An
     * empty list gives an empty collection passed to setJSONObject.
     */
    private String SetMaps2(List<Tab1RecyclerViewData> List1, final String pch_id) {
        List<HashMap> upload_datahashMaps = new ArrayList<HashMap>();
        for (int i = 0; i < List1.size(); i++) {
            // An anonymous initializer can only read effectively final locals, so the loop index
            // is copied.
            final int finalI = i;
            HashMap<String, Object> map = new HashMap<String, Object>() {
                {
                    put("pch_id", pch_id);
                    put("order_sp_id", List1.get(finalI).order_sp_id); // 销售单id
                    put("erp_spid", List1.get(finalI).erp_spid); // 商品id
                    put("sp_number", List1.get(finalI).sp_number);// 数量
                    put("sp_price", List1.get(finalI).price); // 售价
                    put("amount", List1.get(finalI).amount);// 金额
                    put("activity_value", AllSanpDate.activity_value);// 品类ID
                    put("activity_value_name", AllSanpDate.activity_value_name);// 品类名称
                }
            };
            upload_datahashMaps.add(map);
        }
        return setJSONObject(upload_datahashMaps).toString();
    }


    /**
     * Wraps a single item in a one-element list so the payload has the same shape as the multi-row
     * form. The remark value is taken from bz.
     */
    private String SetMaps(Tab1RecyclerViewData item) {
        List<HashMap> upload_datahashMaps = new ArrayList<HashMap>();

        HashMap<String, Object> map = new HashMap<String, Object>() {
            {
                put("order_sp_id", item.order_sp_id);
                put("erp_spid", item.erp_spid);// erp_spid
                put("sp_price", item.price);// 单价
                put("ks_sp_no", item.ks_sp_no);// 货号
                put("brand", item.brand);// 品牌
                put("sp_gg", item.sp_gg);// 规格
                put("apply", item.apply);// 适用车型
                put("qa", item.qa);// 质保
                put("effect", item.effect);// 产品功能
                put("remark", item.bz);
            }
        };
        upload_datahashMaps.add(map);
        return setJSONObject(upload_datahashMaps).toString();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is set the first time the tab becomes visible. Later visibility changes do not
        // pass this check again.
        if (isVisibleToUser && !isAppMenuShow) {

            isAppMenuShow = true;
        }
    }

}
