/*
 * Shows a list of Tab1RecyclerViewData names in a RecyclerView and implements
 * ItemTouchActionCallback. It supplies each row's content view and delete-button width for
 * swiping, and it handles moves for dragging rows into a new order. Taps on a row's content and on
 * its delete button go to separate listeners with the current adapter position. During a drag,
 * onMove swaps list entries and locks the surrounding RecyclerScrollView; clearView unlocks it and
 * hands the reordered list to the up/down listener once. The aBooleanonItemOneClickListener flag,
 * cleared in getMenuWidth and restored in clearView, keeps content taps from firing while a swipe
 * is in play.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.Collections;
import java.util.List;

public class CommonLanguageEitAdapter extends RecyclerView.Adapter implements ItemTouchActionCallback {

    /**
     * Holds whichever holder was bound last; it is overwritten on every bind.
     */
    public RecyclerView.ViewHolder mholder;
    /**
     * Gate for content taps: false from the moment getMenuWidth is called until the next
     * clearView.
     */
    public boolean aBooleanonItemOneClickListener = true;
    List<Tab1RecyclerViewData> list;
    private LayoutInflater inflater;
    Context context;
    /**
     * Only the two-argument constructor sets this. onMove and clearView dereference it, so an
     * adapter used for dragging needs that constructor.
     */
    private RecyclerScrollView myScrollView;
    public static final int TYPE_Zeo = 0;

    public CommonLanguageEitAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CommonLanguageEitAdapter(Context context, RecyclerScrollView ScrollView) {
        this.context = context;
        this.myScrollView = ScrollView;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Tab1RecyclerViewData> mList) {
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(
                        R.layout.commonlanguageeititem, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_Zeo;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                mholder = holder;
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);

                ((MyHolderZEO) holder).ll_tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at tap time rather than taken from the bind. After
                        // drag swaps, the listener therefore reports where the row is now.
                        // NO_POSITION, which a holder has while its item is removed or pending an
                        // update, is skipped.
                        int pos = holder.getAdapterPosition();
                        if (onItemNextClickListener != null && aBooleanonItemOneClickListener && pos != RecyclerView.NO_POSITION) {
                            onItemNextClickListener.onItemClick(pos);
                        }
                    }
                });
                ((MyHolderZEO) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // The delete tap ignores the swipe gate, so it fires even while the
                        // content taps are switched off.
                        if (onItemDelClickListener != null && pos != RecyclerView.NO_POSITION) {
                            onItemDelClickListener.onItemClick(pos);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 前面侧滑
    @Override
    public View getContentView(RecyclerView.ViewHolder holder) {
        // Hands over ll_tv1 as the row's content view; the cast holds because onCreateViewHolder
        // only creates MyHolderZEO holders.
        final MyHolderZEO messageHolder = (MyHolderZEO) holder;
        return messageHolder.ll_tv1;
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        final MyHolderZEO messageHolder = (MyHolderZEO) holder;
        // Asking for the menu width also marks a swipe as in progress, which switches off content
        // taps until clearView.
        aBooleanonItemOneClickListener = false;
        return messageHolder.tv_delete.getWidth();
    }

    @Override
    public void onMove(int fromPos, int toPos) {
        myScrollView.SetisEnableScroll(false);
        myScrollView.childView = null;
        // Swaps only the two given entries. On [A,B,C], the calls (0,1) and then (1,2) give
        // [B,A,C] and then [B,C,A]. Setting childView to null just before marks for clearView that
        // a move happened.
        Collections.swap(list, fromPos, toPos);
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onMoved(int fromPos, int toPos) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // childView is null only after onMove, so the scroll view is restored and the listener
        // told only when a drag moved a row; a gesture without a move skips this. childView is put
        // back as the scroll view's first child.
        if (myScrollView.childView == null) {
            myScrollView.childView = myScrollView.getChildAt(0);
            myScrollView.SetisEnableScroll(true);
            if (onItemUpDownClickListener != null) {
                onItemUpDownClickListener.onItemClick(list);
            }
        }
        // Re-enables content taps after any gesture ends, whether it was a swipe or a drag.
        if (!aBooleanonItemOneClickListener) {
            aBooleanonItemOneClickListener = true;
        }
    }

    public class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv_delete;
        public LinearLayout ll_tv1;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            ll_tv1 = (LinearLayout) itemView.findViewById(R.id.ll_tv1);
        }
    }

    /**
     * Receives delete-button taps with the adapter position; while null, those taps do nothing.
     */
    private OnItemDelClickListener onItemDelClickListener;

    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the whole reordered list once at the end of a drag that moved a row.
     */
    private OnItemUpDownClickListener onItemUpDownClickListener;

    public void SetOnItemUpDownClickListener(OnItemUpDownClickListener onItemClickListener) {
        this.onItemUpDownClickListener = onItemClickListener;
    }

    public interface OnItemUpDownClickListener {
        void onItemClick(List<Tab1RecyclerViewData> mlist);
    }

    /**
     * Receives content taps with the adapter position, but only while the swipe gate is open.
     */
    private OnItemNextClickListener onItemNextClickListener;

    public void SetOnItemNextClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }
}
