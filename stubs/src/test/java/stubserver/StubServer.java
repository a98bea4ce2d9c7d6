// Stand-in for the app's backend server (test scope): the HTTP side, started in-process on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * In-process stand-in for the app's servers, for tests and the start command. It answers every
 * plain-HTTP request the app makes, whatever the host, once {@link #useAsProxy()} points the JVM's
 * http.proxyHost/http.proxyPort at it:
 * <ul>
 * <li>{@code .../api?action=NAME&...&token=T}: the JSON API ({@link Api}); POST bodies must carry the
 * signature of HttpUtils.GetSignUrl, or the reply is {"status":0,"status_msg":"签名错误"};</li>
 * <li>{@code .../version.xml}: the update check; {@code *.apk}: the update file;</li>
 * <li>a multipart POST to {@code /upload}: the media host of WantuService, keeping the files;</li>
 * <li>{@code *.html}: plain H5 pages; anything else: a small placeholder PNG (or an uploaded image).</li>
 * </ul>
 */
public final class StubServer {

    /** The sign key of the app's HttpUtils.GetSignUrl. */
    static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");
    static final byte[] APK = "PK\3\4 placeholder update package".getBytes(StandardCharsets.ISO_8859_1);

    /** Keys of the signed POST bodies; the body is split only before these (values are not encoded). */
    static final Set<String> BODY_KEYS = new HashSet<>(Arrays.asList(("account accesstoken address alipayno area atype "
            + "authorsay badtype birthday bookid channel chapterid city contact content desc downchannel endtime gender id "
            + "idcard ids imageurl imgurl invitationCode isend liujmoney menuid mobile money msgid name newpwd nickname nonce "
            + "num openid pageindex pagesize paytype percent photo pid proid province pwd realname regInvitationCode rmb sex "
            + "sign signdate specid starttime status tel title token topicid touserid typeid uid underwrite userid validcode "
            + "workid goodid").split(" ")));

    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api = new Api();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private ServerSocket front;
    private volatile String version = appVersion(), apkUrl = "http://updates.example/selvenix.apk", isneed = "0";

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
    }

    /** Starts a server on 127.0.0.1 and a free port. Its threads are daemon threads. */
    public static StubServer start() {
        try {
            final StubServer s = new StubServer();
            // The dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    s.server.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server and makes it the JVM's HTTP proxy. */
    public static StubServer startAsProxy() {
        return start().useAsProxy();
    }

    /** Routes every plain-HTTP request of OkHttp and HttpURLConnection (any host) to this server, HTTPS ones through the front. */
    public StubServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        if (front == null) front = startFront();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(front.getLocalPort()));
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops the server and drops the proxy settings that point at it. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        if (front != null) {
            try {
                front.close();
            } catch (IOException e) {
                // already closed
            }
            if (String.valueOf(front.getLocalPort()).equals(System.getProperty("https.proxyPort"))) {
                System.clearProperty("https.proxyHost");
                System.clearProperty("https.proxyPort");
            }
        }
    }

    // ---------------- HTTPS front ----------------

    /**
     * The HTTPS side: a CONNECT proxy on loopback that answers "CONNECT host:443", ends the TLS there with the test
     * certificate stubserver/updates.p12 (CN and SAN updates.example, the one https host the app calls) and pipes the
     * decrypted bytes to this server's HTTP port, so the same handlers serve it. HttpsURLConnection is made to trust it.
     */
    private ServerSocket startFront() {
        try {
            char[] pw = "stubserver".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = StubServer.class.getResourceAsStream("updates.p12")) {
                ks.load(in, pw);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(ks, pw);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(ks);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            pool.execute(() -> {
                try {
                    while (true) {
                        Socket s = ss.accept();
                        pool.execute(() -> tunnel(s, tls));
                    }
                } catch (IOException e) {
                    // closed by stop()
                }
            });
            return ss;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers one CONNECT, then pipes the decrypted bytes both ways between it and the plain HTTP port. */
    private void tunnel(Socket s, SSLContext tls) {
        try (Socket c = s) {
            StringBuilder head = new StringBuilder();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = c.getInputStream().read()) >= 0; ) head.append((char) b);
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(c, head.toString().split("[ :]")[1], c.getPort(), true);
            ssl.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), port());
            pool.execute(() -> pipe(plain, ssl));
            pipe(ssl, plain);
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Copies until either side closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (Socket a = from; Socket b = to) {
            byte[] buf = new byte[8192];
            for (int n; (n = a.getInputStream().read(buf)) > 0; ) b.getOutputStream().write(buf, 0, n);
        } catch (IOException e) {
            // closed
        }
    }

    // ---------------- test API ----------------

    /** The version served by version.xml (default: the app manifest's versionName, so no update). */
    public void setVersion(String version, String apkUrl) {
        setVersion(version, apkUrl, "0");
    }

    /** As above; isneed "0" makes the update optional, anything else forced. */
    public void setVersion(String version, String apkUrl, String isneed) {
        this.version = version;
        this.apkUrl = apkUrl;
        this.isneed = isneed;
    }

    /** The actions received so far, lower case, and the image paths asked for, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Registers a user (or returns the Id of the one with this mobile). */
    public int addUser(String mobile, String pwd) {
        synchronized (api) {
            JsonObject u = api.find("users", "Mobile", mobile);
            return Store.i(u != null ? u : api.newUser(mobile, pwd, "书友" + mobile.substring(Math.max(0, mobile.length() - 4)), Api.AVATAR, 1), "Id");
        }
    }

    /** Issues a token for a registered mobile, as a login would (null if unknown). */
    public String tokenFor(String mobile) {
        synchronized (api) {
            JsonObject u = api.find("users", "Mobile", mobile);
            return u == null ? null : Store.s(api.loginReply(u, ""), "token");
        }
    }

    /** Makes every issued token invalid (refreshtoken then answers status 2). */
    public void expireTokens() {
        synchronized (api) {
            api.tokens.clear();
        }
    }

    /** A copy of a user record (fields LiuJMoney = coins, Point = points, UserType, ...), or null. */
    public JsonObject user(int id) {
        synchronized (api) {
            JsonObject u = api.user(id);
            return u == null ? null : u.deepCopy();
        }
    }

    /** Copies of the records of a state table, e.g. "shelf", "comments", "likes", "follows", "signs", "orders". */
    public List<JsonObject> records(String table) {
        synchronized (api) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : api.t(table)) out.add(r.deepCopy());
            return out;
        }
    }

    /** The order number of the user's latest recharge order, or null. */
    public String lastOrder(int userId) {
        synchronized (api) {
            List<JsonObject> orders = api.where("orders", "User_Id", userId);
            return orders.isEmpty() ? null : Store.s(orders.get(orders.size() - 1), "orderno");
        }
    }

    /** Marks a recharge order paid and credits its coins; the payment stand-ins never do this. */
    public boolean markPaid(String orderno) {
        synchronized (api) {
            return api.markPaid(orderno);
        }
    }

    // ---------------- HTTP ----------------

    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> query = parseQuery(uri.getRawQuery());
        if (path.endsWith("/api") || query.containsKey("action")) {
            api(ex, query, body);
        } else if (path.endsWith("version.xml")) {
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>" + version + "</version><url>" + apkUrl
                    + "</url><description>新版本" + version + "：修复已知问题，提升阅读体验。</description><isneed>" + isneed + "</isneed></update>";
            reply(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".apk")) {
            reply(ex, 200, "application/vnd.android.package-archive", APK);
        } else if (path.endsWith(".html")) {
            reply(ex, 200, "text/html; charset=utf-8", page(path.substring(path.lastIndexOf('/') + 1), query).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/upload") && ex.getRequestMethod().equals("POST")) {
            // the media host (WantuService): keeps the posted file parts and answers where they are served
            JsonObject res;
            synchronized (api) {
                res = api.upload(new Api.Req(query, null, multipart(body, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")))));
            }
            reply(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] uploaded;
            calls.add(path);
            synchronized (api) {
                uploaded = api.uploads.get(path);
            }
            reply(ex, 200, "image/png", uploaded != null ? uploaded : PNG);
        }
    }

    private void api(HttpExchange ex, Map<String, String> query, byte[] body) throws IOException {
        String action = query.containsKey("action") ? query.get("action").toLowerCase(Locale.ROOT) : "";
        calls.add(action);
        Map<String, String> params = new LinkedHashMap<>(query);
        List<byte[]> files = new ArrayList<>();
        JsonElement res = null;
        if (ex.getRequestMethod().equals("POST")) {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                files = multipart(body, type);
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                if (!signed(text)) res = Store.fail("签名错误");
                else params.putAll(parseBody(text.substring(0, text.lastIndexOf("sign="))));
            }
        }
        if (res == null) {
            JsonObject me;
            synchronized (api) {
                me = api.userOfToken(query.containsKey("token") ? query.get("token") : "");
            }
            res = api.handle(action, new Api.Req(params, me, files));
        }
        reply(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Checks a body made by HttpUtils.GetSignUrl: P + "sign=" + upper(md5(P + "key=" + SIGN_KEY)). */
    static boolean signed(String body) {
        int at = body.lastIndexOf("sign=");
        if (at < 0) return false;
        String p = body.substring(0, at);
        if (!p.endsWith("&") || !(p.startsWith("nonce=") || p.contains("&nonce="))) return false;
        return md5(p + "key=" + SIGN_KEY).toUpperCase(Locale.ROOT).equals(body.substring(at + 5).trim());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits "k1=v1&k2=v2&" (raw, keys ascending) only before known keys, so values may hold '&' and '='. */
    static Map<String, String> parseBody(String p) {
        Map<String, String> out = new LinkedHashMap<>();
        Matcher m = Pattern.compile("(?:^|&)([A-Za-z]+)=").matcher(p);
        String key = null, last = "";
        int from = 0;
        while (m.find()) {
            String k = m.group(1);
            if (key != null && (!BODY_KEYS.contains(k) || k.compareTo(last) <= 0)) continue;
            if (key != null) out.put(key, p.substring(from, m.start()));
            key = last = k;
            from = m.end();
        }
        if (key != null) out.put(key, p.substring(from, p.endsWith("&") ? p.length() - 1 : p.length()));
        return out;
    }

    /** Query pairs, percent-decoded ('+' kept); empty segments are ignored. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            out.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The file parts of a multipart/form-data body. */
    static List<byte[]> multipart(byte[] body, String type) {
        List<byte[]> out = new ArrayList<>();
        int b = type.indexOf("boundary=");
        if (b < 0) return out;
        String text = new String(body, StandardCharsets.ISO_8859_1), boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : text.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0 || !part.contains("filename=")) continue;
            String data = part.substring(start + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            out.add(data.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    /** A plain H5 page; pages about a book, topic, promotion or good show it from the state. */
    private String page(String name, Map<String, String> q) {
        String[] titles = {"agreement", "用户协议", "norm", "社区规范", "worldpoint", "六界世界观", "page", "活动说明"};
        String title = name, text = "";
        for (int k = 0; k < titles.length; k += 2) if (name.equals(titles[k] + ".html")) title = titles[k + 1];
        synchronized (api) {
            JsonObject x = null;
            String[] fields = {"Title", "PromotionContent"};
            if (name.startsWith("bookinfo")) {
                x = api.find("books", "Id", q.get("id"));
                fields = new String[]{"BookName", "BookDesc"};
            } else if (name.startsWith("talkinfo")) {
                x = api.find("topics", "Id", q.get("id"));
                fields = new String[]{"TopicTitle", "TopicContent"};
            } else if (name.startsWith("callworkinfo")) {
                x = api.find("promotions", "Id", q.get("promid"));
            } else if (name.startsWith("goodsinfo")) {
                x = api.find("goods", "Id", q.get("goodsid"));
                fields = new String[]{"Title", "Description"};
            } else if (q.containsKey("id")) {
                x = api.find("articles", "Id", q.get("id"));
                fields = new String[]{"Title", "Desc"};
            }
            if (x != null) {
                title = Store.s(x, fields[0]);
                text = Store.s(x, fields[1]);
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.flush();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** android:versionName of the manifest Robolectric reads (test_config.properties), else "1.0". */
    public static String appVersion() {
        try {
            Properties p = new Properties();
            p.load(StubServer.class.getResourceAsStream("/com/android/tools/test_config.properties"));
            String xml = new String(Files.readAllBytes(Paths.get(p.getProperty("android_merged_manifest"))), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("android:versionName\\s*=\\s*\"([^\"]*)\"").matcher(xml);
            return m.find() ? m.group(1) : "1.0";
        } catch (Exception e) {
            return "1.0";
        }
    }

    /** Replaces a chapter's text, as its author's edit would. */
    public void setChapterText(int chapterId, String text) {
        synchronized (api) {
            Store.put(api.find("chapters", "Id", chapterId), "ChapterContent", text);
        }
    }
}
