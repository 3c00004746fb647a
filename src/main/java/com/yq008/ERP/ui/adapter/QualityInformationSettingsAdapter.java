/*
 * Feeds a RecyclerView from a list of MallFirstData rows. A row of viewType 0 is drawn as a styled
 * text line with an icon, viewType 2 and 3 as empty views, and every other viewType as a strip of
 * up to nine images loaded with Glide. Data arrives either directly through setData or through
 * replaceData, which diffs off the main thread and dispatches the changes through
 * listUpdateCallback. Changed rows are then rebound with a Bundle payload, which the
 * three-argument onBindViewHolder applies field by field. Dragging swaps entries of list in
 * onMove, and clearView hands the reordered list to the up/down listener; row clicks reach the
 * next-click listener only while aBooleanonItemOneClickListener is true.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;
import com.yq008.ERP.util.ButtonUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QualityInformationSettingsAdapter extends RecyclerView.Adapter<QualityInformationSettingsAdapter.BaseViewHolder> implements ItemTouchActionCallback {
    /**
     * The four values getItemViewType returns; onCreateViewHolder chooses a layout by them, and
     * both bind methods branch on them or on their literal values 0 and 1.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    /**
     * Used to look up drawables and colours, to build the bare View for rows of type 2 and 3, and
     * as the request context for every Glide load in SetNetwork.
     */
    Context context;
    /**
     * Rebuilt by each SetNetwork call just before its request, so after a bind it holds the
     * options of the last image slot loaded.
     */
    RequestOptions options;

    private LayoutInflater inflater;
    /**
     * The rows on screen. setData stores the caller's list itself, so onMove's swaps reorder that
     * same list, while replaceData installs a copy of its own. It is null until one of them has
     * run, and getItemCount and getItemViewType read it directly, so it must be set before the
     * RecyclerView asks for rows.
     */
    List<MallFirstData> list;
    /**
     * The list from the latest replaceData whose background diff has not finished yet, or null
     * when none is pending; the next replaceData diffs against it instead of against list, so
     * consecutive diffs chain.
     */
    private List<MallFirstData> pendingList;
    /**
     * Gates row clicks in both holders: while it is false, a click on a row's layout reaches no
     * listener. clearView sets it back to true, and only code outside this class can set it to
     * false.
     */
    public boolean aBooleanonItemOneClickListener=true;

    /**
     * Partial rebind. The payloads are the ones given to notifyItemRangeChanged, which here come
     * only from listUpdateCallback.onChanged and so carry the Bundle built by
     * DiffCallBack.getChangePayload. A key is present only when that field changed, so the null
     * checks below skip fields that stayed the same. Empty payloads mean a full rebind, handed to
     * the two-argument method.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        }else {
            // Only the first payload is read. For rows of viewType 2 or 3 getChangePayload builds
            // an empty Bundle, and neither branch below runs.
            Bundle bundle = (Bundle) payloads.get(0);
            if (getItemViewType(position) == 0) {

                String name = bundle.getString("name");
                if (name != null) {
                    ((MyHolderZEO) holder).tv1.setText(name);
                }
                // Same icon rule as the full bind: "1" selects one drawable, and any other value
                // selects the other.
                String func_type = bundle.getString("func_type");
                if (func_type != null) {
                    if (func_type.equals("1")) {
                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.qualityinformationsettings2img7));
                    } else {
                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.qualityinformationsettings2img1));
                    }
                }
                // setTextSize below reads img from list, not from the bundle. onPostExecute
                // installs the new list before dispatching, so the current size is applied whether
                // or not the bundle has an img key. The unit is raw pixels: an img of 32 gives
                // 32px text at any screen density.
                int img = bundle.getInt("img");
                if (String.valueOf(img) != null) {
                    ((MyHolderZEO) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, list.get(position).img);
                }

                // "1" is checked on the bundle value and "2" to "4" on the row in list, which by
                // now holds the same new value. Any other value sets no colour, so the text keeps
                // the colour it already had.
                String font_colour = bundle.getString("font_colour");
                if (font_colour != null) {
                    if (font_colour.equals("1")) {
                        ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    } else if (list.get(position).font_colour.equals("2")) {
                        ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else if (list.get(position).font_colour.equals("3")) {
                        ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    } else if (list.get(position).font_colour.equals("4")) {
                        ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.red_text));
                    }
                }


                // Only "1" gives bold; any other value sets normal weight.
                String font_blod = bundle.getString("font_blod");
                if (font_blod != null) {
                    if (font_blod.equals("1")) {
                        ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

            } else if (getItemViewType(position) == 1) {
                // getChangePayload puts the whole path list under this key for each viewType-1
                // row. Path i goes to slot img(i+1) through SetNetwork at 80 by 80 pixels, after
                // the visibilities for that size are set.
                List<String> func_value = (List<String>) bundle.getSerializable("func_value");
                // Exactly one of these size checks can match. An empty list hides all nine image
                // views; a list of more than nine paths matches none, so the nine image views keep
                // whatever visibility and images they had before.
                if (func_value.size() == 0) {
                    ((MyHolderOne) holder).img1.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img2.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img3.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                }
                if (func_value.size() == 1) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img3.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    // scimg1 serves as both placeholder and error image, and a height and width of
                    // 80 are above zero, so SetNetwork takes its resized, disk-cached branch.
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                }
                if (func_value.size() == 2) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);

                }
                if (func_value.size() == 3) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(2), ((MyHolderOne) holder).img3);
                }
                if (func_value.size() == 4) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(3), ((MyHolderOne) holder).img4);
                }
                if (func_value.size() == 5) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(4), ((MyHolderOne) holder).img5);
                }
                if (func_value.size() == 6) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(5), ((MyHolderOne) holder).img6);
                }
                if (func_value.size() == 7) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(5), ((MyHolderOne) holder).img6);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(6), ((MyHolderOne) holder).img7);
                }
                if (func_value.size() == 8) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img8.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(5), ((MyHolderOne) holder).img6);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(6), ((MyHolderOne) holder).img7);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(7), ((MyHolderOne) holder).img8);

                }
                if (func_value.size() == 9) {

                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img8.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img9.setVisibility(View.VISIBLE);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(5), ((MyHolderOne) holder).img6);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(6), ((MyHolderOne) holder).img7);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(7), ((MyHolderOne) holder).img8);
                    SetNetwork(R.drawable.scimg1, 80, 80, func_value.get(8), ((MyHolderOne) holder).img9);
                }
            }
        }
    }

    /**
     * View types 0 and 1 get their rows. getItemViewType can also return 2 or 3, which have no
     * layout of their own and bind nothing, so those get an empty row.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside 0 to 3, and getItemViewType never returns one.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder = new MyHolderZEO(inflater.inflate(R.layout.qualityinformationsettingsitem3, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.qualityinformationsettingsitem4, parent, false));
                break;
            case TYPE_Tow:
            case TYPE_Three:
                // BaseViewHolder is abstract, so an empty anonymous subclass is needed to wrap a
                // bare View with no content.
                viewHolder = new BaseViewHolder(new View(context)) {
                };
                break;

        }
        return viewHolder;
    }

    /**
     * Maps the row's viewType to a holder type: 0, 2 and 3 map to themselves, and any other value,
     * such as 1 or 5, falls through to TYPE_One and gets the image layout.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).viewType == 0 ? TYPE_Zeo
                :list.get(position).viewType == 2 ? TYPE_Tow :
                  list.get(position).viewType == 3 ? TYPE_Three : TYPE_One;
    }

    /**
     * Full bind from the row in list. For a text row, func_type, font_blod and font_colour must be
     * non-null, because equals is called on each of them. Rows of type 2 and 3 have no case here
     * and bind nothing.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).name);
                if (list.get(position).func_type.equals("1")) {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.qualityinformationsettings2img7));
                } else {
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.qualityinformationsettings2img1));
                }
                // Only "1" gives bold. The text size set next is img in raw pixels, taken from the
                // same field the payload path uses.
                if (list.get(position).font_blod.equals("1")) {
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    ((MyHolderZEO) holder).tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                ((MyHolderZEO) holder).tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, list.get(position).img);

                // Colours "1" to "4" map to four colour resources. Any other value sets nothing,
                // so a recycled holder keeps the colour of the row it showed before.
                if (list.get(position).font_colour.equals("1")) {
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                } else if (list.get(position).font_colour.equals("2")) {
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                } else if (list.get(position).font_colour.equals("3")) {
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                } else if (list.get(position).font_colour.equals("4")) {
                    ((MyHolderZEO) holder).tv1.setTextColor(context.getResources().getColor(R.color.red_text));
                }
                break;
            case TYPE_One:
                // func_value must not be null for a type 1 row. Sizes from 0 to 9 each show that
                // many image slots in order and hide the rest.
                if (list.get(position).func_value.size() == 0) {
                    ((MyHolderOne) holder).img1.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img2.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img3.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                }
                // Each branch sets all nine visibilities before it loads anything, so a recycled
                // holder never keeps slots from an earlier row with more images. For example,
                // three paths show img1 to img3, load paths 0 to 2 into them, and hide img4 to
                // img9.
                if (list.get(position).func_value.size() == 1) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img3.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                }
                if (list.get(position).func_value.size() == 2) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);

                }
                if (list.get(position).func_value.size() == 3) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(2), ((MyHolderOne) holder).img3);
                }
                if (list.get(position).func_value.size() == 4) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(3), ((MyHolderOne) holder).img4);
                }
                if (list.get(position).func_value.size() == 5) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(4), ((MyHolderOne) holder).img5);
                }
                if (list.get(position).func_value.size() == 6) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(5), ((MyHolderOne) holder).img6);
                }
                if (list.get(position).func_value.size() == 7) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img8.setVisibility(View.GONE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(5), ((MyHolderOne) holder).img6);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(6), ((MyHolderOne) holder).img7);
                }
                if (list.get(position).func_value.size() == 8) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img8.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img9.setVisibility(View.GONE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(5), ((MyHolderOne) holder).img6);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(6), ((MyHolderOne) holder).img7);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(7), ((MyHolderOne) holder).img8);

                }
                if (list.get(position).func_value.size() == 9) {
                    ((MyHolderOne) holder).img1.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img4.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img5.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img6.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img7.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img8.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).img9.setVisibility(View.VISIBLE);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(0), ((MyHolderOne) holder).img1);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(1), ((MyHolderOne) holder).img2);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(2), ((MyHolderOne) holder).img3);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(3), ((MyHolderOne) holder).img4);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(4), ((MyHolderOne) holder).img5);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(5), ((MyHolderOne) holder).img6);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(6), ((MyHolderOne) holder).img7);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(7), ((MyHolderOne) holder).img8);
                    SetNetwork(R.drawable.scimg1, 80, 80, list.get(position).func_value.get(8), ((MyHolderOne) holder).img9);
                }
                break;

        }
    }

    /**
     * 设置本地图片
     *
     * @param img       ImageView控件
     * @param imageName drawable 资源名称
     */
    private void SetLocalImg(ImageView img, String imageName) {
        // Looks up a field of R.drawable by name through reflection and shows the resource id it
        // holds. getField finds the public static id fields, and getInt ignores its argument
        // because the field is static. Any exception from the lookup or the load is caught, for
        // example for a name with no matching field, and the image stays as it was.
        try {
            Class cls = R.drawable.class;
            Field field = cls.getField(imageName);

            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads path into the ImageView with Glide, scaled with fitCenter, and shows drawable id as
     * the placeholder while loading and as the error image on failure. A positive overrideh also
     * fixes the decoded size to overridew by overrideh and keeps the resized result in the disk
     * cache; otherwise nothing is stored on disk. Both branches skip the memory cache, so each
     * bind loads again from disk or network. Every call in this adapter passes 80 and 80.
     */
    private void SetNetwork(int id, int overrideh, int overridew, String path, ImageView InstructionImg) {
        if (overrideh > 0) {
            options = new RequestOptions()
                    .placeholder(id)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .error(context.getResources().getDrawable(id));
            // into() replaces any earlier request on the same ImageView, so a recycled slot ends
            // up with the new path and not with a late result for the row it showed before.
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    )
                    .into(InstructionImg);
        } else {
            options = new RequestOptions()
                    .placeholder(id)
                    .fitCenter()
                    .error(context.getResources().getDrawable(id));
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(InstructionImg);
        }
    }

    /**
     * Counts every row, including the empty views of type 2 and 3; list must already be set.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Common type for the adapter's generic parameter. Because the holders are inner classes, each
     * one can read the adapter's listener field and click flag directly.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerView.ViewHolder mholder;

    /**
     * No holder gives the touch callback a content view, and getMenuWidth below gives 0 for each
     * one.
     */
    @Override
    public View getContentView(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder viewHolder) {
        return 0;
    }

    /**
     * One step of a drag. A swap keeps list and the rows in step only when the two positions are
     * neighbours. In [a, b, c], going from 1 to 2 gives [a, c, b] either way, but going from 0 to
     * 2 gives [c, b, a] as a swap and [b, c, a] as a move.
     */
    @Override
    public void onMove(int fromPos, int toPos) {
        // Changes list in place: after setData that is the caller's own list, and after
        // replaceData it is the copy that replaceData installed.
        Collections.swap(list, fromPos, toPos);
        // notifyItemMoved only repositions the existing views; nothing is rebound, because the
        // holders already show the rows that moved.
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onMoved(int fromPos, int toPos) {

    }

    /**
     * Only stores the context and builds the inflater; list stays null until setData or
     * replaceData provides rows.
     */
    public QualityInformationSettingsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference without copying it and without notifying the RecyclerView. A
     * replaceData whose diff is still running will later overwrite it with its own list, and the
     * next replaceData diffs from this list unless another one is pending.
     */
    public void setData(List<MallFirstData> mList) {
        list = mList;

    }

    /**
     * Holder for a text row: tv1 shows the name, img shows the icon chosen by func_type, and ll
     * takes the clicks.
     */
    public class MyHolderZEO extends BaseViewHolder {

        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;

        public MyHolderZEO(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // A click is dropped when ButtonUtils.isFastDoubleClick returns true for the view's
            // id. Otherwise the next-click listener is called, but only when one is set and the
            // flag is true. getAdapterPosition reflects moves made by onMove, and it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed or adapter changes are
            // not yet laid out.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemNextClickListener != null && aBooleanonItemOneClickListener) {
                        onItemNextClickListener.onItemClick(ll, getAdapterPosition());
                    }
                }

            });

        }
    }

    /**
     * Holder for an image row: nine slots filled in order from func_value, with ll taking the
     * clicks.
     */
    public class MyHolderOne extends BaseViewHolder {

        public LinearLayout ll;
        public ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
            img6 = (ImageView) itemView.findViewById(R.id.img6);
            img7 = (ImageView) itemView.findViewById(R.id.img7);
            img8 = (ImageView) itemView.findViewById(R.id.img8);
            img9 = (ImageView) itemView.findViewById(R.id.img9);
            // Follows the same rules as the text-row handler: fast repeat clicks are dropped, and
            // the listener is called only while one is set and the flag is true.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (onItemNextClickListener != null&& aBooleanonItemOneClickListener) {

                        onItemNextClickListener.onItemClick(ll, getAdapterPosition());

                    }
                }

            });


        }
    }

    /**
     * Hands the up/down listener list itself, not a copy, so the listener sees the order left by
     * onMove, and any change it makes to the list reaches the adapter's rows. It then lets row
     * clicks through again.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (onItemUpDownClickListener != null) {
            onItemUpDownClickListener.onItemClick(list);
        }
        if (!aBooleanonItemOneClickListener) {
            aBooleanonItemOneClickListener = true;
        }
    }

    /**
     * Set through SetOnItemNextClickListener; while it is null, row clicks go nowhere.
     */
    private QualityInformationSettingsAdapter.OnItemNextClickListener onItemNextClickListener;

    /**
     * Receives the clicked row's ll view and the row's adapter position at click time.
     */
    public interface OnItemNextClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void SetOnItemNextClickListener(QualityInformationSettingsAdapter.OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }

    private QualityInformationSettingsAdapter.OnItemDelClickListener onItemDelClickListener;

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    public void SetOnItemDelClickListener(QualityInformationSettingsAdapter.OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }

    /**
     * Receives the whole row list from clearView.
     */
    private QualityInformationSettingsAdapter.OnItemUpDownClickListener onItemUpDownClickListener;

    public interface OnItemUpDownClickListener {
        void onItemClick(List<MallFirstData> listInfos);
    }

    public void SetOnItemUpDownClickListener(QualityInformationSettingsAdapter.OnItemUpDownClickListener onItemClickListener) {
        this.onItemUpDownClickListener = onItemClickListener;
    }

    /**
     * Bridges DiffUtil results to the adapter: each callback becomes the matching notify call.
     * onChanged passes the getChangePayload Bundle on, which is why RecyclerView then calls the
     * three-argument onBindViewHolder instead of rebinding in full.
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
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };


    /**
     * Replaces the rows with a copy of mlist and animates the difference instead of resetting
     * everything. AsyncTask.execute runs tasks one at a time, so results arrive in call order.
     * Example: with list L, calling replaceData(A) and then replaceData(B) before the first
     * finishes gives the diffs L→A and A→B. The first to finish installs A and leaves pendingList
     * at B; the second installs B and clears it.
     */
    public void replaceData(List<MallFirstData> mlist) {
        // A copy, so a drag (onMove swaps the list in place) during the diff does not change what
        // the diff reads.
        final List<MallFirstData> oldList = pendingList != null ? new ArrayList<>(pendingList) : list != null ? new ArrayList<>(list) : null;
        final List<MallFirstData> newList = new ArrayList<>(mlist);
        // Set before the task starts, so a replaceData made before this diff finishes chains from
        // this list and not from the one still shown.
        pendingList = newList;
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // The diff runs off the main thread against the list the previous pending
                // replaceData will install, or else the adapter's list.
                List<MallFirstData> listInfos = (List<MallFirstData>) params[0];
                // Passing true turns on move detection, so a row whose id reappears at another
                // position becomes a move rather than a remove plus an insert.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new
                        DiffCallBack(oldList, listInfos), true);
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The list that was on screen until now, kept for the comparison with oldList
                // below.
                List<MallFirstData> shown = QualityInformationSettingsAdapter.this.list;
                QualityInformationSettingsAdapter.this.list = newList;
                // Only the task whose list is still the latest clears pendingList; an earlier task
                // that finishes leaves a newer pending list in place for the next replaceData.
                if (pendingList == newList) {
                    pendingList = null;
                }
                // A drag (onMove) while the diff ran reordered the shown rows, so the diff's
                // updates fit the old order: the diff is taken again from the order shown.
                if (shown != null && !shown.equals(oldList)) {
                    // This diff runs on the main thread. List.equals compares entries pair by
                    // pair, so only a reorder or replacement of the shown entries makes the two
                    // lists differ.
                    diffResult = DiffUtil.calculateDiff(new DiffCallBack(shown, newList), true);
                }
                // Comes after list is replaced, so every rebind the dispatch triggers reads the
                // new rows.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        // A copy of the new list goes in as params[0] and is installed in onPostExecute, so later
        // changes to the caller's list do not reach the adapter.
        asyncTask.execute(newList);
    }

    /**
     * Compares two row lists for DiffUtil. Identity is decided by viewType plus id, contents by
     * the text-row styling fields, and the change payload is a Bundle holding only the values that
     * changed.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MallFirstData> mOldDatas, mNewDatas;

        DiffCallBack(List<MallFirstData> mOldDatas, List<MallFirstData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so the first replaceData on a fresh adapter, where
            // oldList is null, turns every new row into an insert.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows of different viewType are never the same item. For viewType 0 and 1 the ids
            // decide, and the old id must be non-null. Any other shared viewType, such as two
            // type-2 rows, always counts as the same item.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
                return false;
            } else if (mNewDatas.get(newItemPosition).viewType == 0) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                return oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == 1) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                return oldItem.equals(newItem);
            }
            return true;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // A text row counts as unchanged only when name, func_type, font_size, font_blod and
            // font_colour all match by equals, and the old values must be non-null. For example, a
            // change of name alone makes this false, and getChangePayload then sends just the new
            // name.
            if (mNewDatas.get(newItemPosition).viewType == 0) {
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;
                String oldItemfunc_typee = mOldDatas.get(oldItemPosition).func_type;
                String newItemfunc_type = mNewDatas.get(newItemPosition).func_type;
                String oldItemfont_size = mOldDatas.get(oldItemPosition).font_size;
                String newItemfont_size = mNewDatas.get(newItemPosition).font_size;
                String oldItemfont_blod = mOldDatas.get(oldItemPosition).font_blod;
                String newItemfont_blod = mNewDatas.get(newItemPosition).font_blod;
                String oldItemfont_colour = mOldDatas.get(oldItemPosition).font_colour;
                String newItemfont_colour = mNewDatas.get(newItemPosition).font_colour;
                boolean same;
                if (oldItemname.equals(newItemname)
                        && oldItemfunc_typee.equals(newItemfunc_type)
                        && oldItemfont_size.equals(newItemfont_size)
                        && oldItemfont_blod.equals(newItemfont_blod)
                        && oldItemfont_colour.equals(newItemfont_colour)
                ) {
                    same = true;
                } else {
                    same = false;
                }
                return same;
            } else if (mNewDatas.get(newItemPosition).viewType == 1) {
                // image rows are always treated as changed so they get rebound
                return false;
            }
            // Every other viewType also counts as changed, so it gets a payload too; for types 2
            // and 3 that payload is an empty Bundle, which the payload bind ignores.
            return false;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The keys match the ones read in the three-argument onBindViewHolder, and a key
            // appears only when its value differs. For example, old name "A" and new name "B",
            // with all else equal, give a Bundle holding only name = "B".
            Bundle diffBundle = new Bundle();
            if (mNewDatas.get(newItemPosition).viewType == 0) {
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;
                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }

                String oldItemfunc_typee = mOldDatas.get(oldItemPosition).func_type;
                String newItemfunc_type = mNewDatas.get(newItemPosition).func_type;
                if (!oldItemfunc_typee.equals(newItemfunc_type)) {
                    diffBundle.putString("func_type", newItemfunc_type);
                }

                // The size travels under the key "img" and comes from the img field, the same
                // field both binds pass to setTextSize.
                int oldItemfont_size = mOldDatas.get(oldItemPosition).img;
                int newItemfont_size = mNewDatas.get(newItemPosition).img;
                if (oldItemfont_size != newItemfont_size) {
                    diffBundle.putInt("img", newItemfont_size);
                }

                String oldItemfont_blod = mOldDatas.get(oldItemPosition).font_blod;
                String newItemfont_blod = mNewDatas.get(newItemPosition).font_blod;
                if (!oldItemfont_blod.equals(newItemfont_blod)) {
                    diffBundle.putString("font_blod", newItemfont_blod);
                }

                String oldItemfont_colour = mOldDatas.get(oldItemPosition).font_colour;
                String newItemfont_colour = mNewDatas.get(newItemPosition).font_colour;
                if (!oldItemfont_colour.equals(newItemfont_colour)) {
                    diffBundle.putString("font_colour", newItemfont_colour);
                }

            }
            if (mNewDatas.get(newItemPosition).viewType == 1) {

                // The cast requires func_value to be a Serializable list, such as ArrayList. The
                // whole list is sent every time, since areContentsTheSame reports every image row
                // as changed.
                diffBundle.putSerializable("func_value", (Serializable) mNewDatas.get(newItemPosition).func_value);

            }
            return diffBundle;
        }
    }

}
