// Stand-in for the app's API server, which can't be had: a small working server for tests and local runs.
// Every call is a POST to /<RequestManager method name> with the request object's fields plus time, version
// and sign (form-urlencoded, or multipart when a field is a File); replies are JSON with isSuccess, errorCode,
// errorMessage and the result class's fields. State is seeded from data.json and kept in memory only.
// Files named in replies are served by GET /files/<name>. Run (single-file source mode):
//   java -cp <gson jar> stubs/server/ApiServer.java stubs/server/data.json [port]
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;

public class ApiServer {

    static final String KEY = "calvenor-diystore-service-key";   // same as the app's native key (src/main/jni/JniBridge.c)
    static final String WEB = "http://m.shop.example";
    static String FILES;                                           // http://api.shop.example:<port>/files/
    static JsonObject db;
    static final Map<String, String> sessions = new HashMap<>();   // sessionID -> user id
    static final Map<String, byte[]> files = new HashMap<>();      // uploaded and generated file contents
    static final Set<String> seededFiles = new LinkedHashSet<>();
    static final Map<String, Handler> endpoints = new TreeMap<>();
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static byte[] fontBytes;

    interface Handler { JsonObject handle(Req r) throws Exception; }

    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static class Upload {
        final String filename; final byte[] data;
        Upload(String filename, byte[] data) { this.filename = filename; this.data = data; }
    }

    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        String get(String k) { String v = p.get(k); return v == null ? "" : v; }
        String first(String... ks) { for (String k : ks) if (!get(k).isEmpty()) return get(k); return ""; }
        int num(String k, int def) { try { return Integer.parseInt(get(k).trim()); } catch (NumberFormatException e) { return def; } }
        JsonObject me() { JsonObject u = optMe(); if (u == null) throw new ApiError(1001, "请重新登录"); return u; }
        JsonObject optMe() {
            String uid = sessions.get(first("sessionID", "identificationCode"));
            return uid == null ? null : byId("users", uid);
        }
    }

    // ------------------------------------------------------------------ start-up and HTTP

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 5215;
        FILES = "http://api.shop.example:" + port + "/files/";
        String text = new String(Files.readAllBytes(Paths.get(args.length > 0 ? args[0] : "stubs/server/data.json")), StandardCharsets.UTF_8);
        db = JsonParser.parseString(text.replace("http://api.shop.example:5215/files/", FILES)).getAsJsonObject();
        collectFiles(db);
        for (JsonObject f : list("fonts")) seededFiles.add(s(f, "file"));
        seededFiles.add("head_default.png");
        fontBytes = Files.readAllBytes(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
        registerEndpoints();
        String bind = args.length > 2 ? args[2] : "127.0.0.1";
        HttpServer server = HttpServer.create(new InetSocketAddress(bind, port), 0);
        server.createContext("/files/", ApiServer::serveFile);
        server.createContext("/", ApiServer::serveApi);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("ApiServer listening on " + bind + ":" + port);
    }

    static void collectFiles(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) collectFiles(x.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectFiles(x);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith(FILES)) seededFiles.add(e.getAsString().substring(FILES.length()));
    }

    static void serveApi(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        JsonObject out;
        int status = 200;
        Handler h = endpoints.get(name);
        if (!"POST".equals(ex.getRequestMethod()) || h == null) {
            status = 404;
            out = err(2001, "未知接口: " + name);
        } else {
            try {
                Req r = parse(ex);
                if (!signOk(r)) {
                    out = err(2002, "签名错误");
                } else {
                    synchronized (ApiServer.class) { out = h.handle(r); }
                }
            } catch (ApiError e) {
                out = err(e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out = err(2001, "服务器错误: " + e);
            }
        }
        System.out.println("POST /" + name + " -> " + out.get("errorCode"));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void serveFile(HttpExchange ex) throws IOException {
        String name = URLDecoder.decode(ex.getRequestURI().getPath().substring("/files/".length()), "UTF-8");
        byte[] data;
        synchronized (ApiServer.class) {
            data = files.get(name);
            if (data == null && seededFiles.contains(name)) {
                data = name.matches("(?i).*\\.(ttf|otf)") ? fontBytes : makeImage(name);
                if (data != null) files.put(name, data);
            }
        }
        if (data == null || !"GET".equals(ex.getRequestMethod())) send(ex, 404, "text/plain", "not found".getBytes());
        else send(ex, 200, contentType(name), data);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".ttf") || n.endsWith(".otf")) return "font/ttf";
        return "application/octet-stream";
    }

    /** A solid image whose colour comes from the name's hash; a "_WxH" part in the name sets its size. */
    static byte[] makeImage(String name) {
        String ext = name.toLowerCase().replaceAll(".*\\.", "");
        if (!ext.equals("png") && !ext.equals("jpg") && !ext.equals("jpeg")) return null;
        int w = 200, h = 200;
        Matcher m = Pattern.compile("_(\\d{2,4})x(\\d{2,4})\\.").matcher(name);
        if (m.find()) { w = Math.min(2000, Integer.parseInt(m.group(1))); h = Math.min(2000, Integer.parseInt(m.group(2))); }
        int hash = name.hashCode();
        Color c = Color.getHSBColor((hash & 0xFFFF) / 65535f, 0.35f + ((hash >>> 16) & 0xFF) / 1020f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out); } catch (IOException e) { return null; }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ request parsing and signing

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else {
            String q = ex.getRequestURI().getRawQuery();
            for (String src : new String[] {q, new String(body, StandardCharsets.UTF_8)}) {
                if (src == null || src.isEmpty()) continue;
                for (String pair : src.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                    r.p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
        }
        return r;
    }

    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (n.find()) {
                if (f.find()) r.files.put(n.group(1), new Upload(f.group(1), data));
                else r.p.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The app signs its non-file fields plus key, sorted by name, joined as k=v&k=v (UrlHelper.getParam, MathUtils.md5). */
    static boolean signOk(Req r) {
        String sign = r.get("sign");
        // The second form leaves out valueless fields ("" or "null"): a null File field reaches the wire as a text
        // field without a value although the app signed without it.
        if (!sign.isEmpty() && (sign.equalsIgnoreCase(sign(r.p, false)) || sign.equalsIgnoreCase(sign(r.p, true)))) return true;
        // Beside empty fields that the app did sign (e.g. atUserID ""), the one valueless null File field.
        for (String k : r.p.keySet()) {
            Map<String, String> m = new HashMap<>(r.p);
            if (m.get(k).isEmpty() && m.remove(k) != null && sign.equalsIgnoreCase(sign(m, false))) return true;
        }
        return false;
    }

    static String sign(Map<String, String> p, boolean skipEmpty) {
        TreeMap<String, String> m = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet())
            if (!e.getKey().equals("sign") && !(skipEmpty && (e.getValue().isEmpty() || e.getValue().equals("null")))) m.put(e.getKey(), e.getValue());
        m.put("key", KEY);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        return md5(sb.toString());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ JSON and state helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("errorCode", 0);
        o.addProperty("errorMessage", "");
        return o;
    }

    static JsonObject err(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", false);
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static JsonArray arr(String coll) {
        if (!db.has(coll)) db.add(coll, new JsonArray());
        return db.getAsJsonArray(coll);
    }

    static List<JsonObject> list(String coll) { return objs(arr(coll)); }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(coll)) if (p.test(o)) out.add(o);
        return out;
    }

    static JsonObject byId(String coll, String id) {
        String key = coll.equals("products") ? "productID" : "id";
        for (JsonObject o : list(coll)) if (s(o, key).equals(id)) return o;
        return null;
    }

    static JsonObject need(String coll, String id) {
        JsonObject o = byId(coll, id);
        if (o == null) throw new ApiError(5003, "记录不存在");
        return o;
    }

    static void remove(String coll, Predicate<JsonObject> p) {
        JsonArray a = arr(coll);
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String newId() {
        JsonObject c = db.getAsJsonObject("config");
        int id = n(c, "nextId");
        c.addProperty("nextId", id + 1);
        return String.valueOf(id);
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static int config(String k) { return n(db.getAsJsonObject("config"), k); }

    /** Pages items by pageIndex (1-based) and pageCount and adds totalRowCount and maxPage to out. */
    static JsonArray page(List<JsonObject> items, Req r, JsonObject out) {
        int index = Math.max(1, r.num("pageIndex", 1)), count = r.num("pageCount", 0), total = items.size();
        if (count <= 0) count = Math.max(1, total);
        out.addProperty("totalRowCount", total);
        out.addProperty("maxPage", Math.max(1, (total + count - 1) / count));
        int from = Math.min(total, (index - 1) * count);
        return toArray(items.subList(from, Math.min(total, from + count)));
    }

    static <T> List<T> sorted(List<T> items, Comparator<T> c) { items.sort(c); return items; }

    static Comparator<JsonObject> newestFirst(String key) { return (a, b) -> s(b, key).compareTo(s(a, key)); }

    static String storeFile(String prefix, Upload u) {
        String base = u.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String name = prefix + "_" + (base.isEmpty() ? "file" : base);
        files.put(name, u.data);
        return name;
    }

    /** The images of an upload: every image entry of a zip, or the file itself. */
    static List<JsonObject> storeImages(String prefix, Upload u) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        if (u == null || u.data.length == 0) return out;
        if (u.filename.toLowerCase().endsWith(".zip")) {
            try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(u.data))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    String base = e.getName().replaceAll(".*/", "");
                    String name = storeFile(prefix, new Upload(base, zin.readAllBytes()));
                    out.add(obj("fileName", base, "url", FILES + name));
                }
            }
        } else {
            out.add(obj("fileName", u.filename.replaceAll(".*[/\\\\]", ""), "url", FILES + storeFile(prefix, u)));
        }
        return out;
    }

    // ------------------------------------------------------------------ domain views

    static boolean follows(JsonObject me, String targetId) {
        return me != null && !where("attentions", a -> s(a, "userID").equals(s(me, "id")) && s(a, "targetID").equals(targetId)).isEmpty();
    }

    static int fansCount(String uid) { return where("attentions", a -> s(a, "targetID").equals(uid)).size(); }

    static int attentionTimes(String uid) { return where("attentions", a -> s(a, "userID").equals(uid)).size(); }

    static int likedCount(String pid) { return where("favorites", f -> s(f, "productID").equals(pid)).size(); }

    static boolean liked(JsonObject me, String pid) {
        return me != null && !where("favorites", f -> s(f, "productID").equals(pid) && s(f, "userID").equals(s(me, "id"))).isEmpty();
    }

    static String productUrl(String pid) { return WEB + "/product/detail.aspx?pid=" + pid; }

    static String shopUrl(String uid) { return WEB + "/shop/index.aspx?sid=" + uid; }

    static JsonObject user(String id) {
        JsonObject u = byId("users", id);
        return u != null ? u : obj("id", id, "nickName", "", "headImage", FILES + "head_default.png", "verifiedAccount", 0);
    }

    static JsonObject designer(JsonObject u, JsonObject me) {
        return obj("userID", s(u, "id"), "nickName", s(u, "nickName"), "headImage", s(u, "headImage"),
                "description", s(u, "introduction"), "isAttention", follows(me, s(u, "id")) ? 1 : 0,
                "verifiedAccount", n(u, "verifiedAccount"));
    }

    static JsonObject productItem(JsonObject p) {
        JsonObject o = pick(p, "productID", "title", "price", "thumbnail");
        o.addProperty("likedCount", String.valueOf(likedCount(s(p, "productID"))));
        o.addProperty("url", productUrl(s(p, "productID")));
        return o;
    }

    static boolean onSale(JsonObject p) { return n(p, "status") == 2; }

    static boolean inMarket(JsonObject p) { return onSale(p) && n(p, "isPublic") == 1; }

    static List<JsonObject> myProducts(JsonObject me) { return where("products", p -> s(p, "ownerID").equals(s(me, "id"))); }

    static JsonObject mine(JsonObject me, String pid) {
        JsonObject p = need("products", pid);
        if (!s(p, "ownerID").equals(s(me, "id"))) throw new ApiError(5003, "记录不存在");
        return p;
    }

    /** Wardrobe lists: 0 on sale, 1 taken down, 2 all, 3 rejected, 4 not yet published. */
    static Predicate<JsonObject> chestType(String type) {
        switch (type) {
            case "0": return p -> n(p, "status") == 2;
            case "1": return p -> n(p, "status") == 4;
            case "3": return p -> n(p, "status") == 3;
            case "4": return p -> n(p, "status") == 0;
            default: return p -> true;
        }
    }

    static JsonObject shopItem(JsonObject u, JsonObject me) {
        JsonArray rec = new JsonArray();
        List<JsonObject> ps = sorted(where("products", p -> s(p, "ownerID").equals(s(u, "id")) && onSale(p)),
                Comparator.comparing((JsonObject p) -> -n(p, "isRecommended")).thenComparing(newestFirst("createTime")));
        for (JsonObject p : ps.subList(0, Math.min(3, ps.size()))) {
            JsonObject o = pick(p, "productID", "title", "price", "thumbnail");
            o.addProperty("marketProduct", s(p, "isMarketProduct").equals("true"));
            o.addProperty("url", productUrl(s(p, "productID")));
            rec.add(o);
        }
        return obj("userID", s(u, "id"), "name", s(u, "nickName"), "brand", s(u, "brand"), "introduction", s(u, "introduction"),
                "collectionTimes", fansCount(s(u, "id")), "isCollected", follows(me, s(u, "id")) ? 1 : 0, "url", shopUrl(s(u, "id")),
                "recommendProducts", rec);
    }

    static List<JsonObject> shops() { return where("users", u -> n(u, "isShop") == 1 || !where("products", p -> s(p, "ownerID").equals(s(u, "id")) && onSale(p)).isEmpty()); }

    static int sales(JsonObject u) {
        int sum = 0;
        for (JsonObject p : where("products", p -> s(p, "ownerID").equals(s(u, "id")))) sum += n(p, "salesCount");
        return sum;
    }

    static JsonArray images(JsonObject o) { return o.has("images") ? o.getAsJsonArray("images") : new JsonArray(); }

    static JsonObject commentItem(JsonObject c) {
        JsonObject u = user(s(c, "userID"));
        return obj("id", s(c, "id"), "userID", n(c, "userID"), "nickName", s(u, "nickName"), "atNickName", s(c, "atUserID").isEmpty() ? "" : s(user(s(c, "atUserID")), "nickName"),
                "headImage", s(u, "headImage"), "verifiedAccount", n(u, "verifiedAccount"), "content", s(c, "content"), "createTime", s(c, "createTime"),
                "likedCount", n(c, "likedCount"), "isLikedByMe", 0, "images", images(c).deepCopy());
    }

    static JsonObject commentItem(JsonObject c, JsonObject me) {
        JsonObject o = commentItem(c);
        o.addProperty("isLikedByMe", me != null && !where("commentLikes", l -> s(l, "commentID").equals(s(c, "id")) && s(l, "userID").equals(s(me, "id"))).isEmpty() ? 1 : 0);
        return o;
    }

    static List<JsonObject> commentsOf(String objectId) {
        return sorted(where("comments", c -> s(c, "objectID").equals(objectId)), newestFirst("createTime"));
    }

    static JsonObject topicItem(JsonObject t, JsonObject me) {
        JsonObject u = user(s(t, "userID"));
        JsonObject subject = byId("subjects", s(t, "subjectID"));
        JsonArray comments = new JsonArray();
        List<JsonObject> cs = commentsOf(s(t, "id"));
        for (JsonObject c : cs.subList(0, Math.min(3, cs.size()))) comments.add(pick(commentItem(c), "nickName", "atNickName", "content"));
        return obj("id", s(t, "id"), "topicID", s(t, "id"), "userID", s(u, "id"), "nickName", s(u, "nickName"), "headImage", s(u, "headImage"),
                "verifiedAccount", n(u, "verifiedAccount"), "createTime", s(t, "createTime"), "content", s(t, "content"),
                "subjectID", s(t, "subjectID"), "subjectName", s(subject, "name"), "topicType", s(t, "topicType"),
                "isMyTopic", me != null && s(me, "id").equals(s(u, "id")) ? 1 : 0, "isAttention", follows(me, s(u, "id")) ? 1 : 0,
                "images", images(t).deepCopy(), "comments", comments, "commentCount", cs.size(), "shareUrl", WEB + "/club/topic.aspx?tid=" + s(t, "id"));
    }

    /**
     * The pictures of a post or comment. "images" describes them as JSON [{fileName, productID, type}] (type 0 a photo,
     * found by fileName in the uploaded zip; type 1 a design, shown by its product's picture) or as a comma list of
     * file names; zip pictures that it does not name are added after.
     */
    static JsonArray postImages(String prefix, String images, Upload upload) throws IOException {
        Map<String, String> stored = new LinkedHashMap<>();
        for (JsonObject f : storeImages(prefix, upload)) stored.put(s(f, "fileName"), s(f, "url"));
        List<JsonObject> described = new ArrayList<>();
        if (images.trim().startsWith("[")) described = objs(JsonParser.parseString(images).getAsJsonArray());
        else for (String x : images.split(",")) if (!x.trim().isEmpty()) described.add(obj("fileName", x.trim(), "type", 0));
        JsonArray out = new JsonArray();
        for (JsonObject d : described) {
            if (n(d, "type") == 1) {
                JsonObject p = byId("products", s(d, "productID"));
                if (p != null) out.add(picture(s(p, "thumbnail"), s(p, "thumbnail").replaceAll(".*/", ""), s(p, "productID"), 1));
            } else {
                String name = s(d, "fileName"), url = stored.remove(name);
                if (url == null) url = name.startsWith("http") ? name : files.containsKey(name) || seededFiles.contains(name) ? FILES + name : null;
                if (url != null) out.add(picture(url, name, "", 0));
            }
        }
        for (Map.Entry<String, String> e : stored.entrySet()) out.add(picture(e.getValue(), e.getKey(), "", 0));
        return out;
    }

    static JsonObject picture(String url, String fileName, String productID, int type) {
        return obj("thumbnail", url, "originalImage", url, "fileName", fileName, "productID", productID, "type", type);
    }

    static void message(String kind, String toUser, JsonObject from, String title, JsonObject action, String type) {
        if (toUser.isEmpty() || toUser.equals(s(from, "id"))) return;
        arr("messages").add(obj("id", newId(), "kind", kind, "userID", toUser, "fromUserID", s(from, "id"), "title", title, "content", "", "img", "",
                "createTime", now(), "type", type, "action", action, "readBy", new JsonArray(), "deletedBy", new JsonArray()));
    }

    static JsonObject action(String activity, String url, String... kv) {
        JsonArray extra = new JsonArray();
        for (int i = 0; i < kv.length; i += 2) extra.add(obj("Key", kv[i], "Value", kv[i + 1]));
        return obj("url", url, "activity", activity, "extra", extra);
    }

    static boolean has(JsonArray a, String v) { for (JsonElement e : a) if (e.getAsString().equals(v)) return true; return false; }

    static List<JsonObject> messagesFor(JsonObject me, String kind) {
        String uid = me == null ? "" : s(me, "id");
        return sorted(where("messages", m -> s(m, "kind").equals(kind) && (s(m, "userID").equals("0") || s(m, "userID").equals(uid))
                && !has(m.getAsJsonArray("deletedBy"), uid)), newestFirst("createTime"));
    }

    static int unread(JsonObject me, String kind) {
        int count = 0;
        for (JsonObject m : messagesFor(me, kind)) if (!has(m.getAsJsonArray("readBy"), s(me, "id"))) count++;
        return count;
    }

    static int unreadAll(JsonObject me) {
        int count = 0;
        for (JsonObject k : list("messageKinds")) count += unread(me, s(k, "kind"));
        return count;
    }

    static void markRead(JsonObject m, String uid) {
        JsonArray a = m.getAsJsonArray("readBy");
        if (!has(a, uid)) a.add(uid);
    }

    static JsonObject messageList(Req r, String kind, boolean markAsRead) {
        JsonObject me = kind.equals("notice") ? r.optMe() : r.me(), out = ok();
        String uid = me == null ? "" : s(me, "id");
        JsonArray items = page(messagesFor(me, kind), r, out);
        for (int i = 0; i < items.size(); i++) {
            JsonObject m = items.get(i).getAsJsonObject(), from = user(s(m, "fromUserID"));
            JsonObject item = obj("id", s(m, "id"), "userID", s(m, "fromUserID"), "nickName", s(from, "nickName"), "headImage", s(from, "headImage"),
                    "title", s(m, "title"), "content", s(m, "content"), "img", s(m, "img"), "createTime", s(m, "createTime"), "sendTime", s(m, "createTime"),
                    "type", s(m, "type"), "status", has(m.getAsJsonArray("readBy"), uid) ? 1 : 0, "action", m.get("action").deepCopy(),
                    "isAttention", follows(me, s(m, "fromUserID")) ? 1 : 0, "verifiedAccount", n(from, "verifiedAccount"));
            items.set(i, item);
            if (markAsRead && me != null) markRead(m, uid);
        }
        out.add(kind.equals("like") ? "likeMessages" : kind.equals("attention") ? "attentionMessages" : "messages", items);
        return out;
    }

    static JsonObject newSession(JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, s(u, "id"));
        u.addProperty("lastLoginTime", now());
        return obj("sessionID", sid);
    }

    static JsonObject newUser(String name, String phone, String password, String nickName) {
        String id = newId();
        JsonObject u = obj("id", id, "name", name, "phone", phone, "password", password, "nickName", nickName,
                "headImage", FILES + "head_default.png", "introduction", "", "notice", "", "brand", "", "shopBackground", "",
                "verifiedAccount", 0, "isAuthentication", 0, "remain", 0.0, "score", 0, "voucherCount", config("newUserVoucherCount"),
                "existsPaymentPassword", 0, "invitationCode", "IV" + id, "parentID", "", "lastLoginTime", now(), "lastSignDate", "", "isShop", 0,
                "createTime", now(), "orders", new JsonObject());
        arr("users").add(u);
        return u;
    }

    static JsonArray systemResources(String type) {
        JsonArray out = new JsonArray();
        switch (type) {
            case "0":
                for (JsonObject f : list("frames")) if (!s(f, "img").isEmpty())   // photo and text frames, not the "no frame" entry
                    out.add(obj("id", s(f, "id"), "name", s(f, "name"), "description", s(f, "name"), "category", s(f, "category"),
                            "img", s(f, "img"), "thumbnail", s(f, "previewImageUrl"), "url", s(f, "img")));
                break;
            case "1":
                for (JsonObject g : list("patterns")) for (JsonObject x : objs(g.getAsJsonArray("resources")))
                    out.add(obj("id", s(x, "id"), "name", s(x, "name"), "description", s(x, "name"), "category", s(x, "category"),
                            "img", s(x, "img"), "thumbnail", s(x, "thumbnail"), "url", s(x, "url")));
                break;
            case "4":
                for (JsonObject x : list("effects")) out.add(pick(x, "id", "name", "description", "category", "img", "thumbnail", "url"));
                break;
            case "5":
                for (JsonObject x : list("fonts"))
                    out.add(obj("id", s(x, "id"), "name", s(x, "name"), "description", s(x, "description"), "category", s(x, "category"),
                            "img", s(x, "thumbnail"), "thumbnail", s(x, "thumbnail"), "url", FILES + s(x, "file")));
                break;
        }
        return out;
    }

    static JsonObject resourceItem(JsonObject x) { return pick(x, "id", "name", "description", "category", "img", "thumbnail", "url"); }

    /** Sizes for a published design: S to XL per sex that the design's style dresses (0 man, 1 woman, 2 child; 3 lovers, 4 family). */
    static JsonArray designSizes(int style, String pid, int colorIndex, double price) {
        int[] sexes = style == 3 ? new int[] {0, 1} : style == 4 ? new int[] {0, 1, 2} : new int[] {Math.max(0, Math.min(2, style))};
        JsonArray out = new JsonArray();
        int k = 0;
        for (int sex : sexes)
            for (String size : sex == 2 ? new String[] {"110", "130", "150"} : new String[] {"S", "M", "L", "XL"})
                out.add(obj("sku", Integer.parseInt(pid) * 100 + colorIndex * 20 + k++, "sexType", sex, "dressType", 0, "price", price, "description", size));
        return out;
    }

    /** Finds the colour and size of a product that carry a sku. */
    static JsonObject[] skuOf(JsonObject p, String sku) {
        for (JsonObject c : objs(p.getAsJsonArray("colors")))
            for (JsonObject z : objs(c.getAsJsonArray("sizes"))) if (s(z, "sku").equals(sku)) return new JsonObject[] {c, z};
        return null;
    }

    static JsonObject classificationByName(String name) {
        for (JsonObject c : list("classifications")) if (s(c, "name").equals(name)) return c;
        return null;
    }

    static String shareDescription(JsonObject p) {
        return "「" + s(p, "title") + "」来自" + s(user(s(p, "ownerID")), "nickName") + "的原创设计，快来看看吧！";
    }

    // ------------------------------------------------------------------ endpoints

    static void reg(String name, Handler h) { endpoints.put(name, h); }

    static void registerEndpoints() {
        // ---- account
        reg("register", r -> {
            String name = r.get("name"), password = r.get("password");
            if (name.isEmpty() || password.isEmpty()) throw new ApiError(3001, "手机号或密码不能为空");
            if (!where("users", u -> s(u, "name").equals(name)).isEmpty()) throw new ApiError(3002, "该手机号已注册");
            JsonObject u = newUser(name, name, password, name.length() > 4 ? "用户" + name.substring(name.length() - 4) : name);
            String code = r.get("invitationCode");
            for (JsonObject p : where("users", x -> !code.isEmpty() && s(x, "invitationCode").equalsIgnoreCase(code))) u.addProperty("parentID", s(p, "id"));
            JsonObject out = ok();
            out.addProperty("sessionID", s(newSession(u), "sessionID"));
            return out;
        });
        reg("login", r -> {
            // name + password (md5 hex), or a third-party openid with userType (2 QQ, 3 WeChat, 4 Weibo) and nickname
            String openid = r.get("openid"), name = r.get("name");
            JsonObject out = ok(), u;
            int isNew = 0;
            if (name.isEmpty() && !openid.isEmpty()) {
                String type = r.get("userType"), key = type + ":" + openid, nick = r.get("nickname");
                List<JsonObject> found = where("users", x -> s(x, "thirdKey").equals(key));
                if (found.isEmpty()) {
                    u = newUser("third_" + type + "_" + openid, "", "", "");
                    u.addProperty("nickName", nick.isEmpty() || nick.matches("[0-9a-f]{32}") ? "用户" + s(u, "id") : nick);
                    u.addProperty("thirdKey", key);
                    isNew = 1;
                } else {
                    u = found.get(0);
                }
            } else {
                String password = r.get("password");
                List<JsonObject> found = where("users", x -> s(x, "name").equals(name));
                if (name.isEmpty() || found.isEmpty()) throw new ApiError(3003, "用户不存在");
                u = found.get(0);
                if (!s(u, "password").equalsIgnoreCase(password)) throw new ApiError(3004, "密码错误");
            }
            out.addProperty("sessionID", s(newSession(u), "sessionID"));
            out.addProperty("isNewUser", isNew);
            return out;
        });
        reg("logout", r -> {
            sessions.remove(r.get("sessionID"));
            return ok();
        });
        reg("queryUserSummary", r -> {
            JsonObject me = r.me(), out = ok(), orders = me.getAsJsonObject("orders");
            String id = s(me, "id");
            out.addProperty("phone", s(me, "phone"));
            out.addProperty("headImage", s(me, "headImage"));
            out.addProperty("unreadMessageCount", unreadAll(me));
            out.addProperty("fansCount", fansCount(id));
            out.addProperty("attentionTimes", attentionTimes(id));
            for (String k : new String[] {"waitForPaymentCount", "waitForDeliveryCount", "waitForGoodsCount", "waitForCommentCount", "refundCheckCount"})
                out.addProperty(k, n(orders, k));
            out.addProperty("waitForReceiveCommissionCount", where("commissions", c -> s(c, "userID").equals(id) && s(c, "type").equals("0")).size());
            return out;
        });
        reg("queryUserRichInfo", r -> {
            JsonObject me = r.optMe(), out = ok();
            if (me == null) {   // a guest gets the list alone (the app asks logged in or not)
                JsonArray info = new JsonArray();
                for (JsonObject x : list("richInfoList"))
                    info.add(obj("icon", s(x, "icon"), "title", s(x, "title"), "subTitle", s(x, "subTitle"), "unreadCount", 0, "pageUrl", s(x, "pageUrl")));
                out.add("infoList", info);
                return out;
            }
            JsonObject orders = me.getAsJsonObject("orders");
            String id = s(me, "id");
            out.addProperty("phone", s(me, "phone"));
            out.addProperty("nickName", s(me, "nickName"));
            out.addProperty("headImage", s(me, "headImage"));
            out.addProperty("fansCount", fansCount(id));
            out.addProperty("attentionTimes", attentionTimes(id));
            for (String k : new String[] {"waitForPaymentCount", "waitForDeliveryCount", "waitForGoodsCount", "waitForCommentCount"})
                out.addProperty(k, n(orders, k));
            JsonArray info = new JsonArray();
            for (JsonObject x : list("richInfoList")) {
                int count = s(x, "kind").equals("message") ? unreadAll(me) : s(x, "kind").equals("fans") ? unread(me, "attention") : 0;
                info.add(obj("icon", s(x, "icon"), "title", s(x, "title"), "subTitle", s(x, "subTitle"), "unreadCount", count, "pageUrl", s(x, "pageUrl")));
            }
            out.add("infoList", info);
            return out;
        });
        reg("queryUserBasicInfo", r -> {
            JsonObject me = r.me(), out = ok();
            for (String k : new String[] {"phone", "headImage", "nickName", "name", "lastLoginTime", "introduction"}) out.addProperty(k, s(me, k));
            out.addProperty("remain", d(me, "remain"));
            out.addProperty("existsPaymentPassword", n(me, "existsPaymentPassword"));
            out.addProperty("score", n(me, "score"));
            return out;
        });
        reg("modifyNickName", r -> {
            JsonObject me = r.me();
            if (r.get("nickName").trim().isEmpty()) throw new ApiError(3005, "昵称不能为空");
            me.addProperty("nickName", r.get("nickName").trim());
            return ok();
        });
        reg("modifyHeadImageFromApp", r -> {
            JsonObject me = r.me();
            Upload u = r.files.get("headImageData");
            if (u == null || u.data.length == 0) throw new ApiError(3011, "请选择头像图片");
            me.addProperty("headImage", FILES + storeFile("head" + newId(), u));
            return ok();
        });
        reg("uploadFile", r -> {
            r.me();
            Upload u = r.files.get("file");
            if (u == null || u.data.length == 0) throw new ApiError(3012, "文件为空");
            String name = storeFile("f" + newId(), u);
            JsonObject out = ok();
            out.addProperty("fileName", name);
            out.addProperty("url", FILES + name);
            return out;
        });
        reg("addUserSign", r -> {
            JsonObject me = r.me();
            if (s(me, "lastSignDate").equals(today())) throw new ApiError(3006, "今天已经签到过了");
            int score = config("signScore");
            me.addProperty("lastSignDate", today());
            me.addProperty("score", n(me, "score") + score);
            JsonObject out = ok();
            out.addProperty("score", score);
            return out;
        });
        reg("isUserTodaySigned", r -> {
            JsonObject out = ok();
            out.addProperty("isSigned", s(r.me(), "lastSignDate").equals(today()) ? 1 : 0);
            return out;
        });
        reg("queryMyWallet", r -> {
            JsonObject me = r.me(), out = ok();
            out.addProperty("remain", d(me, "remain"));
            out.addProperty("unreadCount", unreadAll(me));
            out.addProperty("voucherCount", n(me, "voucherCount"));
            return out;
        });
        reg("queryUserCommissions", r -> {
            JsonObject me = r.me(), out = ok();
            String type = r.get("type");
            out.add("products", page(sorted(where("commissions", c -> s(c, "userID").equals(s(me, "id")) && (type.isEmpty() || s(c, "type").equals(type))),
                    newestFirst("createTime")), r, out));
            return out;
        });
        reg("querySubUsers", r -> {
            JsonObject me = r.me(), out = ok();
            List<JsonObject> subs = where("users", u -> s(u, "parentID").equals(s(me, "id")));
            if (r.get("type").equals("1")) {   // second level: the members of my members
                List<JsonObject> second = new ArrayList<>();
                for (JsonObject x : subs) second.addAll(where("users", u -> s(u, "parentID").equals(s(x, "id"))));
                subs = second;
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject u : subs)
                items.add(obj("userID", s(u, "id"), "nickName", s(u, "nickName"), "description", s(u, "introduction"), "headImage", s(u, "headImage"),
                        "verifiedAccount", n(u, "verifiedAccount"), "createTime", s(u, "createTime")));
            out.add("users", page(items, r, out));
            return out;
        });
        reg("queryVoucherStrategy", r -> {
            JsonObject v = need("voucherStrategy", r.first("strategyID"));
            JsonObject out = ok();
            for (String k : new String[] {"id", "amount", "startTime", "endTime"}) out.add(k, v.get(k).deepCopy());
            return out;
        });
        reg("setMessageStrategy", r -> {
            JsonObject me = r.me();
            me.addProperty("deviceToken", r.get("deviceToken"));
            me.addProperty("messageStrategy", r.get("settings"));
            return ok();
        });

        // ---- home, classifications, products
        reg("queryHomeResources", r -> {
            JsonObject home = db.getAsJsonObject("home"), out = ok();
            out.add("ads", home.get("ads").deepCopy());
            out.add("hots", home.get("hots").deepCopy());
            JsonArray choices = new JsonArray();
            for (JsonElement id : home.getAsJsonArray("choices")) {
                JsonObject p = byId("products", id.getAsString());
                if (p != null && inMarket(p)) {
                    JsonObject c = productItem(p);
                    c.add("img", c.remove("thumbnail"));
                    choices.add(c);
                }
            }
            out.add("choices", choices);
            out.addProperty("shopListUrl", s(home, "shopListUrl"));
            return out;
        });
        reg("queryClassifications", r -> {
            JsonObject out = ok();
            out.add("classifications", arr("classifications").deepCopy());
            return out;
        });
        reg("queryMoreList", r -> {
            JsonObject out = ok();
            out.add("apps", arr("moreApps").deepCopy());
            return out;
        });
        reg("querySpecialSellingResources", r -> {
            JsonObject out = ok();
            String type = r.get("resourceType");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject x : where("special", x -> type.isEmpty() || s(x, "resourceType").equals(type)))
                items.add(pick(x, "id", "img", "discount", "description", "likeCount", "startTime", "endTime", "url"));
            out.add("resources", page(items, r, out));
            return out;
        });
        reg("queryProducts", r -> {
            // label = classification id; classType "0" T-shirt, "1" hoodie (applies within a classification);
            // title = keyword; orderIndex 0 default, 1 newest, 2 most liked, 3 price (orderType "0" up, "1" down).
            String label = r.get("label"), classType = r.get("classType"), kw = r.get("title").trim();
            List<JsonObject> ps = where("products", p -> inMarket(p) && (label.isEmpty() || s(p, "label").equals(label))
                    && (label.isEmpty() || classType.isEmpty() || s(p, "classType").equals(classType))
                    && (kw.isEmpty() || s(p, "title").contains(kw) || s(p, "description").contains(kw) || s(p, "keywords").contains(kw)));
            Comparator<JsonObject> order;
            switch (r.get("orderIndex")) {
                case "1": order = newestFirst("createTime"); break;
                case "2": order = Comparator.comparing((JsonObject p) -> -likedCount(s(p, "productID"))); break;
                case "3": order = Comparator.comparing((JsonObject p) -> d(p, "price")); if (r.get("orderType").equals("1")) order = order.reversed(); break;
                default: order = Comparator.comparing((JsonObject p) -> -n(p, "isRecommended")).thenComparing(p -> -n(p, "salesCount"));
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : sorted(ps, order)) items.add(productItem(p));
            JsonObject out = ok();
            out.add("products", page(items, r, out));
            return out;
        });
        reg("queryProductDetailInfo", r -> {
            JsonObject me = r.optMe(), p = need("products", r.get("productID")), out = ok();
            String pid = s(p, "productID");
            out.addProperty("id", pid);
            JsonObject owner = user(s(p, "ownerID"));
            out.addProperty("ownerID", n(p, "ownerID"));
            out.addProperty("nickName", s(owner, "nickName"));
            out.addProperty("headImage", s(owner, "headImage"));
            out.addProperty("title", s(p, "title"));
            out.addProperty("price", s(p, "price"));
            out.addProperty("description", s(p, "description"));
            out.addProperty("isAttention", follows(me, s(p, "ownerID")) ? 1 : 0);
            out.addProperty("isLikedByMe", liked(me, pid) ? 1 : 0);
            out.add("masters", p.get("masters").deepCopy());
            JsonArray colors = new JsonArray();
            for (JsonObject c : objs(p.getAsJsonArray("colors"))) colors.add(pick(c, "name", "thumbnails", "sizes"));
            out.add("colors", colors);
            JsonArray hot = new JsonArray();
            List<JsonObject> cs = sorted(commentsOf(pid), Comparator.comparing((JsonObject c) -> -n(c, "likedCount")));
            for (JsonObject c : cs.subList(0, Math.min(3, cs.size())))
                hot.add(pick(commentItem(c), "nickName", "atNickName", "content", "createTime", "headImage", "images", "verifiedAccount"));
            out.add("hotComments", hot);
            JsonArray likeUsers = new JsonArray();
            for (JsonObject f : where("favorites", f -> s(f, "productID").equals(pid))) {
                JsonObject u = user(s(f, "userID"));
                likeUsers.add(obj("userID", s(u, "id"), "nickName", s(u, "nickName"), "headImage", s(u, "headImage"), "verifiedAccount", n(u, "verifiedAccount")));
            }
            out.add("likeUsers", likeUsers);
            // params: 1001 name, 1002 material, 1003 time, 1004 sleeve, 1005 sizes, 1006 feature pictures, 1007 tags, 1010 colours
            Set<String> sizeNames = new LinkedHashSet<>(), colorNames = new LinkedHashSet<>();
            for (JsonObject c : objs(p.getAsJsonArray("colors"))) {
                colorNames.add(s(c, "name"));
                for (JsonObject z : objs(c.getAsJsonArray("sizes"))) sizeNames.add(s(z, "description"));
            }
            List<String> pictures = new ArrayList<>();
            for (JsonElement m : p.getAsJsonArray("masters")) pictures.add(m.getAsString());
            JsonArray params = p.getAsJsonArray("params").deepCopy();
            Set<Integer> keys = new LinkedHashSet<>();
            for (JsonObject x : objs(params)) keys.add(n(x, "key"));
            Object[] computed = {1001, s(p, "title"), 1003, s(p, "createTime"), 1005, String.join(" ", sizeNames), 1006, String.join(",", pictures),
                    1010, String.join(" ", colorNames)};
            for (int i = 0; i < computed.length; i += 2)
                if (!keys.contains(computed[i]) && !computed[i + 1].toString().isEmpty()) params.add(obj("key", computed[i], "value", computed[i + 1]));
            out.add("params", params);
            return out;
        });
        reg("queryProductFavoriteUsers", r -> {
            JsonObject me = r.optMe(), out = ok();
            String pid = need("products", r.get("productID")).get("productID").getAsString();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : where("favorites", f -> s(f, "productID").equals(pid))) items.add(designer(user(s(f, "userID")), me));
            out.add("designers", page(items, r, out));
            return out;
        });
        reg("addProductFavorite", r -> {
            JsonObject me = r.me(), p = need("products", r.get("productID"));
            if (!liked(me, s(p, "productID"))) {
                arr("favorites").add(obj("userID", s(me, "id"), "productID", s(p, "productID")));
                message("like", s(p, "ownerID"), me, "喜欢了你的作品：" + s(p, "title"), action("product_detail_activity", "", "productID", s(p, "productID")), "0");
            }
            return ok();
        });
        reg("deleteProductFavorite", r -> {
            JsonObject me = r.me();
            remove("favorites", f -> s(f, "userID").equals(s(me, "id")) && s(f, "productID").equals(r.get("productID")));
            return ok();
        });
        reg("queryProductShareDescription", r -> {
            JsonObject p = need("products", r.get("productID")), out = ok();
            out.addProperty("description", shareDescription(p));
            out.addProperty("shareUrl", WEB + "/share/product.aspx?pid=" + s(p, "productID"));
            return out;
        });
        reg("queryDetailComments", r -> {
            JsonObject me = r.optMe(), out = ok();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : commentsOf(r.get("id"))) items.add(commentItem(c, me));
            out.add("comments", page(items, r, out));
            return out;
        });
        reg("addCommentLike", r -> {
            JsonObject me = r.me(), c = need("comments", r.get("commentID"));
            if (where("commentLikes", l -> s(l, "commentID").equals(s(c, "id")) && s(l, "userID").equals(s(me, "id"))).isEmpty()) {
                arr("commentLikes").add(obj("userID", s(me, "id"), "commentID", s(c, "id")));
                c.addProperty("likedCount", n(c, "likedCount") + 1);
            }
            return ok();
        });
        reg("addComment", r -> {
            JsonObject me = r.me();
            String oid = r.get("objectID");
            JsonObject product = byId("products", oid), topic = byId("topics", oid);
            if (product == null && topic == null) throw new ApiError(5003, "记录不存在");
            String id = newId();
            JsonArray imgs = postImages("c" + id, r.get("images"), r.files.get("resourceData"));
            if (r.get("content").trim().isEmpty() && imgs.size() == 0) throw new ApiError(3009, "评论内容不能为空");
            arr("comments").add(obj("id", id, "objectID", oid, "type", r.get("type"), "userID", s(me, "id"), "atUserID", r.get("atUserID"),
                    "content", r.get("content"), "createTime", now(), "likedCount", 0, "images", imgs));
            JsonObject act = product != null ? action("all_comments_activity", "", "id", oid, "type", "0")
                    : action("design_forum_detail_activity", "", "topicID", oid, "type", s(topic, "topicType"), "enterType", "0");
            String owner = product != null ? s(product, "ownerID") : s(topic, "userID");
            message("comment", owner, me, (product != null ? "评论了你的作品：" : "评论了你的帖子：") + r.get("content"), act, r.get("type"));
            if (!r.get("atUserID").equals(owner)) message("comment", r.get("atUserID"), me, "回复了你：" + r.get("content"), act, r.get("type"));
            JsonObject out = ok();
            out.addProperty("id", id);
            return out;
        });

        // ---- cart
        reg("addShoppingCart", r -> {
            JsonObject me = r.me(), p = need("products", r.get("productID")), out = ok();
            if (!onSale(p)) throw new ApiError(3013, "商品已下架");
            JsonObject wanted = JsonParser.parseString(r.get("skuAndAmounts").isEmpty() ? "{}" : r.get("skuAndAmounts")).getAsJsonObject();
            if (wanted.size() == 0) throw new ApiError(3008, "请选择规格和数量");
            JsonArray values = new JsonArray();
            for (Map.Entry<String, JsonElement> e : wanted.entrySet()) {
                if (skuOf(p, e.getKey()) == null) throw new ApiError(3008, "规格不存在");
                int amount = e.getValue().getAsInt();
                if (amount <= 0) continue;
                List<JsonObject> items = where("cart", c -> s(c, "userID").equals(s(me, "id")) && s(c, "productID").equals(s(p, "productID")) && s(c, "sku").equals(e.getKey()));
                JsonObject item = items.isEmpty() ? null : items.get(0);
                if (item == null) {
                    item = obj("id", newId(), "userID", s(me, "id"), "productID", s(p, "productID"), "sku", Integer.parseInt(e.getKey()), "amount", 0);
                    arr("cart").add(item);
                }
                item.addProperty("amount", n(item, "amount") + amount);
                item.addProperty("isBuyNow", r.get("isBuyNow"));
                values.add(obj("Key", Integer.parseInt(e.getKey()), "Value", n(item, "amount")));
            }
            out.addProperty("productID", s(p, "productID"));
            out.add("skuValues", values);
            return out;
        });
        reg("modifyShoppingCartProduct", r -> {
            JsonObject me = r.me(), c = need("cart", r.get("id"));
            if (!s(c, "userID").equals(s(me, "id"))) throw new ApiError(5003, "记录不存在");
            int amount = r.num("amount", -1);
            if (amount <= 0) throw new ApiError(3014, "数量必须大于0");
            c.addProperty("amount", amount);
            return ok();
        });
        reg("deleteShoppingCartItems", r -> {
            JsonObject me = r.me();
            List<String> ids = Arrays.asList(r.get("itemIDs").split(","));
            remove("cart", c -> s(c, "userID").equals(s(me, "id")) && ids.contains(s(c, "id")));
            return ok();
        });

        // ---- shops
        reg("queryShopsByName", r -> {
            JsonObject me = r.optMe(), out = ok();
            String kw = r.get("name").trim();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject u : shops()) if (kw.isEmpty() || s(u, "nickName").contains(kw) || s(u, "introduction").contains(kw)) items.add(shopItem(u, me));
            out.add("shops", page(items, r, out));
            out.add("ads", db.getAsJsonObject("home").get("ads").deepCopy());
            return out;
        });
        reg("queryShops", r -> {
            // type 0 all shops (newest first), 1 best selling, 2 most followed
            JsonObject me = r.optMe(), out = ok();
            Comparator<JsonObject> order = r.get("type").equals("1") ? Comparator.comparing((JsonObject u) -> -sales(u))
                    : r.get("type").equals("2") ? Comparator.comparing((JsonObject u) -> -fansCount(s(u, "id")))
                    : Comparator.comparing((JsonObject u) -> -Integer.parseInt(s(u, "id")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject u : sorted(shops(), order)) items.add(shopItem(u, me));
            out.add("shops", page(items, r, out));
            out.add("ads", db.getAsJsonObject("home").get("ads").deepCopy());
            return out;
        });
        reg("queryRecommendDesigners", r -> {
            JsonObject me = r.optMe(), out = ok();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject u : sorted(shops(), Comparator.comparing((JsonObject u) -> -n(u, "verifiedAccount")).thenComparing(u -> -fansCount(s(u, "id")))))
                items.add(designer(u, me));
            out.add("designers", page(items, r, out));
            return out;
        });
        reg("queryOtherShopBasicInfo", r -> {
            JsonObject u = need("users", r.get("userID")), out = ok();
            out.addProperty("id", s(u, "id"));
            out.addProperty("nickName", s(u, "nickName"));
            out.addProperty("userHeadImage", s(u, "headImage"));
            out.addProperty("introduction", s(u, "introduction"));
            out.addProperty("notice", s(u, "notice"));
            out.addProperty("isAuthentication", n(u, "isAuthentication"));
            out.addProperty("brand", s(u, "brand"));
            out.addProperty("background", s(u, "shopBackground"));
            out.addProperty("fansCount", fansCount(s(u, "id")));
            return out;
        });
        reg("queryOtherShopProducts", r -> {
            // type 0 all, 1 newest first, 2 best selling
            JsonObject u = need("users", r.get("shopID")), out = ok();
            Comparator<JsonObject> order = r.get("type").equals("1") ? newestFirst("createTime")
                    : r.get("type").equals("2") ? Comparator.comparing((JsonObject p) -> -n(p, "salesCount"))
                    : Comparator.comparing((JsonObject p) -> -n(p, "isRecommended"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : sorted(where("products", p -> s(p, "ownerID").equals(s(u, "id")) && onSale(p)), order)) items.add(productItem(p));
            out.add("products", page(items, r, out));
            return out;
        });
        reg("queryShopShareDescription", r -> {
            JsonObject u = need("users", r.get("userID")), out = ok();
            out.addProperty("description", s(u, "nickName") + "的小店：" + s(u, "introduction"));
            out.addProperty("shareUrl", shopUrl(s(u, "id")));
            return out;
        });
        reg("queryMyShopInfo", r -> {
            JsonObject me = r.me(), out = ok();
            List<JsonObject> ps = myProducts(me);
            int[] counts = new int[5];
            for (JsonObject p : ps) if (n(p, "status") >= 0 && n(p, "status") < 5) counts[n(p, "status")]++;
            double income = 0;
            for (JsonObject c : where("commissions", c -> s(c, "userID").equals(s(me, "id")))) income += d(c, "cash");
            out.addProperty("productTotalCount", ps.size());
            out.addProperty("onlineCount", counts[2]);
            out.addProperty("offlineCount", counts[4]);
            out.addProperty("denyCount", counts[3]);
            out.addProperty("canbeOnlineCount", counts[0]);
            out.addProperty("income", Math.round(income * 100) / 100.0);
            return out;
        });
        reg("queryMyShopBasicInfo", r -> {
            JsonObject me = r.me(), out = ok();
            out.addProperty("userID", s(me, "id"));
            out.addProperty("nickName", s(me, "nickName"));
            out.addProperty("userHeadImage", s(me, "headImage"));
            out.addProperty("introduction", s(me, "introduction"));
            out.addProperty("notice", s(me, "notice"));
            out.addProperty("background", s(me, "shopBackground"));
            out.addProperty("fansCount", fansCount(s(me, "id")));
            out.addProperty("attentionTimes", attentionTimes(s(me, "id")));
            out.addProperty("qrCode", shopUrl(s(me, "id")));
            return out;
        });
        reg("modifyShopIntroduction", r -> { r.me().addProperty("introduction", r.get("introduction")); return ok(); });
        reg("modifyShopNotice", r -> { r.me().addProperty("notice", r.get("notice")); return ok(); });
        reg("modifyShopBackground", r -> {
            String name = r.get("backgroundName");
            r.me().addProperty("shopBackground", name.startsWith("http") || name.isEmpty() ? name : FILES + name);
            return ok();
        });
        reg("queryMyChestProducts", r -> {
            JsonObject me = r.me(), out = ok();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : sorted(where("products", p -> s(p, "ownerID").equals(s(me, "id")) && chestType(r.get("type")).test(p)), newestFirst("createTime")))
                items.add(obj("id", s(p, "productID"), "title", s(p, "title"), "thumbnail", s(p, "thumbnail"), "price", s(p, "price"),
                        "createTime", s(p, "createTime"), "status", n(p, "status"), "isPublic", n(p, "isPublic"), "isRecommended", n(p, "isRecommended")));
            out.add("products", page(items, r, out));
            return out;
        });
        reg("addRecommendProduct", r -> { mine(r.me(), r.get("productID")).addProperty("isRecommended", 1); return ok(); });
        reg("deleteRecommendProduct", r -> { mine(r.me(), r.get("productID")).addProperty("isRecommended", 0); return ok(); });
        reg("modifyProductStatus", r -> {
            // "0" puts a product on sale (status 2), "5" takes it down (status 4); the list states 2, 3, 4 are taken as sent.
            JsonObject p = mine(r.me(), r.get("productID"));
            String st = r.get("newStatus");
            int status = st.equals("0") ? 2 : st.equals("5") ? 4 : r.num("newStatus", -1);
            if (status != 2 && status != 3 && status != 4) throw new ApiError(3015, "状态无效");
            p.addProperty("status", status);
            return ok();
        });
        reg("deleteMyProduct", r -> {
            JsonObject p = mine(r.me(), r.get("productID"));
            String pid = s(p, "productID");
            remove("products", x -> s(x, "productID").equals(pid));
            remove("designs", x -> s(x, "id").equals(pid));
            remove("favorites", x -> s(x, "productID").equals(pid));
            remove("cart", x -> s(x, "productID").equals(pid));
            return ok();
        });

        // ---- attention
        reg("addDesignerAttention", r -> {
            JsonObject me = r.me(), u = need("users", r.get("userID"));
            if (s(u, "id").equals(s(me, "id"))) throw new ApiError(3007, "不能关注自己");
            if (!follows(me, s(u, "id"))) {
                arr("attentions").add(obj("userID", s(me, "id"), "targetID", s(u, "id")));
                message("attention", s(u, "id"), me, "关注了你", action("other_shop_activity", "", "userID", s(me, "id")), "0");
            }
            JsonObject out = ok();
            out.addProperty("isAttention", 1);
            return out;
        });
        reg("cancelDesignerAttention", r -> {
            JsonObject me = r.me();
            remove("attentions", a -> s(a, "userID").equals(s(me, "id")) && s(a, "targetID").equals(r.get("userID")));
            JsonObject out = ok();
            out.addProperty("isAttention", 0);
            return out;
        });
        reg("queryDesignerAttention", r -> {
            JsonObject out = ok();
            out.addProperty("isAttention", follows(r.me(), r.get("userID")) ? 1 : 0);
            return out;
        });

        // ---- designer: styles, templates, uploads, materials
        reg("queryStyles", r -> {
            JsonObject out = ok();
            out.add("styles", arr("styles").deepCopy());
            return out;
        });
        reg("querySystemDesignProducts", r -> {
            int style = r.num("style", -1), sub = r.num("subStyle", -1);
            List<JsonObject> found = where("designs", x -> n(x, "owner") == 0 && n(x, "style") == style && n(x, "subStyle") == sub);
            if (found.isEmpty()) {   // no model of that sub style: the style's first model
                List<JsonObject> ofStyle = where("designs", x -> n(x, "owner") == 0 && n(x, "style") == style);
                found = ofStyle.subList(0, Math.min(1, ofStyle.size()));
            }
            JsonObject out = ok();
            out.add("products", toArray(found).deepCopy());
            return out;
        });
        reg("queryDesignProduct", r -> {
            JsonObject x = byId("designs", r.get("productID"));
            if (x == null) x = byId("designs", s(need("products", r.get("productID")), "designID"));
            if (x == null) throw new ApiError(5003, "记录不存在");
            JsonObject out = ok();
            JsonArray a = new JsonArray();
            a.add(x.deepCopy());
            out.add("products", a);
            return out;
        });
        reg("uploadDesignProduct", r -> {
            JsonObject me = r.me();
            JsonObject design = JsonParser.parseString(r.get("productData").isEmpty() ? "{}" : r.get("productData")).getAsJsonObject();
            Upload zip = r.files.get("productFileData");
            if (zip == null || zip.data.length == 0) throw new ApiError(3016, "作品图片为空");
            JsonObject template = byId("designs", s(design, "id"));
            // one's own saved design, modified, is saved again under its id; any other becomes a new design
            boolean own = template != null && n(template, "productType") == 1 && s(template, "owner").equals(s(me, "id"));
            String id = own ? s(template, "id") : newId();
            Map<String, String> urls = new LinkedHashMap<>();
            for (JsonObject f : storeImages("d" + id, new Upload("images.zip", zip.data))) urls.put(s(f, "fileName"), s(f, "url"));
            fillImageUrls(design, urls);
            design.addProperty("parentID", own ? s(template, "parentID") : s(design, "id"));
            if (own) remove("designs", x -> x == template);
            design.addProperty("id", id);
            design.addProperty("owner", Integer.parseInt(s(me, "id")));
            design.addProperty("productType", 1);
            design.addProperty("detailUrl", productUrl(id));
            if (s(design, "title").isEmpty()) design.addProperty("title", template != null ? s(template, "title") : "我的设计");
            arr("designs").add(design);
            // the product that the wardrobe lists: the composed front/back pictures are its images
            JsonArray publishImages = new JsonArray(), masters = new JsonArray();
            for (Map.Entry<String, String> e : urls.entrySet())
                if (e.getKey().matches(".*(Front|Back)Image\\.\\w+")) { publishImages.add(obj("name", e.getKey(), "img", e.getValue())); masters.add(e.getValue()); }
            if (masters.size() == 0 && !urls.isEmpty()) masters.add(urls.values().iterator().next());
            String thumb = masters.size() > 0 ? masters.get(0).getAsString() : "";
            double price = d(db.getAsJsonObject("config"), "defaultPrice");
            JsonArray colors = new JsonArray();
            List<JsonObject> dc = objs(design.getAsJsonArray("colors"));
            for (int i = 0; i < dc.size(); i++)
                colors.add(obj("name", s(dc.get(i), "name"), "rgb", n(dc.get(i), "rgb"), "thumbnails", masters.deepCopy(), "sizes", designSizes(n(design, "style"), id, i, price)));
            JsonObject product = obj("productID", id, "ownerID", s(me, "id"), "title", s(design, "title"), "price", String.format("%.2f", price),
                    "label", "", "classType", "0", "thumbnail", thumb, "salesCount", 0, "createTime", now(), "status", 0, "isPublic", 0,
                    "isRecommended", 0, "isMarketProduct", false, "isOriginal", r.get("isOriginal"), "designID", id, "masters", masters,
                    "colors", colors, "params", new JsonArray(), "description", s(design, "title"), "productImages", publishImages);
            JsonObject old = own ? byId("products", id) : null;
            if (old == null) arr("products").add(product);
            else for (String k : new String[] {"thumbnail", "masters", "colors", "productImages"}) old.add(k, product.get(k));
            JsonObject out = ok();
            out.addProperty("id", id);
            out.addProperty("detailUrl", productUrl(id));
            out.addProperty("shareUrl", WEB + "/share/product.aspx?pid=" + id);
            out.addProperty("img", thumb);
            return out;
        });
        reg("queryProductPublishInfo", r -> {
            JsonObject p = mine(r.me(), r.get("productID")), out = ok();
            out.addProperty("title", s(p, "title"));
            out.addProperty("keywords", s(p, "keywords"));
            out.add("images", p.get("productImages").deepCopy());
            return out;
        });
        reg("publishDesignProduct", r -> {
            JsonObject p = mine(r.me(), r.get("productID"));
            if (r.get("title").isEmpty()) throw new ApiError(3017, "请输入商品标题");
            p.addProperty("title", r.get("title"));
            // masterImg is one of the upload's picture names (or, from the wardrobe screen, a category); label is
            // a classification name or id, or keywords.
            for (String v : new String[] {r.get("masterImg"), r.get("label")}) {
                for (JsonObject img : objs(p.getAsJsonArray("productImages"))) if (s(img, "name").equals(v)) p.addProperty("thumbnail", s(img, "img"));
                JsonObject c = classificationByName(v);
                if (c != null) p.addProperty("label", s(c, "id"));
                else if (byId("classifications", v) != null) p.addProperty("label", v);
            }
            p.addProperty("keywords", r.get("label"));
            p.addProperty("isPublic", r.get("isPublish").equals("true") ? 1 : 0);
            p.addProperty("status", 2);
            p.addProperty("createTime", now());
            JsonObject design = byId("designs", s(p, "productID"));
            if (design != null) design.addProperty("title", r.get("title"));
            return ok();
        });
        reg("queryPatterns", r -> {
            JsonObject me = r.optMe(), out = ok();
            JsonArray groups = arr("patterns").deepCopy();
            if (me != null)   // the user's own uploaded patterns join the group of their category
                for (JsonObject x : where("resources", x -> s(x, "ownerID").equals(s(me, "id")) && s(x, "resourceType").equals("1")))
                    for (JsonObject g : objs(groups)) if (s(g, "id").equals(s(x, "category")))
                        g.getAsJsonArray("resources").add(obj("id", s(x, "id"), "ownerType", 1, "ownerID", Integer.parseInt(s(me, "id")), "name", s(x, "name"),
                                "img", s(x, "img"), "thumbnail", s(x, "thumbnail"), "category", n(x, "category"), "url", s(x, "url"), "layerIndex", 0));
            out.add("patterns", groups);
            return out;
        });
        reg("queryFrames", r -> {
            JsonObject out = ok();
            out.add("frames", toArray(where("frames", f -> n(f, "type") == 1)).deepCopy());
            return out;
        });
        reg("queryFontFrames", r -> {
            JsonObject out = ok();
            out.add("frames", toArray(where("frames", f -> n(f, "type") == 0)).deepCopy());
            return out;
        });
        reg("queryFrame", r -> {
            JsonObject out = ok();
            out.add("frames", toArray(where("frames", f -> s(f, "id").equals(r.get("id")))).deepCopy());
            for (JsonObject x : where("resources", x -> s(x, "id").equals(r.get("id")) && s(x, "resourceType").equals("0")))   // a frame picture a user uploaded
                out.getAsJsonArray("frames").add(obj("id", Integer.parseInt(s(x, "id")), "name", s(x, "name"), "type", 1, "img", s(x, "url"),
                        "previewImageUrl", s(x, "thumbnail"), "ownerType", 1, "ownerID", Integer.parseInt(s(x, "ownerID")), "layerIndex", 0, "effect", "",
                        "adjustments", new JsonArray(), "category", n(x, "category"), "a", 1.0, "b", 0.0, "c", 0.0, "d", 1.0, "tx", 0.0, "ty", 0.0));
            return out;
        });
        reg("queryBackgrounds", r -> {
            JsonObject out = ok();
            out.add("backgrounds", arr("backgrounds").deepCopy());
            return out;
        });
        reg("querySystemResources", r -> {
            // category: a category code (pattern filter: 1001 涂鸦 .. 1004 恶搞) or a keyword
            String kw = r.get("category").trim();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject x : objs(systemResources(r.get("resourceType"))))
                if (kw.isEmpty() || (kw.matches("\\d+") ? s(x, "category").equals(kw) : s(x, "name").contains(kw) || s(x, "description").contains(kw))) items.add(x);
            JsonObject out = ok();
            out.add("resources", page(items, r, out));
            return out;
        });
        reg("queryFontResource", r -> {
            JsonObject out = ok();
            JsonArray items = new JsonArray();
            for (JsonObject x : objs(systemResources("5"))) if (s(x, "name").equals(r.get("fontName"))) items.add(x);
            out.add("resources", items);
            return out;
        });
        reg("addLoaddownResourceLog", r -> {
            JsonObject me = r.me();
            String type = r.get("resourceType"), rid = r.get("resourceID");
            if (where("downloads", x -> s(x, "userID").equals(s(me, "id")) && s(x, "resourceType").equals(type) && s(x, "resourceID").equals(rid)).isEmpty())
                arr("downloads").add(obj("userID", s(me, "id"), "resourceType", type, "resourceID", rid, "createTime", now()));
            return ok();
        });
        reg("uploadResource", r -> {
            JsonObject me = r.me();
            Upload u = r.files.get("resourceData");
            if (u == null || u.data.length == 0) throw new ApiError(3018, "素材文件为空");
            String id = newId(), url = FILES + storeFile("r" + id, u);
            JsonObject x = obj("id", id, "ownerID", s(me, "id"), "resourceType", r.get("resourceType"), "name", r.get("name"),
                    "description", r.get("description"), "category", r.num("category", 0), "img", url, "thumbnail", url, "url", url, "createTime", now());
            arr("resources").add(x);
            JsonObject out = ok();
            JsonArray items = new JsonArray();
            items.add(resourceItem(x));
            out.add("resources", items);
            return out;
        });
        reg("queryUserResources", r -> {
            JsonObject me = r.me(), out = ok();
            String type = r.get("resourceType");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject x : sorted(where("resources", x -> s(x, "ownerID").equals(s(me, "id")) && s(x, "resourceType").equals(type)), newestFirst("createTime")))
                items.add(resourceItem(x));
            List<JsonObject> system = objs(systemResources(type));
            for (JsonObject dl : sorted(where("downloads", x -> s(x, "userID").equals(s(me, "id")) && s(x, "resourceType").equals(type)), newestFirst("createTime")))
                for (JsonObject x : system) if (s(x, "id").equals(s(dl, "resourceID"))) items.add(x);
            out.add("resources", page(items, r, out));
            return out;
        });
        reg("deleteUserResources", r -> {
            JsonObject me = r.me();
            List<String> ids = Arrays.asList(r.get("resourceIDs").split(","));
            remove("resources", x -> s(x, "ownerID").equals(s(me, "id")) && ids.contains(s(x, "id")));
            remove("downloads", x -> s(x, "userID").equals(s(me, "id")) && s(x, "resourceType").equals(r.get("resourceType")) && ids.contains(s(x, "resourceID")));
            return ok();
        });
        reg("isMyResource", r -> {
            JsonObject me = r.optMe(), out = ok();
            out.addProperty("matchResult", me != null && s(me, "id").equals(r.get("ownerID")) ? "1" : "0");
            return out;
        });

        // ---- design forum
        reg("queryDesignForumInfo", r -> {
            JsonObject out = ok(), info = db.getAsJsonObject("forumInfo");
            out.add("topAds", info.get("topAds").deepCopy());
            out.add("frame", info.get("frame").deepCopy());
            return out;
        });
        reg("queryDesignForumTopics", r -> {
            // topicType: 0 a post, 1 a post showing a design (the app marks it with an icon), 2 a mission.
            // Tabs (type): 0 all, newest first; 1 mission requirements; 2 design shows.
            JsonObject me = r.optMe(), out = ok();
            String type = r.get("type"), topicType = type.equals("1") ? "2" : type.equals("2") ? "1" : "";
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : sorted(where("topics", t -> topicType.isEmpty() || s(t, "topicType").equals(topicType)), newestFirst("createTime")))
                items.add(topicItem(t, me));
            out.add("topics", page(items, r, out));
            return out;
        });
        reg("queryDetailTopic", r -> {
            JsonObject out = ok(), t = topicItem(need("topics", r.get("topicID")), r.optMe());
            // The detail shows (and shares) each picture by its fileName, so that field carries the picture's address.
            for (JsonElement i : t.getAsJsonArray("images")) i.getAsJsonObject().add("fileName", i.getAsJsonObject().get("originalImage"));
            for (Map.Entry<String, JsonElement> e : t.entrySet()) out.add(e.getKey(), e.getValue());
            return out;
        });
        reg("queryTopicShareDescription", r -> {
            JsonObject t = need("topics", r.get("topicID")), out = ok();
            out.addProperty("description", s(user(s(t, "userID")), "nickName") + "：" + s(t, "content"));
            out.addProperty("shareUrl", WEB + "/club/topic.aspx?tid=" + s(t, "id"));
            return out;
        });
        reg("queryDesignForumSubjectInfo", r -> {
            JsonObject x = need("subjects", r.get("subjectID")), out = ok();
            for (String k : new String[] {"name", "description", "cover"}) out.addProperty(k, s(x, k));
            out.addProperty("topicCount", where("topics", t -> s(t, "subjectID").equals(s(x, "id"))).size());
            return out;
        });
        reg("queryDesignForumSubjectItems", r -> {
            JsonObject x = need("subjects", r.get("subjectID")), out = ok();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : sorted(where("topics", t -> s(t, "subjectID").equals(s(x, "id"))), newestFirst("createTime"))) {
                JsonObject u = user(s(t, "userID"));
                JsonArray imgs = images(t);
                items.add(obj("topicID", s(t, "id"), "topicType", s(t, "topicType"), "userID", s(u, "id"), "content", s(t, "content"),
                        "cover", imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "originalImage") : "", "headImage", s(u, "headImage"),
                        "nickName", s(u, "nickName"), "verifiedAccount", n(u, "verifiedAccount")));
            }
            out.add("items", page(items, r, out));
            return out;
        });
        reg("queryDesignForumSubjectUsers", r -> {
            JsonObject me = r.optMe(), x = need("subjects", r.get("subjectID")), out = ok();
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject t : sorted(where("topics", t -> s(t, "subjectID").equals(s(x, "id"))), newestFirst("createTime"))) ids.add(s(t, "userID"));
            List<JsonObject> items = new ArrayList<>();
            for (String id : ids) items.add(designer(user(id), me));
            out.add("designers", page(items, r, out));
            return out;
        });
        reg("querySelectableDesigns", r -> {
            JsonObject me = r.me(), out = ok();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : sorted(where("products", p -> s(p, "ownerID").equals(s(me, "id")) && n(p, "status") != 3), newestFirst("createTime"))) {
                JsonArray imgs = new JsonArray();
                for (JsonElement m : p.getAsJsonArray("masters"))
                    imgs.add(picture(m.getAsString(), m.getAsString().replaceAll(".*/", ""), s(p, "productID"), 1));
                items.add(obj("productID", s(p, "productID"), "title", s(p, "title"), "price", s(p, "price"), "createTime", s(p, "createTime"), "images", imgs));
            }
            out.add("designs", page(items, r, out));
            return out;
        });
        Handler addTopic = r -> {
            JsonObject me = r.me();
            String subject = r.get("subjectID");
            if (!subject.isEmpty()) need("subjects", subject);
            String id = newId();
            JsonArray imgs = postImages("t" + id, r.get("images"), r.files.get("resourceData"));
            if (r.get("content").trim().isEmpty() && imgs.size() == 0) throw new ApiError(3019, "帖子内容不能为空");
            arr("topics").add(obj("id", id, "userID", s(me, "id"), "content", r.get("content"), "createTime", now(), "subjectID", subject,
                    "topicType", r.get("type").isEmpty() ? "0" : r.get("type"), "images", imgs));
            JsonObject out = ok();
            out.addProperty("id", id);
            return out;
        };
        reg("addDesignForumItem", addTopic);
        reg("addDesignForumTopicWithSubject", addTopic);
        reg("deleteDesignForumItem", r -> {
            JsonObject me = r.me(), t = need("topics", r.get("topicID"));
            if (!s(t, "userID").equals(s(me, "id"))) throw new ApiError(3010, "只能删除自己的帖子");
            remove("topics", x -> s(x, "id").equals(s(t, "id")));
            remove("comments", x -> s(x, "objectID").equals(s(t, "id")));
            return ok();
        });
        reg("report", r -> {
            JsonObject me = r.me();
            if (r.get("objectID").isEmpty()) throw new ApiError(3020, "举报对象为空");
            arr("reports").add(obj("id", newId(), "userID", s(me, "id"), "objectID", r.get("objectID"), "description", r.get("description"),
                    "type", r.get("type"), "cause", r.get("cause"), "createTime", now()));
            return ok();
        });

        // ---- messages
        reg("queryMessageResources", r -> {
            JsonObject me = r.optMe(), out = ok();   // the message centre is open to guests (notices only)
            JsonArray items = new JsonArray();
            for (JsonObject k : list("messageKinds")) items.add(obj("icon", s(k, "icon"), "title", s(k, "title"), "unreadCount", unread(me, s(k, "kind"))));
            out.add("messageResources", items);
            return out;
        });
        reg("queryCommentMessages", r -> messageList(r, "comment", true));
        reg("queryLikeMessages", r -> messageList(r, "like", true));
        reg("queryAttentionMessages", r -> messageList(r, "attention", true));
        reg("queryNoticeMessages", r -> messageList(r, "notice", false));
        reg("deleteMessages", r -> {
            JsonObject me = r.me();
            List<String> ids = Arrays.asList(r.get("messageIDs").split(","));
            for (JsonObject m : list("messages"))
                if (ids.contains(s(m, "id")) && (s(m, "userID").equals("0") || s(m, "userID").equals(s(me, "id"))) && !has(m.getAsJsonArray("deletedBy"), s(me, "id")))
                    m.getAsJsonArray("deletedBy").add(s(me, "id"));
            return ok();
        });
        reg("setAllNoticeRead", r -> {
            JsonObject me = r.me();
            for (JsonObject m : messagesFor(me, "notice")) markRead(m, s(me, "id"));
            return ok();
        });
    }

    /** Points every object of an uploaded design whose name is a picture of the zip at that picture's URL. */
    static void fillImageUrls(JsonElement e, Map<String, String> urls) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) fillImageUrls(x, urls);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        String url = urls.get(s(o, "name"));
        if (url != null) {
            o.addProperty("img", url);
            if (o.has("thumbnail") || o.has("ownerType")) o.addProperty("thumbnail", url);
        }
        for (Map.Entry<String, JsonElement> x : o.entrySet()) fillImageUrls(x.getValue(), urls);
    }
}
