/*
 * Draws one image four times around the view center, clipping each copy to its own quarter, and
 * pans all four with a drag. setupMirror needs a laid-out view and ImageHolder.sourceImage; it
 * builds the flipped bitmaps, the quarter clips, and one destination rect per copy with a corner
 * on the center. handleTouch moves the rects by mirrored offsets, onDraw paints each copy in its
 * quarter, and getBitmap renders the same picture into a new bitmap.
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
public class FourMirror extends View {


    /**
     * Quarter clips split at the view center. onDraw confines one copy to each, and handleTouch
     * tests three of them to find which quarter the finger is in.
     */
    private Rect topLeftClip;
    private Rect topRightClip;
    private Rect bottomLeftClip;
    private Rect bottomRightClip;
    private Rect viewBounds;

    private Rect sourceBounds;
    private Rect horizontalBounds;
    private Rect verticalBounds;
    private Rect bothBounds;
    /**
     * Screen destinations, each the same size as its bitmap so nothing is scaled; only these rects
     * move during a drag.
     */
    private Rect sourceRect;
    private Rect horizontalRect;
    private Rect verticalRect;
    private Rect bothRect;

    private Bitmap horizontalBitmap;
    private Bitmap verticalBitmap;
    private Bitmap bothBitmap;

    private float lastTouchX;
    private float lastTouchY;
    private float deltaX;
    private float deltaY;

    public FourMirror(Context context) {
        super(context);
    }

    public FourMirror(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourMirror(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FourMirror(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

                // A finger in a flipped quarter is dragging a flipped copy, so the matching axis
                // is reversed to make that copy follow the finger. For example, a 10 px drag to
                // the right in the top-right quarter gives deltaX -10, which moves sourceRect left
                // by 10 and horizontalRect right by 10.
                if (topRightClip.contains((int) event.getX(), (int) event.getY()))
                    deltaX = -deltaX;

                if (bottomLeftClip.contains((int) event.getX(), (int) event.getY()))
                    deltaY = -deltaY;

                if (bottomRightClip.contains((int) event.getX(), (int) event.getY())) {
                    deltaY = -deltaY;
                    deltaX = -deltaX;
                }

                // Each copy moves opposite to the source on every axis it is flipped on, which
                // keeps all four copies symmetric about the center lines.
                sourceRect.offset((int) deltaX, (int) deltaY);
                horizontalRect.offset(-(int) deltaX, (int) deltaY);
                verticalRect.offset((int) deltaX, -(int) deltaY);
                bothRect.offset(-(int) deltaX, -(int) deltaY);

                // Undoes the step if horizontalRect.left or verticalRect.top passes the center, or
                // if sourceRect's left or top comes within 5 px of it. With a view width of 1000
                // and a 400 px wide image, sourceRect.left starts at 100. A +396 step would take
                // it to 496, past 495, so the step is reverted.
                if (horizontalRect.left > viewBounds.centerX() || sourceRect.left > viewBounds.centerX() - 5
                        || sourceRect.top > viewBounds.centerY() - 5 || verticalRect.top > viewBounds.centerY()) {
                    sourceRect.offset(-(int) deltaX, -(int) deltaY);
                    horizontalRect.offset((int) deltaX, -(int) deltaY);
                    verticalRect.offset(-(int) deltaX, (int) deltaY);
                    bothRect.offset((int) deltaX, (int) deltaY);
                }

                lastTouchX = event.getX();
                lastTouchY = event.getY();

                break;
            default:
                break;

        }

    }

    /**
     * Every field that handleTouch and onDraw read is first set here, so neither of them may run
     * before this method.
     */
    public void setupMirror() {
        horizontalBitmap = BitmapFlipper.flipHorizontal(ImageHolder.sourceImage);
        verticalBitmap = BitmapFlipper.flipVertical(ImageHolder.sourceImage);
        bothBitmap = BitmapFlipper.flipVertical(horizontalBitmap);

        viewBounds = new Rect(0, 0, getWidth(), getHeight());

        topLeftClip = new Rect(0, 0, viewBounds.centerX(), viewBounds.centerY());
        topRightClip = new Rect(viewBounds.centerX(), 0, viewBounds.width(), viewBounds.centerY());
        bottomLeftClip = new Rect(0, viewBounds.centerY(), viewBounds.centerX(), viewBounds.height());
        bottomRightClip = new Rect(viewBounds.centerX(), viewBounds.centerY(), viewBounds.width(),
                viewBounds.height());

        sourceBounds = new Rect(0, 0, ImageHolder.sourceImage.getWidth(), ImageHolder.sourceImage.getHeight());
        horizontalBounds = new Rect(0, 0, horizontalBitmap.getWidth(), horizontalBitmap.getHeight());
        verticalBounds = new Rect(0, 0, verticalBitmap.getWidth(), verticalBitmap.getHeight());
        bothBounds = new Rect(0, 0, bothBitmap.getWidth(), bothBitmap.getHeight());

        sourceRect = new Rect(sourceBounds);
        horizontalRect = new Rect(horizontalBounds);
        verticalRect = new Rect(verticalBounds);
        bothRect = new Rect(bothBounds);

        // The copies meet with corners on the center: source at its bottom-right, horizontal at
        // its bottom-left, vertical at its top-right, and both at its top-left. A 1000x1600 view
        // with a 400x300 image puts sourceRect at (100, 500).
        sourceRect.offsetTo(viewBounds.centerX() - sourceRect.width(), viewBounds.centerY() - sourceRect.height());
        horizontalRect.offsetTo(viewBounds.centerX(), viewBounds.centerY() - horizontalRect.height());
        verticalRect.offsetTo(viewBounds.centerX() - sourceRect.width(), viewBounds.centerY());
        bothRect.offsetTo(viewBounds.centerX(), viewBounds.centerY());

        invalidate();
    }


    /**
     * Needs a laid-out view, because createBitmap rejects a zero width or height. The ARGB_8888
     * bitmap costs 4 bytes per pixel, so a 1080x1920 view takes 8,294,400 bytes.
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
        canvas.clipRect(topLeftClip);
        canvas.drawBitmap(ImageHolder.sourceImage, sourceBounds, sourceRect, null);
        canvas.restore();

        canvas.save();
        canvas.clipRect(topRightClip);
        canvas.drawBitmap(horizontalBitmap, horizontalBounds, horizontalRect, null);
        canvas.restore();

        canvas.save();
        canvas.clipRect(bottomLeftClip);
        canvas.drawBitmap(verticalBitmap, verticalBounds, verticalRect, null);
        canvas.restore();

        canvas.save();
        canvas.clipRect(bottomRightClip);
        canvas.drawBitmap(bothBitmap, bothBounds, bothRect, null);
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event keeps the rest of the gesture's MOVE events coming to
        // this view, and invalidate repaints after each one.
        handleTouch(event);
        invalidate();
        return true;
    }

}
