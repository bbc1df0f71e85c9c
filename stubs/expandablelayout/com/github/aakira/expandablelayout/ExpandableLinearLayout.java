// Stand-in for com.github.aakira.expandablelayout.ExpandableLinearLayout of aakira's
// ExpandableLayout library (not served by any registry here): only what the app calls.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that expands to the height of its content or collapses to nothing,
 * animating its height in {@link #toggle()}.
 */
public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {

    private static final long DURATION = 300;

    private TimeInterpolator interpolator = new LinearInterpolator();
    private ExpandableLayoutListener listener;
    private boolean expanded = true;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Nothing to set up: the content height is measured at each toggle, so a layout rebound in a
     * RecyclerView with other content opens to that content's height.
     */
    public void setInRecyclerView(boolean inRecyclerView) {
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Expands or collapses at once, without animation or listener calls.
     */
    public void setExpanded(boolean expanded) {
        if (animator != null) {
            animator.cancel();
        }
        this.expanded = expanded;
        setHeight(expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    @Override
    public void toggle() {
        if (animator != null) {
            animator.cancel();
        }
        expanded = !expanded;
        if (listener != null) {
            if (expanded) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        int target = 0;
        if (expanded) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            target = getMeasuredHeight();
        }
        animator = ValueAnimator.ofInt(getHeight(), target);
        animator.setDuration(DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> setHeight((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Open, the layout follows its content again.
                if (!cancelled && expanded) {
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
