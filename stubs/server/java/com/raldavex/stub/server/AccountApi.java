// Part of the stand-in for the app's backend (see StubServer): accounts and the company itself:
// login, silent re-login, SMS codes, register, password reset and change, company centre, company
// info and edit, WeChat binding, feedback, membership payment, upload, messages.
package com.raldavex.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldavex.stub.server.StubServer.Fail;
import com.raldavex.stub.server.StubServer.Reply;
import com.raldavex.stub.server.StubServer.Req;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.raldavex.stub.server.Store.obj;

/**
 * Serves account and company requests from the Store without calling any outside service: SMS
 * codes are printed rather than texted, and both payment answers are signed locally with plain
 * MD5.
 */
final class AccountApi {

    private static final long CODE_LIFETIME = 10 * 60;

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        String m = StubServer.MERCHANT;
        String a = StubServer.ADMIN;
        s.open(m, "/login", (r, c) -> login(r));
        s.open(m, "/send_code", (r, c) -> sendCode(r, "forget"));
        s.open(m, "/forget_pass", (r, c) -> forgetPass(r));
        s.open(a, "/send_code_register", (r, c) -> sendCode(r, "register"));
        s.open(a, "/login/register", (r, c) -> registerCompany(r));
        s.open(m, "/user/agreement", (r, c) -> Reply.html("用户协议", "<p>" + Reply.escape(store.settings.agreement) + "</p>"));
        s.open(m, "/getCode", (r, c) -> reviewPage(r));
        s.secured(m, "/silent", (r, c) -> Reply.ok(loginData(c, tokenOf(r))));
        s.secured(m, "/up_password", this::upPassword);
        s.secured(m, "/company_center", (r, c) -> Reply.ok(center(c)));
        s.secured(a, "/company/lookCompanyInfo", this::lookCompanyInfo);
        s.secured(a, "/company/editCompany", this::editCompany);
        s.secured(m, "/company_city", (r, c) -> Reply.ok(obj(
                "province_id", c.serve_city == null ? 0 : c.serve_city.city_pid,
                "city_id", c.serve_city == null ? 0 : c.serve_city.id)));
        s.secured(a, "/wechat/open", this::openWechat);
        s.secured(a, "/wechat/cancel", (r, c) -> {
            c.openid = "";
            return Reply.ok("解绑成功", null);
        });
        s.secured(a, "/wechat/check", (r, c) -> c.openid.isEmpty()
                ? Reply.api(StubServer.FAIL, "未绑定微信", null) : Reply.api(StubServer.OK, "已绑定微信", null));
        s.secured(m, "/feedback", this::feedback);
        s.secured(m, "/pay_member", this::payMember);
        s.secured(m, "/common/upload_file", this::upload);
        s.secured(m, "/message_title", (r, c) -> Reply.ok(obj(
                "order", unread(c.id, 1), "system", unread(c.id, 2), "activity", unread(c.id, 3))));
        s.secured(m, "/message_list", this::messageList);
        s.secured(m, "/check_message", this::checkMessage);
    }

    // ---------------------------------------------------------------- login

    private static String tokenOf(Req r) {
        return r.str("token");
    }

    private Reply login(Req r) {
        String account = r.str("account");
        String password = r.str("password");
        if (account.isEmpty() || password.isEmpty()) {
            throw new Fail("请输入账号和密码");
        }
        Store.Company c = store.companyByAccount(account);
        if (c == null || c.password.isEmpty() || !c.password.equalsIgnoreCase(password)) {
            throw new Fail("账号或密码错误");
        }
        String token = newToken();
        store.sessions.put(token, c.id);
        return Reply.ok("登录成功", loginData(c, token));
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private JsonObject loginData(Store.Company c, String token) {
        List<JsonObject> cities = new ArrayList<>();
        if (c.serve_city != null) {
            cities.add(obj("city_id", c.serve_city.id));
        }
        return obj("token", token,
                "company_id", String.valueOf(c.id),
                "company_info_id", String.valueOf(c.info_id),
                "company_name", c.company_name,
                "is_check", c.is_check,
                "material", c.material,
                "member_money", store.settings.member_money,
                "member_date", store.memberDate(c),
                "serve_phone", store.settings.serve_phone,
                "openid", c.openid,
                "city_id", cities);
    }

    // ---------------------------------------------------------------- SMS codes, register, reset

    /** The app signs the request in its token field; its salts are placeholders, so it is not checked. */
    private Reply sendCode(Req r, String purpose) {
        String phone = r.str("phone");
        if (!Store.isMobile(phone)) {
            throw new Fail("请输入正确手机号");
        }
        if ("forget".equals(purpose) && companyByPhone(phone) == null) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        Store.Code sent = new Store.Code();
        sent.code = code;
        sent.time = Store.now();
        store.smsCodes.put(purpose + ":" + phone, sent);
        store.smsInbox.put(phone, code);
        // Nothing is sent to the phone. The code is only printed to the server console and kept in
        // smsInbox, so a tester must read it from there.
        System.out.println("[stub-server] SMS to " + phone + ": 验证码 " + code);
        return Reply.ok("验证码已发送", null);
    }

    private void checkCode(String purpose, String phone, String code) {
        Store.Code sent = store.smsCodes.get(purpose + ":" + phone);
        if (code.isEmpty() || sent == null || !sent.code.equals(code)) {
            throw new Fail("验证码错误");
        }
        if (Store.now() - sent.time > CODE_LIFETIME) {
            throw new Fail("验证码已过期，请重新获取");
        }
        store.smsCodes.remove(purpose + ":" + phone);
    }

    private Store.Company companyByPhone(String phone) {
        for (Store.Company c : store.companies) {
            if (c.principal_tel.equals(phone)) {
                return c;
            }
        }
        return null;
    }

    private Reply registerCompany(Req r) {
        String account = r.str("account");
        String password = r.str("password");
        String phone = r.str("principal_tel");
        if (account.isEmpty()) {
            throw new Fail("请输入账号");
        }
        if (!Store.isMobile(phone)) {
            throw new Fail("请输入正确手机号");
        }
        if (password.length() < 6) {
            throw new Fail("密码最少6位");
        }
        if (!password.equals(r.str("repassword"))) {
            throw new Fail("两次密码输入不一致");
        }
        if (store.companyByAccount(account) != null) {
            throw new Fail("该账号已被注册");
        }
        checkCode("register", phone, r.str("code"));
        Store.Company c = new Store.Company();
        c.id = Store.nextId(store.companies, x -> x.id);
        int infoId = 0;
        for (Store.Company x : store.companies) {
            infoId = Math.max(infoId, x.info_id);
        }
        c.info_id = infoId + 1;
        c.account = account;
        c.password = Store.md5(password);
        c.principal_tel = phone;
        c.create_time = Store.now();
        store.companies.add(c);
        store.addMessage(c.id, 2, obj("desc", "欢迎入驻，请先完善企业资料，审核通过后即可录入阿姨、接单。"));
        return Reply.ok("注册成功", null);
    }

    private Reply forgetPass(Req r) {
        String account = r.str("account");
        String phone = r.str("phone");
        String password = r.str("password");
        Store.Company c = store.companyByAccount(account);
        if (c == null) {
            throw new Fail("账号不存在");
        }
        if (!c.principal_tel.equals(phone)) {
            throw new Fail("手机号与账号不匹配");
        }
        if (password.length() < 6) {
            throw new Fail("密码最少6位");
        }
        checkCode("forget", phone, r.str("code"));
        c.password = Store.md5(password);
        return Reply.ok("密码重置成功", null);
    }

    private Reply upPassword(Req r, Store.Company c) {
        if (!c.password.equalsIgnoreCase(r.str("password"))) {
            throw new Fail("原密码错误");
        }
        String fresh = r.str("init_password");
        if (fresh.length() < 6) {
            throw new Fail("密码最少6位");
        }
        c.password = Store.md5(fresh);
        return Reply.ok("修改成功", null);
    }

    // ---------------------------------------------------------------- company

    private JsonObject center(Store.Company c) {
        int aunts = 0;
        for (Store.Bind b : store.binds) {
            if (b.company_id == c.id && b.status == 1) {
                aunts++;
            }
        }
        int orders = 0;
        for (Store.Order o : store.orders) {
            if (o.company_id != null && o.company_id == c.id) {
                orders++;
            }
        }
        return obj("balance", Store.money(store.balance(c.id)),
                "bank", obj("bank_card", c.bank_card, "bank_of_deposit", c.bank_of_deposit, "payee", c.payee),
                "tel", c.tel,
                "aunt_count", String.valueOf(aunts),
                "order_count", String.valueOf(orders),
                "openid", c.openid,
                "is_check", c.is_check,
                "member", store.isMember(c) ? 1 : 0,
                "member_date", store.memberDate(c),
                "member_money", store.settings.member_money,
                "company_name", c.company_name,
                "company_img", c.company_img,
                "serve_phone", store.settings.serve_phone,
                "is_new_by_message", unread(c.id, 1) + unread(c.id, 2) + unread(c.id, 3),
                "is_new_by_cooperation", unread(c.id, 4),
                "is_new_by_grab", unread(c.id, 5));
    }

    /** The profile; city is "" (not a list) while no service area is set, as the edit form needs. */
    private Reply lookCompanyInfo(Req r, Store.Company c) {
        int id = r.integer("id", c.id);
        if (id != c.id) {
            throw new Fail("无权查看该企业");
        }
        List<JsonObject> types = new ArrayList<>();
        for (int t : c.serve_type) {
            types.add(obj("id", t, "name", store.serviceName(t)));
        }
        Object city = "";
        Object serveCity = null;
        if (c.serve_city != null) {
            List<JsonObject> districts = new ArrayList<>();
            for (String code : c.serve_city.city_aid) {
                districts.add(obj("id", Integer.parseInt(code), "name", store.regionName(Integer.parseInt(code))));
            }
            city = districts;
            serveCity = obj("id", c.serve_city.id, "name", c.serve_city.name, "city_pid", c.serve_city.city_pid,
                    "city_aid", c.serve_city.city_aid);
        }
        return Reply.ok(obj("id", c.id,
                "company_name", c.company_name,
                "company_img", c.company_img,
                "account", c.account,
                "company_legal_user", c.company_legal_user,
                "company_principal", c.company_principal,
                "principal_id_card", c.principal_id_card,
                "principal_tel", c.principal_tel,
                "credit_card", c.credit_card,
                "charter", c.charter,
                "id_pic", c.id_pic,
                "tel", c.tel,
                "address", c.address,
                "bank_card", c.bank_card,
                "payee", c.payee,
                "bank_of_deposit", c.bank_of_deposit,
                "is_check", c.is_check,
                "serve_city", serveCity,
                "city", city,
                "serve_type", types,
                "company_photo", c.company_photo));
    }

    /** Saves the profile. The review state (is_check) is the platform's: the form cannot change it. */
    private Reply editCompany(Req r, Store.Company c) {
        String[] required = {"company_name", "请输入企业名称", "company_legal_user", "请输入企业法人",
                "company_principal", "请输入企业负责人", "principal_id_card", "请输入企业负责人身份证",
                "id_pic", "请选择身份证照片", "principal_tel", "请输入企业负责人手机号码",
                "credit_card", "请输入社会组织信用代码", "charter", "请选择营业执照", "tel", "请输入企业电话",
                "address", "请输入企业地址", "bank_card", "请输入收款账号", "payee", "请输入收款企业",
                "bank_of_deposit", "请输入开户行"};
        for (int i = 0; i < required.length; i += 2) {
            if (r.str(required[i]).isEmpty()) {
                throw new Fail(required[i + 1]);
            }
        }
        if (!Store.isMobile(r.str("principal_tel"))) {
            throw new Fail("输入的手机号格式不正确");
        }
        Store.ServeCity city = parseServeCity(r.str("serve_city"));
        List<Integer> types = parseServeTypes(r.str("serve_type"));
        List<String> photos = new ArrayList<>();
        String photoJson = r.str("company_photo");
        if (!photoJson.isEmpty()) {
            try {
                for (JsonElement e : JsonParser.parseString(photoJson).getAsJsonArray()) {
                    if (!e.isJsonNull() && !e.getAsString().isEmpty() && !"null".equals(e.getAsString())) {
                        photos.add(e.getAsString());
                    }
                }
            } catch (RuntimeException e) {
                throw new Fail("企业照片格式错误");
            }
        }
        c.company_name = r.str("company_name");
        c.company_legal_user = r.str("company_legal_user");
        c.company_principal = r.str("company_principal");
        c.principal_id_card = r.str("principal_id_card");
        c.principal_tel = r.str("principal_tel");
        c.credit_card = r.str("credit_card");
        c.tel = r.str("tel");
        c.address = r.str("address");
        c.company_img = r.str("company_img");
        c.charter = r.str("charter");
        c.id_pic = r.str("id_pic");
        c.bank_card = r.str("bank_card");
        c.payee = r.str("payee");
        c.bank_of_deposit = r.str("bank_of_deposit");
        c.serve_city = city;
        c.serve_type = types;
        c.company_photo = photos;
        c.material = 1;
        return Reply.ok("保存成功", null);
    }

    private Store.ServeCity parseServeCity(String json) {
        Store.ServeCity city;
        try {
            city = json.isEmpty() || "null".equals(json) ? null : new Gson().fromJson(json, Store.ServeCity.class);
        } catch (RuntimeException e) {
            city = null;
        }
        if (city == null || city.id == 0 || city.city_pid == 0 || city.city_aid == null || city.city_aid.isEmpty()) {
            throw new Fail("请添加服务区域");
        }
        for (String code : city.city_aid) {
            if (!code.matches("\\d+")) {
                throw new Fail("服务区域错误");
            }
        }
        if (city.name == null || city.name.isEmpty()) {
            city.name = store.regionName(city.id);
        }
        return city;
    }

    private List<Integer> parseServeTypes(String json) {
        List<Integer> types = new ArrayList<>();
        try {
            JsonArray a = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : a) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (store.service(id) == null) {
                    throw new Fail("服务项目不存在");
                }
                if (!types.contains(id)) {
                    types.add(id);
                }
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail("请添加服务项目");
        }
        if (types.isEmpty()) {
            throw new Fail("请添加服务项目");
        }
        return types;
    }

    private Reply openWechat(Req r, Store.Company c) {
        String openId = r.str("open_id");
        if (openId.isEmpty()) {
            throw new Fail("微信授权失败");
        }
        c.openid = openId;
        return Reply.ok("绑定成功", null);
    }

    private Reply feedback(Req r, Store.Company c) {
        String content = r.str("content");
        if (content.isEmpty()) {
            throw new Fail("请输入反馈内容");
        }
        Store.Feedback f = new Store.Feedback();
        f.company_id = c.id;
        f.content = content;
        f.time = Store.now();
        store.feedback.add(f);
        return Reply.ok("提交成功", null);
    }

    /** GET page behind the shared review link: the company's name and score. */
    private Reply reviewPage(Req r) {
        Store.Company c;
        try {
            c = store.company(Integer.parseInt(r.str("company_id")));
        } catch (NumberFormatException e) {
            c = null;
        }
        if (c == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", "no such company".getBytes());
        }
        return Reply.html("评价 " + c.company_name, "<p>服务电话：" + Reply.escape(c.tel) + "</p>");
    }

    // ---------------------------------------------------------------- membership payment

    /**
     * Creates an unpaid membership order and answers the parameters the client pays with. The
     * company becomes a member only when the payment provider reports the completed payment
     * (StubServer.completeLastPayment).
     */
    private Reply payMember(Req r, Store.Company c) {
        int payType = r.integer("pay_type", 2);
        Store.Payment p = new Store.Payment();
        p.out_trade_no = "M" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (100 + random.nextInt(900));
        p.company_id = c.id;
        p.pay_type = payType;
        p.money = store.settings.member_money;
        p.create_time = Store.now();
        store.payments.add(p);
        if (payType == 1) {
            String nonce = Long.toHexString(random.nextLong());
            String prepay = "wx" + p.out_trade_no;
            String timestamp = String.valueOf(Store.now());
            // WeChat Pay's APP signature is an MD5 over the sorted parameters with the merchant's
            // API key appended. This one appends no key. Its partnerid is also the company id, not
            // a merchant number issued by WeChat Pay.
            String sign = Store.md5("appid=" + store.settings.wechat_appid + "&noncestr=" + nonce
                    + "&package=Sign=WXPay&partnerid=" + c.id + "&prepayid=" + prepay + "&timestamp=" + timestamp).toUpperCase();
            return Reply.ok(obj("appid", store.settings.wechat_appid, "partnerid", String.valueOf(c.id),
                    "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", timestamp, "sign", sign));
        }
        BigDecimal amount = Store.money(p.money);
        String biz = "{\"out_trade_no\":\"" + p.out_trade_no + "\",\"total_amount\":\"" + Store.money(amount)
                + "\",\"subject\":\"会员\"}";
        String orderInfo = "app_id=" + store.settings.alipay_appid + "&biz_content=" + biz
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + Store.dateTime(Store.now());
        // Alipay app payment strings are signed with the merchant's RSA key and carry sign_type.
        // This one is signed with a bare MD5 of the string and has no sign_type.
        return Reply.ok(orderInfo + "&sign=" + Store.md5(orderInfo));
    }

    // ---------------------------------------------------------------- upload

    private Reply upload(Req r, Store.Company c) {
        Req.Upload file = r.files.get("file");
        if (file == null && !r.files.isEmpty()) {
            file = r.files.values().iterator().next();
        }
        if (file == null || file.bytes.length == 0) {
            throw new Fail("请选择文件");
        }
        String ext = "";
        int dot = file.filename == null ? -1 : file.filename.lastIndexOf('.');
        if (dot >= 0 && dot < file.filename.length() - 1) {
            ext = file.filename.substring(dot).toLowerCase();
        } else {
            String type = StubServer.imageType(file.bytes);
            ext = type.startsWith("image/") ? "." + type.substring(6).replace("jpeg", "jpg") : "";
        }
        String key = "upload/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/"
                + c.id + "_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
        store.blobs.put(key, file.bytes);
        return Reply.ok("上传成功", key);
    }

    // ---------------------------------------------------------------- messages

    private int unread(int companyId, int type) {
        int n = 0;
        for (Store.Message m : store.messages) {
            if (m.company_id == companyId && m.type == type && !m.read) {
                n++;
            }
        }
        return n;
    }

    private Reply messageList(Req r, Store.Company c) {
        int type = r.integer("type", 0);
        List<Store.Message> rows = new ArrayList<>();
        for (Store.Message m : store.messages) {
            if (m.company_id == c.id && m.type == type) {
                rows.add(m);
            }
        }
        rows.sort((x, y) -> Long.compare(y.time, x.time) != 0 ? Long.compare(y.time, x.time) : y.id - x.id);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Message m : Store.page(rows, Math.max(1, r.integer("page", 1)))) {
            out.add(obj("id", m.id, "type", m.type, "time", String.valueOf(m.time),
                    "is_read", m.read ? 1 : 0, "content", m.content));
        }
        return Reply.ok(out);
    }

    private Reply checkMessage(Req r, Store.Company c) {
        int type = r.integer("type", 0);
        for (Store.Message m : store.messages) {
            if (m.company_id == c.id && m.type == type) {
                m.read = true;
            }
        }
        return Reply.ok(null);
    }
}
