/*
 * Represents one stock item on the device: product, serial, token and card numbers, expiry, sale
 * state, instructions, advert and a role id, each mapped to a JSON key for Gson. The second
 * constructor turns a SyncStockResponseItem from a sync reply into a Stock and tags it with the
 * role id the caller passes in.
 */
package com.fenmetor.Vistapaysmart.Models.stock;

import com.google.gson.annotations.SerializedName;

public class Stock {
    /**
     * id is a Long and productId an Integer, so either can be null when the JSON omits it.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("productId")
    private Integer productId;
    @SerializedName("serialNr")
    private String serialNr;
    @SerializedName("tokenNr")
    private String tokenNr;
    @SerializedName("cardNr")
    private String cardNr;
    @SerializedName("expiryDate")
    private String expiryDate;
    /**
     * sold is a primitive, so it reads as false when the JSON has no "sold" key.
     */
    @SerializedName("sold")
    private boolean sold;
    @SerializedName("instructions")
    private String instructions;
    @SerializedName("advert")
    private String advert;
    /**
     * expiryDate and soldDate are kept as Strings, and this class does no date parsing.
     */
    @SerializedName("soldDate")
    private String soldDate;
    @SerializedName("roleId")
    private int roleId;

    public Stock() {
    }

    /**
     * Names differ between the two types: serial number becomes serialNr, pin code becomes
     * tokenNr, card number becomes cardNr, and expiration date becomes expiryDate. sold and
     * soldDate are not copied, so a converted item starts unsold with a null sold date.
     */
    public Stock(SyncStockResponseItem item, int roleId) {
        setId(item.getId());
        setProductId(item.getProductId());
        setSerialNr(item.getSerialNumber());
        setTokenNr(item.getPinCode());
        setCardNr(item.getCardNumber());
        setExpiryDate(item.getExpirationDate());
        setInstructions(item.getInstructions());
        setAdvert(item.getAdvert());
        setRoleId(roleId);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getSerialNr() {
        return serialNr;
    }

    public void setSerialNr(String serialNr) {
        this.serialNr = serialNr;
    }

    public String getTokenNr() {
        return tokenNr;
    }

    public void setTokenNr(String tokenNr) {
        this.tokenNr = tokenNr;
    }

    public String getCardNr() {
        return cardNr;
    }

    public void setCardNr(String cardNr) {
        this.cardNr = cardNr;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public boolean isSold() {
        return sold;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getAdvert() {
        return advert;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public String getSoldDate() {
        return soldDate;
    }

    public void setSoldDate(String soldDate) {
        this.soldDate = soldDate;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
