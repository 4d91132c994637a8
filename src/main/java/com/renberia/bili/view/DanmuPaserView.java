/*
 * Scrolls a list of barrage texts from right to left across the view, on the main thread. resume
 * posts the view itself as a Runnable, and each run moves offset on by 4 px, redraws and posts
 * itself again after 16 ms, so it keeps ticking until pause removes the pending callback. onDraw
 * places every item from that one shared offset, in three rows and 200 px apart.
 */
package com.renberia.bili.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.renberia.bili.movie.entity.Barrage;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕View：弹幕从右向左移动，resume开始或继续，pause停在原处
 */
public class DanmuPaserView extends View implements Runnable {
    /**
     * LINES is how many rows the items cycle through; SPACING is the pixel gap between the starts
     * of consecutive items.
     */
    private static final int LINES = 3, SPACING = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Barrage> barrages = new ArrayList<>();
    public float offset; //已移动的距离
    public boolean running;

    public DanmuPaserView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        // 16 scaled pixels, so at a scaled density of 3 the text is 48 px high.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    public void setBarrages(List<Barrage> barrages) {
        // The offset is not reset here, so a new list carries on from the current scroll position.
        this.barrages = barrages == null ? new ArrayList<Barrage>() : barrages;
        invalidate();
    }

    public void resume() {
        // This guard stops a second resume from starting a second loop, which would double the
        // speed.
        if (!running) {
            running = true;
            handler.post(this);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The cycle is the width plus SPACING for each item and one more: width 1080 with 5 items
        // gives 2280. Whatever the count, the wrap comes when the last item's start is 400 px left
        // of the view. The divisor is at least 200, even for an empty list.
        offset = (offset + 4) % (getWidth() + SPACING * (barrages.size() + 1));
        invalidate();
        handler.postDelayed(this, 16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < barrages.size(); i++) {
            float x = getWidth() + i * SPACING - offset;
            // The baselines sit 1.5, 2.5 and 3.5 text sizes from the top, and items rotate through
            // them by index.
            float y = paint.getTextSize() * (i % LINES + 1.5f);
            canvas.drawText(barrages.get(i).getText(), x, y, paint);
        }
    }
}
