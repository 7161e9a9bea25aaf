/*
 * Drives the main screen under Robolectric against a local backend that setUp starts and logs
 * PHONE into, and each test stops it again in tearDown. Data is seeded before a launch, either
 * through backend setters or by posting JSON straight to the backend's HTTP endpoints with the
 * saved token, so the app finds it on its first load. After each launch or tap, settle waits until
 * the app's OkGo calls have drained and the main looper is idle, and only then do assertions read
 * pops, list items or the intents that taps queued. Pops are found among the decor view's direct
 * children. List rows are scrolled into place before they are read.
 */
package com.belneto.pixiaomao.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.StandIn;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.view.bill.AllBillActivity;
import com.belneto.pixiaomao.view.bill.BillDetailActivity;
import com.belneto.pixiaomao.view.bill.CollectedBillActivity;
import com.belneto.pixiaomao.view.bill.MyBillActivity;
import com.belneto.pixiaomao.view.login.LoginActivity;
import com.belneto.pixiaomao.view.personal.PersonActivity;
import com.belneto.pixiaomao.view.pop.GonggaoPop;
import com.belneto.pixiaomao.view.pop.VipTimeoutPop;
import com.belneto.pixiaomao.view.series.AllSeriesActivity;
import com.belneto.pixiaomao.view.series.SeriesDetailActivity;
import com.belneto.pixiaomao.widget.CBProgressBar;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.StandInBackend;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Home (MainActivity page 1) and recently played (page 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class HomeTest {

    /**
     * backend.makeVip and backend.lastCode are keyed on this same number, so they reach the
     * account that setUp logs in.
     */
    private static final String PHONE = "13800000008";

    /**
     * A new backend is made for each test and stopped after it, so playlists, play history and VIP
     * days never carry over from one test to the next.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws IOException {
        // The backend must be running before logIn, which is handed it.
        backend = StandIn.start();
        StandIn.logIn(backend, PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeShowsTemplatesEntriesAndMyPlaylists() throws IOException {
        // Created before launch so the home screen's my-playlists strip has an entry on its first
        // load; the last block looks for this name.
        post("/playlist/createOrUpdatePlaylist", "{\"plName\":\"Bedtime\",\"plExplain\":\"\",\"episodeIds\":\"211\"}");
        Activity main = launch();

        // With the backend's default announcement, the notice pop is up right after launch, and
        // its OK button must take it off the decor view.
        GonggaoPop notice = pop(main, GonggaoPop.class);
        assertEquals("新春活动", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        StandIn.tap(notice.findViewById(R.id.bt_ok));
        assertNull(pop(main, GonggaoPop.class));

        RecyclerView rv = main.findViewById(R.id.main_rv);
        // Seven rows, one per template type; the loop below checks that view types run 1 to 7 in
        // list order.
        assertEquals(7, rv.getAdapter().getItemCount());
        int[] where = new int[2];
        rv.getLocationInWindow(where);
        // The list's top in the window plus its height must not pass the decor height, so in the
        // 640x360dp landscape config all templates sit on screen.
        assertTrue("templates below the screen", where[1] + rv.getHeight() <= main.getWindow().getDecorView().getHeight());
        String[] titles = {"Tiny Tiger", "拼读入门", "自然拼读", "小老虎", "Phonics Fun", "启蒙精选", "小老虎精选"};
        // One button of each template type, and the screen and extra it opens
        int[] buttons = {R.id.bt1, R.id.bt3, R.id.bt2, R.id.bt4, R.id.parent, R.id.bt2, R.id.bt2};
        // Each entry is {activity class, int extra key, expected id}, matched by index to buttons;
        // e.g. index 2 taps bt2 and expects AllSeriesActivity with tagId 2.
        Object[][] targets = {{SeriesDetailActivity.class, "seriesId", 1}, {BillDetailActivity.class, "id", 3},
                {AllSeriesActivity.class, "tagId", 2}, {BillDetailActivity.class, "id", 1},
                {SeriesDetailActivity.class, "seriesId", 3}, {AllBillActivity.class, "cateId", 2},
                {BillDetailActivity.class, "id", 2}};
        for (int i = 0; i < 7; i++) {
            View item = item(rv, i);
            assertEquals(i + 1, rv.getAdapter().getItemViewType(i));
            assertTrue(titles[i], shows(item, titles[i]));
            assertTrue("template " + (i + 1) + " cut off", fits((ViewGroup) item));
            // Template 5 (index 4) keeps its picture in R.id.img, the others in R.id.img1; images
            // arrive asynchronously, so it waits up to 2 s for a drawable.
            ImageView image = item.findViewById(i == 4 ? R.id.img : R.id.img1);
            StandIn.idleUntil(() -> image.getDrawable() != null, 2000);
            assertNotNull("image of template " + (i + 1), image.getDrawable());
            StandIn.tap(item.findViewById(buttons[i]));
            // getNextStartedActivity takes the intent off the shadow's queue, so each iteration
            // reads only the intent its own tap started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) targets[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(targets[i][2], intent.getIntExtra((String) targets[i][1], -1));
            // Only the AllBillActivity target also carries the row's title as an extra.
            if (targets[i][0] == AllBillActivity.class) assertEquals(titles[i], intent.getStringExtra("title"));
        }

        // Header buttons, matched by index to the screens they must open.
        int[] entries = {R.id.main_bt_search, R.id.home_bt_head, R.id.main_bt_mybill, R.id.main_bt_collect,
                R.id.main_bt_allbill, R.id.main_bt_allseries};
        Class<?>[] screens = {SearchActivity.class, PersonActivity.class, MyBillActivity.class,
                CollectedBillActivity.class, AllBillActivity.class, AllSeriesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            StandIn.tap(main.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The strip is shown only because a playlist was created before launch.
        assertTrue(main.findViewById(R.id.main_ll_mybill).isShown());
        View bill = item(main.findViewById(R.id.main_rv_mybill), 0);
        assertTrue(shows(bill, "Bedtime"));
        StandIn.tap(bill);
        Activity myBills = StandIn.next(main);
        // The playlists screen loads its own data, so the name is searched only after its request
        // has answered.
        settle();
        assertTrue(myBills instanceof MyBillActivity);
        assertTrue(shows(myBills.getWindow().getDecorView(), "Bedtime"));
    }

    @Test
    public void vipExpiryWarningBuysInPersonCentre() {
        // With no announcement, the only pop that can appear is the VIP warning.
        backend.setAnnouncement(null, null);
        // Three days left is enough to raise the warning, whose title states the day count.
        backend.makeVip(PHONE, 3);
        Activity main = launch();

        assertNull(pop(main, GonggaoPop.class));
        VipTimeoutPop warning = pop(main, VipTimeoutPop.class);
        assertEquals("您的会员将在3天后到期", ((TextView) warning.findViewById(R.id.title)).getText().toString());
        TextView buy = warning.findViewById(R.id.bt_ok);
        assertEquals("购买会员", buy.getText().toString());
        StandIn.tap(buy);
        assertNull(pop(main, VipTimeoutPop.class));
        // Buying leads to the person centre screen.
        assertTrue(StandIn.next(main) instanceof PersonActivity);
    }

    @Test
    public void announcementShowsOnceAndFarExpiryWarnsNothing() {
        // With 30 days left no warning appears, while the announcement shows on the first launch
        // only.
        backend.makeVip(PHONE, 30);
        Activity first = launch();
        assertNotNull(pop(first, GonggaoPop.class));
        assertNull(pop(first, VipTimeoutPop.class));

        // A second launch in the same test gets no announcement and goes straight to the template
        // list.
        Activity again = launch();
        assertNull(pop(again, GonggaoPop.class));
        assertNull(pop(again, VipTimeoutPop.class));
        assertTrue(again.findViewById(R.id.main_rv).isShown());

        // The warning's "not now" only closes it
        backend.makeVip(PHONE, 1);
        // One day left raises the warning again on this third launch.
        Activity third = launch();
        StandIn.tap(pop(third, VipTimeoutPop.class).findViewById(R.id.bt_cannel));
        assertNull(pop(third, VipTimeoutPop.class));
        // Null means the cancel button started no screen.
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void loginOnAnotherDeviceSendsHomeBackToLogin() throws IOException {
        // A client without the app's token logs the same phone in again, as a second device would;
        // the launch below must then show the expired-login toast, clear the saved user, finish
        // and open LoginActivity.
        OkHttpClient client = new OkHttpClient();
        call(client, "/login/sendCode/" + PHONE, "{\"sms_type\":1}", null);
        // lastCode reads the SMS code the backend made for the sendCode call just before.
        call(client, "/login/phoneLogin", "{\"phone\":\"" + PHONE + "\",\"code\":\"" + backend.lastCode(PHONE) + "\"}", null);

        Activity main = launch();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(CacheHelper.getUser());
        assertTrue(main.isFinishing());
        assertTrue(StandIn.next(main) instanceof LoginActivity);
    }

    @Test
    public void recentlyPlayedListsHistoryAndPlaysTappedEpisode() throws Exception {
        backend.setAnnouncement(null, null);
        // The sleep puts the second record's time after the first, so episode 121 is the latest
        // and sorts to row 0, with progress 10; episode 111 is row 1, with progress 50.
        post("/play/synchroPlayTime", "{\"episodeId\":111,\"playType\":1,\"albumorplaylistid\":11,\"playProgress\":150}");
        Thread.sleep(5);
        post("/play/synchroPlayTime", "{\"episodeId\":121,\"playType\":1,\"albumorplaylistid\":12,\"playProgress\":31}");
        Activity main = launch();

        // The recent button swaps page 0 in place of the home layout; no activity is started.
        StandIn.tap(main.findViewById(R.id.main_bt_recent));
        settle();
        assertFalse(main.findViewById(R.id.main_ll_home).isShown());
        RecyclerView rv = main.findViewById(R.id.recentlyplayed_rv);
        assertTrue(rv.isShown());
        assertFalse(main.findViewById(R.id.tv_nodata).isShown());
        assertEquals(2, rv.getAdapter().getItemCount());
        View latest = item(rv, 0);
        assertTrue(shows(latest, "First Day at School") && shows(latest, "今天"));
        assertEquals(10, progress(latest));
        View older = item(rv, 1);
        assertTrue(shows(older, "Hello, Tiger!"));
        assertEquals(50, progress(older));

        StandIn.tap(older);
        settle();
        Activity player = StandIn.next(main);
        assertTrue(player instanceof PlayerActivity);
        assertEquals("Hello, Tiger!", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // The record's album id, 11, reaches the player as a string extra.
        assertEquals("11", player.getIntent().getStringExtra("playtypeid"));

        // The page's back button returns to home and hides the container main_fl.
        StandIn.tap(main.findViewById(R.id.bt_back));
        assertTrue(main.findViewById(R.id.main_ll_home).isShown());
        assertFalse(main.findViewById(R.id.main_fl).isShown());
    }

    @Test
    public void emptyHistoryThenPlaylistEpisodeAndBackKey() throws IOException {
        backend.setAnnouncement(null, null);
        Activity main = launch();
        StandIn.tap(main.findViewById(R.id.main_bt_recent));
        settle();
        assertTrue(main.findViewById(R.id.tv_nodata).isShown());

        // Back on the recent page returns home instead of finishing the activity.
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.main_ll_home).isShown());
        assertFalse(main.isFinishing());

        // Played from a playlist meanwhile: showing the page again loads it, and a tap plays it in that playlist
        post("/play/synchroPlayTime", "{\"episodeId\":211,\"playType\":2,\"albumorplaylistid\":1,\"playProgress\":15}");
        // Showing the page again fetches the history anew, so the record posted after launch
        // appears.
        StandIn.tap(main.findViewById(R.id.main_bt_recent));
        settle();
        assertFalse(main.findViewById(R.id.tv_nodata).isShown());
        RecyclerView rv = main.findViewById(R.id.recentlyplayed_rv);
        StandIn.tap(item(rv, 0));
        settle();
        Activity player = StandIn.next(main);
        assertEquals("Twinkle Twinkle", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // The record's playType and playlist id reach the player as string extras.
        assertEquals("2", player.getIntent().getStringExtra("playtype"));
        assertEquals("1", player.getIntent().getStringExtra("playtypeid"));

        // The first back leaves the recent page, which is still shown behind the player, and the
        // second finishes the activity.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recentlyPlayedEpisodeOfAnEmptiedPlaylistPlaysNothing() throws IOException {
        backend.setAnnouncement(null, null);
        // an episode played from one of the user's playlists that has since been emptied
        int empty = post("/playlist/createOrUpdatePlaylist", "{\"plName\":\"空\",\"episodeIds\":\"\"}").getIntValue("data");
        post("/play/synchroPlayTime", "{\"episodeId\":211,\"playType\":2,\"albumorplaylistid\":" + empty + ",\"playProgress\":15}");
        Activity main = launch();
        StandIn.tap(main.findViewById(R.id.main_bt_recent));
        settle();
        StandIn.tap(item(main.findViewById(R.id.recentlyplayed_rv), 0));
        settle();
        // Nothing to play: a toast, and no player is started.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Settling before returning means the launch's first requests have already answered when a
     * test reads the screen.
     */
    private static Activity launch() {
        Activity activity = StandIn.launch();
        settle();
        return activity;
    }

    /** Lets the app's requests finish and their answers reach the screen. */
    private static void settle() {
        // Only OkGo's shared client is watched, so calls made through any other client are not
        // waited for.
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both must hold at once, because a finished call's answer is handed to the main looper,
        // which must still run it; gives up after 5 s.
        StandIn.idleUntil(() -> requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 5000);
    }

    private static int progress(View item) {
        return ((CBProgressBar) item.findViewById(R.id.pb)).getProgress();
    }

    private static View item(RecyclerView rv, int position) {
        // Scrolling first makes the list bind a holder for a row off screen; until it is bound,
        // findViewHolderForAdapterPosition returns null, which the assert reports.
        rv.scrollToPosition(position);
        StandIn.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 2000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position, holder);
        return holder.itemView;
    }

    /** Nothing of the template is cut off at its top or bottom. */
    private static boolean fits(ViewGroup item) {
        // Looks only at the first child's top and the last child's bottom, so it relies on the
        // children being laid out top to bottom in order.
        return item.getChildAt(0).getTop() >= 0 && item.getChildAt(item.getChildCount() - 1).getBottom() <= item.getHeight();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T pop(Activity activity, Class<T> type) {
        // Returns the first direct decor child of the type, or null, so null means that pop is not
        // up.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return (T) decor.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search for an exact text match; a view that is not shown cuts off its whole
     * subtree, so hidden text never counts.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Posts as the logged-in user, with the token CacheHelper saved at login.
     */
    private JSONObject post(String path, String json) throws IOException {
        return call(new OkHttpClient(), path, json, CacheHelper.getToken());
    }

    private JSONObject call(OkHttpClient client, String path, String json, String token) throws IOException {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + path)
                .post(RequestBody.create(json, MediaType.get("application/json;charset=utf-8")));
        // A null token is for calls made before logging in, such as sendCode and phoneLogin.
        if (token != null) request.header("token", token);
        try (Response response = client.newCall(request.build()).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            // The reply's code must be 1; when it is not, the backend's msg becomes the failure
            // message.
            assertEquals(answer.getString("msg"), 1, answer.getIntValue("code"));
            return answer;
        }
    }
}
