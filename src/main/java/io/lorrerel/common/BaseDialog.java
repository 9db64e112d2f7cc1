package io.lorrerel.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

/**
 * Full-screen dialog whose views are built in code. The constructor builds the content view, so
 * a subclass's createContentView runs before the subclass constructor's own statements: only
 * currentActivity and dialogBuilder are set by then.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Activity currentActivity;
    /**
     * The settings object the subclass was created with, or null.
     */
    protected Object dialogBuilder;

    public BaseDialog(Activity activity) {
        this(activity, null);
    }

    public BaseDialog(Activity activity, Object builder) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.currentActivity = activity;
        this.dialogBuilder = builder;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View contentView = createContentView(activity);
        int margin = dpToPx(getMargin());
        contentView.setPadding(margin, margin, margin, margin);
        setContentView(contentView);
    }

    /**
     * Builds the dialog's whole view tree.
     */
    public abstract View createContentView(Activity activity);

    /**
     * Space in dp kept free around the content view.
     */
    public abstract int getMargin();

    public int dpToPx(int dp) {
        return Math.round(dp * currentActivity.getResources().getDisplayMetrics().density);
    }

    public void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
