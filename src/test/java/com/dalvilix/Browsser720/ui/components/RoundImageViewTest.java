/*
 * Uses native graphics mode, so drawn Bitmap pixels hold real colours. centreAfterDrawing fills a
 * 10×10 bitmap with one colour, gives it to the view, lays the view out at size×size, draws it
 * onto a new bitmap and returns the centre pixel. The three calls reuse one view: first a new
 * colour at the same size, then the same colour at a new size, so a view holding on to an old
 * image or old size shows up as a wrong or missing centre colour.
 */
package com.dalvilix.Browsser720.ui.components;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The personal centre's round picture (H1): made in code, it draws the image it holds now, at its size now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundImageViewTest {

    @Test
    public void drawsItsCurrentImageAtItsCurrentSize() {
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication());
        assertEquals(Color.RED, centreAfterDrawing(view, Color.RED, 40));
        assertEquals(Color.BLUE, centreAfterDrawing(view, Color.BLUE, 40));
        assertEquals(Color.BLUE, centreAfterDrawing(view, Color.BLUE, 80));
    }

    private static int centreAfterDrawing(RoundImageView view, int colour, int size) {
        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        view.setImageBitmap(image);
        view.layout(0, 0, size, size);
        Bitmap screen = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The centre, 20,20 for size 40 and 40,40 for size 80, is read because it lies inside any
        // shape centred in the view, whatever the view clips at its edges.
        return screen.getPixel(size / 2, size / 2);
    }
}
