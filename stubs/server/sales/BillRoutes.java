// Part of the stand-in sales backend (see SalesServer): finding customers and paying municipal and
// electricity bills for them, each answered with a PDF receipt built from the payment.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.sales.SalesServer.Reply;
import server.sales.SalesServer.Request;

public class BillRoutes {
    static final int MUNICIPAL = 6, ELECTRICITY = 7;

    /** One paid bill. */
    public static class Bill {
        public int agentId, customerId, productId, saleId;
        public String reference, accountNumber, idNumber, ownerName, fromDate, toDate;
        public BigDecimal amount;
        public byte[] receipt;
    }

    /** The bills paid, by the app's reference number (a retried payment is not paid twice). */
    public static class Data {
        public final Map<String, Bill> bills = new LinkedHashMap<>();
    }

    static void register(SalesServer server) {
        server.route("GET", "Customer/SearchCustomer", request -> {
            String q = String.valueOf(request.query.getOrDefault("searchString", "")).trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject c : all(server.state)) {
                String name = text(c, "firstName") + " " + text(c, "lastName");
                if (name.toLowerCase(Locale.ROOT).contains(q) || text(c, "mobileNumber").contains(q)
                        || text(c, "emailAddress").toLowerCase(Locale.ROOT).contains(q)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "firstName", "lastName", "emailAddress", "mobileNumber"}) row.add(key, c.get(key));
                    row.addProperty("isDeleted", c.has("isDeleted") && c.get("isDeleted").getAsBoolean());
                    found.add(row);
                }
            }
            return Reply.ok(found);
        });

        server.route("GET", "Customer/GetById", request -> {
            String id = request.query.get("customerId");
            JsonObject customer = customer(server.state, id == null ? 0 : Integer.parseInt(id));
            return customer == null ? Reply.error(400, "No customer with id " + id) : Reply.ok(customer);
        });

        server.route("POST", "Salesorder/PayMunicipalBill", request -> pay(server.state, request, MUNICIPAL, "municipalTaxAccountNumber"));
        server.route("POST", "Salesorder/PayElectricityBill", request -> pay(server.state, request, ELECTRICITY, "electricityAccountNumber"));
    }

    /** Customers agents added, then the agents' own customer records. */
    static List<JsonObject> all(State state) {
        List<JsonObject> all = new ArrayList<>(state.customers);
        for (State.Agent a : state.agents) all.add(a.customer);
        return all;
    }

    static JsonObject customer(State state, int id) {
        for (JsonObject c : all(state)) if (c.get("id").getAsInt() == id) return c;
        return null;
    }

    static Reply pay(State state, Request request, int productId, String accountKey) {
        Data data = state.area(Data.class);
        String reference = request.str("referenceNumber");
        if (reference != null && data.bills.containsKey(reference)) {
            return Reply.file(Files.PDF, data.bills.get(reference).receipt);
        }
        String customerId = request.str("customerId");
        JsonObject customer = customer(state, customerId == null ? 0 : Integer.parseInt(customerId));
        if (customer == null) return Reply.error(400, "No customer with id " + customerId);
        String account = request.str(accountKey);
        if (account == null || account.isEmpty()) return Reply.error(400, "The account number is required");
        String amountText = request.str("amount");
        BigDecimal amount = amountText == null ? BigDecimal.ZERO : new BigDecimal(amountText);
        if (amount.signum() <= 0) return Reply.error(400, "The amount must be above 0");
        if (request.agent.wallet.compareTo(amount) < 0) return Reply.error(400, "Insufficient wallet balance");

        State.Product product = state.product(productId);
        Bill bill = new Bill();
        bill.agentId = request.agent.id;
        bill.customerId = customer.get("id").getAsInt();
        bill.productId = productId;
        bill.accountNumber = account;
        bill.amount = amount;
        bill.idNumber = request.str("idNumber");
        bill.ownerName = request.str("ownerName");
        bill.fromDate = date(request, "fromDate");
        bill.toDate = date(request, "toDate");
        State.Sale sale = state.recordSale(request.agent, product, 1, amount);
        sale.mobileNumber = text(customer, "mobileNumber");
        bill.saleId = sale.id;
        bill.reference = reference == null ? sale.reference : reference;
        state.debit(request.agent, amount, sale.reference, product.name + " bill " + account + " for " + bill.ownerName);
        customer.addProperty(accountKey, account);
        bill.receipt = receipt(bill, product.name, customer, sale.reference);
        data.bills.put(bill.reference, bill);
        return Reply.file(Files.PDF, bill.receipt);
    }

    /** A date of the body as yyyy-MM-dd; the app sends Gson's default Date text. */
    static String date(Request request, String name) {
        JsonElement e = Request.member(request.json(), name);
        if (e == null || e.isJsonNull()) return "";
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SalesServer.GSON.fromJson(e, Date.class));
        } catch (RuntimeException notADate) {
            return e.getAsString();
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static byte[] receipt(Bill bill, String kind, JsonObject customer, String saleReference) {
        List<String> lines = new ArrayList<>();
        lines.add("Customer: " + (text(customer, "firstName") + " " + text(customer, "lastName")).trim() + " (" + bill.customerId + ")");
        lines.add("Owner: " + bill.ownerName);
        lines.add("ID number: " + bill.idNumber);
        // The app sends no address with the payment: the receipt shows the customer's first address.
        JsonArray addresses = customer.getAsJsonArray("addresses");
        lines.add("Address: " + (addresses == null || addresses.size() == 0 ? "" : text(addresses.get(0).getAsJsonObject(), "addressLine1")));
        lines.add("Account number: " + bill.accountNumber);
        lines.add("Period: " + bill.fromDate + " to " + bill.toDate);
        lines.add("Amount: " + bill.amount.toPlainString());
        lines.add("Reference: " + bill.reference);
        lines.add("Receipt: " + saleReference);
        return Files.pdf(kind + " bill receipt", lines);
    }
}
