/*
 * Draws the scanner overlay inside CameraManager's framing rectangle: corner marks, a thin border,
 * a laser bitmap sweeping downward and dots at candidate points. While no result bitmap is set,
 * each onDraw schedules a redraw of that rectangle 50 ms later, which drives the animation. With a
 * result bitmap, the bitmap is drawn over the frame and no redraw is scheduled. Candidate points
 * arrive through addPossibleResultPoint and are consumed by onDraw; both are synchronized on the
 * view, so a point cannot be added while the set is being swapped.
 */
package com.dalvilix.Browsser720.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public final class ViewfinderView extends View {
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Static, so it is shared by all instances and overwritten by each construction.
     */
    private static float density;
    private final Paint paint;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int resultPointColor;
    private int scannerAlphaIndex;
    private Bitmap resultBitmap;
    /**
     * Holds points reported since the last frame; lastPossibleResultPoints keeps the previous
     * frame's batch so it can be drawn once more as smaller dots.
     */
    private Collection possibleResultPoints;
    private Collection lastPossibleResultPoints;
    private boolean scanStarted;
    private Bitmap laserBitmap;
    private Rect laserRect;
    /**
     * Vertical centre of the laser, set to frame.top on the first frame that has a framing
     * rectangle.
     */
    private int scanLineY;
    private int cornerLength;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        laserRect = new Rect();
        // Corner bar length of 20 dp converted to pixels, e.g. 40 px at density 2.
        cornerLength = (int) (20 * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        frameColor = resources.getColor(R.color.viewfinder_frame);
        resources.getColor(R.color.viewfinder_laser);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        scannerAlphaIndex = 0;
        possibleResultPoints = new HashSet(5);

        laserBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fle);
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    public synchronized void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // Without a framing rectangle nothing is drawn, and this call schedules no redraw.
        if (frame == null) {
            return;
        }
        if (!scanStarted) {
            scanStarted = true;
            scanLineY = frame.top;
        }
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Each corner is two 10 px thick bars of cornerLength, one horizontal and one vertical,
        // meeting at the frame's corner.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 10, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + 10, paint);
        canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - 10, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 10, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - 10, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - 10, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        if (resultBitmap != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            paint.setColor(frameColor);
            // Border lines about 2 px thick along the top, left, right and bottom edges.
            canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
            canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
            canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

            // Moves 5 px per frame and wraps to the top, so a 300 px tall frame takes 60 frames
            // per sweep.
            scanLineY += 5;
            if (scanLineY >= frame.bottom) {
                scanLineY = frame.top;
            }
            scannerAlphaIndex = (scannerAlphaIndex + 1) % SCANNER_ALPHA.length;
            // An 8 px tall band centred on scanLineY, inside the left and right border lines; the
            // laser bitmap is scaled into it.
            laserRect.set(frame.left + 2, scanLineY - 4, frame.right - 1, scanLineY + 4);
            canvas.drawBitmap(laserBitmap, null, laserRect, paint);

            Collection currentPossible = possibleResultPoints;
            Collection currentLast = lastPossibleResultPoints;
            // An empty set clears the previous batch, so old dots last only one frame. Otherwise a
            // fresh set takes points that arrive after this frame, and the batch drawn now becomes
            // the previous one for the next frame.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new HashSet(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(resultPointColor);

                Iterator iter = currentPossible.iterator();
                while (iter.hasNext()) {
                    ResultPoint point = (ResultPoint) iter.next();
                    // Point coordinates are relative to the frame's top-left corner.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6f, paint);
                }

            }

            // currentLast was read before the swap, so this draws the batch that was drawn at
            // radius 6 on the prior frame.
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(resultPointColor);
                Iterator iter = currentLast.iterator();
                while (iter.hasNext()) {
                    ResultPoint point = (ResultPoint) iter.next();
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3f, paint);
                }

            }

            postInvalidateDelayed(50L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
