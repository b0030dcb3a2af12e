/*
 * Declares an empty type with no fields or methods.
 */
package com.fenmetor.Vistapaysmart.Models.Users;

public class PagedList {
}
