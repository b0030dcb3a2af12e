/*
 * Shared constants used across the app: intent and bundle keys, lookup entity names, date
 * patterns, request codes and log types. Most are final, but a few are plain static fields
 * (CURRENCY, the date patterns, MAX_LIMIT_OF_PRODUCT, REGISTRATION_FEE, SelectedAction,
 * PICK_FILE_PDF_REQUEST, SelectedAction_Recharge). Any code can reassign those at runtime, and
 * every later reader then sees the new value. SupportClass reads TOKEN, BEARER and
 * APP_DATE_TIME_FORMAT from here.
 */
package com.fenmetor.Vistapaysmart.Models.Setup;

public class Constants {
    public static final String ChannelID = "my_channelId";
    public static final String ChannelName = "Test-Channel";
    public static final String ErrorLogTag = "ErrorLogTag";
    /**
     * Not final, so the symbol shown with amounts can be swapped at runtime for the whole process.
     */
    public static String CURRENCY = "₹";

    /**
     * SimpleDateFormat patterns; the date-only ones give year-month-day, and the date-time ones
     * add hours and minutes on a 24-hour clock.
     */
    public static String INPUT_DATE_FORMAT = "yyyy-MM-dd";
    public static String INPUT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static String APP_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Used by SupportClass.createImageFile to stamp image file names, so those names contain a
     * space and a colon and are precise only to the minute.
     */
    public static String APP_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Unlike the other patterns, this one puts the day first, uses slashes, and separates date
     * from time with " - ".
     */
    public static String DTELECOM_DATE_TIME_FORMAT = "dd/MM/yyyy - HH:mm";

    public static final String AIRTIME = "Airtime";
    public static final String DISHTV = "Dishtv";
    public static final String ELECRICITY = "Electricity";
    public static final String INSURANCE = "Insurance";
    public static final String MUNICIPAL = "Municipal";
    public static final String VIEW = "View";
    public static final String ADD = "Add";
    public static final String PAYTM = "PayTm";
    public static final String RECHARGE = "Recharge";

    public static final String AIR_TIME_TITLE = "Air Time";
    public static final String TRANSFER = "Transfer";
    public static final String STATIONARY = "Stationery";
    public static final String GROCERIES = "Groceries";
    public static final String PARKING = "Parking";


    public static final String RECENT_SALES = "Recent Sales";
    public static final String SALES_COUNT = "Sales Count";

    public static final String POSITION = "Position";

    /**
     * Integer codes attached to permission or activity-result requests so the reply can be matched
     * to its request; the request codes in this class all have distinct values.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 99;
    public static final int CAMERA_REQUEST = 1888;

    public static final String CreateCustomer = "CreateCustomer";
    public static final String PackageSubmit = "PackageSubmit";

    public static final String OPERATOR = "operator";
    public static final String SIM_TYPE = "simType";
    public static final String CIRCLE = "circle";
    public static final String AMOUNT = "Amount";

    /**
     * Plain statics rather than final, so these are defaults that other code may overwrite at
     * runtime.
     */
    public static int MAX_LIMIT_OF_PRODUCT = 5;
    public static int REGISTRATION_FEE = 0;

    /**
     * Process-wide mutable value that starts as an empty string; whoever sets it last wins for
     * every reader.
     */
    public static String SelectedAction = "";

    public static final String SaleCode = "SD";
    public static final String MOBILE = "Mobile";
    public static final String LOGIN = "Login";

    public static final String LocalLogFileName = "LocalLog.txt";

    /**
     * Small integer tags that tell the view path and the print path apart for log entries.
     */
    public static final int LogType_VIEW = 1;
    public static final int LogType_PRINT = 2;

    public static final String SALES_REPORT = "SalesReport";
    public static final String SALES_ACTIVITY = "SalesActivity";
    public static final String GetDeliveryDetails = "GetDeliveryDetails";

    /**
     * Entity names for lookup data; ADDRESS_TYPE and IDENTITY_TYPE equal the case labels
     * SupportClass.getAll switches on.
     */
    public static final String PRODUCT = "Product";
    public static final String ADDRESS_TYPE = "AddressType";
    public static final String DISTRICT = "District";
    public static final String CITY = "City";
    public static final String BANK = "Bank";
    public static final String COUNTRY = "Country";
    public static final String IDENTITY_TYPE = "IdentityType";
    public static final String SIGNUP = "Signup";
    public static final String DEVICES = "Devices";
    public static final String ACCOUNT_TYPE = "AccountType";
    public static final String STATE = "State";


    public static final String VALIDATION = "Validation";
    public static final String UNABLE_TO_RESOLVE_HOST = "Unable to resolve host";
    public static final String DUMMY = "Dummy";
    /**
     * Extra key under which SupportClass.intentWithExtra stores the token passed to the next
     * activity.
     */
    public static final String TOKEN = "Token";
    public static final String ENTITY = "Entity";
    public static final String STATUS = "Status";


    public static final String SECONDARY_TOKEN = "Secondary_token";

    public static final String spinnerSelection = "spinnerSelection";
    /**
     * Ends with a space so that appending an access token gives a complete "Bearer <token>" header
     * value, as getAll builds it.
     */
    public static final String BEARER = "Bearer ";
    /**
     * Not final, unlike the other request codes, so its value can change at runtime.
     */
    public static int PICK_FILE_PDF_REQUEST = 1;
    public static final int DOCUMENTS_REQUEST = 3;
    public static final int PIN_VERIFICATION_REQUEST = 9;
    public static final int PIN_VERIFICATION_REQUEST_FOR_REPRINT = 10;
    public static final int PLAN_REQUEST = 11;
    public static final String REFERRAL = "Referral";
    public static final String REPRINT = "Reprint";
    public static final String VISTA_PACKAGE = "VistaPackage";

    /**
     * Mutable string whose initial value is simply its own field name.
     */
    public static String SelectedAction_Recharge = "SelectedAction_Recharge";

    public static final String SELECTED_TAB = "SelectedTab";
}
