/*
 * Robolectric tests of the player controllers on the launcher's 30 s trial clip, using the shared
 * helpers from LauncherTest. They cover the portrait countdown, the trial end and the callback it
 * reports, and the barrage view moving, pausing and toggling. They also cover the landscape
 * controller chosen under the land qualifier.
 */
package com.renberia.bili;

import static com.renberia.bili.LauncherTest.idle;
import static com.renberia.bili.LauncherTest.resId;
import static com.renberia.bili.LauncherTest.start;
import static com.renberia.bili.LauncherTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.core.base.danmu.manager.DanmuManager;

import com.renberia.bili.movie.ui.activity.MainActivity;
import com.renberia.bili.player.base.BaseController;
import com.renberia.bili.player.controller.HorizontalController;
import com.renberia.bili.player.controller.VerticalController;
import com.renberia.bili.view.DanmuPaserView;
import com.stanza.context.dearth.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void portraitTrialCountsDownEndsAndReportsDeblocking() {
        MainActivity activity = start();
        VerticalController controller = activity.player.controller;
        // The status bar spacer takes a positive height from the status bar dimension.
        assertTrue(activity.findViewById(R.id.video_status_bar).getLayoutParams().height > 0);
        idle(15);
        // At 15 s the seek bar, elapsed time and remaining-trial tip have all moved on, while the
        // total time shows 05:00 rather than the clip's 30 s.
        assertEquals(48, controller.seekBar.getProgress());
        assertEquals("00:14", text(controller, R.id.current_time));
        assertEquals("05:00", text(controller, R.id.total_time));
        assertEquals("试看00:15，看激励视频解锁全片", text(controller, R.id.tip_text));

        idle(20);
        assertEquals("试看结束，免费试用会员请先解锁全片", text(controller, R.id.tip_text));
        // Once the trial ends, the tip switches text and the seek bar returns to 0.
        assertEquals(0, controller.seekBar.getProgress());
        final Object[] reported = new Object[1];
        // A dynamic proxy implements Callback and records the method name joined to its first
        // argument, so each call can be checked as one string.
        controller.callback = (BaseController.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseController.Callback.class}, (proxy, method, args) -> reported[0] = method.getName() + args[0]);
        // resetPlayback(true) reports onTrialEnd with true, and tapping the unlock button then
        // reports it with false.
        controller.resetPlayback(true);
        assertEquals("onTrialEndtrue", reported[0]);
        controller.findViewById(R.id.deblocking).performClick();
        assertEquals("onTrialEndfalse", reported[0]);

        // Setting up a URL that has no registered media info leaves the loading bar hidden, shows
        // the centre icon and keeps the total time at 05:00.
        activity.player.setUp("http://localhost:8080/none.mp4", "", "abc");
        assertEquals(View.INVISIBLE, controller.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, controller.centerIcon.getVisibility());
        assertEquals("05:00", text(controller, R.id.total_time));
    }

    @Test
    public void danmuMovesWhilePlayingStopsOnPauseAndToggles() {
        MainActivity activity = start();
        VerticalController controller = activity.player.controller;
        DanmuPaserView danmu = DanmuManager.getInstance().getDanmuView(activity);
        // The barrage view taken from DanmuManager sits inside the player's barrage container.
        assertSame(activity.player.danmuContainer, danmu.getParent());
        idle(1);
        float offset = danmu.offset;
        idle(1);
        // While playing, the offset changes over one second.
        assertNotEquals(offset, danmu.offset, 0);

        // Tapping the centre icon pauses, and the offset then stays the same across a further
        // second.
        controller.centerIcon.performClick();
        offset = danmu.offset;
        idle(1);
        assertEquals(offset, danmu.offset, 0);

        // The barrage icon hides the container with INVISIBLE and switches to the closed icon; a
        // second tap restores both.
        controller.danmuIcon.performClick();
        assertEquals(View.INVISIBLE, activity.player.danmuContainer.getVisibility());
        assertEquals(R.mipmap.ic_danmu_close, resId(controller.danmuIcon.getDrawable()));
        controller.danmuIcon.performClick();
        assertEquals(View.VISIBLE, activity.player.danmuContainer.getVisibility());
        assertEquals(R.mipmap.ic_danmu_open, resId(controller.danmuIcon.getDrawable()));
    }

    /**
     * The land qualifier makes the activity use HorizontalController, which shows the video title
     * and runs the same 25 s and trial-ended countdown as portrait.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeControllerShowsTitleAndCountdown() {
        MainActivity activity = start();
        View controller = activity.findViewById(R.id.controller);
        assertTrue(controller instanceof HorizontalController);
        assertTrue(controller.findViewById(R.id.status_bar).getLayoutParams().height > 0);
        assertEquals("星际旅行", text(controller, R.id.video_title));
        idle(5);
        assertEquals("试看00:25，看激励视频解锁全片", text(controller, R.id.tip_text));
        idle(30);
        assertEquals("试看结束，免费试用会员请先解锁全片", text(controller, R.id.tip_text));
    }
}
