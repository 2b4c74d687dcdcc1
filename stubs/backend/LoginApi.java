/*
 * Login on the REST host, as LoginUtils sends it: POST login, loginOtpRequest and loginOtpVerify
 * with {"deviceId", "message": {...}}, answered {"payload": {"status": ...}}. A new phone number
 * signs up at once ("success" with the credentials); a known one gets "relogin" and logs in with
 * the OTP the server issues, sent as an SMS (kept in Store.sms; BackendServer.smsTo reads it).
 * A login reply puts numbers ending in 7 in the phone-verification SDK test ("truecallerTest").
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;

final class LoginApi {

    private final BackendServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    LoginApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    JsonObject handle(String path, JsonObject envelope) {
        JsonObject m = Store.obj(envelope, "message");
        String phone = Store.digits(Store.str(m, "phoneWithCountryCode"));
        JsonObject reply = new JsonObject();
        synchronized (store) {
            if (phone.isEmpty()) {
                reply.addProperty("status", "fail");
            } else if (path.equals("login")) {
                Store.User user = store.byPhone(phone);
                if (user != null) {
                    reply.addProperty("status", "relogin");
                } else {
                    reply = credentials(signUp(phone, m));
                }
                // The server's experiment: numbers ending in 7 are sent through the phone-verification
                // SDK before the app's own steps.
                reply.addProperty("truecallerTest", phone.endsWith("7"));
            } else if (path.equals("loginOtpRequest")) {
                String otp = otp();
                store.otps.put(phone, otp);
                sms(phone, otp);
                reply.addProperty("status", "ok");
            } else if (path.equals("loginOtpVerify")) {
                String otp = store.otps.get(phone);
                if (otp != null && otp.equals(Store.str(m, "otp"))) {
                    store.otps.remove(phone);
                    Store.User user = store.byPhone(phone);
                    if (user == null) user = signUp(phone, m);
                    user.phoneVerified = true;
                    reply = credentials(user);
                } else {
                    reply.addProperty("status", "fail");
                }
            } else {
                throw new BackendServer.Failure(404, "no such path");
            }
        }
        return BackendServer.payload(reply);
    }

    String otp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** "Sends" the OTP by SMS: the text lands in the phone's inbox (Store.sms). */
    void sms(String phone, String otp) {
        store.sms.computeIfAbsent(phone, k -> new ArrayList<>()).add("TalkHub: <" + otp + "> is your OTP. Do not share it.");
        System.out.println("[backend] SMS to +" + phone + ": OTP " + otp);
    }

    private Store.User signUp(String phone, JsonObject m) {
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.secret = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        u.phone = phone;
        String name = Store.str(m, "userName");
        u.name = name == null || name.trim().isEmpty() ? "User " + u.id : name.trim();
        String base = u.name.toLowerCase().replaceAll("[^a-z0-9]", "");
        u.handle = (base.isEmpty() ? "user" : base.length() > 15 ? base.substring(0, 15) : base) + u.id;
        u.gender = Store.str(m, "gender");
        u.language = Store.str(m, "language");
        String profileUrl = Store.str(m, "profileUrl");
        if (profileUrl != null) u.profileUrl = profileUrl;
        String location = Store.str(m, "userLocation");
        if (location != null) u.location = location;
        u.settings.addProperty("x", Store.flag(m, "seeAdultPosts") ? 1 : 0);
        store.users.put(u.id, u);
        return u;
    }

    /** A "success" payload: what LoginUtils.onNewProfileSetup stores. */
    private JsonObject credentials(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("userId", u.id);
        o.addProperty("userSecret", u.secret);
        // The broker's address comes from the naijadiary.backend setting on the app's side.
        o.addProperty("assignedBroker", "127.0.0.1");
        o.addProperty("brokerUserName", "client");
        o.addProperty("brokerPassword", "client");
        o.addProperty("phoneVerified", u.phoneVerified);
        o.addProperty("handleName", u.handle);
        o.addProperty("profileUrl", u.profileUrl);
        o.addProperty("privacySetting", Store.num(u.settings, "fp", 0));
        o.add("user", store.userJson(u, u));
        return o;
    }
}
