// Stands in for the SwipeLayout library (ru.rambler.libs.swipe_layout, not served here): a row whose
// center child is dragged horizontally to uncover the children placed left or right of it
// (android:layout_gravity="left" / "right"; a child with no horizontal gravity is the center).
package ru.rambler.libs.swipe_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeLayout extends ViewGroup {

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        /**
         * onLeftStickyEdge and onRightStickyEdge are never called here, while the library calls
         * them when a drag crosses a child's sticky edge.
         */
        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private static final long ANIMATION_DURATION = 250;

    private final int mTouchSlop;
    private OnSwipeListener mListener;
    /** Horizontal shift of the center child: > 0 uncovers the left child, < 0 the right one. */
    private int mOffset;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mClampReached;
    private ValueAnimator mAnimator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    /** Moves the row back to its rest position at once. */
    public void reset() {
        cancelAnimation();
        setOffset(0);
    }

    /** Slides the row back to its rest position. */
    public void animateReset() {
        animateTo(0);
    }

    /** Slides the row to the left, uncovering the right child. */
    public void animateSwipeLeft() {
        // The library also has animateSwipeRight, which is absent here.
        View right = findChild(Gravity.RIGHT);
        animateTo(right == null ? 0 : -right.getMeasuredWidth());
    }

    private void animateTo(int target) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void setOffset(int offset) {
        if (offset != mOffset) {
            mOffset = offset;
            requestLayout();
            invalidate();
        }
    }

    /** The child with the given horizontal gravity (LEFT, RIGHT, or 0 for the center). */
    private View findChild(int horizontalGravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && gravityOf(child) == horizontalGravity) {
                return child;
            }
        }
        return null;
    }

    private int gravityOf(View child) {
        // Children are sorted by the android:layout_gravity of FrameLayout params. The library
        // uses its own params with app:gravity, clamp, sticky and bring_to_clamp, which are
        // ignored here.
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (gravityOf(child) == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left;
            switch (gravityOf(child)) {
                case Gravity.LEFT:
                    left = mOffset - childWidth;
                    break;
                case Gravity.RIGHT:
                    left = mOffset + width;
                    break;
                default:
                    left = mOffset;
                    break;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    private void touchDown(MotionEvent event) {
        mDownX = mLastX = event.getX();
        mDownY = event.getY();
        mDragging = false;
        mClampReached = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(dx > 0);
                    mLastX = event.getX();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = event.getX() - mDownX;
                    if (Math.abs(dx) <= mTouchSlop) {
                        return true;
                    }
                    startDrag(dx > 0);
                }
                dragBy((int) (event.getX() - mLastX));
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the row springs back unless a clamp edge was reached, where it stays.
                // The library instead settles by fling speed and by the children's clamp and
                // sticky settings.
                if (mDragging && !mClampReached) {
                    animateReset();
                }
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    private void startDrag(boolean moveToRight) {
        mDragging = true;
        cancelAnimation();
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mListener != null) {
            mListener.onBeginSwipe(this, moveToRight);
        }
    }

    private void dragBy(int dx) {
        View left = findChild(Gravity.LEFT);
        View right = findChild(Gravity.RIGHT);
        int max = left == null ? 0 : left.getMeasuredWidth();
        int min = right == null ? 0 : -right.getMeasuredWidth();
        int offset = Math.max(min, Math.min(max, mOffset + dx));
        setOffset(offset);
        if (!mClampReached && offset != 0 && (offset == max || offset == min)) {
            mClampReached = true;
            if (mListener != null) {
                mListener.onSwipeClampReached(this, offset > 0);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new FrameLayout.LayoutParams(p);
    }
}
