package io.lorrerel.common;

/**
 * The notice dialog's images: drawable resource ids. The check box icons are decoded with
 * BitmapFactory, so they are PNGs.
 */
public class DrawableIds {
    public static final int dialogBackground = R.drawable.lorrerel_notice_background;
    public static final int checkboxUnchecked = R.drawable.lorrerel_checkbox_unchecked;
    public static final int checkboxChecked = R.drawable.lorrerel_checkbox_checked;
}
