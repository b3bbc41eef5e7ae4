/*
 * Shows an image beside a horizontally flipped copy, split at the view's vertical center line, and
 * pans both with a drag. setupMirror needs a laid-out view and ImageHolder.sourceImage; it builds
 * the flipped bitmap, the half clips and the two destination rects. handleTouch moves the rects in
 * opposite x directions, onDraw paints each image in its half, and getBitmap captures the result.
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
public class HorizontalMirror extends View {


    /**
     * Left and right halves of the view. onDraw clips each image to one of them, and handleTouch
     * tests rightClip to find which side the finger is on.
     */
    private Rect leftClip;
    private Rect rightClip;
    private Rect viewBounds;

    private Rect sourceBounds;
    private Rect flippedBounds;
    /**
     * Screen destinations, the same size as the bitmaps so nothing is scaled; only these rects
     * change while dragging.
     */
    private Rect sourceRect;
    private Rect flippedRect;

    private Bitmap flippedBitmap;

    private float lastTouchX;
    private float lastTouchY;
    private float deltaX;
    private float deltaY;


    public HorizontalMirror(Context context) {
        super(context);
    }

    public HorizontalMirror(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMirror(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalMirror(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

                // A finger on the right is dragging the flipped image, so x is reversed to make
                // that image follow the finger.
                if (rightClip.contains((int) event.getX(), (int) event.getY()))
                    deltaX = -deltaX;

                // Opposite x offsets keep both images symmetric about the center line, while y
                // moves together.
                sourceRect.offset((int) deltaX, (int) deltaY);
                flippedRect.offset(-(int) deltaX, (int) deltaY);

                // Reverts the step if flippedRect's left edge passes the center or sourceRect's
                // left edge comes within 5 px of it. With a view width of 1000 and a 400 px image,
                // sourceRect.left starts at 100. A +396 step would reach 496, past 495, so the
                // step is undone.
                if (flippedRect.left > viewBounds.centerX() || sourceRect.left > viewBounds.centerX() - 5) {
                    sourceRect.offset(-(int) deltaX, -(int) deltaY);
                    flippedRect.offset((int) deltaX, -(int) deltaY);
                }

                // Stored even after a revert, so the next step is measured from this position.
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                break;
            default:
                break;

        }

    }

    /**
     * Every field that handleTouch and onDraw use is first set here, so neither of them may run
     * before this method.
     */
    public void setupMirror() {
        flippedBitmap = BitmapFlipper.flipHorizontal(ImageHolder.sourceImage);

        viewBounds = new Rect(0, 0, getWidth(), getHeight());

        leftClip = new Rect(0, 0, viewBounds.centerX(), viewBounds.height());
        rightClip = new Rect(viewBounds.centerX(), 0, viewBounds.width(), viewBounds.height());

        sourceBounds = new Rect(0, 0, ImageHolder.sourceImage.getWidth(), ImageHolder.sourceImage.getHeight());
        flippedBounds = new Rect(0, 0, flippedBitmap.getWidth(), flippedBitmap.getHeight());

        sourceRect = new Rect(sourceBounds);
        flippedRect = new Rect(flippedBounds);

        // The source's right edge and the flipped image's left edge sit on the center line, and
        // both are centered vertically. A 1000x1600 view with a 400x300 image gives both a top of
        // 650, with lefts of 100 and 500.
        sourceRect.offsetTo(viewBounds.centerX() - sourceRect.width(),
                viewBounds.centerY() - sourceRect.height() / 2);
        flippedRect.offsetTo(viewBounds.centerX(), viewBounds.centerY() - flippedRect.height() / 2);

        invalidate();
    }

    /**
     * Draws the current view, pan included, into a new ARGB_8888 bitmap of the view's size at 4
     * bytes per pixel; this needs a nonzero width and height.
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
        canvas.clipRect(leftClip);
        canvas.drawBitmap(ImageHolder.sourceImage, sourceBounds, sourceRect, null);
        canvas.restore();

        canvas.save();
        canvas.clipRect(rightClip);
        canvas.drawBitmap(flippedBitmap, flippedBounds, flippedRect, null);
        canvas.restore();

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        handleTouch(event);
        invalidate();
        return true;
    }

}
