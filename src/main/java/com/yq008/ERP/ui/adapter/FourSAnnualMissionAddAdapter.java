/*
 * Feeds a RecyclerView with rows from a list of FourScarListData, choosing each layout from the
 * item's viewType the same way FourSAnnualMissionAdapter does, but giving TYPE_Zeo rows an
 * editable field. Text typed in a row is kept per position in editTexts and put back whenever a
 * holder is bound, so recycled rows show the value for their own position. A TextSwitcher watcher
 * stores each real change and reports it to the hosting activity through SaveEditListener. The
 * keyboard's GO action hides the soft input, and taps on a row body go to OnItemOneClickListener
 * with the row position.
 */
package com.yq008.ERP.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.List;

public class FourSAnnualMissionAddAdapter extends RecyclerView. Adapter {
    /**
     * Type codes matched against FourScarListData.viewType; values other than 0, 1, 4 and 5 fall
     * through to TYPE_Tow in getItemViewType.
     */
    public final static int TYPE_Zeo = 0,TYPE_One=1,TYPE_Tow = 2,TYPE_Four=4,TYPE_Five=5;
    AbActivity1 context;
    private LayoutInflater inflater;// 这个对象是向适配器提供view的关键所在

    List<FourScarListData> list;
    private RecyclerView recyclerView;
    /**
     * Text typed per row, keyed by adapter position; a position that was never edited reads as the
     * empty string. Entries are keyed by position, not by item, so if the list changes they stay
     * with the positions.
     */
    private SparseArray<String> editTexts = new SparseArray<>();

    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowCheckBoxClickListener onItemTowCheckBoxClickListener;

    private OnItemAddClickListener onItemAddClickListener;
    private OnItemThreeClickListener onItemThreeClickListener;

    RequestOptions options;


    public FourSAnnualMissionAddAdapter(AbActivity1 context, RecyclerView mrecyclerView) {

        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView=mrecyclerView;


    }
    /**
     * Replaces the list reference only. Texts stored in editTexts are kept, and the adapter is not
     * notified.
     */
    public void setData(List<FourScarListData> mList){
        this.list =mList ;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;

        switch (viewType){
            case TYPE_Zeo:
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.foursannualmissionaddadapteritem, parent, false));
                break;
            case TYPE_One:
                viewHolder=new MyHolderONE(inflater.inflate(R.layout.myorderadapteradapter2, parent, false));
                break;
             case TYPE_Tow:
                 viewHolder =new MyHolderTow(inflater.inflate(R.layout.financialauditadapter1, parent, false));
                 break;
            case TYPE_Four:
                viewHolder=new MyHolderFour(inflater.inflate(R.layout.fragment3adapter4, parent, false));
                break;
            case TYPE_Five:
                viewHolder=new MyHolderFive(inflater.inflate(R.layout.fragment1adapter5, parent, false));
                break;
        }

        return viewHolder;


    }





    @Override

    public int getItemViewType(int position) {
        // The starting value is always overwritten below. Example: viewType 3 matches no test and
        // yields TYPE_Tow.
        int type=TYPE_One;
        FourScarListData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == TYPE_Zeo) {
            type = TYPE_Zeo;
        }else  if (moreTypeBean.viewType == TYPE_One){
            type = TYPE_One;
        } else if(moreTypeBean.viewType == TYPE_Four) {
            type = TYPE_Four;
        }  else if(moreTypeBean.viewType == TYPE_Five) {
            type = TYPE_Five;
        } else {
            type = TYPE_Tow;
        }
        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only TYPE_Zeo rows are filled here; other row types are left with their inflated layout.
        switch (getItemViewType(position)) {
            // Order matters here. The tag is set before the stored text, so a watcher already on a
            // recycled field reads the new position when setText fires it. With position 3 holding
            // "12", setText("12") reaches afterTextChanged with position 3, finds the same text
            // and reports nothing. The cursor is then moved to the end of the restored text.
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).car_model_name);

                // the tag carries the item position for the text watcher
                ((MyHolderZEO) holder).et.setTag(position);
                ((MyHolderZEO) holder).et.setText(editTexts.get(position, ""));


                ((FourSAnnualMissionAddAdapter.MyHolderZEO) holder).et.addTextChangedListener(new FourSAnnualMissionAddAdapter.TextSwitcher((FourSAnnualMissionAddAdapter.MyHolderZEO) holder));
                ((MyHolderZEO) holder).et.setSelection(((MyHolderZEO) holder).et.getText().length());

                // Attaches the keyboard GO handling to this row's field on every bind.
                OnEditorActionListener(((MyHolderZEO) holder).et);

                ((MyHolderZEO)holder).ll_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks flagged by ButtonUtils.isFastDoubleClick for this view id are
                        // dropped, as are clicks with no listener set.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemOneClickListener != null) {
                                // Reports the position captured at bind time.
                                onItemOneClickListener.onItemClick(position);
                            }
                        }
                    }
                });

                break;


        }
    }

    /**
     * When the GO action is sent, hides the soft keyboard through SystemUtil. Returning false
     * leaves the action unconsumed, so the field's default handling still runs.
     */
    private void OnEditorActionListener(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_GO){
                    SystemUtil.getInstance().hideSoftInput(context, et);
                }
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        // Throws until setData has supplied a list.
        return list.size();
    }


    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    /**
     * Stores the listener; this adapter's bind code shown here does not call it.
     */
    public void SetOnItemTowCheckBoxClickListener(OnItemTowCheckBoxClickListener onItemClickListener) {
        this.onItemTowCheckBoxClickListener = onItemClickListener;
    }



    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }

    public void SetOnItemAddClickListener(OnItemAddClickListener onItemClickListener) {
        this.onItemAddClickListener = onItemClickListener;
    }


    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }
    public interface OnItemTowCheckBoxClickListener {
        void onItemClick(int position);
    }

    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }
    public interface OnItemAddClickListener {
        void onItemClick(int position, TextView view);
    }





    // 自定义的ViewHolder，持有每个Item的的所有界面元素

    class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public LinearLayout ll_one;
        public ClearWriteEditText et;



        /**
         * Hands the row to ScreenAdapterTools first. The casts require ll_one to be a LinearLayout
         * and et a ClearWriteEditText in foursannualmissionaddadapteritem.
         */
        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            et = (ClearWriteEditText) itemView.findViewById(R.id.et);
             }

    }



    class MyHolderONE extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public CheckBox checkBox;
        public TextView tv_Less;
        public TextView tv_Add;
        public ImageView img;



        private TextView  tvname, tvpzwh, tvgg, tvprice,tvnum;


        public LinearLayout ll_checkbox;



        /**
         * Only hands the row to ScreenAdapterTools; the view fields are not looked up, so they
         * remain null.
         */
        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
             }

    }


    class MyHolderTow extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv1,tv2;
        public ImageView img,imgall;
        public TextView tv_btn3;



        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
         }

    }

    class MyHolderFour extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv1;
        public ImageView img,imgall;








        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }

    }

    class MyHolderFive extends RecyclerView.ViewHolder {

        public LinearLayout ll;
        public TextView tv1;
        public ImageView img,imgall;








        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }

    }

    /**
     * Watcher bound to one holder. It finds the row through the field's tag rather than a stored
     * position, so it follows the holder when it is rebound to another position.
     */
    class TextSwitcher implements TextWatcher {

        private FourSAnnualMissionAddAdapter.MyHolderZEO mHolder;

        public TextSwitcher(FourSAnnualMissionAddAdapter.MyHolderZEO mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The activity given to the constructor must implement this adapter's
            // SaveEditListener, or this cast throws on the first text change.
            FourSAnnualMissionAddAdapter.SaveEditListener listener = (FourSAnnualMissionAddAdapter.SaveEditListener) context;
            if (s != null){
                // The tag is the Integer set in onBindViewHolder, read back through its string
                // form.
                int position = Integer.parseInt(mHolder.et.getTag().toString());
                // A rebind sets the row's own kept text, which is not reported again.
                if (!s.toString().equals(editTexts.get(position, ""))) {
                    // Example: typing 5 after 12 in row 3 stores "125" under key 3 and then calls
                    // SaveEdit(3, "125"). The map is updated before the callback runs.
                    editTexts.put(position, s.toString());
                    listener.SaveEdit(position, s.toString());
                }
            }
        }
    }

    /**
     * Implemented by the hosting activity to receive each changed text together with its row
     * position.
     */
    public interface SaveEditListener {
        void SaveEdit(int position, String str);
    }
}
