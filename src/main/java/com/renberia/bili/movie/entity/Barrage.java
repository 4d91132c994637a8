/*
 * Holds one barrage entry as a single text field read through getText.
 */
package com.renberia.bili.movie.entity;

/**
 * 弹幕Model
 */
public class Barrage {
    public String text;

    public String getText() {
        return text;
    }
}
