/*
 * Formatting helpers reached through one shared instance. They mask names after a prefix, shorten
 * large counts into 万 units, turn milliseconds into clock text and parse clock text back to
 * seconds. The instance also holds the barrage view passed to setDanmuView.
 */
package core.common.lib.util;

import android.text.TextUtils;

import com.renberia.bili.view.DanmuPaserView;

import java.util.Locale;

/**
 * 播放器和列表的格式化工具
 */
public class PlayerUtils {
    private static final PlayerUtils INSTANCE = new PlayerUtils();
    public DanmuPaserView danmuView; //正在播放的弹幕

    public static PlayerUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 昵称保留前n个字，其余用*代替
     */
    public String formatName(String name, int n) {
        if (name == null) {
            return "";
        }
        // Taking min(n, length) keeps short names in range. With n = 1, "小明同学" keeps "小" and the
        // loop adds three stars to give "小***". "A" with n = 3 stays "A".
        StringBuilder builder = new StringBuilder(name.substring(0, Math.min(n, name.length())));
        for (int i = n; i < name.length(); i++) {
            builder.append('*');
        }
        return builder.toString();
    }

    public String formatContent(String content) {
        return content == null ? "" : content.trim();
    }

    /**
     * 数字格式化，非数字为0，wan为true时一万以上显示为x.x万
     */
    public String formatNumber(String number, boolean wan) {
        long value;
        try {
            // Null or empty input counts as 0. Anything that fails to parse, including whitespace
            // only (trimmed to ""), returns "0".
            value = Long.parseLong(TextUtils.isEmpty(number) ? "0" : number.trim());
        } catch (NumberFormatException e) {
            return "0";
        }
        if (wan && value >= 10000) {
            // Locale.US fixes the decimal point: 12345 becomes 1.2345 and prints "1.2万". Negative
            // values never reach this branch.
            return String.format(Locale.US, "%.1f万", value / 10000d);
        }
        return String.valueOf(value);
    }

    /**
     * 毫秒转mm:ss，一小时以上为HH:mm:ss
     */
    public String formatTime(long ms) {
        // Integer division drops the fraction, so 65999 ms counts as 65 s and prints "01:05".
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * ss、mm:ss或HH:mm:ss转秒，其他格式抛出NumberFormatException
     */
    public long parseTime(String text) {
        String[] parts = text.trim().split(":");
        if (parts.length > 3) {
            throw new NumberFormatException(text);
        }
        long seconds = 0;
        for (String part : parts) {
            // Each step multiplies the total by 60 before adding, so "01:02:03" gives (1 × 60 + 2)
            // × 60 + 3 = 3723. parseUnsignedLong rejects a minus sign or an empty part with
            // NumberFormatException. Parts are not range-checked, so "1:75" gives 135.
            seconds = seconds * 60 + Long.parseUnsignedLong(part);
        }
        return seconds;
    }

    public void setDanmuView(DanmuPaserView danmuView) {
        this.danmuView = danmuView;
    }
}
