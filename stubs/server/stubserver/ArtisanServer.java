package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's own web server (HttpConstant.httpHead), which can't be had: a small working
 * replacement on the JDK's HttpServer. Every path the app posts to answers HTTP 200 with
 * {"code","msg","data"}, from state kept in memory and seeded from seed.json. Also serves uploaded files
 * (files/, also the videos and covers the VOD upload stand-in posts to vod/upload), seeded pictures (img/,
 * one solid colour each), goods and article pages and the web links.
 */
public final class ArtisanServer {

    private static HttpServer http;

    /** Starts the server on the loopback interface (port 0 = any free port); returns its base URL ending in "/". */
    public static synchronized String start(int port) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.getAddress().getPort() + "/";
        Api.reset(base, readSeed().replace("@/", base));
        Map<String, Api.Handler> routes = new HashMap<>();
        Account.register(routes);
        Market.register(routes);
        Orders.register(routes);
        Studio.register(routes);
        s.createContext("/", ex -> serve(ex, routes));
        s.start();
        http = s;
        Api.log("started at " + base + ", " + routes.size() + " paths");
        return base;
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Stands for the payment provider's notice that the given orders (comma list) were paid. */
    public static synchronized void notifyPaid(String orderIds, String payTypeName) {
        Orders.markPaid(orderIds, payTypeName);
    }

    /**
     * Stands for a person at the back office reviewing what waits for review (the server logs each): an application,
     * named by the applicant's phone, or a new or edited work, by its id. A null or blank cause passes it, else it
     * is refused with that cause.
     */
    public static synchronized void review(String phoneOrWorkId, String cause) {
        Studio.review(phoneOrWorkId.trim(), cause);
    }

    /** Stands for publishing a new release of the app: later version checks name it (appv null: the seeded release again). */
    public static synchronized void release(String appv, String updateInfo) {
        Account.release(appv, updateInfo);
    }

    /** The SMS code last sent to the phone for a sendCode type and not used yet (null if none), as the log shows it. */
    public static synchronized String smsCode(String phone, int type) {
        return Api.sms.get(phone + "#" + type);
    }

    /** Starts the server; then a person reviews on its console: "review <phone or work id> [cause]". */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (w.length < 2 || !w[0].equals("review")) throw Api.fail("review <phone or work id> [cause]");
                review(w[1], w.length > 2 ? w[2] : null);
                System.out.println(w.length > 2 ? "refused: " + w[2] : "passed");
            } catch (Api.Reply r) {
                System.out.println(r.msg);
            }
        }
    }

    private static String readSeed() throws IOException {
        try (InputStream in = ArtisanServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
    }

    private static void serve(HttpExchange ex, Map<String, Api.Handler> routes) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
        path = path.replaceAll("^/+|/+$", "");
        try {
            synchronized (ArtisanServer.class) {
                if ("GET".equals(ex.getRequestMethod())) {
                    Object[] page = get(path);
                    send(ex, page == null ? 404 : 200, page == null ? "text/plain" : (String) page[1],
                            page == null ? "not found".getBytes() : (byte[]) page[0]);
                    return;
                }
                Api.Req r = parse(ex);
                Api.log("POST " + path + " " + r.params.toString().replaceAll("(?i)(password=)[^,}]*", "$1***"));
                Api.Handler h = routes.get(path);
                Map<String, Object> env = new LinkedHashMap<>();
                try {
                    if (h == null) throw Api.fail("接口不存在：" + path);
                    Object out = h.handle(r);
                    Api.Reply rep = out instanceof Api.Reply ? (Api.Reply) out : Api.ok("操作成功", out);
                    env.put("code", rep.code); env.put("msg", rep.msg); env.put("data", rep.data == null ? "" : rep.data);
                } catch (Api.Reply f) {
                    env.put("code", f.code); env.put("msg", f.msg); env.put("data", f.data == null ? "" : f.data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.put("code", "0"); env.put("msg", "服务器出错：" + e); env.put("data", "");
                }
                String body = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
                Api.log("  -> " + (body.length() > 300 ? body.substring(0, 300) + "…" : body));
                send(ex, 200, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET: uploads (files/id/name), seeded pictures (img/name.png), pages; {bytes, content type} or null. */
    private static Object[] get(String path) throws IOException {
        String[] seg = path.split("/");
        if (seg[0].equals("files") && seg.length > 1 && Api.files.containsKey(seg[1])) return Api.files.get(seg[1]);
        if (seg[0].equals("img") && seg.length > 1) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (seg[1].hashCode() & 0xbfbfbf);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Object[]{out.toByteArray(), "image/png"};
        }
        String html = seg.length == 2 ? Market.html(seg[0], seg[1]) : null;
        return html == null ? null : new Object[]{html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8"};
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Query string, form body or multipart body (text parts as params, file parts kept as files). */
    private static Api.Req parse(HttpExchange ex) throws IOException {
        Api.Req r = new Api.Req(ex.getRequestHeaders().getFirst("token"));
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int cut = part.indexOf("\r\n\r\n");
                if (cut < 0) continue;
                String head = part.substring(0, cut);
                String content = part.substring(cut + 4, Math.max(cut + 4, part.length() - 2));
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    String file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    r.files.put(name, new Object[]{content.getBytes(StandardCharsets.ISO_8859_1), file});
                } else {
                    r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }
}
