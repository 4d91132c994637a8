/*
 * One shared in-memory vip flag, false until setVip changes it; nothing here saves it anywhere
 * else.
 */
package core.common.lib.util;

/**
 * 用户信息：会员需购买，默认不是会员，只有测试自己调用setVip
 */
public class UserUtils {
    private static final UserUtils INSTANCE = new UserUtils();
    private boolean vip;

    public static UserUtils getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
