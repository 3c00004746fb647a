package com.yq008.ERP.ui.OpeningOrder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    private RecyclerView recyclerView;
    Tab1RecyclerViewData bigItem1 = null;
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private MyProductAdapter adapter;
    private String modifyorder_sp_id = "";
    private String order_status_text = "";
    private String add_date = "";
    private String order_xhsn = "";
    private String count_sp = "";
    private String count_money = "";
    private String valid_date = "";
    private String remark = "";
    private String username = "";
    private String data1 = "";
    private String data2 = "";
    private String numkd = "";
    private String pricekd = "";
    private String numck = "";
    private String priceck = "";
    private String sales_user_info = "";
    private String business_user_info = "";
    private String business_qq = "";
    private String business_email = "";


    public FragmentActivity tab;

    private TextView tvnum;

    /**
     * Rebuilds the list from scratch: header row (48), summary row (49), an optional row 50, then
     * one product row per entry of hashMapsDatas. The keys "erp_ksid", "ks_no", "ks_name", "id",
     * "order_xhsn", "order_status_text", "add_date" and "username" must be present in head, or
     * toString() throws NullPointerException.
     */
    private void ShowPD(List<HashMap> hashMapsDatas, HashMap head, String chooseFlag) {
        // Whether row 50 is shown carries over from the previous build. It is read from the old
        // list, so this scan must run before contentList.clear().
        boolean showTheww = false;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 50) {
                showTheww = true;
            }
        }

        contentList.clear();

        // Optional head fields fall back to "" so later equals() checks and setText never see
        // null.
        if (head.get("valid_date") != null) {
            valid_date = head.get("valid_date").toString();
        } else {
            valid_date = "";
        }
        // These go into shared AllSanpDate fields, so any code reading them afterwards sees this
        // order's values.
        if (head.get("hw_name") != null) {
            AllSanpDate.Openingorderhwname = head.get("hw_name").toString();
        } else {
            AllSanpDate.Openingorderhwname = "";
        }
        if (head.get("hwid") != null) {
            AllSanpDate.Openingorderhwid = head.get("hwid").toString();
        } else {
            AllSanpDate.Openingorderhwid = "";
        }
        if (head.get("remark") != null) {
            remark = head.get("remark").toString();
        } else {
            remark = "";
        }
        if (head.get("count_sp") != null) {
            count_sp = head.get("count_sp").toString();
        } else {
            count_sp = "";
        }
        if (head.get("count_money") != null) {
            count_money = head.get("count_money").toString();
        } else {
            count_money = "";
        }
        if (head.get("count_sp_kd") != null) {
            numkd = head.get("count_sp_kd").toString();
        } else {
            numkd = "";
        }
        if (head.get("count_money_kd") != null) {
            pricekd = head.get("count_money_kd").toString();
        } else {
            pricekd = "";
        }
        if (head.get("count_sp_ck") != null) {
            numck = head.get("count_sp_ck").toString();
        } else {
            numck = "";
        }
        if (head.get("count_money_ck") != null) {
            priceck = head.get("count_money_ck").toString();
        } else {
            priceck = "";
        }
        if (head.get("add_date_kd") != null) {
            data1 = head.get("add_date_kd").toString();
        } else {
            data1 = "";
        }
        if (head.get("add_date_ck") != null) {
            data2 = head.get("add_date_ck").toString();
        } else {
            data2 = "";
        }
        if (head.get("sales_user_info") != null) {
            sales_user_info = head.get("sales_user_info").toString();
        } else {
            sales_user_info = "";
        }
        if (head.get("business_user_info") != null) {
            business_user_info = head.get("business_user_info").toString();
        } else {
            business_user_info = "";
        }
        if (head.get("business_qq") != null) {
            business_qq = head.get("business_qq").toString();
        } else {
            business_qq = "";
        }
        if (head.get("business_email") != null) {
            business_email = head.get("business_email").toString();
        } else {
            business_email = "";
        }
        // Shows the item count as the server sent it; this is empty text when count_sp is missing.
        tvnum.setText(count_sp);
        // From here the lookups have no null guard, so these keys are required.
        AllSanpDate.Openingordererp_ksid = head.get("erp_ksid").toString();
        AllSanpDate.Openingordererp_ks_no = head.get("ks_no").toString();
        AllSanpDate.Openingordererp_ksname = head.get("ks_name").toString();
        AllSanpDate.Openingordersales_order_id = head.get("id").toString();
        order_xhsn = head.get("order_xhsn").toString();
        order_status_text = head.get("order_status_text").toString();
        add_date = head.get("add_date").toString();
        username = head.get("username").toString();


        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 48;
        bigItem1.intimg = AllSanpDate.Openingorderintimg;
        bigItem1.order_status_text = order_status_text;
        bigItem1.order_xhsn = order_xhsn;
        // 添加bigItem
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 49;
        bigItem1.intimg = AllSanpDate.Openingorderintimg;
        // A missing add_date is replaced by today's date in yyyy-MM-dd form. The field itself
        // stays "".
        if (add_date.equals("")) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            bigItem1.add_date = df.format(new Date());
        } else {
            bigItem1.add_date = add_date;
        }
        // With no username from the server, the logged-in user's name is shown.
        if (username.equals("")) {
            bigItem1.username = UserData.username;
        } else {
            bigItem1.username = username;
        }
        // Both branches fill row 49 the same way. Only the true branch also appends row 50 with
        // validity, remark, staff and hw_name, so the layout stays as it was before the rebuild.
        if (showTheww == true) {
            bigItem1.ks_name = AllSanpDate.Openingordererp_ksname;
            bigItem1.count_sp = count_sp;
            bigItem1.count_money = count_money;
            bigItem1.numkd = numkd;
            bigItem1.pricekd = pricekd;
            bigItem1.numck = numck;
            bigItem1.priceck = priceck;
            bigItem1.data1 = data1;
            bigItem1.data2 = data2;
            bigItem1.isshow = showTheww;
            // 添加bigItem
            contentList.add(bigItem1);
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 50;
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            bigItem1.valid_date = valid_date;
            bigItem1.remark = remark;
            bigItem1.business = sales_user_info;
            bigItem1.affairs = business_user_info;
            bigItem1.hw_name = AllSanpDate.Openingorderhwname;
            // 添加bigItem
            contentList.add(bigItem1);
        } else {
            bigItem1.ks_name = AllSanpDate.Openingordererp_ksname;
            bigItem1.count_sp = count_sp;
            bigItem1.count_money = count_money;
            bigItem1.numkd = numkd;
            bigItem1.pricekd = pricekd;
            bigItem1.numck = numck;
            bigItem1.priceck = priceck;
            bigItem1.data1 = data1;
            bigItem1.data2 = data2;
            bigItem1.isshow = showTheww;
            // 添加bigItem
            contentList.add(bigItem1);
        }


        // 添加smallItem
        for (int i = 0; i < hashMapsDatas.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            // Type "1" always uses layout 41. Type "0" picks 42 for intimg -1 or 0, 43 for 1 and
            // 44 for 2. Any other combination leaves viewType at the value Tab1RecyclerViewData
            // starts with.
            if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                bigItem1.viewType = 41;
            } else {
                if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                    if (AllSanpDate.Openingorderintimg == -1 || AllSanpDate.Openingorderintimg == 0) {
                        bigItem1.viewType = 42;
                    }
                    if (AllSanpDate.Openingorderintimg == 1) {
                        bigItem1.viewType = 43;
                    }
                    if (AllSanpDate.Openingorderintimg == 2) {
                        bigItem1.viewType = 44;
                    }
                }
            }


            // 设置图片
            if (hashMapsDatas.get(i).get("picture_3_url") != null) {
                bigItem1.avatar_url = hashMapsDatas.get(i).get("picture_3_url").toString();// 产品图片3
            } else {
                bigItem1.avatar_url = "";
            }
            if (hashMapsDatas.get(i).get("id") != null) {
                bigItem1.id = hashMapsDatas.get(i).get("id").toString();// id
            } else {
                bigItem1.id = "";
            }
            // The row id doubles as order_sp_id. Selection matching and the upload in SetMaps both
            // use this value.
            bigItem1.order_sp_id = bigItem1.id;
            if (hashMapsDatas.get(i).get("erp_spid") != null) {
                bigItem1.erp_spid = hashMapsDatas.get(i).get("erp_spid").toString();// ERP商品ID
            } else {
                bigItem1.erp_spid = "";
            }
            if (hashMapsDatas.get(i).get("sp_name") != null) {
                bigItem1.sp_name = hashMapsDatas.get(i).get("sp_name").toString();// 产品名称
            } else {
                bigItem1.sp_name = "";
            }
            if (hashMapsDatas.get(i).get("manufactor") != null) {
                bigItem1.manufactor = hashMapsDatas.get(i).get("manufactor").toString();// 生产厂家
            } else {
                bigItem1.manufactor = "";
            }
            if (hashMapsDatas.get(i).get("sp_gg") != null) {
                bigItem1.sp_gg = hashMapsDatas.get(i).get("sp_gg").toString();// 规格
            } else {
                bigItem1.sp_gg = "";
            }
            if (hashMapsDatas.get(i).get("sp_pzwh") != null) {
                bigItem1.sp_pzwh = hashMapsDatas.get(i).get("sp_pzwh").toString();// 批准文号
            } else {
                bigItem1.sp_pzwh = "";
            }
            if (hashMapsDatas.get(i).get("sp_unit") != null) {
                bigItem1.sp_unit = hashMapsDatas.get(i).get("sp_unit").toString();// 单位
            } else {
                bigItem1.sp_unit = "";
            }
            if (hashMapsDatas.get(i).get("sp_tymc") != null) {
                bigItem1.sp_tymc = hashMapsDatas.get(i).get("sp_tymc").toString();// 通用名称
            } else {
                bigItem1.sp_tymc = "";
            }
            if (hashMapsDatas.get(i).get("sp_cd") != null) {
                bigItem1.sp_cd = hashMapsDatas.get(i).get("sp_cd").toString();// 产地
            } else {
                bigItem1.sp_cd = "";
            }
            if (hashMapsDatas.get(i).get("sp_no") != null) {
                bigItem1.sp_no = hashMapsDatas.get(i).get("sp_no").toString();// 商品条码编号
            } else {
                bigItem1.sp_no = "";
            }
            if (hashMapsDatas.get(i).get("kcsl") != null) {
                bigItem1.kcsl = hashMapsDatas.get(i).get("kcsl").toString();// 库存数量
            } else {
                bigItem1.kcsl = "";
            }
            if (hashMapsDatas.get(i).get("pch_info") != null) {
                bigItem1.pch_info = hashMapsDatas.get(i).get("pch_info").toString();// 批次规格
            } else {
                bigItem1.pch_info = "";
            }

            if (hashMapsDatas.get(i).get("amount") != null) {
                bigItem1.amount = hashMapsDatas.get(i).get("amount").toString();
            } else {
                bigItem1.amount = "";
            }


            if (hashMapsDatas.get(i).get("activity_value") != null) {
                bigItem1.activity_value = hashMapsDatas.get(i).get("activity_value").toString();// 还回的商品活动编号
            } else {
                bigItem1.activity_value = "";
            }
            if (hashMapsDatas.get(i).get("activity_value_name") != null) {
                bigItem1.activity_value_name = hashMapsDatas.get(i).get("activity_value_name").toString();// 还回的商品活动编号名
            } else {
                bigItem1.activity_value_name = "";
            }
            if (hashMapsDatas.get(i).get("activity_follow_xh") != null) {
                bigItem1.activity_follow_xh = hashMapsDatas.get(i).get("activity_follow_xh").toString();// 参加活动要求相号
            } else {
                bigItem1.activity_follow_xh = "";
            }


            if (hashMapsDatas.get(i).get("sp_number") != null) {
                bigItem1.sp_number = hashMapsDatas.get(i).get("sp_number").toString();// 售出数量
            } else {
                bigItem1.sp_number = "";
            }
            if (hashMapsDatas.get(i).get("ks_sp_no") != null) {
                bigItem1.ks_sp_no = hashMapsDatas.get(i).get("ks_sp_no").toString();// 换货商品产品代码
            } else {
                bigItem1.ks_sp_no = "";
            }
            if (hashMapsDatas.get(i).get("brand") != null) {
                bigItem1.brand = hashMapsDatas.get(i).get("brand").toString();// 换货商品品牌
            } else {
                bigItem1.brand = "";
            }

            if (hashMapsDatas.get(i).get("apply") != null) {
                bigItem1.apply = hashMapsDatas.get(i).get("apply").toString();// 换货商品适用车型
            } else {
                bigItem1.apply = "";
            }
            if (hashMapsDatas.get(i).get("qa") != null) {
                bigItem1.qa = hashMapsDatas.get(i).get("qa").toString();// 换货商品质保政策
            } else {
                bigItem1.qa = "";
            }
            if (hashMapsDatas.get(i).get("sp_price_tax") != null) {
                bigItem1.sp_price_tax = hashMapsDatas.get(i).get("sp_price_tax").toString();
            } else {
                bigItem1.sp_price_tax = "";
            }
            if (hashMapsDatas.get(i).get("sp_price_install") != null) {
                bigItem1.sp_price_install = hashMapsDatas.get(i).get("sp_price_install").toString();
            } else {
                bigItem1.sp_price_install = "";
            }
            // The server's "remark" for a line goes into bz. The detail remark is the separate
            // mx_remark field.
            if (hashMapsDatas.get(i).get("remark") != null) {
                bigItem1.bz = hashMapsDatas.get(i).get("remark").toString();// 备注
            } else {
                bigItem1.bz = "";
            }
            if (hashMapsDatas.get(i).get("effect") != null) {
                bigItem1.effect = hashMapsDatas.get(i).get("effect").toString();// 功效
            } else {
                bigItem1.effect = "";
            }
            if (hashMapsDatas.get(i).get("price") != null) {
                bigItem1.price = hashMapsDatas.get(i).get("price").toString();
            } else {
                bigItem1.price = "";
            }
            if (hashMapsDatas.get(i).get("xh") != null) {
                bigItem1.xh = hashMapsDatas.get(i).get("xh").toString();// 相号
            } else {
                bigItem1.xh = "";
            }
            if (hashMapsDatas.get(i).get("mx_remark") != null) {
                bigItem1.mx_remark = hashMapsDatas.get(i).get("mx_remark").toString();
            } else {
                bigItem1.mx_remark = "";
            }


            // Each row gets its own label map. It is keyed by fixed Chinese names and the values
            // are localized strings, so tab must be non-null here. Type "0" adds the bill, stock
            // and detail-remark labels; every other type gets the single "数量" label instead.
            bigItem1.TvName = new HashMap<String, Object>() {
                {
                    put("商品编号", tab.getResources().getString(R.string.ProductNumber));
                    put("批准文号", tab.getResources().getString(R.string.ApprovalNumber));
                    put("商品名称", tab.getResources().getString(R.string.ProductName));
                    put("通用名", tab.getResources().getString(R.string.commonname));
                    put("产品客码", tab.getResources().getString(R.string.ProductCode));
                    put("产品品牌", tab.getResources().getString(R.string.ProductBrand));
                    put("质保政策", tab.getResources().getString(R.string.QualityAssurancePolicy));
                    put("生产厂家", tab.getResources().getString(R.string.factory));
                    put("单位", tab.getResources().getString(R.string.Unit));
                    put("规格", tab.getResources().getString(R.string.specification));
                    if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                        put("开单数量", tab.getResources().getString(R.string.BillQuantity));
                        put("库存数量", tab.getResources().getString(R.string.InventoryQuantity));
                        put("明细备注", tab.getResources().getString(R.string.DetailedRemarks));
                    } else {
                        put("数量", tab.getResources().getString(R.string.Num_four));
                    }
                    put("单价", tab.getResources().getString(R.string.Unit_price));
                    put("金额", tab.getResources().getString(R.string.money));
                    put("报价", tab.getResources().getString(R.string.baoprice));
                    put("产品功能", tab.getResources().getString(R.string.ProductFunction));
                    put("适用车型", tab.getResources().getString(R.string.ApplicableVehicleType));
                    put("保存数量", tab.getResources().getString(R.string.QuantitySaved));
                    put("保存单价", tab.getResources().getString(R.string.UnitPricePreserved));
                    put("保存金额", tab.getResources().getString(R.string.SavingAmount));
                    put("出库数量", tab.getResources().getString(R.string.OutgoingQuantity));
                    put("出库单价", tab.getResources().getString(R.string.OutgoingUunitPrice));

                    put("出库金额", tab.getResources().getString(R.string.OutgoingAmount));
                    put("参加活动", tab.getResources().getString(R.string.ParticipateIinActivities));
                    put("备注信息", tab.getResources().getString(R.string.RemarksInformation));
                    put("利润分析", tab.getResources().getString(R.string.ProfitAnalysis));
                    put("删除商品", tab.getResources().getString(R.string.DeleteMerchandise));
                }

            };
            // Selection is restored only when a product was chosen before. Otherwise ischoose
            // keeps whatever value the new object starts with.
            if (!modifyorder_sp_id.equals("")) {
                if (modifyorder_sp_id.equals(bigItem1.order_sp_id)) {
                    bigItem1.ischoose = true;
                } else {
                    bigItem1.ischoose = false;
                }
            }
            // Inserting at size() is the same as appending, so rows keep the server order.
            contentList.add(contentList.size(), bigItem1);
        }

        // The same list instance is handed to the adapter each time. Later clear() calls therefore
        // change the adapter's data as well.
        adapter.setData(contentList);
        adapter.notifyDataSetChanged();
        // Runs only when nothing was selected before. If chooseFlag is "1", the last row becomes
        // selected and is opened through Item(). With an empty product list that last row is the
        // summary or row 50, whose order_sp_id comes from a fresh object.
        if (modifyorder_sp_id.equals("")) {
            if (chooseFlag.equals("1")) {
                modifyorder_sp_id = contentList.get(contentList.size() - 1).order_sp_id;
                Item(contentList.get(contentList.size() - 1));
            } else {
                adapter.setSelectedChooseFalse();
            }
            // Scrolling to the end happens only in this no-prior-selection case, so a rebuild with
            // a selection keeps the current scroll position.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 获取商品列表提交开单
     */
    private String SetMaps(final List<Tab1RecyclerViewData> itemList) {
        //---------------------------------设置生成json------------------------------------
        List<HashMap> upload_datahashMaps = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            // The anonymous map initializer needs a final copy of the loop index.
            final int finalI = i;
            HashMap<String, Object> map = new HashMap<String, Object>() {
                {
                    if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                        // order_sp_id is the row's id; see the assignment in ShowPD.
                        put("order_sp_id", itemList.get(finalI).order_sp_id);
                        put("erp_spid", itemList.get(finalI).erp_spid);
                        put("sp_number", itemList.get(finalI).sp_number);
                        // The server key is sp_price, but the value is the row's price field.
                        put("sp_price", itemList.get(finalI).price);
                        put("amount", itemList.get(finalI).amount);
                        // The activity values come from shared AllSanpDate state, so every row
                        // carries the same activity, not the per-row activity_value read in
                        // ShowPD.
                        put("activity_value", AllSanpDate.activity_value);
                        put("activity_value_name", AllSanpDate.activity_value_name);
                        put("mx_remark", itemList.get(finalI).mx_remark);
                    } else {
                        if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                            put("order_sp_id", itemList.get(finalI).order_sp_id);
                            put("erp_spid", itemList.get(finalI).erp_spid);
                            put("sp_price", itemList.get(finalI).price);
                            put("brand", itemList.get(finalI).brand);
                            put("sp_gg", itemList.get(finalI).sp_gg);
                        }
                    }
                }
            };
            upload_datahashMaps.add(map);
        }

        return setJSONObject(upload_datahashMaps).toString();
    }
}
