package com.fenmetor.Vistapaysmart.Models.Other;

/**
 * One menu card of the dashboard: an icon glyph and a title.
 */
public class MainAdapterModel {
    String icon;
    String title;

    public MainAdapterModel(String icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
