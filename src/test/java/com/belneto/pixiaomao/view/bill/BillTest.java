/*
 * Drives the playlist screens from home through StandIn.tap and StandIn.next, then checks what
 * their lists, dialogs and toasts show. Each test gets a new backend, a logged-in user and a
 * freshly launched home in setUp. The activities are built one by one, so a screen below does not
 * come back by itself: back and resume call onResume on it explicitly. Because lists fill only
 * after replies arrive, assertShown and toast keep running the main looper for up to 2000 ms
 * before they assert. Text lookup goes through find and collect, which see only shown TextViews,
 * and tapText climbs from the text to the nearest clickable ancestor.
 */
package com.belneto.pixiaomao.view.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.StandIn;
import com.belneto.pixiaomao.utils.CacheHelper;
import com.belneto.pixiaomao.view.main.PlayerActivity;
import com.belneto.pixiaomao.view.pop.AddBroadCastPop;
import com.belneto.pixiaomao.view.pop.DelBroadCastPop;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import backend.StandInBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * All playlists, playlist detail, collected playlists, my playlists and editing them, driven from
 * home against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class BillTest {

    /**
     * The episode titles, in order, of the playlist shown as "小老虎精选"; saveAsMine(2) produces a
     * playlist of the user's that shows the same titles.
     */
    private static final List<String> TIGER = Arrays.asList("Hello, Tiger!", "First Day at School", "Count to Ten");

    /**
     * Created in setUp and stopped in tearDown, so nothing liked or saved by one test reaches the
     * backend of another.
     */
    private StandInBackend backend;
    /**
     * Home stays built for the whole test; tests tap its buttons through this reference without
     * first closing the screens opened above it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // start comes before logIn because logIn posts to the backend's port. logIn comes before
        // launch because it saves the user and sets isFirst to false, so launch opens home instead
        // of the agreement.
        backend = StandIn.start();
        StandIn.logIn(backend, "13800000012");
        // The announcement is cleared before home is launched, because home loads its data while
        // it is being built.
        backend.setAnnouncement(null, null);
        home = StandIn.launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The first category is selected on opening, so its playlists are listed straight away;
     * tapping the second category swaps the list to that category's playlists.
     */
    @Test
    public void allPlaylistsListsCategoriesAndOpensOne() {
        StandIn.tap(home.findViewById(R.id.main_bt_allbill));
        // StandIn.next builds the activity whose intent the tap just recorded on home, and it
        // fails if the tap started none.
        AllBillActivity all = StandIn.next(home);
        assertEquals("全部播单", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        // A supplier is passed rather than a list, so the items are read again on every looper
        // pass until the replies have filled the RecyclerView.
        assertShown(Arrays.asList("睡前听", "启蒙精选"), () -> items(all.findViewById(R.id.allbill_rv_tag), R.id.tv));
        assertShown(Arrays.asList("晚安儿歌"), () -> items(all.findViewById(R.id.allbill_rv), R.id.title));

        tapText(all, "启蒙精选");
        assertShown(Arrays.asList("小老虎精选", "拼读入门"), () -> items(all.findViewById(R.id.allbill_rv), R.id.title));
        tapText(all, "拼读入门");
        BillDetailActivity detail = StandIn.next(all);
        assertEquals("拼读入门", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Liking is toggled twice, the playlist is saved as the user's, one episode is opened in the
     * player, and the saved copy is then checked under my playlists.
     */
    @Test
    public void playlistDetailPlaysLikesAndSavesAsMine() {
        BillDetailActivity detail = openPlaylist("启蒙精选", "小老虎精选");
        assertShown(TIGER, () -> items(detail.findViewById(R.id.billdetail_rv), R.id.title));

        // each tap asks for the opposite of what is shown
        StandIn.tap(detail.findViewById(R.id.bt_collect));
        // Each toast is awaited before the next tap, so the second tap sees the state left by the
        // first reply.
        toast("收藏成功");
        StandIn.tap(detail.findViewById(R.id.bt_collect));
        toast("取消收藏成功");

        StandIn.tap(detail.findViewById(R.id.bt_add));
        assertNotNull(find(detail, "是否将此播单另存为我的播单"));
        tapText(detail, "确定");
        toast("该播单已经另存到“我的播单”");
        // After the confirmation, find returns null because the dialog text is no longer shown
        // anywhere in the window.
        assertNull(find(detail, "是否将此播单另存为我的播单"));

        tapText(detail, "First Day at School");
        PlayerActivity player = StandIn.next(detail);
        assertEquals("First Day at School", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        // home is tapped directly while detail and player are still open; MyBillActivity then
        // lists the saved copy under the same name.
        StandIn.tap(home.findViewById(R.id.main_bt_mybill));
        MyBillActivity mine = StandIn.next(home);
        assertShown(Arrays.asList("小老虎精选"), () -> items(mine.findViewById(R.id.mybill_rv_tag), R.id.tv));
    }

    @Test
    public void playlistDetailThatCouldNotLoadTakesNoLike() {
        StandIn.tap(home.findViewById(R.id.main_bt_allbill));
        AllBillActivity all = StandIn.next(home);
        tapText(all, "启蒙精选");
        // Waits until the category's playlists are shown, so the list was loaded before the
        // backend stops; only the detail's own requests fail.
        StandIn.idleUntil(() -> find(all, "小老虎精选") != null, 2000);
        // the network drops before the playlist is opened
        backend.stop();
        // Opening the detail works without a network, because the tap only starts an activity from
        // the list that is already shown.
        tapText(all, "小老虎精选");
        BillDetailActivity detail = StandIn.next(all);
        StandIn.tap(detail.findViewById(R.id.bt_collect));
        // This checks only that the latest toast is not the success text: an error toast, or no
        // toast at all, passes.
        assertFalse("收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    /**
     * The popups are built directly on home with an 8x8 bitmap for their constructor. Each one is
     * shown and closed twice, so a back button that works only on the first showing fails, with a
     * message such as "AddBroadCastPop shown 2".
     */
    @Test
    public void newAndDeletePlaylistPopupsCloseFromTheirButtonsEachTimeTheyAreShown() {
        Bitmap bg = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (BasePopupView pop : Arrays.asList(new AddBroadCastPop(home, bg), new DelBroadCastPop(home, bg))) {
            for (int i = 0; i < 2; i++) {
                pop.show();
                StandIn.tap(pop.findViewById(R.id.bt_back));
                assertFalse(pop.getClass().getSimpleName() + " shown " + (i + 1), pop.isShow());
            }
        }
    }

    @Test
    public void collectedPlaylistsFollowTheLikes() {
        // Each pair is a category and a playlist inside it; openPlaylist opens a new
        // AllBillActivity from home for every pair.
        for (String[] liked : new String[][]{{"睡前听", "晚安儿歌"}, {"启蒙精选", "小老虎精选"}}) {
            StandIn.tap(openPlaylist(liked[0], liked[1]).findViewById(R.id.bt_collect));
            toast("收藏成功");
        }
        StandIn.tap(home.findViewById(R.id.main_bt_collect));
        CollectedBillActivity collected = StandIn.next(home);
        RecyclerView tags = collected.findViewById(R.id.collectedbill_rv_tag);
        RecyclerView list = collected.findViewById(R.id.collectedbill_rv);
        // Both liked categories become tags, the first one is selected, and only its playlist is
        // listed.
        assertShown(Arrays.asList("睡前听", "启蒙精选"), () -> items(tags, R.id.tv));
        assertShown("睡前听", () -> selectedTag(tags));
        assertShown(Arrays.asList("晚安儿歌"), () -> items(list, R.id.title));

        // unliked in the detail: back in the list its category is gone, and the rest still opens
        tapText(collected, "晚安儿歌");
        BillDetailActivity detail = StandIn.next(collected);
        StandIn.tap(detail.findViewById(R.id.bt_collect));
        toast("取消收藏成功");
        // back resumes the collected screen, which reloads: the emptied category disappears and
        // the selection moves to the one that is left.
        back(detail, collected);
        assertShown(Arrays.asList("启蒙精选"), () -> items(tags, R.id.tv));
        assertShown("启蒙精选", () -> selectedTag(tags));
        assertShown(Arrays.asList("小老虎精选"), () -> items(list, R.id.title));
        tapText(collected, "启蒙精选");
        tapText(collected, "小老虎精选");
        detail = StandIn.next(collected);
        StandIn.tap(detail.findViewById(R.id.bt_collect));
        toast("取消收藏成功");
        back(detail, collected);
        // Once the last like is removed, the empty-state view is shown and the tag list is hidden.
        assertTrue(collected.findViewById(R.id.tv_nodata).isShown());
        assertFalse(tags.isShown());
    }

    @Test
    public void myPlaylistsPlayDeleteAndEdit() throws IOException {
        // The save order sets the tag order: id 1 is saved first, so "晚安儿歌" is the first tag and
        // the one selected.
        saveAsMine(1);
        saveAsMine(2);
        StandIn.tap(home.findViewById(R.id.main_bt_mybill));
        MyBillActivity mine = StandIn.next(home);
        RecyclerView tags = mine.findViewById(R.id.mybill_rv_tag);
        assertShown(Arrays.asList("晚安儿歌", "小老虎精选"), () -> items(tags, R.id.tv));
        assertShown("晚安儿歌", () -> selectedTag(tags));

        // the first one goes without its tag being tapped first
        StandIn.tap(mine.findViewById(R.id.bt_del));
        // Deleting asks for confirmation first; the tag list shrinks only after "确定" is tapped.
        assertNotNull(find(mine, "是否删除此播单"));
        tapText(mine, "确定");
        toast("删除成功");
        assertShown(Arrays.asList("小老虎精选"), () -> items(tags, R.id.tv));
        assertShown(TIGER, () -> items(mine.findViewById(R.id.mybill_rv), R.id.title));

        tapText(mine, "Hello, Tiger!");
        PlayerActivity player = StandIn.next(mine);
        assertEquals("Hello, Tiger!", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        StandIn.tap(mine.findViewById(R.id.bt_edit));
        EditMyBillActivity edit = StandIn.next(mine);
        // The edit screen opens with the selected playlist's name already in the name field and
        // its episodes in the list.
        assertEquals("小老虎精选", ((EditText) edit.findViewById(R.id.emb_ed_name)).getText().toString());
        assertShown(TIGER, () -> items(edit.findViewById(R.id.emb_rv), R.id.title));
        back(edit, mine);

        // Deleting the last playlist leaves the empty-state view shown and hides the edit button.
        StandIn.tap(mine.findViewById(R.id.bt_del));
        tapText(mine, "确定");
        toast("删除成功");
        assertTrue(mine.findViewById(R.id.tv_nodata).isShown());
        assertFalse(mine.findViewById(R.id.bt_edit).isShown());

        // one saved meanwhile shows when the screen comes back
        saveAsMine(1);
        // The playlist saved through the backend appears only after onResume, which makes the
        // screen load again.
        resume(mine);
        assertFalse(mine.findViewById(R.id.tv_nodata).isShown());
        assertTrue(mine.findViewById(R.id.bt_edit).isShown());
        assertShown(Arrays.asList("晚安儿歌"), () -> items(mine.findViewById(R.id.mybill_rv_tag), R.id.tv));
    }

    @Test
    public void editMyPlaylistReordersDeletesAndSaves() throws IOException {
        // A single saved playlist makes that one selected, so the edit screen opens on the TIGER
        // episodes.
        saveAsMine(2);
        MyBillActivity mine = openMine();
        StandIn.tap(mine.findViewById(R.id.bt_edit));
        EditMyBillActivity edit = StandIn.next(mine);
        RecyclerView rv = edit.findViewById(R.id.emb_rv);

        // Dragging position 0 onto position 1 swaps the first two titles, so the Hello, First,
        // Count order becomes First, Hello, Count.
        drag(rv, 0, 1);
        assertShown(Arrays.asList("First Day at School", "Hello, Tiger!", "Count to Ten"), () -> items(rv, R.id.title));
        tapText(edit, "Count to Ten");
        StandIn.tap(edit.findViewById(R.id.emb_bt_del));
        assertNotNull(find(edit, "是否删除已选剧集"));
        tapText(edit, "确定");
        toast("删除成功");
        assertShown(Arrays.asList("First Day at School", "Hello, Tiger!"), () -> items(rv, R.id.title));

        ((EditText) edit.findViewById(R.id.emb_ed_name)).setText("");
        StandIn.tap(edit.findViewById(R.id.emb_bt_ok));
        toast("请先输入播单名称");
        ((EditText) edit.findViewById(R.id.emb_ed_name)).setText("我的小老虎");
        StandIn.tap(edit.findViewById(R.id.emb_bt_ok));
        toast("保存成功");
        // Saving finishes the edit screen; resuming mine reloads it, so the renamed tag and the
        // new episode order are shown.
        assertTrue(edit.isFinishing());
        resume(mine);
        assertShown(Arrays.asList("我的小老虎"), () -> items(mine.findViewById(R.id.mybill_rv_tag), R.id.tv));
        assertShown(Arrays.asList("First Day at School", "Hello, Tiger!"),
                () -> items(mine.findViewById(R.id.mybill_rv), R.id.title));
    }

    @Test
    public void editSelectionSomeOrAll() throws IOException {
        saveAsMine(2);
        MyBillActivity mine = openMine();
        StandIn.tap(mine.findViewById(R.id.bt_edit));
        EditMyBillActivity edit = StandIn.next(mine);
        TextView all = edit.findViewById(R.id.emb_bt_all);
        // The "all" button's text turns this red only while every episode is ticked.
        int red = Color.parseColor("#FF5A5F");

        nothingSelected(edit);
        // Ticking the three episodes one by one turns "all" red, and unticking a single one turns
        // it back.
        for (String episode : TIGER) tapText(edit, episode);
        assertEquals(red, all.getCurrentTextColor());
        tapText(edit, "First Day at School");
        assertFalse(red == all.getCurrentTextColor());
        // "all" ticks the rest, then a second tap clears every one
        StandIn.tap(all);
        assertEquals(red, all.getCurrentTextColor());
        StandIn.tap(all);
        assertFalse(red == all.getCurrentTextColor());
        // After "all" is tapped a second time, every tick is gone, so copy, move and delete refuse
        // again.
        nothingSelected(edit);
    }

    @Test
    public void editCopiesAndMovesToAnotherOrANewPlaylist() throws IOException {
        // Saving id 2 first makes "小老虎精选" the first tag, so it is the one selected and the
        // playlist the edit screen opens.
        saveAsMine(2);
        saveAsMine(1);
        MyBillActivity mine = openMine();
        StandIn.tap(mine.findViewById(R.id.bt_edit));
        EditMyBillActivity edit = StandIn.next(mine);
        RecyclerView rv = edit.findViewById(R.id.emb_rv);

        tapText(edit, "Hello, Tiger!");
        StandIn.tap(edit.findViewById(R.id.emb_bt_copy));
        assertNotNull(find(edit, "复制到"));
        tapText(edit, "晚安儿歌");
        toast("复制成功");
        // Copying leaves the source list unchanged; "Hello, Tiger!" stays ticked for the moves
        // that follow.
        assertShown(TIGER, () -> items(rv, R.id.title));

        // moving onto the playlist itself keeps the episodes
        StandIn.tap(edit.findViewById(R.id.emb_bt_move));
        assertNotNull(find(edit, "移动到"));
        tapText(edit, "小老虎精选");
        // The refused move changes nothing, and the next move of the still-ticked episode to
        // "晚安儿歌" removes it. TIGER.subList(1, 3) keeps indexes 1 and 2, so two titles remain.
        toast("移动失败");
        assertShown(TIGER, () -> items(rv, R.id.title));
        StandIn.tap(edit.findViewById(R.id.emb_bt_move));
        tapText(edit, "晚安儿歌");
        toast("移动成功");
        assertShown(TIGER.subList(1, 3), () -> items(rv, R.id.title));

        tapText(edit, "Count to Ten");
        StandIn.tap(edit.findViewById(R.id.emb_bt_move));
        tapText(edit, "新建播单");
        tapText(edit, "创建并移动");
        // The new-playlist form refuses an empty name before it creates anything.
        toast("请先输入播单名称");
        ((EditText) edit.getWindow().getDecorView().findViewById(R.id.name)).setText("数一数");
        tapText(edit, "创建并移动");
        toast("创建成功");
        tapText(edit, "First Day at School");
        StandIn.tap(edit.findViewById(R.id.emb_bt_copy));
        tapText(edit, "新建播单");
        ((EditText) edit.getWindow().getDecorView().findViewById(R.id.name)).setText("上学");
        tapText(edit, "创建并复制");
        toast("创建成功");
        // Count to Ten moved out and First Day at School was only copied, so that one episode is
        // left.
        assertShown(Arrays.asList("First Day at School"), () -> items(rv, R.id.title));

        back(edit, mine);
        RecyclerView tags = mine.findViewById(R.id.mybill_rv_tag);
        RecyclerView episodes = mine.findViewById(R.id.mybill_rv);
        // The two saved playlists keep their places, and the ones created here follow in creation
        // order; the first tag is still selected, so its single episode is listed.
        assertShown(Arrays.asList("小老虎精选", "晚安儿歌", "数一数", "上学"), () -> items(tags, R.id.tv));
        assertShown(Arrays.asList("First Day at School"), () -> items(episodes, R.id.title));
        tapText(mine, "晚安儿歌");
        // "晚安儿歌" keeps its own two episodes, and the copied episode is added after them.
        assertShown(Arrays.asList("Twinkle Twinkle", "The Wheels on the Bus", "Hello, Tiger!"),
                () -> items(episodes, R.id.title));
        tapText(mine, "数一数");
        assertShown(Arrays.asList("Count to Ten"), () -> items(episodes, R.id.title));
        tapText(mine, "上学");
        assertShown(Arrays.asList("First Day at School"), () -> items(episodes, R.id.title));
    }

    /**
     * Each call opens a new AllBillActivity from home, then taps the category before the playlist,
     * since the playlist is listed only under its category.
     */
    private BillDetailActivity openPlaylist(String category, String playlist) {
        StandIn.tap(home.findViewById(R.id.main_bt_allbill));
        AllBillActivity all = StandIn.next(home);
        tapText(all, category);
        tapText(all, playlist);
        return StandIn.next(all);
    }

    private MyBillActivity openMine() {
        StandIn.tap(home.findViewById(R.id.main_bt_mybill));
        return StandIn.next(home);
    }

    /** Copy, move and delete all refuse to start while nothing is ticked. */
    private static void nothingSelected(EditMyBillActivity edit) {
        StandIn.tap(edit.findViewById(R.id.emb_bt_copy));
        toast("请先选择要复制的剧集");
        StandIn.tap(edit.findViewById(R.id.emb_bt_move));
        toast("请先选择要移动的剧集");
        StandIn.tap(edit.findViewById(R.id.emb_bt_del));
        toast("请先选择要删除的剧集");
        // Besides the toasts, no target picker for copy or move may appear.
        assertNull(find(edit, "复制到"));
        assertNull(find(edit, "移动到"));
    }

    /** Saves a playlist of the catalogue as the user's own, as "另存为我的播单" does. */
    private void saveAsMine(int playlistId) throws IOException {
        // Posts straight to the backend's port with the cached token, bypassing the app and OkGo,
        // and treats a body containing "code":1 as success.
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + backend.port() + "/playlist/savePlaylist/" + playlistId)
                .header("token", CacheHelper.getToken())
                .post(RequestBody.create("{}", MediaType.get("application/json;charset=utf-8"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":1"));
        }
    }

    /** The screen's back button closes it, and the one beneath comes to the front again. */
    private static void back(Activity top, Activity beneath) {
        // The tap must finish the top screen; onResume is then called on the one beneath, because
        // nothing resumes it otherwise.
        StandIn.tap(top.findViewById(R.id.bt_back));
        assertTrue(top.isFinishing());
        resume(beneath);
    }

    private static void resume(Activity activity) {
        // The idle with a condition that is always false waits the full 600 ms, so the requests
        // made on resume can return.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        StandIn.idleUntil(() -> false, 600);
    }

    /** A finger holds the item until the drag starts and draws it down over the one beneath it. */
    private static void drag(RecyclerView rv, int from, int to) {
        // Both positions must have bound view holders, since findViewHolderForAdapterPosition
        // returns null for unbound items and itemView would then throw.
        View a = rv.findViewHolderForAdapterPosition(from).itemView;
        View b = rv.findViewHolderForAdapterPosition(to).itemView;
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        // The path ends 10 pixels above b's bottom edge, past b's middle.
        float x1 = b.getLeft() + b.getWidth() / 2f, y1 = b.getBottom() - 10;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Advancing the looper clock by 700 ms while the finger is down lets the long-press
        // timeout pass, so the drag starts before the first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Ten moves, each i/10 of the way; for example, at i = 5 the finger is halfway from a's
        // centre to the end point.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        // The long idle after the release lets the dragged item settle before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Gives the screen a moment to show the expected value, then checks it. */
    private static <T> void assertShown(T expected, Supplier<T> shown) {
        // idleUntil returns when time runs out without failing, so assertEquals here is what
        // reports the expected and the shown values.
        StandIn.idleUntil(() -> expected.equals(shown.get()), 2000);
        assertEquals(expected, shown.get());
    }

    private static void toast(String text) {
        // Only the latest toast counts: an earlier toast with the same text does not satisfy this
        // check once a newer toast is shown.
        StandIn.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The texts the list shows, in its own order. */
    private static List<String> items(RecyclerView rv, int textId) {
        List<String> texts = new ArrayList<>();
        // The count comes from the adapter, so an item with no bound holder adds null and the list
        // still has one entry per item.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The highlighted tag: the one written in white. */
    private static String selectedTag(RecyclerView tags) {
        // Only attached children are checked, not adapter positions. The result is null when no
        // tag's text is white.
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tv = tags.getChildAt(i).findViewById(R.id.tv);
            if (tv.getCurrentTextColor() == Color.WHITE) return tv.getText().toString();
        }
        return null;
    }

    /** Taps the nearest clickable view around the shown text, the topmost one first, as a finger would. */
    private static void tapText(Activity activity, String text) {
        // Waits up to 2000 ms for the text to appear, since screens and dialogs fill in after
        // network replies.
        StandIn.idleUntil(() -> find(activity, text) != null, 2000);
        View view = find(activity, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        // StandIn.tap does nothing when the view is disabled, so tapping a disabled button
        // reaching this line does not fail here.
        StandIn.tap(view);
    }

    private static View find(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        // The search runs from the end of the depth-first list, so views reached later, such as a
        // dialog added over the screen, win over earlier views with the same text.
        for (int i = found.size() - 1; i >= 0; i--) {
            if (found.get(i).getText().toString().equals(text)) return found.get(i);
        }
        return null;
    }

    private static void collect(View view, List<TextView> found) {
        // Hidden subtrees are skipped whole, so find never returns a view the user could not see.
        if (!view.isShown()) return;
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
