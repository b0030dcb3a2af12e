/*
 * The sign-in request body. The constructor takes the user name and password, which Gson writes
 * under the "userName" and "password" keys; there are no setters.
 */
package com.fenmetor.Vistapaysmart.Models.Login;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("userName")
    String userName;
    @SerializedName("password")
    String password;

    public LoginRequest(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
