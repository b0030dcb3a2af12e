/*
 * Carries the client's personal, contact, licence and address details for a quote request, which
 * Gson writes as the QQClient object of the request body. Callers fill it through the setters,
 * which store each value exactly as given without checking it, and then attach it to a QQResult.
 */
package com.fenmetor.Vistapaysmart.Quote.Premiums;

import com.google.gson.annotations.SerializedName;

/**
 * Client part of the quote request. ClaimFreeyears holds the id of the ClaimFreeYears entry.
 */
public class QQClient {
    /**
     * Dates are held as plain strings, so their format is whatever the caller sets; nothing here
     * parses or checks them.
     */
    @SerializedName("DateOfBirth")
    public String DateOfBirth;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("IdentityNo")
    public String IdentityNo;
    /**
     * The Mailing fields form a second address alongside PostalCode, SuburbSearch, SuburbId and
     * ProvinceId. Each field has its own setter, so filling one address never fills the other.
     */
    @SerializedName("MailingPostalCode")
    public String MailingPostalCode;
    @SerializedName("SuburbSearch")
    public String SuburbSearch;
    @SerializedName("EmailAddress")
    public String EmailAddress;
    @SerializedName("PostalCode")
    public String PostalCode;
    @SerializedName("ReferenceNumber")
    public String ReferenceNumber;
    @SerializedName("Initials")
    public String Initials;
    @SerializedName("MailingSuburbSearch")
    public String MailingSuburbSearch;
    @SerializedName("DateOfLicenseFirstIssued")
    public String DateOfLicenseFirstIssued;
    /**
     * Ids are boxed Integers, so an id that is never set stays null rather than 0. With Gson's
     * default settings a null field is left out of the JSON instead of being sent as null.
     */
    @SerializedName("TitleId")
    public Integer TitleId;
    @SerializedName("MailingSuburbId")
    public Integer MailingSuburbId;
    @SerializedName("MailingProvinceId")
    public Integer MailingProvinceId;
    @SerializedName("MaritalStatusId")
    public Integer MaritalStatusId;
    /**
     * The annotation fixes the JSON key with its lowercase y, so renaming the field leaves what
     * the server receives unchanged, while editing the annotation changes it.
     */
    @SerializedName("ClaimFreeyears")
    public Integer ClaimFreeyears;
    @SerializedName("SuburbId")
    public Integer SuburbId;
    @SerializedName("ProvinceId")
    public Integer ProvinceId;

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setIdentityNo(String identityNo) {
        IdentityNo = identityNo;
    }

    public void setMailingPostalCode(String mailingPostalCode) {
        MailingPostalCode = mailingPostalCode;
    }

    public void setSuburbSearch(String suburbSearch) {
        SuburbSearch = suburbSearch;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setReferenceNumber(String referenceNumber) {
        ReferenceNumber = referenceNumber;
    }

    public void setInitials(String initials) {
        Initials = initials;
    }

    public void setMailingSuburbSearch(String mailingSuburbSearch) {
        MailingSuburbSearch = mailingSuburbSearch;
    }

    public void setDateOfLicenseFirstIssued(String dateOfLicenseFirstIssued) {
        DateOfLicenseFirstIssued = dateOfLicenseFirstIssued;
    }

    public void setTitleId(Integer titleId) {
        TitleId = titleId;
    }

    public void setMailingSuburbId(Integer mailingSuburbId) {
        MailingSuburbId = mailingSuburbId;
    }

    public void setMailingProvinceId(Integer mailingProvinceId) {
        MailingProvinceId = mailingProvinceId;
    }

    public void setMaritalStatusId(Integer maritalStatusId) {
        MaritalStatusId = maritalStatusId;
    }

    public void setClaimFreeyears(Integer claimFreeyears) {
        ClaimFreeyears = claimFreeyears;
    }

    public void setSuburbId(Integer suburbId) {
        SuburbId = suburbId;
    }

    public void setProvinceId(Integer provinceId) {
        ProvinceId = provinceId;
    }
}
