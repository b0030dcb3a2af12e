/*
 * Stand-in replacement for the insurance quote backend (the quick-quote module's
 * Quote/Api/ApiInterface). A small HTTP server on 127.0.0.1 with in-memory tables: years, the
 * vehicle catalogue (make, model, variant, MM code, years built, new price), mileage bands,
 * provinces, suburbs, titles, marital statuses and claim-free years. The seven insurer calls
 * compute a monthly premium and an excess from the request: the vehicle's value (its MM code's new
 * price depreciated by age), the driver's age and licence years (from the ID number and the dates
 * sent), mileage, claim-free years, marital status and area, times each insurer's own loading. A
 * declined quote answers premium "0" with a message. Every call the app makes is answered 200.
 */
package server.quote;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

public class QuoteServer {

    /** One catalogue row: a variant with its MM code, the years it was sold and its new price. */
    static final class Vehicle {
        final String make, model, variant, mmCode;
        final int fromYear, toYear, newPrice;

        Vehicle(String make, String model, String variant, String mmCode, int fromYear, int toYear, int newPrice) {
            this.make = make;
            this.model = model;
            this.variant = variant;
            this.mmCode = mmCode;
            this.fromYear = fromYear;
            this.toYear = toYear;
            this.newPrice = newPrice;
        }
    }

    static final class Item {
        final int id;
        final String name;
        final double factor;

        Item(int id, String name, double factor) {
            this.id = id;
            this.name = name;
            this.factor = factor;
        }
    }

    static final class Suburb {
        final int id, provinceId;
        final String name, postCode;
        final double factor;

        Suburb(int id, int provinceId, String name, String postCode, double factor) {
            this.id = id;
            this.provinceId = provinceId;
            this.name = name;
            this.postCode = postCode;
            this.factor = factor;
        }
    }

    /** An insurer: its name, loading on the base premium, and excess (fixed minimum, share of value). */
    static final class Insurer {
        final int companyId;
        final String name;
        final double loading, excessShare;
        final int excessMin;

        Insurer(int companyId, String name, double loading, int excessMin, double excessShare) {
            this.companyId = companyId;
            this.name = name;
            this.loading = loading;
            this.excessMin = excessMin;
            this.excessShare = excessShare;
        }
    }

    static final int FIRST_YEAR = 2012, LAST_YEAR = 2024;

    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Item> mileages = new ArrayList<>();
    final List<Item> provinces = new ArrayList<>();
    final List<Suburb> suburbs = new ArrayList<>();
    final List<Item> titles = new ArrayList<>();
    final List<Item> maritalStatuses = new ArrayList<>();
    /** Claim-free years entries; the factor field holds the number of years. */
    final List<Item> claimFreeYears = new ArrayList<>();
    final Map<String, Insurer> insurers = new LinkedHashMap<>();
    final Gson gson = new Gson();

    private HttpServer http;

    QuoteServer() {
        v("Toyota", "Corolla", "1.6 Prestige", "60045120", 2012, 2019, 289000);
        v("Toyota", "Corolla", "1.8 Exclusive", "60045180", 2012, 2019, 349000);
        v("Toyota", "Corolla", "1.2T XS CVT", "60045300", 2020, 2024, 379000);
        v("Toyota", "Hilux", "2.4 GD-6 SRX", "60062410", 2016, 2024, 455000);
        v("Toyota", "Hilux", "2.8 GD-6 Legend", "60062480", 2016, 2024, 689000);
        v("Toyota", "Fortuner", "2.8 GD-6 4x4", "60057280", 2016, 2024, 699000);
        v("Volkswagen", "Polo", "1.0 TSI Comfortline", "64065100", 2018, 2024, 319000);
        v("Volkswagen", "Polo Vivo", "1.4 Trendline", "64067140", 2012, 2024, 239000);
        v("Volkswagen", "Golf", "2.0 TSI GTI", "64043200", 2013, 2024, 699000);
        v("Ford", "Ranger", "2.2 TDCi XLS", "22072220", 2012, 2022, 419000);
        v("Ford", "Fiesta", "1.0 EcoBoost Trend", "22030100", 2013, 2021, 259000);
        v("BMW", "3 Series", "320i", "05022320", 2012, 2024, 739000);
        v("BMW", "X3", "xDrive20d", "05074200", 2014, 2024, 929000);
        v("Kia", "Picanto", "1.0 Start", "42018100", 2012, 2024, 189000);
        v("Hyundai", "i20", "1.2 Motion", "35020120", 2012, 2024, 249000);
        v("Nissan", "NP200", "1.6", "54012160", 2012, 2021, 199000);
        v("Haval", "Jolion", "1.5T Premium", "31011150", 2021, 2024, 399000);

        mileages.add(new Item(1, "0 - 500 km per month", 0.90));
        mileages.add(new Item(2, "501 - 1 000 km per month", 1.00));
        mileages.add(new Item(3, "1 001 - 1 500 km per month", 1.10));
        mileages.add(new Item(4, "1 501 - 2 500 km per month", 1.22));
        mileages.add(new Item(5, "More than 2 500 km per month", 1.38));

        provinces.add(new Item(1, "Eastern Cape", 0.97));
        provinces.add(new Item(2, "Free State", 0.92));
        provinces.add(new Item(3, "Gauteng", 1.15));
        provinces.add(new Item(4, "KwaZulu-Natal", 1.08));
        provinces.add(new Item(5, "Limpopo", 0.94));
        provinces.add(new Item(6, "Mpumalanga", 0.96));
        provinces.add(new Item(7, "Northern Cape", 0.88));
        provinces.add(new Item(8, "North West", 0.93));
        provinces.add(new Item(9, "Western Cape", 1.05));

        s(1, "Summerstrand", "6001", 1.00); s(1, "East London Central", "5201", 1.08); s(1, "Mthatha", "5100", 1.05);
        s(2, "Westdene", "9301", 1.00); s(2, "Welkom", "9459", 1.04);
        s(3, "Sandton", "2196", 1.12); s(3, "Soweto", "1804", 1.20); s(3, "Centurion", "0157", 1.02);
        s(3, "Midrand", "1685", 1.05); s(3, "Randburg", "2194", 1.08); s(3, "Pretoria Central", "0002", 1.10);
        s(4, "Umhlanga", "4319", 1.03); s(4, "Pinetown", "3610", 1.07); s(4, "Pietermaritzburg", "3201", 1.02);
        s(5, "Polokwane", "0699", 1.00); s(5, "Tzaneen", "0850", 0.97);
        s(6, "Mbombela", "1200", 1.00); s(6, "Witbank", "1035", 1.06);
        s(7, "Kimberley", "8301", 1.00); s(7, "Upington", "8801", 0.95);
        s(8, "Rustenburg", "0299", 1.03); s(8, "Potchefstroom", "2520", 0.98);
        s(9, "Sea Point", "8005", 1.06); s(9, "Stellenbosch", "7600", 0.96); s(9, "Bellville", "7530", 1.04);
        s(9, "Khayelitsha", "7784", 1.18);

        titles.add(new Item(1, "Mr", 1));
        titles.add(new Item(2, "Mrs", 1));
        titles.add(new Item(3, "Ms", 1));
        titles.add(new Item(4, "Miss", 1));
        titles.add(new Item(5, "Dr", 1));
        titles.add(new Item(6, "Prof", 1));

        maritalStatuses.add(new Item(1, "Single", 1.06));
        maritalStatuses.add(new Item(2, "Married", 0.94));
        maritalStatuses.add(new Item(3, "Divorced", 1.02));
        maritalStatuses.add(new Item(4, "Widowed", 0.98));
        maritalStatuses.add(new Item(5, "Living together", 1.00));

        claimFreeYears.add(new Item(1, "None", 0));
        claimFreeYears.add(new Item(2, "1 year", 1));
        claimFreeYears.add(new Item(3, "2 years", 2));
        claimFreeYears.add(new Item(4, "3 years", 3));
        claimFreeYears.add(new Item(5, "4 years", 4));
        claimFreeYears.add(new Item(6, "5 years", 5));
        claimFreeYears.add(new Item(7, "6 years or more", 6));

        insurers.put("Policy/QuickQuoteSAUMethod", new Insurer(1, "SAU", 1.02, 4000, 0.040));
        insurers.put("Policy/QuickQuoteAffinityMethod", new Insurer(2, "Affinity", 0.99, 3500, 0.050));
        insurers.put("Policy/QuickQuoteTelesureANGMethod", new Insurer(3, "Auto & General", 1.00, 5000, 0.050));
        insurers.put("Policy/QuickQuoteTelesureFFWMethod", new Insurer(4, "First for Women", 0.96, 4500, 0.045));
        insurers.put("Policy/QuickQuoteKingPriceMethod", new Insurer(5, "King Price", 0.93, 6000, 0.060));
        insurers.put("Policy/QuickQuoteTelesureUnityMethod", new Insurer(6, "Unity", 1.04, 3000, 0.035));
        insurers.put("Policy/QuickQuoteTelesureVirsekerMethod", new Insurer(7, "Virseker", 1.08, 2500, 0.030));
    }

    private void v(String make, String model, String variant, String mmCode, int from, int to, int price) {
        vehicles.add(new Vehicle(make, model, variant, mmCode, from, to, price));
    }

    private void s(int provinceId, String name, String postCode, double factor) {
        suburbs.add(new Suburb(suburbs.size() + 1, provinceId, name, postCode, factor));
    }

    public static QuoteServer start() throws IOException {
        QuoteServer server = new QuoteServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? null : new JsonParser().parse(text);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        JsonElement reply = answer(path, body);
        byte[] out = (reply == null ? "{\"Message\":\"No such call: " + path + "\"}" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    JsonElement answer(String path, JsonObject body) {
        if (insurers.containsKey(path)) {
            JsonObject result = quote(insurers.get(path), body);
            if (path.equals("Policy/QuickQuoteSAUMethod")) {
                return wrap("BB_SAUResponse", result);
            }
            if (path.equals("Policy/QuickQuoteAffinityMethod")) {
                return wrap("BB_AffinityResponse", result);
            }
            return result;
        }
        switch (path) {
            case "Year/GetList": {
                JsonArray list = new JsonArray();
                for (int y = FIRST_YEAR; y <= LAST_YEAR; y++) {
                    list.add(entry(y - FIRST_YEAR + 1, "Name", String.valueOf(y)));
                }
                return result(list);
            }
            case "CodesAndDescriptionFull/GetMMCode":
                return mmCodes(body);
            case "VehicleMileage/GetList": {
                JsonArray list = new JsonArray();
                for (Item m : mileages) {
                    list.add(entry(m.id, "Description", m.name));
                }
                return result(list);
            }
            case "Province/GetList":
                return names(provinces);
            case "Suburb/GetList":
                return suburbList(body);
            case "Title/GetList":
                return names(titles);
            case "MaritalStatus/GetList":
                return names(maritalStatuses);
            case "ClaimFreeYears/GetList":
                return names(claimFreeYears);
            default:
                return null;
        }
    }

    /** Catalogue rows built in RegYear, narrowed by every other field the request carries. */
    private JsonArray mmCodes(JsonObject request) {
        String year = text(request, "RegYear"), make = text(request, "Make"), model = text(request, "Model"),
                variant = text(request, "Variant"), mileage = text(request, "Mileage");
        JsonArray rows = new JsonArray();
        if (mileage != null && findMileage(mileage) == null) {
            return rows;
        }
        int regYear = parseInt(year);
        for (Vehicle v : vehicles) {
            if (regYear < v.fromYear || regYear > v.toYear
                    || (make != null && !make.equals(v.make))
                    || (model != null && !model.equals(v.model))
                    || (variant != null && !variant.equals(v.variant))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("Make", v.make);
            row.addProperty("Model", v.model);
            row.addProperty("Variant", v.variant);
            row.addProperty("MMCode", v.mmCode);
            rows.add(row);
        }
        return rows;
    }

    private Item findMileage(String idOrDescription) {
        for (Item m : mileages) {
            if (String.valueOf(m.id).equals(idOrDescription) || m.name.equalsIgnoreCase(idOrDescription)) {
                return m;
            }
        }
        return null;
    }

    /** Suburbs of the province whose name contains the text or whose postcode starts with it. */
    private JsonObject suburbList(JsonObject request) {
        int provinceId = parseInt(text(request, "ProvinceId"));
        String name = text(request, "Name"), postCode = text(request, "PostCode");
        String n = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        String p = postCode == null ? "" : postCode.trim();
        JsonArray list = new JsonArray();
        for (Suburb s : suburbs) {
            if (s.provinceId == provinceId
                    && (s.name.toLowerCase(Locale.ROOT).contains(n) || s.postCode.startsWith(p))) {
                list.add(suburb(s));
            }
        }
        return result(list);
    }

    /**
     * One insurer's answer. Declines (premium "0" with a message) when the vehicle, driver,
     * mileage or area cannot be rated.
     */
    JsonObject quote(Insurer insurer, JsonObject request) {
        JsonObject vehicle = object(request, "QQVehicle"), driver = object(request, "QQVehicleDriver"),
                client = object(request, "QQClient"), address = object(request, "QQVehicleAddress");
        LocalDate today = LocalDate.now();
        String declined = null;

        String mmCode = text(vehicle, "MMCode");
        int year = parseInt(text(vehicle, "Year"));
        Vehicle car = null;
        for (Vehicle v : vehicles) {
            if (v.mmCode.equals(mmCode)) {
                car = v;
            }
        }
        String id = text(driver, "IdentityNo");
        LocalDate born = parseDate(text(driver, "DateOfBirth"));
        LocalDate licensed = parseDate(text(driver, "DateOfLicenseFirstIssued"));
        Item mileage = findMileage(text(vehicle, "MileageId"));
        Item marital = find(maritalStatuses, parseInt(text(driver, "MaritalStatusId")));
        Item claimFree = find(claimFreeYears, parseInt(text(client, "ClaimFreeyears")));
        Item province = find(provinces, parseInt(text(driver, "ProvinceId")));
        Suburb suburb = null;
        int suburbId = parseInt(text(address, "DaySurburbId"));
        for (Suburb s : suburbs) {
            if (s.id == suburbId) {
                suburb = s;
            }
        }

        if (car == null) {
            declined = "Vehicle not found for MM code " + mmCode + ".";
        } else if (year < car.fromYear || year > car.toYear) {
            declined = "The " + car.make + " " + car.model + " " + car.variant + " was not made in " + text(vehicle, "Year") + ".";
        } else if (!isValidId(id)) {
            declined = "The identity number is not valid.";
        } else if (born == null || !born.format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd")).equals(id.substring(0, 6))) {
            declined = "The date of birth does not match the identity number.";
        } else if (Period.between(born, today).getYears() < 18) {
            declined = "The driver must be at least 18 years old.";
        } else if (licensed == null) {
            declined = "The date the licence was first issued is not valid.";
        } else if (Period.between(licensed, today).getYears() < 1) {
            declined = "The driver must have held a licence for at least a year.";
        } else if (mileage == null) {
            declined = "Unknown monthly mileage.";
        } else if (suburb == null || province == null || suburb.provinceId != province.id) {
            declined = "The area of the address is not known.";
        }

        JsonObject result = new JsonObject();
        result.addProperty("CompanyId", insurer.companyId);
        result.addProperty("Name", insurer.name);
        if (declined != null) {
            result.addProperty("Premium", "0");
            result.addProperty("Excess", "0");
            result.addProperty("ExceptionMsg", declined);
            return result;
        }

        double value = Math.max(car.newPrice * Math.pow(0.88, Math.max(0, today.getYear() - year)), car.newPrice * 0.15);
        int age = Period.between(born, today).getYears();
        int licenceYears = Period.between(licensed, today).getYears();
        boolean male = Integer.parseInt(id.substring(6, 10)) >= 5000;
        double ageFactor = age < 25 ? 1.60 : age < 30 ? 1.30 : age < 60 ? 1.00 : 1.15;
        double licenceFactor = licenceYears < 2 ? 1.40 : licenceYears < 5 ? 1.20 : 1.00;
        double claimFreeFactor = 1 - 0.05 * claimFree(claimFree);
        double maritalFactor = marital == null ? 1.0 : marital.factor;
        double premium = value * 0.0034 * ageFactor * licenceFactor * (male ? 1.05 : 1.00) * mileage.factor
                * claimFreeFactor * maritalFactor * province.factor * suburb.factor * insurer.loading;
        premium = Math.max(premium, 150);
        double excess = Math.max(insurer.excessMin, value * insurer.excessShare);
        result.addProperty("Premium", String.format(Locale.ROOT, "%.2f", premium));
        result.addProperty("Excess", String.format(Locale.ROOT, "%.0f", Math.ceil(excess / 100) * 100));
        result.add("ExceptionMsg", null);
        return result;
    }

    private static int claimFree(Item entry) {
        return entry == null ? 0 : (int) entry.factor;
    }

    /** South African ID: 13 digits whose last is the Luhn check digit of the first 12. */
    static boolean isValidId(String id) {
        if (id == null || !id.matches("\\d{13}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            int d = id.charAt(i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return (10 - sum % 10) % 10 == id.charAt(12) - '0';
    }

    /** Reads y/m/d with '/' or '-' and any spaces; null if it is not a real date. */
    static LocalDate parseDate(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[/-]");
        try {
            return parts.length == 3 ? LocalDate.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Item find(List<Item> items, int id) {
        for (Item item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject names(List<Item> items) {
        JsonArray list = new JsonArray();
        for (Item item : items) {
            list.add(entry(item.id, "Name", item.name));
        }
        return result(list);
    }

    private static JsonObject entry(int id, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject suburb(Suburb s) {
        JsonObject o = entry(s.id, "Name", s.name);
        o.addProperty("PostCode", s.postCode);
        return o;
    }

    private static JsonObject result(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("Result", list);
        return o;
    }

    private static JsonObject wrap(String key, JsonObject result) {
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
