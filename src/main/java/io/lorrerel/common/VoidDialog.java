/*
 * Builds the dialog's views while BaseDialog constructs it, then fills the list from a copy of the
 * response's items once its own fields are set. Tapping a row starts a purchase through
 * LorreRelManager and records the item in purchasing; show() installs VoidedPurchaseCallback on
 * the billing manager, and its outcomes act on that recorded item. The remaining list and
 * purchasing are the state shared between the row buttons and the callback: a success removes the
 * recorded item and redraws or closes, and every outcome frees purchasing for the next tap.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's voided purchases, in the colours and titles of a LorreRelVoidBuilder. Each
 * row's button, labelled with the price, buys the item again with its voided id; when every row
 * is bought the dialog closes and the callback succeeds. The footer button closes it with error
 * 6000, and only one purchase runs at a time.
 */
class VoidDialog extends BaseDialog {
    private final BillingManager billingManager;
    private final Callback2 callback;
    /**
     * A copy of the response's list, so removing bought rows leaves the query data untouched;
     * empty means every voided purchase was bought again.
     */
    private final List<VoidedPurchasesQuery.Item> remaining;
    // Set by createContentView, which runs inside the super constructor, so they have no
    // initializers.
    private LinearLayout listLayout;
    /**
     * The item whose purchase is running; non-null makes purchase() ignore taps, and each callback
     * outcome sets it back to null.
     */
    private VoidedPurchasesQuery.Item purchasing;

    VoidDialog(Activity activity, GraphqlClient apiClient, BillingManager billingManager, LorreRelVoidBuilder voidBuilder,
               VoidedPurchasesQuery.Data data, Callback2 callback) {
        super(activity, voidBuilder);
        this.billingManager = billingManager;
        this.callback = callback;
        this.remaining = new ArrayList<>(data.getVoidedPurchases().getList());
        // Back and outside touches cannot close the dialog, so it ends only through the footer
        // button or after the last purchase succeeds.
        setCancelable(false);
        // Must run here and not in createContentView: that runs inside super(), before remaining
        // is assigned, while listLayout already exists by now.
        fillList();
    }

    @Override
    public void show() {
        // The callback is installed only when shown and only when a billing manager was given.
        if (billingManager != null) {
            billingManager.setPurchaseCallback(new VoidedPurchaseCallback());
        }
        super.show();
    }

    @Override
    public View createContentView(Activity activity) {
        LorreRelVoidBuilder builder = (LorreRelVoidBuilder) dialogBuilder;
        int padding = dpToPx(12);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        setViewBackground(content, gradient(builder.getContentBackGradient(), 0));

        TextView header = text(activity, builder.getHeaderTitle(), builder.getHeaderTitleColor(), 18, padding);
        setViewBackground(header, gradient(builder.getHeaderBackGradient(), 0));
        content.addView(header);

        content.addView(text(activity, Html.fromHtml(builder.getDescHTML()), builder.getDescColor(), 14, padding));

        TextView listHeader = text(activity, builder.getListHeaderTitle(), builder.getListHeaderTitleColor(), 14, padding);
        setViewBackground(listHeader, gradient(builder.getListHeaderBackGradient(), 0));
        content.addView(listHeader);

        ScrollView scrollView = new ScrollView(activity);
        setViewBackground(scrollView, gradient(builder.getListBackGradient(), 0));
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        // Height 0 with weight 1 gives the scroll view whatever height the header, description and
        // footer leave, so a long list scrolls instead of pushing the footer away.
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout footer = new LinearLayout(activity);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        setViewBackground(footer, gradient(builder.getFooterBackGradient(), 0));
        Button closeButton = new Button(activity);
        closeButton.setText(builder.getFooterTitle());
        closeButton.setTextColor(builder.getFooterTitleColor());
        // Only the footer button gets rounded corners, 4 dp in pixels; every other section is
        // drawn with radius 0.
        setViewBackground(closeButton, gradient(builder.getFooterButtonGradient(), dpToPx(4)));
        // Row buttons carry their own listeners, so the dialog's onClick is reached only from this
        // button.
        closeButton.setOnClickListener(this);
        footer.addView(closeButton);
        content.addView(footer);

        return content;
    }

    /**
     * One row per remaining voided purchase: its name and voided date, and a buy button.
     */
    private void fillList() {
        LorreRelVoidBuilder builder = (LorreRelVoidBuilder) dialogBuilder;
        // Clearing first lets fillList redraw after a purchase without duplicating rows.
        listLayout.removeAllViews();
        for (final VoidedPurchasesQuery.Item item : remaining) {
            VoidedPurchasesQuery.VoidedItem voided = item.getItem();
            LinearLayout row = new LinearLayout(currentActivity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6));

            // Name and voided date on two lines; a null value prints as the text null through
            // string concatenation.
            TextView name = text(currentActivity, voided.getProductName() + "\n" + voided.getVoidedAt(),
                    builder.getListHeaderTitleColor(), 14, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            Button buyButton = new Button(currentActivity);
            // The price is a Double, so for example 1.99 and USD give 1.99 USD, while a whole
            // price of 5 shows as 5.0 USD.
            buyButton.setText(voided.getPrice() + " " + voided.getCurrency());
            buyButton.setTextColor(builder.getButtonTitleColor());
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchase(item);
                }
            });
            row.addView(buyButton);
            listLayout.addView(row);
        }
    }

    private void purchase(VoidedPurchasesQuery.Item item) {
        // Only one purchase at a time: a tap while another runs is logged and dropped.
        if (purchasing != null) {
            LorrerelLog.logTrace("a voided purchase is running. ignore");
            return;
        }
        // Set before the call so that a second tap during the purchase is ignored and the success
        // callback knows which item to remove.
        purchasing = item;
        LorreRelManager.getInstance().purchaseVoided(item.getId(), item.getItem().getProductId());
    }

    /**
     * The footer button: the voided purchases stay, so the caller gets error 6000.
     */
    @Override
    public void onClick(View v) {
        // Closed first, then the caller is told the voided purchases were left unpaid.
        dismiss();
        callback.onError(new LorreRelError(6000, "voided purchases remain."));
    }

    @Override
    public int getMargin() {
        return 16;
    }

    private TextView text(Activity activity, CharSequence value, int color, int sizeSp, int padding) {
        TextView textView = new TextView(activity);
        textView.setText(value);
        textView.setTextColor(color);
        textView.setTextSize(sizeSp);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * colors run top to bottom; the radius is in pixels, so callers convert with dpToPx.
     */
    private GradientDrawable gradient(int[] colors, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * Results of the purchase started from a row: a bought row leaves the list, and the last one
     * closes the dialog with success.
     */
    private class VoidedPurchaseCallback implements CancellableBillingCallback<PurchaseInfo> {
        @Override
        public void onSuccess(PurchaseInfo result) {
            // Item defines no equals, so remove matches by identity, which works because
            // purchasing holds the very object taken from remaining.
            remaining.remove(purchasing);
            purchasing = null;
            // With the last row bought the dialog closes and the caller gets success; otherwise
            // the list is redrawn without the bought row.
            if (remaining.isEmpty()) {
                dismiss();
                callback.onSuccess();
            } else {
                fillList();
            }
        }

        @Override
        public void onError(LorreRelError error) {
            // The row stays in the list and the message is shown as a toast, so the same item can
            // be tapped again.
            purchasing = null;
            LorreRelManager.getInstance().showToast(error.getMessage());
        }

        @Override
        public void onCancel() {
            // A cancelled purchase leaves the row in place silently and allows a new tap.
            purchasing = null;
        }
    }
}
