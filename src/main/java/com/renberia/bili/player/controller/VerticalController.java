/*
 * Portrait playback controls built on BaseController, following the same flow as the landscape
 * controller. State callbacks switch the loading bar and center icon. updateProgress drives the
 * seek bar, the time labels and the countdown tip. setTotalTime stores a parsed duration that
 * takes priority in the progress math. A reset also reveals an unlock view whose click reports the
 * trial end again, and the title, orientation and detach hooks do nothing here.
 */
package com.renberia.bili.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.common.lib.util.PlayerUtils;

import com.renberia.bili.player.base.BaseController;
import com.stanza.context.dearth.R;

public class VerticalController extends BaseController implements View.OnClickListener {

    public VerticalController(@NonNull Context context) {
        this(context, null);
    }

    public VerticalController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_controller_vertical;
    }

    @Override
    public void updateDanmuIcon(boolean danmuOpened) {
        if (danmuIcon != null) {
            danmuIcon.setImageResource(danmuOpened ? R.mipmap.ic_danmu_open : R.mipmap.ic_danmu_close);
        }
    }

    /**
     * Sets the loading bar and center icon independently, skipping either if absent. Only
     * onLoading shows the bar and hides the icon, and only onHideAll hides both.
     */
    private void setControlVisibility(int loadingVisibility, int centerVisibility) {
        if (loadingBar != null) {
            loadingBar.setVisibility(loadingVisibility);
        }
        if (centerIcon != null) {
            centerIcon.setVisibility(centerVisibility);
        }
    }

    @Override
    public void setBufferProgress(int value) {
        if (seekBar != null) {
            // Buffered amount fills the secondary track without moving the playback thumb.
            seekBar.setSecondaryProgress(value);
        }
    }

    @Override
    public void onReset() {
        // A plain reset counts as a trial end without preloading.
        resetPlayback(false);
    }

    @Override
    public void resetPlayback(boolean preloadNextVideo) {
        // Unlike HorizontalController, this does not call super.resetPlayback; the rewind is done
        // entirely here.
        setControlVisibility(View.INVISIBLE, View.VISIBLE);
        if (tipText != null) {
            if (tipText.getVisibility() != View.VISIBLE) {
                tipText.setVisibility(View.VISIBLE);
            }
            tipText.setText("试看结束，免费试用会员请先解锁全片");
        }
        // setOnClickListener replaces any listener set by an earlier reset, so repeated resets
        // don't stack handlers. A click always reports false, whatever preloadNextVideo was.
        View view = findViewById(R.id.deblocking);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTrialEnd(false);
                }
            }
        });

        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (currentTime != null) {
            currentTime.setText("00:00");
        }

        if (callback != null) {
            // The callback is also told immediately. onTrialEnd can therefore run once at reset
            // and again on each tap of the unlock view.
            callback.onTrialEnd(preloadNextVideo);
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // Rewinds only the seek bar and the current time label. The tip and total time stay, and
        // the callback is not notified.
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        setControlVisibility(View.INVISIBLE, View.VISIBLE);
        if (currentTime != null) {
            currentTime.setText("00:00");
        }
    }

    @Override
    public void onPrepare() {
        setControlVisibility(View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void onStart() {
        setControlVisibility(View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void onLoading() {
        setControlVisibility(View.VISIBLE, View.INVISIBLE);
    }

    @Override
    public void onBuffering() {
        setControlVisibility(View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void onHideAll() {
        setControlVisibility(View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void updateProgress(long duration, long currentPosition) {
        if (seekBar != null) {
            int progress = 0;
            // Progress is on a 0–1000 scale, preferring the parsed duration. For example, a parsed
            // 200000 with position 50000 gives 250. The argument is used only while this.duration
            // is not positive.
            if (this.duration > 0) {
                progress = (int) (currentPosition / (float) this.duration * 1000);
            } else {
                progress = (int) (currentPosition / (float) duration * 1000);
            }
            // Skipped during a drag so the user's thumb position isn't overwritten.
            if (!seeking) {
                seekBar.setProgress(progress);
            }
            if (tipText != null) {
                if (tipText.getVisibility() != View.VISIBLE) {
                    tipText.setVisibility(View.VISIBLE);
                }
                // Remaining time comes from the argument. For example, 90000 − 30000 shows 60000
                // formatted.
                tipText.setText(String.format("试看%s，看激励视频解锁全片", PlayerUtils.getInstance().formatTime(duration - currentPosition)));
            }
            if (!seeking && currentTime != null) {
                // The argument sets the total label only when setTotalTime has produced no
                // positive duration.
                if (this.duration <= 0) {
                    totalTime.setText(PlayerUtils.getInstance().formatTime(duration));
                }
                currentTime.setText(PlayerUtils.getInstance().formatTime(currentPosition));
            }
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
    }

    @Override
    public void setTotalTime(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // Scaled by 1000 to match the divisor used in updateProgress. On a parse failure
                // the old duration stays, and finally still relabels from it. Null or empty text
                // is ignored.
                this.duration = PlayerUtils.getInstance().parseTime(text) * 1000;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                if (totalTime != null) {
                    totalTime.setText(PlayerUtils.getInstance().formatTime(this.duration));
                }
            }
        }
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void onDetach() {
    }
}
