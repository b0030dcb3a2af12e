/*
 * Two shared byte arrays used for printing; both start with length 0 and any code may reassign
 * them.
 */
package com.fenmetor.Vistapaysmart.Models.Print;

public class Logos {

    public static byte [] imageData = new byte[]{};
    public static byte [] poweredByLogo = new byte[] {};
}
