// Part of the stand-in sales backend (see SalesServer): the agent's sales orders, listed newest first
// and fetched one at a time with a view or print count (reprint, recent sales).
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.sales.SalesServer.Reply;

public class SalesOrderRoutes {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final int VIEW = 1, PRINT = 2;

    static void register(SalesServer server) {
        server.route("POST", "salesorder/GetSalesOrderList", request -> {
            int size = Math.max(1, intOf(request.str("PageSize"), 10));
            int page = Math.max(1, intOf(request.str("PageNumber"), 1));
            List<State.Sale> mine = agentSales(server.state, request.agent);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                State.Sale s = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("salesOrderId", s.id);
                o.addProperty("productId", s.productId);
                o.addProperty("productName", s.productName);
                o.addProperty("referenceNumber", s.reference);
                o.addProperty("saleDate", DATE.format(s.date));
                o.addProperty("salesMan", request.agent.userName);
                o.addProperty("salesValue", s.value);
                o.addProperty("logDate", DATE.format(s.date));
                o.addProperty("printCount", s.printCount);
                o.addProperty("viewCount", s.viewCount);
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("salesOrderHistoryList", list);
            result.addProperty("totalCount", mine.size());
            return Reply.ok(result);
        });

        server.route("POST", "salesorder/GetSalesOrderById", request -> {
            State.Sale sale = null;
            for (State.Sale s : server.state.sales) {
                if (s.agentId == request.agent.id && String.valueOf(s.id).equals(request.str("salesOrderId"))) sale = s;
            }
            if (sale == null) return Reply.wrapper(null, false, "No such sales order");
            int action = intOf(request.str("actionType"), 0);
            if (action == VIEW) sale.viewCount++;
            if (action == PRINT) sale.printCount++;
            return Reply.ok(order(sale));
        });
    }

    /** The agent's sales, newest first. */
    static List<State.Sale> agentSales(State state, State.Agent agent) {
        List<State.Sale> mine = new ArrayList<>();
        for (State.Sale s : state.sales) if (s.agentId == agent.id) mine.add(s);
        mine.sort(Comparator.comparing((State.Sale s) -> s.date).thenComparingInt(s -> s.id).reversed());
        return mine;
    }

    /** A sale in the app's SaleResponseMessage shape. */
    static JsonObject order(State.Sale sale) {
        JsonObject o = new JsonObject();
        o.addProperty("salesOrderId", sale.id);
        o.addProperty("salesOrderReference", sale.reference);
        o.addProperty("productName", sale.productName);
        o.addProperty("productValue", sale.value);
        o.addProperty("serviceFee", sale.fee);
        o.addProperty("pinCode", sale.pinCode);
        o.addProperty("serialNumber", sale.serialNumber);
        o.addProperty("mobileNumber", sale.mobileNumber);
        o.addProperty("salesDate", DATE.format(sale.date));
        o.addProperty("supplierMessage", sale.supplierName == null ? null : "Supplied by " + sale.supplierName);
        o.addProperty("paymentStatus", true);
        return o;
    }

    static int intOf(String text, int otherwise) {
        try {
            return text == null ? otherwise : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
