/*
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers every ApiStores call from its data file (stubs/backend.json), computing each answer
 * from the request. Accounts and captcha codes live in its memory; a captcha code is printed on
 * the console, since there is no SMS here.
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.args=PORT]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();

    /**
     * Starts serving at once; port 0 takes a free port.
     */
    public BackendServer(int port, String dataFile) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
                JsonObject answer = answer(exchange.getRequestURI().getPath(), params);
                byte[] body = (answer == null ? "{}" : answer.toString()).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The code last sent to a mobile, as a phone would receive it.
     */
    public String captchaOf(String mobile) {
        return captchas.get(mobile);
    }

    private JsonObject answer(String path, Map<String, String> params) {
        String mobile = params.containsKey("mobile") ? params.get("mobile") : "";
        String password = params.get("password");
        switch (path) {
            case "/api/apk_gou/ad":
            case "/api/apk_gou/mall":
            case "/api/apk_gou/theme":
            case "/api/apk_gou/helper":
            case "/api/apk_gou/tuan":
            case "/api/apk_gou/link":
                return ok("", field("list", data.get(path.substring(path.lastIndexOf('/') + 1))));
            case "/api/apk_type/ptype":
                return ok("", field("type", idsAndNames(data.getAsJsonArray("types"))));
            case "/api/apk_type/type": {
                JsonObject type = byId(data.getAsJsonArray("types"), params.get("id"));
                JsonObject answer = field("ad_data", type == null ? new JsonArray() : type.get("ads"));
                answer.add("type_data", field("list", type == null ? new JsonArray() : type.get("sub")));
                return ok("", answer);
            }
            case "/api/apk_faq/category":
                return ok("", field("list", idsAndNames(data.getAsJsonArray("faq"))));
            case "/api/apk_faq/questions": {
                JsonObject category = byId(data.getAsJsonArray("faq"), params.get("cid"));
                return ok("", field("list", category == null ? new JsonArray() : category.get("questions")));
            }
            case "/api/apk_user/cart":
                return ok("", field("list", data.get("cart")));
            case "/api/apk_config/cartwarntxt":
                return ok("", field("txt", data.get("cartwarn")));
            case "/api/apk_search/keywords": {
                JsonObject answer = field("keywords", data.get("keywords"));
                answer.add("taobao_search_url", data.get("taobao_search_url"));
                return ok("", answer);
            }
            case "/api/apk_account/logout":
                return ok("已退出登录", null);
            case "/api/apk_account/captcha": {
                if (mobile.isEmpty()) {
                    return fail("请输入手机号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(mobile, code);
                System.out.println("captcha for " + mobile + ": " + code);
                return ok("验证码已发送", null);
            }
            case "/api/apk_account/register": {
                if (mobile.isEmpty() || password == null || password.isEmpty()) {
                    return fail("请输入手机号和密码");
                }
                if (accounts.containsKey(mobile)) {
                    return fail("该手机号已注册");
                }
                String code = captchas.get(mobile);
                if (code == null || !code.equals(params.get("verifyCode"))) {
                    return fail("验证码错误");
                }
                captchas.remove(mobile);
                accounts.put(mobile, password);
                return ok("注册成功", null);
            }
            case "/api/apk_account/login":
                if (password == null || !password.equals(accounts.get(mobile))) {
                    return fail("手机号或密码错误");
                }
                return ok("登录成功", null);
            default:
                return null;
        }
    }

    private static JsonObject ok(String msg, JsonObject data) {
        JsonObject answer = fail(msg);
        answer.addProperty("success", true);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject field(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonArray idsAndNames(JsonArray all) {
        JsonArray list = new JsonArray();
        for (JsonElement element : all) {
            JsonObject entry = new JsonObject();
            entry.add("id", element.getAsJsonObject().get("id"));
            entry.add("name", element.getAsJsonObject().get("name"));
            list.add(entry);
        }
        return list;
    }

    private static JsonObject byId(JsonArray all, String id) {
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8800, "stubs/backend.json");
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }
}
