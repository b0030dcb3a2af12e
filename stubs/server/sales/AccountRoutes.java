// Part of the stand-in sales backend (see SalesServer): sign-in, settings, the agent's customer, lookups, push tokens.
package server.sales;

import com.google.gson.JsonObject;

import server.sales.SalesServer.Reply;

public class AccountRoutes {
    static final int SUSPENDED = 5;

    static void register(SalesServer server) {
        server.openRoute("POST", "Account/DeviceSignin", request -> {
            State.Agent agent = server.state.agentByUserName(String.valueOf(request.str("userName")));
            if (agent == null || !agent.password.equals(request.str("password"))) {
                return Reply.error(401, "Invalid user name or password");
            }
            if (agent.statusId == SUSPENDED) {
                return Reply.error(403, "Account suspended");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", agent.id);
            user.addProperty("userName", agent.userName);
            user.addProperty("emailAddress", agent.emailAddress);
            user.addProperty("mobileNumber", agent.mobileNumber);
            user.addProperty("password", agent.pin);
            JsonObject status = new JsonObject();
            status.addProperty("id", agent.statusId);
            JsonObject result = new JsonObject();
            result.addProperty("accessToken", server.state.signIn(agent));
            result.add("user", user);
            result.add("userStatusType", status);
            return Reply.ok(result);
        });

        server.route("GET", "Account/GetApplicationSettings", request -> {
            JsonObject settings = new JsonObject();
            settings.addProperty("countryId", "1");
            settings.addProperty("currency", "₹");
            settings.addProperty("dateFormat", "dd-MM-yyyy");
            settings.addProperty("language", "en");
            return Reply.ok(settings);
        });

        server.route("GET", "Customer/GetCustomerByUserId", request -> Reply.ok(request.agent.customer));

        server.route("GET", "Lookup/GetAll", request -> {
            String entity = request.query.get("entityName");
            if (!server.state.lookups.containsKey(entity)) return Reply.error(400, "Unknown entity " + entity);
            return Reply.ok(server.state.lookups.get(entity));
        });

        server.route("POST", "Dashboard/CreateFirebaseToken", request -> {
            server.state.pushTokens.put(request.agent.id, request.str("Token"));
            return new Reply(200, "application/json", new byte[0]);
        });
    }
}
