/*
 * Holds seven user status codes, 1 to 7, in package-private fields that have no getters.
 */
package com.fenmetor.Vistapaysmart.Enums;

public class UserStatusTypeEnum {
    int Registered = 1;

    int EmailVerified = 2;

    int KYCVerified = 3;

    int Active = 4;

    int Suspended = 5;

    int Pending = 6;

    int AdminApproved = 7;
}
