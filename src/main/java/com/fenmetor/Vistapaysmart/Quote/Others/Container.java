/*
 * Static holders for fetched lookup responses, shared by every screen in the process. Each one
 * starts null until code assigns it.
 */
package com.fenmetor.Vistapaysmart.Quote.Others;

import com.fenmetor.Vistapaysmart.Quote.GetList.MMcodeResponce;
import com.fenmetor.Vistapaysmart.Quote.GetList.Year;

import java.util.List;

public class Container {
    public static List<MMcodeResponce> MMCODE;
    public static Year mmcode;
    public static Year year;
    public static Year provinces;
    public static Year suburb;
    public static Year malige;
}
