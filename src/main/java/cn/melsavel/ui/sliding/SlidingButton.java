/*
 * Two-state slider switch drawn from five bitmaps supplied through setImageResource, which must
 * run before the view is measured or drawn. It keeps its own checked flag and listener instead of
 * CheckBox's, and places the thumb by its centre between offPosition and onPosition. A touch
 * either drags the thumb, snapping to the nearer end on release, or toggles on a tap. Positions
 * are posted to SlidingHandler, and the listener fires only when the thumb lands on an end whose
 * state differs from checked.
 */
package cn.melsavel.ui.sliding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class SlidingButton extends CheckBox {

    /**
     * Shadows CheckBox's state: isChecked reads it, and after construction only
     * applyTargetPosition and animateToTarget flip it.
     */
    private boolean checked;
    private boolean dragged;

    /**
     * Thumb centre recorded at ACTION_DOWN; animateToTarget starts from here.
     */
    float startPosition;
    /**
     * Thumb centre the view should settle on, clamped to the range from offPosition to onPosition
     * while dragging.
     */
    private float targetPosition;
    private float animPosition;
    private float lastTouchX;
    /**
     * Pixels per second: 350 scaled by density and rounded, for example 700 at density 2.
     */
    private float animSpeed;

    private float thumbWidth;
    /**
     * Thumb centres at the two ends; with a 100 px background and a 40 px thumb, off is 20 and on
     * is 80.
     */
    private float onPosition;
    private float offPosition;
    float thumbX; // Start drawing the thumb from this X position

    private float topOffset;
    private float viewWidth;
    private float viewHeight;

    private Bitmap maskBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap pressedBitmap;
    private Bitmap thumbBitmap;
    private Bitmap frameBitmap;
    private Bitmap currentBitmap;

    private RectF clipRect;

    private Paint paint;
    private PorterDuffXfermode xfermode;

    private int alpha;
    private boolean animating;
    private Context context;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Set only after the superclass constructor returns, so it is null if that constructor calls
     * an overridden method such as setChecked; updatePosition checks for this.
     */
    private Handler handler = new SlidingHandler(this);

    private void init(Context context) {
        this.context = context;
        alpha = 255;
        // If a superclass constructor called setChecked while both ends were still 0,
        // applyTargetPosition would have hit the onPosition branch and set checked to true; this
        // line clears that.
        checked = false;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        animSpeed = (int) (350 * this.getResources().getDisplayMetrics().density + 0.5f);
    }

    public SlidingButton(Context context) {
        super(context);
        init(context);
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws into an offscreen layer at the current alpha, so the mask composites only against
        // the background drawn in this layer; restore then blends the layer onto the view.
        canvas.saveLayerAlpha(clipRect, alpha, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(backgroundBitmap, 0, topOffset, paint);
        // SRC_IN keeps mask pixels only where the background already has alpha.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, thumbX, topOffset, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(frameBitmap, 0, topOffset, paint);
        // The thumb image is drawn from its left edge thumbX, 0.4 px lower than the other layers.
        canvas.drawBitmap(currentBitmap, thumbX, topOffset + 0.4f, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and takes the size from the background bitmap; with topOffset
        // 0 the height is just the bitmap's height.
        setMeasuredDimension((int) viewWidth, (int) (viewHeight + 2 * topOffset));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches are consumed without effect while animateToTarget runs.
        if (animating) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;

                lastTouchX = event.getX();
                // The thumbId2 image shows while the finger is down.
                currentBitmap = thumbBitmap;

                // Starts from the end that matches the current state, not from the raw touch
                // point.
                if (checked) {
                    targetPosition = onPosition;
                }
                else {
                    targetPosition = offPosition;
                }

                startPosition = targetPosition;
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float delta = x - lastTouchX;
                // Moves under 5 px are ignored and lastTouchX is kept, so slow drags build up
                // until they pass the threshold.
                if (Math.abs(delta) < 5) {
                    break;
                }

                dragged = true;

                lastTouchX = event.getX();
                targetPosition = targetPosition + delta;
                if (targetPosition < offPosition) {
                    targetPosition = offPosition;
                }
                if (targetPosition > onPosition) {
                    targetPosition = onPosition;
                }
                // Reaching an end exactly commits checked and fires the listener during the drag.
                applyTargetPosition();
                break;

            // Covers ACTION_UP, ACTION_CANCEL and any other action.
            default:
                if (dragged) {
                    currentBitmap = pressedBitmap;
                    // Snaps to the nearer end: with off 20 and on 80 the centre is 50, so a
                    // release at 55 goes to 80.
                    float diff = (onPosition - offPosition) / 2.0f;
                    float center = offPosition + diff;

                    if (targetPosition < center) {
                        targetPosition = offPosition;
                    }
                    else {
                        targetPosition = onPosition;
                    }
                    // Animates from startPosition, the ACTION_DOWN position; when it equals the
                    // snap target nothing is animated.
                    animateToTarget();
                }
                else {
                    // A touch that never moved 5 px counts as a tap and toggles with animation.
                    setChecked(!checked, true);
                }
                break;
        }

        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        // Toggles without animation.
        setChecked(!checked);
        return true;
    }

    /**
     * Converts a thumb centre to the thumb bitmap's left x; off 20 with a 40 px thumb gives 0.
     */
    final float toThumbX(float positionX) {
        return positionX - thumbWidth / 2;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * Only sets the target to the matching end; checked and the listener change inside
     * animateToTarget or applyTargetPosition once an end is reached.
     */
    public void setChecked(boolean checked, boolean animate) {
        if (checked) {
            targetPosition = onPosition;
        }
        else {
            targetPosition = offPosition;
        }

        // The animated path starts from startPosition, which only ACTION_DOWN sets.
        if (animate) {
            animateToTarget();
        }
        else {
            applyTargetPosition();
        }
    }

    public void setImageResource(int maskId, int frameId, int backgroundId, int thumbId1, int thumbId2) {
        maskBitmap = BitmapFactory.decodeResource(context.getResources(), maskId);
        frameBitmap = BitmapFactory.decodeResource(context.getResources(), frameId);
        backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), backgroundId);
        pressedBitmap = BitmapFactory.decodeResource(context.getResources(), thumbId1);
        thumbBitmap = BitmapFactory.decodeResource(context.getResources(), thumbId2);

        // The background bitmap fixes the view size and the track length.
        viewWidth = backgroundBitmap.getWidth();
        viewHeight = backgroundBitmap.getHeight();

        // Multiplying by 0 leaves 0.5 before the cast at any density, so topOffset is 0.
        topOffset = (int) (0 * this.getResources().getDisplayMetrics().density + 0.5f);
        // The layer bounds reach 20 px past each side horizontally.
        clipRect = new RectF(-20, topOffset, 20 + viewWidth, topOffset + viewHeight);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        currentBitmap = pressedBitmap;

        thumbWidth = thumbBitmap.getWidth();
        onPosition = viewWidth - thumbWidth / 2f;
        offPosition = thumbWidth / 2f;

        // Places the thumb directly, without a message, so the first draw matches the current
        // state.
        if (checked) {
            targetPosition = onPosition;
        }
        else {
            targetPosition = offPosition;
        }

        thumbX = toThumbX(targetPosition);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Kept here rather than passed to CheckBox, so it only hears changes made by this class's
        // own flip logic.
        checkedChangeListener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void updatePosition(float position, boolean sendMessage) {
        if (handler != null) {
            // Posts message 0 carrying the position as a Float to SlidingHandler.
            handler.obtainMessage(0, Float.valueOf(position)).sendToTarget();
        }
    }

    private void moveTo(float position) {
        updatePosition(position, false);
    }

    /**
     * Steps animPosition in fixed 16 ms increments of animSpeed, for example 11.2 px at 700 px/s,
     * queuing each position to the handler inside one synchronous loop. The loop ends only at an
     * end, where the position is clamped and checked flips if needed; from 20 toward 80 that is
     * five steps to 76, then a sixth clamped to 80.
     */
    private void animateToTarget() {

        if (startPosition != targetPosition) {
            animating = true;
            float speed = animSpeed;
            // Direction comes from start versus target; the loop then runs to whichever end lies
            // that way.
            if (startPosition > targetPosition) {
                speed = -animSpeed;
            }

            animPosition = startPosition;
            while (true) {

                // Fixed 16 ms step per frame
                animPosition += 16.0f * speed / 1000.0f;

                if (animPosition >= onPosition) {
                    animPosition = onPosition;
                    updatePosition(animPosition, true);
                    if (!checked) {
                        checked = true;
                        if (checkedChangeListener != null) {
                            checkedChangeListener.onCheckedChanged(this, checked);
                        }
                    }
                    break;
                }
                else if (animPosition <= offPosition) {
                    animPosition = offPosition;
                    updatePosition(animPosition, true);
                    if (checked) {
                        checked = false;
                        if (checkedChangeListener != null) {
                            checkedChangeListener.onCheckedChanged(this, checked);
                        }
                    }
                    break;
                }
                updatePosition(animPosition, true);
            }
            animating = false;
        }
    }

    /**
     * Positions between the ends leave checked unchanged; only exact equality with an end flips
     * it.
     */
    private void applyTargetPosition() {
        moveTo(targetPosition);
        if (targetPosition == onPosition) {
            if (!checked) {
                checked = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, checked);
                }
            }
        }
        else if (targetPosition == offPosition) {
            if (checked) {
                checked = false;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, checked);
                }
            }
        }
    }
}
