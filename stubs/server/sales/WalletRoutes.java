// Part of the stand-in sales backend (see SalesServer): wallet balances, statements (list, PDF, Excel)
// and transaction history over the ledger, QR transfers between agents, and parking logs with a fee
// computed from the stay by the server's tariff.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import server.sales.SalesServer.Reply;

public class WalletRoutes {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final int PARKING = 8;

    /** This area's data: the server's clock offset (tests advance it) and the parking logs. */
    public static class Data {
        public Duration offset = Duration.ZERO;
        /** Parking tariff: the first started hour, then each further started hour. */
        public BigDecimal firstHour = new BigDecimal("30.00"), nextHour = new BigDecimal("20.00");
        public final List<ParkingLog> logs = new ArrayList<>();

        public LocalDateTime now() {
            return LocalDateTime.now().plus(offset).truncatedTo(ChronoUnit.SECONDS);
        }

        /** The fee for a stay: every started hour counts, the first at its own rate. */
        BigDecimal fee(LocalDateTime from, LocalDateTime to) {
            long minutes = Math.max(1, Duration.between(from, to).toMinutes());
            long hours = (minutes + 59) / 60;
            return firstHour.add(nextHour.multiply(BigDecimal.valueOf(hours - 1)));
        }
    }

    public static class ParkingLog {
        int id, agentId;
        String customerReferenceNumber, transactionId;
        LocalDateTime from, to;
        BigDecimal amount;
    }

    static void register(SalesServer server) {
        server.route("GET", "UserBalance/GetWalletBalance", request -> {
            JsonObject o = new JsonObject();
            o.addProperty("amount", request.agent.wallet);
            o.addProperty("rewardAmount", request.agent.reward);
            return Reply.ok(o);
        });

        server.route("POST", "Wallet/GetWalletStatementByUserId", request -> {
            List<State.Entry> entries = statement(server.state, request);
            int size = intOr(request, "PageSize", entries.size()), page = intOr(request, "PageNumber", 1);
            JsonArray rows = new JsonArray();
            for (int i = Math.max(0, (page - 1) * size); i < Math.min(entries.size(), page * size); i++) {
                State.Entry e = entries.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("date", ISO.format(e.date));
                row.addProperty("creditAmount", e.credit);
                row.addProperty("debitAmount", e.debit);
                row.addProperty("balanceAmount", e.balance);
                row.addProperty("description", e.description);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalCount", entries.size());
            o.add("walletStatementDetails", rows);
            o.addProperty("userName", request.agent.userName);
            o.addProperty("accountBalance", request.agent.wallet);
            return Reply.ok(o);
        });

        server.route("POST", "Wallet/PrintWalletStatement", request -> {
            List<List<String>> rows = new ArrayList<>();
            List<String> lines = new ArrayList<>();
            rows.add(Arrays.asList("Date", "Reference", "Description", "Credit", "Debit", "Balance"));
            for (State.Entry e : statement(server.state, request)) {
                rows.add(Arrays.asList(ISO.format(e.date).replace('T', ' '), Objects.toString(e.reference, ""), Objects.toString(e.description, ""),
                        e.credit.toPlainString(), e.debit.toPlainString(), e.balance.toPlainString()));
            }
            for (List<String> row : rows) lines.add(String.join("   ", row));
            if (intOr(request, "ReportFormat", 1) == 2) return Reply.file(Files.XLS, Files.xls(rows));
            return Reply.file(Files.PDF, Files.pdf("Wallet statement of " + request.agent.userName, lines));
        });

        server.route("POST", "UserReport/GetTransactionsHistory", request -> {
            LocalDate from = date(request.str("startDate")), to = date(request.str("endDate"));
            JsonArray list = new JsonArray();
            for (State.Entry e : newestFirst(server.state, request.agent)) {
                LocalDate day = e.date.toLocalDate();
                if ((from != null && day.isBefore(from)) || (to != null && day.isAfter(to))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("transactionStatus", e.status);
                o.addProperty("referenceNumber", e.reference);
                o.addProperty("transactionDate", ISO.format(e.date));
                o.addProperty("cr", e.credit);
                o.addProperty("dr", e.debit);
                list.add(o);
            }
            return Reply.ok(list);
        });

        server.route("GET", "UserBalance/GetRecieverDetails", request -> {
            State.Agent receiver = byReference(server.state, request.query.get("referenceNumber"));
            if (receiver == null) {
                return Reply.wrapper(null, false, "No user has the reference number " + request.query.get("referenceNumber"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", receiver.id);
            o.addProperty("userName", receiver.userName);
            o.addProperty("emailAddress", receiver.emailAddress);
            o.addProperty("mobileNumber", receiver.mobileNumber);
            o.addProperty("statusId", receiver.statusId);
            return Reply.ok(o);
        });

        server.route("POST", "UserBalance/MakePaymentWithQr", request -> {
            State state = server.state;
            State.Agent payer = request.agent, receiver = byReference(state, request.str("beneficiaryReferenceNumber"));
            String amountText = request.str("CreditAmount");
            BigDecimal amount = amountText == null ? BigDecimal.ZERO : new BigDecimal(amountText);
            String refused = receiver == null ? "Unknown beneficiary"
                    : receiver == payer ? "You cannot transfer to yourself"
                    : amount.signum() <= 0 ? "The amount must be more than zero"
                    : amount.compareTo(payer.wallet) > 0 ? "Insufficient wallet balance" : null;
            if (refused != null) return Reply.wrapper(null, false, refused);
            BigDecimal opening = payer.wallet;
            String id = String.format("TR%06d", state.newId());
            LocalDateTime now = state.area(Data.class).now();
            state.debit(payer, amount, id, "Transfer to " + receiver.userName).date = now;
            state.credit(receiver, amount, id, "Transfer from " + payer.userName).date = now;
            return Reply.ok(payment(id, now, opening, payer.wallet, receiver.wallet));
        });

        server.route("POST", "ParkingWithNFC/CreateParkingLog", request -> {
            Data data = server.state.area(Data.class);
            String ref = request.query.get("customerReferenceNumber");
            if (byReference(server.state, ref) == null) return Reply.wrapper(null, false, "Unknown customer " + ref);
            if (openLog(data, ref) != null) return Reply.wrapper(null, false, "This customer is already parked");
            ParkingLog log = new ParkingLog();
            log.id = server.state.newId();
            log.agentId = request.agent.id;
            log.customerReferenceNumber = ref;
            log.from = data.now();
            data.logs.add(log);
            return Reply.ok(json(log));
        });

        server.route("POST", "ParkingWithNFC/UpdateParkingLog", request -> {
            Data data = server.state.area(Data.class);
            ParkingLog log = openLog(data, request.query.get("customerReferenceNumber"));
            if (log == null) return Reply.wrapper(null, false, "No open parking log for this customer");
            log.to = data.now();
            log.amount = data.fee(log.from, log.to);
            return Reply.ok(json(log));
        });

        server.route("POST", "ParkingWithNFC/PayParkingFee", request -> {
            State state = server.state;
            Data data = state.area(Data.class);
            JsonElement idElement = SalesServer.Request.member(request.json(), "id");
            ParkingLog log = null;
            for (ParkingLog l : data.logs) if (idElement != null && l.id == idElement.getAsInt()) log = l;
            String refused = log == null ? "Unknown parking log"
                    : log.to == null ? "The vehicle has not left yet"
                    : log.transactionId != null ? "This parking fee is already paid"
                    : log.amount.compareTo(request.agent.wallet) > 0 ? "Insufficient wallet balance" : null;
            if (refused != null) return Reply.wrapper(null, false, refused);
            BigDecimal opening = request.agent.wallet;
            State.Sale sale = state.recordSale(request.agent, state.product(PARKING), 1, log.amount);
            sale.mobileNumber = byReference(state, log.customerReferenceNumber).mobileNumber;
            sale.date = data.now();
            log.transactionId = sale.reference;
            state.debit(request.agent, log.amount, sale.reference, "Parking fee of " + log.customerReferenceNumber).date = sale.date;
            return Reply.ok(payment(sale.reference, sale.date, opening, request.agent.wallet, null));
        });
    }

    /** The agent's ledger entries in the period of the request (DaySpan 1-5), newest first. */
    static List<State.Entry> statement(State state, SalesServer.Request request) {
        LocalDate today = state.area(Data.class).now().toLocalDate(), from, to = today;
        switch (intOr(request, "DaySpan", 1)) {
            case 2: from = today.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY)); break;
            case 3: from = today.withDayOfMonth(1); break;
            case 4: from = today.minusMonths(1).withDayOfMonth(1); to = from.plusMonths(1).minusDays(1); break;
            case 5: from = date(request.str("InputStartDate")); to = date(request.str("InputEndDate")); break;
            default: from = today;
        }
        List<State.Entry> list = new ArrayList<>();
        for (State.Entry e : newestFirst(state, request.agent)) {
            LocalDate day = e.date.toLocalDate();
            if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) list.add(e);
        }
        return list;
    }

    static List<State.Entry> newestFirst(State state, State.Agent agent) {
        List<State.Entry> list = new ArrayList<>();
        for (State.Entry e : state.ledger) if (e.agentId == agent.id) list.add(0, e);
        list.sort((a, b) -> b.date.compareTo(a.date));
        return list;
    }

    static State.Agent byReference(State state, String referenceNumber) {
        for (State.Agent a : state.agents) if (a.referenceNumber.equalsIgnoreCase(String.valueOf(referenceNumber))) return a;
        return null;
    }

    static ParkingLog openLog(Data data, String ref) {
        for (ParkingLog l : data.logs) if (l.to == null && l.customerReferenceNumber.equalsIgnoreCase(String.valueOf(ref))) return l;
        return null;
    }

    static JsonObject json(ParkingLog log) {
        JsonObject o = new JsonObject();
        o.addProperty("id", log.id);
        o.addProperty("customerReferenceNumber", log.customerReferenceNumber);
        o.addProperty("fromDateTime", ISO.format(log.from));
        o.addProperty("toDateTime", log.to == null ? null : ISO.format(log.to));
        o.addProperty("amount", log.amount);
        return o;
    }

    static JsonObject payment(String id, LocalDateTime time, BigDecimal opening, BigDecimal closing, BigDecimal beneficiaryClosing) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionStatus", "Success");
        o.addProperty("transactionId", id);
        o.addProperty("transactionTime", ISO.format(time));
        o.addProperty("payeeOpeningBalance", opening);
        o.addProperty("payeeClosingBalance", closing);
        o.addProperty("beneficiaryClosingBalance", beneficiaryClosing);
        return o;
    }

    static int intOr(SalesServer.Request request, String name, int otherwise) {
        String value = request.str(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    /** A date as the app's Gson writes it ("Dec 17, 2026, 2:23:29 PM") or in ISO form; null if absent. */
    static LocalDate date(String text) {
        if (text == null) return null;
        String t = text.replace('\u202f', ' ').replace('\u00a0', ' ').trim();
        for (String pattern : new String[]{"MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a"}) {
            try {
                return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(pattern, Locale.US)).toLocalDate();
            } catch (RuntimeException ignored) {
            }
        }
        try {
            return OffsetDateTime.parse(t).toLocalDate();
        } catch (RuntimeException ignored) {
        }
        return LocalDate.parse(t.substring(0, 10));
    }
}
