/*
 * Opening and closing only flip this overlay's visibility at once, and slideStyle is ignored,
 * while the library slides the content aside with an animation and attaches by slideStyle.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which can't be had here: only the members the app calls.
 * attachToActivity lays this view over the screen's content; setMenu puts the menu in it on the
 * mode's side, leaving behindOffset pixels of the content beside it; toggle() opens or closes it,
 * showContent() closes it.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private int mode = LEFT;
    private int behindOffset;
    private View menu;

    public SlidingMenu(Activity activity) {
        super(activity);
        setVisibility(GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Swiping is not simulated: the menu opens and closes through toggle() and showContent(). */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    /** The fade is not drawn. */
    public void setFadeDegree(float degree) {
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
        if (mode == RIGHT) {
            params.leftMargin = behindOffset;
        } else {
            params.rightMargin = behindOffset;
        }
        addView(view, params);
    }

    /** Toggles the menu. */
    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** Closes the menu. */
    public void showContent() {
        setVisibility(GONE);
    }
}
