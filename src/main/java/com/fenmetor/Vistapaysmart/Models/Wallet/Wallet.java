/*
 * A mutable holder filled through setters; balance is a double that starts at 0, and username
 * stays null until set.
 */
package com.fenmetor.Vistapaysmart.Models.Wallet;

/**
 * The wallet slip that WalletActivity prints.
 */
public class Wallet {
    private String username;
    private double balance;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
