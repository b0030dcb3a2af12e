/*
 * A type with no fields, constructors or methods of its own.
 */
package com.fenmetor.Vistapaysmart.Models.Products;

public class LogoRequest {
}
