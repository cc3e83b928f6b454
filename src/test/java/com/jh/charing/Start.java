/*
 * Launches the app, lets it run for three seconds, then prints the texts found in its window and
 * saves a PNG of the window's decor view. The NATIVE graphics mode makes Robolectric draw real
 * pixels, so the saved image shows the rendered screen.
 */
package com.jh.charing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the app from its launcher intent, against the server stand-in;
 * prints the screen's texts and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // The condition only turns true once the clock passes end, so this waitFor acts as a 3000
        // ms pause that lets the start-up requests answer before the screen is read.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen texts: " + texts(screen));
        // The bitmap takes the decor view's laid-out size and full ARGB colour; for PNG the
        // quality argument 100 is ignored, since PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must exist or the
        // stream constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }
}
