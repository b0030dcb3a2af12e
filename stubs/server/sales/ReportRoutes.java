// Part of the stand-in sales backend (see SalesServer): the agent's sales report per product or per
// entity (supplier) over a PeriodType range, with a Total row under any rows, as a list or as a PDF/Excel file.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.sales.SalesServer.Reply;
import server.sales.SalesServer.Request;

public class ReportRoutes {
    static final int BY_ENTITY = 1, BY_PRODUCT = 2;

    static void register(SalesServer server) {
        server.route("POST", "UserReport/GetDeviceSalesReport", request -> Reply.ok(report(server.state, request)));
        server.route("POST", "UserReport/PrintDeviceSalesReport", request -> {
            JsonArray rows = report(server.state, request);
            List<List<String>> table = new ArrayList<>();
            table.add(List.of("Product", "Count", "Total sales", "Commission", "Cost of sales"));
            for (int i = 0; i < rows.size(); i++) {
                JsonObject r = rows.get(i).getAsJsonObject();
                table.add(List.of(r.get("productName").getAsString(), r.get("salesCount").getAsString(), r.get("totalSales").getAsString(),
                        r.get("commission").getAsString(), r.get("costOfSales").getAsString()));
            }
            if ("2".equals(request.str("reportFormat"))) return Reply.file(Files.XLS, Files.xls(table));
            List<String> lines = new ArrayList<>();
            for (List<String> row : table) lines.add(String.join("   ", row));
            return Reply.file(Files.PDF, Files.pdf("Sales report " + request.agent.userName, lines));
        });
    }

    /** First and last day of a PeriodType range: 1 total, 2 today, 3 last 3 days, 4 this week, 5 last week, 6 this month, 7 last month, 8 last 3 months. */
    static LocalDate[] range(int dateRangeType, LocalDate today) {
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        switch (dateRangeType) {
            case 2: return new LocalDate[]{today, today};
            case 3: return new LocalDate[]{today.minusDays(2), today};
            case 4: return new LocalDate[]{monday, today};
            case 5: return new LocalDate[]{monday.minusWeeks(1), monday.minusDays(1)};
            case 6: return new LocalDate[]{today.withDayOfMonth(1), today};
            case 7: return new LocalDate[]{today.withDayOfMonth(1).minusMonths(1), today.withDayOfMonth(1).minusDays(1)};
            case 8: return new LocalDate[]{today.withDayOfMonth(1).minusMonths(2), today};
            default: return new LocalDate[]{LocalDate.of(2000, 1, 1), today};
        }
    }

    static JsonArray report(State state, Request request) {
        int type = Integer.parseInt(request.str("reportType"));
        int productId = Integer.parseInt(request.str("productId"));
        LocalDate[] range = range(Integer.parseInt(request.str("dateRangeType")), LocalDate.now());
        Map<String, BigDecimal[]> groups = new LinkedHashMap<>();
        for (State.Sale sale : state.sales) {
            LocalDate day = sale.date.toLocalDate();
            if (sale.agentId != request.agent.id || day.isBefore(range[0]) || day.isAfter(range[1])) continue;
            if (productId != 0 && (type == BY_ENTITY ? sale.supplierId != productId : !within(state, sale.productId, productId))) continue;
            String key = type == BY_ENTITY ? String.valueOf(sale.supplierName) : sale.productName;
            BigDecimal[] g = groups.computeIfAbsent(key, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
            g[0] = g[0].add(BigDecimal.valueOf(sale.quantity));
            g[1] = g[1].add(sale.value);
            g[2] = g[2].add(sale.commission);
        }
        BigDecimal[] total = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> g : groups.entrySet()) {
            rows.add(row(g.getKey(), g.getValue(), range));
            for (int i = 0; i < 3; i++) total[i] = total[i].add(g.getValue()[i]);
        }
        if (!groups.isEmpty()) rows.add(row("Total", total, range));
        return rows;
    }

    /** Whether the product is the given catalogue node or lies under it. */
    static boolean within(State state, int productId, int nodeId) {
        for (State.Product p = state.product(productId); p != null; p = p.parentId == null ? null : state.product(p.parentId)) {
            if (p.id == nodeId) return true;
        }
        return false;
    }

    static JsonObject row(String name, BigDecimal[] g, LocalDate[] range) {
        JsonObject o = new JsonObject();
        o.addProperty("productName", name);
        o.addProperty("salesCount", g[0].intValue());
        o.addProperty("totalSales", g[1]);
        o.addProperty("commission", g[2]);
        o.addProperty("costOfSales", g[1].subtract(g[2]));
        o.addProperty("retailPriceIncl", g[1]);
        o.addProperty("startDate", range[0] + "T00:00:00");
        o.addProperty("endDate", range[1] + "T23:59:59");
        return o;
    }
}
