/*
 * The same tree shape under other JSON keys, userName and childUsers, recursing into this type;
 * childUsers starts as an empty list when the key is absent.
 */
package com.fenmetor.Vistapaysmart.Models.Referral;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class WorkingReferrerModel {
    @SerializedName("userName")
    String userName;
    @SerializedName("childUsers")
    List<WorkingReferrerModel> childUsers = new ArrayList<>();

    public String getUserName() {
        return userName;
    }

    public List<WorkingReferrerModel> getChildUsers() {
        return childUsers;
    }
}
