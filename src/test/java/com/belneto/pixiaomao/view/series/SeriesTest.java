/*
 * Starting from home, the tests drive search, the all-series list and series detail: hot tags,
 * keyword results, tag choice, opening albums, playing episodes, and adding them to playlists, one
 * at a time or several at once. Checks only see shown, non-empty TextViews, which collect gathers
 * in tree order for find and texts. A chosen tag is recognised by its white text colour. Most
 * steps wait with StandIn.idleUntil until server answers reach the views. tapText and add climb
 * from a text to the clickable view or list row a finger would hit.
 */
package com.belneto.pixiaomao.view.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.StandIn;
import com.belneto.pixiaomao.view.main.PlayerActivity;
import com.belneto.pixiaomao.view.main.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

/**
 * Search, all series and series detail, driven from home against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class SeriesTest {

    private StandInBackend backend;
    /**
     * Launched by setUp after login, so every test starts on it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        // The announcement is set to null on the backend before home is launched.
        backend.setAnnouncement(null, null);
        StandIn.logIn(backend, "13800000009");
        home = StandIn.launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void searchListsHotTagAndKeywordResultsAndOpensTheAlbum() {
        StandIn.tap(home.findViewById(R.id.main_bt_search));
        SearchActivity search = StandIn.next(home);
        StandIn.idleUntil(() -> shown(search, "自然拼读"), 3000);
        // Before any tag is tapped, three hot tags and the empty-result text are shown.
        assertEquals(3, texts(search.findViewById(R.id.search_rv_hottag)).size());
        assertTrue(shown(search, "暂无数据"));

        tapText(search, "故事");
        StandIn.idleUntil(() -> shown(search, "Tiny Tiger 小老虎"), 3000);
        // The results list an album name with its two seasons.
        assertEquals(list("Tiny Tiger 小老虎", "第一季", "第二季"), texts(search.findViewById(R.id.search_rv_hotresult)));
        assertFalse(shown(search, "暂无数据"));

        keyword(search, "字母", "Phonics Fun 字母拼读");
        // 字母 matches both a series and albums, so both key tabs appear, series first.
        assertEquals(list("系列", "专辑"), texts(search.findViewById(R.id.search_rv_keytag)));
        assertEquals(list("Phonics Fun 字母拼读"), texts(search.findViewById(R.id.search_rv_keyresult)));
        tapText(search, "专辑");
        // Switching to the album tab lets the album row itself be tapped.
        tapText(search, "字母 A-M");

        SeriesDetailActivity detail = StandIn.next(search);
        // The detail screen is only checked once its episode rows are laid out.
        StandIn.idleUntil(() -> !episodes(detail).isEmpty(), 3000);
        assertEquals("字母 A-M", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(list("A is for Apple", "B is for Bear"), episodes(detail));
    }

    @Test
    public void searchKeywordRules() {
        StandIn.tap(home.findViewById(R.id.main_bt_search));
        SearchActivity search = StandIn.next(home);
        View keyLayer = search.findViewById(R.id.search_ll_key);

        keyword(search, "tiger", "Tiny Tiger 小老虎");
        assertEquals(list("系列"), texts(search.findViewById(R.id.search_rv_keytag)));
        // the results cover the hot tags: a finger where a hot tag was does not search it
        touch(search, find(search.findViewById(R.id.search_rv_hottag), "故事"));
        // Leaves 600 ms for any search the touch might have started.
        StandIn.idleUntil(() -> false, 600);
        assertEquals(list(), texts(search.findViewById(R.id.search_rv_hotresult)));
        // a keyword that matches nothing leaves no earlier result behind
        keyword(search, "zebra", "暂无数据");
        assertTrue(shown(search, "暂无数据"));
        assertEquals(list(), texts(search.findViewById(R.id.search_rv_keyresult)));
        assertFalse(shown(search, "Tiny Tiger 小老虎"));
        // an empty keyword goes back to the hot tags
        keyword(search, "", "自然拼读");
        // The keyword layer is hidden again.
        assertEquals(View.GONE, keyLayer.getVisibility());
        assertTrue(shown(search, "自然拼读"));

        // only albums match: the album tab comes first and the series opens on that album
        keyword(search, "第二季", "专辑");
        assertEquals(list("专辑"), texts(search.findViewById(R.id.search_rv_keytag)));
        tapText(search, "第二季");
        SeriesDetailActivity detail = StandIn.next(search);
        StandIn.idleUntil(() -> !episodes(detail).isEmpty(), 3000);
        // White marks the chosen album tag.
        assertEquals(Color.WHITE, ((TextView) find(detail.findViewById(R.id.seriesdetail_rv_tag), "第二季"))
                .getCurrentTextColor());
        assertEquals(list("First Day at School", "Count to Ten"), episodes(detail));
    }

    @Test
    public void allSeriesListsTheSeriesOfEachTagAndOpensOne() {
        StandIn.tap(home.findViewById(R.id.main_bt_allseries));
        AllSeriesActivity all = StandIn.next(home);
        StandIn.idleUntil(() -> shown(all, "Phonics Fun 字母拼读"), 3000);
        assertEquals(list("儿歌", "故事", "自然拼读"), texts(all.findViewById(R.id.allseries_rv_tag)));
        assertEquals("the first tag is chosen", Color.WHITE, ((TextView) find(all, "儿歌")).getCurrentTextColor());
        // With the first tag chosen, both of its series are listed.
        assertEquals(list("Rainbow Songs 彩虹儿歌", "Phonics Fun 字母拼读"), texts(all.findViewById(R.id.allseries_rv)));

        tapText(all, "自然拼读");
        // Waits for the old series to vanish, since the new tag's list comes from the server.
        StandIn.idleUntil(() -> !shown(all, "Rainbow Songs 彩虹儿歌"), 3000);
        assertEquals(list("Phonics Fun 字母拼读"), texts(all.findViewById(R.id.allseries_rv)));
        tapText(all, "Phonics Fun 字母拼读");

        SeriesDetailActivity detail = StandIn.next(all);
        StandIn.idleUntil(() -> !episodes(detail).isEmpty(), 3000);
        assertEquals("Phonics Fun 字母拼读", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(list("A is for Apple", "B is for Bear"), episodes(detail));
    }

    @Test
    public void allSeriesFromAHomeTagAndByKeyword() {
        RecyclerView templates = home.findViewById(R.id.main_rv);
        // At least three templates must be loaded; scrolling to position 2 lays out the template
        // whose tag is tapped.
        StandIn.idleUntil(() -> templates.getAdapter().getItemCount() > 2, 3000);
        templates.scrollToPosition(2);
        tapText(templates, "故事");
        AllSeriesActivity all = StandIn.next(home);
        StandIn.idleUntil(() -> shown(all, "Tiny Tiger 小老虎"), 3000);
        assertEquals(Color.WHITE, ((TextView) find(all, "故事")).getCurrentTextColor());
        // Tags that are not chosen keep the grey text colour.
        assertEquals(Color.parseColor("#666666"), ((TextView) find(all, "儿歌")).getCurrentTextColor());
        assertEquals(list("Tiny Tiger 小老虎"), texts(all.findViewById(R.id.allseries_rv)));

        EditText ed = all.findViewById(R.id.allseries_bt_search);
        ed.setText("rainbow");
        // The IME search action starts the keyword search, just as in keyword.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idleUntil(() -> shown(all, "Rainbow Songs 彩虹儿歌"), 2000);
        assertEquals(list("Rainbow Songs 彩虹儿歌"), texts(all.findViewById(R.id.allseries_rv)));
        ed.setText("zebra");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idleUntil(() -> shown(all, "暂无数据"), 2000);
        assertTrue(shown(all, "暂无数据"));
        // A search with no match hides the list and shows the empty text.
        assertEquals(View.GONE, all.findViewById(R.id.allseries_rv).getVisibility());
    }

    @Test
    public void tagOrAlbumNoLongerListedOpensOnTheFirst() {
        // tagId 99 is not a listed tag, so the first tag is chosen and its series are shown.
        AllSeriesActivity all = Robolectric.buildActivity(AllSeriesActivity.class,
                new Intent(home, AllSeriesActivity.class).putExtra("tagId", 99)).setup().get();
        StandIn.idleUntil(() -> shown(all, "Rainbow Songs 彩虹儿歌"), 3000);
        assertEquals(Color.WHITE, ((TextView) find(all, "儿歌")).getCurrentTextColor());
        assertEquals(list("Rainbow Songs 彩虹儿歌", "Phonics Fun 字母拼读"), texts(all.findViewById(R.id.allseries_rv)));

        // albumId 99 is not an album of series 1, so detail opens on the first album.
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, new Intent(home, SeriesDetailActivity.class)
                .putExtra("seriesId", 1).putExtra("albumId", 99).putExtra("title", "Tiny Tiger 小老虎")).setup().get();
        StandIn.idleUntil(() -> !episodes(detail).isEmpty(), 3000);
        assertEquals(Color.WHITE, ((TextView) find(detail.findViewById(R.id.seriesdetail_rv_tag), "第一季")).getCurrentTextColor());
        assertEquals(list("Hello, Tiger!", "The Red Ball", "Rainy Day"), episodes(detail));
    }

    @Test
    public void seriesDetailPlaysAndAddsToANewThenMyPlaylist() {
        StandIn.tap(home.findViewById(R.id.main_bt_allseries));
        AllSeriesActivity all = StandIn.next(home);
        tapText(all, "故事");
        tapText(all, "Tiny Tiger 小老虎");
        SeriesDetailActivity detail = StandIn.next(all);
        StandIn.idleUntil(() -> !episodes(detail).isEmpty(), 3000);
        // Both albums are offered as tags.
        assertEquals(list("第一季", "第二季"), texts(detail.findViewById(R.id.seriesdetail_rv_tag)));
        assertEquals(list("Hello, Tiger!", "The Red Ball", "Rainy Day"), episodes(detail));
        tapText(detail, "第二季");
        assertEquals(list("First Day at School", "Count to Ten"), episodes(detail));

        StandIn.tap(add(detail, "First Day at School"));
        // Tapping add opens the 添加至播单 choice.
        StandIn.idleUntil(() -> shown(detail, "添加至播单"), 2000);
        tapText(detail, "新建播单");
        tapText(detail, "创建并添加");
        // An empty playlist name is refused.
        assertEquals("请先输入播单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.getWindow().getDecorView().findViewById(R.id.name)).setText("小老虎");
        tapText(detail, "创建并添加");
        StandIn.idleUntil(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // the new playlist is offered for the next episode
        StandIn.tap(add(detail, "Count to Ten"));
        StandIn.idleUntil(() -> shown(detail, "小老虎"), 2000);
        // The playlist created for the previous episode is now offered by name.
        tapText(detail, "小老虎");
        StandIn.idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // After adding, the playlist choice is gone.
        assertFalse(shown(detail, "添加至播单"));

        tapText(detail, "Count to Ten");
        PlayerActivity player = StandIn.next(detail);
        assertEquals("Count to Ten", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void seriesDetailMultiSelectAdd() {
        StandIn.tap(home.findViewById(R.id.main_bt_allseries));
        AllSeriesActivity all = StandIn.next(home);
        tapText(all, "Phonics Fun 字母拼读");
        SeriesDetailActivity detail = StandIn.next(all);
        StandIn.idleUntil(() -> !episodes(detail).isEmpty(), 3000);
        View bar = detail.findViewById(R.id.seriesdetail_ll_add);

        // a long press selects that episode; unticking it leaves nothing to add
        add(detail, "A is for Apple").performLongClick();
        // Gives the long press 300 ms to show the add bar.
        StandIn.idleUntil(() -> false, 300);
        assertEquals(View.VISIBLE, bar.getVisibility());
        tapText(detail, "A is for Apple");
        StandIn.tap(detail.findViewById(R.id.seriesdetail_bt_add));
        // With nothing selected, add is refused and the bar hides.
        assertEquals("请先选择要增加的视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());

        add(detail, "A is for Apple").performLongClick();
        // Tapping a second episode in selection mode ticks it too, so both are added to the new
        // playlist.
        tapText(detail, "B is for Bear");
        StandIn.tap(detail.findViewById(R.id.seriesdetail_bt_add));
        StandIn.idleUntil(() -> shown(detail, "新建播单"), 2000);
        tapText(detail, "新建播单");
        ((EditText) detail.getWindow().getDecorView().findViewById(R.id.name)).setText("拼读");
        tapText(detail, "创建并添加");
        StandIn.idleUntil(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()), 2000);

        // both are in it now: the server's answer is shown
        StandIn.tap(add(detail, "B is for Bear"));
        StandIn.idleUntil(() -> shown(detail, "拼读"), 2000);
        tapText(detail, "拼读");
        StandIn.idleUntil(() -> "已在播单中".equals(ShadowToast.getTextOfLatestToast()), 2000);
        // The playlist already holds B is for Bear, and the server's answer is the toast.
        assertEquals("已在播单中", ShadowToast.getTextOfLatestToast());

        add(detail, "A is for Apple").performLongClick();
        StandIn.tap(detail.findViewById(R.id.seriesdetail_bt_cancel));
        // Cancel hides the bar without adding.
        assertEquals(View.GONE, bar.getVisibility());
    }

    private static void keyword(Activity activity, String key, String expect) {
        EditText ed = activity.findViewById(R.id.search_ed);
        ed.setText(key);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only waits up to 3000 ms for the expected text; callers make their own assertions.
        StandIn.idleUntil(() -> shown(activity, expect), 3000);
    }

    private static void touch(Activity activity, View at) {
        int[] xy = new int[2];
        // For a view at window (100, 40) sized 80 by 30, the touch lands at x = 140, y = 55.
        at.getLocationInWindow(xy);
        float x = xy[0] + at.getWidth() / 2f;
        float y = xy[1] + at.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Sending the events through the decor lets the view tree pick the topmost view at that
        // point, so a covering layer gets the touch instead of the view found.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<String> episodes(Activity detail) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = detail.findViewById(R.id.seriesdetail_rv);
        // Only laid-out rows are read, so episodes scrolled out of view are not listed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.title);
            // Rows without a title view are skipped.
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }

    /** The "add" button of the episode with that name. */
    private static View add(Activity detail, String episode) {
        // The episode text must be shown; the code climbs to the RecyclerView's direct child, its
        // row, and looks up add within that row.
        View item = find(detail, episode);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return item.findViewById(R.id.add);
    }

    /** Taps the nearest clickable view around the shown text, as a finger on it would. */
    private static void tapText(Object where, String text) {
        // Waits up to 3000 ms for the text and fails with its name if it never appears.
        StandIn.idleUntil(() -> find(where, text) != null, 3000);
        View view = find(where, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        StandIn.tap(view);
    }

    private static boolean shown(Activity activity, String text) {
        return find(activity, text) != null;
    }

    private static View find(Object where, String text) {
        // where is either an Activity, searched from its decor view, or a View used as the root.
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        List<View> found = new ArrayList<>();
        collect(root, found);
        // Searching from the end makes the last match in tree order win, such as one in a popup
        // added after the screen's own views.
        for (int i = found.size() - 1; i >= 0; i--) {
            if (((TextView) found.get(i)).getText().toString().equals(text)) return found.get(i);
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        List<String> texts = new ArrayList<>();
        // collect only adds TextViews, so the cast holds; the order is tree order, which list
        // equality depends on.
        for (View view : found) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    private static void collect(View view, List<View> found) {
        // A hidden view skips its subtree, so texts in hidden layers never count.
        if (!view.isShown()) return;
        // EditText is a TextView too, so typed text is collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static List<String> list(String... items) {
        // Builds an ArrayList so equals compares it element by element with the lists from texts;
        // with no arguments it is empty.
        List<String> list = new ArrayList<>();
        for (String item : items) list.add(item);
        return list;
    }
}
