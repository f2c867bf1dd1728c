package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvenor.diystore.client.userinterface.OnSwitchChangeListener;

/**
 * 开关：圆角的槽和一个圆形滑块，开时滑块在右、槽为绿色，关时滑块在左、槽为灰色。
 * 点击切换状态并通知监听器；setOpened 只改状态，不通知。
 */
public class SwitchView extends View implements View.OnClickListener {

    private static final int COLOR_ON = Color.rgb(0x4c, 0xd8, 0x64);
    private static final int COLOR_OFF = Color.rgb(0xe3, 0xe3, 0xe3);

    private boolean opened = false;
    private OnSwitchChangeListener switchListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchChangeListener listener) {
        this.switchListener = listener;
    }

    @Override
    public void onClick(View v) {
        setOpened(!opened);
        if (switchListener != null) {
            if (opened) {
                switchListener.onSwitchOn();
            } else {
                switchListener.onSwitchOff();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (32 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float knobRadius = radius - h * 0.06f;
        float cx = opened ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
