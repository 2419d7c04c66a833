/*
 * LinearLayout that paints a rounded rectangle behind its children. dispatchDraw fills the area
 * with innerPaint and strokes it with borderPaint before the children are drawn, and either paint
 * can be replaced through its setter.
 */
package com.privorix.Martyr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Transparent extends LinearLayout {
    private Paint innerPaint, borderPaint ;
    public Transparent(Context context) {
        super(context);
        initPaints();
    }
    public Transparent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    public void setInnerPaint(Paint p) {
        innerPaint = p;
    }
    public void setBorderPaint(Paint p) {
        borderPaint = p;
    }
    private void initPaints() {

        // paint for inner fill
        innerPaint = new Paint();
        innerPaint.setARGB(225, 75, 75, 255);
        innerPaint.setAntiAlias(true);


        // paint for border
        borderPaint = new Paint();
        // An alpha of 0 keeps the 20-pixel stroke invisible until setBorderPaint supplies another
        // paint.
        borderPaint.setARGB(0, 0, 0, 0);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(20);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        RectF oval = new RectF();

        // The rectangle starts 5 pixels in from the left edge: a 300 by 100 view gets the
        // rectangle (5,0)-(300,100) with corners of radius 5.
        oval.set(5, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(oval, 5, 5, innerPaint);
        canvas.drawRoundRect(oval, 5, 5, borderPaint);

        // Calling super after the background is drawn keeps the children on top of it.
        super.dispatchDraw(canvas);
    }
}
