package com.valmerix.backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.Collections;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's accounts: sign-up stores an account, email sign-in checks its password,
 * Google sign-in finds or makes the account of its email, and phone login issues a one-time code
 * and checks it. Answers are the user's profile, or an error with its status.
 */
public final class AccountEndpoints {

    /** One stored account. */
    public static final class Account {
        public final String userId;
        public final String token;
        public String firstName;
        public String lastName;
        public String email;
        public String password;
        public String phoneNumber = "";
        public String isdCode = "";
        public boolean courseJoined;
        /** The login time the app last synced, 0 before any sync. */
        public long loginDateTime;

        Account(String userId, String token) {
            this.userId = userId;
            this.token = token;
        }
    }

    private static final Map<StubBackend, AccountEndpoints> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Account> accountsByEmail = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    private final Map<String, String> otpByPhone = new ConcurrentHashMap<>();
    /** The support requests received, oldest first. */
    public final List<Map<String, String>> supportRequests = Collections.synchronizedList(new ArrayList<>());
    private int nextUserId = 1;

    static AccountEndpoints register(StubBackend backend) {
        AccountEndpoints accounts = new AccountEndpoints();
        BY_BACKEND.put(backend, accounts);
        backend.register("signUp", accounts::signUp);
        backend.register("signIn", accounts::signIn);
        backend.register("socialLogin", accounts::socialLogin);
        backend.register("generateOTPForLogin", accounts::generateOtp);
        backend.register("verifyOTPForLogin", accounts::verifyOtp);
        backend.register("getServerKeys", form -> StubBackend.Reply.ok(Map.of("server_key_1", "stub-server-key-1")));
        backend.register("forgotPassword", accounts::forgotPassword);
        backend.register("contactSupport", accounts::contactSupport);
        backend.register("getSliders", form -> StubBackend.Reply.ok(SLIDES));
        backend.register("getUserProfile", accounts::getUserProfile);
        backend.register("syncUserData", accounts::syncUserData);
        return accounts;
    }

    /** The accounts of a started backend. */
    public static AccountEndpoints of(StubBackend backend) {
        return BY_BACKEND.get(backend);
    }

    /** Stores an account, as sign-up does. */
    public synchronized Account addAccount(String fullName, String email, String password) {
        Account account = new Account(String.valueOf(nextUserId++), "token-" + Long.toHexString(RANDOM.nextLong()));
        String[] names = fullName.trim().split("\\s+", 2);
        account.firstName = names[0];
        account.lastName = names.length > 1 ? names[1] : "";
        account.email = email.toLowerCase();
        account.password = password;
        accountsByEmail.put(account.email, account);
        accountsByToken.put(account.token, account);
        return account;
    }

    /** The account that this token names, or null. */
    Account byToken(String token) {
        return token == null ? null : accountsByToken.get(token);
    }

    public Account account(String email) {
        return email == null ? null : accountsByEmail.get(email.toLowerCase());
    }

    /** The code last sent to this number (what the user reads in the SMS), or null. */
    public String sentCode(String countryCode, String phoneNumber) {
        return otpByPhone.get(phoneKey(countryCode, phoneNumber));
    }

    /** A number's key: its country code and digits (the app may send the number formatted). */
    private static String phoneKey(String countryCode, String phoneNumber) {
        return countryCode.trim() + "-" + phoneNumber.replaceAll("[^0-9]", "");
    }

    private StubBackend.Reply signUp(Map<String, String> form) {
        String email = form.getOrDefault("Email", "").trim();
        String password = form.getOrDefault("Password", "");
        String name = form.getOrDefault("FullName", "").trim();
        if (email.isEmpty() || password.isEmpty() || name.isEmpty()) {
            return StubBackend.Reply.error(400, "Name, email and password are required");
        }
        synchronized (this) {
            if (account(email) != null) {
                return StubBackend.Reply.error(409, "An account with this email already exists");
            }
            return StubBackend.Reply.ok(profile(addAccount(name, email, password)));
        }
    }

    private StubBackend.Reply signIn(Map<String, String> form) {
        Account account = account(form.get("userName"));
        if (account == null || account.password == null || !account.password.equals(form.get("Password"))) {
            return StubBackend.Reply.error(401, "Invalid email or password");
        }
        return StubBackend.Reply.ok(profile(account));
    }

    private StubBackend.Reply socialLogin(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim();
        if (email.isEmpty() || form.getOrDefault("socialUserID", "").isEmpty()) {
            return StubBackend.Reply.error(400, "The Google account has no email or token");
        }
        synchronized (this) {
            Account account = account(email);
            if (account == null) {
                String name = (form.getOrDefault("first_name", "") + " " + form.getOrDefault("last_name", "")).trim();
                account = addAccount(name.isEmpty() ? email : name, email, null);
            }
            return StubBackend.Reply.ok(profile(account));
        }
    }

    private StubBackend.Reply generateOtp(Map<String, String> form) {
        String phone = form.getOrDefault("phoneNumber", "").trim();
        String countryCode = form.getOrDefault("countryCode", "").trim();
        if (phone.isEmpty() || countryCode.isEmpty()) {
            return StubBackend.Reply.error(400, "Phone number and country code are required");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        otpByPhone.put(phoneKey(countryCode, phone), code);
        return StubBackend.Reply.ok(message(200, "OTP sent to +" + countryCode + " " + phone));
    }

    private StubBackend.Reply verifyOtp(Map<String, String> form) {
        String phone = form.getOrDefault("phoneNumber", "").trim();
        String countryCode = form.getOrDefault("countryCode", "").trim();
        String code = otpByPhone.get(phoneKey(countryCode, phone));
        if (code == null || !code.equals(form.getOrDefault("otp", "").trim())) {
            return StubBackend.Reply.error(401, "Wrong code. Please try again");
        }
        otpByPhone.remove(phoneKey(countryCode, phone));
        synchronized (this) {
            Account account = accountsByPhone.get(phoneKey(countryCode, phone));
            if (account == null) {
                account = new Account(String.valueOf(nextUserId++), "token-" + Long.toHexString(RANDOM.nextLong()));
                account.firstName = "";
                account.lastName = "";
                account.email = "";
                account.phoneNumber = phone;
                account.isdCode = countryCode;
                accountsByPhone.put(phoneKey(countryCode, phone), account);
                accountsByToken.put(account.token, account);
            }
            return StubBackend.Reply.ok(profile(account));
        }
    }

    private StubBackend.Reply forgotPassword(Map<String, String> form) {
        Account account = account(form.get("email"));
        if (account == null) {
            return StubBackend.Reply.error(404, "No account uses this email");
        }
        return StubBackend.Reply.ok(message(200, "A password reset link has been sent to " + account.email));
    }

    private StubBackend.Reply contactSupport(Map<String, String> form) {
        supportRequests.add(new LinkedHashMap<>(form));
        return StubBackend.Reply.ok(message(200, "Request received"));
    }

    private StubBackend.Reply getUserProfile(Map<String, String> form) {
        Account account = byToken(form.get("token"));
        return account == null ? StubBackend.Reply.error(401, "Invalid or missing token") : StubBackend.Reply.ok(profile(account));
    }

    private StubBackend.Reply syncUserData(Map<String, String> form) {
        Account account = byToken(form.get("token"));
        if (account == null) {
            return StubBackend.Reply.error(401, "Invalid or missing token");
        }
        try {
            account.loginDateTime = Long.parseLong(form.getOrDefault("loginDateTime", "0"));
        } catch (NumberFormatException e) {
            return StubBackend.Reply.error(400, "loginDateTime is not a number");
        }
        return StubBackend.Reply.ok(message(200, "Synced"));
    }

    private static final Map<String, Object> SLIDES = Map.of("status", 200, "message", "ok", "data", java.util.List.of(
            Map.of("title", "Learn every day", "description", "Short lessons for your exam"),
            Map.of("title", "Practise with tests", "description", "See where you stand")));

    private static Map<String, Object> message(int status, String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", text);
        return body;
    }

    private static Map<String, Object> profile(Account account) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userId", account.userId);
        body.put("token", account.token);
        body.put("firstName", account.firstName);
        body.put("lastName", account.lastName);
        body.put("email", account.email);
        body.put("phoneNumber", account.phoneNumber);
        body.put("isdCode", account.isdCode);
        body.put("isCourseJoined", account.courseJoined);
        return body;
    }
}
