package com.fenmetor.Vistapaysmart.Quote.ClassName;

/**
 * One premiums row: insurer name (left), "R" + premium (right), "R" + excess (centre) and the
 * insurer's message (middle).
 */
public class ThreeStrings {
    private String left, right, centre, middle;

    public ThreeStrings(String left, String right, String centre, String middle) {
        this.left = left;
        this.right = right;
        this.centre = centre;
        this.middle = middle;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getCentre() {
        return centre;
    }

    public String getMiddle() {
        return middle;
    }
}
