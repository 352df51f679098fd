/*
 * Robolectric tests that drive the wallet screens against a running backend, reached at the
 * nihao.server system property and seeded through StoreAccess on the base class's server. Each
 * test first calls login, which edits the customer's live store row, posts a real login request
 * and saves the reply through UserPreferences; only then does it open screens. Helpers then click
 * views, pass started intents between activities and hand results back with returnResult. Tests
 * check the result both on screen and in the live store rows. Edits a test makes to a row it
 * holds, such as an order's status, are what later server answers report.
 */
package com.jaldato.nihao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.server.StoreAccess;
import com.jaldato.nihao.ui.activity.AddBankCardActivity;
import com.jaldato.nihao.ui.activity.BankCardManageActivity;
import com.jaldato.nihao.ui.activity.ConfirmPayPassActivity;
import com.jaldato.nihao.ui.activity.MainActivity;
import com.jaldato.nihao.ui.activity.MyWalletActivity;
import com.jaldato.nihao.ui.activity.PaypalTransactionActivity;
import com.jaldato.nihao.ui.activity.RechargeFailedActivity;
import com.jaldato.nihao.ui.activity.ResetPayPasswordActivity;
import com.jaldato.nihao.ui.activity.SetPayPasswordActivity;
import com.jaldato.nihao.ui.activity.SubmittedBindBankCardActivity;
import com.jaldato.nihao.ui.activity.SupportBankCardActivity;
import com.jaldato.nihao.ui.activity.TransactionsActivity;
import com.jaldato.nihao.ui.activity.VerificationInfoActivity;
import com.jaldato.nihao.ui.activity.VerificationPictureActivity;
import com.jaldato.nihao.ui.activity.VerificationStatusActivity;
import com.jaldato.nihao.ui.activity.WithDrawActivity;
import com.jaldato.nihao.ui.activity.WithDrawResultActivity;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.utils.Utils;
import com.jaldato.nihao.wxapi.WXPayEntryActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet jobs, from the Me tab's MyWalletActivity: balance, top-up, pay password, bank cards, withdraw, records, identity. */
public class WalletTest extends AppTestBase {

    // ---- helpers

    /** Sets the seeded customer up in the stand-in's store, then logs in as the app saves a login. */
    private JsonObject login(int ciId, String pin, int verified) throws Exception {
        // row returns the store's own object, so the two addProperty calls below change the record
        // the backend serves. If no seeded customer has this id, row gives null and this line
        // throws a NullPointerException.
        JsonObject me = row("customer", "ci_id", ciId);
        // An empty pin stores an empty string rather than md5 of nothing, and the set-password
        // test starts from that state.
        me.addProperty("ci_pay_password", pin.isEmpty() ? "" : Utils.md5(pin)); // the pay password view hands on md5(digits)
        me.addProperty("ci_is_verified", verified);
        // A raw + in a form body decodes to a space, so it is sent as %2B to keep the stored phone
        // number intact. The request assumes the seeded customer's login password is 123456.
        String body = post("customer/userLogin.shtml", "ci_phone=" + me.get("ci_phone").getAsString().replace("+", "%2B")
                + "&ci_login_password=" + Utils.md5("123456"));
        // The server's reply is parsed into LoginBean and its result saved, the same record the
        // app saves after a login.
        new UserPreferences().saveLoginInfo(new Gson().fromJson(body, LoginBean.class).getResult());
        new UserPreferences().setPassword("123456");
        // The live row is returned so a test can poll its ci_pay_password while the app changes
        // it.
        return me;
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("nihao.server") + "/nihaoclient/" + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a body, which turns the request into a
        // POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter makes the whole response one token. An empty body would make next()
        // throw NoSuchElementException.
        return new Scanner(new InputStreamReader(c.getInputStream(), "UTF-8")).useDelimiter("\\A").next();
    }

    /**
     * Linear scan comparing string forms, so the int 1 matches a stored 1 whether it is held as a
     * number or a string. The first match wins, and null is returned when none match.
     */
    private JsonObject row(String table, String key, Object value) {
        for (JsonObject o : StoreAccess.rows(server, table)) {
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    /**
     * The balance is in fen and shown in yuan, so 500 appears as "5.00" and 5000 as "50.00".
     */
    private void account(int ciId, int fen) {
        JsonObject a = new JsonObject();
        a.addProperty("ai_ci_id", ciId);
        a.addProperty("ai_type", 1);
        a.addProperty("ai_balance", fen);
        StoreAccess.insert(server, "account", a);
    }

    /**
     * The number is stored without spaces, the same form the app stores after stripping a typed
     * number.
     */
    private void card(int ciId, String no) {
        JsonObject c = new JsonObject();
        c.addProperty("cbk_ci_id", ciId);
        c.addProperty("cbk_card_no", no);
        c.addProperty("cbk_card_holder_name", "Lily Wang");
        c.addProperty("cbk_card_type", "1");
        StoreAccess.insert(server, "bankcard", c);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The password view's first child is its EditText. Setting all six digits at once is enough:
     * ConfirmPayPassActivity finishes on that alone, as confirmPin asserts.
     */
    private void typePin(Activity a, int passwordViewId, String pin) {
        ((EditText) ((ViewGroup) a.findViewById(passwordViewId)).getChildAt(0)).setText(pin);
    }

    /** The app's toasts show their text in a custom view. */
    private String toast() {
        // Only the latest toast is read, so an older message is hidden once another shows. Null
        // means no toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /**
     * Measuring and laying out at an exact 480x800 makes the RecyclerView create its child views.
     * Calling this again inside each waitFor poll lays out rows that arrived since the last poll.
     */
    private RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private String str(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Checks that the next started intent targets the expected class before opening the activity
     * with that same intent, so the screen sees the extras the app put in.
     */
    private <T extends Activity> T openNext(Activity from, Class<T> expected) throws Exception {
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /** Hands the screen's result back to the activity that started it for a result. */
    private void returnResult(Activity from, Intent started, Activity finished) {
        // Robolectric matches started to the request code of the startActivityForResult call.
        // Passing a different intent would not reach the caller's onActivityResult with the right
        // code.
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Enters the pay password on ConfirmPayPassActivity (opened by from) and hands it back. */
    private void confirmPin(Activity from, String pin) throws Exception {
        // Must run right after the click that starts ConfirmPayPassActivity, since it takes the
        // next started intent.
        Intent started = nextStarted(from);
        ConfirmPayPassActivity confirm = open(ConfirmPayPassActivity.class, started);
        typePin(confirm, R.id.pass_view, pin);
        // Typing the digits alone finishes the screen, so the result is ready to hand back.
        assertTrue(confirm.isFinishing());
        returnResult(from, started, confirm);
    }

    /** Opens the top-up dialogs and picks a pay way: R.id.select_yinlian_layout_id, select_weixin_layout_id or select_paypal_layout_id. */
    private void topUp(MyWalletActivity wallet, String money, int payWay) throws Exception {
        wallet.findViewById(R.id.recharge_view_id).performClick();
        // The amount dialog. Its confirm click opens a second dialog, which becomes the latest one
        // for the next line.
        Dialog charge = ShadowDialog.getLatestDialog();
        ((EditText) charge.findViewById(R.id.charge_money_et)).setText(money);
        charge.findViewById(R.id.charge_confirm_tv).performClick();
        // payWay is the id of one of the three rows in the pay-way dialog.
        ShadowDialog.getLatestDialog().findViewById(payWay).performClick();
    }

    /** The PayPal page: the WebView is pointed at the stand-in, whose page makes the order and sends it through the JS bridge. */
    private void payPalPage(MyWalletActivity wallet) throws Exception {
        // Must follow a PayPal topUp, whose pick starts this page for a result.
        Intent started = nextStarted(wallet);
        PaypalTransactionActivity paypal = open(PaypalTransactionActivity.class, started);
        android.webkit.WebView web = (android.webkit.WebView) paypal.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page must come from the backend and carry payType=4; the assertion message shows the
        // actual url.
        assertTrue(url, url.startsWith(System.getProperty("nihao.server")) && url.contains("payType=4"));
        // The page is fetched directly because the Robolectric WebView records the url but runs no
        // page script.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The order number and amount in the page's send(JSON.stringify({...})) call are rebuilt
        // as a JSON string. If the pattern does not match, replaceAll returns the whole page
        // unchanged and that is what gets sent.
        String sent = page.replaceAll("(?s).*send\\(JSON.stringify\\(\\{oi_number:'(\\d+)',oi_real_money:'([\\d.]+)'.*", "{\"oi_number\":\"$1\",\"oi_real_money\":\"$2\"}");
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        // getMethod finds only public methods. setAccessible is still needed when the bridge's
        // class itself is not public; otherwise invoke would throw IllegalAccessException.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, sent);
        // Lets work the bridge call posted run before the page is closed.
        settle();
        // The back icon closes the page. The result it set is then handed to the wallet as if the
        // user left PayPal.
        paypal.findViewById(R.id.default_left_icon_iv).performClick();
        returnResult(wallet, started, paypal);
    }

    // ---- jobs

    @Test
    public void payPalTopUpThatTheTestMarksPaidShowsTheNewBalance() throws Exception {
        // No pay password and unverified; only the balance matters here.
        login(1, "", 0);
        account(1, 500);
        MainActivity main = launchMain();
        meTab(main).findViewById(R.id.mywallet_tv).performClick();
        MyWalletActivity wallet = openNext(main, MyWalletActivity.class);
        // Polls until the balance loaded from the server appears: 500 fen shows as 5.00.
        waitFor(() -> "5.00".equals(text(wallet, R.id.user_money_tv_id)));

        // 12.5 is entered as typed. The expected balance is 5.00 + 12.50 = 17.50.
        topUp(wallet, "12.5", R.id.select_paypal_layout_id);
        payPalPage(wallet);
        JsonObject order = StoreAccess.rows(server, "order").get(0);
        // A new order starts at status 20, and nothing the app does moves it on.
        assertEquals(20, order.get("oi_status").getAsInt());
        order.addProperty("oi_status", 45); // the test alone marks the payment paid
        // The open wallet picks up the change on its own, so it keeps checking the order after the
        // PayPal page closes.
        waitFor(() -> "17.50".equals(text(wallet, R.id.user_money_tv_id)));
        // A fresh wallet loads its balance from the server, showing the account row itself was
        // credited and not just the screen.
        MyWalletActivity again = open(MyWalletActivity.class, null);
        waitFor(() -> "17.50".equals(text(again, R.id.user_money_tv_id)));
    }

    @Test
    public void unpaidAnswersLeaveTheBalanceAndEndOnTheAppsFailedResult() throws Exception {
        login(1, "", 0);
        // A controller is kept so the wallet can receive a new intent later, as it does when
        // WeChat answers.
        ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = c.get();
        // With no account row for this customer yet, the balance shows 0.00.
        waitFor(() -> "0.00".equals(text(wallet, R.id.user_money_tv_id)));

        // UnionPay: the order is made, the pay screen answers cancel, nothing is paid
        topUp(wallet, "10", R.id.select_yinlian_layout_id);
        Intent started = nextStarted(wallet);
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, StoreAccess.rows(server, "order").size());
        PayActivity pay = open(PayActivity.class, started);
        // PayActivity never calls setResult, so the wallet gets the default cancelled result.
        returnResult(wallet, started, pay);
        settle();
        // After the cancel the wallet starts nothing further.
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // WeChat: errCode -2 reaches the wallet as "fail" and it says the payment failed
        topUp(wallet, "10", R.id.select_weixin_layout_id);
        WXPayEntryActivity wx = openNext(wallet, WXPayEntryActivity.class);
        Intent back = nextStarted(wx);
        assertEquals(MyWalletActivity.class.getName(), back.getComponent().getClassName());
        // newIntent delivers the WeChat answer to this same wallet instance instead of opening a
        // second one.
        c.newIntent(back);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0.00", text(wallet, R.id.user_money_tv_id));

        // PayPal page closed with its order unpaid: the wallet keeps checking it (pending); when the order fails, the failed screen
        topUp(wallet, "10", R.id.select_paypal_layout_id);
        payPalPage(wallet);
        // Index 2 is the third order: the UnionPay and WeChat top-ups above each made one.
        JsonObject order = StoreAccess.rows(server, "order").get(2);
        // Waits in real time so the wallet's repeated order check runs at least once while the
        // order is still unpaid.
        Thread.sleep(1500);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(wallet).getNextStartedActivity());
        // Changing the live row's status is what makes the next check fail the payment and start
        // RechargeFailedActivity.
        order.addProperty("oi_status", 43);
        assertEquals(RechargeFailedActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
        assertEquals("0.00", text(wallet, R.id.user_money_tv_id));
        assertEquals(0, row("account", "ai_ci_id", 1).get("ai_balance").getAsInt());
    }

    @Test
    public void setAndResetThePayPasswordAWrongOldOneIsRefused() throws Exception {
        // Empty pin, so the wallet's password row leads to setting a password, not resetting one.
        JsonObject me = login(1, "", 0);
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        wallet.findViewById(R.id.reset_password_view_id).performClick();
        SetPayPasswordActivity set = openNext(wallet, SetPayPasswordActivity.class);
        typePin(set, R.id.password_view, "123456");
        set.findViewById(R.id.set_pass_bt).performClick();
        // The app sends md5 of the digits, so the stored value must equal md5 of 123456.
        waitFor(() -> Utils.md5("123456").equals(me.get("ci_pay_password").getAsString()));
        waitFor(() -> str(R.string.set_password_successed).equals(toast()));
        assertEquals(MyWalletActivity.class.getName(), nextStarted(set).getComponent().getClassName());

        wallet.findViewById(R.id.reset_password_view_id).performClick();
        // With a password now stored, the same row opens the reset screen instead.
        ResetPayPasswordActivity reset = openNext(wallet, ResetPayPasswordActivity.class);
        // Reset takes two entries on one screen: the old password, then the new one. A wrong old
        // one is only reported after the second entry.
        typePin(reset, R.id.password_view, "111111");
        reset.findViewById(R.id.reset_pass_bt).performClick();
        typePin(reset, R.id.password_view, "654321");
        reset.findViewById(R.id.reset_pass_bt).performClick();
        waitFor(() -> str(R.string.pay_pass_error).equals(toast()));
        // After the refusal the screen asks for the old password again and the stored hash is
        // unchanged.
        assertEquals(str(R.string.enter_old_pay_password), text(reset, R.id.reset_pass_hint_tv));
        assertEquals(Utils.md5("123456"), me.get("ci_pay_password").getAsString());

        typePin(reset, R.id.password_view, "123456");
        reset.findViewById(R.id.reset_pass_bt).performClick();
        typePin(reset, R.id.password_view, "654321");
        reset.findViewById(R.id.reset_pass_bt).performClick();
        waitFor(reset::isFinishing);
        assertEquals(Utils.md5("654321"), me.get("ci_pay_password").getAsString());
    }

    @Test
    public void verifiedUserAddsACardSeesItAndUnbindsItWithThePayPassword() throws Exception {
        // Verified, with pay password 123456, so adding and unbinding cards are both allowed.
        login(1, "123456", 1);
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        wallet.findViewById(R.id.bankcard_view_id).performClick();
        BankCardManageActivity manage = openNext(wallet, BankCardManageActivity.class);
        // One child means the list holds only the add-card footer, no cards.
        waitFor(() -> laidOut(manage, R.id.bankcard_rv_id).getChildCount() == 1);
        RecyclerView rv = laidOut(manage, R.id.bankcard_rv_id);
        rv.getChildAt(0).performClick(); // the add-card footer
        AddBankCardActivity add = openNext(manage, AddBankCardActivity.class);

        add.findViewById(R.id.add_bankcard_support_tv).performClick();
        SupportBankCardActivity banks = openNext(add, SupportBankCardActivity.class);
        RecyclerView bankList = (RecyclerView) banks.findViewById(R.id.support_bank_rv_id);
        // Waits for the supported-bank list loaded from the server, which holds five banks.
        waitFor(() -> bankList.getAdapter().getItemCount() == 5);

        add.findViewById(R.id.add_bankcard_bt).performClick(); // empty fields: refused before any call
        assertEquals(str(R.string.fill_in_all_bankcard_fields), toast());
        ((EditText) add.findViewById(R.id.add_bankcard_holder_et)).setText("Lily Wang");
        ((EditText) add.findViewById(R.id.add_bankcard_number_et)).setText("9999 0000 1111 2222");
        ((EditText) add.findViewById(R.id.add_bankcard_id_number_et)).setText("110101198806010022");
        add.findViewById(R.id.add_bankcard_bt).performClick(); // a number no bank issues
        waitFor(() -> str(R.string.bankcard_info_failed).equals(toast()));
        ((EditText) add.findViewById(R.id.add_bankcard_number_et)).setText("6217 0000 0011 1234");
        // The spaces typed in the number are stripped before it is stored.
        add.findViewById(R.id.add_bankcard_bt).performClick();
        assertEquals(SubmittedBindBankCardActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        assertEquals("6217000000111234", row("bankcard", "cbk_ci_id", 1).get("cbk_card_no").getAsString());
        // Submitting the same card again is refused by the server.
        add.findViewById(R.id.add_bankcard_bt).performClick();
        waitFor(() -> str(R.string.bankcard_already_bound).equals(toast()));

        BankCardManageActivity list = open(BankCardManageActivity.class, null);
        // Two children: the new card plus the footer.
        waitFor(() -> laidOut(list, R.id.bankcard_rv_id).getChildCount() == 2);
        RecyclerView cards = laidOut(list, R.id.bankcard_rv_id);
        // The row shows only the last four digits of the card number.
        assertEquals("1234", ((TextView) cards.getChildAt(0).findViewById(R.id.bankcardnum_tv_id)).getText().toString());
        assertEquals("China Construction Bank", ((TextView) cards.getChildAt(0).findViewById(R.id.bankname_tv_id)).getText().toString());
        assertEquals(str(R.string.debit_card), ((TextView) cards.getChildAt(0).findViewById(R.id.bankcardtype_tv_id)).getText().toString());

        cards.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A wrong pin leaves the card in the store and shows the error toast.
        confirmPin(list, "000000");
        waitFor(() -> str(R.string.pay_pass_error).equals(toast()));
        assertEquals(1, StoreAccess.rows(server, "bankcard").size());

        laidOut(list, R.id.bankcard_rv_id).getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        confirmPin(list, "123456");
        // cards is the same RecyclerView as before. After unbinding, only the footer is left in
        // its adapter.
        waitFor(() -> StoreAccess.rows(server, "bankcard").isEmpty() && cards.getAdapter().getItemCount() == 1);

        // with two cards, the one moved up after the first is unbound is unbound next
        card(1, "6222020000111234");
        card(1, "6222020000115678");
        BankCardManageActivity two = open(BankCardManageActivity.class, null);
        waitFor(() -> laidOut(two, R.id.bankcard_rv_id).getChildCount() == 3);
        // Always deleting child 0 means the second pass deletes the card that moved up. After each
        // pass the store holds left cards and the list shows left + 1 rows, counting the footer.
        for (int left = 1; left >= 0; left--) {
            laidOut(two, R.id.bankcard_rv_id).getChildAt(0).findViewById(R.id.tvDelete).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            confirmPin(two, "123456");
            int n = left;
            waitFor(() -> StoreAccess.rows(server, "bankcard").size() == n && laidOut(two, R.id.bankcard_rv_id).getChildCount() == n + 1);
        }
    }

    @Test
    public void unverifiedUserIsSentToVerificationInsteadOfAddingACard() throws Exception {
        // Customer 2 is logged in unverified, so the footer click asks for verification first.
        login(2, "", 0);
        BankCardManageActivity manage = open(BankCardManageActivity.class, null);
        waitFor(() -> laidOut(manage, R.id.bankcard_rv_id).getChildCount() == 1);
        RecyclerView rv = laidOut(manage, R.id.bankcard_rv_id);
        rv.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(VerificationInfoActivity.class.getName(), nextStarted(manage).getComponent().getClassName());
    }

    @Test
    public void withdrawToABoundCardWithThePayPassword() throws Exception {
        login(1, "123456", 1);
        // 5000 fen shows as 50.00.
        account(1, 5000);
        card(1, "6222020000111234");
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        waitFor(() -> "50.00".equals(text(wallet, R.id.user_money_tv_id)));
        wallet.findViewById(R.id.withdraw_view_id).performClick();
        WithDrawActivity withdraw = openNext(wallet, WithDrawActivity.class);
        // Laid out once so the bound card's row exists at child 0 for the click below.
        RecyclerView rv = laidOut(withdraw, R.id.bankcard_rv_id);

        withdraw.findViewById(R.id.default_right_text_tv).performClick(); // no card chosen
        assertEquals(str(R.string.select_bankcard_towithdraw), toast());
        // Selects the only bound card; the amount checks below come after this choice.
        rv.getChildAt(0).performClick();
        EditText amount = (EditText) withdraw.findViewById(R.id.withdraw_et_id);
        // A lone dot counts as no amount entered.
        amount.setText(".");
        withdraw.findViewById(R.id.default_right_text_tv).performClick();
        assertEquals(str(R.string.input_withdraw_money), toast());
        // 60 is more than the 50.00 balance, so the app refuses it before any request.
        amount.setText("60");
        withdraw.findViewById(R.id.default_right_text_tv).performClick();
        assertEquals(str(R.string.not_enough_money_to_withdraw), toast());

        amount.setText("20");
        withdraw.findViewById(R.id.default_right_text_tv).performClick();
        // A wrong pin is refused by the server, and the stored balance stays 5000 fen.
        confirmPin(withdraw, "999999");
        waitFor(() -> str(R.string.incorrect_password).equals(toast()));
        assertEquals(5000, row("account", "ai_ci_id", 1).get("ai_balance").getAsInt());

        withdraw.findViewById(R.id.default_right_text_tv).performClick();
        confirmPin(withdraw, "123456");
        assertEquals(WithDrawResultActivity.class.getName(), nextStarted(withdraw).getComponent().getClassName());
        // 5000 fen minus the 20-yuan (2000 fen) withdrawal leaves 3000.
        assertEquals(3000, row("account", "ai_ci_id", 1).get("ai_balance").getAsInt());
    }

    @Test
    public void withdrawWithoutABoundCardAsksToBindOne() throws Exception {
        login(1, "123456", 1);
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        wallet.findViewById(R.id.withdraw_view_id).performClick();
        // A loading MaterialDialog shows first, so the wait checks both the bind-card text and a
        // visible positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && str(R.string.bind_bankcard_first).equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()) // not the loading one
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getVisibility() == View.VISIBLE);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(BankCardManageActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }

    @Test
    public void transactionHistoryListsTheRecordsOrSaysThereAreNone() throws Exception {
        login(2, "", 0);
        // Customer 2 has no records yet, so the empty view shows.
        TransactionsActivity empty = open(TransactionsActivity.class, null);
        waitFor(() -> empty.findViewById(R.id.follow_request_empty_ll).getVisibility() == View.VISIBLE);

        JsonObject r = new JsonObject();
        r.addProperty("ci_id", 2);
        r.addProperty("business_name", "提现");
        r.addProperty("business_money", 20.0);
        r.addProperty("business_type", 2);
        r.addProperty("oi_type", 4);
        // Dated now, in the server's yyyy-MM-dd HH:mm:ss form.
        r.addProperty("oi_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        StoreAccess.insert(server, "record", r);
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        wallet.findViewById(R.id.transaction_view_id).performClick();
        TransactionsActivity list = openNext(wallet, TransactionsActivity.class);
        ExpandableListView ev = (ExpandableListView) list.findViewById(R.id.transactions_ev);
        // The single record makes exactly one group.
        waitFor(() -> ev.getExpandableListAdapter().getGroupCount() == 1);
        // The row view is built straight from the adapter, with no convertView, so its text can be
        // read without laying out the list.
        View child = ev.getExpandableListAdapter().getChildView(0, 0, true, null, ev);
        assertEquals("提现", ((TextView) child.findViewById(R.id.transactions_name_tv)).getText().toString());
    }

    @Test
    public void identityVerificationDetailsAndPicturesUploadedThenItsStatus() throws Exception {
        login(2, "", 0);
        VerificationInfoActivity info = open(VerificationInfoActivity.class, null);
        // The screen starts on Passport as the document type.
        waitFor(() -> str(R.string.Passport).equals(text(info, R.id.verification_type_text)));
        info.findViewById(R.id.verification_type_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.verification_dialog_select_second).performClick();
        assertEquals(str(R.string.ID_card), text(info, R.id.verification_type_text));
        // Each row opens an input dialog, and its positive button stores the typed value.
        int[] rows = {R.id.verification_first_name_rl, R.id.verification_last_name_rl, R.id.verification_card_rl};
        String[] values = {"Tom", "Li", "110101199001011234"};
        for (int i = 0; i < rows.length; i++) {
            info.findViewById(rows[i]).performClick();
            MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
            d.getInputEditText().setText(values[i]);
            d.getActionButton(DialogAction.POSITIVE).performClick();
        }
        // Name and number alone do not enable Next; the expiry date is also needed.
        assertTrue(!info.findViewById(R.id.verification_info_next).isClickable()); // no expiry date yet
        info.findViewById(R.id.verification_date_rl).performClick();
        // Accepts the date the picker shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        assertTrue(info.findViewById(R.id.verification_info_next).isClickable());
        info.findViewById(R.id.verification_info_next).performClick();

        // Built through a controller so the screen can be recreated below.
        ActivityController<VerificationPictureActivity> turned = Robolectric.buildActivity(VerificationPictureActivity.class, nextStarted(info)).setup();
        turned.get().findViewById(R.id.verification_picture_select).performClick();
        // One path is handed back as the picker result. The file does not need to exist, since
        // this pick only tests whether the picture count survives recreation.
        shadowOf(turned.get()).receiveResult(nextStarted(turned.get()), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/none.png"))));
        // recreate rebuilds the activity as on a rotation. The select button staying visible means
        // fewer than three pictures are counted.
        turned.recreate(); // one of three photos picked, then the screen turns: more can still be added
        VerificationPictureActivity pictures = turned.get();
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.verification_picture_select).getVisibility());
        pictures.findViewById(R.id.verification_picture_select).performClick();
        Intent picker = nextStarted(pictures);
        ArrayList<String> files = new ArrayList<>();
        // Three real 4x4 PNG files, so the submit step has readable images to upload.
        for (int i = 0; i < 3; i++) {
            File f = File.createTempFile("idpic", ".png");
            f.deleteOnExit();
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
            files.add(f.getPath());
        }
        shadowOf(pictures).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", files));
        pictures.findViewById(R.id.verification_picture_submit).performClick();
        waitFor(pictures::isFinishing);
        JsonObject auth = row("auth", "cai_ci_id", 2);
        // The server joins first and last names with a space.
        assertEquals("Tom Li", auth.get("cai_true_name").getAsString());
        // All three uploaded pictures must be attached to the new auth row's id with type 7.
        assertEquals(3, StoreAccess.rows(server, "picture").stream().filter(p -> p.get("picture_pertain_id").getAsInt() == auth.get("cai_id").getAsInt()
                && p.get("picture_pertain_type").getAsInt() == 7).count());

        VerificationStatusActivity status = open(VerificationStatusActivity.class, null);
        waitFor(() -> "Tom Li".equals(text(status, R.id.verification_status_name)));
        // The 18-character number keeps only its first and last characters, with 16 stars between
        // them: 1, sixteen stars, 4.
        assertEquals("1****************4", text(status, R.id.verification_status_num));
        assertEquals(str(R.string.ID_card_No_), text(status, R.id.verification_status_num_name));
        assertEquals(str(R.string.Pending_hint), text(status, R.id.verification_status_hint));
    }
}
