package com.apple.netcar.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.apple.netcar.driver.ui.AccountBalanceActivity;
import com.apple.netcar.driver.ui.BindBankActivity;
import com.apple.netcar.driver.ui.MyBankActivity;
import com.apple.netcar.driver.ui.WithdrawtoActivity;
import com.apple.netcar.driver.utils.AppPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Gateway;

/** W1–W8: balance and its entries, the withdrawal check, withdrawing, bank cards, the detail and withdrawal lists. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private static final List<Device> DEVICES = new ArrayList<>();

    /** Closes the screens a test left open, so that none stays subscribed to the app's event bus (a static). */
    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        for (Device device : DEVICES) {
            while (device.top() != null) {
                device.top().finish();
                device.settle();
            }
        }
        DEVICES.clear();
    }

    /** An approved driver (drvType 0 net car, 1 taxi), stored as the app stores him after login. */
    @SuppressWarnings("unchecked")
    static Device signIn(String mobile, int drvType) {
        StandIn.approved(mobile, drvType);
        StandIn.call("driver.getLoginCode", "loginMobile", mobile);
        String json = StandIn.call("driver.phoneCodeLogin", "loginMobile", mobile, "Tcode", StandIn.SERVER.code(mobile),
                "deviceId", "test");
        Map<String, Object> r = (Map<String, Object>) new Gson().fromJson(json, Map.class).get("response");
        AppPrefs prefs = AppContext.getInstance().getDriverInfo();
        prefs.setLogin(mobile);
        prefs.setTel(mobile);
        prefs.setDrvId((String) r.get("drvId"));
        prefs.setCasherNum((String) r.get("casherNum"));
        prefs.setAccessToken((String) r.get("tokenId"));
        prefs.setIcu(((Number) r.get("icu")).intValue());
        prefs.setCarId((String) r.get("carId"));
        prefs.setUserId((String) r.get("userId"));
        prefs.setDrvType(String.valueOf(drvType));
        prefs.setDriverName((String) r.get("name"));
        prefs.setSuccessUse(true);
        Device device = new Device();
        DEVICES.add(device);
        return device;
    }

    private static String drvId() {
        return AppContext.getInstance().getDriverInfo().getDrvId();
    }

    /** A trip the driver made before: a passenger's intercity order (fare 68.40), taken, started and paid. */
    private static void paidTrip() {
        String orderId = StandIn.SERVER.order("intercity", "Station@23.13,113.26", "Airport@23.39,113.30", null, null).split(" ")[1];
        StandIn.call("intercity.getOrders", "drvId", drvId(), "orderId", orderId);
        Map<String, String> start = new HashMap<>();
        start.put("orderId", orderId);
        start.put("sign", Gateway.sign(start, "YOUR_SIGN_SECRET"));
        StandIn.SERVER.gateway.startTrip(start);
        StandIn.SERVER.pay(orderId);
    }

    /** A card bound earlier, as the bind screen sends it; gives its infoId. */
    private static String card(String bank, String number) {
        String json = StandIn.call("driver.bindingCard", "drvId", drvId(), "cardBank", bank, "cardNum", number, "cardOwner", "司机");
        return json.replaceAll(".*\"infoId\":\"([^\"]*)\".*", "$1");
    }

    private static int rows(Device device) {
        return ((RecyclerView) device.find("recyclerview")).getAdapter().getItemCount();
    }

    private static String text(Device device, String idName) {
        return ((TextView) device.find(idName)).getText().toString();
    }

    /** The signed-in driver's main screen, and there the drawer's balance item. */
    private static Device balance(Device device) {
        device.start("MainActivity");
        device.tapMenu("account_balance");
        device.waitFor(1500);
        return device;
    }

    @Test
    public void w1BalanceShowsTheTotalAndThePaidTrips() {
        Device device = signIn("13914000001", 0);
        paidTrip();
        paidTrip();
        balance(device);
        assertEquals("¥ 136.80", text(device, "balance"));
        assertEquals(2, rows(device));
        assertEquals("+ 68.4", text(device, "tv_money"));
    }

    @Test
    public void w2WithdrawalNeedsMoneyNotFrozenAndPersonalSettlement() {
        Device device = balance(signIn("13914000002", 0));
        device.tap("tx_re");
        assertEquals("余额不足", Device.latestToast());

        // all that was earned is in a withdrawal still under review: nothing left to withdraw, the amount frozen
        device = signIn("13914000003", 0);
        paidTrip();
        StandIn.call("driver.applyForCash", "drvId", drvId(), "cashCardInfoId", card("中国银行", "6216600000000000003"),
                "applyCashAmt", "68.40");
        balance(device).tap("tx_re");
        assertEquals("3天内的营收金额不能提现", Device.latestToast());

        // a driver of a company (registered with its cmpyId) is settled company to company
        device = signIn("13914000004", 0);
        StandIn.call("driver.reCommitDrvInfo", "drvId", drvId(), "name", "司机0004", "numIdentity", "110101199001011234",
                "drvType", "0", "cmpyId", "C1");
        StandIn.SERVER.approve("13914000004");
        paidTrip();
        balance(device).tap("tx_re");
        device.waitFor(1500);
        assertEquals("您所在公司为公对公结算，不支持个人提现！", Device.latestToast());
        assertTrue(device.top() instanceof AccountBalanceActivity);
    }

    /** From the balance with money available, pick a bound card, withdraw an amount, see the server's answer. */
    @Test
    public void w3WithdrawToAPickedCard() {
        Device device = signIn("13914000005", 0);
        paidTrip();
        card("中国工商银行", "6222020000000001234");
        balance(device).tap("tx_re");
        device.waitForActivity(WithdrawtoActivity.class, 3000);
        assertEquals("¥ 68.40", text(device, "may_total_amount"));
        device.tap("bank_lin");
        device.waitFor(1500);
        device.tap("re_laout");
        assertTrue(device.top() instanceof WithdrawtoActivity);
        assertEquals("中国工商银行储蓄卡 (1234)", text(device, "bank_name"));
        device.type("amount_et", "1.2.3");
        assertEquals("", text(device, "amount_et"));
        device.type("amount_et", "70");
        device.tap("btn_withdraw");
        assertEquals("提现金额不能大于可提现金额", Device.latestToast());
        device.type("amount_et", "50");
        device.tap("btn_withdraw");
        device.waitFor(1500);
        assertEquals("提现申请已提交，预计1-3个工作日到账", Device.latestToast());
        assertTrue(device.top() instanceof AccountBalanceActivity);
        assertTrue(StandIn.call("driver.seletApplyCashStates", "drvId", drvId()).contains("\"applyCashAmt\":50.0"));
    }

    @Test
    public void w4BankCardsListsTheBoundCards() {
        Device device = balance(signIn("13914000006", 0));
        card("中国建设银行", "6217000000000005678");
        device.tap("my_bank");
        device.waitFor(1500);
        assertTrue(device.top() instanceof MyBankActivity);
        assertEquals(1, rows(device));
        assertEquals("中国建设银行储蓄卡", text(device, "bank_name"));
        assertEquals("5678", text(device, "band_code"));
    }

    @Test
    public void w5UnbindACard() {
        Device device = signIn("13914000007", 0);
        card("招商银行", "6225880000000004321");
        balance(device).tap("my_bank");
        device.waitFor(1500);
        device.tap("delete");
        device.tap("button1");
        device.waitFor(1500);
        assertEquals(0, rows(device));
        assertEquals("暂无数据...", text(device, "error_text"));
        assertEquals("[]", StandIn.call("driver.selectBindCardList", "drvId", drvId()).replaceAll(".*\"response\":(\\[[^\\]]*\\]).*", "$1"));
    }

    @Test
    public void w6BindACardChecksOwnerNumberAndBank() {
        Device device = balance(signIn("13914000008", 0));
        device.tap("my_bank");
        device.waitFor(1500);
        device.tapMenu("menu_add");
        device.waitFor(1500);
        assertTrue(device.top() instanceof BindBankActivity);
        device.tap("btn_affirm_bind");
        assertEquals("请填写开户人姓名", Device.latestToast());
        device.type("driver_name", "司机0008");
        device.tap("btn_affirm_bind");
        assertEquals("请填写开户银行卡号", Device.latestToast());
        device.type("bank_number", "62220200000");
        device.tap("btn_affirm_bind");
        assertEquals("银行卡号格式不对", Device.latestToast());
        device.type("bank_number", "6222020000000008888");
        device.tap("btn_affirm_bind");
        assertEquals("请选择开户银行", Device.latestToast());
        device.tap("bank_name");
        device.tap("button1");
        assertEquals("中国工商银行", text(device, "bank_name"));
        device.tap("btn_affirm_bind");
        device.waitFor(1500);
        assertEquals("绑卡成功", Device.latestToast());
        assertTrue(device.top() instanceof MyBankActivity);
        device.waitFor(1500);
        assertEquals(1, rows(device));
        assertEquals("8888", text(device, "band_code"));
    }

    @Test
    public void w7BalanceDetailListsTheEntries() {
        Device device = signIn("13914000009", 0);
        paidTrip();
        device.start("BalanceObviousActivity");
        device.waitFor(1500);
        assertEquals(1, rows(device));
        assertEquals("+ 68.4", text(device, "tv_money"));
    }

    @Test
    public void w8WithdrawalRecordsListTheApplications() {
        Device device = signIn("13914000010", 0);
        paidTrip();
        StandIn.call("driver.applyForCash", "drvId", drvId(), "cashCardInfoId", card("中国农业银行", "6228480000000002468"),
                "applyCashAmt", "20.00");
        device.start("WithdrawCashDetailActivity");
        device.waitFor(1500);
        assertEquals(1, rows(device));
        assertEquals("中国农业银行 (2468)", text(device, "tv_bank"));
        assertEquals("¥ 20.00", text(device, "tv_money"));
        assertEquals("审核中", text(device, "tv_state"));
    }
}
