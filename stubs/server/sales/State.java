// Part of the stand-in sales backend (see SalesServer): its in-memory data and seed.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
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

    /** A node of the product catalogue (the app's ProductModel shape); a leaf has a price and a stock. */
    public static class Product {
        public int id, supplierId, value, stock;
        public Integer parentId;
        public String name, supplierName, mainDescription, miniDescription;
        public List<Product> subProducts = new ArrayList<>();
    }

    /** A recorded sale (sales order) of an agent. */
    public static class Sale {
        public int id, agentId, productId, supplierId, quantity, viewCount, printCount;
        public String productName, supplierName, reference, pinCode, serialNumber, mobileNumber;
        public BigDecimal value = BigDecimal.ZERO, fee = BigDecimal.ZERO, commission = BigDecimal.ZERO;
        public LocalDateTime date = LocalDateTime.now();
    }

    /** One ledger line of an agent's wallet. */
    public static class Entry {
        public int agentId;
        public LocalDateTime date = LocalDateTime.now();
        public BigDecimal credit = BigDecimal.ZERO, debit = BigDecimal.ZERO, balance;
        public String reference, description, status = "Success";
    }

    public final List<Agent> agents = new ArrayList<>();
    /** Customers that agents added (not agents), in the app's CustomerModel shape. */
    public final List<JsonObject> customers = new ArrayList<>();
    public final List<Product> catalogue = new ArrayList<>();
    public final List<Sale> sales = new ArrayList<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final Map<String, Agent> tokens = new LinkedHashMap<>();
    public final Map<String, JsonArray> lookups = new LinkedHashMap<>();
    /** Push tokens registered per agent id. */
    public final Map<Integer, String> pushTokens = new LinkedHashMap<>();
    /** Each area's own data, made on first use: area(Routes.Data.class). */
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
    private int nextId = 100;

    public State() {
        seedLookups();
        seedCatalogue();
        addAgent("9876543210", "agent.one@vista.test", "secret1", "1234", 4, "Asha", "Rao", new BigDecimal("5000.00"), new BigDecimal("500.00"));
        addAgent("9123456780", "agent.two@vista.test", "secret2", "2222", 1, "Ravi", "Kumar", BigDecimal.ZERO, BigDecimal.ZERO);
        addAgent("9000000003", "agent.three@vista.test", "secret3", "3333", 5, "Meena", "Iyer", BigDecimal.ZERO, BigDecimal.ZERO);
        // agent 1's downline: 4 and 6 joined with agent 1's code, 5 with agent 4's
        addAgent("9000000004", "agent.four@vista.test", "secret4", "4444", 4, "Kiran", "Das", BigDecimal.ZERO, BigDecimal.ZERO).referrerId = 1;
        addAgent("9000000005", "agent.five@vista.test", "secret5", "5555", 4, "Latha", "Nair", BigDecimal.ZERO, BigDecimal.ZERO).referrerId = 4;
        addAgent("9000000006", "agent.six@vista.test", "secret6", "6666", 1, "Vijay", "Sen", BigDecimal.ZERO, BigDecimal.ZERO).referrerId = 1;
        SalesRoutes.seed(this);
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

    /** Takes money from the agent's wallet and writes the ledger line; the caller checks the balance. */
    public Entry debit(Agent agent, BigDecimal amount, String reference, String description) {
        Entry e = move(agent, amount.negate(), reference, description);
        e.debit = amount;
        return e;
    }

    /** Puts money into the agent's wallet and writes the ledger line. */
    public Entry credit(Agent agent, BigDecimal amount, String reference, String description) {
        Entry e = move(agent, amount, reference, description);
        e.credit = amount;
        return e;
    }

    private Entry move(Agent agent, BigDecimal change, String reference, String description) {
        agent.wallet = agent.wallet.add(change);
        Entry e = new Entry();
        e.agentId = agent.id;
        e.balance = agent.wallet;
        e.reference = reference;
        e.description = description;
        ledger.add(e);
        return e;
    }

    /** Records a sale of the agent and returns it with its id and reference. */
    public Sale recordSale(Agent agent, Product product, int quantity, BigDecimal value) {
        Sale sale = new Sale();
        sale.id = newId();
        sale.agentId = agent.id;
        sale.productId = product.id;
        sale.productName = product.name;
        sale.supplierId = product.supplierId;
        sale.supplierName = product.supplierName;
        sale.quantity = quantity;
        sale.value = value;
        sale.commission = value.multiply(new BigDecimal("0.02")).setScale(2, java.math.RoundingMode.HALF_EVEN);
        sale.reference = String.format("SD%06d", sale.id);
        sales.add(sale);
        return sale;
    }

    public Product product(int id) {
        return find(catalogue, id);
    }

    private static Product find(List<Product> nodes, int id) {
        for (Product p : nodes) {
            if (p.id == id) return p;
            Product inner = find(p.subProducts, id);
            if (inner != null) return inner;
        }
        return null;
    }

    private Product node(Product parent, int id, String name, int supplierId, String supplier, int value, int stock) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.supplierId = supplierId;
        p.supplierName = supplier;
        p.value = value;
        p.stock = stock;
        p.mainDescription = name;
        p.miniDescription = supplier == null ? name : name + " by " + supplier;
        if (parent == null) {
            catalogue.add(p);
        } else {
            p.parentId = parent.id;
            parent.subProducts.add(p);
        }
        return p;
    }

    private void seedCatalogue() {
        Product air = node(null, 1, "Air Time", 0, null, 0, 0);
        node(air, 11, "Prepaid", 1, "Telco", 0, 1000);
        node(air, 12, "Postpaid", 1, "Telco", 0, 1000);
        Product stationery = node(null, 2, "Stationery", 0, null, 0, 0);
        Product pens = node(stationery, 21, "Pens", 2, "Writewell", 0, 0);
        node(pens, 211, "Blue ball pen (10)", 2, "Writewell", 50, 40);
        node(pens, 212, "Gel pen (5)", 2, "Writewell", 75, 3);
        node(stationery, 22, "A4 notebook", 3, "PaperCo", 120, 25);
        Product pack = node(null, 3, "VistaPackage", 0, null, 0, 0);
        node(pack, 31, "Starter package", 4, "Vista", 499, 100);
        node(pack, 32, "Business package", 4, "Vista", 999, 100);
        Product groceries = node(null, 4, "Groceries", 0, null, 0, 0);
        node(groceries, 41, "Rice 5 kg", 5, "FarmFresh", 350, 30);
        node(groceries, 42, "Sugar 1 kg", 5, "FarmFresh", 45, 60);
        node(null, 5, "Insurance", 0, null, 0, 0);
        node(null, 6, "Municipal", 0, null, 0, 0);
        node(null, 7, "Electricity", 0, null, 0, 0);
        node(null, 8, "Parking", 0, null, 0, 0);
        node(null, 9, "Transfer", 0, null, 0, 0);
        node(null, 10, "Dishtv", 0, null, 0, 0);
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
