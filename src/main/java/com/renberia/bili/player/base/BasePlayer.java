/*
 * Plays one video URL with MediaPlayer into the SurfaceView of its inflated layout and drives that
 * layout's controller. MediaPlayer events become controller state changes, and the controller
 * calls back here for play, pause, seek and trial end. setUp resets the MediaPlayer and prepares
 * it asynchronously, and onPrepared marks it ready and starts it. While it plays, a main-thread
 * ticker pushes progress every 500 ms and a delayed task hides the controls after 3 s. Detaching
 * releases the MediaPlayer.
 */
package com.renberia.bili.player.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stanza.context.dearth.R;

/**
 * 播放器基类：用MediaPlayer播放，把播放事件交给布局里的控制器，自己是控制器的回调
 */
public abstract class BasePlayer<C extends BaseController> extends FrameLayout implements BaseController.Callback,
        View.OnClickListener, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {

    public C controller;
    public MediaPlayer mediaPlayer;
    /**
     * Set true only in onPrepared and cleared by setUp, errors, trial end and detach. pause,
     * togglePlay, seekTo and onClick check it before touching the MediaPlayer.
     */
    public boolean prepared; //可以开始或暂停
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms until stopTimers removes it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            controller.updateProgress(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };
    /**
     * Scheduled 3000 ms after start or a tap; removing it and posting it again restarts the delay.
     */
    private final Runnable hideAll = new Runnable() {
        @Override
        public void run() {
            controller.onHideAll();
        }
    };

    public BasePlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        // The layout must hold a BaseController with id controller and a SurfaceView with id
        // video_surface, or this constructor throws.
        controller = findViewById(R.id.controller);
        controller.callback = this;
        ((SurfaceView) findViewById(R.id.video_surface)).getHolder().addCallback(this);
        // A tap on the player itself brings the controls back; see onClick.
        setOnClickListener(this);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    public abstract int getLayoutResId();

    /**
     * 设置标题、总时长并开始加载播放
     */
    public void setUp(String url, String title, String totalTime) {
        controller.setTitle(title);
        controller.setTotalTime(totalTime);
        controller.onPrepare();
        controller.onLoading();
        try {
            prepared = false;
            // reset returns the MediaPlayer to idle so a new source can be set even after an
            // earlier video, and prepared was cleared first so no control acts on it while it
            // loads.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failed setDataSource or prepareAsync is shown by the controller, and prepared
            // stays false, so play and seek stay disabled.
            controller.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, e.getMessage());
        }
    }

    public void setCover(String cover) {
    }

    public void setScreenOrientation(int orientation) {
        controller.setScreenOrientation(orientation);
    }

    @Override
    public void toggleDanmu() {
    }

    public void setDanmuEnabled(boolean enabled) {
        controller.updateDanmuIcon(enabled);
    }

    public void start() {
        mediaPlayer.start();
        // Hides the cover once playback starts.
        findViewById(R.id.video_cover).setVisibility(View.INVISIBLE);
        controller.onStart();
        onPlayerStart();
        // Progress updates start at once, and the controls are hidden 3 s later.
        handler.post(ticker);
        handler.postDelayed(hideAll, 3000);
    }

    public void pause() {
        // Does nothing unless the player is prepared and playing, so onPause before preparation
        // finishes is a no-op.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            stopTimers();
            // onStart also serves as the paused state: the shown controllers hide the loading bar
            // and show the centre icon.
            controller.onStart();
            onPlayerPause();
        }
    }

    private void stopTimers() {
        handler.removeCallbacks(ticker);
        handler.removeCallbacks(hideAll);
    }

    @Override
    public void togglePlay() {
        if (prepared && mediaPlayer.isPlaying()) {
            pause();
        } else if (prepared) {
            start();
        }
    }

    @Override
    public void seekTo(int progress) {
        if (prepared) {
            // Uses the duration from setTotalTime when there is one, else the media's. For
            // example, progress 250 with a total of 120000 seeks to 30000 ms; the product is a
            // long, so it does not overflow int.
            long total = controller.duration > 0 ? controller.duration : mediaPlayer.getDuration();
            mediaPlayer.seekTo((int) (total * progress / 1000));
        }
    }

    /**
     * 试看结束，停止播放
     */
    @Override
    public void onTrialEnd(boolean preloadNextVideo) {
        // Timers stop even when not prepared. After stop, the MediaPlayer needs setUp again before
        // it can play.
        stopTimers();
        if (prepared) {
            prepared = false;
            mediaPlayer.stop();
        }
    }

    /**
     * 播放中点击显示控制按钮，3秒后隐藏
     */
    @Override
    public void onClick(View v) {
        // Only while playing: removing hideAll first restarts the 3 s delay on every tap.
        if (prepared && mediaPlayer.isPlaying()) {
            handler.removeCallbacks(hideAll);
            controller.onStart();
            handler.postDelayed(hideAll, 3000);
        }
    }

    public void onPlayerStart() {
    }

    public void onPlayerPause() {
    }

    public void onPlayerStop() {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The flag is set before start, so pause and togglePlay work from the first frame.
        prepared = true;
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The shown controllers' onReset calls resetPlayback, which calls onTrialEnd here, so
        // completion also stops the MediaPlayer.
        stopTimers();
        controller.onReset();
        onPlayerStop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopTimers();
        prepared = false;
        controller.onError(what, "extra " + extra);
        onPlayerStop();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start shows the loading bar; buffering end restores the centre icon. Returning
        // false leaves the info unhandled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            controller.onLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            controller.onBuffering();
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // MediaPlayer reports 0 to 100 percent, and multiplying by 10 fits the bar's 0 to 1000
        // range; 45 percent becomes 450.
        controller.setBufferProgress(percent * 10);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The display is attached only once the surface exists and is cleared when the surface is
        // destroyed, so no video is drawn to a destroyed surface.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        mediaPlayer.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Timers are removed before release so the ticker cannot call into a released MediaPlayer;
        // after this the player cannot be reused.
        stopTimers();
        prepared = false;
        mediaPlayer.release();
        controller.onDetach();
    }
}
