/*
 * Stands in for the charging platform's server, which commands real charging piles and cannot be
 * had here: the HTTP API behind com.jh.charing.http.api (AuthApi, BusinessApi, FlowApi, OrderApi,
 * AgentUserApi) and the pile WebSocket that service.PileInter opens. Stations, prices and other
 * catalogue content come from seed.json beside this file; what requests create is kept in memory.
 * WeChat and Alipay payments and top-ups stay unpaid until a test calls markPaid.
 */
package stubserver;

import com.google.gson.*;

import java.io.*;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {

    private static StubServer running;
    private static final String[] ORDER = {"", "待充电", "启动中", "充电中", "待支付", "已完成"}, GUN = {"", "离线", "空闲", "充电中", "占用", "故障"};
    private static final List<Integer> WX = Arrays.asList(1, 5, 6, 9), ALI = Arrays.asList(2, 7, 8, 10),
            PWD = Arrays.asList(-1, 3, 4, 8, 9, 10, 11), BAL = Arrays.asList(3, 9, 10, 11), VOU = Arrays.asList(4, 6, 8, 9, 10, 11);

    private final MockWebServer http = new MockWebServer(), wss = new MockWebServer();
    private final Gson gson = new Gson();
    private final Random rnd = new Random();
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<WebSocket, String> socks = new HashMap<>();
    private final Map<Integer, JsonObject[]> guns = new HashMap<>();
    private final Set<String> unplugged = new HashSet<>();
    private final List<byte[]> files = new ArrayList<>();
    private JsonObject seed;
    private String base, tok;
    private Map<String, String> prm;
    private int seq;
    /** A pile answers a start or stop command with its next upload: its messages go out with the order's next orderRealtimeData. */
    private final Map<Integer, List<JsonObject>> held = new HashMap<>();
    private int hold;
    /** One-shot failures a test asks for: API path to HTTP status, 0 for a dropped connection. */
    private final Map<String, Integer> failing = new HashMap<>();

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    /** Starts the server once, points "charing.host" and "charing.pile" at it and trusts its certificate. */
    public static synchronized StubServer start() {
        if (running != null) return running.point();
        try {
            StubServer s = new StubServer();
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
            // OkHttp trusts the JVM's default trust store, and so does Conscrypt (it copies the
            // JDK's PKIX issuers): that store plus this certificate becomes the default one.
            KeyStore ks = KeyStore.getInstance("PKCS12"), old = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            String pw = System.getProperty("javax.net.ssl.trustStorePassword");
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", System.getProperty("java.home") + "/lib/security/cacerts"))) {
                old.load(in, pw == null ? null : pw.toCharArray());
                for (String a : Collections.list(old.aliases())) if (old.isCertificateEntry(a)) ks.setCertificateEntry(a, old.getCertificate(a));
            } catch (Exception ignored) {
                // no readable system store: only the stand-in is trusted
            }
            ks.setCertificateEntry("stubserver", cert.certificate());
            File f = File.createTempFile("stubserver", ".p12");
            f.deleteOnExit();
            try (OutputStream out = new FileOutputStream(f)) {
                ks.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", f.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            s.wss.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
            Dispatcher d = new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest r) {
                    return "websocket".equals(r.getHeader("Upgrade")) ? new MockResponse().withWebSocketUpgrade(s.sock) : s.answer(r);
                }
            };
            s.http.setDispatcher(d);
            s.wss.setDispatcher(d);
            s.http.start(InetAddress.getByName("127.0.0.1"), 0);
            s.wss.start(InetAddress.getByName("127.0.0.1"), 0);
            s.base = "http://127.0.0.1:" + s.http.getPort() + "/";
            s.reset();
            return running = s.point();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points "charing.host" and "charing.pile" at this server: each Robolectric sandbox (class loader) runs its own. */
    private StubServer point() {
        System.setProperty("charing.host", base);
        System.setProperty("charing.pile", "wss://127.0.0.1:" + wss.getPort() + "/");
        return this;
    }

    /** The last SMS code "sent" to this phone, or null. */
    public synchronized String smsCode(String phone) {
        String v = sms.get(phone);
        return v == null ? null : v.substring(v.indexOf(':') + 1);
    }

    /** Marks the latest unpaid WeChat/Alipay payment or top-up of this phone's account paid. */
    public synchronized boolean markPaid(String phone) {
        JsonObject u = find("user", "mobile", phone);
        List<JsonObject> ps = t("payment");
        for (int k = ps.size() - 1; u != null && k >= 0; k--) if (i(ps.get(k), "uid") == id(u) && settle(ps.get(k))) return true;
        return false;
    }

    /** The gun with this device code is (un)plugged; plugging it in while its order waits sends Lock state 2. */
    public synchronized void plug(String deviceCode, boolean plugged) {
        if (!plugged) unplugged.add(deviceCode);
        else if (unplugged.remove(deviceCode)) {
            for (JsonObject o : t("order")) if (i(o, "status") == 1 && s(guns.get(i(o, "gun_id"))[0], "device_code").equals(deviceCode)) lock(o);
        }
    }

    /** The next request to this API path (as "user/info") gets this HTTP status with no body, or with 0 a dropped connection. */
    public synchronized void fail(String path, int status) {
        failing.put(path, status);
    }

    /** Back to the seed state: accounts, orders and everything else made since are dropped. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), UTF_8).replace("{host}", base)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        db.clear();
        failing.clear();
        tokens.clear();
        sms.clear();
        files.clear();
        unplugged.clear();
        held.clear();
        guns.clear();
        seq = 100;
        for (JsonObject u : sl("users")) add("user", u);
        for (JsonObject st : sl("stations")) {
            for (JsonElement p : st.getAsJsonArray("piles")) {
                for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns")) guns.put(id(g), new JsonObject[]{g.getAsJsonObject(), p.getAsJsonObject(), st});
            }
        }
    }

    // ---- HTTP ----

    private MockResponse answer(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath(), type = String.valueOf(r.getHeader("Content-Type"));
        byte[] body = r.getBody().readByteArray(), b = null;
        if (path.startsWith("/img/")) {
            // Every path under /img/ gets these same fixed bytes as image/png, whatever file it
            // names, so the stub keeps no real image files.
            b = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
        } else if (path.startsWith("/uploads/")) {
            int n = Integer.parseInt(path.replaceAll("\\D", ""));
            synchronized (this) {
                if (n < files.size()) b = files.get(n);
            }
        }
        if (b != null) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(b));
        Integer down;
        synchronized (this) {
            down = failing.remove(path.replaceFirst("^/api/", ""));
        }
        if (down != null) return down == 0 ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : new MockResponse().setResponseCode(down);
        Map<String, String> p = new HashMap<>();
        for (String n : url.queryParameterNames()) p.put(n, url.queryParameter(n));
        for (String kv : type.startsWith("application/x-www-form-urlencoded") ? new String(body, UTF_8).split("&") : new String[0]) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
        if (type.startsWith("multipart/")) {
            // the last part's bytes: of parts sharing a field name the last one counts, as in PHP
            String s = new String(body, ISO_8859_1), sep = "--" + type.replaceAll(".*boundary=", "");
            int from = s.indexOf("\r\n\r\n", s.lastIndexOf(sep + "\r\n")) + 4, to = s.indexOf("\r\n" + sep, from);
            b = from < 4 || to < 0 ? new byte[0] : Arrays.copyOfRange(body, from, to);
        }
        JsonObject res;
        synchronized (this) {
            tok = r.getHeader("token");
            prm = p;
            try {
                res = api(path.replaceFirst("^/api/", ""), r.getMethod(), b);
            } catch (Fail f) {
                res = err(f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = err("参数错误");
            }
        }
        return res == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(res.toString());
    }

    private JsonObject api(String path, String method, byte[] upload) {
        JsonObject u, x;
        List<JsonObject> l = new ArrayList<>();
        switch (path) {
            // ---- accounts ----
            case "user/login":
                u = find("user", "mobile", q("account"));
                need(u != null && !q("password").isEmpty() && s(u, "password").equals(q("password")), "账号或密码错误");
                return ok("登录成功", o("userinfo", userinfo(u)));
            case "user/register":
                need(find("user", "mobile", phone(q("mobile"))) == null, "该手机号已注册");
                code(q("mobile"), "register", q("code"));
                need(!q("password").isEmpty(), "请输入密码");
                add("user", o("mobile", q("mobile"), "password", q("password")));
                return done("注册成功");
            case "user/resetpwd":
                need((u = find("user", "mobile", q("mobile"))) != null, "该手机号未注册");
                code(q("mobile"), "resetpwd", q("captcha"));
                need(!q("newpassword").isEmpty(), "请输入密码");
                u.addProperty("password", q("newpassword"));
                return done("密码已重置");
            case "sms/send":
                u = find("user", "mobile", phone(q("mobile")));
                need(u == null || !q("event").matches("register|changemobile"), "该手机号已注册");
                need(u != null || !q("event").equals("resetpwd"), "该手机号未注册");
                // No text message goes out here, unlike a real SMS service, which delivers the
                // code to the phone. The random four-digit code is only stored as "event:code"
                // under the number, replacing any earlier one. code() then accepts it once, and
                // smsCode reads it.
                sms.put(q("mobile"), q("event") + ":" + String.format("%04d", rnd.nextInt(10000)));
                return done("验证码已发送");
            case "user/wxlogin":
                // the WeChat authorisation code stands for the WeChat account
                need(!q("code").isEmpty(), "微信授权失败");
                if ((u = find("user", "openid", q("code"))) == null) u = add("user", o("openid", q("code")));
                if (s(u, "mobile").isEmpty()) return ok("请绑定手机号", o("code", 3, "userinfo", o("user_id", id(u), "token", "", "mobile", "")));
                return ok("登录成功", o("code", 1, "userinfo", userinfo(u)));
            case "user/wxbinding":
                u = me();
                x = find("user", "openid", q("code"));
                need(!q("code").isEmpty() && (x == null || x == u || s(x, "mobile").isEmpty()), "该微信已绑定其他账号");
                t("user").remove(x == u ? null : x);
                u.addProperty("openid", q("code"));
                return done("绑定成功");
            case "user/login_binding_mobile":
                x = get("user", qi("user_id"));
                need(x != null && s(x, "mobile").isEmpty() && x.has("openid"), "用户不存在");
                code(phone(q("mobile")), "binding", q("code"));
                if ((u = find("user", "mobile", q("mobile"))) == null) {
                    need(!q("password").isEmpty(), "请输入密码");
                    u = put(x, "password", q("password"), "mobile", q("mobile"));
                } else {
                    need(s(u, "password").equals(q("password")), "密码错误");
                    u.add("openid", x.get("openid"));
                    t("user").remove(x);
                }
                return ok("绑定成功", o("userinfo", userinfo(u)));
            case "user/logout":
                me();
                tokens.remove(tok);
                return done("已退出登录");
            case "user/logoff":
                int gone = id(me());
                t("user").remove(me());
                tokens.values().removeIf(v -> v == gone);
                return done("账号已注销");
            case "user.member/update_mobile":
                need(find("user", "mobile", phone(q("mobile"))) == null, "该手机号已注册");
                code(q("mobile"), "changemobile", q("code"));
                me().addProperty("mobile", q("mobile"));
                return done("手机号已更换");
            case "user.member/payment_pw":
                code(s(me(), "mobile"), "changepaypwd", q("code"));
                need(q("next_pw").matches("\\d{6}"), "支付密码须为6位数字");
                me().addProperty("paypwd", q("next_pw"));
                return done("支付密码已设置");
            case "user.setting/edit_user_info":
                for (String k : new String[]{"real_name", "avatar", "gender", "birthday", "nickname"}) if (prm.containsKey(k)) me().addProperty(k, q(k));
                return done("保存成功");
            case "user.user/index": return ok(userResp(me()));
            case "user.user/levels": return ok(o("levels", levels(me0())));
            case "user.user/moneylog": return ok(page(o("money", m(n(me(), "money"))), "moneylogs", mine("mlog")));
            case "user.user/scorelog": return ok(page(o("score", i(me(), "score")), "scorelogs", mine("slog")));
            case "user.user/vouchermoney": return ok(page(o("voucher_money", m(n(me(), "voucher_money"))), "vouchers", mine("vlog")));
            case "user.user/vouchers":
                for (JsonObject v : mine("uvoucher")) if (i(v, "paid") == 1) l.add(v);
                return ok(page(o(), "vouchers", l));
            case "user.user/rechargeinfo": return ok(o("money", m(n(me(), "money")), "packages", seed.get("packages")));
            // ---- content ----
            case "charging/Index/index": return ok(o("vouchers", seed.get("vouchers"), "navigations", navs(me0(), false), "ads", seed.get("ads")));
            case "charging/Index/vouchers": return ok(page(o(), "vouchers", sl("vouchers")));
            case "charging/Navigation/index":
                return ok(o("default", navs(me0(), false), "list", Collections.singletonList(o("name", "常用功能", "navigation", navs(me0(), true)))));
            case "charging/Navigation/functionOperation":
                JsonPrimitive nav = new JsonPrimitive(id(sget("navigations", qi("navigation_id"), "功能不存在")));
                if (!(u = me()).has("navs")) {
                    JsonArray own = new JsonArray();
                    for (JsonObject v : navs(u, false)) own.add(id(v));
                    u.add("navs", own);
                }
                if (!u.getAsJsonArray("navs").remove(nav)) u.getAsJsonArray("navs").add(nav);
                return done("操作成功");
            case "index/config": return ok(o("customer_hotline", seed.get("hotline")));
            case "index/version":
                (x = seed.getAsJsonObject("version").deepCopy()).add("isForce", x.get("is_force"));
                return ok(x);
            case "csms/feedback/user_agreement":
            case "csms/feedback/private_policy": return ok(seed.getAsJsonObject("pages").get(path.substring(14)));
            case "article/singleDetails":
                need((x = seed.getAsJsonObject("pages").getAsJsonObject(q("type"))) != null, "内容不存在");
                return ok(x);
            case "csms/community/article_list":
            case "csms/feedback/question_list":
                // the FAQ entries are the articles of category 4
                for (JsonObject v : sl("articles")) if (s(v, "category_id").equals(path.startsWith("csms/f") ? "4" : q("category_id"))) l.add(v);
                return ok(path.startsWith("csms/f") ? gson.toJsonTree(l) : page(o(), "article", l));
            case "csms/community/article_detail": return ok(sget("articles", qi("article_id"), "文章不存在"));
            case "csms/message/message_list":
                if (me0() != null) for (JsonObject v : mine("msg")) if (i(v, "type") == qi("type")) l.add(v);
                if (qi("type") == 1) l.addAll(sl("messages"));
                return ok(page(o(), "message", l));
            case "csms/feedback/feedback_type":
                JsonElement ft = seed.getAsJsonObject("feedback_types").get(q("type_id"));
                return ok(ft == null ? new JsonArray() : ft);
            case "csms/feedback/feedback_post":
                u = me();
                need(!q("content").trim().isEmpty(), "请填写反馈内容");
                String remark = "其他";
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("feedback_types").entrySet()) {
                    for (JsonElement v : e.getValue().getAsJsonArray()) if (id(v) == qi("type_id")) remark = s(v.getAsJsonObject(), "name");
                }
                JsonArray imgs = new JsonArray();
                for (String v : q("images").split(",\\s*")) if (!v.isEmpty()) imgs.add(full(v));
                add("feedback", o("uid", id(u), "content", q("content"), "station_name", q("station_name"), "mobile", q("mobile"), "image_arr", imgs,
                        "type_id", qi("type_id"), "type", qi("type"), "type_remark", remark, "status_remark", "待处理"));
                return done("提交成功");
            case "csms/feedback/feedback_list": return ok(page(o(), "feedback", mine("feedback")));
            case "csms/feedback/newest_feedback": return ok(mine("feedback").stream().findFirst().orElse(null));
            case "csms/message/feedback_detail": return ok(mine("feedback", qi("id")));
            case "csms/community/forum_post":
                need(!q("content").trim().isEmpty(), "请填写内容");
                add("forum", o("uid", id(me()), "title", q("title"), "content", q("content"), "images", q("images"), "support", new JsonArray()));
                return done("发布成功");
            case "csms/community/forum_list":
                for (JsonObject f : t("forum")) l.add(0, forum(f));
                return ok(page(o(), "forum", l));
            case "csms/community/forum_support_post":
                need((x = get("forum", qi("forum_id"))) != null, "帖子不存在");
                boolean liked = x.getAsJsonArray("support").remove(gson.toJsonTree(id(me())));
                if (!liked) x.getAsJsonArray("support").add(id(me()));
                return done(liked ? "已取消点赞" : "点赞成功");
            case "csms/community/forum_comment_post":
            case "csms/community/forum_comment_reply":
                need(get("forum", qi("forum_id")) != null, "帖子不存在");
                need(path.endsWith("post") || get("fcomment", qi("reply_id")) != null, "评论不存在");
                need(!q("content").trim().isEmpty(), "请填写评论内容");
                x = add("fcomment", o("uid", id(u = me()), "forum_id", qi("forum_id"), "reply_id", qi("reply_id"), "content", q("content")));
                return ok("评论成功", o("id", id(x), "nickname", nick(u), "content", q("content")));
            case "csms/community/delete_forum_content":
                t("fcomment").remove(mine("fcomment", qi("reply_id")));
                return done("删除成功");
            case "common/ossupload":
                need(upload != null && upload.length > 0, "请选择文件");
                files.add(upload);
                String rel = "/uploads/" + (files.size() - 1) + ".jpg";
                return ok("上传成功", o("url", rel, "fullurl", full(rel)));
            case "csms/cooperation/province_list": return ok(seed.get("areas"));
            case "csms/cooperation/city_list": return ok(sget("areas", qi("province_id"), "省份不存在").get("children"));
            case "csms/cooperation/area_list":
                for (JsonObject p : sl("areas")) for (JsonElement c : p.getAsJsonArray("children")) if (id(c) == qi("city_id")) return ok(c.getAsJsonObject().get("children"));
                throw new Fail("城市不存在");
            case "csms/cooperation/cooperation_post":
                for (String k : new String[]{"name", "district_id", "address"}) need(!q(k).isEmpty(), "请填写完整信息");
                add("cooper", o("form", prm, "mobile", phone(q("mobile"))));
                return done("提交成功");
            // ---- stations ----
            case "charging/Station/chargingLabel": return ok(seed.get("labels"));
            case "charging/Station/stationList": return ok(page(o(), "data", stations()));
            case "charging/Station/stationInfo": return ok(station(sget("stations", qi("station_id"), "电站不存在")));
            case "charging/Station/gunInfo": return ok(gun(qi("gun_id")));
            case "charging/Station/strategyInfo":
                JsonObject cur = cycle(qi("strategy_id"));
                for (JsonElement c : sget("strategies", qi("strategy_id"), "").getAsJsonArray("cycles")) {
                    l.add(x = price(c.getAsJsonObject()));
                    x.add("total_price", x.get("total_unitprice_tax"));
                    x.addProperty("is_current", c.equals(cur) ? 1 : 0);
                }
                return ok(l);
            case "charging/Station/searchlog": return ok(mine("search"));
            case "charging/Station/searchlogDel":
                t("search").removeAll(mine("search"));
                return done("已清空");
            case "user.collect/collect":
                sget("stations", qi("param_id"), "电站不存在");
                JsonArray fav = favs(me());
                boolean had = fav.remove(gson.toJsonTree(qi("param_id")));
                if (!had) fav.add(qi("param_id"));
                return done(had ? "已取消收藏" : "收藏成功");
            case "user.collect/collect_station_list":
                for (JsonElement v : favs(me())) l.add(row(sget("stations", v.getAsInt(), ""), q("lat"), q("lng")));
                return ok(page(o(), "collection", l));
            // ---- cars ----
            case "user.car/car_product":
                for (JsonElement v : seed.getAsJsonArray("product_years")) l.add(o("id", l.size() + 1, "name", v));
                return ok(l);
            case "user.car/province_plate": return ok(seed.get("plates"));
            case "user.car/bland_list":
                for (JsonObject v : sl("brands")) if (i(v, "type") == qi("type")) l.add(v);
                return ok(o("brands", Collections.singletonList(o("car_data", l)), "carbrand_types", seed.get("brand_types")));
            case "user.car/car_model_list": return ok(sget("brands", qi("car_brand_id"), "品牌不存在").get("models"));
            case "user.car/vehicle_model_year": return ok(style(0, qi("car_model_id"))[1].get("years"));
            case "user.car/create_user_car":
                JsonObject[] st = style(qi("carstyle_id"), 0);
                x = qi("id") > 0 ? mine("car", qi("id")) : add("car", o("uid", id(me())));
                for (String k : new String[]{"platenumber_prefix", "platenumber_after", "production_year"}) x.addProperty(k, q(k));
                put(x, "carbrand_id", id(st[0]), "carmodel_id", id(st[1]), "carstyle_id", id(st[3]),
                        "name", s(st[0], "name") + " " + s(st[1], "name"), "carmodel_name", st[1].get("name"), "carstyle_name", st[3].get("name"),
                        "style_name", st[3].get("name"), "image", st[1].get("image"), "carmodel_image", st[1].get("image"),
                        "platenumber", q("platenumber_prefix") + q("platenumber_after"), "endurance_mileage", qi("endurance_mileage"));
                return done("保存成功");
            case "user.car/user_car_list": return ok(mine("car"));
            case "user.car/car_detail": return ok(mine("car", qi("id")));
            case "user.car/delete_user_car":
                t("car").remove(mine("car", qi("del_id")));
                return done("删除成功");
            // ---- charging ----
            case "charging/order/myOrder":
                x = active();
                return ok(o("state", x == null ? 0 : new int[]{0, 3, 4, 5, 6}[i(x, "status")], "order_id", x == null ? 0 : id(x), "gun_id", x == null ? 0 : i(x, "gun_id")));
            case "charging/Order/userTest": return userTest(me(), q("device_code"));
            case "charging/Order/orderAdd":
                JsonObject[] g = guns.get(qi("gun_id"));
                need(g != null, "充电枪不存在");
                x = userTest(u = me(), s(g[0], "device_code"));
                need(i(x.getAsJsonObject("data"), "state") == 3, s(x, "msg"));
                x = add("order", o("uid", id(u), "gun_id", id(g[0]), "pile_id", id(g[1]), "station_id", id(g[2]), "order_sn", sn(), "status", 1, "soc", 20));
                return ok("下单成功", o("state", 3, "order_id", id(x)));
            case "charging/Order/startParking":
                need((g = guns.get(qi("gun_id"))) != null, "设备不存在");
                x = userTest(me(), s(g[0], "device_code"));
                // offline, faulty or in use, or the caller has an order: refused as userTest tells
                need(Arrays.asList(1, 3, 201).contains(i(x.getAsJsonObject("data"), "state")), s(x, "msg"));
                need(g[0].has("lock"), "该充电枪没有地锁");
                g[0].addProperty("lock", 0);
                return ok("地锁已降下，请停车", o("state", 2));
            case "charging/Order/startCharge":
                x = mine("order", qi("order_id"));
                need(i(x, "status") != 3, "订单已在充电中");
                need(i(x, "status") < 4, "订单已结束");
                hold = id(x);
                if (unplugged.contains(s(guns.get(i(x, "gun_id"))[0], "device_code"))) {
                    pile(x, o("son_type", 1, "code", 20, "start_fail_type", 2));
                } else {
                    // Orders here go from 1 (待充电) straight to 3 once started. ORDER's 2 (启动中) is
                    // never set by this stub, so a client never sees a starting phase.
                    lock(put(x, "status", 3, "st", now()));
                    pile(x, o("son_type", 1, "code", 3));
                    tick(x);
                }
                hold = 0;
                return done("已下发启动指令");
            case "charging/order/orderRealtimeData":
                x = mine("order", qi("order_id"));
                for (JsonObject m : held.getOrDefault(id(x), new ArrayList<>())) push(i(x, "uid"), m);
                held.remove(id(x));
                tick(x);
                return done(ORDER[i(x, "status")]);
            case "charging/Order/endCharge":
                need(i(x = mine("order", qi("order_id")), "status") == 3, "订单未在充电");
                hold = id(x);
                end(x);
                hold = 0;
                return done("已通知设备停止充电");
            case "charging/Order/endOrder":
                if (i(x = mine("order", qi("order_id")), "status") < 4) end(x);
                int topay = i(x, "status") == 4 ? 1 : 0;
                return ok("订单已结束", o("is_pay", topay, "isPay", topay));
            case "charging/order/orderInfo": return ok(orderInfo(mine("order", qi("order_id"))));
            // ---- orders and payment ----
            case "user.order/orders":
                for (JsonObject v : mine("order")) {
                    JsonObject s2 = guns.get(i(v, "gun_id"))[2];
                    if (qi("status") == 0 || i(v, "status") == qi("status")) {
                        l.add(o("id", id(v), "name", s2.get("name"), "logo", s2.get("logo"), "status", i(v, "status"), "status_text", ORDER[i(v, "status")],
                                "createtime", v.get("createtime"), "electricity", m(n(v, "kwh")), "total_amount_tax", m(total(v))));
                    }
                }
                return ok(page(o(), "orders", l));
            case "user.order/detail": return ok(detail(mine("order", qi("id"))));
            case "user.order/bill": return ok(bill(q("month").isEmpty() ? new SimpleDateFormat("yyyyMM").format(new Date()) : q("month")));
            case "user.pay/payinfo":
                need(i(x = mine("order", qi("order_id")), "status") == 4, "该订单无需支付");
                return ok(o("pay_amount", m(total(x)), "electricity_amount_tax", m(n(x, "ele")), "servicefee_amount_tax", m(n(x, "svc")), "parking_fee_before", 0,
                        "parking_fee_after", 0, "customer", me().has("customer") ? o("balance", m(n(me().getAsJsonObject("customer"), "balance"))) : null,
                        "user", o("money", m(n(me(), "money")), "voucher_money", m(n(me(), "voucher_money")))));
            case "user.pay/pay": return pay(me());
            case "user.user/recharge":
                x = qi("package_id") > 0 ? sget("packages", qi("package_id"), "充值套餐不存在") : o("pay_amount", q("pay_amount").matches("\\d{1,6}") ? qi("pay_amount") : 0);
                need(i(x, "pay_amount") > 0, "请输入正确的充值金额");
                return ok(o("id", id(add("recharge", o("uid", id(me()), "amount", x.get("pay_amount"), "paid", 0))) + ""));
            case "user.user/buyvoucher":
                x = sget("vouchers", qi("voucher_id"), "代金券不存在").deepCopy();
                put(x, "voucher_id", x.remove("id"), "voucher_name", x.get("name"), "uid", id(me()), "paid", 0);
                return ok(o("id", id(add("uvoucher", x)) + ""));
            // ---- pile owner ----
            case "charging/pileowner/bank": return ok(seed.get("banks"));
            case "charging/pileowner/bankcards": return ok(page(o(), "bankcards", mine("card")));
            case "charging/pileowner/addbankcard":
                x = sget("banks", qi("bank_id"), "请选择银行");
                need(!q("cardholder").trim().isEmpty(), "请填写持卡人");
                need(q("bankcard_number").matches("\\d{12,19}"), "银行卡号格式不正确");
                x = add("card", o("uid", id(me()), "bank_id", id(x), "bankname", x.get("bankname"), "logo_image", x.get("logo"), "account_bank", q("account_bank"),
                        "cardholder", q("cardholder"), "bankcard_number", q("bankcard_number"), "is_default", 0));
                if (qi("is_default") == 1 || mine("card").size() == 1) setDefault(x);
                return done("添加成功");
            case "charging/pileowner/updatebankcard":
                x = mine("card", qi("bankcard_id"));
                if (qi("is_default") == 1) setDefault(x);
                else x.addProperty("is_default", 0);
                return done("设置成功");
            case "charging/pileowner/delbankcard":
                t("card").remove(mine("card", qi("bankcard_id")));
                return done("删除成功");
            case "charging/pileowner/piles": return ok(owner("piles", myPiles()));
            case "charging/pileowner/income":
                for (JsonObject v : mine("income")) {
                    if (qi("type") == 1 && s(v, "createtime").startsWith(q("date"))) {
                        l.add(o("id", id(v), "pile_id", v.get("pile_id"), "pile_number", v.get("pile_number"), "income_ratio", v.get("income_ratio"),
                                "income", m(n(v, "income")), "createtime", v.get("ct"), "orderdate", s(v, "createtime").substring(0, 10)));
                    }
                }
                (x = owner("incomes", l)).addProperty("curdate", q("date"));
                return ok(x);
            case "charging/pileowner/orders": return ok(ownerOrders());
            case "charging/pileowner/withdraw":
                JsonObject ow = own(u = me()), wd = seed.getAsJsonObject("withdraw");
                if (method.equals("GET")) {
                    for (JsonObject v : mine("card")) if (i(v, "is_default") == 1) l.add(v);
                    return ok(o("owner", ownerInfo(), "bankcard", l.isEmpty() ? null : l.get(0), "withdraw_min_amount", wd.get("min"),
                            "withdraw_handling_fee_ratio", wd.get("fee_ratio"), "is_bind_wx", u.has("openid")));
                }
                double a = Double.parseDouble(q("withdraw_amount"));
                need(a >= n(wd, "min"), "提现金额不能低于" + s(wd, "min") + "元");
                need(a <= n(ow, "income_balance"), "可提现余额不足");
                need(qi("withdraw_way") != 1 || u.has("openid"), "请先绑定微信");
                if (qi("withdraw_way") != 1) mine("card", qi("bankcard_id"));
                inc(ow, "income_balance", -a);
                inc(ow, "withdrawn_income", a);
                // Each withdrawal is recorded as 审核中 and no request in this stub ever moves it on.
                // The income balance has already dropped by the amount above.
                add("withdraw", o("uid", id(u), "withdraw_amount", m(a), "way_text", qi("withdraw_way") == 1 ? "微信" : "银行卡", "status_text", "审核中"));
                return done("提现申请已提交");
            case "charging/pileowner/withdrawlog":
                own(me());
                return ok(page(o(), "withdrawlogs", mine("withdraw")));
            default:
                return null;
        }
    }

    // ---- accounts ----

    private JsonObject userinfo(JsonObject u) {
        String t = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(t, id(u));
        return o("token", t, "nickname", nick(u), "mobile", u.get("mobile"), "user_id", id(u));
    }

    /** A community post as the caller sees it: its likers, comments and whether the caller likes it (1) or not (2). */
    private JsonObject forum(JsonObject f) {
        JsonObject u = get("user", i(f, "uid")), me = me0();
        List<JsonObject> sup = new ArrayList<>(), com = new ArrayList<>();
        for (JsonElement v : f.getAsJsonArray("support")) sup.add(o("nickname", nick(get("user", v.getAsInt()))));
        for (JsonObject c : t("fcomment")) if (i(c, "forum_id") == id(f)) com.add(o("id", id(c), "nickname", nick(get("user", i(c, "uid"))), "content", c.get("content")));
        String img = s(f, "images").split(",\\s*")[0];
        return o("id", id(f), "nickname", nick(u), "avatar", full(s(u, "avatar")), "content", f.get("content"), "images", img.isEmpty() ? null : full(img),
                "create_date", f.get("create_date"), "is_support", me != null && f.getAsJsonArray("support").contains(gson.toJsonTree(id(me))) ? 1 : 2,
                "thumbup_num", sup.size(), "comment_num", com.size(), "support", sup, "comment", com);
    }

    /** The navigation entries, is_my 1 for the user's own functions (the seed's is_my 1 ones until functionOperation changes them): all, or only those. */
    private List<JsonObject> navs(JsonObject u, boolean all) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : sl("navigations")) {
            boolean my = u != null && u.has("navs") ? u.getAsJsonArray("navs").contains(gson.toJsonTree(id(v))) : i(v, "is_my") == 1;
            if (all || my) r.add(put(v, "is_my", my ? 1 : 0));
        }
        return r;
    }

    private static String nick(JsonObject u) {
        String m = s(u, "mobile");
        return !s(u, "nickname").isEmpty() ? s(u, "nickname") : m.length() > 4 ? "用户" + m.substring(m.length() - 4) : "微信用户";
    }

    private String phone(String mobile) {
        need(mobile.matches("1\\d{10}"), "手机号格式不正确");
        return mobile;
    }

    private void code(String mobile, String event, String code) {
        need((event + ":" + code).equals(sms.get(mobile)), "验证码错误");
        sms.remove(mobile);
    }

    private JsonObject me0() {
        Integer id = tok == null ? null : tokens.get(tok);
        return id == null ? null : get("user", id);
    }

    private JsonObject me() {
        JsonObject u = me0();
        need(u != null, "请先登录");
        return u;
    }

    /** The levels, each with is_cur_level, percent of the way to the next level and that level's score. */
    private List<JsonObject> levels(JsonObject u) {
        int score = u == null ? 0 : i(u, "score");
        List<JsonObject> ls = sl("levels");
        for (int k = 0; k < ls.size(); k++) {
            JsonObject l = ls.get(k);
            int lo = i(l, "score"), hi = i(ls.get(Math.min(k + 1, ls.size() - 1)), "score");
            put(l, "is_cur_level", score >= lo && (score < hi || hi == lo), "percent", score >= hi ? 100 : score < lo ? 0 : (score - lo) * 100 / (hi - lo), "next", hi);
        }
        return ls;
    }

    private JsonObject userResp(JsonObject u) {
        List<JsonObject> ls = levels(u), cars = mine("car");
        JsonObject cur = ls.get(0);
        for (JsonObject l : ls) if (l.get("is_cur_level").getAsBoolean()) cur = l;
        int coupons = 0, owner = u.has("owner") ? 1 : 0;
        for (JsonObject v : mine("uvoucher")) coupons += i(v, "paid");
        return o("user", o("id", id(u), "mobile", u.get("mobile"), "avatar", full(s(u, "avatar")), "nickname", nick(u), "real_name", s(u, "real_name"),
                        "gender", i(u, "gender"), "birthday", u.has("birthday") ? u.get("birthday") : "2020-01-01", "money", m(n(u, "money")),
                        "voucher_money", m(n(u, "voucher_money")), "coupon_num", coupons, "score", i(u, "score"), "level_name", cur.get("name"),
                        "level_icon", cur.get("icon"), "next_level_name", ls.get(Math.min(ls.indexOf(cur) + 1, ls.size() - 1)).get("name"),
                        "percent", cur.get("percent"), "upgrade_score", cur.get("next"), "lack_score", Math.max(0, i(cur, "next") - i(u, "score"))),
                "car", cars.isEmpty() ? null : cars.get(0), "is_pileowner", owner, "show_pileowner_order", 1 - owner);
    }

    // ---- stations ----

    private List<JsonObject> stations() {
        JsonObject u = me0();
        String name = q("name").trim();
        if (u != null && !name.isEmpty()) {
            t("search").removeIf(v -> i(v, "uid") == id(u) && s(v, "keyword").equals(name));
            add("search", o("uid", id(u), "keyword", name));
        }
        Set<Integer> used = new HashSet<>();
        if (u != null) for (JsonObject v : mine("order")) used.add(i(v, "station_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : sl("stations")) {
            boolean labels = true;
            for (String l : q("label_ids").split(",")) labels &= l.isEmpty() || st.getAsJsonArray("label").contains(sget("labels", Integer.parseInt(l), "标签不存在"));
            if (labels && (s(st, "name") + s(st, "address") + s(st, "address_detail")).contains(name) && (qi("is_common") != 1 || used.contains(id(st)))) {
                rows.add(row(st, q("latitude"), q("longitude")));
            }
        }
        rows.sort((a, b) -> Double.compare(n(a, "juli"), n(b, "juli")));
        return rows;
    }

    /** A station as listed: prices now, distance in km, labels, idle/all slow ("all") and fast ("round") guns. */
    private JsonObject row(JsonObject st, String lat, String lon) {
        JsonObject r = price(cycle(i(st, "strategy_id")));
        double a = num(lat), b = num(lon), c = n(st, "latitude"), d = n(st, "longitude");
        double h = Math.pow(Math.sin(Math.toRadians(c - a) / 2), 2) + Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(c)) * Math.pow(Math.sin(Math.toRadians(d - b) / 2), 2);
        int[] cnt = new int[4];
        for (JsonObject[] g : guns.values()) {
            if (id(g[2]) == id(st)) {
                cnt[i(g[1], "fast") * 2]++;
                if (gunStatus(g[0]) == 2) cnt[i(g[1], "fast") * 2 + 1]++;
            }
        }
        for (String k : new String[]{"id", "name", "address", "address_detail", "logo", "latitude", "longitude", "label"}) r.add(k, st.get(k));
        r.addProperty("juli", m(12742 * Math.asin(Math.sqrt(h))));
        r.add("pile", o("all", o("total", cnt[0], "empty", cnt[1]), "round", o("total", cnt[2], "empty", cnt[3])));
        return r;
    }

    private JsonObject station(JsonObject st) {
        JsonObject r = row(st, q("latitude"), q("longitude")), u = me0();
        long last = 0;
        for (JsonObject v : t("order")) if (i(v, "station_id") == id(st)) last = (long) n(v, "ct");
        List<JsonObject> gl = new ArrayList<>();
        for (JsonObject[] g : guns.values()) {
            if (id(g[2]) == id(st)) {
                gl.add(put(pileInfo(g[1]), "name", g[1].get("name"), "gun_id", id(g[0]), "gun_number", g[0].get("number"), "gun_status", gunStatus(g[0]),
                        "gun_status_text", GUN[gunStatus(g[0])]));
            }
        }
        for (String k : new String[]{"album", "is_open", "is_free_parking", "is_extend", "pay_way", "service_provision", "business_hours", "strategy_id"}) r.add(k, st.get(k));
        return put(r, "lately_use", last == 0 ? 0 : (now() - last) / 60, "customer_hotline", seed.get("hotline"), "is_collection", u != null && favs(u).contains(st.get("id")) ? 1 : 0,
                "strategy_cycle", price(cycle(i(st, "strategy_id"))), "parkingfee", o("info", st.get("parking")), "gun", o("count", gl.size(), "list", gl));
    }

    private JsonObject pileInfo(JsonObject p) {
        JsonArray w = p.getAsJsonArray("power"), v = p.getAsJsonArray("voltage");
        return o("fast_full_charge", p.get("fast"), "rated_power_min", w.get(0), "rated_power_max", w.get(1), "rated_voltage_min", v.get(0), "rated_voltage_max", v.get(1));
    }

    private JsonObject gun(int id) {
        JsonObject[] g = guns.get(id);
        need(g != null, "充电枪不存在");
        JsonObject p = put(pileInfo(g[1]), "name", g[1].get("name"), "charging_port", g[1].getAsJsonArray("guns").size(), "secondary_source_type", g[1].getAsJsonArray("voltage").get(1));
        return o("id", id, "number", g[0].get("number"), "status", gunStatus(g[0]), "pile", p, "strategy_cycle", price(cycle(i(g[2], "strategy_id"))),
                "parkingfee", o("info", g[2].get("parking")));
    }

    private JsonObject cycle(int strategy) {
        JsonArray cs = sget("strategies", strategy, "计费策略不存在").getAsJsonArray("cycles");
        String hm = new SimpleDateFormat("HH:mm").format(new Date());
        for (JsonElement c : cs) {
            if (hm.compareTo(s(c.getAsJsonObject(), "starttime")) >= 0 && hm.compareTo(s(c.getAsJsonObject(), "endtime")) < 0) return c.getAsJsonObject();
        }
        return cs.get(0).getAsJsonObject();
    }

    private JsonObject price(JsonObject c) {
        return o("starttime", c.get("starttime"), "endtime", c.get("endtime"), "type", c.get("type"), "electricity_unitprice_tax", m(n(c, "electricity")),
                "service_unitprice_tax", m(n(c, "service")), "total_unitprice_tax", m(n(c, "electricity") + n(c, "service")));
    }

    /** The seed status (1 offline, 5 fault), else 3 while an order charges on the gun, 4 while one waits on it, 2 idle. */
    private int gunStatus(JsonObject g) {
        if (i(g, "status") != 2) return i(g, "status");
        for (JsonObject v : t("order")) if (i(v, "gun_id") == id(g) && i(v, "status") < 4) return i(v, "status") == 3 ? 3 : 4;
        return 2;
    }

    private JsonArray favs(JsonObject u) {
        if (!u.has("favs")) u.add("favs", new JsonArray());
        return u.getAsJsonArray("favs");
    }

    /** {brand, model, year, style} of a car style id, or of a model id with the model's first style. */
    private JsonObject[] style(int style, int model) {
        for (JsonObject b : sl("brands")) for (JsonElement mo : b.getAsJsonArray("models")) for (JsonElement y : mo.getAsJsonObject().getAsJsonArray("years")) {
            for (JsonElement c : y.getAsJsonObject().getAsJsonArray("car")) {
                if (id(c) == style || id(mo) == model) return new JsonObject[]{b, mo.getAsJsonObject(), y.getAsJsonObject(), c.getAsJsonObject()};
            }
        }
        throw new Fail("请选择车型");
    }

    // ---- charging ----

    /** The caller's latest order still running (status 1 to 3) or unpaid (4), or null. */
    private JsonObject active() {
        for (JsonObject v : mine("order")) if (i(v, "status") <= 4) return v;
        return null;
    }

    private JsonObject userTest(JsonObject u, String code) {
        JsonObject[] g = null;
        for (JsonObject[] v : guns.values()) if (s(v[0], "device_code").equals(code)) g = v;
        need(g != null, "设备不存在");
        JsonObject a = active();
        int gs = gunStatus(g[0]), state = a != null ? (i(a, "status") == 4 ? 6 : i(a, "gun_id") == id(g[0]) ? 4 : 5)
                : gs != 2 ? (gs == 1 ? 0 : gs == 5 ? 7 : 5) : i(g[0], "lock") == 1 ? 1 : n(u, "money") < n(seed, "min_balance") ? 201 : 3;
        String msg = a != null ? (state == 6 ? "您有未支付的订单" : state == 4 ? "请继续充电" : "您有正在进行的订单")
                : state == 1 ? "请先降下地锁停车" : state == 0 ? "设备离线" : state == 7 ? "设备故障" : state == 5 ? "充电枪正在使用中" : state == 201 ? "余额不足，请充值" : "设备可用";
        return ok(msg, o("state", state, "gun_id", id(g[0]), "order_id", a == null ? 0 : id(a)));
    }

    /** One report of a charging order, sent on the socket: each adds a minute's worth (1 kWh) at the current prices. */
    private void tick(JsonObject x) {
        if (i(x, "status") != 3) return;
        JsonObject c = cycle(i(guns.get(i(x, "gun_id"))[2], "strategy_id"));
        // Energy does not follow the clock, unlike a real pile, which reports what it meters. Each
        // call to startCharge or orderRealtimeData on a charging order adds one tick at the prices
        // of the cycle current at that call. From the starting soc of 20, five ticks give 5 kWh
        // and soc 30.
        put(x, "ticks", i(x, "ticks") + 1, "kwh", n(x, "kwh") + 1, "soc", Math.min(100, i(x, "soc") + 2), "ele", n(x, "ele") + n(c, "electricity"), "svc", n(x, "svc") + n(c, "service"));
        pile(x, o("son_type", 2, "info", realtime(x)));
    }

    private JsonObject realtime(JsonObject x) {
        JsonObject p = guns.get(i(x, "gun_id"))[1];
        double v = p.getAsJsonArray("voltage").get(1).getAsDouble(), w = i(x, "status") == 3 ? p.getAsJsonArray("power").get(1).getAsDouble() : 0;
        // Voltage and current are not measured. They come from the pile's rated maximum voltage
        // and power, as w*1000/v, so a power of 60 and a voltage of 750 give 80.0, and 0 once the
        // order is not charging. surplusTime is (100 - soc) / 2, which is 35 at soc 30.
        return o("fullTime", i(x, "ticks"), "surplusTime", (100 - i(x, "soc")) / 2, "soc", i(x, "soc"), "chargedCapacity", m(n(x, "kwh")),
                "electricityFees", m(n(x, "ele")), "serviceCharge", m(n(x, "svc")), "chargingVoltage", String.format("%.1f", v),
                "chargingCurrent", String.format("%.1f", w * 1000 / v));
    }

    private void end(JsonObject x) {
        put(x, "status", total(x) >= 0.005 ? 4 : 5, "et", now());
        message(x, "您的充电订单" + s(x, "order_sn") + "已结束，充电" + m(n(x, "kwh")) + "度，费用" + m(total(x)) + "元");
        pile(x, o("son_type", 1, "code", 4, "is_pay", i(x, "status") == 4 ? 1 : 0));
    }

    private void lock(JsonObject x) {
        push(i(x, "uid"), o("type", "1", "msg", "充电枪已锁定", "time", now(), "data", o("state", 2, "order_id", id(x))));
    }

    private void pile(JsonObject x, JsonObject data) {
        data.addProperty("order_id", id(x));
        push(i(x, "uid"), o("type", "3", "msg", ORDER[i(x, "status")], "time", now(), "data", data));
    }

    /** To the sockets logged in ("01" + token) as the user; if none, to those logged in without a valid token. */
    private void push(int uid, JsonObject msg) {
        if (hold > 0) {
            held.computeIfAbsent(hold, k -> new ArrayList<>()).add(msg);
            return;
        }
        List<WebSocket> to = new ArrayList<>(), anon = new ArrayList<>();
        for (Map.Entry<WebSocket, String> e : socks.entrySet()) {
            Integer who = tokens.get(e.getValue());
            (who == null ? anon : who == uid ? to : new ArrayList<WebSocket>()).add(e.getKey());
        }
        for (WebSocket w : to.isEmpty() ? anon : to) w.send(msg.toString());
    }

    private final WebSocketListener sock = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket w, Response r) {
            onMessage(w, "01");
        }

        @Override
        public void onMessage(WebSocket w, String text) {
            synchronized (StubServer.this) {
                if (text.startsWith("01")) socks.put(w, text.substring(2));
            }
        }

        @Override
        public void onClosing(WebSocket w, int code, String reason) {
            w.close(1000, null);
            onFailure(w, null, null);
        }

        @Override
        public void onFailure(WebSocket w, Throwable t, Response r) {
            synchronized (StubServer.this) {
                socks.remove(w);
            }
        }
    };

    // ---- orders and payment ----

    private static double total(JsonObject x) {
        return Math.round((n(x, "ele") + n(x, "svc")) * 100) / 100.0;
    }

    private JsonObject orderInfo(JsonObject x) {
        return o("id", id(x), "order_sn", x.get("order_sn"), "status", x.get("status"), "electricity", m(n(x, "kwh")), "electricity_amount", m(n(x, "ele")),
                "pay_amount", m(total(x)), "realtimedata", realtime(x));
    }

    private JsonObject detail(JsonObject x) {
        JsonObject[] g = guns.get(i(x, "gun_id"));
        JsonObject r = o("gun_id", x.get("gun_id"), "order_sn", x.get("order_sn"), "status", x.get("status"), "status_text", ORDER[i(x, "status")],
                "charging_time", i(x, "ticks") + "分钟", "electricity", m(n(x, "kwh")), "electricity_amount_tax", m(n(x, "ele")), "servicefee_amount_tax", m(n(x, "svc")),
                "parking_fee_before", "0.00", "parking_fee_after", "0.00", "pay_amount", m(total(x)), "coupon_total_amount", m(n(x, "voucher")), "departure_time", "");
        for (String k : new String[]{"ct:createtime", "et:endtime", "pt:paytime"}) r.addProperty(k.substring(3), x.has(k.substring(0, 2)) ? date(i(x, k.substring(0, 2))) : "");
        return o("order", r, "terminal", o("station_name", g[2].get("name"), "pile_name", g[1].get("name"), "pile_number", g[1].get("pile_number")));
    }

    /** The month (yyyyMM)'s totals, and the energy and money of each of the last 12 months, oldest first, over the caller's ended orders. */
    private JsonObject bill(String month) {
        List<String> months = new ArrayList<>(), ele = new ArrayList<>(), amt = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        double[] sum = new double[3];
        for (int k = 0; k < 12; k++, c.add(Calendar.MONTH, -1)) {
            String key = new SimpleDateFormat("yyyyMM").format(c.getTime());
            double[] v = new double[3];
            for (JsonObject x : mine("order")) if (i(x, "status") >= 4 && s(x, "createtime").replace("-", "").startsWith(key)) v = new double[]{v[0] + n(x, "kwh"), v[1] + total(x), v[2] + 1};
            months.add(0, key);
            ele.add(0, m(v[0]));
            amt.add(0, m(v[1]));
            if (key.equals(month)) sum = v;
        }
        return o("cur_month", month, "months", months, "selfyear_electricity", ele, "selfyear_amount", amt, "total_amount", m(sum[1]),
                "total_electricity", m(sum[0]), "total_num", (int) sum[2]);
    }

    /**
     * Payment of an order (pay_type 1), a top-up (2) or a bought voucher (3). With the payment password
     * (pay) the balance and/or voucher money pay at once (code 1000); WeChat/Alipay (wePay, payAli)
     * answer what their SDKs need and stay unpaid until markPaid.
     */
    private JsonObject pay(JsonObject u) {
        int kind = qi("pay_type"), way = qi("pay_way");
        JsonObject x = mine(kind == 1 ? "order" : kind == 2 ? "recharge" : kind == 3 ? "uvoucher" : "", qi(kind == 1 ? "order_id" : kind == 2 ? "recharge_log_id" : "user_voucher_id"));
        need(kind == 1 ? i(x, "status") == 4 : i(x, "paid") == 0, "该订单无需支付");
        double amount = kind == 1 ? total(x) : n(x, kind == 2 ? "amount" : "pay_amount");
        if (prm.containsKey("paypwd")) {
            need(kind == 1 && PWD.contains(way), "没有这种支付方式");
            need(u.has("paypwd"), "请先设置支付密码");
            need(s(u, "paypwd").equals(q("paypwd")), "支付密码错误");
            // -1: the enterprise account (customer) pays it all
            JsonObject c = way == -1 ? u.getAsJsonObject("customer") : null;
            double v = VOU.contains(way) ? Math.min(n(u, "voucher_money"), n(x, "svc")) : 0, b = BAL.contains(way) ? Math.min(n(u, "money"), amount - v) : 0;
            need(way != -1 || c != null && n(c, "balance") - amount > -0.005, "企业账户余额不足");
            need(way == -1 || amount - v - b < 0.005, BAL.contains(way) ? "余额不足" : "代金券只能支付服务费");
            if (c != null) inc(c, "balance", -amount);
            if (b > 0) {
                inc(u, "money", -b);
                add("mlog", o("uid", id(u), "money", "-" + m(b), "memo", "充电消费", "type", 3));
            }
            if (v > 0) {
                inc(u, "voucher_money", -v);
                x.addProperty("voucher", v);
                add("vlog", o("uid", id(u), "money", "-" + m(v), "memo", "抵扣充电服务费"));
            }
            paid(x);
            return o("code", 1000, "msg", "支付成功", "time", now() + "", "data", null);
        }
        need(WX.contains(way) || ALI.contains(way), "没有这种支付方式");
        String trade = sn();
        add("payment", o("uid", id(u), "kind", kind, "ref", id(x), "amount", amount, "channel", WX.contains(way) ? 1 : 2, "trade_no", trade, "paid", 0));
        if (WX.contains(way)) {
            // The appid, partnerid and sign are fixed placeholders, not a prepay order signed with
            // a merchant key as WeChat Pay issues, so the WeChat SDK cannot complete this payment.
            return ok("请在微信中完成支付", o("appid", "wx0000000000000000", "partnerid", "1900000001", "prepayid", "wx" + trade, "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(rnd.nextLong()), "timestamp", now(), "sign", "STUB"));
        }
        // Likewise the Alipay order string carries a fixed app_id and sign=STUB instead of a
        // signature made with a merchant's private key. Only out_trade_no and total_amount in
        // biz_content reflect this payment.
        return ok("请在支付宝中完成支付", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content="
                + URLEncoder.encode("{\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + m(amount) + "\"}", UTF_8) + "&sign=STUB");
    }

    /** Pays what a WeChat/Alipay payment was for, unless that was paid already. */
    private boolean settle(JsonObject p) {
        int kind = i(p, "kind");
        JsonObject x = get(kind == 1 ? "order" : kind == 2 ? "recharge" : "uvoucher", i(p, "ref")), u = get("user", i(p, "uid"));
        if (i(p, "paid") == 1 || u == null || x == null || (kind == 1 ? i(x, "status") != 4 : i(x, "paid") == 1)) return false;
        put(p, "paid", 1);
        put(x, "paid", 1);
        if (kind == 1) {
            paid(x);
        } else if (kind == 2) {
            inc(u, "money", n(p, "amount"));
            add("mlog", o("uid", id(u), "money", "+" + m(n(p, "amount")), "memo", i(p, "channel") == 1 ? "微信充值" : "支付宝充值", "type", p.get("channel")));
        } else {
            inc(u, "voucher_money", n(x, "amount"));
            add("vlog", o("uid", id(u), "money", "+" + s(x, "amount"), "memo", "购买" + s(x, "voucher_name")));
        }
        return true;
    }

    /** A charging order is paid: points for the user, income for the pile's owner. */
    private void paid(JsonObject x) {
        double tot = total(x);
        put(x, "status", 5, "pt", now());
        JsonObject u = get("user", i(x, "uid")), p = guns.get(i(x, "gun_id"))[1];
        inc(u, "score", (int) tot);
        if ((int) tot > 0) add("slog", o("uid", id(u), "score", (int) tot, "memo", "充电消费获得积分"));
        message(x, "您的充电订单" + s(x, "order_sn") + "已支付" + m(tot) + "元");
        for (JsonObject w : t("user")) {
            JsonObject ow = w.getAsJsonObject("owner");
            if (ow != null && ow.getAsJsonArray("piles").contains(p.get("id"))) {
                double gain = tot * n(ow, "income_ratio") / 100;
                inc(ow, "income_balance", gain);
                inc(ow, "total_income", gain);
                add("income", o("uid", id(w), "order_id", id(x), "pile_id", id(p), "pile_number", p.get("pile_number"), "income_ratio", ow.get("income_ratio"), "income", gain));
            }
        }
    }

    private void message(JsonObject x, String text) {
        add("msg", o("uid", x.get("uid"), "type", 2, "content", text));
    }

    private JsonObject own(JsonObject u) {
        need(u.has("owner"), "您还不是桩主");
        return u.getAsJsonObject("owner");
    }

    private JsonObject ownerInfo() {
        JsonObject u = me(), ow = own(u);
        return o("id", id(u), "user_id", id(u), "income_balance", m(n(ow, "income_balance")), "total_income", m(n(ow, "total_income")),
                "withdrawn_income", m(n(ow, "withdrawn_income")), "status", 1);
    }

    private JsonObject owner(String key, List<JsonObject> list) {
        String yesterday = date(now() - 86400).substring(0, 10);
        double y = 0, all = 0;
        for (JsonObject v : mine("income")) {
            all += n(v, "income");
            if (s(v, "createtime").startsWith(yesterday)) y += n(v, "income");
        }
        return page(o("owner", ownerInfo(), "yesterday_income", Math.round(y * 100) / 100.0, "charging_order_income", Math.round(all * 100) / 100.0,
                "ad_profit_income", 0.0), key, list);
    }

    private List<JsonObject> myPiles() {
        JsonObject ow = own(me());
        List<JsonObject> ps = new ArrayList<>();
        for (JsonObject st : sl("stations")) {
            for (JsonElement p : st.getAsJsonArray("piles")) {
                if (!ow.getAsJsonArray("piles").contains(p.getAsJsonObject().get("id"))) continue;
                double sum = 0;
                for (JsonObject v : mine("income")) if (i(v, "pile_id") == id(p)) sum += n(v, "income");
                ps.add(o("id", id(p), "pile_number", p.getAsJsonObject().get("pile_number"), "name", p.getAsJsonObject().get("name"),
                        "income_ratio", ow.get("income_ratio"), "charge_income", m(sum),
                        "days", (System.currentTimeMillis() / 86400000L) - java.time.LocalDate.parse(s(ow, "since")).toEpochDay()));
            }
        }
        return ps;
    }

    /** Ended orders on the caller's piles: those of the date asked (all when none), with counts for its month and year. */
    private JsonObject ownerOrders() {
        JsonArray piles = own(me()).getAsJsonArray("piles");
        String day = q("date").isEmpty() ? date(now()).substring(0, 10) : q("date");
        List<JsonObject> os = new ArrayList<>();
        int[] cnt = new int[3];
        for (JsonObject v : t("order")) {
            JsonObject[] g = guns.get(i(v, "gun_id"));
            String ct = s(v, "createtime");
            if (i(v, "status") < 4 || !piles.contains(g[1].get("id"))) continue;
            cnt[0]++;
            cnt[1] += ct.startsWith(day.substring(0, 7)) ? 1 : 0;
            cnt[2] += ct.startsWith(day.substring(0, 4)) ? 1 : 0;
            if (ct.startsWith(q("date"))) {
                os.add(0, o("nickname", nick(get("user", i(v, "uid"))), "pay_amount", m(total(v)),
                        "electricity", m(n(v, "kwh")), "electricity_amount_tax", m(n(v, "ele")), "servicefee_amount_tax", m(n(v, "svc")), "createtime", ct,
                        "pile_number", g[1].get("pile_number")));
            }
        }
        return page(o("total_ordernum", cnt[0], "month_ordernum", cnt[1], "year_ordernum", cnt[2], "curdate", day), "orders", os);
    }

    private void setDefault(JsonObject card) {
        for (JsonObject v : t("card")) if (i(v, "uid") == i(card, "uid")) v.addProperty("is_default", 0);
        card.addProperty("is_default", 1);
    }

    // ---- helpers ----

    private JsonObject ok(String msg, Object data) {
        return o("code", 1, "msg", msg, "time", now() + "", "data", data);
    }

    private JsonObject done(String msg) {
        return ok(msg, null);
    }

    private JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    private JsonObject err(String msg) {
        return o("code", 0, "msg", msg, "time", now() + "", "data", null);
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Fail(msg);
    }

    private JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    private JsonObject put(JsonObject j, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) j.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : gson.toJsonTree(kv[k + 1]));
        return j;
    }

    private static void inc(JsonObject j, String k, double d) {
        j.addProperty(k, n(j, k) + d);
    }

    /** One page ("page", "limit" 10) of the list under key, with nextpage. */
    private JsonObject page(JsonObject r, String key, List<JsonObject> all) {
        int limit = qi("limit") > 0 ? qi("limit") : 10, from = (Math.max(qi("page"), 1) - 1) * limit, to = Math.min(all.size(), from + limit);
        r.add(key, gson.toJsonTree(new ArrayList<>(all.subList(Math.min(from, to), to))));
        r.addProperty("nextpage", to < all.size());
        return r;
    }

    private List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Stores a record with a new id (unless it has one) and its time as "ct" (seconds), "createtime" and "create_date". */
    private JsonObject add(String table, JsonObject r) {
        if (!r.has("id")) r.addProperty("id", ++seq);
        t(table).add(put(r, "ct", now(), "createtime", date(now()), "create_date", date(now())));
        return r;
    }

    private JsonObject get(String table, int id) {
        for (JsonObject r : t(table)) if (id(r) == id) return r;
        return null;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject r : t(table)) if (!value.isEmpty() && s(r, key).equals(value)) return r;
        return null;
    }

    /** The caller's records of a table, newest first. */
    private List<JsonObject> mine(String table) {
        int uid = id(me());
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : t(table)) if (i(v, "uid") == uid) r.add(0, v);
        return r;
    }

    private JsonObject mine(String table, int id) {
        JsonObject r = get(table, id);
        need(r != null && i(r, "uid") == id(me()), "记录不存在");
        return r;
    }

    private List<JsonObject> sl(String key) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key).deepCopy()) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonObject sget(String key, int id, String msg) {
        for (JsonElement e : seed.getAsJsonArray(key)) if (id(e) == id) return e.getAsJsonObject();
        throw new Fail(msg);
    }

    private String q(String k) {
        return prm.getOrDefault(k, "");
    }

    private int qi(String k) {
        return q(k).matches("-?\\d+") ? Integer.parseInt(q(k)) : 0;
    }

    private String full(String url) {
        return url.startsWith("/") ? base + url.substring(1) : url;
    }

    private String sn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq % 10000);
    }

    private static String s(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double n(JsonObject j, String k) {
        return num(s(j, k));
    }

    private static int i(JsonObject j, String k) {
        return (int) n(j, k);
    }

    private static int id(JsonElement j) {
        return i(j.getAsJsonObject(), "id");
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String m(double v) {
        return String.format("%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }
}
