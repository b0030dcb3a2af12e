// Part of the stand-in sales backend (see SalesServer): bank deposits agents record, with the photo of
// the receipt. A new deposit is Requested (1) and credits nothing until approved. The registration
// deposit of a KYC-verified agent (status 3) moves the agent to 7, approved with the registration fee
// unpaid (see CustomerRoutes).
package server.sales;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.sales.SalesServer.Reply;

import static server.sales.SalesServer.Request.member;

public class DepositRoutes {
    static final int REQUESTED = 1, ADMIN_APPROVED = 7;

    public static class Deposit {
        public int id, agentId, status = REQUESTED;
        public BigDecimal amount;
        public String referenceNumber, bankName, receiptDate, imageContentType, imageName;
        public boolean isRegistration;
        /** The receipt image, null until uploaded. */
        public byte[] image;
    }

    public static class Data {
        public final List<Deposit> deposits = new ArrayList<>();
    }

    static void register(SalesServer server) {
        server.route("POST", "BankDeposit/CreateBankDeposit", request -> {
            JsonObject body = request.json();
            JsonElement amount = member(body, "amount");
            String reference = request.str("referenceNumber");
            if (amount == null || amount.isJsonNull() || amount.getAsBigDecimal().signum() <= 0
                    || reference == null || reference.trim().isEmpty()) {
                return Reply.error(400, "Amount and reference number are required");
            }
            Deposit d = new Deposit();
            d.id = server.state.newId();
            d.agentId = request.agent.id;
            d.amount = amount.getAsBigDecimal();
            d.referenceNumber = reference.trim();
            d.bankName = request.str("bankName");
            d.receiptDate = LocalDateTime.now().withNano(0).toString();
            JsonElement registration = member(body, "isRegistration");
            d.isRegistration = registration != null && !registration.isJsonNull() && registration.getAsBoolean();
            server.state.area(Data.class).deposits.add(d);
            if (d.isRegistration && request.agent.statusId == CustomerRoutes.KYC_VERIFIED) {
                server.state.setStatus(request.agent, ADMIN_APPROVED);
            }
            return Reply.ok(json(d));
        });

        server.route("POST", "BankDeposit/UploadBankDepositDocument", request -> {
            JsonElement id = member(request.json(), "scanReceiptId");
            String content = request.str("fileContent");
            Deposit d = null;
            for (Deposit each : server.state.area(Data.class).deposits) {
                if (id != null && each.id == id.getAsInt() && each.agentId == request.agent.id) d = each;
            }
            if (d == null) return Reply.error(400, "Unknown deposit");
            if (content == null || content.isEmpty()) return Reply.error(400, "The file is empty");
            d.image = Base64.getMimeDecoder().decode(content);
            d.imageContentType = request.str("contentType");
            d.imageName = request.str("fileName");
            return Reply.ok(d.id);
        });

        server.route("GET", "BankDeposit/GetScanReceiptsList",
                request -> Reply.ok(list(server.state, request.agent, Integer.parseInt(request.query.get("status")))));
    }

    /** The token agent's deposits, newest first; status 0 is all, else only that status. */
    static JsonObject list(State state, State.Agent agent, int status) {
        com.google.gson.JsonArray deposits = new com.google.gson.JsonArray();
        List<Deposit> all = state.area(Data.class).deposits;
        for (int i = all.size() - 1; i >= 0; i--) {
            Deposit d = all.get(i);
            if (d.agentId == agent.id && (status == 0 || d.status == status)) deposits.add(json(d));
        }
        JsonObject o = new JsonObject();
        o.add("bankDeposits", deposits);
        o.addProperty("userName", agent.userName);
        return o;
    }

    /** The deposit in the app's ScanPaymentModel shape, with the image as base64 in fileStream. */
    public static JsonObject json(Deposit d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("userId", d.agentId);
        o.addProperty("amount", d.amount);
        o.addProperty("referenceNumber", d.referenceNumber);
        o.addProperty("bankName", d.bankName);
        o.addProperty("receiptDate", d.receiptDate);
        o.addProperty("status", d.status);
        o.addProperty("isRegistration", d.isRegistration);
        o.addProperty("isFileAttached", d.image != null);
        o.addProperty("fileStream", d.image == null ? null : Base64.getEncoder().encodeToString(d.image));
        return o;
    }
}
