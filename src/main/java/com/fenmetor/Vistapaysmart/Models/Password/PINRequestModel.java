/*
 * Request pair of old and new PIN strings, set once by the constructor and exposed through no
 * getter.
 */
package com.fenmetor.Vistapaysmart.Models.Password;

public class PINRequestModel {

    String oldPin, newPin;

    public PINRequestModel(String oldPin, String newPin) {
        this.oldPin = oldPin;
        this.newPin = newPin;
    }
}
