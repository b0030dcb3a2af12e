// Part of the stand-in sales backend (see SalesServer): product stock, delivery details, the wallet and
// reward-wallet split, product sales orders and their invoices (PDF, or .xls for format 2), Paytm
// payments (a stand-in gateway calls back; nothing is paid unless it reports so) and customer addresses.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.sales.SalesServer.Reply;
import server.sales.SalesServer.Request;

public class SalesRoutes {
    /** The reward wallet pays at most this share of an amount (the app labels it "10% of Amount"). */
    static final BigDecimal REWARD_SHARE = new BigDecimal("0.10");
    /** Goods of at least this value are delivered free. */
    static final int FREE_DELIVERY_FROM = 500;

    /** A delivery order: the sale plus what was delivered where and how it was paid. */
    public static class Order {
        public State.Sale sale;
        public JsonObject address;
        public BigDecimal unitPrice, goods, deliveryCharge, wallet, reward, paytm, total;
        public LocalDate expectedDate;
    }

    /** A Paytm payment started with MakePayment; paid only when the gateway calls back with success. */
    public static class Payment {
        public int id, agentId;
        public BigDecimal amount;
        public String mobileNumber, checksum;
        public boolean paid;
        /** The sale the payment completed, made once. */
        public Order order;
    }

    public static class Data {
        public final Map<Integer, Order> orders = new LinkedHashMap<>();
        public final Map<Integer, Payment> payments = new LinkedHashMap<>();
    }

    static void register(SalesServer server) {
        server.route("POST", "Inventory/CheckAvailableInventory", request -> {
            State.Product p = server.state.product(intOf(request.json(), "productId"));
            if (p == null || !p.subProducts.isEmpty()) return Reply.error(400, "No such product");
            JsonObject o = new JsonObject();
            o.addProperty("availbleStockCount", p.stock);
            o.addProperty("message", p.stock < 1 ? "Out of stock" : p.stock < intOf(request.json(), "maxLimit") ? "Only " + p.stock + " left in stock" : "In stock");
            return Reply.ok(o);
        });

        server.route("GET", "Salesorder/GetDeliveryDetails", request -> {
            State.Agent agent = request.agent;
            int totalPrice = Integer.parseInt(request.query.get("totalPrice"));
            boolean recharge = Boolean.parseBoolean(request.query.get("isRecharge"));
            JsonObject address = address(agent, Integer.parseInt(request.query.get("deliveryAddressId")));
            if (!recharge && address == null) return Reply.error(400, "Please choose a delivery address");
            BigDecimal charge = recharge ? BigDecimal.ZERO : deliveryCharge(address, totalPrice);
            BigDecimal saleAmount = BigDecimal.valueOf(totalPrice).add(charge);
            JsonObject o = new JsonObject();
            o.addProperty("totalPrice", totalPrice);
            o.addProperty("deliveryCharge", charge);
            o.addProperty("deliveryCharges", charge);
            o.addProperty("saleAmount", saleAmount);
            o.addProperty("expectedDeliveryDate", expectedDate(recharge ? 0 : 2) + "T00:00:00");
            o.addProperty("walletBalance", agent.wallet);
            o.addProperty("rewardWalletBalance", agent.reward);
            o.addProperty("amountToBeDeductedFromRewardWallet", rewardShare(agent, saleAmount));
            return Reply.ok(o);
        });

        server.route("GET", "salesorder/CheckForWalletAndRewardWalletAmount", request -> Reply.ok(split(request.agent,
                amount(request), flag(request, "isRewardWalletChecked"), flag(request, "isWalletChecked"))));
        server.route("GET", "salesorder/CheckForWalletAmount", request -> Reply.ok(split(request.agent,
                amount(request), flag(request, "isRewardWalletChecked"), true)));
        server.route("GET", "salesorder/CheckForRewardWalletAmount", request -> Reply.ok(split(request.agent,
                amount(request), true, flag(request, "isWalletChecked"))));

        server.route("POST", "SalesOrder/CreateProductSalesorder", request -> {
            JsonObject body = request.json();
            JsonObject model = obj(body, "salesOrderCustomerModel");
            BigDecimal wallet = dec(model, "amountToBeDeductedFromWallet"), reward = dec(model, "amountToBeDeductedFromRewardWallet");
            Object result = sell(server.state, request.agent, body, wallet.signum() > 0, reward.signum() > 0, BigDecimal.ZERO);
            if (result instanceof String) return Reply.wrapper(null, false, (String) result);
            return Reply.ok(summary((Order) result, "Order placed successfully", true));
        });

        server.route("POST", "salesorder/PrintInvoice", request -> {
            JsonObject body = request.json();
            JsonObject dto = obj(body, "salesOrderRequestModel");
            Order order = server.state.area(Data.class).orders.get(intOf(dto, "salesOrderId"));
            if (order == null || order.sale.agentId != request.agent.id) return Reply.error(400, "No such sales order");
            if (intOf(dto, "actionType") == SalesOrderRoutes.VIEW) order.sale.viewCount++;
            if (intOf(dto, "actionType") == SalesOrderRoutes.PRINT) order.sale.printCount++;
            List<List<String>> rows = invoiceRows(order, request.agent);
            if (intOf(body, "reportFormat") == 2) return Reply.file(Files.XLS, Files.xls(rows));
            List<String> lines = new ArrayList<>();
            for (List<String> row : rows) lines.add(String.join(": ", row));
            return Reply.file(Files.PDF, Files.pdf("Invoice " + order.sale.reference, lines));
        });

        server.route("POST", "Salesorder/MakePayment", request -> {
            BigDecimal amount = dec(request.json(), "amount");
            if (amount.signum() <= 0) return Reply.error(400, "Nothing to pay");
            Payment pay = new Payment();
            pay.id = server.state.newId();
            pay.agentId = request.agent.id;
            pay.amount = amount;
            pay.mobileNumber = request.str("mobileNumber");
            JsonObject c = new JsonObject();
            c.addProperty("mid", "VISTAP" + String.format("%014d", request.agent.id));
            c.addProperty("channeL_ID", "WAP");
            c.addProperty("industrY_TYPE_ID", "Retail");
            c.addProperty("website", "APPSTAGING");
            c.addProperty("cusT_ID", "CUST" + request.agent.id);
            c.addProperty("mobilE_NO", pay.mobileNumber);
            c.addProperty("email", request.agent.emailAddress);
            c.addProperty("txN_AMOUNT", amount);
            c.addProperty("ordeR_ID", pay.id);
            c.addProperty("callbacK_URL", server.url() + "Paytm/Callback");
            pay.checksum = sha256(c.toString());
            server.state.area(Data.class).payments.put(pay.id, pay);
            JsonObject o = new JsonObject();
            o.addProperty("orderId", String.valueOf(pay.id));
            o.addProperty("checksum", pay.checksum);
            o.add("checksumObject", c);
            return Reply.ok(o);
        });

        // The gateway's call back to the merchant (form fields), not made by the app.
        server.openRoute("POST", "Paytm/Callback", request -> {
            Map<String, String> form = form(request.body);
            Payment pay = server.state.area(Data.class).payments.get(Integer.parseInt(form.getOrDefault("ORDERID", "0")));
            if (pay == null || !pay.checksum.equals(form.get("CHECKSUMHASH"))
                    || pay.amount.compareTo(new BigDecimal(form.getOrDefault("TXNAMOUNT", "0"))) != 0) {
                return Reply.error(400, "Unknown transaction");
            }
            pay.paid = "TXN_SUCCESS".equals(form.get("STATUS"));
            return Reply.ok(pay.paid);
        });

        server.route("POST", "Salesorder/GetPaytmTransactionStatus", request -> {
            JsonObject body = request.json();
            JsonObject model = obj(body, "salesOrderCustomerModel");
            JsonElement orderId = Request.member(model, "orderId");
            Payment pay = orderId == null ? null : server.state.area(Data.class).payments.get(orderId.getAsInt());
            if (pay == null || pay.agentId != request.agent.id) return Reply.wrapper(null, false, "No such payment");
            if (!pay.paid) {
                JsonObject o = new JsonObject();
                o.addProperty("paymentStatus", false);
                o.addProperty("paymentMessage", "Payment not received");
                return Reply.ok(o);
            }
            if (pay.order == null) {
                BigDecimal wallet = dec(model, "amountToBeDeductedFromWallet"), reward = dec(model, "amountToBeDeductedFromRewardWallet");
                Object result = sell(server.state, request.agent, body, wallet.signum() > 0, reward.signum() > 0, pay.amount);
                if (result instanceof String) return Reply.wrapper(null, false, (String) result);
                pay.order = (Order) result;
            }
            return Reply.ok(summary(pay.order, "Payment received, order placed", true));
        });

        server.route("POST", "Customer/CreateorUpdateCustomerAddress", request -> {
            JsonObject a = request.json();
            JsonArray addresses = request.agent.customer.getAsJsonArray("addresses");
            String name = a.has("name") ? a.get("name").getAsString().trim() : "";
            if (name.isEmpty() || !a.has("addressLine1")) return Reply.error(400, "Name and address are required");
            int id = intOf(a, "id");
            a.addProperty("entityId", request.agent.customer.get("id").getAsInt());
            if (id == 0) {
                a.addProperty("id", server.state.newId());
                addresses.add(a);
            } else {
                JsonObject old = address(request.agent, id);
                if (old == null) return Reply.error(400, "No such address");
                a.addProperty("customerContactAddress", old.has("customerContactAddress") && old.get("customerContactAddress").getAsBoolean());
                for (int i = 0; i < addresses.size(); i++) if (addresses.get(i) == old) addresses.set(i, a);
            }
            return Reply.ok(addresses);
        });
    }

    /** The seeded agent's home address, so a sale can be delivered before any address is added. */
    static void seed(State state) {
        JsonObject a = new JsonObject();
        a.addProperty("id", state.newId());
        a.addProperty("name", "Asha Rao");
        a.addProperty("mobileNumber", "9876543210");
        a.addProperty("emailAddress", "agent.one@vista.test");
        a.addProperty("addressLine1", "12 MG Road");
        a.addProperty("addressLine2", "Indiranagar");
        a.addProperty("postalCode", "560038");
        a.addProperty("countryId", 1);
        a.addProperty("provinceId", 1);
        a.addProperty("cityId", 1);
        a.addProperty("suburbId", 1);
        a.addProperty("addressTypeId", 1);
        a.addProperty("customerContactAddress", true);
        State.Agent agent = state.agents.get(0);
        a.addProperty("entityId", agent.customer.get("id").getAsInt());
        agent.customer.getAsJsonArray("addresses").add(a);
    }

    /**
     * Makes the product sale of the request, recomputing the split from the wallets asked for; paid is
     * what an outside payment brought. Returns the Order, or the refusal as a String.
     */
    static Object sell(State state, State.Agent agent, JsonObject body, boolean useWallet, boolean useReward, BigDecimal paid) {
        JsonObject model = obj(body, "salesOrderCustomerModel");
        State.Product p = state.product(intOf(body, "productId"));
        int qty = intOf(model, "quantity");
        if (p == null || !p.subProducts.isEmpty() || qty < 1) return "No such product";
        if (qty > p.stock) return p.stock < 1 ? p.name + " is out of stock" : "Only " + p.stock + " of " + p.name + " left in stock";
        JsonObject address = address(agent, intOf(model, "deliveryAddressId"));
        if (address == null) return "Please choose a delivery address";
        Order o = new Order();
        o.unitPrice = BigDecimal.valueOf(p.value);
        o.goods = o.unitPrice.multiply(BigDecimal.valueOf(qty));
        o.deliveryCharge = deliveryCharge(address, o.goods.intValue());
        o.total = o.goods.add(o.deliveryCharge);
        JsonObject split = split(agent, o.total, useReward, useWallet);
        o.reward = split.get("amountToBeDeductedFromRewardWallet").getAsBigDecimal();
        o.wallet = split.get("amountToBeDeductedFromWallet").getAsBigDecimal();
        BigDecimal remaining = split.get("amountRemainedToBeDeducted").getAsBigDecimal();
        if (remaining.compareTo(paid) > 0) {
            return "Wallet balance is not enough: " + remaining.subtract(paid) + " remains to be paid";
        }
        o.paytm = paid;
        o.address = address;
        o.expectedDate = expectedDate(2);
        p.stock -= qty;
        o.sale = state.recordSale(agent, p, qty, o.goods);
        o.sale.fee = o.deliveryCharge;
        o.sale.mobileNumber = agent.mobileNumber;
        if (o.wallet.signum() > 0) state.debit(agent, o.wallet, o.sale.reference, "Sale of " + qty + " x " + p.name);
        agent.reward = agent.reward.subtract(o.reward);
        state.area(Data.class).orders.put(o.sale.id, o);
        return o;
    }

    static JsonObject summary(Order o, String message, boolean paid) {
        JsonObject r = new JsonObject();
        r.addProperty("result", message);
        r.addProperty("paymentStatus", paid);
        r.addProperty("paymentMessage", message);
        r.addProperty("productValue", o.total);
        r.addProperty("productName", o.sale.productName);
        r.addProperty("mobileNumber", o.sale.mobileNumber);
        r.addProperty("salesOrderReference", o.sale.reference);
        r.addProperty("salesOrderId", o.sale.id);
        r.addProperty("salesDate", o.sale.date.toString());
        r.addProperty("amountToBeDeductedFromWallet", o.wallet);
        r.addProperty("amountToBeDeductedFromRewardWallet", o.reward);
        r.addProperty("amountRemainedToBeDeducted", BigDecimal.ZERO);
        return r;
    }

    /** reward = min(share × amount, reward balance) if ticked; wallet = min(balance, the rest) if ticked. */
    static JsonObject split(State.Agent agent, BigDecimal amount, boolean useReward, boolean useWallet) {
        BigDecimal reward = useReward ? rewardShare(agent, amount) : BigDecimal.ZERO;
        BigDecimal wallet = useWallet ? agent.wallet.max(BigDecimal.ZERO).min(amount.subtract(reward)) : BigDecimal.ZERO;
        BigDecimal remaining = amount.subtract(reward).subtract(wallet);
        JsonObject o = new JsonObject();
        o.addProperty("amountToBeDeductedFromRewardWallet", reward);
        o.addProperty("amountToBeDeductedFromWallet", wallet);
        o.addProperty("amountRemainedToBeDeducted", remaining);
        o.addProperty("isOtherOptionRequired", remaining.signum() > 0);
        o.addProperty("paymentStatus", false);
        return o;
    }

    static BigDecimal rewardShare(State.Agent agent, BigDecimal amount) {
        return amount.multiply(REWARD_SHARE).setScale(2, RoundingMode.DOWN).min(agent.reward.max(BigDecimal.ZERO));
    }

    /** Free from FREE_DELIVERY_FROM; otherwise 40 within the seller's state (province 1), else 80. */
    static BigDecimal deliveryCharge(JsonObject address, int goods) {
        if (goods >= FREE_DELIVERY_FROM) return BigDecimal.ZERO;
        return BigDecimal.valueOf(intOf(address, "provinceId") == 1 ? 40 : 80);
    }

    /** The given number of business days from today. */
    static LocalDate expectedDate(int businessDays) {
        LocalDate d = LocalDate.now();
        while (businessDays > 0) {
            d = d.plusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) businessDays--;
        }
        return d;
    }

    static JsonObject address(State.Agent agent, int id) {
        for (JsonElement e : agent.customer.getAsJsonArray("addresses")) {
            if (intOf(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    static List<List<String>> invoiceRows(Order o, State.Agent agent) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("Invoice", o.sale.reference));
        rows.add(List.of("Date", o.sale.date.toLocalDate().toString()));
        rows.add(List.of("Customer", agent.customer.get("firstName").getAsString() + " " + agent.customer.get("lastName").getAsString()));
        rows.add(List.of("Deliver to", str(o.address, "name") + ", " + str(o.address, "addressLine1") + ", " + str(o.address, "addressLine2") + " " + str(o.address, "postalCode")));
        rows.add(List.of("Expected delivery", o.expectedDate.toString()));
        rows.add(List.of("Product", o.sale.productName + " (" + o.sale.supplierName + ")"));
        rows.add(List.of("Quantity x unit price", o.sale.quantity + " x " + o.unitPrice));
        rows.add(List.of("Goods", o.goods.toString()));
        rows.add(List.of("Delivery charge", o.deliveryCharge.toString()));
        rows.add(List.of("Total", o.total.toString()));
        rows.add(List.of("Paid from wallet", o.wallet.toString()));
        rows.add(List.of("Paid from reward wallet", o.reward.toString()));
        rows.add(List.of("Paid through Paytm", o.paytm.toString()));
        return rows;
    }

    static String sha256(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static BigDecimal amount(Request request) {
        return new BigDecimal(request.query.get("amount"));
    }

    static boolean flag(Request request, String name) {
        return Boolean.parseBoolean(request.query.get(name));
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = Request.member(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static int intOf(JsonObject o, String name) {
        JsonElement e = Request.member(o, name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static BigDecimal dec(JsonObject o, String name) {
        JsonElement e = Request.member(o, name);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = Request.member(o, name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
