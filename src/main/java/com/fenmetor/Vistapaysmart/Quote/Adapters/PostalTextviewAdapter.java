/*
 * Declares an empty class with no fields or methods.
 */
package com.fenmetor.Vistapaysmart.Quote.Adapters;

public class PostalTextviewAdapter {
}
