/*
 * Declares an enum with no constants, so it has no values to use.
 */
package com.fenmetor.Vistapaysmart.Enums;

public enum ProductTypeEnum {
    ;
}
