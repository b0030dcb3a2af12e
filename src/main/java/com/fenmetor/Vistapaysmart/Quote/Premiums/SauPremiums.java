/*
 * Wraps the PremiumsResult list read from the BB_SAUResponse key. The list starts empty, so it is
 * null only after a setter or JSON supplies null.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SauPremiums {

    @SerializedName("BB_SAUResponse")
    public List<PremiumsResult> BB_SAUResponse = new ArrayList<>();

    public List<PremiumsResult> getBB_SAUResponse() {
        return BB_SAUResponse;
    }

    public void setBB_SAUResponse(List<PremiumsResult> BB_SAUResponse) {
        this.BB_SAUResponse = BB_SAUResponse;
    }
}
