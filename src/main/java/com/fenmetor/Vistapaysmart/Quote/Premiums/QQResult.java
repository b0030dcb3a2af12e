/*
 * Assembles the quote request from five parts, each set through its own setter, and Gson nests
 * each part under its annotated key. A part that is never set stays null and, under Gson's
 * defaults, is left out of the JSON, while an empty QQPremiums is written as an empty object.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

/**
 * The quote request body sent to every insurer call.
 */
public class QQResult {
    @SerializedName("QQClient")
    public QQClient QQClient;
    @SerializedName("QQVehicle")
    public QQVehicle QQVehicle;
    @SerializedName("QQVehicleDriver")
    public QQVehicleDriver QQVehicleDriver;
    @SerializedName("QQVehicleAddress")
    public QQVehicleAddress QQVehicleAddress;
    @SerializedName("QQPremiums")
    public QQPremiums QQPremiums;

    public void setQQClient(QQClient QQClient) {
        this.QQClient = QQClient;
    }

    public void setQQVehicle(QQVehicle QQVehicle) {
        this.QQVehicle = QQVehicle;
    }

    public void setQQVehicleDriver(QQVehicleDriver QQVehicleDriver) {
        this.QQVehicleDriver = QQVehicleDriver;
    }

    public void setQQVehicleAddress(QQVehicleAddress QQVehicleAddress) {
        this.QQVehicleAddress = QQVehicleAddress;
    }

    public void setQQPremiums(QQPremiums QQPremiums) {
        this.QQPremiums = QQPremiums;
    }
}
