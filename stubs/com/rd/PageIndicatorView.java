// Stand-in for PageIndicatorView (com.rd, not served): a plain View that draws one dot per page,
// the selected one filled white and the others grey, and reports a tapped dot to its ClickListener.
// It draws no animation and does not follow the pager: the caller sets the count and the selection.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.controller.DrawController;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawController.ClickListener clickListener;
    private int count;
    private int selected;
    private int radiusPx;
    private int paddingPx;

    public PageIndicatorView(Context context) {
        super(context);
        radiusPx = dp(6);
        paddingPx = dp(8);
    }

    /**
     * The library's setViewPager reads the page count from the pager's adapter and moves the
     * selection as pages change.
     */
    public void setViewPager(ViewPager viewPager) {
    }

    /**
     * Ignored here; in the library it makes the indicator animate along with the pager's swipe.
     */
    public void setInteractiveAnimation(boolean interactiveAnimation) {
    }

    public void setAnimationType(AnimationType animationType) {
    }

    /** Space between the dots, in dp. */
    public void setPadding(int paddingDp) {
        paddingPx = dp(paddingDp);
        requestLayout();
    }

    /** Dot radius, in dp. */
    public void setRadius(int radiusDp) {
        radiusPx = dp(radiusDp);
        requestLayout();
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        requestLayout();
        invalidate();
    }

    public void setSelected(int position) {
        if (position >= 0 && position < count) {
            selected = position;
            invalidate();
        }
    }

    public void setClickListener(DrawController.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count <= 0 ? 0 : count * 2 * radiusPx + (count - 1) * paddingPx;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * radiusPx + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cy = getPaddingTop() + radiusPx;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(getPaddingLeft() + radiusPx + i * (2 * radiusPx + paddingPx), cy, radiusPx, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && count > 0) {
            int position = (int) ((event.getX() - getPaddingLeft()) / (2 * radiusPx + paddingPx));
            if (position >= 0 && position < count) {
                clickListener.onIndicatorClicked(position);
            }
        }
        return true;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
