package com.fenmetor.Vistapaysmart.Quote.Premiums;

/**
 * Request body of the Area lookup, which the app never calls.
 */
public class AreaRequest {
}
