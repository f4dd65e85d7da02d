/*
 * Holds plan orders in memory, keyed by order id, with one counter shared by the orders and the
 * PhonePe transaction ids, so ids run 1001, 1002 and on within one backend. Every registered path
 * is wrapped so that an empty token gives 401 before its handler runs. Prices are stored in INR
 * and converted through US dollars, rounded half up to two decimals, so plan 1 at 499 INR becomes
 * 499 / 83 × 0.92 ≈ 5.53 EUR.
 */
package com.valmerix.backend;

import com.payu.payuui.Activity.PayUBaseActivity;
import com.payu.payuui.Activity.PaymentsActivity;
import com.razorpay.Razorpay;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in backend endpoints of the payment options screen: plan orders for Razorpay, PayPal, PayU,
 * Stripe and PhonePe, the conversion of a price into another currency, and the completion of a payment.
 * A payment completes only with a gateway payment id (which the gateway stand-ins give only when a test
 * sets them paid); a payment taken on a gateway's own page (Paytm, Stripe) counts as paid only after a
 * test's call to {@link #gatewayPaid(String)}.
 */
public final class PaymentEndpoints {
    /** Plan prices in INR by bundle id. */
    static final Map<String, Double> PLAN_PRICES_INR = Map.of("1", 499.0, "2", 2999.0, "4", 4999.0, "7", 6999.0,
            "8", 8999.0, "9", 9999.0);
    /** Units of each currency per US dollar, and its symbol. */
    static final Map<String, Double> RATES = new LinkedHashMap<>();
    static final Map<String, String> SYMBOLS = new LinkedHashMap<>();
    private static final Set<String> paidOnGateway = ConcurrentHashMap.newKeySet();

    static {
        rate("USD", 1.0, "$");
        rate("INR", 83.0, "\u20b9");
        rate("EUR", 0.92, "\u20ac");
        rate("GBP", 0.79, "\u00a3");
        rate("AED", 3.67, "AED ");
    }

    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final Map<String, String> stripeSessions = new ConcurrentHashMap<>();
    private final List<Map<String, String>> backendUpdates = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final AccountEndpoints accounts;

    private PaymentEndpoints(AccountEndpoints accounts) {
        this.accounts = accounts;
    }

    private static void rate(String code, double perDollar, String symbol) {
        RATES.put(code, perDollar);
        SYMBOLS.put(code, symbol);
    }

    /** A test's call: the gateway reports this order, transaction or Stripe session paid. */
    public static void gatewayPaid(String id) {
        paidOnGateway.add(id);
    }

    public static void register(StubBackend backend, AccountEndpoints accounts) {
        // A new backend knows of no payment taken on a gateway's page yet, nor of a paid answer armed before it.
        paidOnGateway.clear();
        Razorpay.clearPaidAnswer();
        PayUBaseActivity.clearPaidAnswer();
        PaymentsActivity.clearPaidAnswer();
        PaymentEndpoints p = new PaymentEndpoints(accounts);
        backend.register("GetConvertionAmountv1", withToken(p::convert));
        backend.register("Subscription_RazorPay", withToken(p::razorPayOrder));
        backend.register("RazorPayCompletePayment", withToken(p::completeRazorPay));
        backend.register("Subscription_PayPal", withToken(p::payPalOrder));
        backend.register("SubscriptionResponseFromPayTmSDK", withToken(p::payTmResponse));
        backend.register("UpdateSubscriptionPayment", withToken(p::updateBackend));
        backend.register("GetPayuPaymentParams", withToken(p::payuParams));
        backend.register("CreateStripeCheckoutSession", withToken(p::stripeSession));
        backend.register("CheckStripePaymentStatus", withToken(p::stripeStatus));
        backend.register("CreatePhonePePayment", withToken(p::phonePePayment));
    }

    private static StubBackend.Endpoint withToken(StubBackend.Endpoint endpoint) {
        return form -> isEmpty(form.get("token")) ? StubBackend.Reply.error(401, "Invalid token") : endpoint.handle(form);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String amount(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String code(String currency) {
        return currency == null ? "" : currency.toUpperCase(Locale.ROOT);
    }

    /** {@code value} in {@code from} as an amount in {@code to}, to two decimals. */
    private static double convert(double value, String from, String to) {
        double converted = value / RATES.get(code(from)) * RATES.get(code(to));
        return BigDecimal.valueOf(converted).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double number(String value) {
        return isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    private StubBackend.Reply convert(Map<String, String> form) {
        String from = code(form.get("oldcurrencyType"));
        String to = code(form.get("newcurrencyType"));
        if (!RATES.containsKey(from) || !RATES.containsKey(to)) {
            return StubBackend.Reply.error(400, "Unsupported currency");
        }
        double finalAmount = number(form.get("finalAmount"));
        List<Map<String, String>> list = new ArrayList<>();
        for (String currency : RATES.keySet()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("currencybigN", currency);
            item.put("currencyamount", amount(convert(finalAmount, from, currency)));
            item.put("currencySymbol", SYMBOLS.get(currency));
            list.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("currencyList", list);
        body.put("showingAmount", amount(convert(number(form.get("showingAmount")), from, to)));
        String discount = form.get("additionalDiscount");
        body.put("additionalDiscount", isEmpty(discount) ? "" : amount(convert(number(discount), from, to)));
        return StubBackend.Reply.ok(body);
    }

    /** Stores a new order for the plan, priced in the asked currency; null when the plan or currency is unknown. */
    private Map<String, String> newOrder(Map<String, String> form) {
        Double priceInr = PLAN_PRICES_INR.get(form.get("bundleid"));
        String currency = isEmpty(form.get("currencyType")) ? "INR" : code(form.get("currencyType"));
        if (priceInr == null || !RATES.containsKey(currency)) {
            return null;
        }
        int id = ids.incrementAndGet();
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderId", "order_" + id);
        order.put("transactionId", "txn_" + id);
        order.put("amount", amount(convert(priceInr, "INR", currency)));
        order.put("currency", currency);
        order.put("bundleid", form.get("bundleid"));
        order.put("status", "created");
        orders.put(order.get("orderId"), order);
        return order;
    }

    private StubBackend.Reply razorPayOrder(Map<String, String> form) {
        Map<String, String> order = newOrder(form);
        if (order == null) {
            return StubBackend.Reply.error(400, "Unknown plan or currency");
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("amount", order.get("amount"));
        body.put("transactionId", order.get("transactionId"));
        body.put("orderId", order.get("orderId"));
        body.put("razorpayKey", "rzp_test_valmerix");
        body.put("description", "Plan " + order.get("bundleid"));
        AccountEndpoints.Account account = accounts.byToken(form.get("token"));
        body.put("email", account == null ? "" : account.email);
        body.put("contactNumber", account == null ? "" : account.phoneNumber);
        return StubBackend.Reply.ok(body);
    }

    private StubBackend.Reply completeRazorPay(Map<String, String> form) {
        Map<String, String> order = orders.get(form.get("orderId"));
        if (order == null || !order.get("transactionId").equals(form.get("transactionId"))) {
            return StubBackend.Reply.error(404, "Unknown order");
        }
        if (isEmpty(form.get("paymentId"))) {
            order.put("status", "failed");
            return StubBackend.Reply.ok(status(402, "Payment failed"));
        }
        order.put("status", "paid");
        order.put("paymentId", form.get("paymentId"));
        return StubBackend.Reply.ok(status(200, "Payment successful"));
    }

    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        return body;
    }

    private StubBackend.Reply payPalOrder(Map<String, String> form) {
        Map<String, String> order = newOrder(form);
        if (order == null) {
            return StubBackend.Reply.error(400, "Unknown plan or currency");
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("transactionId", order.get("transactionId"));
        body.put("approvalUrl", "https://www.paypal.com/checkoutnow?token=" + order.get("orderId"));
        return StubBackend.Reply.ok(body);
    }

    private StubBackend.Reply payTmResponse(Map<String, String> form) {
        Map<String, String> order = orders.get(form.get("ORDERID"));
        if (order == null) {
            return StubBackend.Reply.error(404, "Unknown order");
        }
        boolean paid = paidOnGateway.contains(order.get("orderId"));
        order.put("status", paid ? "paid" : "failed");
        return StubBackend.Reply.ok(paid ? status(200, "Payment successful") : status(402, "Payment failed"));
    }

    private StubBackend.Reply updateBackend(Map<String, String> form) {
        if (isEmpty(form.get("txnid"))) {
            return StubBackend.Reply.error(400, "Missing transaction");
        }
        synchronized (backendUpdates) {
            backendUpdates.add(form);
        }
        return StubBackend.Reply.ok(status(200, "Updated"));
    }

    private StubBackend.Reply payuParams(Map<String, String> form) {
        Map<String, String> order = newOrder(form);
        if (order == null) {
            return StubBackend.Reply.error(400, "Unknown plan or currency");
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("key", "payu_test_key");
        body.put("amount", order.get("amount"));
        body.put("productInfo", "Plan " + order.get("bundleid"));
        body.put("txnId", order.get("transactionId"));
        body.put("phone", "");
        body.put("surl", "https://valmerix.invalid/payu/success");
        body.put("furl", "https://valmerix.invalid/payu/failure");
        for (int i = 1; i <= 5; i++) {
            body.put("udf" + i, "");
        }
        body.put("salt", "payu_test_salt");
        return StubBackend.Reply.ok(body);
    }

    private StubBackend.Reply stripeSession(Map<String, String> form) {
        Map<String, String> order = newOrder(form);
        if (order == null) {
            return StubBackend.Reply.error(400, "Unknown plan or currency");
        }
        String sessionId = "cs_" + order.get("orderId");
        stripeSessions.put(sessionId, order.get("orderId"));
        Map<String, String> body = new LinkedHashMap<>();
        body.put("txnId", order.get("transactionId"));
        body.put("sessionId", sessionId);
        body.put("url", "https://checkout.stripe.com/pay/" + sessionId);
        return StubBackend.Reply.ok(body);
    }

    private StubBackend.Reply stripeStatus(Map<String, String> form) {
        String orderId = stripeSessions.get(form.get("sessionId"));
        if (orderId == null) {
            return StubBackend.Reply.error(404, "Unknown session");
        }
        boolean paid = paidOnGateway.contains(form.get("sessionId"));
        orders.get(orderId).put("status", paid ? "paid" : "created");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("IsPaymentDone", paid);
        return StubBackend.Reply.ok(body);
    }

    private StubBackend.Reply phonePePayment(Map<String, String> form) {
        if (isEmpty(form.get("amount")) || number(form.get("amount")) <= 0) {
            return StubBackend.Reply.error(400, "Invalid amount");
        }
        int id = ids.incrementAndGet();
        Map<String, String> body = new LinkedHashMap<>();
        body.put("transactionId", "txn_" + id);
        body.put("url", "https://mercury.phonepe.com/transact?token=txn_" + id);
        return StubBackend.Reply.ok(body);
    }
}
