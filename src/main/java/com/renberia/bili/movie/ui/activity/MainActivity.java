/*
 * Builds the start screen from a bundled JSON sample. Gson parses it into Sample, four
 * RecyclerViews get their adapters and layout managers, and the player gets a barrage overlay, a
 * cover, an orientation and the details' movie. Each list has one click listener, attached to rows
 * as they reach the window. Tapping a tab selects it, and tapping a video opens the details
 * screen. Leaving the foreground pauses the player.
 */
package com.renberia.bili.movie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.danmu.manager.DanmuManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renberia.bili.base.BaseActivity;
import com.renberia.bili.movie.adapter.CommentAdapter;
import com.renberia.bili.movie.adapter.TabTagAdapter;
import com.renberia.bili.movie.adapter.TabTypeAdapter;
import com.renberia.bili.movie.adapter.VideoAdapter;
import com.renberia.bili.movie.entity.AnchorDetails;
import com.renberia.bili.movie.entity.Tabs;
import com.renberia.bili.movie.entity.Video;
import com.renberia.bili.player.player.VerticalVideoPlayer;
import com.renberia.bili.view.DanmuPaserView;
import com.stanza.context.dearth.R;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 启动页：试看播放器、标签和类型tab、视频列表和评论，数据来自res/raw/sample.json
 */
public class MainActivity extends BaseActivity {
    public VerticalVideoPlayer player;

    /**
     * sample.json的数据
     */
    public static class Sample {
        /**
         * Field names must match the JSON keys, because Gson maps them by name; a missing key
         * leaves its field null.
         */
        public List<Tabs> tags, types;
        public List<Video> videos;
        public AnchorDetails details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The whole sample is read and parsed on the main thread before any list is shown.
        Sample sample = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.sample), StandardCharsets.UTF_8), Sample.class);
        // Tags scroll horizontally, types and comments vertically, and videos sit in a two-column
        // grid.
        showList(R.id.rv_tags, new TabTagAdapter(sample.tags), new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        showList(R.id.rv_types, new TabTypeAdapter(sample.types), new LinearLayoutManager(this));
        showList(R.id.rv_videos, new VideoAdapter(sample.videos), new GridLayoutManager(this, 2));
        showList(R.id.rv_comments, new CommentAdapter(sample.details.getComment()), new LinearLayoutManager(this));

        // DanmuManager keeps this view per Context, so another request from this activity gets the
        // same view while it is still reachable.
        DanmuPaserView danmuView = DanmuManager.getInstance().getDanmuView(this);
        danmuView.setBarrages(sample.details.getBarrage());
        // The first video supplies the cover and title, so the videos list must hold at least one
        // entry or get(0) throws.
        Video video = sample.videos.get(0);
        player = findViewById(R.id.player);
        player.danmuContainer.addView(danmuView);
        player.setCover(video.getImage());
        player.setScreenOrientation(getResources().getConfiguration().orientation);
        player.setUp(sample.details.getMovie(), video.getTitle(), sample.details.getTotalTime());
    }

    /**
     * 列表项点击：tab选中，视频打开片源页面
     */
    private void showList(int id, final BaseQuickAdapter<?, ?> adapter, RecyclerView.LayoutManager layoutManager) {
        // The row tag set in the adapters' convert decides the action; a row with neither a Tabs
        // nor a Video tag does nothing.
        final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object item = v.getTag();
                if (item instanceof Tabs) {
                    // Reference comparison selects only the tapped tab and clears every other one;
                    // then the whole list rebinds so each background follows its flag.
                    for (Object tab : adapter.getData()) {
                        ((Tabs) tab).setSelected(tab == item);
                    }
                    adapter.notifyDataSetChanged();
                } else if (item instanceof Video) {
                    // Opens the details screen with an intent that carries no extras.
                    startActivity(new Intent(MainActivity.this, MovieDetailsActivity.class));
                }
            }
        };
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is set each time a row attaches, so recycled rows get it again; setting it
        // again replaces the earlier one.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the activity leaves the foreground.
        player.pause();
    }
}
