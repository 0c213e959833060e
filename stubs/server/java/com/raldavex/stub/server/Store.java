// Part of the stand-in for the app's backend (see StubServer): the data it keeps in memory, loaded
// from the seed file, and the lookups the handlers share.
package com.raldavex.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the server knows. The field names of the model classes are the keys of the seed file.
 * Times are epoch seconds; in the seed they may be written relative to the start, e.g. "now-20m",
 * "now+3d", "today+2d" (today = local midnight). Money is kept as text with two decimals.
 */
final class Store {

    // ---------------------------------------------------------------- model

    static final class Settings {
        String serve_phone = "";
        String member_money = "0.00";
        String agreement = "";
        String wechat_appid = "";
        String alipay_appid = "";
    }

    /** Two levels: a category (child != null) holding service items. */
    static final class Service {
        int id;
        String name = "";
        String img = "";
        List<Service> child = new ArrayList<>();
    }

    static final class ServeCity {
        int id;
        String name = "";
        int city_pid;
        List<String> city_aid = new ArrayList<>();
    }

    static final class Company {
        int id;
        int info_id;
        String account = "";
        /** MD5 (lowercase hex) of the plain password; the seed gives the plain text. */
        String password = "";
        String company_name = "";
        String company_img = "";
        String company_legal_user = "";
        String company_principal = "";
        String principal_id_card = "";
        String principal_tel = "";
        String credit_card = "";
        String charter = "";
        String id_pic = "";
        String tel = "";
        String address = "";
        String bank_card = "";
        String payee = "";
        String bank_of_deposit = "";
        int is_check;
        int material;
        ServeCity serve_city;
        List<Integer> serve_type = new ArrayList<>();
        List<String> company_photo = new ArrayList<>();
        /** Set only by a completed membership payment (StubServer.completeLastPayment). */
        int member;
        long member_date;
        boolean one_member;
        String openid = "";
        long create_time;
    }

    static final class Aunt {
        int id;
        String name = "";
        String photo = "";
        String telphone = "";
        String education = "";
        String nation = "";
        String address = "";
        String address_id = "";
        String working_years = "";
        String id_card = "";
        String birthday = "";
        String estimate_price = "";
        String estimate = "";
        String id_pic = "";
        String health_img = "";
        List<String> skill_img = new ArrayList<>();
        List<String> show_photo = new ArrayList<>();
        List<String> undergo = new ArrayList<>();
        List<Integer> serve = new ArrayList<>();
        /** District codes she serves, all inside city pid. */
        List<Integer> city = new ArrayList<>();
        int pid;
        int is_check;
        int check_id_card;
        int check_background;
        int health;
        int skill;
        int credit;
        /** 1 when she keeps her own profile (registered herself): a company cannot edit it. */
        int aunt_change;
    }

    /** An aunt's tie to a company: 1 signed, 0 request sent, 3 refused. */
    static final class Bind {
        int aunt_id;
        int company_id;
        int status;
    }

    static final class Renew {
        long create_time;
        String money = "0.00";
        String discount_money = "0.00";
    }

    static final class Order {
        int id;
        String order_number = "";
        /** The company serving it; null while it waits in the grab pool. */
        Integer company_id;
        int serve_id;
        String user_name = "";
        String phone = "";
        String area = "";
        String address = "";
        String need = "";
        long create_time;
        long begin_time;
        long end_time;
        int is_long;
        String price = "0.00";
        String earnest_price = "0.00";
        String refund = "0.00";
        String real_earnest_price = "0.00";
        String real_serve_price = "0.00";
        String discount_price = "0.00";
        /** Matched aunts (status 1) or the aunt serving (later statuses). */
        List<Integer> aunts = new ArrayList<>();
        int status;
        String cancel_desc = "";
        List<Renew> renews = new ArrayList<>();
    }

    static final class Comment {
        int id;
        int aunt_id;
        int order_id;
        String user_name = "";
        int start;
        int company_start;
        String content = "";
        List<String> photo = new ArrayList<>();
        long create_time;
    }

    /** Cooperation order: 0 open, 1 a company applied, 2 cooperating, 3 deleted. */
    static final class CoopOrder {
        int id;
        String order_num = "";
        int company_id;
        int serve_id;
        long serve_time;
        String address = "";
        String content = "";
        long create_time;
        int status;
        Integer join_company_id;
    }

    static final class Coupon {
        int id;
        int company_id;
        int serve_id;
        String money = "0.00";
        int number;
        int received;
        long end_time;
        boolean offline;
        long create_time;
    }

    /** type 1 order, 2 system, 3 activity, 4 cooperation, 5 grab pool. */
    static final class Message {
        int id;
        int company_id;
        int type;
        long time;
        boolean read;
        JsonObject content = new JsonObject();
    }

    /** Money an order brought in; left is what has not been withdrawn yet. */
    static final class Income {
        int id;
        int company_id;
        String order_number = "";
        String serve_name = "";
        String contacts = "";
        String phone = "";
        String paid_money = "0.00";
        String refund_money = "0.00";
        String serve_money = "0.00";
        String money = "0.00";
        String left;
        long create_time;
    }

    /** A withdrawal: 0 waiting for review, 1 paid, 2 refused. */
    static final class Cash {
        int id;
        int company_id;
        String money = "0.00";
        String bank_card = "";
        int status;
        long create_time;
        List<Integer> income_ids = new ArrayList<>();
    }

    static final class Payment {
        String out_trade_no;
        int company_id;
        int pay_type;
        String money;
        long create_time;
        boolean paid;
    }

    static final class Feedback {
        int company_id;
        String content;
        long time;
    }

    static final class Code {
        String code;
        long time;
    }

    // ---------------------------------------------------------------- data

    Settings settings = new Settings();
    Map<String, String> regions = new HashMap<>();
    List<Service> services = new ArrayList<>();
    List<Company> companies = new ArrayList<>();
    List<Aunt> aunts = new ArrayList<>();
    List<Bind> binds = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<CoopOrder> coop_orders = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Income> income = new ArrayList<>();
    List<Cash> cash = new ArrayList<>();
    /** Uploaded and seeded images by key; the seed gives them in base64. */
    Map<String, String> files = new HashMap<>();

    transient Map<String, byte[]> blobs = new HashMap<>();
    transient Map<String, Integer> sessions = new HashMap<>();
    transient Map<String, Code> smsCodes = new HashMap<>();
    transient Map<String, String> smsInbox = new HashMap<>();
    transient List<Payment> payments = new ArrayList<>();
    transient List<Feedback> feedback = new ArrayList<>();
    transient String seedAccount;
    transient String seedPassword;

    // ---------------------------------------------------------------- seed

    static final String SEED_PROPERTY = "stub.seed";
    static final String SEED_FILE = "stubs/server/seed.json";
    static final String SEED_RESOURCE = "/seed.json";

    /** Reads the seed: -Dstub.seed=<path>, else stubs/server/seed.json, else /seed.json on the class path. */
    static Store load() {
        String text;
        try {
            text = readSeed();
        } catch (IOException e) {
            throw new IllegalStateException("seed file not readable", e);
        }
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        resolveTimes(root, System.currentTimeMillis() / 1000);
        Store s = new Gson().fromJson(root, Store.class);
        s.blobs = new HashMap<>();
        for (Entry<String, String> e : s.files.entrySet()) {
            s.blobs.put(e.getKey(), Base64.getMimeDecoder().decode(e.getValue()));
        }
        s.files = new HashMap<>();
        s.sessions = new HashMap<>();
        s.smsCodes = new HashMap<>();
        s.smsInbox = new HashMap<>();
        s.payments = new ArrayList<>();
        s.feedback = new ArrayList<>();
        for (Company c : s.companies) {
            if (s.seedAccount == null && !c.password.isEmpty()) {
                s.seedAccount = c.account;
                s.seedPassword = c.password;
            }
            c.password = c.password.isEmpty() ? "" : md5(c.password);
        }
        for (Income i : s.income) {
            if (i.left == null) {
                i.left = i.money;
            }
        }
        return s;
    }

    private static String readSeed() throws IOException {
        String path = System.getProperty(SEED_PROPERTY);
        if (path != null && !path.isEmpty()) {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        }
        File file = new File(SEED_FILE);
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) {
                throw new IOException("no " + SEED_FILE + " and no " + SEED_RESOURCE + " on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final Pattern TIME = Pattern.compile("^(now|today)((?:[+-]\\d+[smhd])*)$");
    private static final Pattern STEP = Pattern.compile("([+-])(\\d+)([smhd])");

    /** Replaces every "now±..." / "today±..." string in the tree with epoch seconds. */
    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolveTimes(en.getValue(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveTimes(a.get(i), now));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME.matcher(e.getAsString());
            if (m.matches()) {
                long t = m.group(1).equals("now") ? now : startOfDay(now);
                Matcher step = STEP.matcher(m.group(2));
                while (step.find()) {
                    long n = Long.parseLong(step.group(2));
                    long unit = "s".equals(step.group(3)) ? 1 : "m".equals(step.group(3)) ? 60
                            : "h".equals(step.group(3)) ? 3600 : 86400;
                    t += ("-".equals(step.group(1)) ? -1 : 1) * n * unit;
                }
                return new JsonPrimitive(t);
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- ids and lookups

    /** One more than the largest id in the list. */
    static <T> int nextId(List<T> list, ToIntFunction<T> id) {
        int max = 0;
        for (T o : list) {
            max = Math.max(max, id.applyAsInt(o));
        }
        return max + 1;
    }

    /** The first element that passes the test, null when none does. */
    static <T> T first(List<T> list, Predicate<T> test) {
        for (T o : list) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    Company company(int id) {
        return first(companies, c -> c.id == id);
    }

    Company companyByAccount(String account) {
        return first(companies, c -> c.account.equals(account));
    }

    Aunt aunt(int id) {
        return first(aunts, a -> a.id == id);
    }

    Aunt auntByIdCard(String idCard) {
        return first(aunts, a -> a.id_card.equalsIgnoreCase(idCard));
    }

    Order order(int id) {
        return first(orders, o -> o.id == id);
    }

    CoopOrder coopOrder(int id) {
        return first(coop_orders, o -> o.id == id);
    }

    private Bind bind(int auntId, int companyId) {
        return first(binds, b -> b.aunt_id == auntId && b.company_id == companyId);
    }

    /** -1 when there is no tie. */
    int bindStatus(int auntId, int companyId) {
        Bind b = bind(auntId, companyId);
        return b == null ? -1 : b.status;
    }

    void setBind(int auntId, int companyId, int status) {
        Bind b = bind(auntId, companyId);
        if (b == null) {
            b = new Bind();
            b.aunt_id = auntId;
            b.company_id = companyId;
            binds.add(b);
        }
        b.status = status;
    }

    void removeBind(int auntId, int companyId) {
        binds.removeIf(b -> b.aunt_id == auntId && b.company_id == companyId);
    }

    /** A service item or a category. */
    Service service(int id) {
        for (Service cat : services) {
            if (cat.id == id) {
                return cat;
            }
            for (Service s : cat.child) {
                if (s.id == id) {
                    return s;
                }
            }
        }
        return null;
    }

    /** True for an item (second level), false for a category or an unknown id. */
    boolean isServiceItem(int id) {
        return categoryOf(id) != null;
    }

    Service categoryOf(int itemId) {
        for (Service cat : services) {
            for (Service s : cat.child) {
                if (s.id == itemId) {
                    return cat;
                }
            }
        }
        return null;
    }

    String serviceName(int id) {
        Service s = service(id);
        return s == null ? "" : s.name;
    }

    private transient Map<String, String> assetRegions;

    /** Name of a region code: the seed's table first, then the app's assets/area.json if present. */
    String regionName(int code) {
        String name = regions.get(String.valueOf(code));
        if (name != null) {
            return name;
        }
        if (assetRegions == null) {
            assetRegions = new HashMap<>();
            File area = new File("src/main/assets/area.json");
            if (area.isFile()) {
                try {
                    collectRegions(JsonParser.parseString(new String(Files.readAllBytes(area.toPath()),
                            StandardCharsets.UTF_8)), assetRegions);
                } catch (IOException | RuntimeException ignored) {
                    // the seed table is then the only source
                }
            }
        }
        name = assetRegions.get(String.valueOf(code));
        return name == null ? "" : name;
    }

    private static void collectRegions(JsonElement e, Map<String, String> out) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectRegions(x, out);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("code") && o.has("name")) {
                out.put(o.get("code").getAsString(), o.get("name").getAsString());
            }
            for (Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getValue().isJsonArray() || en.getValue().isJsonObject()) {
                    collectRegions(en.getValue(), out);
                }
            }
        }
    }

    // ---------------------------------------------------------------- membership

    /** A paid membership that has not run out. */
    boolean isMember(Company c) {
        return c.member == 1 && c.member_date >= now();
    }

    String memberDate(Company c) {
        return c.member_date == 0 ? "" : date(c.member_date);
    }

    // ---------------------------------------------------------------- orders: expiry

    /** When a new order that nobody accepted goes to the grab pool (the app's 1-hour rule). */
    static long acceptDeadline(long createTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(createTime * 1000);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 21 || hour < 9) {
            if (hour >= 21) {
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
            cal.set(Calendar.HOUR_OF_DAY, 10);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis() / 1000;
        }
        return createTime + 3600;
    }

    /** Moves every expired new order of a company to the grab pool and tells the company. */
    void sweepExpired() {
        long now = now();
        for (Order o : orders) {
            if (o.status == 0 && o.company_id != null && acceptDeadline(o.create_time) <= now) {
                int companyId = o.company_id;
                o.company_id = null;
                o.aunts.clear();
                JsonObject content = new JsonObject();
                content.addProperty("title", "订单超时未处理，已进入抢单池");
                content.addProperty("serve_name", serviceName(o.serve_id));
                content.addProperty("user_name", o.user_name);
                content.addProperty("address", o.area + o.address);
                content.addProperty("order_id", o.id);
                addMessage(companyId, 1, content);
            }
        }
    }

    void addMessage(int companyId, int type, JsonObject content) {
        Message m = new Message();
        m.id = nextId(messages, x -> x.id);
        m.company_id = companyId;
        m.type = type;
        m.time = now();
        m.content = content;
        messages.add(m);
    }

    // ---------------------------------------------------------------- aunt figures

    List<Comment> commentsOf(int auntId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.aunt_id == auntId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Average star score with one decimal, "0" without comments. */
    String score(int auntId) {
        List<Comment> list = commentsOf(auntId);
        if (list.isEmpty()) {
            return "0";
        }
        int sum = 0;
        for (Comment c : list) {
            sum += c.start;
        }
        return new BigDecimal(sum).divide(new BigDecimal(list.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** Share of good comments (4-5 stars) in percent, "" without comments. */
    String goodRate(int auntId) {
        List<Comment> list = commentsOf(auntId);
        if (list.isEmpty()) {
            return "";
        }
        int good = 0;
        for (Comment c : list) {
            if (c.start >= 4) {
                good++;
            }
        }
        return String.valueOf(good * 100 / list.size());
    }

    /** 1 good (4-5 stars), 2 middling (3), 3 bad (1-2). */
    static int commentLevel(Comment c) {
        return c.start >= 4 ? 1 : c.start == 3 ? 2 : 3;
    }

    /** Orders she finished. */
    int servedCount(int auntId) {
        int n = 0;
        for (Order o : orders) {
            if ((o.status == 10 || o.status == 11) && o.aunts.contains(auntId)) {
                n++;
            }
        }
        return n;
    }

    /** Whether she serves an order (paid, serving, renewed) on the given day. */
    boolean busyOn(int auntId, long day) {
        long start = startOfDay(day);
        for (Order o : orders) {
            if ((o.status == 4 || o.status == 5 || o.status == 8) && o.aunts.contains(auntId)) {
                long from = startOfDay(o.begin_time);
                long to = Math.max(o.end_time, o.begin_time);
                if (start >= from && start <= to) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether she is confirmed for, or serving, an order of the company that is not over. */
    boolean hasOpenOrder(int auntId, int companyId) {
        for (Order o : orders) {
            if (o.company_id != null && o.company_id == companyId && o.aunts.contains(auntId)
                    && (o.status >= 2 && o.status <= 5 || o.status == 8)) {
                return true;
            }
        }
        return false;
    }

    static int age(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return 0;
        }
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar n = Calendar.getInstance();
            int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- money

    BigDecimal balance(int companyId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Income i : income) {
            if (i.company_id == companyId) {
                sum = sum.add(new BigDecimal(i.left));
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** Parses a money text; null when it is not a number. */
    static BigDecimal money(String text) {
        if (text == null) {
            return null;
        }
        String t = text.replace("¥", "").replace("元", "").trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(t).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- time and text

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long startOfDay(long seconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(seconds * 1000);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** Epoch seconds of "yyyy-MM-dd" (also "2020-5-1"); -1 when it does not parse. */
    static long parseDate(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(text.trim()).getTime() / 1000;
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    static boolean isIdCard(String idCard) {
        return idCard != null && idCard.matches("\\d{17}[\\dXx]");
    }

    // ---------------------------------------------------------------- json

    /** A JSON object from key, value pairs; values: String, Number, Boolean, JsonElement, Collection, null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(el(o));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            return arr((Collection<?>) v);
        }
        throw new IllegalArgumentException("not a json value: " + v.getClass());
    }

    /** Rows of one page (10 rows a page, pages from 1); every row when page is 0 (not sent). */
    static <T> List<T> page(List<T> rows, int page) {
        if (page <= 0) {
            return rows;
        }
        int from = (page - 1) * 10;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(from + 10, rows.size())));
    }
}
