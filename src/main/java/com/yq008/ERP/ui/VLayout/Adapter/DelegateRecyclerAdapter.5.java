package com.yq008.ERP.ui.VLayout.Adapter;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.yq008.ERP.ui.Data.MallFirstData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {

    /**
     * This is the base type for this adapter's holders, so every view type shares one holder
     * class.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Diff rule: the viewType must match, and for some types the id must match too. Contents are
     * compared field by field for each type, and the payload carries only the fields that changed.
     * Any field read from the old list must be non-null for the types that are compared.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MallFirstData> mOldDatas;
        private List<MallFirstData> mNewDatas;

        DiffCallBack(List<MallFirstData> mOldDatas, List<MallFirstData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        //老数据集size
        @Override
        public int getOldListSize() {
            // A null list reads as empty. A diff from null to a list is therefore all inserts, and
            // a diff to null is all removals.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //新数据集size
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //判断Item是否一样：viewType相同，部分类型还需id相同
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            boolean result = true;

            // No null check is made on the lists here. The size methods report 0 for a null list,
            // so DiffUtil never asks for a position in a null list.
            int oldItem = mOldDatas.get(oldItemPosition).viewType;
            int newItem = mNewDatas.get(newItemPosition).viewType;
            if (!(oldItem==newItem)) {
                result = false;
            }else {

                // The id is compared only for types 1, 20, 21, 26, 27 and 41. For any other type,
                // two rows with the same viewType count as the same item, whatever their ids.
                if (mNewDatas.get(newItemPosition).viewType==1) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    // The old id must be non-null, or equals throws a NullPointerException. A null
                    // new id simply makes the items different.
                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==21) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==20) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==26) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==27) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

                if (mNewDatas.get(newItemPosition).viewType==41) {
                    String oldItemid = mOldDatas.get(oldItemPosition).id;
                    String newItemid = mNewDatas.get(newItemPosition).id;

                    if (!oldItemid.equals(newItemid)) {
                        result = false;
                    }
                }

            }

            return result;
        }

        //用于判断Item的内容是否一样,这里我们判断的是Item的所以展示属性和内容是否一样
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Types without a block below keep false, so any viewType other than 20, 21, 26 and 27
            // counts as changed and is rebound on every diff. For example, a matching viewType 1
            // row gets a change event with an empty payload Bundle.
            boolean result = false;

            if (mNewDatas.get(newItemPosition).viewType==21) {
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                // Every old field must be non-null, or equals throws. A null on the new side only
                // makes the contents differ.
                if (oldItemsp_no.equals(newItemsp_no)
                        && oldItemsp_pzwh.equals(newItemsp_pzwh)
                        && oldItemsp_name.equals(newItemsp_name)
                        && oldItemmanufactor.equals(newItemmanufactor)
                        && oldItemsp_unit.equals(newItemsp_unit)
                        && oldItemsp_gg.equals(newItemsp_gg)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }
            }

            // Type 20 compares only name_1, name_7 and the icon URL. A change in any other field
            // is not seen, and the row is not rebound.
            if (mNewDatas.get(newItemPosition).viewType==20) {
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_price = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_price = mNewDatas.get(newItemPosition).name_7;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                if (oldItemsp_name.equals(newItemsp_name)
                        && oldItemsp_price.equals(newItemsp_price)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }

            }

            if (mNewDatas.get(newItemPosition).viewType==26) {
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_5;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_5;
                // Type 26 uses a different field set from 21 and 27: name_5, name_8 and name_10 in
                // place of name_3, name_4 and name_6.
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_10;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_10;
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_8;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_8;
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                if (oldItemsp_no.equals(newItemsp_no)
                        && oldItemsp_pzwh.equals(newItemsp_pzwh)
                        && oldItemsp_name.equals(newItemsp_name)
                        && oldItemmanufactor.equals(newItemmanufactor)
                        && oldItemsp_unit.equals(newItemsp_unit)
                        && oldItemsp_gg.equals(newItemsp_gg)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }


            }


            if (mNewDatas.get(newItemPosition).viewType==27) {
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                // Type 27 compares name_10 where type 21 compares name_7. The payload keys below
                // follow the same mapping.
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_10;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_10;

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;

                if (oldItemsp_no.equals(newItemsp_no)
                        && oldItemsp_pzwh.equals(newItemsp_pzwh)
                        && oldItemsp_name.equals(newItemsp_name)
                        && oldItemmanufactor.equals(newItemmanufactor)
                        && oldItemsp_unit.equals(newItemsp_unit)
                        && oldItemsp_gg.equals(newItemsp_gg)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    result = true;
                } else {
                    result = false;
                }


            }

            // 此类型总是视为内容已变
            if (mNewDatas.get(newItemPosition).viewType==41) {
                result = false;
            }

            return result;
        }

        //供recyclerView刷新时，item局部刷新item属性
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The Bundle holds only the fields whose values differ, each under its field name as
            // the key, such as "name_1" or "menu_icon_url". The binder must fall back to a full
            // bind for any key it does not find.
            Bundle diffBundle = new Bundle();

            // For a given row, at most one of these viewType blocks runs, so keys never collide
            // between blocks.
            if (mNewDatas.get(newItemPosition).viewType==21) {
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }

                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }

                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("name_2", newItemsp_pzwh);
                }

                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_3", newItemsp_name);
                }

                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("name_4", newItemmanufactor);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("name_6", newItemsp_unit);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("name_7", newItemsp_gg);
                }
            }



            if (mNewDatas.get(newItemPosition).viewType==20) {

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_1", newItemsp_name);
                }
                String oldItemsp_price = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_price = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemsp_price.equals(newItemsp_price)) {
                    diffBundle.putString("name_7", newItemsp_price);
                }
            }

            if (mNewDatas.get(newItemPosition).viewType==26) {
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("name_2", newItemsp_pzwh);
                }
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_5;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_5;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_5", newItemsp_name);
                }
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_10;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("name_10", newItemmanufactor);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_8;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_8;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("name_8", newItemsp_unit);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_7;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("name_7", newItemsp_gg);
                }

            }


            if (mNewDatas.get(newItemPosition).viewType==27) {

                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }
                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).name_2;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).name_2;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("name_2", newItemsp_pzwh);
                }
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name_3;
                String newItemsp_name = mNewDatas.get(newItemPosition).name_3;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("name_3", newItemsp_name);
                }
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).name_4;
                String newItemmanufactor = mNewDatas.get(newItemPosition).name_4;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("name_4", newItemmanufactor);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).name_6;
                String newItemsp_unit = mNewDatas.get(newItemPosition).name_6;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("name_6", newItemsp_unit);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).name_10;
                String newItemsp_gg = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("name_10", newItemsp_gg);
                }

            }


            // This covers more fields than the other types, including name_31 to name_35. None of
            // these fields are checked in areContentsTheSame, because type 41 rows are always
            // treated as changed there.
            if (mNewDatas.get(newItemPosition).viewType==41) {

                String oldItemsp_no = mOldDatas.get(oldItemPosition).name_1;
                String newItemsp_no = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("name_1", newItemsp_no);
                }
                String oldItemspec = mOldDatas.get(oldItemPosition).name_7;
                String newItemspec = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemspec.equals(newItemspec)) {
                    diffBundle.putString("name_7", newItemspec);
                }
                String oldItemcart_qty = mOldDatas.get(oldItemPosition).name_8;
                String newItemcart_qty = mNewDatas.get(newItemPosition).name_8;
                if (!oldItemcart_qty.equals(newItemcart_qty)) {
                    diffBundle.putString("name_8", newItemcart_qty);
                }
                String oldItemprice = mOldDatas.get(oldItemPosition).name_10;
                String newItempirce = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemprice.equals(newItempirce)) {
                    diffBundle.putString("name_10", newItempirce);
                }
                String oldItemsku_name = mOldDatas.get(oldItemPosition).name_11;
                String newItemsku_name = mNewDatas.get(newItemPosition).name_11;
                if (!oldItemsku_name.equals(newItemsku_name)) {
                    diffBundle.putString("name_11", newItemsku_name);
                }
                String oldItemsku_yf_price = mOldDatas.get(oldItemPosition).name_31;
                String newItemsku_yf_price = mNewDatas.get(newItemPosition).name_31;
                if (!oldItemsku_yf_price.equals(newItemsku_yf_price)) {
                    diffBundle.putString("name_31", newItemsku_yf_price);
                }
                String oldItemprice_title = mOldDatas.get(oldItemPosition).name_32;
                String newItempirce_title = mNewDatas.get(newItemPosition).name_32;
                if (!oldItemprice_title.equals(newItempirce_title)) {
                    diffBundle.putString("name_32", newItempirce_title);
                }
                String oldItemlt_delivery_ype = mOldDatas.get(oldItemPosition).name_34;
                String newItemlt_delivery_ype = mNewDatas.get(newItemPosition).name_34;
                if (!oldItemlt_delivery_ype.equals(newItemlt_delivery_ype)) {
                    diffBundle.putString("name_34", newItemlt_delivery_ype);
                }
                String oldItemmeno = mOldDatas.get(oldItemPosition).name_35;
                String newItemmeno = mNewDatas.get(newItemPosition).name_35;
                if (!oldItemmeno.equals(newItemmeno)) {
                    diffBundle.putString("name_35", newItemmeno);
                }
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url", newItemmenu_icon_url_open);
                }

                List<HashMap> order_button = mNewDatas.get(newItemPosition).name_33;
                // The list object itself goes into the payload, not a copy, and it is added even
                // when unchanged. A viewType 41 payload therefore always carries order_button, so
                // a bind that checks for an empty payload never sees one for this type.
                diffBundle.putSerializable("order_button",(Serializable) order_button);

            }





            return diffBundle;
        }
    }
}
