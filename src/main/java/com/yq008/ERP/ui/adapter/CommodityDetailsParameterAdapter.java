/*
 * Shows a LinkedList of tree Node items in a RecyclerView, picking one of four row layouts from
 * each node's parent id. getItemViewType maps the parent id to a type constant, onCreateViewHolder
 * inflates the layout and holder class for that constant, and onBindViewHolder sets the node's
 * label and attaches click handlers. Rows of type one send taps to OnItemClickListener and rows of
 * type two send them to OnItemOneClickListener, both with the position captured at bind time. The
 * list is held by reference from setData and read on every count, type and bind call.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.util.ButtonUtils;

import java.util.LinkedList;

/**
 * Holder classes and layouts are paired by type constant, and binding casts by the same constant,
 * so the two switches must stay in step.
 */
public class CommodityDetailsParameterAdapter extends RecyclerView.Adapter {

    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Four = 4;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;
    private OnItemOneClickListener onItemOneClickListener;
    Context context;
    /**
     * Null until setData is called; getItemCount reads it directly, so setData has to come before
     * the adapter is first used.
     */
    LinkedList<Node> list;

    public CommodityDetailsParameterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only keeps the reference; the caller has to notify the adapter for a new or changed list to
     * be shown.
     */
    public void setData(LinkedList<Node> mList) {
        list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.splistpopuadapteritem2, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(inflater.inflate(R.layout.splistpopuadapteritem1, parent, false));
                break;
            case TYPE_Tow:
                viewHolder = new MyHolderTOW(inflater.inflate(R.layout.splistpopuadapteritem, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderfOUR(inflater.inflate(R.layout.splistpopuadapteritem3, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Parent id 0, 1 and 2 give TYPE_Zeo, TYPE_One and TYPE_Tow, and any other id, for example 5,
     * gives TYPE_Four; the id is cast to Integer and unboxed before each comparison.
     */
    @Override
    public int getItemViewType(int position) {
        return (Integer) list.get(position).get_parentId() == 0 ? TYPE_Zeo : (Integer) list.get(position).get_parentId() == 1 ? TYPE_One : (Integer) list.get(position).get_parentId() == 2 ? TYPE_Tow : TYPE_Four;

    }

    /**
     * A new click listener is attached on every bind, replacing the previous one, so each handler
     * holds the position passed to that bind call rather than reading it at tap time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            // The allchoose layout gets a listener with an empty body, so taps on it do nothing
            // and are not reported.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv.setText(list.get(position).get_label());
                ((MyHolderZEO) holder).allchoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;

            // Taps on fl pass through the fast double click filter, then go to onItemClickListener
            // if one is set.
            case TYPE_One:

                ((MyHolderONE) holder).tv.setText(list.get(position).get_label());
                ((MyHolderONE) holder).fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;

            // Same as TYPE_One but reports to onItemOneClickListener, so the caller can tell these
            // rows apart by listener rather than by position.
            case TYPE_Tow:

                ((MyHolderTOW) holder).tv.setText(list.get(position).get_label());
                ((MyHolderTOW) holder).fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemOneClickListener != null) {
                                onItemOneClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // As with TYPE_Zeo, allchoose gets an empty click handler and no listener is called.
            case TYPE_Four:

                ((MyHolderfOUR) holder).tv.setText(list.get(position).get_label());
                ((MyHolderfOUR) holder).allchoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holders look up their child views once, after passing the view to ScreenAdapterTools;
     * binding only sets text and listeners.
     */
    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv;
        public LinearLayout allchoose;


        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            allchoose = (LinearLayout) itemView.findViewById(R.id.allchoose);

        }

    }

    class MyHolderONE extends RecyclerView.ViewHolder {
        public TextView tv;

        public RelativeLayout ll;
        public FrameLayout fl;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);

            ll = (RelativeLayout) itemView.findViewById(R.id.ll);
            fl = (FrameLayout) itemView.findViewById(R.id.fl);

        }


    }

    class MyHolderTOW extends RecyclerView.ViewHolder {
        public TextView tv;
        public RelativeLayout ll;
        public FrameLayout fl;


        public MyHolderTOW(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll = (RelativeLayout) itemView.findViewById(R.id.ll);
            fl = (FrameLayout) itemView.findViewById(R.id.fl);

        }


    }

    class MyHolderfOUR extends RecyclerView.ViewHolder {
        public TextView tv;
        public TextView line;
        public LinearLayout allchoose;

        public MyHolderfOUR(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            line = (TextView) itemView.findViewById(R.id.line);
            allchoose = (LinearLayout) itemView.findViewById(R.id.allchoose);

        }


    }


    //自定义监听
    public void SetOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //自定义监听
    public void SetOnItemOneClickListener(final OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public interface OnItemOneClickListener {
        void onItemClick(int p);

        ;

    }

    public interface OnItemClickListener {
        void onItemClick(int p);

        ;

    }
}
