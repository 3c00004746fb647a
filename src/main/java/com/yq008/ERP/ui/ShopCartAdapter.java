/*
 * Drives a shopping-cart list in which each row is one cart item and rows of the same shop form a
 * group. Item and shop selection flags live in the item beans themselves. Tapping a check icon
 * updates those flags, and then every row is rebound. Edit, delete, add, minus and quantity taps
 * are passed to listeners the host sets, along with the row position and the item's trolley id.
 * Each bind also tells the refresh listener whether every item is chosen, which lets the host keep
 * a select-all control in step.
 */
package com.yq008.ERP.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.ShopCartBean;
import com.yq008.ERP.util.ButtonUtils;

import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {
    /**
     * The caller's list is held by reference, so toggling choice flags or removing rows here
     * changes that same list for the host.
     */
    List<ShopCartBean.CartlistBean> data;
    Context content;
    private View headerView;
    private OnItemClickListener mOnItemClickListener;
    private OnEditClickListener mOnEditClickListener;
    private OnImg2ClickListener monImg2ClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnResfreshListener mOnResfreshListener;
    private OnAddListener onAddListener;
    private OnMothListener onMothListener;
    private OnEitListener onEitListener;

    public ShopCartAdapter(Context content, List<ShopCartBean.CartlistBean> data) {
        this.content = content;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        int i = data == null ? 0 : data.size();
        // The count is the list size, or zero for a null list, plus one slot when a header view is
        // set.
        return headerView != null ? i + 1 : i;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Every view type inflates the same item layout, and the result is then scaled by the
        // screen adaptation tool.
        view = LayoutInflater.from(content).inflate(R.layout.shopping_cart_item,parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MyViewHolder h = holder;


        // The shop header shows on the first row and on any row whose shop id differs from the
        // previous row. For shop ids 5, 5, 7 it is visible, gone, visible. Both branches are set
        // because a recycled holder keeps its old visibility.
        if (position > 0) {
            if (data.get(position).getShopId() == data.get(position - 1).getShopId()) {
                h.ll_header.setVisibility(View.GONE);
            }
            if (data.get(position).getShopId() != data.get(position - 1).getShopId()) {
                h.ll_header.setVisibility(View.VISIBLE);
            }
        } else {
            h.ll_header.setVisibility(View.VISIBLE);
        }
        h.tv3.setText(data.get(position).getSp_name());
        h.et_numm.setText(data.get(position).getSp_number());
        h.tv4.setText("￥" + data.get(position).getSp_price_lsj());
        if (mOnResfreshListener != null) {
            // The loop stops at the first unchosen item. For choices true, true, false the result
            // is false. An empty list leaves it false. The listener fires once for each bound row.
            boolean isSelect = false;
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).isChoice()) {
                    isSelect = false;
                    break;
                } else {
                    isSelect = true;
                }
            }
            mOnResfreshListener.onResfresh(isSelect);
        }

        h.ll.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (ButtonUtils.isFastDoubleClick(v.getId())) {
                         return;
                     }
                     // The quantity string is parsed with Integer.parseInt, so a non-numeric value
                     // throws before the listener runs. The same value is written back afterwards
                     // and the list is rebound.
                     String count = data.get(position).getSp_number();
                     if (mOnEditClickListener != null) {
                         mOnEditClickListener.onEditClick(position,data.get(position).getSp_id(),data.get(position).getTrolley_id(), data.get(position).getSp_price_lsj(), Integer.parseInt(count),data.get(position).isChoice(),data.get(position) .getSp_kc(), data.get(position).getSp_exchange_score());

                     }
                     data.get(position).setSp_number(count);
                     notifyDataSetChanged();
                 }
             }
        );
        // img2 shows the item's own choice, and img1 shows the shop-level selection.
        if (data.get(position).isChoice()) {
            h.img2.setImageDrawable(content.getResources().getDrawable(R.drawable.address_checkbox_yes));
        } else {
            h.img2.setImageDrawable(content.getResources().getDrawable(R.drawable.address_checkbox_no));
        }
        if (data.get(position).isShopSelect()) {
            h.img1.setImageDrawable(content.getResources().getDrawable(R.drawable.address_checkbox_yes));
        } else {
            h.img1.setImageDrawable(content.getResources().getDrawable(R.drawable.address_checkbox_no));
        }


        h.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(v, position);
            }
        });

        h.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The listener receives the choice value from before the toggle on the next line.
                if (monImg2ClickListener != null) {
                    monImg2ClickListener.onImg2Click(position, data.get(position).getTrolley_id(), data.get(position).isChoice());
                }
                data.get(position).setChoice(!data.get(position).isChoice());
                // This recomputes the shop flag on each row marked as first of its shop. The flag
                // is true only when every item with that shop id is chosen. For shop 5 items
                // chosen true, false, the first row's shop flag becomes false.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getIsFirst() == 1) {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getShopId() == data.get(i).getShopId()) {

                                if (!data.get(j).isChoice()) {
                                    data.get(i).setShopSelect(false);
                                    break;

                                } else {
                                    data.get(i).setShopSelect(true);
                                }

                            }
                        }
                    }
                }

                notifyDataSetChanged();
            }

        });

        h.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Only a shop's first row acts on a tap. It flips the shop flag and copies the new
                // value to every item sharing its shop id.
                if (data.get(position).getIsFirst() == 1) {
                    data.get(position).setShopSelect(!data.get(position).isShopSelect());
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getShopId() == data.get(position).getShopId()) {
                            data.get(i).setChoice(data.get(position).isShopSelect());
                        }
                    }


                    notifyDataSetChanged();

                }
            }
        });


        h.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;

                }
                if (onAddListener != null) {

                    // The quantity TextView is handed over so the listener can update it directly.
                    // The adapter changes neither sp_number nor rebinds here.
                    onAddListener.OnAddListener(position, 1, holder.et_numm, data.get(position).getTrolley_id());

                }
            }
        });


        h.tv_Moth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (onMothListener != null) {
                    onMothListener.OnMothListener(position, 1, holder.et_numm,data.get(position).getTrolley_id());
                }
            }
        });


        h.et_numm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (onEitListener != null) {

                    // The listener gets the current quantity string and the row's edit layout. The
                    // adapter itself changes nothing.
                    onEitListener.OnEitListener(position,data.get(position).getSp_number(),holder.ll_eit, data.get(position).getTrolley_id());

                }
            }
        });


    }


    /**
     * The delete listener is called before removal, so it sees the item still at that position.
     * Without a listener nothing is removed, but the list still rebinds.
     */
    private void showDialog(View view, int position) {

        if (mOnDeleteClickListener != null) {
            mOnDeleteClickListener.onDeleteClick(view, position,data.get(position).getTrolley_id());
            data.remove(position);

        }
        notifyDataSetChanged();
    }


    public View getHeaderView() {
        return headerView;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the tapped view, the row position and the trolley id of the item about to be
     * removed.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position,String trolley_id );
    }

    public void setOnDeleteClickListener(OnDeleteClickListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    public interface OnEditClickListener {
        /**
         * Receives the item's id, trolley id, price, parsed quantity, choice flag, stock value and
         * exchange score taken from the tapped row.
         */
        void onEditClick(int position,String id,String trolley_id, String price, int count,boolean isChoice,String kc,String sp_exchange_score);
    }

    public void setOnEditClickListener(OnEditClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }

    public interface OnImg2ClickListener {
        void onImg2Click(int position,String id,boolean isChoice);
    }

    public void setOnImg2ClickListener(OnImg2ClickListener monImg2ClickListener) {
        this.monImg2ClickListener = monImg2ClickListener;
    }

    public interface OnResfreshListener {
        /**
         * ischoice is true only when every item in the list is chosen.
         */
        void onResfresh(boolean ischoice);
    }

    public void setResfreshListener(OnResfreshListener mOnResfreshListener) {
        this.mOnResfreshListener = mOnResfreshListener;
    }


    public interface OnAddListener {
        /**
         * Both the add and minus taps call their listeners with type 1.
         */
        void OnAddListener(int position, int type, TextView tv_add, String id);
    }

    public void setAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public interface OnMothListener {
        void OnMothListener(int position, int type, TextView tv_add, String id);
    }

    public void setMothListener(OnMothListener onMothListener) {
        this.onMothListener = onMothListener;
    }
    public interface OnEitListener {
        void OnEitListener(int position,String number, LinearLayout ll_eit, String id);
    }

    public void setEitListener(OnEitListener onEitListener) {
        this.onEitListener = onEitListener;
    }

    public class MyViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {


        private LinearLayout ll_header;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private LinearLayout ll;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv_add;
        private TextView et_numm;
        private TextView tv_Moth;
        private TextView ll_header_;
        private TextView tv6;
        private Button btnDelete;
        private LinearLayout ll_eit;


        /**
         * Each view is looked up once, when its row is inflated, and reused on every rebind of
         * this holder.
         */
        public MyViewHolder(View view) {
            super(view);
            ll_header = (LinearLayout) view.findViewById(R.id.ll_header);
            img1 = (ImageView) view.findViewById(R.id.img1);
            img2 = (ImageView) view.findViewById(R.id.img2);
            img3 = (ImageView) view.findViewById(R.id.img3);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);
            tv4 = (TextView) view.findViewById(R.id.tv4);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            et_numm = (TextView) view.findViewById(R.id.et_numm);
            tv_Moth = (TextView) view.findViewById(R.id.tv_Moth);

            tv6 = (TextView) view.findViewById(R.id.tv6);
            btnDelete = (Button) view.findViewById(R.id.btnDelete);
            ll_eit = (LinearLayout) view.findViewById(R.id.ll_eit);
        }
    }


}
