/*
 * Walks the first-run agreement, phone and WeChat login, and baby info screens against a
 * StandInBackend. Each test starts like a fresh install, with the preference stores cleared and a
 * new backend. Each test then launches the app through StandIn.launch and follows started
 * activities with StandIn.next. Tests that need an existing account create it with StandIn.logIn
 * and clear the session with CacheHelper.logout. Because logIn also sets isFirst to false, the
 * next launch skips the agreement and opens login directly. The helpers wait on the backend and on
 * started intents, because sending codes and logging in complete only after replies arrive.
 */
package com.belneto.pixiaomao.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.StandIn;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.utils.KvUtils;
import com.belneto.pixiaomao.view.main.MainActivity;
import com.belneto.pixiaomao.view.other.WebContentActivity;
import com.belneto.pixiaomao.widget.datepicker.DatePicker;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LoginTest {

    private StandInBackend backend;

    @Before
    public void setUp() {
        // a fresh install: nothing stored yet
        SPUtils.getInstance().clear();
        // The default and "kv" SharedPreferences stores are cleared; the first-run isFirst flag is
        // read through KvUtils and must start out unset.
        SPUtils.getInstance("kv").clear();
        backend = StandIn.start();
        // the home screen's announcement is not tested here
        backend.setAnnouncement(null, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstStartShowsAgreementsAndConsentOpensLogin() {
        // A first start opens the agreement screen; its content must carry exactly two
        // ClickableSpans, one for each document.
        AgreementActivity agreement = StandIn.next(StandIn.launch());
        TextView content = agreement.findViewById(R.id.agreement_tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertWeb(agreement, links[0], content, "用户协议", "<h3>皮小猫用户协议</h3>");
        assertWeb(agreement, links[1], content, "隐私政策", "<h3>皮小猫隐私政策</h3>");

        StandIn.tap(agreement.findViewById(R.id.agreement_bt_yes));
        assertTrue(StandIn.next(agreement) instanceof LoginActivity);
        assertTrue(agreement.isFinishing());
        // getBoolean returns the default true when the key is missing, so false here means
        // consenting stored it.
        assertFalse(KvUtils.getInstance().getBoolean("isFirst", true));
        // a later start goes straight to login
        assertTrue(StandIn.next(StandIn.launch()) instanceof LoginActivity);
    }

    @Test
    public void declineLeavesTheApp() {
        AgreementActivity agreement = StandIn.next(StandIn.launch());
        StandIn.tap(agreement.findViewById(R.id.agreement_bt_no));
        assertTrue(agreement.isFinishing());
        // Declining finishes the agreement screen, starts nothing else, and leaves isFirst unset.
        assertNull(shadowOf(agreement).getNextStartedActivity());
        assertTrue(KvUtils.getInstance().getBoolean("isFirst", true));
    }

    @Test
    public void phoneLoginOfNewUserAsksForBabyInfo() {
        LoginActivity login = loginScreen();
        Activity next = phoneLogin(login, "13800000071");
        assertTrue(next instanceof BabyInfoActivity);
        assertTrue(login.isFinishing());
        // A new user is not cached until the baby info is submitted.
        assertNull(CacheHelper.getUser());
    }

    @Test
    public void phoneLoginChecksInputAndShowsWrongCode() {
        LoginActivity login = loginScreen();
        TextView ok = login.findViewById(R.id.login_bt_ok);
        TextView code = login.findViewById(R.id.login_bt_code);
        StandIn.tap(code);
        // An empty phone and a ten-digit phone are both refused before any code is sent.
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_ed_phone, "1380000007");
        StandIn.tap(code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_ed_phone, "13800000072");
        StandIn.tap(code);
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        // After a send, the button shows "60秒" and ignores taps; advancing the clock by 61 seconds
        // runs the countdown past zero, so it reads "重新获取" and is clickable again.
        assertEquals("60秒", code.getText().toString());
        assertFalse(code.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isClickable());

        // OK needs the tick, the phone and the code
        type(login, R.id.login_ed_code, "0");
        // OK stays unclickable with a phone and a code but no tick, and it turns unclickable again
        // when the phone is cleared.
        assertFalse(ok.isClickable());
        StandIn.tap(login.findViewById(R.id.login_cb));
        assertTrue(ok.isClickable());
        type(login, R.id.login_ed_phone, "");
        assertFalse(ok.isClickable());
        type(login, R.id.login_ed_phone, "13800000072");
        String right = backend.lastCode("13800000072");
        // This picks a code that can never match: "1111" if the right code is "0000", otherwise
        // "0000".
        type(login, R.id.login_ed_code, right.equals("0000") ? "1111" : "0000");
        StandIn.tap(ok);
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void knownUserLoginSavesUserAndOpensHome() throws Exception {
        // logIn creates the user with baby info and sets isFirst to false; logout then clears the
        // cached user, so launch opens login directly.
        StandIn.logIn(backend, "13800000073");
        CacheHelper.logout();
        LoginActivity login = StandIn.next(StandIn.launch());
        assertTrue(phoneLogin(login, "13800000073") instanceof MainActivity);
        assertEquals("13800000073", CacheHelper.getUser().getPhone());
        assertFalse(CacheHelper.getToken().isEmpty());
    }

    @Test
    public void weChatLoginBindsPhoneThenAsksForBabyInfo() {
        LoginActivity login = loginScreen();
        BindPhoneActivity bind = weChat(login);
        type(bind, R.id.login_ed_phone, "13800000074");
        StandIn.tap(bind.findViewById(R.id.login_bt_code));
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        // The code is read from the backend after the send toast, so it is the one just sent to
        // this phone.
        type(bind, R.id.login_ed_code, backend.lastCode("13800000074"));
        StandIn.tap(bind.findViewById(R.id.login_bt_ok));
        StandIn.idleUntil(() -> shadowOf(bind).peekNextStartedActivity() != null, 2000);
        assertTrue(StandIn.next(bind) instanceof BabyInfoActivity);
    }

    @Test
    public void weChatLoginOfBoundUserOpensHome() throws Exception {
        StandIn.logIn(backend, "13800000075");
        CacheHelper.logout();
        LoginActivity login = StandIn.next(StandIn.launch());
        BindPhoneActivity bind = weChat(login);
        // the phone already has an account: binding joins it and its baby info
        type(bind, R.id.login_ed_phone, "13800000075");
        StandIn.tap(bind.findViewById(R.id.login_bt_code));
        type(bind, R.id.login_ed_code, backend.lastCode("13800000075"));
        StandIn.tap(bind.findViewById(R.id.login_bt_ok));
        StandIn.idleUntil(() -> shadowOf(bind).peekNextStartedActivity() != null, 2000);
        assertTrue(StandIn.next(bind) instanceof MainActivity);
        assertEquals("13800000075", CacheHelper.getUser().getPhone());

        CacheHelper.logout();
        login = StandIn.next(StandIn.launch());
        StandIn.tap(login.findViewById(R.id.login_bt_wechat));
        // login is reassigned above, so this effectively final copy is what the lambda captures.
        LoginActivity again = login;
        StandIn.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 2000);
        // A second WeChat login of the bound user goes straight to home without the bind screen.
        assertTrue(StandIn.next(login) instanceof MainActivity);
        assertEquals("13800000075", CacheHelper.getUser().getPhone());
    }

    @Test
    public void babyInfoIsSavedAndHomeOpens() {
        BabyInfoActivity baby = (BabyInfoActivity) phoneLogin(loginScreen(), "13800000076");
        type(baby, R.id.babyinfo_ed_nick, "Lily");
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_nv));
        ((DatePicker) baby.findViewById(R.id.babyinfo_dp)).setDate(2021, 2, 3, false);
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_ok));
        StandIn.idleUntil(() -> shadowOf(baby).peekNextStartedActivity() != null, 2000);
        MainActivity main = StandIn.next(baby);
        assertFalse(main.isFinishing());
        assertEquals("13800000076", CacheHelper.getUser().getPhone());
        Calendar birthday = Calendar.getInstance();
        // The cached birthday is epoch milliseconds kept as a string, so it is parsed and read
        // back through Calendar.
        birthday.setTimeInMillis(Long.parseLong(CacheHelper.getUser().getBirthday()));
        assertEquals(2021, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, birthday.get(Calendar.MONTH));
        assertEquals(3, birthday.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void babyInfoChecksNameAndBirthday() {
        BabyInfoActivity baby = (BabyInfoActivity) phoneLogin(loginScreen(), "13800000077");
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_ok));
        // An empty nickname is refused before the date is checked.
        assertEquals("请先输入昵称", ShadowToast.getTextOfLatestToast());
        type(baby, R.id.babyinfo_ed_nick, "Lily");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The test is skipped when tomorrow falls in the next year, so the date it sets always
        // stays within the current year.
        assumeTrue(tomorrow.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR));
        ((DatePicker) baby.findViewById(R.id.babyinfo_dp)).setDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), false);
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_ok));
        assertEquals("生日不能在今天之后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(baby).getNextStartedActivity());
    }

    @Test
    public void invalidTokenTakesTheUserBackToLogin() {
        BabyInfoActivity baby = (BabyInfoActivity) phoneLogin(loginScreen(), "13800000078");
        // the same phone logs in again, which ends the first session
        assertTrue(phoneLogin(StandIn.next(StandIn.launch()), "13800000078") instanceof BabyInfoActivity);
        type(baby, R.id.babyinfo_ed_nick, "Lily");
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_ok));
        StandIn.idleUntil(() -> shadowOf(baby).peekNextStartedActivity() != null, 2000);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The rejected token shows the toast, finishes baby info and opens login.
        assertTrue(StandIn.next(baby) instanceof LoginActivity);
        assertTrue(baby.isFinishing());
    }

    /**
     * Calls the span's onClick directly, without a touch. It waits for the started intent, then
     * checks the web screen's title and that the HTML it loaded begins with the given heading.
     */
    private static void assertWeb(Activity from, ClickableSpan link, TextView widget, String title, String html) {
        link.onClick(widget);
        StandIn.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 2000);
        WebContentActivity web = StandIn.next(from);
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = web.findViewById(R.id.web);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.startsWith(html));
    }

    /**
     * Consents on the agreement screen, so this works only while isFirst is unset, as it is after
     * setUp.
     */
    private static LoginActivity loginScreen() {
        AgreementActivity agreement = StandIn.next(StandIn.launch());
        StandIn.tap(agreement.findViewById(R.id.agreement_bt_yes));
        return StandIn.next(agreement);
    }

    /** Asks for a code, ticks the agreement, types the code and taps OK; returns the screen that opens. */
    private Activity phoneLogin(LoginActivity login, String phone) {
        type(login, R.id.login_ed_phone, phone);
        StandIn.tap(login.findViewById(R.id.login_bt_code));
        // The code is sent through the app, so this waits until the backend has recorded one for
        // the phone before it is read.
        StandIn.idleUntil(() -> backend.lastCode(phone) != null, 2000);
        StandIn.tap(login.findViewById(R.id.login_cb));
        type(login, R.id.login_ed_code, backend.lastCode(phone));
        StandIn.tap(login.findViewById(R.id.login_bt_ok));
        StandIn.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 2000);
        return StandIn.next(login);
    }

    /**
     * The WeChat login completes only after a reply, so this waits until login has started the
     * bind screen.
     */
    private static BindPhoneActivity weChat(LoginActivity login) {
        StandIn.tap(login.findViewById(R.id.login_bt_wechat));
        StandIn.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 2000);
        return StandIn.next(login);
    }

    /**
     * setText sets the text without key events; the screens' text listeners still fire, and these
     * are what enable and disable OK.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
