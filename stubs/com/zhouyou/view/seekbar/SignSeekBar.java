// Stand-in for com.zhouyou.view.seekbar.SignSeekBar (signseekbar, served by no registry here): a seek bar between min and max
// with a sign above the thumb showing the value (as the value format listener writes it). Dragging reports the value while
// moving, on lifting the finger and finally; configBuilder sets min, max, progress and float display, applied by build().
// Its height is a bar's own: the sign and the track under it.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SignSeekBar extends View {
    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public interface OnValueFormatListener {
        String format(float progress);
    }

    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private boolean floatType;
    private OnProgressChangedListener onProgressChangedListener;
    private OnValueFormatListener valueFormatListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SignConfigBuilder configBuilder = new SignConfigBuilder(this);

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignConfigBuilder getConfigBuilder() {
        return configBuilder.from(min, max, progress, floatType);
    }

    void config(float min, float max, float progress, boolean floatType) {
        this.min = min;
        this.max = Math.max(min, max);
        this.floatType = floatType;
        this.progress = round(Math.max(this.min, Math.min(this.max, progress)));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        onProgressChangedListener = listener;
    }

    public void setValueFormatListener(OnValueFormatListener listener) {
        valueFormatListener = listener;
        invalidate();
    }

    private float round(float value) {
        return floatType ? Math.round(value * 100f) / 100f : Math.round(value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(12f);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(12f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed at 48dp plus padding here, while the library sizes the bar from its thumb, track
        // and sign dimensions.
        int height = Math.round(dp(48f)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || trackRight() <= trackLeft()) return false;
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - trackLeft()) / (trackRight() - trackLeft())));
        float value = round(min + fraction * (max - min));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (value != progress) {
                    progress = value;
                    invalidate();
                    if (onProgressChangedListener != null) onProgressChangedListener.onProgressChanged(this, getProgress(), progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                progress = value;
                invalidate();
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(this, getProgress(), progress);
                    onProgressChangedListener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Draws a plain grey and green line, a dot and bare text in fixed colours, whereas the library
     * draws a configurable track and thumb and a sign bubble with a pointer.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) return;
        float y = getHeight() - getPaddingBottom() - dp(12f);
        float thumbX = max > min ? left + (progress - min) / (max - min) * (right - left) : left;
        paint.setStrokeWidth(dp(2f));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        canvas.drawLine(left, y, thumbX, y, paint);
        canvas.drawCircle(thumbX, y, dp(8f), paint);
        String text = valueFormatListener != null ? valueFormatListener.format(progress)
                : floatType ? String.valueOf(progress) : String.valueOf(getProgress());
        paint.setTextSize(dp(14f));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, thumbX, y - dp(16f), paint);
    }
}
