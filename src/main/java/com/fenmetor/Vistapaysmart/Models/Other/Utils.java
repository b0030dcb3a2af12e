/*
 * Static helpers for form and display text: a regex check of e-mail shape, and US-locale
 * formatting of dates and prices, so separators don't follow the device language.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    public static String priceToString(double price) {
        // Rounds to two decimals with a dot, e.g. 3.456 becomes "3.46".
        return String.format(Locale.US, "%.2f", price);
    }
}
