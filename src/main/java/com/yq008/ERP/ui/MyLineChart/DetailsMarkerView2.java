/*
 * Tooltip for a highlighted point on an MPAndroidChart line chart, built from R.layout.markers1.
 * When Y is 0 it shows a no-data label; otherwise it shows Y as a turnover amount rounded to two
 * decimals. Its title comes from AllSanpDate.DetailsMarkerViewlist2 at the point's X, and the
 * tooltip is placed centered just above the point.
 */
package com.yq008.ERP.ui.MyLineChart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.AllSanpDate;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Custom implementation of the MarkerView.
 */
public class DetailsMarkerView2 extends MarkerView {

    private TextView mTvChart1, tv_top;
    private int mpoition;

    public DetailsMarkerView2(Context context, int poition) {
        super(context, R.layout.markers1);
        mTvChart1 = (TextView) findViewById(R.id.tv_chart_1);
        tv_top = (TextView) findViewById(R.id.tv_top);
        mpoition = poition;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        try {
            if (e.getY() == 0) {
                mTvChart1.setText("暂无数据");
            } else {
                mTvChart1.setText(concat(e.getY(), "营业额："));
            }
            // The float X is truncated to a list index, e.g. 2.0 reads element 2; a short list or
            // null element throws, and the catch keeps the old title text.
            tv_top.setText(AllSanpDate.DetailsMarkerViewlist2.get(((int) e.getX())).toString());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Second call so MarkerView.refreshContent measures and lays out again with the new text,
        // giving getOffset the updated width and height.
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Half the width left and the full height up, e.g. 160 x 60 px yields (-80, -60), so the
        // marker rests on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    //金额保留2位小数 并拼接
    public String concat(float money, String s) {
        // E.g. 99.999 rounds half-up to "100.00", formats as "¥100.00", drops the first character
        // and becomes "营业额：100.00元".
        String balance = getMoneyType(new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return s + balance + "元";
    }

    //去掉金额前的 ¥
    public static String getMoneyType(String str) {
        Double doubleMoney = Double.parseDouble(str);
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.CHINA);
        String moneyType = currency.format(doubleMoney);
        moneyType = moneyType.substring(1, moneyType.length());
        return moneyType;
    }
}
