/*
 * Binds each company entry to a reused row holder with three lines and a visible check box. The
 * list comes from setData, and a tap on the row body reports only the position, so the screen
 * flips ischoose and refreshes to change the box.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.RegisteredUserInformationRoleSettingData;

import java.util.List;

/**
 * Companies to associate a registered user with: name, user group and role, and a check box
 * for ischoose; a tap goes to the next listener, which toggles the row.
 */
public class RegisteredUserInformationBatchAssociationAdapter extends RecyclerView.Adapter<ListRowHolder> {
    Context context;
    List<RegisteredUserInformationRoleSettingData> list;
    private OnItemNextClickListener onItemNextClickListener;

    public RegisteredUserInformationBatchAssociationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setData(List<RegisteredUserInformationRoleSettingData> mList) {
        list = mList;
    }

    @Override
    public ListRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(ListRowHolder h, final int position) {
        RegisteredUserInformationRoleSettingData d = list.get(position);
        h.reset();
        h.lines(d.sort_name, d.user_group_name, d.user_role);
        // The box is made visible and set from ischoose on every bind, so a reused holder never
        // keeps the check of an earlier row.
        CheckBox c = h.v(R.id.checkBox);
        c.setVisibility(View.VISIBLE);
        c.setChecked(d.ischoose);
        // The position is fixed when the row is bound, so it stays right only while the list is
        // refreshed after inserts or removals.
        h.v(R.id.ll).setOnClickListener(v -> {
            if (onItemNextClickListener != null) onItemNextClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A list never set counts as empty, so nothing is bound before setData.
        return list == null ? 0 : list.size();
    }

    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    public void SetOnItemNextClickListener(OnItemNextClickListener l) {
        onItemNextClickListener = l;
    }
}
