/*
 * Holds seven product category codes, 1 to 7, in instance fields with one getter each. Despite the
 * Enums package it is a plain class, so codes are read from an instance rather than as constants.
 */
package com.fenmetor.Vistapaysmart.Enums;

public class ProductCategoryModel {
        int Airtime = 1;

        int Jolo = 2;

        int Stationery = 3;

        int Groceries = 4;

        int Electronics = 5;

        int JoloPrepaid = 6;

        int JoloPostpaid = 7;





        public int getAirtime() {
            return Airtime;
        }

        public int getJolo() {
            return Jolo;
        }

        public int getStationery() {
            return Stationery;
        }

    public int getGroceries() {
        return Groceries;
    }


    public int getElectronics() {
        return Electronics;
    }

    public int getJoloPrepaid() {
        return JoloPrepaid;
    }

    public int getJoloPostpaid() {
        return JoloPostpaid;
    }
}
