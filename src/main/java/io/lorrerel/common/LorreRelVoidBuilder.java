/*
 * Holds colors, two-stop gradients and texts for header, content, list header, list and footer
 * parts, set to defaults at construction and read through getters. The four strings come from
 * CommonUtils lookups in field initializers, which run before the constructor body calls
 * initDefaults(). resetDefaults() fills every color field except headerBackGradient, which
 * initDefaults() then sets from ColorTheme.
 */
package io.lorrerel.common;

import java.util.Arrays;

public class LorreRelVoidBuilder {
    /**
     * The fields are package-private and have no setters here, so after construction only code in
     * io.lorrerel.common can assign them directly.
     */
    int[] headerBackGradient;
    int headerTitleColor;
    int[] contentBackGradient;
    int[] listHeaderBackGradient;
    int listHeaderTitleColor;
    int[] listBackGradient;
    int buttonTitleColor;
    int[] footerBackGradient;
    int[] footerButtonGradient;

    int footerTitleColor;
    String headerTitle = CommonUtils.getStringForAppContext(StringKeys.headerTitle);
    String descHTML = CommonUtils.getStringForAppContext(StringKeys.descHtml);
    int descColor;
    String listHeaderTitle = CommonUtils.getStringForAppContext(StringKeys.listHeaderTitle);

    String footerTitle = CommonUtils.getStringForAppContext(StringKeys.footerTitle);
    /**
     * initDefaults() is protected, so a subclass override runs from here, before the subclass's
     * own field initializers have run.
     */
    public LorreRelVoidBuilder() {
        initDefaults();
    }


    /**
     * Private, so an initDefaults() override that does not call super leaves these fields at Java
     * defaults: 0 for ints and null for arrays.
     */
    private void resetDefaults(){
        headerTitleColor = 0xFFFFFFFF;
        listHeaderTitleColor = 0xFF222222;
        listHeaderBackGradient = new int[]{0xFFFFFFFF,0xFFFFFFFF};
        listBackGradient = new int[]{0xFFF0F0F0, 0xFFF0F0F0};
        contentBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        buttonTitleColor = 0xFF222222;
        descColor = 0xFF222222;
        footerBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        footerButtonGradient = new int[]{0xFF222222, 0xFF222222};
        footerTitleColor = 0xFFFFFFFF;
    }


    /**
     * Each getter returns the stored array itself, so writing into a returned array changes this
     * object's value.
     */
    public int[] getContentBackGradient() {
        return contentBackGradient;
    }

    public int getDescColor() {
        return descColor;
    }

    public String getDescHTML() {
        return descHTML;
    }

    public int[] getFooterBackGradient() {
        return footerBackGradient;
    }

    public int[] getFooterButtonGradient() {
        return footerButtonGradient;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public int getFooterTitleColor() {
        return footerTitleColor;
    }

    public int[] getHeaderBackGradient() {
        return headerBackGradient;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getHeaderTitleColor() {
        return headerTitleColor;
    }

    public int[] getListBackGradient() {
        return listBackGradient;
    }

    public int getButtonTitleColor() {
        return buttonTitleColor;
    }

    public int[] getListHeaderBackGradient() {
        return listHeaderBackGradient;
    }

    public String getListHeaderTitle() {
        return listHeaderTitle;
    }

    public int getListHeaderTitleColor() {
        return listHeaderTitleColor;
    }


    protected void initDefaults(){
        // Runs first so every other color field is set before the header gradient; getColors() is
        // then indexed at 0, so it must return at least one entry.
        resetDefaults();
        // Header uses a solid color: the first theme color on both gradient stops.
        headerBackGradient = new int[]{ColorTheme.MATERIAL_BLUE.getColors()[0], ColorTheme.MATERIAL_BLUE.getColors()[0]};
    }

    @Override
    public String toString() {
        return "LorreRelVoidBuilder{" +
                "headerBackGradient=" + Arrays.toString(headerBackGradient) +
                ", headerTitleColor=" + headerTitleColor +
                ", contentBackGradient=" + Arrays.toString(contentBackGradient) +
                ", listHeaderBackGradient=" + Arrays.toString(listHeaderBackGradient) +
                ", listHeaderTitleColor=" + listHeaderTitleColor +
                ", footerBackGradient=" + Arrays.toString(footerBackGradient) +
                ", footerButtonGradient=" + Arrays.toString(footerButtonGradient) +
                ", footerTitleColor=" + footerTitleColor +
                ", headerTitle='" + headerTitle + '\'' +
                ", descHTML='" + descHTML + '\'' +
                ", descColor=" + descColor +
                ", listHeaderTitle='" + listHeaderTitle + '\'' +
                ", footerTitle='" + footerTitle + '\'' +
                '}';
    }
}
