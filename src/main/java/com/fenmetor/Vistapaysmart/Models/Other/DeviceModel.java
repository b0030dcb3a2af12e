/*
 * Holds one device's position as fixed values: the constructor sets every field and only getters
 * follow, so a newer position needs a new instance.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

/**
 * A tracked device: its last position from the Devices tree.
 */
public class DeviceModel {
    int id;
    String name;
    /**
     * lat and lon are the numeric position; location and time are separate strings kept beside
     * them, not computed from them.
     */
    double lat;
    double lon;
    String location;
    String time;

    public DeviceModel(int id, String name, double lat, double lon, String location, String time) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.location = location;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getLocation() {
        return location;
    }

    public String getTime() {
        return time;
    }
}
