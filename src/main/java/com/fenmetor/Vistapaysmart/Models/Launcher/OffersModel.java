/*
 * Pairs a path string with a numeric id for an offer. Both values are set once in the constructor
 * and are only read afterwards.
 */
package com.fenmetor.Vistapaysmart.Models.Launcher;

public class OffersModel {
    String path;
    int pathId;

    public OffersModel(String path, int pathId) {
        this.path = path;
        this.pathId = pathId;
    }

    public String getPath() {
        return path;
    }

    public int getPathId() {
        return pathId;
    }
}
