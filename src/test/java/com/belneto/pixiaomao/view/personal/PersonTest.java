/*
 * Robolectric tests that drive the personal screens from the home activity, against a
 * StandInBackend started for each test and logged in with one phone number. PersonActivity is
 * always reached by tapping the home head button, and PersonInfoActivity by one more tap from
 * there. The tests read views, the latest toast, the latest dialog and the activities Robolectric
 * records as started. Helpers find views by their text and climb to a clickable ancestor before
 * tapping. pickPicture sends results back through a chain of three activities started for result,
 * innermost first.
 */
package com.belneto.pixiaomao.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.StandIn;
import com.belneto.pixiaomao.adapter.WatchHisAdapter;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.view.login.LoginActivity;
import com.belneto.pixiaomao.view.main.PlayerActivity;
import com.belneto.pixiaomao.view.pop.ChangeHeadImgPop;
import com.belneto.pixiaomao.view.other.WebContentActivity;
import com.belneto.pixiaomao.widget.datepicker.DatePicker;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import backend.StandInBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Every test runs on one landscape 640 by 360 dp xhdpi configuration, so layout-dependent checks
 * such as child counts see the same screen each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PersonTest {

    /**
     * The logged-in number: checked against the shown phone fields and passed to the backend calls
     * that change this account.
     */
    private static final String PHONE = "13800000017";
    /**
     * Row text that the watch history test looks for, expects to vanish, and finally taps.
     */
    private static final String BUS = "The Wheels on the Bus";

    /**
     * Created by setUp for each test and stopped by tearDown.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        // logIn takes the backend, so it has to be started first.
        StandIn.logIn(backend, PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void personCentreShowsUserBuysWithCouponAndOffersItsEntries() {
        PersonActivity person = openPerson();
        assertEquals("Tom", text(person, R.id.name));
        assertEquals(PHONE, text(person, R.id.tel_num));
        // Before any purchase the VIP line shows the not-yet-member text.
        assertEquals("您还不是会员，立即购买成为会员", text(person, R.id.vip_sm));
        RecyclerView packages = person.findViewById(R.id.vip_info);
        // Three packages are laid out and the first starts selected; tapping the second moves the
        // single selection to it.
        assertEquals(3, packages.getChildCount());
        assertTrue(checked(packages, 0));
        StandIn.tap(packages.getChildAt(1));
        assertTrue(checked(packages, 1) && !checked(packages, 0));
        // With the second package selected, PXM20 is accepted and 20 is shown;
        // vipStateAndPaymentAnswers enters the same code with the first package still selected and
        // sees it refused.
        enterCoupon(person, "PXM20");
        assertEquals("20", text(person, R.id.tv_couponinfo));

        StandIn.tap(person.findViewById(R.id.pay));
        // No PayTask answer is queued here, and pay ends in 支付失败; the test waits up to 3000 ms for
        // that toast before asserting it.
        StandIn.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        StandIn.tap(person.findViewById(R.id.rb_wx));
        StandIn.tap(person.findViewById(R.id.pay));
        // A condition that never holds makes idleUntil wait out the whole 500 ms; afterwards there
        // is still one toast and no started activity, so paying with rb_wx shows nothing in that
        // time.
        StandIn.idleUntil(() -> false, 500);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(person).getNextStartedActivity());

        StandIn.tap(person.findViewById(R.id.person_bt_share));
        // bt_share1 belongs to the share popup opened by the tap just before.
        StandIn.tap(person.getWindow().getDecorView().findViewById(R.id.bt_share1));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        StandIn.tap(person.findViewById(R.id.person_bt_version));
        assertNotNull(shown(person, "发现新版本1.1.0\n1. 新增学习模式\n2. 修复已知问题"));
        // Closing the version dialog keeps later taps from landing on it.
        tapText(person, "取消");
        StandIn.tap(person.findViewById(R.id.person_bt_clear));
        // The size label is only read after the main looper has run 1100 ms, by which time it
        // reads 0K.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("0K", text(person, R.id.person_tv_clear));
        StandIn.tap(person.findViewById(R.id.person_bt_good));
        assertEquals(Uri.parse("market://details?id=com.belneto.pixiaomao"),
                shadowOf(person).getNextStartedActivity().getData());
        StandIn.tap(person.findViewById(R.id.person_bt_his));
        // StandIn.next gives the activity the tap started, and its type shows which entry was
        // opened.
        assertTrue(StandIn.next(person) instanceof WatchHisActivity);
        StandIn.tap(person.findViewById(R.id.person_bt_feedback));
        assertTrue(StandIn.next(person) instanceof FeedbackActivity);
        StandIn.tap(person.findViewById(R.id.person_bt_prev));
        WebContentActivity web = StandIn.next(person);
        assertEquals("隐私政策", text(web, R.id.tv_title));
        // Logging out both starts LoginActivity and leaves CacheHelper without a user.
        StandIn.tap(person.findViewById(R.id.out_user));
        assertEquals(LoginActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        assertNull(CacheHelper.getUser());
    }

    @Test
    public void vipStateAndPaymentAnswers() {
        PersonActivity person = openPerson();
        enterCoupon(person, "PXM20");
        // Same code as in the first test, but with the first package selected it is refused: no
        // coupon value, and pay reports 优惠码无效.
        assertEquals("", text(person, R.id.tv_couponinfo));
        StandIn.tap(person.findViewById(R.id.pay));
        assertEquals("优惠码无效", ShadowToast.getTextOfLatestToast());

        // The empty code clears the refused coupon so pay can go on.
        enterCoupon(person, "");
        // The next PayTask answer must be queued before pay is tapped; with this resultStatus the
        // flow ends in the VIP-opened message checked below.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        StandIn.tap(person.findViewById(R.id.pay));
        View decor = person.getWindow().getDecorView();
        // The message is matched in the concatenated text of the whole decor view, waiting up to
        // 3000 ms.
        StandIn.idleUntil(() -> texts(decor).contains("您已成功开通皮小猫VIP服务，有效期至"), 3000);
        assertTrue(texts(decor).contains("您已成功开通皮小猫VIP服务，有效期至"));

        // makeVip changes the account on the backend, so a new PersonActivity is opened to show
        // the new state.
        backend.makeVip(PHONE, 10);
        PersonActivity vip = openPerson();
        // A VIP sees an expiry line with this ending and the VIP badge.
        assertTrue(text(vip, R.id.vip_sm).endsWith("到期 购买后有效期将顺延"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.person_iv_vip).getVisibility());
    }

    @Test
    public void personInfoChangesHeadFromCameraAndClosesRenewAndExpiryNotice() {
        // Auto-pay is cached as on before the screen opens, which is why ll_renew is visible
        // below.
        CacheHelper.saveAutoPay(true);
        PersonInfoActivity info = openInfo();
        assertEquals(PHONE, text(info, R.id.tv_tel_num));
        assertEquals("Tom", text(info, R.id.tv_name));
        // The drawable before the change is kept for an identity comparison after the new head
        // image is set.
        Object before = ((ImageView) info.findViewById(R.id.home_bt_head)).getDrawable();

        StandIn.tap(info.findViewById(R.id.rl_img));
        tapText(info, "拍照");
        // The photo result gives a bitmap in the data extra, as a camera thumbnail result does.
        Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        pickPicture(info, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Waits a full second for the upload toast.
        StandIn.idleUntil(() -> false, 1000);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(before != ((ImageView) info.findViewById(R.id.home_bt_head)).getDrawable());

        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_renew).getVisibility());
        StandIn.tap(info.findViewById(R.id.sw_auto));
        // 再想想 dismisses the confirmation and the renew row stays shown.
        tapText(info, "再想想");
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_renew).getVisibility());
        StandIn.tap(info.findViewById(R.id.sw_auto));
        StandIn.tap(info.findViewById(R.id.sw_auto));
        // Confirming turns auto-pay off: the row hides, the cached flag becomes false and a
        // success toast is shown.
        tapText(info, "确定关闭");
        assertEquals(View.GONE, info.findViewById(R.id.ll_renew).getVisibility());
        assertFalse(CacheHelper.getAutoPay());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        StandIn.tap(info.findViewById(R.id.sw_close));
        // sw_close stores the timeout-notice flag as true and shows the same success toast.
        assertTrue(CacheHelper.getTimeOutInfo());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headImagePopupClosesFromItsButtonsEachTimeItIsShown() {
        PersonInfoActivity info = openInfo();
        BasePopupView pop = new XPopup.Builder(info)
                .asCustom(new ChangeHeadImgPop(info, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The same popup object is shown again before each button, so each button must dismiss it;
        // isShow reads false straight after the tap.
        for (int id : new int[]{R.id.bt_back, R.id.bt_photo}) {
            pop.show();
            StandIn.tap(pop.findViewById(id));
            assertFalse(pop.isShow());
        }
    }

    @Test
    public void cameraRefusedOffersTheAppsSettings() {
        PersonInfoActivity info = openInfo();
        // The permission callback is called directly with request code 10001 and a denial, with no
        // system prompt; the AlertDialog that follows offers settings through its positive button.
        info.onRequestPermissionsResult(10001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        StandIn.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(info).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package.
        assertEquals("package:" + info.getPackageName(), settings.getDataString());
    }

    @Test
    public void headImageFromGalleryUploadsAndNothingPickedUploadsNothing() throws Exception {
        PersonInfoActivity info = openInfo();
        StandIn.tap(info.findViewById(R.id.rl_img));
        tapText(info, "拍照");
        // A cancelled pick carries no data and no toast is shown, so nothing was uploaded.
        pickPicture(info, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());

        // A real PNG is written to the cache dir so the gallery result can point at a readable
        // file URI.
        File file = new File(info.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandIn.tap(info.findViewById(R.id.rl_img));
        tapText(info, "从相册选择");
        pickPicture(info, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modifyPhoneWithCodeRefreshesPersonInfo() {
        PersonInfoActivity info = openInfo();
        StandIn.tap(info.findViewById(R.id.rl_tel));
        ModifyTelNumActivity tel = StandIn.next(info);
        type(tel, R.id.login_ed_phone, "13900000019");
        StandIn.tap(tel.findViewById(R.id.get_code));
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        // Once the code is sent, the button shows the 60-second countdown.
        assertEquals("60秒", text(tel, R.id.get_code));
        // The code typed is the one the backend last issued for the new number.
        type(tel, R.id.login_ed_code, backend.lastCode("13900000019"));
        StandIn.tap(tel.findViewById(R.id.login_bt_ok));
        assertEquals("成功修改手机号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(tel.isFinishing());
        // Finishing ModifyTelNumActivity and the refreshed number on PersonInfoActivity both
        // follow from the one success.
        assertEquals("13900000019", text(info, R.id.tv_tel_num));
    }

    @Test
    public void modifyPhoneChecksInputCodeAndOwner() throws Exception {
        // Logging in with 13900000029 first gives that number its own account; logging back in as
        // PHONE leaves it taken for the change below.
        StandIn.logIn(backend, "13900000029");
        StandIn.logIn(backend, PHONE);
        PersonInfoActivity info = openInfo();
        StandIn.tap(info.findViewById(R.id.rl_tel));
        ModifyTelNumActivity tel = StandIn.next(info);
        StandIn.tap(tel.findViewById(R.id.get_code));
        // get_code with an empty phone field is refused before any request.
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused at login_bt_ok.
        type(tel, R.id.login_ed_phone, "1390000");
        StandIn.tap(tel.findViewById(R.id.login_bt_ok));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(tel, R.id.login_ed_phone, "13900000029");
        StandIn.tap(tel.findViewById(R.id.get_code));
        // A wrong code is refused before the ownership check.
        type(tel, R.id.login_ed_code, "0");
        StandIn.tap(tel.findViewById(R.id.login_bt_ok));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(tel, R.id.login_ed_code, backend.lastCode("13900000029"));
        StandIn.tap(tel.findViewById(R.id.login_bt_ok));
        assertEquals("该手机号已被其他账号使用", ShadowToast.getTextOfLatestToast());
        // The taken number keeps the screen open and the old number shown.
        assertFalse(tel.isFinishing());
        assertEquals(PHONE, text(info, R.id.tv_tel_num));
    }

    @Test
    public void modifyBabyInfoLoadsAndSavesAndRefreshesPersonInfo() {
        PersonInfoActivity info = openInfo();
        StandIn.tap(info.findViewById(R.id.rl_baby_info));
        ModifyBabyInfoActivity baby = StandIn.next(info);
        assertEquals("Tom", text(baby, R.id.nickName));
        // babyinfo_bt_nan starts checked.
        assertTrue(((CompoundButton) baby.findViewById(R.id.babyinfo_bt_nan)).isChecked());
        Calendar birthday = Calendar.getInstance();
        // The expected text is built from the same instant in the default time zone, so it matches
        // whatever zone the JVM uses; Calendar months are 0-based, hence the + 1.
        birthday.setTimeInMillis(1577808000000L);
        assertEquals(String.format("%04d年%02d月%02d日", birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH) + 1,
                birthday.get(Calendar.DAY_OF_MONTH)), ((DatePicker) baby.findViewById(R.id.datePicker)).getDate());

        type(baby, R.id.nickName, "Lily");
        // After switching to babyinfo_bt_nv, the date is set with a 1-based month, so 6 is read
        // back below as 06.
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_nv));
        ((DatePicker) baby.findViewById(R.id.datePicker)).setDate(2021, 6, 15, false);
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_ok));
        assertEquals("修改宝宝信息成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(baby.isFinishing());
        assertEquals("Lily", text(info, R.id.tv_name));

        // Reopening shows the saved name, button and date.
        StandIn.tap(info.findViewById(R.id.rl_baby_info));
        baby = StandIn.next(info);
        assertEquals("Lily", text(baby, R.id.nickName));
        assertTrue(((CompoundButton) baby.findViewById(R.id.babyinfo_bt_nv)).isChecked());
        assertEquals("2021年06月15日", ((DatePicker) baby.findViewById(R.id.datePicker)).getDate());
    }

    @Test
    public void modifyBabyInfoRefusesEmptyNameAndFutureBirthday() {
        PersonInfoActivity info = openInfo();
        StandIn.tap(info.findViewById(R.id.rl_baby_info));
        ModifyBabyInfoActivity baby = StandIn.next(info);
        // An empty name is refused first.
        type(baby, R.id.nickName, "");
        StandIn.tap(baby.findViewById(R.id.babyinfo_bt_ok));
        assertEquals("请先输入昵称", ShadowToast.getTextOfLatestToast());
        Calendar today = Calendar.getInstance();
        // On the last day of a year no later day of that year exists, so the future-birthday check
        // is skipped then; on any other day, month 12 day 31 of the current year lies after today.
        if (today.get(Calendar.MONTH) != Calendar.DECEMBER || today.get(Calendar.DAY_OF_MONTH) != 31) {
            type(baby, R.id.nickName, "Lily");
            ((DatePicker) baby.findViewById(R.id.datePicker)).setDate(today.get(Calendar.YEAR), 12, 31, false);
            StandIn.tap(baby.findViewById(R.id.babyinfo_bt_ok));
            assertEquals("生日不能在今天之后", ShadowToast.getTextOfLatestToast());
        }
        // Neither refusal finishes the activity.
        assertFalse(baby.isFinishing());
    }

    @Test
    public void watchHistoryListsEachRangeWithProgressAndPlays() throws Exception {
        // what the player reports after 30 s of the episode
        String sync = "{\"episodeId\":212,\"playType\":1,\"albumorplaylistid\":21,\"playProgress\":30}";
        // The sync is posted straight to the backend port with the cached token, before home is
        // launched, so the history holds the episode when it is opened.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/play/synchroPlayTime")
                .header("token", CacheHelper.getToken())
                .post(RequestBody.create(sync, MediaType.get("application/json"))).build()).execute().close();
        Activity main = StandIn.launch();
        StandIn.tap(main.findViewById(R.id.home_bt_head));
        PersonActivity person = StandIn.next(main);
        StandIn.tap(person.findViewById(R.id.person_bt_his));
        WatchHisActivity his = StandIn.next(person);
        RecyclerView tabs = his.findViewById(R.id.search_rv_hot);
        RecyclerView list = his.findViewById(R.id.recentlyplayed_rv);
        // The first range tab starts checked.
        assertTrue(((CheckedTextView) tabs.getChildAt(0).findViewById(R.id.tv)).isChecked());
        // findContainingItemView turns the matching text view into its row.
        View row = list.findContainingItemView(shown(list, BUS));
        assertEquals("今天", text(row, R.id.date));
        // Progress is an integer percentage: 30 * 100 / 160 = 3000 / 160 = 18 after truncation,
        // not 18.75.
        assertEquals(30 * 100 / 160, ((WatchHisAdapter) list.getAdapter()).getData().get(list.getChildAdapterPosition(row))
                .getPlayProgress());
        // While the entry is from today, the third tab does not list it.
        StandIn.tap(tabs.getChildAt(2));
        assertTrue(((CheckedTextView) tabs.getChildAt(2).findViewById(R.id.tv)).isChecked());
        assertNull(shown(list, BUS));

        // After ageHistory(PHONE, 8) the second tab no longer lists it and the third one does.
        backend.ageHistory(PHONE, 8);
        StandIn.tap(tabs.getChildAt(1));
        assertNull(shown(list, BUS));
        StandIn.tap(tabs.getChildAt(2));
        tapText(his, BUS);
        Intent play = shadowOf(his).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Tapping the row starts PlayerActivity with the entry as JSON, including episodeId 212.
        assertTrue(play.getStringExtra("json").contains("\"episodeId\":212"));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        PersonActivity person = openPerson();
        StandIn.tap(person.findViewById(R.id.person_bt_feedback));
        FeedbackActivity feedback = StandIn.next(person);
        StandIn.tap(feedback.findViewById(R.id.bt_ok));
        assertEquals("请先输入意见反馈内容！", ShadowToast.getTextOfLatestToast());
        // An empty text is refused and the screen stays open.
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_input, "More cartoons please");
        StandIn.tap(feedback.findViewById(R.id.bt_ok));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Each call launches a new home activity, so vipStateAndPaymentAnswers gets a fresh
     * PersonActivity after makeVip.
     */
    private PersonActivity openPerson() {
        Activity main = StandIn.launch();
        StandIn.tap(main.findViewById(R.id.home_bt_head));
        return StandIn.next(main);
    }

    private PersonInfoActivity openInfo() {
        PersonActivity person = openPerson();
        StandIn.tap(person.findViewById(R.id.ll_info));
        return StandIn.next(person);
    }

    /** Follows ChangeHeadImgPop's choice through TakePhotoActivity and the picker to the system's answer. */
    private static void pickPicture(PersonInfoActivity info, int resultCode, Intent data) {
        // Each request intent is peeked before StandIn.next moves on, because receiveResult uses
        // it to recover that request's code.
        Intent takeIntent = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity take = StandIn.next(info);
        Intent pickIntent = shadowOf(take).peekNextStartedActivityForResult().intent;
        Activity picker = StandIn.next(take);
        // The picker gets the innermost answer first; then each activity's recorded result is
        // handed to the one that started it, in reverse order of starting.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, resultCode, data);
        shadowOf(take).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(info).receiveResult(takeIntent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        // Leaves 600 ms for the upload and its toast.
        StandIn.idleUntil(() -> false, 600);
    }

    private static void enterCoupon(PersonActivity person, String code) {
        StandIn.tap(person.findViewById(R.id.bt_coupon));
        // The coupon dialog is the latest dialog; any code, empty included, is typed into its
        // input and submitted with the positive button.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(code);
        StandIn.tap(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private static boolean checked(RecyclerView packages, int position) {
        // position is a child index among laid-out rows, not an adapter position.
        return ((CheckBox) packages.getChildAt(position).findViewById(R.id.checkbox)).isChecked();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // The id must name a TextView, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown view with this text, popups included. */
    private static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static void tapText(Activity activity, String text) {
        // The text must be shown, or view is null; the loop then climbs until a clickable ancestor
        // is found.
        View view = shown(activity, text);
        while (!view.isClickable()) view = (View) view.getParent();
        StandIn.tap(view);
    }

    private static View shown(View view, String text) {
        // A hidden view ends the search for its whole subtree.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so a view added later, such as a popup on the
            // decor, wins over an earlier match.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Unlike shown, hidden views count too; each TextView adds its text and a newline in tree
        // order, and callers match with contains.
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
