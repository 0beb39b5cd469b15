/*
 * Drives the drama screens through taps and the intents they start. Each test builds an activity,
 * then run and waitUntil let the main looper and the database threads progress. next checks and
 * consumes the next started intent, and the target activity is built from it. Results are compared
 * with the bundled JSON assets, with the InfoEntity carried in an intent, or with URLs looked up
 * through the app database's video detail DAO.
 */
package com.ixsanor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayout;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.VideoDetailDao;
import com.ixsanor.drama.databinding.ActivityMainBinding;
import com.ixsanor.drama.entitys.ContentEntity;
import com.ixsanor.drama.entitys.InfoEntity;
import com.ixsanor.drama.entitys.VideoEntity;
import com.ixsanor.drama.ui.adapter.HanJuAdapter;
import com.ixsanor.drama.ui.adapter.HanjuDetailAdapter;
import com.ixsanor.drama.ui.mime.content.ContentShowActivity;
import com.ixsanor.drama.ui.mime.content.HanjuDetailActivity;
import com.ixsanor.drama.ui.mime.content.VideoDetailShowActivity;
import com.ixsanor.drama.ui.mime.main.MainActivity;
import com.ixsanor.drama.ui.mime.main.fra.HanJuFragment;
import com.ixsanor.drama.ui.mime.main.fra.OneMainFragment;
import com.ixsanor.drama.ui.mime.main.fra.TwoMainFragment;
import com.ixsanor.drama.ui.mime.more.MoreActivity;
import com.ixsanor.drama.ui.mime.search.SearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drama home and detail, info search, info list, video list and episode playing. */
@RunWith(RobolectricTestRunner.class)
public class DramaJobTest {

    @Test
    public void homeTabShowsFiveCategoryGridsAndACellOpensTextImageAndHtmlRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs 50 ms of posted main-thread work so the home fragment and its child grids exist.
        run();
        OneMainFragment home = find(main.getSupportFragmentManager(), OneMainFragment.class).get(0);
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("最新韩剧", tabs.getTabAt(0).getText());
        Map<String, Integer> expected = new HashMap<>(), shown = new HashMap<>();
        // Both maps pair the first row's title with a row count, one entry per asset. Map equality
        // therefore checks that each grid shows all rows of exactly one asset, in whatever tab
        // order.
        for (String asset : Arrays.asList("hanju_all", "dianying_all", "zongyi_all", "hanyu", "mingxing_all")) {
            JSONArray rows = new JSONArray(ResourceUtils.readAssets2String(asset + ".json"));
            expected.put(rows.getJSONObject(0).getString("title"), rows.length());
        }
        List<HanJuFragment> grids = find(home.getChildFragmentManager(), HanJuFragment.class);
        for (HanJuFragment grid : grids) {
            RecyclerView rv = grid.getView().findViewById(R.id.recyclerview);
            shown.put(((HanJuAdapter) rv.getAdapter()).getItem(0).getString("title"), rv.getAdapter().getItemCount());
        }
        assertEquals(expected, shown);

        home.getView().findViewById(R.id.iv_banner).performClick();
        String banner = next(main, HanjuDetailActivity.class).getStringExtra("INTENT_KEY_TITLE");
        // The banner title must occur as a "title" pair somewhere in the hanju_all rows.
        assertTrue(banner, new JSONArray(ResourceUtils.readAssets2String("hanju_all.json")).toString().contains("\"title\":\"" + banner + "\""));

        RecyclerView grid = grids.get(0).getView().findViewById(R.id.recyclerview);
        JSONObject cell = ((HanJuAdapter) grid.getAdapter()).getItem(0);
        row(grid, 0).performClick();
        Intent detail = next(main, HanjuDetailActivity.class);
        assertEquals(cell.getString("title"), detail.getStringExtra("INTENT_KEY_TITLE"));
        RecyclerView rows = Robolectric.buildActivity(HanjuDetailActivity.class, detail).setup().get().findViewById(R.id.recyclerview);
        List<Integer> types = new ArrayList<>();
        // Collects the view type of every detail row, in order.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            types.add(rows.getAdapter().getItemViewType(i));
        }
        // title, img, intro, pic, link: text, image, text, image and html rows
        assertEquals(Arrays.asList(HanjuDetailAdapter.VIEW_TYPE_TEXT, HanjuDetailAdapter.VIEW_TYPE_IMG, HanjuDetailAdapter.VIEW_TYPE_TEXT,
                HanjuDetailAdapter.VIEW_TYPE_IMG, HanjuDetailAdapter.VIEW_TYPE_HTML), types);
        // The first text row shows the cell's title.
        assertEquals(cell.getString("title"), ((TextView) row(rows, 0)).getText().toString());
    }

    @Test
    public void searchListsEntriesWithTheWordAndRejectsBlankInput() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.ry);
        // Input of only spaces counts as blank: a toast is shown and the list stays empty.
        search(input, "   ");
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        search(input, "春");
        // Results arrive asynchronously, so the test waits for the first row.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(((TextView) row(list, i).findViewById(R.id.tv_info_title)).getText().toString().contains("春"));
        }
        row(list, 0).performClick();
        RecyclerView parts = showsTitleAndParts(next(search, ContentShowActivity.class));
        // Both entries with the word begin with a text part and an image part. A recycled row shows
        // only its new part: the text row given the image part, then its text again.
        RecyclerView.ViewHolder holder = parts.findViewHolderForAdapterPosition(0);
        View text = holder.itemView.findViewById(R.id.tv_item_msg), image = holder.itemView.findViewById(R.id.iv_item_msg);
        // Binding position 1 into the holder of position 0 reuses the same two views. Visibility
        // must flip both ways, not only be set on.
        parts.getAdapter().bindViewHolder(holder, 1);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(text.getVisibility(), image.getVisibility()));
        parts.getAdapter().bindViewHolder(holder, 0);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), Arrays.asList(text.getVisibility(), image.getVisibility()));

        // A word with no match must empty the list again, so each search replaces the earlier
        // results.
        search(input, "不存在的词");
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void infoListEntryOpensItsTitleAndParts() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.ry);
        // The list loads off the main thread.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        showsTitleAndParts(next(more, ContentShowActivity.class));
    }

    @Test
    public void tappedVideoPlaysItsFirstEpisodeAndATappedEpisodeItsOwn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The binding is found from the first child of the content frame, the layout's root view.
        View mainRoot = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        ((ActivityMainBinding) DataBindingUtil.findBinding(mainRoot)).tabLayout.getTabAt(1).select();
        waitUntil(() -> find(main.getSupportFragmentManager(), TwoMainFragment.class).size() > 0);
        View tab = find(main.getSupportFragmentManager(), TwoMainFragment.class).get(0).getView();
        tab.findViewById(R.id.tv_more).performClick();
        // This consumes the MoreActivity intent so that the next call sees the video detail
        // intent.
        next(main, MoreActivity.class);
        row(tab.findViewById(R.id.ry_video), 0).performClick();
        Intent intent = next(main, VideoDetailShowActivity.class);
        List<String> episodes = ((VideoEntity) intent.getSerializableExtra("video")).getContent();

        VideoDetailDao dao = MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoDetailDao();
        // Episode names are mapped to their play URLs through the DAO.
        String first = dao.findUrlByName(episodes.get(0)), second = dao.findUrlByName(episodes.get(1));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        for (String url : Arrays.asList(first, second)) {
            // Each episode URL is registered with a 60 s duration and no preparation delay,
            // because the shadow player accepts only data sources that have media info.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Every new player is recorded, so the last one in the list is the one most recently
        // created.
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
        VideoDetailShowActivity detail = Robolectric.buildActivity(VideoDetailShowActivity.class, intent).setup().get();
        // Opening the detail must load the first episode into the newest player.
        waitUntil(() -> !players.isEmpty() && DataSource.toDataSource(first).equals(players.get(players.size() - 1).getDataSource()));

        // Tapping episode row 1 must move playback to the second episode's URL.
        row(detail.findViewById(R.id.ry_anthology), 1).performClick();
        waitUntil(() -> DataSource.toDataSource(second).equals(players.get(players.size() - 1).getDataSource()));
    }

    /** ContentShowActivity shows the entry's title, its text parts as text rows and its image parts as image rows. */
    private static RecyclerView showsTitleAndParts(Intent intent) {
        InfoEntity entry = (InfoEntity) intent.getSerializableExtra("data");
        ContentShowActivity show = Robolectric.buildActivity(ContentShowActivity.class, intent).setup().get();
        assertEquals(entry.getTitle(), ((TextView) show.findViewById(R.id.tv_content_itle)).getText().toString());
        RecyclerView parts = show.findViewById(R.id.ry);
        assertEquals(entry.getContent().size(), parts.getAdapter().getItemCount());
        for (int i = 0; i < entry.getContent().size(); i++) {
            ContentEntity part = entry.getContent().get(i);
            TextView text = row(parts, i).findViewById(R.id.tv_item_msg);
            // Type "0" marks a text part. Any other type must show as an image row.
            boolean isText = part.getType().equals("0");
            assertEquals(isText, text.getVisibility() == View.VISIBLE);
            assertEquals(!isText, row(parts, i).findViewById(R.id.iv_item_msg).getVisibility() == View.VISIBLE);
            if (isText) {
                assertEquals(part.getCt(), text.getText().toString());
            }
        }
        return parts;
    }

    private static void search(EditText input, String word) {
        input.setText(word);
        // The search is triggered through the editor action, as the keyboard's search key would
        // do.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run();
    }

    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Each call consumes one started intent, so calls must follow the order in which
        // activities were started.
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        // Rows exist only after the data has loaded and the list has been laid out, so this waits
        // for the holder.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <F> List<F> find(FragmentManager manager, Class<F> type) {
        List<F> found = new ArrayList<>();
        // Only fragments directly in this manager are checked, in the manager's order; child
        // managers are not searched.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }

    private static void run() {
        // Advances the main looper's clock by 50 ms, so work posted with a delay up to that long
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the database threads and the main looper run until ok holds (at most about 5 s). */
    private static void waitUntil(BooleanSupplier ok) {
        // 250 rounds of 20 ms real sleep, each followed by 50 ms of looper time.
        for (int i = 0; i < 250 && !ok.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            run();
        }
        assertTrue(ok.getAsBoolean());
    }
}
