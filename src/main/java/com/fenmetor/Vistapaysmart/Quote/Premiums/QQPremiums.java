package com.fenmetor.Vistapaysmart.Quote.Premiums;

/**
 * Premiums part of the quote request; the app sends it empty.
 */
public class QQPremiums {
}
