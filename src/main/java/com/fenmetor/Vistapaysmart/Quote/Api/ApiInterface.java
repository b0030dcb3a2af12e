/*
 * Declares the app's Retrofit endpoints: each method POSTs to a path relative to the Retrofit base
 * URL and returns an unexecuted Call that runs only on execute or enqueue. Most lookup lists
 * (years, titles, provinces, suburbs, areas, mileage, claim-free years) share the Year wrapper,
 * whose Result holds the rows. Three methods hit the same make-and-model path but read the reply
 * as different types. A single QQResult quote body is sent to the quote-all, save, call-me and
 * per-insurer endpoints. Each per-insurer endpoint answers in its own shape.
 */
package com.fenmetor.Vistapaysmart.Quote.Api;

import com.fenmetor.Vistapaysmart.Quote.GetList.MMcodeResponce;
import com.fenmetor.Vistapaysmart.Quote.GetList.Request;
import com.fenmetor.Vistapaysmart.Quote.GetList.ResultOtp;
import com.fenmetor.Vistapaysmart.Quote.GetList.Year;
import com.fenmetor.Vistapaysmart.Quote.Premiums.AreaRequest;
import com.fenmetor.Vistapaysmart.Quote.Premiums.Premium;
import com.fenmetor.Vistapaysmart.Quote.Premiums.PremiumsResult;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQPremiums;
import com.fenmetor.Vistapaysmart.Quote.Premiums.QQResult;
import com.fenmetor.Vistapaysmart.Quote.Premiums.SauPremiums;
import com.fenmetor.Vistapaysmart.Quote.Premiums.SuburbRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    String Get_MM_Code = "CodesAndDescriptionFull/GetMMCode",
            Get_Title = "Title/GetList",
            Get_Marital_Status = "MaritalStatus/GetList",
            Get_QQ_Request = "Policy/QuickQuoteAll",
            Get_All_Premiums = "Policy/QuickQuoteSave",
            Get_Call_Me = "Policy/CallMe",
            Get_Provinces = "Province/GetList",
            Get_Suburb = "Suburb/GetList",
            Get_Area = "Area/GetList",
            Get_Mileage = "VehicleMileage/GetList",
            Get_ClaimFreeYears = "ClaimFreeYears/GetList",
            Quick_Quote_Privatessig = "Policy/QuickQuotePremiums",
            Email_verification = "EmailVerification/EmailIdVerified",
    Get_Year_Qq="Year/GetList";

    @POST(Get_Year_Qq)
    Call<Year> getYear();

    @POST(Get_MM_Code)
    Call<Year> getMMCode(@Body Request request);

    /**
     * This uses the same path as getMMCode and getMake but expects a bare JSON array instead of an
     * object with Result. Gson fails to parse if the reply's shape does not match the chosen
     * method.
     */
    @POST(Get_MM_Code)
    Call<List<MMcodeResponce>> getmmcode(@Body Request request);

    @POST(Get_MM_Code)
    Call<Year> getMake(@Body Request request);

    @POST(Get_Title)
    Call<Year> getTitle();

    @POST(Get_Marital_Status)
    Call<Year> getMaritalStatus();

    @POST(Get_Provinces)
    Call<Year> getProvince();

    @POST(Get_Suburb)
    Call<Year> getSuburb(@Body SuburbRequest request);

    @POST(Get_Area)
    Call<Year> getArea(@Body AreaRequest request);

    /**
     * The same QQResult type is both the request body here and the response type of the save and
     * call-me calls.
     */
    @POST(Get_QQ_Request)
    Call<QQPremiums> getquickQuoteAll(@Body QQResult body);

    @POST(Get_All_Premiums)
    Call<QQResult> getquickQuoteSaveRequest(@Body QQResult body);

    @POST(Get_Call_Me)
    Call<QQResult> getcallme(@Body QQResult body);

    @POST(Quick_Quote_Privatessig)
    Call<QQResult> getpremiums();

    @POST(Get_ClaimFreeYears)
    Call<Year> getClaimFreeYears();

    @POST(Get_Mileage)
    Call<Year> getMileage();

    /**
     * The insurer-specific quote calls all take QQResult. Most return one PremiumsResult, but
     * getAffinity returns a Premium list wrapper and getSAUMethod returns SauPremiums.
     */
    @POST("Policy/QuickQuoteTelesureUnityMethod")
    Call<PremiumsResult> getTelesureUnity(@Body QQResult body);

    @POST("Policy/QuickQuoteTelesureVirsekerMethod")
    Call<PremiumsResult> getVirseker(@Body QQResult body);

    @POST("Policy/QuickQuoteTelesureFFWMethod")
    Call<PremiumsResult> getFFW(@Body QQResult body);

    @POST("Policy/QuickQuoteKingPriceMethod")
    Call<PremiumsResult> getKingPrice(@Body QQResult body);

    @POST("Policy/QuickQuoteTelesureANGMethod")
    Call<PremiumsResult> getANG(@Body QQResult body);

    @POST("Policy/QuickQuoteAffinityMethod")
    Call<Premium> getAffinity(@Body QQResult body);

    @POST("Policy/QuickQuoteSAUMethod")
    Call<SauPremiums> getSAUMethod(@Body QQResult body);

    /**
     * This call sends no body, and the OTP details come back inside ResultOtp.Result.
     */
    @POST(Email_verification)
    Call<ResultOtp> getEmailVerification();
}
