/*
 * A tree node with a name and nested children of the same type; the list starts empty, so a node
 * parsed without the key has no children, not null.
 */
package com.fenmetor.Vistapaysmart.Models.Referral;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class NonWorkingReferrerModel {
    @SerializedName("name")
    String name;
    @SerializedName("children")
    List<NonWorkingReferrerModel> children = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<NonWorkingReferrerModel> getChildren() {
        return children;
    }
}
