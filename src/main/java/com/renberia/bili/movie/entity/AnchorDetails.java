/*
 * Holds one video's detail data as strings plus lists of Barrage and Comment entries, with public
 * fields and a getter and setter for each. getUnlocked is the one getter that changes state: it
 * stores and returns "0" in place of a null or empty unlocked value.
 */
package com.renberia.bili.movie.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 视频详细数据
 */
public class AnchorDetails {
    /**
     * Counts, times and flags are all kept as strings; any number parsing is left to callers.
     */
    public String id, look_num, unlocked, mark, desc, movie, time, countdown, totalTime;  //详情数据
    /**
     * Null until set; getBarrage returns it as it is.
     */
    public List<Barrage> barrage; //弹幕列表数据
    /**
     * Null until set; getComment returns it as it is.
     */
    public List<Comment> comment; //评论列表数据

    public List<Barrage> getBarrage() {
        return barrage;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getLook_num() {
        return look_num;
    }

    public String getMark() {
        return mark;
    }

    public String getMovie() {
        return movie;
    }

    public String getTime() {
        return time;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getUnlocked() {
        // TextUtils.isEmpty is true for both null and "", so callers never get either; the "0" is
        // written back, so later reads of the public field also see it.
        if (TextUtils.isEmpty(unlocked)) {
            unlocked = "0";
        }
        return unlocked;
    }

    public void setBarrage(List<Barrage> barrage) {
        this.barrage = barrage;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMovie(String movie) {
        this.movie = movie;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUnlocked(String unlocked) {
        // A null or empty value given here turns back into "0" on the next getUnlocked call.
        this.unlocked = unlocked;
    }
}
