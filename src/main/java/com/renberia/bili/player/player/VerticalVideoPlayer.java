/*
 * Portrait player that hosts VerticalController and adds cover loading, per-orientation status bar
 * spacing and danmu handling on top of BasePlayer. Each override calls the super implementation
 * first, then adjusts its own views. The danmu view is fetched from DanmuManager by context on
 * every callback rather than kept in a field. Start resumes it and registers it with PlayerUtils,
 * while pause and stop only pause it.
 */
package com.renberia.bili.player.player;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.base.danmu.manager.DanmuManager;
import core.common.lib.util.ImageLoader;
import core.common.lib.util.PlayerUtils;
import core.common.lib.util.ScreenUtils;

import com.renberia.bili.player.base.BasePlayer;
import com.renberia.bili.player.controller.VerticalController;
import com.renberia.bili.view.DanmuPaserView;
import com.stanza.context.dearth.R;

/**
 * Portrait player driven by VerticalController. It owns the danmu container and drives the shared
 * danmu view from the player's start, pause and stop callbacks.
 */
public class VerticalVideoPlayer extends BasePlayer<VerticalController> {

    public static final String TAG = "VerticalVideoPlayer";
    public FrameLayout danmuContainer;

    public VerticalVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public VerticalVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Cached once. toggleDanmu does nothing when the layout has no danmu_container.
        danmuContainer = findViewById(R.id.danmu_container);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_player_vertical;
    }

    @Override
    public void setCover(String cover) {
        super.setCover(cover);
        // Super always gets the cover, but a null or empty value skips the image load.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.getInstance().displayImage(findViewById(R.id.video_cover), cover);
        }
    }

    @Override
    public void setScreenOrientation(int orientation) {
        super.setScreenOrientation(orientation);
        View statusView = findViewById(R.id.video_status_bar);
        if (statusView != null) {
            // Only portrait orientation reserves status bar height. Every other value collapses the
            // spacer to 0.
            statusView.getLayoutParams().height = Configuration.ORIENTATION_PORTRAIT == orientation ? ScreenUtils.getInstance().getStatusBarHeight(getContext()) : 0;
        }
    }

    @Override
    public void toggleDanmu() {
        super.toggleDanmu();
        if (danmuContainer != null) {
            // INVISIBLE keeps the container's layout space. setDanmuEnabled mirrors the new
            // visibility, so the two stay in step as long as only this method changes the
            // container.
            if (danmuContainer.getVisibility() == View.VISIBLE) {
                danmuContainer.setVisibility(View.INVISIBLE);
                setDanmuEnabled(false);
            } else {
                danmuContainer.setVisibility(View.VISIBLE);
                setDanmuEnabled(true);
            }
        }
    }

    /**************************************播放器状态回调*****************************************/

    @Override
    public void onPlayerStart() {
        super.onPlayerStart();

        // Resumed before being handed to PlayerUtils, so the registered view is already running.
        DanmuPaserView danmuView = DanmuManager.getInstance().getDanmuView(getContext());
        danmuView.resume();

        PlayerUtils.getInstance().setDanmuView(danmuView);
    }

    @Override
    public void onPlayerPause() {
        super.onPlayerPause();
        // Only pauses and does not release the view, so a later onPlayerStart can resume the same
        // one.
        DanmuManager.getInstance().getDanmuView(getContext()).pause();
    }

    @Override
    public void onPlayerStop() {
        super.onPlayerStop();
        // Stop is handled like pause: the danmu view is paused, not torn down.
        DanmuManager.getInstance().getDanmuView(getContext()).pause();
    }

}
