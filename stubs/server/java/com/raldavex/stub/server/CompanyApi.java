// Part of the stand-in for the app's backend (see StubServer): business between companies and the
// company's money: cooperation orders (publish, apply, cancel, delete, refuse, agree), coupons
// (add, take offline, list, detail, the ones a customer can use) and withdrawals (initiate with a
// balance check, list, detail).
package com.raldavex.stub.server;

import com.google.gson.JsonObject;
import com.raldavex.stub.server.StubServer.Fail;
import com.raldavex.stub.server.StubServer.Reply;
import com.raldavex.stub.server.StubServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.raldavex.stub.server.Store.obj;

final class CompanyApi {

    private final Store store;

    CompanyApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        String m = StubServer.MERCHANT;
        String a = StubServer.ADMIN;
        s.secured(m, "/order_pond", (r, c) -> coopList(r, c, 0));
        s.secured(m, "/apply_order", (r, c) -> coopList(r, c, 1));
        s.secured(m, "/my_order", (r, c) -> coopList(r, c, 2));
        s.secured(m, "/join_order_info", this::coopInfo);
        s.secured(m, "/join_order", this::joinOrder);
        s.secured(m, "/cancel_Join", this::cancelJoin);
        s.secured(m, "/del_join_order", this::delJoinOrder);
        s.secured(m, "/refuse", (r, c) -> answer(r, c, false));
        s.secured(m, "/agree", (r, c) -> answer(r, c, true));
        s.secured(m, "/add_team", this::addTeam);
        s.secured(m, "/discount_list", this::discountList);
        s.secured(m, "/discount_info", this::discountInfo);
        s.secured(m, "/add_discount", this::addDiscount);
        s.secured(m, "/off_discount", this::offDiscount);
        s.secured(m, "/order/use_discount", this::useDiscount);
        s.secured(a, "/cash/Initiation", this::initiation);
        s.secured(a, "/cash/getCashList", this::cashList);
        s.secured(a, "/cash/CashDetail", this::cashDetail);
    }

    // ---------------------------------------------------------------- cooperation orders

    private String companyName(Integer id) {
        Store.Company c = id == null ? null : store.company(id);
        return c == null ? "" : c.company_name;
    }

    private String companyTel(Integer id) {
        Store.Company c = id == null ? null : store.company(id);
        return c == null ? "" : c.tel.isEmpty() ? c.principal_tel : c.tel;
    }

    /**
     * tab 0: open orders of other companies; 1: orders the company applied for; 2: its own orders,
     * where company_name / join_tel name the applying partner.
     */
    private Reply coopList(Req r, Store.Company c, int tab) {
        List<Store.CoopOrder> hits = new ArrayList<>();
        for (Store.CoopOrder o : store.coop_orders) {
            boolean in = tab == 0 ? o.status == 0 && o.company_id != c.id
                    : tab == 1 ? o.join_company_id != null && o.join_company_id == c.id && (o.status == 1 || o.status == 2)
                    : o.company_id == c.id;
            if (in) {
                hits.add(o);
            }
        }
        hits.sort((x, y) -> Long.compare(y.create_time, x.create_time) != 0
                ? Long.compare(y.create_time, x.create_time) : y.id - x.id);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.CoopOrder o : Store.page(hits, Math.max(1, r.integer("page", 1)))) {
            boolean mine = tab == 2;
            rows.add(obj("order_id", o.id,
                    "name", store.serviceName(o.serve_id),
                    "create_time", String.valueOf(o.create_time),
                    "serve_time", String.valueOf(o.serve_time),
                    "company_name", mine ? companyName(o.join_company_id) : companyName(o.company_id),
                    "address", o.address,
                    "status", o.status,
                    "tel", tab == 1 ? companyTel(o.company_id) : "",
                    "join_tel", mine ? companyTel(o.join_company_id) : ""));
        }
        return Reply.ok(rows);
    }

    private Store.CoopOrder coop(Req r) {
        Store.CoopOrder o = store.coopOrder(r.integer("order_id", 0));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static void expect(Store.CoopOrder o, int status) {
        if (o.status != status) {
            throw new Fail("订单状态已变更，请刷新后重试");
        }
    }

    /** join_company is the applying partner, or [] when there is none. */
    private Reply coopInfo(Req r, Store.Company c) {
        Store.CoopOrder o = coop(r);
        boolean partner = o.join_company_id != null && o.join_company_id == c.id;
        if (o.company_id != c.id && !partner && o.status != 0) {
            throw new Fail("订单不存在");
        }
        Object join = o.join_company_id == null ? new ArrayList<>()
                : obj("company_name", companyName(o.join_company_id), "tel", companyTel(o.join_company_id));
        boolean showTel = o.company_id == c.id || partner;
        return Reply.ok(obj("order", obj("status", o.status,
                        "company_name", companyName(o.company_id),
                        "tel", showTel ? companyTel(o.company_id) : "",
                        "name", store.serviceName(o.serve_id),
                        "serve_time", String.valueOf(o.serve_time),
                        "create_time", String.valueOf(o.create_time),
                        "address", o.address,
                        "content", o.content,
                        "order_num", o.order_num),
                "join_company", join));
    }

    private void tellCompany(int companyId, String text, Store.CoopOrder o) {
        store.addMessage(companyId, 4, obj("desc", text, "order_id", o.id));
    }

    private Reply joinOrder(Req r, Store.Company c) {
        Store.CoopOrder o = coop(r);
        if (!r.str("join_company_id").isEmpty() && r.integer("join_company_id", 0) != c.id) {
            throw new Fail("参数错误: join_company_id");
        }
        if (o.company_id == c.id) {
            throw new Fail("不能申请自己发布的订单");
        }
        expect(o, 0);
        o.status = 1;
        o.join_company_id = c.id;
        tellCompany(o.company_id, c.company_name + "申请合作您发布的订单", o);
        return Reply.ok("申请成功", null);
    }

    private Reply cancelJoin(Req r, Store.Company c) {
        Store.CoopOrder o = coop(r);
        if (o.join_company_id == null || o.join_company_id != c.id) {
            throw new Fail("您未申请该订单");
        }
        expect(o, 1);
        o.status = 0;
        o.join_company_id = null;
        return Reply.ok("已取消申请", null);
    }

    private Store.CoopOrder mine(Req r, Store.Company c) {
        Store.CoopOrder o = coop(r);
        if (o.company_id != c.id) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private Reply delJoinOrder(Req r, Store.Company c) {
        Store.CoopOrder o = mine(r, c);
        expect(o, 0);
        o.status = 3;
        return Reply.ok("删除成功", null);
    }

    private Reply answer(Req r, Store.Company c, boolean agree) {
        Store.CoopOrder o = mine(r, c);
        expect(o, 1);
        int partner = o.join_company_id;
        if (agree) {
            o.status = 2;
            tellCompany(partner, c.company_name + "已同意与您合作", o);
            return Reply.ok("已同意合作", null);
        }
        o.status = 0;
        o.join_company_id = null;
        tellCompany(partner, c.company_name + "拒绝了您的合作申请", o);
        return Reply.ok("已拒绝合作", null);
    }

    private Reply addTeam(Req r, Store.Company c) {
        int item = r.integer("serve_id", 0);
        if (!store.isServiceItem(item)) {
            throw new Fail("请选择服务名称");
        }
        long time = r.seconds("serve_time", 0);
        if (time <= 0) {
            throw new Fail("请选择开始时间");
        }
        if (r.str("address").isEmpty()) {
            throw new Fail("请输入服务地址");
        }
        if (r.str("content").isEmpty()) {
            throw new Fail("请输入服务内容");
        }
        Store.CoopOrder o = new Store.CoopOrder();
        o.id = Store.nextId(store.coop_orders, x -> x.id);
        o.order_num = "H" + OrderApi.newOrderNumber(o.id);
        o.company_id = c.id;
        o.serve_id = item;
        o.serve_time = time;
        o.address = r.str("address");
        o.content = r.str("content");
        o.create_time = Store.now();
        store.coop_orders.add(o);
        return Reply.ok("发布成功", null);
    }

    // ---------------------------------------------------------------- coupons

    /** 0 online, 1 offline: taken offline, or past its last day (end_time is that day's start). */
    private static int couponStatus(Store.Coupon d) {
        return d.offline || d.end_time + 86400 <= Store.now() ? 1 : 0;
    }

    private JsonObject couponRow(Store.Coupon d) {
        return obj("id", d.id,
                "status", couponStatus(d),
                "name", store.serviceName(d.serve_id),
                "serve_id", d.serve_id,
                "money", d.money,
                "number", String.valueOf(d.number),
                "received", d.received,
                "end_time", String.valueOf(d.end_time),
                "create_time", String.valueOf(d.create_time));
    }

    /** status "" all, 0 online, 1 offline; paged when page is sent. */
    private Reply discountList(Req r, Store.Company c) {
        int status = r.str("status").isEmpty() ? -1 : r.integer("status", -1);
        List<Store.Coupon> hits = new ArrayList<>();
        for (int i = store.coupons.size() - 1; i >= 0; i--) {
            Store.Coupon d = store.coupons.get(i);
            if (d.company_id == c.id && (status < 0 || couponStatus(d) == status)) {
                hits.add(d);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Coupon d : Store.page(hits, r.integer("page", 0))) {
            rows.add(couponRow(d));
        }
        return Reply.ok(rows);
    }

    private Store.Coupon coupon(Req r, Store.Company c) {
        for (Store.Coupon d : store.coupons) {
            if (d.id == r.integer("discount_id", 0) && d.company_id == c.id) {
                return d;
            }
        }
        throw new Fail("优惠券不存在");
    }

    private Reply discountInfo(Req r, Store.Company c) {
        return Reply.ok(couponRow(coupon(r, c)));
    }

    private Reply addDiscount(Req r, Store.Company c) {
        BigDecimal money = Store.money(r.str("money"));
        if (money == null || money.signum() <= 0) {
            throw new Fail("请输入金额");
        }
        if (money.compareTo(new BigDecimal(5000)) > 0) {
            throw new Fail("优惠券最大金额5000");
        }
        int item = r.integer("serve_id", 0);
        if (!store.isServiceItem(item)) {
            throw new Fail("请选择服务");
        }
        long end = r.seconds("end_time", 0);
        if (end <= 0) {
            throw new Fail("请选择截止时间");
        }
        if (end + 86400 <= Store.now()) {
            throw new Fail("截止时间不能早于今天");
        }
        int number = r.integer("number", 0);
        if (number <= 0) {
            throw new Fail("请输入发放数量");
        }
        Store.Coupon d = new Store.Coupon();
        d.id = Store.nextId(store.coupons, x -> x.id);
        d.company_id = c.id;
        d.serve_id = item;
        d.money = Store.money(money);
        d.number = number;
        d.end_time = end;
        d.create_time = Store.now();
        store.coupons.add(d);
        return Reply.ok("创建成功", null);
    }

    private Reply offDiscount(Req r, Store.Company c) {
        Store.Coupon d = coupon(r, c);
        if (couponStatus(d) != 0) {
            throw new Fail("该优惠券已下线");
        }
        d.offline = true;
        return Reply.ok("已下线", null);
    }

    /** Online coupons of a company (company_id) for a service item (serve_id) that are not used up. */
    private Reply useDiscount(Req r, Store.Company c) {
        int companyId = r.integer("company_id", c.id);
        int item = r.integer("serve_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Coupon d : store.coupons) {
            if (d.company_id == companyId && d.serve_id == item && couponStatus(d) == 0 && d.received < d.number) {
                rows.add(obj("d_id", d.id, "money", d.money, "company", companyName(companyId),
                        "name", store.serviceName(d.serve_id), "end_time", Store.date(d.end_time)));
            }
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- withdrawals

    /** Withdraws money (at most the balance) to bank_card; the money still to withdraw goes first. */
    private Reply initiation(Req r, Store.Company c) {
        BigDecimal money = Store.money(r.str("money"));
        if (money == null) {
            throw new Fail("提现金额为空");
        }
        if (money.signum() <= 0) {
            throw new Fail("提现金额必须大于0");
        }
        String card = r.str("bank_card");
        if (card.isEmpty()) {
            throw new Fail("提现账号为空");
        }
        if (money.compareTo(store.balance(c.id)) > 0) {
            throw new Fail("提现金额不能大于可提现余额");
        }
        Store.Cash cash = new Store.Cash();
        cash.id = Store.nextId(store.cash, x -> x.id);
        cash.company_id = c.id;
        cash.money = Store.money(money);
        cash.bank_card = card;
        cash.create_time = Store.now();
        BigDecimal rest = money;
        for (Store.Income i : store.income) {
            BigDecimal left = new BigDecimal(i.left);
            if (i.company_id != c.id || left.signum() <= 0 || rest.signum() <= 0) {
                continue;
            }
            BigDecimal take = left.min(rest);
            i.left = Store.money(left.subtract(take));
            rest = rest.subtract(take);
            cash.income_ids.add(i.id);
        }
        store.cash.add(cash);
        return Reply.ok("提现提交成功", null);
    }

    private Reply cashList(Req r, Store.Company c) {
        List<Store.Cash> hits = new ArrayList<>();
        for (int i = store.cash.size() - 1; i >= 0; i--) {
            if (store.cash.get(i).company_id == c.id) {
                hits.add(store.cash.get(i));
            }
        }
        int page = Math.max(1, r.integer("page", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Cash x : Store.page(hits, page)) {
            rows.add(obj("id", x.id, "status", x.status, "money", x.money, "bank_card", x.bank_card,
                    "create_time", Store.dateTime(x.create_time)));
        }
        return Reply.ok(obj("data", obj("current_page", page, "per_page", 10, "total", hits.size(), "data", rows)));
    }

    private Reply cashDetail(Req r, Store.Company c) {
        Store.Cash cash = null;
        for (Store.Cash x : store.cash) {
            if (x.id == r.integer("id", 0) && x.company_id == c.id) {
                cash = x;
            }
        }
        if (cash == null) {
            throw new Fail("提现记录不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Income i : store.income) {
            if (cash.income_ids.contains(i.id)) {
                rows.add(obj("order_number", i.order_number, "serve_name", i.serve_name, "contacts", i.contacts,
                        "phone", i.phone, "paid_money", i.paid_money, "refund_money", i.refund_money,
                        "serve_money", i.serve_money, "money", i.money));
            }
        }
        return Reply.ok(obj("id", cash.id, "money", cash.money, "status", cash.status,
                "create_time", Store.dateTime(cash.create_time), "cash_list", rows));
    }
}
