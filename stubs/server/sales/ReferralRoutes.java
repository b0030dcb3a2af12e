// Part of the stand-in sales backend (see SalesServer): each agent's referral tree, from who referred
// whom at registration.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.sales.SalesServer.Reply;

public class ReferralRoutes {
    static final int ACTIVE = 4;

    static void register(SalesServer server) {
        // the agent's downline who work (active agents), each with its own working downline
        server.route("GET", "Referral/GetWorkingUsersTreeStructure",
                request -> Reply.ok(downline(server.state, request.agent.id, true, "userName", "childUsers")));
        // the agent's downline who do not work yet (not active), each with its own such downline
        server.route("GET", "Referral/GenerateNonWorkingPlanUsers",
                request -> Reply.ok(downline(server.state, request.agent.id, false, "name", "children")));
    }

    static JsonArray downline(State state, int referrerId, boolean working, String nameKey, String childrenKey) {
        JsonArray list = new JsonArray();
        for (State.Agent a : state.agents) {
            if (a.referrerId == null || a.referrerId != referrerId || (a.statusId == ACTIVE) != working) continue;
            JsonObject node = new JsonObject();
            node.addProperty(nameKey, a.userName);
            node.add(childrenKey, downline(state, a.id, working, nameKey, childrenKey));
            list.add(node);
        }
        return list;
    }
}
