// Part of the stand-in sales backend (see SalesServer): registration and password reset by OTP, the
// profile PIN, device logs and the application package for self-update. An OTP it issues stands for
// an SMS: it is kept in Data and printed on the console.
package server.sales;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.sales.SalesServer.Reply;

public class AccountScreensRoutes {
    static final int REGISTERED = 1;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern MOBILE = Pattern.compile("\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** An OTP sent by "SMS" for a registration or a password reset. */
    public static class Otp {
        public int id, registrationId;
        public String purpose, mobileNumber, emailAddress, code;
        public Integer referrerId;
        public boolean used;
    }

    /** A device log an agent sent. */
    public static class DeviceLog {
        public int id, agentId, userId, deviceId;
        public String log, versionNumber;
        public LocalDateTime date = LocalDateTime.now();
    }

    public static class Data {
        public final List<Otp> otps = new ArrayList<>();
        public final List<DeviceLog> logs = new ArrayList<>();
        /** The application package served for self-update. */
        public byte[] apk = apk("1.8");

        /** The code of the latest OTP sent to the mobile number (what the SMS would show), or null. */
        public String lastOtp(String mobileNumber) {
            for (int i = otps.size() - 1; i >= 0; i--) {
                if (otps.get(i).mobileNumber.equals(mobileNumber)) return otps.get(i).code;
            }
            return null;
        }
    }

    static void register(SalesServer server) {
        server.openRoute("POST", "Account/CreateOtp", request -> {
            State state = server.state;
            String mobile = String.valueOf(request.str("mobileNumber")), email = String.valueOf(request.str("emailAddress"));
            if (!MOBILE.matcher(mobile).matches()) return Reply.error(400, "Invalid mobile number");
            if (!EMAIL.matcher(email).matches()) return Reply.error(400, "Invalid e-mail address");
            for (State.Agent a : state.agents) {
                if (a.mobileNumber.equals(mobile)) return Reply.error(400, "Mobile number already registered");
                if (a.emailAddress.equalsIgnoreCase(email)) return Reply.error(400, "E-mail address already registered");
            }
            State.Agent referrer = referrer(state, request.str("referrerCode"));
            if (referrer == null) return Reply.error(400, "Invalid referrer code");
            Otp otp = issue(state, "Register", mobile, email);
            otp.referrerId = referrer.id;
            otp.registrationId = state.newId();
            return Reply.ok(user(otp));
        });

        server.openRoute("POST", "Account/VerifyOtp", request -> {
            State state = server.state;
            Otp otp = otp(state, request, "Register", "otpNumber");
            JsonObject result = new JsonObject();
            if (otp == null || otp.registrationId != intOf(request.str("id")) || state.agentByUserName(otp.mobileNumber) != null
                    || request.str("password") == null || request.str("password").isEmpty()) {
                result.addProperty("succeeded", false);
                return Reply.wrapper(result, false, "Invalid OTP");
            }
            otp.used = true;
            State.Agent agent = state.addAgent(otp.mobileNumber, otp.emailAddress, request.str("password"), null, REGISTERED,
                    null, null, java.math.BigDecimal.ZERO, java.math.BigDecimal.ZERO);
            agent.referrerId = otp.referrerId;
            result.addProperty("succeeded", true);
            return Reply.ok(result);
        });

        server.openRoute("POST", "Account/ValidateMobileNumber", request -> {
            State state = server.state;
            State.Agent agent = state.agentByUserName(String.valueOf(request.str("mobileNumber")));
            if (agent == null) return Reply.error(400, "Mobile number is not registered");
            return Reply.ok(user(issue(state, "Reset", agent.mobileNumber, agent.emailAddress)));
        });

        server.openRoute("POST", "Account/ResetPassword", request -> {
            State state = server.state;
            Otp otp = otp(state, request, "Reset", "otp");
            String password = request.str("newPassword");
            if (otp == null || password == null || password.isEmpty()) return Reply.wrapper(null, false, "Invalid OTP");
            otp.used = true;
            State.Agent agent = state.agentByUserName(otp.mobileNumber);
            agent.password = password;
            JsonObject user = new JsonObject();
            user.addProperty("id", agent.id);
            user.addProperty("mobileNumber", agent.mobileNumber);
            return Reply.ok(user);
        });

        server.route("POST", "Account/ChangePin", request -> {
            State.Agent agent = request.agent;
            String newPin = request.str("newPin");
            boolean ok = agent.pin != null && agent.pin.equals(request.str("oldPin")) && newPin != null && !newPin.isEmpty();
            if (ok) agent.pin = newPin;
            JsonObject result = new JsonObject();
            result.addProperty("success", ok);
            return Reply.wrapper(result, ok, ok ? null : "The old PIN is wrong");
        });

        server.route("POST", "Account/CheckProfilePin", request -> {
            boolean ok = request.agent.pin != null && request.agent.pin.equals(request.query.get("pin"));
            return Reply.wrapper(ok, ok, ok ? null : "Wrong PIN");
        });

        server.route("POST", "Exception/SaveDeviceLog", request -> {
            Data data = server.state.area(Data.class);
            DeviceLog log = new DeviceLog();
            log.id = server.state.newId();
            log.agentId = request.agent.id;
            log.userId = intOf(request.str("userId"));
            log.deviceId = intOf(request.str("deviceId"));
            log.log = request.str("log");
            log.versionNumber = request.str("versionNumber");
            data.logs.add(log);
            return Reply.ok(log.id);
        });

        server.route("GET", "Vistapaysmart.apk", request ->
                Reply.file("application/vnd.android.package-archive", server.state.area(Data.class).apk));
    }

    private static State.Agent referrer(State state, String code) {
        if (code == null) return null;
        for (State.Agent a : state.agents) {
            if (code.equalsIgnoreCase(a.referenceNumber) || code.equals(a.userName)) return a;
        }
        return null;
    }

    /** Makes a 6-digit OTP, keeps it and "sends" it by printing it. */
    private static Otp issue(State state, String purpose, String mobile, String email) {
        Otp otp = new Otp();
        otp.id = state.newId();
        otp.purpose = purpose;
        otp.mobileNumber = mobile;
        otp.emailAddress = email;
        otp.code = String.format("%06d", RANDOM.nextInt(1000000));
        state.area(Data.class).otps.add(otp);
        System.out.println("[sales server] SMS to " + mobile + ": your OTP is " + otp.code + " (otpId " + otp.id + ")");
        return otp;
    }

    /** The unused OTP of the request's otpId, purpose and mobile number whose code matches, or null. */
    private static Otp otp(State state, SalesServer.Request request, String purpose, String codeName) {
        int id = intOf(request.str("otpId"));
        for (Otp o : state.area(Data.class).otps) {
            if (o.id == id && !o.used && o.purpose.equals(purpose) && o.mobileNumber.equals(request.str("mobileNumber"))
                    && o.code.equals(request.str(codeName))) return o;
        }
        return null;
    }

    private static JsonObject user(Otp otp) {
        JsonObject user = new JsonObject();
        user.addProperty("id", otp.registrationId);
        user.addProperty("otpId", otp.id);
        user.addProperty("mobileNumber", otp.mobileNumber);
        user.addProperty("emailAddress", otp.emailAddress);
        return user;
    }

    private static int intOf(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A small application package (a zip, as an APK is) naming its version. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\r\nPackage: com.fenmetor.Vistapaysmart\r\nVersion-Name: " + version + "\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
