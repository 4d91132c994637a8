/*
 * String record of coin, held coin, count, progress and cumulative view count, with a getter and
 * setter for each. getLook_num stores and returns "0" when look_num is null or empty; the other
 * getters return their fields unchanged, possibly null.
 */
package com.renberia.bili.movie.entity;

import android.text.TextUtils;

public class Deblocking {
    public String coin, hold_coin, num, progress, look_num; //look_num 累计观看

    public String getCoin() {
        return coin;
    }

    public String getHold_coin() {
        return hold_coin;
    }

    public String getLook_num() {
        // The default is written into the field, so direct field reads afterwards also see "0".
        if (TextUtils.isEmpty(look_num)) {
            look_num = "0"; //为空时默认为0
        }
        return look_num;
    }

    public String getNum() {
        return num;
    }

    public String getProgress() {
        return progress;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setHold_coin(String hold_coin) {
        this.hold_coin = hold_coin;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
