/*
 * Shows a full-screen popup with a vertical RecyclerView whose rows come from a shared list of
 * Tab1RecyclerViewData. Each row uses one of three layouts, chosen by the item's viewType. The
 * constructor's name argument decides which header parts stay visible and whether pull-to-refresh
 * works. Row taps reach callers through two listener interfaces that the inner Adapter calls.
 * Selection state lives on the items: setSelectedPosition flips ischoose and asks the adapter to
 * redraw that row. Releasing a tap above the content panel closes the popup and resets
 * AllSanpDate.BottomListviewPage to 1.
 */
package com.yq008.ERP.ui.PopuWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.List;

public class BottomRecyclerView extends PopupWindow {


    /**
     * Row type constants returned by getItemViewType: an item viewType of 0 maps to TYPE_Zeo, 1
     * maps to TYPE_One, and every other value maps to TYPE_ThirtySix, not just 36.
     */
    public static final int TYPE_ThirtySix = 36;
    public static final int TYPE_One = 1;
    public static final int TYPE_Zeo = 0;

    public SwipeRefreshLayout swiperefreshlayout;
    public RecyclerView recycler;
    private View mMenuView;
    private LayoutInflater inflater;
    public LinearLayout llname;
    public TextView tvname;
    public ClearWriteEditText et;
    public LinearLayout ll_sure;
    public TextView ll_suretv;


    /**
     * Data behind the adapter, read by setSelectedPosition and by the Adapter and replaced by
     * Adapter.SetData, so both always work on the same list.
     */
    private List<Tab1RecyclerViewData> list;
    public Adapter adapter;
    /**
     * Used by the adapter to load the checked and unchecked drawables for TYPE_ThirtySix rows.
     */
    private Context context;
    private String name;

    /**
     * Receives taps on the main area of every row type; while it is null those taps do nothing.
     */
    public OnItemOneClickListener onItemOneClickListener;
    /**
     * Receives taps on the image area of TYPE_ThirtySix rows only.
     */
    public OnItemcheckboxClickListener onItemcheckboxClickListener;


    /**
     * Inflates the layout, scales it with ScreenAdapterTools, adjusts the header for the given
     * name, attaches the adapter and configures the window. The name must not be null, since it is
     * compared with equals.
     */
    public BottomRecyclerView(Activity context, List<Tab1RecyclerViewData> list, String name) {

        super(context);
        this.context = context;
        this.list = list;
        this.name = name;

        mMenuView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.bottomrecyclerviewwpopu, null);
        ScreenAdapterTools.getInstance().loadView(mMenuView);

        recycler = (RecyclerView) mMenuView.findViewById(R.id.recycler);
        swiperefreshlayout = (SwipeRefreshLayout) mMenuView.findViewById(R.id.swiperefreshlayout);
        llname = (LinearLayout) mMenuView.findViewById(R.id.llname);
        LinearLayout rl2= (LinearLayout) mMenuView.findViewById(R.id.rl2);
        // advertisementset2 hides the rl2 block and turns off pull-to-refresh. AddWorkOrder does
        // the same and also shows llname. Any other name keeps the layout defaults.
        if (name.equals("advertisementset2")) {
            rl2.setVisibility(View.GONE);
            swiperefreshlayout.setEnabled(false);

        } else if (name.equals("AddWorkOrder")) {
            rl2.setVisibility(View.GONE);
            swiperefreshlayout.setEnabled(false);
            llname.setVisibility(View.VISIBLE);

        }

        tvname = (TextView) mMenuView.findViewById(R.id.tvname);
        et = (ClearWriteEditText) mMenuView.findViewById(R.id.et);
        ll_sure = (LinearLayout) mMenuView.findViewById(R.id.ll_sure);
        ll_suretv = (TextView) mMenuView.findViewById(R.id.ll_suretv);
        // For QuickAdd the confirm label is replaced with the search label.
        if (name.equals("QuickAdd")) {
            ll_suretv.setText("搜索");
        }


        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(context);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManagerSP);

        // The Adapter constructor stores its inflater in this popup's inflater field, which
        // onCreateViewHolder uses, so the adapter must exist before any row is built.
        adapter = new Adapter(context);
        recycler.setAdapter(adapter);


        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AppTheme);
        // Translucent backdrop over the whole window, because width and height are MATCH_PARENT.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The window fills the screen, so an outside tap is detected by position.
                // Releasing a touch whose y is above the top of the ll panel dismisses: for
                // example, y 200 with the panel top at 600. Every touch is consumed.
                int top = mMenuView.findViewById(R.id.ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                        // The shared page counter is reset only when the popup closes through this
                        // touch path.
                        AllSanpDate.BottomListviewPage = 1;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Flips ischoose for the item at position and redraws only that row; position must lie within
     * the list. Only TYPE_ThirtySix rows display ischoose (as a checkbox image), so for other rows
     * the data changes with no visible change.
     */
    public void setSelectedPosition(int position) {
        if (list.get(position).ischoose) {
            list.get(position).ischoose = false;
        } else {
            list.get(position).ischoose = true;
        }
        adapter.notifyItemChanged(position);
    }


    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public void SetOnItemcheckboxClickListener(OnItemcheckboxClickListener onItemClickListener) {
        this.onItemcheckboxClickListener = onItemClickListener;
    }

    /**
     * Has no list of its own and draws whatever the popup's list field holds, so edits made
     * through setSelectedPosition or SetData are what appear.
     */
    public class Adapter extends RecyclerView.Adapter {

        public Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the shared list without notifying the RecyclerView, so the caller must trigger
         * a refresh before the new data shows.
         */
        public void SetData(List<Tab1RecyclerViewData> mlist) {
            list = mlist;
        }


        @Override
        public int getItemViewType(int position) {
            return list.get(position).viewType == 0 ? TYPE_Zeo :
                    list.get(position).viewType == 1 ? TYPE_One : TYPE_ThirtySix;
        }


        /**
         * getItemViewType only ever yields these three constants, so a holder is always created.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_ThirtySix:
                    viewHolder = new MyHolderThirtySix(inflater.inflate(R.layout.bottomrecyclerpopuitem, parent, false));
                    break;
                case TYPE_One:
                    viewHolder = new MyHolderOne(inflater.inflate(R.layout.bottomrecyclerpopuitem3, parent, false));
                    break;
                case TYPE_Zeo:
                    viewHolder = new MyHolderZeo(inflater.inflate(R.layout.bottomrecyclerpopuitem2, parent, false));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            switch (getItemViewType(position)) {
                // This type's listeners are attached on every bind and capture the bound position.
                // The other holders set theirs once and read getAdapterPosition at click time. The
                // main area calls onItemOneClickListener and the image area calls
                // onItemcheckboxClickListener; a click is dropped when
                // ButtonUtils.isFastDoubleClick reports a repeat for that view id.
                case TYPE_ThirtySix:

                    ((MyHolderThirtySix) holder).ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (onItemOneClickListener != null) {
                                    onItemOneClickListener.onItemClick(position);
                                }
                            }
                        }
                    });

                    ((MyHolderThirtySix) holder).ll_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (onItemcheckboxClickListener != null) {
                                    onItemcheckboxClickListener.onItemClick(position);
                                }
                            }
                        }
                    });
                    ((MyHolderThirtySix) holder).tv1.setText(list.get(position).sp_no);
                    ((MyHolderThirtySix) holder).tv2.setText(list.get(position).sp_name);
                    ((MyHolderThirtySix) holder).tv3.setText(list.get(position).manufactor);
                    ((MyHolderThirtySix) holder).tv4.setText(list.get(position).sp_gg);
                    ((MyHolderThirtySix) holder).tv5.setText(list.get(position).sp_cd);
                    ((MyHolderThirtySix) holder).tv6.setText(list.get(position).price);
                    ((MyHolderThirtySix) holder).tv7.setText(list.get(position).kcsl);
                    // Picks the checked or unchecked drawable from ischoose, the flag
                    // setSelectedPosition toggles.
                    if (list.get(position).ischoose) {
                        ((MyHolderThirtySix) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_yes));

                    } else {
                        ((MyHolderThirtySix) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.address_checkbox_no));
                    }
                    break;
                case TYPE_One:

                    ((MyHolderOne) holder).tv2.setText(list.get(position).name_2);
                    // TYPE_One rows show the separate choice flag through a CheckBox. Both
                    // branches set it because the holder may be reused from another item.
                    if (list.get(position).choice) {
                        ((MyHolderOne) holder).checkBox.setChecked(true);
                    } else {
                        ((MyHolderOne) holder).checkBox.setChecked(false);
                    }

                    break;
                // Only tv1 is filled; the holder also finds tv2 but it keeps its inflated content.
                case TYPE_Zeo:

                    ((MyHolderZeo) holder).tv1.setText(list.get(position).name_1);
                    break;
            }
        }


        @Override
        public int getItemCount() {
            // Reads the shared list on each call, so that list must not be null when the
            // RecyclerView lays out.
            return list.size();
        }


        class MyHolderZeo extends RecyclerView.ViewHolder {

            public TextView tv1;
            public TextView tv2;
            public LinearLayout ll;

            public MyHolderZeo(View itemView) {
                super(itemView);
                ScreenAdapterTools.getInstance().loadView(itemView);
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
                tv2 = (TextView) itemView.findViewById(R.id.tv2);
                ll = (LinearLayout) itemView.findViewById(R.id.ll);

                // Set once per holder; getAdapterPosition supplies the row's current index when
                // the click happens.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemOneClickListener != null) {
                                onItemOneClickListener.onItemClick(getAdapterPosition());
                            }
                        }
                    }
                });
            }
        }


        class MyHolderThirtySix extends RecyclerView.ViewHolder {

            public TextView tv1;
            public TextView tv2;
            public TextView tv3;
            public TextView tv4;
            public TextView tv5;
            public TextView tv6;
            public TextView tv7;
            public LinearLayout ll;
            public ImageView img;
            public LinearLayout ll_img;

            public MyHolderThirtySix(View itemView) {
                super(itemView);
                ScreenAdapterTools.getInstance().loadView(itemView);
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
                tv2 = (TextView) itemView.findViewById(R.id.tv2);
                tv3 = (TextView) itemView.findViewById(R.id.tv3);
                tv4 = (TextView) itemView.findViewById(R.id.tv4);
                tv5 = (TextView) itemView.findViewById(R.id.tv5);
                tv6 = (TextView) itemView.findViewById(R.id.tv6);
                tv7 = (TextView) itemView.findViewById(R.id.tv7);
                img = (ImageView) itemView.findViewById(R.id.img);
                ll = (LinearLayout) itemView.findViewById(R.id.ll);
                ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            }
        }

        class MyHolderOne extends RecyclerView.ViewHolder {


            public TextView tv2;
            public CheckBox checkBox;
            public LinearLayout ll;

            public MyHolderOne(View itemView) {
                super(itemView);
                ScreenAdapterTools.getInstance().loadView(itemView);

                tv2 = (TextView) itemView.findViewById(R.id.tv2);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);

                ll = (LinearLayout) itemView.findViewById(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemOneClickListener != null) {
                                onItemOneClickListener.onItemClick(getAdapterPosition());
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Called with the adapter position of the tapped row.
     */
    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }

    public interface OnItemcheckboxClickListener {
        void onItemClick(int position);
    }
}
