/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: the server core (routing of /api/v1/<Controller>/<action>, uploaded files served back
 * under /uploads/, JSON replies and errors), the small API tests use, and the standalone start:
 *   mvn -B -q test-compile exec:java -Dexec.args=8080
 * The app reaches it through the system property api.base_url = http://127.0.0.1:<port>/api/v1/
 */
package apistub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    static final String API_PATH = "/api/v1/";
    /** The seed file, relative to the project root (the working directory of mvn and of the tests). */
    static final String SEED = "stubs/server/seed.json";

    /** One API action. */
    interface Route {
        JsonObject handle(Http.Request request) throws Http.ApiError;
    }

    private final Store store;
    /** "METHOD path" in lower case -> action. */
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private ApiServer(int port, String seedText) throws IOException {
        store = new Store(seedText);
        Map<String, Route> all = new LinkedHashMap<>();
        new AccountApi(store).register(all);
        new LookupApi(store).register(all);
        ScheduleApi schedules = new ScheduleApi(store);
        schedules.register(all);
        new AppointmentApi(store, schedules).register(all);
        new NotificationApi(store).register(all);
        all.forEach((key, route) -> routes.put(key.toLowerCase(), route));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        store.serverUrl = "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- the API for tests

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the state of the seed file. */
    public static ApiServer start(int port) throws IOException {
        String path = System.getProperty("api.seed", SEED);
        Path seed = Paths.get(path);
        if (!Files.exists(seed)) {
            throw new IOException("Seed file not found: " + seed.toAbsolutePath()
                    + " (run from the project root, or set -Dapi.seed=<path>)");
        }
        return new ApiServer(port, new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
    }

    /** The value for the app's api.base_url, e.g. http://127.0.0.1:8080/api/v1/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PATH;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed (accounts, schedules, appointments, notifications, OTPs, uploads). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The last OTP issued to this mobile number (sign-up, sign-in, resend, password reset, new number), or null. */
    public String lastOtp(String mobileNo) {
        synchronized (store) {
            return store.otpByMobile.get(mobileNo);
        }
    }

    /** The OTP last sent to the patient of this appointment (appointment_send_otp), or null. */
    public String appointmentOtp(String appId) {
        synchronized (store) {
            return store.otpByAppointment.get(appId);
        }
    }

    /** The account with this mobile number as the server holds it, or null. */
    public Store.Account account(String mobileNo) {
        synchronized (store) {
            return store.accountByMobile(mobileNo);
        }
    }

    /** A doctor's schedules as the server holds them. */
    public List<Store.Schedule> schedules(String doctorId) {
        synchronized (store) {
            List<Store.Schedule> out = new ArrayList<>();
            store.data.schedules.stream().filter(s -> s.doctorId.equals(doctorId)).forEach(out::add);
            return out;
        }
    }

    /** The appointment with this id as the server holds it, or null. */
    public Store.Appointment appointment(String appId) {
        synchronized (store) {
            return store.appointment(appId);
        }
    }

    /** A doctor's appointments as the server holds them. */
    public List<Store.Appointment> appointments(String doctorId) {
        synchronized (store) {
            List<Store.Appointment> out = new ArrayList<>();
            store.data.appointments.stream().filter(a -> a.doctorId.equals(doctorId)).forEach(out::add);
            return out;
        }
    }

    /** A user's notifications, oldest first. */
    public List<Store.Notification> notifications(String userId) {
        synchronized (store) {
            List<Store.Notification> out = new ArrayList<>();
            store.data.notifications.stream().filter(n -> n.userId.equals(userId)).forEach(out::add);
            return out;
        }
    }

    // ---------------------------------------------------------------- serving

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = Http.readAll(exchange.getRequestBody());
            if (method.equals("GET") && path.startsWith("/uploads/")) {
                serveFile(exchange, path.substring(1));
                return;
            }
            JsonObject reply;
            int code = 200;
            String name = path.startsWith(API_PATH) ? path.substring(API_PATH.length()) : path;
            Route route = routes.get((method + " " + name).toLowerCase());
            try {
                if (route == null) {
                    throw Http.notFound("Unknown API path: " + method + " " + path);
                }
                Http.Request request = new Http.Request();
                Http.parse(request, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body);
                synchronized (store) {
                    reply = route.handle(request);
                }
            } catch (Http.ApiError e) {
                code = e.httpStatus;
                reply = Http.reply(e.httpStatus, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                reply = Http.reply(500, "Server error: " + e);
            }
            System.out.println(method + " " + path + " -> " + code + " " + reply.get("status") + " " + reply.get("message"));
            send(exchange, code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] data;
        String type;
        synchronized (store) {
            data = store.files.get(path);
            type = store.fileTypes.get(path);
        }
        if (data == null) {
            send(exchange, 404, "application/json; charset=utf-8",
                    Http.reply(404, "No such file").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, data);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Standalone: the port is the first argument (default 8080). Runs until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 && !args[0].trim().isEmpty() ? Integer.parseInt(args[0].trim()) : 8080;
        ApiServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("API stand-in listening: api.base_url=" + server.baseUrl()
                + " (OTPs and e-mail links are printed here)");
        new CountDownLatch(1).await();
    }
}
