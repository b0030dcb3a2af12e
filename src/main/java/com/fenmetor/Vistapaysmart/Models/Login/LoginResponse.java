/*
 * Read-only Gson mapping of the sign-in reply: an access token, a message, the signed-in User and
 * the user status as a BaseModel, each with a getter. Any key missing from the JSON leaves its
 * field null.
 */
package com.fenmetor.Vistapaysmart.Models.Login;

import com.fenmetor.Vistapaysmart.Models.Setup.BaseModel;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("accessToken")
    String accessToken;
    @SerializedName("message")
    String message;
    @SerializedName("user")
    User user;
    @SerializedName("userStatusType")
    BaseModel userStatusType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    public BaseModel getUserStatusType() {
        return userStatusType;
    }
}
