/*
 * Bundles a log text with a user id, a device id and a version string, all set once through the
 * constructor, with no accessors.
 */
package com.fenmetor.Vistapaysmart.Models.log;

public class DeviceLogModel {
    int userId;
    int deviceId;
    String log;
    String versionNumber;

    public DeviceLogModel(int userId, int deviceId, String log, String versionNumber) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.log = log;
        this.versionNumber = versionNumber;
    }
}
