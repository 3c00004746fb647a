/*
 * Adapter for a mall category screen that shows a mixed list of rows in a RecyclerView, choosing
 * one of nine layouts and holders for each item. The caller first supplies the list through
 * setData, then getItemViewType turns each item's viewType into a layout constant.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it: text, colours,
 * images loaded with Glide, or a configured WebView for type five. Row clicks go to one of two
 * caller-supplied listeners, and most rows report through the "next" listener. The fields options
 * and mWebSettings are reassigned on each bind that uses them, so they only hold the values from
 * the latest bind.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerViewFitWebView;

import java.util.List;

/**
 * 分类 适配器
 */
public class MallLayoutFirstAdapter extends RecyclerView.Adapter {
    /**
     * Reassigned on every type-five bind to the settings of the WebView being bound, so it refers
     * to the most recently bound web row only.
     */
    private WebSettings mWebSettings;
    private LayoutInflater inflater;
    Context context;
    List<CategoriesData> list;
    /**
     * Glide options for the current bind; they are rebuilt before each image load rather than kept
     * from an earlier row.
     */
    RequestOptions options;
    /**
     * Layout codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each one selects one item layout and one holder class.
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
    /**
     * Keeps the context for resource lookups and Glide, and makes the inflater once for use in
     * every onCreateViewHolder call.
     */
    public MallLayoutFirstAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }
    /**
     * Stores the list reference as given; the adapter is not notified here, so the caller must
     * refresh it. Because getItemCount and getItemViewType read this list, it must be set before
     * the RecyclerView queries the adapter.
     */
    public void setData(List<CategoriesData> mList) {
        this.list = mList;
    }

    /**
     * Holder for type zero: a caption, a clickable container and an icon chosen in
     * onBindViewHolder.
     */
    public class MyHolderZEO extends RecyclerView.ViewHolder {
        public TextView tv1;
        public RelativeLayout r1;
        public ImageView img;

        public MyHolderZEO(View itemView) {
            super(itemView);
            // Each holder passes its root view to ScreenAdapterTools before looking up children,
            // so the screen scaling is applied to the row once, when it is created.
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=itemView.findViewById(R.id.tv1);
            r1=itemView.findViewById(R.id.r1);
            img=itemView.findViewById(R.id.img);
        }
    }

    /**
     * Holder for type one: three text views, a loaded icon, a selection mark (img2) and the
     * clickable row ll.
     */
    public class MyHolderOne extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3;
        public ImageView img,img2;
        public LinearLayout ll;

        public MyHolderOne(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            ll = itemView.findViewById(R.id.ll);
            img = itemView.findViewById(R.id.img);
            img2=itemView.findViewById(R.id.img2);
        }
    }
    /**
     * Types two, three, four and seven share one shape, an image plus a clickable container, and
     * differ only in layout file and container class.
     */
    public class MyHolderTow extends RecyclerView.ViewHolder {
        public ImageView img1;
        public LinearLayout ll;
        public MyHolderTow(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            ll=itemView.findViewById(R.id.ll);
        }
    }
    public class MyHolderThree extends RecyclerView.ViewHolder {
        public ImageView img1;
        public RelativeLayout r1;
        public MyHolderThree(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            r1=itemView.findViewById(R.id.r1);
        }
    }
    public class MyHolderFour extends RecyclerView.ViewHolder {
        public ImageView img1;
        public RelativeLayout r1;
        public MyHolderFour(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            r1=itemView.findViewById(R.id.r1);
        }
    }

    /**
     * Holder for the web row: title texts, back and next buttons, a progress bar and the embedded
     * WebView.
     */
    public class MyHolderFive extends RecyclerView.ViewHolder {
        public TextView tv1,tvname;
        public LinearLayout back, next;
        public ProgressBar progressBar;
        public RecyclerViewFitWebView webView;

        public MyHolderFive(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            back = itemView.findViewById(R.id.back);
            next = itemView.findViewById(R.id.next);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            webView = (RecyclerViewFitWebView) itemView.findViewById(R.id.web);
            // The WebView is given full parent width and a height that wraps its content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(lp);
            tv1=itemView.findViewById(R.id.tv1);
        }
    }

    public class MyHolderSix extends RecyclerView.ViewHolder {
        public ImageView img;

        public MyHolderSix(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    public class MyHolderSeven extends RecyclerView.ViewHolder {
        public ImageView img1;
        public RelativeLayout r1;
        public MyHolderSeven(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            img1 = itemView.findViewById(R.id.img1);
            r1=itemView.findViewById(R.id.r1);
        }
    }

    public class MyHolderEight extends RecyclerView.ViewHolder {
        public TextView tv1;
        public RelativeLayout r1;
        public MyHolderEight(View itemView) {
            super(itemView);
            ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=itemView.findViewById(R.id.tv1);
            r1=itemView.findViewById(R.id.r1);
        }
    }

    /**
     * Inflates the layout for the viewType without attaching it to parent, because the
     * RecyclerView attaches rows itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item的布局
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        // getItemViewType only returns the nine constants handled here, so every case that reaches
        // this switch gets a holder.
        switch (viewType) {
            case TYPE_Zeo: //文字+图片
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem0, parent, false);
                viewHolder = new MyHolderZEO(v);
                break;
            case TYPE_One: //文字+文字+图片
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem1, parent, false);
                viewHolder =new MyHolderOne(v);
                break;
            case TYPE_Tow:
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem2, parent, false);
                viewHolder =new MyHolderTow(v);
                break;
            case TYPE_Three:
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem3, parent, false);
                viewHolder =new MyHolderThree(v);
                break;
            case TYPE_Four:
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem4, parent, false);
                viewHolder =new MyHolderFour(v);
                break;
            case TYPE_Five: //网页类型
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem5, parent, false);
                viewHolder =new MyHolderFive(v);
                break;
            case TYPE_Six: //图片类型
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem6, parent, false);
                viewHolder =new MyHolderSix(v);
                break;
            case TYPE_Seven:
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem7, parent, false);
                viewHolder =new MyHolderSeven(v);
                break;
            case TYPE_Eight: //文字
                v = inflater.inflate(R.layout.malllayoutfirstadapteritem8, parent, false);
                viewHolder =new MyHolderEight(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Maps the item's raw viewType to a layout constant.
     */
    @Override
    public int getItemViewType(final int position) {
        // Values 0 and 2 to 8 map to the constant with the same number, and every other value
        // falls through to TYPE_One. For example, viewType 1, 9 or -1 all give TYPE_One.
        return list.get(position).viewType==0
                ?TYPE_Zeo
                :list.get(position).viewType==2
                ?TYPE_Tow
                :list.get(position).viewType==3
                ?TYPE_Three
                :list.get(position).viewType==4
                ?TYPE_Four
                :list.get(position).viewType==5
                ?TYPE_Five
                :list.get(position).viewType==6
                ?TYPE_Six
                :list.get(position).viewType==7
                ?TYPE_Seven
                :list.get(position).viewType==8
                ?TYPE_Eight
                :TYPE_One;
    }

    /**
     * Fills a recycled holder for the given position, casting it to the holder class that
     * onCreateViewHolder made for the same view type. The position captured by each click listener
     * is the one from this bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Uses getItemViewType again so the cast always matches the holder made for this
        // position's type.
        switch (getItemViewType(position)) {
            case TYPE_Zeo:
                ((MyHolderZEO) holder).tv1.setText(list.get(position).sort_name);
                // The icon is chosen in order: first the four func_no codes, then intimg values 0
                // to 3. If none of these match, img is not set here and keeps whatever drawable it
                // already has.
                if (list.get(position).func_no.equals("6101")){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg1));
                }else if (list.get(position).func_no.equals("6102")){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg2));
                }else if (list.get(position).func_no.equals("6103")){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg3));
                }else if (list.get(position).func_no.equals("6104")){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg4));
                }else if (list.get(position).intimg==0){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg5));
                }else if (list.get(position).intimg==1){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg6));
                }else if (list.get(position).intimg==2){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg7));
                }else if (list.get(position).intimg==3){
                    ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.malllayoutfirstimg8));
                }
                ((MyHolderZEO) holder).r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // ButtonUtils is checked with the clicked view's id, and the click is
                      // dropped when it reports a fast repeat. The listener is optional, so a null
                      // listener makes the click do nothing.
                      if (!ButtonUtils.isFastDoubleClick(v.getId())){
                          if (onItemNextClickListener != null){
                              onItemNextClickListener.onItemClick(position);
                          }
                      }
                    }
                });
                break;
            case TYPE_One:
                ((MyHolderOne) holder).tv1.setText(list.get(position).sort_name);
                ((MyHolderOne) holder).tv2.setText(list.get(position).name);
                ((MyHolderOne) holder).tv3.setText(list.get(position).value_string);
                // ischoose switches both titles to orange and shows the selection mark; otherwise
                // the texts turn gray and the mark is cleared. The reset matters because holders
                // are reused, and a recycled row would keep the mark without it.
                if(list.get(position).ischoose){
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderOne) holder).tv2.setTextColor(context.getResources().getColor(R.color.Orange));
                    ((MyHolderOne) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.templateselectionimg1));
                }else{
                    ((MyHolderOne) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvGray));
                    ((MyHolderOne) holder).tv2.setTextColor(context.getResources().getColor(R.color.tvGray));
                    ((MyHolderOne) holder).img2.setImageDrawable(null);
                }
                // The gray drawable serves both as placeholder while loading and as the image
                // shown on error.
                options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.gray99999)
                        .error(context.getResources().getDrawable(R.drawable.gray99999));
                // Skips Glide's memory cache and keeps only the decoded resource on disk, so each
                // bind reads the icon from disk cache or network and not from memory.
                Glide.with(context).load(list.get(position).sort_icon_url).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(((MyHolderOne) holder).img);
                ((MyHolderOne) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemNextClickListener != null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
            // Type two only loads the icon from sort_icon_url and wires its container to the
            // "next" listener. No text is set.
            case TYPE_Tow:
                ((MyHolderTow) holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemNextClickListener != null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.gray99999)
                        .error(context.getResources().getDrawable(R.drawable.gray99999));
                Glide.with(context).load(list.get(position).sort_icon_url).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(((MyHolderTow) holder).img1);
                break;
            case TYPE_Three:

                ((MyHolderThree) holder).r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemNextClickListener != null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.gray99999)
                        .error(context.getResources().getDrawable(R.drawable.gray99999));
                Glide.with(context).load(list.get(position).sort_icon_url).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(((MyHolderThree) holder).img1);
                break;
            case TYPE_Four:
                ((MyHolderFour) holder).r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemNextClickListener != null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.gray99999)
                        .error(context.getResources().getDrawable(R.drawable.gray99999));
                Glide.with(context).load(list.get(position).sort_icon_url).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(((MyHolderFour) holder).img1);
                break;
            // Web row: the back view reports to the "next" listener and the next view reports to
            // the plain click listener. This is the only place onItemClickListener is used.
            case TYPE_Five:

                ((MyHolderFive)holder).back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemNextClickListener != null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((MyHolderFive)holder).next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemClickListener != null){
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                ((MyHolderFive) holder).tv1.setText(list.get(position).name);
                ((MyHolderFive) holder).tvname.setText(list.get(position).sort_name);
                // When ischoose is true the button looks inactive (gray, black text); otherwise it
                // is orange with white text.
                if (list.get(position).ischoose){
                    ((MyHolderFive) holder).tv1.setTextColor(context.getResources().getColor(R.color.tvBlack));
                    ((MyHolderFive) holder).next.setBackgroundColor(context.getResources().getColor(R.color.tvGray));
                }else{
                    ((MyHolderFive) holder).tv1.setTextColor(context.getResources().getColor(R.color.white));
                    ((MyHolderFive) holder).next.setBackgroundColor(context.getResources().getColor(R.color.Orange));
                }
                // The settings are applied on each bind of a web row, so a recycled WebView is set
                // up again before it loads its URL.
                mWebSettings =  ((MyHolderFive) holder).webView.getSettings();
                mWebSettings.setJavaScriptEnabled(true);
                mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //缓存

                mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                mWebSettings.setDomStorageEnabled(true);
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setLoadWithOverviewMode(true);
                mWebSettings.setGeolocationEnabled(true);
                mWebSettings.setBuiltInZoomControls(false);
                // Scrollbars are reset here too, before both clients are attached and the page is
                // loaded.
                mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                ((MyHolderFive) holder).webView.setHorizontalScrollBarEnabled(false);
                ((MyHolderFive) holder).webView.setVerticalScrollbarOverlay(true);
                ((MyHolderFive) holder).webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                ((MyHolderFive) holder).webView.setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void  onProgressChanged(WebView view, int newProgress) {

                        ((MyHolderFive) holder).progressBar.setProgress(newProgress);

                        super.onProgressChanged(view, newProgress);
                    }
                });
                ((MyHolderFive) holder).webView.setWebViewClient(new WebViewClient() {
                    // Decides how links clicked inside the page are handled.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {


                        // An http or https link is loaded in the same view, and the chrome client
                        // is replaced with one that also hides the progress bar when progress
                        // reaches 100.
                        if (url.startsWith("http:") || url.startsWith("https:") ) {
                            view.loadUrl(url);
                            view.setWebChromeClient(new WebChromeClient(){
                                @Override
                                public void  onProgressChanged(WebView view, int newProgress) {

                                    if (((MyHolderFive) holder).progressBar!=null){
                                        ((MyHolderFive) holder).progressBar.setProgress(newProgress);
                                        if(newProgress==100){
                                            ((MyHolderFive) holder).progressBar.setVisibility(View.GONE);
                                        }
                                    }
                                    super.onProgressChanged(view, newProgress);
                                }
                            });
                            // Returning false lets the WebView go on with the navigation itself.
                            return false;
                        }
                        // Any other scheme (for example tel: or a custom app scheme) returns true,
                        // so the WebView does not load it.
                        return true;
                    }
                    // Cancelling the handler stops the load of a page whose certificate check
                    // failed.
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                        super.onReceivedSslError(view,handler,error);
                    }
                    // The progress bar is shown in onPageStarted and hidden again in
                    // onPageFinished, so it is visible only while a page loads.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        ((MyHolderFive) holder).progressBar.setVisibility(View.GONE);
                        super.onPageFinished(view, url);
                    }
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        ((MyHolderFive) holder).progressBar.setVisibility(View.VISIBLE);
                        super.onPageStarted(view, url, favicon);
                    }

                    // On a load error the view falls back to the item's show_picture_url.
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // The check stops a loop: if show_picture_url itself fails, failingUrl
                        // equals it and no reload is started. A null failingUrl also skips the
                        // reload.
                        if (failingUrl != null && !failingUrl.equals(list.get(position).show_picture_url)) {
                            ((MyHolderFive) holder).webView.loadUrl(list.get(position).show_picture_url);
                        }
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                });
                ((MyHolderFive) holder).webView.loadUrl(list.get(position).show_picture_url);
                break;
            // Type six has no click listener; it only shows show_picture_url as an image, not
            // sort_icon_url.
            case TYPE_Six:
                options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.gray99999)
                        .error(context.getResources().getDrawable(R.drawable.gray99999));
                Glide.with(context).load(list.get(position).show_picture_url).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(((MyHolderSix) holder).img);
                break;
            case TYPE_Seven:
                ((MyHolderSeven) holder).r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemNextClickListener != null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.gray99999)
                        .error(context.getResources().getDrawable(R.drawable.gray99999));
                Glide.with(context).load(list.get(position).sort_icon_url).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(((MyHolderSeven) holder).img1);
                break;
            // Type eight is text only: sort_name plus a click that reports to the "next" listener.
            case TYPE_Eight:
                ((MyHolderEight) holder).tv1.setText(list.get(position).sort_name);
                ((MyHolderEight) holder).r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())){
                            if (onItemNextClickListener != null){
                                onItemNextClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                break;
        }
    }


    public void AddItem() {
    }

    /**
     * Reads the list directly, so the count is the size of whatever list setData last stored.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for most row clicks (types 0 to 4, 7, 8 and the type-five back view), with the
     * bound position passed in.
     */
    public interface OnItemNextClickListener {
        void onItemClick(int position);
    }

    /**
     * Callback used only by the type-five next view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Both listeners may stay null. Each click handler checks for null before calling them.
     */
    private OnItemNextClickListener onItemNextClickListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Despite its name, this setter stores the "next" listener used by most rows.
     */
    public void SetOnItemLessClickListener(OnItemNextClickListener onItemClickListener) {
        this.onItemNextClickListener = onItemClickListener;
    }
    /**
     * Sets the listener that only the web row's next view calls.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
