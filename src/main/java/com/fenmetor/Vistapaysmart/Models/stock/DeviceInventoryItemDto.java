/*
 * Declares a type with an empty body.
 */
package com.fenmetor.Vistapaysmart.Models.stock;

public class DeviceInventoryItemDto {
}
