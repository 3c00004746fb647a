/*
 * Shows a mixed list of MallFirstData rows in a RecyclerView, drawing each row with one of
 * nineteen holder classes picked from the row's viewType. getItemViewType maps that field to a
 * type code, and onCreateViewHolder inflates and sizes the matching holder. The two-argument
 * onBindViewHolder fills its text and starts a Glide load through SetNetwork, with every computed
 * size derived from the white value passed to the constructor. setData installs a list directly,
 * while replaceData diffs the old list against the new one in the background and posts
 * fine-grained notifications; for type 5 and type 6 rows, the changed fields reach the
 * three-argument bind as a Bundle. Taps on most rows are reported as adapter positions to a single
 * OnItemClickListener.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class Fragment1_1Adapter extends RecyclerView.Adapter<Fragment1_1Adapter.BaseViewHolder> {
    private LayoutInflater inflater;
    /**
     * The rows on screen. It stays null until setData or a finished replaceData installs a list.
     * getItemCount, getItemViewType and both binds read it with no null check, so one of those
     * calls must come first, before the RecyclerView queries the adapter.
     */
    List<MallFirstData> list;
    /**
     * Width value from the constructor. Holder view sizes and image override sizes are all
     * computed from it with integer arithmetic; for white = 720, a type 5 image is (720 - 50) / 2
     * = 335 on each side.
     */
    int white;
    Context context;
    /**
     * Scratch field. SetNetwork overwrites it on every call and uses it only for the request it is
     * building at that moment, so it carries nothing from one load to the next.
     */
    RequestOptions options;
    /**
     * The one receiver for row taps. It is null until SetOnItemClickListener runs, and each tap
     * handler checks for null before calling it.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Type codes returned by getItemViewType and switched on by onCreateViewHolder and
     * onBindViewHolder. Each equals the MallFirstData.viewType it comes from, which lets
     * DiffCallBack compare viewType directly against TYPE_Five and TYPE_Six. viewType 2, and any
     * value not listed, maps to TYPE_Tow.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;

    public static final int TYPE_Five = 5;

    public static final int TYPE_Six = 6;

    public static final int TYPE_Seven = 7;

    public static final int TYPE_eight = 8;
    public static final int TYPE_Nine = 9;
    public static final int TYPE_Ten = 10;
    public static final int TYPE_Eleven = 11;
    public static final int TYPE_Twelve = 12;

    public static final int TYPE_Thirteen = 13;

    public static final int TYPE_Fourteen = 14;

    public static final int TYPE_Fifteen = 15;

    public static final int TYPE_Sixteen = 16;

    public static final int TYPE_Seventeen = 17;

    public static final int TYPE_Eighteen = 18;


    /**
     * Keeps the context for inflating layouts and for Glide, and white for sizing. No list is set
     * here, so setData or replaceData must follow before the adapter is used.
     */
    public Fragment1_1Adapter(Context context,RecyclerView mrecyclerView,int mwhite) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = mrecyclerView;
        white = mwhite;
    }

    private RecyclerView recyclerView;

    /**
     * Installs the list by reference, without copying and without a notify call. The caller must
     * refresh the RecyclerView itself, and must not change the list later without telling the
     * adapter. Unlike replaceData, no diff is computed.
     */
    public void setData(List<MallFirstData> mList) {
        this.list = mList;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {
            // The cast holds only because getChangePayload returns a Bundle or null, and a null
            // payload leads to a full bind instead. Any other payload type posted to this adapter
            // would throw here.
            Bundle bundle = (Bundle) payloads.get(0);
            // Only types 5 and 6 can receive a Bundle here. getChangePayload returns null for
            // every other type, and a null payload arrives as an empty list.
            if (getItemViewType(position) == TYPE_Five) {
                MyHolderFive viewHolder = (MyHolderFive) holder;
                String name = bundle.getString("name");
                String sp_price = bundle.getString("sp_price");
                String menu_icon_url_open = bundle.getString("menu_icon_url_open");
                // A missing key reads back as null, which here means that field did not change.
                if (name != null) {
                    viewHolder.tv1.setText(name);
                }
                if (sp_price != null) {
                    viewHolder.tv2.setText(sp_price);
                }
                if (menu_icon_url_open != null) {
                    // Same size as the full bind uses for type 5, so a changed image replaces the
                    // old one at the same dimensions.
                    SetNetwork(R.drawable.scimg1, (white - 50) / 2, (white - 50) / 2, menu_icon_url_open, viewHolder.img);
                }
            } else if (getItemViewType(position) == TYPE_Six) {
                MyHolderSix viewHolder = (MyHolderSix) holder;
                String sp_no = bundle.getString("sp_no");
                String sp_pzwh = bundle.getString("sp_pzwh");
                String sp_name = bundle.getString("name");
                String manufactor = bundle.getString("manufactor");
                String sp_unit = bundle.getString("sp_unit");
                String sp_gg = bundle.getString("sp_gg");
                String sp_price = bundle.getString("sp_price");
                String menu_icon_url_open = bundle.getString("menu_icon_url_open");
                if (sp_no != null) {
                    viewHolder.tv1.setText(sp_no);
                }
                if (sp_pzwh != null) {
                    viewHolder.tv2.setText(sp_pzwh);
                }
                // Worked out again from the texts now shown, after tv1 and tv2 may have been
                // updated. This also covers a Bundle that carried only one of sp_no and sp_pzwh.
                if (viewHolder.tv1.getText().equals("") || viewHolder.tv2.getText().equals("")) {
                    viewHolder.tvline.setVisibility(View.GONE);
                } else {
                    viewHolder.tvline.setVisibility(View.VISIBLE);
                }
                if (sp_name != null) {
                    viewHolder.tv3.setText(sp_name);
                }
                if (manufactor != null) {
                    viewHolder.tv4.setText(manufactor);
                }
                if (sp_gg != null) {
                    viewHolder.tv5.setText(sp_gg);
                }
                if (sp_unit != null) {
                    viewHolder.tv6.setText(sp_unit);
                }
                if (sp_price != null) {
                    viewHolder.tv7.setText(sp_price);
                }
                if (menu_icon_url_open != null) {
                    // Type 6 images load at a fixed 360 by 360 here, matching the full bind.
                    SetNetwork(R.drawable.scimg1, 360, 360, menu_icon_url_open, viewHolder.img);
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Tow:
                viewHolder = new MyHolderTow(
                        inflater.inflate(R.layout.sc_element_rv_item_hz, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderONE(
                        inflater.inflate(R.layout.sc_element_rv_item_eight, parent, false));
                break;
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(
                        inflater.inflate(R.layout.sc_element_rv_item_four, parent, false));
                break;
            case TYPE_Three:
                viewHolder = new MyHolderThree(
                        inflater.inflate(R.layout.sc_element_rv_item_three, parent, false));
                break;
            case TYPE_Four:
                viewHolder = new MyHolderFour(
                        inflater.inflate(R.layout.sc_element_rv_item_vt, parent, false));
                break;
            case TYPE_Five:
                viewHolder = new MyHolderFive(
                        inflater.inflate(R.layout.sc_element_rv_item_tow, parent, false));
                break;
            case TYPE_Six:
                viewHolder = new MyHolderSix(
                        inflater.inflate(R.layout.sc_element_rv_item_six, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new MyHolderSeven(
                        inflater.inflate(R.layout.sc_element_bigimg, parent, false));
                break;
            case TYPE_eight:
                viewHolder = new MyHolderEight(
                        inflater.inflate(R.layout.sc_element_rv_item_hz_noimg, parent, false));
                break;
            case TYPE_Nine:
                viewHolder = new MyHolderNine(
                        inflater.inflate(R.layout.sc_element_rv_item_vt_ggao, parent, false));
                break;
            case TYPE_Ten:
                viewHolder = new MyHolderTen(
                        inflater.inflate(R.layout.sc_element_rv_item_vt_tuwen, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new MyHolderEleven(
                        inflater.inflate(R.layout.sc_element_rv_item_vt_eleven, parent, false));
                break;
            case TYPE_Twelve:
                viewHolder = new MyHolderTwelve(
                        inflater.inflate(R.layout.sc_element_rv_item_vt_twelve, parent, false));
                break;
            case TYPE_Thirteen:
                viewHolder = new MyHolderThirteen(
                        inflater.inflate(R.layout.sc_element_rv_item_vt_thirteen, parent, false));
                break;
            case TYPE_Fourteen:
                viewHolder = new MyHolderFourteen(
                        inflater.inflate(R.layout.sc_element_rv_item_hz_noimg14, parent, false));
                break;
            case TYPE_Fifteen:
                viewHolder = new MyHolderFifteen(
                        inflater.inflate(R.layout.sc_element_rv_item_hz_noimg15, parent, false));
                break;
            case TYPE_Sixteen:
                viewHolder = new MyHolderSixteen(
                        inflater.inflate(R.layout.sc_element_rv_item_hz_noimg14, parent, false));
                break;
            case TYPE_Seventeen:
                viewHolder = new MyHolderSeventeen(
                        inflater.inflate(R.layout.sc_element_rv_item_hz_noimg15, parent, false));
                break;
            case TYPE_Eighteen:
                viewHolder = new MyHolderEighteen(
                        inflater.inflate(R.layout.sc_mw1, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so position is within list.
        MallFirstData moreTypeBean = list.get(position);
        if (moreTypeBean.viewType == 0) {
            return TYPE_Zeo;
        } else if (moreTypeBean.viewType == 1) {
            return TYPE_One;
        } else if (moreTypeBean.viewType == 4) {
            return TYPE_Four;
        } else if (moreTypeBean.viewType == 5) {
            return TYPE_Five;
        } else if (moreTypeBean.viewType == 3) {
            return TYPE_Three;
        } else if (moreTypeBean.viewType == 6) {
            return TYPE_Six;
        } else if (moreTypeBean.viewType == 7) {
            return TYPE_Seven;
        } else if (moreTypeBean.viewType == 8) {
            return TYPE_eight;
        } else if (moreTypeBean.viewType == 9) {
            return TYPE_Nine;
        } else if (moreTypeBean.viewType == 10) {
            return TYPE_Ten;
        } else if (moreTypeBean.viewType == 11) {
            return TYPE_Eleven;
        } else if (moreTypeBean.viewType == 12) {
            return TYPE_Twelve;
        } else if (moreTypeBean.viewType == 13) {
            return TYPE_Thirteen;
        } else if (moreTypeBean.viewType == 14) {
            return TYPE_Fourteen;
        }else if (moreTypeBean.viewType == 15) {
            return TYPE_Fifteen;
        }else if (moreTypeBean.viewType == 16) {
            return TYPE_Sixteen;
        }else if (moreTypeBean.viewType == 17) {
            return TYPE_Seventeen;
        }else if (moreTypeBean.viewType == 18) {
            return TYPE_Eighteen;
        }
        else {
            return TYPE_Tow;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_Tow:
                // Fixed sizes: 400 goes in as the override height and 270 as the width.
                SetNetwork(R.drawable.scimg2, 400, 270, list.get(position).menu_icon_url_open, ((MyHolderTow) holder).img);
                break;
            case TYPE_One:
                // Fixed at 120 by 120, which equals the holder's white / 6 square only when white
                // = 720.
                SetNetwork(R.drawable.scimg1, 120, 120, list.get(position).menu_icon_url_open, ((MyHolderONE) holder).img);
                break;
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);
                // Types 0 and 3 bind the same two views. The image load is asynchronous, so
                // whether it starts before or after the text is set makes no difference.
                SetNetwork(R.drawable.scimg1, 160, 160, list.get(position).menu_icon_url_open, ((MyHolderZEO) holder).img);
                break;
            case TYPE_Three:
                SetNetwork(R.drawable.scimg1, 160, 160, list.get(position).menu_icon_url_open, ((MyHolderThree) holder).img);
                ((MyHolderThree) holder).tv1.setText(list.get(position).name);
                break;
            case TYPE_Four:
                // Only img values 0 and 1 set the line view. Any other value leaves it as the
                // recycled holder last had it.
                if (list.get(position).img == 0) {
                    ((MyHolderFour) holder).line.setVisibility(View.VISIBLE);
                } else if (list.get(position).img == 1) {
                    ((MyHolderFour) holder).line.setVisibility(View.GONE);
                }
                // Same size as set in MyHolderFour. With white = 720: width (670 / 3) * 2 = 446
                // and height 720 / 4 - 5 = 175. Integer division runs before the multiply.
                SetNetwork(R.drawable.scimg5, (white / 4) - 5, (white - 50) / 3 * 2, list.get(position).menu_icon_url_open, ((MyHolderFour) holder).img);

                break;
            case TYPE_Five:
                // For white = 720 both sizes are 335, the same square that MyHolderFive gave the
                // ImageView.
                SetNetwork(R.drawable.scimg1, (white - 50) / 2, (white - 50) / 2, list.get(position).menu_icon_url_open, ((MyHolderFive) holder).img);
                ((MyHolderFive) holder).tv1.setText(list.get(position).name);
                ((MyHolderFive) holder).tv2.setText(list.get(position).sp_price);
                break;
            case TYPE_Six:
                SetNetwork(R.drawable.scimg1, 360, 360, list.get(position).menu_icon_url_open, ((MyHolderSix) holder).img);

                ((MyHolderSix) holder).tv1.setText(list.get(position).sp_no);
                ((MyHolderSix) holder).tv2.setText(list.get(position).sp_pzwh);
                // tvline shows only when both tv1 and tv2 hold non-empty text; an empty sp_pzwh,
                // for example, hides it.
                if (((MyHolderSix) holder).tv1.getText().equals("") || ((MyHolderSix) holder).tv2.getText().equals("")) {
                    ((MyHolderSix) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderSix) holder).tvline.setVisibility(View.VISIBLE);
                }
                ((MyHolderSix) holder).tv3.setText(list.get(position).name);
                ((MyHolderSix) holder).tv4.setText(list.get(position).manufactor);
                ((MyHolderSix) holder).tv5.setText(list.get(position).sp_gg);
                ((MyHolderSix) holder).tv6.setText(list.get(position).sp_unit);
                ((MyHolderSix) holder).tv7.setText(list.get(position).sp_price);
                break;
            case TYPE_Seven:
                // Height (white - 40) * 150 / 351 with width white - 40. For white = 720, 680 *
                // 150 = 102000 and 102000 / 351 = 290. Multiplying first matters, because 150 /
                // 351 on its own is 0 in integer arithmetic.
                SetNetwork(R.drawable.scimg1h3, (white - 40) * 150 / 351, (white - 40), list.get(position).menu_icon_url_open, ((MyHolderSeven) holder).img);
                break;
            case TYPE_eight:
                // Fixed sizes: 270 goes in as the override height and 400 as the width.
                SetNetwork(R.drawable.scimg2, 270, 400, list.get(position).menu_icon_url_open, ((MyHolderEight) holder).img);
                break;
            case TYPE_Nine:
                // For white = 720 the first size is 680 and the second is 680 * 4 / 15 = 2720 / 15
                // = 181.
                SetNetwork(R.drawable.scimg2, (white - 40), ((white - 40) * 4 / 15), list.get(position).menu_icon_url_open, ((MyHolderNine) holder).img);
                break;
            case TYPE_Ten:
                // Same line rule as type 4: 0 shows the line, 1 hides it, and any other value
                // leaves it unchanged.
                if (list.get(position).img == 0) {
                    ((MyHolderTen) holder).line.setVisibility(View.VISIBLE);
                } else if (list.get(position).img == 1) {
                    ((MyHolderTen) holder).line.setVisibility(View.GONE);
                }
                // Same sizes that MyHolderTen sets on its image: 290 high and 680 wide for white =
                // 720.
                SetNetwork(R.drawable.scimg1h3, (white - 40) * 150 / 351, (white - 40), list.get(position).menu_icon_url_open, ((MyHolderTen) holder).img);
                ((MyHolderTen) holder).tv1.setText(list.get(position).name);
                ((MyHolderTen) holder).tv2.setText(list.get(position).sp_price);
                break;
            case TYPE_Eleven:
                // Here only img == 1 hides the line view; 0 and every other value show it.
                if (list.get(position).img == 1) {
                    ((MyHolderEleven) holder).line.setVisibility(View.GONE);
                } else {
                    ((MyHolderEleven) holder).line.setVisibility(View.VISIBLE);
                }
                ((MyHolderEleven) holder).tv1.setText(list.get(position).name);
                // (white - 80) / 3 is divided first, and the result is then scaled. For white =
                // 720, 640 / 3 = 213, and 213 * 2 / 3 = 426 / 3 = 142.
                SetNetwork(R.drawable.scimg2, (white - 80) / 3, (white - 80) / 3 * 2 / 3, list.get(position).menu_icon_url_open, ((MyHolderEleven) holder).img);
                break;
            case TYPE_Twelve:
                ((MyHolderTwelve) holder).tv1.setText(list.get(position).name);
                SetNetwork(R.drawable.scimg2, 280, 200, list.get(position).menu_icon_url_open, ((MyHolderTwelve) holder).img);
                break;
            case TYPE_Thirteen:
                // For white = 720, 640 / 3 = 213 and 213 * 5 / 4 = 1065 / 4 = 266.
                SetNetwork(R.drawable.scimg2, (white - 80) / 3, (white - 80) / 3 * 5/4, list.get(position).menu_icon_url_open, ((MyHolderThirteen) holder).img);
                break;
            case TYPE_Fourteen:
                ((MyHolderFourteen) holder).tv1.setText(list.get(position).name);
                // Types 14 to 17 all bind the same way: the name goes into tv1 and the image loads
                // at 270 by 270.
                SetNetwork(R.drawable.scimg1, 270, 270, list.get(position).menu_icon_url_open, ((MyHolderFourteen) holder).img);
                break;
            case TYPE_Fifteen:
                ((MyHolderFifteen) holder).tv1.setText(list.get(position).name);
                SetNetwork(R.drawable.scimg1, 270, 270, list.get(position).menu_icon_url_open, ((MyHolderFifteen) holder).img);
                break;
            case TYPE_Sixteen:
                ((MyHolderSixteen) holder).tv1.setText(list.get(position).name);
                SetNetwork(R.drawable.scimg1, 270, 270, list.get(position).menu_icon_url_open, ((MyHolderSixteen) holder).img);
                break;
            case TYPE_Seventeen:
                ((MyHolderSeventeen) holder).tv1.setText(list.get(position).name);
                SetNetwork(R.drawable.scimg1, 270, 270, list.get(position).menu_icon_url_open, ((MyHolderSeventeen) holder).img);
                break;
            case TYPE_Eighteen:

                // Type 18 binds nothing, so its row shows the inflated layout as it is.
                break;
        }
    }

    /**
     * Loads url into img with Glide. The placeholder drawable shows while loading and again on
     * error. The first size is passed to override as the height and the second as the width. The
     * memory cache is skipped on both paths, so every rebind loads again from the disk cache or
     * the network.
     */
    private void SetNetwork(int placeholder, int overrideh, int overridew, String url, ImageView img) {
        // A positive height fixes the decoded size and caches the transformed resource on disk.
        // Zero or a negative value takes the other path, which happens only when white is small
        // enough to make a size non-positive. With white = 720, every caller passes a positive
        // first size.
        if (overrideh > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder).override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));//加载错误之后的错误图

            // dontAnimate drops the transition, so a recycled row that is rebound shows the new
            // image at once, with no fade from the old one.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            // With no override, Glide sizes the image from the ImageView, and
            // DiskCacheStrategy.NONE keeps nothing on disk, so each bind fetches the url again.
            options = new RequestOptions()
                    .placeholder(placeholder)//加载成功之前占位图
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));//加载错误之后的错误图

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows list as last installed; during replaceData it changes only in
        // onPostExecute, just before the updates are dispatched.
        return list.size();
    }

    /**
     * Replaces any earlier listener. Passing null stops tap reports, because every handler checks
     * for null.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holder for type 0: text in tv1 and one image. Taps on ll are reported after the
     * fast-double-click check.
     */
    class MyHolderZEO extends BaseViewHolder {
        public TextView line;
        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Applies ScreenAdapterTools scaling to the freshly inflated row before any child is
            // looked up or resized. Every holder does this as its first step.
            ScreenAdapterTools.getInstance().loadView(itemView);
            line = (TextView) itemView.findViewById(R.id.line);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // The listener sits on the ll container, so a tap anywhere in it counts. The position
            // is read at tap time and not captured here, because the same holder is rebound to
            // other rows.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is forwarded only when ButtonUtils.isFastDoubleClick returns false for
                    // this view id.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1,
                        // while the row is being removed. The listener receives that value
                        // unchanged.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 1. Unlike most holders, its tap handler runs no fast-double-click check, so
     * every tap reaches the listener.
     */
    class MyHolderONE extends BaseViewHolder {
        public TextView line;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            line = (TextView) itemView.findViewById(R.id.line);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // Sizes the image as a white / 6 square, which is 120 for white = 720. That matches
            // the fixed 120 by 120 load in the full bind.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = white / 6;
            indicateParams.height = white / 6;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Holder for type 2 and for every viewType that getItemViewType does not list: a single image
     * inside ll.
     */
    class MyHolderTow extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 3: image and name, with taps on ll.
     */
    class MyHolderThree extends BaseViewHolder {
        public ImageView img;
        public TextView tv1;
        public LinearLayout ll;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 4. It looks up no ll, so taps are taken on the image itself.
     */
    class MyHolderFour extends BaseViewHolder {
        public LinearLayout ll;
        public ImageView img;
        public TextView line;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            line = (TextView) itemView.findViewById(R.id.line);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Width (white - 50) / 3 * 2 and height white / 4 - 5. These must stay equal to the
            // sizes that type 4 passes to SetNetwork, so the decoded image fits the view.
            indicateParams.width = (white - 50) / 3 * 2;
            indicateParams.height = (white / 4) - 5;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 5: name, price and a square image. Both the full bind and the partial bind
     * write to it.
     */
    class MyHolderFive extends BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            img = (ImageView) itemView.findViewById(R.id.img);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // A (white - 50) / 2 square, the same size SetNetwork loads for type 5 in both binds.
            indicateParams.width = (white - 50) / 2;
            indicateParams.height = (white - 50) / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 6, with seven text fields and the tvline view. The full bind sets all of
     * them, and the partial bind sets only the ones named in the Bundle.
     */
    class MyHolderSix extends BaseViewHolder {
        public ImageView img;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public LinearLayout ll;
        public TextView tvline;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // Its visibility depends on whether tv1 and tv2 are empty, so both binds must update
            // it after writing those two views.
            tvline = (TextView) itemView.findViewById(R.id.tvline);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 7: one image that receives the taps.
     */
    class MyHolderSeven extends BaseViewHolder {
        public ImageView img;
        public TextView line;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            line = (TextView) itemView.findViewById(R.id.line);
            // The cast requires the image's parent in sc_element_bigimg to be a RelativeLayout;
            // any other parent would throw ClassCastException here.
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            // Width white - 40 and height (white - 40) * 150 / 351, which is 680 by 290 for white
            // = 720. The full bind for types 7 and 10 loads at these sizes.
            indicateParams.width = white - 40;
            indicateParams.height = (white - 40) * 150 / 351;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 8. The image keeps the size set in its layout and takes the taps.
     */
    class MyHolderEight extends BaseViewHolder {
        public ImageView img;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 9: one image sized from white, which takes the taps.
     */
    class MyHolderNine extends BaseViewHolder {
        public ImageView img;

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Width white - 40 and height (white - 40) * 4 / 15, which is 680 by 181 for white =
            // 720.
            indicateParams.width = white - 40;
            indicateParams.height = (white - 40) * 4 / 15;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 10: an image sized like type 7, name and price text, and a line view
     * switched by img.
     */
    class MyHolderTen extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView line;
        public TextView tv1;
        public TextView tv2;

        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            line = (TextView) itemView.findViewById(R.id.line);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            // As in type 7, the image's parent must be a RelativeLayout for this cast to hold.
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            indicateParams.width = white - 40;
            indicateParams.height = (white - 40) * 150 / 351;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 11. Here, as in types 12 to 18, the image id is img1, not img.
     */
    class MyHolderEleven extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView tv1;
        public TextView line;

        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Width (white - 80) / 3 and height two thirds of that width, which is 213 by 142 for
            // white = 720.
            indicateParams.width = (white - 80) / 3;
            indicateParams.height = (white - 80) / 3 * 2 / 3;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            line = (TextView) itemView.findViewById(R.id.line);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 12: image and name. The image keeps its layout size, while the full bind
     * loads it at fixed sizes 280 and 200.
     */
    class MyHolderTwelve extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView tv1;

        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for type 13: a single image with taps on ll.
     */
    class MyHolderThirteen extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;

        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // Width (white - 80) / 3 and height five quarters of that width, which is 213 by 266
            // for white = 720.
            indicateParams.width = (white - 80) / 3;
            indicateParams.height = (white - 80) / 3 * 5 / 4;
            indicateParams.setMargins(0, 0, 0, 0);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }

    }

    /**
     * Holders 14 to 17 have the same fields and the same tap handling. 14 and 16 inflate one
     * layout, 15 and 17 another.
     */
    class MyHolderFourteen extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView tv1;

        public MyHolderFourteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }

    }

    class MyHolderFifteen extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView tv1;

        public MyHolderFifteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }

    }

    class MyHolderSixteen extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView tv1;

        public MyHolderSixteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }

    }

    class MyHolderSeventeen extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView tv1;

        public MyHolderSeventeen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }

    }

    /**
     * Holder for type 18. It sets no tap handler, and the full bind writes nothing, so taps on
     * this row never reach the listener.
     */
    class MyHolderEighteen extends BaseViewHolder {
        public ImageView img;
        public LinearLayout ll;
        public TextView tv1;

        public MyHolderEighteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = (ImageView) itemView.findViewById(R.id.img1);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }

    }


    /**
     * Shared supertype, so one adapter can hold every holder class. It adds nothing to ViewHolder.
     * Being an inner class, like the holders, each holder can read white and onItemClickListener
     * from the adapter that created it.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position of a tapped row; that position may be -1 while the row is
     * being removed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Passes each update from a DiffUtil result to the matching notify call and logs it to
     * standard output. replaceData swaps in the new list before dispatch, so RecyclerView sees a
     * matching item count.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);

            System.out.println("----------onRemoved-------------------------------------position: " + position + "  count: " + count);

        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);

        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // payload is the Bundle or null produced by getChangePayload. RecyclerView hands it to
            // the three-argument onBindViewHolder.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);

        }
    };

    /**
     * Replaces the list with an animated diff. The diff runs on a background thread against the
     * current list and mlist, with move detection on. The new list is installed on the main thread
     * right before the updates are dispatched, so the adapter's size already matches when the
     * notifications arrive. The list is copied so later changes to mlist do not reach the adapter.
     * Neither list may change while the diff runs. Overlapping calls each diff against the list
     * installed at their start, and only the result of the latest call is applied.
     */
    public void replaceData(final List<MallFirstData> mlist) {
        // Captured now, so the diff compares against the list shown at call time, even if list is
        // replaced before the task runs.
        final List<MallFirstData> oldList = list;
        // Example: calls A and B set generation to 1 and 2. When A's task finishes after B has
        // started, 1 != 2, and A's result is thrown away.
        final int generation = ++replaceGeneration;

        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // params[0] is the mlist passed to execute below.
                List<MallFirstData> listInfos = (List<MallFirstData>) params[0];
                // With move detection on, DiffUtil can report a reordered row as one move, not as
                // a removal plus an insertion.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // An outdated result returns here before list is touched, so no diff is applied to
                // a list it was not computed against.
                if (generation != replaceGeneration) {
                    return;
                }
                list = new ArrayList<>(mlist);
                // Must come after the assignment above, because RecyclerView reads getItemCount
                // and getItemViewType while it handles these notifications.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        // AsyncTask.execute must be called on the main thread, and onPostExecute then runs there
        // too, so list and replaceGeneration are written only on that thread.
        asyncTask.execute(mlist);
    }

    /**
     * Counts replaceData calls. It is incremented in replaceData and compared in onPostExecute,
     * both on the main thread.
     */
    private int replaceGeneration;

    /**
     * Tells DiffUtil how old and new rows match up. Rows of types 5 and 6 are matched by id and
     * compared field by field. Rows of any other type match any row with the same viewType and
     * always count as changed, so they get a full rebind with no payload.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MallFirstData> mOldDatas;
        private List<MallFirstData> mNewDatas;

        DiffCallBack(List<MallFirstData> mOldDatas, List<MallFirstData> mNewDatas) {
            // Keeps references, not copies. replaceData passes the list installed when it was
            // called and the caller's mlist, and both are read from the background thread.
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null old list counts as empty. A first replaceData with no earlier setData
            // therefore reports every new row as inserted; for five rows, that is a single
            // onInserted(0, 5).
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
          boolean result;
            // Rows with different viewTypes are never the same row, so a holder is never asked to
            // show a row of another type in place.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
               result=false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Six) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result=oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                result=oldItem.equals(newItem);

            } else
                result = true;
                // Every other type reaches this point with result true once the viewType matched.
                // For example, a type 7 row replaced by another type 7 row at the same place is
                // reported as a change, not as a removal and an insertion.
                return result;
        }

        /**
         * 在areItemsTheSame返回true之后调用
         * 此处判断内容是否一致，返回false表示有变化
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            boolean  same;

            // Only pairs accepted by areItemsTheSame reach this method, so both rows share a
            // viewType. A type 6 row counts as unchanged only when all nine fields are equal; one
            // differing field, such as sp_price, makes DiffUtil call getChangePayload.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Six) {
                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name;
                String newItemsp_name = mNewDatas.get(newItemPosition).name;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).sp_gg;
                String newItemsp_gg = mNewDatas.get(newItemPosition).sp_gg;
                String oldItemsp_tymc = mOldDatas.get(oldItemPosition).sp_tymc;
                String newItemsp_tymc = mNewDatas.get(newItemPosition).sp_tymc;
                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (!(oldItemsp_no.equals(newItemsp_no) && oldItemsp_pzwh.equals(newItemsp_pzwh)
                        && oldItemsp_name.equals(newItemsp_name) && oldItemmanufactor.equals(newItemmanufactor)
                        && oldItemsp_unit.equals(newItemsp_unit) && oldItemsp_gg.equals(newItemsp_gg)
                        && oldItemsp_tymc.equals(newItemsp_tymc) && oldItemsp_price.equals(newItemsp_price)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open))
                ) {
                    same = false;
                } else {
                    same = true;
                }
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                // Type 5 compares only the three fields it shows: name, sp_price and
                // menu_icon_url_open.
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name;
                String newItemsp_name = mNewDatas.get(newItemPosition).name;
                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (!(oldItemsp_name.equals(newItemsp_name) && oldItemsp_price.equals(newItemsp_price)
                        && oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open))) {
                    same = false;
                } else {
                    same = true;
                }
            } else  same = false;
            // Other types always return false here, so every matched row of those types is rebound
            // on each replaceData, even when none of its data changed.
            return same;
        }
        /**
         * 如果areItemsTheSame相同，并且areContentsTheSame返回false
         * 我们会调用getChangePayload方法来具体判断哪些内容进行了修改
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Builds the Bundle read by the three-argument onBindViewHolder. A key is present only
            // when the field differs, and its value is the new text. The key names must match the
            // getString calls there, and "name" is shared by both types. Other types return null
            // and get a full bind.
            int viewType = mNewDatas.get(newItemPosition).viewType;
            if (viewType != TYPE_Five && viewType != TYPE_Six) {
                return null;
            }
            Bundle diffBundle = new Bundle();
            // Each field is compared on its own, so the Bundle can hold any subset. For example, a
            // row whose only change is a new price yields a Bundle holding just sp_price.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Six) {
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open))
                    diffBundle.putString("menu_icon_url_open", newItemmenu_icon_url_open);
                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                if (!oldItemsp_no.equals(newItemsp_no))
                    diffBundle.putString("sp_no", newItemsp_no);
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh))
                    diffBundle.putString("sp_pzwh", newItemsp_pzwh);
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name;
                String newItemsp_name = mNewDatas.get(newItemPosition).name;
                if (!oldItemsp_name.equals(newItemsp_name))
                    diffBundle.putString("name", newItemsp_name);
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                if (!oldItemmanufactor.equals(newItemmanufactor))
                    diffBundle.putString("manufactor", newItemmanufactor);
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                if (!oldItemsp_unit.equals(newItemsp_unit))
                    diffBundle.putString("sp_unit", newItemsp_unit);

                String oldItemsp_gg = mOldDatas.get(oldItemPosition).sp_gg;
                String newItemsp_gg = mNewDatas.get(newItemPosition).sp_gg;
                if (!oldItemsp_gg.equals(newItemsp_gg))
                    diffBundle.putString("sp_gg", newItemsp_gg);
                String oldItemsp_tymc = mOldDatas.get(oldItemPosition).sp_tymc;
                String newItemsp_tymc = mNewDatas.get(newItemPosition).sp_tymc;
                if (!oldItemsp_tymc.equals(newItemsp_tymc))
                    diffBundle.putString("sp_tymc", newItemsp_tymc);
                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                if (!oldItemsp_price.equals(newItemsp_price))
                    diffBundle.putString("sp_price", newItemsp_price);
            }
            // The same three fields that areContentsTheSame checks for type 5, under the keys that
            // the partial bind reads.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                String oldItemsp_name = mOldDatas.get(oldItemPosition).name;
                String newItemsp_name = mNewDatas.get(newItemPosition).name;
                if (!oldItemsp_name.equals(newItemsp_name))
                    diffBundle.putString("name", newItemsp_name);
                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                if (!oldItemsp_price.equals(newItemsp_price))
                    diffBundle.putString("sp_price", newItemsp_price);
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open))
                    diffBundle.putString("menu_icon_url_open", newItemmenu_icon_url_open);
            }
            // Holds at least one key, because this runs only after areContentsTheSame found a
            // difference among these same fields.
            return diffBundle;
        }
    }
}
