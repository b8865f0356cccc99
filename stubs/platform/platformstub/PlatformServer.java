/*
 * Runs an HTTPS server on the loopback address, taking its port, key directory and merchant file
 * from the arguments. It reads URL-encoded form values from both the query and the body, and
 * answers with JSON from Json.defaultView(). Login checks the password against the
 * whitespace-separated merchant file and blocks a mail after three wrong tries. It returns a new
 * client certificate whose common name is the merchant id, and merchantOf maps that name back on
 * every other request; a missing certificate or an unknown path gets 403. A QR code or cash-desk
 * request blocks on its payment's CompletableFuture until /customer/pay, a cancel or the timeout
 * calls finish. finish records the transaction once, and the daily summary and the paged history
 * read from it. The shared maps, the list of finished payments and the counter are guarded by the
 * instance lock.
 */
package platformstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import eu.solneto.paymentplatform.messages.common.GenericResponseMessage;
import eu.solneto.paymentplatform.messages.common.OperationResult;
import eu.solneto.paymentplatform.messages.common.OperationResult.OperationStatus;
import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.merchant.MerchantResponseMessage;
import eu.solneto.paymentplatform.messages.merchant.PaymentOptionMessage;
import eu.solneto.paymentplatform.messages.qrcode.QrCodeResolutionResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionListResponse;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryItem;
import eu.solneto.paymentplatform.messages.transaction.TransactionSummaryResponse;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLParameters;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Stand-in for the payment platform, which cannot be had here (stubs/): a small HTTPS server on
 * localhost answering the app's requests. Merchants come from merchants.txt beside this file;
 * login issues a client certificate, and the other merchant requests must present one. Payments
 * are held in memory: a customer pays through the stand-in's own endpoint POST /customer/pay
 * (qrCodeId or serviceId, tip in cents, decline=true to refuse).
 * Run as its own process: java platformstub.PlatformServer PORT DIR MERCHANTS_FILE
 */
public final class PlatformServer {

    private static final String TIP = "tips";
    private static final int CHANCES = 3;
    private static final long QR_CODE_WAIT_MS = 240000;

    private final ObjectMapper mapper = Json.defaultView();
    private final SecureRandom random = new SecureRandom();
    private final Authority authority;
    private final Map<String, String[]> merchantsByMail = new HashMap<>();
    private final Map<String, String[]> merchantsById = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, Payment> qrCodes = new HashMap<>();
    private final Map<String, Payment> pendingByService = new HashMap<>();
    private final List<Payment> done = new ArrayList<>();
    private int counter;

    /** One payment: asked by a merchant, completed by a customer, a cancel or the time. */
    private static final class Payment {
        String merchantId;
        String reference;
        long amount;
        long tip;
        String qrCodeId;
        String serviceId;
        TransactionMessage transaction;
        Date time;
        final CompletableFuture<TransactionMessage> result = new CompletableFuture<>();
    }

    private PlatformServer(File dir, File merchants) throws Exception {
        authority = new Authority(dir);
        for (String line : Files.readAllLines(merchants.toPath(), StandardCharsets.UTF_8)) {
            // mail password merchantId tips|notips company name
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] merchant = line.trim().split("\\s+", 5);
            merchantsByMail.put(merchant[0], merchant);
            merchantsById.put(merchant[2], merchant);
        }
    }

    public static void main(String[] args) throws Exception {
        PlatformServer platform = new PlatformServer(new File(args[1]), new File(args[2]));
        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(platform.authority.sslContext()) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                ssl.setWantClientAuth(true);
                params.setSSLParameters(ssl);
            }
        });
        server.createContext("/", platform::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("READY " + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        int status = 200;
        Object answer;
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                form.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (path.equals("/paymentplatform/rest/noauth/devices/register/")) {
                answer = register(form);
            } else if (path.equals("/paymentplatform/rest/noauth/merchants/login/")) {
                answer = login(form);
            } else if (path.equals("/customer/pay")) {
                answer = pay(form);
            } else {
                String[] merchant = merchantOf(exchange);
                answer = merchant == null ? null : merchantRequest(merchant[2], path, form);
            }
            if (answer == null) {
                status = 403;
            }
        } catch (Exception e) {
            answer = error("0", String.valueOf(e.getMessage()), null);
        }
        byte[] body = answer == null ? new byte[0] : mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The merchant whose certificate the request presents, or null. */
    private String[] merchantOf(HttpExchange exchange) {
        try {
            X509Certificate cert = (X509Certificate) ((HttpsExchange) exchange).getSSLSession().getPeerCertificates()[0];
            String name = cert.getSubjectX500Principal().getName();
            return merchantsById.get(name.substring(name.indexOf("CN=") + 3).split(",")[0]);
        } catch (Exception e) {
            return null;
        }
    }

    private Object merchantRequest(String merchantId, String path, Map<String, String> form) throws Exception {
        String[] parts = path.split("/");
        if (path.equals("/paymentplatform/rest/auth/qrcodes/create/")) {
            return createQrCode(merchantId, mapper.readTree(form.get("qrCodeGenerationRequest")));
        } else if (path.equals("/paymentplatform/async/customerpay/wait")) {
            Payment payment;
            synchronized (this) {
                payment = qrCodes.get(form.get("qrCodeId"));
            }
            if (payment == null || !payment.merchantId.equals(merchantId)) {
                return error("403", "Unknown QR code", null);
            }
            System.out.println("WAITING " + payment.qrCodeId);
            return await(payment, QR_CODE_WAIT_MS);
        } else if (path.equals("/paymentplatform/async/auth/scan/dispatch")) {
            return dispatch(merchantId, form);
        } else if (path.equals("/paymentplatform/async/cancel/dispatch")) {
            return new GenericResponseMessage<Object>(new OperationResult(
                    cancel(merchantId, form.get("userRef")) ? OperationStatus.SUCCEEDED : OperationStatus.FAILED));
        } else if (path.startsWith("/paymentplatform/rest/merchants/transactions/summary/DAILY/") && parts.length == 9) {
            return new GenericResponseMessage<Object>(summary(merchantId, parts[7], parts[8]));
        } else if (path.startsWith("/paymentplatform/rest/merchants/transactions/history/")) {
            return new GenericResponseMessage<Object>(history(merchantId, parts));
        }
        return null;
    }

    private Object register(Map<String, String> form) throws Exception {
        JsonNode udid = mapper.readTree(form.get("DeviceRegistrationRequest")).get("udid");
        boolean known = udid != null && !udid.getTextValue().isEmpty();
        return new GenericResponseMessage<Object>(new OperationResult(known ? OperationStatus.SUCCEEDED : OperationStatus.FAILED));
    }

    private synchronized Object login(Map<String, String> form) throws Exception {
        String mail = form.get("mail");
        String[] merchant = merchantsByMail.get(mail);
        if (merchant == null) {
            return error("1", "Unknown merchant", null);
        }
        int failed = failures.getOrDefault(mail, 0);
        if (failed >= CHANCES) {
            return error("5", "Account blocked", null);
        }
        if (!merchant[1].equals(form.get("password"))) {
            failures.put(mail, ++failed);
            return failed >= CHANCES ? error("5", "Account blocked", null) : error("1", "Wrong password", (long) (CHANCES - failed));
        }
        failures.remove(mail);
        String password = Long.toHexString(random.nextLong());
        MerchantResponseMessage response = new MerchantResponseMessage();
        response.setAuthenticated(true);
        response.setMail(mail);
        response.setCommonName(merchant[2]);
        response.setSecurityHash(merchant[2]);
        response.setCompanyName(merchant[4]);
        response.setCertificatePassword(password);
        response.setCertificate(authority.issueClientCertificate(merchant[2], password));
        if (TIP.equals(merchant[3])) {
            PaymentOptionMessage tip = new PaymentOptionMessage();
            tip.setPaymentOptionType(PaymentOptionMessage.PaymentOptionType.TIP);
            response.getPaymentOptions().add(tip);
        }
        return new GenericResponseMessage<Object>(response);
    }

    private synchronized Object createQrCode(String merchantId, JsonNode request) {
        long amount = cents(request.get("amountInCents") == null ? null : request.get("amountInCents").getTextValue());
        if (amount <= 0) {
            return error("400", null, null);
        }
        Payment payment = new Payment();
        payment.merchantId = merchantId;
        payment.amount = amount;
        payment.reference = request.get("transactionReference") == null ? "" : request.get("transactionReference").getTextValue();
        payment.qrCodeId = "Q" + (++counter);
        qrCodes.put(payment.qrCodeId, payment);
        QrCodeResolutionResponse response = new QrCodeResolutionResponse();
        response.setId(payment.qrCodeId);
        response.setQrCodeType("DYNAMIC");
        response.setContent("PAY;" + merchantId + ";" + payment.qrCodeId + ";" + amount);
        return new GenericResponseMessage<Object>(response);
    }

    /** A payment at a cash desk: waits until a customer pays at that service id. */
    private Object dispatch(String merchantId, Map<String, String> form) throws Exception {
        String serviceId = form.get("userRef");
        long amount = cents(form.get("amount"));
        if (serviceId == null || !serviceId.startsWith(merchantId) || serviceId.equals(merchantId)) {
            return error("0", "Unknown cash desk", null);
        }
        if (amount <= 0) {
            return error("400", null, null);
        }
        cancel(merchantId, serviceId);
        Payment payment = new Payment();
        payment.merchantId = merchantId;
        payment.amount = amount;
        payment.reference = form.get("merchantInfo");
        payment.serviceId = serviceId;
        synchronized (this) {
            pendingByService.put(serviceId, payment);
        }
        System.out.println("WAITING " + serviceId);
        return await(payment, Long.parseLong(form.getOrDefault("timeout", "240000")));
    }

    private Object await(Payment payment, long timeout) throws Exception {
        try {
            TransactionListResponse list = new TransactionListResponse();
            list.getTransactionList().add(payment.result.get(timeout, TimeUnit.MILLISECONDS));
            return new GenericResponseMessage<Object>(list);
        } catch (TimeoutException e) {
            finish(payment, "FAILED", "Request timeout");
            return error("11", "Request timeout", null);
        }
    }

    private synchronized boolean cancel(String merchantId, String serviceId) {
        Payment payment = pendingByService.get(serviceId);
        if (payment == null || !payment.merchantId.equals(merchantId)) {
            return false;
        }
        finish(payment, "CANCELLED", "Cancelled by the merchant");
        return true;
    }

    /** The customer's side: pays (or declines) a QR code or at a cash desk. */
    private synchronized Object pay(Map<String, String> form) {
        Payment payment = form.containsKey("qrCodeId") ? qrCodes.get(form.get("qrCodeId"))
                : pendingByService.get(form.get("serviceId"));
        if (payment == null || payment.transaction != null) {
            return null;
        }
        payment.tip = form.containsKey("tip") ? cents(form.get("tip")) : 0;
        if ("true".equals(form.get("decline"))) {
            finish(payment, "FAILED", "PAYER_CANCELLED");
        } else {
            finish(payment, "SUCCESS", null);
        }
        return payment.transaction;
    }

    private synchronized void finish(Payment payment, String status, String failReason) {
        if (payment.transaction != null) {
            return;
        }
        pendingByService.remove(payment.serviceId, payment);
        payment.time = new Date();
        TransactionMessage transaction = new TransactionMessage();
        transaction.setId("T" + (++counter));
        transaction.setAmount(euros(payment.amount));
        transaction.setMerchant(merchantsById.get(payment.merchantId)[4]);
        transaction.setMerchantInfo(payment.reference);
        transaction.setStatus(status);
        transaction.setFailReason(failReason);
        transaction.setAccepted("SUCCESS".equals(status));
        transaction.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(payment.time));
        payment.transaction = transaction;
        done.add(payment);
        payment.result.complete(transaction);
        System.out.println(status + " " + (payment.qrCodeId != null ? payment.qrCodeId : payment.serviceId));
    }

    /** Successful payments per day, for the days after start up to and including end, newest first. */
    private synchronized TransactionSummaryResponse summary(String merchantId, String start, String end) {
        String from = start.substring(0, 8);
        String to = end.substring(0, 8);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        TreeMap<String, List<Payment>> days = new TreeMap<>();
        for (Payment payment : done) {
            String day = format.format(payment.time);
            if (payment.merchantId.equals(merchantId) && payment.transaction.isAccepted()
                    && day.compareTo(from) > 0 && day.compareTo(to) <= 0) {
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(payment);
            }
        }
        TransactionSummaryResponse response = new TransactionSummaryResponse();
        for (Map.Entry<String, List<Payment>> day : days.descendingMap().entrySet()) {
            // money is kept in whole cents; each total is set once from the day's cents
            long amount = 0;
            long tip = 0;
            for (Payment payment : day.getValue()) {
                amount += payment.amount;
                tip += payment.tip;
            }
            TransactionSummaryItem item = new TransactionSummaryItem();
            String date = day.getKey().substring(0, 4) + "-" + day.getKey().substring(4, 6) + "-" + day.getKey().substring(6);
            item.setStartDate(date);
            item.setEndDate(date);
            item.setTotalNumberOfTransactions(day.getValue().size());
            item.setTotalTransactionAmount(amount / 100.0);
            item.setTotalTipAmount(tip / 100.0);
            response.getSummaryList().add(item);
        }
        return response;
    }

    /** history/PAGE/SIZE[/START/END]: the merchant's transactions, newest first. */
    private synchronized TransactionListResponse history(String merchantId, String[] parts) {
        int page = Integer.parseInt(parts[6]);
        int size = Integer.parseInt(parts[7]);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        List<TransactionMessage> matching = new ArrayList<>();
        for (int i = done.size() - 1; i >= 0; i--) {
            Payment payment = done.get(i);
            String time = format.format(payment.time);
            if (payment.merchantId.equals(merchantId)
                    && (parts.length < 10 || (time.compareTo(parts[8]) >= 0 && time.compareTo(parts[9]) <= 0))) {
                matching.add(payment.transaction);
            }
        }
        TransactionListResponse response = new TransactionListResponse();
        response.getTransactionList().addAll(
                matching.subList(Math.min(page * size, matching.size()), Math.min((page + 1) * size, matching.size())));
        return response;
    }

    private static GenericResponseMessage<Object> error(String code, String message, Long chancesLeft) {
        GenericResponseMessage<Object> response = new GenericResponseMessage<>();
        response.setErrorCode(code);
        response.setExceptionMessage(message);
        response.setChancesLeft(chancesLeft);
        return response;
    }

    private static long cents(String amount) {
        try {
            return Long.parseLong(amount);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String euros(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
