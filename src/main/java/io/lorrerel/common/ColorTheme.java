package io.lorrerel.common;

/**
 * Named color sets for the SDK's dialogs, as opaque ARGB ints from the darkest to the lightest.
 */
public enum ColorTheme {
    MATERIAL_BLUE(0xFF1976D2, 0xFF2196F3, 0xFFBBDEFB);

    private final int[] colors;

    ColorTheme(int... colors) {
        this.colors = colors;
    }

    /**
     * A copy, so callers can't change the theme.
     */
    public int[] getColors() {
        return colors.clone();
    }
}
