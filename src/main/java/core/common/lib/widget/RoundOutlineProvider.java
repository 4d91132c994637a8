/*
 * Gives a view a rounded-rectangle outline with a fixed corner radius in pixels, covering its full
 * current size. It also turns on clipping, so content is cut to those corners.
 */
package core.common.lib.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓，并按轮廓裁剪View
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public RoundOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        view.setClipToOutline(true);
    }
}
