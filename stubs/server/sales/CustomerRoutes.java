// Part of the stand-in sales backend (see SalesServer): the agent's own customer record through the
// onboarding steps (personal details, e-mail verification by OTP, address, KYC, bank account), and the
// customers agents add.
//
// The server moves the status on (UserStatusTypeEnum: 1 Registered, 2 EmailVerified, 3 KYCVerified,
// 7 AdminApproved); it never moves back here:
// - Account/VerifyEmailAddress with the OTP the server sent: 1 -> 2.
// - Customer/CreateCustomer on the agent's own record (the KYC step): at 2, once the record holds two
//   identities with numbers and a bank account with a number -> 3.
// - BankDeposit/CreateBankDeposit with isRegistration (DepositRoutes): at 3 -> 7, approved with the
//   registration fee still unpaid.
package server.sales;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import server.sales.SalesServer.Reply;

import static server.sales.SalesServer.Request.member;

public class CustomerRoutes {
    static final int EMAIL_VERIFIED = 2, KYC_VERIFIED = 3;
    static final String[] LISTS = {"addresses", "identities", "documentList", "bankAccountDetails"};
    static final SecureRandom RANDOM = new SecureRandom();

    /** An e-mail OTP the server sent and keeps until it is verified. */
    public static class Otp {
        public String emailAddress, otpNumber;
    }

    public static class Data {
        /** Pending e-mail OTPs by customer id. */
        public final Map<Integer, Otp> otps = new HashMap<>();
    }

    static void register(SalesServer server) {
        // Sent without an authorization header: the customer is found by the id in the body.
        server.openRoute("POST", "Account/CreateOTPtoVerifyEmailAddress", request -> {
            State.Agent agent = owner(server.state, request.json());
            String email = request.str("emailAddress");
            if (agent == null) return Reply.error(400, "Unknown customer");
            if (email == null || !email.contains("@")) return Reply.error(400, "A valid e-mail address is required");
            Otp otp = new Otp();
            otp.emailAddress = email.trim();
            otp.otpNumber = String.format("%06d", RANDOM.nextInt(1000000));
            server.state.area(Data.class).otps.put(agent.customer.get("id").getAsInt(), otp);
            System.out.println("[sales server] e-mail OTP for " + otp.emailAddress + ": " + otp.otpNumber);
            JsonObject customer = agent.customer.deepCopy();
            customer.addProperty("emailAddress", otp.emailAddress);
            return Reply.ok(customer);
        });

        // A wrong OTP leaves everything as it is; the reply then carries the unchanged status.
        server.openRoute("POST", "Account/VerifyEmailAddress", request -> {
            State.Agent agent = owner(server.state, request.json());
            if (agent == null) return Reply.error(400, "Unknown customer");
            Map<Integer, Otp> otps = server.state.area(Data.class).otps;
            Otp otp = otps.get(agent.customer.get("id").getAsInt());
            if (otp != null && otp.otpNumber.equals(request.str("otpNumber"))) {
                otps.remove(agent.customer.get("id").getAsInt());
                agent.emailAddress = otp.emailAddress;
                agent.customer.addProperty("emailAddress", otp.emailAddress);
                if (agent.statusId < EMAIL_VERIFIED) server.state.setStatus(agent, EMAIL_VERIFIED);
            }
            return Reply.ok(agent.customer);
        });

        // Id 0 adds a customer of the agent and answers its new id; the agent's own id updates the
        // agent's record and answers it. An empty list in the body keeps the stored one (the address
        // step sends the other lists empty).
        server.route("POST", "Customer/CreateCustomer", request -> {
            JsonObject body = request.json();
            JsonElement idElement = member(body, "id");
            int id = idElement == null || idElement.isJsonNull() ? 0 : idElement.getAsInt();
            State.Agent agent = request.agent;
            if (id == 0) {
                JsonObject customer = body.deepCopy();
                customer.addProperty("id", server.state.newId());
                customer.addProperty("agentId", agent.id);
                server.state.customers.add(customer);
                return Reply.wrapper(customer.get("id").getAsInt(), true, null);
            }
            JsonObject own = agent.customer;
            if (id != own.get("id").getAsInt()) return Reply.error(400, "Unknown customer " + id);
            for (String name : new String[]{"firstName", "lastName", "municipalTaxAccountNumber", "electricityAccountNumber"}) {
                JsonElement value = member(body, name);
                if (value != null && !value.isJsonNull()) own.add(name, value);
            }
            for (String name : LISTS) {
                JsonElement list = member(body, name);
                if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
                    JsonArray saved = list.getAsJsonArray().deepCopy();
                    for (JsonElement e : saved) {
                        JsonElement entryId = member(e.getAsJsonObject(), "id");
                        if (entryId == null || entryId.isJsonNull() || entryId.getAsInt() == 0) e.getAsJsonObject().addProperty("id", server.state.newId());
                    }
                    own.add(name, saved);
                }
            }
            if (agent.statusId == EMAIL_VERIFIED && kycComplete(own)) server.state.setStatus(agent, KYC_VERIFIED);
            return Reply.ok(own);
        });
    }

    /** The agent whose own customer record has the body's id, or null. */
    static State.Agent owner(State state, JsonObject body) {
        JsonElement id = member(body, "id");
        if (id == null || id.isJsonNull()) return null;
        for (State.Agent a : state.agents) if (a.customer.get("id").getAsInt() == id.getAsInt()) return a;
        return null;
    }

    static boolean kycComplete(JsonObject customer) {
        return filled(customer.getAsJsonArray("identities"), "identityNumber") >= 2
                && filled(customer.getAsJsonArray("bankAccountDetails"), "accountNumber") >= 1;
    }

    static int filled(JsonArray list, String field) {
        int n = 0;
        for (JsonElement e : list) {
            JsonElement v = member(e.getAsJsonObject(), field);
            if (v != null && !v.isJsonNull() && !v.getAsString().trim().isEmpty()) n++;
        }
        return n;
    }
}
