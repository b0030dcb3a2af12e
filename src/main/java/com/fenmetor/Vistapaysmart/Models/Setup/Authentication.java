/*
 * Holds one process-wide static cookie string, which getCookie returns unchanged.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

public class Authentication {
    public static String cookie;

    public static String getCookie() {
        return cookie;
    }
}
