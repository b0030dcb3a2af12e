/*
 * Builds an inventory check request in one of two shapes: a limit with a product, or those two
 * plus three optional values.
 */
package com.fenmetor.Vistapaysmart.Models.Inventory;

public class CheckAvailableInventoryRequestModel {
    int maxLimit;
    int productId;
    Integer BankDepositId;
    Integer ResellProductDetailId;
    /**
     * The initializer sets this flag to false before either constructor runs. The two-argument
     * constructor keeps it false and leaves both Integer ids null.
     */
    Boolean IsWelcomePack=false;

    public CheckAvailableInventoryRequestModel(int maxLimit, int productId) {
        this.maxLimit = maxLimit;
        this.productId = productId;
    }

    /**
     * This constructor overwrites the flag with whatever is passed in, including null. The field
     * names start with a capital letter, so Gson would emit keys that start with a capital letter
     * too.
     */
    public CheckAvailableInventoryRequestModel(int maxLimit, int productId, Integer bankDepositId, Integer resellProductDetailId, Boolean isWelcomePack) {
        this.maxLimit = maxLimit;
        this.productId = productId;
        BankDepositId = bankDepositId;
        ResellProductDetailId = resellProductDetailId;
        IsWelcomePack = isWelcomePack;
    }
}
