/*
 * Runs a search page: onCreate posts AnyQueryFirst, and its callback stores four numbered sections
 * in Firstdata before sending handler message 1, which locates the views and builds the grid,
 * history, tab bar and main list through First. Network callbacks only store parsed JSON in fields
 * and send a message; the Handler turns that data into Tab1RecyclerViewData items and refreshes
 * the matching adapter (3 for search results, 4 for a tab's list). Typing switches between the
 * default panel ll and the result panel rl, and the search key adds the term to the history before
 * AnyQuery runs. AnyQuery and currency both overwrite hashMapList, so each message must be handled
 * before the next response of the other kind replaces it.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.PTSearchAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.RecyclerScrollView3;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the scroll listener of scrollview only after ll_all has been measured, so
 * onScrollChanged can compare the scroll offset against that height.
 */
public class PTSearch extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener
{
    private LinearLayout back, content;
    private TextView tvcontent;

    /**
     * recyclerView_sp shows Splist and recyclerView_sp2 shows search results from Splist2;
     * recyclerView9 shares the tab adapter with the tab bar inside ll_all and is shown only while
     * that bar has been scrolled out of sight.
     */
    private RecyclerView recyclerView_sp, recyclerView_sp2, recyclerView9;
    /**
     * Scratch holders reused by every builder method; each added entry is a fresh instance, so
     * reassigning these fields never changes items already in a list.
     */
    private Tab1RecyclerViewData item;
    private Tab5TopData bigItem;
    private LinearLayout ll, ll_all;
    private RelativeLayout rl;
    private ClearWriteEditText et;
    private TabSzsy_TopAdapter topAdapter;
    private RecyclerScrollView3 scrollview;
    /**
     * Height of ll_all, read once after layout; onScrollChanged shows recyclerView9 when the
     * offset reaches this value.
     */
    private int hight;
    /**
     * False while the search box holds text, which keeps recyclerView9 hidden even when the offset
     * passes hight.
     */
    private boolean brecyclerView9 = true;
    private PTSearchAdapter adapter, adapter2, adapter3;
    /**
     * Splist backs the main list below the tabs and Splist2 backs the search results; the handler
     * swaps in new instances, and click listeners read these fields at click time so positions
     * match the adapter's current data.
     */
    private List<Tab1RecyclerViewData> Splist = new ArrayList<>(), Splist2 = new ArrayList<>();
    private List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Stret mirrors the search box text, and bStret is true while it is non-empty; only the change
     * between empty and non-empty switches panels.
     */
    private String Stret = "";
    private boolean bStret = false;

    /**
     * Written by the AnyQuery response (hashMapList plus data) and by the currency response
     * (hashMapList plus listsp); indexes in hashMapList line up with the JSON array it was parsed
     * from.
     */
    private List<HashMap> hashMapList = new ArrayList<>();
    JSONArray data = new JSONArray(), listsp = new JSONArray();

    /**
     * Response of AnyQueryFirst; section 0 feeds the grid, 1 the history, 2 the tab bar and 3 the
     * first main list.
     */
    private List<HashMap> FirsthashMapList = new ArrayList<>();
    JSONArray Firstdata = new JSONArray();

    /**
     * Firstlist backs the grid built by AddView; Firstlist3 backs the history list, which the
     * search action keeps at 10 entries or fewer.
     */
    List<Tab1RecyclerViewData> Firstlist = new ArrayList<>(), Firstlist3 = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only content and tvcontent are looked up here; every other view is found in intview once
        // the first response arrives, so those fields stay null until message 1.
        setContentView(R.layout.ptsearch);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        // Type "1" makes the response send message 1, which builds the whole page.
        AnyQueryFirst("", "1");
    }


    /**
     * Loads the fixed sections. An empty form_no leaves the parameter out. On status 0 the lists
     * are reset to empty before the message is sent, so First still runs and builds empty
     * sections.
     */
    private void AnyQueryFirst(String form_no, final String type)
    {
        // Set before initParams, as currency does with a tab's own URL, so the request goes to the
        // main API after a tab call.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("AnyQueryFirst");
        // The request itself is built the same way for both types; only the handler message
        // differs.
        if (!form_no.equals(""))
        {params.put("form_no", form_no);}
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
        {
            @Override
            public void onSucceed(int what, JSONObject jObj)
            {

                try
                {
                    // When Retstatus returns true the response goes to Retstatustrue and none of
                    // the status branches below run.
                    if (Retstatus(jObj)) //如果成功
                    {Retstatustrue(jObj);} else
                    {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1)//1  正确返回
                        {
                            Firstdata = retvalue.getJSONArray("data");
                            // FirsthashMapList gives the section titles by index and Firstdata the
                            // nested lists, so both must come from the same array.
                            FirsthashMapList = JSON.parseArray(Firstdata.toString(), HashMap.class);

                            // Any type other than "1" or "2" stores the data without sending a
                            // message, so nothing on screen changes.
                            if (type.equals("1"))
                            {handler.sendEmptyMessage(1);} else if (type.equals("2"))
                            {handler.sendEmptyMessage(2);}
                        } else if (retvalue.getInt("status") == 0)//没有数据
                        {
                            if (retvalue.getString("msg") != null)
                            {BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");}

                            Firstdata = new JSONArray();
                            FirsthashMapList = new ArrayList<>();

                            if (type.equals("1"))
                            {handler.sendEmptyMessage(1);} else if (type.equals("2"))
                            {handler.sendEmptyMessage(2);}
                        } else//错误返回
                        {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                            {BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");}
                            // Any status besides 0 and 1 shows the message if it is non-empty and
                            // passes the whole response to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns result code 20 with an empty "data" extra to whichever activity started this page.
     */
    private void back()
    {
        Intent data = new Intent();
        data.putExtra("data", "");
        this.setResult(20, data);
        finish();
    }

    /**
     * Runs on the thread that created the activity, so every view and adapter change happens there
     * rather than in the network callbacks.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                // intview must come first, since every later message uses views and adapters it
                // creates.
                intview();
                setRefreshListener();
            } else if (msg.what == 2)
            {
                // Builds section headers with their children from hashMapList and data into a
                // fresh list; adapter exists only after message 1 has run.
                Splist = new ArrayList<>();
                Setetdata(Splist);

                adapter.setData(Splist);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3)
            {
                Splist2 = new ArrayList<>();
                Setetdata(Splist2);
                // adapter2 may already exist if the text watcher created it when typing began;
                // otherwise it is created here on the first result.
                if (adapter2 == null)
                {
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp2.setLayoutManager(linearLayoutManagerSP);
                    adapter2 = new PTSearchAdapter(act, getWindowsWidth());
                    adapter2.setData(Splist2);
                    adapter2.notifyDataSetChanged();
                    recyclerView_sp2.setAdapter(adapter2);

                    adapter2.SetOnItemNextClickListener(new PTSearchAdapter.OnItemNextClickListener()
                    {
                        @Override
                        public void onItemClick(int i)
                        {
                            // These statics are set before AllMenu so it can read the chosen
                            // entry's method, URL and value field.
                            AllSanpDate.func_method = Splist2.get(i).func_method;
                            AllSanpDate.func_method_url = Splist2.get(i).func_method_url;
                            AllSanpDate.func_value_field = Splist2.get(i).func_value_field;
                            {
                                try
                                {AllMenu(Splist2.get(i), "SPDetails", i);} catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                } else
                {
                    adapter2.setData(Splist2);
                    adapter2.notifyDataSetChanged();

                }

                // With no results the content panel, whose text may already hold the server's
                // message from AnyQuery, replaces the result list.
                if (Splist2.size() == 0)
                {
                    content.setVisibility(View.VISIBLE);
                    recyclerView_sp2.setVisibility(View.GONE);
                } else
                {
                    content.setVisibility(View.GONE);
                    recyclerView_sp2.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 4)
            {
                // Tab results are a flat list, so Setetdata2 builds only viewType 5 entries from
                // hashMapList and listsp.
                Splist = new ArrayList<>();
                Setetdata2(Splist);

                adapter.setData(Splist);
                adapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }
    };

    private void setRefreshListener()
    {
    }

    /**
     * Looks up the remaining views, builds the fixed sections through First, then attaches the
     * search box listeners, which depend on adapter3 and topAdapter created there.
     */
    private void intview()
    {
        ll = (LinearLayout) findViewById(R.id.ll);
        rl = (RelativeLayout) findViewById(R.id.rl);
        recyclerView_sp2 = (RecyclerView) findViewById(R.id.recyclerView_sp2);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView_sp = (RecyclerView) findViewById(R.id.recyclerView_sp);
        recyclerView9 = (RecyclerView) findViewById(R.id.recyclerView9);
        scrollview = (RecyclerScrollView3) findViewById(R.id.scrollview);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        // Called before the watchers are attached, so topAdapter and adapter3 exist when the first
        // keystroke or search action uses them.
        First();
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Stret is updated on every change, including when text is cleared, so the search
                // action always sends the current text.
                Stret = s.toString();
                if (Stret.equals(""))
                {
                    // Runs once when the box becomes empty: bStret resets, the sticky bar is
                    // allowed again and the default panel comes back.
                    if (bStret)
                    {
                        bStret = false;
                        brecyclerView9 = true;
                        content.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);
                        rl.setVisibility(View.GONE);
                        // Reapplies the last tab chosen before searching, held in poition.
                        topAdapter.setSelectedPosition(poition);
                    }
                } else
                {
                    if (!bStret)
                    {
                        bStret = true;
                        brecyclerView9 = false;
                        ll.setVisibility(View.GONE);
                        rl.setVisibility(View.VISIBLE);

                        // Entering search mode clears the previous results, so old matches are not
                        // shown until the next search returns.
                        Splist2 = new ArrayList<>();
                        if (adapter2 == null)
                        {
                            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView_sp2.setLayoutManager(linearLayoutManagerSP);
                            adapter2 = new PTSearchAdapter(act, getWindowsWidth());
                            adapter2.setData(Splist2);
                            adapter2.notifyDataSetChanged();
                            recyclerView_sp2.setAdapter(adapter2);
                            adapter2.SetOnItemNextClickListener(new PTSearchAdapter.OnItemNextClickListener()
                            {
                                @Override
                                public void onItemClick(int i)
                                {
                                    AllSanpDate.func_method = Splist2.get(i).func_method;
                                    AllSanpDate.func_method_url = Splist2.get(i).func_method_url;
                                    AllSanpDate.func_value_field = Splist2.get(i).func_value_field;
                                    {
                                        try
                                        {AllMenu(Splist2.get(i), "SPDetails", i);} catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else
                        {
                            adapter2.setData(Splist2);
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Only the IME search action starts a query; other actions pass through untouched.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    SystemUtil.getInstance().hideSoftInput(act, et);
                    // An empty box adds nothing to the history and sends no request.
                    if (!Stret.equals(""))
                    {
                        item = new Tab1RecyclerViewData();
                        item.viewType = 3;
                        item.name = Stret;
                        item.query_type = "0";
                        // The newest term goes to the top; duplicates are not filtered, so
                        // searching the same word twice lists it twice.
                        Firstlist3.add(0, item);

                        // Keeps at most ten entries: with ten already present the insert makes
                        // eleven and the one at index 10, the oldest, is dropped.
                        if (Firstlist3.size() > 10)
                        {
                            Firstlist3.remove(10);
                            adapter3.setData(Firstlist3);
                            adapter3.notifyItemRemoved(10);
                        }


                        adapter3.setData(Firstlist3);
                        adapter3.notifyItemInserted(0);
                        // Posts the query after the history updates; its result arrives as handler
                        // message 3.
                        AnyQuery();
                    }
                }
                // Returning false lets the default IME handling of the action run as well.
                return false;
            }
        });
    }

    /**
     * Appends one viewType 6 header per section of hashMapList, then that section's children from
     * data, so data must be the array hashMapList was parsed from.
     */
    private void Setetdata(List<Tab1RecyclerViewData> Splist)
    {


        for (int i = 0; i < hashMapList.size(); i++)
        {
            item = new Tab1RecyclerViewData();
            item.viewType = 6;
            item.name = hashMapList.get(i).get("title").toString();
            item.title = hashMapList.get(i).get("str_more").toString();
            // Missing func_no or run_func_no become "", while name, title and the children's
            // name_1 and name_2 are read with no null check.
            if (hashMapList.get(i).get("func_no") != null)
            {item.func_no = hashMapList.get(i).get("func_no").toString();} else
            {item.func_no = "";}
            if (hashMapList.get(i).get("run_func_no") != null)
            {item.run_func_no = hashMapList.get(i).get("run_func_no").toString();} else
            {item.run_func_no = "";}
            Splist.add(item);
            try
            {
                // A JSONException here skips that section's children, but its header has already
                // been added.
                JSONArray sondata = data.getJSONObject(i).getJSONArray("data");
                List<HashMap> sonhashMapList = new ArrayList<>();
                sonhashMapList = JSON.parseArray(sondata.toString(), HashMap.class);

                for (int y = 0; y < sonhashMapList.size(); y++)
                {
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.name = sonhashMapList.get(y).get("name_1").toString();
                    item.title = sonhashMapList.get(y).get("name_2").toString();
                    if (sonhashMapList.get(y).get("icon_url") != null)
                    {item.menu_icon_url = sonhashMapList.get(y).get("icon_url").toString();} else
                    {item.menu_icon_url = "";}
                    if (sonhashMapList.get(y).get("func_no") != null)
                    {item.func_no = sonhashMapList.get(y).get("func_no").toString();} else
                    {item.func_no = "";}
                    if (sonhashMapList.get(y).get("run_func_no") != null)
                    {item.run_func_no = sonhashMapList.get(y).get("run_func_no").toString();} else
                    {item.run_func_no = "";}
                    if (sonhashMapList.get(y).get("func_method") != null)
                    {item.func_method = sonhashMapList.get(y).get("func_method").toString();} else
                    {item.func_method = "";}
                    if (sonhashMapList.get(y).get("func_method_url") != null)
                    {item.func_method_url = sonhashMapList.get(y).get("func_method_url").toString();} else
                    {item.func_method_url = "";}
                    try
                    {
                        // isNull is true for an absent key as well as JSON null, so both give "";
                        // otherwise the array is kept as its JSON text.
                        if (!sondata.getJSONObject(y).isNull("func_value_field"))
                        {item.func_value_field = sondata.getJSONObject(y).getJSONArray("func_value_field").toString();} else
                        {item.func_value_field = "";}
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    Splist.add(item);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    }

        /**
         * Flat version of Setetdata for tab lists: one viewType 5 entry per row of hashMapList,
         * with func_value_field read from listsp at the same index.
         */
        private void Setetdata2( List<Tab1RecyclerViewData> Splist)
        {
            for (int y = 0; y < hashMapList.size(); y++)
            {
                item = new Tab1RecyclerViewData();
                item.viewType = 5;
                item.name = hashMapList.get(y).get("name_1").toString();
                item.title = hashMapList.get(y).get("name_2").toString();
                if (hashMapList.get(y).get("icon_url") != null)
                {item.menu_icon_url = hashMapList.get(y).get("icon_url").toString();} else
                {item.menu_icon_url = "";}
                if (hashMapList.get(y).get("func_no") != null)
                {item.func_no = hashMapList.get(y).get("func_no").toString();} else
                {item.func_no = "";}
                if (hashMapList.get(y).get("func_method") != null)
                {item.func_method = hashMapList.get(y).get("func_method").toString();} else
                {item.func_method = "";}
                if (hashMapList.get(y).get("func_method_url") != null)
                {item.func_method_url = hashMapList.get(y).get("func_method_url").toString();} else
                {item.func_method_url = "";}

                try
                {
                    // The try covers only this field, so a bad value leaves func_value_field at
                    // its default and the item is still added.
                    if (!listsp.getJSONObject(y).isNull("func_value_field"))
                    {item.func_value_field = listsp.getJSONObject(y).getJSONArray("func_value_field").toString();} else
                    {item.func_value_field = "";}
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Splist.add(item);
            }
        }
        /**
         * Sends the box text with query_type "0"; both success and empty replies end in message 3,
         * which rebuilds Splist2.
         */
        private void AnyQuery()
        {
            new ConfigUrl(AppAphUrl.URLApi);
            Map<String, String> params = initParams("AnyQuery");
            params.put("str_query", Stret);
            params.put("query_type", "0");
            sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
            {
                @Override
                public void onSucceed(int what, JSONObject jObj)
                {

                    try
                    {
                        if (Retstatus(jObj)) //如果成功
                        {Retstatustrue(jObj);} else
                        {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1)//1  正确返回
                            {
                                data = retvalue.getJSONArray("data");
                                hashMapList = JSON.parseArray(data.toString(), HashMap.class);
                                handler.sendEmptyMessage(3);
                            } else if (retvalue.getInt("status") == 0)//没有数据
                            {
                                // The message goes into tvcontent, the text of the content panel
                                // that message 3 shows when the list is empty.
                                if (retvalue.getString("msg") != null)
                                {tvcontent.setText(retvalue.getString("msg"));}

                                data = new JSONArray();
                                hashMapList = new ArrayList<>();

                                handler.sendEmptyMessage(3);
                            } else//错误返回
                            {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                {BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");}
                                ForcedExit(jObj);
                            }
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Builds the page in a fixed order: grid and history views via SetData, then the tab bar,
         * then section 3 into Splist, then the main list adapter, so ll_all holds grid, history
         * and tab bar in that order.
         */
        private void First()
        {
            SetData();
            AddView2();
            try
            {SetData2(Firstdata.getJSONObject(3).getJSONArray("list"));} catch (JSONException e)
            {
                e.printStackTrace();
            }
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
            // Created once here; messages 2 and 4 reuse this adapter with new data.
            adapter = new PTSearchAdapter(act, getWindowsWidth());
            adapter.setData(Splist);
            adapter.notifyDataSetChanged();
            recyclerView_sp.setAdapter(adapter);
            adapter.SetOnItemNextClickListener(new PTSearchAdapter.OnItemNextClickListener()
            {
                @Override
                public void onItemClick(int i)
                {
                    // Reads the field Splist at click time, which by then may be a list rebuilt by
                    // message 2 or 4.
                    AllSanpDate.func_method = Splist.get(i).func_method;
                    AllSanpDate.func_method_url = Splist.get(i).func_method_url;
                    AllSanpDate.func_value_field = Splist.get(i).func_value_field;
                    {
                        try
                        {AllMenu(Splist.get(i), "SPDetails", i);} catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Appends one viewType 5 entry per row to Splist; the try wraps the whole loop, so a
         * JSONException stops it and keeps the entries already added.
         */
        private void SetData2(JSONArray list)
        {
            try
            {
                List<HashMap> hashMapList = new ArrayList<>();
                hashMapList = JSON.parseArray(list.toString(), HashMap.class);
                for (int y = 0; y < hashMapList.size(); y++)
                {
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.name = hashMapList.get(y).get("name_1").toString();
                    item.title = hashMapList.get(y).get("name_2").toString();
                    if (hashMapList.get(y).get("icon_url") != null)
                    {item.menu_icon_url = hashMapList.get(y).get("icon_url").toString();} else
                    {item.menu_icon_url = "";}
                    if (hashMapList.get(y).get("func_no") != null)
                    {item.func_no = hashMapList.get(y).get("func_no").toString();} else
                    {item.func_no = "";}
                    if (hashMapList.get(y).get("func_method") != null)
                    {item.func_method = hashMapList.get(y).get("func_method").toString();} else
                    {item.func_method = "";}
                    if (hashMapList.get(y).get("func_method_url") != null)
                    {item.func_method_url = hashMapList.get(y).get("func_method_url").toString();} else
                    {item.func_method_url = "";}

                    // Stores the array's JSON text so it can later be sent unchanged as the
                    // func_value_field parameter by currency.
                    if (!list.getJSONObject(y).isNull("func_value_field"))
                    {
                        item.func_value_field = list.getJSONObject(y).getJSONArray("func_value_field").toString();
                    } else
                    {
                        item.func_value_field = "";
                    }

                    Splist.add(item);
                }

            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Builds TopList from section 2, inflates the tab bar into ll_all and binds the same
         * adapter to recyclerView9, so one selection shows in both bars.
         */
        private void AddView2()
        {
            try
            {
                // A JSONException here leaves TopList short or empty, but the bar is still built
                // and added.
                JSONArray list = Firstdata.getJSONObject(2).getJSONArray("list");
                List<HashMap> hashMapList = new ArrayList<>();
                hashMapList = JSON.parseArray(list.toString(), HashMap.class);
                for (int y = 0; y < hashMapList.size(); y++)
                {
                    bigItem = new Tab5TopData();
                    bigItem.sort_name = hashMapList.get(y).get("title").toString();
                    bigItem.viewType = 8;
                    if (hashMapList.get(y).get("func_no") != null)
                    {bigItem.func_no = hashMapList.get(y).get("func_no").toString();} else
                    {bigItem.func_no = "";}
                    if (hashMapList.get(y).get("func_method") != null)
                    {bigItem.func_method = hashMapList.get(y).get("func_method").toString();} else
                    {bigItem.func_method = "";}
                    if (hashMapList.get(y).get("func_method_url") != null)
                    {bigItem.func_method_url = hashMapList.get(y).get("func_method_url").toString();} else
                    {bigItem.func_method_url = "";}
                    if (!list.getJSONObject(y).isNull("func_value_field"))
                    {
                        bigItem.func_value_field = list.getJSONObject(y).getJSONArray("func_value_field").toString();
                    } else
                    {
                        bigItem.func_value_field = "";
                    }
                    TopList.add(bigItem);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // loadView is applied before the bar is added, so it is scaled like the rest of
            // ll_all.
            View view = View.inflate(act, R.layout.szsy_only_126recyclervie, null);
            ScreenAdapterTools.getInstance().loadView(view);
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Each bar needs its own layout manager even though they share one adapter.
            final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView9.setLayoutManager(linearLayoutManager2);

            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), -1);
            topAdapter.setData(TopList);
            recyclerView.setAdapter(topAdapter);
            // Both RecyclerViews observe topAdapter, so setSelectedPosition and data changes reach
            // both bars.
            recyclerView9.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(poition);
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener()
            {
                @Override
                public void onItemClick(int position)
                {
                    topAdapter.setSelectedPosition(position);
                    // Both bars are scrolled to the tapped tab so the inline and sticky copies
                    // stay aligned.
                    linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), position);
                    linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                    poition = position;
                    currency(TopList.get(position).func_method, TopList.get(position).func_method_url, TopList.get(position).func_value_field);
                }
            });
            // Height is read after the next layout pass, which includes the tab bar added just
            // below.
            ViewTreeObserver treeObserver = ll_all.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Removed at once so the height is read and the scroll listener set only on
                    // the first layout.
                    ll_all.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    hight = ll_all.getHeight();
                    scrollview.setScrollViewListener(PTSearch.this);
                }
            });
            ll_all.addView(view);
        }

        /**
         * Index of the chosen tab, starting at 0; restored into topAdapter when the search box is
         * cleared.
         */
        private int poition = 0;

        /**
         * Calls the endpoint configured for a tab. The base URL is switched to func_method_url
         * before the parameters are built. On status 0, hashMapList and listsp are cleared and
         * message 4 shows an empty list.
         */
        private void currency(String func_method, String func_method_url, String func_value_field)
        {
            // The request goes to the tab's own URL and method; the value field is passed through
            // as the JSON text stored earlier.
            new ConfigUrl(func_method_url);
            Map<String, String> pas = initParams(func_method);
            pas.put("func_value_field", func_value_field);

            sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>()
            {
                @Override
                public void onSucceed(int what, JSONObject jObj)
                {

                    try
                    {
                        if (Retstatus(jObj)) //如果成功
                        {Retstatustrue(jObj);} else
                        {
                            JSONObject retvalue = jObj.getJSONObject("retvalue");
                            if (retvalue.getInt("status") == 1)//1  正确返回
                            {
                                // Unlike AnyQuery, data is an object here whose "list" array holds
                                // the rows, so listsp rather than data is set.
                                JSONObject data = retvalue.getJSONObject("data");
                                listsp = data.getJSONArray("list");
                                hashMapList = JSON.parseArray(listsp.toString(), HashMap.class);

                                handler.sendEmptyMessage(4);
                            } else if (retvalue.getInt("status") == 0)//没有数据
                            {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                listsp = new JSONArray();
                                hashMapList = new ArrayList<>();
                                handler.sendEmptyMessage(4);
                            } else//错误返回
                            {
                                if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                                ForcedExit(jObj);
                            }
                        }

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * Attaches the section 0 grid to ll_all; tapping an entry opens PTSearch2 with an empty
         * query and that entry's query_type.
         */
        private void AddView()
        {
            View view = View.inflate(act, R.layout.szsy_only_recyclervie, null);
            ScreenAdapterTools.getInstance().loadView(view);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            final GridLayoutManager layoutManager = new GridLayoutManager(act, 4);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // In the 4-span grid, viewType 1 entries take one span each, four per row,
                    // while headers and the divider take the full row.
                    return Firstlist.get(position).viewType == 1 ? 1 : 4;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            PTSearchAdapter adapter = new PTSearchAdapter(act, getWindowsWidth());
            adapter.setData(Firstlist);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemNextClickListener(new PTSearchAdapter.OnItemNextClickListener()
            {
                @Override
                public void onItemClick(int i)
                {
                    // PTSearch2 reads its query from these statics, so they are set before the
                    // activity starts.
                    AllSanpDate.PTSearch2str_query = "";
                    AllSanpDate.PTSearch2query_type = Firstlist.get(i).query_type;
                    Intent intent = new Intent(act, PTSearch2.class);
                    startActivityForResult(intent, 100);
                }
            });
            ll_all.addView(view);
        }

        /**
         * Fills Firstlist with a header, the section 0 entries, a divider (viewType 2), then the
         * section 1 header, and attaches the grid before reading section 1 into the history list.
         * A header whose entry is missing from FirsthashMapList is left blank.
         */
        private void SetData()
        {

            // Header comes first and the section 0 rows follow, so index 0 of Firstlist is always
            // a full-width header.
            item = new Tab1RecyclerViewData();
            item.viewType = 0;
            item.name = FirsthashMapList.size() > 0 ? FirsthashMapList.get(0).get("title").toString() : "";
            Firstlist.add(item);

            try
            {
                JSONArray list = Firstdata.getJSONObject(0).getJSONArray("list");

                List<HashMap> hashMapList = new ArrayList<>();
                hashMapList = JSON.parseArray(list.toString(), HashMap.class);
                for (int y = 0; y < hashMapList.size(); y++)
                {
                    item = new Tab1RecyclerViewData();
                    item.viewType = 1;
                    item.name = hashMapList.get(y).get("title").toString();
                    item.query_type = hashMapList.get(y).get("query_type").toString();
                    Firstlist.add(item);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            item = new Tab1RecyclerViewData();
            item.viewType = 2;
            item.name = "";
            Firstlist.add(item);

            item = new Tab1RecyclerViewData();
            item.viewType = 0;
            item.name = FirsthashMapList.size() > 1 ? FirsthashMapList.get(1).get("title").toString() : "";
            Firstlist.add(item);
            AddView();

            try
            {
                JSONArray list = Firstdata.getJSONObject(1).getJSONArray("list");
                for (int y = 0; y < list.length(); y++)
                {
                    item = new Tab1RecyclerViewData();
                    item.viewType = 3;
                    // Section 1 rows are plain strings, each shown as a viewType 3 history entry
                    // with query_type "0".
                    item.name = list.get(y).toString();
                    item.query_type = "0";
                    Firstlist3.add(item);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // The history view is added after the grid, so it sits below it in ll_all.
            AddView3();
        }

        private void AddView3()
        {

            // Attaches the history list; WrapLayoutManager with auto-measure lets it size itself
            // to however many entries it holds.
            View view = View.inflate(act, R.layout.szsy_only_recyclervie_left_30, null);
            ScreenAdapterTools.getInstance().loadView(view);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // The search action inserts into Firstlist3 and notifies adapter3 directly, so this
            // view updates without being rebuilt.
            WrapLayoutManager layout = new WrapLayoutManager();
            layout.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layout);
            adapter3 = new PTSearchAdapter(act, getWindowsWidth());
            adapter3.setData(Firstlist3);
            recyclerView.setAdapter(adapter3);

            adapter3.SetOnItemNextClickListener(new PTSearchAdapter.OnItemNextClickListener()
            {
                @Override
                public void onItemClick(int i)
                {
                    // Unlike the grid, a history tap passes the stored term itself as the
                    // PTSearch2 query.
                    AllSanpDate.PTSearch2str_query = Firstlist3.get(i).name;
                    AllSanpDate.PTSearch2query_type = Firstlist3.get(i).query_type;

                    Intent intent = new Intent(act, PTSearch2.class);
                    startActivityForResult(intent, 100);
                }
            });
            ll_all.addView(view);

        }


        /**
         * Screen width in pixels, passed to each adapter at creation.
         */
        private int getWindowsWidth()
        {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event)
        {
            // Back key is consumed after back() sets the result; other keys return false without
            // reaching the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                back();
                return true;
            } else
            {
                return false;
            }
        }


        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.back:
                    // Taps closer together than ButtonUtils allows are ignored, so result and
                    // finish run once.
                    if (!ButtonUtils.isFastDoubleClick(R.id.back))
                    {
                        back();
                    }
                    break;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            super.onActivityResult(requestCode, resultCode, data);
            // PTSearch2 can close this page as well by returning "back" in its "data" extra for
            // request 100.
            if (requestCode == 100 && data != null && data.getStringExtra("data").equals("back"))
            {
                back();
            }
        }

        @Override
        public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy)
        {

            // Offsets from 1 to 300 change nothing, so the bar keeps whatever state it had on the
            // way up or down.
            if (y <= 0)
            {
                //顶部图标悬停
                recyclerView9.setVisibility(View.GONE);
            } else if (y > 300 && y < hight)
            {
                //图标悬停
                recyclerView9.setVisibility(View.GONE);
            } else if (y >= hight)
            {
                //顶部标签栏悬停
                if (brecyclerView9)
                {
                    // Shown only once the whole of ll_all, including the inline tab bar, has
                    // scrolled past, and only while not in search mode.
                    recyclerView9.setVisibility(View.VISIBLE);
                }
            }
        }
}
