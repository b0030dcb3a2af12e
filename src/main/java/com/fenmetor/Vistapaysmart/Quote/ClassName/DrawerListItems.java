/*
 * Holds one drawer row's icon glyph and name, set once by the constructor and exposed only through
 * getters.
 */
package com.fenmetor.Vistapaysmart.Quote.ClassName;

/**
 * A drawer row: icon glyph and name.
 */
public class DrawerListItems {
    private String icon, name;

    public DrawerListItems(String icon, String name) {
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
