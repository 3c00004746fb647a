/*
 * Feeds a RecyclerView from SPListData2 rows. It picks one of seventeen row layouts and holder
 * classes by each row's viewType and fills the views from that row's fields. Lists arrive through
 * setData, or through replaceData, which diffs the shown list against the new one on a background
 * thread and sends inserts, removals, moves and changes through listUpdateCallback. A change
 * carries a Bundle from DiffCallBack.getChangePayload naming only the fields to redraw; the
 * three-argument onBindViewHolder applies it, and an empty payload list means a full bind. Static
 * strings in AllSanpDate steer layout and bind choices, and taps reach five optional listener
 * interfaces as adapter positions.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchActionCallback;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.SwipeMenuLayout;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every holder is an inner class that reads this adapter's listener fields, white and list
 * directly, so a holder only works with the adapter instance that created it. Implementing
 * ItemTouchActionCallback lets a swipe helper ask this adapter which view slides and how wide the
 * revealed delete area is.
 */
public class SPListAdapter extends RecyclerView.Adapter<SPListAdapter.BaseViewHolder> implements ItemTouchActionCallback {
    /**
     * Built once in the constructor from the given context and reused by every onCreateViewHolder
     * call, so every row is inflated with that context's theme.
     */
    private LayoutInflater inflater;
    /**
     * Each listener field stays null until its setter is called. Every click handler checks for
     * null before calling, so an unset listener turns the tap into a no-op rather than an error.
     * This one is fired by the main body of most row types.
     */
    private   OnItemClickListener onItemClickListener;
    /**
     * Fired only by tv_delete on type 0 rows while AllSanpDate.SPListActivity is
     * "SpClassification_new", with the row's adapter position at tap time.
     */
    private   OnItemDelClickListener onItemDelClickListener;
    /**
     * Fired by img2 on type 7 rows and by the set area on type 15 and 16 rows; for the latter the
     * swipe menu is closed first.
     */
    private   OnItemOneClickListener onItemOneClickListener;
    /**
     * Fired only by img3 on type 7 rows.
     */
    private   OnItemTowClickListener onItemTowClickListener;
    /**
     * Fired only by img4 on type 7 rows.
     */
    private   OnItemThreeClickListener onItemThreeClickListener;
    /**
     * Used for Glide requests, for resource lookups of drawables, colours and strings, and for the
     * error drawable in SetNetwork.
     */
    Context context;
    /**
     * Rebuilt on every SetNetwork call and read nowhere else, so it only ever holds the options of
     * the most recent image request.
     */
    RequestOptions options;
    /**
     * Size value given to the constructor. Types 1 and 2 derive a square image side from it as
     * (white - 45) / 2 with integer division; for example 1080 gives 1035 / 2 = 517.
     */
    int white;
    /**
     * Null until setData or replaceData runs. getItemCount and both bind paths read it without a
     * null check, so one of them must supply a list before the RecyclerView lays out. setData
     * keeps the caller's own list, while replaceData keeps a copy.
     */
    List<SPListData2> list;
    /**
     * 为false时（侧滑菜单展开中）忽略条目点击，侧滑结束后恢复为true
     */
    public boolean aBooleanonItemOneClickListener = true;
    /**
     * The seventeen constants hold the same numbers, 0 through 16, as the SPListData2.viewType
     * values they are compared with. onCreateViewHolder switches on them to pick a holder and
     * layout.
     */
    public static final int TYPE_Zeo = 0;
    public static final int TYPE_One = 1;
    public static final int TYPE_Tow = 2;
    public static final int TYPE_Three = 3;
    public static final int TYPE_Four = 4;
    public static final int TYPE_Five = 5;
    public static final int TYPE_Six = 6;
    public static final int TYPE_Seven = 7;
    public static final int TYPE_Eight = 8;
    public static final int TYPE_Nine = 9;
    public static final int TYPE_Ten = 10;
    public static final int TYPE_Eleven = 11;
    public static final int TYPE_Twelve = 12;
    public static final int TYPE_Thirteen = 13;
    public static final int TYPE_Fourteen = 14;
    public static final int TYPE_Fiveteen =15;
    public static final int TYPE_Sixteen =16;
    /**
     * Only stores its arguments and builds the inflater. No list is set here, so setData or
     * replaceData must follow before the adapter is shown.
     */
    public SPListAdapter(Context context, int mwhite) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.white=mwhite;
    }

    /**
     * Stores the given list itself, not a copy, and sends no notification. Rows already on screen
     * change only after the caller notifies the adapter, and later edits to mList are seen
     * directly by getItemCount and the binds.
     */
    public void setData(List<SPListData2> mList) {
        this.list = mList;
    }

    @Override
    public SPListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SPListAdapter.BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo: {
                // Read at creation time. The MyHolderZEO constructor reads the same static value
                // again to decide which view ids to look up, and the binds, getContentView and
                // getMenuWidth read it too. It has to stay unchanged while rows of this adapter
                // exist, or a holder built for one layout would be bound as the other.
                if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
                    viewHolder = new SPListAdapter.MyHolderZEO(inflater.inflate(R.layout.fourscaraddlistadapteritem, parent, false));
                } else {
                    viewHolder = new MyHolderZEO(inflater.inflate(R.layout.splistadapteritem, parent, false));
                }

            }

            // The break sits after the braces of the type 0 block, so both layout choices end here
            // and no case falls through.
            break;
            case TYPE_One: {
                viewHolder = new SPListAdapter.MyHolderONE(inflater.inflate(R.layout.splistadapteritem1, parent, false));
                break;
            }

            case TYPE_Tow: {
                viewHolder = new SPListAdapter.MyHolderTow(inflater.inflate(R.layout.splistadapteritem2, parent, false));
                break;
            }
            case TYPE_Three: {
                viewHolder = new SPListAdapter.MyHolderThree(inflater.inflate(R.layout.splistadapteritem3, parent, false));
                break;
            }

            case TYPE_Four: {
                viewHolder = new SPListAdapter.MyHolderFour(inflater.inflate(R.layout.wanttobuyitem1, parent, false));
                break;
            }


            case TYPE_Five:
                viewHolder = new SPListAdapter.MyHolderFive(inflater.inflate(R.layout.splistadapteritem4, parent, false));
                break;

            case TYPE_Six:
                viewHolder = new SPListAdapter.MyHolderSix(inflater.inflate(R.layout.splistadapteritem5, parent, false));
                break;
            case TYPE_Seven:
                viewHolder = new SPListAdapter.MyHolderSeven(inflater.inflate(R.layout.wanttobuyiteminfor1, parent, false));
                break;

            case TYPE_Eight:
                viewHolder = new SPListAdapter.MyHolderEight(inflater.inflate(R.layout.wanttobuyiteminfortop, parent, false));
                break;

            case TYPE_Nine:
                viewHolder = new SPListAdapter.MyHolderNine(inflater.inflate(R.layout.wanttobuyiteminforbottom, parent, false));
                break;

            case TYPE_Ten:
                viewHolder = new SPListAdapter.MyHolderTen(inflater.inflate(R.layout.splistadapteritem7, parent, false));
                break;
            case TYPE_Eleven:
                viewHolder = new SPListAdapter.MyHolderEleven(inflater.inflate(R.layout.singleinventoryitemjg1, parent, false));
                break;

            case TYPE_Twelve:
                viewHolder = new SPListAdapter.MyHolderTwelve(inflater.inflate(R.layout.singleinventoryitemzsm2, parent, false));
                break;
            case TYPE_Thirteen:
                viewHolder = new SPListAdapter.MyHolderThirteen(inflater.inflate(R.layout.singleinventoryitemzsm3, parent, false));
                break;

            case TYPE_Fourteen:
                viewHolder = new SPListAdapter.MyHolderFourteen(inflater.inflate(R.layout.inventoryquantityitem, parent, false));
                break;
            case TYPE_Fiveteen:
                viewHolder = new SPListAdapter.MyHolderFiveteen(inflater.inflate(R.layout.menuparameteritem, parent, false));
                break;
            case TYPE_Sixteen: {
                viewHolder = new SPListAdapter.MyHolderSixteen(inflater.inflate(R.layout.menuparameteritem2, parent, false));
                break;
            }

            // Not reached: getItemViewType only returns values from 0 to 16, and each of them has
            // a case above.
            default:
                break;
        }


        // Always non-null for values that getItemViewType can produce, since every case assigns a
        // holder.
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        SPListData2 moreTypeBean = list.get(position);

        // viewType 2 has no test of its own and reaches the last branch together with unknown
        // values. For example, a viewType of 20 or -1 is shown with the type 2 holder and layout.
        return moreTypeBean.viewType == 0 ? TYPE_Zeo : moreTypeBean.viewType == 1 ? TYPE_One : moreTypeBean.viewType == 3 ? TYPE_Three : moreTypeBean.viewType == 4 ? TYPE_Four : moreTypeBean.viewType == 5 ? TYPE_Five :
                moreTypeBean.viewType == 6 ? TYPE_Six : moreTypeBean.viewType == 7 ? TYPE_Seven : moreTypeBean.viewType == 8 ? TYPE_Eight :
                        moreTypeBean.viewType == 9 ? TYPE_Nine : moreTypeBean.viewType == 10 ? TYPE_Ten : moreTypeBean.viewType == 11 ? TYPE_Eleven :
                                moreTypeBean.viewType == 12 ? TYPE_Twelve : moreTypeBean.viewType == 13 ? TYPE_Thirteen : moreTypeBean.viewType == 14 ? TYPE_Fourteen :
                                        moreTypeBean.viewType == 15 ? TYPE_Fiveteen :moreTypeBean.viewType == 16 ? TYPE_Sixteen :
                                                TYPE_Tow;
    }

    @Override
    public void onBindViewHolder(SPListAdapter.BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty list means a full bind. This is the case for a first bind, notifyItemChanged
        // without a payload (setSelectedPosition, notifyone) and notifyDataSetChanged.
        if (payloads.isEmpty()) {
            // Debug print written to standard output on every full bind that comes through this
            // path.
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it is cast to Bundle. RecyclerView can gather
            // several payloads for one row before binding, and any payload that is not a Bundle
            // fails this cast.
            Bundle bundle = (Bundle) payloads.get(0);
            // getItemViewType is evaluated again for each branch. Types with no branch here (7, 9,
            // 10, 12 and 13) get no update from a payload, and the row keeps what it showed.
            if (getItemViewType(position) == TYPE_Zeo) {
                SPListAdapter.MyHolderZEO viewHolder = (SPListAdapter.MyHolderZEO) holder;
                // In "SpClassification_new" mode the holder was built without checkBox, tv7 or
                // commonname, so this whole block is skipped and a payload changes nothing for
                // type 0 rows.
                if (!AllSanpDate.SPListActivity.equals("SpClassification_new")) {
                    // Bundle.getString returns null for a key that was not put. Null here means
                    // the field did not change, so the current text is kept.
                    String choice = bundle.getString("choose");
                    String sp_no = bundle.getString("sp_no");
                    String sp_pzwh = bundle.getString("sp_pzwh");
                    String sp_name = bundle.getString("sp_name");
                    String manufactor = bundle.getString("manufactor");
                    String sp_unit = bundle.getString("sp_unit");
                    String sp_gg = bundle.getString("sp_gg");
                    String sp_tymc = bundle.getString("sp_tymc");
                    String sp_price = bundle.getString("sp_price");
                    // getChangePayload always puts "choose" for types 0 to 3, as "1" or "0". "0"
                    // unchecks the box and any other value checks it.
                    if (choice != null) {
                        if (choice.equals("0")) {
                            viewHolder.checkBox.setChecked(false);

                        } else {
                            viewHolder.checkBox.setChecked(true);
                        }
                    }
                    if (sp_no != null) {
                        viewHolder.tv1.setText(sp_no);
                    }
                    if (sp_pzwh != null) {
                        viewHolder.tv2.setText(sp_pzwh);
                    }
                    if (sp_name != null) {
                        viewHolder.tv3.setText(sp_name);
                    }
                    if (manufactor != null) {
                        viewHolder.tv4.setText(manufactor);
                    }
                    if (sp_unit != null) {
                        viewHolder.tv5.setText(sp_unit);
                    }
                    if (sp_gg != null) {
                        viewHolder.tv6.setText(sp_gg);
                    }
                    if (sp_tymc != null) {
                        viewHolder.commonname.setText(sp_tymc);
                    }
                    if (sp_price != null) {
                        viewHolder.tv7.setText(sp_price);
                    }
                }
            } else if (getItemViewType(position) == TYPE_One) {
                // Cast is safe because onCreateViewHolder built a MyHolderONE for this type, and
                // getItemViewType is stable for a given item.
                SPListAdapter.MyHolderONE viewHolder = (SPListAdapter.MyHolderONE) holder;
                String choice = bundle.getString("choose");
                String sp_name = bundle.getString("sp_name");
                String sp_price = bundle.getString("sp_price");
                String picture_3 = bundle.getString("picture_3");
                // The same rule as type 0: "0" unchecks the box and any other value checks it.
                if (choice != null) {
                    if (choice.equals("0")) {
                        viewHolder.checkBox.setChecked(false);

                    } else {
                        viewHolder.checkBox.setChecked(true);
                    }
                }
                if (sp_name != null) {
                    viewHolder.tv1.setText(sp_name);
                }
                if (sp_price != null) {
                    viewHolder.tv2.setText(sp_price);
                }
                if (picture_3 != null) {
                    // The image is reloaded at the derived square size. For example, white = 1080
                    // requests 517 by 517 with scimg1 as placeholder and error image.
                    SetNetwork(R.drawable.scimg1, (white - 45) / 2, (white - 45) / 2, picture_3, viewHolder.img);

                }

            } else if (getItemViewType(position) == TYPE_Tow) {
                // Type 2 also receives every value that getItemViewType could not match, since
                // they share this holder.
                SPListAdapter.MyHolderTow viewHolder = (SPListAdapter.MyHolderTow) holder;
                String choice = bundle.getString("choose");
                String sp_name = bundle.getString("sp_name");
                String ParameterName = bundle.getString("ParameterName");
                String picture_3 = bundle.getString("picture_3");
                if (choice != null) {
                    if (choice.equals("0")) {
                        viewHolder.checkBox.setChecked(false);

                    } else {
                        viewHolder.checkBox.setChecked(true);
                    }
                }
                if (sp_name != null) {
                    viewHolder.tv1.setText(sp_name);
                }
                if (ParameterName != null) {
                    // An empty ParameterName shows a fixed placeholder text instead of an empty
                    // line; a null one, meaning unchanged, keeps the current text.
                    if (ParameterName.equals("")) {
                        viewHolder.tv2.setText("还未关联分级");
                    } else {
                        viewHolder.tv2.setText(ParameterName);
                    }
                }
                if (picture_3 != null) {
                    // The image size is derived the same way as for type 1, (white - 45) / 2 on
                    // each side.
                    SetNetwork(R.drawable.scimg1, (white - 45) / 2, (white - 45) / 2, picture_3, viewHolder.img);

                }


            } else if (getItemViewType(position) == TYPE_Three) {
                // Type 3 rows have the widest set of fields among the product rows, including an
                // image and the separator tvline.
                SPListAdapter.MyHolderThree viewHolder = (SPListAdapter.MyHolderThree) holder;
                String choice = bundle.getString("choose");
                String sp_no = bundle.getString("sp_no");
                String sp_pzwh = bundle.getString("sp_pzwh");
                String sp_name = bundle.getString("sp_name");
                String manufactor = bundle.getString("manufactor");
                String sp_unit = bundle.getString("sp_unit");
                String sp_gg = bundle.getString("sp_gg");
                String sp_price = bundle.getString("sp_price");
                String picture_3 = bundle.getString("picture_3");
                if (choice != null) {
                    if (choice.equals("0")) {
                        viewHolder.checkBox.setChecked(false);

                    } else {
                        viewHolder.checkBox.setChecked(true);
                    }
                }
                if (sp_no != null) {
                    viewHolder.tv1.setText(sp_no);
                }
                if (sp_pzwh != null) {
                    viewHolder.tv2.setText(sp_pzwh);
                }
                // Checked after tv1 and tv2 may have been updated, using the TextViews' current
                // text. A field that did not change still counts. For example, a new empty sp_no
                // with an unchanged non-empty sp_pzwh hides tvline.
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
                if (picture_3 != null) {

                    // A fixed 300 by 300 request, independent of white.
                    SetNetwork(R.drawable.scimg1, 300, 300, picture_3, viewHolder.img);

                }

            } else if (getItemViewType(position) == TYPE_Four) {
                // Type 4 rows carry a request card: author, counts, dates and three local icon
                // images named by drawable resource name.
                SPListAdapter.MyHolderFour viewHolder = (SPListAdapter.MyHolderFour) holder;
                String title = bundle.getString("title");
                String username = bundle.getString("username");
                String avatar = bundle.getString("avatar");
                String sp_number = bundle.getString("sp_number");
                String valid_date_end = bundle.getString("valid_date_end");
                String area = bundle.getString("area");
                String reply_count = bundle.getString("reply_count");
                String add_date_str = bundle.getString("add_date_str");
                String request_type_str = bundle.getString("request_type_str");
                String reply_count_picture = bundle.getString("reply_count_picture");
                String is_end_picture = bundle.getString("is_end_picture");
                String avatar_icon_label = bundle.getString("avatar_icon_label");

                // reply_count_picture is a drawable resource name. SetLocalImg resolves it through
                // reflection and leaves the image unchanged when no drawable of that name exists.
                if (reply_count_picture != null) {
                    SetLocalImg(viewHolder.img4, reply_count_picture);
                }
                if (is_end_picture != null) {
                    // An empty name clears the image; a non-empty one is looked up as a drawable
                    // resource.
                    if (is_end_picture.equals("")) {
                        viewHolder.img3.setImageDrawable(null);
                    } else {
                        SetLocalImg(viewHolder.img3, is_end_picture);
                    }
                }
                if (avatar_icon_label != null) {
                    // Same rule as is_end_picture: an empty label clears img2, and any other value
                    // names a drawable.
                    if (avatar_icon_label.equals("")) {
                        viewHolder.img2.setImageDrawable(null);
                    } else {
                        SetLocalImg(viewHolder.img2, avatar_icon_label);
                    }
                }
                if (request_type_str != null) {
                    // An empty request type removes the orange background. In this path the text
                    // itself is not touched.
                    if (request_type_str.equals("")) {
                        viewHolder.tv.setBackground(null);
                    } else {
                        viewHolder.tv.setText(request_type_str);
                        viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.orange_back_60));
                    }
                }
                if (title != null) {
                    viewHolder.tv1.setText(title);
                }
                if (sp_number != null) {
                    viewHolder.tv2.setText(sp_number);
                }
                if (area != null) {
                    viewHolder.tv3.setText(area);
                }
                if (add_date_str != null) {
                    viewHolder.tv4.setText(add_date_str);
                }
                if (valid_date_end != null) {
                    viewHolder.tv5.setText(valid_date_end);
                }
                if (username != null) {
                    viewHolder.tvname.setText(username);
                }
                if (reply_count != null) {
                    // The count is shown with a fixed suffix appended. For example, a reply_count
                    // of "3" is shown as 3 directly followed by that suffix.
                    viewHolder.tv6.setText(reply_count + "人留言");
                }

                if (avatar != null) {
                    // The avatar loads into a CircleImageView at 300 by 300, with scimg1 as
                    // placeholder.
                    SetNetwork(R.drawable.scimg1, 300, 300, avatar, viewHolder.img);

                }


            } else if (getItemViewType(position) == TYPE_Five) {
                // Type 5 rows show a title, an optional tag text, up to four coloured labels,
                // several text lines, an icon and one of two bottom blocks chosen by
                // AllSanpDate.SPListApp2Type.
                SPListAdapter.MyHolderFive viewHolder = (SPListAdapter.MyHolderFive) holder;
                String name_35 = bundle.getString("name_35");
                // A null name_35 means unchanged. Empty hides the tag text, and non-empty shows
                // it.
                if (name_35 != null) {
                    if (!name_35.equals("")) {
                        // Reads from list rather than from the bundle. onPostExecute assigns the
                        // new list before dispatching, so list.get(position) already holds the new
                        // item and gives the same value.
                        viewHolder.tv.setText(list.get(position).name_35);
                        viewHolder.tv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv.setVisibility(View.GONE);
                    }
                }
                // getChangePayload always puts name_33 for types 5 and 6, so this block runs on
                // every payload bind of these rows. Each map must contain "label_title" and
                // "label_colour", or the toString or equals call fails.
                List<HashMap<String, String>> name_33 = (List<HashMap<String, String>>) bundle.getSerializable("name_33");
                if (name_33 != null) {
                    // Size 0 hides the whole label row. Sizes one to four each show that many
                    // labels; larger sizes change nothing here.
                    if (name_33.size() == 0) {
                        viewHolder.ll_btnbj_tv.setVisibility(View.GONE);
                    }
                    if (name_33.size() == 1) {
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        // A label_colour of exactly "gray" gives the gray outline drawable with
                        // gray text; any other value, for example "red", gives the orange outline
                        // with orange text.
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }

                    } else if (name_33.size() == 2) {
                        // Two labels: the first two label views are shown and filled in list
                        // order. The third and fourth keep the visibility they already had.
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        viewHolder.btnbj_tv2.setText(name_33.get(1).get("label_title").toString());
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }
                        if (name_33.get(1).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                    } else if (name_33.size() == 3) {
                        // Three labels: the first three label views are shown, each coloured by
                        // its own map's label_colour.
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        viewHolder.btnbj_tv2.setText(name_33.get(1).get("label_title").toString());
                        viewHolder.btnbj_tv3.setText(name_33.get(2).get("label_title").toString());
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }
                        if (name_33.get(1).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (name_33.get(2).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                    } else if (name_33.size() == 4) {
                        // Four labels, the most this layout has room for: all label views are
                        // shown and coloured one by one.
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv4.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        viewHolder.btnbj_tv2.setText(name_33.get(1).get("label_title").toString());
                        viewHolder.btnbj_tv3.setText(name_33.get(2).get("label_title").toString());
                        viewHolder.btnbj_tv4.setText(name_33.get(3).get("label_title").toString());
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }
                        if (name_33.get(1).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (name_33.get(2).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (name_33.get(3).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                    }

                }
                // A null value means the field did not change, so the current text is kept.
                String name_1 = bundle.getString("name_1");
                if (name_1 != null) {
                    viewHolder.tv1.setText(name_1);
                }

                String name_32 = bundle.getString("name_32");
                if (name_32 != null) {
                    // Empty hides tv2 completely rather than leaving an empty line; a non-empty
                    // value shows it with the new text.
                    if (name_32.equals("")) {
                        viewHolder.tv2.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv2.setVisibility(View.VISIBLE);
                        viewHolder.tv2.setText(name_32);
                    }
                }

                String name_34 = bundle.getString("name_34");
                if (name_34 != null) {
                    // Same rule for tv3: empty hides it, and non-empty shows and fills it.
                    if (name_34.equals("")) {
                        viewHolder.tv3.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv3.setVisibility(View.VISIBLE);
                        viewHolder.tv3.setText(name_34);
                    }
                }
                String name_31 = bundle.getString("name_31");
                String name_11 = bundle.getString("name_11");
                // When both name_31 and name_11 changed, the whole ll_tv4 block is recomputed.
                // Both empty hides it. Otherwise it is shown, and the count part is visible only
                // when name_11 is non-empty. For example, name_31 "A" with name_11 "" shows "A"
                // without the count.
                if (name_31 != null && name_11 != null) {
                    if (name_31.equals("") && name_11.equals("")) {
                        viewHolder.ll_tv4.setVisibility(View.GONE);
                    } else {
                        viewHolder.ll_tv4.setVisibility(View.VISIBLE);
                        viewHolder.tv4.setText(name_31);
                        viewHolder.tv4num.setText(name_11);
                        viewHolder.ll_tv4num.setVisibility(name_11.equals("") ? View.GONE : View.VISIBLE);
                    }
                } else {
                    // Only one of the two changed, so only that part is updated. A non-empty
                    // name_11 is read back from list, which already holds the new item, and shows
                    // the count block; an empty one hides it.
                    if (name_31 != null) {
                        viewHolder.tv4.setText(name_31);
                    }
                    if (name_11 != null) {
                        if (!name_11.equals("")) {
                            viewHolder.tv4num.setText(list.get(position).name_11);
                            viewHolder.ll_tv4num.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ll_tv4num.setVisibility(View.GONE);
                        }
                    }
                }

                String name_7 = bundle.getString("name_7");
                if (name_7 != null) {

                    // name_7 and name_10 feed plain text lines with no visibility rule.
                    viewHolder.tv5.setText(name_7);
                }
                String name_10 = bundle.getString("name_10");
                if (name_10 != null) {

                    viewHolder.tv6.setText(name_10);
                }
                String menu_icon_url_open = bundle.getString("menu_icon_url_open");
                if (menu_icon_url_open != null) {
                    // The icon is reloaded only when its URL changed, at 300 by 300 with scimg1 as
                    // placeholder.
                    SetNetwork(R.drawable.scimg1, 300, 300, menu_icon_url_open, viewHolder.img);
                }
                // The static SPListApp2Type picks which bottom block is shown: "2072" shows lltow
                // and hides llone, "2073" does the reverse, and any other value leaves both as
                // they are.
                if (AllSanpDate.SPListApp2Type.equals("2072")) {
                    viewHolder.lltow.setVisibility(View.VISIBLE);
                    viewHolder.llone.setVisibility(View.GONE);
                } else if (AllSanpDate.SPListApp2Type.equals("2073")) {
                    viewHolder.llone.setVisibility(View.VISIBLE);
                    viewHolder.lltow.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_Six) {
                // Type 6 is a shorter variant of type 5: the same tag and label handling, three
                // text lines, an icon and the two bottom blocks.
                SPListAdapter.MyHolderSix viewHolder = (SPListAdapter.MyHolderSix) holder;
                String name_35 = bundle.getString("name_35");
                if (name_35 != null) {
                    if (!name_35.equals("")) {
                        viewHolder.tv.setText(list.get(position).name_35);
                        viewHolder.tv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv.setVisibility(View.GONE);
                    }
                }
                // Same label handling as type 5. name_33 is always present in the payload for this
                // type.
                List<HashMap<String, String>> name_33 = (List<HashMap<String, String>>) bundle.getSerializable("name_33");
                if (name_33 != null) {
                    if (name_33.size() == 0) {
                        viewHolder.ll_btnbj_tv.setVisibility(View.GONE);
                    }
                    if (name_33.size() == 1) {
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }

                    } else if (name_33.size() == 2) {
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        viewHolder.btnbj_tv2.setText(name_33.get(1).get("label_title").toString());
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }
                        if (name_33.get(1).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                    } else if (name_33.size() == 3) {
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        viewHolder.btnbj_tv2.setText(name_33.get(1).get("label_title").toString());
                        viewHolder.btnbj_tv3.setText(name_33.get(2).get("label_title").toString());
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }
                        if (name_33.get(1).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (name_33.get(2).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                    } else if (name_33.size() == 4) {
                        viewHolder.btnbj_tv1.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv2.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv3.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv4.setVisibility(View.VISIBLE);
                        viewHolder.btnbj_tv1.setText(name_33.get(0).get("label_title").toString());
                        viewHolder.btnbj_tv2.setText(name_33.get(1).get("label_title").toString());
                        viewHolder.btnbj_tv3.setText(name_33.get(2).get("label_title").toString());
                        viewHolder.btnbj_tv4.setText(name_33.get(3).get("label_title").toString());
                        if (name_33.get(0).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                        }
                        if (name_33.get(1).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (name_33.get(2).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                        if (name_33.get(3).get("label_colour").equals("gray")) {
                            viewHolder.btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                            viewHolder.btnbj_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                        } else {
                            viewHolder.btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                            viewHolder.btnbj_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                        }
                    }

                }

                String name_7 = bundle.getString("name_7");
                if (name_7 != null) {
                    viewHolder.tv2.setText(name_7);
                }


                String name_10 = bundle.getString("name_10");
                if (name_10 != null) {
                    viewHolder.tv3.setText(name_10);
                }
                // Unlike type 5, this branch only makes a block visible and never hides the other
                // one.
                if (AllSanpDate.SPListApp2Type.equals("2072")) {
                    viewHolder.lltow.setVisibility(View.VISIBLE);
                } else if (AllSanpDate.SPListApp2Type.equals("2073")) {
                    viewHolder.llone.setVisibility(View.VISIBLE);
                }


                String menu_icon_url_open = bundle.getString("menu_icon_url_open");
                if (menu_icon_url_open != null) {
                    SetNetwork(R.drawable.scimg1, 300, 300, menu_icon_url_open, viewHolder.img);
                }



                String name_1 = bundle.getString("name_1");
                if (name_1 != null) {
                    viewHolder.tv1.setText(name_1);
                }
            }else if (getItemViewType(position) == TYPE_Eight) {
                // For type 8, getChangePayload puts every key unconditionally, so each non-null
                // field below is rewritten on every payload bind.
                SPListAdapter.MyHolderEight viewHolder = (SPListAdapter.MyHolderEight) holder;
                String company_logo = bundle.getString("company_logo");
                String title = bundle.getString("title");
                String content = bundle.getString("content");
                String request_type_str = bundle.getString("request_type_str");
                String valid_date_end = bundle.getString("valid_date_end");
                String sp_number = bundle.getString("sp_number");
                String price_low_high = bundle.getString("price_low_high");
                String price_label_low_high = bundle.getString("price_label_low_high");
                String area = bundle.getString("area");
                String brand = bundle.getString("brand");
                String company_name = bundle.getString("company_name");
                String username = bundle.getString("username");
                if (company_logo != null) {
                    // Company logos load at 150 by 150 with the company_logo drawable as
                    // placeholder and error image.
                    SetNetwork(R.drawable.company_logo, 150, 150, company_logo, viewHolder.company_logo);
                }
                if (title != null) {
                    viewHolder.tv1.setText(title);
                }
                if (content != null) {
                    viewHolder.tv2.setText(content);
                }
                if (request_type_str != null) {
                    viewHolder.tv3.setText(request_type_str);
                }
                if (valid_date_end != null) {
                    viewHolder.tv4.setText(valid_date_end);
                }
                if (sp_number != null) {
                    viewHolder.tv5.setText(sp_number);
                }
                if (price_low_high != null) {
                    viewHolder.tv6.setText(price_low_high);
                }
                if (price_label_low_high != null) {
                    viewHolder.tv7.setText(price_label_low_high);
                }
                if (area != null) {
                    viewHolder.tv8.setText(area);
                }
                if (brand != null) {
                    viewHolder.tv9.setText(brand);
                }
                if (company_name != null) {
                    viewHolder.tv_companyname.setText(company_name);
                }
                if (username != null) {
                    viewHolder.tv_username.setText(username);
                }
            }  else if (getItemViewType(position) == TYPE_Eleven) {
                // getChangePayload puts sp_name, title and color for every type 11 change, so each
                // null check below passes unless the item's field is itself null.
                SPListAdapter.MyHolderEleven viewHolder = (SPListAdapter.MyHolderEleven) holder;
                String sp_name = bundle.getString("sp_name");
                String title = bundle.getString("title");
                String color = bundle.getString("color");
                if (title != null) {
                    // The label is sp_name followed by a colon. For example, "Size" is shown as
                    // "Size:".
                    viewHolder.tv1.setText(sp_name + ":");
                }
                if (sp_name != null) {
                    viewHolder.tv2.setText(title);
                }
                if (color != null) {
                    // A color of "0" shows the separator line; any other value hides it.
                    if (color.equals("0")) {
                        viewHolder.line.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.line.setVisibility(View.GONE);
                    }
                }
            }  else if (getItemViewType(position) == TYPE_Fourteen) {
                // Each changed field is written to its own TextView, and a null value means
                // unchanged.
                SPListAdapter.MyHolderFourteen viewHolder = (SPListAdapter.MyHolderFourteen) holder;
                String sp_no = bundle.getString("sp_no");
                String sp_pzwh = bundle.getString("sp_pzwh");
                String sp_name = bundle.getString("sp_name");
                String manufactor = bundle.getString("manufactor");
                String sp_unit = bundle.getString("sp_unit");
                String sp_gg = bundle.getString("sp_gg");
                String sp_price = bundle.getString("sp_price");
                if (sp_no != null) {
                    viewHolder.tv1.setText(sp_no);
                }
                if (sp_pzwh != null) {
                    viewHolder.tv2.setText(sp_pzwh);
                }
                if (sp_name != null) {
                    viewHolder.tv3.setText(sp_name);
                }
                if (manufactor != null) {
                    viewHolder.tv4.setText(manufactor);
                }
                if (sp_unit != null) {
                    viewHolder.tv5.setText(sp_unit);
                }
                if (sp_gg != null) {
                    viewHolder.tv6.setText(sp_gg);
                }

                if (sp_price != null) {
                    viewHolder.tv7.setText(sp_price);
                }
            }  else if (getItemViewType(position) == TYPE_Fiveteen) {
                // Type 15 rows redraw only the name and a local icon named by a drawable resource
                // name.
                SPListAdapter.MyHolderFiveteen viewHolder = (SPListAdapter.MyHolderFiveteen) holder;
                String sp_name = bundle.getString("sp_name");
                String menu_icon_label=bundle.getString("menu_icon_label");
                if (sp_name != null) {
                    viewHolder.tv1.setText(sp_name);
                }
                if (menu_icon_label != null) {
                    // Resolved through reflection on R.drawable. An unknown name leaves the
                    // previous image in place.
                    SetLocalImg(viewHolder.img, menu_icon_label);
                }


            }  else if (getItemViewType(position) == TYPE_Sixteen) {
                // Type 16 rows show five text fields. notifyone edits the same fields and then
                // requests a full bind.
                SPListAdapter.MyHolderSixteen viewHolder = (SPListAdapter.MyHolderSixteen) holder;
                String func_key = bundle.getString("func_key");
                String func_condition = bundle.getString("func_condition");
                String func_value = bundle.getString("func_value");
                String func_value_type = bundle.getString("func_value_type");
                String remark = bundle.getString("remark");
                if (func_key != null) {
                    viewHolder.tv1.setText(func_key);
                }
                if (func_condition != null) {
                    viewHolder.tv2.setText(func_condition);
                }
                if (func_value != null) {
                    viewHolder.tv3.setText(func_value);
                }
                if (func_value_type != null) {
                    viewHolder.tv4.setText(func_value_type);
                }
                if (remark != null) {
                    viewHolder.tv5.setText(remark);
                }


            }
        }


    }

    @Override
    public void onBindViewHolder(final SPListAdapter.BaseViewHolder holder, final int position) {

        // One case per type that has something to bind. Types 9, 10 and 13 have none, so their
        // rows show the layout exactly as inflated.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                // In this mode the row is a swipe row with a delete area. Its click listeners are
                // attached here on every bind, while most other types attach theirs once in the
                // holder constructor.
                if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
                    ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_name);
                    ((MyHolderZEO) holder).tv2.setText(list.get(position).sp_gg );
                    ((MyHolderZEO) holder).tv3.setText(list.get(position).color );
                    ((MyHolderZEO) holder).tv4.setText(list.get(position).sp_unit);
                    ((MyHolderZEO) holder).tv5.setText(list.get(position).sp_price_jhj);
                    ((MyHolderZEO) holder).tv6.setText(list.get(position).sp_price);
                    ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                        // The position is read at tap time, so it stays correct after rows are
                        // inserted, moved or removed without this row being rebound.
                        public void onClick(View view) {
                            // Taps go on only when ButtonUtils.isFastDoubleClick returns false for
                            // the view's id.
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                // aBooleanonItemOneClickListener is cleared by getMenuWidth and
                                // set again by clearView, so taps on the row body are dropped
                                // while a swipe is in progress.
                                if (null != onItemClickListener&&aBooleanonItemOneClickListener) {
                                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1)
                                    // while the row is being removed or before a pending layout;
                                    // the listener receives that value unchanged.
                                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                                }

                            }
                        }
                    });
                    ((MyHolderZEO) holder).tv_delete.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                // The delete tap is not gated by the swipe flag, so it works while
                                // the menu is open.
                                if (null != onItemDelClickListener) {
                                    onItemDelClickListener.onItemClick(holder.getAdapterPosition());
                                }

                            }
                        }
                    });

                } else {


                    // The checkbox is made visible only when either static activity marker equals
                    // "Openingorder". Otherwise it keeps the visibility set in the layout.
                    if (AllSanpDate.SPListActivity.equals("Openingorder") || AllSanpDate.SpClassificationActivity.equals("Openingorder")) {
                        ((MyHolderZEO) holder).checkBox.setVisibility(View.VISIBLE);
                        // choose is the selection state, flipped by setSelectedPosition and sent
                        // as "choose" in type 0 to 3 payloads.
                        if (list.get(position).choose) {

                            ((MyHolderZEO) holder).checkBox.setChecked(true);
                        } else {
                            ((MyHolderZEO) holder).checkBox.setChecked(false);
                        }
                    }
                    ((MyHolderZEO) holder).tv1.setText(list.get(position).sp_no);
                    ((MyHolderZEO) holder).tv2.setText(list.get(position).sp_pzwh);
                    ((MyHolderZEO) holder).tv3.setText(list.get(position).sp_name);
                    ((MyHolderZEO) holder).tv4.setText(list.get(position).manufactor);
                    ((MyHolderZEO) holder).tv5.setText(list.get(position).sp_unit);
                    ((MyHolderZEO) holder).tv6.setText(list.get(position).sp_gg);
                    ((MyHolderZEO) holder).commonname.setText(list.get(position).sp_tymc);
                    ((MyHolderZEO) holder).tv7.setText(list.get(position).sp_price);
                // Only when OpeningorderListActivityType is "0" is the price label replaced by the
                // Unit_price string resource. Otherwise it keeps its previous text.
                if (AllSanpDate.OpeningorderListActivityType.equals("0")){
                    ((MyHolderZEO) holder).tv7_1.setText( context.getResources().getString(R.string.Unit_price));
                }

                    ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                // Unlike the "SpClassification_new" branch, this row body click
                                // does not check the swipe flag.
                                if (null != onItemClickListener) {
                                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                                }

                            }
                        }
                    });
                }
                // The break ends the type 0 case for both modes.
                break;
            case TYPE_One:


                // Same selection-checkbox rule as type 0: shown only in the "Openingorder"
                // contexts and checked from choose.
                if (AllSanpDate.SPListActivity.equals("Openingorder") || AllSanpDate.SpClassificationActivity.equals("Openingorder")) {
                    ((MyHolderONE) holder).checkBox.setVisibility(View.VISIBLE);
                    if (list.get(position).choose) {

                        ((MyHolderONE) holder).checkBox.setChecked(true);
                    } else {
                        ((MyHolderONE) holder).checkBox.setChecked(false);
                    }
                }
                ((MyHolderONE) holder).tv1.setText(list.get(position).sp_name);
                ((MyHolderONE) holder).tv2.setText(list.get(position).sp_price);

                // The image side comes from white. For example, white = 700 gives (700 - 45) / 2 =
                // 327, and the same value is given to the ImageView's layout params in the
                // MyHolderONE constructor.
                SetNetwork(R.drawable.scimg1,(white - 45) / 2, (white - 45) / 2, list.get(position).picture_3,((MyHolderONE) holder).img);
                break;


            case TYPE_Tow:
                // Type 2 rows, including any unknown viewType, get the same selection-checkbox
                // handling as types 0 and 1.
                if (AllSanpDate.SPListActivity.equals("Openingorder") || AllSanpDate.SpClassificationActivity.equals("Openingorder")) {
                    ((MyHolderTow) holder).checkBox.setVisibility(View.VISIBLE);
                    if (list.get(position).choose) {

                        ((MyHolderTow) holder).checkBox.setChecked(true);
                    } else {
                        ((MyHolderTow) holder).checkBox.setChecked(false);
                    }
                }
                ((MyHolderTow) holder).tv1.setText(list.get(position).sp_name);
                // ParameterName must be non-null here. An empty value shows the fixed placeholder
                // text.
                if (list.get(position).ParameterName.equals("")) {
                    ((MyHolderTow) holder).tv2.setText("还未关联分级");
                } else {
                    ((MyHolderTow) holder).tv2.setText(list.get(position).ParameterName);

                }
                // The full bind requests a fixed 60 by 60 image.
                SetNetwork(R.drawable.scimg1,60, 60, list.get(position).picture_3,((MyHolderTow) holder).img);
                break;
            case TYPE_Three:
                // Selection-checkbox handling as for the other product row types.
                if (AllSanpDate.SPListActivity.equals("Openingorder") || AllSanpDate.SpClassificationActivity.equals("Openingorder")) {
                    ((MyHolderThree) holder).checkBox.setVisibility(View.VISIBLE);
                    if (list.get(position).choose) {

                        ((MyHolderThree) holder).checkBox.setChecked(true);
                    } else {
                        ((MyHolderThree) holder).checkBox.setChecked(false);
                    }
                }
                ((MyHolderThree) holder).tv1.setText(list.get(position).sp_no);
                ((MyHolderThree) holder).tv2.setText(list.get(position).sp_pzwh);

                // tvline is shown only when both sp_no and sp_pzwh are non-empty. For example, an
                // empty sp_pzwh hides it.
                if (((MyHolderThree) holder).tv1.getText().equals("") || ((MyHolderThree) holder).tv2.getText().equals("")) {
                    ((MyHolderThree) holder).tvline.setVisibility(View.GONE);
                } else {
                    ((MyHolderThree) holder).tvline.setVisibility(View.VISIBLE);
                }

                ((MyHolderThree) holder).tv3.setText(list.get(position).sp_name);
                ((MyHolderThree) holder).tv4.setText(list.get(position).manufactor);
                ((MyHolderThree) holder).tv5.setText(list.get(position).sp_gg);
                ((MyHolderThree) holder).tv6.setText(list.get(position).sp_unit);
                ((MyHolderThree) holder).tv7.setText(list.get(position).sp_price);
                // A fixed 300 by 300 image request with scimg1 as placeholder and error image.
                SetNetwork(R.drawable.scimg1,300, 300, list.get(position).picture_3,((MyHolderThree) holder).img);
                break;

            case TYPE_Four:
                // request_type_str must be non-null. Empty clears both text and background, so a
                // recycled row does not keep a previous badge; otherwise the text gets the orange
                // rounded background.
                if (list.get(position).request_type_str.equals("")) {
                    ((MyHolderFour) holder).tv.setText("");
                    ((MyHolderFour) holder).tv.setBackground(null);
                } else {
                    ((MyHolderFour) holder).tv.setText(list.get(position).request_type_str);
                    ((MyHolderFour) holder).tv.setBackground(context.getResources().getDrawable(R.drawable.orange_back_60));
                }
                ((MyHolderFour) holder).tv1.setText(list.get(position).title);
                ((MyHolderFour) holder).tv2.setText(list.get(position).sp_number);
                ((MyHolderFour) holder).tv3.setText(list.get(position).area);
                ((MyHolderFour) holder).tv4.setText(list.get(position).add_date_str);
                ((MyHolderFour) holder).tvname.setText(list.get(position).username);
                ((MyHolderFour) holder).tv5.setText(list.get(position).valid_date_end);
                ((MyHolderFour) holder).tv6.setText(list.get(position).reply_count + "人留言");
                // The avatar loads at 300 by 300 into the circular image view.
                SetNetwork(R.drawable.scimg1,300, 300, list.get(position).avatar,((MyHolderFour) holder).img);
                // An empty label clears img2. Any other value must name a drawable resource, or
                // the previous image stays.
                if (list.get(position).avatar_icon_label.equals("")) {
                    ((MyHolderFour) holder).img2.setImageDrawable(null);
                } else {
                    SetLocalImg(((MyHolderFour) holder).img2, list.get(position).avatar_icon_label);
                }
                // The same empty-or-resource-name rule applies to is_end_picture on img3.
                if (list.get(position).is_end_picture.equals("")) {
                    ((MyHolderFour) holder).img3.setImageDrawable(null);
                } else {
                    SetLocalImg(((MyHolderFour) holder).img3, list.get(position).is_end_picture);
                }

                // No empty check: the name is always looked up. A name with no matching drawable,
                // including an empty one, is swallowed inside SetLocalImg and leaves img4
                // unchanged.
                SetLocalImg(((MyHolderFour) holder).img4, list.get(position).reply_count_picture);

                // The break ends the type 4 case.
                break;
            case TYPE_Five:
                // Only a non-empty tag text is written and shown; an empty one does not change tv
                // here.
                if (!list.get(position).name_35.equals("")) {
                    ((MyHolderFive) holder).tv.setText(list.get(position).name_35);
                    ((MyHolderFive) holder).tv.setVisibility(View.VISIBLE);
                }
                // Sizes one to four each have a branch that shows the label row and that many
                // labels. Other sizes, including zero, leave the row as inflated or as an earlier
                // bind left it.
                if (list.get(position).name_33.size() == 1) {
                    ((MyHolderFive) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    // The same colour rule as the payload path: exactly "gray" gives the gray
                    // style, and anything else gives orange.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }

                } else if (list.get(position).name_33.size() == 2) {
                    ((MyHolderFive) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFive) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    // Each label is coloured from its own map, so mixed colours are possible, for
                    // example the first gray and the second orange.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }
                    if (list.get(position).name_33.get(1).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                } else if (list.get(position).name_33.size() == 3) {
                    ((MyHolderFive) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFive) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderFive) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    // Three labels: every label view up to the third is shown and styled on its
                    // own.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }
                    if (list.get(position).name_33.get(1).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                    if (list.get(position).name_33.get(2).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                } else if (list.get(position).name_33.size() == 4) {
                    ((MyHolderFive) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv4.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderFive) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderFive) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    ((MyHolderFive) holder).btnbj_tv4.setText(list.get(position).name_33.get(3).get("label_title").toString());
                    // Four labels fill every label view in the layout.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }
                    if (list.get(position).name_33.get(1).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                    if (list.get(position).name_33.get(2).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                    if (list.get(position).name_33.get(3).get("label_colour").equals("gray")) {
                        ((MyHolderFive) holder).btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderFive) holder).btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderFive) holder).btnbj_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                }
                ((MyHolderFive) holder).tv1.setText(list.get(position).name_1);

                // name_32 and name_34 must be non-null. An empty value hides its line instead of
                // showing a blank one.
                if (list.get(position).name_32.equals("")) {
                    ((MyHolderFive) holder).tv2.setVisibility(View.GONE);
                } else {
                    ((MyHolderFive) holder).tv2.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).tv2.setText(list.get(position).name_32);
                }
                if (list.get(position).name_34.equals("")) {
                    ((MyHolderFive) holder).tv3.setVisibility(View.GONE);
                } else {
                    ((MyHolderFive) holder).tv3.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).tv3.setText(list.get(position).name_34);
                }
                ((MyHolderFive) holder).tv5.setText(list.get(position).name_7);
                ((MyHolderFive) holder).tv6.setText(list.get(position).name_10);
                // Both name_31 and name_11 empty hides the whole block. Otherwise the block shows
                // name_31, and the count part is filled only when name_11 is non-empty.
                if (list.get(position).name_31.equals("") && list.get(position).name_11.equals("")) {
                    ((MyHolderFive) holder).ll_tv4.setVisibility(View.GONE);
                } else {
                    ((MyHolderFive) holder).ll_tv4.setVisibility(View.VISIBLE);
                    ((MyHolderFive) holder).tv4.setText(list.get(position).name_31);
                    // Only the non-empty case touches ll_tv4num, making it visible with the count.
                    if (!list.get(position).name_11.equals("")) {
                        ((MyHolderFive) holder).ll_tv4num.setVisibility(View.VISIBLE);
                        ((MyHolderFive) holder).tv4num.setText(list.get(position).name_11);
                    }


                }

                // The bottom block follows the static SPListApp2Type: "2072" shows lltow and
                // "2073" shows llone. This path only shows and never hides.
                if (AllSanpDate.SPListApp2Type.equals("2072")) {
                    ((MyHolderFive) holder).lltow.setVisibility(View.VISIBLE);
                } else if (AllSanpDate.SPListApp2Type.equals("2073")) {
                    ((MyHolderFive) holder).llone.setVisibility(View.VISIBLE);
                }
                // Icon request at 300 by 300 with scimg1 as placeholder and error image.
                SetNetwork(R.drawable.scimg1,300, 300, list.get(position).menu_icon_url_open,((MyHolderFive) holder).img);

                // The break ends the type 5 case.
                break;

            case TYPE_Six:
                // Same tag and label handling as type 5, on the type 6 holder.
                if (!list.get(position).name_35.equals("")) {
                    ((MyHolderSix) holder).tv.setText(list.get(position).name_35);
                    ((MyHolderSix) holder).tv.setVisibility(View.VISIBLE);
                }
                // name_33 must be non-null. Sizes one to four are handled, each label coloured by
                // its own label_colour.
                if (list.get(position).name_33.size() == 1) {
                    ((MyHolderSix) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    // Exactly "gray" selects the gray style, and any other value selects orange.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }

                } else if (list.get(position).name_33.size() == 2) {
                    ((MyHolderSix) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderSix) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    // Two labels, each styled from its own map.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }
                    if (list.get(position).name_33.get(1).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                } else if (list.get(position).name_33.size() == 3) {
                    ((MyHolderSix) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderSix) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderSix) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    // Three labels, each styled from its own map.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }
                    if (list.get(position).name_33.get(1).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                    if (list.get(position).name_33.get(2).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                } else if (list.get(position).name_33.size() == 4) {
                    ((MyHolderSix) holder).ll_btnbj_tv.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv2.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv3.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv4.setVisibility(View.VISIBLE);
                    ((MyHolderSix) holder).btnbj_tv1.setText(list.get(position).name_33.get(0).get("label_title").toString());
                    ((MyHolderSix) holder).btnbj_tv2.setText(list.get(position).name_33.get(1).get("label_title").toString());
                    ((MyHolderSix) holder).btnbj_tv3.setText(list.get(position).name_33.get(2).get("label_title").toString());
                    ((MyHolderSix) holder).btnbj_tv4.setText(list.get(position).name_33.get(3).get("label_title").toString());
                    // Four labels, the most the layout holds.
                    if (list.get(position).name_33.get(0).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv1.setTextColor(context.getResources().getColor(R.color.Orange));

                    }
                    if (list.get(position).name_33.get(1).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv2.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                    if (list.get(position).name_33.get(2).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv3.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv3.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                    if (list.get(position).name_33.get(3).get("label_colour").equals("gray")) {
                        ((MyHolderSix) holder).btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.gary_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv4.setTextColor(context.getResources().getColor(R.color.tvGray));
                    } else {
                        ((MyHolderSix) holder).btnbj_tv4.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_60));
                        ((MyHolderSix) holder).btnbj_tv4.setTextColor(context.getResources().getColor(R.color.Orange));
                    }
                }
                ((MyHolderSix) holder).tv1.setText(list.get(position).name_1);
                ((MyHolderSix) holder).tv2.setText(list.get(position).name_7);
                ((MyHolderSix) holder).tv3.setText(list.get(position).name_10);

                // The icon loads after the text fields are set, at 300 by 300.
                SetNetwork(R.drawable.scimg1, 300, 300, list.get(position).menu_icon_url_open, ((MyHolderSix) holder).img);


                // Same static block choice as type 5, showing lltow for "2072" and llone for
                // "2073".
                if (AllSanpDate.SPListApp2Type.equals("2072")) {
                    ((MyHolderSix) holder).lltow.setVisibility(View.VISIBLE);
                } else if (AllSanpDate.SPListApp2Type.equals("2073")) {
                    ((MyHolderSix) holder).llone.setVisibility(View.VISIBLE);
                }
                // The break ends the type 6 case.
                break;


            case TYPE_Seven:
                // Type 7 uses act_heart2 as placeholder and error image for the avatar, unlike the
                // other rows.
                SetNetwork(R.drawable.act_heart2, 300, 300, list.get(position).avatar,((MyHolderSeven) holder).img);
                ((MyHolderSeven) holder).tv1.setText(list.get(position).company_name);
                ((MyHolderSeven) holder).tv2.setText(list.get(position).valid_date_end);
                ((MyHolderSeven) holder).tv3.setText(list.get(position).content);
                // An empty company_plat_verify hides company_tv; otherwise it is shown with that
                // text.
                if (!list.get(position).company_plat_verify.equals("")) {
                    ((MyHolderSeven) holder).company_tv.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).company_tv.setText(list.get(position).company_plat_verify);
                } else {
                    ((MyHolderSeven) holder).company_tv.setVisibility(View.GONE);
                }
                // reply_button_array sets how many of the three action icons appear. Each entry's
                // "button_icon_label" names a drawable, and img2, img3 and img4 fire the One, Tow
                // and Three listeners. Sizes above three leave the icons as they were.
                if (list.get(position).reply_button_array.size() == 1) {
                    ((MyHolderSeven) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).img3.setVisibility(View.GONE);
                    ((MyHolderSeven) holder).img4.setVisibility(View.GONE);
                    // The toString call needs the key to exist in the map, or it fails with a null
                    // value.
                    SetLocalImg(((MyHolderSeven) holder).img2, list.get(position).reply_button_array.get(0).get("button_icon_label").toString());

                } else if (list.get(position).reply_button_array.size() == 2) {
                    ((MyHolderSeven) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).img4.setVisibility(View.GONE);
                    SetLocalImg(((MyHolderSeven) holder).img2, list.get(position).reply_button_array.get(0).get("button_icon_label").toString());
                    SetLocalImg(((MyHolderSeven) holder).img3, list.get(position).reply_button_array.get(1).get("button_icon_label").toString());
                } else if (list.get(position).reply_button_array.size() == 3) {
                    ((MyHolderSeven) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).img3.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).img4.setVisibility(View.VISIBLE);
                    SetLocalImg(((MyHolderSeven) holder).img2, list.get(position).reply_button_array.get(0).get("button_icon_label").toString());
                    SetLocalImg(((MyHolderSeven) holder).img3, list.get(position).reply_button_array.get(1).get("button_icon_label").toString());
                    SetLocalImg(((MyHolderSeven) holder).img4, list.get(position).reply_button_array.get(2).get("button_icon_label").toString());
                } else if (list.get(position).reply_button_array.size() == 0) {
                    ((MyHolderSeven) holder).img2.setVisibility(View.GONE);
                    ((MyHolderSeven) holder).img3.setVisibility(View.GONE);
                    ((MyHolderSeven) holder).img4.setVisibility(View.GONE);
                }
                // The break ends the type 7 case.
                break;
            case TYPE_Eight:
                // Company logo request at 150 by 150 with the company_logo drawable as placeholder
                // and error image.
                SetNetwork(R.drawable.company_logo, 150, 150, list.get(position).company_logo,((MyHolderEight) holder).company_logo);
                ((MyHolderEight) holder).tv1.setText(list.get(position).title);
                ((MyHolderEight) holder).tv2.setText(list.get(position).content);
                ((MyHolderEight) holder).tv3.setText(list.get(position).request_type_str);
                ((MyHolderEight) holder).tv4.setText(list.get(position).valid_date_end);
                ((MyHolderEight) holder).tv5.setText(list.get(position).sp_number);
                ((MyHolderEight) holder).tv6.setText(list.get(position).price_low_high);
                ((MyHolderEight) holder).tv7.setText(list.get(position).price_label_low_high);
                ((MyHolderEight) holder).tv8.setText( list.get(position).area);
                ((MyHolderEight) holder).tv9.setText( list.get(position).brand);
                ((MyHolderEight) holder).tv_companyname.setText( list.get(position).company_name);
                ((MyHolderEight) holder).tv_username.setText( list.get(position).username);
                // The break ends the type 8 case.
                break;





        // The label is sp_name plus a colon, and the value is title.
        case TYPE_Eleven:

                ((MyHolderEleven) holder).tv1.setText(list.get(position).sp_name+":");
                ((MyHolderEleven) holder).tv2.setText(list.get(position).title);

                // color must be non-null. "0" shows the separator line, and anything else hides
                // it.
                if (list.get(position).color.equals("0")){
                    ((MyHolderEleven) holder).line.setVisibility(View.VISIBLE);
                }else {
                    ((MyHolderEleven) holder).line.setVisibility(View.GONE);
                }
                break;
        // The same label and value pattern as type 11, without the separator.
        case TYPE_Twelve:

            ((MyHolderTwelve) holder).tv1.setText(list.get(position).sp_name+":");
            ((MyHolderTwelve) holder).tv2.setText(list.get(position).title);

            // The break ends the type 12 case.
            break;

        // Plain text rows: each of the seven fields goes to its own TextView with no visibility
        // rules.
        case TYPE_Fourteen:
            ((MyHolderFourteen) holder).tv1.setText(list.get(position).sp_no);
            ((MyHolderFourteen) holder).tv2.setText(list.get(position).sp_pzwh );
            ((MyHolderFourteen) holder).tv3.setText(list.get(position).sp_name );
            ((MyHolderFourteen) holder).tv4.setText(list.get(position).manufactor);
            ((MyHolderFourteen) holder).tv5.setText(list.get(position).sp_unit);
            ((MyHolderFourteen) holder).tv6.setText(list.get(position).sp_gg);
            ((MyHolderFourteen) holder).tv7.setText(list.get(position).sp_price);

            // The break ends the type 14 case.
            break;
        // The three swipe options are applied on every bind, so a recycled row gets them again.
        case TYPE_Fiveteen:
            ((MyHolderFiveteen) holder).swipeMenuLayout.setIos(true);
            ((MyHolderFiveteen) holder).swipeMenuLayout.setLeftSwipe(true);
            ((MyHolderFiveteen) holder).swipeMenuLayout.setSwipeEnable(true);
            ((MyHolderFiveteen) holder).tv1.setText(list.get(position).sp_name );
            // Drawable chosen by resource name, with failures ignored inside SetLocalImg.
            SetLocalImg(((MyHolderFiveteen) holder).img,list.get(position).menu_icon_label);

            // The break ends the type 15 case.
            break;
        // The same swipe setup as type 15, followed by the five text fields that notifyone can
        // change.
        case TYPE_Sixteen:
            ((MyHolderSixteen) holder).swipeMenuLayout.setIos(true);
            ((MyHolderSixteen) holder).swipeMenuLayout.setLeftSwipe(true);
            ((MyHolderSixteen) holder).swipeMenuLayout.setSwipeEnable(true);
            ((MyHolderSixteen) holder).tv1.setText(list.get(position).func_key );
            ((MyHolderSixteen) holder).tv2.setText(list.get(position).func_condition);
            ((MyHolderSixteen) holder).tv3.setText(list.get(position).func_value);
            ((MyHolderSixteen) holder).tv4.setText(list.get(position).func_value_type);
            ((MyHolderSixteen) holder).tv5.setText(list.get(position).remark);

            // The break ends the type 16 case.
            break;

        }
    }

    /**
     * Shows a bundled drawable chosen by its field name in R.drawable, for example "scimg1". Every
     * exception is caught and dropped, so an unknown or empty name leaves the ImageView as it was.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            // Class.getField looks up a public field by name and throws NoSuchFieldException when
            // none exists; that exception goes straight to the catch below.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // The argument to getInt is ignored for a static field such as an R.drawable id,
                // so any object works there.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }

        } catch (Exception e) {


        }
    }

    /**
     * Loads an image from url into img through Glide. placeholder serves both as the loading image
     * and as the error image. The third argument goes to Glide as width and the second as height;
     * every call in this class passes equal numbers, so the result is a square.
     */
    private void SetNetwork(int placeholder,int overrideh, int overridew, String url,ImageView img){
        // Any positive size takes the resized branch. A derived size of zero or less, for example
        // white = 46 giving (46 - 45) / 2 = 0, loads without resizing.
        if (overrideh>0){
            // The request is sized to the requested square, fitted to the center, with no fade.
            options = new RequestOptions().
                    placeholder(placeholder).
                    override(overridew,overrideh).
                    fitCenter().dontAnimate().
                    error(context.getResources().getDrawable(placeholder));
            // Both branches skip Glide's memory cache. The resized branch keeps the decoded
            // resource on disk, so repeated loads of the same url and size can come from disk.
            Glide.with(context).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).    diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    )
                    .into(img);
        }else {
            // Without a positive size no override is applied, and the view's own size decides.
            options = new RequestOptions().
                    placeholder(placeholder).fitCenter().dontAnimate().
                    error(context.getResources().getDrawable(placeholder));
            // DiskCacheStrategy.NONE keeps nothing on disk, so each load of this branch fetches
            // the url again.
            Glide.with(context).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).    diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(img);
        }

    }

    @Override
    public int getItemCount() {
        // With setData the count follows the caller's list directly; after replaceData it follows
        // the adapter's own copy.
        return list.size();
    }

    @Override
    public View getContentView(RecyclerView.ViewHolder holder) {
        if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
            // The cast assumes that every row in this mode is type 0.
            MyHolderZEO messageHolder = (MyHolderZEO) holder;
            return messageHolder.ll;
        }
        return null;
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
            MyHolderZEO messageHolder = (MyHolderZEO) holder;
            // Cleared here and set back in clearView. In between, taps on the row body in this
            // mode are ignored.
            aBooleanonItemOneClickListener=false;
            // View.getWidth is 0 until the delete view has been laid out.
            return messageHolder.tv_delete.getWidth();
        }
        return 0;

    }

    @Override
    public void onMove(int fromPos, int toPos) {


    }

    @Override
    public void onMoved(int fromPos, int toPos) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!aBooleanonItemOneClickListener){
            aBooleanonItemOneClickListener=true;
        }
    }


     /**
      * Flips choose for one row and requests a full rebind of it. position must be a valid index
      * in list.
      */
     public void setSelectedPosition(int position) {

        // The stored flag is inverted: true becomes false and false becomes true.
        if (list.get(position).choose) {

            list.get(position).choose = false;

        } else {
            list.get(position).choose = true;
        }

        // No payload is passed, so the three-argument bind sees an empty list and runs the full
        // bind, which reads the new choose value.
        notifyItemChanged(position);

    }



    /**
     * Removes the row at index i and redraws the whole list without animations. i must be within
     * range.
     */
    public void Del(int i) {
        // An int argument selects List.remove(int), which removes by index, not by value.
        list.remove( i);
        // A full refresh rebinds every visible row, so positions after i shift at once.
        notifyDataSetChanged();
    }
    /**
     * Writes five fields of the row at i and then requests a full rebind of that row, which shows
     * them in the type 16 views.
     */
    public void notifyone(int i,  String func_key,String func_condition,String func_value,String func_value_type,String remark) {
        list.get(i).func_key =func_key;
        list.get(i).func_condition=func_condition;
        list.get(i).func_value=func_value;
        list.get(i).func_value_type=func_value_type;
        list.get(i).remark=remark;
        // No payload is passed, so the full bind path runs.
        notifyItemChanged(i);
    }

    /**
     * A later call replaces the earlier listener. Holders read the field at tap time, so existing
     * rows pick up the change without a rebind.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Used only by the delete area of "SpClassification_new" rows.
     */
    public void SetOnItemDelClickListener(OnItemDelClickListener onItemClickListener) {
        this.onItemDelClickListener = onItemClickListener;
    }
    /**
     * Used by img2 of type 7 rows and by the set area of type 15 and 16 rows.
     */
    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }
    /**
     * Used only by img3 of type 7 rows.
     */
    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }
    /**
     * Used only by img4 of type 7 rows.
     */
    public void SetOnItemThreeClickListener(OnItemThreeClickListener onItemClickListener) {
        this.onItemThreeClickListener = onItemClickListener;
    }



    /**
     * Each interface takes the adapter position at tap time, which can be RecyclerView.NO_POSITION
     * when the row is leaving the list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }
    public interface OnItemOneClickListener {
        void onItemClick(int position);
    }
    public interface OnItemTowClickListener {
        void onItemClick(int position);
    }
    public interface OnItemThreeClickListener {
        void onItemClick(int position);
    }



    /**
     * Type 0 holder with two shapes. Which fields get looked up depends on
     * AllSanpDate.SPListActivity at construction, and fields that belong to the other shape stay
     * null.
     */
    class MyHolderZEO extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv_delete;
        public LinearLayout ll;
        public TextView tv7;
        public TextView tv7_1;
        public TextView commonname;
        public LinearLayout ll_tv4;
        public CheckBox checkBox;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Run on the inflated row before any view is looked up.
            ScreenAdapterTools.getInstance().loadView(itemView);
            // In this mode only tv1 to tv6, tv_delete and ll exist. Both bind paths leave the
            // other fields alone in this mode.
            if (AllSanpDate.SPListActivity.equals("SpClassification_new")) {
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
                tv2 = (TextView) itemView.findViewById(R.id.tv2);
                tv3 = (TextView) itemView.findViewById(R.id.tv3);
                tv4 = (TextView) itemView.findViewById(R.id.tv4);
                tv5 = (TextView) itemView.findViewById(R.id.tv5);
                tv6 = (TextView) itemView.findViewById(R.id.tv6);
                tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

                ll = (LinearLayout) itemView.findViewById(R.id.ll);
            } else {

                // In the other mode there is no tv_delete, and tv7, tv7_1, commonname, ll_tv4 and
                // checkBox are looked up instead.
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
                tv2 = (TextView) itemView.findViewById(R.id.tv2);
                tv3 = (TextView) itemView.findViewById(R.id.tv3);
                tv4 = (TextView) itemView.findViewById(R.id.tv4);
                tv5 = (TextView) itemView.findViewById(R.id.tv5);
                tv6 = (TextView) itemView.findViewById(R.id.tv6);
                tv7 = (TextView) itemView.findViewById(R.id.tv7);
                tv7_1 = (TextView) itemView.findViewById(R.id.tv7_1);
                commonname = (TextView) itemView.findViewById(R.id.commonname);
               ll_tv4= (LinearLayout) itemView.findViewById(R.id.ll_tv4);
                ll = (LinearLayout) itemView.findViewById(R.id.ll);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            }
        }
    }
    /**
     * Type 1 holder. Its image is resized to a square from white, and its click listener is
     * attached once here.
     */
    class MyHolderONE extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tvline;
        public LinearLayout ll;
        public ImageView img;
        public CheckBox checkBox;

        public MyHolderONE(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tvline = (TextView) itemView.findViewById(R.id.tvline);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (ImageView) itemView.findViewById(R.id.img1);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            // The cast requires img's parent in splistadapteritem1 to be a LinearLayout.
            LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // The same (white - 45) / 2 side used for the Glide request. For example, white = 1080
            // gives a 517 by 517 image view.
            indicateParams.width = (white - 45) / 2;
            indicateParams.height = (white - 45) / 2;
            indicateParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(indicateParams);
            // Attached once per holder. It reads the position at tap time, so it stays right after
            // the holder is reused for another row.
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }
    /**
     * Type 2 holder, also used for unknown view types. Taps on r1 report the position.
     */
    class MyHolderTow extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public RelativeLayout r1;
        public ImageView img;
        public CheckBox checkBox;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            r1 = (RelativeLayout) itemView.findViewById(R.id.r1);
            img = (ImageView) itemView.findViewById(R.id.img1);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);

            // This type's click area is the RelativeLayout r1, not an ll.
            r1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 3 holder. tvline is the separator shown only when both code fields have text.
     */
    class MyHolderThree extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tvline;
        public ImageView img;
        public LinearLayout ll;
        public CheckBox checkBox;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tvline = (TextView) itemView.findViewById(R.id.tvline);
            img = (ImageView) itemView.findViewById(R.id.img);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            // The listener is attached once here rather than on every bind.
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 4 holder. tv is the request type badge, and img2 to img4 show bundled drawables chosen
     * by name.
     */
    class MyHolderFour extends SPListAdapter.BaseViewHolder {
        public TextView tv;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public CircleImageView img;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public TextView tvname;
        public LinearLayout ll;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            tvname = (TextView) itemView.findViewById(R.id.tvname);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // The whole card reports the tap through onItemClickListener.
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 5 holder. It includes the label row, four label views and the two bottom blocks llone
     * and lltow.
     */
    class MyHolderFive extends SPListAdapter.BaseViewHolder {
        public LinearLayout ll;
        public LinearLayout llone;
        public LinearLayout lltow;
        public ImageView img;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv;
        public LinearLayout ll_tv4;
        public LinearLayout ll_tv4num;
        public TextView tv4num;
        public LinearLayout ll_btnbj_tv;
        public TextView btnbj_tv1;
        public TextView btnbj_tv2;
        public TextView btnbj_tv3;
        public TextView btnbj_tv4;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            llone = (LinearLayout) itemView.findViewById(R.id.llone);
            lltow = (LinearLayout) itemView.findViewById(R.id.lltow);
            img = (ImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll_tv4= (LinearLayout) itemView.findViewById(R.id.ll_tv4);
            ll_tv4num= (LinearLayout) itemView.findViewById(R.id.ll_tv4num);
            tv4num = (TextView) itemView.findViewById(R.id.tv4num);
            ll_btnbj_tv = (LinearLayout) itemView.findViewById(R.id.ll_btnbj_tv);
            btnbj_tv1 = (TextView) itemView.findViewById(R.id.btnbj_tv1);
            btnbj_tv2 = (TextView) itemView.findViewById(R.id.btnbj_tv2);
            btnbj_tv3 = (TextView) itemView.findViewById(R.id.btnbj_tv3);
            btnbj_tv4 = (TextView) itemView.findViewById(R.id.btnbj_tv4);
            // A tap anywhere on ll reports the position.
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 6 holder: type 5 without ll_tv4, tv4 to tv6 and the count block.
     */
    class MyHolderSix extends SPListAdapter.BaseViewHolder {
        public LinearLayout ll;
        public LinearLayout llone;
        public LinearLayout lltow;
        public TextView tv1;
        public ImageView img;
        public TextView tv2;
        public TextView tv3;
        public TextView tv;
        public LinearLayout ll_btnbj_tv;
        public TextView btnbj_tv1;
        public TextView btnbj_tv2;
        public TextView btnbj_tv3;
        public TextView btnbj_tv4;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            llone = (LinearLayout) itemView.findViewById(R.id.llone);
            lltow = (LinearLayout) itemView.findViewById(R.id.lltow);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);

            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll_btnbj_tv = (LinearLayout) itemView.findViewById(R.id.ll_btnbj_tv);
            btnbj_tv1 = (TextView) itemView.findViewById(R.id.btnbj_tv1);
            btnbj_tv2 = (TextView) itemView.findViewById(R.id.btnbj_tv2);
            btnbj_tv3 = (TextView) itemView.findViewById(R.id.btnbj_tv3);
            btnbj_tv4 = (TextView) itemView.findViewById(R.id.btnbj_tv4);
            // The row body reports the tap through onItemClickListener.
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 7 holder. The row body has no listener; only the three action icons report taps, each
     * to its own listener.
     */
    class MyHolderSeven extends SPListAdapter.BaseViewHolder {
        public LinearLayout ll;
        public CircleImageView img;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView company_tv;

        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            img = (CircleImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            company_tv = (TextView) itemView.findViewById(R.id.company_tv);
            // img2 is the first action icon and fires onItemOneClickListener.
            img2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemOneClickListener) {
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
            // img3 fires onItemTowClickListener.
            img3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemTowClickListener) {
                            onItemTowClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
            // img4 fires onItemThreeClickListener.
            img4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemThreeClickListener) {
                            onItemThreeClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 8 holder. Only the company area ll_company reports taps.
     */
    class MyHolderEight extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public TextView tv9;
        public TextView tv_companyname;
        public TextView tv_username;
        public CircleImageView company_logo;
        public LinearLayout ll_company;

        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_company = (LinearLayout) itemView.findViewById(R.id.ll_company);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);
            tv9 = (TextView) itemView.findViewById(R.id.tv9);
            tv_companyname = (TextView) itemView.findViewById(R.id.tv_companyname);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            company_logo = (CircleImageView) itemView.findViewById(R.id.company_logo);

            // The tap is reported through the shared onItemClickListener.
            ll_company.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }
    }

    /**
     * Type 9 holder. No views are looked up, and no bind case exists for this type.
     */
    class MyHolderNine extends SPListAdapter.BaseViewHolder {

        public MyHolderNine(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    /**
     * Type 10 holder. Its fields are never assigned, and no bind case exists for this type.
     */
    class MyHolderTen extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public CircleImageView img;

        public MyHolderTen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }
    /**
     * Type 11 holder: label, value and a separator whose visibility follows color.
     */
    class MyHolderEleven extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView line;
        public MyHolderEleven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            line = (TextView) itemView.findViewById(R.id.line);

        }
    }
    /**
     * Type 12 holder: label and value only.
     */
    class MyHolderTwelve extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView line;
        public MyHolderTwelve(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);

        }
    }
    /**
     * Type 13 holder. No views are looked up.
     */
    class MyHolderThirteen extends SPListAdapter.BaseViewHolder {
        public TextView line;
        public MyHolderThirteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }
    /**
     * Type 14 holder. Rows report taps through ll.
     */
    class MyHolderFourteen extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
        public LinearLayout ll;


        public MyHolderFourteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
            tv7 = (TextView) itemView.findViewById(R.id.tv7);
            tv8 = (TextView) itemView.findViewById(R.id.tv8);

            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            // Attached once per holder and read at tap time.
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
        }


    }

    /**
     * Type 15 holder. The row sits inside a SwipeMenuLayout whose set area fires
     * onItemOneClickListener.
     */
    class MyHolderFiveteen extends SPListAdapter.BaseViewHolder {

        public TextView tv1;
        public ImageView img;
        public SwipeMenuLayout swipeMenuLayout;
        public FrameLayout set ;
        public LinearLayout ll;
        public MyHolderFiveteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            img = (ImageView) itemView.findViewById(R.id.img);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            set = (FrameLayout) itemView.findViewById(R.id.set);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
            // set first closes the swipe menu, then reports the position. Both steps only happen
            // when the listener is set.
            set.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemOneClickListener) {
                            // The menu is closed before the listener runs, so whatever the
                            // listener opens sees the row closed.
                            swipeMenuLayout.quickClose();
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    /**
     * Type 16 holder with the same swipe and set behaviour as type 15.
     */
    class MyHolderSixteen extends SPListAdapter.BaseViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public SwipeMenuLayout swipeMenuLayout;
        public FrameLayout set ;
        public LinearLayout ll;
        public MyHolderSixteen(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            set = (FrameLayout) itemView.findViewById(R.id.set);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onItemClick(getAdapterPosition());
                        }

                    }
                }
            });
            // Closes the menu, then reports the position, and only when onItemOneClickListener is
            // set.
            set.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (null != onItemOneClickListener) {
                            swipeMenuLayout.quickClose();
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }

    /**
     * Common parent that lets onCreateViewHolder return any of the seventeen holder types under
     * one adapter type parameter.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the shown rows with mlist and animates the difference. The diff runs in the
     * background, and the result is applied on the main thread.
     */
    public void replaceData(final List<SPListData2> mlist) {
        // Copy of the shown list taken on the main thread, so the diff never reads a list that
        // is being changed at the same time.
        final List<SPListData2> oldList = list == null ? null : new ArrayList<>(list);
        // AsyncTask.execute runs doInBackground on a background thread and onPostExecute on the
        // main thread; calls made through execute run one after another, in order.
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {

                // params[0] is mlist itself, not a copy, so the caller must not change mlist while
                // the diff runs.
                List<SPListData2> listInfos = (List<SPListData2>) params[0];

                // The diff compares a copy of the list shown when replaceData was called with the
                // incoming one. Passing true
                // asks DiffUtil to detect moves, so reordered items arrive as onMoved calls rather
                // than as a remove followed by an insert.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);

                // The result is only a description of the changes. Nothing touches the adapter
                // until onPostExecute.
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // If the shown list changed while the diff ran, the result no longer matches it,
                // so every row is rebound instead.
                boolean unchanged = list == null ? oldList == null : list.equals(oldList);
                // Assigned before the updates are sent, so binds caused by the dispatch read the
                // new items. The adapter keeps its own copy, separate from the caller's mlist.
                list = new ArrayList<>(mlist);

                // For example, if replaceData is called for A and then for B before A's result
                // arrives, B's snapshot was taken before A was applied. The check then fails
                // unless the lists compare equal, and B triggers a full refresh.
                if (unchanged) {
                    // Inserts, removals, moves and changes go through listUpdateCallback; changes
                    // carry the Bundles built in getChangePayload.
                    diffResult.dispatchUpdatesTo(listUpdateCallback);
                } else {
                    // A full refresh drops animations but cannot mismatch positions.
                    notifyDataSetChanged();
                }

            }
        };
        // mlist becomes params[0] of doInBackground.
        asyncTask.execute(mlist);
    }

    /**
     * Compares two SPListData2 lists for DiffUtil: identity by viewType and id, content by the
     * fields each type shows, and a Bundle of changed fields as the payload.
     */
    private class DiffCallBack extends DiffUtil.Callback {

        /**
         * Either list may be null. A null list counts as size 0, so no item method is called on
         * it.
         */
        private List<SPListData2> mOldDatas, mNewDatas;

        DiffCallBack(List<SPListData2> mOldDatas, List<SPListData2> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        //获取原数据集合大小
        @Override
        public int getOldListSize() {
            // For example, replaceData called before any list was set gives an old size of 0, and
            // the diff reports one insert covering every new item.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        // 获取新数据集合大小
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * 通过一个位置的item判断新旧数据对象是否相同时调用。
         * 相同返回true，否则返回false。
         * 该方法用来判断返回的数据属不属于同一个item，后面动画显示等会需要用到这个判断
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Starts as true, so two items of the same type without a branch below (7, 9, 10, 12
            // or 13) count as the same item wherever they sit.
            boolean b = true;

            // Items of different view types are never the same, so a type change shows as a
            // removal plus an insert.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
                b = false;
            } else if (mNewDatas.get(newItemPosition).viewType == 0) {
                // The old item's id must be non-null, since equals is called on it. Equal ids mark
                // the same item even at different positions, which lets DiffUtil report a move.
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 1) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 2) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 3) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 4) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 5) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 6) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 8) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);

            } else if (mNewDatas.get(newItemPosition).viewType == 11) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);
            } else if (mNewDatas.get(newItemPosition).viewType == 14) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem); } else if (mNewDatas.get(newItemPosition).viewType == 15) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == 16) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;

                b = oldItem.equals(newItem);
            }


            // Only when this returns true does DiffUtil go on to areContentsTheSame for the pair.
            return b;
        }


        /**
         * 当 areItemsTheSame()为true的时候，这个方法被触发来判断item的视图是否相同。
         * 当 areItemsTheSame()为false的时候，你可以返回false或者直接忽略。
         * 相同返回true，否则返回false。
         * 该方法用来判断相同item的数据是否相同，是为了更改前后的刷新效果，比如动画和新旧数据前后显示内容不同
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Starts as false. View types that reach no branch report changed contents, so a
            // matching pair always gets a payload bind.
            boolean b = false;
            // Type 0 compares the selection flag and the eight text fields the row shows. Each old
            // field must be non-null for equals.
            if (mNewDatas.get(newItemPosition).viewType == 0) {
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choose;
                boolean newItemchoice = mNewDatas.get(newItemPosition).choose;
                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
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
                // All nine must match. For example, toggling choose alone marks the contents as
                // changed, which produces a payload with "choose".
                if (oldItemchoice == newItemchoice && oldItemsp_no.equals(newItemsp_no) && oldItemsp_pzwh.equals(newItemsp_pzwh) && oldItemsp_name.equals(newItemsp_name) && oldItemmanufactor.equals(newItemmanufactor) &&
                        oldItemsp_unit.equals(newItemsp_unit) && oldItemsp_gg.equals(newItemsp_gg) && oldItemsp_tymc.equals(newItemsp_tymc) && oldItemsp_price.equals(newItemsp_price)) {
                    b = true;
                } else {
                    b = false;
                }


            } else if (mNewDatas.get(newItemPosition).viewType == 0) {


                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choose;
                boolean newItemchoice = mNewDatas.get(newItemPosition).choose;

                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;

                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                String oldItempicture_3 = mOldDatas.get(oldItemPosition).picture_3;
                String newItempicture_3 = mNewDatas.get(newItemPosition).picture_3;

                if (oldItemchoice == newItemchoice && oldItemsp_name.equals(newItemsp_name) && oldItemsp_price.equals(newItemsp_price) && oldItempicture_3.equals(newItempicture_3)) {
                    b = true;
                } else {
                    b = false;
                }


            } else if (mNewDatas.get(newItemPosition).viewType == 2) {
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choose;
                boolean newItemchoice = mNewDatas.get(newItemPosition).choose;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                String oldItemParameterName = mOldDatas.get(oldItemPosition).ParameterName;
                String newItemParameterName = mNewDatas.get(newItemPosition).ParameterName;
                String oldItempicture_3 = mOldDatas.get(oldItemPosition).picture_3;
                String newItempicture_3 = mNewDatas.get(newItemPosition).picture_3;
                // Type 2 compares the selection flag, name, ParameterName and image url.
                if (oldItemchoice == newItemchoice && oldItemsp_name.equals(newItemsp_name) && oldItemParameterName.equals(newItemParameterName) && oldItempicture_3.equals(newItempicture_3)) {
                    b = true;
                } else {
                    b = false;
                }
            } else if (mNewDatas.get(newItemPosition).viewType == 3) {
                boolean oldItemchoice = mOldDatas.get(oldItemPosition).choose;
                boolean newItemchoice = mNewDatas.get(newItemPosition).choose;
                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;

                String oldItemsp_gg = mOldDatas.get(oldItemPosition).sp_gg;
                String newItemsp_gg = mNewDatas.get(newItemPosition).sp_gg;

                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                String oldItempicture_3 = mOldDatas.get(oldItemPosition).picture_3;
                String newItempicture_3 = mNewDatas.get(newItemPosition).picture_3;
                // Type 3 compares the selection flag, the seven text fields and the image url.
                if (oldItemchoice == newItemchoice && oldItemsp_no.equals(newItemsp_no) && oldItemsp_pzwh.equals(newItemsp_pzwh) && oldItemsp_name.equals(newItemsp_name) &&
                        oldItemmanufactor.equals(newItemmanufactor) && oldItemsp_gg.equals(newItemsp_gg) && oldItemsp_unit.equals(newItemsp_unit) && oldItemsp_price.equals(newItemsp_price) && oldItempicture_3.equals(newItempicture_3)) {
                    b = true;
                } else {
                    b = false;
                }




            } else if (mNewDatas.get(newItemPosition).viewType == 4) {

                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                String oldItemusername = mOldDatas.get(oldItemPosition).username;
                String newItemusername = mNewDatas.get(newItemPosition).username;
                String oldItemavatar = mOldDatas.get(oldItemPosition).avatar;
                String newItemavatar = mNewDatas.get(newItemPosition).avatar;
                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String newItemsp_number = mNewDatas.get(newItemPosition).sp_number;

                String oldItemvalid_date_end = mOldDatas.get(oldItemPosition).valid_date_end;
                String newItemvalid_date_end = mNewDatas.get(newItemPosition).valid_date_end;
                String oldItemarea = mOldDatas.get(oldItemPosition).area;
                String newItemarea = mNewDatas.get(newItemPosition).area;
                String oldItemreply_count = mOldDatas.get(oldItemPosition).reply_count;
                String newItemreply_count = mNewDatas.get(newItemPosition).reply_count;

                String oldItemadd_date_str = mOldDatas.get(oldItemPosition).add_date_str;
                String newItemadd_date_str = mNewDatas.get(newItemPosition).add_date_str;

                String oldItemrequest_type_str = mOldDatas.get(oldItemPosition).request_type_str;
                String newItemrequest_type_str = mNewDatas.get(newItemPosition).request_type_str;

                String oldItemis_end_picture = mOldDatas.get(oldItemPosition).is_end_picture;
                String newItemis_end_picture = mNewDatas.get(newItemPosition).is_end_picture;

                String oldItemavatar_icon_label = mOldDatas.get(oldItemPosition).avatar_icon_label;
                String newItemavatar_icon_label = mNewDatas.get(newItemPosition).avatar_icon_label;


                String oldItemreply_count_picture = mOldDatas.get(oldItemPosition).reply_count_picture;
                String newItemreply_count_picture = mNewDatas.get(newItemPosition).reply_count_picture;
                // Type 4 compares the title, user, avatar, counts, dates, type text and the three
                // icon names.
                if (oldItemtitle == newItemtitle && oldItemusername.equals(newItemusername) && oldItemavatar.equals(newItemavatar) && oldItemsp_number.equals(newItemsp_number) &&
                        oldItemvalid_date_end.equals(newItemvalid_date_end) && oldItemarea.equals(newItemarea) && oldItemreply_count.equals(newItemreply_count) &&
                        oldItemrequest_type_str.equals(newItemrequest_type_str) &&
                        oldItemadd_date_str.equals(newItemadd_date_str) &&
                        oldItemis_end_picture.equals(newItemis_end_picture) &&
                        oldItemavatar_icon_label.equals(newItemavatar_icon_label) &&
                        oldItemreply_count_picture.equals(newItemreply_count_picture)) {
                    b = true;
                } else {
                    b = false;
                }


            } else if (mNewDatas.get(newItemPosition).viewType == 5) {
                // Types 5, 6, 8, 11 and 15 always report changed contents, so every diff rebinds
                // them from a payload.
                b = false;
            } else if (mNewDatas.get(newItemPosition).viewType == 6) {
                b = false;
            } else if (mNewDatas.get(newItemPosition).viewType == 8) {
                b = false;

            } else if (mNewDatas.get(newItemPosition).viewType == 11) {

                b = false;
            } else if (mNewDatas.get(newItemPosition).viewType == 14) {
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).sp_gg;
                String newItemsp_gg = mNewDatas.get(newItemPosition).sp_gg;

                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                String oldItemsp_tymc = mOldDatas.get(oldItemPosition).sp_tymc;
                String newItemsp_tymc = mNewDatas.get(newItemPosition).sp_tymc;
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;

                String sp_price = mOldDatas.get(oldItemPosition).sp_price;
                String sp_price1 = mNewDatas.get(newItemPosition).sp_price;


                // Type 14 compares its text fields. The result decides whether getChangePayload
                // runs for the pair.
                if (oldItemsp_name == newItemsp_name && oldItemsp_no.equals(newItemsp_no) && oldItemsp_pzwh.equals(newItemsp_pzwh) && oldItemsp_gg.equals(newItemsp_gg) &&
                        oldItemsp_unit.equals(newItemsp_unit) && oldItemsp_tymc.equals(newItemsp_tymc) && oldItemmanufactor.equals(newItemmanufactor)) {
                    b = true;
                } else {
                    b = false;
                }

            } else if (mNewDatas.get(newItemPosition).viewType == 15) {
                b = false;
            }  else if (mNewDatas.get(newItemPosition).viewType == 16){
                String oldItemfunc_value = mOldDatas.get(oldItemPosition).func_value;
                String newItemfunc_value = mNewDatas.get(newItemPosition).func_value;
                String oldItemfunc_value_type = mOldDatas.get(oldItemPosition).func_value_type;
                String newItemfunc_value_type = mNewDatas.get(newItemPosition).func_value_type;
                String oldItemfunc_key = mOldDatas.get(oldItemPosition).func_key;
                String newItemfunc_key = mNewDatas.get(newItemPosition).func_key;
                String oldItemfunc_condition = mOldDatas.get(oldItemPosition).func_condition;
                String newItemfunc_condition = mNewDatas.get(newItemPosition).func_condition;
                String oldItemremark = mOldDatas.get(oldItemPosition).remark;
                String newItemremark = mNewDatas.get(newItemPosition).remark;


                // Type 16 compares the five fields that notifyone edits and that the row shows.
                if (oldItemfunc_value == newItemfunc_value && oldItemfunc_value_type.equals(newItemfunc_value_type) && oldItemfunc_key.equals(newItemfunc_key) && oldItemfunc_condition.equals(newItemfunc_condition) &&
                        oldItemremark.equals(newItemremark) ) {
                    b = true;
                } else {
                    b = false;
                }
            }
            // Returning false makes DiffUtil ask getChangePayload and dispatch onChanged with that
            // payload.
            return b;
        }


        //    局部刷新：areItemsTheSame()返回true、areContentsTheSame()返回false时调用，返回变化的字段
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {

            // Keys match the field names read by the three-argument onBindViewHolder. A missing
            // key means the field is unchanged.
            Bundle diffBundle = new Bundle();

            // Types 0 to 3 always include "choose" as "1" or "0", and include every other field
            // only when it differs.
            if (mNewDatas.get(newItemPosition).viewType == 0) {
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choose;
                if (mNewDataschoice) {
                    // Kept as a string because the payload bind reads only strings for this field.
                    diffBundle.putString("choose", "1");

                } else {
                    diffBundle.putString("choose", "0");
                }

                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                // Old values must be non-null, since equals is called on them.
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("sp_no", newItemsp_no);
                }
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("sp_pzwh", newItemsp_pzwh);
                }

                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);
                }


                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("manufactor", newItemmanufactor);
                }

                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("sp_unit", newItemsp_unit);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).sp_gg;
                String newItemsp_gg = mNewDatas.get(newItemPosition).sp_gg;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("sp_gg", newItemsp_gg);
                }
                String oldItemsp_tymc = mOldDatas.get(oldItemPosition).sp_tymc;
                String newItemsp_tymc = mNewDatas.get(newItemPosition).sp_tymc;
                if (!oldItemsp_tymc.equals(newItemsp_tymc)) {
                    diffBundle.putString("sp_tymc", newItemsp_tymc);
                }

                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                if (!oldItemsp_price.equals(newItemsp_price)) {
                    diffBundle.putString("sp_price", newItemsp_price);
                }

            } else if (mNewDatas.get(newItemPosition).viewType == 1) {
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choose;
                if (mNewDataschoice) {
                    diffBundle.putString("choose", "1");

                } else {
                    diffBundle.putString("choose", "0");

                }


                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);
                }
                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                if (!oldItemsp_price.equals(newItemsp_price)) {
                    diffBundle.putString("sp_price", newItemsp_price);
                }
                String oldItempicture_3 = mOldDatas.get(oldItemPosition).picture_3;
                String newItempicture_3 = mNewDatas.get(newItemPosition).picture_3;
                if (!oldItempicture_3.equals(newItempicture_3)) {
                    diffBundle.putString("picture_3", newItempicture_3);
                }


            }  else if (mNewDatas.get(newItemPosition).viewType == 2) {
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choose;
                if (mNewDataschoice) {
                    diffBundle.putString("choose", "1");

                } else {
                    diffBundle.putString("choose", "0");

                }


                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);
                }

                String oldItemParameterName = mOldDatas.get(oldItemPosition).ParameterName;
                String newItemParameterName = mNewDatas.get(newItemPosition).ParameterName;
                if (!oldItemParameterName.equals(newItemParameterName)) {
                    diffBundle.putString("ParameterName", newItemParameterName);
                }

                String oldItempicture_3 = mOldDatas.get(oldItemPosition).picture_3;
                String newItempicture_3 = mNewDatas.get(newItemPosition).picture_3;
                if (!oldItempicture_3.equals(newItempicture_3)) {
                    diffBundle.putString("picture_3", newItempicture_3);
                }


            } else if (mNewDatas.get(newItemPosition).viewType == 3) {
                boolean mNewDataschoice = mNewDatas.get(newItemPosition).choose;
                if (mNewDataschoice) {
                    diffBundle.putString("choose", "1");

                } else {
                    diffBundle.putString("choose", "0");

                }
                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                if (!oldItemsp_no.equals(newItemsp_no)) {
                    diffBundle.putString("sp_no", newItemsp_no);
                }
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)) {
                    diffBundle.putString("sp_pzwh", newItemsp_pzwh);
                }

                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);
                }


                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                if (!oldItemmanufactor.equals(newItemmanufactor)) {
                    diffBundle.putString("manufactor", newItemmanufactor);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).sp_gg;
                String newItemsp_gg = mNewDatas.get(newItemPosition).sp_gg;
                if (!oldItemsp_gg.equals(newItemsp_gg)) {
                    diffBundle.putString("sp_gg", newItemsp_gg);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                if (!oldItemsp_unit.equals(newItemsp_unit)) {
                    diffBundle.putString("sp_unit", newItemsp_unit);
                }



                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                if (!oldItemsp_price.equals(newItemsp_price)) {
                    diffBundle.putString("sp_price", newItemsp_price);
                }
                String oldItempicture_3 = mOldDatas.get(oldItemPosition).picture_3;
                String newItempicture_3 = mNewDatas.get(newItemPosition).picture_3;
                if (!oldItempicture_3.equals(newItempicture_3)) {
                    diffBundle.putString("picture_3", newItempicture_3);
                }


            } else if (mNewDatas.get(newItemPosition).viewType == 4) {

                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                if (!oldItemtitle.equals(newItemtitle)) {
                    diffBundle.putString("title", newItemtitle);
                }
                String oldItemusername = mOldDatas.get(oldItemPosition).username;
                String newItemusername = mNewDatas.get(newItemPosition).username;
                if (!oldItemusername.equals(newItemusername)) {
                    diffBundle.putString("username", newItemusername);
                }
                String oldItemavatar = mOldDatas.get(oldItemPosition).avatar;
                String newItemavatar = mNewDatas.get(newItemPosition).avatar;
                if (!oldItemavatar.equals(newItemavatar)) {
                    diffBundle.putString("avatar", newItemavatar);
                }
                String oldItemsp_number = mOldDatas.get(oldItemPosition).sp_number;
                String newItemsp_number = mNewDatas.get(newItemPosition).sp_number;
                if (!oldItemsp_number.equals(newItemsp_number)) {
                    diffBundle.putString("sp_number", newItemsp_number);
                }
                String oldItemrequest_type_str = mOldDatas.get(oldItemPosition).request_type_str;
                String newItemrequest_type_str = mNewDatas.get(newItemPosition).request_type_str;
                if (!oldItemrequest_type_str.equals(newItemrequest_type_str)) {
                    diffBundle.putString("request_type_str", newItemrequest_type_str);
                }
                String oldItemvalid_date_end = mOldDatas.get(oldItemPosition).valid_date_end;
                String newItemvalid_date_end = mNewDatas.get(newItemPosition).valid_date_end;
                if (!oldItemvalid_date_end.equals(newItemvalid_date_end)) {
                    diffBundle.putString("valid_date_end", newItemvalid_date_end);
                }
                String oldItemarea = mOldDatas.get(oldItemPosition).area;
                String newItemarea = mNewDatas.get(newItemPosition).area;
                if (!oldItemarea.equals(newItemarea)) {
                    diffBundle.putString("area", newItemarea);
                }
                String oldItemreply_count = mOldDatas.get(oldItemPosition).reply_count;
                String newItemreply_count = mNewDatas.get(newItemPosition).reply_count;
                if (!oldItemreply_count.equals(newItemreply_count)) {
                    diffBundle.putString("reply_count", newItemreply_count);
                }

                String oldItemadd_date_str = mOldDatas.get(oldItemPosition).add_date_str;
                String newItemadd_date_str = mNewDatas.get(newItemPosition).add_date_str;
                if (!oldItemadd_date_str.equals(newItemadd_date_str)) {
                    diffBundle.putString("add_date_str", newItemadd_date_str);
                }

                String oldItemis_end_picture = mOldDatas.get(oldItemPosition).is_end_picture;
                String newItemis_end_picture = mNewDatas.get(newItemPosition).is_end_picture;
                if (!oldItemis_end_picture.equals(newItemis_end_picture)) {
                    diffBundle.putString("is_end_picture", newItemis_end_picture);
                }

                String oldItemavatar_icon_label = mOldDatas.get(oldItemPosition).avatar_icon_label;
                String newItemavatar_icon_label = mNewDatas.get(newItemPosition).avatar_icon_label;
                if (!oldItemavatar_icon_label.equals(newItemavatar_icon_label)) {
                    diffBundle.putString("avatar_icon_label", newItemavatar_icon_label);
                }


                String oldItemreply_count_picture = mOldDatas.get(oldItemPosition).reply_count_picture;
                String newItemreply_count_picture = mNewDatas.get(newItemPosition).reply_count_picture;
                if (!oldItemreply_count_picture.equals(newItemreply_count_picture)) {
                    diffBundle.putString("reply_count_picture", newItemreply_count_picture);
                }
            } else if (mNewDatas.get(newItemPosition).viewType == 5) {
                String oldItemname_1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemname_1 = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemname_1.equals(newItemname_1)) {
                    diffBundle.putString("name_1", newItemname_1);
                }


                String oldItemname_7 = mOldDatas.get(oldItemPosition).name_7;
                String newItemname_7 = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemname_7.equals(newItemname_7)) {
                    diffBundle.putString("name_7", newItemname_7);
                }

                String oldItemname_8 = mOldDatas.get(oldItemPosition).name_8;
                String newItemname_8 = mNewDatas.get(newItemPosition).name_8;
                if (!oldItemname_8.equals(newItemname_8)) {
                    diffBundle.putString("name_8", newItemname_8);
                }
                String oldItemname_10 = mOldDatas.get(oldItemPosition).name_10;
                String newItemname_10 = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemname_10.equals(newItemname_10)) {
                    diffBundle.putString("name_10", newItemname_10);
                }


                String oldItemname_11 = mOldDatas.get(oldItemPosition).name_11;
                String newItemname_11 = mNewDatas.get(newItemPosition).name_11;
                if (!oldItemname_11.equals(newItemname_11)) {
                    diffBundle.putString("name_11", newItemname_11);
                }
                String oldItemname_31 = mOldDatas.get(oldItemPosition).name_31;
                String newItemname_31 = mNewDatas.get(newItemPosition).name_31;
                if (!oldItemname_31.equals(newItemname_31)) {
                    diffBundle.putString("name_31", newItemname_31);
                }


                String oldItemname_32 = mOldDatas.get(oldItemPosition).name_32;
                String newItemname_32 = mNewDatas.get(newItemPosition).name_32;
                if (!oldItemname_32.equals(newItemname_32)) {
                    diffBundle.putString("name_32", newItemname_32);
                }
                String oldItemname_34 = mOldDatas.get(oldItemPosition).name_34;
                String newItemname_34 = mNewDatas.get(newItemPosition).name_34;
                if (!oldItemname_34.equals(newItemname_34)) {
                    diffBundle.putString("name_34", newItemname_34);
                }
                String oldItemname_35 = mOldDatas.get(oldItemPosition).name_35;
                String newItemname_35 = mNewDatas.get(newItemPosition).name_35;
                if (!oldItemname_35.equals(newItemname_35)) {
                    diffBundle.putString("name_35", newItemname_35);
                }
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url_open", newItemmenu_icon_url_open);
                }

                // For types 5 and 6 the whole label list is always put, so the payload bind
                // redraws the labels every time.
                List<HashMap> order_button=mNewDatas.get(newItemPosition).name_33;
                // The cast to Serializable is needed for Bundle.putSerializable and fails at run
                // time if the list type is not Serializable.
                diffBundle.putSerializable("name_33",(Serializable) order_button);





            } else if (mNewDatas.get(newItemPosition).viewType == 6) {
                String oldItemname_1 = mOldDatas.get(oldItemPosition).name_1;
                String newItemname_1 = mNewDatas.get(newItemPosition).name_1;
                if (!oldItemname_1.equals(newItemname_1)) {
                    diffBundle.putString("name_1", newItemname_1);
                }
                String oldItemname_35 = mOldDatas.get(oldItemPosition).name_35;
                String newItemname_35 = mNewDatas.get(newItemPosition).name_35;
                if (!oldItemname_35.equals(newItemname_35)) {
                    diffBundle.putString("name_35", newItemname_35);
                }
                String oldItemname_7 = mOldDatas.get(oldItemPosition).name_7;
                String newItemname_7 = mNewDatas.get(newItemPosition).name_7;
                if (!oldItemname_7.equals(newItemname_7)) {
                    diffBundle.putString("name_7", newItemname_7);
                }
                String oldItemname_10 = mOldDatas.get(oldItemPosition).name_10;
                String newItemname_10 = mNewDatas.get(newItemPosition).name_10;
                if (!oldItemname_10.equals(newItemname_10)) {
                    diffBundle.putString("name_10", newItemname_10);
                }
                String oldItemmenu_icon_url_open = mOldDatas.get(oldItemPosition).menu_icon_url_open;
                String newItemmenu_icon_url_open = mNewDatas.get(newItemPosition).menu_icon_url_open;
                if (!oldItemmenu_icon_url_open.equals(newItemmenu_icon_url_open)) {
                    diffBundle.putString("menu_icon_url_open", newItemmenu_icon_url_open);
                }
                String oldItemfunc_value_field = mOldDatas.get(oldItemPosition).func_value_field;
                String newItemfunc_value_field = mNewDatas.get(newItemPosition).func_value_field;
                if (!oldItemfunc_value_field.equals(newItemfunc_value_field)) {
                    diffBundle.putString("func_value_field", newItemfunc_value_field);
                }
                List<HashMap> order_button=mNewDatas.get(newItemPosition).name_33;
                diffBundle.putSerializable("name_33",(Serializable) order_button);

            } else if (mNewDatas.get(newItemPosition).viewType == 8) {


                // Type 8 puts every field unconditionally, and the payload bind skips only null
                // ones.
                String newItemcompany_logo = mNewDatas.get(newItemPosition).company_logo;
                diffBundle.putString("company_logo", newItemcompany_logo);
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                diffBundle.putString("title", newItemtitle);
                String newItemcontent = mNewDatas.get(newItemPosition).content;
                diffBundle.putString("content", newItemcontent);
                String newItemrequest_type_str = mNewDatas.get(newItemPosition).request_type_str;
                diffBundle.putString("request_type_str", newItemrequest_type_str);
                String newItemvalid_date_end = mNewDatas.get(newItemPosition).valid_date_end;
                diffBundle.putString("valid_date_end", newItemvalid_date_end);
                String newItemsp_number = mNewDatas.get(newItemPosition).sp_number;
                diffBundle.putString("sp_number", newItemsp_number);
                String newItemprice_low_high = mNewDatas.get(newItemPosition).price_low_high;
                diffBundle.putString("price_low_high", newItemprice_low_high);
                String newItemprice_label_low_high = mNewDatas.get(newItemPosition).price_label_low_high;
                diffBundle.putString("price_label_low_high", newItemprice_label_low_high);
                String newItemarea = mNewDatas.get(newItemPosition).area;
                diffBundle.putString("area", newItemarea);
                String newItembrand = mNewDatas.get(newItemPosition).brand;
                diffBundle.putString("brand", newItembrand);
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                diffBundle.putString("company_name", newItemcompany_name);


                String newItemusername = mNewDatas.get(newItemPosition).username;
                diffBundle.putString("username", newItemusername);

            } else if (mNewDatas.get(newItemPosition).viewType == 11) {
                // Type 11 puts title, sp_name and color without comparing them.
                String title = mOldDatas.get(oldItemPosition).title;
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                diffBundle.putString("title", newItemtitle);
                String sp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                diffBundle.putString("sp_name", newItemsp_name);
                String newItemucolor = mNewDatas.get(newItemPosition).color;
                diffBundle.putString("color", newItemucolor);
            } else if (mNewDatas.get(newItemPosition).viewType == 14) {
                // Type 14 puts only the fields that differ, each compared with equals on the old
                // value.
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)){
                    diffBundle.putString("sp_name", newItemsp_name);
                }

                String oldItemsp_no = mOldDatas.get(oldItemPosition).sp_no;
                String newItemsp_no = mNewDatas.get(newItemPosition).sp_no;
                if (!oldItemsp_no.equals( newItemsp_no)){
                    diffBundle.putString("sp_no", newItemsp_no);
                }
                String oldItemsp_pzwh = mOldDatas.get(oldItemPosition).sp_pzwh;
                String newItemsp_pzwh = mNewDatas.get(newItemPosition).sp_pzwh;
                if (!oldItemsp_pzwh.equals(newItemsp_pzwh)){
                    diffBundle.putString("sp_pzwh", newItemsp_pzwh);
                }
                String oldItemsp_gg = mOldDatas.get(oldItemPosition).sp_gg;
                String newItemsp_gg = mNewDatas.get(newItemPosition).sp_gg;
                if (!oldItemsp_gg.equals(newItemsp_gg)){
                    diffBundle.putString("sp_gg", newItemsp_gg);
                }
                String oldItemsp_unit = mOldDatas.get(oldItemPosition).sp_unit;
                String newItemsp_unit = mNewDatas.get(newItemPosition).sp_unit;
                if (!oldItemsp_unit.equals(newItemsp_unit)){
                    diffBundle.putString("sp_unit", newItemsp_unit);
                }
                String oldItemsp_tymc = mOldDatas.get(oldItemPosition).sp_tymc;
                String newItemsp_tymc = mNewDatas.get(newItemPosition).sp_tymc;
                if (!oldItemsp_tymc.equals( newItemsp_tymc)){
                    diffBundle.putString("sp_tymc", newItemsp_tymc);
                }
                String oldItemmanufactor = mOldDatas.get(oldItemPosition).manufactor;
                String newItemmanufactor = mNewDatas.get(newItemPosition).manufactor;
                if (!oldItemmanufactor.equals(newItemmanufactor)){
                    diffBundle.putString("manufactor", newItemmanufactor);
                }
                String oldItemsp_price = mOldDatas.get(oldItemPosition).sp_price;
                String newItemsp_price = mNewDatas.get(newItemPosition).sp_price;
                if (!oldItemsp_price.equals( newItemsp_price)){
                    diffBundle.putString("sp_price", newItemsp_price);
                }


            } else if (mNewDatas.get(newItemPosition).viewType == 15) {
                // Type 15 carries only the name and the icon resource name.
                String oldItemsp_name = mOldDatas.get(oldItemPosition).sp_name;
                String newItemsp_name = mNewDatas.get(newItemPosition).sp_name;
                if (!oldItemsp_name.equals(newItemsp_name)) {
                    diffBundle.putString("sp_name", newItemsp_name);
                }

                String oldItemmenu_icon_label = mOldDatas.get(oldItemPosition).menu_icon_label;
                String newItemmenu_icon_label = mNewDatas.get(newItemPosition).menu_icon_label;
                if (!oldItemmenu_icon_label.equals( newItemmenu_icon_label)){
                    diffBundle.putString("menu_icon_label", newItemmenu_icon_label);
                }



            }
            else if (mNewDatas.get(newItemPosition).viewType == 16) {
                // Type 16 carries only the fields that differ among the five that notifyone edits.
                String oldItemfunc_value = mOldDatas.get(oldItemPosition).func_value;
                String newItemfunc_value = mNewDatas.get(newItemPosition).func_value;
                if (!oldItemfunc_value.equals(newItemfunc_value)) {
                    diffBundle.putString("func_value", newItemfunc_value);
                }
                String oldItemfunc_value_type = mOldDatas.get(oldItemPosition).func_value_type;
                String newItemfunc_value_type = mNewDatas.get(newItemPosition).func_value_type;
                if (!oldItemfunc_value_type.equals( newItemfunc_value_type)){
                    diffBundle.putString("func_value_type", newItemfunc_value_type);
                }
                String oldItemfunc_key = mOldDatas.get(oldItemPosition).func_key;
                String newItemfunc_key = mNewDatas.get(newItemPosition).func_key;
                if (!oldItemfunc_key.equals(newItemfunc_key)){
                    diffBundle.putString("func_key", newItemfunc_key);
                }
                String oldItemfunc_condition = mOldDatas.get(oldItemPosition).func_condition;
                String newItemfunc_condition = mNewDatas.get(newItemPosition).func_condition;
                if (!oldItemfunc_condition.equals(newItemfunc_condition)){
                    diffBundle.putString("func_condition", newItemfunc_condition);
                }
                String oldItemremark = mOldDatas.get(oldItemPosition).remark;
                String newItemremark = mNewDatas.get(newItemPosition).remark;
                if (!oldItemremark.equals(newItemremark)){
                    diffBundle.putString("remark", newItemremark);
                }

            }

            // Views for other types receive an empty Bundle, which matches no branch in the
            // payload bind, so those rows stay as they are.
            return diffBundle;
        }

    }

    /**
     * Receives the diff's updates in the main-thread step of replaceData and forwards each one to
     * the matching notify call, which animates only the affected rows.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        //该方法用于区分是删除、插入、还是位置变换，分别对应着提示去刷新不同的位置
        @Override
        public void onInserted(int position, int count) {
            // Inserted rows get a full bind from list, which already holds the new items.
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            // Removed rows are dropped, and later positions shift up by count.
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // One call per moved item, with positions as they stand at that point of the dispatch.
            notifyItemMoved(fromPosition, toPosition);

            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // The payload is the Bundle from getChangePayload and arrives in the three-argument
            // onBindViewHolder for each row in the range.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };
}
