package com.fenmetor.Vistapaysmart.Models.Other;

/**
 * One row of the navigation drawer: an icon glyph and a name.
 */
public class DrawerItem {
    String icon;
    String name;

    public DrawerItem(String icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
