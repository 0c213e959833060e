// Part of the stand-in for the app's backend (see StubServer): customer orders and the grab pool.
// Order statuses: 0 new (to accept within the time window, else it goes to the grab pool),
// 1 accepted (aunts to match and confirm), 2 aunt confirmed (fee to set), 3 waiting for the
// deposit, 4 deposit paid, 5 serving, 6 customer asks to cancel, 7 cancelled /
// refunded, 8 renewed (serving), 10 finished (waiting for a review), 11 reviewed.
package com.raldavex.stub.server;

import com.google.gson.JsonObject;
import com.raldavex.stub.server.StubServer.Fail;
import com.raldavex.stub.server.StubServer.Reply;
import com.raldavex.stub.server.StubServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.raldavex.stub.server.Store.obj;

final class OrderApi {

    static final String MEMBER_ONLY = "您还不是会员或者会员已经过期了，交费后才可进行操作。";

    /** Order statuses shown under each tab of the order screen (status = 1..5). */
    private static final int[][] TABS = {{}, {0}, {1, 2, 3}, {4, 5, 8}, {10, 11}, {6, 7}};

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        String m = StubServer.MERCHANT;
        s.secured(m, "/order_list", this::orderList);
        s.secured(m, "/send_order", this::sendOrder);
        s.secured(m, "/order_info", this::orderInfo);
        s.secured(m, "/get_order", this::getOrder);
        s.secured(m, "/cancel_order", this::cancelOrder);
        s.secured(m, "/set_order", this::setOrder);
        s.secured(m, "/affirm_aunt", this::affirmAunt);
        s.secured(m, "/rematch_aunt", this::rematchAunt);
        s.secured(m, "/switch_aunt", this::switchAunt);
        s.secured(m, "/change_aunt", this::changeAunt);
        s.secured(m, "/set_money", this::setMoney);
        s.secured(StubServer.ADMIN, "/order/backMoney", this::backMoney);
        s.secured(m, "/renew_list", this::renewList);
        s.secured(m, "/comment_info", this::commentInfo);
        s.secured(m, "/set_company_order", this::setCompanyOrder);
        s.secured(m, "/pond_list", this::pondList);
        s.secured(m, "/pond_info", this::pondInfo);
        s.secured(m, "/v1/return_service_list", this::publishDefaults);
        s.secured(m, "/v1/publish", this::publish);
        s.secured(m, "/order/return_company", this::returnCompany);
    }

    static String statusMessage(Store.Order o) {
        switch (o.status) {
            case 0: return "待接单";
            case 1: return "待确认阿姨";
            case 2: return "待设置费用";
            case 3: return "待付款";
            case 4: return "已付定金";
            case 5: return "服务中";
            case 6: return "申请取消";
            case 7: return new BigDecimal(o.refund).signum() > 0 ? "已退款" : "已取消";
            case 8: return "已续费";
            case 10: return "待评价";
            case 11: return "已评价";
            default: return "";
        }
    }

    // ---------------------------------------------------------------- access

    private Store.Order own(Req r, Store.Company c) {
        Store.Order o = store.order(r.integer("order_id", 0));
        if (o == null || o.company_id == null || o.company_id != c.id) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static void expect(Store.Order o, int... statuses) {
        for (int s : statuses) {
            if (o.status == s) {
                return;
            }
        }
        throw new Fail("订单状态已变更，请刷新后重试");
    }

    /** The member gate of the app: a paid membership, or the one-yuan membership for its one order. */
    private boolean mayTake(Store.Company c, Store.Order o) {
        if (store.isMember(c)) {
            return true;
        }
        if (!c.one_member) {
            return false;
        }
        Store.Order oldest = null;
        for (Store.Order x : store.orders) {
            if (x.status == 0 && x.company_id != null && x.company_id == c.id
                    && (oldest == null || x.create_time < oldest.create_time)) {
                oldest = x;
            }
        }
        return o.company_id == null || oldest == o;
    }

    /** Aunts signed to the company; 1..max of them. */
    private List<Integer> signedAunts(Store.Company c, List<Integer> ids, int max) {
        if (ids.isEmpty()) {
            throw new Fail("请先选择阿姨");
        }
        if (ids.size() > max) {
            throw new Fail("最多选" + max + "个");
        }
        List<Integer> out = new ArrayList<>();
        for (int id : ids) {
            AuntApi.requireAunt(store, id);
            if (store.bindStatus(id, c.id) != 1) {
                throw new Fail("该阿姨未与本企业签约");
            }
            if (!out.contains(id)) {
                out.add(id);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- lists

    private JsonObject listRow(Store.Order o) {
        return obj("id", o.id,
                "name", store.serviceName(o.serve_id),
                "create_time", o.create_time,
                "status_message", statusMessage(o),
                "order_status", o.status,
                "begin_time", Store.date(o.begin_time),
                "employer", o.user_name,
                "employer_phone", o.phone,
                "tel", o.phone,
                "area", o.area + o.address,
                "real_earnest_price", o.real_earnest_price,
                "is_long", o.is_long);
    }

    private List<Store.Order> companyOrders(Store.Company c, int... statuses) {
        List<Store.Order> rows = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.company_id != null && o.company_id == c.id && Arrays.stream(statuses).anyMatch(s -> s == o.status)) {
                rows.add(o);
            }
        }
        rows.sort((x, y) -> Long.compare(y.create_time, x.create_time) != 0
                ? Long.compare(y.create_time, x.create_time) : y.id - x.id);
        return rows;
    }

    /** status = the tab 1..5 (新/未服务/服务中/已完成/售后). */
    private Reply orderList(Req r, Store.Company c) {
        int tab = r.integer("status", 1);
        if (tab < 1 || tab >= TABS.length) {
            throw new Fail("参数错误: status");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Order o : Store.page(companyOrders(c, TABS[tab]), Math.max(1, r.integer("page", 1)))) {
            rows.add(listRow(o));
        }
        return Reply.ok(obj("auth", store.isMember(c), "now_time", String.valueOf(Store.now()),
                "is_one", c.one_member, "list", rows));
    }

    /** status = one order status (the chips under a tab). */
    private Reply sendOrder(Req r, Store.Company c) {
        int status = r.integer("status", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Order o : Store.page(companyOrders(c, status), Math.max(1, r.integer("page", 1)))) {
            rows.add(listRow(o));
        }
        return Reply.ok(rows);
    }

    private Reply orderInfo(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        List<JsonObject> aunts = new ArrayList<>();
        for (int id : o.aunts) {
            Store.Aunt a = store.aunt(id);
            if (a != null) {
                aunts.add(obj("id", a.id, "photo", a.photo, "name", a.name));
            }
        }
        BigDecimal price = Store.money(o.price);
        BigDecimal earnest = Store.money(o.earnest_price);
        return Reply.ok(obj("id", o.id,
                "status_message", statusMessage(o),
                "order_status", o.status,
                "address", obj("user_name", o.user_name, "phone", o.phone, "area", o.area, "address", o.address),
                "serve_name", store.serviceName(o.serve_id),
                "serve_time", Store.date(o.begin_time),
                "need", o.need,
                "order_number", o.order_number,
                "create_time", o.create_time,
                "price", o.price,
                "earnest_price", o.earnest_price,
                "serve_price", Store.money(price.subtract(earnest).max(BigDecimal.ZERO)),
                "refund", o.refund,
                "real_earnest_price", o.real_earnest_price,
                "real_serve_price", o.real_serve_price,
                "discount_price", o.discount_price,
                "renew_count", o.renews.size(),
                "now_time", String.valueOf(Store.now()),
                "is_long", o.is_long,
                "aunt_photo", aunts));
    }

    private Reply renewList(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Renew n : o.renews) {
            rows.add(obj("create_time", String.valueOf(n.create_time), "money", n.money, "discount_money", n.discount_money));
        }
        return Reply.ok(rows);
    }

    private Reply commentInfo(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        Store.Comment cm = null;
        for (Store.Comment x : store.comments) {
            if (x.order_id == o.id) {
                cm = x;
            }
        }
        if (cm == null) {
            throw new Fail("该订单暂无评价");
        }
        Store.Aunt a = store.aunt(cm.aunt_id);
        return Reply.ok(obj("serve", store.serviceName(o.serve_id),
                "aunt", obj("aunt_name", a == null ? "" : a.name, "start", String.valueOf(cm.start),
                        "comment", cm.content, "photo", cm.photo),
                "company", obj("company_name", c.company_name, "start", cm.company_start)));
    }

    // ---------------------------------------------------------------- actions on a new order

    /** type 2: accept an own new order; type 1: take a pool order with 1..5 aunts (aunt_id[]). */
    private Reply getOrder(Req r, Store.Company c) {
        int type = r.integer("type", 2);
        Store.Order o = store.order(r.integer("order_id", 0));
        if (type == 1) {
            if (o == null || o.company_id != null || o.status != 0) {
                throw new Fail("该订单已被抢走");
            }
            if (!mayTake(c, o)) {
                throw new Fail(MEMBER_ONLY);
            }
            List<Integer> aunts = signedAunts(c, r.intList("aunt_id"), 5);
            o.company_id = c.id;
            o.aunts = aunts;
            o.status = 1;
            return Reply.ok("抢单成功", null);
        }
        if (o == null || o.company_id == null || o.company_id != c.id) {
            throw new Fail("订单不存在");
        }
        expect(o, 0);
        if (!mayTake(c, o)) {
            throw new Fail(MEMBER_ONLY);
        }
        o.status = 1;
        return Reply.ok("接单成功", null);
    }

    /** desc = the reason; type 1 returns the order to the grab pool, otherwise it is cancelled. */
    private Reply cancelOrder(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        expect(o, 0, 1);
        if (o.status == 0 && !mayTake(c, o)) {
            throw new Fail(MEMBER_ONLY);
        }
        o.cancel_desc = r.str("desc");
        if (r.integer("type", 0) == 1) {
            o.company_id = null;
            o.status = 0;
            o.aunts.clear();
            return Reply.ok("订单已退回抢单池", null);
        }
        o.status = 7;
        return Reply.ok("订单已取消", null);
    }

    /** The app reports that an order's accept window has run out. */
    private Reply setOrder(Req r, Store.Company c) {
        Store.Order o = store.order(r.integer("order_id", 0));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if (o.company_id == null && o.status == 0) {
            return Reply.ok("订单已进入抢单池", null);
        }
        if (o.company_id == null || o.company_id != c.id) {
            throw new Fail("订单不存在");
        }
        return Reply.ok(o.status == 0 ? "订单未超时" : "订单已处理", null);
    }

    // ---------------------------------------------------------------- aunts of an order

    /** Confirms the first matched aunt for the order. */
    private Reply affirmAunt(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        expect(o, 1);
        if (o.aunts.isEmpty()) {
            throw new Fail("请先匹配阿姨");
        }
        o.aunts = new ArrayList<>(o.aunts.subList(0, 1));
        o.status = 2;
        return Reply.ok("确认成功", null);
    }

    private Reply rematchAunt(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        expect(o, 1);
        o.aunts = signedAunts(c, r.intList("aunt_id"), 5);
        return Reply.ok("匹配成功", null);
    }

    private Reply switchAunt(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        expect(o, 4, 5, 8);
        List<Integer> aunt = signedAunts(c, r.intList("aunt_id"), 1);
        if (o.aunts.equals(aunt)) {
            throw new Fail("该阿姨正在服务此订单");
        }
        o.aunts = aunt;
        return Reply.ok("切换成功", null);
    }

    /**
     * Aunts to match an order with: the company's signed aunts; type 2 searches by name (key) among
     * those free on serve_time; serve_id keeps those offering the item (pool orders).
     */
    private Reply changeAunt(Req r, Store.Company c) {
        Store.Order o = store.order(r.integer("order_id", 0));
        if (o == null || o.company_id != null && o.company_id != c.id) {
            throw new Fail("订单不存在");
        }
        boolean search = r.integer("type", 1) == 2;
        String key = r.str("key");
        long day = r.seconds("serve_time", -1);
        int item = r.integer("serve_id", 0);
        List<Store.Aunt> hits = new ArrayList<>();
        for (Store.Aunt a : AuntApi.signed(store, c.id)) {
            if (search && (!a.name.contains(key) || day > 0 && store.busyOn(a.id, day))) {
                continue;
            }
            if (item > 0 && !a.serve.contains(item)) {
                continue;
            }
            hits.add(a);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Aunt a : Store.page(hits, Math.max(1, r.integer("page", 1)))) {
            rows.add(AuntApi.row(store, a));
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- money

    /** Fee and service period: price (long orders), earnest_price (deposit), begin_time / end_time. */
    private Reply setMoney(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        expect(o, 2);
        long begin = r.seconds("begin_time", 0);
        long end = r.seconds("end_time", 0);
        BigDecimal earnest = Store.money(r.str("earnest_price"));
        BigDecimal price = o.is_long == 1 ? Store.money(r.str("price")) : earnest;
        if (o.is_long == 1 && (price == null || price.signum() <= 0)) {
            throw new Fail("请输入服务费用");
        }
        if (earnest == null || earnest.signum() <= 0) {
            throw new Fail("请输入定金");
        }
        if (earnest.compareTo(price) > 0) {
            throw new Fail("定金金额不能大于服务费用");
        }
        if (begin <= 0) {
            throw new Fail("请选择开始时间");
        }
        if (end <= 0) {
            throw new Fail("请选择结束时间");
        }
        if (end < begin) {
            throw new Fail("结束时间不能早于开始时间");
        }
        o.price = Store.money(price);
        o.earnest_price = Store.money(earnest);
        o.begin_time = begin;
        o.end_time = end;
        o.status = 3;
        return Reply.ok("设置成功", null);
    }

    /** Agrees to the customer's cancel request and refunds backmoney (at most what was paid). */
    private Reply backMoney(Req r, Store.Company c) {
        Store.Order o = own(r, c);
        expect(o, 6);
        BigDecimal amount = Store.money(r.str("backmoney"));
        BigDecimal paid = Store.money(o.real_earnest_price).add(Store.money(o.real_serve_price));
        if (amount == null || amount.signum() < 0) {
            throw new Fail("请输入退款金额");
        }
        if (amount.compareTo(paid) > 0) {
            throw new Fail("退款金额不能大于已支付金额");
        }
        o.refund = Store.money(amount);
        o.status = 7;
        return Reply.ok("已同意取消", null);
    }

    // ---------------------------------------------------------------- recording an order

    /** An order the company brings itself, with its aunt and fee: it waits for the deposit. */
    private Reply setCompanyOrder(Req r, Store.Company c) {
        int item = r.integer("serve_id", 0);
        if (!store.isServiceItem(item)) {
            throw new Fail("请选择服务名称");
        }
        List<Integer> aunt = signedAunts(c, r.intList("aunt_id"), 1);
        String phone = r.str("phone");
        if (!Store.isMobile(phone)) {
            throw new Fail("输入的手机号格式不正确");
        }
        String address = r.str("address");
        if (address.isEmpty()) {
            throw new Fail("请输入服务地址");
        }
        long begin = r.seconds("begin_time", 0);
        if (begin <= 0) {
            throw new Fail("请选择开始时间");
        }
        BigDecimal price = Store.money(r.str("price"));
        BigDecimal earnest = Store.money(r.str("earnest_price"));
        if (price == null || price.signum() <= 0) {
            throw new Fail("请输入服务金额");
        }
        if (earnest == null || earnest.signum() <= 0) {
            throw new Fail("请输入定金金额");
        }
        if (earnest.compareTo(price) > 0) {
            throw new Fail("定金金额不能大于服务费用");
        }
        Store.Order o = new Store.Order();
        o.id = Store.nextId(store.orders, x -> x.id);
        o.order_number = newOrderNumber(o.id);
        o.company_id = c.id;
        o.serve_id = item;
        o.user_name = "用户" + phone.substring(phone.length() - 4);
        o.phone = phone;
        o.address = address;
        o.create_time = Store.now();
        o.begin_time = begin;
        o.end_time = begin;
        o.price = Store.money(price);
        o.earnest_price = Store.money(earnest);
        o.aunts = aunt;
        o.status = 3;
        store.orders.add(o);
        return Reply.ok("录入订单成功", null);
    }

    static String newOrderNumber(int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%04d", id % 10000);
    }

    // ---------------------------------------------------------------- publishing a requirement

    /** Service items, and the reviewed companies offering son_serve_id (all when 0) with their figures. */
    private Reply publishDefaults(Req r, Store.Company c) {
        int item = r.integer("son_serve_id", 0);
        List<JsonObject> types = new ArrayList<>();
        for (Store.Service cat : store.services) {
            for (Store.Service s : cat.child) {
                types.add(obj("id", s.id, "name", s.name));
            }
        }
        return Reply.ok(obj("serve_type", types, "company", companies(item, null)));
    }

    /** 选择企业: the companies other than the asking one that offer son_serve_id, as publishDefaults lists them. */
    private Reply returnCompany(Req r, Store.Company c) {
        int item = r.integer("son_serve_id", 0);
        return Reply.ok(obj("company", store.isServiceItem(item) ? companies(item, c) : new ArrayList<>()));
    }

    /** The reviewed companies offering item (all when 0), but except, with their figures and discounts. */
    private List<JsonObject> companies(int item, Store.Company except) {
        List<JsonObject> companies = new ArrayList<>();
        for (Store.Company x : store.companies) {
            if (x == except || x.is_check != 1 || item > 0 && !x.serve_type.contains(item)) {
                continue;
            }
            int rated = 0;
            int stars = 0;
            int good = 0;
            int done = 0;
            for (Store.Order o : store.orders) {
                if (o.company_id == null || o.company_id != x.id || o.status != 10 && o.status != 11) {
                    continue;
                }
                done++;
                for (Store.Comment cm : store.comments) {
                    if (cm.order_id == o.id) {
                        rated++;
                        stars += cm.company_start;
                        good += cm.company_start >= 4 ? 1 : 0;
                    }
                }
            }
            List<JsonObject> discounts = new ArrayList<>();
            for (Store.Coupon d : store.coupons) {
                if (d.company_id == x.id && !d.offline && d.end_time + 86400 > Store.now() && d.received < d.number
                        && (item == 0 || d.serve_id == item)) {
                    discounts.add(obj("id", d.id, "name", store.serviceName(d.serve_id), "money", d.money));
                }
            }
            companies.add(obj("company_id", x.id, "company_img", x.company_img, "company_name", x.company_name,
                    "comment_count", String.valueOf(rated),
                    "comment_by_company", rated == 0 ? "0" : new BigDecimal(stars).divide(new BigDecimal(rated), 1,
                            RoundingMode.HALF_UP).toPlainString(),
                    "order_count", String.valueOf(done),
                    "satisfaction", rated == 0 ? "" : String.valueOf(good * 100 / rated),
                    "discount", discounts));
        }
        return companies;
    }

    /**
     * A requirement becomes a new order of the chosen company (select_company_id; the grab pool when
     * none), with the chosen aunt (aunt_id) as the matched one.
     */
    private Reply publish(Req r, Store.Company c) {
        String address = r.str("address");
        if (address.isEmpty()) {
            throw new Fail("请填写服务地址");
        }
        int item = r.integer("son_serve_id", 0);
        if (!store.isServiceItem(item)) {
            throw new Fail("请选择服务类型");
        }
        long day = Store.parseDate(r.str("serve_time"));
        if (day < 0) {
            throw new Fail("请选择服务时间");
        }
        if (r.str("after_sale").isEmpty()) {
            throw new Fail("请选择售后保障");
        }
        int target = r.integer("select_company_id", 0);
        Store.Company to = target > 0 ? store.company(target) : null;
        if (target > 0 && to == null) {
            throw new Fail("企业不存在");
        }
        int aunt = r.integer("aunt_id", 0);
        Store.Order o = new Store.Order();
        o.id = Store.nextId(store.orders, x -> x.id);
        o.order_number = newOrderNumber(o.id);
        o.company_id = to == null ? null : to.id;
        o.serve_id = item;
        o.user_name = c.company_name;
        o.phone = c.principal_tel;
        o.address = address;
        o.need = ("售后保障：" + r.str("after_sale") + " " + r.str("remark")).trim();
        o.create_time = Store.now();
        o.begin_time = day;
        if (aunt > 0 && to != null && store.bindStatus(aunt, to.id) == 1) {
            o.aunts.add(aunt);
        }
        store.orders.add(o);
        if (to != null) {
            store.addMessage(to.id, 1, obj("title", "您有新的订单啦", "serve_name", store.serviceName(item),
                    "user_name", o.user_name, "address", address, "order_id", o.id));
        }
        return Reply.ok("发布成功", null);
    }

    // ---------------------------------------------------------------- grab pool

    private Reply pondList(Req r, Store.Company c) {
        List<Store.Order> pool = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.company_id == null && o.status == 0) {
                pool.add(o);
            }
        }
        pool.sort((x, y) -> Long.compare(y.create_time, x.create_time) != 0
                ? Long.compare(y.create_time, x.create_time) : y.id - x.id);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Order o : Store.page(pool, Math.max(1, r.integer("page", 1)))) {
            rows.add(obj("order_id", o.id, "serve_id", o.serve_id, "name", store.serviceName(o.serve_id),
                    "begin_time", o.begin_time, "create_time", o.create_time, "area", o.area));
        }
        return Reply.ok(obj("auth", store.isMember(c), "is_one", c.one_member, "list", rows));
    }

    private Reply pondInfo(Req r, Store.Company c) {
        Store.Order o = store.order(r.integer("order_id", 0));
        if (o == null || o.company_id != null || o.status != 0) {
            throw new Fail("该订单已被抢走");
        }
        return Reply.ok(obj("order_id", o.id, "serve_id", o.serve_id, "serve_name", store.serviceName(o.serve_id),
                "serve_time", o.begin_time, "need", o.need, "order_number", o.order_number,
                "create_time", o.create_time, "area", o.area));
    }
}
