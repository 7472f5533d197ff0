/*
 * Stand-in for the app's HTTP back end (its server can't be had): a small server on this machine
 * that answers the API calls from a data file (stubs/backend/data.json by default).
 * Run: BackendServer <port> [data file]; RetrofitClient reaches it through the "tornevo.api.url" setting.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    private final JsonObject data;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        BackendServer backend = new BackendServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                backend.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        HttpServer server = start(Integer.parseInt(args[0]), dataFile);
        System.out.println("Back end stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        switch (exchange.getRequestURI().getPath()) {
            case "/courses":
                JsonArray courses = new JsonArray();
                for (JsonElement course : data.getAsJsonArray("courses")) {
                    String classNumber = params.get("class");
                    if (classNumber == null || classNumber.equals(course.getAsJsonObject().get("classNumber").getAsString())) {
                        courses.add(course);
                    }
                }
                send(exchange, 200, courses);
                break;
            case "/categories":
            case "/driveCategories":
            case "/slides":
                send(exchange, 200, data.get(exchange.getRequestURI().getPath().substring(1)));
                break;
            case "/verifySignUp":
                try (InputStream body = exchange.getRequestBody()) {
                    params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
                }
                verifySignUp(exchange, params.get("email"), params.get("otp"));
                break;
            default:
                send(exchange, 404, null);
        }
    }

    /** error 200 and the user's data when the OTP matches the pending sign-up of that email. */
    private void verifySignUp(HttpExchange exchange, String email, String otp) throws IOException {
        for (JsonElement element : data.getAsJsonArray("signUps")) {
            JsonObject signUp = element.getAsJsonObject();
            if (signUp.get("email").getAsString().equalsIgnoreCase(String.valueOf(email))) {
                JsonObject answer = new JsonObject();
                if (signUp.get("otp").getAsString().equals(otp)) {
                    answer.addProperty("error", 200);
                    answer.add("data", signUp.get("user"));
                } else {
                    answer.addProperty("error", 401);
                }
                send(exchange, 200, answer);
                return;
            }
        }
        send(exchange, 404, null);
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = (body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
