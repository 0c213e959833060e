// Part of the stand-in for the app's backend (see StubServer): aunts and the service catalogue: the
// aunt list with its filters, search, details, add / edit / unbind, entry by ID card, the talent
// pool and signing requests, comments, and the catalogue in the shapes the screens read.
package com.raldavex.stub.server;

import com.google.gson.JsonObject;
import com.raldavex.stub.server.StubServer.Fail;
import com.raldavex.stub.server.StubServer.Reply;
import com.raldavex.stub.server.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

import static com.raldavex.stub.server.Store.obj;

final class AuntApi {

    private final Store store;

    AuntApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        String m = StubServer.MERCHANT;
        String a = StubServer.ADMIN;
        s.secured(m, "/search", this::auntList);
        s.secured(m, "/search_aunt", this::searchAunt);
        s.secured(m, "/return_aunt", this::returnAunt);
        s.secured(m, "/aunt_info", this::auntInfo);
        s.secured(m, "/edit_aunt_info", this::editAuntInfo);
        s.secured(m, "/add_aunt", (r, c) -> saveAunt(r, c, true));
        s.secured(m, "/edit_aunt", (r, c) -> saveAunt(r, c, false));
        s.secured(m, "/unbind", this::unbind);
        s.secured(m, "/select_aunt", this::selectAunt);
        s.secured(m, "/comment_aunt", this::commentAunt);
        s.secured(m, "/return_serve", this::returnServe);
        s.secured(m, "/all_serve", (r, c) -> Reply.ok(items()));
        s.secured(a, "/aunt/get_service", (r, c) -> Reply.ok(List.of(obj("id", 0, "name", "全部服务",
                "child", categories()))));
        s.secured(a, "/personnel/personList", this::personList);
        s.secured(a, "/personnel/Signing", this::signing);
    }

    // ---------------------------------------------------------------- rows

    /** One aunt as the list screens read her (aunt list, search, matching, order forms). */
    static JsonObject row(Store store, Store.Aunt a) {
        return obj("aunt_id", a.id,
                "photo", a.photo,
                "name", a.name,
                "age", Store.age(a.birthday),
                "address", a.address,
                "working_years", a.working_years,
                "start", store.score(a.id),
                "comment_count", store.commentsOf(a.id).size(),
                "order_count", store.servedCount(a.id),
                "good", store.goodRate(a.id),
                "telphone", a.telphone,
                "aunt_change", a.aunt_change);
    }

    /** The company's signed aunts, newest first. */
    static List<Store.Aunt> signed(Store store, int companyId) {
        List<Store.Aunt> list = new ArrayList<>();
        for (int i = store.aunts.size() - 1; i >= 0; i--) {
            Store.Aunt a = store.aunts.get(i);
            if (store.bindStatus(a.id, companyId) == 1) {
                list.add(a);
            }
        }
        return list;
    }

    static Store.Aunt requireAunt(Store store, int id) {
        Store.Aunt a = store.aunt(id);
        if (a == null) {
            throw new Fail("阿姨不存在");
        }
        return a;
    }

    /** Categories with their items, as ServeBean trees. */
    private List<JsonObject> categories() {
        List<JsonObject> cats = new ArrayList<>();
        for (Store.Service cat : store.services) {
            List<JsonObject> items = new ArrayList<>();
            for (Store.Service s : cat.child) {
                items.add(obj("id", s.id, "name", s.name, "child", new ArrayList<>()));
            }
            cats.add(obj("id", cat.id, "name", cat.name, "child", items));
        }
        return cats;
    }

    /** Every service item (what a company can offer). */
    private List<JsonObject> items() {
        List<JsonObject> items = new ArrayList<>();
        for (Store.Service cat : store.services) {
            for (Store.Service s : cat.child) {
                items.add(obj("id", s.id, "name", s.name, "img", s.img));
            }
        }
        return items;
    }

    // ---------------------------------------------------------------- aunt list and search

    /**
     * The aunt tab: status (1 signed, 0 request sent, 3 refused), serve_id (category),
     * son_serve_id (item); with type 2 also serve_time (free on that day), min_age / max_age and
     * area_id (a district she serves).
     */
    private Reply auntList(Req r, Store.Company c) {
        int status = r.integer("status", 1);
        int category = r.integer("serve_id", 0);
        int item = r.integer("son_serve_id", 0);
        boolean filter = r.integer("type", 1) == 2;
        long day = filter && !r.str("serve_time").isEmpty() ? Store.parseDate(r.str("serve_time")) : -1;
        int minAge = filter ? r.integer("min_age", -1) : -1;
        int maxAge = filter ? r.integer("max_age", -1) : -1;
        int area = filter ? r.integer("area_id", 0) : 0;
        List<JsonObject> rows = new ArrayList<>();
        List<Store.Aunt> hits = new ArrayList<>();
        for (int i = store.aunts.size() - 1; i >= 0; i--) {
            Store.Aunt a = store.aunts.get(i);
            if (store.bindStatus(a.id, c.id) != status) {
                continue;
            }
            if (item != 0 && !a.serve.contains(item)) {
                continue;
            }
            if (item == 0 && category != 0 && !offersCategory(a, category)) {
                continue;
            }
            int age = Store.age(a.birthday);
            if (minAge >= 0 && age < minAge || maxAge >= 0 && age > maxAge) {
                continue;
            }
            if (area != 0 && !a.city.contains(area)) {
                continue;
            }
            if (day > 0 && store.busyOn(a.id, day)) {
                continue;
            }
            hits.add(a);
        }
        for (Store.Aunt a : Store.page(hits, Math.max(1, r.integer("page", 1)))) {
            rows.add(row(store, a));
        }
        return Reply.ok(obj("serve", categories(), "aunt_list", rows));
    }

    private boolean offersCategory(Store.Aunt a, int category) {
        for (int s : a.serve) {
            Store.Service cat = store.categoryOf(s);
            if (cat != null && cat.id == category) {
                return true;
            }
        }
        return false;
    }

    /** The company's signed aunts whose name or phone contains key. */
    private Reply searchAunt(Req r, Store.Company c) {
        String key = r.str("key");
        if (key.isEmpty()) {
            throw new Fail("请先输入内容");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Aunt a : signed(store, c.id)) {
            if (a.name.contains(key) || a.telphone.contains(key)) {
                rows.add(row(store, a));
            }
        }
        return Reply.ok(rows);
    }

    /** Signed aunts offering a service item, for recording an order. */
    private Reply returnAunt(Req r, Store.Company c) {
        int item = r.integer("serve_id", 0);
        List<Store.Aunt> hits = new ArrayList<>();
        for (Store.Aunt a : signed(store, c.id)) {
            if (item == 0 || a.serve.contains(item)) {
                hits.add(a);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Aunt a : Store.page(hits, Math.max(1, r.integer("page", 1)))) {
            rows.add(row(store, a));
        }
        return Reply.ok(obj("aunt_list", rows));
    }

    // ---------------------------------------------------------------- details

    private Reply auntInfo(Req r, Store.Company c) {
        Store.Aunt a = requireAunt(store, r.integer("aunt_id", 0));
        int good = 0;
        int general = 0;
        int bad = 0;
        for (Store.Comment cm : store.commentsOf(a.id)) {
            int level = Store.commentLevel(cm);
            if (level == 1) {
                good++;
            } else if (level == 2) {
                general++;
            } else {
                bad++;
            }
        }
        List<JsonObject> serve = new ArrayList<>();
        for (int s : a.serve) {
            serve.add(obj("serve_id", s, "name", store.serviceName(s)));
        }
        List<JsonObject> cities = new ArrayList<>();
        for (int code : a.city) {
            cities.add(obj("name", store.regionName(code)));
        }
        List<JsonObject> undergo = new ArrayList<>();
        for (String u : a.undergo) {
            undergo.add(obj("undergo", u));
        }
        int bind = store.bindStatus(a.id, c.id);
        return Reply.ok(obj("aunt_id", a.id,
                "is_bind", bind < 0 ? 2 : bind,
                "credit", a.credit,
                "name", a.name,
                "age", Store.age(a.birthday),
                "photo", a.photo,
                "education", a.education,
                "nation", a.nation,
                "address", a.address,
                "working_years", a.working_years,
                "start", store.score(a.id),
                "check_background", a.check_background,
                "check_id_card", a.check_id_card,
                "comment_count", good + general + bad,
                "health", a.health,
                "skill", a.skill,
                "estimate", a.estimate,
                "good", store.goodRate(a.id),
                "telphone", a.telphone,
                "is_check", a.is_check,
                "comment_number", obj("good_count", good, "general", general, "bad", bad),
                "show_photo", a.show_photo,
                "skill_img", a.skill_img,
                "serve", serve,
                "undergo", undergo,
                "serve_city", cities));
    }

    private Reply editAuntInfo(Req r, Store.Company c) {
        Store.Aunt a = requireAunt(store, r.integer("aunt_id", 0));
        List<JsonObject> cities = new ArrayList<>();
        int province = a.pid / 10000 * 10000;
        for (int code : a.city) {
            cities.add(obj("city_id", code, "name", store.regionName(code), "top_id", province));
        }
        List<JsonObject> serve = new ArrayList<>();
        for (int s : a.serve) {
            serve.add(obj("serve_id", s, "name", store.serviceName(s)));
        }
        List<JsonObject> undergo = new ArrayList<>();
        for (String u : a.undergo) {
            undergo.add(obj("undergo", u));
        }
        return Reply.ok(obj("aunt_id", a.id,
                "name", a.name,
                "photo", a.photo,
                "telphone", a.telphone,
                "education", a.education,
                "nation", a.nation,
                "address", a.address,
                "address_id", a.address_id,
                "working_years", a.working_years,
                "id_card", a.id_card,
                "birthday", a.birthday,
                "estimate_price", a.estimate_price,
                "estimate", a.estimate,
                "id_pic", a.id_pic,
                "health_img", a.health_img,
                "skill_img", a.skill_img,
                "show_photo", a.show_photo,
                "city", cities,
                "top_id", a.pid == 0 ? 0 : province,
                "pid", a.pid,
                "serve", serve,
                "undergo", undergo));
    }

    // ---------------------------------------------------------------- add, edit, unbind, entry by ID card

    /** Adds an aunt (signed to the company at once, waiting for the platform's review) or saves one. */
    private Reply saveAunt(Req r, Store.Company c, boolean add) {
        Store.Aunt a;
        if (add) {
            String idCard = r.str("id_card");
            if (!Store.isIdCard(idCard)) {
                throw new Fail("身份证号格式不正确");
            }
            if (store.auntByIdCard(idCard) != null) {
                throw new Fail("该身份证号已录入");
            }
            a = new Store.Aunt();
            a.id_card = idCard.toUpperCase();
        } else {
            a = requireAunt(store, r.integer("aunt_id", 0));
            if (a.aunt_change == 1) {
                throw new Fail("该阿姨资料由本人维护，不能编辑");
            }
        }
        String name = r.str("name");
        String phone = r.str("telphone");
        if (name.isEmpty()) {
            throw new Fail("请输入阿姨姓名");
        }
        if (!Store.isMobile(phone)) {
            throw new Fail("输入的手机号格式不正确");
        }
        if (r.str("nation").isEmpty()) {
            throw new Fail("请输入民族");
        }
        if (r.str("address").isEmpty()) {
            throw new Fail("请选择户籍");
        }
        if (r.str("working_years").isEmpty()) {
            throw new Fail("请输入从业年限");
        }
        if (r.str("id_pic").isEmpty()) {
            throw new Fail("请选择身份证照片");
        }
        if (Store.parseDate(r.str("birthday")) < 0) {
            throw new Fail("请选择出生日期");
        }
        List<Integer> cities = r.intList("city_id");
        if (cities.isEmpty()) {
            throw new Fail("请添加服务区域");
        }
        List<Integer> serve = r.intList("serve_id");
        if (serve.isEmpty()) {
            throw new Fail("请添加服务项目");
        }
        for (int s : serve) {
            if (!store.isServiceItem(s)) {
                throw new Fail("服务项目不存在");
            }
        }
        a.name = name;
        a.telphone = phone;
        a.nation = r.str("nation");
        a.education = r.str("education");
        a.address = r.str("address");
        a.address_id = r.str("address_id");
        a.working_years = r.str("working_years");
        a.birthday = r.str("birthday");
        a.estimate_price = r.str("estimate_price");
        a.estimate = r.str("estimate");
        a.photo = r.str("photo");
        a.health_img = r.str("health_img");
        a.id_pic = r.str("id_pic");
        a.pid = r.integer("pid", a.pid);
        a.skill_img = r.list("skill_img");
        a.show_photo = r.list("show_photo");
        a.serve = serve;
        a.city = cities;
        a.undergo = r.list("undergo");
        a.health = a.health_img.isEmpty() ? 0 : a.health;
        a.skill = a.skill_img.isEmpty() ? 0 : a.skill;
        if (add) {
            a.id = Store.nextId(store.aunts, x -> x.id);
            store.aunts.add(a);
            store.setBind(a.id, c.id, 1);
            return Reply.ok("录入成功", null);
        }
        if (store.bindStatus(a.id, c.id) < 0) {
            store.setBind(a.id, c.id, 1);
        }
        return Reply.ok("保存成功", null);
    }

    private Reply unbind(Req r, Store.Company c) {
        Store.Aunt a = requireAunt(store, r.integer("aunt_id", 0));
        int bind = store.bindStatus(a.id, c.id);
        if (bind != 1 && bind != 0) {
            throw new Fail("该阿姨未与本企业签约");
        }
        if (store.hasOpenOrder(a.id, c.id)) {
            throw new Fail("该阿姨有未完成的订单，不能解绑");
        }
        for (Store.Order o : store.orders) {
            if (o.company_id != null && o.company_id == c.id && o.status == 1) {
                o.aunts.remove((Integer) a.id);
            }
        }
        store.removeBind(a.id, c.id);
        return Reply.ok("解绑成功", null);
    }

    /** 1015 with the aunt's id when the ID card is known, 1016 when she is new. */
    private Reply selectAunt(Req r, Store.Company c) {
        if (c.is_check != 1) {
            throw new Fail("企业审核通过后才可录入阿姨");
        }
        String idCard = r.str("id_card");
        if (!Store.isIdCard(idCard)) {
            throw new Fail("身份证号格式不正确");
        }
        Store.Aunt a = store.auntByIdCard(idCard);
        if (a != null) {
            return Reply.api(1015, "该阿姨已存在", obj("aunt_id", a.id));
        }
        return Reply.api(1016, "该阿姨未录入，请填写阿姨资料", null);
    }

    // ---------------------------------------------------------------- comments

    /** status 1 good, 2 middling, 3 bad; counts of all three. */
    private Reply commentAunt(Req r, Store.Company c) {
        Store.Aunt a = requireAunt(store, r.integer("aunt_id", 0));
        int level = r.integer("status", 1);
        int good = 0;
        int general = 0;
        int bad = 0;
        List<Store.Comment> hits = new ArrayList<>();
        for (Store.Comment cm : store.commentsOf(a.id)) {
            int l = Store.commentLevel(cm);
            good += l == 1 ? 1 : 0;
            general += l == 2 ? 1 : 0;
            bad += l == 3 ? 1 : 0;
            if (l == level) {
                hits.add(cm);
            }
        }
        hits.sort((x, y) -> Long.compare(y.create_time, x.create_time));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Comment cm : Store.page(hits, Math.max(1, r.integer("page", 1)))) {
            Store.Order o = store.order(cm.order_id);
            rows.add(obj("id", cm.id,
                    "user_name", cm.user_name,
                    "start", String.valueOf(cm.start),
                    "comment", cm.content,
                    "photo", cm.photo,
                    "serve_name", o == null ? "" : store.serviceName(o.serve_id),
                    "create_time", String.valueOf(cm.create_time)));
        }
        return Reply.ok(obj("count", obj("good_count", good, "general", general, "bad", bad), "list", rows));
    }

    // ---------------------------------------------------------------- catalogue

    /** Categories with items; have = 1 where the aunt (aunt_id, "" for none) offers the item. */
    private Reply returnServe(Req r, Store.Company c) {
        Store.Aunt a = r.str("aunt_id").isEmpty() ? null : store.aunt(r.integer("aunt_id", 0));
        List<JsonObject> cats = new ArrayList<>();
        for (Store.Service cat : store.services) {
            List<JsonObject> items = new ArrayList<>();
            for (Store.Service s : cat.child) {
                items.add(obj("id", s.id, "name", s.name, "have", a != null && a.serve.contains(s.id) ? 1 : 0,
                        "child", new ArrayList<>()));
            }
            cats.add(obj("id", cat.id, "name", cat.name, "have", 0, "child", items));
        }
        return Reply.ok(cats);
    }

    // ---------------------------------------------------------------- talent pool

    /** Reviewed aunts not tied to the company, filtered by serve_pid (category) / serve_id (item). */
    private Reply personList(Req r, Store.Company c) {
        int category = r.integer("serve_pid", 0);
        int item = r.integer("serve_id", 0);
        String name = r.str("name");
        String card = r.str("aunt_card");
        List<Store.Aunt> hits = new ArrayList<>();
        for (int i = store.aunts.size() - 1; i >= 0; i--) {
            Store.Aunt a = store.aunts.get(i);
            int bind = store.bindStatus(a.id, c.id);
            if (a.is_check != 1 || bind == 1 || bind == 0) {
                continue;
            }
            if (item != 0 && !a.serve.contains(item) || item == 0 && category != 0 && !offersCategory(a, category)) {
                continue;
            }
            if (!name.isEmpty() && !a.name.contains(name) || !card.isEmpty() && !a.id_card.equalsIgnoreCase(card)) {
                continue;
            }
            hits.add(a);
        }
        int page = Math.max(1, r.integer("page", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Aunt a : Store.page(hits, page)) {
            List<String> names = new ArrayList<>();
            for (int s : a.serve) {
                names.add(store.serviceName(s));
            }
            List<List<String>> serveType = new ArrayList<>();
            serveType.add(names);
            rows.add(obj("id", a.id, "photo", a.photo, "name", a.name, "age", Store.age(a.birthday),
                    "working_years", a.working_years, "telphone", a.telphone, "serve_type", serveType));
        }
        return Reply.ok(obj("current_page", page, "per_page", 10, "total", hits.size(), "data", rows));
    }

    /** Sends a signing request: the tie waits (0) until the aunt answers. */
    private Reply signing(Req r, Store.Company c) {
        Store.Aunt a = requireAunt(store, r.integer("aunt_id", 0));
        int bind = store.bindStatus(a.id, c.id);
        if (bind == 1) {
            throw new Fail("该阿姨已与本企业签约");
        }
        if (bind == 0) {
            throw new Fail("已发送过签约申请，请等待阿姨确认");
        }
        store.setBind(a.id, c.id, 0);
        return Reply.ok("发送申请成功", null);
    }
}
