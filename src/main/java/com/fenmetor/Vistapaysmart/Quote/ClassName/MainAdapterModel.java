package com.fenmetor.Vistapaysmart.Quote.ClassName;

/**
 * A row of the quote home list: icon glyph and title.
 */
public class MainAdapterModel {
    private String icon, title;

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
