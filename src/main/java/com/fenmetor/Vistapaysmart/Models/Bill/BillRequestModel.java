/*
 * Carries the fields of a bill payment request, with Gson SerializedName keys setting the JSON
 * names. Two constructors fill it; only the ten-argument one sets the electricity account number.
 * The fields are public and have no setters, so callers can read or overwrite them directly as
 * well as through the getters.
 */
package com.fenmetor.Vistapaysmart.Models.Bill;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class BillRequestModel {

    /**
     * BigDecimal keeps the amount exact, so no floating-point rounding enters the serialized
     * value.
     */
    @SerializedName("amount")
        public BigDecimal amount;

        /**
         * This is a primitive int, so it defaults to 0 and is always written, unlike the reference
         * fields, which Gson skips when null by default.
         */
        @SerializedName("customerId")
        public int customerId;

        @SerializedName("doorNumber")
        public String doorNumber;

        /**
         * Gson converts both dates using its configured date format, so the JSON text depends on
         * how the Gson instance is built.
         */
        @SerializedName("fromDate")
        public Date fromDate;

        @SerializedName("idNumber")
        public String idNumber;

        @SerializedName("ownerName")
        public String ownerName;

        @SerializedName("toDate")
        public Date toDate;

        @SerializedName("municipalTaxAccountNumber")
        public String municipalTaxAccountNumber;

        @SerializedName("referenceNumber")
        public String referenceNumber;

    @SerializedName("electricityAccountNumber")
    public String electricityAccountNumber;

        /**
         * Returns null for objects made by the nine-argument constructor.
         */
        public String getElectricityAccountNumber() {
            return electricityAccountNumber;
        }



        /**
         * Sets every field except electricityAccountNumber, which stays null.
         */
        public BillRequestModel(BigDecimal amount,
                                int customerId,
                                String doorNumber,
                                Date fromDate,
                                String idNumber,
                                String ownerName,
                                Date toDate,
                                String municipalTaxAccountNumber,
                                String referenceNumber
                               )
        {
            this.amount = amount;

            this.customerId = customerId;

            this.doorNumber = doorNumber;

            this.fromDate = fromDate;

            this.idNumber = idNumber;

            this.ownerName = ownerName;

            this.toDate = toDate;

            this.municipalTaxAccountNumber = municipalTaxAccountNumber;

            this.referenceNumber = referenceNumber;
        }

    /**
     * Same as the nine-argument form, plus electricityAccountNumber, which is assigned last.
     */
    public BillRequestModel(BigDecimal amount,
                            int customerId,
                            String doorNumber,
                            Date fromDate,
                            String idNumber,
                            String ownerName,
                            Date toDate,
                            String municipalTaxAccountNumber,
                            String referenceNumber,
                            String electricityAccountNumber
    )
    {
        this.amount = amount;

        this.customerId = customerId;

        this.doorNumber = doorNumber;

        this.fromDate = fromDate;

        this.idNumber = idNumber;

        this.ownerName = ownerName;

        this.toDate = toDate;

        this.municipalTaxAccountNumber = municipalTaxAccountNumber;

        this.referenceNumber = referenceNumber;

        this.electricityAccountNumber = electricityAccountNumber;
    }

        public BigDecimal getAmount() {
            return amount;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getDoorNumber() {
            return doorNumber;
        }

        public Date getFromDate() {
            return fromDate;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public Date getToDate() {
            return toDate;
        }

        public String getMunicipalTaxAccountNumber() {
            return municipalTaxAccountNumber;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }


    }
