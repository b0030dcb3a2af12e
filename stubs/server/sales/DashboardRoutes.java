// Part of the stand-in sales backend (see SalesServer): the dashboard's sales counts and recent sales,
// the cash-up figures, the agent's QR code (a PNG made here) and the end of a session.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import server.sales.SalesServer.Reply;

public class DashboardRoutes {
    static final int RECENT_SALES = 5;

    static void register(SalesServer server) {
        server.route("GET", "Dashboard/GetDashboadItems", request -> {
            List<State.Sale> sales = salesOf(server.state, request.agent);
            JsonArray byDays = new JsonArray();
            for (int range = 1; range <= 8; range++) {
                int count = 0;
                for (State.Sale s : sales) if (inRange(range, s.date.toLocalDate(), LocalDate.now())) count++;
                JsonObject o = new JsonObject();
                o.addProperty("count", count);
                o.addProperty("dateRangeTypeId", range);
                byDays.add(o);
            }
            JsonArray recent = new JsonArray();
            sales.sort((a, b) -> b.date.compareTo(a.date));
            for (State.Sale s : sales.subList(0, Math.min(RECENT_SALES, sales.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("referenceNumber", s.reference);
                o.addProperty("productValue", s.value);
                o.addProperty("salesDate", s.date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
                o.addProperty("supplierName", s.supplierName);
                o.addProperty("userName", request.agent.userName);
                recent.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("sales", recent);
            result.add("salesbyDays", byDays);
            return Reply.ok(result);
        });

        server.route("GET", "UserBalance/GetCashUp", request -> Reply.ok(List.of(cashUp(server.state, request.agent, LocalDate.now()))));

        server.route("GET", "User/GetQRCode", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("qrcode", Base64.getEncoder().encodeToString(qrPng(request.agent.referenceNumber)));
            result.addProperty("userId", request.agent.id);
            result.addProperty("logUserId", request.agent.id);
            return Reply.ok(result);
        });

        server.route("POST", "SalesAgent/ReleaseSession", request -> {
            server.state.tokens.remove(request.headers.get("authorization").substring("Bearer ".length()).trim());
            return new Reply(200, "application/json", new byte[0]);
        });
    }

    static List<State.Sale> salesOf(State state, State.Agent agent) {
        List<State.Sale> list = new ArrayList<>();
        for (State.Sale s : state.sales) if (s.agentId == agent.id) list.add(s);
        return list;
    }

    /** The PeriodType ranges: 1 Total, 2 Today, 3 Last 3 days, 4 This week, 5 Last week, 6 This month, 7 Last month, 8 Last 3 months. */
    static boolean inRange(int range, LocalDate day, LocalDate today) {
        LocalDate monday = today.with(DayOfWeek.MONDAY), first = today.withDayOfMonth(1);
        switch (range) {
            case 1: return true;
            case 2: return day.equals(today);
            case 3: return !day.isBefore(today.minusDays(2));
            case 4: return !day.isBefore(monday);
            case 5: return !day.isBefore(monday.minusWeeks(1)) && day.isBefore(monday);
            case 6: return !day.isBefore(first);
            case 7: return !day.isBefore(first.minusMonths(1)) && day.isBefore(first);
            case 8: return !day.isBefore(today.minusMonths(3));
            default: return false;
        }
    }

    /** The agent's cash-up for a day from its ledger and sales; credits whose description names a reversal count as reversals, other credits as deposits. */
    static JsonObject cashUp(State state, State.Agent agent, LocalDate day) {
        BigDecimal moved = BigDecimal.ZERO, deposits = BigDecimal.ZERO, reversals = BigDecimal.ZERO;
        for (State.Entry e : state.ledger) {
            if (e.agentId != agent.id || !e.date.toLocalDate().equals(day)) continue;
            moved = moved.add(e.credit).subtract(e.debit);
            if (String.valueOf(e.description).toLowerCase().contains("revers")) reversals = reversals.add(e.credit);
            else deposits = deposits.add(e.credit);
        }
        BigDecimal fee = BigDecimal.ZERO, commission = BigDecimal.ZERO, net = BigDecimal.ZERO;
        for (State.Sale s : salesOf(state, agent)) {
            if (!s.date.toLocalDate().equals(day)) continue;
            fee = fee.add(s.fee);
            commission = commission.add(s.commission);
            net = net.add(s.value).subtract(s.commission).subtract(s.fee);
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", day.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        o.addProperty("openingBalance", agent.wallet.subtract(moved));
        o.addProperty("salesLessCommissionAndFees", net);
        o.addProperty("commission", commission);
        o.addProperty("fee", fee);
        o.addProperty("deposits", deposits);
        o.addProperty("reversals", reversals);
        o.addProperty("closingBalance", agent.wallet);
        return o;
    }

    /** A QR code of the text as a greyscale PNG (black modules on white, with a quiet zone). */
    static byte[] qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < m.getHeight(); y++) {
            rows.write(0); // filter: none
            for (int x = 0; x < m.getWidth(); x++) rows.write(m.get(x, y) ? 0 : 255);
        }
        return png(m.getWidth(), m.getHeight(), 0, rows.toByteArray());
    }

    /** A PNG of the image's rows, each a filter byte and 8-bit samples; colour type 0 is greyscale, 2 is RGB. */
    static byte[] png(int width, int height, int colourType, byte[] rows) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            z.write(rows);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, (byte) colourType, 0, 0, 0}); // 8 bits a sample, deflate, no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
