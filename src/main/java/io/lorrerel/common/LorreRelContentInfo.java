package io.lorrerel.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Mutable content holder. Strings default to "" and flags to true, while items, extras and handler
 * start null and tags starts as an empty list.
 */
public class LorreRelContentInfo {

    private String title = "";
    private String description = "";
    private String url = "";
    private String imageUrl = "";
    private String linkUrl = "";
    private String iconUrl = "";
    private String thumbnailUrl = "";
    private String label = "";
    /**
     * Unlike tags, items stays null until set, so getItems may return null.
     */
    private List<ContentItems.Item> items = null;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean clickable = true;
    private String footer = "";
    private JSONObject extras = null;
    private List<String> tags = new ArrayList<>();

    private AgreeInfo handler = null;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public String getTitle() {
        return title;
    }

    public AgreeInfo getHandler() {
        return handler;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ContentItems.Item> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getFooter() {
        return footer;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Setters store whatever they get, null included, replacing the "" default. List setters keep
     * the caller's list, so later changes to that list show here.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setHandler(AgreeInfo handler) {
        this.handler = handler;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setItems(List<ContentItems.Item> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
