/*
 * Builds the footer row shown under the load-more lists. It is a gray content layout of scaled
 * height that holds a centered hint text, with a small progress spinner to the hint's left.
 * setState maps the lists' state codes to spinner visibility and hint text. The other methods
 * resize, recolor, hide or show the content layout and the spinner.
 */
package cn.melsavel.ui.pullview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.ViewUtil;

public class LoadMoreFooter extends RelativeLayout {

    /**
     * The inner layout that carries the background, the height and both child views; the outer
     * layout only wraps it.
     */
    private ViewGroup contentLayout;

    private TextView hintView;

    private ProgressBar progressBar;

    /**
     * Stays -1 until initViews calls setState(STATE_READY) at the end of construction.
     */
    private int state = -1;

    /**
     * Height used at creation and by show; setFooterHeight changes the layout height but not this
     * value.
     */
    private int footerHeight = ViewUtil.scaleValue(130F);

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoadMoreFooter(Context context) {
        super(context);
        initViews(context);
    }

    public static final int STATE_READY = 1;

    public static final int STATE_LOADING = 2;

    public static final int STATE_NO = 3;

    public static final int STATE_EMPTY = 4;

    public static final int STATE_PRESS = 5;

    public int getFooterHeight() {
        return footerHeight;
    }

    public ProgressBar getFooterProgressBar() {
        return progressBar;
    }

    public int getState() {
        return state;
    }

    /**
     * Reads the height from the content layout's params: 0 after hide, and footerHeight after show
     * or at creation.
     */
    public int getVisiableHeight() {
        LayoutParams lp = (LayoutParams) contentLayout
                .getLayoutParams();
        return lp.height;
    }

    // 隐藏加载更多
    public void hide() {
        // Height 0 and GONE together collapse the row, and show reverses both.
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = 0;
        contentLayout.setLayoutParams(lp);
        contentLayout.setVisibility(GONE);
    }

    /**
     * Overridden so the color goes to the content layout rather than to the outer one.
     */
    @Override
    public void setBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    /**
     * 设置低端高度
     *
     * @param height
     */
    public void setFooterHeight(int height) {
        // Negative heights are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = height;
        contentLayout.setLayoutParams(lp);
    }

    /**
     * 设置底部进度条的Drawable
     *
     * @param drawable
     */
    public void setFooterProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    /**
     * Same effect as setFooterProgressBarDrawable; the list views call this one.
     */
    public void setIndeterminateDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    public void setProgressBarSize(int size) {
        setProgressBarSize(size, size);
    }

    /**
     * Negative sizes are clamped to 0. The cast holds because initViews added the spinner with
     * RelativeLayout params.
     */
    public void setProgressBarSize(int height, int width) {
        if (height < 0) {
            height = 0;
        }
        if (width < 0) {
            width = 0;
        }
        LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        params.height = height;
        params.width = width;
        progressBar.setLayoutParams(params);
    }

    /**
     * 设置状态
     *
     * @param state 状态 1 准备加载 2 加载中 3 无更多数据
     */
    public void setState(int state) {
        // Codes 4 and 5 are handled as well. Any other code leaves the views unchanged but is
        // still stored and returned by getState.
        if (state == 1) {
            progressBar.setVisibility(INVISIBLE);
            hintView.setText("点击加载更多");
        } else if (state == 2) {
            progressBar.setVisibility(VISIBLE);
            hintView.setText("正在加载…");
        } else if (state == 3) {
            progressBar.setVisibility(INVISIBLE);
            hintView.setText("没有更多的数据了");
        } else if (state == 5) {
            progressBar.setVisibility(INVISIBLE);
            hintView.setText("松开加载更多");
        } else if (state == 4) {
            progressBar.setVisibility(INVISIBLE);
            hintView.setText("没有数据");
        }
        this.state = state;
    }

    public void setTextColor(int color) {
        hintView.setTextColor(color);
    }

    /**
     * A plain number passed to TextView.setTextSize is taken in scaled pixels (sp).
     */
    public void setTextSize(int textSize) {
        hintView.setTextSize(textSize);
    }

    /**
     * 展示加载更多
     */
    public void show() {
        contentLayout.setVisibility(VISIBLE);
        LayoutParams lp = (LayoutParams) contentLayout
                .getLayoutParams();
        lp.height = footerHeight;
        contentLayout.setLayoutParams(lp);
    }

    /**
     * Every constructor calls this. The hint must get id 101 before the spinner's LEFT_OF rule
     * refers to it.
     */
    private void initViews(Context context) {
        // content
        contentLayout = new RelativeLayout(context);
        contentLayout.setBackgroundColor(Color.parseColor("#EAEAEA"));
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, footerHeight);
        addView(contentLayout, lp);

        hintView = new TextView(context);
        // This id links the spinner's LEFT_OF rule to the hint, so the two values must match.
        hintView.setId(101);
        hintView.setTextSize(14);
        this.setTextColor(Color.rgb(107, 107, 107));
        hintView.setText("松开加载更多");

        LayoutParams lp2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);

        contentLayout.addView(hintView, lp2);

        // progressBar
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleSmall);

        LayoutParams lp3 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.LEFT_OF, 101);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        // Keeps a scaled gap between the spinner and the hint.
        lp3.rightMargin = ViewUtil.scaleValue(30F);
        contentLayout.addView(progressBar, lp3);
        // A new footer therefore starts with no spinner and the ready text.
        this.setState(STATE_READY);
    }
}
