/*
 * Process-wide static state shared by every screen: the login response, the product catalogue and
 * logos, the lookup lists, and the customer, address, plan and sale currently in use.
 * SupportClass's asynchronous callbacks fill much of it. getAll replaces lookup lists with
 * whatever the server returns. GetCustomerByUserId resets customerModel and then refills it.
 * Fields with initializers start as empty objects or lists, while the others stay null until some
 * code assigns them. clear() resets only the session-specific parts.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import com.fenmetor.Vistapaysmart.Models.Configuration.AppSettingsResponse;
import com.fenmetor.Vistapaysmart.Models.Customer.AddressModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Dashboard.SalesReportsModel;
import com.fenmetor.Vistapaysmart.Models.Delivery.DeliveryDetailsResponse;
import com.fenmetor.Vistapaysmart.Models.Inventory.CheckAvailableInventoryResponseModel;
import com.fenmetor.Vistapaysmart.Models.Login.LoginResponse;
import com.fenmetor.Vistapaysmart.Models.Products.LogoRequest;
import com.fenmetor.Vistapaysmart.Models.Recharge.OfferModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderCustomerModel;
import com.fenmetor.Vistapaysmart.Models.Wallet.walletStatementDetails;

import java.util.ArrayList;
import java.util.List;

public class Container {
    /**
     * Starts as an empty object so getAccessToken can be called before login without a null check;
     * getAll builds its bearer header from it.
     */
    public static LoginResponse loginResponse = new LoginResponse();

    /**
     * Left null until assigned, so readers must check it before use.
     */
    public static CheckAvailableInventoryResponseModel checkAvailableInventoryResponseModel;
    public static List<ProductModel> products = new ArrayList<ProductModel>();
    public static SaleResponseMessage saleResponseMessage = new SaleResponseMessage();
    public static SaleResponseMessage paymentStatusResponse;

    public static List<LogoRequest> productLogos = new ArrayList<LogoRequest>();
    /**
     * Lookup lists start empty. getAll replaces each one wholesale with a new list from the server
     * rather than appending, so code still holding the old reference keeps seeing the old
     * contents.
     */
    public static List<BaseModel> addressType = new ArrayList<BaseModel>();
    public static List<BaseModel> identityType = new ArrayList<BaseModel>();


    public static List<BaseModel> suburb = new ArrayList<BaseModel>();
    /**
     * Filled by getAll for the entity "ProvinceType" and read by getFullAddressString to resolve
     * province ids.
     */
    public static List<BaseModel> proivince = new ArrayList<BaseModel>();
    public static List<BaseModel> city = new ArrayList<BaseModel>();
    public static List<BaseModel> country = new ArrayList<BaseModel>();

    public static List<BaseModel> TransactionType = new ArrayList<BaseModel>();
    public static List<BaseModel> TransactionStatus = new ArrayList<BaseModel>();
    public static List<BaseModel> PaymentType = new ArrayList<BaseModel>();
    /**
     * The wallet and non-wallet lists are split out of PaymentType by getAll; payment types whose
     * wallet flag is null end up in neither list.
     */
    public static List<BaseModel> PaymentType_wallet = new ArrayList<BaseModel>();
    public static List<BaseModel> PaymentType_nonWallet = new ArrayList<BaseModel>();
    public static List<BaseModel> PeriodType = new ArrayList<BaseModel>();
    public static List<BaseModel> BankAccountType = new ArrayList<BaseModel>();
    public static List<BaseModel> DocumentType = new ArrayList<BaseModel>();

    public static List<SalesReportsModel> SalesReports = new ArrayList<>();

    public static DeliveryDetailsResponse deliveryDetailsResponse;

    public static SalesOrderCustomerModel salesOrderCustomerModel = new SalesOrderCustomerModel();
    public static ProductModel selectedProductMenu;
    public static ProductModel selectedParentProduct;

    public static AppSettingsResponse appSettingsResponse;

    public static AddressModel selectedAddress = new AddressModel();
    /**
     * Replaced with a fresh empty object at the start of every GetCustomerByUserId call and by
     * clear(), so readers never see a stale customer but may see a blank one.
     */
    public static CustomerModel customerModel = new CustomerModel();

    public static OfferModel selectedPlan;

    public static List<walletStatementDetails> walletStatementDetailsList = new ArrayList<walletStatementDetails>();

    /**
     * Resets session data: it empties the product and logo lists in place, drops the cookie and
     * blanks the customer. Lookup lists, loginResponse and the other selections are kept. An
     * exception in one step skips the steps after it and is only printed.
     */
    public static void clear() {
        try {
            products.clear();
            productLogos.clear();
            Authentication.cookie = null;
            customerModel = new CustomerModel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
