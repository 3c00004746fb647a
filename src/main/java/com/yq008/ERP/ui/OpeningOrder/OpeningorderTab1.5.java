package com.yq008.ERP.ui.OpeningOrder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for the opening-order tab that turns server rows into Tab1RecyclerViewData items; the
 * field tab must be set before SetData runs, since every detail row reads its label strings from
 * tab's resources.
 */
public class OpeningorderTab1 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    public FragmentActivity tab;

    /**
     * Reused as a scratch reference for each item being built; after SetData it points at the last
     * item added.
     */
    Tab1RecyclerViewData bigItem1 = null;//一级适配器中的项

    //头部
    private String order_status_text = "";//单据类型
    private String add_date = "";//日期
    private String order_xhsn = "";//采购类型
    private String count_sp = "";//数量
    private String count_money = "";//金额
    private String username = "";//制单人

    private String data1 = "";//编号1
    private String data2 = "";//编号2

    //孩子的头部
    private String numkd = "";//开单数量
    private String pricekd = "";//开单金额
    private String numck = "";//出库数量
    private String priceck = "";//出库金额

    // 根据数据构建列表项；str 为 "1" 时先加入两个头部项
    private void SetData(List<Tab1RecyclerViewData> list, List<HashMap> Data, String str) {
        //开单
        if (str.equals("1")) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 48;
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            bigItem1.order_status_text = order_status_text;//单据类型
            bigItem1.order_xhsn = order_xhsn;//采购类型
            list.add(bigItem1);

            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 49;
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            // An empty add_date means a new order, so the header shows today's date as yyyy-MM-dd,
            // for example 2024-03-05; a non-empty value is shown as stored.
            if (add_date.equals("")) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                bigItem1.add_date = df.format(new Date());//当前日期
            } else {
                bigItem1.add_date = add_date;//日期
            }
            // An empty username falls back to the logged-in user from UserData, so a new order
            // shows the current user as its creator.
            if (username.equals("")) {
                bigItem1.username = UserData.username;//制单人(本人)
            } else {
                bigItem1.username = username;//制单人
            }
            bigItem1.ks_name = AllSanpDate.Openingordererp_ksname;//客户
            bigItem1.count_sp = count_sp;//数量
            bigItem1.count_money = count_money;//金额
            //顶部
            bigItem1.numkd = numkd;//开单数量
            bigItem1.pricekd = pricekd;//开单金额
            bigItem1.numck = numck;//出库数量
            bigItem1.priceck = priceck;//出库金额
            bigItem1.data1 = data1;//编号1
            bigItem1.data2 = data2;//编号2
            // The second header item starts collapsed; it also carries the order totals and the
            // billed and outgoing summaries held in this fragment's fields.
            bigItem1.isshow = false;
            list.add(bigItem1);
        }

        // Each entry in Data becomes one detail item appended after any header items; an empty
        // Data adds no rows, and list keeps whatever it already held.
        for (int i = 0; i < Data.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            //列表的ViewType
            if (AllSanpDate.OpeningorderListActivityType.equals("1")) {
                bigItem1.viewType = 41;
            } else if (AllSanpDate.OpeningorderListActivityType.equals("0")) {
                if (AllSanpDate.Openingorderintimg == 0 || AllSanpDate.Openingorderintimg == -1) {
                    bigItem1.viewType = 42;
                }
                if (AllSanpDate.Openingorderintimg == 1) {
                    bigItem1.viewType = 43;
                }
                if (AllSanpDate.Openingorderintimg == 2) {
                    bigItem1.viewType = 44;
                }
            }
            bigItem1.intimg = AllSanpDate.Openingorderintimg;
            // The id key is read without a null check; a row lacking "id" throws a
            // NullPointerException and stops the whole build, leaving the list partly filled.
            bigItem1.id = Data.get(i).get("id").toString();
            // Every optional key is mapped to "" when absent, so the adapter can bind strings
            // without null checks; values are stored through toString(), so numbers keep the
            // server's formatting.
            if (Data.get(i).get("erp_spid") != null) {
                bigItem1.erp_spid = Data.get(i).get("erp_spid").toString();//商品编号
            } else {
                bigItem1.erp_spid = "";//商品编号
            }
            if (Data.get(i).get("sp_name") != null) {
                bigItem1.sp_name = Data.get(i).get("sp_name").toString();//商品名称
            } else {
                bigItem1.sp_name = "";//商品名称
            }
            if (Data.get(i).get("manufactor") != null) {
                bigItem1.manufactor = Data.get(i).get("manufactor").toString();//生产厂家
            } else {
                bigItem1.manufactor = "";//生产厂家
            }
            if (Data.get(i).get("sp_gg") != null) {
                bigItem1.sp_gg = Data.get(i).get("sp_gg").toString();//规格
            } else {
                bigItem1.sp_gg = "";//规格
            }
            if (Data.get(i).get("sp_cd") != null) {
                bigItem1.sp_cd = Data.get(i).get("sp_cd").toString();//产地
            } else {
                bigItem1.sp_cd = "";//产地
            }
            if (Data.get(i).get("sp_pzwh") != null) {
                bigItem1.sp_pzwh = Data.get(i).get("sp_pzwh").toString();//批准文号
            } else {
                bigItem1.sp_pzwh = "";//批准文号
            }
            if (Data.get(i).get("sp_unit") != null) {
                bigItem1.sp_unit = Data.get(i).get("sp_unit").toString();//单位
            } else {
                bigItem1.sp_unit = "";//单位
            }
            if (Data.get(i).get("sp_tymc") != null) {
                bigItem1.sp_tymc = Data.get(i).get("sp_tymc").toString();//通用名称
            } else {
                bigItem1.sp_tymc = "";//通用名称
            }
            if (Data.get(i).get("pch_info") != null) {
                bigItem1.pch_info = Data.get(i).get("pch_info").toString();//批次信息
            } else {
                bigItem1.pch_info = "";//批次信息
            }
            if (Data.get(i).get("activity_value") != null) {
                bigItem1.activity_value = Data.get(i).get("activity_value").toString();//活动价格
            } else {
                bigItem1.activity_value = "";//活动价格
            }
            if (Data.get(i).get("activity_value_name") != null) {
                bigItem1.activity_value_name = Data.get(i).get("activity_value_name").toString();//活动名称
            } else {
                bigItem1.activity_value_name = "";//活动名称
            }
            // In purchase mode ("2") the quantity always starts at "1" and the amount is seeded
            // with the unit price, so a row priced 12.50 starts with amount 12.50; a missing price
            // becomes "0.00" for both, not an empty string.
            if (str.equals("2")) {//采购
                //单价
                if (Data.get(i).get("sp_price") != null) {
                    bigItem1.price = Data.get(i).get("sp_price").toString();
                    bigItem1.amount = Data.get(i).get("sp_price").toString();//金额
                } else {
                    bigItem1.price = "0.00";
                    bigItem1.amount = "0.00";//金额
                }
                //数量
                bigItem1.sp_number = "1";

                // Purchase rows have no detail id yet, so order_sp_id stays empty until the
                // purchase returns one.
                bigItem1.order_sp_id = "";//采购后返回的id(详情id)

                if (Data.get(i).get("sp_pckc") != null) {//批发可购
                    // A sp_pckc value counts as purchasable only when its string form is exactly
                    // two characters long; any other non-null value marks the item as not
                    // purchasable, while a missing value is treated as purchasable.
                    if (Data.get(i).get("sp_pckc").toString().length() == 2) {
                        bigItem1.sp_pckc = "1";//可购
                    } else {
                        bigItem1.sp_pckc = "0";//不可购
                    }
                } else {
                    bigItem1.sp_pckc = "1";//可购
                }
            } else {//开单
                //单价
                if (Data.get(i).get("sp_price") != null) {
                    bigItem1.price = Data.get(i).get("sp_price").toString();
                } else {
                    bigItem1.price = "";
                }
                bigItem1.order_sp_id = Data.get(i).get("id").toString();//采购后返回的id(详情id)

                if (Data.get(i).get("amount") != null) {
                    bigItem1.amount = Data.get(i).get("amount").toString();//金额
                } else {
                    bigItem1.amount = "";//金额
                }
                //数量
                if (Data.get(i).get("sp_number") != null) {
                    bigItem1.sp_number = Data.get(i).get("sp_number").toString();
                } else {
                    bigItem1.sp_number = "";
                }
                if (Data.get(i).get("picture_3_url") != null) {//图片路径
                    bigItem1.avatar_url = Data.get(i).get("picture_3_url").toString();
                } else {
                    bigItem1.avatar_url = "";
                }
            }

            if (Data.get(i).get("activity_follow_xh") != null) {
                bigItem1.activity_follow_xh = Data.get(i).get("activity_follow_xh").toString();//活动对应序号
            } else {
                bigItem1.activity_follow_xh = "";//活动对应序号
            }


            //开单数
            if (Data.get(i).get("sp_number_kd") != null) {
                bigItem1.sp_number_kd = Data.get(i).get("sp_number_kd").toString();
            } else {
                bigItem1.sp_number_kd = "";
            }
            //开单金额
            if (Data.get(i).get("amount_kd") != null) {
                bigItem1.amount_kd = Data.get(i).get("amount_kd").toString();
            } else {
                bigItem1.amount_kd = "";
            }
            //价格
            if (Data.get(i).get("price_kd") != null) {
                bigItem1.price_kd = Data.get(i).get("price_kd").toString();
            } else {
                bigItem1.price_kd = "";
            }
            //出库数量
            if (Data.get(i).get("sp_number_ck") != null) {
                bigItem1.sp_number_ck = Data.get(i).get("sp_number_ck").toString();
            } else {
                bigItem1.sp_number_ck = "";
            }
            //出库金额
            if (Data.get(i).get("amount_ck") != null) {
                bigItem1.amount_ck = Data.get(i).get("amount_ck").toString();
            } else {
                bigItem1.amount_ck = "";
            }
            //价格
            if (Data.get(i).get("price_ck") != null) {
                bigItem1.price_ck = Data.get(i).get("price_ck").toString();
            } else {
                bigItem1.price_ck = "";
            }
            if (Data.get(i).get("ks_sp_no") != null) {//编号
                bigItem1.ks_sp_no = Data.get(i).get("ks_sp_no").toString();
            } else {
                bigItem1.ks_sp_no = "";
            }
            if (Data.get(i).get("brand") != null) {//品牌
                bigItem1.brand = Data.get(i).get("brand").toString();
            } else {
                bigItem1.brand = "";
            }
            if (Data.get(i).get("apply") != null) {//适用车型
                bigItem1.apply = Data.get(i).get("apply").toString();
            } else {
                bigItem1.apply = "";
            }
            if (Data.get(i).get("qa") != null) {//质保
                bigItem1.qa = Data.get(i).get("qa").toString();
            } else {
                bigItem1.qa = "";
            }
            if (Data.get(i).get("sp_price_tax") != null) {//含税价
                bigItem1.sp_price_tax = Data.get(i).get("sp_price_tax").toString();
            } else {
                bigItem1.sp_price_tax = "";
            }
            if (Data.get(i).get("sp_price_install") != null) {//安装价
                bigItem1.sp_price_install = Data.get(i).get("sp_price_install").toString();
            } else {
                bigItem1.sp_price_install = "";
            }
            //明细备注
            if (Data.get(i).get("remark") != null) {
                bigItem1.bz = Data.get(i).get("remark").toString();
            } else {
                bigItem1.bz = "";
            }
            //产品功能
            if (Data.get(i).get("effect") != null) {
                bigItem1.effect = Data.get(i).get("effect").toString();
            } else {
                bigItem1.effect = "";
            }

            //序号(xh)
            if (Data.get(i).get("xh") != null) {
                bigItem1.xh = Data.get(i).get("xh").toString();
            } else {
                bigItem1.xh = "";
            }
            //商品编号(sp_no)
            if (Data.get(i).get("sp_no") != null) {
                bigItem1.sp_no = Data.get(i).get("sp_no").toString();
            } else {
                bigItem1.sp_no = "";
            }
            //库存数量(kcsl)
            if (Data.get(i).get("kcsl") != null) {
                bigItem1.kcsl = Data.get(i).get("kcsl").toString();
            } else {
                bigItem1.kcsl = "";
            }
            //备注
            if (Data.get(i).get("mx_remark") != null) {
                bigItem1.mx_remark = Data.get(i).get("mx_remark").toString();
            } else {
                bigItem1.mx_remark = "";
            }
            bigItem1.ischoose = false;
            // Each row gets its own label map, built from tab's resources when the row is created,
            // so a language change only shows up after the list is rebuilt.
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
                    // In list mode "0" the labels cover billed quantity, stock and detailed
                    // remarks; any other mode gets a single plain quantity label instead.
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
            list.add(bigItem1);
        }
    }
}
