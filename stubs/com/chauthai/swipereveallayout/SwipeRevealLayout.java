// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (swipe-reveal-layout, served by no registry here): a layout of
// two children, the secondary view first (behind, at the end side) and the main view second. Swiping the main view towards the
// start, or open(), slides it aside to reveal the secondary view; swiping back, or close(), covers it again.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    public static class SimpleSwipeListener implements SwipeListener {
        @Override public void onClosed(SwipeRevealLayout view) {}

        @Override public void onOpened(SwipeRevealLayout view) {}

        @Override public void onSlide(SwipeRevealLayout view, float slideOffset) {}
    }

    private final int touchSlop;
    private SwipeListener swipeListener;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downTranslation;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private float openOffset() {
        View secondary = getChildCount() > 1 ? getChildAt(0) : null;
        if (secondary == null) return 0f;
        if (secondary.getWidth() == 0 && secondary.getVisibility() != GONE) {
            secondary.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return -secondary.getMeasuredWidth();
        }
        return -secondary.getWidth();
    }

    private void moveTo(boolean open, boolean animation) {
        View main = mainView();
        if (main == null) return;
        float target = open ? openOffset() : 0f;
        main.animate().cancel();
        if (animation && isLaidOut()) {
            main.animate().translationX(target).setUpdateListener(a -> reportSlide()).withEndAction(() -> settled(open)).start();
        } else {
            main.setTranslationX(target);
            settled(open);
        }
    }

    private void settled(boolean open) {
        boolean changed = open != opened;
        opened = open;
        if (changed && swipeListener != null) {
            if (open) swipeListener.onOpened(this);
            else swipeListener.onClosed(this);
        }
    }

    private void reportSlide() {
        float offset = openOffset();
        View main = mainView();
        if (swipeListener != null && main != null && offset != 0f) swipeListener.onSlide(this, main.getTranslationX() / offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    startDrag(event);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(MotionEvent event) {
        dragging = true;
        View main = mainView();
        downX = event.getX();
        downTranslation = main == null ? 0f : main.getTranslationX();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        if (main == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) startDrag(event);
                if (dragging) {
                    float translation = downTranslation + event.getX() - downX;
                    main.setTranslationX(Math.max(openOffset(), Math.min(0f, translation)));
                    reportSlide();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    moveTo(main.getTranslationX() < openOffset() / 2f, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
