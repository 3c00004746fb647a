/*
 * Supplies address rows to a list view through BaseAdapter. getView inflates
 * receiving_address_managementadapteritem only when there is no view to recycle and caches its
 * children in a ViewHold tag. It then fills name, phone, a joined region line, the street address,
 * a type label and a default-address checkbox image from the item. Taps on the edit text go to the
 * registered OnItemClickListener with the row position, but only when
 * ButtonUtils.isFastDoubleClick reports false. serdata replaces the list reference without
 * notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Receiving_address_managementData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.LinkedList;
import java.util.List;

public class Receiving_address_managementAdapter extends BaseAdapter {
    private List<Receiving_address_managementData> list;
    private Context context;

    public Receiving_address_managementAdapter(Context context, LinkedList<Receiving_address_managementData> list) {
        this.context = context;
        this.list = list;
    }

    public void serdata(List<Receiving_address_managementData> mlist) {
        list = mlist;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is requested before data exists.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the slot, not the address.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // convertView is null only for a fresh row. A recycled one already carries its ViewHold in
        // the tag, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.receiving_address_managementadapteritem, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            viewHold = new ViewHold();
            viewHold.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            viewHold.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            viewHold.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            viewHold.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            viewHold.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            viewHold.img = (ImageView) convertView.findViewById(R.id.img);
            viewHold.tvedit = (TextView) convertView.findViewById(R.id.tvedit);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv1.setText(list.get(position).getUser_name());
        viewHold.tv2.setText(list.get(position).getUser_phone());
        // The four region parts are joined with no separator. For example, province A, city B,
        // area C and street D show as ABCD.
        viewHold.tv3.setText(list.get(position).getProvince() + list.get(position).getCity() + list.get(position).getArea() + list.get(position).getStreet());
        viewHold.tv4.setText(list.get(position).getAddress());
        // Address_type "1" to "4" each pick one label. Any other value leaves tv5 with whatever
        // text the recycled row or the layout held.
        if (list.get(position).getAddress_type().equals("1")) {
            viewHold.tv5.setText(context.getResources().getString(R.string.CompanyAddress));
        }
        if (list.get(position).getAddress_type().equals("2")) {
            viewHold.tv5.setText(context.getResources().getString(R.string.ShippingAddress));
        }
        if (list.get(position).getAddress_type().equals("3")) {
            viewHold.tv5.setText(context.getResources().getString(R.string.FinancialAddress));
        }
        if (list.get(position).getAddress_type().equals("4")) {
            viewHold.tv5.setText(context.getResources().getString(R.string.RepairAddress));
        }
        // is_default "1" shows the checked box and "0" the unchecked one; any other value leaves
        // img as it was.
        if (list.get(position).getIs_default().equals("0")) {
            viewHold.img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_no));
        }
        if (list.get(position).getIs_default().equals("1")) {
            viewHold.img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_yes));
        }
        viewHold.tvedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is keyed by v.getId(), which is the same tvedit id on every row, not
                // by position.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }

            }
        });
        return convertView;
    }

    /**
     * Static holder for one row's child views, stored in convertView's tag so recycled rows can
     * reuse it.
     */
    private static class ViewHold {
        private TextView tv1, tv2, tv3, tv4, tvedit,tv5;
        private ImageView img;

    }

    private OnItemClickListener onItemClickListener;

    /**
     * The edit handlers read this field at tap time, so setting it later still applies to rows
     * already shown.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

}
