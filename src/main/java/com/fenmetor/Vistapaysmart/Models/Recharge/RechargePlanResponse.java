/*
 * Response body listing recharge offers for one operatorCode and circleCode, split into seven
 * OfferModel lists, one per JSON key such as topUpResponses or smsResponses, plus an errorMessage.
 * Gson fills every field, and each getter and setter pair only reads or replaces the stored value.
 */
package com.fenmetor.Vistapaysmart.Models.Recharge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargePlanResponse {

    /**
     * Sits alongside the lists; nothing in this class checks it, so any handling of a non-null
     * message is up to the caller.
     */
    @SerializedName("errorMessage")
    String errorMessage;

    /**
     * Primitive ints: a missing key reads as 0, the same as a real code of 0.
     */
    @SerializedName("operatorCode")
    int operatorCode;

    @SerializedName("circleCode")
    int circleCode;

    /**
     * Each list is null, not empty, when its key is missing or sent as null, so code iterating any
     * of the seven must check for null first.
     */
    @SerializedName("topUpResponses")
    List<OfferModel> topUpResponses;

    @SerializedName("fullTTResponses")
    List<OfferModel> fullTTResponses;

    @SerializedName("threeGResponses")
    List<OfferModel> threeGResponses;

    @SerializedName("smsResponses")
    List<OfferModel> smsResponses;

    @SerializedName("lscResponses")
    List<OfferModel> lscResponses;

    @SerializedName("otrResponses")
    List<OfferModel> otrResponses;

    @SerializedName("rmgResponses")
    List<OfferModel> rmgResponses;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<OfferModel> getTopUpResponses() {
        return topUpResponses;
    }

    /**
     * Replaces the list reference; the passed list is not copied.
     */
    public void setTopUpResponses(List<OfferModel> topUpResponses) {
        this.topUpResponses = topUpResponses;
    }

    public List<OfferModel> getFullTTResponses() {
        return fullTTResponses;
    }

    public void setFullTTResponses(List<OfferModel> fullTTResponses) {
        this.fullTTResponses = fullTTResponses;
    }

    public List<OfferModel> getThreeGResponses() {
        return threeGResponses;
    }

    public void setThreeGResponses(List<OfferModel> threeGResponses) {
        this.threeGResponses = threeGResponses;
    }

    public List<OfferModel> getSmsResponses() {
        return smsResponses;
    }

    public void setSmsResponses(List<OfferModel> smsResponses) {
        this.smsResponses = smsResponses;
    }

    public List<OfferModel> getLscResponses() {
        return lscResponses;
    }

    public void setLscResponses(List<OfferModel> lscResponses) {
        this.lscResponses = lscResponses;
    }

    public List<OfferModel> getOtrResponses() {
        return otrResponses;
    }

    public void setOtrResponses(List<OfferModel> otrResponses) {
        this.otrResponses = otrResponses;
    }

    public List<OfferModel> getRmgResponses() {
        return rmgResponses;
    }

    public void setRmgResponses(List<OfferModel> rmgResponses) {
        this.rmgResponses = rmgResponses;
    }

    public int getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(int operatorCode) {
        this.operatorCode = operatorCode;
    }

    public int getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(int circleCode) {
        this.circleCode = circleCode;
    }
}
