/*
 * Draws the 26 entries of LETTERS in equal-height rows inside the padding and maps a touch's y
 * position to one of those rows. onTouchEvent and onDraw share the selected row index choose. A
 * press or slide sets it and calls the listener, onDraw paints that row in the highlight colour,
 * and lifting or cancelling the gesture clears it.
 */
package com.example.shaozhike.pettraining.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter side bar of the breed lists: A to Z drawn top to bottom; touching or sliding over it
 * reports each new letter under the finger.
 */
public class WaveSideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private OnTouchLetterChangeListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted row; -1 means none, which the loop in onDraw never
     * matches.
     */
    private int choose = -1;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 scaled pixels, so it follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#86D540") : Color.GRAY);
            // The baseline sits half a text size below the row's middle, which roughly centres the
            // glyphs. For example, with 30 px rows, 24 px text and no padding, row 0 has its
            // baseline at 15 + 12 = 27.
            float y = getPaddingTop() + itemHeight * i + (itemHeight + paint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // Uses the same row height as onDraw. For example, 520 px of content gives 20 px rows, so
        // a touch at y 45 falls in row 2, "C".
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        // Clamps slides that go past the bar's ends: y -10 casts to 0, and y 600 gives 30, which
        // becomes 25, "Z".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener hears a letter only when the row changes, so moving within one row
                // does not report it again.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for the down event is what makes the view receive the move and up
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
