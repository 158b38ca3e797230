/*
 * Wraps a single child that the user can drag downward and then release, either to snap back or to
 * slide fully out of view, after which the hide listener is told. dispatchTouchEvent drives this
 * as a small state machine. While not dragging, events go on to the child. A drag starts either on
 * a press inside touchedLayout or on a vertical move past the touch slop while nested scrolling
 * reports the content at its top. While dragging, the child gets no events, its translation
 * follows the finger, and a velocity tracker measures the release speed.
 */
package com.melnetec.vpn.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class CustomSwipeLayout extends FrameLayout {
    public View child;
    /**
     * True from the start of a drag until the up or cancel that ends it. While it is true, the
     * child receives no touch events.
     */
    public boolean dragging;
    public float downY;
    public int height;
    public OnHideListener hideListener;
    public boolean canSwipe;
    /**
     * Set when a drag starts, so the tracker is obtained on the next event. That event is
     * therefore the first movement the tracker records.
     */
    public boolean needsTracker;
    public float startY;
    public VelocityTracker velocityTracker;
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public int maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();

    public interface OnHideListener {
        void onHide();
    }

    public CustomSwipeLayout(Context context, AttributeSet attributes) {
        super(context, attributes, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.dragging) {
            if (this.needsTracker) {
                this.needsTracker = false;
                this.velocityTracker = VelocityTracker.obtain();
            }
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.addMovement(event);
            }
            // Action values: 0 is ACTION_DOWN, 1 is ACTION_UP, 2 is ACTION_MOVE and 3 is
            // ACTION_CANCEL. Any other value is consumed with no change.
            int actionMasked = event.getAction();
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return true;
                    }
                } else {
                    // The translation follows the finger relative to startY and is clamped at
                    // zero, so the child can be pulled down but never above its resting place. A
                    // finger 30 px above startY leaves the translation at 0.
                    float y = event.getY() - this.startY;
                    float translation = 0.0f;
                    if (!(y < 0.0f)) {
                        translation = y;
                    }
                    View view = this.child;
                    Intrinsics.checkNotNull(view);
                    view.setTranslationY(translation);
                    return true;
                }
            }
            this.dragging = false;
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                // The units argument of 1000 gives velocity in pixels per second, capped at the
                // system's maximum fling speed.
                velocityTracker3.computeCurrentVelocity(1000, this.maxFlingVelocity);
            }
            VelocityTracker velocityTracker4 = this.velocityTracker;
            Intrinsics.checkNotNull(velocityTracker4);
            float yVelocity = velocityTracker4.getYVelocity();
            View view2 = this.child;
            Intrinsics.checkNotNull(view2);
            // Snap back unless dragged past 40% of the height or flung fast enough
            if ((view2.getTranslationY() * ((float) 100)) / ((float) this.height) <= 40.0f && yVelocity <= 3000.0f || yVelocity < 300.0f) {
                // Snap back when the drag is at most 40% and the speed at most 3000, or when the
                // speed is under 300 at any distance. With a height of 1000, a translation of 300
                // at 500 px/s snaps back, and so does 500 at 200 px/s. A translation of 100 at
                // 4000 px/s hides, and so does 500 at 1000 px/s.
                View view4 = this.child;
                Intrinsics.checkNotNull(view4);
                view4.animate().translationY(0.0f).setDuration(200).setInterpolator(new DecelerateInterpolator(1.5f)).start();
            } else {
                animateHide();
            }
            VelocityTracker velocityTracker5 = this.velocityTracker;
            Intrinsics.checkNotNull(velocityTracker5);
            // The tracker is recycled at the end of every drag. The next drag gets a fresh one
            // through needsTracker.
            velocityTracker5.recycle();
            return true;
        }
        View view5 = this.child;
        if (view5 != null) {
            // Outside a drag, every event is passed to the child first, including a down that
            // starts a drag. Every path returns true, so this layout consumes all touches.
            view5.dispatchTouchEvent(event);
        }
        int actionMasked2 = event.getAction();
        if (actionMasked2 != 0) {
            if (actionMasked2 != 2) {
                return true;
            }
            // A move starts a drag only after it has travelled more than touchSlop from downY and
            // nested scrolling has set canSwipe.
            if (!(Math.abs(event.getY() - this.downY) > ((float) this.touchSlop))) {
                return true;
            }
            if (!this.canSwipe) {
                return true;
            }
            View movedChild = this.child;
            // Subtracting the current translation lets a drag on an already offset child carry on
            // from where it is instead of jumping. A finger at 400 with a translation of 100 gives
            // a startY of 300.
            this.startY = event.getY() - (movedChild != null ? movedChild.getTranslationY() : 0.0f);
            this.needsTracker = true;
            this.dragging = true;
            return true;
        }
        Rect rect = new Rect();
        FrameLayout frameLayout = (FrameLayout) findViewById(ViewIds.touchedLayout);
        if (frameLayout != null) {
            frameLayout.getGlobalVisibleRect(rect);
        }
        // Raw screen coordinates are compared with the global visible rect. If touchedLayout is
        // not found, the rect stays empty and every down lands here, recording downY only for the
        // slop test.
        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            this.dragging = false;
            this.downY = event.getY();
            return true;
        }
        View touchedChild = this.child;
        this.startY = event.getY() - (touchedChild != null ? touchedChild.getTranslationY() : 0.0f);
        this.needsTracker = true;
        this.dragging = true;
        return true;
    }

    /**
     * Every addView overload calls this after adding, so a second child is already attached when
     * the exception is thrown.
     */
    public final void updateChild() {
        boolean hasSingleChild = true;
        if (getChildCount() != 1) {
            hasSingleChild = false;
        }
        if (hasSingleChild) {
            this.child = getChildAt(0);
            return;
        }
        throw new IllegalStateException("Swipe layout must contain 1 child!".toString());
    }

    @Override
    public void addView(View child) {
        Intrinsics.checkNotNullParameter(child, "child");
        super.addView(child);
        updateChild();
    }

    @Override
    public void addView(View child, int index) {
        Intrinsics.checkNotNullParameter(child, "child");
        super.addView(child, index);
        updateChild();
    }

    @Override
    public void addView(View child, int width, int height) {
        Intrinsics.checkNotNullParameter(child, "child");
        super.addView(child, width, height);
        updateChild();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(params, "params");
        super.addView(child, index, params);
        updateChild();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(params, "params");
        super.addView(child, params);
        updateChild();
    }

    public final void animateHide() {
        View view = this.child;
        Intrinsics.checkNotNull(view);
        // The hide listener is called from both the end and the cancel callbacks, so an
        // interrupted hide still reports.
        view.animate().translationY((float) this.height).setDuration(200).setInterpolator(new AccelerateInterpolator(0.5f)).setListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                OnHideListener listener = CustomSwipeLayout.this.hideListener;
                if (listener != null) {
                    Intrinsics.checkNotNull(listener);
                    listener.onHide();
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                OnHideListener listener = CustomSwipeLayout.this.hideListener;
                if (listener != null) {
                    Intrinsics.checkNotNull(listener);
                    listener.onHide();
                }
            }
        }).start();
    }

    @Override // android.view.ViewGroup
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Intrinsics.checkNotNullParameter(target, "target");
        boolean atTop = false;
        // True only when the nested scroller consumed no vertical distance and has some left over
        // in the negative direction, which means its content is at the top while the finger pulls
        // down.
        if (dyConsumed == 0 && dyUnconsumed < 0) {
            atTop = true;
        }
        this.canSwipe = atTop;
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override // android.view.View
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Used for the 40% threshold and as the distance animateHide slides the child. It stays 0
        // until the first size change.
        this.height = height;
    }

    @Override // android.view.ViewGroup
    public boolean onStartNestedScroll(View child, View target, int axes) {
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(target, "target");
        // Accepting every nested scroll means onNestedScroll and onStopNestedScroll get called,
        // and those update canSwipe.
        return true;
    }

    @Override // android.view.ViewGroup
    public void onStopNestedScroll(View child) {
        Intrinsics.checkNotNullParameter(child, "child");
        // Reset when each nested scroll ends, so a later move needs a fresh report that the
        // content is at its top before it can start a drag.
        this.canSwipe = false;
        super.onStopNestedScroll(child);
    }

    public final void setOnHideListener(OnHideListener onHideListener) {
        Intrinsics.checkNotNullParameter(onHideListener, "l");
        this.hideListener = onHideListener;
    }
}
