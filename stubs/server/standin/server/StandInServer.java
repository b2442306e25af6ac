/*
 * STAND-IN for the servers the app talks to, which can't be had: one process on 127.0.0.1 with
 *  - HTTP (netcar.httpPort, default 8180): the gateway POST / (Gateway), the uploads (common.appUploadNew
 *    multipart, common.appUpload form) and the uploaded files (and the offered APK) under /files/, the QR payment page /pay, the contract
 *    pages /contract/, the face service /oauth/2.0/token and /rest/2.0/face/v3/... and the mini-program service
 *    /wx/token and /wx/code (OtherHosts);
 *  - the push socket (netcar.socketPort, default 37264; PushSocket);
 *  - an operator's console on standard input that plays the parts outside the app (audit, passengers, payment...).
 * A compact stand-in, not the real service. Start: main(), or in-process: new StandInServer().start(http, socket).
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    static final String HELP = String.join("\n",
            "commands:",
            "  approve <mobile>                    approve the driver's and car's audit",
            "  reject <mobile> [driver|car|both] [reason]  reject the driver's info, the car's or both (the default);",
            "                                      what is not rejected passes",
            "  order <city|reserve|reserve-tomorrow|intercity|line> <from> <to> [passenger phone] [line id]",
            "                                      place a passenger order; points are name@lat,lng",
            "                                      e.g. order city Station@23.13,113.26 Airport@23.39,113.30",
            "                                      (intercity and line are pooled; intercity-charter, line-charter)",
            "  assign <orderId> <mobile>           the platform dispatches the order to the driver",
            "  version <code> [apk path]           offer an app update (code 0 withdraws it)",
            "  cancel <orderId>                    the passenger cancels the order",
            "  pay <orderId>                       the passenger pays the finished (or started) trip",
            "  elsewhere <mobile>                  the driver's account logs in on another device",
            "  fatigue <mobile>                    send a fatigue-driving warning",
            "  freeze <mobile>                     freeze the account after a complaint",
            "  drop <mobile>                       drop the driver's socket connection (the app reconnects)",
            "  invite <mobile> <phone> [driver|passenger]  record an invitation the driver made",
            "  code <mobile>                       show the last SMS code sent to a phone",
            "  face <on|off>                       switch the drivers' face recognition (setting faceRecognition)",
            "  status                              list drivers and orders",
            "  help | quit");

    public final Gateway gateway = new Gateway();
    private final OtherHosts hosts = new OtherHosts();
    private final PushSocket socket = new PushSocket(gateway);
    private HttpServer http;
    private ExecutorService executor;
    private int httpPort, socketPort;

    /** Starts both listeners on 127.0.0.1; a port of 0 takes a free one (see httpPort(), socketPort()). */
    public StandInServer start(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        this.httpPort = http.getAddress().getPort();
        this.socketPort = socket.start(socketPort);
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        socket.stop();
    }

    public int httpPort() {
        return httpPort;
    }

    public int socketPort() {
        return socketPort;
    }

    /** Where the server's own log and the answers of the console go (standard output by default). */
    public void setOut(PrintStream out) {
        gateway.out = out;
    }

    // ------------------------------------------------------------------ the console's commands

    public String approve(String mobile) {
        return gateway.approve(mobile, true, true, "");
    }

    /** what: driver, car or both. */
    public String reject(String mobile, String what, String reason) {
        return gateway.approve(mobile, what.equals("car"), what.equals("driver"), reason == null || reason.isEmpty() ? "资料不符合要求" : reason);
    }

    public String order(String kind, String from, String to, String phone, String lineId) {
        return gateway.placeOrder(kind, from, to, phone, lineId);
    }

    public String assign(String orderId, String mobile) {
        return gateway.assign(orderId, mobile);
    }

    public String version(int code, String apk) throws IOException {
        return gateway.offerVersion(code, code == 0 ? null : java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(apk)));
    }

    public String cancel(String orderId) {
        return gateway.passengerCancel(orderId);
    }

    public String pay(String orderId) {
        return gateway.pay(orderId);
    }

    public String elsewhere(String mobile) {
        return gateway.loginElsewhere(mobile);
    }

    public String fatigue(String mobile) {
        return gateway.fatigue(mobile);
    }

    public String freeze(String mobile) {
        return gateway.freeze(mobile);
    }

    public String drop(String mobile) {
        return gateway.drop(mobile);
    }

    public String invite(String mobile, String phone, String kind) {
        return gateway.invite(mobile, phone, kind == null ? "driver" : kind);
    }

    /** The last SMS code (login or registration) sent to this phone, or null. */
    public String code(String mobile) {
        return gateway.lastCode(mobile);
    }

    /** Runs one console line and returns what it did. */
    public String run(String line) {
        String[] a = line.trim().split("\\s+");
        String x1 = a.length > 1 ? a[1] : null, x2 = a.length > 2 ? a[2] : null, x3 = a.length > 3 ? a[3] : null;
        String x4 = a.length > 4 ? a[4] : null, x5 = a.length > 5 ? a[5] : null;
        switch (a[0]) {
            case "":
                return "";
            case "approve":
                return x1 == null ? HELP : approve(x1);
            case "reject": {
                boolean named = x2 != null && x2.matches("driver|car|both");
                String[] r = line.trim().split("\\s+", named ? 4 : 3);
                return x1 == null ? HELP : reject(x1, named ? x2 : "both", r.length > (named ? 3 : 2) ? r[r.length - 1] : null);
            }
            case "order":
                return x3 == null ? HELP : order(x1, x2, x3, x4, x5);
            case "assign":
                return x2 == null ? HELP : assign(x1, x2);
            case "version":
                try {
                    return x1 == null || (x2 == null && Gateway.num(x1, 0) != 0) ? HELP : version(Gateway.num(x1, 0), x2);
                } catch (IOException e) {
                    return "can't read " + x2 + ": " + e;
                }
            case "cancel":
                return x1 == null ? HELP : cancel(x1);
            case "pay":
                return x1 == null ? HELP : pay(x1);
            case "elsewhere":
                return x1 == null ? HELP : elsewhere(x1);
            case "fatigue":
                return x1 == null ? HELP : fatigue(x1);
            case "freeze":
                return x1 == null ? HELP : freeze(x1);
            case "drop":
                return x1 == null ? HELP : drop(x1);
            case "invite":
                return x2 == null ? HELP : invite(x1, x2, x3);
            case "code":
                return x1 == null ? HELP : x1 + ": " + code(x1);
            case "face":
                System.setProperty("netcar.faceRecognition", "on".equals(x1) ? "1" : "0");
                return "face recognition " + ("on".equals(x1) ? "on" : "off");
            case "status":
                return gateway.describe();
            default:
                return HELP;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start(Integer.getInteger("netcar.httpPort", 8180), Integer.getInteger("netcar.socketPort", 37264));
        System.out.println("stand-in server: HTTP on 127.0.0.1:" + server.httpPort() + ", push socket on 127.0.0.1:" + server.socketPort());
        System.out.println("the app needs -Dnetcar.host=127.0.0.1 -Dnetcar.httpPort=" + server.httpPort() + " -Dnetcar.socketPort=" + server.socketPort());
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.println(server.run(line));
        }
        server.stop();
        System.exit(0);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + httpPort);
            if (path.equals("/")) {
                Map<String, String> params = new LinkedHashMap<>(query);
                Map<String, byte[]> files = null;
                if (type.startsWith("multipart/")) {
                    files = multipart(body, type);
                } else {
                    params.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
                }
                reply(ex, 200, "application/json;charset=utf-8", gateway.handle(params, files, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && gateway.uploads.containsKey(path.substring(7))) {
                String name = path.substring(7);
                reply(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : "image/jpeg", gateway.uploads.get(name));
            } else if (path.equals("/pay")) {
                reply(ex, 200, "text/plain;charset=utf-8", gateway.pay(query.get("orderId")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/contract/")) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(10).replaceAll("[^A-Za-z.]", "")
                        + "</h3><p>服务协议（测试服务器）</p></body></html>";
                reply(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/oauth/2.0/token")) {
                Map<String, String> p = new LinkedHashMap<>(query);
                p.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
                reply(ex, 200, "application/json", hosts.faceToken(p).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/rest/2.0/face/v3/")) {
                reply(ex, 200, "application/json", hosts.face(path.substring(18), query.get("access_token"),
                        new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/wx/token")) {
                Map<String, String> p = new LinkedHashMap<>(query);
                p.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
                reply(ex, 200, "application/json", hosts.wxToken(p).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/wx/code")) {
                byte[] png = hosts.wxCode(query.get("access_token"), new String(body, StandardCharsets.UTF_8));
                if (png == null) {
                    reply(ex, 200, "application/json", "{\"errcode\":40001,\"errmsg\":\"invalid credential or scene\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, "image/png", png);
                }
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            gateway.log("[http] " + e);
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded (or a raw query), decoded once as UTF-8. */
    static Map<String, String> form(String s) throws IOException {
        Map<String, String> res = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return res;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            res.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return res;
    }

    /** The file parts of a multipart/form-data body, by file name (or part name). */
    static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = headers.matches("(?s).*filename=\"([^\"]*)\".*") ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")
                        : headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                files.put(name.isEmpty() ? "part" + files.size() : name, content);
            }
            at = next;
        }
        return files;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
