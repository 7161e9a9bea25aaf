/*
 * Opens the player as a user does (home, first series, an episode row) and then builds
 * PlayerActivity from the intent the series screen started, keeping each controller. Tests act
 * through the player's pops, found as the topmost decor child, and move the main looper's clock to
 * run 60 s episodes to their end. The parents' sum is solved from the question text and keyed on
 * the pop's grid. tearDown destroys every player it opened, clears the study mode saved through
 * CacheHelper, and stops the backend, so neither timers nor modes leak into the next test.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.AliyunMediaMode;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.StandIn;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.view.personal.PersonActivity;
import com.belneto.pixiaomao.view.pop.NetChangePop;
import com.belneto.pixiaomao.view.pop.ParentVerificationPop;
import com.belneto.pixiaomao.view.pop.PlayerModePop;
import com.belneto.pixiaomao.view.pop.SharePop;
import com.belneto.pixiaomao.view.pop.ShowVipPop;
import com.belneto.pixiaomao.view.pop.StudyModePop;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

/**
 * The player, reached from a series' episode list, and the parents' study mode in it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PlayerTest {

    /**
     * A number of its own, different from the one HomeTest uses.
     */
    private static final String PHONE = "13800000010";
    private StandInBackend backend;
    /**
     * Every player controller that openPlayer builds, walked by tearDown to destroy each one.
     */
    private final List<ActivityController<PlayerActivity>> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        backend.setAnnouncement(null, null);
        StandIn.logIn(backend, PHONE);
    }

    @After
    public void tearDown() {
        // the player's play-time timer lives until onDestroy
        for (ActivityController<PlayerActivity> player : players) player.pause().stop().destroy();
        // Study mode is saved through CacheHelper, so without this a plan would outlive its test.
        CacheHelper.clearMode();
        backend.stop();
    }

    /** Logs in again as a VIP, so that the saved user knows it too. */
    private void vip() throws Exception {
        // Logging in again matters because the user saved by setUp's login does not have the VIP
        // days added after it.
        backend.makeVip(PHONE, 30);
        StandIn.logIn(backend, PHONE);
    }

    /** Home → the first series → the episode at this place in its list → the player. */
    private PlayerActivity openPlayer(int episode) {
        Activity main = StandIn.launch();
        // Row 0's bt1 opens series 1, as HomeTest checks.
        StandIn.tap(item(main.findViewById(R.id.main_rv), 0).findViewById(R.id.bt1));
        Activity series = StandIn.next(main);
        // the series' list starts with its header
        StandIn.tap(item(series.findViewById(R.id.seriesdetail_rv), episode + 1));
        // Building the player from the captured intent, rather than letting it start on its own,
        // gives the controller that tearDown needs to destroy it.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(series).getNextStartedActivity()).setup();
        players.add(player);
        // The condition is never true, so this just runs the loopers for the full 600 ms while the
        // player loads and starts its episode.
        StandIn.idleUntil(() -> false, 600);
        return player.get();
    }

    private static View item(RecyclerView rv, int position) {
        // Unlike HomeTest's item there is no scroll or wait, so the row must already be bound or
        // this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BasePopupView> T pop(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the last decor child is checked, so a pop under another pop is not found; passing
        // BasePopupView matches whatever pop is on top.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return type.isInstance(top) ? (T) top : null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the player's clock run past the end of the 60 s episode. */
    private static void playToEnd() {
        // 61 s on the main looper's clock passes the 60 s episode; the further 400 ms lets the
        // player handle the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        StandIn.idleUntil(() -> false, 400);
    }

    /** Answers the parents' sum on the pop's keypad, or gives this wrong answer. */
    private static void answer(ParentVerificationPop pop, String wrong) {
        // A question such as "6 × 7 =" loses " =" and splits into "6" and "7", giving the answer
        // "42".
        String[] q = text(pop, R.id.poppv_tv_question).replace(" =", "").split(" × ");
        String answer = wrong != null ? wrong : "" + Integer.parseInt(q[0]) * Integer.parseInt(q[1]);
        GridView keys = pop.findViewById(R.id.poppv_gv_answer);
        for (char c : answer.toCharArray()) {
            // keypad 7 8 9 / 4 5 6 / 1 2 3 / clear 0 ok
            int digit = c - '0';
            // Grid positions run 0 to 11 row by row: 7 goes to (2-2)*3+0 = 0, 5 to (2-1)*3+1 = 4,
            // 3 to (2-0)*3+2 = 8, and 0 to 10, the bottom middle.
            int position = digit == 0 ? 10 : (2 - (digit - 1) / 3) * 3 + (digit - 1) % 3;
            keys.performItemClick(keys.getChildAt(position), position, position);
            StandIn.idleUntil(() -> false, 200);
        }
    }

    @Test
    public void playerPlaysChangesEpisodeModeSharesAddsAndSyncs() throws Exception {
        vip();
        PlayerActivity player = openPlayer(0);
        assertEquals("Hello, Tiger!", player.tvTitle.getText().toString());
        assertTrue(player.alipv.isPlaying());

        RecyclerView list = player.findViewById(R.id.player_rv);
        // Row 2 is the third and last episode of the list.
        StandIn.tap(item(list, 2));
        StandIn.idleUntil(() -> player.alipv.isPlaying(), 2000);
        assertEquals("Rainy Day", player.tvTitle.getText().toString());
        // the last episode ends: the list starts again
        playToEnd();
        StandIn.idleUntil(() -> player.alipv.isPlaying(), 2000);
        assertEquals("Hello, Tiger!", player.tvTitle.getText().toString());
        // After the last episode the list starts again, so row 0 is marked playing.
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.playing).getVisibility());

        StandIn.tap(player.findViewById(R.id.player_bt_menu));
        PlayerModePop mode = pop(player, PlayerModePop.class);
        assertNotNull(mode);
        // The listen button switches the player to music mode and keeps it playing.
        StandIn.tap(mode.findViewById(R.id.bt_listen));
        StandIn.idleUntil(() -> player.alipv.isPlaying(), 2000);
        assertEquals(AliyunMediaMode.Music, player.alipv.getMediaMode());

        StandIn.tap(player.findViewById(R.id.player_bt_menu));
        StandIn.tap(pop(player, PlayerModePop.class).findViewById(R.id.bt_share));
        SharePop share = pop(player, SharePop.class);
        assertNotNull(share);
        StandIn.tap(share.findViewById(R.id.bt_share1));
        StandIn.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Sharing neither pauses nor stops playback.
        assertTrue(player.alipv.isPlaying());

        // add the episode to a new playlist of mine
        StandIn.tap(player.findViewById(R.id.player_bt_add));
        StandIn.idleUntil(() -> pop(player, BasePopupView.class) != null, 2000);
        // The first pop's bt opens a second pop with a name field, which is also found as the
        // topmost pop.
        StandIn.tap(pop(player, BasePopupView.class).findViewById(R.id.bt));
        BasePopupView newBill = pop(player, BasePopupView.class);
        ((TextView) newBill.findViewById(R.id.name)).setText("Bedtime");
        StandIn.tap(newBill.findViewById(R.id.bt));
        // Waits for a success toast other than the earlier share one.
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("成功")
                && !"分享成功".equals(ShadowToast.getTextOfLatestToast()), 2000);

        // the play time reaches the recently played list
        StandIn.idleUntil(() -> false, 1500);
        // Back on the player finishes it without any pop in between.
        player.findViewById(R.id.bt_back).performClick();
        assertTrue(player.isFinishing());
        Activity main = StandIn.launch();
        RecyclerView recent = main.findViewById(R.id.recentlyplayed_rv);
        // The recent list is fetched from the backend, so it may take up to 5 s to fill.
        StandIn.idleUntil(() -> recent.getAdapter().getItemCount() > 0, 5000);
        assertTrue(recent.getAdapter().getItemCount() > 0);
    }

    @Test
    public void studyModeAsksParentsEndsThePlanAndIsLeft() throws Exception {
        vip();
        PlayerActivity player = openPlayer(0);
        StandIn.tap(player.findViewById(R.id.player_bt_light));
        ParentVerificationPop check = pop(player, ParentVerificationPop.class);
        // A wrong answer gives a toast and leaves the pop up, so the correct answer is keyed on
        // the same pop.
        answer(check, "0");
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        answer(check, null);
        StudyModePop plan = pop(player, StudyModePop.class);
        // one episode, played once
        StandIn.tap(plan.findViewById(R.id.bt_mode_sign));
        StandIn.tap(plan.findViewById(R.id.bt_ok));
        StandIn.idleUntil(() -> CacheHelper.getMode() != null, 2000);
        // The one-episode plan is saved as play mode 2, and playback carries on.
        assertEquals(2, CacheHelper.getMode().getPlayMode());
        assertTrue(player.alipv.isPlaying());

        // other actions now ask the parents first
        StandIn.tap(item(player.findViewById(R.id.player_rv), 1));
        // In study mode, tapping another episode raises the parents' check instead of switching.
        check = pop(player, ParentVerificationPop.class);
        assertEquals("当前为学习模式，若想进行其他操作请验证并退出学习模式", text(check, R.id.poppv_tv_title));
        StandIn.tap(check.findViewById(R.id.bt_back));
        // Backing out of the check keeps the current episode.
        assertEquals("Hello, Tiger!", player.tvTitle.getText().toString());

        playToEnd();
        // When the planned episode ends, the check pop appears and playback stops.
        check = pop(player, ParentVerificationPop.class);
        assertEquals("当前学习计划已完成，若要继续请退出学习模式", text(check, R.id.poppv_tv_title));
        assertFalse(player.alipv.isPlaying());
        StandIn.tap(check.findViewById(R.id.bt_back));

        // back leaves study mode once the parents answer
        player.onBackPressed();
        // Back raises the check instead of finishing; only a correct answer closes the player.
        StandIn.idleUntil(() -> false, 300);
        assertFalse(player.isFinishing());
        answer(pop(player, ParentVerificationPop.class), null);
        StandIn.idleUntil(player::isFinishing, 2000);
        assertTrue(player.isFinishing());
        // Leaving that way also clears the saved mode.
        assertNull(CacheHelper.getMode());
    }

    /** Enters study mode by the light button, tapping these buttons of the plan before saving it. */
    private static void plan(PlayerActivity player, int... buttons) {
        // Answers the sum correctly, taps the given plan buttons, saves, and waits until the mode
        // is stored.
        StandIn.tap(player.findViewById(R.id.player_bt_light));
        answer(pop(player, ParentVerificationPop.class), null);
        StudyModePop plan = pop(player, StudyModePop.class);
        for (int id : buttons) StandIn.tap(plan.findViewById(id));
        StandIn.tap(plan.findViewById(R.id.bt_ok));
        StandIn.idleUntil(() -> CacheHelper.getMode() != null, 2000);
    }

    private static String next(PlayerActivity player) {
        playToEnd();
        // Returns "done" when the check pop for a finished plan is on top, and otherwise the new
        // episode's title.
        StandIn.idleUntil(() -> player.alipv.isPlaying() || pop(player, ParentVerificationPop.class) != null, 2000);
        return pop(player, ParentVerificationPop.class) != null ? "done" : player.tvTitle.getText().toString();
    }

    @Test
    public void studyPlanCountsEpisodesAndRounds() throws Exception {
        vip();
        // Starts at the second episode, so the first step of the plan moves on to the third, Rainy
        // Day.
        PlayerActivity player = openPlayer(1);
        // list: two episodes, once
        plan(player, R.id.bt_jishu_num, R.id.bt_jishu_jia);
        assertEquals("Rainy Day", next(player));
        assertEquals("done", next(player));
        // Dismissing the finished-plan check leaves study mode on.
        StandIn.tap(pop(player, ParentVerificationPop.class).findViewById(R.id.bt_back));

        // leaving by the light button: the plan pop offers the exit
        StandIn.tap(player.findViewById(R.id.player_bt_light));
        answer(pop(player, ParentVerificationPop.class), null);
        StudyModePop exit = pop(player, StudyModePop.class);
        assertEquals("退出学习模式", text(exit, R.id.bt_ok));
        StandIn.tap(exit.findViewById(R.id.bt_ok));
        // Exiting clears the saved mode, which the next plan needs.
        StandIn.idleUntil(() -> CacheHelper.getMode() == null, 2000);
        assertNull(CacheHelper.getMode());

        // list: one episode, twice; the ended player starts again on saving
        plan(player, R.id.bt_jishu_num, R.id.bt_count_jia);
        // Saving this plan restarts the ended player on its current episode, Rainy Day, which then
        // plays twice before the plan is done.
        StandIn.idleUntil(() -> player.alipv.isPlaying(), 2000);
        assertEquals("Rainy Day", player.tvTitle.getText().toString());
        assertEquals("Rainy Day", next(player));
        assertEquals("done", next(player));
    }

    @Test
    public void nonVipMeetsTheVipPrompt() throws Exception {
        // the trial episode plays, the next one asks for VIP and opens the Person centre
        PlayerActivity player = openPlayer(0);
        assertTrue(player.alipv.isPlaying());
        assertNull(pop(player, ShowVipPop.class));
        // Tapping row 1 asks for VIP and stops playback.
        StandIn.tap(item(player.findViewById(R.id.player_rv), 1));
        StandIn.idleUntil(() -> pop(player, ShowVipPop.class) != null, 3000);
        ShowVipPop vip = pop(player, ShowVipPop.class);
        assertNotNull(vip);
        assertFalse(player.alipv.isPlaying());
        StandIn.tap(vip.findViewById(R.id.bt_ok));
        // 300 ms on the clock lets the pop close and the player finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(player.isFinishing());
        assertTrue(StandIn.next(player) instanceof PersonActivity);

        // a VIP that has run out is refused by the server; declining closes the player
        vip();
        // The saved user still says VIP, but the backend now counts the days as run out, so even
        // the episode opened directly is refused.
        backend.makeVip(PHONE, -1);
        PlayerActivity expired = openPlayer(1);
        StandIn.idleUntil(() -> pop(expired, ShowVipPop.class) != null, 3000);
        vip = pop(expired, ShowVipPop.class);
        assertNotNull(vip);
        StandIn.tap(vip.findViewById(R.id.bt_cannel));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(expired.isFinishing());
        // Null means the cancel button started no screen.
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    private static void network(int type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Sets a connected network of the given type and sends the connectivity broadcast the
        // player listens for, then idles 300 ms so it can react.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StandIn.idleUntil(() -> false, 300);
    }

    @Test
    public void mobileDataPromptsBeforePlayingOn() throws Exception {
        vip();
        PlayerActivity player = openPlayer(0);
        network(ConnectivityManager.TYPE_MOBILE);
        // Going onto mobile data pauses playback and asks first.
        NetChangePop net = pop(player, NetChangePop.class);
        assertEquals("您当前为流量环境，是否直接观看", text(net, R.id.title));
        assertFalse(player.alipv.isPlaying());
        // Cancel closes the pop and playback stays paused.
        StandIn.tap(net.findViewById(R.id.bt_cannel));
        assertNull(pop(player, NetChangePop.class));
        assertFalse(player.alipv.isPlaying());
        // back on Wi-Fi it plays on
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(player.alipv.isPlaying());

        network(ConnectivityManager.TYPE_MOBILE);
        // Allowing mobile data resumes playback.
        StandIn.tap(pop(player, NetChangePop.class).findViewById(R.id.bt_ok));
        assertTrue(player.alipv.isPlaying());
        // once allowed, mobile data asks no more
        network(ConnectivityManager.TYPE_MOBILE);
        assertNull(pop(player, NetChangePop.class));
        assertTrue(player.alipv.isPlaying());
    }
}
