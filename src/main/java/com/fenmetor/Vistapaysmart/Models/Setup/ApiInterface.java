/*
 * Declares the Retrofit service contract for the app's backend. Each method maps one relative HTTP
 * path, by GET or POST, to a typed Call. Retrofit generates the implementation, and a Call sends
 * nothing until the caller executes or enqueues it; each Call runs only once, so it must be cloned
 * to retry. Request objects go out through @Body, simple values through @Query, and the caller's
 * token through the authorization header. Most replies are parsed into HttpResponseMessage
 * envelopes, while several endpoints return a raw ResponseBody and two return Void.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

import com.fenmetor.Vistapaysmart.Models.Bill.BillRequestModel;
import com.fenmetor.Vistapaysmart.Models.Cashup.CashupResponse;
import com.fenmetor.Vistapaysmart.Models.Configuration.AppSettingsResponse;
import com.fenmetor.Vistapaysmart.Models.Customer.AddressModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerAddResult;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerModel;
import com.fenmetor.Vistapaysmart.Models.Customer.CustomerResult;
import com.fenmetor.Vistapaysmart.Models.Dashboard.DashboadItemsModel;
import com.fenmetor.Vistapaysmart.Models.Dashboard.SalesModel;
import com.fenmetor.Vistapaysmart.Models.Dashboard.SalesReportsModel;
import com.fenmetor.Vistapaysmart.Models.Delivery.DeliveryDetailsResponse;
import com.fenmetor.Vistapaysmart.Models.EOD.ReportRequest;
import com.fenmetor.Vistapaysmart.Models.Inventory.CheckAvailableInventoryRequestModel;
import com.fenmetor.Vistapaysmart.Models.Inventory.CheckAvailableInventoryResponseModel;
import com.fenmetor.Vistapaysmart.Models.Login.LoginRequest;
import com.fenmetor.Vistapaysmart.Models.Login.LoginResponse;
import com.fenmetor.Vistapaysmart.Models.Login.User;
import com.fenmetor.Vistapaysmart.Models.Login.verifyOtpResponse;
import com.fenmetor.Vistapaysmart.Models.Other.ScanPaymentModel;
import com.fenmetor.Vistapaysmart.Models.Other.ScanReceiptModel;
import com.fenmetor.Vistapaysmart.Models.Other.TokenRequest;
import com.fenmetor.Vistapaysmart.Models.Other.fileRequestModel;
import com.fenmetor.Vistapaysmart.Models.Parking.ParkingLogModel;
import com.fenmetor.Vistapaysmart.Models.Password.ForgotPWRequestModel;
import com.fenmetor.Vistapaysmart.Models.Password.PINRequestModel;
import com.fenmetor.Vistapaysmart.Models.Password.PWRequestModel;
import com.fenmetor.Vistapaysmart.Models.Password.PWResponseModel;
import com.fenmetor.Vistapaysmart.Models.Products.BannerModel;
import com.fenmetor.Vistapaysmart.Models.Products.LogoRequest;
import com.fenmetor.Vistapaysmart.Models.Products.ProductImagesRequestModel;
import com.fenmetor.Vistapaysmart.Models.RecentSales.DownloadSalesOrderModel;
import com.fenmetor.Vistapaysmart.Models.RecentSales.RecentSalesResponse;
import com.fenmetor.Vistapaysmart.Models.RecentSales.ReprintSalesOrderRequestDto;
import com.fenmetor.Vistapaysmart.Models.RecentSales.SalesOrderHistoryModel;
import com.fenmetor.Vistapaysmart.Models.Recharge.OperatorCodes;
import com.fenmetor.Vistapaysmart.Models.Recharge.ProvinceType;
import com.fenmetor.Vistapaysmart.Models.Recharge.RechargePlanResponse;
import com.fenmetor.Vistapaysmart.Models.Referral.NonWorkingReferrerModel;
import com.fenmetor.Vistapaysmart.Models.Referral.WorkingReferrerModel;
import com.fenmetor.Vistapaysmart.Models.Sales.DeviceEntitySalesReportResponseDto;
import com.fenmetor.Vistapaysmart.Models.Sales.ImageRequestModel;
import com.fenmetor.Vistapaysmart.Models.Sales.PackageSelectionForActivationModel;
import com.fenmetor.Vistapaysmart.Models.Sales.ProductModel;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleRequest;
import com.fenmetor.Vistapaysmart.Models.Sales.SaleResponseMessage;
import com.fenmetor.Vistapaysmart.Models.Sales.SalesOrderHistoryListRequestModel;
import com.fenmetor.Vistapaysmart.Models.Syncing.SyncRequest;
import com.fenmetor.Vistapaysmart.Models.Vista.ComplementoryProductSalesEvent;
import com.fenmetor.Vistapaysmart.Models.Vista.ComplementoryTransactionResponseModel;
import com.fenmetor.Vistapaysmart.Models.Vista.RegistrationFeeAmountResponseModel;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletResponse;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletStatementRequest;
import com.fenmetor.Vistapaysmart.Models.Wallet.WalletStatementResponse;
import com.fenmetor.Vistapaysmart.Models.log.DeviceLogModel;
import com.fenmetor.Vistapaysmart.PayTm.PaymentRequest;
import com.fenmetor.Vistapaysmart.PayTm.PaymentResponse;
import com.fenmetor.Vistapaysmart.QR.GetQRResponse;
import com.fenmetor.Vistapaysmart.QR.QRPaymentRequest;
import com.fenmetor.Vistapaysmart.QR.QRPaymentResponse;
import com.fenmetor.Vistapaysmart.QR.ReceiverDetailsModel;
import com.fenmetor.Vistapaysmart.QR.TransactionHistoryRequestModel;
import com.fenmetor.Vistapaysmart.QR.TransactionHistoryResponseModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    //region LogIn
    @POST("Account/DeviceSignin")
    Call<HttpResponseMessage<LoginResponse>> loginRequest(@Body LoginRequest loginRequest);
    //endregion

    //region sales
    @GET("Lookup/GetAll")
    Call<HttpResponseMessage<List<BaseModel>>> getAll(@Query("entityName") String value, @Header("authorization") String cookie);
    //endregion

    //region Password
    @POST("Account/ChangePassword")
    Call<HttpResponseMessage<PWResponseModel>> changePWRequest(@Body PWRequestModel request, @Header("authorization") String cookie);

    /**
     * This method shares its reply type with changePWRequest, so both PIN and password changes are
     * read from the same PWResponseModel envelope.
     */
    @POST("Account/ChangePin")
    Call<HttpResponseMessage<PWResponseModel>> changePIN(@Body PINRequestModel request, @Header("authorization") String cookie);
    //endregion

    //region qr
    @GET("User/GetQRCode")
    Call<HttpResponseMessage<GetQRResponse>> getQRCodeRequest(@Header("authorization") String cookie);

    /**
     * The reference number is sent as a query parameter, for example
     * GetRecieverDetails?referenceNumber=ABC. A null value drops the parameter entirely.
     */
    @GET("UserBalance/GetRecieverDetails")
    Call<HttpResponseMessage<ReceiverDetailsModel>> getRecieverDetailsRequest(@Query("referenceNumber") String value, @Header("authorization") String cookie);

    /**
     * The reply type is the same QRPaymentResponse envelope that PayParkingFeeRequest returns, so
     * code that reads the reply can be shared between the two.
     */
    @POST("UserBalance/MakePaymentWithQr")
    Call<HttpResponseMessage<QRPaymentResponse>> makePaymentWithQrRequest(@Body QRPaymentRequest request, @Header("authorization") String cookie);
    //endregion

    //region cashup
    @GET("UserBalance/GetCashUp")
    Call<HttpResponseMessage<List<CashupResponse>>> requestCashup(@Header("authorization") String cookie);
    //endregion

    //region wallet
    @GET("UserBalance/GetWalletBalance")
    Call<HttpResponseMessage<WalletResponse>> requestWalletBalance(@Header("authorization") String cookie);

    /**
     * The filter object goes in the POST body, and the reply is a list of history rows inside the
     * envelope.
     */
    @POST("UserReport/GetTransactionsHistory")
    Call<HttpResponseMessage<List<TransactionHistoryResponseModel>>> getTransactionsHistory(@Body TransactionHistoryRequestModel request, @Header("authorization") String cookie);
    //endregion

    @GET("Vistapaysmart.apk")
    Call<ResponseBody> getapkFile(@Header("authorization") String encodeToString);

    //region dashboard
    @GET("Customer/SearchCustomer")
    Call<HttpResponseMessage<List<CustomerResult>>> searchCustomerRequest(@Query("searchString") String name, @Header("authorization") String cookie);

    /**
     * This call needs only the authorization header; the server chooses which items to return.
     */
    @GET("Dashboard/GetDashboadItems")
    Call<HttpResponseMessage<DashboadItemsModel>> getDashboadItemsRequest(@Header("authorization") String cookie);
    //endregion

    //region payment
    @GET("Salesorder/FindPlan")
    Call<HttpResponseMessage<RechargePlanResponse>> FindPlan(@Query("mobileNum") String mobile, @Header("authorization") String cookie);

    /**
     * The package choice is posted as the body, and the reply is read as a PWResponseModel
     * envelope, the same type the password calls use.
     */
    @POST("Salesorder/PackageSubmit")
    Call<HttpResponseMessage<PWResponseModel>> PackageSubmit(@Body PackageSelectionForActivationModel packageSelectionForActivationModel, @Header("authorization") String cookie);

    /**
     * The reply is a raw ResponseBody with no converter applied, so the caller must parse it and
     * close it.
     */
    @POST("Salesorder/PayMunicipalBill")
    Call<ResponseBody> payMunicipalBillRequest(@Body BillRequestModel request, @Header("authorization") String cookie);

    /**
     * This call shares the BillRequestModel body and the raw reply with the municipal bill call;
     * only the path differs.
     */
    @POST("Salesorder/PayElectricityBill")
    Call<ResponseBody> payElectricityBillRequest(@Body BillRequestModel request, @Header("authorization") String cookie);
    //endregion

    //region login
    @POST("Account/ValidateMobileNumber")
    Call<HttpResponseMessage<User>> ValidateMobileNumber(@Body User request, @Header("authorization") String cookie);

    /**
     * No authorization header is declared here, so this call can run before any sign-in token
     * exists.
     */
    @POST("Account/CreateOtp")
    Call<HttpResponseMessage<User>> createOTP(@Body User requestModel);
    //endregion

    //region forgot password
    @POST("Account/VerifyOtp")
    Call<HttpResponseMessage<verifyOtpResponse>> verifyOTP(@Body User requestModel);

    /**
     * Like the other forgot-password calls, this one sends no authorization header.
     */
    @POST("Account/ValidateEmail")
    Call<HttpResponseMessage<User>> validateEmailRequest(@Body User requestModel);

    /**
     * The reset uses its own ForgotPWRequestModel body, while the neighbouring calls post a User.
     */
    @POST("Account/ResetPassword")
    Call<HttpResponseMessage<User>> resetPWRequest(@Body ForgotPWRequestModel requestModel);

    /**
     * This GET sends the mobile number as a query parameter, for example ?mobileNumber=9876543210,
     * and carries no token.
     */
    @GET("Account/GetEmailAddress")
    Call<HttpResponseMessage<User>> GetEmailAddress(@Query("mobileNumber") String userName);

    @POST("Account/CheckProfilePin")
    Call<HttpResponseMessage<Object>> checkProfilePinRequest(@Query("pin") String pin, @Header("authorization") String cookie);
    //endregion

    @GET("Product/GetFileById")
    Call<HttpResponseMessage<LogoRequest>> getFileByIdRequest(@Query("fileId") int logoImgId, @Header("authorization") String authorization);

    /**
     * With a Call<Void>, Retrofit discards the response body, so only the HTTP status tells the
     * caller whether the call succeeded.
     */
    @POST("Dashboard/CreateFirebaseToken")
    Call<Void> registerToken(@Body TokenRequest tokenRequest, @Header("authorization") String cookie);


    /**
     * Because the country id is a primitive int, it is always sent, for example ?countryId=1.
     */
    @GET("Lookup/GetOperatorsList")
    Call<HttpResponseMessage<List<OperatorCodes>>> GetOperatorsList(@Query("countryId") int CountryID, @Header("authorization") String authorization);

    /**
     * The device log model is posted as the body; the envelope's payload is untyped Object.
     */
    @POST("Exception/SaveDeviceLog")
    Call<HttpResponseMessage<Object>> submitLog(@Body DeviceLogModel requstModel, @Header("authorization") String cookie);

    /**
     * The paging and filter fields travel in the SalesOrderHistoryListRequestModel body, and a
     * single RecentSalesResponse comes back.
     */
    @POST("salesorder/GetSalesOrderList")
    Call<HttpResponseMessage<RecentSalesResponse>> GetSalesOrderList(@Body SalesOrderHistoryListRequestModel request, @Header("authorization") String authorization);

    /**
     * This call and CreateProductSalesorder post the same SaleRequest and return the same
     * SaleResponseMessage; only the path differs.
     */
    @POST("SalesOrder/CreateSalesOrder")
    Call<HttpResponseMessage<SaleResponseMessage>> createSaleOrder(@Body SaleRequest saleRequest, @Header("authorization") String cookie);

    /**
     * The request and reply types match createSaleOrder, so one SaleRequest builder can feed
     * either endpoint.
     */
    @POST("SalesOrder/CreateProductSalesorder")
    Call<HttpResponseMessage<SaleResponseMessage>> CreateProductSalesorder(@Body SaleRequest saleRequest, @Header("authorization") String cookie);

    /**
     * The reply is a PaymentResponse envelope, which is typed apart from the sale replies.
     */
    @POST("Salesorder/MakePayment")
    Call<HttpResponseMessage<PaymentResponse>> makePaymentRequest(@Body PaymentRequest request, @Header("authorization") String cookie);

    /**
     * This call reuses the SaleRequest body to ask for a transaction's status, and the reply is a
     * SaleResponseMessage, as for sale creation.
     */
    @POST("Salesorder/GetPaytmTransactionStatus")
    Call<HttpResponseMessage<SaleResponseMessage>> checkStatusRequest(@Body SaleRequest saleRequest, @Header("authorization") String cookie);

    /**
     * No query or body is sent; the token alone identifies whose totals are returned.
     */
    @GET("Dashboard/GetTotalSalesReport")
    Call<HttpResponseMessage<List<SalesReportsModel>>> getTotalSalesReportRequest(@Header("authorization") String cookie);

    /**
     * The range selector is a plain int, so it is always sent, for example ?dateRangeTypeId=2.
     */
    @GET("Dashboard/GetSalesBasedOnDays")
    Call<HttpResponseMessage<List<SalesModel>>> getSalesBasedOnDaysRequest(@Query("dateRangeTypeId") int value, @Header("authorization") String cookie);

    /**
     * This call has no parameters and no token.
     */
    @GET("Product/GetBannerImagesList")
    Call<HttpResponseMessage<List<BannerModel>>> GetBannerImagesList();

    /**
     * This is the POST form of the banner call: it sends an ImageRequestModel body but still no
     * authorization header.
     */
    @POST("Product/GetBannerImagesListGroupbyType")
    Call<HttpResponseMessage<List<BannerModel>>> GetBannerImagesListGroupbyType(@Body ImageRequestModel imageRequestModel);

    /**
     * This method posts to the same path as CreateCustomer below but expects the body to be a bare
     * CustomerAddResult, with no HttpResponseMessage envelope.
     */
    @POST("Customer/CreateCustomer")
    Call<CustomerAddResult> createCustomerRequest(@Body CustomerModel requestModel, @Header("authorization") String cookie);

    /**
     * This method posts to the same path as createCustomerRequest and reads the reply as an
     * envelope that wraps a CustomerModel.
     */
    @POST("Customer/CreateCustomer")
    Call<HttpResponseMessage<CustomerModel>> CreateCustomer(@Body CustomerModel request, @Header("authorization") String cookie);

    /**
     * No token is declared here, and the whole CustomerModel is posted as the body.
     */
    @POST("Account/CreateOTPtoVerifyEmailAddress")
    Call<HttpResponseMessage<CustomerModel>> CreateOTPtoVerifyEmailAddress(@Body CustomerModel request);

    /**
     * This call takes the same unauthenticated CustomerModel body and reply type as the OTP
     * request above.
     */
    @POST("Account/VerifyEmailAddress")
    Call<HttpResponseMessage<CustomerModel>> VerifyEmailAddress(@Body CustomerModel request);

    /**
     * The customer id is an int query parameter, for example ?customerId=42.
     */
    @GET("Customer/GetById")
    Call<HttpResponseMessage<CustomerModel>> getByIdRequest(@Query("customerId") int value, @Header("authorization") String cookie);

    /**
     * The customer is identified by the token alone; no id is passed.
     */
    @GET("Customer/GetCustomerByUserId")
    Call<HttpResponseMessage<CustomerModel>> GetCustomerByUserId(@Header("authorization") String cookie);

    /**
     * This call and getsalesPrintRequest post the same ReportRequest body; this one parses the
     * reply into a list of report rows.
     */
    @POST("UserReport/GetDeviceSalesReport")
    Call<HttpResponseMessage<List<DeviceEntitySalesReportResponseDto>>> getsales(@Body ReportRequest reportRequest, @Header("authorization") String cookie);

    /**
     * The reply is a raw ResponseBody, not parsed by a converter, and the caller must read and
     * close it.
     */
    @POST("UserReport/PrintDeviceSalesReport")
    Call<ResponseBody> getsalesPrintRequest(@Body ReportRequest reportRequest, @Header("authorization") String cookie);

    /**
     * The parking log model is posted as the body, and the reply is a QRPaymentResponse envelope.
     */
    @POST("ParkingWithNFC/PayParkingFee")
    Call<HttpResponseMessage<QRPaymentResponse>> PayParkingFeeRequest(@Body ParkingLogModel parkingLogModel, @Header("authorization") String cookie);

    /**
     * The reply is a list of ProductModel items, the same shape GetVistaPackageProducts returns
     * for the same request type.
     */
    @POST("Product/GetTreeList")
    Call<HttpResponseMessage<List<ProductModel>>> getTreeList(@Body ImageRequestModel imageRequestModel, @Header("authorization") String authorization);

    @POST("Wallet/GetMemberDetails")
    Call<HttpResponseMessage<List<SalesOrderHistoryModel>>> GetMemberDetails(@Header("authorization") String cookie);

    /**
     * No mobile number parameter is declared, so the request carries only the authorization
     * header.
     */
    @GET("Wallet/GetCustomerByMobileNumber")
    Call<HttpResponseMessage<List<SalesOrderHistoryModel>>> GetCustomerByMobileNumber(@Header("authorization") String cookie);

    /**
     * This is a GET that takes only the token, and its reply shares the SalesOrderHistoryModel
     * list type.
     */
    @GET("Wallet/CreateCustomerRequest")
    Call<HttpResponseMessage<List<SalesOrderHistoryModel>>> CreateCustomerRequest(@Header("authorization") String cookie);

    /**
     * The request carries only the token, with no amount or target parameter.
     */
    @GET("Wallet/AssignCredit")
    Call<HttpResponseMessage<List<SalesOrderHistoryModel>>> AssignCredit(@Header("authorization") String cookie);

    /**
     * Like AssignCredit, this call sends only the authorization header.
     */
    @GET("Wallet/LimitCredit")
    Call<HttpResponseMessage<List<SalesOrderHistoryModel>>> LimitCredit(@Header("authorization") String cookie);

    /**
     * The reply is a list of SalesOrderHistoryModel entries inside the envelope.
     */
    @GET("Wallet/GetWalletRequests")
    Call<HttpResponseMessage<List<SalesOrderHistoryModel>>> GetWalletRequests(@Header("authorization") String cookie);

    /**
     * The only wallet call here with a query value; mobileNumber is omitted if null.
     */
    @GET("Wallet/TransferBalance")
    Call<HttpResponseMessage<List<SalesOrderHistoryModel>>> TransferBalance(@Query("mobileNumber") String mobileNumber, @Header("authorization") String cookie);

    /**
     * One AddressModel goes in the body, and the reply is read as a list of addresses.
     */
    @POST("Customer/CreateorUpdateCustomerAddress")
    Call<HttpResponseMessage<List<AddressModel>>> CreateorUpdateCustomerAddress(@Body AddressModel request, @Header("authorization") String authorization);

    /**
     * All three values are query parameters; for example, 12, 500 and false give
     * ?deliveryAddressId=12&totalPrice=500&isRecharge=false.
     */
    @GET("Salesorder/GetDeliveryDetails")
    Call<HttpResponseMessage<DeliveryDetailsResponse>> GetDeliveryDetails(@Query("deliveryAddressId") int id, @Query("totalPrice") int amount, @Query("isRecharge") boolean isRecharge, @Header("authorization") String authorization);

    /**
     * The inventory check request goes in the body, and a single response model comes back.
     */
    @POST("Inventory/CheckAvailableInventory")
    Call<HttpResponseMessage<CheckAvailableInventoryResponseModel>> CheckAvailableInventory(@Body CheckAvailableInventoryRequestModel request, @Header("authorization") String cookie);

    /**
     * The amount is an int, so only whole units can be sent; for example, 250, true and false give
     * ?amount=250&isRewardWalletChecked=true&isWalletChecked=false.
     */
    @GET("salesorder/CheckForWalletAndRewardWalletAmount")
    Call<HttpResponseMessage<SaleResponseMessage>> CheckForWalletAndRewardWalletAmount(@Query("amount") int amount,@Query("isRewardWalletChecked") boolean  isRewardWalletChecked,@Query("isWalletChecked") boolean isWalletChecked, @Header("authorization") String cookie);

    /**
     * This call takes the amount plus only the isWalletChecked flag.
     */
    @GET("salesorder/CheckForRewardWalletAmount")
    Call<HttpResponseMessage<SaleResponseMessage>> CheckForRewardWalletAmount(@Query("amount") int amount, @Query("isWalletChecked") boolean  isWalletChecked, @Header("authorization") String cookie);

    /**
     * This call takes the amount plus only the isRewardWalletChecked flag.
     */
    @GET("salesorder/CheckForWalletAmount")
    Call<HttpResponseMessage<SaleResponseMessage>> CheckForWalletAmount(@Query("amount") int amount,@Query("isRewardWalletChecked") boolean  isRewardWalletChecked, @Header("authorization") String cookie);

    /**
     * The reference number is sent in the query with an empty POST body.
     */
    @POST("ParkingWithNFC/CreateParkingLog")
    Call<HttpResponseMessage<ParkingLogModel>> CreateParkingLogRequest(@Query("customerReferenceNumber") String customerReferenceNumber, @Header("authorization") String cookie);

    /**
     * This call matches CreateParkingLogRequest in shape and differs only in path.
     */
    @POST("ParkingWithNFC/UpdateParkingLog")
    Call<HttpResponseMessage<ParkingLogModel>> UpdateParkingLogRequest(@Query("customerReferenceNumber") String customerReferenceNumber, @Header("authorization") String cookie);

    /**
     * The reply type is Void, so the body is discarded and only the HTTP status is seen.
     */
    @POST("SalesAgent/ReleaseSession")
    Call<Void> releaseSession( @Body SyncRequest syncRequest, @Header("authorization") String cookie);

    /**
     * The ComplementoryProductSalesEvent body is posted, and a
     * ComplementoryTransactionResponseModel envelope comes back.
     */
    @POST("Salesorder/GetRegistrationFeePaytmTransactionStatus")
    Call<HttpResponseMessage<ComplementoryTransactionResponseModel>> GetRegistrationFeePaytmTransactionStatus(@Body ComplementoryProductSalesEvent productSalesEvent, @Header("authorization") String cookie);

    /**
     * The same ScanPaymentModel type is both posted and returned.
     */
    @POST("BankDeposit/CreateBankDeposit")
    Call<HttpResponseMessage<ScanPaymentModel>> CreatePaymentReceiptRequest(@Body ScanPaymentModel scanPaymentModel, @Header("authorization") String cookie);

    /**
     * The status int is always sent, and the boolean becomes "true" or "false" in the query
     * string.
     */
    @GET("BankDeposit/GetScanReceiptsList")
    Call<HttpResponseMessage<ScanReceiptModel>> GetPaymentReceiptListRequest(@Query("status") int status,@Query("includeResellProductDetails") boolean isIncludeResellProductDetails, @Header("authorization") String cookie);

    /**
     * The reply is parsed as an envelope whose payload is itself an envelope holding the province
     * list, so callers unwrap two levels.
     */
    @GET("Lookup/GetProvinceTypeListByCountryId")
    Call<HttpResponseMessage<HttpResponseMessage<List<ProvinceType>>>> GetProvinceTypeListByCountryId(@Query("countryId") int countryId,@Header("authorization") String cookie);

    /**
     * The token alone identifies the request; no query or body is sent.
     */
    @GET("Customer/GetRegistrationFeeAmount")
    Call<HttpResponseMessage<RegistrationFeeAmountResponseModel>> GetRegistrationFeeAmount(@Header("authorization") String cookie);

    /**
     * This call and PrintWalletStatement share the WalletStatementRequest body; this one returns
     * the parsed statement.
     */
    @POST("Wallet/GetWalletStatementByUserId")
    Call<HttpResponseMessage<WalletStatementResponse>> GetWalletStatementByUserId(@Body WalletStatementRequest request, @Header("authorization") String cookie);

    /**
     * The reply is a raw ResponseBody that the caller must read and close.
     */
    @POST("Wallet/PrintWalletStatement")
    Call<ResponseBody> PrintWalletStatement(@Body WalletStatementRequest request, @Header("authorization") String cookie);

    /**
     * The file model is sent as one body through the configured converter, not as a multipart
     * form, and the reply is raw.
     */
    @POST("BankDeposit/UploadBankDepositDocument")
    Call<ResponseBody> uploadScanReceiptRequest(@Body fileRequestModel payload, @Header("authorization") String cookie);

    /**
     * No authorization header is declared, and the reply reuses the BannerModel list type.
     */
    @POST("Product/GetProductImagesListbyId")
    Call<HttpResponseMessage<List<BannerModel>>> GetProductImagesListbyId(@Body ProductImagesRequestModel imageRequestModel);

    /**
     * The reply is a raw ResponseBody, so the invoice content reaches the caller unparsed.
     */
    @POST("salesorder/PrintInvoice")
    Call<ResponseBody> DownloadSalesOrder(@Body DownloadSalesOrderModel body, @Header("authorization") String cookie);

    /**
     * The ReprintSalesOrderRequestDto body selects the order, and the reply reuses
     * SaleResponseMessage.
     */
    @POST("salesorder/GetSalesOrderById")
    Call<HttpResponseMessage<SaleResponseMessage>> GetSalesOrderById(@Body ReprintSalesOrderRequestDto body, @Header("authorization") String cookie);

    /**
     * The deposit is looked up from the token alone.
     */
    @GET("BankDeposit/GetRegistrationBankDepositbyUserId")
    Call<HttpResponseMessage<ScanPaymentModel>> GetRegistrationBankDepositbyUserId(@Header("authorization") String cookie);

    /**
     * This call takes the same ImageRequestModel body and ProductModel list reply as getTreeList.
     */
    @POST("Product/GetVistaPackageProducts")
    Call<HttpResponseMessage<List<ProductModel>>> GetVistaPackageProducts(@Body ImageRequestModel imageRequestModel, @Header("authorization") String authorization);

    /**
     * Only the token is sent, and one AppSettingsResponse comes back inside the envelope.
     */
    @GET("Account/GetApplicationSettings")
    Call<HttpResponseMessage<AppSettingsResponse> >GetApplicationSettings(@Header("authorization") String cookie);

    /**
     * Both referral calls take only the token and return lists.
     */
    @GET("Referral/GenerateNonWorkingPlanUsers")
    Call<HttpResponseMessage<List<NonWorkingReferrerModel>>> GenerateNonWorkingPlanUsers(@Header("authorization") String authorization);

    /**
     * The reply is a list of WorkingReferrerModel entries.
     */
    @GET("Referral/GetWorkingUsersTreeStructure")
    Call<HttpResponseMessage<List<WorkingReferrerModel>>> GetWorkingUsersTreeStructure(@Header("authorization") String authorization);

}
