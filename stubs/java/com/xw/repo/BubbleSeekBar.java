/*
 * Stand-in for the BubbleSeekBar library view (not served by any registry): a horizontal seek bar
 * over a float range, with the short member names its caller uses. Builder: d(min), c(max),
 * e(progress); b() shows values as floats with one decimal (the value is rounded to 0.1);
 * g(n) divides the track into n sections; f(color) colours the chosen part of the track and the
 * thumb; h() writes min and max under the track's ends; i() writes the current value above the
 * thumb; a() applies them. The track runs between the view's left and right padding. Listener k:
 * a(...) while the finger moves, b(...) when it lifts, c(...) after b.
 */
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface k {
        void a(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void b(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void c(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public class Builder {
        private float min = BubbleSeekBar.this.min, max = BubbleSeekBar.this.max, progress = BubbleSeekBar.this.progress;
        private boolean floatType = BubbleSeekBar.this.floatType, showEnds, showValue;
        private int sections = BubbleSeekBar.this.sections, color = BubbleSeekBar.this.color;

        public Builder d(float min) {
            this.min = min;
            return this;
        }

        public Builder c(float max) {
            this.max = max;
            return this;
        }

        public Builder e(float progress) {
            this.progress = progress;
            return this;
        }

        public Builder b() {
            floatType = true;
            return this;
        }

        public Builder g(int sections) {
            this.sections = sections;
            return this;
        }

        public Builder f(int color) {
            this.color = color;
            return this;
        }

        public Builder h() {
            showEnds = true;
            return this;
        }

        public Builder i() {
            showValue = true;
            return this;
        }

        public void a() {
            BubbleSeekBar s = BubbleSeekBar.this;
            s.min = min;
            s.max = max;
            s.floatType = floatType;
            s.sections = sections;
            s.color = color;
            s.showEnds = showEnds;
            s.showValue = showValue;
            s.progress = s.round(progress);
            s.invalidate();
        }
    }

    private float min = 0, max = 100, progress = 0;
    private boolean floatType, showEnds, showValue;
    private int sections = 10, color = Color.BLUE;
    private k listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Builder getConfigBuilder() {
        return new Builder();
    }

    public void setOnProgressChangedListener(k listener) {
        this.listener = listener;
    }

    public float getProgressFloat() {
        return progress;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    private float round(float value) {
        value = Math.max(min, Math.min(max, value));
        return floatType ? Math.round(value * 10) / 10f : Math.round(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int left = getPaddingLeft(), track = getWidth() - left - getPaddingRight();
        if (track <= 0) {
            return false;
        }
        progress = round(min + (max - min) * (event.getX() - left) / track);
        invalidate();
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.b(this, getProgress(), progress);
                listener.c(this, getProgress(), progress, true);
            } else {
                listener.a(this, getProgress(), progress, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        float d = getResources().getDisplayMetrics().density;
        float x = left + (right - left) * (progress - min) / (max - min);
        paint.setStrokeWidth(3 * d);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        for (int n = 0; n <= sections; n++) {
            canvas.drawCircle(left + (right - left) * n / sections, y, 3 * d, paint);
        }
        paint.setColor(color);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, 8 * d, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        if (showEnds) {
            canvas.drawText(text(min), left, y + 22 * d, paint);
            canvas.drawText(text(max), right, y + 22 * d, paint);
        }
        if (showValue) {
            canvas.drawText(text(progress), x, y - 14 * d, paint);
        }
    }

    private String text(float value) {
        return floatType ? String.valueOf(value) : String.valueOf(Math.round(value));
    }
}
