/*
 * Robolectric tests for the launcher and the source-loading screen, run on a simulated media
 * clock. start registers a 30 s clip for the sample movie URL before building MainActivity, so the
 * registration already exists when the player opens that URL. idle moves the main looper's clock
 * forward, which lets trial countdowns and delayed posts run. text and resId read back bound text
 * and drawable resource ids, and the other test classes import these helpers.
 */
package com.renberia.bili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renberia.bili.movie.entity.Tabs;
import com.renberia.bili.movie.ui.activity.MainActivity;
import com.renberia.bili.movie.ui.activity.MovieDetailsActivity;
import com.stanza.context.dearth.R;

import core.common.lib.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Starts the launcher on a 30 s trial clip registered for the sample movie URL.
     */
    static MainActivity start() {
        // MediaInfo takes a duration of 30000 ms and a 100 ms preparation delay, which
        // ShadowMediaPlayer applies when this data source is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8080/movie1.mp4"), new ShadowMediaPlayer.MediaInfo(30000, 100));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(int seconds) {
        // Runs every main-looper task due within the span, so idle(5) moves playback 5 s forward.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int resId(android.graphics.drawable.Drawable drawable) {
        // Reads the resource id the shadow recorded when the drawable was created, so assertions
        // compare ids instead of drawable objects.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void launcherBindsSampleCountsDownAndAnswersTaps() {
        MainActivity activity = start();
        RecyclerView tags = activity.findViewById(R.id.rv_tags);
        RecyclerView videos = activity.findViewById(R.id.rv_videos);
        // The three tabs and four video cards come from the sample data bound at startup.
        assertEquals(3, tags.getAdapter().getItemCount());
        assertEquals(4, videos.getAdapter().getItemCount());
        idle(5);
        // After 5 s of the 30 s trial, the tip shows 25 s left.
        assertEquals("试看00:25，看激励视频解锁全片", text(activity.player, R.id.tip_text));
        // Another 30 s runs past the end of the trial, so the tip switches to its end text and the
        // unlock button appears.
        idle(30);
        assertEquals("试看结束，免费试用会员请先解锁全片", text(activity.player, R.id.tip_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deblocking).getVisibility());

        // Tapping the third tab moves the selection away from the first, and that row takes the
        // selected right-edge background.
        tags.getChildAt(2).performClick();
        idle(1);
        BaseQuickAdapter<?, ?> tagAdapter = (BaseQuickAdapter<?, ?>) tags.getAdapter();
        assertFalse(((Tabs) tagAdapter.getData().get(0)).isSelected());
        assertTrue(((Tabs) tagAdapter.getData().get(2)).isSelected());
        assertEquals(R.drawable.tab_right_selected, resId(tags.getChildAt(2).getBackground()));

        videos.getChildAt(1).performClick();
        // Tapping a card starts the details activity; the shadow records the intent instead of
        // launching it.
        assertEquals(MovieDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The tall h1000dp screen gives the lower lists room, so the rows read through getChildAt are
     * laid out.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void listsBindTabsVideoCardsAndComments() {
        MainActivity activity = start();
        idle(1);
        RecyclerView tags = activity.findViewById(R.id.rv_tags);
        // The first tab uses the left-edge selected background, and the others use the unselected
        // centre and right ones.
        assertEquals(R.drawable.tab_left_selected, resId(tags.getChildAt(0).getBackground()));
        assertEquals(R.drawable.tab_centre_unselected, resId(tags.getChildAt(1).getBackground()));
        assertEquals(R.drawable.tab_right_unselected, resId(tags.getChildAt(2).getBackground()));
        RecyclerView types = activity.findViewById(R.id.rv_types);
        assertEquals(R.drawable.tab_type_selected, resId(types.getChildAt(0).getBackground()));
        // The first type label expects a minimum width of 1 em and the third expects 2.
        assertEquals(1, ((TextView) types.getChildAt(0).findViewById(R.id.item_title)).getMinEms());
        assertEquals(2, ((TextView) types.getChildAt(2).findViewById(R.id.item_title)).getMinEms());

        View card = ((RecyclerView) activity.findViewById(R.id.rv_videos)).getChildAt(0);
        // The view count is 10000 or more, so it shows in 万 units, while the price count stays
        // plain.
        assertEquals("1.2万", text(card, R.id.tv_look_num));
        assertEquals("321", text(card, R.id.tv_price_num));
        float density = Resources.getSystem().getDisplayMetrics().density;
        // 40 dp is rounded to pixels the same way dp2px does and taken off the screen width.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels - (int) (40 * density + 0.5f);
        // Each of two columns gets half the width at 16:9, with integer division in this order:
        // 1080 px at density 3 gives 960, then 480, 30 and finally 270.
        assertEquals(width / 2 / 16 * 9, card.findViewById(R.id.ic_cover).getLayoutParams().height);
        ImageView lock = card.findViewById(R.id.vip_status);
        assertEquals(R.mipmap.ic_locker, resId(lock.getDrawable()));
        assertEquals(View.GONE, card.findViewById(R.id.ic_vip).getVisibility());
        // Turning vip on after the rows are bound needs notifyDataSetChanged before the lock icon
        // clears and the vip badge shows.
        UserUtils.getInstance().setVip(true);
        try {
            ((RecyclerView) activity.findViewById(R.id.rv_videos)).getAdapter().notifyDataSetChanged();
            idle(1);
            assertNull(lock.getDrawable());
            assertEquals(View.VISIBLE, card.findViewById(R.id.ic_vip).getVisibility());
        } finally {
            // The flag lives in a process-wide singleton, so it is reset even when an assertion
            // fails, to keep later tests from starting as vip.
            UserUtils.getInstance().setVip(false);
        }

        View comment = ((RecyclerView) activity.findViewById(R.id.rv_comments)).getChildAt(0);
        // The nickname keeps its first character and masks the rest with stars.
        assertEquals("小***", text(comment, R.id.item_chat_nickname));
        assertEquals("画面很美", text(comment, R.id.item_chat_content));
    }

    @Test
    public void sourcePageLoadsThenFailsAndCloses() {
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class).setup().get();
        // The loading text and the #333333 colour are in place as soon as the activity is set up.
        assertEquals("正在你努力加载片源中...", activity.loadingView.textView.getText().toString());
        assertEquals(Color.parseColor("#333333"), activity.loadingView.textView.getCurrentTextColor());
        // After 2 s the load fails: tv_loading gets its failure text and the loading view shows
        // the capacity error.
        idle(2);
        assertEquals("网页无法打开", text(activity.getWindow().getDecorView(), R.id.tv_loading));
        assertEquals("该时段服务器已达上限，加载失败，请退出重试", activity.loadingView.textView.getText().toString());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingSourcePageEarlyCancelsTimer() {
        ActivityController<MovieDetailsActivity> controller = Robolectric.buildActivity(MovieDetailsActivity.class).setup();
        // Destroying the activity before the 2 s failure must drop its pending timer.
        controller.pause().stop().destroy();
        idle(3);
        // tv_loading is still empty after 3 s, which shows the delayed failure never ran.
        assertEquals("", text(controller.get().getWindow().getDecorView(), R.id.tv_loading));
        // Refresh finishes the activity as well, even after destruction.
        controller.get().findViewById(R.id.btn_refresh).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
