package com.elrero.common.widget.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A toggle switch. A tap moves the thumb to the other side; a drag moves it with the finger and,
 * on release, it moves to the side it is nearer to. One animator runs every move: the
 * SwitchAnimationListener moves and recolours the thumb from its "before" to its "after" place, and
 * the SwitchAnimatorListener flips the checked state when a move to the other side ends.
 */
public class SwitchButton extends View {
    private static final int STATE_IDLE = 0;
    private static final int STATE_MOVE = 1;
    private static final int STATE_SETTLE = 2;
    private static final int STATE_RESET = 3;
    private static final int STATE_SWITCH = 4;
    private static final int STATE_DRAG = 5;
    private static final int MAX_POSITION = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final Thumb thumb = new Thumb();
    private final Thumb before = new Thumb();
    private final Thumb after = new Thumb();
    private final Mover mover = new Mover();
    private final int touchSlop;
    private int state = STATE_IDLE;
    private boolean checked;
    private float maxX;
    private float downX;
    private float downThumbX;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mover.setDuration(250);
        mover.addUpdateListener(new SwitchAnimationListener(this));
        mover.addListener(new SwitchAnimatorListener(this));
    }

    /** The thumb's place (x from the left end, y of its centre) and its colours. */
    public static final class Thumb {
        private int startColor;
        private int endColor;
        private float x;
        private float y;

        public void setStartColor(int startColor) {
            this.startColor = startColor;
        }

        public int startColor() {
            return startColor;
        }

        public void setEndColor(int endColor) {
            this.endColor = endColor;
        }

        public int endColor() {
            return endColor;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float x() {
            return x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float y() {
            return y;
        }

        void set(Thumb other) {
            startColor = other.startColor;
            endColor = other.endColor;
            x = other.x;
            y = other.y;
        }
    }

    /** Animates the move's fraction between two positions out of the maximum position. */
    public static final class Mover extends ValueAnimator {
        private int startPosition;
        private int endPosition = MAX_POSITION;

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            setFloatValues(startPosition / (float) MAX_POSITION, endPosition / (float) MAX_POSITION);
        }

        public void setEndPosition(int endPosition) {
            this.endPosition = endPosition;
            setFloatValues(startPosition / (float) MAX_POSITION, endPosition / (float) MAX_POSITION);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxX = w - h;
        updateThumbState(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(thumb.endColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius + thumb.x, thumb.y, radius * 0.8f, paint);
        paint.setColor(thumb.startColor);
        canvas.drawCircle(radius + thumb.x, thumb.y, radius * 0.4f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downThumbX = thumb.x;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_DRAG && Math.abs(event.getX() - downX) > touchSlop) {
                    // The drag takes over from a running move, which then ends without effect.
                    state = STATE_DRAG;
                    mover.cancel();
                }
                if (state == STATE_DRAG) {
                    thumb.x = Math.max(0, Math.min(maxX, downThumbX + event.getX() - downX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state != STATE_DRAG) {
                    mover.cancel();
                    startMove(STATE_MOVE, !checked);
                } else if ((thumb.x > maxX / 2) != checked) {
                    startMove(STATE_MOVE, !checked);
                } else {
                    startMove(STATE_SETTLE, checked);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                startMove(STATE_RESET, checked);
                return true;
            default:
                return false;
        }
    }

    private void startMove(int moveState, boolean toChecked) {
        before.set(thumb);
        placeThumb(after, toChecked);
        state = moveState;
        mover.setStartPosition(0);
        mover.setEndPosition(MAX_POSITION);
        mover.start();
    }

    private void placeThumb(Thumb target, boolean onChecked) {
        target.x = onChecked ? maxX : 0;
        target.y = getHeight() / 2f;
        target.endColor = onChecked ? checkedColor(this) : uncheckedColor(this);
        target.startColor = onChecked ? checkedStartColor(this) : 0;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }
        return drawableState;
    }

    // Accessors of the animation listeners (SwitchAnimationListener's names).

    public static int currentState(SwitchButton button) {
        return button.state;
    }

    public static int moveState(SwitchButton button) {
        return STATE_MOVE;
    }

    public static int settleState(SwitchButton button) {
        return STATE_SETTLE;
    }

    public static int resetState(SwitchButton button) {
        return STATE_RESET;
    }

    public static int switchState(SwitchButton button) {
        return STATE_SWITCH;
    }

    public static int dragState(SwitchButton button) {
        return STATE_DRAG;
    }

    public static Thumb currentThumb(SwitchButton button) {
        return button.thumb;
    }

    public static Thumb beforeThumb(SwitchButton button) {
        return button.before;
    }

    public static Thumb afterThumb(SwitchButton button) {
        return button.after;
    }

    public static ArgbEvaluator argbEvaluator(SwitchButton button) {
        return button.evaluator;
    }

    public static float thumbMinY(SwitchButton button) {
        return button.getHeight() / 2f;
    }

    public static float thumbMaxY(SwitchButton button) {
        return button.getHeight() / 2f;
    }

    public static float thumbMaxX(SwitchButton button) {
        return button.maxX;
    }

    public static int uncheckedColor(SwitchButton button) {
        return 0xFFBDBDBD;
    }

    public static int checkedColor(SwitchButton button) {
        return 0xFF3E91FF;
    }

    public static int checkedStartColor(SwitchButton button) {
        return 0xFF1A6FE0;
    }

    public static void updateThumbState(SwitchButton button) {
        button.placeThumb(button.thumb, button.checked);
    }

    // Accessors of the animator listener (SwitchAnimatorListener's names). A move to the other side
    // is the "checked" state, a settle back is "pressed", a reset is "off", a switch is "on".

    public static int getCurrentState(SwitchButton button) {
        return button.state;
    }

    public static void setCurrentState(SwitchButton button, int state) {
        button.state = state;
    }

    public static int getTargetState(SwitchButton button) {
        return STATE_IDLE;
    }

    public static int getNextState(SwitchButton button) {
        return STATE_IDLE;
    }

    public static int getOffState(SwitchButton button) {
        return STATE_RESET;
    }

    public static int getOnState(SwitchButton button) {
        return STATE_SWITCH;
    }

    public static int getPressedState(SwitchButton button) {
        return STATE_SETTLE;
    }

    public static int getCheckedState(SwitchButton button) {
        return STATE_MOVE;
    }

    public static int getMaxPosition(SwitchButton button) {
        return MAX_POSITION;
    }

    public static boolean isChecked(SwitchButton button) {
        return button.checked;
    }

    public static void setChecked(SwitchButton button, boolean checked) {
        button.checked = checked;
    }

    public static void onStateChanged(SwitchButton button) {
        button.refreshDrawableState();
    }

    public static Mover getAnimator(SwitchButton button) {
        return button.mover;
    }
}
