/*
 * Builds a pull-to-refresh header entirely in code: a grey layout whose bottom-aligned row holds a
 * centred title and, to its left, an arrow image and a progress spinner placed in the same spot.
 * setState switches the view by integer state: 0 pull, 1 release, 2 refreshing, 4 succeeded, 5
 * failed, each with its own text. Any other value only toggles visibility. The arrow turns with
 * two prebuilt 180-degree rotations that keep their end pose.
 */
package cn.melsavel.ui.pullview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.ViewUtil;

public class RefeshHeader extends RelativeLayout {
    private RelativeLayout headerLayout;
    private ProgressBar progressBar;
    private TextView titleText;
    private ImageView arrowImage;
    private Bitmap arrowBitmap = null;
    private Bitmap succeedBitmap = null;
    private Bitmap failedBitmap = null;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    private final int rotationAngle = 180;  // 箭头图标旋转角度
    /**
     * Square size for the spinner and the arrow: 55 passed through ViewUtil.scaleValue, with the
     * height copying the width.
     */
    int imageWidth    = ViewUtil.scaleValue(55.0F);
    int imageHeight   = imageWidth;

    /**
     * -1 matches no case, so the first setState call always applies, setState(0) included.
     */
    private int state = -1;
    private String pullText = "下拉刷新";
    private String refreshingText = "正在刷新...";
    private String releaseText = "松开刷新";
    private String succeedText = "刷新成功";
    private String failedText = "刷新失败";

    public RefeshHeader(Context context) {
        super(context);
        initView(context);
    }

    public RefeshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.setBackgroundColor(Color.rgb(225, 225, 225));

        headerLayout = new RelativeLayout(context);
        int padding = ViewUtil.scaleValue(60.0F);
        headerLayout.setPadding(0, padding, 0, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Keeps the content row at the bottom of the header whenever the header is taller than the
        // row.
        params.addRule(ALIGN_PARENT_BOTTOM);
        this.addView(headerLayout, params);



        titleText = new TextView(context);
        // Id 100 anchors the LEFT_OF rules of both the spinner and the arrow, so changing it means
        // changing both rules.
        titleText.setId(100);
        titleText.setTextSize(14);
        titleText.setText(pullText);
        titleText.setTextColor(Color.rgb(107,107,107));
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        headerLayout.addView(titleText, params);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params.addRule(RelativeLayout.LEFT_OF, 100);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = ViewUtil.scaleValue(30.0F);
        headerLayout.addView(progressBar, params);

        arrowImage = new ImageView(context);
        // The images load as classpath resources relative to this class's package.
        arrowBitmap = BitmapFactory.decodeStream(RefeshHeader.class.getResourceAsStream("image/arrow.png"));
        succeedBitmap = BitmapFactory.decodeStream(RefeshHeader.class.getResourceAsStream("image/refresh_succeed.png"));
        failedBitmap = BitmapFactory.decodeStream(RefeshHeader.class.getResourceAsStream("image/refresh_failed.png"));
        arrowImage.setImageBitmap(arrowBitmap);
        params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params.addRule(RelativeLayout.LEFT_OF, 100);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = ViewUtil.scaleValue(30.0F);
        headerLayout.addView(arrowImage, params);

        // Pivot 0.5/0.5 relative to itself spins the arrow around its centre. fillAfter keeps the
        // final angle, so after state 1 the arrow stays flipped until rotateDownAnimation or
        // clearAnimation resets it.
        rotateUpAnimation = new RotateAnimation(0, rotationAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(rotationAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);

        // Starts in the pull look: arrow shown, spinner hidden.
        progressBar.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
    }

    public void setIndeterminateDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    /**
     * Updates the visible title at once; setReadyText, by contrast, only takes effect on the next
     * switch into state 1.
     */
    public void setIntText(String text) {
        pullText = text;
        titleText.setText(pullText);
    }

    public void setProgressBarSize(int size) {
        setProgressBarSize(size, size);
    }

    public void setProgressBarSize(int height, int width) {
        // Negative sizes clamp to 0; note the argument order is height first.
        if(height < 0) height = 0;
        if(width < 0) width = 0;
        // The cast holds because initView added the spinner with RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        params.height = height;
        params.width = width;
        progressBar.setLayoutParams(params);
    }

    public void setReadyText(String text) {
        releaseText = text;
    }

    public void setState(int newState) {
        // A repeated state is ignored, so a running rotation is not restarted.
        if (state == newState) {
            return;
        }

        // Visibility is settled first for every state; the switch below then sets text and image,
        // repeating some of these calls.
        if (newState == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        // Drops any kept rotation before a new one may start.
        arrowImage.clearAnimation();
        switch (newState) {
            // Back to pull: restores the arrow bitmap in case state 4 or 5 replaced it, then
            // rotates from 180 to 0.
            case 0:
                titleText.setText(pullText);
                progressBar.setVisibility(View.INVISIBLE);
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage.setImageBitmap(arrowBitmap);
                arrowImage.startAnimation(rotateDownAnimation);// 箭头恢复原状
                break;
            // Release: rotates the arrow from 0 to 180, and fillAfter leaves it pointing the other
            // way.
            case 1:
                titleText.setText(releaseText);
                arrowImage.startAnimation(rotateUpAnimation);// 动画向上
                break;
            case 2:
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.INVISIBLE);
                titleText.setText(refreshingText);
                break;
            // States 4 and 5 reuse the arrow view to show a result icon; an unlisted state keeps
            // the current text and bitmap.
            case 4:
                titleText.setText(succeedText);
                arrowImage.setImageBitmap(succeedBitmap);
                break;

            case 5:
                titleText.setText(failedText);
                arrowImage.setImageBitmap(failedBitmap);
                break;
            default:
                break;
        }

        // Stored only after the view is updated; this is the value the duplicate check compares
        // against.
        state = newState;
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTextSize(int size) {
        titleText.setTextSize(size);
    }
}
