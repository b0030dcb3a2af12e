/*
 * A display row: an icon glyph, a title, its value and a verified flag, all set once by the
 * constructor and read through getters.
 */
package com.fenmetor.Vistapaysmart.Models.Users;

/**
 * One row of the profile list.
 */
public class ProfileModel {
    String icon;
    String title;
    String value;
    boolean verified;

    public ProfileModel(String icon, String title, String value, boolean verified) {
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.verified = verified;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isVerified() {
        return verified;
    }
}
