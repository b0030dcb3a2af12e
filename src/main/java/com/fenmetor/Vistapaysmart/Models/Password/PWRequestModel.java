/*
 * Request pair of old and new password strings, both set by the constructor and read through no
 * getter.
 */
package com.fenmetor.Vistapaysmart.Models.Password;

public class PWRequestModel {

    String oldPassword, newPassword;

    public PWRequestModel(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

}
