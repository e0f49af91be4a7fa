/*
 * Test/dev replacement of the app's server, not the real one: the "BSS" that the app reaches at
 * <base>:9432/ego/vpn-bss/ (net/NetUtil through net/OkhttpUtil) and the VPN node endpoint at
 * http://<nodeIp>:20001/server/api/v2/device/info. Written from the app's callers. It keeps its
 * state in memory, computes every reply from it, and listens on 127.0.0.1 only.
 * Tests start it in-process with BssServer.start(); main() runs it alone.
 */
package bss;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BssServer {
    public static final String HOST = "127.0.0.1";
    public static final int BSS_PORT = 9432;
    public static final int NODE_PORT = 20001;
    static final String BASE = "/ego/vpn-bss/";
    static final String JSON = "application/json; charset=utf-8";
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** pageType "1".."8" of h5-page, in order; pages are served at BASE + "h5/" + name. */
    static final String[][] PAGES = {{"share", "分享"}, {"link", "常用链接"}, {"help", "帮助中心"},
            {"official", "官方网站"}, {"protocol", "隐私政策"}, {"service", "服务条款"},
            {"paypal2", "支付"}, {"paypal", "支付"}};

    /** Answers of the app's settings, which tests may change: androidpayType1 and minimumVersion. */
    public volatile String payType = "app";
    public volatile String minimumVersion = "1";

    static class User {
        String id, phone, password, referralCode, upline, nodeAccount, nodePassword, lineId;
        String nodeSize = "0";
        long deadline;
        final Map<String, String> devices = new LinkedHashMap<>();
    }

    static class Pkg {
        int id, price, days;
        String region, name, size, description, tag;
    }

    static class Line {
        String id, country, location;
        boolean switchable;
        Set<String> sizes;
    }

    static class Coupon {
        String id, userId, type, description;
        int value, condition, days;
        long due;
        boolean used;
    }

    static class Bill {
        String billId, tradeNo, userId, lineId, couponId, payChannel, clientPayStatus, status = "1";
        int pkgId, num, total;
        long created;
    }

    static class Reply {
        int status;
        String type, body, token, message;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();          // phone -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> h5Tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();            // phone -> {code, expiry}
    private final Map<Integer, Pkg> packages = new LinkedHashMap<>();
    private final Map<String, Line> lines = new LinkedHashMap<>();
    private final List<String[]> nodes = new ArrayList<>();                 // {ip, proxy port}
    private final Map<String, Set<String>> features = new LinkedHashMap<>(); // text -> plan sizes
    private final Map<String, Integer> deviceLimit = new HashMap<>();       // plan size -> devices
    private final List<Coupon> couponKinds = new ArrayList<>();             // given to every new user
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, Bill> bills = new LinkedHashMap<>();
    private final Map<String, List<String>> notices = new HashMap<>();
    private final List<Map<String, Object>> connects = new ArrayList<>();
    private int nextId = 100001;
    private HttpServer bss, node;

    public BssServer() {
        pkg(1, "标准月卡", 1500, 30, "1", "普通线路，2 台设备", "热卖");
        pkg(2, "高级月卡", 3000, 30, "2", "全部线路，全局模式，5 台设备", "推荐");
        pkg(3, "特惠季卡", 6000, 90, "4", "全部线路，3 台设备", "特惠");
        pkg(4, "标准年卡", 12000, 365, "1", "普通线路，2 台设备", "");
        line("101", "香港", "九龙", true, "1", "2", "3", "4");
        line("102", "日本", "东京", true, "1", "2", "3", "4");
        line("103", "新加坡", "新加坡", true, "1", "2", "3", "4");
        line("201", "美国", "洛杉矶", true, "2", "4");
        line("202", "英国", "伦敦", true, "2", "4");
        line("203", "韩国", "首尔", false, "2", "4");
        nodes.add(new String[]{HOST, "20002"});
        nodes.add(new String[]{HOST, "20003"});
        features.put("普通线路", Set.of("1", "2", "4"));
        features.put("高级线路", Set.of("2", "4"));
        features.put("全局模式", Set.of("2"));
        features.put("多台设备同时在线", Set.of("2", "4"));
        deviceLimit.putAll(Map.of("0", 1, "1", 2, "2", 5, "3", 1, "4", 3));
        couponKind("1", 85, 0, 30, "8.5折优惠券");
        couponKind("2", 500, 3000, 30, "满30元减5元");
        notices.put("rolling", List.of("欢迎回来，高级线路已上线"));
        notices.put("login-rolling", List.of("新用户注册即送优惠券"));
        notices.put("user", List.of("系统维护通知：本周日凌晨 2 点至 4 点"));
        notices.put("login-global", List.of("欢迎使用"));
    }

    private void pkg(int id, String name, int price, int days, String size, String description, String tag) {
        Pkg p = new Pkg();
        p.id = id; p.region = "ego"; p.name = name; p.price = price; p.days = days; p.size = size;
        p.description = description; p.tag = tag;
        packages.put(id, p);
    }

    private void line(String id, String country, String location, boolean switchable, String... sizes) {
        Line l = new Line();
        l.id = id; l.country = country; l.location = location; l.switchable = switchable;
        l.sizes = new HashSet<>(Arrays.asList(sizes));
        lines.put(id, l);
    }

    private void couponKind(String type, int value, int condition, int days, String description) {
        Coupon c = new Coupon();
        c.type = type; c.value = value; c.condition = condition; c.days = days; c.description = description;
        couponKinds.add(c);
    }

    // ---- start and stop ----

    /** Starts a fresh server (BSS on 127.0.0.1:9432, node on 127.0.0.1:20001) and returns it. */
    public static BssServer start() throws IOException {
        BssServer s = new BssServer();
        s.bss = HttpServer.create(new InetSocketAddress(HOST, BSS_PORT), 0);
        s.bss.createContext(BASE, s::handleBss);
        s.node = HttpServer.create(new InetSocketAddress(HOST, NODE_PORT), 0);
        s.node.createContext("/server/api/v2/device/info", s::handleNode);
        s.bss.start();
        s.node.start();
        return s;
    }

    /** Releases both ports; start() may then be called again. */
    public synchronized void stop() {
        if (bss != null) bss.stop(0);
        if (node != null) node.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("BSS replacement at http://" + HOST + ":" + BSS_PORT + BASE
                + ", node at http://" + HOST + ":" + NODE_PORT);
        Thread.currentThread().join();
    }

    // ---- what tests use ----

    /** The last verification code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** Creates an account with a password and no plan; returns its id. */
    public synchronized String addUser(String phone, String password) {
        return createUser(phone, password, null).id;
    }

    /** Sets a user's plan: size "1".."4" and deadline (epoch millis; in the past = expired). */
    public synchronized void setPlan(String phone, String nodeSize, long deadline) {
        User u = users.get(phone);
        u.nodeSize = nodeSize;
        u.deadline = deadline;
    }

    /** Stands for the payment provider's notice: turns an unpaid bill paid. False if not unpaid. */
    public synchronized boolean markPaid(String billId) {
        Bill b = bills.get(billId);
        if (b == null || !"1".equals(status(b))) return false;
        User u = byId(b.userId);
        Pkg p = packages.get(b.pkgId);
        b.status = "2";
        u.deadline = Math.max(now(), u.deadline) + p.days * b.num * DAY;
        u.nodeSize = p.size;
        if (b.lineId != null) u.lineId = b.lineId;
        if (b.couponId != null) coupons.get(b.couponId).used = true;
        return true;
    }

    /** Ids of this user's bills, oldest first. */
    public synchronized List<String> billIds(String phone) {
        List<String> ids = new ArrayList<>();
        for (Bill b : bills.values()) if (b.userId.equals(users.get(phone).id)) ids.add(b.billId);
        return ids;
    }

    /** What the app reported to v2/statistics/user/connect, in order (plus "userId" when known). */
    public synchronized List<Map<String, Object>> connectReports() {
        return new ArrayList<>(connects);
    }

    /** The userDTO that v2/serve-account-region would send for this phone. */
    public synchronized Map<String, Object> userDTO(String phone) {
        return userDTO(users.get(phone));
    }

    // ---- HTTP ----

    private void handleBss(HttpExchange ex) throws IOException {
        Reply r;
        try {
            synchronized (this) {
                r = route(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = new Reply(500, "text/plain; charset=utf-8", "server error: " + e);
        }
        if (r.token != null) ex.getResponseHeaders().add("Authorization", r.token);
        send(ex, r);
    }

    private void handleNode(HttpExchange ex) throws IOException {
        JsonObject b = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String id = str(b, "id"), password = str(b, "password");
        boolean known = false;
        synchronized (this) {
            for (User u : users.values())
                known |= u.nodeAccount.equals(id) && u.nodePassword.equals(password) && valid(u);
        }
        send(ex, new Reply(known ? 200 : 403, JSON, GSON.toJson(map("result", known ? "OK" : "DENIED"))));
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        byte[] bytes = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String call = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath().substring(BASE.length());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject b = parse(raw);
        User u = tokens.get(bearer(ex.getRequestHeaders().getFirst("Authorization")));

        if (call.startsWith("GET h5/")) return page(call.substring(7), q);
        if (call.matches("GET user/register/[^/]+/check")) return ok(users.containsKey(decode(call.split("/")[2])));
        switch (call) {
            case "GET verify/send": return sendCode(opt(q.get("telNumber")));
            case "POST user/login": return login(b);
            case "PUT user/reset": return reset(b);
            case "GET version/version-upgrade/android":
                return ok(map("minimumVersion", minimumVersion, "upgradeUrl", pageUrl(3),
                        "updateUrlFlag", "", "updateUrls", List.of(),
                        "forceUpdateUrlFlag", "", "forceUpdateUrls", List.of()));
            case "GET h5-page": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < PAGES.length; i++) list.add(map("pageType", "" + (i + 1), "pageUrl", pageUrl(i)));
                return ok(list);
            }
            case "GET notices/login-rolling": return ok(notices("login-rolling"));
            case "GET notices/login-global": return ok(notices("login-global"));
            case "GET price-packages/region": {
                List<Object> list = new ArrayList<>();
                for (Pkg p : packages.values())
                    if (p.region.equals(q.get("region")))
                        list.add(map("id", p.id, "name", p.name, "discountPrice", p.price,
                                "description", p.description, "tag", p.tag, "size", p.size));
                return ok(list);
            }
            case "GET price-packages/support-info": {
                List<String> yes = new ArrayList<>(), no = new ArrayList<>();
                for (Map.Entry<String, Set<String>> f : features.entrySet())
                    (f.getValue().contains(q.get("size")) ? yes : no).add(f.getKey());
                yes.add("最多 " + deviceLimit.getOrDefault(q.get("size"), 1) + " 台设备");
                return ok(map("support", yes, "unsupport", no));
            }
            case "GET region-configs": {
                boolean onlySwitchable = "true".equals(q.get("switchable"));
                List<Object> list = new ArrayList<>();
                for (Line l : lines.values()) if (l.switchable || !onlySwitchable) list.add(lineDTO(l));
                return ok(list);
            }
            case "GET region-configs/size": {
                List<Object> list = new ArrayList<>();
                for (Line l : lines.values()) if (l.sizes.contains(q.get("size"))) list.add(lineDTO(l));
                return ok(list);
            }
            case "POST v2/statistics/user/connect": {
                @SuppressWarnings("unchecked")
                Map<String, Object> report = GSON.fromJson(b, LinkedHashMap.class);
                if (u != null) report.put("userId", u.id);
                connects.add(report);
                return ok(null);
            }
        }

        if (u == null && call.equals("GET v2/serve-account-region")) return new Reply(508, "text/plain", "token invalid");
        if (u == null) return fail("999.401", "登录已失效，请重新登录");
        switch (call) {
            case "PUT user/token": {
                String password = opt(str(b, "password"));
                if (password == null) return fail("001.004", "密码不能为空");
                u.password = password;
                return ok(userBean(u), "修改成功");
            }
            case "GET user/token/h5": {
                String t = hex(16);
                h5Tokens.put(t, u);
                return ok(t);
            }
            case "POST client-device/add": {
                String id = opt(str(b, "deviceId"));
                if (id == null) return fail("006.003", "设备号为空");
                int limit = deviceLimit.getOrDefault(valid(u) ? u.nodeSize : "0", 1);
                if (!u.devices.containsKey(id) && u.devices.size() >= limit)
                    return fail("006.001", "设备数已达上限（" + limit + " 台），请先解绑其他设备");
                u.devices.put(id, str(b, "deviceName"));
                return ok(null);
            }
            case "GET client-device/user-id": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, String> d : u.devices.entrySet()) list.add(map("deviceId", d.getKey(), "deviceName", d.getValue()));
                return ok(list);
            }
            case "DELETE client-device":
                if (u.devices.remove(q.get("clientDeviceId")) == null) return fail("006.002", "没有这台设备");
                return ok(null, "解绑成功");
            case "GET coupons": {
                List<Object> list = new ArrayList<>();
                for (Coupon c : coupons.values())
                    if (c.userId.equals(u.id))
                        list.add(map("couponDTO", map("id", c.id, "used_flag", c.used ? "1" : "0", "dueTime", time(c.due)),
                                "couponPackageBean", map("type", c.type, "discountValue", c.value,
                                        "conditionPrice", c.condition, "description", c.description)));
                return ok(list);
            }
            case "PUT region-configs/switch": return switchLine(u, lines.get(q.get("newRegionConfigId")));
            case "GET referral-settle-accounts/user-id": {
                int downline = 0, profit = 0;
                for (User d : users.values()) {
                    if (!u.referralCode.equals(d.upline)) continue;
                    downline++;
                    for (Bill bill : bills.values()) if (bill.userId.equals(d.id) && "2".equals(bill.status)) profit += bill.total / 10;
                }
                return ok(map("type", downline > 0 ? "1" : "0", "referralCode", u.referralCode,
                        "usedReferralTime", 0, "unusedReferralTime", 24 * downline, "profitNum", profit));
            }
            case "GET bills/user-id": {
                List<Object> list = new ArrayList<>();
                for (Bill bill : bills.values()) {
                    if (!bill.userId.equals(u.id)) continue;
                    Pkg p = packages.get(bill.pkgId);
                    list.add(0, map("billingDTO", map("billId", bill.billId, "status", status(bill), "tradeNo", bill.tradeNo,
                                    "createdTime", time(bill.created), "totalPrices", "" + bill.total, "payChannel", bill.payChannel),
                            "pricePackageDTO", map("id", p.id, "name", p.name, "discountPrice", p.price)));
                }
                return ok(list);
            }
            case "GET bills/upgrade/remain-time-transfer": {
                Pkg p = packages.get(number(q.get("pricePackageId")));
                boolean upgrade = p != null && valid(u) && !p.size.equals(u.nodeSize);
                return ok(upgrade ? (int) ((u.deadline - now()) / HOUR) : 0);
            }
            case "POST bill/new-pay":
                return newPay(u, str(b, "payChannel"), number(str(b, "pricePackageId")), number(str(b, "pricePackageNum")),
                        opt(str(b, "regionConfigId")), opt(str(b, "couponId")));
            case "GET bill/payment": {
                Bill bill = bills.get(q.get("billId"));
                if (bill == null || !bill.userId.equals(u.id)) return fail("005.005", "没有这个订单");
                bill.clientPayStatus = q.get("clientPayStatus");
                return ok(map("billId", bill.billId, "status", status(bill)));
            }
            case "GET v2/serve-account-region": return account(u);
            case "GET v2/serve-account-region/config": return config(u, false);
            case "GET v2/serve-account-region/global-config": return config(u, true);
            case "GET notices/rolling": return ok(notices("rolling"));
            case "GET notices/user": return ok(notices("user"));
        }
        return new Reply(404, "text/plain", "no such call: " + call);
    }

    // ---- calls ----

    private Reply sendCode(String phone) {
        if (phone == null) return fail("001.001", "请输入手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, "" + (now() + 5 * MINUTE)});
        System.out.println("verify code for " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    /** True (and the code is used up) if it is the phone's last code and has not expired. */
    private boolean takeCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) return false;
        codes.remove(phone);
        return true;
    }

    private Reply login(JsonObject b) {
        String phone = opt(str(b, "account"));
        User u = users.get(phone);
        if ("0".equals(str(b, "loginType"))) {
            if (phone == null || !takeCode(phone, str(b, "verifyCode"))) return fail("001.002", "验证码错误或已过期");
            if (u == null) u = createUser(phone, null, opt(str(b, "uplineReferralCode")));
        } else if (u == null || u.password == null || !u.password.equals(str(b, "password"))) {
            return fail("001.003", "账号或密码错误");
        }
        String token = hex(16);
        tokens.put(token, u);
        Reply r = ok(userBean(u), "登录成功");
        r.token = token;
        return r;
    }

    private Reply reset(JsonObject b) {
        String phone = opt(str(b, "telNumber")), password = opt(str(b, "newPassword"));
        if (password == null) return fail("001.004", "密码不能为空");
        if (!users.containsKey(phone)) return fail("001.005", "该手机号未注册");
        if (!takeCode(phone, str(b, "verifyCode"))) return fail("001.002", "验证码错误或已过期");
        users.get(phone).password = password;
        return ok(null, "密码已重置");
    }

    private Reply switchLine(User u, Line l) {
        if (l == null) return fail("003.001", "没有这条线路");
        if (!valid(u)) return fail("003.004", "您还没有可用的套餐，请先购买");
        if (!l.sizes.contains(u.nodeSize)) return fail("014.003", "当前套餐不支持该线路，请升级套餐");
        u.lineId = l.id;
        return ok(lineDTO(l), "已切换到 " + l.country + "-" + l.location);
    }

    private Reply account(User u) {
        List<Object> nodeList = new ArrayList<>(); // a user without a valid plan gets no node accounts
        if (valid(u)) for (String[] n : nodes) nodeList.add(map("nodeIp", n[0], "account", u.nodeAccount, "password", u.nodePassword));
        return ok(map("regionConfigDTO", lineDTO(currentLine(u)), "serveAccountDTO",
                map("nodeAccountDTOList", nodeList, "androidpayType1", payType, "userDTO", userDTO(u))));
    }

    /** The proxy configuration handed to the VPN service, as JSON text. */
    private Reply config(User u, boolean global) {
        if (!valid(u)) return fail("003.004", "您还没有可用的套餐，请先购买");
        if (global && !"2".equals(u.nodeSize)) return fail("014.003", "全局模式需要高级套餐");
        Line l = currentLine(u);
        List<Object> outbounds = new ArrayList<>();
        for (String[] n : nodes)
            outbounds.add(map("server", n[0], "port", Integer.parseInt(n[1]), "account", u.nodeAccount, "password", u.nodePassword));
        return new Reply(200, "text/plain; charset=utf-8", GSON.toJson(map("region", l.country + "-" + l.location,
                "regionConfigId", l.id, "global", global, "outbounds", outbounds)));
    }

    /** bill/new-pay: records an unpaid bill and answers what the chosen channel's SDK needs. */
    private Reply newPay(User u, String channel, int pkgId, int num, String lineId, String couponId) {
        Object made = bill(u, channel, pkgId, num, lineId, couponId);
        if (made instanceof Reply) return (Reply) made;
        Bill bill = (Bill) made;
        Map<String, Object> data = map("billId", bill.billId, "tradeNo", bill.tradeNo, "totalPrices", "" + bill.total);
        if ("2".equals(channel))
            data.put("wechatRetMap", map("appid", "wx-dev-replacement", "partnerid", "dev-partner",
                    "prepay_id", "prepay_" + bill.tradeNo, "package", "Sign=WXPay", "nonceStr", hex(8),
                    "timeStamp", "" + now() / 1000, "paySign", hex(16)));
        if ("1".equals(channel))
            data.put("alipayOrder", "app_id=dev-replacement&method=alipay.trade.app.pay&out_trade_no=" + bill.tradeNo
                    + "&total_amount=" + String.format("%.2f", bill.total / 100.0) + "&subject=" + packages.get(pkgId).name);
        return ok(data);
    }

    /** The unpaid Bill for a package, line and coupon, or the failure Reply. Channel "1" Alipay, "2" WeChat, "h5". */
    private Object bill(User u, String channel, int pkgId, int num, String lineId, String couponId) {
        Pkg p = packages.get(pkgId);
        Line l = lineId == null ? null : lines.get(lineId);
        Coupon c = couponId == null ? null : coupons.get(couponId);
        if (p == null) return fail("005.001", "没有这个套餐");
        if (lineId != null && (l == null || !l.sizes.contains(p.size))) return fail("005.002", "该套餐不包含这条线路");
        if (!List.of("1", "2", "h5").contains(channel)) return fail("005.004", "不支持的支付方式");
        num = Math.max(num, 1);
        int total = p.price * num;
        if (couponId != null) {
            if (c == null || !c.userId.equals(u.id) || c.used || c.due < now() || total < c.condition)
                return fail("005.003", "优惠券不可用");
            total = "1".equals(c.type) ? total * c.value / 100 : Math.max(0, total - c.value);
        }
        Bill bill = new Bill();
        bill.billId = "B" + hex(6);
        bill.tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + random.nextInt(10_000);
        bill.userId = u.id; bill.pkgId = pkgId; bill.num = num; bill.lineId = lineId; bill.couponId = couponId;
        bill.total = total; bill.payChannel = channel; bill.created = now();
        bills.put(bill.billId, bill);
        return bill;
    }

    /** The H5 pages the app opens in its web views (and, for the pay pages, creates an H5 bill). */
    private Reply page(String name, Map<String, String> q) {
        int i = 0;
        while (i < PAGES.length && !PAGES[i][0].equals(name)) i++;
        if (i == PAGES.length) return new Reply(404, "text/plain", "no such page: " + name);
        User u = tokens.get(q.get("token"));
        String text;
        if (name.startsWith("paypal")) {
            User payer = h5Tokens.get(q.get("accessToken"));
            Object made = payer == null ? null : bill(payer, "h5", number(q.get("pricePackageId")),
                    number(q.get("pricePackageNum")), opt(q.get("regionConfigId")), opt(q.get("couponId")));
            text = made == null ? "支付链接无效"
                    : made instanceof Bill ? "订单已创建，等待支付：" + ((Bill) made).billId : ((Reply) made).message;
        } else if (name.equals("share")) {
            text = u == null ? "请先登录" : "您的推荐码：" + u.referralCode;
        } else {
            text = PAGES[i][1] + (u == null ? "" : "（账号 " + u.phone + "）");
        }
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + PAGES[i][1] + "</title></head><body><h1>" + PAGES[i][1] + "</h1><p>" + text + "</p></body></html>");
    }

    // ---- state helpers ----

    private User createUser(String phone, String password, String upline) {
        User u = new User();
        u.id = "" + nextId++;
        u.phone = phone;
        u.password = password;
        u.referralCode = "R" + u.id;
        for (User other : users.values()) if (other.referralCode.equals(upline)) u.upline = upline;
        u.nodeAccount = "n" + u.id;
        u.nodePassword = hex(6);
        for (Coupon kind : couponKinds) {
            Coupon c = new Coupon();
            c.id = "C" + hex(4); c.userId = u.id; c.type = kind.type; c.value = kind.value;
            c.condition = kind.condition; c.description = kind.description; c.due = now() + kind.days * DAY;
            coupons.put(c.id, c);
        }
        users.put(phone, u);
        return u;
    }

    private User byId(String id) {
        for (User u : users.values()) if (u.id.equals(id)) return u;
        return null;
    }

    private static boolean valid(User u) {
        return u.deadline > now();
    }

    /** The user's line if the plan allows it, else the first line it allows (then remembered). */
    private Line currentLine(User u) {
        Line l = u.lineId == null ? null : lines.get(u.lineId);
        if (l != null && l.sizes.contains(u.nodeSize)) return l;
        for (Line each : lines.values())
            if (each.sizes.contains(u.nodeSize)) {
                u.lineId = each.id;
                return each;
            }
        return lines.values().iterator().next();
    }

    /** An unpaid bill older than two hours counts as cancelled ("4"). */
    private static String status(Bill b) {
        return "1".equals(b.status) && b.created < now() - 2 * HOUR ? "4" : b.status;
    }

    private Map<String, Object> userBean(User u) {
        return map("id", u.id, "serviceFlag", valid(u) ? "1" : "0", "nodeSize", u.nodeSize);
    }

    private Map<String, Object> userDTO(User u) {
        Map<String, Object> m = userBean(u);
        m.put("deadline", u.deadline > 0 ? time(u.deadline) : "");
        return m;
    }

    private static Map<String, Object> lineDTO(Line l) {
        return map("id", l.id, "country", l.country, "location", l.location);
    }

    private List<Object> notices(String kind) {
        List<Object> list = new ArrayList<>();
        for (String s : notices.get(kind)) list.add(map("messageContent", s));
        return list;
    }

    private static String pageUrl(int i) {
        String path = BSS_PORT + BASE + "h5/" + PAGES[i][0];
        return i == 7 ? path : "http://" + HOST + ":" + path; // pageType 8 is the "port/path" part
    }

    // ---- plumbing ----

    private static Reply ok(Object data) {
        return ok(data, "success");
    }

    private static Reply ok(Object data, String message) {
        return new Reply(200, JSON, GSON.toJson(map("code", "200", "message", message, "success", true, "data", data)));
    }

    private static Reply fail(String code, String message) {
        Reply r = new Reply(200, JSON, GSON.toJson(map("code", code, "message", message, "success", false)));
        r.message = message;
        return r;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The app sends "Bearer <token>"; a bare token is accepted too. */
    private static String bearer(String header) {
        return header == null ? null : header.replaceFirst("^(?i)bearer\\s+", "").trim();
    }

    /** Bodies are a JSON object, the JSON string "" (region-configs/switch) or nothing. */
    private static JsonObject parse(String raw) {
        JsonElement e = raw.isBlank() ? null : JsonParser.parseString(raw);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The app encodes Bundle query values but not an id it appends itself; decode what is encoded and keep the rest. */
    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(kv.substring(0, i), decode(kv.substring(i + 1)));
            }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** "", "null" and a missing value all mean "none" (OrderPayActivity sends "null"). */
    private static String opt(String s) {
        return s == null || s.isEmpty() || s.equals("null") ? null : s;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
