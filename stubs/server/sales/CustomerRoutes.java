// Part of the stand-in sales backend (see SalesServer): creating and updating customers.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.sales.SalesServer.Reply;

public class CustomerRoutes {
    static void register(SalesServer server) {
        // A body with the agent's own customer id updates the agent's record and answers the wrapped
        // CustomerModel; a body with id 0 adds a customer and answers {result: <new id>}.
        server.route("POST", "Customer/CreateCustomer", request -> {
            State state = server.state;
            JsonObject body = request.json();
            JsonElement id = SalesServer.Request.member(body, "id");
            int customerId = id == null || id.isJsonNull() ? 0 : id.getAsInt();
            JsonObject own = request.agent.customer;
            if (customerId == own.get("id").getAsInt()) {
                for (Map.Entry<String, JsonElement> m : body.entrySet()) {
                    if (!m.getKey().equals("id") && !m.getKey().equals("userStatusTypeId")) own.add(m.getKey(), m.getValue());
                }
                return Reply.ok(own);
            }
            if (customerId != 0) return Reply.error(400, "No customer with id " + customerId);
            JsonObject customer = body.deepCopy();
            customerId = state.newId();
            customer.addProperty("id", customerId);
            customer.addProperty("addedByAgentId", request.agent.id);
            customer.addProperty("isDeleted", false);
            for (String list : new String[]{"addresses", "identities", "bankAccountDetails", "documentList"}) {
                if (!customer.has(list) || !customer.get(list).isJsonArray()) customer.add(list, new JsonArray());
            }
            for (JsonElement address : customer.getAsJsonArray("addresses")) {
                address.getAsJsonObject().addProperty("id", state.newId());
                address.getAsJsonObject().addProperty("entityId", customerId);
            }
            state.customers.add(customer);
            return Reply.ok(customerId);
        });
    }
}
