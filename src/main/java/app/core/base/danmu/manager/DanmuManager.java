/*
 * Keeps one barrage view per Context in a process-wide singleton. Contexts are held as weak keys
 * and views through weak references, so neither keeps the other alive.
 */
package app.core.base.danmu.manager;

import android.content.Context;

import com.renberia.bili.view.DanmuPaserView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 弹幕管理：每个Context共用一个弹幕View，View不阻止Context回收
 */
public class DanmuManager {
    private static final DanmuManager INSTANCE = new DanmuManager();
    private final WeakHashMap<Context, WeakReference<DanmuPaserView>> views = new WeakHashMap<>();

    public static DanmuManager getInstance() {
        return INSTANCE;
    }

    public DanmuPaserView getDanmuView(Context context) {
        // A key whose view has already been collected gives null here, so a fresh view is built
        // and stored in its place.
        DanmuPaserView view = views.containsKey(context) ? views.get(context).get() : null;
        if (view == null) {
            view = new DanmuPaserView(context);
            views.put(context, new WeakReference<>(view));
        }
        return view;
    }
}
