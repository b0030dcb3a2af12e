package com.fenmetor.Vistapaysmart.Models.Other;

/**
 * A catalogue tile; only the adapters hold one.
 */
public class CatalogueAdapterModel {
}
