/*
 * Holds one comment as four public string fields, name, time, content and avatar, each with a
 * plain getter.
 */
package com.renberia.bili.movie.entity;

/**
 * 评论Model
 */
public class Comment {
    public String name, time, content, avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
