/* Stand-in for the servers the app talks to, which can't be reached here: the app's own API
 * (ApiConst.API_HOST), the ad server (ApiConst.LOGIN_AD), the finance news feeds and the loan
 * pages. One small HTTP server on the JDK's com.sun.net.httpserver that answers as an HTTP proxy:
 * with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT every plain-http request of the app arrives
 * here with its full URL, and the host tells the services apart (a direct request is told apart by
 * its Host header).
 *
 * JSON goes through fastjson and images through javax.imageio. Run (see README.md):
 *   mvn -q compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.mainClass=standin.StandInServer \
 *       -Dexec.args="8089 [data file]"
 * The data file (news, loan pages and tasks) defaults to stubs/standin/data.json in the working
 * directory. State (members, sessions, bills, points, orders) lives in memory while it runs.
 * Billing never pays by itself: only markOrderPaid / markMemberPaid (for tests) do. */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

public class StandInServer {
    static final String API_HOST = "api.ledger.example";
    static final String AD_HOST = "ads.ledger.example";
    static final List<String> NEWS_HOSTS = Arrays.asList("platform.sina.com.cn", "stock.finance.sina.com.cn",
            "app.finance.sina.com.cn");
    static final List<String> LOAN_HOSTS = Arrays.asList("loan.example", "home.sample-lender.example");
    static final String DEFAULT_DATA = "stubs/standin/data.json";

    /** Same 8-byte key and scheme as com.jl.accountbook.utils.DESUtils, which decodes the ad data. */
    static final String AD_DES_KEY = "Jl8aB3kq";
    /** The salts the app's two reward calls put into their md5 sign (MainActivity, JiZhangActivity). */
    static final List<String> SIGN_SALTS = Arrays.asList("YOUR_SIGN_KEY", "YOUR_SIGN_SALT");
    static final String SESSION_COOKIE = "JSESSIONID";
    static final int POINTS_PER_YUAN = 100;
    static final long DAY = 86400000L;

    /** How JSON is read: objects keep their key order, "@type" and "$ref" are plain keys, fractions read
     * as Double, and single quotes, unquoted names or text after the value are errors. */
    private static final int READ = Feature.of(new Feature[]{Feature.AutoCloseSource, Feature.OrderedField,
            Feature.DisableSpecialKeyDetect});

    private static final Pattern IMAGE = Pattern.compile(".*_(\\d+)x(\\d+)\\.png");
    private static final Pattern CHANNEL_PAGE = Pattern.compile("/api/loan/channel/(\\d+)");
    private static final Pattern CATEGORY = Pattern.compile("/api/loan/category/(\\d+)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    // news, loan and task data from the data file
    private final Map<String, List<Map<String, Object>>> newsByType = new LinkedHashMap<>();
    private final List<Map<String, Object>> allNews = new ArrayList<>();
    private final Map<String, Map<String, Object>> newsByUrl = new HashMap<>();
    private final JSONObject loan;
    private final List<JSONObject> tasks;

    // state kept while running
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Member> sessions = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private long nextMemberId = 100001;
    private long nextBillId = 1;
    private long nextOrder = 1;
    private volatile String adList;

    static class Member {
        String id, phone, pwd, inviterId;
        int points;
        long paidUntil, createTime;
        final List<Map<String, Object>> bills = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    static class Order {
        String orderNo;
        Member member;
        Map<String, Object> product;
        int status; // 0 unpaid, 1 paid
    }

    static class Reply {
        int status;
        final String type;
        final byte[] body;
        String setCookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("stand-in server on 127.0.0.1:" + s.port()
                + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
    }

    /** Port 0 picks a free port; port() tells which. */
    public static StandInServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    private StandInServer(int port, String dataFile) throws IOException {
        JSONObject data = (JSONObject) JSON.parse(
                new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8), READ);
        loadNews(data.getJSONObject("news"));
        loan = data.getJSONObject("loan");
        tasks = data.getJSONArray("tasks").toJavaList(JSONObject.class);
        addProduct(1, "月度会员", 6.0, 10.0, 1, "云端记账一个月");
        addProduct(2, "季度会员", 15.0, 30.0, 3, "云端记账三个月");
        addProduct(3, "年度会员", 48.0, 120.0, 12, "云端记账一年，更划算");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                StandInServer.this.handle(ex);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- hooks for tests: the app itself can neither pay nor withdraw ----

    /** The SMS code last sent to phone by get_code (also printed on the console), or null. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** Marks an unpaid order paid and extends its member's membership by the product's months. */
    public synchronized boolean markOrderPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || order.status != 0) {
            return false;
        }
        order.status = 1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(System.currentTimeMillis(), order.member.paidUntil));
        c.add(Calendar.MONTH, ((Number) order.product.get("expiredMonth")).intValue());
        order.member.paidUntil = c.getTimeInMillis();
        return true;
    }

    /** Makes and pays an order of the first product for a registered phone. */
    public synchronized boolean markMemberPaid(String phone) {
        Member m = members.get(phone);
        return m != null && markOrderPaid(newOrder(m, products.get(0)).orderNo);
    }

    /** Records a pending withdrawal of points (POINTS_PER_YUAN points per yuan); false if short of points. */
    public synchronized boolean recordWithdrawal(String phone, int points) {
        Member m = members.get(phone);
        if (m == null || points <= 0 || m.points < points) {
            return false;
        }
        m.points -= points;
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", m.withdrawals.size() + 1);
        w.put("points", points);
        w.put("money", points / (double) POINTS_PER_YUAN);
        w.put("status", 0);
        w.put("createTime", System.currentTimeMillis());
        m.withdrawals.add(0, w);
        return true;
    }

    /** The ad list (plain JSON {"headers":[..],"banners":[..]}) the ad server answers from now on; null: the default. */
    public void setAdList(String json) {
        adList = json;
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "");
            }
            host = host.toLowerCase(Locale.ROOT);
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            Map<String, String> p = params(uri.getRawQuery(), readBody(ex));
            Matcher image = IMAGE.matcher(path);
            boolean known = API_HOST.equals(host) || AD_HOST.equals(host) || NEWS_HOSTS.contains(host)
                    || LOAN_HOSTS.contains(host);
            if (known && image.matches()) {
                reply = new Reply(200, "image/png", png(Integer.parseInt(image.group(1)),
                        Integer.parseInt(image.group(2)), path.hashCode()));
            } else if (API_HOST.equals(host)) {
                reply = api(path, p, sessionId(ex.getRequestHeaders().getFirst("Cookie")));
            } else if (AD_HOST.equals(host)) {
                reply = ad(path, p);
            } else if (NEWS_HOSTS.contains(host)) {
                reply = news(path, p);
            } else if (LOAN_HOSTS.contains(host)) {
                reply = loan(host, path);
            } else {
                reply = text(502, "no stand-in for host " + host);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = text(500, "stand-in error: " + e);
        }
        if (reply.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", reply.setCookie);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Query and url-encoded form parameters; a later value for a name replaces an earlier one. */
    private static Map<String, String> params(String query, String body) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String part : new String[]{query, body}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return p;
    }

    /** The session id the Cookie header carries, or null. */
    private static String sessionId(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String part : cookieHeader.split(";")) {
            part = part.trim();
            if (part.startsWith(SESSION_COOKIE + "=")) {
                return part.substring(SESSION_COOKIE.length() + 1);
            }
        }
        return null;
    }

    // ---- the app's API: {"code":"10200","msg":..,"message":..,"data":..} ----

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** JSON text of maps, lists and plain values: null values kept, a value met twice written out twice. */
    static String write(Object value) {
        return JSON.toJSONString(value, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
    }

    private static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply answer(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("message", msg);
        m.put("data", data);
        return json(200, m);
    }

    private static Reply ok(Object data) {
        return answer("10200", "成功", data);
    }

    private static Reply fail(String code, String msg) {
        return answer(code, msg, null);
    }

    private static Reply apiNotFound(String path) {
        Reply r = fail("10404", "接口不存在：" + path);
        r.status = 404;
        return r;
    }

    private static Reply refused(String msg) {
        return fail("10400", msg);
    }

    private synchronized Reply api(String path, Map<String, String> p, String sid) {
        Member me = sessions.get(sid);
        switch (path) {
            case "/get_code":
                return getCode(p.get("phone"));
            case "/register":
                return register(p);
            case "/logon":
                return logon(p.get("phone"), p.get("pwd"));
            case "/logout":
                return sessions.remove(sid) == null ? fail("10401", "请先登录") : ok(null);
            case "/update_pwd":
                return updatePwd(p);
            case "/app_info/newlest":
                return ok(isEmpty(p.get("channel")) || isEmpty(p.get("version")) ? "NO" : "YES");
            case "/member/expired/list":
                return ok(products);
            default:
        }
        if (!path.startsWith("/member/") && !path.startsWith("/account/")) {
            return apiNotFound(path);
        }
        if (me == null) {
            return fail("10401", "请先登录");
        }
        switch (path) {
            case "/member/get_info":
                return ok(userInfo(me));
            case "/member/reward":
                return reward(me, p);
            case "/member/inviters":
                return inviters(me, p);
            case "/member/withdraw/list":
                return page(me.withdrawals, p);
            case "/member/task/list":
                return ok(tasks);
            case "/member/recharge":
                return recharge(me, p.get("id"));
            case "/member/order/status":
                return orderStatus(me, p.get("orderNo"));
            case "/account/list":
                return accountList(me, p);
            case "/account/save":
            case "/account/update":
                return saveOrUpdate(me, path.endsWith("save"), p.get("data"));
            case "/account/delete":
                return deleteBill(me, p.get("id"));
            case "/account/sync":
                return sync(me, p.get("datas"));
            default:
                return apiNotFound(path);
        }
    }

    private Reply getCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return refused("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private Reply register(Map<String, String> p) {
        String phone = p.get("phone");
        String inviter = p.get("inviterId");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return refused("手机号格式不正确");
        }
        if (members.containsKey(phone)) {
            return refused("该手机号已注册");
        }
        if (!codeMatches(phone, p.get("verifyCode"))) {
            return refused("验证码错误");
        }
        if (isEmpty(p.get("pwd"))) {
            return refused("密码不能为空");
        }
        if (!isEmpty(inviter) && memberById(inviter) == null) {
            return refused("邀请码不存在");
        }
        codes.remove(phone);
        Member m = new Member();
        m.id = String.valueOf(nextMemberId++);
        m.phone = phone;
        m.pwd = p.get("pwd");
        m.inviterId = isEmpty(inviter) ? "" : inviter;
        m.createTime = System.currentTimeMillis();
        members.put(phone, m);
        return ok(userInfo(m));
    }

    private Reply logon(String phone, String pwd) {
        Member m = phone == null ? null : members.get(phone);
        if (m == null) {
            return refused("该手机号未注册");
        }
        if (!m.pwd.equals(pwd)) {
            return refused("密码错误");
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sid = new StringBuilder();
        for (byte x : b) {
            sid.append(String.format("%02x", x & 0xff));
        }
        sessions.put(sid.toString(), m);
        Reply r = ok(userInfo(m));
        r.setCookie = SESSION_COOKIE + "=" + sid + "; Path=/; HttpOnly";
        return r;
    }

    private Reply updatePwd(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !members.containsKey(phone)) {
            return refused("该手机号未注册");
        }
        if (!codeMatches(phone, p.get("verifyCode"))) {
            return refused("验证码错误");
        }
        if (isEmpty(p.get("pwd")) || !p.get("pwd").equals(p.get("cfmPwd"))) {
            return refused("两次输入的密码不一致");
        }
        codes.remove(phone);
        members.get(phone).pwd = p.get("pwd");
        return ok(null);
    }

    private Member memberById(String id) {
        for (Member m : members.values()) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static boolean paid(Member m) {
        return m.paidUntil > System.currentTimeMillis();
    }

    private Map<String, Object> userInfo(Member m) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", m.id);
        u.put("phone", m.phone);
        u.put("points", m.points);
        u.put("inviterId", m.inviterId);
        u.put("vip", paid(m));
        u.put("expiredTime", m.paidUntil);
        u.put("createTime", m.createTime);
        return u;
    }

    private Reply reward(Member me, Map<String, String> p) {
        String type = p.get("type"), points = p.get("points"), memo = p.get("memo"), ts = p.get("ts");
        String sign = p.get("sign");
        boolean signed = false;
        for (String salt : SIGN_SALTS) {
            signed |= sign != null && sign.equalsIgnoreCase(md5(type + points + memo + ts + salt));
        }
        if (!signed) {
            return fail("10403", "签名错误");
        }
        int n;
        try {
            n = Integer.parseInt(points);
        } catch (NumberFormatException e) {
            return refused("积分有误");
        }
        if (n <= 0) {
            return refused("积分有误");
        }
        me.points += n;
        return ok(userInfo(me));
    }

    private Reply inviters(Member me, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (me.id.equals(m.inviterId)) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", m.id);
                f.put("phone", m.phone.substring(0, 3) + "****" + m.phone.substring(7));
                f.put("avatar", "");
                f.put("createTime", m.createTime);
                list.add(f);
            }
        }
        return page(list, p);
    }

    /** {"count": all rows, "list": rows start .. start+limit-1}. */
    private static Reply page(List<Map<String, Object>> rows, Map<String, String> p) {
        int start = intParam(p.get("start"), 0);
        int limit = intParam(p.get("limit"), 20);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count", rows.size());
        d.put("list", new ArrayList<>(rows.subList(Math.min(Math.max(start, 0), rows.size()),
                Math.min(Math.max(start, 0) + Math.max(limit, 0), rows.size()))));
        return ok(d);
    }

    private void addProduct(long id, String name, double price, double orgPrice, int months, String memo) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("price", price);
        m.put("orgPrice", orgPrice);
        m.put("expiredMonth", months);
        m.put("memo", memo);
        products.add(m);
    }

    private Order newOrder(Member m, Map<String, Object> product) {
        Order o = new Order();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis())
                + String.format("%04d", nextOrder++);
        o.member = m;
        o.product = product;
        orders.put(o.orderNo, o);
        return o;
    }

    private Reply recharge(Member me, String productId) {
        for (Map<String, Object> product : products) {
            if (String.valueOf(product.get("id")).equals(productId)) {
                Order o = newOrder(me, product);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("orderNo", o.orderNo);
                d.put("orderInfo", "out_trade_no=" + o.orderNo + "&total_amount="
                        + String.format(Locale.ROOT, "%.2f", product.get("price")) + "&subject=" + product.get("name"));
                return ok(d);
            }
        }
        return fail("10404", "产品不存在");
    }

    private Reply orderStatus(Member me, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.member != me) {
            return fail("10404", "订单不存在");
        }
        return ok(o.status);
    }

    // ---- the member's book ----

    private Reply accountList(Member me, Map<String, String> p) {
        int year = intParam(p.get("year"), -1);
        int mon = intParam(p.get("mon"), 0);
        if (year < 0 || mon < 0 || mon > 12) {
            return refused("参数有误");
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, mon == 0 ? 0 : mon - 1, 1);
        long from = c.getTimeInMillis();
        c.add(mon == 0 ? Calendar.YEAR : Calendar.MONTH, 1);
        long to = c.getTimeInMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : me.bills) {
            long d = ((Number) b.get("bdate")).longValue();
            if (d >= from && d < to) {
                list.add(b);
            }
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int byDate = Long.compare(((Number) b.get("bdate")).longValue(), ((Number) a.get("bdate")).longValue());
                return byDate != 0 ? byDate : Long.compare((Long) b.get("id"), (Long) a.get("id"));
            }
        });
        return ok(list);
    }

    /** A bill from the app's JSON (UploadJBill as fastjson writes it: bdate in epoch ms), or null. */
    private static Map<String, Object> bill(Object json, long id) {
        JSONObject in = json instanceof JSONObject ? (JSONObject) json : null;
        if (in == null || !(in.get("bdate") instanceof Number) || !(in.get("bmoney") instanceof Number)) {
            return null;
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", id);
        b.put("bdate", ((Number) in.get("bdate")).longValue());
        b.put("bdes", in.get("bdes"));
        b.put("biconname", in.get("biconname"));
        b.put("bmoney", in.get("bmoney"));
        b.put("bname", in.get("bname"));
        b.put("btype", in.get("btype"));
        return b;
    }

    private static Object parseOrNull(String text) {
        try {
            return text == null ? null : JSON.parse(text, READ);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What every write to the book of a member who hasn't paid gets. */
    private static Reply expired() {
        return fail("10607", "会员已过期，请开通会员");
    }

    private Reply saveOrUpdate(Member me, boolean save, String data) {
        if (!paid(me)) {
            return expired();
        }
        Object json = parseOrNull(data);
        if (save) {
            Map<String, Object> b = bill(json, nextBillId);
            if (b == null) {
                return refused("账单数据有误");
            }
            nextBillId++;
            me.bills.add(b);
            return ok(b);
        }
        Map<String, Object> old = json instanceof Map ? findBill(me, String.valueOf(((Map<?, ?>) json).get("id"))) : null;
        if (old == null) {
            return fail("10404", "账单不存在");
        }
        Map<String, Object> b = bill(json, (Long) old.get("id"));
        if (b == null) {
            return refused("账单数据有误");
        }
        old.putAll(b);
        return ok(old);
    }

    private Map<String, Object> findBill(Member me, String id) {
        for (Map<String, Object> b : me.bills) {
            if (String.valueOf(b.get("id")).equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Reply deleteBill(Member me, String id) {
        Map<String, Object> b = findBill(me, id);
        if (b == null) {
            return fail("10404", "账单不存在");
        }
        me.bills.remove(b);
        return ok(null);
    }

    /** Adds every bill of the uploaded array under new server ids; all or nothing, and only for a paid member. */
    private Reply sync(Member me, String datas) {
        if (!paid(me)) {
            return expired();
        }
        Object json = parseOrNull(datas);
        if (!(json instanceof List)) {
            return refused("同步数据有误");
        }
        List<Map<String, Object>> added = new ArrayList<>();
        long id = nextBillId;
        for (Object o : (List<?>) json) {
            Map<String, Object> b = bill(o, id++);
            if (b == null) {
                return refused("同步数据有误");
            }
            added.add(b);
        }
        nextBillId = id;
        me.bills.addAll(added);
        return ok(added);
    }

    // ---- ad server ----

    private Reply ad(String path, Map<String, String> p) throws Exception {
        if (path.equals("/advert/list")) {
            int w = 720;
            String dim = p.get("dimension");
            if (dim != null && dim.matches("\\d{2,4}x\\d{2,4}")) {
                w = Integer.parseInt(dim.substring(0, dim.indexOf('x')));
            }
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("id", 1);
            banner.put("title", "记账领积分");
            banner.put("imgUrl", "http://" + AD_HOST + "/advert/img/banner_" + w + "x" + (w / 3) + ".png");
            banner.put("link", "http://" + AD_HOST + "/advert/page/1");
            banner.put("startDate", c.getTimeInMillis());
            banner.put("endDate", c.getTimeInMillis() + 30 * DAY);
            Map<String, Object> header = new LinkedHashMap<>(banner);
            header.put("id", 2);
            header.put("imgUrl", "http://" + AD_HOST + "/advert/img/splash_" + w + "x" + (w * 16 / 9) + ".png");
            Map<String, Object> ads = new LinkedHashMap<>();
            ads.put("headers", Collections.singletonList(header));
            ads.put("banners", Collections.singletonList(banner));
            String list = adList;
            return ok(desEncode(list != null ? list : write(ads)));
        }
        if (path.equals("/advert/page/1")) {
            return html(200, "记账领积分", "<p>每记一笔账可得 10 积分，积分可兑换现金。</p>");
        }
        return text(404, "no such ad path " + path);
    }

    static String desEncode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(AD_DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- finance news feeds: {"result":{"status":{"code":0,"msg":..},"data":..}} ----

    private void loadNews(JSONObject news) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        SimpleDateFormat out = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        out.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        for (String type : news.keySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JSONObject a : news.getJSONArray(type).toJavaList(JSONObject.class)) {
                long time;
                try {
                    time = in.parse(a.getString("time")).getTime();
                } catch (java.text.ParseException ex) {
                    throw new IllegalArgumentException("bad news time " + a.get("time"));
                }
                String url = "http://news.ledger.example/" + type + "/" + a.get("id") + ".html";
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("category", type);
                item.put("source", a.get("source"));
                item.put("url", url);
                item.put("title", a.get("title"));
                item.put("long_title", a.get("title"));
                item.put("brief", a.get("brief"));
                item.put("createdatetime", out.format(time));
                item.put("order", String.valueOf(time / 1000));
                item.put("adtype", "");
                item.put("p_url", Boolean.TRUE.equals(a.get("pic"))
                        ? "http://" + NEWS_HOSTS.get(0) + "/img/news_" + a.get("id") + "_240x180.png" : "");
                StringBuilder content = new StringBuilder();
                for (Object para : a.getJSONArray("content")) {
                    content.append("<p>").append(para).append("</p>");
                }
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("content-type", "text");
                detail.put("title", a.get("title"));
                detail.put("content", content.toString());
                detail.put("menddatetime", item.get("createdatetime"));
                detail.put("source", a.get("source"));
                newsByUrl.put(url, detail);
                items.add(item);
            }
            sortByOrder(items);
            newsByType.put(type, items);
            allNews.addAll(items);
        }
        sortByOrder(allNews);
    }

    private static void sortByOrder(List<Map<String, Object>> items) {
        Collections.sort(items, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(Long.parseLong((String) b.get("order")), Long.parseLong((String) a.get("order")));
            }
        });
    }

    private static Reply feed(int code, String msg, Object data) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("msg", msg);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("data", data);
        return json(200, Collections.singletonMap("result", result));
    }

    private Reply news(String path, Map<String, String> p) {
        List<Map<String, Object>> items = newsByType.get(p.get("type"));
        switch (path) {
            case "/client/getNewsZXList": {
                // first page: zxlist holds the newest num1 items, focus the newest num2
                if (items == null) {
                    return feed(1, "unknown type", null);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("zxlist", new ArrayList<>(items.subList(0, Math.min(intParam(p.get("num1"), 20), items.size()))));
                d.put("focus", new ArrayList<>(items.subList(0, Math.min(intParam(p.get("num2"), 0), items.size()))));
                return feed(0, "", d);
            }
            case "/client/getNewsMoreList": {
                // next page: up to num items older than the given order
                if (items == null) {
                    return feed(1, "unknown type", null);
                }
                long order = Long.parseLong(p.containsKey("order") && !p.get("order").isEmpty() ? p.get("order") : "0");
                List<Map<String, Object>> page = new ArrayList<>();
                for (Map<String, Object> item : items) {
                    if (page.size() < intParam(p.get("num"), 20) && Long.parseLong((String) item.get("order")) < order) {
                        page.add(item);
                    }
                }
                return feed(0, "", page);
            }
            case "/portfolio/api/openapi.php/ClientNewsService.getZXToutiaoList": {
                // headlines of every feed, newest first; the offset wraps round the few items held
                int from = Math.max(intParam(p.get("offset"), 0), 0) % allNews.size();
                int length = Math.max(intParam(p.get("length"), 20), 0);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("zxlist", new ArrayList<>(allNews.subList(from, Math.min(from + length, allNews.size()))));
                return feed(0, "", d);
            }
            case "/news/news":
            case "/toutiao/content": {
                Map<String, Object> detail = newsByUrl.get(p.get("url"));
                if (detail == null) {
                    return feed(1, "no such article", new ArrayList<>());
                }
                return feed(0, "", Collections.singletonList(detail));
            }
            default:
                return text(404, "no such news path " + path);
        }
    }

    // ---- loan pages: {"code":200,"message":..,"body":{banners, categorys, hotChannels}}, a category's
    // products: {"code":200,"message":..,"body":[hotChannels of that category]} ----

    private Reply loan(String host, String path) {
        String base = "http://" + host;
        List<JSONObject> channels = loan.getJSONArray("hotChannels").toJavaList(JSONObject.class);
        if (path.equals("/api/loan/home")) {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (JSONObject b : loan.getJSONArray("banners").toJavaList(JSONObject.class)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id"));
                m.put("name", b.get("name"));
                m.put("picture", base + "/img/loan_banner_" + b.get("id") + "_720x240.png");
                m.put("link", base + "/api/loan/channel/" + b.get("channel"));
                banners.add(m);
            }
            List<Map<String, Object>> categorys = new ArrayList<>();
            for (JSONObject c : loan.getJSONArray("categorys").toJavaList(JSONObject.class)) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                m.put("logo", base + "/img/loan_category_" + c.get("id") + "_96x96.png");
                categorys.add(m);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("banners", banners);
            body.put("categorys", categorys);
            body.put("hotChannels", channelRows(base, channels, null));
            return loanAnswer(body);
        }
        Matcher category = CATEGORY.matcher(path);
        if (category.matches()) {
            return loanAnswer(channelRows(base, channels, category.group(1)));
        }
        Matcher page = CHANNEL_PAGE.matcher(path);
        if (page.matches()) {
            for (JSONObject c : channels) {
                if (String.valueOf(c.get("id")).equals(page.group(1))) {
                    return html(200, String.valueOf(c.get("name")), "<p>额度：" + c.get("quotaRange") + "</p><p>"
                            + c.get("successRate") + "</p><p>" + c.get("tags") + "</p><p>" + c.get("intro") + "</p>");
                }
            }
            return html(404, "没有这个产品", "");
        }
        return text(404, "no such loan path " + path);
    }

    /** The channels as the app lists them; those of the given category only, unless it is null. */
    private static List<Map<String, Object>> channelRows(String base, List<JSONObject> channels, String category) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject c : channels) {
            if (category != null && !category.equals(String.valueOf(c.get("category")))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : Arrays.asList("id", "name", "quotaRange", "successRate", "tags")) {
                m.put(k, c.get(k));
            }
            m.put("logo", base + "/img/loan_channel_" + c.get("id") + "_96x96.png");
            m.put("link", base + "/api/loan/channel/" + c.get("id"));
            rows.add(m);
        }
        return rows;
    }

    private static Reply loanAnswer(Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "成功");
        m.put("body", body);
        return json(200, m);
    }

    // ---- helpers ----

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int intParam(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A w x h RGB PNG: a two-colour gradient picked from seed. */
    static byte[] png(int w, int h, int seed) throws IOException {
        w = Math.max(1, Math.min(w, 2000));
        h = Math.max(1, Math.min(h, 2000));
        int r0 = 60 + (seed & 0x7f), g0 = 60 + ((seed >> 8) & 0x7f), b0 = 60 + ((seed >> 16) & 0x7f);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int shade = 255 * x / w / 2;
                row[x] = Math.min(255, r0 + shade) << 16 | Math.min(255, g0 + shade / 2) << 8
                        | Math.min(255, b0 + 255 * y / h / 3);
            }
            image.setRGB(0, y, w, 1, row, 0, w);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
