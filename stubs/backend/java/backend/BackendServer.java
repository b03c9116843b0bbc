// Stand-in for the app's JSON backend (not the real server), for tests and the README's start:
// all state in memory, platform data from stubs/backend/data.json, "SMS" printed to stdout.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class BackendServer implements HttpHandler {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<String> TOKEN_PATHS = Arrays.asList("user/getUserInfo", "user/profile", "robot",
            "robot/pay", "robot/orderList", "robot/robotList", "user/nextUser", "user/next2User", "bank", "bank/add",
            "bank/del", "money/fund", "money/transferfund", "money/transferoutfund", "money/pop", "money/log");
    private final JsonObject data;
    private final File files, uploads;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), sent = new HashMap<>(), codes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private int ids;

    private BackendServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        files = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        JsonObject u = data.getAsJsonObject("user");
        addUser(u.get("mobile").getAsString(), u.get("password").getAsString(), u.get("invite_code").getAsString(), null);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(new File(System.getProperty("backend.data", "stubs/backend/data.json")));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on 127.0.0.1:" + s.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String smsCode(String mobile) {
        return sent.get(mobile);
    }

    public synchronized int activateOrders(String mobile) {
        Map<String, Object> u = users.get(mobile);
        int n = 0;
        for (Map<String, Object> o : list(u, "orders")) {
            if ((Integer) o.get("status") != 0) continue;
            o.put("status", 1);
            n++;
            long days = offer().get("days").getAsLong();
            for (int i = 0; i < (Integer) o.get("number"); i++)
                addRobot(u, 0, LocalDateTime.now().plusDays(days).format(TIME));
        }
        return n;
    }

    public synchronized void grantRobot(String mobile, int type, String expireTime) {
        addRobot(users.get(mobile), type, expireTime);
    }

    public synchronized void credit(String mobile, String amount, String typename) {
        Map<String, Object> u = users.get(mobile);
        BigDecimal a = new BigDecimal(amount);
        u.put("money", money(dec(u, "money").add(a)));
        log(u, (a.signum() < 0 ? "" : "+") + money(a), typename);
    }

    public synchronized void payOutWithdrawals(String mobile) {
        Map<String, Object> u = users.get(mobile);
        move(u, "freeze_money", "over_money", dec(u, "freeze_money"));
    }

    public synchronized void settleFund() {
        BigDecimal rate = new BigDecimal(s("fund_rate"));
        for (Map<String, Object> u : users.values()) {
            BigDecimal inc = dec(u, "fund").multiply(rate).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
            u.put("fund", money(dec(u, "fund").add(inc)));
            u.put("yestoday_fund", money(inc));
            u.put("cumulative_income", money(dec(u, "cumulative_income").add(inc)));
        }
    }

    /** A copy of the user's stored fields (file fields hold "uploads/<name>"), or null. */
    public synchronized Map<String, Object> user(String mobile) {
        Map<String, Object> u = users.get(mobile);
        if (u == null) return null;
        Map<String, Object> copy = new LinkedHashMap<>(u);
        for (String k : new String[]{"orders", "robots", "logs"}) copy.put(k, new ArrayList<>(list(u, k)));
        return copy;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                File f = new File(path.startsWith("/files/") ? files : uploads, new File(path).getName());
                if (!f.isFile()) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                String n = f.getName().toLowerCase();
                ex.getResponseHeaders().set("Content-Type", n.endsWith(".png") ? "image/png" : n.endsWith(".gif")
                        ? "image/gif" : n.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream");
                send(ex, Files.readAllBytes(f.toPath()));
                return;
            }
            Map<String, Object> res = path.startsWith("/api/") ? api(path.substring(5), Form.parse(ex, uploads),
                    "http://" + ex.getRequestHeaders().getFirst("Host") + "/") : null;
            if (res == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String p, Map<String, Object> f, String base) {
        String mobile = str(f, "mobile");
        switch (p) {
            case "sms/send":
                if (mobile == null || !mobile.matches("\\d{11}")) return no("手机号格式错误");
                String code = String.format("%04d", random.nextInt(10000));
                sent.put(mobile, code);
                codes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": " + code);
                return ok("发送成功", null);
            case "user/register":
                String pw = str(f, "password");
                if (!captcha(f)) return no("验证码错误");
                if (users.containsKey(mobile)) return no("该手机号已注册");
                if (pw == null || pw.length() < 6) return no("密码不能少于6位");
                Map<String, Object> inviter = byInvite(str(f, "invite_code"));
                if (inviter == null) return no("邀请码不存在");
                codes.remove(mobile);
                int n = users.size();
                String own;
                do own = String.format("A%05d", ++n); while (byInvite(own) != null);
                return ok("注册成功", login(addUser(mobile, pw, own, (String) inviter.get("mobile")), base));
            case "user/login":
                Map<String, Object> user = users.get(str(f, "account"));
                if (user == null || !Objects.equals(user.get("password"), str(f, "password"))) return no("账号或密码错误");
                return ok("登录成功", login(user, base));
            case "user/resetpwd":
                if (!captcha(f)) return no("验证码错误");
                if (!users.containsKey(mobile)) return no("该手机号未注册");
                codes.remove(mobile);
                users.get(mobile).put("password", str(f, "newpassword"));
                return ok("修改密码成功", null);
            case "index/index":
                int run = 0, today = 0;
                for (Map<String, Object> x : users.values()) {
                    run += running(x);
                    if (((String) x.get("createtime")).startsWith(LocalDate.now().toString())) today++;
                }
                List<Object> baner = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("banners")) baner.add(map("path", "files/" + e.getAsString()));
                return ok("请求成功", map("user_number", users.size(), "run_number", run, "day_add", today,
                        "announcement", s("announcement"), "wx_code", s("wx_code"), "downloadurl", s("downloadurl"),
                        "wx_image", base + "files/" + s("wx_image"), "bankname", s("bankname"),
                        "banknumber", s("banknumber"), "card_holder", s("card_holder"),
                        "robot", map("list", data.get("robots")), "baner", baner));
        }
        if (!TOKEN_PATHS.contains(p)) return null;
        Map<String, Object> u = users.get(tokens.get(str(f, "token")));
        if (u == null) return res(401, "登录已过期", null);
        switch (p) {
            case "user/getUserInfo":
                return ok("请求成功", map("userinfo", info(u, base)));
            case "user/profile":
                for (String k : new String[]{"name", "id_card"}) if (f.get(k) instanceof String) u.put(k, f.get(k));
                for (String k : new String[]{"avatar", "wx_image", "ali_image"})
                    if (f.get(k) instanceof File) u.put(k, "uploads/" + ((File) f.get(k)).getName());
                return ok("修改成功", null);
            case "robot":
                return ok("请求成功", map("list", data.get("robots")));
            case "robot/pay":
                if (u.get("id_card") == null || "".equals(u.get("id_card"))) return no("请先实名认证");
                int number;
                try {
                    number = Integer.parseInt(str(f, "number"));
                } catch (NumberFormatException e) {
                    number = 0;
                }
                if (number < 1 || number > 50) return no("购买数量须为1到50");
                Map<String, Object> order = map("id", ++ids, "status", 0, "type", 0, "number", number,
                        "pay_type", str(f, "pay_type"), "total", money(price().multiply(BigDecimal.valueOf(number))),
                        "createtime", now());
                list(u, "orders").add(0, order);
                return ok("下单成功,请联系客服付款", order);
            case "robot/orderList":
                return ok("请求成功", map("list", page(list(u, "orders"), f)));
            case "robot/robotList":
                List<Map<String, Object>> robots = new ArrayList<>();
                for (Map<String, Object> r : list(u, "robots")) {
                    r.put("status", status(r));
                    if (String.valueOf(r.get("status")).equals(str(f, "status"))) robots.add(r);
                }
                return ok("请求成功", map("list", page(robots, f)));
            case "user/nextUser":
            case "user/next2User":
                List<Map<String, Object>> team = team(Collections.singletonList(u));
                if (p.equals("user/next2User")) team = team(team);
                List<Object> members = new ArrayList<>();
                for (Map<String, Object> x : team)
                    members.add(map("mobile", x.get("mobile"), "avatar", url(base, x.get("avatar")),
                            "robot_count", running(x)));
                return ok("请求成功", map("count", team.size(), "list", page(members, f)));
            case "bank":
                return ok("请求成功", u.get("bank"));
            case "bank/add":
                String bankname = str(f, "bankname"), openingBank = str(f, "opening_bank"), account = str(f, "account");
                if (empty(bankname) || empty(openingBank) || empty(account)) return no("请填写完整的银行卡信息");
                if (u.get("bank") != null) return no("已绑定银行卡");
                u.put("bank", map("bankname", bankname, "opening_bank", openingBank, "account", account));
                return ok("添加成功", null);
            case "bank/del":
                if (u.get("bank") == null) return no("未绑定银行卡");
                u.put("bank", null);
                return ok("删除成功", null);
            case "money/fund":
                return ok("请求成功", map("fund", u.get("fund"), "yestoday_fund", u.get("yestoday_fund"),
                        "cumulative_income", u.get("cumulative_income"), "rate", s("fund_rate")));
            case "money/transferfund":
            case "money/transferoutfund":
                boolean in = p.equals("money/transferfund");
                BigDecimal amount = amount(str(f, "amount"));
                if (amount == null) return no("金额错误");
                String from = in ? "money" : "fund";
                if (amount.compareTo(dec(u, from)) > 0) return no(in ? "余额不足" : "掌趣宝余额不足");
                move(u, from, in ? "fund" : "money", amount);
                log(u, (in ? "-" : "+") + money(amount), in ? "转入掌趣宝" : "转出掌趣宝");
                return ok(in ? "转入成功" : "转出成功", null);
            case "money/pop":
                BigDecimal cash = amount(str(f, "money"));
                if (cash == null) return no("金额错误");
                if (cash.compareTo(dec(u, "money")) > 0) return no("余额不足");
                if (u.get("bank") == null) return no("请先绑定银行卡");
                move(u, "money", "freeze_money", cash);
                log(u, "-" + money(cash), "提现");
                return ok("提现申请已提交", null);
            default: // money/log
                return ok("请求成功", page(list(u, "logs"), f));
        }
    }

    private Map<String, Object> addUser(String mobile, String password, String invite, String inviter) {
        Map<String, Object> u = map("mobile", mobile, "password", password, "name", null, "id_card", null,
                "avatar", null, "wx_image", null, "ali_image", null, "money", "0.00", "freeze_money", "0.00",
                "over_money", "0.00", "fund", "0.00", "yestoday_fund", "0.00", "cumulative_income", "0.00",
                "invite_code", invite, "inviter", inviter, "createtime", now(), "bank", null,
                "orders", new ArrayList<>(), "robots", new ArrayList<>(), "logs", new ArrayList<>());
        users.put(mobile, u);
        return u;
    }

    private Map<String, Object> login(Map<String, Object> u, String base) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (String) u.get("mobile"));
        return map("token", token, "userinfo", info(u, base));
    }

    private Map<String, Object> info(Map<String, Object> u, String base) {
        return map("id_card", u.get("id_card"), "robot_count", running(u), "mobile", u.get("mobile"),
                "invite_code", u.get("invite_code"), "avatar", url(base, u.get("avatar")), "money", u.get("money"),
                "freeze_money", u.get("freeze_money"), "over_money", u.get("over_money"),
                "wx_image", url(base, u.get("wx_image")), "ali_image", url(base, u.get("ali_image")),
                "name", u.get("name"));
    }

    private boolean captcha(Map<String, Object> f) {
        String c = codes.get(str(f, "mobile"));
        return c != null && c.equals(str(f, "captcha"));
    }

    private Map<String, Object> byInvite(String code) {
        for (Map<String, Object> x : users.values()) if (x.get("invite_code").equals(code)) return x;
        return null;
    }

    private List<Map<String, Object>> team(List<Map<String, Object>> of) {
        Set<Object> inviters = new HashSet<>();
        for (Map<String, Object> x : of) inviters.add(x.get("mobile"));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : users.values()) if (inviters.contains(x.get("inviter"))) l.add(x);
        return l;
    }

    private void addRobot(Map<String, Object> u, int type, String expire) {
        list(u, "robots").add(0, map("id", ++ids, "status", 1, "type", type, "number", 1,
                "total", money(price()), "expire_time", expire, "createtime", now()));
    }

    private static int status(Map<String, Object> robot) {
        return LocalDateTime.parse((String) robot.get("expire_time"), TIME).isBefore(LocalDateTime.now()) ? 2 : 1;
    }

    private static int running(Map<String, Object> u) {
        int n = 0;
        for (Map<String, Object> r : list(u, "robots")) if (status(r) == 1) n++;
        return n;
    }

    private static void log(Map<String, Object> u, String money, String typename) {
        list(u, "logs").add(0, map("money", money, "after", u.get("money"),
                "createtime", System.currentTimeMillis() / 1000, "typename", typename));
    }

    private static void move(Map<String, Object> u, String from, String to, BigDecimal a) {
        u.put(from, money(dec(u, from).subtract(a)));
        u.put(to, money(dec(u, to).add(a)));
    }

    private JsonObject offer() {
        return data.getAsJsonArray("robots").get(0).getAsJsonObject();
    }

    private BigDecimal price() {
        return new BigDecimal(offer().get("price").getAsString());
    }

    private String s(String key) {
        return data.get(key).getAsString();
    }

    private static <T> List<T> page(List<T> l, Map<String, Object> f) {
        int p;
        try {
            p = Integer.parseInt(str(f, "page"));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = Math.min(l.size(), Math.max(0, (p - 1) * 10));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s);
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static BigDecimal dec(Map<String, Object> u, String key) {
        return new BigDecimal((String) u.get(key));
    }

    private static String money(BigDecimal a) {
        return a.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String url(String base, Object path) {
        return path == null ? null : base + path;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(Map<String, Object> f, String key) {
        return f.get(key) instanceof String ? (String) f.get(key) : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> u, String key) {
        return (List<Map<String, Object>>) u.get(key);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> res(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return res(1, msg, data);
    }

    private static Map<String, Object> no(String msg) {
        return res(0, msg, null);
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }
}
