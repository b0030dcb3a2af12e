/*
 * Holds seven payment type codes, 1 to 7, as package-private instance fields, each read through
 * its own getter on an instance.
 */
package com.fenmetor.Vistapaysmart.Enums;

public class PaymentTypeEnum {

    /**
     * Wallet is code 1 and RewardWallet is code 6, so the two are separate types.
     */
    int Wallet = 1;

    int Paytm = 2;

    int CreditCard = 3;

    int DebitCard = 4;

    int NetBanking = 5;

    int RewardWallet = 6;

    int PayPal = 7;


    public int getWallet() {
        return Wallet;
    }

    public int getPaytm() {
        return Paytm;
    }

    public int getCreditCard() {
        return CreditCard;
    }

    public int getDebitCard() {
        return DebitCard;
    }

    public int getNetBanking() {
        return NetBanking;
    }

    public int getRewardWallet() {
        return RewardWallet;
    }

    public int getPayPal() {
        return PayPal;
    }
}
