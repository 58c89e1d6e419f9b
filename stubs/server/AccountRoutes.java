package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StandInServer.Failure;

import static server.StandInServer.UNAVAILABLE;
import static server.StandInServer.fail;

/**
 * Stand-in for the app server's account routes (part of {@link StandInServer}): registration by
 * e-mail or phone with the codes it issues, logins (e-mail, phone, code, anonymous), password
 * reset, profile, head image and account deletion. Logins through an outside sign-in service
 * answer 503. Codes: 2 bad e-mail, 3 e-mail taken, 4 e-mail unknown, 7 code expired, 8 code
 * wrong, 9 wrong password, 22 phone taken, 24 phone unknown.
 */
final class AccountRoutes {

    private static final int EMAIL = 0;
    private static final int ANONYMOUS = 6;
    private static final int PHONE = 8;
    private static final String[] PROFILE = {"password", "name", "gender", "birthday", "age", "height", "weight",
            "weight2", "unit", "country", "city", "lat", "lon"};

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store;
        for (String outside : new String[]{"login/qq", "login/weixin", "login/weixin2", "login/facebook",
                "login/twitter", "login/google", "phone/oneClickLogin"}) {
            s.on("POST", outside, false, r -> {
                throw fail(UNAVAILABLE, "sign-in service unavailable");
            });
        }
        s.on("POST", "login/email", false, r -> {
            Store.User user = knownEmail(store, r.s("email"));
            password(user, r.s("password"));
            return store.login(user);
        });
        s.on("POST", "login/emailCode", false, r -> {
            Store.User user = knownEmail(store, r.s("email"));
            store.checkCode(r.s("email"), r.s("verifyCode"), true);
            return store.login(user);
        });
        s.on("POST", "login/verifyEmailVerificationCode", false, r -> {
            store.checkCode(r.s("email"), r.s("verifyCode"), false);
            return null;
        });
        s.on("POST", "login/anonymous", false, r -> {
            String device = r.s("deviceUniqueId");
            Store.User user = store.find("deviceUniqueId", device);
            if (user == null || user.info.get("loginType").getAsInt() != ANONYMOUS) {
                user = store.newUser(ANONYMOUS);
                user.info.addProperty("deviceUniqueId", device);
            }
            return store.login(user);
        });
        s.on("GET", "register/checkEmail", false, r -> {
            freeEmail(store, r.s("email"));
            return null;
        });
        s.on("GET", "register/sendEmailVerifyCode", false, r -> {
            store.issueCode(freeEmail(store, r.s("email")));
            return null;
        });
        s.on("POST", "register/email", false, r -> {
            String email = freeEmail(store, r.s("email"));
            store.checkCode(email, r.s("verifyCode"), true);
            Store.User user = store.newUser(EMAIL);
            user.info.addProperty("email", email);
            user.info.addProperty("password", r.s("password"));
            return store.login(user);
        });
        s.on("GET", "user/checkEmail", false, r -> {
            knownEmail(store, r.s("email"));
            return null;
        });
        s.on("GET", "user/sendEmailVerifyCode", false, r -> {
            store.issueCode(knownEmail(store, r.s("email")).text("email"));
            return null;
        });
        s.on("POST", "user/updatePasswordByEmail", false, r -> {
            Store.User user = knownEmail(store, r.s("email"));
            store.checkCode(r.s("email"), r.s("verifyCode"), true);
            user.info.addProperty("password", r.s("password"));
            return null;
        });
        s.on("POST", "phone/sendVerifyCode", false, r -> {
            Store.User user = store.find("phone", r.s("phone"));
            if (r.i("type", 1) == 1 && user != null) {
                throw fail(22, "phone already registered");
            }
            if (r.i("type", 1) != 1 && user == null) {
                throw fail(24, "phone not registered");
            }
            store.issueCode(r.need("phone"));
            return null;
        });
        // The phone travels RSA-encrypted to a key only the real server holds, so the code is
        // kept for whichever phone presents it next.
        s.on("POST", "phone/sendVerifyCodeV2", false, r -> {
            store.issueCode("");
            return null;
        });
        s.on("POST", "phone/verifyCode", false, r -> {
            store.checkCode(r.s("phone"), r.s("verifyCode"), false);
            return null;
        });
        s.on("POST", "phone/register", false, r -> {
            String phone = r.need("phone");
            if (store.find("phone", phone) != null) {
                throw fail(22, "phone already registered");
            }
            store.checkCode(phone, r.s("verifyCode"), true);
            Store.User user = store.newUser(PHONE);
            user.info.addProperty("phone", phone);
            user.info.addProperty("password", r.s("password"));
            return store.login(user);
        });
        s.on("POST", "phone/phoneNumber", false, r -> {
            Store.User user = knownPhone(store, r.s("phone"));
            password(user, r.s("password"));
            return store.login(user);
        });
        s.on("POST", "phone/verificationCode", false, r -> {
            Store.User user = knownPhone(store, r.s("phone"));
            store.checkCode(r.s("phone"), r.s("verifyCode"), true);
            return store.login(user);
        });
        s.on("POST", "phone/updatePasswd", false, r -> {
            Store.User user = knownPhone(store, r.s("phone"));
            store.checkCode(r.s("phone"), r.s("verifyCode"), true);
            user.info.addProperty("password", r.s("password"));
            return null;
        });
        s.on("GET", "user/findCurrentUser", true, r -> Store.withToken(r.user, r.token));
        s.on("POST", "user/updateUser", true, r -> {
            JsonObject body = r.obj();
            for (String field : PROFILE) {
                JsonElement value = body.get(field);
                if (value != null && !value.isJsonNull() && !(field.equals("password") && value.getAsString().isEmpty())) {
                    r.user.info.add(field, value);
                }
            }
            r.user.info.addProperty("finishBaseSetting", true);
            return null;
        });
        s.on("POST", "user/uploadImage", true, r -> {
            String url = r.keep("image");
            r.user.info.addProperty(r.i("type", 1) == 1 ? "headImage" : "coverImage", url);
            return Store.obj("headImage", r.user.text("headImage"), "coverImage", r.user.text("coverImage"));
        });
        s.on("POST", "user/cancelAccount", true, r -> {
            store.delete(r.user);
            return null;
        });
    }

    private static String checkFormat(String email) throws Failure {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail(2, "incorrect e-mail format");
        }
        return email;
    }

    private static String freeEmail(Store store, String email) throws Failure {
        if (store.find("email", checkFormat(email)) != null) {
            throw fail(3, "e-mail already exists");
        }
        return email;
    }

    private static Store.User knownEmail(Store store, String email) throws Failure {
        Store.User user = store.find("email", checkFormat(email));
        if (user == null) {
            throw fail(4, "e-mail does not exist");
        }
        return user;
    }

    private static Store.User knownPhone(Store store, String phone) throws Failure {
        Store.User user = store.find("phone", phone);
        if (user == null) {
            throw fail(24, "phone not registered");
        }
        return user;
    }

    private static void password(Store.User user, String password) throws Failure {
        if (password == null || !password.equals(user.text("password"))) {
            throw fail(9, "wrong password");
        }
    }
}
