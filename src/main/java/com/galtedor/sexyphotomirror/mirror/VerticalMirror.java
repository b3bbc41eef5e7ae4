/*
 * Shows an image above a vertically flipped copy, split at the view's horizontal center line, and
 * pans both with a drag. After layout, setupMirror builds the flipped bitmap, the two half clips
 * and the destination rects from ImageHolder.sourceImage. handleTouch moves the rects in opposite
 * y directions, onDraw draws each image in its half, and getBitmap renders the whole view into a
 * new bitmap.
 */
package com.galtedor.sexyphotomirror.mirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("NewApi")
public class VerticalMirror extends View {


    /**
     * Top and bottom halves split at centerY; bottomClip also tells handleTouch which image the
     * finger is on.
     */
    private Rect topClip;
    private Rect bottomClip;
    private Rect viewBounds;

    private Rect sourceBounds;
    private Rect flippedBounds;
    private Rect sourceRect;
    private Rect flippedRect;

    private Bitmap flippedBitmap;

    private float lastTouchX;
    private float lastTouchY;
    private float deltaX;
    private float deltaY;

    public VerticalMirror(Context context) {
        super(context);
    }

    public VerticalMirror(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMirror(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalMirror(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void handleTouch(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                deltaX = event.getX() - lastTouchX;
                deltaY = event.getY() - lastTouchY;

                // In the bottom half the finger drags the flipped image, so y is reversed to make
                // that image follow it. For example, a 10 px drag down there moves sourceRect up
                // by 10 and flippedRect down by 10.
                if (bottomClip.contains((int) event.getX(), (int) event.getY()))
                    deltaY = -deltaY;

                sourceRect.offset((int) deltaX, (int) deltaY);
                flippedRect.offset((int) deltaX, -(int) deltaY);

                // Undoes the step if flippedRect's top passes centerY or sourceRect's top comes
                // within 5 px of it. With a view height of 1600 and a 300 px image, sourceRect.top
                // starts at 500, so any step that takes it past 795 is reverted.
                if (flippedRect.top > viewBounds.centerY() || sourceRect.top > viewBounds.centerY() - 5) {
                    sourceRect.offset(-(int) deltaX, -(int) deltaY);
                    flippedRect.offset(-(int) deltaX, (int) deltaY);
                }

                lastTouchX = event.getX();
                lastTouchY = event.getY();

                break;
            default:
                break;

        }

    }

    /**
     * Requires a laid-out view and a non-null ImageHolder.sourceImage. handleTouch and onDraw use
     * fields that are first set here, so they must not run before this method.
     */
    public void setupMirror() {
        flippedBitmap = BitmapFlipper.flipVertical(ImageHolder.sourceImage);

        viewBounds = new Rect(0, 0, getWidth(), getHeight());

        topClip = new Rect(0, 0, viewBounds.width(), viewBounds.centerY());
        bottomClip = new Rect(0, viewBounds.centerY(), viewBounds.width(), viewBounds.height());

        sourceBounds = new Rect(0, 0, ImageHolder.sourceImage.getWidth(), ImageHolder.sourceImage.getHeight());
        flippedBounds = new Rect(0, 0, flippedBitmap.getWidth(), flippedBitmap.getHeight());

        sourceRect = new Rect(sourceBounds);
        flippedRect = new Rect(flippedBounds);

        // The source's bottom and the flipped image's top meet at centerY, and both are centered
        // horizontally. A 1000 px wide view with a 400 px image gives a left edge of 300.
        sourceRect.offsetTo(viewBounds.centerX() - sourceRect.width() / 2,
                viewBounds.centerY() - sourceRect.height());
        flippedRect.offsetTo(viewBounds.centerX() - sourceRect.width() / 2, viewBounds.centerY());

        invalidate();
    }

    /**
     * Needs a laid-out view, because a zero width or height is rejected by createBitmap.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(),
                getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        canvas.clipRect(topClip);
        canvas.drawBitmap(ImageHolder.sourceImage, sourceBounds, sourceRect, null);
        canvas.restore();

        canvas.save();
        canvas.clipRect(bottomClip);
        canvas.drawBitmap(flippedBitmap, flippedBounds, flippedRect, null);
        canvas.restore();

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event is consumed so the rest of the gesture arrives here, and the view repaints
        // after each one.
        handleTouch(event);
        invalidate();
        return true;
    }

}
