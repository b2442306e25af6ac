/*
 * STAND-IN for the outside hosts the app calls besides its gateway, which can't be had here: the face service
 * (OAuth token, add a face to a user of a group, search a group for a face, list a user's faces) and the
 * mini-program service (access token, and the mini-program code image, a QR code drawn with ZXing).
 * Compact and in memory: a search scores the likeness of the two pictures (the correlation of their grey levels on a
 * coarse grid, 0 to 100), so the same scene photographed again scores high and another scores low; not a face matcher.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static standin.server.Gateway.m;

class OtherHosts {

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Set<String> faceTokens = new HashSet<>(), wxTokens = new HashSet<>();
    /** group -> user -> {image, face_token, user_info, ctime} */
    private final Map<String, Map<String, Map<String, String>>> faces = new LinkedHashMap<>();

    synchronized String faceToken(Map<String, String> form) {
        if (!"client_credentials".equals(form.get("grant_type")) || empty(form.get("client_id")) || empty(form.get("client_secret"))) {
            return gson.toJson(m("error", "invalid_client", "error_description", "unknown client id"));
        }
        String token = "24." + Long.toHexString(random.nextLong());
        faceTokens.add(token);
        return gson.toJson(m("access_token", token, "expires_in", 2592000));
    }

    /** path is the part after /rest/2.0/face/v3/. */
    synchronized String face(String path, String token, String body) {
        if (!faceTokens.contains(token)) {
            return error(110, "Access token invalid or no longer valid");
        }
        Map<String, String> f = fields(body);
        String group = first(f, "group_id", "groupId", "group_id_list", "groupIdList"), user = first(f, "user_id", "userId");
        String image = first(f, "image", "base64Img", "images");
        if (empty(group)) {
            return error(222000, "param[group_id] format error");
        }
        Map<String, Map<String, String>> users = faces.get(group);
        switch (path) {
            case "faceset/user/add":
                if (empty(user) || empty(image)) {
                    return error(222000, "param[user_id] or param[image] missing");
                }
                String faceToken = Long.toHexString(random.nextLong());
                faces.computeIfAbsent(group, g -> new LinkedHashMap<>()).put(user, new LinkedHashMap<>(Map.of("image", image,
                        "face_token", faceToken, "user_info", String.valueOf(first(f, "user_info", "userInfo")), "ctime", Gateway.time(System.currentTimeMillis()))));
                return ok(m("face_token", faceToken, "location", m("left", 0, "top", 0, "width", 0, "height", 0, "rotation", 0)));
            case "search": {
                if (empty(image)) {
                    return error(222000, "param[image] missing");
                }
                List<Object> list = new ArrayList<>();
                if (users != null) {
                    for (Map.Entry<String, Map<String, String>> u : users.entrySet()) {
                        if (empty(user) || user.equals(u.getKey())) {
                            list.add(m("group_id", group, "user_id", u.getKey(), "user_info", u.getValue().get("user_info"),
                                    "score", likeness(image, u.getValue().get("image"))));
                        }
                    }
                }
                if (list.isEmpty()) {
                    return error(222207, "match user is not found");
                }
                list.sort((a, b) -> Double.compare((Double) ((Map<?, ?>) b).get("score"), (Double) ((Map<?, ?>) a).get("score")));
                return ok(m("face_token", Long.toHexString(random.nextLong()), "user_list", list.subList(0, 1)));
            }
            case "faceset/face/getlist": {
                List<Object> list = new ArrayList<>();
                Map<String, String> u = users == null ? null : users.get(user);
                if (u != null) {
                    list.add(m("face_token", u.get("face_token"), "ctime", u.get("ctime")));
                }
                return ok(m("face_list", list));
            }
            default:
                return error(3, "Unsupported openapi method");
        }
    }

    synchronized String wxToken(Map<String, String> form) {
        if (!Gateway.MINI_APPID.equals(form.get("appid")) || !Gateway.MINI_SECRET.equals(form.get("secret"))
                || !"client_credential".equals(form.get("grant_type"))) {
            return gson.toJson(m("errcode", 40013, "errmsg", "invalid appid or secret"));
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        wxTokens.add(token);
        return gson.toJson(m("access_token", token, "expires_in", 7200));
    }

    /** The code image as PNG bytes, or null when the token is unknown or the body has no scene. */
    synchronized byte[] wxCode(String token, String body) throws Exception {
        Map<String, String> f = fields(body);
        if (!wxTokens.contains(token) || empty(f.get("scene"))) {
            return null;
        }
        String text = (empty(f.get("page")) ? "pages/index/index" : f.get("page")) + "?scene=" + f.get("scene");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 280, 280);
        BufferedImage img = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                img.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /**
     * The fields of a request body: the JSON objects at its start (the app's body writes its parameters as JSON)
     * and then "name=value,value" with URL-encoded values (its image part), the first value kept.
     */
    static Map<String, String> fields(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        int i = 0;
        while (i < body.length() && body.charAt(i) == '{') {
            int end = objectEnd(body, i);
            JsonElement e = new JsonParser().parse(body.substring(i, end));
            for (Map.Entry<String, JsonElement> x : ((JsonObject) e).entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonArray() && v.getAsJsonArray().size() > 0) {
                    v = v.getAsJsonArray().get(0);
                }
                f.put(x.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
            }
            i = end;
        }
        String rest = body.substring(i).trim();
        int eq = rest.indexOf('=');
        if (eq > 0) {
            try {
                String v = rest.substring(eq + 1);
                f.put(URLDecoder.decode(rest.substring(0, eq), "UTF-8"), URLDecoder.decode(v.contains(",") ? v.substring(0, v.indexOf(',')) : v, "UTF-8"));
            } catch (Exception ignored) {
                // not URL-encoded: left out
            }
        }
        return f;
    }

    private static int objectEnd(String s, int from) {
        int depth = 0;
        boolean str = false;
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (str) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    str = false;
                }
            } else if (c == '"') {
                str = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return i + 1;
            }
        }
        return s.length();
    }

    /** 0 to 100: the correlation of the two pictures' grey levels on a 32 x 32 grid; a picture that can't be read matches only itself. */
    static double likeness(String a, String b) {
        double[] x = grey(a), y = grey(b);
        if (x == null || y == null) {
            return a.equals(b) ? 100.0 : 0.0;
        }
        double mx = 0, my = 0;
        for (int i = 0; i < x.length; i++) {
            mx += x[i] / x.length;
            my += y[i] / y.length;
        }
        double sxy = 0, sxx = 0, syy = 0;
        for (int i = 0; i < x.length; i++) {
            sxy += (x[i] - mx) * (y[i] - my);
            sxx += (x[i] - mx) * (x[i] - mx);
            syy += (y[i] - my) * (y[i] - my);
        }
        if (sxx == 0 || syy == 0) {
            return sxx == syy && Math.abs(mx - my) < 8 ? 100.0 : 0.0;
        }
        return Math.round(Math.max(0, sxy / Math.sqrt(sxx * syy)) * 10000) / 100.0;
    }

    private static double[] grey(String base64) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (img == null) {
                return null;
            }
            double[] g = new double[32 * 32];
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int rgb = img.getRGB(x, y);
                    g[y * 32 / img.getHeight() * 32 + x * 32 / img.getWidth()] += 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                }
            }
            return g;
        } catch (Exception e) {
            return null;
        }
    }

    private String ok(Object result) {
        return gson.toJson(m("error_code", 0, "error_msg", "SUCCESS", "log_id", random.nextInt(Integer.MAX_VALUE), "result", result));
    }

    private String error(int code, String msg) {
        return gson.toJson(m("error_code", code, "error_msg", msg, "log_id", random.nextInt(Integer.MAX_VALUE)));
    }

    private static String first(Map<String, String> f, String... keys) {
        for (String k : keys) {
            if (!empty(f.get(k))) {
                return f.get(k);
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
