/*
 * STAND-IN for the app's own gateway server (every call is POST / with a form body, told apart by the field
 * "method"), which can't be had. A compact in-memory replacement written from the app's requests: it keeps
 * drivers, orders, order-receiving settings and lines, notices, bank cards, balance and withdrawals,
 * invitations, feedback and uploads, and computes each answer from that state and the request. It also holds
 * the operator's actions (audit, passenger orders, payment, ...) that StandInServer's console calls.
 * Not the real service: one process, nothing persisted, no real payment, SMS or audit.
 */
package standin.server;

import com.google.gson.Gson;

import java.io.PrintStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.apache.mina.core.session.IoSession;

public class Gateway {

    /** The placeholder secrets the app signs with (utils/ApiRequestParams and the screens). */
    static final String[] SECRETS = {"YOUR_SIGN_SECRET", "YOUR_SIGN_KEY", "SIGN_SECRET_PLACEHOLDER", "SIGN_KEY_PLACEHOLDER"};
    static final String MINI_APPID = "standin-mini-appid", MINI_SECRET = "standin-mini-secret";
    static final List<String> CANCEL_REASONS = Arrays.asList("乘客要求取消", "联系不上乘客", "车辆故障", "乘客位置错误");
    static final List<String> BANKS = Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行");
    static final double BASE_FARE = 10.0, PER_KM = 2.0;
    static final int CANCEL_LIMIT = 3, LINE_WINDOW_SECONDS = 300;

    static class Driver {
        String mobile, drvId, carId, token, deviceId, casherNum, drvInfoId, drvBusnInfoId, carBusnInfoId;
        String imgAvator = "", faceImg = "", cmpyId = "", auditNote = "";
        long userId;
        int icu, drvType, carNat, drvIsCommit, carIsCommit, drvAudit, carAudit;
        boolean frozen, onDuty;
        long dutySince, onlineMs;
        String onlineDay = "";
        double lng, lat;
        final Map<String, String> info = new TreeMap<>(), car = new TreeMap<>();
        final Map<String, String> settings = new LinkedHashMap<>();
        final Set<String> lines = new HashSet<>();
        final List<Map<String, Object>> cards = new ArrayList<>(), withdrawals = new ArrayList<>(),
                notices = new ArrayList<>(), incomes = new ArrayList<>(), invites = new ArrayList<>();
        final List<Long> cancels = new ArrayList<>(), rejects = new ArrayList<>();
        final Set<IoSession> sessions = new HashSet<>();
    }

    static class Order {
        String id, passId, tripId, phone, from, to, lineId = "", lineName = "", drvId, cancelReason;
        int busn, prescpt, type, tripStatus, payStatus, countPass = 1;
        boolean joined;                                                     // in the trip; a grabbed line order waits for joinTripOrder
        double fLat, fLng, tLat, tLng, preMoney, tripMoney, distanceKm, qrFee;
        double trackKm, atLat, atLng;                                       // driven since the start, by the reports
        long created, orderTime, grabbed, started, ended;
        final Set<String> rejectedBy = new HashSet<>();

        boolean open() {
            return drvId == null && tripStatus == 0;
        }

        boolean cancelled() {
            return tripStatus == 3 || tripStatus == 4;
        }
    }

    /** A refusal: answered with code "0009" and one sub_error. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, Driver> drivers = new LinkedHashMap<>();          // by mobile
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> retired = new LinkedHashMap<>();          // token -> mobile, superseded by another login
    final Map<String, String[]> loginCodes = new LinkedHashMap<>(), regCodes = new LinkedHashMap<>(); // mobile -> {code, millis}
    final Map<String, byte[]> uploads = new LinkedHashMap<>();          // file name -> bytes
    final List<Map<String, Object>> lines = new ArrayList<>(), feedback = new ArrayList<>(), appLogs = new ArrayList<>();
    final Gson gson = new Gson();
    final Random random = new Random();
    PushSocket socket;
    PrintStream out = System.out;
    int appVersion;                                                     // offered by common.versionUpgrade
    String appFile = "";
    private int seq = 100;

    public Gateway() {
        lines.add(line("L1", "城东—机场专线", "城东区", "440103", "机场", "440111"));
        lines.add(line("L2", "城区—北站专线", "城区", "440104", "北站", "440114"));
    }

    private static Map<String, Object> line(String id, String name, String from, String fromCode, String to, String toCode) {
        return m("lineId", id, "lineName", name, "fromAreaName", from, "fromAreaCode", fromCode, "fromCityName", "本市",
                "fromCityCode", "440100", "toAreaName", to, "toAreaCode", toCode, "toCityName", "本市", "toCityCode", "440100");
    }

    // ------------------------------------------------------------------ envelope, signature

    /** Answers one gateway request; files are the multipart parts of common.appUploadNew. */
    public synchronized String handle(Map<String, String> p, Map<String, byte[]> files, String base) {
        String method = p.get("method");
        try {
            if (method == null) {
                throw new Refusal("METHOD_MISSING", "缺少method参数");
            }
            if (!signed(p)) {
                throw new Refusal("SIGN_ERROR", "签名错误");
            }
            Object[] r = dispatch(method, p, files, base);
            return ok(r[0], (String) r[1]);
        } catch (Refusal e) {
            log("[gateway] " + method + " refused: " + e.code + " " + e.getMessage());
            return fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            log("[gateway] " + method + " failed: " + e);
            return fail("SYSTEM_ERROR", "参数错误: " + e.getMessage());
        }
    }

    String ok(Object response, String msg) {
        return gson.toJson(m("code", "0000", "msg", msg, "response", response, "sub_errors", new ArrayList<>()));
    }

    String fail(String code, String message) {
        return gson.toJson(m("code", "0009", "msg", message, "sub_errors", Collections.singletonList(m("code", code, "message", message))));
    }

    /** SHA-1 over secret + each key and value in sorted key order (sign left out) + secret, upper-case hex. */
    public static String sign(Map<String, String> p, String secret) {
        List<String> keys = new ArrayList<>(p.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder(secret);
        for (String k : keys) {
            sb.append(k).append(p.get(k));
        }
        sb.append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean signed(Map<String, String> p) {
        String s = p.get("sign");
        for (String secret : SECRETS) {
            if (s != null && s.equals(sign(p, secret))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ dispatch

    private Object[] dispatch(String method, Map<String, String> p, Map<String, byte[]> files, String base) {
        Driver d;
        Order o;
        switch (method) {
            case "driver.getLoginCode":
                d = registered(p.get("loginMobile"));
                if (d.frozen) {
                    throw new Refusal("USER_IS_FROZEN", "账号已被冻结");
                }
                return r(issue(loginCodes, d.mobile, "login"), "验证码已发送");
            case "driver.phoneCodeLogin":
                return r(login(registered(p.get("loginMobile")), p.get("Tcode"), p.get("deviceId")), "登录成功");
            case "driver.getCodeByPhone": {
                String mobile = mobile(p.get("loginMobile"));
                d = drivers.get(mobile);
                if (d != null && d.drvIsCommit == 1 && d.carIsCommit == 1) {
                    throw new Refusal("DRIVER_IS_EXIST", "该手机号已注册，请直接登录");
                }
                return r(issue(regCodes, mobile, "registration"), "验证码已发送");
            }
            case "driver.registerVerifyCode": {
                String mobile = mobile(p.get("loginMobile"));
                check(regCodes, mobile, p.get("Tcode"));
                d = drivers.get(mobile);
                if (d == null) {
                    d = newDriver(mobile);
                }
                return r(m("drvId", d.drvId), "验证成功");
            }
            case "driver.driverInfoCommit":
            case "driver.reCommitDrvInfo":
                d = byId(p.get("drvId"));
                need(p, "name", "numIdentity");
                copy(p, d.info);
                d.drvType = num(p.get("drvType"), d.drvType);
                if (p.get("cmpyId") != null) {
                    d.cmpyId = p.get("cmpyId");
                }
                d.drvIsCommit = 1;
                d.drvAudit = 0;
                log("[audit] " + d.mobile + " submitted driver info (" + d.info.get("name") + "); console: approve " + d.mobile + " | reject " + d.mobile);
                return r("提交成功", "提交成功");
            case "car.carInfoCommit":
            case "car.reCommitCarInfo":
                d = byId(p.get("drvId"));
                need(p, "plateNum");
                copy(p, d.car);
                d.carNat = num(p.get("carNat"), d.carNat);
                d.carIsCommit = 1;
                d.carAudit = 0;
                log("[audit] " + d.mobile + " submitted car " + d.car.get("plateNum") + "; console: approve " + d.mobile + " | reject " + d.mobile);
                return r("提交成功", "提交成功");
            case "driver.getDriverCarInfo":
                return r(status(registered(p.get("loginMobile"))), "");
            case "driver.getDriverInfo": {
                d = who(p);
                Map<String, Object> res = new LinkedHashMap<>(d.info);
                res.putAll(status(d));
                res.put("drvAuditContent", d.auditNote);
                return r(res, "");
            }
            case "car.getCarInfo":
                d = p.containsKey("tokenId") ? who(p) : byCar(p.get("carId"));
                return r(carInfo(d), "");
            case "driver.uploadImg":
                d = who(p);
                d.faceImg = uploaded(p.get("drvFaceImg"));
                return r("人脸采集成功", "人脸采集成功");
            case "driver.logout":
                d = who(p);
                offDuty(d);
                d.token = null;
                d.sessions.clear();
                return r("退出成功", "退出成功");
            case "driver.freezeDriver":
                d = registered(p.get("loginMobile"));
                offDuty(d);
                drivers.remove(d.mobile);
                log("[account] " + d.mobile + " closed its account");
                return r("账号已注销", "账号已注销");
            case "driver.drvSign":
                d = who(p);
                if (d.frozen) {
                    throw new Refusal("USER_IS_FROZEN", "账号已被冻结，请联系客服");
                }
                if (d.drvAudit != 2 || d.carAudit != 2) {
                    throw new Refusal("AUDIT_NOT_PASS", "审核未通过，不能出车");
                }
                if (!d.onDuty) {
                    d.onDuty = true;
                    d.dutySince = System.currentTimeMillis();
                }
                d.lng = dbl(p.get("signLng"), d.lng);
                d.lat = dbl(p.get("signLat"), d.lat);
                log("[duty] " + d.mobile + " on duty");
                return r(new ArrayList<>(), "出车成功");
            case "driver.drvSignOut":
                d = who(p);
                if (!d.onDuty) {
                    throw new Refusal("DRIVER_NOT_SIGN", "当前未出车");
                }
                offDuty(d);
                log("[duty] " + d.mobile + " off duty");
                return r("收车成功", "收车成功");
            case "driver.checkGetOrderState":
                d = null;
                for (Driver x : drivers.values()) {
                    if (String.valueOf(x.icu).equals(p.get("icu"))) {
                        d = x;
                    }
                }
                if (d == null) {
                    throw new Refusal("DRIVER_NOT_EXIST", "司机不存在");
                }
                if (!d.onDuty) {
                    throw new Refusal("DRIVER_NOT_SIGN", "未出车，无法听单");
                }
                if (d.sessions.isEmpty()) {
                    throw new Refusal("SOCKET_NOT_CONNECTED", "推送连接未建立，请稍后再试");
                }
                return r("听单正常", "听单正常");
            case "driver.getCountModule":
                return r(counts(who(p)), "");
            case "order.getIntercityJoinTripByDrvId":
                return r(home(who(p)), "");
            case "common.versionUpgrade":
                // The version the console offers (version <code> <apk>); 0, the start, never prompts.
                return r(m("versionCode", appVersion, "versionDescribe", appVersion == 0 ? "" : "发现新版本" + appVersion + "，请更新",
                        "downloadUrl", appVersion == 0 ? "" : base + "/files/" + appFile), "");
            case "driver.getOrders":
                d = who(p);
                o = grab(d, p.get("orderId"), -1);
                if (p.get("passId") != null && !p.get("passId").equals(o.passId)) {
                    throw new Refusal("PARAM_ERROR", "乘客信息不符");
                }
                return r(orderJson(o), "抢单成功");
            case "driver.rejectOrder":
            case "dedicatedLine.rejectOrderByDrvId":
                d = who(p);
                o = order(p.get("orderId"));
                if (!o.open()) {
                    throw new Refusal("DRIVER_GET_ORDERS", "订单已被处理");
                }
                o.rejectedBy.add(d.drvId);
                d.rejects.add(System.currentTimeMillis());
                log("[order] " + d.mobile + " rejected " + o.id + (p.get("rejectReason") != null ? " (" + p.get("rejectReason") + ")" : ""));
                return r("已拒单", "已拒单");
            case "driver.getNewOrderSet": {
                d = who(p);
                Map<String, Object> set = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : d.settings.entrySet()) {
                    set.put(e.getKey(), e.getKey().equals("orderRoundedrrect") || e.getKey().equals("orderRoundedrrectDedi")
                            ? (Object) dbl(e.getValue(), 0) : (Object) num(e.getValue(), 0));
                }
                List<Object> info = new ArrayList<>();
                for (Map<String, Object> l : lines) {
                    Map<String, Object> x = new LinkedHashMap<>(l);
                    x.put("isFlag", d.lines.contains(l.get("lineId")) ? 1 : 0);
                    info.add(x);
                }
                return r(m("rejectOrderType", set, "lineInfo", info), "");
            }
            case "order.updOrderSet": {
                d = who(p);
                Set<String> chosen = new HashSet<>();
                for (String id : p.getOrDefault("lineId", "").split(",")) {
                    if (!id.trim().isEmpty()) {
                        lineById(id.trim());
                        chosen.add(id.trim());
                    }
                }
                for (String k : d.settings.keySet()) {
                    if (p.containsKey(k)) {
                        d.settings.put(k, p.get(k));
                    }
                }
                d.lines.clear();
                d.lines.addAll(chosen);
                return r(new LinkedHashMap<>(d.settings), "设置成功");
            }
            case "user.getLabel":
                who(p);
                if (!"drvRejectReason".equals(p.get("paramType"))) {
                    throw new Refusal("PARAM_ERROR", "未知标签类型");
                }
                return r(CANCEL_REASONS, "");
            case "order.submitCancelOrder":
                return r(driverCancel(who(p), order(p.get("orderId")), p.get("reasonLabel")), "取消订单成功");
            case "driver.endTripGen":
                return r(endTrip(who(p), p), "行程已结束");
            case "exception.appExceptionLog":
                appLogs.add(m("loginMobile", p.get("loginMobile"), "excTitle", p.get("excTitle"), "excContent", p.get("excContent"), "time", time(System.currentTimeMillis())));
                log("[app log] " + p.get("loginMobile") + ": " + p.get("excTitle"));
                return r(null, "");
            case "order.getHistoryTrip": {
                d = who(p);
                List<Object> list = new ArrayList<>();
                for (Order x : mine(d)) {
                    if (p.get("orderPrescptType") == null || p.get("orderPrescptType").equals(String.valueOf(x.prescpt))) {
                        list.add(orderJson(x));
                    }
                }
                return r(page(list, p), "");
            }
            case "order.getTripStatusByOrderId":
                d = who(p);
                o = mineOrder(d, p.get("orderId"));
                return r(Collections.singletonList(m("orderId", o.id, "tripStatus", o.tripStatus, "loginMobile", o.phone)), "");
            case "intercity.getInterCityOrderList": {
                d = who(p);
                if (num(d.settings.get("intercityType"), 0) == 1) {
                    throw new Refusal("INTERCITY_TYPE_NOT_SET", "未开启城际订单");
                }
                List<Object> list = new ArrayList<>();
                SimpleDateFormat window = new SimpleDateFormat("yy-MM-dd HH:mm");
                for (Order x : offered(d, 1)) {
                    list.add(listWindow(orderJson(x), x, window));
                }
                return r(page(list, p).get("result"), "");
            }
            case "intercity.getOrders":
                return r(orderJson(grab(who(p), p.get("orderId"), 1)), "抢单成功");
            case "dedicatedLine.getOrderListByDrvId": {
                d = who(p);
                if (num(d.settings.get("pickAirportType"), 0) == 1) {
                    throw new Refusal("DEDICATEDLINE_TYPE_NOT_SET", "未开启专线订单");
                }
                List<Object> list = new ArrayList<>();
                SimpleDateFormat window = new SimpleDateFormat("yy-MM-dd HH:mm");
                for (Order x : offered(d, 2)) {
                    int left = LINE_WINDOW_SECONDS - (int) ((System.currentTimeMillis() - x.created) / 1000);
                    if (left > 0) {
                        Map<String, Object> j = listWindow(orderJson(x), x, window);
                        j.put("countdown", left);
                        list.add(j);
                    }
                }
                if (list.isEmpty()) {
                    throw new Refusal("LIST_IS_NULL", "暂无专线订单");
                }
                return r(page(list, p), "");
            }
            case "dedicatedLine.getOrders":
                return r(orderJson(grab(who(p), p.get("orderId"), 2)), "抢单成功");
            case "dedicatedLine.getDedicatedLineOrderList": {
                d = who(p);
                List<Object> list = new ArrayList<>();
                for (Order x : offered(d, 2)) {
                    if (match(p.get("lineId"), x.lineId) && match(p.get("orderType"), String.valueOf(x.type))
                            && (empty(p.get("orderTime")) || time(x.orderTime).startsWith(p.get("orderTime")))) {
                        list.add(orderJson(x));
                    }
                }
                return r(list, "");
            }
            case "order.getProcessIntercityTripByDrvId": {
                d = who(p);
                List<Object> list = new ArrayList<>();
                for (Order x : mine(d)) {
                    if (x.busn != 0 && x.tripStatus < 2 && (x.busn == 1 || !x.joined)) {
                        list.add(orderJson(x));
                    }
                }
                return r(list, "");
            }
            case "dedicatedLine.joinTripOrder":
                d = who(p);
                o = grab(d, p.get("orderId"), 2);
                if (!o.joined) {
                    o.joined = true;
                    log("[order] " + d.mobile + " joined " + o.id + " to trip " + o.tripId);
                }
                return r(orderJson(o), "已加入行程");
            case "dedicatedLine.deleteTripOrder":
                d = who(p);
                o = mineOrder(d, p.get("orderId"));
                if (!o.tripId.equals(p.get("tripId"))) {
                    throw new Refusal("PARAM_ERROR", "行程不符");
                }
                if (o.tripStatus != 0) {
                    throw new Refusal("TRIP_IS_STARTED", "行程已开始，不能移出");
                }
                o.drvId = null;
                o.tripId = null;
                return r("已移出行程", "已移出行程");
            case "cash.aliQRPay":
            case "cash.wxQRPay": {
                d = who(p);
                o = payable(mineOrder(d, p.get("orderId")));
                o.qrFee = dbl(p.get("totalFee"), o.tripMoney);
                String channel = method.equals("cash.aliQRPay") ? "ali" : "wx";
                return r(m("codeurl", base + "/pay?orderId=" + o.id + "&channel=" + channel), "");
            }
            case "cash.driverWxPay": {
                o = payable(order(p.get("orderId")));
                log("[pay] " + o.id + " WeChat Pay prepared for " + o.tripMoney + " (cash.driverWxPay)");
                Map<String, String> w = new TreeMap<>();
                w.put("appid", "standin-wx-app");
                w.put("partnerid", "standin-mch");
                w.put("prepayid", "wx" + o.id + System.currentTimeMillis());
                w.put("noncestr", Long.toHexString(random.nextLong()));
                w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                w.put("package", "Sign=WXPay");
                Map<String, Object> res = new LinkedHashMap<>(w);
                res.put("packageX", "Sign=WXPay");
                res.put("sign", sign(w, "standin-wx-key"));
                return r(res, "");
            }
            case "cash.selectBalanceDetails": {
                d = who(p);
                double[] b = balance(d);
                return r(m("totalAmount", b[0], "mayTotalAmount", b[0] - b[1] - b[2], "freezeTotalAmount", b[2]), "");
            }
            case "dsndriver.getCashInfo":
                return r(page(new ArrayList<Object>(reversed(who(p).incomes)), p), "");
            case "driver.isPrivate":
                d = who(p);
                if (d.frozen) {
                    throw new Refusal("USER_IS_FROZEN", "账号已被冻结");
                }
                if (!d.cmpyId.isEmpty()) {
                    throw new Refusal("COMPANY_SETTLEMENT", "公司结算，不支持个人提现");
                }
                return r(null, "个人结算");
            case "driver.applyForCash":
                return r(null, withdraw(who(p), p));
            case "driver.seletApplyCashStates":
                return r(page(new ArrayList<Object>(reversed(who(p).withdrawals)), p), "");
            case "driver.selectBindCardList":
                return r(who(p).cards, "");
            case "driver.unBingdingCard":
                for (Driver x : drivers.values()) {
                    for (Map<String, Object> c : x.cards) {
                        if (c.get("infoId").equals(p.get("infoId"))) {
                            x.cards.remove(c);
                            return r("解绑成功", "解绑成功");
                        }
                    }
                }
                throw new Refusal("CARD_NOT_EXIST", "银行卡不存在");
            case "driver.selectBankList": {
                List<Object> list = new ArrayList<>();
                for (String b : BANKS) {
                    list.add(m("bankName", b));
                }
                return r(m("list", list), "");
            }
            case "driver.bindingCard":
                return r(bindCard(who(p), p), "绑卡成功");
            case "common.getSysDataValue": {
                Map<String, Object> res = new LinkedHashMap<>();
                for (String id : p.getOrDefault("paramId", "").split(",")) {
                    res.put(id, m("paramVal", sysValue(id, base)));
                }
                return r(res, "");
            }
            case "common.noticeInfoList":
                return r(page(new ArrayList<Object>(reversed(who(p).notices)), p), "");
            case "common.delNotice":
                for (Driver x : drivers.values()) {
                    for (Map<String, Object> n : x.notices) {
                        if (n.get("noticeId").equals(p.get("noticeId"))) {
                            x.notices.remove(n);
                            return r("删除成功", "删除成功");
                        }
                    }
                }
                throw new Refusal("NOTICE_NOT_EXIST", "消息不存在");
            case "common.upImgAvator":
                d = who(p);
                d.imgAvator = uploaded(p.get("imgAvator"));
                return r(d.imgAvator, "上传成功");
            case "user.savefeedInfo":
                need(p, "content");
                feedback.add(m("content", p.get("content"), "img", p.get("img"), "backMobile", p.get("backMobile"), "name", p.get("name"), "time", time(System.currentTimeMillis())));
                log("[feedback] " + p.get("backMobile") + ": " + p.get("content"));
                return r(null, "感谢您的宝贵意见");
            case "passenger.getCouponSharingRecords": {
                int[] c = invites(registered(p.get("invitePhone")), "passenger");
                return r(m("invitedNum", c[0], "completedNum", c[1]), "");
            }
            case "driver.getInviteDriverNumer": {
                int[] c = invites(registered(p.get("mobile")), "driver");
                return r(m("inviteCount", c[0], "inviteSuccessCount", c[1]), "");
            }
            case "driver.getInviteDricerList":
            case "passenger.getCouponSharingDetail": {
                boolean drv = method.startsWith("driver");
                d = registered(p.get(drv ? "mobile" : "invitePhone"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> i : d.invites) {
                    if (i.get("kind").equals(drv ? "driver" : "passenger")) {
                        int done = inviteDone(i) ? 1 : 0;
                        list.add(drv ? m("createTime", i.get("time"), "mobile", i.get("phone"), "inviteStatus", done)
                                : m("inviteTime", i.get("time"), "inviteePhone", i.get("phone"), "completed", done));
                    }
                }
                return r(page(list, p), "");
            }
            case "common.appUploadNew":
                if (files == null || files.isEmpty()) {
                    throw new Refusal("FILE_IS_NULL", "没有上传文件");
                }
                return r(m("files", store(files, base)), "上传成功");
            case "common.appUpload": {
                Map<String, byte[]> decoded = new LinkedHashMap<>();
                try {
                    String json = URLDecoder.decode(p.get("files"), "UTF-8");
                    for (Object f : gson.fromJson(json, List.class)) {
                        Map<?, ?> fm = (Map<?, ?>) f;
                        decoded.put(fm.get("name") + "", Base64.getMimeDecoder().decode(String.valueOf(fm.get("content"))));
                    }
                } catch (Exception e) {
                    throw new Refusal("FILE_IS_NULL", "文件格式错误");
                }
                if (decoded.isEmpty()) {
                    throw new Refusal("FILE_IS_NULL", "没有上传文件");
                }
                return r(m("files", store(decoded, base)), "上传成功");
            }
            default:
                throw new Refusal("METHOD_NOT_FOUND", "未知接口: " + method);
        }
    }

    // ------------------------------------------------------------------ drivers

    private Driver newDriver(String mobile) {
        Driver d = new Driver();
        int n = ++seq;
        d.mobile = mobile;
        d.drvId = "D" + n;
        d.userId = 5000 + n;
        d.icu = 4000 + n;
        d.carId = "C" + n;
        d.casherNum = "CA" + n;
        d.drvInfoId = "DI" + n;
        d.drvBusnInfoId = "DB" + n;
        d.carBusnInfoId = "CB" + n;
        for (String k : new String[]{"immediateType", "appointmentType", "cityType", "intercityType", "pickAirportType",
                "carpoolType", "singleType", "orderRoundedrrect", "orderRoundedrrectTime", "orderRoundedrrectDedi", "orderRoundedrrectDediTime"}) {
            d.settings.put(k, "0");
        }
        drivers.put(mobile, d);
        log("[register] new driver " + mobile + " (" + d.drvId + ")");
        return d;
    }

    private static String mobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) {
            throw new Refusal("MOBILE_ERROR", "手机号格式错误");
        }
        return m;
    }

    private Driver registered(String mobile) {
        Driver d = drivers.get(mobile(mobile));
        if (d == null) {
            throw new Refusal("0030", "该手机号未注册，请先注册");
        }
        return d;
    }

    /** The caller: by token when the request carries one, else by drvId / driverId / userId. */
    Driver who(Map<String, String> p) {
        String t = p.get("tokenId");
        if (t != null) {
            for (Driver d : drivers.values()) {
                if (t.equals(d.token)) {
                    return d;
                }
            }
            if (retired.containsKey(t)) {
                throw new Refusal("ACCOUNT_ALREADY_LOGIN", "您的账号已在其他设备登录");
            }
            throw new Refusal("ACCOUNT_INVALID", "登录已失效，请重新登录");
        }
        for (String k : new String[]{"drvId", "driverId", "userId"}) {
            if (p.get(k) != null) {
                return byId(p.get(k));
            }
        }
        throw new Refusal("ACCOUNT_INVALID", "登录已失效，请重新登录");
    }

    private Driver byId(String id) {
        for (Driver d : drivers.values()) {
            if (d.drvId.equals(id) || String.valueOf(d.userId).equals(id)) {
                return d;
            }
        }
        throw new Refusal("DRIVER_NOT_EXIST", "司机不存在");
    }

    private Driver byCar(String carId) {
        for (Driver d : drivers.values()) {
            if (d.carId.equals(carId)) {
                return d;
            }
        }
        throw new Refusal("CAR_NOT_EXIST", "车辆不存在");
    }

    private String issue(Map<String, String[]> codes, String mobile, String what) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        log("[sms] " + what + " code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    private static void check(Map<String, String[]> codes, String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || System.currentTimeMillis() - Long.parseLong(c[1]) > 5 * 60_000L) {
            throw new Refusal("CODE_EXPIRED", "验证码已失效，请重新获取");
        }
        if (!c[0].equals(code)) {
            throw new Refusal("CODE_ERROR", "验证码错误");
        }
        codes.remove(mobile);
    }

    private Map<String, Object> login(Driver d, String code, String deviceId) {
        check(loginCodes, d.mobile, code);
        if (d.frozen) {
            throw new Refusal("USER_IS_FROZEN", "账号已被冻结");
        }
        if (d.token != null && !String.valueOf(deviceId).equals(d.deviceId)) {
            supersede(d);
        }
        d.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        d.deviceId = deviceId;
        log("[login] " + d.mobile + " logged in on device " + deviceId);
        Map<String, Object> res = new LinkedHashMap<>(d.info);
        res.putAll(status(d));
        res.put("plateNum", d.car.get("plateNum"));
        res.put("imgAvator", d.imgAvator);
        return res;
    }

    /** Another device takes the account: the old token answers ACCOUNT_ALREADY_LOGIN, the old socket gets 0x8901. */
    private void supersede(Driver d) {
        retired.put(d.token, d.mobile);
        offDuty(d);
        push(d, PushSocket.LOGGED_ELSEWHERE, "{}");
        d.sessions.clear();
    }

    private Map<String, Object> status(Driver d) {
        return m("drvId", d.drvId, "userId", String.valueOf(d.userId), "tokenId", d.token, "carId", d.carId, "icu", d.icu,
                "carNat", d.carNat, "drvType", d.drvType, "loginMobile", d.mobile, "name", d.info.get("name"),
                "cmpyId", d.cmpyId, "casherNum", d.casherNum, "drvInfoId", d.drvInfoId, "drvBusnInfoId", d.drvBusnInfoId,
                "carBusnInfoId", d.carBusnInfoId, "drvIsCommit", d.drvIsCommit, "carIsCommit", d.carIsCommit,
                "drvAuditRslt", d.drvAudit, "carAuditRslt", d.carAudit, "userState", d.frozen ? 1 : 0, "isBlack", 0, "score", 5,
                "signType", d.onDuty ? "1" : "2", "intercityType", num(d.settings.get("intercityType"), 0));
    }

    private Map<String, Object> carInfo(Driver d) {
        Map<String, Object> res = new LinkedHashMap<>(d.car);
        res.put("carType", num(d.car.get("carType"), 0));
        res.put("carId", d.carId);
        res.put("carBusnInfoId", d.carBusnInfoId);
        res.put("cmpyId", d.cmpyId);
        res.put("name", d.info.get("name"));
        res.put("auditRslt", d.carAudit);
        return res;
    }

    private void offDuty(Driver d) {
        if (d.onDuty) {
            onlineToday(d);
            d.onlineMs += System.currentTimeMillis() - d.dutySince;
            d.onDuty = false;
        }
    }

    private long onlineToday(Driver d) {
        String today = day(System.currentTimeMillis());
        if (!today.equals(d.onlineDay)) {
            d.onlineDay = today;
            d.onlineMs = 0;
            d.dutySince = Math.max(d.dutySince, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        return d.onlineMs + (d.onDuty ? System.currentTimeMillis() - d.dutySince : 0);
    }

    private Map<String, Object> counts(Driver d) {
        String today = day(System.currentTimeMillis());
        int todayDone = 0, done = 0, cancelled = 0, rejectsToday = 0;
        double money = 0;
        for (Order o : mine(d)) {
            if (o.tripStatus == 2) {
                done++;
                if (day(o.ended).equals(today)) {
                    todayDone++;
                    money += o.tripMoney;
                }
            }
            if (o.tripStatus == 3) {
                cancelled++;
            }
        }
        for (long t : d.rejects) {
            rejectsToday += day(t).equals(today) ? 1 : 0;
        }
        long s = onlineToday(d) / 1000;
        return m("todayOrderNum", todayDone, "hours", (int) (s / 3600), "minute", (int) (s / 60 % 60), "second", (int) (s % 60),
                "todayTotalTripMoney", round(money), "todayOrderLosingRate", todayDone + rejectsToday == 0 ? 0 : 100 * rejectsToday / (todayDone + rejectsToday),
                "score", "5.0", "orderNum", done, "finishRate", done + cancelled == 0 ? "100%" : (100 * done / (done + cancelled)) + "%",
                "busiType", 0);
    }

    private double[] balance(Driver d) {
        double total = 0, paidOut = 0, pending = 0;
        for (Map<String, Object> i : d.incomes) {
            total += (Double) i.get("incomeNum");
        }
        for (Map<String, Object> w : d.withdrawals) {
            if ("0".equals(w.get("state"))) {
                pending += (Double) w.get("applyCashAmt");
            } else {
                paidOut += (Double) w.get("applyCashAmt");
            }
        }
        return new double[]{round(total), round(paidOut), round(pending)};
    }

    private String withdraw(Driver d, Map<String, String> p) {
        Map<String, Object> card = null;
        for (Map<String, Object> c : d.cards) {
            if (c.get("infoId").equals(p.get("cashCardInfoId"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Refusal("CARD_NOT_EXIST", "银行卡不存在");
        }
        double amount = dbl(p.get("applyCashAmt"), 0);
        double[] b = balance(d);
        if (amount <= 0) {
            throw new Refusal("PARAM_ERROR", "提现金额错误");
        }
        if (amount > b[0] - b[1] - b[2] + 0.001) {
            throw new Refusal("BALANCE_NOT_ENOUGH", "可提现余额不足");
        }
        String today = day(System.currentTimeMillis());
        for (Map<String, Object> w : d.withdrawals) {
            if (String.valueOf(w.get("applyTime")).startsWith(today)) {
                throw new Refusal("APPLY_CASH_LIMIT", "今天已申请提现过");
            }
        }
        d.withdrawals.add(m("applyCashAmt", round(amount), "applyTime", time(System.currentTimeMillis()), "bankName", card.get("cardBank"),
                "bankCardNum", card.get("cardNum"), "state", "0", "stateName", "审核中"));
        notice(d, "提现申请", "您申请提现" + round(amount) + "元，正在审核");
        log("[cash] " + d.mobile + " applied to withdraw " + round(amount));
        return "提现申请已提交，预计1-3个工作日到账";
    }

    private Object bindCard(Driver d, Map<String, String> p) {
        need(p, "cardBank", "cardNum", "cardOwner");
        String num = p.get("cardNum").replace(" ", "");
        if (!num.matches("\\d{12,19}")) {
            throw new Refusal("PARAM_ERROR", "银行卡号格式错误");
        }
        for (Map<String, Object> c : d.cards) {
            if (c.get("cardNum").equals(num)) {
                throw new Refusal("CARD_IS_BIND", "该银行卡已绑定");
            }
        }
        Map<String, Object> c = m("infoId", "B" + (++seq), "cardBank", p.get("cardBank"), "cardNum", num, "cardOwner", p.get("cardOwner"),
                "casherId", d.casherNum, "bindTime", System.currentTimeMillis(), "isSysCasher", 0);
        d.cards.add(c);
        return c;
    }

    private Object sysValue(String id, String base) {
        switch (id) {
            case "faceRecognition":
                return Integer.getInteger("netcar.faceRecognition", 0);
            case "micoProgrameAppId":
                return MINI_APPID;
            case "micoProgrameSceret":
                return MINI_SECRET;
            case "softwareContractUrl.driver":
            case "taxiContractUrl.driver":
                return base + "/contract/" + id;
            default:
                throw new Refusal("PARAM_ERROR", "未知参数: " + id);
        }
    }

    private int[] invites(Driver d, String kind) {
        int all = 0, done = 0;
        for (Map<String, Object> i : d.invites) {
            if (i.get("kind").equals(kind)) {
                all++;
                done += inviteDone(i) ? 1 : 0;
            }
        }
        return new int[]{all, done};
    }

    /** A driver invitation succeeds once the invitee is an approved driver; a passenger one once he paid a trip. */
    private boolean inviteDone(Map<String, Object> i) {
        if (i.get("kind").equals("driver")) {
            Driver x = drivers.get(i.get("phone"));
            return x != null && x.drvAudit == 2 && x.carAudit == 2;
        }
        for (Order o : orders.values()) {
            if (o.phone.equals(i.get("phone")) && o.payStatus == 1) {
                return true;
            }
        }
        return false;
    }

    private void notice(Driver d, String title, String content) {
        d.notices.add(m("noticeId", "N" + (++seq), "noticeMsgTitle", title, "noticeMsgContent", content, "sendTime", time(System.currentTimeMillis())));
    }

    private List<Object> store(Map<String, byte[]> files, String base) {
        List<Object> res = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String name = f.getKey().replaceAll("[^A-Za-z0-9._-]", "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String stored = "f" + (++seq) + ext;
            uploads.put(stored, f.getValue());
            res.add(m("fileName", name, "filePath", base + "/files/" + stored, "size", f.getValue().length));
        }
        return res;
    }

    private String uploaded(String path) {
        if (path == null || !uploads.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
            throw new Refusal("FILE_NOT_EXIST", "图片不存在，请重新上传");
        }
        return path;
    }

    // ------------------------------------------------------------------ orders

    Order order(String id) {
        Order o = id == null ? null : orders.get(id);
        if (o == null) {
            throw new Refusal("ORDER_NOT_EXIST", "订单不存在");
        }
        return o;
    }

    private Order mineOrder(Driver d, String id) {
        Order o = order(id);
        if (!d.drvId.equals(o.drvId)) {
            throw new Refusal("ORDER_NOT_EXIST", "不是您的订单");
        }
        return o;
    }

    private List<Order> mine(Driver d) {
        List<Order> res = new ArrayList<>();
        for (Order o : orders.values()) {
            if (d.drvId.equals(o.drvId)) {
                res.add(0, o);
            }
        }
        return res;
    }

    /** Open orders of one business (0 city, 1 intercity, 2 line; -1 any) this driver may take. */
    private List<Order> offered(Driver d, int busn) {
        List<Order> res = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.open() && (busn < 0 || o.busn == busn) && !o.rejectedBy.contains(d.drvId)
                    && (o.busn != 2 || d.lines.isEmpty() || d.lines.contains(o.lineId))) {
                res.add(o);
            }
        }
        return res;
    }

    /** Whether this on-duty, connected driver's order-receiving settings accept the order (0 = accepted). */
    private boolean wants(Driver d, Order o) {
        if (!d.onDuty || d.frozen || d.sessions.isEmpty() || !offered(d, o.busn).contains(o)) {
            return false;
        }
        String type = o.busn == 0 ? "cityType" : o.busn == 1 ? "intercityType" : "pickAirportType";
        if (num(d.settings.get(type), 0) == 1 || num(d.settings.get(o.prescpt == 0 ? "immediateType" : "appointmentType"), 0) == 1) {
            return false;
        }
        double km = dbl(d.settings.get(o.busn == 2 ? "orderRoundedrrectDedi" : "orderRoundedrrect"), 0);
        return km <= 0 || (d.lat == 0 && d.lng == 0) || distanceKm(d.lat, d.lng, o.fLat, o.fLng) <= km;
    }

    private Order grab(Driver d, String orderId, int busn) {
        Order o = order(orderId);
        if (busn >= 0 && o.busn != busn) {
            throw new Refusal("ORDER_NOT_EXIST", "订单类型不符");
        }
        if (d.frozen) {
            throw new Refusal("USER_IS_FROZEN", "账号已被冻结");
        }
        if (o.cancelled()) {
            throw new Refusal("ORDER_IS_CANCEL", "订单已取消");
        }
        if (d.drvId.equals(o.drvId)) {
            return o;
        }
        if (!o.open()) {
            throw new Refusal("DRIVER_GET_ORDERS", "订单已被其他司机抢走");
        }
        if (o.busn == 0 && !d.onDuty) {
            throw new Refusal("DRIVER_NOT_SIGN", "请先出车");
        }
        o.drvId = d.drvId;
        o.grabbed = System.currentTimeMillis();
        o.joined = o.busn != 2;
        o.tripId = null;
        if (o.busn != 0) {
            for (Order x : mine(d)) {
                if (x.busn == o.busn && x.tripStatus < 2 && x != o && x.tripId != null) {
                    o.tripId = x.tripId;
                }
            }
        }
        if (o.tripId == null) {
            o.tripId = "T" + (++seq);
        }
        log("[order] " + d.mobile + " took " + o.id + (o.joined ? " (trip " : " (received, joins trip ") + o.tripId + ")");
        return o;
    }

    private Object driverCancel(Driver d, Order o, String reason) {
        if (!d.drvId.equals(o.drvId)) {
            throw new Refusal("ORDER_NOT_EXIST", "不是您的订单");
        }
        if (o.cancelled()) {
            throw new Refusal("ORDER_IS_CANCEL", "订单已取消");
        }
        if (o.tripStatus == 2) {
            throw new Refusal("TRIP_IS_OVER", "行程已结束");
        }
        if (o.tripStatus == 1) {
            throw new Refusal("TRIP_IS_STARTED", "行程已开始，不能取消");
        }
        if (!CANCEL_REASONS.contains(reason)) {
            throw new Refusal("PARAM_ERROR", "请选择取消原因");
        }
        String today = day(System.currentTimeMillis());
        int n = 0;
        for (long t : d.cancels) {
            n += day(t).equals(today) ? 1 : 0;
        }
        if (n >= CANCEL_LIMIT) {
            throw new Refusal("CANCE_UPPER_LIMIT", "今日取消次数已达上限");
        }
        d.cancels.add(System.currentTimeMillis());
        o.tripStatus = 3;
        o.cancelReason = reason;
        log("[order] " + d.mobile + " cancelled " + o.id + ": " + reason);
        return "取消订单成功";
    }

    private Object endTrip(Driver d, Map<String, String> p) {
        Order o = mineOrder(d, p.get("orderId"));
        if (p.get("tripId") != null && !p.get("tripId").equals(o.tripId)) {
            throw new Refusal("PARAM_ERROR", "行程不符");
        }
        if (o.cancelled()) {
            throw new Refusal("ORDER_IS_CANCEL", "订单已取消");
        }
        if (o.tripStatus == 2) {
            throw new Refusal("TRIP_IS_OVER", "行程已结束");
        }
        if (o.tripStatus == 0) {
            throw new Refusal("TRIP_NOT_START", "行程未开始");
        }
        double endLng = dbl(p.get("tripEndLng"), o.tLng), endLat = dbl(p.get("tripEndLag"), o.tLat);
        double km = dbl(p.get("actualDistance"), 0) / 1000.0;
        if (km <= 0) {
            // the app reports no distance: the positions it reported since the start, to where it ended
            km = o.trackKm + distanceKm(o.atLat, o.atLng, endLat, endLng);
        }
        o.distanceKm = round(km);
        o.tripMoney = o.payStatus == 1 ? o.tripMoney : fare(km) + Math.max(0, dbl(p.get("extraMoney"), 0));
        o.tripStatus = 2;
        o.ended = System.currentTimeMillis();
        o.tLng = endLng;
        o.tLat = endLat;
        log("[trip] " + o.id + " finished: " + o.distanceKm + " km, fare " + o.tripMoney + (o.payStatus == 1 ? " (already paid)" : "; console: pay " + o.id));
        return m("orderId", o.id, "tripId", o.tripId, "tripMoney", o.tripMoney, "actualDistance", o.distanceKm, "payStatus", o.payStatus);
    }

    private Order payable(Order o) {
        if (o.cancelled()) {
            throw new Refusal("ORDER_IS_CANCEL", "订单已取消");
        }
        if (o.payStatus == 1) {
            throw new Refusal("ORDER_IS_PAY", "订单已支付");
        }
        if (o.tripStatus == 0) {
            throw new Refusal("TRIP_NOT_START", "行程未开始");
        }
        return o;
    }

    /** orderTime and createTime as "yyyy-MM-dd HH:mm:ss.0", whose last two characters the lists drop; the pickup window in 19 characters. */
    Map<String, Object> orderJson(Order o) {
        return m("orderId", o.id, "passId", o.passId, "tripId", o.tripId, "genId", o.id, "carBusn", o.busn, "carNat", 0, "carType", 1,
                "orderType", o.type, "orderPrescptType", o.prescpt, "orderBusnType", o.busn, "countPass", o.countPass,
                "loginMobile", o.phone, "nickName", "乘客" + o.phone.substring(7), "name", "乘客" + o.phone.substring(7), "imgAvator", "",
                "isOther", 0, "otherPhone", "", "otherName", "", "orderStartAddress", o.from, "orderEndAddress", o.to,
                "orderStartLat", o.fLat, "orderStartLng", o.fLng, "orderEndLat", o.tLat, "orderEndLng", o.tLng,
                "cityName", o.busn == 0 ? "本市" : o.from, "orderEndCityName", o.busn == 0 ? "本市" : o.to, "districtName", o.from,
                "toAreaName", o.to, "lineId", o.lineId, "lineName", o.lineName, "preMoney", o.preMoney, "feeMoney", 0, "comment", "",
                "orderTime", time(o.orderTime) + ".0", "createTime", time(o.created) + ".0", "earlistArriveTime", time(o.orderTime),
                "lastArriveTime", time(o.orderTime + 3_600_000L), "tripStatus", o.tripStatus, "payStatus", o.payStatus,
                "tripMoney", o.tripMoney, "isAddImage", false);
    }

    /** The intercity and dedicated-line lists cut the pickup window out of 14 characters, "yy-MM-dd HH:mm". */
    private static Map<String, Object> listWindow(Map<String, Object> j, Order o, SimpleDateFormat window) {
        j.put("earlistArriveTime", window.format(new Date(o.orderTime)));
        j.put("lastArriveTime", window.format(new Date(o.orderTime + 3_600_000L)));
        return j;
    }

    private Driver byIdOrNull(String id) {
        for (Driver d : drivers.values()) {
            if (d.drvId.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** The driver's open orders, city and intercity ones first: the app's list shows the line orders as one row after them. */
    private Map<String, Object> home(Driver d) {
        List<Object> list = new ArrayList<>();
        List<Order> open = mine(d);
        open.sort((a, b) -> (a.busn == 2 ? 1 : 0) - (b.busn == 2 ? 1 : 0));
        for (Order o : open) {
            if (o.joined && (o.tripStatus < 2 || (o.tripStatus == 2 && o.payStatus == 0))) {
                list.add(orderJson(o));
            }
        }
        return m("orderList", list, "processedOrderSize", offered(d, 1).size(), "orderSize", offered(d, 2).size());
    }

    /** The 0x8401 payload (IntentOneBean): times are epoch milliseconds there. */
    private String pushJson(Order o) {
        Map<String, Object> j = orderJson(o);
        j.put("paramType", o.busn == 1 ? "2" : "1");
        j.put("orderTime", o.orderTime);
        j.put("createTime", o.created);
        j.put("orderLat", o.fLat);
        j.put("orderLng", o.fLng);
        j.put("preMile", round(distanceKm(o.fLat, o.fLng, o.tLat, o.tLng)));
        j.put("isAddFee", 0);
        j.put("carNum", 0);
        return gson.toJson(j);
    }

    // ------------------------------------------------------------------ socket side (called by PushSocket)

    /** 0x0100: the driver's status, signed with a placeholder secret; binds the session to the driver. */
    synchronized void driverStatus(IoSession s, Map<String, String> p) {
        if (!signed(p)) {
            log("[socket] 0x0100 with a bad sign ignored");
            return;
        }
        String t = p.get("tokenId");
        if (retired.containsKey(t)) {
            socket.send(s, PushSocket.LOGGED_ELSEWHERE, "{}");
            return;
        }
        for (Driver d : drivers.values()) {
            if (t != null && t.equals(d.token)) {
                bind(d, s);
                log("[socket] " + d.mobile + " listening for orders");
                for (Order o : new ArrayList<>(orders.values())) {
                    if (wants(d, o)) {
                        socket.send(s, PushSocket.NEW_ORDER, pushJson(o));
                    }
                }
                return;
            }
        }
        log("[socket] 0x0100 with an unknown token ignored");
    }

    /** 0x0200: a location fix, the frame's sequence is the driver's userId. */
    synchronized void location(IoSession s, long userId, double lng, double lat) {
        for (Driver d : drivers.values()) {
            if (d.userId == userId && d.token != null) {
                d.lng = lng;
                d.lat = lat;
                bind(d, s);
                for (Order o : mine(d)) {
                    if (o.tripStatus == 1) {
                        o.trackKm += distanceKm(o.atLat, o.atLng, lat, lng);
                        o.atLat = lat;
                        o.atLng = lng;
                    }
                }
            }
        }
    }

    private void bind(Driver d, IoSession s) {
        for (Driver x : drivers.values()) {
            x.sessions.remove(s);
        }
        d.sessions.add(s);
    }

    synchronized void closed(IoSession s) {
        for (Driver d : drivers.values()) {
            d.sessions.remove(s);
        }
    }

    /** 0x0405: the passenger is on board; the answer goes back as 0x8405 (failures carry no "0000"). */
    public synchronized String startTrip(Map<String, String> p) {
        try {
            if (!signed(p)) {
                throw new Refusal("SIGN_ERROR", "签名错误");
            }
            Order o = order(p.get("orderId"));
            if (o.cancelled()) {
                throw new Refusal("TRIP_CANCELLED", "行程已取消");
            }
            if (o.tripStatus == 2) {
                throw new Refusal("TRIP_IS_OVER", "行程已结束");
            }
            if (o.drvId == null || (p.get("tripId") != null && !p.get("tripId").equals(o.tripId))) {
                throw new Refusal("ORDER_NOT_EXIST", "订单未被接单");
            }
            if (o.tripStatus == 0) {
                o.tripStatus = 1;
                o.started = System.currentTimeMillis();
                o.fLng = dbl(p.get("tripStartLng"), o.fLng);
                o.fLat = dbl(p.get("tripStartLag"), o.fLat);
                o.atLat = o.fLat;
                o.atLng = o.fLng;
                log("[trip] " + o.id + " started");
            }
            return ok(m("orderId", o.id, "tripId", o.tripId, "tripStatus", o.tripStatus), "行程开始");
        } catch (Refusal e) {
            log("[socket] 0x0405 refused: " + e.code);
            return fail(e.code, e.getMessage());
        }
    }

    private void push(Driver d, int cmd, String json) {
        for (IoSession s : new ArrayList<>(d.sessions)) {
            socket.send(s, cmd, json);
        }
    }

    // ------------------------------------------------------------------ operator actions (the console)

    /** The audit's outcome for the driver's info and the car's: each passes or is rejected for the note. */
    public synchronized String approve(String mobile, boolean driverPasses, boolean carPasses, String note) {
        Driver d = drivers.get(mobile);
        if (d == null) {
            return "no driver " + mobile;
        }
        if (d.drvIsCommit != 1 || d.carIsCommit != 1) {
            return mobile + " has not submitted both driver and car info yet";
        }
        d.drvAudit = driverPasses ? 2 : 1;
        d.carAudit = carPasses ? 2 : 1;
        boolean pass = driverPasses && carPasses;
        String what = driverPasses ? "车辆" : carPasses ? "司机" : "";
        d.auditNote = pass ? "" : note;
        notice(d, "审核结果", pass ? "您的资料已审核通过" : "您的" + what + "资料审核未通过：" + note);
        return mobile + (pass ? " approved" : " rejected " + (driverPasses ? "car" : carPasses ? "driver" : "driver and car") + " (" + note + ")");
    }

    /** kind: city, reserve (in half an hour; reserve-tomorrow), intercity or line (pooled; intercity-charter, line-charter for a charter). Points are "name@lat,lng". */
    public synchronized String placeOrder(String kind, String from, String to, String phone, String lineId) {
        Order o = new Order();
        boolean charter = kind.endsWith("-charter"), tomorrow = kind.equals("reserve-tomorrow");
        kind = kind.replace("-charter", "").replace("-tomorrow", "");
        o.busn = kind.equals("intercity") ? 1 : kind.equals("line") ? 2 : kind.equals("city") || kind.equals("reserve") ? 0 : -1;
        if (o.busn < 0 || (charter && o.busn == 0)) {
            return "unknown order type " + kind + " (city, reserve, reserve-tomorrow, intercity, line, intercity-charter, line-charter)";
        }
        o.type = o.busn != 0 && !charter ? 1 : 0;
        double[] a = point(from), b = point(to);
        if (a == null || b == null) {
            return "points are name@lat,lng, for example Station@23.13,113.26";
        }
        if (phone == null || phone.isEmpty()) {
            phone = "139" + String.format("%08d", random.nextInt(100_000_000));
        } else if (!phone.matches("1\\d{10}")) {
            return "passenger phone must be 11 digits";
        }
        if (o.busn == 2) {
            Map<String, Object> l = lineId == null || lineId.isEmpty() ? lines.get(0) : lineOrNull(lineId);
            if (l == null) {
                return "unknown line " + lineId;
            }
            o.lineId = (String) l.get("lineId");
            o.lineName = (String) l.get("lineName");
        }
        o.id = "O" + (++seq);
        o.passId = "P" + (++seq);
        o.phone = phone;
        o.from = from.substring(0, from.indexOf('@')).replace('_', ' ');
        o.to = to.substring(0, to.indexOf('@')).replace('_', ' ');
        o.fLat = a[0];
        o.fLng = a[1];
        o.tLat = b[0];
        o.tLng = b[1];
        o.created = System.currentTimeMillis();
        o.prescpt = kind.equals("reserve") ? 1 : 0;
        o.orderTime = o.created + (tomorrow ? 86_400_000L : o.prescpt == 1 ? 1_800_000L : 0);
        o.preMoney = fare(distanceKm(a[0], a[1], b[0], b[1]));
        orders.put(o.id, o);
        int n = 0;
        for (Driver d : drivers.values()) {
            if (wants(d, o)) {
                push(d, PushSocket.NEW_ORDER, pushJson(o));
                n++;
            }
        }
        return "order " + o.id + " (" + kind + ", " + o.from + " -> " + o.to + ", passenger " + phone + ", about " + o.preMoney
                + ") pushed to " + n + " driver(s)";
    }

    /** The platform dispatches an open order to a driver, who is told by 0x8401 (an intercity one only reloads his list). */
    public synchronized String assign(String orderId, String mobile) {
        Driver d = drivers.get(mobile);
        if (d == null || !orders.containsKey(orderId)) {
            return "usage: assign <orderId> <driver mobile>";
        }
        try {
            Order o = grab(d, orderId, -1);
            o.joined = true;
            push(d, PushSocket.NEW_ORDER, pushJson(o));
            return orderId + " assigned to " + mobile + " (trip " + o.tripId + ")";
        } catch (Refusal e) {
            return orderId + " can't be assigned: " + e.getMessage();
        }
    }

    /** Offers an app version, its APK served under /files/; code 0 withdraws the offer. */
    public synchronized String offerVersion(int code, byte[] apk) {
        appVersion = code;
        if (code != 0) {
            appFile = "app-" + code + ".apk";
            uploads.put(appFile, apk);
        }
        return code == 0 ? "no version offered" : "version " + code + " offered (" + apk.length + " bytes)";
    }

    public synchronized String passengerCancel(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            return "no order " + orderId;
        }
        if (o.cancelled() || o.tripStatus != 0) {
            return orderId + " can't be cancelled (trip status " + o.tripStatus + ")";
        }
        o.tripStatus = 4;
        o.cancelReason = "乘客取消";
        Driver d = o.drvId == null ? null : byIdOrNull(o.drvId);
        if (d == null) {
            return orderId + " cancelled by the passenger (no driver had it)";
        }
        push(d, PushSocket.PASSENGER_CANCELLED, gson.toJson(m("code", "0000", "msg", "乘客已取消订单", "orderId", o.id, "tripId", o.tripId,
                "loginMobile", o.phone, "name", "乘客" + o.phone.substring(7))));
        return orderId + " cancelled by the passenger; " + d.mobile + " notified";
    }

    public synchronized String pay(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            return "no order " + orderId;
        }
        try {
            payable(o);
        } catch (Refusal e) {
            return orderId + " can't be paid: " + e.getMessage();
        }
        o.payStatus = 1;
        if (o.tripStatus == 1) {
            o.tripMoney = o.qrFee > 0 ? o.qrFee : o.preMoney;
        }
        Driver d = byIdOrNull(o.drvId);
        if (d != null) {
            d.incomes.add(m("cashTime", System.currentTimeMillis(), "incomeNum", o.tripMoney, "loginMobile", o.phone, "orderId", o.id));
            notice(d, "收款通知", "订单" + o.id + "收到乘客付款" + o.tripMoney + "元");
            push(d, PushSocket.PAYMENT_RECEIVED, gson.toJson(m("loginMobile", o.phone, "totalMoney", o.tripMoney, "orderId", o.id)));
        }
        return orderId + " paid " + o.tripMoney + " by " + o.phone;
    }

    public synchronized String loginElsewhere(String mobile) {
        Driver d = drivers.get(mobile);
        if (d == null || d.token == null) {
            return mobile + " is not logged in";
        }
        supersede(d);
        d.token = Long.toHexString(random.nextLong());
        d.deviceId = "operator-console";
        return mobile + " logged in on another device; the app's session was told (0x8901)";
    }

    /** The server drops the driver's socket connections (a restart, a network fault): the app has to reconnect. */
    public synchronized String drop(String mobile) {
        Driver d = drivers.get(mobile);
        if (d == null || d.sessions.isEmpty()) {
            return mobile + " is not connected";
        }
        for (IoSession s : new ArrayList<>(d.sessions)) {
            s.closeNow();
        }
        return mobile + "'s connection dropped";
    }

    public synchronized String fatigue(String mobile) {
        Driver d = drivers.get(mobile);
        if (d == null || d.sessions.isEmpty()) {
            return mobile + " is not connected";
        }
        push(d, PushSocket.FATIGUE, "{}");
        return "fatigue warning sent to " + mobile;
    }

    public synchronized String freeze(String mobile) {
        Driver d = drivers.get(mobile);
        if (d == null) {
            return "no driver " + mobile;
        }
        d.frozen = true;
        offDuty(d);
        notice(d, "账号冻结", "因乘客投诉，您的账号已被冻结");
        push(d, PushSocket.FROZEN, "{}");
        return mobile + " frozen" + (d.sessions.isEmpty() ? "" : " and told (0x8502)");
    }

    public synchronized String invite(String mobile, String phone, String kind) {
        Driver d = drivers.get(mobile);
        if (d == null || phone == null || !phone.matches("1\\d{10}") || !(kind.equals("driver") || kind.equals("passenger"))) {
            return "usage: invite <driver mobile> <11-digit phone> [driver|passenger]";
        }
        d.invites.add(m("phone", phone, "kind", kind, "time", time(System.currentTimeMillis())));
        return mobile + " invited " + kind + " " + phone;
    }

    public synchronized String lastCode(String mobile) {
        String[] c = loginCodes.containsKey(mobile) ? loginCodes.get(mobile) : regCodes.get(mobile);
        return c == null ? null : c[0];
    }

    public synchronized String describe() {
        StringBuilder sb = new StringBuilder();
        for (Driver d : drivers.values()) {
            sb.append(String.format("driver %s %s %s audit %d/%d%s%s%s%s, balance %.2f%n", d.mobile, d.drvId, d.info.getOrDefault("name", ""),
                    d.drvAudit, d.carAudit, d.onDuty ? ", on duty" : "", d.sessions.isEmpty() ? "" : ", connected", d.frozen ? ", FROZEN" : "",
                    d.lat == 0 && d.lng == 0 ? "" : String.format(", at %.5f,%.5f", d.lat, d.lng), balance(d)[0]));
        }
        for (Order o : orders.values()) {
            sb.append(String.format("order %s busn %d %s -> %s driver %s trip %s status %d paid %d fare %.2f%n", o.id, o.busn, o.from, o.to,
                    o.drvId, o.tripId, o.tripStatus, o.payStatus, o.tripMoney));
        }
        return sb.length() == 0 ? "no drivers, no orders" : sb.toString().trim();
    }

    // ------------------------------------------------------------------ helpers

    void log(String line) {
        out.println(line);
    }

    private static Object[] r(Object response, String msg) {
        return new Object[]{response, msg};
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> res = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            res.put((String) kv[i], kv[i + 1]);
        }
        return res;
    }

    private static void need(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (empty(p.get(k))) {
                throw new Refusal("PARAM_ERROR", "缺少参数: " + k);
            }
        }
    }

    private static void copy(Map<String, String> p, Map<String, String> into) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!Arrays.asList("appKey", "v", "sign", "method", "deviceId", "tokenId").contains(e.getKey())) {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    private Map<String, Object> lineById(String id) {
        Map<String, Object> l = lineOrNull(id);
        if (l == null) {
            throw new Refusal("LINE_NOT_EXIST", "线路不存在: " + id);
        }
        return l;
    }

    private Map<String, Object> lineOrNull(String id) {
        for (Map<String, Object> l : lines) {
            if (l.get("lineId").equals(id)) {
                return l;
            }
        }
        return null;
    }

    private static Map<String, Object> page(List<Object> all, Map<String, String> p) {
        int size = Math.max(1, num(p.get("pageSize"), 10)), no = Math.max(1, num(p.get("pageNo"), 1));
        int from = Math.min(all.size(), (no - 1) * size);
        return m("total", all.size(), "totalPage", (all.size() + size - 1) / size, "currentPage", no,
                "result", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean match(String want, String have) {
        return empty(want) || want.equals(have);
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static double dbl(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (Exception e) {
            return dflt;
        }
    }

    private static double[] point(String s) {
        int at = s == null ? -1 : s.indexOf('@');
        String[] ll = at < 1 ? new String[0] : s.substring(at + 1).split(",");
        if (ll.length != 2 || Double.isNaN(dbl(ll[0], Double.NaN)) || Double.isNaN(dbl(ll[1], Double.NaN))) {
            return null;
        }
        return new double[]{dbl(ll[0], 0), dbl(ll[1], 0)};
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double fare(double km) {
        return round(BASE_FARE + PER_KM * Math.max(0, km));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String day(long millis) {
        return time(millis).substring(0, 10);
    }
}
