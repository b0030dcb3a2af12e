// Part of the stand-in sales backend (see SalesServer): mobile recharge (circles, operators, the
// number-to-operator rule, plans per operator and circle, recharge orders with PIN codes and serial
// numbers from the server's stock of vouchers) and account activation by registration fee
// (complementary packages, package submission, the status of a fee paid through Paytm).
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.sales.SalesServer.Reply;

public class RechargeRoutes {
    static final int AWAITING_FEE = 7, ACTIVE = 4;

    /** A telecom circle (the app's ProvinceType: id, name, operatorCode = the circle's code). */
    public static class Circle {
        public int id, countryId, code;
        public String name;
    }

    /** A mobile operator (the app's OperatorCodes). */
    public static class Operator {
        public int id, countryId, code;
        public String name, prepaidRechargeCode, postpaidRechargeCode;
        /** First digit of the numbers this operator issues. */
        public char firstDigit;
    }

    /** A recharge plan of an operator, in one circle or in all (circleCode 0). */
    public static class Plan {
        public int operatorCode, circleCode;
        public String category, amount, detail, validity;
    }

    /** The recharge and activation data of the server. */
    public static class Data {
        public final List<Circle> circles = new ArrayList<>();
        public final List<Operator> operators = new ArrayList<>();
        public final List<Plan> plans = new ArrayList<>();
        /** Unsold vouchers: {pinCode, serialNumber}; each recharge order takes the next one. */
        public final Deque<String[]> vouchers = new ArrayDeque<>();
        public int registrationFee = 499;
        /** Paytm payments (ids) that have paid a registration fee. */
        public final Set<Integer> feePayments = new HashSet<>();

        public Data() {
            String[] names = {"Karnataka", "Maharashtra", "Delhi", "Tamil Nadu", "Kerala"};
            int[] codes = {10, 12, 5, 13, 14};
            for (int i = 0; i < names.length; i++) {
                Circle c = new Circle();
                c.id = i + 1;
                c.countryId = 7;
                c.name = names[i];
                c.code = codes[i];
                circles.add(c);
            }
            operator(1, "Airtel", '9');
            operator(2, "Vodafone", '8');
            operator(3, "Jio", '7');
            operator(4, "BSNL", '6');
            for (Operator o : operators) {
                plan(o.code, 0, "topUp", 10 * o.code + 40, "Talktime " + (10 * o.code + 40), "Unlimited");
                plan(o.code, 0, "topUp", 100, "Talktime 81.75", "Unlimited");
                plan(o.code, 0, "fullTT", 500, "Full talktime 500", "Unlimited");
                plan(o.code, 0, "threeG", 199 + 10 * o.code, "1.5 GB/day", "28 days");
                plan(o.code, 0, "sms", 29, "300 SMS", "28 days");
                plan(o.code, 0, "lsc", 49, "Local/STD calls 25p/min", "28 days");
                plan(o.code, 0, "rmg", 75, "Free incoming on roaming", "30 days");
                plan(o.code, 0, "otr", 19, "Caller tune", "30 days");
            }
            plan(1, 10, "threeG", 249, "2 GB/day, Karnataka only", "28 days");
            plan(3, 12, "threeG", 239, "2 GB/day, Maharashtra only", "28 days");
            for (int i = 1; i <= 50; i++) {
                vouchers.add(new String[]{String.format("%04d-%04d-%04d", (i * 7919) % 10000, (i * 104729) % 10000, 1000 + i),
                        String.format("SN%08d", 30000000 + i)});
            }
        }

        private void operator(int code, String name, char firstDigit) {
            Operator o = new Operator();
            o.id = code;
            o.countryId = 7;
            o.code = code;
            o.name = name;
            o.prepaidRechargeCode = name.substring(0, 2).toUpperCase() + "P";
            o.postpaidRechargeCode = name.substring(0, 2).toUpperCase() + "B";
            o.firstDigit = firstDigit;
            operators.add(o);
        }

        private void plan(int operatorCode, int circleCode, String category, int amount, String detail, String validity) {
            Plan p = new Plan();
            p.operatorCode = operatorCode;
            p.circleCode = circleCode;
            p.category = category;
            p.amount = String.valueOf(amount);
            p.detail = detail;
            p.validity = validity;
            plans.add(p);
        }

        Operator operator(int code) {
            for (Operator o : operators) if (o.code == code) return o;
            return null;
        }

        Circle circle(int code) {
            for (Circle c : circles) if (c.code == code) return c;
            return null;
        }
    }

    static Data data(SalesServer server) {
        return server.state.area(Data.class);
    }

    static void register(SalesServer server) {
        SalesOrderRoutes.register(server);

        server.route("GET", "Lookup/GetProvinceTypeListByCountryId", request -> {
            int country = SalesOrderRoutes.intOf(request.query.get("countryId"), 0);
            JsonArray list = new JsonArray();
            for (Circle c : data(server).circles) {
                if (c.countryId != country) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("name", c.name);
                o.addProperty("countryId", c.countryId);
                o.addProperty("operatorCode", c.code);
                list.add(o);
            }
            // The app reads this reply as a wrapper whose result is itself a wrapper.
            JsonObject inner = new JsonObject();
            inner.add("result", list);
            inner.addProperty("success", true);
            inner.add("errorMessage", null);
            return Reply.ok(inner);
        });

        server.route("GET", "Lookup/GetOperatorsList", request -> {
            int country = SalesOrderRoutes.intOf(request.query.get("countryId"), 0);
            JsonArray list = new JsonArray();
            for (Operator op : data(server).operators) {
                if (op.countryId != country) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", op.id);
                o.addProperty("name", op.name);
                o.addProperty("code", op.code);
                o.addProperty("prepaidRechargeCode", op.prepaidRechargeCode);
                o.addProperty("postpaidRechargeCode", op.postpaidRechargeCode);
                list.add(o);
            }
            return Reply.ok(list);
        });

        server.route("GET", "Salesorder/FindPlan", request -> {
            Data data = data(server);
            String number = String.valueOf(request.query.get("mobileNum")).trim();
            JsonObject result = new JsonObject();
            Operator op = null;
            if (number.matches("[0-9]{10}")) {
                for (Operator o : data.operators) if (o.firstDigit == number.charAt(0)) op = o;
            }
            if (op == null) {
                String message = number.matches("[0-9]{10}") ? "No operator found for " + number : "A mobile number has 10 digits";
                result.addProperty("errorMessage", message);
                return Reply.wrapper(result, false, message);
            }
            // The circle is the second digit's place in the circle list.
            Circle circle = data.circles.get((number.charAt(1) - '0') % data.circles.size());
            result.add("errorMessage", null);
            result.addProperty("operatorCode", op.code);
            result.addProperty("circleCode", circle.code);
            for (String category : new String[]{"topUp", "fullTT", "threeG", "sms", "lsc", "otr", "rmg"}) {
                JsonArray list = new JsonArray();
                for (Plan p : data.plans) {
                    if (p.operatorCode == op.code && (p.circleCode == 0 || p.circleCode == circle.code) && p.category.equals(category)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("amount", p.amount);
                        o.addProperty("detail", p.detail);
                        o.addProperty("validity", p.validity);
                        list.add(o);
                    }
                }
                result.add(category + "Responses", list);
            }
            return Reply.ok(result);
        });

        server.route("POST", "SalesOrder/CreateSalesOrder", request -> {
            State state = server.state;
            Data data = data(server);
            State.Agent agent = request.agent;
            JsonObject body = request.json();
            JsonObject order = object(SalesServer.Request.member(body, "salesOrderCustomerModel"));
            State.Product product = state.product(SalesOrderRoutes.intOf(request.str("productId"), 0));
            if (product == null || !product.subProducts.isEmpty()) return refuse("Unknown product");
            boolean recharge = Boolean.parseBoolean(text(order, "isRecharge"));
            String mobile = text(order, "mobileNumber");
            BigDecimal amount = recharge ? decimal(order, "saleAmount", BigDecimal.ZERO) : BigDecimal.valueOf(product.value);
            Operator op = data.operator(SalesOrderRoutes.intOf(text(order, "operatorCode"), 0));
            if (recharge) {
                if (mobile == null || !mobile.matches("[0-9]{10}")) return refuse("A mobile number has 10 digits");
                if (amount.signum() <= 0) return refuse("Enter an amount");
                if (op == null) return refuse("Unknown operator");
                if (data.circle(SalesOrderRoutes.intOf(text(order, "circleCode"), 0)) == null) return refuse("Unknown circle");
            }
            // The split the app was given: the reward wallet pays at most 10% and its balance, the
            // wallet the rest; together they must cover the amount.
            BigDecimal reward = decimal(order, "amountToBeDeductedFromRewardWallet", BigDecimal.ZERO);
            BigDecimal wallet = decimal(order, "amountToBeDeductedFromWallet", amount.subtract(reward));
            if (reward.signum() < 0 || reward.compareTo(SalesRoutes.rewardShare(agent, amount)) > 0) return refuse("The reward wallet pays at most 10% of the amount");
            if (wallet.signum() < 0 || wallet.compareTo(agent.wallet) > 0) return refuse("Insufficient wallet balance");
            if (wallet.add(reward).compareTo(amount) != 0) return refuse("The wallets do not cover the amount");
            if (data.vouchers.isEmpty()) return refuse("No vouchers left for " + product.name);

            String[] voucher = data.vouchers.poll();
            State.Sale sale = state.recordSale(agent, product, 1, amount);
            sale.mobileNumber = mobile;
            sale.pinCode = voucher[0];
            sale.serialNumber = voucher[1];
            state.debit(agent, wallet, sale.reference, (recharge ? "Recharge " + mobile : product.name) + " " + sale.reference);
            agent.reward = agent.reward.subtract(reward);
            JsonObject result = SalesOrderRoutes.order(sale);
            result.addProperty("result", recharge ? "Recharge of " + amount.toPlainString() + " to " + mobile + " successful" : "Sale successful");
            if (op != null) result.addProperty("operator", op.name);
            return Reply.ok(result);
        });

        server.route("GET", "Customer/GetRegistrationFeeAmount", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("value", String.valueOf(data(server).registrationFee));
            return Reply.ok(result);
        });

        // The complementary packages: the package products in stock, each given for the registration fee.
        server.route("POST", "Product/GetVistaPackageProducts", request -> {
            JsonArray list = CatalogueRoutes.tree(server.url(), packages(server.state));
            for (JsonElement e : list) e.getAsJsonObject().addProperty("value", data(server).registrationFee);
            return Reply.ok(list);
        });

        server.route("POST", "Salesorder/PackageSubmit", request -> {
            JsonObject result = new JsonObject();
            String refusal = activate(server, request.agent, request.str("ProductId"), request.str("DeliveryAddressId"), BigDecimal.ZERO);
            result.addProperty("success", refusal == null);
            return refusal == null ? Reply.ok(result) : Reply.wrapper(result, false, refusal);
        });

        // The fee paid (partly) through Paytm: the account is activated once, when the payment is paid.
        server.route("POST", "Salesorder/GetRegistrationFeePaytmTransactionStatus", request -> {
            Data data = data(server);
            SalesRoutes.Payment pay = server.state.area(SalesRoutes.Data.class).payments.get(SalesOrderRoutes.intOf(request.str("orderId"), 0));
            if (pay == null || pay.agentId != request.agent.id) return refuse("No such payment");
            if (pay.paid && !data.feePayments.contains(pay.id)) {
                String refusal = activate(server, request.agent, request.str("productId"), request.str("deliveryAddressId"), pay.amount);
                if (refusal != null) return refuse(refusal);
                data.feePayments.add(pay.id);
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", pay.paid);
            return Reply.ok(result);
        });
    }

    /**
     * Charges the registration fee (what Paytm did not pay: the reward wallet its share, the wallet
     * the rest), delivers the chosen package (a sale of it) and makes the account active; or says why not.
     */
    static String activate(SalesServer server, State.Agent agent, String productId, String addressId, BigDecimal paidByPaytm) {
        State state = server.state;
        State.Product product = null;
        for (State.Product p : packages(state)) if (p.id == SalesOrderRoutes.intOf(productId, 0)) product = p;
        BigDecimal fee = new BigDecimal(data(server).registrationFee);
        BigDecimal rest = fee.subtract(paidByPaytm).max(BigDecimal.ZERO);
        BigDecimal reward = SalesRoutes.rewardShare(agent, fee).min(rest);
        BigDecimal wallet = rest.subtract(reward);
        if (agent.statusId != AWAITING_FEE) return "The account is not awaiting activation";
        if (product == null) return "Choose one of the complementary packages";
        if (!hasAddress(agent, SalesOrderRoutes.intOf(addressId, 0))) return "Choose a delivery address";
        if (wallet.compareTo(agent.wallet) > 0) return "Insufficient wallet balance";
        State.Sale sale = state.recordSale(agent, product, 1, fee);
        product.stock--;
        state.debit(agent, wallet, sale.reference, "Registration fee " + sale.reference);
        agent.reward = agent.reward.subtract(reward);
        state.setStatus(agent, ACTIVE);
        return null;
    }

    /** The leaves of the VistaPackage catalogue root that are in stock. */
    static List<State.Product> packages(State state) {
        List<State.Product> list = new ArrayList<>();
        for (State.Product root : state.catalogue) {
            if (!root.name.equalsIgnoreCase("VistaPackage")) continue;
            for (State.Product p : root.subProducts) if (p.subProducts.isEmpty() && p.stock > 0) list.add(p);
        }
        return list;
    }

    static boolean hasAddress(State.Agent agent, int addressId) {
        JsonElement addresses = agent.customer.get("addresses");
        if (addresses == null || !addresses.isJsonArray()) return false;
        for (JsonElement a : addresses.getAsJsonArray()) {
            if (a.getAsJsonObject().get("id").getAsInt() == addressId) return true;
        }
        return false;
    }

    static Reply refuse(String message) {
        return Reply.wrapper(null, false, message);
    }

    static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String text(JsonObject o, String name) {
        JsonElement e = SalesServer.Request.member(o, name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static BigDecimal decimal(JsonObject o, String name, BigDecimal otherwise) {
        String t = text(o, name);
        return t == null ? otherwise : new BigDecimal(t);
    }
}
