/*
 * Describes one customer as Gson parses it from JSON, with read-only getters over fields that are
 * still public.
 */
package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;

public class CustomerResult {
    @SerializedName("emailAddress")
    public String emailAddress;
    @SerializedName("firstName")
    public String firstName;
    /**
     * This is a primitive int, so an absent id reads as 0 rather than null.
     */
    @SerializedName("id")
    public int id;
    /**
     * The field and its getter share the name isDeleted. Java allows this because a field and a
     * method sit in separate namespaces.
     */
    @SerializedName("isDeleted")
    public boolean isDeleted;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("mobileNumber")
    public String mobileNumber;

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean isDeleted() {
        return isDeleted;
    }
}
