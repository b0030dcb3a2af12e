/*
 * Declares an enum with no constants, so values() returns an empty array.
 */
package com.fenmetor.Vistapaysmart.Enums;

public enum ProductCategoryEnum {

   ;
}
