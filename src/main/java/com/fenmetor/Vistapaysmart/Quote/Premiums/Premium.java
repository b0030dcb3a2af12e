/*
 * Wrapper for the affinity quote reply, holding a list of per-company PremiumsResult entries.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Premium {

    /**
     * Gson builds this class through its no-argument constructor, so the empty-list default
     * survives when the key is absent. An explicit JSON null still sets the field to null.
     */
    @SerializedName("BB_AffinityResponse")
    public List<PremiumsResult> BB_AffinityResponse = new ArrayList<>();

    public List<PremiumsResult> getBB_AffinityResponse() {
        return BB_AffinityResponse;
    }

    public void setBB_AffinityResponse(List<PremiumsResult> BB_AffinityResponse) {
        this.BB_AffinityResponse = BB_AffinityResponse;
    }
}
