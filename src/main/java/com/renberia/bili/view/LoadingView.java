/*
 * A vertical, centred column with an indeterminate spinner above one text line. Callers set the
 * message and its colour, and showError swaps in the error message while taking the spinner away.
 */
package com.renberia.bili.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载动画：转圈和提示文字，失败时停止转圈显示错误
 */
public class LoadingView extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView textView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        addView(progressBar);
        addView(textView);
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void showError(String error) {
        // GONE rather than INVISIBLE lets the text re-centre in the freed space; nothing here
        // makes the spinner visible again.
        progressBar.setVisibility(View.GONE);
        textView.setText(error);
    }
}
