/*
 * Shows a grid of chosen media, plus an add tile, in a RecyclerView. Items come from setList as
 * LocalMedia, and getItemCount adds one extra slot after the last item while fewer than selectMax
 * are present; getItemViewType marks that slot as the add tile. Tapping the tile calls
 * onAddPicClickListener. Tapping a picture's delete area reports the removal through the shared
 * AllSanpDate handler and removes the item from the list. Tapping the picture itself goes to
 * OnItemClickListener.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.StringUtils;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.util.ButtonUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsPictureAdapter extends RecyclerView.Adapter<CommodityDetailsPictureAdapter.ViewHolder>
{
    // 图片路径集合   
    private List<LocalMedia> list = new ArrayList<>();
    private Context context;
    // 布局加载器   
    private LayoutInflater mInflater;
    // 图片选择的接口   
    private onAddPicClickListener mOnAddPicClickListener;
    // 图片最大选择的数量 超过隐藏最后一张添加的图片   
    private int selectMax = 9;

    // 展示图片   
    public static final int TYPE_PICTURE = 2;
    // 展示添加图片   
    public static final int TYPE_CAMERA = 1;

    public CommodityDetailsPictureAdapter(Context context, onAddPicClickListener mOnAddPicClickListener)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Changes the cap that getItemCount uses. No refresh is sent, so the add tile appears or
     * disappears only on the next notify.
     */
    public void setSelectMax(int selectMax)
    {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object itself, so deletes made by this adapter also remove items
     * from the caller's list.
     */
    public void setList(List<LocalMedia> list)
    {
        this.list = list;
    }

    @Override
    public int getItemCount()
    {
        // Example: 3 items with selectMax 9 gives 4 rows, the last being the add tile; 9 items
        // gives 9 rows and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type depends on position alone, never on the item's data.
        return isShowAddItem(position)
                ? TYPE_CAMERA
                : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Both view types share one layout and one holder; onBindViewHolder decides what each
        // shows.
        View view = mInflater.inflate(R.layout.commoditydetailspictureadapter_item, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new ViewHolder(view);

    }

    /**
     * 判断该位置是否为添加图片项
     */
    private boolean isShowAddItem(int position)
    {
        int size = list.size() == 0
                ? 0
                : list.size();
        // True only for position list.size(), a slot that exists only while list.size() is below
        // selectMax.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        if (getItemViewType(position) == TYPE_CAMERA)
        {
            viewHolder.mImg.setImageResource(R.drawable.add_img);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Taps for which ButtonUtils.isFastDoubleClick returns true are dropped before
                    // the add callback runs.
                    if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        }
        else
        {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    // The position is read at tap time rather than taken from bind time, because
                    // earlier deletes shift the rows.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION)
                    {
                        // When a handler is set, the item's picture-type tag picks the message
                        // code sent to it. The selectListzeo to selectListthree tags store the
                        // removed index in AllSanpDate.index after sending, and
                        // InformationSetupItemSet stores it before sending; the other tags leave
                        // the index unchanged. A tag matching none of these sends nothing, and the
                        // item is removed either way.
                        if (AllSanpDate.viewpagerhandle != null)
                        {
                            if (list.get(index).getPictureType().equals("selectListzeo"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(100);
                                AllSanpDate.index = index;
                            }
                            else if (list.get(index).getPictureType().equals("selectListone"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(0);
                                AllSanpDate.index = index;
                            }
                            else if (list.get(index).getPictureType().equals("selectListtow"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(1);
                                AllSanpDate.index = index;
                            }
                            else if (list.get(index).getPictureType().equals("selectListthree"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(2);
                                AllSanpDate.index = index;
                            }
                            else if (list.get(index).getPictureType().equals("selectListfour"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(3);
                            }
                            else if (list.get(index).getPictureType().equals("selectListfive"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(4);
                            }
                            else if (list.get(index).getPictureType().equals("selectListsix"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(5);
                            }
                            else if (list.get(index).getPictureType().equals("selectListseven"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(6);
                            }
                            else if (list.get(index).getPictureType().equals("selectListeight"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(7);
                            }
                            else if (list.get(index).getPictureType().equals("selectListnine"))
                            {
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(8);
                            }
                            else if (list.get(index).getPictureType().equals("InformationSetupItemSet"))
                            {
                                AllSanpDate.index = index;
                                AllSanpDate.viewpagerhandle.sendEmptyMessage(9);
                            }
                        }


                        // Example: with 4 pictures and the add tile, deleting index 1 leaves 3
                        // pictures. The range change from 1 with count 3 then rebinds rows 1 to 3,
                        // covering the shifted pictures and the add tile.
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                        DebugUtil.i("delete position:", index + "--->remove after:" + list.size());
                    }
                }
            });


            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Any compressed media uses the compressed path, whether or not it was cut. Only media
            // that was cut but not compressed uses the cut path; everything else uses the original
            // path.
            if (media.isCut() && !media.isCompressed())
            {
                // 裁剪过   
                path = media.getCutPath();
            }
            else if (media.isCompressed() || media.isCut() && media.isCompressed())
            {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准   
                path = media.getCompressPath();
            }
            else
            {
                // 原图   
                path = media.getPath();
            }
            if (media.isCompressed())
            {
                // The size is logged in whole kilobytes by integer division; for example, 2,500
                // bytes logs as 2k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());

            if (media.isCut())
            {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label shows only when isPictureType returns 2, but audio forces it
            // visible just below.
            viewHolder.tv_duration.setVisibility(pictureType == 2
                    ? View.VISIBLE
                    : View.GONE);
            if (mimeType == PictureMimeType.ofAudio())
            {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            else
            {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            viewHolder.tv_duration.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio())
            {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            }
            else
            {
                // mimeType为-1时path是本地drawable资源名
                if (mimeType == -1)
                {
                    // A path with no matching R.drawable field throws, and the empty catch leaves
                    // the image as it was.
                    try
                    {
                        Field field = R.drawable.class.getField(path);
                        int res_ID = field.getInt(field.getName());
                        viewHolder.mImg.setImageResource(res_ID);
                    }
                    catch (Exception e)
                    {
                    }
                }
                else
                {
                    // All other non-audio media load through Glide, center-cropped, with decoded
                    // resources kept in the disk cache.
                    RequestOptions options = new RequestOptions().centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(viewHolder.itemView.getContext())
                            .load(path)
                            .apply(options)
                            .into(viewHolder.mImg);
                }

            }
            //itemView 的点击事件   
            if (mItemClickListener != null)
            {
                // The click listener is attached only if one is registered at bind time, so a
                // listener set later applies from the next bind. The position is read on tap and
                // can be RecyclerView.NO_POSITION.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (!ButtonUtils.isFastDoubleClick(v.getId()))
                        {
                            int adapterPosition = viewHolder.getAdapterPosition();
                            mItemClickListener.onItemClick(adapterPosition, v);
                        }
                    }
                });
            }
        }
    }


    /**
     * Holds the image, delete area and duration label of the one layout that both view types
     * share.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;

        public ViewHolder(View view)
        {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }


    /**
     * 添加图片的点击事件
     */
    public interface onAddPicClickListener
    {
        void onAddPicClick();
    }

    /**
     * Optional; onBindViewHolder checks it for null before wiring item taps.
     */
    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener
    {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mItemClickListener = listener;
    }

}
