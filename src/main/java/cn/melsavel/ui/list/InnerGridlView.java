/*
 * GridView that measures to the full height of its content, so every row is laid out instead of
 * scrolling inside the grid.
 */
package cn.melsavel.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InnerGridlView extends GridView {
	public InnerGridlView(Context context) {
		super(context);
	}

	public InnerGridlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerGridlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits the spec's 30-bit size field;
		// AT_MOST lets the children decide the height.
		int expandMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandMeasureSpec);
	}
}
