/*
 * Holds the application settings read from a JSON response. Gson fills each field from the key
 * named in its @SerializedName, and the public getters and setters read or replace them. Any key
 * missing from the JSON leaves its field null.
 */
package com.fenmetor.Vistapaysmart.Models.Configuration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppSettingsResponse {
    @SerializedName("countryId")
    String countryId;
    @SerializedName("currency")
    String currency;
    @SerializedName("dateFormat")
    String dateFormat;
    @SerializedName("language")
    String language;
    /**
     * The two role lists are separate fields filled from separate keys. Neither is filled from the
     * other, and either can be null when its key is absent, so check before iterating.
     */
    @SerializedName("userRoles")
    List<UserRoles> userRoles;
    @SerializedName("roles")
    List<Roles> roles;

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserRoles(List<UserRoles> userRoles) {
        this.userRoles = userRoles;
    }

    public void setRoles(List<Roles> roles) {
        this.roles = roles;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getLanguage() {
        return language;
    }

    public List<UserRoles> getUserRoles() {
        return userRoles;
    }

    public List<Roles> getRoles() {
        return roles;
    }
}
