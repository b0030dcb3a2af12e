package com.fenmetor.Vistapaysmart.Models.Parking;

import com.google.gson.annotations.SerializedName;

public class ParkingLogModel {
    @SerializedName("fromDateTime")
    String fromDateTime;

    public String getFromDateTime() {
        return fromDateTime;
    }
}
