/*
 * Base for playback control overlays. The constructor inflates the subclass's layout into itself,
 * looks up the shared widgets by id and sends icon taps and seek-bar releases to a Callback that
 * the player sets. Seek bar values run from 0 to 1000, and the player maps them to milliseconds.
 * Subclasses turn player events into visibility and text changes through the abstract hooks.
 */
package com.renberia.bili.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stanza.context.dearth.R;

/**
 * 播放控制器基类：加载布局并绑定各控制器共有的View，把点击和拖动交给播放器
 */
public abstract class BaseController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 控制器驱动播放器的回调，由播放器实现
     */
    public interface Callback {
        void onTrialEnd(boolean preloadNextVideo);

        void toggleDanmu();

        void togglePlay();

        void seekTo(int progress);
    }

    public ImageView danmuIcon, centerIcon;
    public View loadingBar;
    public SeekBar seekBar;
    public TextView tipText, currentTime, totalTime;
    /**
     * A value of 0 or less means no total time was given; updateProgress and the player's seekTo
     * then use the media's own duration.
     */
    public long duration; //总时长(毫秒)，由setTotalTime设置
    /**
     * While this is true, updateProgress leaves the bar and current time alone, so the dragged
     * position is not overwritten.
     */
    public boolean seeking; //正在拖动进度条
    /**
     * Set by the player's constructor and null before that, so every use checks it first.
     */
    public Callback callback;

    public BaseController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutResId runs here, before subclass fields are initialised, so it must return a
        // constant. The layout must contain every id looked up below, or the listener calls throw.
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        danmuIcon = findViewById(R.id.danmu_icon);
        centerIcon = findViewById(R.id.center_icon);
        loadingBar = findViewById(R.id.loading_bar);
        seekBar = findViewById(R.id.seek_bar);
        tipText = findViewById(R.id.tip_text);
        currentTime = findViewById(R.id.current_time);
        totalTime = findViewById(R.id.total_time);
        danmuIcon.setOnClickListener(this);
        centerIcon.setOnClickListener(this);
        // Progress is in thousandths of the duration: 500 means halfway, and the player's seekTo
        // scales it back to a position.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before the player sets the callback are ignored.
        if (callback == null) {
            return;
        }
        if (v == danmuIcon) {
            callback.toggleDanmu();
        } else if (v == centerIcon) {
            callback.togglePlay();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        if (callback != null) {
            // The seek is sent once, on release, with the final progress in 0..1000, not on each
            // drag step.
            callback.seekTo(seekBar.getProgress());
        }
    }

    /**
     * 清除各控制器共有的播放进度
     */
    public void resetPlayback(boolean preloadNextVideo) {
        // Clears the played and buffered parts of the bar. preloadNextVideo is unused here; the
        // overrides pass it on to onTrialEnd.
        seeking = false;
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
    }

    public abstract int getLayoutResId();

    public abstract void updateDanmuIcon(boolean danmuOpened);

    public abstract void setBufferProgress(int value);

    public abstract void onReset();

    public abstract void onError(int errCode, String errMessage);

    public abstract void onPrepare();

    public abstract void onStart();

    public abstract void onLoading();

    public abstract void onBuffering();

    public abstract void onHideAll();

    public abstract void updateProgress(long duration, long currentPosition);

    public abstract void setScreenOrientation(int orientation);

    public abstract void setTotalTime(String text);

    public abstract void setTitle(String title);

    public abstract void onDetach();
}
