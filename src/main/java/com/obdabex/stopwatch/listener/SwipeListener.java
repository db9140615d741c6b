/*
 * Reports a rightward swipe to a callback: ACTION_DOWN stores the x position, and ACTION_UP calls
 * onSwipe when the finger ended more than 150 px to the right of it.
 */
package com.obdabex.stopwatch.listener;

import android.view.MotionEvent;
import android.view.View;

public class SwipeListener implements View.OnTouchListener {

    private final SwipeCallback callback;
    public float downX;
    public float upX;

    public SwipeListener(SwipeCallback callback) {

        this.callback = callback;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;

            case MotionEvent.ACTION_UP:

                upX = event.getX();
                float dx = upX - downX;
                if (dx > 150) {
                    callback.onSwipe();
                }

                break;
        }
        // Returning false leaves every event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }


    public interface SwipeCallback {
        void onSwipe();
    }
}
