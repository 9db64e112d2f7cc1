package io.lorrerel.common;

/**
 * Settings of the agreement dialog that showAgreeDialog opens. A default one stands in when the
 * game has set none.
 */
public class ConsentInfo {
    private boolean isDefault;

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
