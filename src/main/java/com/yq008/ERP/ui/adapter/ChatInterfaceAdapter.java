/*
 * Renders a chat conversation in a RecyclerView. Each row uses one of eight layouts, chosen from
 * its ChatInterfaceData item's viewType, and the item's Message flag puts it in the left or right
 * bubble group. A row is filled in one of two ways: a full bind reads its fields straight from the
 * current list, and a partial bind reads only the fields that the inner DiffCallBack packed into a
 * Bundle. replaceData computes that diff on a background AsyncTask, swaps the list on the main
 * thread and sends the changes through listUpdateCallback. Taps on avatars, bubbles and notice
 * buttons go to optional listener interfaces set through the Set… methods, and images load with
 * Glide through SetNetwork.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter holds its data list by reference and keeps a private copy only while replaceData is
 * working. Every binding path indexes list with the adapter position, so list must be non-null
 * before the RecyclerView asks for getItemCount or binds a row.
 */
public class ChatInterfaceAdapter extends RecyclerView.Adapter<ChatInterfaceAdapter.BaseViewHolder> {
    /**
     * Each type constant equals the raw viewType number stored in ChatInterfaceData, so
     * getItemViewType and DiffCallBack compare item.viewType against these constants directly.
     * TYPE_XT (-2) also stands for any value that is not one of the other seven.
     */
    public static final int TYPE_text = -1;
    public static final int TYPE_XT = -2;
    public static final int TYPE_Img = -3;
    public static final int TYPE_MyCard = -4;
    public static final int TYPE_MyProductOne = -5;
    public static final int TYPE_MyProductTow = -6;
    public static final int TYPE_MyProductMore = -7;
    public static final int TYPE_ROOMNotice = -8;

    /**
     * Built once from the constructor's context and reused by onCreateViewHolder for every row
     * layout.
     */
    private LayoutInflater inflater;

    /**
     * SetNetwork uses this context both for Glide.with and to load the error drawable, so it must
     * stay valid while image requests are still running.
     */
    Context context;

    /**
     * Backs every count, type lookup and full bind. setData stores the caller's list object
     * itself. replaceData installs its own copy only in onPostExecute, just before the change
     * notifications go out.
     */
    List<ChatInterfaceData> list;

    /**
     * Every listener field starts null, and every click handler checks for null before calling it,
     * so a tap with no registered listener of that kind does nothing.
     */
    private OnItemTextClickListener onItemTextClickListener = null;

    private OnItemImgClickListener onItemImgClickListener = null;

    private OnItemCardClickListener onItemCardClickListener = null;

    private OnItemProductClickListener onItemProductClickListener = null;

    /**
     * The avatar images of MyHolderZEO, MyHolderTow, MyHolderThree, MyHolderFour, MyHolderFive and
     * MyHolderSix all report to this one listener.
     */
    private OnItemAvatarClickListener onItemAvatarClickListener = null;//头像

    /**
     * Fired from tv3 of the notice row built by MyHolderSeven.
     */
    private OnItemRoomOkClickListener onItemRoomOkClickListener = null;//adopt

    /**
     * Fired from tv4 of the notice row built by MyHolderSeven.
     */
    private OnItemRoomCancleClickListener onItemRoomCancleClickListener = null;//Reject

    private int mSelectedPosition;

    /**
     * The text-bubble callback receives the bubble container that was tapped (ll_one_content or
     * ll_tow_content) together with the adapter position.
     */
    public interface OnItemTextClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemImgClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemCardClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemProductClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The avatar, accept and reject callbacks carry only a position, so the receiver looks the
     * item up itself. Because the handlers pass getAdapterPosition() unchecked, the position can
     * be RecyclerView.NO_POSITION if a tap arrives while the row is being relaid out.
     */
    public interface OnItemAvatarClickListener {
        void onItemClick(int position);
    }

    public interface OnItemRoomOkClickListener {
        void onItemClick(int position);
    }

    public interface OnItemRoomCancleClickListener {
        void onItemClick(int position);
    }

    /**
     * The constructor only stores the context and builds the inflater. list stays null until
     * setData is called or a replaceData task finishes, and getItemCount dereferences it.
     */
    public ChatInterfaceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference without notifying the RecyclerView and without affecting any
     * replaceData task still running. The caller has to call a notify method itself. Because the
     * same object is held, later edits the caller makes to mList appear on the next bind.
     */
    public void setData(List<ChatInterfaceData> mList) {
        this.list = mList;
    }

    /**
     * Entry point for partial binds. RecyclerView hands over the payloads queued by
     * notifyItemChanged or notifyItemRangeChanged, and an empty list means a full rebind. Any
     * payload present must be the Bundle from DiffCallBack.getChangePayload, because the first
     * element is cast to Bundle without a check. If several payloads were queued for the same row,
     * only that first one is read.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payload, as after notifyItemChanged(position) in UpDatarelationship or after an
        // insert, the work goes to the two-argument onBindViewHolder, which rebinds everything
        // from list.
        if (payloads.isEmpty()) {
            System.out.println("----------三个参数--------");
            onBindViewHolder(holder, position);
        } else {
            // A key missing from the bundle means that field did not change. Bundle.getString
            // returns null for an absent key, so each branch below touches a view only when its
            // value is non-null.
            Bundle bundle = (Bundle) payloads.get(0);

            // This cast matches the holder onCreateViewHolder built, because both sides derive the
            // type from getItemViewType(position).
            if (getItemViewType(position) == TYPE_text) {
                MyHolderZEO viewHolder = (MyHolderZEO) holder;
                // getChangePayload always stores Message for text rows, so the side can be applied
                // again here. If the key were absent, Bundle.getBoolean would return false and the
                // second group would be shown.
                boolean Message = bundle.getBoolean("Message");
                String relationship = bundle.getString("relationship");
                String text = bundle.getString("text");
                String dis_date = bundle.getString("dis_date");
                String from_uid_avatar = bundle.getString("from_uid_avatar");


                // As in the full bind, true shows ll_tv1 and hides ll_tv2. A row whose Message
                // flag flipped therefore switches sides without a full rebind.
                if (Message) {
                    viewHolder.ll_tv1.setVisibility(View.VISIBLE);
                    viewHolder.ll_tv2.setVisibility(View.GONE);
                    // getChangePayload never stores "relationship" for text rows, so here it stays
                    // null and the send indicator keeps whatever the last full bind set. When the
                    // value is present, "2" hides img_nosend1 and any other value shows it.
                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend1.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend1.setVisibility(View.VISIBLE);
                        }
                    }
                    if (text != null) {
                        viewHolder.tv1.setText(text);
                    }
                    // Same rule as the full bind: an empty string hides the time label, and any
                    // other value is shown as-is, so a time label that was hidden becomes visible
                    // again once a non-empty value arrives.
                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv1time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv1time.setVisibility(View.VISIBLE);
                            viewHolder.tv1time.setText(dis_date);
                        }
                    }

                    // The sender avatar is reloaded only when its URL changed, at 120×120 with
                    // act_heart2 as both placeholder and error image, matching the full bind.
                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img1);
                    }
                } else {
                    viewHolder.ll_tv1.setVisibility(View.GONE);
                    viewHolder.ll_tv2.setVisibility(View.VISIBLE);
                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend2.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend2.setVisibility(View.VISIBLE);
                        }
                    }
                    if (text != null) {
                        viewHolder.tv2.setText(text);
                    }
                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv2time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv2time.setVisibility(View.VISIBLE);
                            viewHolder.tv2time.setText(dis_date);
                        }
                    }
                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img2);
                    }
                }

            } else if (getItemViewType(position) == TYPE_XT) {
                // Time/system rows carry only text and dis_date. Their bundle never holds Message,
                // because getChangePayload does not store it for TYPE_XT.
                MyHolderOne viewHolder = (MyHolderOne) holder;

                String text = bundle.getString("text");
                String dis_date = bundle.getString("dis_date");

                if (text != null) {
                    // The bundle's text only signals that the text changed; the value shown is
                    // read from list. replaceData assigns the new list before dispatching, so both
                    // hold the same new text.
                    viewHolder.tv1.setText(list.get(position).text);
                }
                if (dis_date != null) {
                    if (dis_date.equals("")) {
                        viewHolder.tv1time.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv1time.setVisibility(View.VISIBLE);
                        viewHolder.tv1time.setText(dis_date);
                    }
                }

            } else if (getItemViewType(position) == TYPE_Img) {
                // Image rows follow the text branch and add imgurl. Their payload does include
                // relationship, so the send indicator can change here.
                MyHolderTow viewHolder = (MyHolderTow) holder;
                boolean Message = bundle.getBoolean("Message");
                String imgurl = bundle.getString("imgurl");
                String from_uid_avatar = bundle.getString("from_uid_avatar");
                String dis_date = bundle.getString("dis_date");
                String relationship = bundle.getString("relationship");

                if (Message) {
                    viewHolder.ll_tv1.setVisibility(View.VISIBLE);
                    viewHolder.ll_tv2.setVisibility(View.GONE);

                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend1.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend1.setVisibility(View.VISIBLE);
                        }
                    }

                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv1time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv1time.setVisibility(View.VISIBLE);
                            viewHolder.tv1time.setText(dis_date);
                        }
                    }
                    // The picture is requested at 320×480 with scimg1 as both placeholder and
                    // error drawable.
                    if (imgurl != null) {
                        SetNetwork(R.drawable.scimg1, 320, 480, imgurl, viewHolder.tuimg1);
                    }
                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img1);
                    }
                } else {
                    viewHolder.ll_tv1.setVisibility(View.GONE);
                    viewHolder.ll_tv2.setVisibility(View.VISIBLE);
                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend2.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend2.setVisibility(View.VISIBLE);
                        }
                    }
                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv2time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv2time.setVisibility(View.VISIBLE);
                            viewHolder.tv2time.setText(dis_date);
                        }
                    }
                    if (imgurl != null) {
                        SetNetwork(R.drawable.scimg1, 320, 480, imgurl, viewHolder.tuimg2);
                    }
                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img2);
                    }
                }

            } else if (getItemViewType(position) == TYPE_MyCard) {
                // Card fields arrive under "business_card." keys. These strings must match the
                // keys written in getChangePayload exactly, or the change is silently skipped.
                MyHolderThree viewHolder = (MyHolderThree) holder;
                boolean Message = bundle.getBoolean("Message");
                String relationship = bundle.getString("relationship");
                String dis_date = bundle.getString("dis_date");
                String business_card_company_name = bundle.getString("business_card.company_name");
                String business_card_name = bundle.getString("business_card.name");
                String business_card_position = bundle.getString("business_card.position");
                String business_card_phone = bundle.getString("business_card.phone");
                String business_card_wx = bundle.getString("business_card.wx");
                String business_card_qq = bundle.getString("business_card.qq");
                String business_card_email = bundle.getString("business_card.email");
                String business_card_company_address = bundle.getString("business_card.company_address");
                String business_card_web_url = bundle.getString("business_card.web_url");
                String business_card_telephone = bundle.getString("business_card.telephone");
                String business_card_avatar = bundle.getString("business_card.avatar");

                String from_uid_avatar = bundle.getString("from_uid_avatar");

                if (Message) {
                    viewHolder.ll_tv1.setVisibility(View.VISIBLE);
                    viewHolder.ll_tv2.setVisibility(View.GONE);

                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend1.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend1.setVisibility(View.VISIBLE);
                        }
                    }

                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv1time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv1time.setVisibility(View.VISIBLE);
                            viewHolder.tv1time.setText(dis_date);
                        }
                    }
                    // Each card field goes to a fixed TextView: company name, name, position,
                    // phone, wx, qq, email, address and web url fill one_tv1 to one_tv9, and
                    // telephone fills one_tv11. The tow_ branch below uses the same numbering.
                    if (business_card_company_name != null) {
                        viewHolder.one_tv1.setText(business_card_company_name);
                    }
                    if (business_card_name != null) {
                        viewHolder.one_tv2.setText(business_card_name);
                    }
                    if (business_card_position != null) {
                        viewHolder.one_tv3.setText(business_card_position);
                    }
                    if (business_card_phone != null) {
                        viewHolder.one_tv4.setText(business_card_phone);
                    }
                    if (business_card_wx != null) {
                        viewHolder.one_tv5.setText(business_card_wx);
                    }
                    if (business_card_qq != null) {
                        viewHolder.one_tv6.setText(business_card_qq);
                    }
                    if (business_card_email != null) {
                        viewHolder.one_tv7.setText(business_card_email);
                    }
                    if (business_card_company_address != null) {
                        viewHolder.one_tv8.setText(business_card_company_address);
                    }
                    if (business_card_web_url != null) {
                        viewHolder.one_tv9.setText(business_card_web_url);
                    }
                    if (business_card_telephone != null) {
                        viewHolder.one_tv11.setText(business_card_telephone);
                    }
                    // The card's own avatar loads into one_img at 150×150 with act_heart. This is
                    // separate from the sender avatar in img1.
                    if (business_card_avatar != null) {
                        SetNetwork(R.drawable.act_heart, 150, 150, business_card_avatar, viewHolder.one_img);
                    }
                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img1);
                    }
                } else {
                    viewHolder.ll_tv1.setVisibility(View.GONE);
                    viewHolder.ll_tv2.setVisibility(View.VISIBLE);
                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend2.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend2.setVisibility(View.VISIBLE);
                        }
                    }
                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv2time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv2time.setVisibility(View.VISIBLE);
                            viewHolder.tv2time.setText(dis_date);
                        }
                    }
                    if (business_card_company_name != null) {
                        viewHolder.tow_tv1.setText(business_card_company_name);
                    }
                    if (business_card_name != null) {
                        viewHolder.tow_tv2.setText(business_card_name);
                    }
                    if (business_card_position != null) {
                        viewHolder.tow_tv3.setText(business_card_position);
                    }
                    if (business_card_phone != null) {
                        viewHolder.tow_tv4.setText(business_card_phone);
                    }
                    if (business_card_wx != null) {
                        viewHolder.tow_tv5.setText(business_card_wx);
                    }
                    if (business_card_qq != null) {
                        viewHolder.tow_tv6.setText(business_card_qq);
                    }
                    if (business_card_email != null) {
                        viewHolder.tow_tv7.setText(business_card_email);
                    }
                    if (business_card_company_address != null) {
                        viewHolder.tow_tv8.setText(business_card_company_address);
                    }
                    if (business_card_web_url != null) {
                        viewHolder.tow_tv9.setText(business_card_web_url);
                    }
                    if (business_card_telephone != null) {
                        viewHolder.tow_tv11.setText(business_card_telephone);
                    }
                    if (business_card_avatar != null) {
                        SetNetwork(R.drawable.act_heart, 150, 150, business_card_avatar, viewHolder.tow_img);
                    }

                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img2);
                    }
                }

            } else if (getItemViewType(position) == TYPE_MyProductOne) {
                // Single-product rows use "sp_info." keys. sp_name, sp_gg, company_name and
                // manufactor fill one_tv1 to one_tv4 (tow_tv1 to tow_tv4 on the other side), and
                // picture_3 fills the product image.
                MyHolderFour viewHolder = (MyHolderFour) holder;
                boolean Message = bundle.getBoolean("Message");
                String relationship = bundle.getString("relationship");
                String dis_date = bundle.getString("dis_date");
                String sp_info_sp_name = bundle.getString("sp_info.sp_name");
                String sp_info_sp_gg = bundle.getString("sp_info.sp_gg");
                String sp_info_company_name = bundle.getString("sp_info.company_name");
                String sp_info_manufactor = bundle.getString("sp_info.manufactor");
                String sp_info_picture_3 = bundle.getString("sp_info.picture_3");
                String from_uid_avatar = bundle.getString("from_uid_avatar");

                if (Message) {
                    viewHolder.ll_tv1.setVisibility(View.VISIBLE);
                    viewHolder.ll_tv2.setVisibility(View.GONE);

                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend1.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend1.setVisibility(View.VISIBLE);
                        }
                    }

                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv1time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv1time.setVisibility(View.VISIBLE);
                            viewHolder.tv1time.setText(dis_date);
                        }
                    }
                    if (sp_info_sp_name != null) {
                        viewHolder.one_tv1.setText(sp_info_sp_name);
                    }
                    if (sp_info_sp_gg != null) {
                        viewHolder.one_tv2.setText(sp_info_sp_gg);
                    }
                    if (sp_info_company_name != null) {
                        viewHolder.one_tv3.setText(sp_info_company_name);
                    }
                    if (sp_info_manufactor != null) {
                        viewHolder.one_tv4.setText(sp_info_manufactor);
                    }

                    // Product pictures load at 160×160 with scimg1 as placeholder.
                    if (sp_info_picture_3 != null) {
                        SetNetwork(R.drawable.scimg1, 160, 160, sp_info_picture_3, viewHolder.one_imgsp);
                    }

                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img1);
                    }
                } else {
                    viewHolder.ll_tv1.setVisibility(View.GONE);
                    viewHolder.ll_tv2.setVisibility(View.VISIBLE);
                    if (relationship != null) {
                        if (relationship.equals("2")) {
                            viewHolder.img_nosend2.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_nosend2.setVisibility(View.VISIBLE);
                        }
                    }

                    if (dis_date != null) {
                        if (dis_date.equals("")) {
                            viewHolder.tv2time.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv2time.setVisibility(View.VISIBLE);
                            viewHolder.tv2time.setText(dis_date);
                        }
                    }
                    if (sp_info_sp_name != null) {
                        viewHolder.tow_tv1.setText(sp_info_sp_name);
                    }
                    if (sp_info_sp_gg != null) {
                        viewHolder.tow_tv2.setText(sp_info_sp_gg);
                    }
                    if (sp_info_company_name != null) {
                        viewHolder.tow_tv3.setText(sp_info_company_name);
                    }
                    if (sp_info_manufactor != null) {
                        viewHolder.tow_tv4.setText(sp_info_manufactor);
                    }

                    if (sp_info_picture_3 != null) {
                        SetNetwork(R.drawable.scimg1, 160, 160, sp_info_picture_3, viewHolder.tow_imgsp);
                    }
                    if (from_uid_avatar != null) {
                        SetNetwork(R.drawable.act_heart2, 120, 120, from_uid_avatar, viewHolder.img2);
                    }
                }
            } else if (getItemViewType(position) == TYPE_MyProductTow) {

            } else if (getItemViewType(position) == TYPE_MyProductMore) {

            } else if (getItemViewType(position) == TYPE_ROOMNotice) {
                // Notice rows update only their time and text. The accept and reject buttons tv3
                // and tv4 are not changed by either bind.
                MyHolderSeven viewHolder = (MyHolderSeven) holder;
                String dis_date = bundle.getString("dis_date");
                String text = bundle.getString("text");
                if (dis_date != null) {
                    if (dis_date.equals("")) {
                        viewHolder.tv1time.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv1time.setVisibility(View.VISIBLE);
                        viewHolder.tv1time.setText(dis_date);
                    }
                }
                if (text != null) {
                    viewHolder.tv1.setText(text);
                }
            }
        }
    }

    /**
     * Builds the holder for one view type. Every value getItemViewType can return has a case here,
     * so viewHolder is non-null for any type this adapter produces.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_text: {
                // Inflating against the parent with attachToRoot false gives the row the parent's
                // layout params and leaves attaching it to the RecyclerView.
                View view = inflater.inflate(R.layout.chatinterfacetext, parent, false);
                viewHolder = new MyHolderZEO(view);
                break;
            }
            case TYPE_XT: {
                View view = inflater.inflate(R.layout.chatinterfacetime, parent, false);
                viewHolder = new MyHolderOne(view);
                break;
            }
            case TYPE_Img: {
                View view = inflater.inflate(R.layout.chatinterfaceimg, parent, false);
                viewHolder = new MyHolderTow(view);
                break;
            }
            case TYPE_MyCard: {
                View view = inflater.inflate(R.layout.chatinterfacemycard, parent, false);
                viewHolder = new MyHolderThree(view);

                break;
            }
            case TYPE_MyProductOne: {
                View view = inflater.inflate(R.layout.chatinterfacemyproductone, parent, false);
                viewHolder = new MyHolderFour(view);

                break;
            }
            case TYPE_MyProductTow: {
                View view = inflater.inflate(R.layout.chatinterfacemyproducttow, parent, false);
                viewHolder = new MyHolderFive(view);
                break;
            }
            case TYPE_MyProductMore: {
                View view = inflater.inflate(R.layout.chatinterfacemyproductmore, parent, false);
                viewHolder = new MyHolderSix(view);
                break;
            }
            case TYPE_ROOMNotice: {
                View view = inflater.inflate(R.layout.chatinterfacemyroomnotice, parent, false);
                viewHolder = new MyHolderSeven(view);
                break;
            }

        }
        return viewHolder;

    }


    /**
     * Maps the item's raw viewType to a constant. -1 and -3 through -8 map to themselves, and any
     * other value, such as -2 or 0, becomes TYPE_XT. The same mapping picks the layout in
     * onCreateViewHolder and the branch in both binds.
     */
    @Override
    public int getItemViewType(int position) {
        return (list.get(position).viewType == -1) ? TYPE_text : (list.get(position).viewType == -3) ? TYPE_Img : (list.get(position).viewType == -4) ? TYPE_MyCard : (list.get(position).viewType == -5) ? TYPE_MyProductOne
                : (list.get(position).viewType == -6) ? TYPE_MyProductTow : (list.get(position).viewType == -7) ? TYPE_MyProductMore : list.get(position).viewType == -8 ? TYPE_ROOMNotice : TYPE_XT;

    }

    /**
     * Full bind from list.get(position), with none of the null checks the payload path has. For
     * text, image, card and product rows, relationship and dis_date must be non-null; for time and
     * notice rows, dis_date must be. Values passed to setText may be null. The holder casts rely
     * on this position still having the type the holder was created for.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        switch (getItemViewType(position)) {

            case TYPE_text: {
                // Message picks the side. True shows ll_tv1 with tv1, img1 and img_nosend1; false
                // shows ll_tv2 with tv2, img2 and img_nosend2. Both groups' visibility is set
                // every time because a holder is recycled between rows on different sides.
                if (list.get(position).Message) {
                    ((MyHolderZEO) holder).ll_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).ll_tv2.setVisibility(View.GONE);
                    // relationship "2" hides the send indicator. Any other value shows it,
                    // including the "0" written by UpDatarelationship.
                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderZEO) holder).img_nosend1.setVisibility(View.GONE);
                    } else {
                        ((MyHolderZEO) holder).img_nosend1.setVisibility(View.VISIBLE);
                    }
                    ((MyHolderZEO) holder).tv1.setText(list.get(position).text);
                    // An empty dis_date sets the time label to GONE, so it takes no space in the
                    // row.
                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderZEO) holder).tv1time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderZEO) holder).tv1time.setVisibility(View.VISIBLE);
                        ((MyHolderZEO) holder).tv1time.setText(list.get(position).dis_date);
                    }
                    // The sender avatar loads at 120×120 with act_heart2 as both placeholder and
                    // error drawable.
                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderZEO) holder).img1);

                } else {
                    ((MyHolderZEO) holder).ll_tv1.setVisibility(View.GONE);
                    ((MyHolderZEO) holder).ll_tv2.setVisibility(View.VISIBLE);
                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderZEO) holder).img_nosend2.setVisibility(View.GONE);
                    } else {
                        ((MyHolderZEO) holder).img_nosend2.setVisibility(View.VISIBLE);
                    }
                    ((MyHolderZEO) holder).tv2.setText(list.get(position).text);
                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderZEO) holder).tv2time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderZEO) holder).tv2time.setVisibility(View.VISIBLE);
                        ((MyHolderZEO) holder).tv2time.setText(list.get(position).dis_date);
                    }

                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderZEO) holder).img2);
                }
                break;
            }
            // Time/system rows have no side and no avatar; only the text and the optional time
            // label are set.
            case TYPE_XT: {

                ((MyHolderOne) holder).tv1.setText(list.get(position).text);

                if (list.get(position).dis_date.equals("")) {
                    ((MyHolderOne) holder).tv1time.setVisibility(View.GONE);
                } else {
                    ((MyHolderOne) holder).tv1time.setVisibility(View.VISIBLE);
                    ((MyHolderOne) holder).tv1time.setText(list.get(position).dis_date);
                }

                break;
            }
            // Image rows follow the text pattern, with the text bubble replaced by tuimg1 or
            // tuimg2 loaded from imgurl.
            case TYPE_Img: {
                if (list.get(position).Message) {
                    ((MyHolderTow) holder).ll_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderTow) holder).ll_tv2.setVisibility(View.GONE);
                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderTow) holder).img_nosend1.setVisibility(View.GONE);
                    } else {
                        ((MyHolderTow) holder).img_nosend1.setVisibility(View.VISIBLE);
                    }
                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderTow) holder).tv1time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderTow) holder).tv1time.setVisibility(View.VISIBLE);
                        ((MyHolderTow) holder).tv1time.setText(list.get(position).dis_date);
                    }
                    // The message picture is limited to 320×480 and scaled with fitCenter inside
                    // SetNetwork.
                    SetNetwork(R.drawable.scimg1, 320, 480, list.get(position).imgurl, ((MyHolderTow) holder).tuimg1);

                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderTow) holder).img1);

                } else {
                    ((MyHolderTow) holder).ll_tv1.setVisibility(View.GONE);
                    ((MyHolderTow) holder).ll_tv2.setVisibility(View.VISIBLE);

                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderTow) holder).img_nosend2.setVisibility(View.GONE);
                    } else {
                        ((MyHolderTow) holder).img_nosend2.setVisibility(View.VISIBLE);
                    }
                    SetNetwork(R.drawable.scimg1, 320, 480, list.get(position).imgurl, ((MyHolderTow) holder).tuimg2);
                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderTow) holder).tv2time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderTow) holder).tv2time.setVisibility(View.VISIBLE);
                        ((MyHolderTow) holder).tv2time.setText(list.get(position).dis_date);
                    }
                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderTow) holder).img2);
                }

                break;

            }
            // Card rows need business_card to be non-null, because each of its fields is read
            // directly.
            case TYPE_MyCard: {

                if (list.get(position).Message) {
                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderThree) holder).img_nosend1.setVisibility(View.GONE);
                    } else {
                        ((MyHolderThree) holder).img_nosend1.setVisibility(View.VISIBLE);
                    }
                    ((MyHolderThree) holder).ll_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderThree) holder).ll_tv2.setVisibility(View.GONE);

                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderThree) holder).tv1time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderThree) holder).tv1time.setVisibility(View.VISIBLE);
                        ((MyHolderThree) holder).tv1time.setText(list.get(position).dis_date);
                    }

                    ((MyHolderThree) holder).one_tv1.setText(list.get(position).business_card.company_name);
                    ((MyHolderThree) holder).one_tv2.setText(list.get(position).business_card.name);
                    ((MyHolderThree) holder).one_tv3.setText(list.get(position).business_card.position);
                    ((MyHolderThree) holder).one_tv4.setText(list.get(position).business_card.phone);
                    ((MyHolderThree) holder).one_tv5.setText(list.get(position).business_card.wx);
                    ((MyHolderThree) holder).one_tv6.setText(list.get(position).business_card.qq);
                    ((MyHolderThree) holder).one_tv7.setText(list.get(position).business_card.email);
                    ((MyHolderThree) holder).one_tv8.setText(list.get(position).business_card.company_address);
                    ((MyHolderThree) holder).one_tv9.setText(list.get(position).business_card.web_url);
                    ((MyHolderThree) holder).one_tv11.setText(list.get(position).business_card.telephone);
                    // The card's avatar (150×150) and the sender's avatar (120×120) are two
                    // separate loads into two different views.
                    SetNetwork(R.drawable.act_heart, 150, 150, list.get(position).business_card.avatar, ((MyHolderThree) holder).one_img);

                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderThree) holder).img1);
                } else {
                    ((MyHolderThree) holder).ll_tv1.setVisibility(View.GONE);
                    ((MyHolderThree) holder).ll_tv2.setVisibility(View.VISIBLE);
                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderThree) holder).img_nosend2.setVisibility(View.GONE);
                    } else {
                        ((MyHolderThree) holder).img_nosend2.setVisibility(View.VISIBLE);
                    }
                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderThree) holder).tv2time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderThree) holder).tv2time.setVisibility(View.VISIBLE);
                        ((MyHolderThree) holder).tv2time.setText(list.get(position).dis_date);
                    }
                    ((MyHolderThree) holder).tow_tv1.setText(list.get(position).business_card.company_name);
                    ((MyHolderThree) holder).tow_tv2.setText(list.get(position).business_card.name);
                    ((MyHolderThree) holder).tow_tv3.setText(list.get(position).business_card.position);
                    ((MyHolderThree) holder).tow_tv4.setText(list.get(position).business_card.phone);
                    ((MyHolderThree) holder).tow_tv5.setText(list.get(position).business_card.wx);
                    ((MyHolderThree) holder).tow_tv6.setText(list.get(position).business_card.qq);
                    ((MyHolderThree) holder).tow_tv7.setText(list.get(position).business_card.email);
                    ((MyHolderThree) holder).tow_tv8.setText(list.get(position).business_card.company_address);
                    ((MyHolderThree) holder).tow_tv9.setText(list.get(position).business_card.web_url);
                    ((MyHolderThree) holder).tow_tv11.setText(list.get(position).business_card.telephone);
                    SetNetwork(R.drawable.act_heart, 150, 150, list.get(position).business_card.avatar, ((MyHolderThree) holder).tow_img);


                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderThree) holder).img2);
                }

                break;
            }
            // Product rows need sp_info to be non-null. Four text fields and picture_3 are copied
            // to the side that Message selects.
            case TYPE_MyProductOne: {
                if (list.get(position).Message) {
                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderFour) holder).img_nosend1.setVisibility(View.GONE);
                    } else {
                        ((MyHolderFour) holder).img_nosend1.setVisibility(View.VISIBLE);
                    }
                    ((MyHolderFour) holder).ll_tv1.setVisibility(View.VISIBLE);
                    ((MyHolderFour) holder).ll_tv2.setVisibility(View.GONE);
                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderFour) holder).tv1time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderFour) holder).tv1time.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).tv1time.setText(list.get(position).dis_date);
                    }
                    ((MyHolderFour) holder).one_tv1.setText(list.get(position).sp_info.sp_name);
                    ((MyHolderFour) holder).one_tv2.setText(list.get(position).sp_info.sp_gg);
                    ((MyHolderFour) holder).one_tv3.setText(list.get(position).sp_info.company_name);
                    ((MyHolderFour) holder).one_tv4.setText(list.get(position).sp_info.manufactor);

                    // picture_3 is the only product image shown, loaded at 160×160.
                    SetNetwork(R.drawable.scimg1, 160, 160, list.get(position).sp_info.picture_3, ((MyHolderFour) holder).one_imgsp);

                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderFour) holder).img1);
                } else {
                    if (list.get(position).relationship.equals("2")) {
                        ((MyHolderFour) holder).img_nosend2.setVisibility(View.GONE);
                    } else {
                        ((MyHolderFour) holder).img_nosend2.setVisibility(View.VISIBLE);
                    }
                    ((MyHolderFour) holder).ll_tv1.setVisibility(View.GONE);
                    ((MyHolderFour) holder).ll_tv2.setVisibility(View.VISIBLE);
                    if (list.get(position).dis_date.equals("")) {
                        ((MyHolderFour) holder).tv2time.setVisibility(View.GONE);
                    } else {
                        ((MyHolderFour) holder).tv2time.setVisibility(View.VISIBLE);
                        ((MyHolderFour) holder).tv2time.setText(list.get(position).dis_date);
                    }
                    ((MyHolderFour) holder).tow_tv1.setText(list.get(position).sp_info.sp_name);
                    ((MyHolderFour) holder).tow_tv2.setText(list.get(position).sp_info.sp_gg);
                    ((MyHolderFour) holder).tow_tv3.setText(list.get(position).sp_info.company_name);
                    ((MyHolderFour) holder).tow_tv4.setText(list.get(position).sp_info.manufactor);

                    SetNetwork(R.drawable.scimg1, 160, 160, list.get(position).sp_info.picture_3, ((MyHolderFour) holder).tow_imgsp);

                    SetNetwork(R.drawable.act_heart2, 120, 120, list.get(position).from_uid_avatar, ((MyHolderFour) holder).img2);

                }

                break;
            }
            case TYPE_MyProductTow:

                break;
            case TYPE_MyProductMore:

                break;
            // Notice rows show text in tv1 and the optional time label. The holder looks up tv2,
            // but neither bind sets it.
            case TYPE_ROOMNotice: {


                if (list.get(position).dis_date.equals("")) {
                    ((MyHolderSeven) holder).tv1time.setVisibility(View.GONE);
                } else {
                    ((MyHolderSeven) holder).tv1time.setVisibility(View.VISIBLE);
                    ((MyHolderSeven) holder).tv1time.setText(list.get(position).dis_date);
                }
                ((MyHolderSeven) holder).tv1.setText(list.get(position).text);

                break;
            }
        }

    }

    /**
     * Calls size() on list directly, so list must already be set when the RecyclerView first lays
     * out.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /* 作用: 将监听接口暴露出去.
    因为在本类中，你根本看不到任何监听的方法，如果不暴露出去，
    别人根本无法调用监听.
     */

    public void SetOnItemTextClickListener(OnItemTextClickListener onItemClickListener) {
        // Each setter replaces any earlier listener of its kind. Passing null turns that kind of
        // tap off, since every handler checks for null first.
        this.onItemTextClickListener = onItemClickListener;
    }

    public void SetOnItemImgClickListener(OnItemImgClickListener onItemClickListener) {
        this.onItemImgClickListener = onItemClickListener;
    }

    public void SetOnItemCardClickListener(OnItemCardClickListener onItemClickListener) {
        this.onItemCardClickListener = onItemClickListener;
    }

    public void SetOnItemProductClickListener(OnItemProductClickListener onItemClickListener) {
        this.onItemProductClickListener = onItemClickListener;
    }

    public void SetOnItemAvatarClickListener(OnItemAvatarClickListener onItemClickListener) {
        this.onItemAvatarClickListener = onItemClickListener;
    }

    public void SetOnItemRoomOkClickListener(OnItemRoomOkClickListener onItemClickListener) {
        this.onItemRoomOkClickListener = onItemClickListener;
    }

    public void SetOnItemRoomCancleClickListener(OnItemRoomCancleClickListener onItemClickListener) {
        this.onItemRoomCancleClickListener = onItemClickListener;
    }

    /**
     * Writes "0" into the row's relationship and asks for a full rebind without a payload. That
     * bind takes the not-"2" branch and shows the send indicator. The position must be valid for
     * list, since no bounds check is made. The change is made on the item object itself, which any
     * list copies made by replaceData also reference.
     */
    public void UpDatarelationship(int poitiopn) {
        list.get(poitiopn).relationship = "0";
        notifyItemChanged(poitiopn);
    }

    /**
     * Holder for TYPE_text rows with two mirrored groups. All view references are looked up once
     * here and reused on every recycled bind.
     */
    class MyHolderZEO extends BaseViewHolder {
        //对方
        public TextView tv1;
        public LinearLayout ll_one_content;
        public TextView tv1time;
        //我的
        public LinearLayout ll_tow_content;
        public TextView tv2;
        public TextView tv2time;

        public LinearLayout ll_tv1;
        public LinearLayout ll_tv2;

        public CircleImageView img1;
        public CircleImageView img2;

        public ImageView img_nosend1;
        public ImageView img_nosend2;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // As in every holder here, the inflated row is passed to the ScreenAdapterTools
            // singleton before any view lookup.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);

            ll_one_content = itemView.findViewById(R.id.ll_one_content);
            ll_tow_content = itemView.findViewById(R.id.ll_tow_content);

            tv1time = itemView.findViewById(R.id.tv1time);
            tv2time = itemView.findViewById(R.id.tv2time);

            ll_tv1 = itemView.findViewById(R.id.ll_tv1);
            ll_tv2 = itemView.findViewById(R.id.ll_tv2);

            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);

            img_nosend1 = itemView.findViewById(R.id.img_nosend1);
            img_nosend2 = itemView.findViewById(R.id.img_nosend2);

            // Avatar taps on either side report to the same callback. A tap is passed on only when
            // ButtonUtils.isFastDoubleClick returns false for this view's id and a listener is
            // set.
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());

                }
            });
            // Bubble taps skip the double-click check and give the listener the container that was
            // tapped.
            ll_tow_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemTextClickListener != null)
                        onItemTextClickListener.onItemClick(ll_tow_content, getAdapterPosition());
                }
            });
            ll_one_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemTextClickListener != null)
                        onItemTextClickListener.onItemClick(ll_one_content, getAdapterPosition());
                }
            });
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());

                }
            });

        }
    }

    /**
     * Holder for TYPE_XT rows; it sets up no click handlers.
     */
    class MyHolderOne extends BaseViewHolder {
        //系统时间
        public TextView tv1;
        public TextView tv1time;


        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv1time = itemView.findViewById(R.id.tv1time);

        }
    }

    /**
     * Holder for image rows. Taps on the picture containers ll_tuimg1 and ll_tuimg2 go to
     * onItemImgClickListener, with the container as the view argument.
     */
    class MyHolderTow extends BaseViewHolder {
        //图片
        public LinearLayout ll_tuimg1;
        public ImageView tuimg1;
        public TextView tv1time;
        //我的
        public LinearLayout ll_tuimg2;
        public ImageView tuimg2;
        public TextView tv2time;


        public LinearLayout ll_tv1;
        public LinearLayout ll_tv2;

        public CircleImageView img1;
        public CircleImageView img2;
        public ImageView img_nosend1;
        public ImageView img_nosend2;

        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tuimg1 = itemView.findViewById(R.id.tuimg1);
            tuimg2 = itemView.findViewById(R.id.tuimg2);
            tv1time = itemView.findViewById(R.id.tv1time);
            tv2time = itemView.findViewById(R.id.tv2time);

            ll_tv1 = itemView.findViewById(R.id.ll_tv1);
            ll_tv2 = itemView.findViewById(R.id.ll_tv2);

            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);

            ll_tuimg1 = itemView.findViewById(R.id.ll_tuimg1);
            ll_tuimg2 = itemView.findViewById(R.id.ll_tuimg2);
            img_nosend1 = itemView.findViewById(R.id.img_nosend1);
            img_nosend2 = itemView.findViewById(R.id.img_nosend2);
            // The ButtonUtils check applies to the second-group picture and both avatars. The
            // first-group picture passes on every tap.
            ll_tuimg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemImgClickListener != null)
                            onItemImgClickListener.onItemClick(ll_tuimg2, getAdapterPosition());

                }
            });
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());

                }
            });
            ll_tuimg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemImgClickListener != null)
                        onItemImgClickListener.onItemClick(ll_tuimg1, getAdapterPosition());
                }
            });
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());

                }
            });
        }
    }

    /**
     * Holder for card rows. Each side has a card avatar plus ten text fields numbered 1 to 9 and
     * 11, and the ids for the two sides differ only in their one_ or tow_ prefix.
     */
    class MyHolderThree extends BaseViewHolder {
        //名片
        public LinearLayout ll_one_content;

        public CircleImageView one_img;

        public TextView one_tv1;
        public TextView one_tv2;
        public TextView one_tv3;
        public TextView one_tv4;
        public TextView one_tv5;
        public TextView one_tv6;
        public TextView one_tv7;
        public TextView one_tv8;
        public TextView one_tv9;
        public TextView one_tv11;

        public TextView tv1time;
        //我的
        public LinearLayout ll_tow_content;

        public CircleImageView tow_img;

        public TextView tow_tv1;
        public TextView tow_tv2;
        public TextView tow_tv3;
        public TextView tow_tv4;
        public TextView tow_tv5;
        public TextView tow_tv6;
        public TextView tow_tv7;
        public TextView tow_tv8;
        public TextView tow_tv9;
        public TextView tow_tv11;

        public TextView tv2time;

        public LinearLayout ll_tv1;
        public LinearLayout ll_tv2;

        public CircleImageView img1;
        public CircleImageView img2;

        public ImageView img_nosend1;
        public ImageView img_nosend2;

        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            ll_tv1 = itemView.findViewById(R.id.ll_tv1);
            ll_tv2 = itemView.findViewById(R.id.ll_tv2);

            ll_one_content = itemView.findViewById(R.id.ll_one_content);
            ll_tow_content = itemView.findViewById(R.id.ll_tow_content);

            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            tv2time = itemView.findViewById(R.id.tv2time);
            tv1time = itemView.findViewById(R.id.tv1time);

            one_img = itemView.findViewById(R.id.one_img);
            one_tv1 = itemView.findViewById(R.id.one_tv1);
            one_tv2 = itemView.findViewById(R.id.one_tv2);
            one_tv3 = itemView.findViewById(R.id.one_tv3);
            one_tv4 = itemView.findViewById(R.id.one_tv4);
            one_tv5 = itemView.findViewById(R.id.one_tv5);
            one_tv6 = itemView.findViewById(R.id.one_tv6);
            one_tv7 = itemView.findViewById(R.id.one_tv7);
            one_tv8 = itemView.findViewById(R.id.one_tv8);
            one_tv9 = itemView.findViewById(R.id.one_tv9);
            one_tv11 = itemView.findViewById(R.id.one_tv11);

            tow_img = itemView.findViewById(R.id.tow_img);
            tow_tv1 = itemView.findViewById(R.id.tow_tv1);
            tow_tv2 = itemView.findViewById(R.id.tow_tv2);
            tow_tv3 = itemView.findViewById(R.id.tow_tv3);
            tow_tv4 = itemView.findViewById(R.id.tow_tv4);
            tow_tv5 = itemView.findViewById(R.id.tow_tv5);
            tow_tv6 = itemView.findViewById(R.id.tow_tv6);
            tow_tv7 = itemView.findViewById(R.id.tow_tv7);
            tow_tv8 = itemView.findViewById(R.id.tow_tv8);
            tow_tv9 = itemView.findViewById(R.id.tow_tv9);
            tow_tv11 = itemView.findViewById(R.id.tow_tv11);

            img_nosend1 = itemView.findViewById(R.id.img_nosend1);
            img_nosend2 = itemView.findViewById(R.id.img_nosend2);

            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());

                }
            });

            // Card container taps go to onItemCardClickListener without the double-click check.
            ll_tow_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCardClickListener != null)
                        onItemCardClickListener.onItemClick(ll_one_content, getAdapterPosition());
                }
            });
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());
                }
            });
            ll_one_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCardClickListener != null)
                        onItemCardClickListener.onItemClick(ll_one_content, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for single-product rows. Taps on either product container go to
     * onItemProductClickListener with that container as the view argument.
     */
    class MyHolderFour extends BaseViewHolder {
        //产品1条(对方)
        public LinearLayout ll_one_content;

        public ImageView one_imgsp;

        public TextView one_tv1;
        public TextView one_tv2;
        public TextView one_tv3;
        public TextView one_tv4;


        public TextView tv1time;
        //我的
        public LinearLayout ll_tow_content;

        public ImageView tow_imgsp;

        public TextView tow_tv1;
        public TextView tow_tv2;
        public TextView tow_tv3;
        public TextView tow_tv4;


        public TextView tv2time;

        public LinearLayout ll_tv1;
        public LinearLayout ll_tv2;

        public CircleImageView img1;
        public CircleImageView img2;


        public ImageView img_nosend1;
        public ImageView img_nosend2;

        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);

            ll_tv1 = itemView.findViewById(R.id.ll_tv1);
            ll_tv2 = itemView.findViewById(R.id.ll_tv2);

            ll_one_content = itemView.findViewById(R.id.ll_one_content);
            ll_tow_content = itemView.findViewById(R.id.ll_tow_content);

            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            tv2time = itemView.findViewById(R.id.tv2time);
            tv1time = itemView.findViewById(R.id.tv1time);

            one_imgsp = itemView.findViewById(R.id.one_imgsp);
            one_tv1 = itemView.findViewById(R.id.one_tv1);
            one_tv2 = itemView.findViewById(R.id.one_tv2);
            one_tv3 = itemView.findViewById(R.id.one_tv3);
            one_tv4 = itemView.findViewById(R.id.one_tv4);

            tow_imgsp = itemView.findViewById(R.id.tow_imgsp);

            tow_tv1 = itemView.findViewById(R.id.tow_tv1);
            tow_tv2 = itemView.findViewById(R.id.tow_tv2);
            tow_tv3 = itemView.findViewById(R.id.tow_tv3);
            tow_tv4 = itemView.findViewById(R.id.tow_tv4);


            img_nosend1 = itemView.findViewById(R.id.img_nosend1);
            img_nosend2 = itemView.findViewById(R.id.img_nosend2);

            ll_tow_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemProductClickListener != null)
                        onItemProductClickListener.onItemClick(ll_tow_content, getAdapterPosition());
                }
            });

            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());
                }
            });

            ll_one_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemProductClickListener != null)
                        onItemProductClickListener.onItemClick(ll_one_content, getAdapterPosition());
                }
            });
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());
                }
            });

        }
    }

    /**
     * Holder for TYPE_MyProductTow rows. It looks up the side containers, avatars and time labels
     * and wires only the avatar taps.
     */
    class MyHolderFive extends BaseViewHolder {
        //产品2条(对方)
        //我的

        public LinearLayout ll_tv1;
        public LinearLayout ll_tv2;

        public CircleImageView img1;
        public CircleImageView img2;


        public TextView tv1time;
        public TextView tv2time;


        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_tv1 = itemView.findViewById(R.id.ll_tv1);
            ll_tv2 = itemView.findViewById(R.id.ll_tv2);

            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);

            tv2time = itemView.findViewById(R.id.tv2time);
            tv1time = itemView.findViewById(R.id.tv1time);

            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());
                }
            });
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for TYPE_MyProductMore rows, with the same views and avatar wiring as MyHolderFive.
     */
    class MyHolderSix extends BaseViewHolder {
        //产品多条
        //我的
        public LinearLayout ll_tv1;
        public LinearLayout ll_tv2;

        public CircleImageView img1;
        public CircleImageView img2;

        public TextView tv2time;
        public TextView tv1time;


        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_tv1 = itemView.findViewById(R.id.ll_tv1);
            ll_tv2 = itemView.findViewById(R.id.ll_tv2);

            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);

            tv2time = itemView.findViewById(R.id.tv2time);
            tv1time = itemView.findViewById(R.id.tv1time);
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());
                }
            });
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        if (onItemAvatarClickListener != null)
                            onItemAvatarClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holder for notice rows. tv3 and tv4 are the tappable views that feed the accept and reject
     * listeners.
     */
    class MyHolderSeven extends BaseViewHolder {
        //入群通知
        public LinearLayout ll_tv1;
        public TextView tv1;

        public TextView tv2;
        public TextView tv3;
        public TextView tv4;

        public TextView tv1time;


        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            ll_tv1 = itemView.findViewById(R.id.ll_tv1);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv1time = itemView.findViewById(R.id.tv1time);

            // The accept and reject taps pass only the position and have no double-click check, so
            // each repeated tap reaches the listener.
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemRoomOkClickListener != null)
                        onItemRoomOkClickListener.onItemClick(getAdapterPosition());
                }
            });
            tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemRoomCancleClickListener != null)
                        onItemRoomCancleClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    //viewHolder基类
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * A common base lets one adapter type parameter cover all eight holders.
         * onCreateViewHolder returns this type, and each bind casts to the concrete holder.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rebuilt on every SetNetwork call, so it only ever holds the options of the most recent
     * request.
     */
    RequestOptions options;

    /**
     * Loads url into img with Glide. The placeholder is shown while loading and is also used as
     * the error drawable. When overrideh is positive, the decoded size is fixed; for example
     * SetNetwork(R.drawable.scimg1, 320, 480, url, view) decodes to fit 320×480. Both branches
     * skip the memory cache.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {

        // The height alone chooses the branch. Every call in this adapter passes positive sizes.
        if (overrideh > 0) {

            // fitCenter scales the image to fit inside the override box and keeps its aspect
            // ratio. dontAnimate shows the result with no transition.
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()//其实有fitCenter和centerCrop。两个方法都是按比例显示
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));
            // The second apply merges skipMemoryCache(true) and DiskCacheStrategy.RESOURCE into
            // the first options: the decoded, resized image is written to disk but is not kept in
            // the memory cache.
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);

        } else {

            // With no override, Glide takes the request size from the target ImageView.
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));
            // DiskCacheStrategy.NONE together with skipMemoryCache means nothing from this request
            // is cached, so each bind fetches the image again.
            Glide.with(context).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);

        }

    }


    /**
     * DiffUtil callback that compares two snapshots of ChatInterfaceData. It reads only the lists
     * passed to its constructor, never the adapter's list, so it can run on the AsyncTask's
     * background thread while the UI keeps binding from list.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        //旧数据集
        private List<ChatInterfaceData> mOldDatas;
        //新数据集
        private List<ChatInterfaceData> mNewDatas;

        /**
         * Stores both references without copying them; replaceData passes in lists that it created
         * itself.
         */
        DiffCallBack(List<ChatInterfaceData> mOldDatas, List<ChatInterfaceData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty. A diff from a null old list therefore reports every new
            // item as one insertion at position 0.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }


        /**
         * Called by the DiffUtil to decide whether two object represent the same Item.
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         * @return True if the two items represent the same object or false if they are different.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two items count as the same row only if their raw viewType matches and, for the
            // eight known types, their id strings are equal. The old item's id must be non-null
            // for those types. For two items with the same unrecognised viewType, flag stays true.
            boolean flag = true;
            // A changed viewType ends the comparison at once. The row is then reported as a
            // removal plus an insertion and gets a new holder of the right type.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {
                flag = false;
            } else {

                // Every known type compares ids the same way, so rows of a known type keep their
                // identity by id.
                if (mNewDatas.get(newItemPosition).viewType == TYPE_text) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_XT) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Img) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyCard) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductOne) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductTow) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductMore) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                } else if (mNewDatas.get(newItemPosition).viewType == TYPE_ROOMNotice) {
                    String oldItem = mOldDatas.get(oldItemPosition).id;
                    String newItem = mNewDatas.get(newItemPosition).id;
                    flag = oldItem.equals(newItem);
                }
            }
            return flag;//返回是false的话，就不会调用 areContentsTheSame
        }

        /**
         * 比较内容是否相同 areItemsTheSame() 返回true时 才会调用
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         * @return
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Returning true means no change is sent for the row; returning false leads to
            // getChangePayload and an onChanged call. Fields not compared here, such as Message
            // and relationship for text rows, do not trigger an update on their own. Types without
            // a branch leave flag false, so they are reported as changed on every diff.
            boolean flag = false;
            // For text rows, text, dis_date and from_uid_avatar must be non-null on the old item,
            // since equals is called on each of them.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_text) {
                String oldItemtext = mOldDatas.get(oldItemPosition).text;
                String newItemtext = mNewDatas.get(newItemPosition).text;

                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;

                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;
                // All three must match. For example, equal text and avatar but an empty dis_date
                // against a non-empty one gives false, and the row is updated.
                if (oldItemtext.equals(newItemtext) && oldItemdis_date.equals(newItemdis_date) && oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar))
                    flag = true;
                else
                    flag = false;

            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_XT) {
                String oldItemtext = mOldDatas.get(oldItemPosition).text;
                String newItemtext = mNewDatas.get(newItemPosition).text;
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                if (oldItemtext.equals(newItemtext) && oldItemdis_date.equals(newItemdis_date))
                    flag = true;
                else
                    flag = false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Img) {
                // Image rows compare relationship, dis_date, imgurl and the sender avatar.
                String oldItemrelationship = mOldDatas.get(oldItemPosition).relationship;
                String newItemrelationship = mNewDatas.get(newItemPosition).relationship;
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;

                String oldItemimgurl = mOldDatas.get(oldItemPosition).imgurl;
                String newItemimgurl = mNewDatas.get(newItemPosition).imgurl;

                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;
                if (oldItemrelationship.equals(newItemrelationship) && oldItemdis_date.equals(newItemdis_date) && oldItemimgurl.equals(newItemimgurl) && oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar))
                    flag = true;
                else
                    flag = false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyCard) {
                String oldItemrelationship = mOldDatas.get(oldItemPosition).relationship;
                String newItemrelationship = mNewDatas.get(newItemPosition).relationship;
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;

                String oldItembusiness_cardcompany_name = mOldDatas.get(oldItemPosition).business_card.company_name;
                String newItembusiness_cardcompany_name = mNewDatas.get(newItemPosition).business_card.company_name;
                String oldItembusiness_cardname = mOldDatas.get(oldItemPosition).business_card.name;
                String newItembusiness_cardname = mNewDatas.get(newItemPosition).business_card.name;
                String oldItembusiness_cardposition = mOldDatas.get(oldItemPosition).business_card.position;
                String newItembusiness_cardposition = mNewDatas.get(newItemPosition).business_card.position;
                String oldItembusiness_cardphone = mOldDatas.get(oldItemPosition).business_card.phone;
                String newItembusiness_cardphone = mNewDatas.get(newItemPosition).business_card.phone;
                String oldItembusiness_cardwx = mOldDatas.get(oldItemPosition).business_card.wx;
                String newItembusiness_cardwx = mNewDatas.get(newItemPosition).business_card.wx;
                String oldItembusiness_cardqq = mOldDatas.get(oldItemPosition).business_card.qq;
                String newItembusiness_cardqq = mNewDatas.get(newItemPosition).business_card.qq;
                String oldItembusiness_cardemail = mOldDatas.get(oldItemPosition).business_card.email;
                String newItembusiness_cardemail = mNewDatas.get(newItemPosition).business_card.email;
                String oldItembusiness_cardcompany_address = mOldDatas.get(oldItemPosition).business_card.company_address;
                String newItembusiness_cardcompany_address = mNewDatas.get(newItemPosition).business_card.company_address;
                String oldItembusiness_cardweb_url = mOldDatas.get(oldItemPosition).business_card.web_url;
                String newItembusiness_cardweb_url = mNewDatas.get(newItemPosition).business_card.web_url;
                String oldItembusiness_cardtelephone = mOldDatas.get(oldItemPosition).business_card.telephone;
                String newItembusiness_cardtelephone = mNewDatas.get(newItemPosition).business_card.telephone;
                String oldItembusiness_cardavatar = mOldDatas.get(oldItemPosition).business_card.avatar;
                String newItembusiness_cardavatar = mNewDatas.get(newItemPosition).business_card.avatar;

                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;

                // Card rows compare relationship, dis_date, all eleven business_card fields and
                // the sender avatar. Any single difference marks the row as changed.
                if (oldItemrelationship.equals(newItemrelationship) && oldItemdis_date.equals(newItemdis_date)
                        && oldItembusiness_cardcompany_name.equals(newItembusiness_cardcompany_name)
                        && oldItembusiness_cardname.equals(newItembusiness_cardname)
                        && oldItembusiness_cardposition.equals(newItembusiness_cardposition)
                        && oldItembusiness_cardphone.equals(newItembusiness_cardphone)
                        && oldItembusiness_cardwx.equals(newItembusiness_cardwx)
                        && oldItembusiness_cardqq.equals(newItembusiness_cardqq)
                        && oldItembusiness_cardemail.equals(newItembusiness_cardemail)
                        && oldItembusiness_cardcompany_address.equals(newItembusiness_cardcompany_address)
                        && oldItembusiness_cardweb_url.equals(newItembusiness_cardweb_url)
                        && oldItembusiness_cardtelephone.equals(newItembusiness_cardtelephone)
                        && oldItembusiness_cardavatar.equals(newItembusiness_cardavatar)
                        && oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar))
                    flag = true;
                else
                    flag = false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductOne) {
                // Product rows compare relationship, dis_date, the five sp_info fields and the
                // sender avatar.
                String oldItemrelationship = mOldDatas.get(oldItemPosition).relationship;
                String newItemrelationship = mNewDatas.get(newItemPosition).relationship;
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;

                String oldItemsp_info_sp_name = mOldDatas.get(oldItemPosition).sp_info.sp_name;
                String newItemsp_info_sp_name = mNewDatas.get(newItemPosition).sp_info.sp_name;
                String oldItemsp_info_sp_gg = mOldDatas.get(oldItemPosition).sp_info.sp_gg;
                String newItemsp_info_sp_gg = mNewDatas.get(newItemPosition).sp_info.sp_gg;
                String oldItemsp_info_company_name = mOldDatas.get(oldItemPosition).sp_info.company_name;
                String newItemsp_info_company_name = mNewDatas.get(newItemPosition).sp_info.company_name;
                String oldItemsp_info_manufactor = mOldDatas.get(oldItemPosition).sp_info.manufactor;
                String newItemsp_info_manufactor = mNewDatas.get(newItemPosition).sp_info.manufactor;
                String oldItemsp_info_picture_3 = mOldDatas.get(oldItemPosition).sp_info.picture_3;
                String newItemsp_info_picture_3 = mNewDatas.get(newItemPosition).sp_info.picture_3;

                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;
                if (oldItemrelationship.equals(newItemrelationship)
                        && oldItemdis_date.equals(newItemdis_date)
                        && oldItemsp_info_sp_name.equals(newItemsp_info_sp_name)
                        && oldItemsp_info_sp_gg.equals(newItemsp_info_sp_gg)
                        && oldItemsp_info_company_name.equals(newItemsp_info_company_name)
                        & oldItemsp_info_manufactor.equals(newItemsp_info_manufactor)
                        && oldItemsp_info_picture_3.equals(newItemsp_info_picture_3)
                        & oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar))
                    flag = true;
                else
                    flag = false;
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductTow) {


            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductMore) {


            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_ROOMNotice) {
                // Notice rows compare only dis_date and text.
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                String oldItemtext = mOldDatas.get(oldItemPosition).text;
                String newItemtext = mNewDatas.get(newItemPosition).text;
                if (oldItemdis_date.equals(newItemdis_date) && oldItemtext.equals(newItemtext))
                    flag = true;
                else
                    flag = false;

            }
            return flag;
        }

        /**
         * Builds the partial-bind payload for a row whose contents changed. Each compared field
         * that differs is stored under its name, with nested fields as "business_card.x" or
         * "sp_info.x", and Message is added for the sided types. The returned Bundle reaches the
         * three-argument onBindViewHolder through onChanged and notifyItemRangeChanged.
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // A new Bundle is made for each call. For types without a branch it comes back empty,
            // and the partial bind then changes nothing.
            Bundle diffBundle = new Bundle();
            if (mNewDatas.get(newItemPosition).viewType == TYPE_text) {
                String oldItemtext = mOldDatas.get(oldItemPosition).text;
                String newItemtext = mNewDatas.get(newItemPosition).text;
                // Example: old text "hi", new text "hello", other fields equal. The bundle then
                // holds text="hello" plus Message, and the partial bind updates only tv1 or tv2
                // and the side.
                if (!oldItemtext.equals(newItemtext)) {
                    diffBundle.putString("text", newItemtext);
                }
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                if (!oldItemdis_date.equals(newItemdis_date)) {
                    diffBundle.putString("dis_date", newItemdis_date);
                }
                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;
                if (!oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar)) {
                    diffBundle.putString("from_uid_avatar", newItemfrom_uid_avatar);
                }
                // Message is stored whether or not it changed, so the partial bind always applies
                // the side again, even when only one text field changed.
                diffBundle.putBoolean("Message", mNewDatas.get(newItemPosition).Message);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_XT) {
                String oldItemtext = mOldDatas.get(oldItemPosition).text;
                String newItemtext = mNewDatas.get(newItemPosition).text;
                if (!oldItemtext.equals(newItemtext)) {
                    diffBundle.putString("text", newItemtext);
                }
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                if (!oldItemdis_date.equals(newItemdis_date)) {
                    diffBundle.putString("dis_date", newItemdis_date);
                }
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_Img) {
                // relationship is stored only when it differs, so the send indicator is touched
                // only in that case.
                String oldItemrelationship = mOldDatas.get(oldItemPosition).relationship;
                String newItemrelationship = mNewDatas.get(newItemPosition).relationship;
                if (!oldItemrelationship.equals(newItemrelationship)) {
                    diffBundle.putString("relationship", newItemrelationship);
                }
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                if (!oldItemdis_date.equals(newItemdis_date)) {
                    diffBundle.putString("dis_date", newItemdis_date);
                }

                String oldItemimgurl = mOldDatas.get(oldItemPosition).imgurl;
                String newItemimgurl = mNewDatas.get(newItemPosition).imgurl;
                if (!oldItemimgurl.equals(newItemimgurl)) {
                    diffBundle.putString("imgurl", newItemimgurl);
                }

                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;
                if (!oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar)) {
                    diffBundle.putString("from_uid_avatar", newItemfrom_uid_avatar);
                }
                diffBundle.putBoolean("Message", mNewDatas.get(newItemPosition).Message);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyCard) {
                String oldItemrelationship = mOldDatas.get(oldItemPosition).relationship;
                String newItemrelationship = mNewDatas.get(newItemPosition).relationship;
                if (!oldItemrelationship.equals(newItemrelationship)) {
                    diffBundle.putString("relationship", newItemrelationship);
                }
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                if (!oldItemdis_date.equals(newItemdis_date)) {
                    diffBundle.putString("dis_date", newItemdis_date);
                }

                // Each card field uses the same key string that the partial bind reads.
                String oldItembusiness_cardcompany_name = mOldDatas.get(oldItemPosition).business_card.company_name;
                String newItembusiness_cardcompany_name = mNewDatas.get(newItemPosition).business_card.company_name;
                if (!oldItembusiness_cardcompany_name.equals(newItembusiness_cardcompany_name)) {
                    diffBundle.putString("business_card.company_name", newItembusiness_cardcompany_name);
                }
                String oldItembusiness_cardname = mOldDatas.get(oldItemPosition).business_card.name;
                String newItembusiness_cardname = mNewDatas.get(newItemPosition).business_card.name;
                if (!oldItembusiness_cardname.equals(newItembusiness_cardname)) {
                    diffBundle.putString("business_card.name", newItembusiness_cardname);
                }
                String oldItembusiness_cardposition = mOldDatas.get(oldItemPosition).business_card.position;
                String newItembusiness_cardposition = mNewDatas.get(newItemPosition).business_card.position;
                if (!oldItembusiness_cardposition.equals(newItembusiness_cardposition)) {
                    diffBundle.putString("business_card.position", newItembusiness_cardposition);
                }
                String oldItembusiness_cardphone = mOldDatas.get(oldItemPosition).business_card.phone;
                String newItembusiness_cardphone = mNewDatas.get(newItemPosition).business_card.phone;
                if (!oldItembusiness_cardphone.equals(newItembusiness_cardphone)) {
                    diffBundle.putString("business_card.phone", newItembusiness_cardphone);
                }
                String oldItembusiness_cardwx = mOldDatas.get(oldItemPosition).business_card.wx;
                String newItembusiness_cardwx = mNewDatas.get(newItemPosition).business_card.wx;
                if (!oldItembusiness_cardwx.equals(newItembusiness_cardwx)) {
                    diffBundle.putString("business_card.wx", newItembusiness_cardwx);
                }
                String oldItembusiness_cardqq = mOldDatas.get(oldItemPosition).business_card.qq;
                String newItembusiness_cardqq = mNewDatas.get(newItemPosition).business_card.qq;
                if (!oldItembusiness_cardqq.equals(newItembusiness_cardqq)) {
                    diffBundle.putString("business_card.qq", newItembusiness_cardqq);
                }
                String oldItembusiness_cardemail = mOldDatas.get(oldItemPosition).business_card.email;
                String newItembusiness_cardemail = mNewDatas.get(newItemPosition).business_card.email;
                if (!oldItembusiness_cardemail.equals(newItembusiness_cardemail)) {
                    diffBundle.putString("business_card.email", newItembusiness_cardemail);
                }
                String oldItembusiness_cardcompany_address = mOldDatas.get(oldItemPosition).business_card.company_address;
                String newItembusiness_cardcompany_address = mNewDatas.get(newItemPosition).business_card.company_address;
                if (!oldItembusiness_cardcompany_address.equals(newItembusiness_cardcompany_address)) {
                    diffBundle.putString("business_card.company_address", newItembusiness_cardcompany_address);
                }
                String oldItembusiness_cardweb_url = mOldDatas.get(oldItemPosition).business_card.web_url;
                String newItembusiness_cardweb_url = mNewDatas.get(newItemPosition).business_card.web_url;
                if (!oldItembusiness_cardweb_url.equals(newItembusiness_cardweb_url)) {
                    diffBundle.putString("business_card.web_url", newItembusiness_cardweb_url);
                }
                String oldItembusiness_cardtelephone = mOldDatas.get(oldItemPosition).business_card.telephone;
                String newItembusiness_cardtelephone = mNewDatas.get(newItemPosition).business_card.telephone;
                if (!oldItembusiness_cardtelephone.equals(newItembusiness_cardtelephone)) {
                    diffBundle.putString("business_card.telephone", newItembusiness_cardtelephone);
                }
                String oldItembusiness_cardavatar = mOldDatas.get(oldItemPosition).business_card.avatar;
                String newItembusiness_cardavatar = mNewDatas.get(newItemPosition).business_card.avatar;
                if (!oldItembusiness_cardavatar.equals(newItembusiness_cardavatar)) {
                    diffBundle.putString("business_card.avatar", newItembusiness_cardavatar);
                }

                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;
                if (!oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar)) {
                    diffBundle.putString("from_uid_avatar", newItemfrom_uid_avatar);
                }
                diffBundle.putBoolean("Message", mNewDatas.get(newItemPosition).Message);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductOne) {
                // Product fields follow the same pattern with "sp_info." keys.
                String oldItemrelationship = mOldDatas.get(oldItemPosition).relationship;
                String newItemrelationship = mNewDatas.get(newItemPosition).relationship;
                if (!oldItemrelationship.equals(newItemrelationship)) {
                    diffBundle.putString("relationship", newItemrelationship);
                }
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                if (!oldItemdis_date.equals(newItemdis_date)) {
                    diffBundle.putString("dis_date", newItemdis_date);
                }

                String oldItemsp_info_sp_name = mOldDatas.get(oldItemPosition).sp_info.sp_name;
                String newItemsp_info_sp_name = mNewDatas.get(newItemPosition).sp_info.sp_name;
                if (!oldItemsp_info_sp_name.equals(newItemsp_info_sp_name)) {
                    diffBundle.putString("sp_info.sp_name", newItemsp_info_sp_name);
                }
                String oldItemsp_info_sp_gg = mOldDatas.get(oldItemPosition).sp_info.sp_gg;
                String newItemsp_info_sp_gg = mNewDatas.get(newItemPosition).sp_info.sp_gg;
                if (!oldItemsp_info_sp_gg.equals(newItemsp_info_sp_gg)) {
                    diffBundle.putString("sp_info.sp_gg", newItemsp_info_sp_gg);
                }

                String oldItemsp_info_company_name = mOldDatas.get(oldItemPosition).sp_info.company_name;
                String newItemsp_info_company_name = mNewDatas.get(newItemPosition).sp_info.company_name;
                if (!oldItemsp_info_company_name.equals(newItemsp_info_company_name)) {
                    diffBundle.putString("sp_info.company_name", newItemsp_info_company_name);
                }
                String oldItemsp_info_manufactor = mOldDatas.get(oldItemPosition).sp_info.manufactor;
                String newItemsp_info_manufactor = mNewDatas.get(newItemPosition).sp_info.manufactor;
                if (!oldItemsp_info_manufactor.equals(newItemsp_info_manufactor)) {
                    diffBundle.putString("sp_info.manufactor", newItemsp_info_manufactor);
                }

                String oldItemsp_info_picture_3 = mOldDatas.get(oldItemPosition).sp_info.picture_3;
                String newItemsp_info_picture_3 = mNewDatas.get(newItemPosition).sp_info.picture_3;
                if (!oldItemsp_info_picture_3.equals(newItemsp_info_picture_3)) {
                    diffBundle.putString("sp_info.picture_3", newItemsp_info_picture_3);
                }

                String oldItemfrom_uid_avatar = mOldDatas.get(oldItemPosition).from_uid_avatar;
                String newItemfrom_uid_avatar = mNewDatas.get(newItemPosition).from_uid_avatar;
                if (!oldItemfrom_uid_avatar.equals(newItemfrom_uid_avatar)) {
                    diffBundle.putString("from_uid_avatar", newItemfrom_uid_avatar);
                }
                diffBundle.putBoolean("Message", mNewDatas.get(newItemPosition).Message);
            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductTow) {


            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_MyProductMore) {


            } else if (mNewDatas.get(newItemPosition).viewType == TYPE_ROOMNotice) {
                // Notice rows never store Message, matching their single-sided layout.
                String oldItemdis_date = mOldDatas.get(oldItemPosition).dis_date;
                String newItemdis_date = mNewDatas.get(newItemPosition).dis_date;
                if (!oldItemdis_date.equals(newItemdis_date)) {
                    diffBundle.putString("dis_date", newItemdis_date);
                }
                String oldItemtext = mOldDatas.get(oldItemPosition).text;
                String newItemtext = mNewDatas.get(newItemPosition).text;
                if (!oldItemtext.equals(newItemtext)) {
                    diffBundle.putString("text", newItemtext);
                }

            }
            // DiffUtil passes this object unchanged as the payload argument of onChanged.
            return diffBundle;
        }


    }

    /**
     * Swaps in a new message list and animates only the differences. DiffUtil runs on a background
     * thread against a copy of the current list, and the result is applied on the main thread. The list is
     * replaced immediately before dispatch, so the notify calls see the new size. Calling this
     * again before an earlier task finishes diffs against the list that earlier task will apply.
     */
    public void replaceData(List<ChatInterfaceData> mlist) {
        // The old side of the diff is the list that a still-running replaceData will install, if
        // there is one. Otherwise it is a snapshot of the current list, or null when no data has
        // been set yet.
        final List<ChatInterfaceData> oldList = mPendingList != null ? mPendingList : (list != null ? new ArrayList<>(list) : null);
        // Copying the caller's list means later edits to mlist don't change what is diffed or
        // installed; the item objects themselves are shared.
        final List<ChatInterfaceData> newList = new ArrayList<>(mlist);
        // Recorded before the task starts, so a replaceData call that follows diffs against this
        // list instead of the older one.
        mPendingList = newList;
        // AsyncTask.execute with no custom executor runs tasks one after another on the default
        // serial executor, so successive results are applied in call order.
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // params[0] is newList, handed over through execute below.
                List<ChatInterfaceData> listInfos = (List<ChatInterfaceData>) params[0];
                // 计算差异
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // 使用DiffResult更新数据
                list = newList;
                // Cleared only if no newer replaceData has replaced it. Example: call A, then call
                // B before A finishes. A's onPostExecute sees B's list pending and leaves it; B's
                // onPostExecute then clears it.
                if (mPendingList == newList) {
                    mPendingList = null;
                }
                // Runs after list is assigned, so the notify calls and the binds they trigger see
                // the new size and contents.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        //order，传递信息给doInBackground(Object…object)去执行（组装包等等），传递信息用的
        asyncTask.execute(newList);
    }

    /**
     * Non-null only while a replaceData task is still running; it is read and written only in
     * replaceData and onPostExecute.
     */
    private List<ChatInterfaceData> mPendingList;

    //增删改回调
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Passes each DiffUtil callback to the matching adapter notify method and logs it to
        // standard output.
        @Override  //插入
        public void onInserted(int position, int count) {
            // DiffUtil gives positions already adjusted for the updates it has sent, so each range
            // goes straight to the notify method.
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------" + "position: " + position + "  count: " + count);

        }

        //删除
        @Override
        public void onRemoved(int position, int count) {
            // A removed range drops those holders; later rows shift up without a rebind.
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------" + "position: " + position + "  count: " + count);
        }


        @Override  //移动
        public void onMoved(int fromPosition, int toPosition) {
            // Moves are reported because calculateDiff is called with detectMoves set to true.
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------" + "fromPosition: " + fromPosition + "  toPosition: " + toPosition);
        }

        @Override  //改变
        public void onChanged(int position, int count, Object payload) {
            // payload is the Bundle from getChangePayload. Passing it on makes RecyclerView call
            // the three-argument onBindViewHolder with it instead of doing a full rebind.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------" + "position: " + position + "  count: " + count);
        }
    };
}
