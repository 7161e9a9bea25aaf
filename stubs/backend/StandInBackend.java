// Stand-in for the app's backend (the real backend is not part of this project): see the class comment below.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: every request the app makes (all POST, routed on the path whatever the host),
 * answered in the {"code","msg","data"} envelope from in-memory state seeded by stubs/backend/data.json.
 * Codes: 1 success, 0 failure (msg is shown), 4 token missing or no longer valid, 6 VIP needed.
 */
public class StandInBackend {
    private static final long DAY = 24L * 3600 * 1000;
    // Requests that work without a logged-in user
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/login/sendCode", "/login/phoneLogin",
            "/login/otherLogin", "/home/setList", "/home/checkVersion", "/home/homePage", "/home/gonggao",
            "/home/searchTags", "/home/searchResult", "/playlist/allSeriesTags", "/playlist/allSeries",
            "/playlist/seriesDetail", "/playlist/albumDetail", "/playlist/playlistCategorys", "/playlist/playlists",
            "/playlist/playlistDetail", "/play/getVideoPlayAuth"));

    private final HttpServer server;
    private final String base;
    private final JSONObject data;
    private final Random random = new Random();
    private final Map<Integer, JSONObject> series = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> albums = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> episodes = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> playlists = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Set<String> likes = new HashSet<>();
    private final List<JSONObject> history = new ArrayList<>();
    private final Map<Integer, JSONObject> studyModes = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final Set<Integer> announcementSeen = new HashSet<>();
    private JSONObject announcement;
    private int nextId = 1000;
    private String msg;

    private StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + port();
        String text = new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), StandardCharsets.UTF_8);
        data = JSON.parseObject(text.replace("\"/img/", "\"" + base + "/img/"));
        for (JSONObject s : list(data, "series")) {
            series.put(s.getInteger("seriesId"), s);
            for (JSONObject a : list(s, "albums")) {
                a.put("seriesId", s.get("seriesId"));
                albums.put(a.getInteger("albumId"), a);
                for (JSONObject e : list(a, "episodes")) {
                    e.put("seriesId", s.get("seriesId"));
                    e.put("albumId", a.get("albumId"));
                    e.put("albumTitle", a.get("albumTitle"));
                    episodes.put(e.getInteger("episodeId"), e);
                }
            }
        }
        for (JSONObject p : list(data, "playlists")) {
            playlists.put(p.getInteger("playlistId"), p);
        }
        announcement = data.getJSONObject("gonggao");
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInBackend start() {
        try {
            return new StandInBackend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent by SMS to this phone, or null once it has been used. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Makes the user with this phone a VIP until the given number of days from now. */
    public synchronized void makeVip(String phone, int days) {
        userByPhone(phone).put("vipExpireTime", System.currentTimeMillis() + days * DAY);
    }

    /** Replaces the announcement (null: none); every user sees the new one once. */
    public synchronized void setAnnouncement(String title, String content) {
        announcement = title == null ? null : new JSONObject().fluentPut("title", title).fluentPut("content", content);
        announcementSeen.clear();
    }

    /** Moves the play history of the user with this phone back in time by the given number of days. */
    public synchronized void ageHistory(String phone, int days) {
        int userId = userByPhone(phone).getIntValue("userId");
        for (JSONObject h : history) {
            if (h.getIntValue("userId") == userId) {
                h.put("playTime", h.getLongValue("playTime") - days * DAY);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("/img/")) {
            out = image(path.substring(5));
            type = "image/png";
        } else {
            out = answer(path, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("Content-Type"), in)
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized String answer(String path, String token, String contentType, byte[] in) {
        String[] s = path.split("/");
        int n = s.length > 1 && s[1].equals("api") ? 4 : 3;
        String key = String.join("/", Arrays.copyOfRange(s, 0, Math.min(n, s.length)));
        String[] args = s.length > n ? Arrays.copyOfRange(s, n, s.length) : new String[0];
        JSONObject body = null;
        if (contentType != null && contentType.startsWith("application/json") && in.length > 0) {
            body = JSON.parseObject(new String(in, StandardCharsets.UTF_8));
        }
        JSONObject user = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
        JSONObject env = new JSONObject();
        msg = "操作成功";
        try {
            if (user == null && !OPEN.contains(key)) throw new Fail(4, "登录已失效，请重新登录");
            env.put("data", route(key, args, body == null ? new JSONObject() : body, user, token, contentType, in));
            env.put("code", 1);
        } catch (Fail f) {
            env.put("code", f.code);
            msg = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", 0);
            msg = "请求有误";
        }
        env.put("msg", msg);
        System.out.println("stand-in backend: " + path + " -> " + env.getIntValue("code") + " " + msg);
        return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
    }

    private Object route(String key, String[] args, JSONObject body, JSONObject u, String token, String contentType, byte[] in) {
        switch (key) {
            case "/login/sendCode": {
                StringBuilder code = new StringBuilder();
                for (int i = 4 + random.nextInt(3); i > 0; i--) code.append(random.nextInt(10));
                codes.put(args[0], code.toString());
                System.out.println("SMS to " + args[0] + ": code " + code);
                msg = "短信发送成功";
                return null;
            }
            case "/login/phoneLogin": {
                checkCode(body.getString("phone"), body.getString("code"));
                JSONObject user = userByPhone(body.getString("phone"));
                if (user == null) user = newUser().fluentPut("phone", body.getString("phone"));
                return withToken(user, login(user));
            }
            case "/login/otherLogin": {
                JSONObject user = null;
                for (JSONObject x : users.values()) if (args[0].equals(x.getString("openid"))) user = x;
                if (user == null) user = newUser().fluentPut("openid", args[0]);
                return withToken(user, login(user));
            }
            case "/login/bindPhone": {
                checkCode(body.getString("phone"), body.getString("code"));
                JSONObject owner = userByPhone(body.getString("phone"));
                if (owner != null && owner != u) {
                    if (owner.getString("openid") != null) throw new Fail(0, "该手机号已绑定其他微信");
                    users.remove(u.getIntValue("userId"));
                    u = owner;
                }
                u.put("phone", body.getString("phone"));
                u.put("openid", args[0]);
                return withToken(u, login(u));
            }
            case "/login/fillBabyInfo":
            case "/api/user/updateUser":
                for (String f : new String[]{"nickname", "gender", "birthday", "isTimeoutSms", "isVipRenew"}) {
                    if (body.containsKey(f)) u.put(f, f.equals("nickname") ? body.getString(f) : body.getLong(f));
                }
                msg = "修改成功";
                return key.equals("/login/fillBabyInfo") ? withToken(u, token) : null;
            case "/login/logout":
                tokens.remove(token);
                return null;
            case "/api/user/detail":
                return userOut(u);
            case "/api/user/updateUserImage": {
                String raw = new String(in, StandardCharsets.ISO_8859_1);
                String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
                int start = raw.indexOf("\r\n\r\n", raw.indexOf("name=\"file\"")) + 4;
                String name = "head" + u.getIntValue("userId") + "-" + nextId++ + ".png";
                images.put(name, raw.substring(start, raw.indexOf("\r\n--" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
                u.put("headImage", base + "/img/" + name);
                msg = "头像修改成功";
                return u.getString("headImage");
            }
            case "/api/user/updateUserPhone": {
                checkCode(body.getString("phone"), body.getString("code"));
                JSONObject owner = userByPhone(body.getString("phone"));
                if (owner != null && owner != u) throw new Fail(0, "该手机号已被其他账号使用");
                u.put("phone", body.getString("phone"));
                return null;
            }
            case "/api/user/feedback":
                feedback.add(new JSONObject().fluentPut("userId", u.get("userId")).fluentPut("content", body.getString("content"))
                        .fluentPut("createTime", System.currentTimeMillis()));
                return null;
            case "/api/user/payPackage":
                return data.getJSONArray("packages");
            case "/api/user/discount":
                return discount(body.getString("discountCode"), body.getIntValue("packageId"));
            case "/api/user/onlinePay": {
                JSONObject pack = find(list(data, "packages"), "packageId", body.getIntValue("packageId"));
                if (pack == null) throw new Fail(0, "套餐不存在");
                String discountCode = body.getString("discountCode");
                int price = pack.getIntValue("androidPrice") - (discountCode == null || discountCode.isEmpty() ? 0 : discount(discountCode, pack.getIntValue("packageId")));
                JSONObject order = new JSONObject().fluentPut("orderId", "PXM" + nextId++).fluentPut("userId", u.get("userId"))
                        .fluentPut("packageId", pack.get("packageId")).fluentPut("amount", price).fluentPut("payType", body.get("payType"))
                        .fluentPut("paid", false);
                orders.add(order);
                if (body.getIntValue("payType") == 2) {
                    JSONObject pay = new JSONObject().fluentPut("appid", data.getString("wechatAppId")).fluentPut("mch_id", "1000000001")
                            .fluentPut("prepay_id", "wx" + order.getString("orderId")).fluentPut("package", "Sign=WXPay")
                            .fluentPut("packageX", "Sign=WXPay").fluentPut("nonce_str", UUID.randomUUID().toString().replace("-", ""))
                            .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    return pay.fluentPut("sign", Integer.toHexString(pay.toJSONString().hashCode()).toUpperCase());
                }
                long from = Math.max(System.currentTimeMillis(), u.getLongValue("vipExpireTime"));
                return new JSONObject().fluentPut("vipExpireTime", from + pack.getIntValue("days") * DAY)
                        .fluentPut("payAuth", "out_trade_no=" + order.getString("orderId") + "&total_amount=" + price
                                + "&subject=" + pack.getString("packageName"));
            }
            case "/api/user/vipTime": {
                long left = u.getLongValue("vipExpireTime") - System.currentTimeMillis();
                if (left <= 0 || left > 7 * DAY) return null;
                return new JSONObject().fluentPut("payExpireWarn", (int) ((left + DAY - 1) / DAY)).fluentPut("trialExpireWarn", 0);
            }
            case "/home/playHistory": {
                long now = System.currentTimeMillis();
                long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                List<JSONObject> result = new ArrayList<>();
                for (JSONObject h : history) {
                    long t = h.getLongValue("playTime");
                    boolean inRange = args[0].equals("0") || args[0].equals("1") && t >= today || args[0].equals("2") && t >= now - 7 * DAY
                            || args[0].equals("3") && t < now - 7 * DAY;
                    if (!inRange || h.getIntValue("userId") != u.getIntValue("userId")) continue;
                    JSONObject e = episodes.get(h.getInteger("episodeId"));
                    JSONObject item = h.clone();
                    item.put("episodeName", e.get("episodeName"));
                    item.put("episodeImages", e.get("episodeImages"));
                    item.put("playProgress", Math.min(100, h.getIntValue("playProgress") * 100 / Math.max(1, e.getIntValue("playDuration"))));
                    result.add(item);
                }
                result.sort((x, y) -> Long.compare(y.getLongValue("playTime"), x.getLongValue("playTime")));
                return result;
            }
            case "/home/searchTags":
            case "/playlist/allSeriesTags":
                return data.getJSONArray("tags");
            case "/home/searchResult":
            case "/playlist/allSeries": {
                String k = body.getString("key") == null ? null : body.getString("key").toLowerCase();
                List<JSONObject> found = new ArrayList<>();
                List<JSONObject> foundAlbums = new ArrayList<>();
                for (JSONObject s : series.values()) {
                    if (matches(s, k, body.getInteger("tagId"))) found.add(seriesOut(s));
                }
                for (JSONObject al : albums.values()) {
                    if (matches(al, k, body.getInteger("tagId"))) foundAlbums.add(albumOut(al));
                }
                if (key.equals("/playlist/allSeries")) return found;
                return new JSONObject().fluentPut("series", found).fluentPut("albums", foundAlbums);
            }
            case "/playlist/seriesDetail": {
                List<JSONObject> result = new ArrayList<>();
                JSONObject s = series.get(Integer.valueOf(args[0]));
                if (s != null) for (JSONObject al : list(s, "albums")) result.add(albumOut(al));
                return result;
            }
            case "/playlist/albumDetail": {
                JSONObject al = albums.get(Integer.valueOf(args[0]));
                if (al == null) throw new Fail(0, "专辑不存在");
                return albumOut(al);
            }
            case "/home/setList": {
                JSONObject text = data.getJSONObject("texts").getJSONObject(args[0]);
                if (text == null) throw new Fail(0, "内容不存在");
                return text;
            }
            case "/home/checkVersion":
                return data.getJSONObject("version");
            case "/home/homePage": {
                List<JSONObject> result = new ArrayList<>();
                for (JSONObject t : list(data, "home")) {
                    List<JSONObject> confs = new ArrayList<>();
                    for (JSONObject c : list(t, "confs")) {
                        confs.add(c.clone().fluentPut("templateId", t.get("templateId"))
                                .fluentPut("confId", t.getIntValue("templateId") * 10 + confs.size() + 1));
                    }
                    result.add(t.clone().fluentPut("confs", confs));
                }
                return result;
            }
            case "/home/gonggao":
                if (announcement == null || u != null && !announcementSeen.add(u.getIntValue("userId"))) return null;
                return announcement;
            case "/playlist/playlistCategorys":
                return data.getJSONArray("categories");
            case "/playlist/playlists": {
                List<JSONObject> result = new ArrayList<>();
                for (JSONObject p : playlists.values()) {
                    if (p.getInteger("ownerId") == null && p.getIntValue("categoryId") == Integer.parseInt(args[0])) result.add(playlistOut(p, u));
                }
                return result;
            }
            case "/playlist/selfLikePlaylistCategorys": {
                List<JSONObject> result = new ArrayList<>();
                for (JSONObject c : list(data, "categories")) {
                    for (JSONObject p : playlists.values()) {
                        if (liked(u, p) && p.getIntValue("categoryId") == c.getIntValue("categoryId")) {
                            result.add(c);
                            break;
                        }
                    }
                }
                return result;
            }
            case "/playlist/selfLikePlaylists": {
                List<JSONObject> result = new ArrayList<>();
                for (JSONObject p : playlists.values()) {
                    if (liked(u, p) && p.getIntValue("categoryId") == Integer.parseInt(args[0])) result.add(playlistOut(p, u));
                }
                return result;
            }
            case "/playlist/playlistDetail":
                return playlistOut(playlist(args[0]), u);
            case "/playlist/likePlaylist": {
                String like = u.getIntValue("userId") + ":" + playlist(args[0]).getIntValue("playlistId");
                if (args[1].equals("1")) likes.add(like); else likes.remove(like);
                msg = args[1].equals("1") ? "收藏成功" : "取消收藏成功";
                return null;
            }
            case "/playlist/savePlaylist": {
                JSONObject p = playlist(args[0]);
                JSONObject copy = newPlaylist(u, p.getString("plName"), p.getString("plExplain"), new ArrayList<>(ids(p)));
                copy.put("plImage", p.get("plImage"));
                msg = "该播单已经另存到“我的播单”";
                return copy.getIntValue("playlistId");
            }
            case "/playlist/userPlaylists": {
                List<JSONObject> result = new ArrayList<>();
                for (JSONObject p : playlists.values()) {
                    if (p.getIntValue("ownerId") == u.getIntValue("userId")) result.add(playlistOut(p, u));
                }
                return result;
            }
            case "/playlist/deletePlaylist":
                playlists.remove(own(u, args[0]).getIntValue("playlistId"));
                msg = "删除成功";
                return null;
            case "/playlist/createOrUpdatePlaylist": {
                List<Integer> list = csv(body.getString("episodeIds"));
                if (body.getIntValue("playlistId") != 0) {
                    JSONObject p = own(u, body.getString("playlistId"));
                    p.put("plName", body.getString("plName"));
                    p.put("plExplain", body.getString("plExplain"));
                    p.put("episodeIds", list);
                    p.put("updateTime", System.currentTimeMillis());
                    msg = "保存成功";
                    return p.getIntValue("playlistId");
                }
                if (body.getIntValue("operateType") == 2) ids(own(u, body.getString("sourcePlaylistId"))).removeAll(list);
                msg = "创建成功";
                return newPlaylist(u, body.getString("plName"), body.getString("plExplain"), list).getIntValue("playlistId");
            }
            case "/playlist/copyEpisodeToPlaylist":
            case "/playlist/addEpisodeToPlaylist": {
                if (body.getIntValue("copyType") == 2 && body.getIntValue("targetPlaylistId") == body.getIntValue("sourcePlaylistId")) {
                    throw new Fail(0, "不能移动到当前播单");
                }
                List<Integer> target = ids(own(u, body.getString(body.containsKey("targetPlaylistId") ? "targetPlaylistId" : "playlistId")));
                int added = 0;
                for (Integer id : csv(body.getString("episodeIds"))) {
                    if (!target.contains(id) && episodes.containsKey(id) && target.add(id)) added++;
                }
                if (body.getIntValue("copyType") == 2) ids(own(u, body.getString("sourcePlaylistId"))).removeAll(csv(body.getString("episodeIds")));
                else if (added == 0) throw new Fail(0, "已在播单中");
                msg = body.getIntValue("copyType") == 2 ? "移动成功" : body.getIntValue("copyType") == 1 ? "复制成功" : "添加成功";
                return null;
            }
            case "/playlist/deleteEpisodeByPlaylist":
                ids(own(u, body.getString("targetPlaylistId"))).removeAll(csv(body.getString("episodeIds")));
                msg = "删除成功";
                return null;
            case "/play/getVideoPlayAuth": {
                JSONObject e = null;
                for (JSONObject x : episodes.values()) {
                    if (args[0].equals(x.getString("aliVideoId")) || args[0].equals(x.getString("aliAudioId"))) e = x;
                }
                if (e == null) throw new Fail(0, "视频不存在");
                if (e.getIntValue("isTrial") != 1 && (u == null || u.getLongValue("vipExpireTime") <= System.currentTimeMillis())) {
                    throw new Fail(6, "开通VIP即可观看");
                }
                String auth = args[0] + ":" + (System.currentTimeMillis() + 3600 * 1000) + ":" + UUID.randomUUID();
                return new JSONObject().fluentPut("playAuth", Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
            }
            case "/play/saveStudyMode": {
                JSONObject mode = body.clone();
                JSONObject e = episodes.get(body.getInteger("episodeId"));
                mode.put("smodelId", nextId++);
                mode.put("userId", u.get("userId"));
                if (e != null) mode.put("episodeName", e.get("episodeName"));
                studyModes.put(mode.getInteger("smodelId"), mode);
                return mode;
            }
            case "/play/outStudyMode":
                studyModes.remove(Integer.valueOf(args[0]));
                return null;
            case "/play/synchroPlayTime": {
                JSONObject e = episodes.get(body.getInteger("episodeId"));
                if (e == null) throw new Fail(0, "视频不存在");
                JSONObject h = null;
                for (JSONObject x : history) {
                    if (x.getIntValue("userId") == u.getIntValue("userId") && x.getIntValue("episodeId") == e.getIntValue("episodeId")) h = x;
                }
                if (h == null) {
                    h = new JSONObject().fluentPut("historyId", nextId++).fluentPut("userId", u.get("userId"))
                            .fluentPut("episodeId", e.get("episodeId")).fluentPut("seriesId", e.get("seriesId"));
                    history.add(h);
                }
                int playType = body.getIntValue("playType");
                h.put("playType", playType);
                h.put("albumId", playType == 1 ? body.getIntValue("albumorplaylistid") : e.getIntValue("albumId"));
                h.put("playlistId", playType == 2 ? body.getIntValue("albumorplaylistid") : 0);
                h.put("playProgress", body.getIntValue("playProgress"));
                h.put("playTime", System.currentTimeMillis());
                return null;
            }
            default:
                throw new Fail(0, "接口不存在");
        }
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Fail(0, "验证码错误");
        codes.remove(phone);
    }

    private JSONObject newUser() {
        JSONObject user = new JSONObject().fluentPut("userId", nextId++).fluentPut("headImage", base + "/img/head.png")
                .fluentPut("isVipRenew", 0).fluentPut("isTimeoutSms", 1).fluentPut("vipExpireTime", 0L);
        users.put(user.getInteger("userId"), user);
        return user;
    }

    // A new login ends the user's earlier sessions (code 4 there)
    private String login(JSONObject user) {
        tokens.values().removeIf(id -> id == user.getIntValue("userId"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getIntValue("userId"));
        return token;
    }

    private JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) if (phone != null && phone.equals(u.getString("phone"))) return u;
        return null;
    }

    private JSONObject userOut(JSONObject u) {
        JSONObject out = u.clone();
        out.remove("openid");
        out.put("isVip", u.getLongValue("vipExpireTime") > System.currentTimeMillis() ? 1 : 0);
        out.put("isFirstLogin", u.getString("nickname") == null ? "1" : "0");
        return out;
    }

    private JSONObject withToken(JSONObject u, String token) {
        return userOut(u).fluentPut("token", token);
    }

    private int discount(String code, int packageId) {
        JSONObject c = find(list(data, "coupons"), "discountCode", code);
        if (c == null || !c.getJSONArray("packageIds").contains(packageId)) throw new Fail(0, "优惠码无效");
        return c.getIntValue("discount");
    }

    private boolean matches(JSONObject o, String key, Integer tagId) {
        String title = o.getString(o.containsKey("serTitle") ? "serTitle" : "albumTitle").toLowerCase();
        return key != null ? title.contains(key) : tagId == null || o.getJSONArray("tags").contains(tagId);
    }

    private JSONObject seriesOut(JSONObject s) {
        JSONObject out = s.clone();
        out.remove("albums");
        return out.fluentPut("tags", tags(s));
    }

    private JSONObject albumOut(JSONObject a) {
        JSONObject out = a.clone();
        return out.fluentPut("tags", tags(a)).fluentPut("episodes", episodesOf(list(a, "episodes")));
    }

    private List<JSONObject> tags(JSONObject o) {
        List<JSONObject> result = new ArrayList<>();
        for (Object id : o.getJSONArray("tags")) result.add(find(list(data, "tags"), "tagId", id));
        return result;
    }

    private List<JSONObject> episodesOf(List<?> items) {
        List<JSONObject> result = new ArrayList<>();
        for (Object o : items) {
            JSONObject e = episodes.get(o instanceof JSONObject ? ((JSONObject) o).getInteger("episodeId") : (Integer) o);
            if (e != null) result.add(e.clone());
        }
        return result;
    }

    private JSONObject playlistOut(JSONObject p, JSONObject u) {
        JSONObject out = p.clone();
        List<JSONObject> eps = episodesOf(ids(p));
        out.remove("episodeIds");
        out.remove("ownerId");
        out.put("episodes", eps);
        out.put("isLike", liked(u, p) ? 1 : 0);
        out.put("child_title", p.get("childTitle"));
        if (out.get("plImage") == null && !eps.isEmpty()) out.put("plImage", eps.get(0).get("episodeImages"));
        return out;
    }

    private boolean liked(JSONObject u, JSONObject p) {
        return u != null && likes.contains(u.getIntValue("userId") + ":" + p.getIntValue("playlistId"));
    }

    private JSONObject playlist(String id) {
        JSONObject p = playlists.get(Integer.valueOf(id));
        if (p == null) throw new Fail(0, "播单不存在");
        return p;
    }

    private JSONObject own(JSONObject u, String id) {
        JSONObject p = id == null ? null : playlists.get(Integer.valueOf(id));
        if (p == null || p.getIntValue("ownerId") != u.getIntValue("userId")) throw new Fail(0, "播单不存在");
        return p;
    }

    private JSONObject newPlaylist(JSONObject u, String name, String explain, List<Integer> ids) {
        long now = System.currentTimeMillis();
        JSONObject p = new JSONObject().fluentPut("playlistId", nextId++).fluentPut("ownerId", u.get("userId"))
                .fluentPut("plName", name).fluentPut("plExplain", explain).fluentPut("plAuthor", u.get("nickname"))
                .fluentPut("episodeIds", ids).fluentPut("createTime", now).fluentPut("updateTime", now);
        playlists.put(p.getInteger("playlistId"), p);
        return p;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(JSONObject p) {
        Object ids = p.get("episodeIds");
        if (ids instanceof JSONArray) {
            ids = new ArrayList<>(((JSONArray) ids).toJavaList(Integer.class));
            p.put("episodeIds", ids);
        }
        return (List<Integer>) ids;
    }

    private static List<Integer> csv(String text) {
        List<Integer> result = new ArrayList<>();
        if (text != null) for (String id : text.split(",")) if (!id.trim().isEmpty()) result.add(Integer.valueOf(id.trim()));
        return result;
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        return o.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static JSONObject find(List<JSONObject> items, String key, Object value) {
        for (JSONObject o : items) if (String.valueOf(o.get(key)).equals(String.valueOf(value))) return o;
        return null;
    }

    // Uploaded pictures as stored; any other picture is drawn from its name
    private byte[] image(String name) throws IOException {
        synchronized (this) {
            if (images.containsKey(name)) return images.get(name);
        }
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.95f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.getHSBColor((name.hashCode() >> 8 & 0xff) / 255f, 0.6f, 0.8f));
        g.fillOval(110, 40, 100, 100);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
