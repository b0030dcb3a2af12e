/*
 * An empty class with no fields or methods, holding no data.
 */
package com.fenmetor.Vistapaysmart.Models.Configuration;

public class UserRoles {
}
