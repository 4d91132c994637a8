/*
 * Shows a loading screen and, after a fixed 2000 ms, changes the loading text and switches the
 * loading view to an error message; no loading happens here. The close and refresh buttons both
 * finish the activity. The handler is made in onCreate and cleared in onDestroy, so the delayed
 * task cannot run after the screen is destroyed.
 */
package com.renberia.bili.movie.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renberia.bili.base.BaseActivity;
import com.renberia.bili.view.LoadingView;
import com.stanza.context.dearth.R;

/**
 * 片源加载页面，2秒后显示加载失败提示
 */
public class MovieDetailsActivity extends BaseActivity {
    public LoadingView loadingView; //加载动画
    public Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_details_activity);

        loadingView = findViewById(R.id.view_loading);
        loadingView.setLoadingText("正在你努力加载片源中...");
        loadingView.setTextColor(Color.parseColor("#333333"));


        // Called from onCreate on the main thread, myLooper gives the main looper, so the Runnable
        // runs where it may touch views.
        handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the update if the activity is already closing, for example after the user
                // pressed close within the 2 s.
                if (!isFinishing()) {
                    ((TextView) findViewById(R.id.tv_loading)).setText("网页无法打开");
                    if (loadingView != null) {
                        loadingView.showError("该时段服务器已达上限，加载失败，请退出重试");
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void initListeners() {
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        // Refresh shares the close listener, so it also just finishes the activity.
        findViewById(R.id.btn_close).setOnClickListener(mOnClickListener);
        findViewById(R.id.btn_refresh).setOnClickListener(mOnClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the 2 s Runnable if it has not run.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(0);
        }
    }


}
