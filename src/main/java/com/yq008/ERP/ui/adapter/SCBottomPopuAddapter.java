/*
 * Feeds a RecyclerView whose rows take one of 29 view types, chosen per item from its viewType
 * number, and binds text, Glide-loaded images, MPAndroidChart pie, bar and line charts, and swipe
 * menus into a holder class per type. The list comes in through setData, which stores it as given,
 * or through replaceData, which diffs old against new on an AsyncTask and dispatches the result
 * through listUpdateCallback. Changed rows then reach the payload overload of onBindViewHolder
 * with a Bundle built by DiffCallBack.getChangePayload. Holders forward clicks to the click, one,
 * two and long-click listener fields, reading them at click time.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.MyLineChart.DetailsMarkerView;
import com.yq008.ERP.ui.MyLineChart.PositionMarker;
import com.yq008.ERP.ui.MyLineChart.RoundMarker;
import com.yq008.ERP.ui.MyLineChart.myLineChart;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.SwipeMenuLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every holder extends the inner BaseViewHolder, so the one generic parameter covers all holder
 * classes. contentList must be non-null before RecyclerView calls getItemCount, getItemViewType or
 * either bind, because each of them dereferences it without a check.
 */
public class SCBottomPopuAddapter extends RecyclerView.Adapter<SCBottomPopuAddapter.BaseViewHolder>  {
    /**
     * Public flag, true at construction and changed through SetaBooleanonItemOneClickListener or
     * by writing the field directly; setting it triggers no rebind.
     */
    public  boolean aBooleanonItemOneClickListener=true;

    /**
     * Backing list for every position lookup. setData stores the caller's own list object, while
     * replaceData installs a fresh ArrayList copy once its diff lands. A pending replaceData diffs
     * against whichever list was here when that call began.
     */
    List<Tab1RecyclerViewData> contentList;
    /**
     * The type ids 0 to 28 equal the item viewType numbers they stand for, so getItemViewType in
     * effect returns viewType itself for 0 and for 2 to 28, and TYPE_One for everything else.
     */
    public static final int TYPE_Zeo=0;
    public static final int TYPE_One=1;
    public static final int TYPE_Tow=2;
    public static final int TYPE_Three=3;
    public static final int TYPE_Four=4;
    public static final int TYPE_Five=5;
    public static final int TYPE_Six=6;
    public static final int TYPE_Seven=7;
    public static final int TYPE_Eight=8;
    public static final int TYPE_Nine=9;
    public static final int TYPE_Ten=10;
    public static final int TYPE_Eleven=11;
    public static final int TYPE_Twelve=12;
    public static final int TYPE_Thirteen=13;
    public static final int TYPE_Fourteen=14;
    public static final int TYPE_Fifteen=15;
    public static final int TYPE_Sixteen=16;
    public static final int TYPE_Seventeen=17;
    public static final int TYPE_Eightteen=18;
    public static final int TYPE_Nineteen=19;
    public static final int TYPE_Twenty=20;
    public static final int TYPE_TwentyOne=21;
    public static final int TYPE_TwentyTow=22;
    public static final int TYPE_TwentyThree=23;
    public static final int TYPE_TwentyFour=24;
    public static final int TYPE_TwentyFive=25;
    public static final int TYPE_TwentySix=26;
    public static final int TYPE_TwentySeven=27;
    public static final int TYPE_TwentyNight=28;

    /**
     * Used to inflate layouts, to look up drawables and colours, and as the Glide request context;
     * it is assigned only in the constructors.
     */
    Context context;
    /**
     * Shared Glide options, rebuilt on every image load in the type 0 and type 1 binds and in
     * SetNetwork. Each request applies the instance built just before it, so no setting carries
     * over from one load to the next.
     */
    RequestOptions options ;

    /**
     * Created once from context in both constructors and used by onCreateViewHolder for every row
     * layout, always with attachToRoot false so that RecyclerView attaches the view itself.
     */
    private LayoutInflater inflater;
    /**
     * Each listener field may stay null; every click handler checks for null before calling, so an
     * unset listener makes that click do nothing. Handlers read these fields when the click
     * happens, so a listener set after binding still receives later clicks.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemOneClickListener onItemOneClickListener;
    private OnItemTowClickListener onItemTowClickListener;
    private OnItemUpDownClickListener onItemUpDownClickListener;
    /**
     * Receives the long-press on ll in MyHolderThirteen, the holder that serves types 13, 14, 27
     * and 28.
     */
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Pixel width and height applied to the content view of each type 24 holder at creation. Only
     * the three-argument constructor sets them; with the one-argument constructor both stay 0, and
     * 0 is applied as a literal size, not as a wrap or match constant.
     */
    private int wight;
    private int hight;
    /**
     * Leaves wight and hight at 0, which MyHolderTwentyFour then applies as its content width and
     * height.
     */
    public SCBottomPopuAddapter( Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Sets the content size used by type 24 holders; the values are pixels because they go
     * straight into LayoutParams width and height.
     */
    public SCBottomPopuAddapter( Context context, int wight, int hight) {
        this.context = context;
        this.hight = hight;
        this.wight = wight;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Stores the list reference without copying and without notifying RecyclerView, so the caller
     * has to call a notify method afterwards. Later edits to the same list object show up on the
     * next bind because contentList is that object; passing null makes getItemCount throw.
     */
    public void  setData(List<Tab1RecyclerViewData> mList) {
        this.contentList = mList;

    }

    /**
     * Only writes the public flag; nothing is rebound.
     */
    public  void SetaBooleanonItemOneClickListener(boolean b){
        aBooleanonItemOneClickListener=b;

    }

    /**
     * Maps each type id to a layout and a holder. Several ids share code: 13, 14, 27 and 28 all
     * inflate chargingmodule2item1 into MyHolderThirteen, and 22 and 23 both build
     * MyHolderTwentyTow from different layouts, which is why the binds for those ids cast to the
     * shared holder class.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an id outside 0 to 28, which getItemViewType never produces because
        // it returns only constants that this switch lists.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_Zeo:
                viewHolder=new MyHolderZEO(inflater.inflate(R.layout.scbottompopuaddapteritem, parent, false));
                break;
            case TYPE_One:
                viewHolder = new MyHolderOne(inflater.inflate(R.layout.businesscompanyaddapteritem, parent, false));
                break;
            case TYPE_Tow:
                viewHolder=new MyHolderTow(inflater.inflate(R.layout.businesscompanyaddapteritem2, parent, false));
                break;
            case TYPE_Three:
                viewHolder=new MyHolderThree(inflater.inflate(R.layout.businesscompanyaddapteritem3, parent, false));
                break;
            case TYPE_Four:
                viewHolder=new MyHolderFour(inflater.inflate(R.layout.businesscompanyaddapteritem4, parent, false));
                break;
            case TYPE_Five:
                viewHolder=new MyHolderFive(inflater.inflate(R.layout.businesscompanyitem,parent,false));
                break;
            case TYPE_Six:
                viewHolder=new MyHolderSix(inflater.inflate(R.layout.businesscompanyitem2,parent,false));
                break;
            case TYPE_Seven:
                viewHolder=new MyHolderSeven(inflater.inflate(R.layout.businesscompanyitem3,parent,false));
                break;
            case TYPE_Eight:
                viewHolder=new MyHolderEight(inflater.inflate(R.layout.businesscompanysetnewmoneyitem,parent,false));
                break;
            case TYPE_Nine:
                viewHolder=new MyHolderNine(inflater.inflate(R.layout.platcompanyitem,parent,false));
                break;
            case TYPE_Ten:
                viewHolder=new MyHolderTen(inflater.inflate(R.layout.platcompanyc001item,parent,false));
                break;
            case TYPE_Eleven:
                viewHolder=new MyHolderEleven(inflater.inflate(R.layout.platcompanyc001inforitem,parent,false));
                break;
            case TYPE_Twelve:
                viewHolder=new MyHolderTwelve(inflater.inflate(R.layout.businesscompanyitem4,parent,false));
                break;
            case TYPE_Thirteen:
                viewHolder=new MyHolderThirteen(inflater.inflate(R.layout.chargingmodule2item1,parent,false));
                break;
            case TYPE_Fourteen:
                viewHolder=new MyHolderThirteen(inflater.inflate(R.layout.chargingmodule2item1,parent,false));
                break;
            case TYPE_Fifteen:
                viewHolder=new MyHolderFifteen(inflater.inflate(R.layout.chargingmodule2item2,parent,false));
                break;
            case TYPE_Sixteen:
                viewHolder=new MyHolderSixteen(inflater.inflate(R.layout.chargingmodule2item3,parent,false));
                break;
            case TYPE_Seventeen:
                viewHolder=new MyHolderSeventeen(inflater.inflate(R.layout.chargingmodule2item4,parent,false));
                break;
            case TYPE_Eightteen:
                viewHolder=new MyHolderEightteen(inflater.inflate(R.layout.chargingmodule2item5,parent,false));
                break;
            case TYPE_Nineteen:
                viewHolder=new MyHolderNineteen(inflater.inflate(R.layout.chargingmodule2item6,parent,false));
                break;
            case TYPE_Twenty:
                viewHolder=new MyHolderTwenty(inflater.inflate(R.layout.chargingmodule2item7,parent,false));
                break;
            case TYPE_TwentyOne:
                viewHolder=new MyHolderTwentyOne(inflater.inflate(R.layout.chargingmodule2item8,parent,false));
                break;
            case TYPE_TwentyTow:
                viewHolder=new MyHolderTwentyTow(inflater.inflate(R.layout.chargingmodule2item9,parent,false));
                break;
            case TYPE_TwentyThree:
                viewHolder=new MyHolderTwentyTow(inflater.inflate(R.layout.chargingmodule2item10,parent,false));
                break;
            case TYPE_TwentyFour:
                viewHolder=new MyHolderTwentyFour(inflater.inflate(R.layout.chargingmodule2item11,parent,false));
                break;
            case TYPE_TwentyFive:
                viewHolder=new MyHolderTwentyFive(inflater.inflate(R.layout.advertisementset2item,parent,false));
                break;
            case TYPE_TwentySix:
                viewHolder=new MyHolderTwentySix(inflater.inflate(R.layout.erptysearchlistsetitem,parent,false));
                break;
            case TYPE_TwentySeven:
                viewHolder=new MyHolderThirteen(inflater.inflate(R.layout.chargingmodule2item1,parent,false));
                break;
            case TYPE_TwentyNight:
                viewHolder=new MyHolderThirteen(inflater.inflate(R.layout.chargingmodule2item1,parent,false));
                break;
        }
        return viewHolder;
    }
    /**
     * Walks an if chain on the item's viewType. Value 1 has no branch and falls through to the
     * final return, as does any unknown value: viewType 29 or -1 also gives TYPE_One and is shown
     * with MyHolderOne and businesscompanyaddapteritem. A position beyond contentList throws
     * IndexOutOfBoundsException from get.
     */
    @Override
    public int getItemViewType(int position) {
        if (contentList.get(position).viewType == 0) {
            return TYPE_Zeo;
        } else if (contentList.get(position).viewType == 2) {
            return TYPE_Tow;
        } else if (contentList.get(position).viewType == 3) {
            return TYPE_Three;
        } else if (contentList.get(position).viewType == 4) {
            return TYPE_Four;
        } else if (contentList.get(position).viewType == 5) {
            return TYPE_Five;
        } else if (contentList.get(position).viewType == 6) {
            return TYPE_Six;
        } else if (contentList.get(position).viewType == 7) {
            return TYPE_Seven;
        } else if (contentList.get(position).viewType == 8) {
            return TYPE_Eight;
        } else if (contentList.get(position).viewType == 9) {
            return TYPE_Nine;
        } else if (contentList.get(position).viewType == 10) {
            return TYPE_Ten;
        } else if (contentList.get(position).viewType == 11) {
            return TYPE_Eleven;
        } else if (contentList.get(position).viewType == 12) {
            return TYPE_Twelve;
        } else if (contentList.get(position).viewType == 13) {
            return TYPE_Thirteen;
        } else if (contentList.get(position).viewType == 14) {
            return TYPE_Fourteen;
        } else if (contentList.get(position).viewType == 15) {
            return TYPE_Fifteen;
        } else if (contentList.get(position).viewType == 16) {
            return TYPE_Sixteen;
        } else if (contentList.get(position).viewType == 17) {
            return TYPE_Seventeen;
        } else if (contentList.get(position).viewType == 18) {
            return TYPE_Eightteen;
        } else if (contentList.get(position).viewType == 19) {
            return TYPE_Nineteen;
        } else if (contentList.get(position).viewType == 20) {
            return TYPE_Twenty;
        } else if (contentList.get(position).viewType == 21) {
            return TYPE_TwentyOne;
        } else if (contentList.get(position).viewType == 22) {
            return TYPE_TwentyTow;
        } else if (contentList.get(position).viewType == 23) {
            return TYPE_TwentyThree;
        } else if (contentList.get(position).viewType == 24) {
            return TYPE_TwentyFour;
        } else if (contentList.get(position).viewType == 25) {
            return TYPE_TwentyFive;
        } else if (contentList.get(position).viewType == 26) {
            return TYPE_TwentySix;
        } else if (contentList.get(position).viewType == 27) {
            return TYPE_TwentySeven;
        } else if (contentList.get(position).viewType == 28) {
            return TYPE_TwentyNight;
        }
        // Reached for viewType 1 and for every number outside 0 to 28.
        return TYPE_One;
    }


    /**
     * RecyclerView calls this overload for each bind. An empty payload list means a full rebind; a
     * non-empty one came from notifyItemRangeChanged with a payload, which in this adapter is the
     * Bundle from getChangePayload passed on by listUpdateCallback.onChanged.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            // Logs each full rebind reached through this overload to standard output.
            System.out.println("----------三个参数--------");
            // Delegates to the two-argument bind, which reads every shown field from contentList.
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read: if several change notices for this row were merged
            // before layout, the later Bundles in the list are ignored. A payload that is not a
            // Bundle would throw ClassCastException here.
            Bundle bundle = (Bundle) payloads.get(0);
                // getItemViewType is re-evaluated for each type check below, so the holder cast
                // matches the current item's type. Types 0, 1, 4, 6, 16 to 19, 21, 27 and 28 carry
                // no fields in their payload and are bound in full. Types without a branch, such as
                // 15, are not updated by a payload at all.
                int itemType = getItemViewType(position);
                if (itemType == TYPE_Zeo || itemType == TYPE_One || itemType == TYPE_Four || itemType == TYPE_Six
                        || (itemType >= TYPE_Sixteen && itemType <= TYPE_Nineteen) || itemType == TYPE_TwentyOne
                        || itemType == TYPE_TwentySeven || itemType == TYPE_TwentyNight) {
                    onBindViewHolder(holder, position);
                }
                // Type 5 applies only the keys present in the Bundle, each holding the new value
                // of a field that differs from the old item. Example: if only name changed, the
                // Bundle holds just name, so tv2 is updated while tv1 keeps its text and the logo
                // is not reloaded.
                if (getItemViewType(position) == TYPE_Five) {
                    final MyHolderFive viewHolder = (MyHolderFive) holder;



                    String company_logo_url = null;
                    String company_name = null;
                    String name = null;

                    company_name = bundle.getString("company_name");
                    name = bundle.getString("name");
                    company_logo_url = bundle.getString("company_logo_url");


                    if (company_logo_url != null) {
                        // Reloads the logo at 150 by 150 with company_logo as placeholder and
                        // error image, the same call the full bind makes, so both paths show the
                        // image at one size.
                        SetNetwork(R.drawable.company_logo, 150, 150, company_logo_url, viewHolder.img1);
                    }
                    if (company_name != null) {
                        viewHolder.tv1.setText(company_name);
                    }
                    if (name != null) {
                        viewHolder.tv2.setText(name);
                    }

                }






                // Type 7 handles the same three keys as type 5, since getChangePayload builds its
                // Bundle from the same fields for both types.
                if (getItemViewType(position) == TYPE_Seven) {
                    final MyHolderSeven viewHolder = (MyHolderSeven) holder;



                    String company_logo_url = null;
                    String company_name = null;
                    String name = null;

                    company_name = bundle.getString("company_name");
                    name = bundle.getString("name");
                    company_logo_url = bundle.getString("company_logo_url");


                    if (company_logo_url != null) {
                        SetNetwork(R.drawable.company_logo, 150, 150, company_logo_url, viewHolder.img1);
                    }
                    if (company_name != null) {
                        viewHolder.tv1.setText(company_name);
                    }
                    if (name != null) {
                        viewHolder.tv2.setText(name);
                    }

                }

                // Type 9 fills the four text views in the same order as the full bind:
                // company_name, company_code, company_no and id into tv1 to tv4.
                if (getItemViewType(position) == TYPE_Nine) {
                    final MyHolderNine viewHolder = (MyHolderNine) holder;
                    String company_name = null;
                    String company_code = null;
                    String company_no = null;
                    String id = null;

                    company_name = bundle.getString("company_name");
                    company_code= bundle.getString("company_code");
                    company_no= bundle.getString("company_no");
                    id= bundle.getString("id");


                    if (company_name != null) {
                        viewHolder.tv1.setText(company_name);
                    }
                    if (company_code != null) {
                        viewHolder.tv2.setText(company_code);
                    }
                    if (company_no != null) {
                        viewHolder.tv3.setText(company_no);
                    }
                    if (id != null) {
                        viewHolder.tv4.setText(id);
                    }

                }


            // The views are crossed compared with the key order: num goes to tv2 and add_date to
            // tv1, which matches the full bind for type 10.
            if (getItemViewType(position) == TYPE_Ten) {
                final MyHolderTen viewHolder = (MyHolderTen) holder;
                String num = null;
                String add_date = null;

                num = bundle.getString("num");
                add_date= bundle.getString("add_date");


                if (num != null) {
                    viewHolder.tv2.setText(num);
                }
                if (add_date != null) {
                    viewHolder.tv1.setText(add_date);
                }

            }

            // Type 11 maps erp_vipcardcode, code_url and company_name to tv1, tv2 and tv3, as the
            // full bind does.
            if (getItemViewType(position) == TYPE_Eleven) {
                final MyHolderEleven viewHolder = (MyHolderEleven) holder;
                String erp_vipcardcode = null;
                String code_url = null;
                String company_name = null;

                erp_vipcardcode = bundle.getString("erp_vipcardcode");
                code_url= bundle.getString("code_url");
                company_name= bundle.getString("company_name");


                if (erp_vipcardcode != null) {
                    viewHolder.tv1.setText(erp_vipcardcode);
                }
                if (code_url != null) {
                    viewHolder.tv2.setText(code_url);
                }

                if (company_name != null) {
                    viewHolder.tv3.setText(company_name);
                }

            }

            // Type 12 updates the two button texts, the two other texts and the logo. For each
            // button, a new value equal to the empty string hides it with GONE and any other value
            // shows it.
            if (getItemViewType(position) == TYPE_Twelve) {
                final MyHolderTwelve viewHolder = (MyHolderTwelve) holder;
                String company_name = null;
                String name = null;
                String name1 = null;
                String company_logo_url = null;
                String name2 = null;

                company_name = bundle.getString("company_name");
                name= bundle.getString("name");
                name1= bundle.getString("name1");
                company_logo_url= bundle.getString("company_logo_url");
                name2= bundle.getString("name2");


                if (company_name != null) {
                    viewHolder.tv1.setText(company_name);
                }
                if (name != null) {
                    viewHolder.tv2.setText(name);
                }
                if (name1 != null) {
                    viewHolder.btn_tv1.setText(name1);
                    // The text is set before the visibility check, so an emptied button is both
                    // cleared and removed from the layout.
                    if (name1.equals("")){
                        viewHolder.btn_tv1.setVisibility(View.GONE);
                    }else {
                        viewHolder.btn_tv1.setVisibility(View.VISIBLE);
                    }
                }
                if (company_logo_url != null) {
                    // The logo goes into the CircleImageView img; only a changed company_logo_url
                    // starts a new network load.
                    SetNetwork(R.drawable.company_logo, 150, 150, company_logo_url, viewHolder.img);
                }
                if (name2 != null) {
                    viewHolder.btn_tv2.setText(name2);
                    if (name2.equals("")){
                        viewHolder.btn_tv2.setVisibility(View.GONE);
                    }else {
                        viewHolder.btn_tv2.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Type 13 applies changed texts and colours. Each colour key holds hex digits without
            // the leading hash, which is prepended here; for example field_back_colour "336699"
            // becomes "#336699" and fills ll. Color.parseColor throws IllegalArgumentException for
            // text it cannot parse, so malformed colour data fails the bind.
            if (getItemViewType(position) == TYPE_Thirteen) {
                final MyHolderThirteen viewHolder = (MyHolderThirteen) holder;


                String name = null;
                String title = null;
                String field_name_colour = null;
                String field_value_colour = null;
                String field_back_colour = null;
                String field_name_label_colour = null;
                String field_value_label_colour = null;
                name = bundle.getString("name");
                title= bundle.getString("title");
                field_name_colour= bundle.getString("field_name_colour");
                field_value_colour= bundle.getString("field_value_colour");
                field_back_colour= bundle.getString("field_back_colour");

                field_name_label_colour = bundle.getString("field_name_label_colour");
                field_value_label_colour= bundle.getString("field_value_label_colour");

                if (name != null) {
                    viewHolder.tv1.setText(name);
                }
                if (title != null) {
                    viewHolder.tv2.setText(title);
                }


                // Label colours are the backgrounds of tv1 and tv2, field_name_colour and
                // field_value_colour are their text colours, and field_back_colour goes to ll
                // behind both.
                if (field_name_label_colour != null) {
                    viewHolder.tv1.setBackgroundColor(Color.parseColor("#" + field_name_label_colour));
                }
                if (field_name_colour != null) {
                    viewHolder.tv1.setTextColor(Color.parseColor("#" + field_name_colour));
                }
                if (field_value_label_colour != null) {
                    viewHolder.tv2.setBackgroundColor(Color.parseColor("#" + field_value_label_colour));
                }
                if (field_value_colour != null) {
                    viewHolder.tv2.setTextColor(Color.parseColor("#" + field_value_colour));
                }

                if (field_back_colour != null) {
                    viewHolder.ll.setBackgroundColor(Color.parseColor("#" + field_back_colour));
                }
            }

            // Type 14 repeats the type 13 handling on the same MyHolderThirteen class; only the
            // order of the setter calls differs, which does not change the result because each
            // call sets a different property.
            if (getItemViewType(position) == TYPE_Fourteen) {
                final MyHolderThirteen viewHolder = (MyHolderThirteen) holder;


                String name = null;
                String title = null;
                String field_name_colour = null;
                String field_value_colour = null;
                String field_back_colour = null;
                String field_name_label_colour = null;
                String field_value_label_colour = null;
                name = bundle.getString("name");
                title= bundle.getString("title");
                field_name_colour= bundle.getString("field_name_colour");
                field_value_colour= bundle.getString("field_value_colour");
                field_back_colour= bundle.getString("field_back_colour");

                field_name_label_colour= bundle.getString("field_name_label_colour");
                field_value_label_colour= bundle.getString("field_value_label_colour");

                if (name != null) {
                    viewHolder.tv1.setText(name);
                }
                if (title != null) {
                    viewHolder.tv2.setText(title);
                }

                if (field_name_label_colour != null) {
                    viewHolder.tv1.setBackgroundColor(Color.parseColor("#" + field_name_label_colour));
                }

                if (field_value_label_colour != null) {
                    viewHolder.tv2.setBackgroundColor(Color.parseColor("#" + field_value_label_colour));
                }
                if (field_name_colour != null) {
                    viewHolder.tv1.setTextColor(Color.parseColor("#" + field_name_colour));
                }
                if (field_value_colour != null) {
                    viewHolder.tv2.setTextColor(Color.parseColor("#" + field_value_colour));
                }

                if (field_back_colour != null) {
                    viewHolder.ll.setBackgroundColor(Color.parseColor("#" + field_back_colour));
                }
            }



                // Type 20 always receives choice, because getChangePayload puts it for every type
                // 20 change; getBoolean would give false if the key were missing. True gives tv1
                // the orange line background and img its background image, false the grey
                // background and no image background.
                if (getItemViewType(position) == TYPE_Twenty) {
                    final MyHolderTwenty viewHolder = (MyHolderTwenty) holder;
                    final boolean choice=bundle.getBoolean("choice");
                    if (choice){
                        viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                        viewHolder.img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));

                    }else {
                        viewHolder.tv1.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                        viewHolder.img.setBackground(null);

                    }

                }

            if (getItemViewType(position) == TYPE_TwentyOne) {
                final MyHolderTwentyOne viewHolder = (MyHolderTwentyOne) holder;

            }

            // Types 22 and 23 share MyHolderTwentyTow, and only a changed title reaches tv2
            // through this path.
            if (getItemViewType(position) == TYPE_TwentyTow || getItemViewType(position) == TYPE_TwentyThree) {
                final MyHolderTwentyTow viewHolder = (MyHolderTwentyTow) holder;
                String title = null;
                 title = bundle.getString("title");
                if (title != null) {
                    viewHolder.tv2.setText(title);
                }

            }

            // Type 24 reads the name key, the only key getChangePayload puts for this type, into
            // tvcontent. areContentsTheSame always reports type 24 as changed, so this runs on
            // every diff; with an unchanged name the Bundle is empty and nothing is set.
            if (getItemViewType(position) == TYPE_TwentyFour) {
                final MyHolderTwentyFour viewHolder = (MyHolderTwentyFour) holder;

                            String title = null;
                            title = bundle.getString("name");
                            if (title != null) {
                                viewHolder.tvcontent.setText(title);
                            }
            }

            // Type 25 maps company_name, name_1, name_2 and name_3 to tv1 to tv4 when present.
            // choice is always in the Bundle for this type, so the checkbox enabled state is
            // refreshed on every change.
            if (getItemViewType(position) == TYPE_TwentyFive) {
                final MyHolderTwentyFive viewHolder = (MyHolderTwentyFive) holder;
                String company_name = null;
                String name_1 = null;
                String name_2 = null;
                String name_3 = null;
                String company_logo_url = null;
                company_name = bundle.getString("company_name");
                name_1= bundle.getString("name_1");
                name_2= bundle.getString("name_2");
                name_3= bundle.getString("name_3");
                company_logo_url= bundle.getString("company_logo_url");
                boolean choice=bundle.getBoolean("choice");
                if (company_name != null) {
                    viewHolder.tv1.setText(company_name);
                }
                if (name_1 != null) {
                    viewHolder.tv2.setText(name_1);
                }
                if (name_2 != null) {
                    viewHolder.tv3.setText(name_2);
                }
                if (name_3 != null) {
                    viewHolder.tv4.setText(name_3);
                }

                if (company_logo_url != null) {
                    // 250 by 250 with scimg3 as placeholder and error image, matching the full
                    // bind for type 25.
                    SetNetwork(R.drawable.scimg3, 250, 250, company_logo_url, viewHolder.img1);
                }

                // setEnabled only allows or blocks user toggling; the checked state itself is not
                // set by this adapter.
                if (choice){
                    viewHolder.Checkbox1.setEnabled(true);
                }else {
                    viewHolder.Checkbox1.setEnabled(false);
                }


            }





        }




    }

    /**
     * Full bind: every field the row shows is set from the item at position in contentList. Types
     * 2, 3 and 15 have no case and bind nothing, so their layouts show as inflated. Fields that
     * are tested with equals must be non-null for the types that test them, or the bind throws
     * NullPointerException.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The switch value comes from the same mapping onCreateViewHolder used for this row, so
        // each cast below matches the holder class created for the type.
        switch (getItemViewType(position)) {
            // Type 0 sets tv1, two status images, the logo and a click listener. Every branch of
            // both status checks sets the image visibility, so a recycled holder always shows the
            // state of the item it now holds.
            case TYPE_Zeo:{
                    ((MyHolderZEO) holder).tv1.setText(contentList.get(position).company_name);
                    // relation_type "0" shows scbottompopuaddapteritem_img1 and "3" shows _img2;
                    // the empty string clears and hides the image, and any other value hides it as
                    // well. A null relation_type throws here because equals is called on it.
                    if (contentList.get(position).relation_type.equals("")) {
                        ((MyHolderZEO) holder).img.setImageDrawable(null);
                        ((MyHolderZEO) holder).img.setVisibility(View.GONE);
                    } else if (contentList.get(position).relation_type.equals("0")) {
                        ((MyHolderZEO) holder).img.setVisibility(View.VISIBLE);
                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img1));
                    } else if (contentList.get(position).relation_type.equals("3")) {
                        ((MyHolderZEO) holder).img.setVisibility(View.VISIBLE);
                        ((MyHolderZEO) holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img2));
                    } else {
                        ((MyHolderZEO) holder).img.setVisibility(View.GONE);

                    }

                // is_follow works the same way on img2: "0" shows _img4, "1" shows _img3, and the
                // empty string or any other value hides it.
                if (contentList.get(position).is_follow.equals("")) {
                    ((MyHolderZEO) holder).img2.setImageDrawable(null);
                    ((MyHolderZEO) holder).img2.setVisibility(View.GONE);
                } else if (contentList.get(position).is_follow.equals("0")) {
                    ((MyHolderZEO) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img4));
                } else if (contentList.get(position).is_follow.equals("1")) {
                    ((MyHolderZEO) holder).img2.setVisibility(View.VISIBLE);
                    ((MyHolderZEO) holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img3));

                } else {
                    ((MyHolderZEO) holder).img2.setVisibility(View.GONE);
                }


                    // 60 by 60 fitted into the view, with appdefault40 both while loading and when
                    // the load fails.
                    options = new RequestOptions().override(60, 60).fitCenter()
                            .placeholder(R.drawable.appdefault40)
                            .error(context.getResources().getDrawable(R.drawable.appdefault40));
                    // Memory cache skipped and disk cache set to NONE, so each bind fetches
                    // logo_url again from its source. toString is called on logo_url, so a null
                    // logo_url throws before Glide runs.
                    Glide.with(context)
                            .load(contentList.get(position).logo_url.toString())
                            .apply(options)
                            .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(((MyHolderZEO) holder).img1);

                    ((MyHolderZEO) holder).ll.setOnClickListener(new View.OnClickListener() {
                        // Attached on each bind rather than in the holder constructor; setting it
                        // again on a recycled holder replaces the previous listener, since a View
                        // holds one click listener.
                        @Override
                        public void onClick(View v) {
                            // The click passes on only when ButtonUtils.isFastDoubleClick returns
                            // false for this view id. The position is read at click time through
                            // getAdapterPosition, so it follows later inserts and moves, and it is
                            // RecyclerView.NO_POSITION, which is -1, while the row is being
                            // removed.
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                                }
                            }
                        }
                    });

            }
            break;
            // Type 1 shows the same fields with the same drawables as type 0 but never changes
            // visibility. Each if is tested on its own, and a value other than the listed ones
            // sets no image.
            case TYPE_One:{
                ((MyHolderOne)holder).tv1.setText(contentList.get(position).company_name);


                if (contentList.get(position).relation_type.equals("")){
                    ((MyHolderOne)holder).img.setImageDrawable(null);
                }
                if (contentList.get(position).relation_type.equals("0")){
                    ((MyHolderOne)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img1));
                }
                if (contentList.get(position).relation_type.equals("3")){
                    ((MyHolderOne)holder).img.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img2));
                }

                if (contentList.get(position).is_follow.equals("")){
                    ((MyHolderOne)holder).img2.setImageDrawable(null);
                }
                if (contentList.get(position).is_follow.equals("0")){
                    ((MyHolderOne)holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img4));
                }
                if (contentList.get(position).is_follow.equals("1")){
                    ((MyHolderOne)holder).img2.setImageDrawable(context.getResources().getDrawable(R.drawable.scbottompopuaddapteritem_img3));

                }



                // Same 60 by 60 options and uncached load as type 0.
                options = new RequestOptions().override(60,60).fitCenter()
                        .placeholder(R.drawable.appdefault40)
                        .error(context.getResources().getDrawable(R.drawable.appdefault40));
                Glide.with(context)
                        .load(contentList.get(position).logo_url.toString())
                        .apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(((MyHolderOne)holder).img1);

                ((MyHolderOne)holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(holder.getAdapterPosition());
                            }
                        }
                    }
                });
            }break;
            // Type 4 wires ll to the click listener on each bind, then fills tv1 to tv3 from
            // company_name, money and tiem.
            case TYPE_Four:{
                ((MyHolderFour)holder).ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(holder.getAdapterPosition());
                            }
                        }
                    }
                });
                ((MyHolderFour)holder).tv1.setText(contentList.get(position).company_name);
                ((MyHolderFour)holder).tv2.setText(contentList.get(position).money);
                ((MyHolderFour)holder).tv3.setText(contentList.get(position).tiem);
                // The logo goes through SetNetwork; since 150 is positive, the sized branch runs,
                // which caches the transformed resource on disk.
                SetNetwork(R.drawable.company_logo,150,150,contentList.get(position).company_logo_url, ((MyHolderFour)holder).img1);

            }break;
            // Type 5 puts nickname into tv_set and configures the SwipeMenuLayout on every bind,
            // then fills company_name and name; its click handlers were attached once in the
            // holder constructor.
            case TYPE_Five:{
                ((MyHolderFive)holder).tv_set.setText(contentList.get(position).nickname);
                ((MyHolderFive)holder).swipeMenuLayout.setIos(true);
                ((MyHolderFive)holder).swipeMenuLayout.setLeftSwipe(true);
                ((MyHolderFive)holder).swipeMenuLayout.setSwipeEnable(true);



                ((MyHolderFive)holder).tv1.setText(contentList.get(position).company_name);
                ((MyHolderFive)holder).tv2.setText( contentList.get(position).name);
                // img1 is the view the holder found under the id img, and it receives the logo
                // here.
                SetNetwork(R.drawable.company_logo,150,150,contentList.get(position).company_logo_url, ((MyHolderFive)holder).img1);


            }
            break;
            // Type 6 sets tv1 and tv2 only; img1 is not loaded here, and clicks come through tv3
            // as wired in MyHolderSix.
            case TYPE_Six:
                ((MyHolderSix)holder).tv1.setText(contentList.get(position).company_name);
                ((MyHolderSix)holder).tv2.setText( contentList.get(position).name);

                break;

            // Type 7 binds like type 5 except that tv_set shows func_name instead of nickname.
            case TYPE_Seven:
                ((MyHolderSeven)holder).swipeMenuLayout.setIos(true);
                ((MyHolderSeven)holder).swipeMenuLayout.setLeftSwipe(true);
                ((MyHolderSeven)holder).swipeMenuLayout.setSwipeEnable(true);

                ((MyHolderSeven)holder).tv1.setText(contentList.get(position).company_name);
                ((MyHolderSeven)holder).tv2.setText( contentList.get(position).name);

                ((MyHolderSeven)holder).tv_set.setText( contentList.get(position).func_name);




                SetNetwork(R.drawable.company_logo,150,150,contentList.get(position).company_logo_url, ((MyHolderSeven)holder).img1);

                break;

            // Type 8 shows name in tv1 and nickname in tv2; its holder wires no clicks.
            case TYPE_Eight:
                ((MyHolderEight)holder).tv1.setText(contentList.get(position).name);
                ((MyHolderEight)holder).tv2.setText( contentList.get(position).nickname);

                break;

            // Type 9 shows company_name, company_code, company_no and id; these same four fields
            // decide areContentsTheSame for this type, and id alone decides areItemsTheSame.
            case TYPE_Nine:
                ((MyHolderNine)holder).tv1.setText(contentList.get(position).company_name);
                ((MyHolderNine)holder).tv2.setText( contentList.get(position).company_code);
                ((MyHolderNine)holder).tv3.setText( contentList.get(position).company_no);
                ((MyHolderNine)holder).tv4.setText( contentList.get(position).id);


                break;
            // Type 10 puts add_date in tv1 and num in tv2.
            case TYPE_Ten:
                ((MyHolderTen)holder).tv1.setText(contentList.get(position).add_date);
                ((MyHolderTen)holder).tv2.setText( contentList.get(position).num);


                break;
            // Type 11 puts erp_vipcardcode, code_url and company_name in tv1 to tv3; code_url is
            // shown as text, not loaded as an image.
            case TYPE_Eleven:
                ((MyHolderEleven)holder).tv1.setText(contentList.get(position).erp_vipcardcode);
                ((MyHolderEleven)holder).tv2.setText( contentList.get(position).code_url);
                ((MyHolderEleven)holder).tv3.setText( contentList.get(position).company_name);


                break;
            // Type 12 fills both button texts, but of the two buttons only btn_tv2 has its
            // visibility set in this bind.
            case TYPE_Twelve:
                ((MyHolderTwelve)holder).tv1.setText(contentList.get(position).company_name);
                ((MyHolderTwelve)holder).tv2.setText( contentList.get(position).name);
                ((MyHolderTwelve)holder).btn_tv1.setText(contentList.get(position).name1);
                ((MyHolderTwelve)holder).btn_tv2.setText(contentList.get(position).name2);

                // Empty name2 hides btn_tv2 with GONE and any other text shows it. A null name2
                // throws because equals is called on it.
                if (!(contentList.get(position).name2).equals("")){
                    ((MyHolderTwelve)holder).btn_tv2.setVisibility(View.VISIBLE);
                }else {
                    ((MyHolderTwelve)holder).btn_tv2.setVisibility(View.GONE);
                }
                // The logo goes to the CircleImageView at 150 by 150 with company_logo as
                // placeholder.
                SetNetwork(R.drawable.company_logo,150,150,contentList.get(position).company_logo_url, ((MyHolderTwelve)holder).img);
                break;


            // Type 13 sets both texts and five colours. Each colour field must be hex text that
            // parseColor accepts once "#" is prepended, such as "ff336699" where the first two
            // digits are alpha, or the bind throws IllegalArgumentException.
            case TYPE_Thirteen:
                ((MyHolderThirteen)holder).tv1.setText(contentList.get(position).name);
                ((MyHolderThirteen)holder).tv2.setText( contentList.get(position).title);
                ((MyHolderThirteen)holder).tv1.setBackgroundColor(Color.parseColor("#" + contentList.get(position).field_name_label_colour));
                ((MyHolderThirteen)holder).tv2.setBackgroundColor(Color.parseColor("#" + contentList.get(position).field_value_label_colour));

                ((MyHolderThirteen)holder).tv1.setTextColor(Color.parseColor("#" + contentList.get(position).field_name_colour));
                ((MyHolderThirteen)holder).tv2.setTextColor(Color.parseColor("#" +contentList.get(position).field_value_colour));

                ((MyHolderThirteen)holder).ll.setBackgroundColor(Color.parseColor("#" + contentList.get(position).field_back_colour));

                break;

            // Type 14 binds exactly as type 13, on the same holder class and layout.
            case TYPE_Fourteen:
                ((MyHolderThirteen)holder).tv1.setText(contentList.get(position).name);
                ((MyHolderThirteen)holder).tv2.setText( contentList.get(position).title);
                ((MyHolderThirteen)holder).tv1.setBackgroundColor(Color.parseColor("#" + contentList.get(position).field_name_label_colour));
                ((MyHolderThirteen)holder).tv2.setBackgroundColor(Color.parseColor("#" + contentList.get(position).field_value_label_colour));

                ((MyHolderThirteen)holder).tv1.setTextColor(Color.parseColor("#" + contentList.get(position).field_name_colour));
                ((MyHolderThirteen)holder).tv2.setTextColor(Color.parseColor("#" +contentList.get(position).field_value_colour));

                ((MyHolderThirteen)holder).ll.setBackgroundColor(Color.parseColor("#" + contentList.get(position).field_back_colour));

                break;

            // Type 16 shows name and picks a local drawable whose resource name equals colourback.
            case TYPE_Sixteen:

                ((MyHolderSixteen)holder).tv1.setText(contentList.get(position).name);
                // SetLocalImg swallows lookup failures, so an unknown colourback leaves img
                // showing what it showed before.
                SetLocalImg(((MyHolderSixteen)holder).img,contentList.get(position).colourback);



                break;

            // Type 17 shows the item's name, while the pie chart is drawn from fixed arguments
            // rather than item data.
            case TYPE_Seventeen:
                ((MyHolderSeventeen)holder).tv1.setText(contentList.get(position).name);
                // Arguments in order: center text, two slice labels, then memberPct 20 and
                // nonMemberPct 80. setPieChart adds the 80 first under the first label and the 20
                // under the second, so the first label gets the 80 percent slice in green.
                setPieChart(((MyHolderSeventeen)holder).mPieChart,"总营业额\n100","非会员","会员",20,80);

                break;

            // Type 18 shows name and a bar chart built from fixed values.
            case TYPE_Eightteen:
                ((MyHolderEightteen)holder).tv1.setText(contentList.get(position).name);
                // Double.parseDouble of the literals gives 20.0, 40.0 and 40.0, placed at x 3, 6
                // and 9 in setmBarChart; the tallest bar, 40, sets both y-axis maxima to 48.
                setmBarChart(((MyHolderEightteen)holder).mBarChart,Double.parseDouble("20"),Double.parseDouble("40"),Double.parseDouble("40"));

                break;

            // Type 19 shows name and rebuilds the whole line chart on each bind.
            case TYPE_Nineteen:
                ((MyHolderNineteen)holder).tv1.setText(contentList.get(position).name);
                // setLine builds ten fixed points at y 20 and rewrites the shared label list in
                // AllSanpDate on every call.
                setLine(contentList.get(position).hashMapssp_list, ((MyHolderNineteen)holder).mLineChart);

                break;

            // Type 20 shows name and marks the row as chosen or not from choice.
            case TYPE_Twenty:
                ((MyHolderTwenty)holder).tv1.setText(contentList.get(position).name);

                // choice true gives tv1 the orange line background and puts szsydapter39backimg
                // behind img; false gives the grey background and removes the img background. The
                // payload path applies the same two states.
                if (contentList.get(position).choice){
                    ((MyHolderTwenty)holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.orange_line_back_f));
                    ((MyHolderTwenty)holder).img.setBackground(context.getResources().getDrawable(R.drawable.szsydapter39backimg));

                }else {
                    ((MyHolderTwenty)holder).tv1.setBackground(context.getResources().getDrawable(R.drawable.garyback));
                    ((MyHolderTwenty)holder).img.setBackground(null);

                }


                break;

            // Type 21 sets only tv1; clicks come from the listener on ll that the holder attached.
            case TYPE_TwentyOne:
                ((MyHolderTwentyOne)holder).tv1.setText(contentList.get(position).name);

                break;

            // Types 22 and 23 bind identically: name into tv1 and title into tv2, while tv3
            // forwards clicks to the one listener.
            case TYPE_TwentyTow:
                ((MyHolderTwentyTow)holder).tv1.setText(contentList.get(position).name);
                ((MyHolderTwentyTow)holder).tv2.setText( contentList.get(position).title);




                break;

            case TYPE_TwentyThree:
                ((MyHolderTwentyTow)holder).tv1.setText(contentList.get(position).name);
                ((MyHolderTwentyTow)holder).tv2.setText( contentList.get(position).title);


                break;

            // Type 24 sets tvcontent only; the content size was fixed when the holder was created.
            case TYPE_TwentyFour:
                ((MyHolderTwentyFour)holder).tvcontent.setText(contentList.get(position).name);
                break;
            // Type 25 configures the swipe layout, sets whether Checkbox1 can be changed, fills
            // four texts and loads the logo.
            case TYPE_TwentyFive:
                ((MyHolderTwentyFive)holder).swipeMenuLayout.setIos(true);
                ((MyHolderTwentyFive)holder).swipeMenuLayout.setLeftSwipe(true);
                ((MyHolderTwentyFive)holder).swipeMenuLayout.setSwipeEnable(true);
                // choice controls only setEnabled; the checkbox's checked state is not read or
                // written here.
                if (contentList.get(position).choice){
                    ((MyHolderTwentyFive)holder).Checkbox1.setEnabled(true);
                }else {
                    ((MyHolderTwentyFive)holder).Checkbox1.setEnabled(false);
                }
                ((MyHolderTwentyFive)holder).tv1.setText(contentList.get(position).company_name);
                ((MyHolderTwentyFive)holder).tv2.setText( contentList.get(position).name_1);
                ((MyHolderTwentyFive)holder).tv3.setText( contentList.get(position).name_2);
                ((MyHolderTwentyFive)holder).tv4.setText( contentList.get(position).name_3);
                // 250 by 250 with scimg3, the same call as the payload path for this type.
                SetNetwork(R.drawable.scimg3,250,250,contentList.get(position).company_logo_url, ((MyHolderTwentyFive)holder).img1);

                break;

            // Type 26 only configures the swipe layout; tv1 and tv_set get no data here.
            case TYPE_TwentySix:
                ((MyHolderTwentySix)holder).swipeMenuLayout.setIos(true);
                ((MyHolderTwentySix)holder).swipeMenuLayout.setLeftSwipe(true);
                ((MyHolderTwentySix)holder).swipeMenuLayout.setSwipeEnable(true);

                break;

            // Types 27 and 28 use MyHolderThirteen but, unlike 13 and 14, set only the two texts.
            // RecyclerView keeps holders per view type, so their colours are the ones inflated
            // from chargingmodule2item1.
            case TYPE_TwentySeven:


                ((MyHolderThirteen)holder).tv1.setText(contentList.get(position).name);
                ((MyHolderThirteen)holder).tv2.setText( contentList.get(position).title);

                break;


            case TYPE_TwentyNight:


                ((MyHolderThirteen)holder).tv1.setText(contentList.get(position).name);
                ((MyHolderThirteen)holder).tv2.setText( contentList.get(position).title);

                break;



        }


    }



    //线形图
    private void setLine(List<HashMap> Datas, final myLineChart mLineChart){
        // Builds ten points with x 0 to 9 and y 20.0 each, parsed from the literal "20".
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            entries.add(new Entry(i, (float) Double.parseDouble("20")));
        }
        // One line data set with the label "Label"; the legend configured below uses form NONE and
        // white text.
        LineDataSet dataSet = new LineDataSet(entries, "Label");
        // Points are drawn as a plain line; the circle colour set just after applies only if
        // circles are turned on.
        dataSet.setDrawCircles(false);
        dataSet.setColor(Color.parseColor("#7d7d7d"));
        dataSet.setCircleColor(Color.parseColor("#7d7d7d"));
        dataSet.setLineWidth(1f);



        // Zoom gestures are turned off for this chart.
        mLineChart.setScaleEnabled(false);
        YAxis rightAxis = mLineChart.getAxisRight();
        // The right-axis grid is dashed: 10 drawn, 10 gap, phase 0.
        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = mLineChart.getAxisLeft();
        // Only the right axis is shown; the left one is disabled but still receives the same
        // maximum.
        leftAxis.setEnabled(false);
        // Headroom of 20 percent above the highest point: with every y at 20, getYMax is 20 and
        // both maxima become 24.
        rightAxis.setAxisMaximum((float) (dataSet.getYMax() * 1.2));
        leftAxis.setAxisMaximum((float) (dataSet.getYMax() * 1.2));

        XAxis xAxis = mLineChart.getXAxis();//获取x轴
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // x starts at 0, the x of the first entry, so the line begins at the left edge.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);//绘制x轴线
        xAxis.setDrawGridLines(false);//绘制网格线
        xAxis.setDrawLabels(true);//绘制标签  指x轴上的对应数值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示位置在底部
        xAxis.setGranularity(1f);//设置x轴坐标之间的最小间隔
        // AllSanpDate.DetailsMarkerViewlist1 is static and shared, so each call clears and refills
        // it; every line chart bound by this adapter, and any other reader of the list, sees the
        // labels written by the most recent call.
        AllSanpDate.DetailsMarkerViewlist1.clear();
        for (int i = 0; i < 10; i++) {
            // Ten identical labels, one per point, so that x index i has a label at position i.
            AllSanpDate.DetailsMarkerViewlist1.add(String.valueOf("2020-1-1"));
        }
        // IndexAxisValueFormatter turns x value i into the label at index i; x 9 takes the last of
        // the ten.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(AllSanpDate.DetailsMarkerViewlist1));

        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);//设置窗体样式
        legend.setTextColor(Color.WHITE);//设置文字颜色

        // On a tap, when isMarkerAllNull reports true, the markers are rebuilt through
        // createMakerView and the tapped highlight is applied again.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChart.isMarkerAllNull()) {
                    createMakerView(mLineChart, 1);
                    mLineChart.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        



        // 设置描述
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);

        // Markers are attached before setData and before the highlight at the end of this method,
        // so the pre-selected point can use them.
        createMakerView(mLineChart, 1);


        LineData lineData = new LineData(dataSet);
        // Values are not drawn as text beside the points.
        lineData.setDrawValues(false);
        // setData followed by invalidate redraws the chart with the new data.
        mLineChart.setData(lineData);
        mLineChart.invalidate();

        // Index of the last label: ten labels give 9, which is also the x of the last point, so
        // that point is highlighted on every bind without a tap.
        int number = AllSanpDate.DetailsMarkerViewlist1.size() - 1;
        mLineChart.highlightValue(number, 9, 0);
    }


    /**
     * Hands the chart a new DetailsMarkerView built with poition and bound to the chart, plus a
     * new PositionMarker and RoundMarker, through the chart's setters; each call creates all three
     * afresh.
     */
    public void createMakerView(myLineChart mLineChart, int poition) {
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(context, poition);
        detailsMarkerView.setChartView(mLineChart);
        mLineChart.setDetailsMarkerView(detailsMarkerView);
        mLineChart.setPositionMarker(new PositionMarker(context));
        mLineChart.setRoundMarker(new RoundMarker(context));
    }

    //柱形图
    private void setmBarChart(final BarChart mBarChart,double ls_novip_pct,double ls_vip_pct,double ls_pct){

        // Each of the three values gets its own data set with one entry, at x 3, 6 and 9; separate
        // data sets give each bar its own colour and legend label.
        ArrayList<BarEntry> yVals0 = new ArrayList<>();
        yVals0.add(new BarEntry(3, (float) ls_novip_pct));

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(6, (float) ls_vip_pct));

        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        yVals2.add(new BarEntry(9, (float) ls_pct));

        // Colours in order green, yellow and blue; the label strings name the three bars in the
        // legend.
        BarDataSet barDataSet = new BarDataSet(yVals0, "非会员");
        barDataSet.setColor(Color.GREEN);
        BarDataSet barDataSet2 = new BarDataSet(yVals1, "会员");
        barDataSet2.setColor(Color.YELLOW);
        BarDataSet barDataSet3 = new BarDataSet(yVals2, "全部");
        barDataSet3.setColor(Color.BLUE);


        // Bar width 0.9 in x units against a spacing of 3 leaves a 2.1 unit gap between
        // neighbouring bars.
        BarData mBarData = new BarData(barDataSet, barDataSet2, barDataSet3);
        mBarData.setValueTextSize(10f);
        mBarData.setBarWidth(0.9f);

        mBarChart.setDrawBarShadow(false);//是否绘制阴影背景
        mBarChart.setDrawValueAboveBar(true);//绘制直条上方的数字
        mBarChart.getDescription().setEnabled(false);//整个Chart右下角标签
        // Values are drawn above the bars while fewer than 300 entries are visible, which always
        // holds for the three here.
        mBarChart.setMaxVisibleValueCount(300);
        mBarChart.setPinchZoom(true);
        mBarChart.setDrawGridBackground(false);

        mBarChart.setDragEnabled(false);//是否开启拖动
        mBarChart.setScaleEnabled(false);//是否能够缩放

        // Both animations last 1000 ms with linear easing.
        mBarChart.animateY(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));
        mBarChart.animateX(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴位置为底部，默认顶部
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);//设置X轴显示数目
        // The x range is fixed to 0 to 12, so the bars at 3, 6 and 9 sit evenly with 3 units to
        // each outer edge.
        xAxis.setAxisMaximum(12);//x轴最大值
        xAxis.setAxisMinimum(0);//x轴最小值 此两项定义了x轴的范围大小，默认获取BarData的值
        xAxis.setDrawGridLines(false);//x轴竖线是否显示
        xAxis.setEnabled(false);//x轴线是否显示
        xAxis.enableGridDashedLine(10f, 10f, 0f);//设置网格

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(10, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        // The maximum is 1.2 times the tallest bar: with 20, 40 and 40 this is 48.
        leftAxis.setAxisMaximum((float) (mBarData.getYMax() * 1.2));
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Labels show the integer part followed by ￥: 47.9 becomes "47￥" because the int cast
        // truncates.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "￥";
            }
        });

        // The right axis gets the same range, 0 to 1.2 times the tallest bar, and draws dashed
        // grid lines.
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setLabelCount(10, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum((float) (mBarData.getYMax() * 1.2));
        rightAxis.enableGridDashedLine(10f, 10f, 0f);

        // Legend centred below the chart in one horizontal row, outside the plot area.
        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(8f);


        // Data is set last, after all axis ranges, then invalidate triggers the redraw.
        mBarChart.setData(mBarData);
        mBarChart.invalidate();
    }

    //饼形图
    private void setPieChart(PieChart PieChart1,String mPieChartname,String mPieChartname2,String mPieChartname3,float memberPct,float nonMemberPct){

        // With percent values on, each slice shows its share of the total: the call with 80 and 20
        // gives 80 and 20 percent, and a pair such as 30 and 90 would show 25 and 75 percent.
        PieChart1.setUsePercentValues(true);//设置为使用百分比值
        PieChart1.getDescription().setEnabled(false);//不要描述
        // Extra offsets are left 5, top 10, right 5 and bottom 5 around the pie.
        PieChart1.setExtraOffsets(5, 10, 5, 5);//偏移

        PieChart1.setDragDecelerationFrictionCoef(0.95f);//旋转时的摩擦系数

        PieChart1.setCenterText(mPieChartname);//中间文字

        PieChart1.setDrawHoleEnabled(true);
        PieChart1.setHoleColor(context.getResources().getColor(R.color.white));//中间小圆圈颜色
        PieChart1.setTransparentCircleColor(context.getResources().getColor(R.color.white));//透明圈颜色
        PieChart1.setTransparentCircleAlpha(110);//透明范围

        // Hole at 58 percent of the radius and the translucent circle out to 61 percent, leaving a
        // 3 percent white band drawn at alpha 110 of 255.
        PieChart1.setHoleRadius(58f);//小圆圈大小
        PieChart1.setTransparentCircleRadius(61f);//透明大圆圈大小

        PieChart1.setDrawCenterText(true);//显示中间文字

        //设置圆环的旋转角度
        PieChart1.setRotationAngle(0);

        //设置可以触摸旋转
        PieChart1.setRotationEnabled(true);
        // A tapped slice is highlighted and shifted out by the 5 set in setData.
        PieChart1.setHighlightPerTapEnabled(true);//点击突出

        //设置数据
        ArrayList<PieEntry> entries = new ArrayList<>();
        // nonMemberPct is added first, so it takes the first colour, green, and memberPct the
        // second, yellow.
        entries.add(new PieEntry(nonMemberPct, mPieChartname2));
        entries.add(new PieEntry(memberPct, mPieChartname3));
        setData(entries,PieChart1);

        // 1400 ms animation on the y axis with ease-in-out quad easing.
        PieChart1.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = PieChart1.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setFormSize(12f);
        l.setDrawInside(false);
        l.setXEntrySpace(2f);

        // Entry labels are drawn in tvBlack at text size 10.
        PieChart1.setEntryLabelColor(context.getResources().getColor(R.color.tvBlack));
        PieChart1.setEntryLabelTextSize(10f);
    }

    /**
     * Builds the single pie data set from entries and attaches it to the chart, replacing any
     * earlier data.
     */
    private void setData(ArrayList<PieEntry> entries,PieChart PieChart1) {

        // The data set label is empty; slice names come from the entries' own labels.
        PieDataSet dataSet = new PieDataSet(entries, "");

        // 3 units of space between slices and a 5 unit outward shift for a highlighted slice.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        //设置颜色
        ArrayList<Integer> colors = new ArrayList<>();

        // Two colours for the two entries: green for the first, yellow for the second; with more
        // entries the data set cycles through them in order.
        int[] MATERIAL_COLORS = {
                Color.GREEN, Color.YELLOW};
        for (int c : MATERIAL_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter shows each slice value as a percentage, matching setUsePercentValues in
        // setPieChart.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(context.getResources().getColor(R.color.tvBlack));

        PieChart1.setData(data);

        // Passing null clears any highlight left from an earlier bind of this recycled chart.
        PieChart1.highlightValues(null);

        PieChart1.invalidate();
    }

    //设置本地图片
    private void SetLocalImg(ImageView img,String name){
        try{     //在drawble中查找R.drawable.类下R.drawable.类下是否有一个以原始路径名r命名的变量
            // getField looks the name up as a public field of the drawable class; a name with no
            // such field throws NoSuchFieldException and a null name throws NullPointerException,
            // both caught below with no change to img.
            Field field = R.drawable.class.getField(name);
            if(field != null){
                //表明存在这个资源  不加try catch 还会报错，原因项目中没有这个资源
                int res_ID = field.getInt(field.getName());
                // For a static field getInt ignores its object argument, so passing the field name
                // still returns the field's int value, which setImageResource takes as the
                // drawable id.
                img.setImageResource(res_ID);
            }else{
                //不存在这个资源
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }

    }


    //设置网络图片
    private void SetNetwork(int placeholder,int overridew,int overrideh, String url,ImageView img){
        // Every caller in this adapter passes a positive height, 150 or 250, so this sized branch
        // is the one taken: the image is fitted into overridew by overrideh, the placeholder
        // drawable shows while loading and on error, and the transformed resource is cached on
        // disk.
        if (overrideh>0){
            options = new RequestOptions().placeholder(placeholder)
                    .override(overridew, overrideh)
                    .dontAnimate()
                    .fitCenter()
                    .error(context.getResources().getDrawable(placeholder));

            // The memory cache is skipped in both branches, so a rebind reloads the image at least
            // from disk.
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        }else {
            // For zero or negative height there is no size override and no disk cache, so each
            // load goes back to the source.
            options = new RequestOptions().placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(context.getResources().getDrawable(placeholder));

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }

    }



    @Override
    public int getItemCount() {
        // contentList must be set first; a null list throws NullPointerException when RecyclerView
        // asks for the count.
        return contentList.size();
    }


    /**
     * Holder for type 0; its views are looked up once here, and its click listener is attached in
     * the bind.
     */
    class MyHolderZEO extends BaseViewHolder{
        public TextView tv1;
        public ImageView img,img1,img2;
        public LinearLayout ll;
        public MyHolderZEO(View itemView) {
            super(itemView);
            // ScreenAdapterTools receives the inflated view before any child lookup, as in every
            // holder below.
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            img1= (ImageView)itemView.findViewById(R.id.img1);
            img= (ImageView)itemView.findViewById(R.id.img);
            img2= (ImageView)itemView.findViewById(R.id.img2);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);

        }
    }

    /**
     * Type 1 holder with the same five views as MyHolderZEO, looked up in
     * businesscompanyaddapteritem.
     */
    class MyHolderOne extends BaseViewHolder{
        public TextView tv1;
        public ImageView img,img1,img2;
        public LinearLayout ll;
        public MyHolderOne(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            img1= (ImageView)itemView.findViewById(R.id.img1);
            img= (ImageView)itemView.findViewById(R.id.img);
            img2= (ImageView)itemView.findViewById(R.id.img2);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Type 2 holder; img is looked up, but the full bind has no case for type 2, so the row shows
     * as inflated.
     */
    class MyHolderTow extends BaseViewHolder{
        public ImageView img;

        public MyHolderTow(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            img=(ImageView)itemView.findViewById(R.id.img);



        }
    }

    /**
     * Type 3 holder looks up no child views; the layout shows as inflated.
     */
    class MyHolderThree extends BaseViewHolder{

        public MyHolderThree(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);

        }
    }

    /**
     * Type 4 holder; its ll click listener is attached in the bind.
     */
    class MyHolderFour extends BaseViewHolder{
        public ImageView img1;
        public TextView tv1,tv2,tv3;
        public LinearLayout ll;
        public MyHolderFour(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            img1=(ImageView) itemView.findViewById(R.id.img1);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2=(TextView)itemView.findViewById(R.id.tv2);
            tv3=(TextView)itemView.findViewById(R.id.tv3);
        }
    }

    /**
     * Serves type 5; both click handlers are attached once here and read the position at click
     * time.
     */
    class MyHolderFive extends BaseViewHolder{
        public LinearLayout ll;
        public SwipeMenuLayout swipeMenuLayout;
        public ImageView img1;
        public TextView tv1,tv2,tv_set;
        public MyHolderFive(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            swipeMenuLayout=(SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            // img1 is found under the id img, and the bind loads the logo into it.
            img1=(ImageView)itemView.findViewById(R.id.img);

            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            tv_set= (TextView)itemView.findViewById(R.id.tv_set);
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
            // tv_set calls quickClose on the swipe layout and then the one listener; with no one
            // listener set, neither call happens.
            tv_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemOneClickListener != null) {
                            swipeMenuLayout.quickClose();
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Serves type 6; only tv3 is clickable, and it reports to the general click listener.
     */
    class MyHolderSix extends BaseViewHolder{
        public LinearLayout ll;
        public ImageView img1;
        public TextView tv1,tv2,tv3;

        public MyHolderSix(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            img1=(ImageView)itemView.findViewById(R.id.img1);

            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            tv3= (TextView)itemView.findViewById(R.id.tv3);
            tv3.setOnClickListener(new View.OnClickListener() {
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
     * Serves type 7 with the same wiring as MyHolderFive: ll to the click listener, tv_set to
     * quickClose and the one listener.
     */
    class MyHolderSeven extends BaseViewHolder{
        public SwipeMenuLayout swipeMenuLayout;
        public LinearLayout ll;
        public ImageView img1;
        public TextView tv1,tv2,tv_set;
        public MyHolderSeven(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            img1=(ImageView)itemView.findViewById(R.id.img);

            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            tv_set= (TextView)itemView.findViewById(R.id.tv_set);
            swipeMenuLayout=(SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);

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

            tv_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemOneClickListener != null) {
                            swipeMenuLayout.quickClose();
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });




        }
    }

    /**
     * Type 8 holder with two texts and no click handling.
     */
    class MyHolderEight extends BaseViewHolder{
        public TextView tv1,tv2;
        public MyHolderEight(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
        }
    }

    /**
     * Type 9 holder; ll clicks go to the click listener.
     */
    class MyHolderNine extends BaseViewHolder{
        public TextView tv1,tv2,tv3,tv4;
        public LinearLayout ll;
        public MyHolderNine(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            tv3= (TextView)itemView.findViewById(R.id.tv3);
            tv4= (TextView)itemView.findViewById(R.id.tv4);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);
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
     * Type 10 holder; ll clicks go to the click listener.
     */
    class MyHolderTen extends BaseViewHolder{
        public TextView tv1,tv2;
        public LinearLayout ll;
        public MyHolderTen(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);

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
     * Type 11 holder; ll clicks go to the click listener.
     */
    class MyHolderEleven extends BaseViewHolder{
        public TextView tv1,tv2,tv3;
        public LinearLayout ll;
        public MyHolderEleven(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            tv3= (TextView)itemView.findViewById(R.id.tv3);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);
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
     * Type 12 holder; its two button texts report to different listeners.
     */
    class MyHolderTwelve extends BaseViewHolder{
        public TextView tv1,tv2,btn_tv1,btn_tv2;
        public CircleImageView img;
        public LinearLayout ll;
        public MyHolderTwelve(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            btn_tv1= (TextView)itemView.findViewById(R.id.btn_tv1);
            btn_tv2= (TextView)itemView.findViewById(R.id.btn_tv2);
            img= (CircleImageView)itemView.findViewById(R.id.img);
            // btn_tv1 goes to the one listener and btn_tv2 to the two listener, each with the
            // position read at click time.
            btn_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
            btn_tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemTowClickListener != null) {
                            onItemTowClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared by types 13, 14, 27 and 28; ll takes both the click and the long-press.
     */
    class MyHolderThirteen extends BaseViewHolder{
        public TextView tv1,tv2;
        public LinearLayout ll;
        public MyHolderThirteen(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);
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

            // Returns true whether or not the listener ran, so the long-press is always consumed
            // and no click follows it on release; the listener also receives ll as the anchor
            // view.
            ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.onItemClick(ll,getAdapterPosition());
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Type 15 holder looks up no views, so tv1, tv2 and ll stay null; the full bind has no case
     * for type 15, so nothing reads them.
     */
    class MyHolderFifteen extends BaseViewHolder{
        public TextView tv1,tv2;
        public LinearLayout ll;
        public MyHolderFifteen(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
        }
    }

    /**
     * Type 16 holder; here ll is a RelativeLayout, unlike the LinearLayout in most holders.
     */
    class MyHolderSixteen extends BaseViewHolder{
        public TextView tv1;
        public ImageView img;
        public RelativeLayout ll;
        public MyHolderSixteen(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            ll= (RelativeLayout)itemView.findViewById(R.id.ll);
            img= (ImageView)itemView.findViewById(R.id.img);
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
     * Type 17 holder with the PieChart that setPieChart configures on each bind.
     */
    class MyHolderSeventeen extends BaseViewHolder{
        public TextView tv1;
        public PieChart mPieChart;
        public RelativeLayout ll;
        public MyHolderSeventeen(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            ll= (RelativeLayout)itemView.findViewById(R.id.ll);
            mPieChart=(PieChart)itemView.findViewById(R.id.mPieChart);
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
     * Type 18 holder with the BarChart filled by setmBarChart on each bind.
     */
    class MyHolderEightteen extends BaseViewHolder{
        public TextView tv1;
        public BarChart mBarChart;
        public RelativeLayout ll;
        public MyHolderEightteen(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            ll= (RelativeLayout)itemView.findViewById(R.id.ll);
            mBarChart=(BarChart)itemView.findViewById(R.id.mBarChart);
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
     * Type 19 holder; the chart is the custom myLineChart that setLine and createMakerView work
     * on.
     */
    class MyHolderNineteen extends BaseViewHolder{
        public TextView tv1;
        public myLineChart mLineChart;
        public RelativeLayout ll;
        public MyHolderNineteen(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            ll= (RelativeLayout)itemView.findViewById(R.id.ll);
            mLineChart=(myLineChart) itemView.findViewById(R.id.mLineChart);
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
     * Type 20 holder; tv1 and img change background with choice.
     */
    class MyHolderTwenty extends BaseViewHolder{
        public TextView tv1;
        public ImageView img;
        public LinearLayout ll;
        public MyHolderTwenty(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);
            img= (ImageView) itemView.findViewById(R.id.img);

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
     * Type 21 holder with one text and a click on ll.
     */
    class MyHolderTwentyOne extends BaseViewHolder{
        public TextView tv1;
        public LinearLayout ll;
        public MyHolderTwentyOne(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);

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
     * Shared by types 22 and 23: ll reports to the click listener and tv3 to the one listener.
     */
    class MyHolderTwentyTow extends BaseViewHolder{
        public TextView tv1;
        public LinearLayout ll;
        public TextView tv2,tv3;
        public MyHolderTwentyTow(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1= (TextView)itemView.findViewById(R.id.tv1);
            ll= (LinearLayout)itemView.findViewById(R.id.ll);

            tv2= (TextView)itemView.findViewById(R.id.tv2);
            tv3= (TextView)itemView.findViewById(R.id.tv3);
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemOneClickListener != null) {
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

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
     * Type 24 holder; content is resized once here, not on bind.
     */
    class MyHolderTwentyFour extends BaseViewHolder{
        public TextView tvcontent;
        public LinearLayout content;
        public MyHolderTwentyFour(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tvcontent= (TextView)itemView.findViewById(R.id.tvcontent);
            content= (LinearLayout)itemView.findViewById(R.id.content);

            // The cast requires content's parent to be a LinearLayout, since only then are its
            // params LinearLayout.LayoutParams; another parent type throws ClassCastException.
            // Width and height come from the adapter's wight and hight in pixels, and all margins
            // are reset to 0.
            LinearLayout.LayoutParams indicateParams3 = (LinearLayout.LayoutParams) content.getLayoutParams();
            indicateParams3.width = wight;
            indicateParams3.height = hight;
            indicateParams3.setMargins(0,0,0,0);
            content.setLayoutParams(indicateParams3);

        }
    }

    /**
     * Type 25 holder with a swipe menu holding two action texts and a checkbox.
     */
    class MyHolderTwentyFive extends BaseViewHolder{
        public ImageView img1;
        public LinearLayout ll;
        public TextView tv_de2,tv_del,tv1,tv2,tv3,tv4;
        public CheckBox Checkbox1;
        public SwipeMenuLayout swipeMenuLayout;
        public MyHolderTwentyFive(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv2= (TextView)itemView.findViewById(R.id.tv2);
            tv3=(TextView)itemView.findViewById(R.id.tv3);
            tv4=(TextView)itemView.findViewById(R.id.tv4);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            img1=(ImageView)itemView.findViewById(R.id.img1);
            Checkbox1 = (CheckBox)itemView.findViewById(R.id.Checkbox1);
            tv_del= (TextView)itemView.findViewById(R.id.tv_del);
            tv_de2= (TextView)itemView.findViewById(R.id.tv_de2);
            swipeMenuLayout=(SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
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
            // tv_del goes to the one listener and tv_de2 to the two listener; each calls
            // quickClose on the swipe layout first, and only when its listener is set.
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemOneClickListener != null) {
                            swipeMenuLayout.quickClose();
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
            tv_de2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemTowClickListener != null) {
                            swipeMenuLayout.quickClose();
                            onItemTowClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Type 26 holder: ll goes to the click listener, tv_set to quickClose and the one listener.
     */
    class MyHolderTwentySix extends BaseViewHolder{
        public TextView tv1,tv_set;
        public LinearLayout ll;
        public SwipeMenuLayout swipeMenuLayout;
        public MyHolderTwentySix(View itemView) {
            super(itemView);
            com.yq008.ERP.screenadaptation.ScreenAdapterTools.getInstance().loadView(itemView);
            swipeMenuLayout=(SwipeMenuLayout)itemView.findViewById(R.id.swipeMenuLayout);
            ll=(LinearLayout)itemView.findViewById(R.id.ll);
            tv1=(TextView)itemView.findViewById(R.id.tv1);
            tv_set=(TextView)itemView.findViewById(R.id.tv_set);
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

            tv_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (onItemOneClickListener != null) {
                            swipeMenuLayout.quickClose();
                            onItemOneClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

        }
    }




    /**
     * Common base so the adapter's generic type covers every holder class; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }



    //点击事件
    public interface OnItemUpDownClickListener {
        void onItemClick(List<Tab1RecyclerViewData> urls);
    }



    /**
     * Receives the adapter position at click time, which is RecyclerView.NO_POSITION, -1, during a
     * removal; it fires for taps on ll in most holders and on tv3 for type 6.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * Receives ll and its position for long-presses in MyHolderThirteen.
     */
    public interface OnItemLongClickListener {
        void onItemClick(View view,int position);
    }

    /**
     * Called from tv_set in types 5, 7 and 26, btn_tv1 in type 12, tv3 in types 22 and 23, and
     * tv_del in type 25.
     */
    public interface OnItemOneClickListener {
        void onItemClick( int position);
    }

    /**
     * Called from btn_tv2 in type 12 and tv_de2 in type 25.
     */
    public interface OnItemTowClickListener {
        void onItemClick( int position);
    }


    //点击事件
    public void SetOnItemUpDownClickListener(OnItemUpDownClickListener onItemClickListener) {
        this.onItemUpDownClickListener = onItemClickListener;
    }


    public void SetOnItemLongClickListener(OnItemLongClickListener onItemClickListener) {
        this.onItemLongClickListener = onItemClickListener;
    }

    /**
     * Handlers read the field when a click happens, so replacing or clearing a listener takes
     * effect for rows already on screen.
     */
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void SetOnItemOneClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }
    public void SetOnTowItemClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }
//Diff工具实现数据对比刷新


    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Each callback forwards to the matching notify method and logs the call; onChanged passes
        // the Bundle payload on, which routes changed rows to the payload bind.
        @Override
        public void onInserted(int position, int count) {
            // 显然这当作 notifyItemRangeInserted(position, count)就行.
            notifyItemRangeInserted(position, count);
            System.out.println("----------onInserted------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            // 显然这当作 notifyItemRangeRemoved(position, count)就行.
            notifyItemRangeRemoved(position, count);
            System.out.println("----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // 显然这当作 notifyItemMoved(fromPosition, toPosition)就行.
            notifyItemMoved(fromPosition, toPosition);
            System.out.println("--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: " + toPosition);

        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // 显然这当作 notifyItemRangeChanged(position, count, payload)就行.
            notifyItemRangeChanged(position, count, payload);
            System.out.println("----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };

    // 所得DiffResult应用到适配器中，以达到更新列表项的目的
    private int replaceGeneration;
    /**
     * Diffs the current list against mlist on an AsyncTask, then on the main thread installs a
     * copy of mlist and dispatches the changes. Example: calls A then B get generations 1 and 2;
     * if A finishes after B was called, A's result is dropped, and B, which diffed against the
     * list in place when B began, applies its own changes.
     */
    public void replaceData(final List<Tab1RecyclerViewData> mlist) {
        // Incremented on the calling thread and compared in onPostExecute on the main thread; the
        // two agree because AsyncTask requires execute to be called from the main thread.
        final int runGeneration = ++replaceGeneration;
        // Captured now so the background diff compares against the list in place at this call, not
        // against whatever contentList holds later.
        final List<Tab1RecyclerViewData> oldList = contentList;


        // The input list goes in as params[0] and the DiffResult comes back to onPostExecute.
        AsyncTask<Object, Void, DiffUtil.DiffResult> asyncTask = new AsyncTask<Object, Void, DiffUtil.DiffResult>() {

            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                // params[0] is the mlist handed to execute below; calculateDiff runs with move
                // detection on, so a same-item pair found at different positions is reported as a
                // move.
                List<Tab1RecyclerViewData> listInfos = (List<Tab1RecyclerViewData>) params[0];
                // The diff runs on a background thread against the list the adapter held when
                // replaceData was called. contentList must not be replaced or changed while the task runs, or
                // the result will not match the items RecyclerView holds.
                return DiffUtil.calculateDiff(new DiffCallBack(oldList, listInfos), true);
            }

            // Runs on the main thread after the diff, so contentList is only replaced on that
            // thread.
            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // A later replaceData supersedes this result.
                if (runGeneration != replaceGeneration) {
                    return;
                }
                // The new list goes in before dispatching so that the notify calls and any binds
                // they lead to see the new items and count. The copy keeps later edits to the
                // caller's mlist out of the adapter, though the item objects themselves are
                // shared.
                contentList = new ArrayList<Tab1RecyclerViewData>(mlist);
                // Runs the recorded inserts, removals, moves and changes through
                // listUpdateCallback in one pass.
                diffResult.dispatchUpdatesTo(listUpdateCallback);
            }
        };
        // Starts the task; an AsyncTask runs only once, so each call builds a new one.
        asyncTask.execute(mlist);

    }


    /**
     * 新旧数据比较的回调
     * 基于DiffUtil的实现
     */
    private class DiffCallBack extends DiffUtil.Callback {

        /**
         * Old and new lists as passed in; both are read on the background thread, so neither may
         * change while the diff runs.
         */
        private List<Tab1RecyclerViewData> mOldDatas;
        private List<Tab1RecyclerViewData> mNewDatas;

        DiffCallBack(List<Tab1RecyclerViewData> mOldDatas, List<Tab1RecyclerViewData> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as size 0, so with no earlier list every new item is reported as
            // inserted.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * DiffUtil asks this first, and only pairs that return true reach areContentsTheSame and
         * getChangePayload. Example: two type 0 items A, B replaced by B, A report no move,
         * because every same-type pair with no key check counts as the same item; both rows are
         * then compared by content and rebound.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            //viewType 相同时按 id（5、7 类型按 company_id）比较，其余类型视为同一项
            boolean ItemsTheSame = true;
            // A different viewType is never the same item, which also means the later checks, and
            // areContentsTheSame, only ever see old and new items of one type.
            if (mOldDatas.get(oldItemPosition).viewType != mNewDatas.get(newItemPosition).viewType) {//item的viewitem都对不上 显然不是一个
                 ItemsTheSame = false;
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                // Types 5 and 7 are keyed by company_id, and types 9 to 15 and 20 to 25 by id; the
                // old item's key must be non-null, while a null new key gives false.
                String oldItem = mOldDatas.get(oldItemPosition).company_id;
                String newItem = mNewDatas.get(newItemPosition).company_id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Seven) {
                String oldItem = mOldDatas.get(oldItemPosition).company_id;
                String newItem = mNewDatas.get(newItemPosition).company_id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Nine) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Ten) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Eleven) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Twelve) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Thirteen) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Fourteen) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Fifteen) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_Twenty) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyOne) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyTow) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyThree) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyFour) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }else if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyFive) {
                String oldItem = mOldDatas.get(oldItemPosition).id;
                String newItem = mNewDatas.get(newItemPosition).id;
                ItemsTheSame = oldItem.equals(newItem);
            }



            return ItemsTheSame;
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // b starts true and each matching if below overwrites it; a viewType matches only one
            // group, so at most one write decides. Types 2, 3, 8, 15 and 26 end true and never
            // count as changed, while 20, 24 and 25 always end false and get a payload on every
            // diff.
            boolean b = true;

            // Types 0 and 1 show company_name, relation_type, is_follow and logo_url; 4
            // company_name, money, tiem and company_logo_url; 6 company_name and name; 16 to 19
            // name (16 also colourback); 21 name; 27 and 28 name and title. The payload bind binds
            // them in full.
            Tab1RecyclerViewData oldItem = mOldDatas.get(oldItemPosition);
            Tab1RecyclerViewData newItem = mNewDatas.get(newItemPosition);
            if (newItem.viewType == TYPE_Zeo || newItem.viewType == TYPE_One) {
                b = oldItem.company_name.equals(newItem.company_name) && oldItem.relation_type.equals(newItem.relation_type)
                        && oldItem.is_follow.equals(newItem.is_follow) && oldItem.logo_url.equals(newItem.logo_url);
            }
            // All four types 16 to 19 compare colourback as well as name, so both fields must be
            // non-null on the old item.
            if (newItem.viewType >= TYPE_Sixteen && newItem.viewType <= TYPE_Nineteen) {
                b = oldItem.name.equals(newItem.name) && oldItem.colourback.equals(newItem.colourback);
            }
            if (newItem.viewType == TYPE_Four) {
                b = oldItem.company_name.equals(newItem.company_name) && oldItem.money.equals(newItem.money)
                        && oldItem.tiem.equals(newItem.tiem) && oldItem.company_logo_url.equals(newItem.company_logo_url);
            }
            // These four types compare name, company_name and title, so all three must be non-null
            // on the old item.
            if (newItem.viewType == TYPE_Six || newItem.viewType == TYPE_TwentyOne || newItem.viewType == TYPE_TwentySeven || newItem.viewType == TYPE_TwentyNight) {
                b = oldItem.name.equals(newItem.name) && oldItem.company_name.equals(newItem.company_name) && oldItem.title.equals(newItem.title);
            }

            // Type 5 compares exactly the fields getChangePayload puts for it: logo URL, company
            // name, name and company_code.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {
                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;
                String oldItemcompany_code = mOldDatas.get(oldItemPosition).company_code;
                String newItemcompany_code = mNewDatas.get(newItemPosition).company_code;
                if (oldItemcompany_logo_url.equals(newItemcompany_logo_url) && oldItemcompany_name.equals(newItemcompany_name)  && oldItemname.equals(newItemname) && oldItemcompany_code.equals(newItemcompany_code)) {
                    b = true;
                } else {
                    b = false;
                }
            }

            // Type 7 compares the same four fields as type 5.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Seven) {
                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;
                String oldItemcompany_code = mOldDatas.get(oldItemPosition).company_code;
                String newItemcompany_code = mNewDatas.get(newItemPosition).company_code;
                if (oldItemcompany_logo_url.equals(newItemcompany_logo_url) && oldItemcompany_name.equals(newItemcompany_name)  && oldItemname.equals(newItemname) && oldItemcompany_code.equals(newItemcompany_code)) {
                    b = true;
                } else {
                    b = false;
                }
            }

            // Type 9 compares id, company_no, company_name and company_code, the four fields its
            // bind shows.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Nine) {
                String oldItemcomid = mOldDatas.get(oldItemPosition).id;
                String newItemcomid = mNewDatas.get(newItemPosition).id;
                String oldItemcomcompany_no = mOldDatas.get(oldItemPosition).company_no;
                String newItemcomcompany_nol = mNewDatas.get(newItemPosition).company_no;
                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;

                String oldItemcompany_code = mOldDatas.get(oldItemPosition).company_code;
                String newItemcompany_code = mNewDatas.get(newItemPosition).company_code;

                if (oldItemcomid.equals(newItemcomid) && oldItemcomcompany_no.equals(newItemcomcompany_nol) && oldItemcompany_name.equals(newItemcompany_name) && oldItemcompany_code.equals(newItemcompany_code)) {
                    b = true;
                } else {
                    b = false;
                }

            }

            // Type 10 compares num and add_date, the two fields its bind shows.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Ten) {
                String oldItemcomnum = mOldDatas.get(oldItemPosition).num;
                String newItemcomnum= mNewDatas.get(newItemPosition).num;
                String oldItemadd_date = mOldDatas.get(oldItemPosition).add_date;
                String newItemadd_date = mNewDatas.get(newItemPosition).add_date;


                if (oldItemcomnum.equals(newItemcomnum) && oldItemadd_date.equals(newItemadd_date)) {
                    b = true;
                } else {
                    b = false;
                }
            }

            // Type 11 compares erp_vipcardcode, code_url and company_name.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Eleven) {
                String oldItemcomerp_vipcardcode = mOldDatas.get(oldItemPosition).erp_vipcardcode;
                String newItemcomerp_vipcardcode= mNewDatas.get(newItemPosition).erp_vipcardcode;
                String oldItemcode_url = mOldDatas.get(oldItemPosition).code_url;
                String newItemcode_url = mNewDatas.get(newItemPosition).code_url;
                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;



                if (oldItemcomerp_vipcardcode.equals(newItemcomerp_vipcardcode) && oldItemcode_url.equals(newItemcode_url)&& oldItemcompany_name.equals(newItemcompany_name)) {
                    b = true;
                } else {
                    b = false;
                }
            }


            // Type 12 compares both button texts, company name, name and logo URL.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Twelve) {
                String oldItemname1 = mOldDatas.get(oldItemPosition).name1;
                String newItemname1= mNewDatas.get(newItemPosition).name1;
                String oldItemname2 = mOldDatas.get(oldItemPosition).name2;
                String newItemname2 = mNewDatas.get(newItemPosition).name2;
                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;
                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;



                if (oldItemname1.equals(newItemname1) && oldItemname2.equals(newItemname2)
                        && oldItemcompany_name.equals(newItemcompany_name) && oldItemname.equals(newItemname)&& oldItemcompany_logo_url.equals(newItemcompany_logo_url)) {
                    b = true;
                } else {
                    b = false;
                }
            }


            // Type 13 compares name, title and all five colour strings; a change in any of them
            // makes the row rebind through the payload path.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Thirteen) {
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname= mNewDatas.get(newItemPosition).name;
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                String oldItemfield_name_colour = mOldDatas.get(oldItemPosition).field_name_colour;
                String newItemfield_name_colour = mNewDatas.get(newItemPosition).field_name_colour;
                String oldItemfield_value_colour = mOldDatas.get(oldItemPosition).field_value_colour;
                String newItemfield_value_colour = mNewDatas.get(newItemPosition).field_value_colour;
                String oldItemfield_back_colour = mOldDatas.get(oldItemPosition).field_back_colour;
                String newItemfield_back_colour = mNewDatas.get(newItemPosition).field_back_colour;
                String oldItemfield_name_label_colour = mOldDatas.get(oldItemPosition).field_name_label_colour;
                String newItemfield_name_label_colour = mNewDatas.get(newItemPosition).field_name_label_colour;
                String oldItemfield_value_label_colour = mOldDatas.get(oldItemPosition).field_value_label_colour;
                String newItemfield_value_label_colour = mNewDatas.get(newItemPosition).field_value_label_colour;

                if (oldItemname.equals(newItemname) && oldItemtitle.equals(newItemtitle)&& oldItemfield_name_colour.equals(newItemfield_name_colour)
                        && oldItemfield_value_colour.equals(newItemfield_value_colour)&& oldItemfield_back_colour.equals(newItemfield_back_colour)
                        && oldItemfield_name_label_colour.equals(newItemfield_name_label_colour)&& oldItemfield_value_label_colour.equals(newItemfield_value_label_colour)) {
                    b = true;
                } else {
                    b = false;
                }
            }


            // Type 14 compares the same seven fields as type 13.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Fourteen) {
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname= mNewDatas.get(newItemPosition).name;
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                String oldItemfield_name_colour = mOldDatas.get(oldItemPosition).field_name_colour;
                String newItemfield_name_colour = mNewDatas.get(newItemPosition).field_name_colour;
                String oldItemfield_value_colour = mOldDatas.get(oldItemPosition).field_value_colour;
                String newItemfield_value_colour = mNewDatas.get(newItemPosition).field_value_colour;
                String oldItemfield_back_colour = mOldDatas.get(oldItemPosition).field_back_colour;
                String newItemfield_back_colour = mNewDatas.get(newItemPosition).field_back_colour;
                String oldItemfield_name_label_colour = mOldDatas.get(oldItemPosition).field_name_label_colour;
                String newItemfield_name_label_colour = mNewDatas.get(newItemPosition).field_name_label_colour;
                String oldItemfield_value_label_colour = mOldDatas.get(oldItemPosition).field_value_label_colour;
                String newItemfield_value_label_colour = mNewDatas.get(newItemPosition).field_value_label_colour;

                if (oldItemname.equals(newItemname) && oldItemtitle.equals(newItemtitle)&& oldItemfield_name_colour.equals(newItemfield_name_colour)
                        && oldItemfield_value_colour.equals(newItemfield_value_colour)&& oldItemfield_back_colour.equals(newItemfield_back_colour)
                        && oldItemfield_name_label_colour.equals(newItemfield_name_label_colour)&& oldItemfield_value_label_colour.equals(newItemfield_value_label_colour)) {
                    b = true;
                } else {
                    b = false;
                }
            }


            // Type 15 always counts as unchanged.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Fifteen) {

                b= true;
            }


            // Type 20 always counts as changed, so every diff sends it a payload carrying choice.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Twenty) {

                b= false;
            }

            // This branch leaves b as compared above for type 21.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyOne) {

            }

            // Types 22 and 23 compare title only.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyTow) {
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle= mNewDatas.get(newItemPosition).title;

                if (oldItemtitle.equals(newItemtitle)) {
                    b = true;
                } else {
                    b = false;
                }
            }

            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyThree) {
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle= mNewDatas.get(newItemPosition).title;

                if (oldItemtitle.equals(newItemtitle)) {
                    b = true;
                } else {
                    b = false;
                }
            }

            // Types 24 and 25 always count as changed.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyFour) {

                b= false;
            }


            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyFive) {

                b= false;
            }

            return b;

        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // DiffUtil calls this only for same-item pairs whose contents differ. The Bundle
            // carries the new values of changed fields under their field names, the keys the
            // payload bind reads; types without a branch return an empty Bundle, which is still a
            // non-null payload and sends the row into the payload bind.
            Bundle diffBundle = new Bundle();
            // For type 5 each of the four compared fields is added only if it differs,
            // company_code under its own key as well.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Five) {

                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;
                if (!oldItemcompany_logo_url.equals(newItemcompany_logo_url)) {
                    diffBundle.putString("company_logo_url", newItemcompany_logo_url);
                }

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);
                }

                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;

                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }

                String oldItemcompany_code = mOldDatas.get(oldItemPosition).company_code;
                String newItemcompany_code = mNewDatas.get(newItemPosition).company_code;
                if (!oldItemcompany_code.equals(newItemcompany_code)) {
                    diffBundle.putString("company_code", newItemcompany_code);
                }

            }

            if (mNewDatas.get(newItemPosition).viewType == TYPE_Seven) {

                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;
                if (!oldItemcompany_logo_url.equals(newItemcompany_logo_url)) {
                    diffBundle.putString("company_logo_url", newItemcompany_logo_url);
                }

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);
                }

                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;

                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }

                String oldItemcompany_code = mOldDatas.get(oldItemPosition).company_code;
                String newItemcompany_code = mNewDatas.get(newItemPosition).company_code;
                if (!oldItemcompany_code.equals(newItemcompany_code)) {
                    diffBundle.putString("company_code", newItemcompany_code);
                }

            }

            // Type 9 puts id, company_no, company_name and company_code when they differ.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Nine) {

                String oldItemcomid = mOldDatas.get(oldItemPosition).id;
                String newItemcomid = mNewDatas.get(newItemPosition).id;
                if (!oldItemcomid.equals(newItemcomid)) {
                    diffBundle.putString("id", newItemcomid);
                }

                String oldItemcomcompany_no = mOldDatas.get(oldItemPosition).company_no;
                String newItemcomcompany_nol = mNewDatas.get(newItemPosition).company_no;
                if (!oldItemcomcompany_no.equals(newItemcomcompany_nol)) {
                    diffBundle.putString("company_no", newItemcomcompany_nol);
                }

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);
                }

                String oldItemcompany_code = mOldDatas.get(oldItemPosition).company_code;
                String newItemcompany_code = mNewDatas.get(newItemPosition).company_code;
                if (!oldItemcompany_code.equals(newItemcompany_code)) {
                    diffBundle.putString("company_code", newItemcompany_code);
                }

            }

            // Type 10 puts num and add_date when they differ.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Ten) {
                String oldItemcomnum = mOldDatas.get(oldItemPosition).num;
                String newItemcomnum= mNewDatas.get(newItemPosition).num;
                if (!oldItemcomnum.equals(newItemcomnum)) {
                    diffBundle.putString("num", newItemcomnum);
                }
                String oldItemadd_date = mOldDatas.get(oldItemPosition).add_date;
                String newItemadd_date = mNewDatas.get(newItemPosition).add_date;
                if (!oldItemadd_date.equals(newItemadd_date)) {
                    diffBundle.putString("add_date", newItemadd_date);
                }

            }


            // Type 11 puts erp_vipcardcode, code_url and company_name when they differ.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Eleven) {
                String oldItemcomerp_vipcardcode = mOldDatas.get(oldItemPosition).erp_vipcardcode;
                String newItemcomerp_vipcardcode= mNewDatas.get(newItemPosition).erp_vipcardcode;
                if (!oldItemcomerp_vipcardcode.equals(newItemcomerp_vipcardcode)) {
                    diffBundle.putString("erp_vipcardcode", newItemcomerp_vipcardcode);
                }
                String oldItemcode_url = mOldDatas.get(oldItemPosition).code_url;
                String newItemcode_url = mNewDatas.get(newItemPosition).code_url;
                if (!oldItemcode_url.equals(newItemcode_url)) {
                    diffBundle.putString("code_url", newItemcode_url);
                }

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);
                }

            }



            // Type 12 puts name1, name2, company_name, name and company_logo_url when they differ;
            // an empty new name1 or name2 is still put, and the bind uses it to hide that button.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Twelve) {
                String oldItemname1 = mOldDatas.get(oldItemPosition).name1;
                String newItemname1= mNewDatas.get(newItemPosition).name1;
                if (!oldItemname1.equals(newItemname1)) {
                    diffBundle.putString("name1", newItemname1);
                }
                String oldItemname2 = mOldDatas.get(oldItemPosition).name2;
                String newItemname2 = mNewDatas.get(newItemPosition).name2;
                if (!oldItemname2.equals(newItemname2)) {
                    diffBundle.putString("name2", newItemname2);
                }

                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name = mNewDatas.get(newItemPosition).company_name;
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);
                }

                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname = mNewDatas.get(newItemPosition).name;
                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }

                String oldItemcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newItemcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;
                if (!oldItemcompany_logo_url.equals(newItemcompany_logo_url)) {
                    diffBundle.putString("company_logo_url", newItemcompany_logo_url);
                }
            }


            // Types 13 and 14 put each of the seven compared fields that differ; a colour key
            // holds the new hex digits without the hash.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Thirteen) {
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname= mNewDatas.get(newItemPosition).name;
                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                if (!oldItemtitle.equals(newItemtitle)) {
                    diffBundle.putString("title", newItemtitle);
                }

                String oldItemfield_name_colour = mOldDatas.get(oldItemPosition).field_name_colour;
                String newItemfield_name_colour = mNewDatas.get(newItemPosition).field_name_colour;
                if (!oldItemfield_name_colour.equals(newItemfield_name_colour)) {
                    diffBundle.putString("field_name_colour", newItemfield_name_colour);
                }

                String oldItemfield_value_colour = mOldDatas.get(oldItemPosition).field_value_colour;
                String newItemfield_value_colour = mNewDatas.get(newItemPosition).field_value_colour;
                if (!oldItemfield_value_colour.equals(newItemfield_value_colour)) {
                    diffBundle.putString("field_value_colour", newItemfield_value_colour);
                }

                String oldItemfield_back_colour = mOldDatas.get(oldItemPosition).field_back_colour;
                String newItemfield_back_colour = mNewDatas.get(newItemPosition).field_back_colour;
                if (!oldItemfield_back_colour.equals(newItemfield_back_colour)) {
                    diffBundle.putString("field_back_colour", newItemfield_back_colour);
                }

                String oldItemfield_name_label_colour = mOldDatas.get(oldItemPosition).field_name_label_colour;
                String newItemfield_name_label_colour = mNewDatas.get(newItemPosition).field_name_label_colour;
                if (!oldItemfield_name_label_colour.equals(newItemfield_name_label_colour)) {
                    diffBundle.putString("field_name_label_colour", newItemfield_name_label_colour);
                }

                String oldItemfield_value_label_colour = mOldDatas.get(oldItemPosition).field_value_label_colour;
                String newItemfield_value_label_colour = mNewDatas.get(newItemPosition).field_value_label_colour;
                if (!oldItemfield_value_label_colour.equals(newItemfield_value_label_colour)) {
                    diffBundle.putString("field_value_label_colour", newItemfield_value_label_colour);
                }

            }


            if (mNewDatas.get(newItemPosition).viewType == TYPE_Fourteen) {
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname= mNewDatas.get(newItemPosition).name;
                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle = mNewDatas.get(newItemPosition).title;
                if (!oldItemtitle.equals(newItemtitle)) {
                    diffBundle.putString("title", newItemtitle);
                }

                String oldItemfield_name_colour = mOldDatas.get(oldItemPosition).field_name_colour;
                String newItemfield_name_colour = mNewDatas.get(newItemPosition).field_name_colour;
                if (!oldItemfield_name_colour.equals(newItemfield_name_colour)) {
                    diffBundle.putString("field_name_colour", newItemfield_name_colour);
                }

                String oldItemfield_value_colour = mOldDatas.get(oldItemPosition).field_value_colour;
                String newItemfield_value_colour = mNewDatas.get(newItemPosition).field_value_colour;
                if (!oldItemfield_value_colour.equals(newItemfield_value_colour)) {
                    diffBundle.putString("field_value_colour", newItemfield_value_colour);
                }

                String oldItemfield_back_colour = mOldDatas.get(oldItemPosition).field_back_colour;
                String newItemfield_back_colour = mNewDatas.get(newItemPosition).field_back_colour;
                if (!oldItemfield_back_colour.equals(newItemfield_back_colour)) {
                    diffBundle.putString("field_back_colour", newItemfield_back_colour);
                }

                String oldItemfield_name_label_colour = mOldDatas.get(oldItemPosition).field_name_label_colour;
                String newItemfield_name_label_colour = mNewDatas.get(newItemPosition).field_name_label_colour;
                if (!oldItemfield_name_label_colour.equals(newItemfield_name_label_colour)) {
                    diffBundle.putString("field_name_label_colour", newItemfield_name_label_colour);
                }

                String oldItemfield_value_label_colour = mOldDatas.get(oldItemPosition).field_value_label_colour;
                String newItemfield_value_label_colour = mNewDatas.get(newItemPosition).field_value_label_colour;
                if (!oldItemfield_value_label_colour.equals(newItemfield_value_label_colour)) {
                    diffBundle.putString("field_value_label_colour", newItemfield_value_label_colour);
                }

            }


            // choice is put whatever its value, so the payload bind always gets the current state
            // for type 20.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_Twenty) {
                diffBundle.putBoolean("choice",mNewDatas.get(newItemPosition).choice);

            }

            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyOne) {



            }

            // Types 22 and 23 put only a changed title.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyTow) {
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle= mNewDatas.get(newItemPosition).title;
                if (!oldItemtitle.equals(newItemtitle)) {
                    diffBundle.putString("title", newItemtitle);
                }

            }

            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyThree) {
                String oldItemtitle = mOldDatas.get(oldItemPosition).title;
                String newItemtitle= mNewDatas.get(newItemPosition).title;
                if (!oldItemtitle.equals(newItemtitle)) {
                    diffBundle.putString("title", newItemtitle);
                }

            }


            // Type 24 puts name only if it changed; otherwise this Bundle stays empty.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyFour) {
                String oldItemname = mOldDatas.get(oldItemPosition).name;
                String newItemname= mNewDatas.get(newItemPosition).name;
                if (!oldItemname.equals(newItemname)) {
                    diffBundle.putString("name", newItemname);
                }

            }


            // Type 25 puts changed text fields and the logo URL, and always puts choice.
            if (mNewDatas.get(newItemPosition).viewType == TYPE_TwentyFive) {
                String oldItemcompany_name = mOldDatas.get(oldItemPosition).company_name;
                String newItemcompany_name= mNewDatas.get(newItemPosition).company_name;
                if (!oldItemcompany_name.equals(newItemcompany_name)) {
                    diffBundle.putString("company_name", newItemcompany_name);
                }
                String oldIname_1 = mOldDatas.get(oldItemPosition).name_1;
                String newname_1 = mNewDatas.get(newItemPosition).name_1;
                if (!oldIname_1.equals(newname_1)) {
                    diffBundle.putString("name_1", newname_1);
                }
                String oldIname_2 = mOldDatas.get(oldItemPosition).name_2;
                String newname_2 = mNewDatas.get(newItemPosition).name_2;
                if (!oldIname_2.equals(newname_2)) {
                    diffBundle.putString("name_2", newname_2);
                }
                String oldIname_3 = mOldDatas.get(oldItemPosition).name_3;
                String newname_3 = mNewDatas.get(newItemPosition).name_3;
                if (!oldIname_3.equals(newname_3)) {
                    diffBundle.putString("name_3", newname_3);
                }
                String oldIcompany_logo_url = mOldDatas.get(oldItemPosition).company_logo_url;
                String newcompany_logo_url = mNewDatas.get(newItemPosition).company_logo_url;
                if (!oldIcompany_logo_url.equals(newcompany_logo_url)) {
                    diffBundle.putString("company_logo_url", newcompany_logo_url);
                }
                diffBundle.putBoolean("choice",mNewDatas.get(newItemPosition).choice);

            }

            // Returned as the payload of notifyItemRangeChanged through
            // listUpdateCallback.onChanged.
            return diffBundle;
        }
    }




}
