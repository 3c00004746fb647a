/*
 * Shows each string of the list as the text of one fragmenttab3adapter_item cell, holding the list
 * by reference; only tv is bound and there is no click handling.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * Grid cells of a FragmentTab3 type: an icon over the cell's name.
 */
public class FragmentTab3Adapter extends RecyclerView.Adapter<FragmentTab3Adapter.Holder> {
    private final List<String> list;
    private final Context context;

    public FragmentTab3Adapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.fragmenttab3adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The position indexes the constructor's list directly; that list must not be null, as
        // getItemCount also reads its size.
        holder.tv.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        Holder(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
