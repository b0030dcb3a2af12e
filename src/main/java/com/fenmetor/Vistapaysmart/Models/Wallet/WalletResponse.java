/*
 * Adds a wallet amount and a reward amount, both read from JSON as doubles, to the sync flags
 * inherited from SyncDeviceResponse, so one reply carries both balances and forceRemoveStock.
 */
package com.fenmetor.Vistapaysmart.Models.Wallet;

import com.google.gson.annotations.SerializedName;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncDeviceResponse;

public class WalletResponse extends SyncDeviceResponse {
    @SerializedName("amount")
    private double amount;
    @SerializedName("rewardAmount")
    private double rewardAmount;


    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
