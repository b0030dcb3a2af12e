/*
 * A Gson-mapped customer record that nests the address, bank, document and identity models as
 * lists under the JSON keys in the annotations. The four lists start empty. An object built in
 * code therefore returns an empty list, not null, until a setter replaces it. Scalar identity and
 * contact fields sit beside the lists; some are read-only and some write-only.
 */
package com.fenmetor.Vistapaysmart.Models.Customer;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The agent or a customer, with addresses, bank accounts, documents and identities.
 */
public class CustomerModel {
    @SerializedName("id")
    int id;
    @SerializedName("firstName")
    String firstName;
    @SerializedName("lastName")
    String lastName;
    @SerializedName("mobileNumber")
    String mobileNumber;
    @SerializedName("emailAddress")
    String emailAddress;
    /**
     * Write-only here: setOtpNumber fills it for an outgoing request, and no getter reads it back.
     */
    @SerializedName("otpNumber")
    String otpNumber;
    /**
     * Like the municipal and electricity account numbers below, this has a getter but no setter,
     * so it is filled only from parsed JSON.
     */
    @SerializedName("userStatusTypeId")
    int userStatusTypeId;
    @SerializedName("municipalTaxAccountNumber")
    String municipalTaxAccountNumber;
    @SerializedName("electricityAccountNumber")
    String electricityAccountNumber;
    /**
     * Starts empty. A JSON response without this key leaves the empty list in place, while an
     * explicit JSON null replaces it with null.
     */
    @SerializedName("addresses")
    List<AddressModel> addresses = new ArrayList<>();
    @SerializedName("bankAccountDetails")
    List<BankModel> bankAccountDetails = new ArrayList<>();
    @SerializedName("documentList")
    List<DocumentModel> documentList = new ArrayList<>();
    @SerializedName("identities")
    List<IdentityModel> identities = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setOtpNumber(String otpNumber) {
        this.otpNumber = otpNumber;
    }

    public int getUserStatusTypeId() {
        return userStatusTypeId;
    }

    public String getMunicipalTaxAccountNumber() {
        return municipalTaxAccountNumber;
    }

    public String getElectricityAccountNumber() {
        return electricityAccountNumber;
    }

    /**
     * Returns the stored list itself, so adding to it changes this customer. The setters likewise
     * keep the caller's list rather than a copy.
     */
    public List<AddressModel> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressModel> addresses) {
        this.addresses = addresses;
    }

    public List<BankModel> getBankAccountDetails() {
        return bankAccountDetails;
    }

    public void setBankAccountDetails(List<BankModel> bankAccountDetails) {
        this.bankAccountDetails = bankAccountDetails;
    }

    public List<DocumentModel> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<DocumentModel> documentList) {
        this.documentList = documentList;
    }

    public List<IdentityModel> getIdentities() {
        return identities;
    }

    public void setIdentities(List<IdentityModel> identities) {
        this.identities = identities;
    }
}
