/*
 * Tooltip for a highlighted point on an MPAndroidChart line chart, built from R.layout.markers1.
 * It shows the point's Y as a two-decimal turnover amount, or a no-data label when Y is exactly 0.
 * Its title is taken from AllSanpDate.DetailsMarkerViewlist1 at the point's X, and the tooltip
 * sits centered above the point.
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
//表格提示框
public class DetailsMarkerView extends MarkerView {

    private TextView mTvChart1, tv_top;
    private int mpoition;

    public DetailsMarkerView(Context context, int poition) {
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
            // X is cast to an int index, so x = 3.0 reads element 3; an index past the end or a
            // null entry throws, is caught below, and leaves the previous title.
            tv_top.setText(AllSanpDate.DetailsMarkerViewlist1.get(((int) e.getX())).toString());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Called again after the texts change because MarkerView.refreshContent measures and lays
        // out the view, so getOffset sees the size of the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // E.g. a 200 x 80 px marker gets offset (-100, -80), which puts its bottom center on the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    //金额保留2位小数 并拼接
    public String concat(float money, String s) {
        // E.g. 1234.5 rounds half-up to "1234.50", formats for Locale.CHINA as "¥1,234.50", loses
        // its first character in getMoneyType, and ends as "营业额：1,234.50元".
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
