// Stand-in for the app's server (the one behind RetrofitService), which can't be had here; written from the
// app's callers: RetrofitService, the beans and the screens that read them. Every answer is computed from
// stubs/stub-data.json (system property stubserver.data) and the query.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Year;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * A small working replacement of the app's server: /steward/app/ (the JSON answers), /steward/pic/ (placeholder
 * car pictures) and /steward/download/ (a placeholder apk), on 127.0.0.1.
 */
public class StubServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE = 10;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data d;
    /** Now, set once per request (the server answers one request at a time). */
    private LocalDateTime now;
    private String base;
    /** Whether the request is a POST, whose parameters are its form body. */
    private boolean posted;

    StubServer(Data d) {
        this.d = d;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("stub server: http://127.0.0.1:" + port + "/steward/app/");
    }

    public static HttpServer start(int port) throws IOException {
        Data d;
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("stubserver.data", "stubs/stub-data.json")), StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(r, Data.class);
        }
        StubServer stub = new StubServer(d);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/steward/", stub::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            now = LocalDateTime.now().withNano(0);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            String path = ex.getRequestURI().getPath();
            posted = "POST".equals(ex.getRequestMethod());
            Map<String, String> q = query(posted ? form(ex) : ex.getRequestURI().getRawQuery());
            String pic = path.startsWith("/steward/pic/") && path.endsWith(".png") ? path.substring(13, path.length() - 4) : null;
            if (path.startsWith("/steward/app/")) {
                Object answer;
                try {
                    answer = answer(path.substring("/steward/app/".length()), q);
                } catch (RuntimeException e) {
                    answer = fail("参数错误");
                }
                if (answer != null) {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (pic != null && isPicture(pic)) {
                send(ex, 200, "image/png", picture(pic));
                return;
            } else if (path.equals("/steward/download/" + d.version.apk)) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
                return;
            }
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String name, Map<String, String> q) {
        switch (name) {
            case "GetJkStrByNo":
                return Arrays.asList(d.operators).contains(q.get("number")) ? ok("验证成功", base + "/steward/app/") : fail("编号不存在");
            case "Login":
                // credentials count only in a posted form, never in a URL
                for (User u : d.users) {
                    if (posted && u.USERNAME.equals(q.get("USERNAME")) && u.PASSWORD.equals(q.get("PASSWORD"))) {
                        return ok("成功", map("USER_ID", u.USER_ID, "USERNAME", u.USERNAME, "NAME", u.NAME));
                    }
                }
                return fail("用户名或密码错误");
            case "GetVersion":
                return ok("成功", map("version", d.version.version, "url", base + "/steward/download/" + d.version.apk, "content", d.version.content));
            case "Index":
                return index(q);
            case "CKList":
                return income(q);
            case "CarsList":
                return cars(q);
            case "RYSFRecord":
                return shifts(q);
            default:
                return null;
        }
    }

    /** Sums of every park of the user over the cars that left in the day, month or year of DATE. */
    private Object index(Map<String, String> q) {
        User u = d.users.stream().filter(x -> x.USER_ID.equals(q.get("USER_ID"))).findFirst().orElse(null);
        if (u == null) {
            return fail("用户不存在");
        }
        String date = q.get("DATE");
        LocalDate from;
        LocalDate to;
        switch (q.get("CATE")) {
            case "0":
                from = LocalDate.parse(date);
                to = from.plusDays(1);
                break;
            case "1":
                from = YearMonth.parse(date).atDay(1);
                to = from.plusMonths(1);
                break;
            case "2":
                from = Year.parse(date).atDay(1);
                to = from.plusYears(1);
                break;
            default:
                return fail("参数错误");
        }
        LocalDateTime[] p = {from.atStartOfDay(), to.atStartOfDay()};
        int[] total = new int[5];
        List<Object> parks = new ArrayList<>();
        for (String id : u.parks) {
            Park k = park(id);
            int[] s = sums(k.id, null, p);
            for (int i = 0; i < 5; i++) {
                total[i] += s[i];
            }
            long inside = d.records.stream().filter(r -> r.park.equals(k.id) && r.out == null).count();
            Map<String, Object> m = map("parkID", k.id, "pname", k.name, "number", String.valueOf(k.spaces - inside), "zc_num", String.valueOf(k.spaces));
            putSums(m, s, "0", "mf_sum0");
            parks.add(m);
        }
        Map<String, Object> m = map("p_list", parks);
        putSums(m, total, "", "mf_sum");
        return ok("成功", m);
    }

    /** The park's sums and one entry per exit over the cars that left in the time screen CATE. */
    private Object income(Map<String, String> q) {
        Park k = park(q.get("PARKID"));
        if (k == null) {
            return fail("车场不存在");
        }
        String cate = q.get("CATE");
        LocalDateTime[] p = period(cate, q.get("DATE1"), q.get("DATE2"));
        Map<String, Object> m = map("pname", k.name);
        // the period as DateUtils.getTransZnDate(CATE, ...) reads it: DATE for r, y, n, DATE1 and DATE2 for z, j, zdy
        if ("r".equals(cate) || "y".equals(cate) || "n".equals(cate)) {
            m.put("DATE", p[0].format(DateTimeFormatter.ofPattern("r".equals(cate) ? "yyyy-MM-dd" : "y".equals(cate) ? "yyyy-MM" : "yyyy")));
        } else if ("zdy".equals(cate)) {
            m.put("DATE1", q.get("DATE1"));
            m.put("DATE2", q.get("DATE2"));
        } else if (p != null) {
            m.put("DATE1", p[0].toLocalDate().toString());
            m.put("DATE2", p[1].toLocalDate().minusDays(1).toString());
        }
        putSums(m, sums(k.id, null, p), "", "mf_num");
        List<Object> exits = new ArrayList<>();
        for (Exit e : k.exits) {
            Map<String, Object> x = map("ck_num", e.ck_num, "ck_name", e.ck_name);
            putSums(x, sums(k.id, e.ck_num, p), "0", "mf_sum0");
            exits.add(x);
        }
        m.put("ck_list", exits);
        return ok("成功", m);
    }

    /** A page of the park's parking records of one kind (gd, lt, cq, yc), newest first. */
    private Object cars(Map<String, String> q) {
        Park k = park(q.get("PARKID"));
        if (k == null) {
            return fail("车场不存在");
        }
        LocalDateTime[] p = period(q.get("CATE0"), q.get("DATE1"), q.get("DATE2"));
        String fee = q.get("CATE1");
        Predicate<Rec> kind;
        switch (q.get("CATE")) {
            case "gd":
                kind = r -> inner(r) != null && inner(r).valid >= 0;
                break;
            case "cq":
                kind = r -> inner(r) != null && inner(r).valid < 0;
                break;
            case "lt":
                kind = r -> inner(r) == null && (fee == null || fee.equals("xj") && r.cash > 0 || fee.equals("kj") && r.quick > 0
                        || fee.equals("yy") && r.appoint > 0 || fee.equals("mf") && free(r) > 0);
                break;
            case "yc":
                kind = r -> r.manual;
                break;
            default:
                return fail("参数错误");
        }
        String kw = q.get("KEYWORDS") == null ? "" : q.get("KEYWORDS").trim().toUpperCase();
        List<Object> list = d.records.stream()
                .filter(r -> r.park.equals(k.id) && kind.test(r) && within(p, time(r)) && r.plate.toUpperCase().contains(kw))
                .sorted(Comparator.comparing(this::time).reversed())
                .map(r -> car(k, r)).collect(Collectors.toList());
        return ok("成功", page(list, q.get("pageNum")));
    }

    private Map<String, Object> car(Park k, Rec r) {
        LocalDateTime in = at(r.in);
        LocalDateTime out = at(r.out);
        Inner c = inner(r);
        Map<String, Object> m = map("CarNumber", r.plate, "CarType", c == null ? "0" : "1", "InName", gate(k, r.inGate), "IntTime", in.format(TIME),
                "OutName", out == null ? null : gate(k, r.outGate), "OutTime", out == null ? null : out.format(TIME),
                "Times", String.valueOf(Duration.between(in, out == null ? now : out).toMinutes()),
                "Expense", r.receivable, "trueexpense", r.cash, "onlinepay", String.valueOf(r.quick), "apaymoney", String.valueOf(r.appoint),
                "ImageIn", r.picIn == null ? null : base + "/steward/pic/" + r.picIn + ".png",
                "IMageOut", r.picOut == null ? null : base + "/steward/pic/" + r.picOut + ".png");
        if (c != null) {
            m.put("RegisterPeople", c.owner);
            m.put("Phone", c.phone);
            m.put("Etime", now.toLocalDate().plusDays(c.valid).toString());
            m.put(c.valid >= 0 ? "Days" : "OutDays", String.valueOf(Math.abs(c.valid)));
        }
        return m;
    }

    /** A page of the shifts at one exit that overlap the time screen, each with the fees of the cars that left there during it. */
    private Object shifts(Map<String, String> q) {
        Park k = park(q.get("PARKID"));
        if (k == null) {
            return fail("车场不存在");
        }
        LocalDateTime[] p = period(q.get("CATE0"), q.get("DATE1"), q.get("DATE2"));
        String kw = q.get("KEYWORDS") == null ? "" : q.get("KEYWORDS").trim();
        List<Object> list = d.shifts.stream()
                .filter(s -> s.park.equals(k.id) && s.ck.equals(q.get("CK_NUM")) && s.name.contains(kw)
                        && (p == null || at(s.on).isBefore(p[1]) && end(s).isAfter(p[0])))
                .sorted(Comparator.comparing((Shift s) -> at(s.on)).reversed())
                .map(s -> {
                    int[] f = sums(k.id, s.ck, new LocalDateTime[]{at(s.on), end(s)});
                    return map("peoplename", s.name, "logintime", at(s.on).format(TIME), "offtime", s.off == null ? "" : at(s.off).format(TIME),
                            "trueexpense", f[0], "onlinepay", String.valueOf(f[1]), "apaymoney", String.valueOf(f[2]), "freemoney", String.valueOf(f[3]));
                }).collect(Collectors.toList());
        return ok("成功", page(list, q.get("pageNum")));
    }

    /** [from, to) of a time screen (r z y j n zdy), null (no screen) for anything else. */
    private LocalDateTime[] period(String cate, String date1, String date2) {
        LocalDate t = now.toLocalDate();
        LocalDate from;
        LocalDate to;
        switch (cate == null ? "" : cate) {
            case "r":
                from = t;
                to = t.plusDays(1);
                break;
            case "z":
                from = t.minusDays(t.getDayOfWeek().getValue() - 1);
                to = from.plusDays(7);
                break;
            case "y":
                from = t.withDayOfMonth(1);
                to = from.plusMonths(1);
                break;
            case "j":
                from = LocalDate.of(t.getYear(), (t.getMonthValue() - 1) / 3 * 3 + 1, 1);
                to = from.plusMonths(3);
                break;
            case "n":
                from = t.withDayOfYear(1);
                to = from.plusYears(1);
                break;
            case "zdy":
                return new LocalDateTime[]{empty(date1) ? LocalDateTime.MIN : LocalDate.parse(date1).atStartOfDay(),
                        empty(date2) ? LocalDateTime.MAX : LocalDate.parse(date2).plusDays(1).atStartOfDay()};
            default:
                return null;
        }
        return new LocalDateTime[]{from.atStartOfDay(), to.atStartOfDay()};
    }

    /** Cash, quick pay, appointment, free, receivable of the cars that left the park (through exit ck, if given) in p. */
    private int[] sums(String park, String ck, LocalDateTime[] p) {
        int[] s = new int[5];
        for (Rec r : d.records) {
            if (r.park.equals(park) && r.out != null && (ck == null || ck.equals(r.outGate)) && within(p, at(r.out))) {
                s[0] += r.cash;
                s[1] += r.quick;
                s[2] += r.appoint;
                s[3] += free(r);
                s[4] += r.receivable;
            }
        }
        return s;
    }

    private static void putSums(Map<String, Object> m, int[] s, String suffix, String freeKey) {
        m.put("ss_sum" + suffix, s[0]);
        m.put("kj_sum" + suffix, s[1]);
        m.put("yy_sum" + suffix, s[2]);
        m.put(freeKey, s[3]);
        m.put("ys_sum" + suffix, s[4]);
    }

    /**
     * A data time "D HH:mm", D days from today. Today's times are moved, in order, into the later half of the time
     * already past when they would otherwise lie there or ahead: today holds only the past, whatever the hour.
     */
    private LocalDateTime at(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.split(" ");
        LocalTime t = LocalTime.parse(p[1]);
        int day = Integer.parseInt(p[0]);
        if (day != 0) {
            return now.toLocalDate().plusDays(day).atTime(t);
        }
        long sec = t.toSecondOfDay();
        long n = now.toLocalTime().toSecondOfDay();
        return now.toLocalDate().atStartOfDay().plusSeconds(Math.min(sec, n - (86400 - sec) * n / 172800));
    }

    private LocalDateTime time(Rec r) {
        return at(r.out != null ? r.out : r.in);
    }

    private LocalDateTime end(Shift s) {
        return s.off == null ? now : at(s.off);
    }

    private static boolean within(LocalDateTime[] p, LocalDateTime t) {
        return p == null || !t.isBefore(p[0]) && t.isBefore(p[1]);
    }

    private static int free(Rec r) {
        return Math.max(0, r.receivable - r.cash - r.quick - r.appoint);
    }

    private Park park(String id) {
        return d.parks.stream().filter(k -> k.id.equals(id)).findFirst().orElse(null);
    }

    private Inner inner(Rec r) {
        return d.innerCars.stream().filter(c -> c.park.equals(r.park) && c.plate.equals(r.plate)).findFirst().orElse(null);
    }

    private static String gate(Park k, String ck) {
        return k.exits.stream().filter(e -> e.ck_num.equals(ck)).map(e -> e.ck_name).findFirst().orElse(ck);
    }

    private static List<Object> page(List<Object> all, String pageNum) {
        int from = (empty(pageNum) ? 0 : Integer.parseInt(pageNum) - 1) * PAGE;
        // a plain ArrayList: Gson 2.8 on a newer JDK can't reflect on the JDK's own list classes
        return new ArrayList<>(from < 0 || from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(from + PAGE, all.size())));
    }

    private boolean isPicture(String name) {
        return d.records.stream().anyMatch(r -> name.equals(r.picIn) || name.equals(r.picOut));
    }

    /** A 160x120 placeholder in a colour taken from the name, with a darker band like a plate. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int c = name.hashCode() & 0x7f7f7f | 0x606060;
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 160; x++) {
                img.setRGB(x, y, y > 80 && y < 100 && x > 45 && x < 115 ? (c >> 1) & 0x7f7f7f : c);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    /** A placeholder apk: a zip with one text entry, not an installable build. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder for version " + d.version.version + " of the app, served by the stand-in server.\n").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String msg, Object object) {
        return map("msg", msg, "statusCode", 1, "object", object);
    }

    private static Map<String, Object> fail(String msg) {
        return map("msg", msg, "statusCode", 0);
    }

    /** The data file, as Gson reads it. */
    static class Data {
        String[] operators;
        Version version;
        List<User> users;
        List<Park> parks;
        List<Inner> innerCars;
        List<Rec> records;
        List<Shift> shifts;
    }

    static class Version {
        String version;
        String content;
        String apk;
    }

    static class User {
        String USER_ID;
        String USERNAME;
        String PASSWORD;
        String NAME;
        List<String> parks;
    }

    static class Park {
        String id;
        String name;
        int spaces;
        List<Exit> exits;
    }

    static class Exit {
        String ck_num;
        String ck_name;
    }

    /** A registered inner car; valid: days from today to the end of its registration. */
    static class Inner {
        String plate;
        String park;
        String owner;
        String phone;
        int valid;
    }

    /** A parking record; out null: still inside. */
    static class Rec {
        String plate;
        String park;
        String inGate;
        String outGate;
        String in;
        String out;
        String picIn;
        String picOut;
        int receivable;
        int cash;
        int quick;
        int appoint;
        boolean manual;
    }

    /** A staff shift at an exit; off null: still on duty. */
    static class Shift {
        String park;
        String ck;
        String name;
        String on;
        String off;
    }
}
