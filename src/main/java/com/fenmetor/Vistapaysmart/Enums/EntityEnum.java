/*
 * Holds twenty-seven entity type codes with one getter per code. They are numbered 1 to 27 in
 * declaration order, with no gaps or repeats. The fields are package-private and not final, so a
 * class in this package could change a value on one instance; every fresh instance starts from
 * these numbers. Reading a code needs an instance, such as new EntityEnum().getCustomer().
 */
package com.fenmetor.Vistapaysmart.Enums;

public class EntityEnum {

    /**
     * Codes are positional, so inserting a field without renumbering the rest would give two names
     * the same number.
     */
    int Address = 1;

    int BankAccount = 2;

    int Company = 3;

    int Customer = 4;

    int Device = 5;

    int Product = 6;

    int Document = 7;

    int MunicipalTax = 8;

    int ElectricityBill = 9;

    int User = 10;

    int Inventory = 11;

    int BankDeposits = 12;

    int SalesOrder = 13;

    int Campaign = 14;

    int BankAccountMember = 15;

    int ParkingLog = 16;

    int TransactionDetail = 17;

    int MemberWalletDetails = 18;

    int UserBalance = 19;

    int WorkingUsers = 20;

    int NonWorkingUsers = 21;

    int ReferralPlansPaymentDetail = 22;

    int RoyaltyUsers = 23;

    int ContactDetails = 24;

    int Identity = 25;

    int AwardsPlanUsers = 26;

    int RewardsPlanUsers = 27;

    /**
     * Each getter returns its field as it currently stands on that instance, not a constant.
     */
    public int getAddress() {
        return Address;
    }

    public int getBankAccount() {
        return BankAccount;
    }

    public int getCompany() {
        return Company;
    }

    public int getCustomer() {
        return Customer;
    }

    public int getDevice() {
        return Device;
    }

    public int getProduct() {
        return Product;
    }

    public int getDocument() {
        return Document;
    }

    public int getMunicipalTax() {
        return MunicipalTax;
    }

    public int getElectricityBill() {
        return ElectricityBill;
    }

    public int getUser() {
        return User;
    }

    public int getInventory() {
        return Inventory;
    }

    public int getBankDeposits() {
        return BankDeposits;
    }

    public int getSalesOrder() {
        return SalesOrder;
    }

    public int getCampaign() {
        return Campaign;
    }

    public int getBankAccountMember() {
        return BankAccountMember;
    }

    public int getParkingLog() {
        return ParkingLog;
    }

    public int getTransactionDetail() {
        return TransactionDetail;
    }

    public int getMemberWalletDetails() {
        return MemberWalletDetails;
    }

    public int getUserBalance() {
        return UserBalance;
    }


    /**
     * The getters from here on follow the same order as the fields, codes 20 through 27.
     */
    public int getWorkingUsers() {
        return WorkingUsers;
    }

    public int getNonWorkingUsers() {
        return NonWorkingUsers;
    }

    public int getReferralPlansPaymentDetail() {
        return ReferralPlansPaymentDetail;
    }

    public int getRoyaltyUsers() {
        return RoyaltyUsers;
    }

    public int getContactDetails() {
        return ContactDetails;
    }

    public int getIdentity() {
        return Identity;
    }

    public int getAwardsPlanUsers() {
        return AwardsPlanUsers;
    }

    public int getRewardsPlanUsers() {
        return RewardsPlanUsers;
    }
}
