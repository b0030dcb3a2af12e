/*
 * Carries one deposit receipt record to and from JSON through Gson: amount, reference, receipt
 * date, bank, status, comments, an optional attached file held as a string, and numeric ids for
 * the file, device, user and record. Two constructors fill the common receipt fields, and the ids,
 * status and comments are set afterwards through setters or the public fields. Several accessor
 * pairs are aliases over the same field, so either name reads and writes the same value.
 */
package com.fenmetor.Vistapaysmart.Models.Other;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ScanPaymentModel {
    @SerializedName("amount")
    public BigDecimal amount;

    @SerializedName("referenceNumber")
    public String referenceNumber;

    @SerializedName("receiptDate")
    public String receiptDate;

    @SerializedName("bankName")
    public String bankName;

    @SerializedName("status")
    public String status;

    @SerializedName("comments")
    public String comments;

    /**
     * Primitive boolean, so it defaults to false when absent, whereas the boxed isFileAttached
     * below stays null.
     */
    @SerializedName("isRegistration")
    public boolean isRegistration;

    @SerializedName("isFileAttached")
    public Boolean isFileAttached;

    @SerializedName("fileStream")
    public String fileStream;

    /**
     * fileId, userId and id are primitive ints that read 0 when absent, while deviceId is an
     * Integer and can be null.
     */
    @SerializedName("fileId")
    public int fileId;

    @SerializedName("deviceId")
    public
    Integer deviceId;

    @SerializedName("userId")
    public int userId;

    @SerializedName("id")
    public int id;


    /**
     * No-argument constructor, which Gson can use when it builds instances from JSON.
     */
    public ScanPaymentModel(){}

    /**
     * Sets the amount, reference, date, bank, attachment flag and file content; status, comments,
     * the ids and isRegistration keep their defaults.
     */
    public ScanPaymentModel(BigDecimal amount, String reference, String date, String bankName,String branchName, Boolean isFileAttached, String fileStream)
    {
        this.amount = amount;
        referenceNumber = reference;
        receiptDate = date;
        this.bankName = bankName;
        this.isFileAttached = isFileAttached;
        this.fileStream = fileStream;
    }
    /**
     * Sets the common receipt fields along with deviceId and the isRegistration flag.
     */
    public ScanPaymentModel(BigDecimal amount, String reference, String date, String bankName, Boolean isFileAttached, Integer deviceId, boolean iRegistration)
    {
        this.amount = amount;
        referenceNumber = reference;
        receiptDate = date;
        this.bankName = bankName;
        this.isFileAttached = isFileAttached;
        fileStream = fileStream;
        this.deviceId=deviceId;
        isRegistration = iRegistration;
    }


    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * There are two setDeviceId overloads: this one accepts null, while the int overload further
     * down always stores a non-null boxed value.
     */
    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * isiRegistration and setiRegistration read and write the isRegistration field.
     */
    public boolean isiRegistration() {
        return isRegistration;
    }

    public void setiRegistration(boolean iRegistration) {
        isRegistration = iRegistration;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns deviceId as stored, null included.
     */
    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * getReference and setReference are aliases for referenceNumber, just as getDate and setDate
     * are for receiptDate.
     */
    public String getReference() {
        return referenceNumber;
    }

    public void setReference(String reference) {
        this.referenceNumber = reference;
    }

    public String getDate() {
        return receiptDate;
    }

    public void setDate(String date) {
        this.receiptDate = date;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public Boolean getFileAttached() {
        return isFileAttached;
    }

    public void setFileAttached(Boolean fileAttached) {
        isFileAttached = fileAttached;
    }

    public String getFileStream() {
        return fileStream;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }
}
