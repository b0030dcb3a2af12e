/*
 * Packages a device token, device type, device identifier string, login flag and user id into a
 * request body. The annotations set the JSON keys to the capitalised field names, for example
 * Token and UserId.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {
    @SerializedName("Token")
    String Token;

    @SerializedName("DeviceType")
    String DeviceType;

    @SerializedName("DeviceMAc")
    String DeviceMAc;

    @SerializedName("isLoggedIn")
    Boolean isLoggedIn;

    @SerializedName("UserId")
    Integer UserId;

    /**
     * The id argument is stored in UserId and goes out under that key. Every field is a String or
     * a boxed type, so nulls are accepted, and Gson leaves them out of the output unless the
     * instance is set to serialize nulls.
     */
    public TokenRequest(String token, String deviceType, String deviceMAc, Boolean isLoggedIn, Integer id) {
        this.Token = token;
        this.DeviceType = deviceType;
        this.DeviceMAc = deviceMAc;
        this.isLoggedIn = isLoggedIn;
        this.UserId = id;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceMAc() {
        return DeviceMAc;
    }

    public void setDeviceMAc(String deviceMAc) {
        DeviceMAc = deviceMAc;
    }

    public Boolean getLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(Boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    /**
     * getId and setId read and write UserId.
     */
    public Integer getId() {
        return UserId;
    }

    public void setId(Integer id) {
        this.UserId = id;
    }
}
