// Part of the stand-in sales backend (see SalesServer): its in-memory data and seed.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    /** A sales agent: a user who signs in on a device. */
    public static class Agent {
        public int id, statusId;
        public String userName, mobileNumber, emailAddress, password, pin, referenceNumber;
        public Integer referrerId;
        public BigDecimal wallet = BigDecimal.ZERO, reward = BigDecimal.ZERO;
        /** The agent's customer record, in the shape of the app's CustomerModel. */
        public JsonObject customer;
    }

    public final List<Agent> agents = new ArrayList<>();
    public final Map<String, Agent> tokens = new LinkedHashMap<>();
    public final Map<String, JsonArray> lookups = new LinkedHashMap<>();
    /** Push tokens registered per agent id. */
    public final Map<Integer, String> pushTokens = new LinkedHashMap<>();
    /** Each area's own data, made on first use: area(Routes.Data.class). */
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
    private int nextId = 100;

    public State() {
        seedLookups();
        addAgent("9876543210", "agent.one@vista.test", "secret1", "1234", 4, "Asha", "Rao", new BigDecimal("5000.00"), new BigDecimal("500.00"));
        addAgent("9123456780", "agent.two@vista.test", "secret2", "2222", 1, "Ravi", "Kumar", BigDecimal.ZERO, BigDecimal.ZERO);
        addAgent("9000000003", "agent.three@vista.test", "secret3", "3333", 5, "Meena", "Iyer", BigDecimal.ZERO, BigDecimal.ZERO);
    }

    public <T> T area(Class<T> type) {
        try {
            if (!areas.containsKey(type)) areas.put(type, type.getDeclaredConstructor().newInstance());
            return type.cast(areas.get(type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int newId() {
        return ++nextId;
    }

    public Agent addAgent(String mobile, String email, String password, String pin, int statusId,
                          String firstName, String lastName, BigDecimal wallet, BigDecimal reward) {
        Agent a = new Agent();
        a.id = agents.size() + 1;
        a.userName = mobile;
        a.mobileNumber = mobile;
        a.emailAddress = email;
        a.password = password;
        a.pin = pin;
        a.statusId = statusId;
        a.referenceNumber = String.format("VPS%07d", a.id);
        a.wallet = wallet;
        a.reward = reward;
        JsonObject c = new JsonObject();
        c.addProperty("id", newId());
        c.addProperty("userId", a.id);
        c.addProperty("firstName", firstName);
        c.addProperty("lastName", lastName);
        c.addProperty("mobileNumber", mobile);
        c.addProperty("emailAddress", email);
        c.addProperty("userStatusTypeId", statusId);
        c.add("addresses", new JsonArray());
        c.add("bankAccountDetails", new JsonArray());
        c.add("documentList", new JsonArray());
        c.add("identities", new JsonArray());
        a.customer = c;
        agents.add(a);
        return a;
    }

    public Agent agentByUserName(String userName) {
        for (Agent a : agents) if (a.userName.equalsIgnoreCase(userName)) return a;
        return null;
    }

    public Agent agentById(int id) {
        for (Agent a : agents) if (a.id == id) return a;
        return null;
    }

    public String signIn(Agent agent) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, agent);
        return token;
    }

    /** The agent of an "authorization: Bearer <token>" header, or null. */
    public Agent agentForToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokens.get(authorization.substring("Bearer ".length()).trim());
    }

    public void setStatus(Agent agent, int statusId) {
        agent.statusId = statusId;
        agent.customer.addProperty("userStatusTypeId", statusId);
    }

    private void lookup(String entity, Object[]... rows) {
        JsonArray list = new JsonArray();
        for (Object[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) r[0]);
            o.addProperty("name", (String) r[1]);
            if (r.length > 2) o.add((String) r[2], SalesServer.GSON.toJsonTree(r[3]));
            list.add(o);
        }
        lookups.put(entity, list);
    }

    private void seedLookups() {
        lookup("PaymentType", new Object[]{1, "Wallet", "walletType", true}, new Object[]{2, "PayTM", "walletType", false},
                new Object[]{3, "Reward Wallet", "walletType", true});
        lookup("AddressType", new Object[]{1, "Home"}, new Object[]{2, "Office"}, new Object[]{3, "Shop"});
        lookup("CountryType", new Object[]{1, "India"}, new Object[]{2, "South Africa"});
        lookup("ProvinceType", new Object[]{1, "Karnataka", "countryId", 1}, new Object[]{2, "Maharashtra", "countryId", 1},
                new Object[]{3, "Gauteng", "countryId", 2});
        lookup("CityType", new Object[]{1, "Bengaluru Urban", "provinceId", 1}, new Object[]{2, "Mysuru", "provinceId", 1},
                new Object[]{3, "Pune", "provinceId", 2}, new Object[]{4, "Johannesburg", "provinceId", 3});
        lookup("SuburbType", new Object[]{1, "Bengaluru", "cityId", 1}, new Object[]{2, "Whitefield", "cityId", 1},
                new Object[]{3, "Mysuru", "cityId", 2}, new Object[]{4, "Pune", "cityId", 3}, new Object[]{5, "Sandton", "cityId", 4});
        lookup("IdentityType", new Object[]{1, "Aadhaar"}, new Object[]{2, "PAN"});
        lookup("DocumentType", new Object[]{1, "AadharCard"}, new Object[]{2, "PANCard"});
        lookup("BankAccountType", new Object[]{1, "Savings"}, new Object[]{2, "Current"});
        lookup("TransactionType", new Object[]{1, "Sale"}, new Object[]{2, "Transfer"}, new Object[]{3, "Deposit"}, new Object[]{4, "Fee"});
        lookup("TransactionStatusType", new Object[]{1, "Success"}, new Object[]{2, "Failed"}, new Object[]{3, "Pending"});
        lookup("PeriodType", new Object[]{1, "Total"}, new Object[]{2, "Today"}, new Object[]{3, "Last 3 days"}, new Object[]{4, "This week"},
                new Object[]{5, "Last week"}, new Object[]{6, "This month"}, new Object[]{7, "Last month"}, new Object[]{8, "Last 3 months"});
    }
}
