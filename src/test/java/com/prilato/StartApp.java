/*
 * main runs the single test through JUnitCore, prints each failure's trace and exits with 0 on
 * success or 1 otherwise. start launches the app, prints the screen's activity and texts plus any
 * showing dialog, and draws both into one PNG. The NATIVE graphics mode makes draw produce real
 * pixels.
 */
package com.prilato;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (README): the stand-in game server on 127.0.0.1, then SplashActivity through the
 * manifest's launcher intent under Robolectric. Prints what the screen shows and writes it to
 * target/start.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Set before the run starts so the Robolectric runner sees it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppDriver.launch();
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = AppDriver.latestDialog();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Shows: " + AppDriver.visibleTexts(screen));

        // The bitmap takes the decor view's size; filling it white first keeps transparent areas
        // from turning black in the PNG.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = Jobs.root(dialog);
            System.out.println("Dialog: " + AppDriver.visibleTexts(dialogView));
            android.webkit.WebView page = Jobs.find(dialogView, android.webkit.WebView.class);
            if (page != null) System.out.println("Page: " + page.getUrl());
            // Dims the screen already drawn with translucent black before the dialog goes on top.
            canvas.drawColor(0x99000000);
            // Centers the dialog: a 1080-wide screen and a 900-wide dialog give a left offset of
            // (1080 − 900) / 2 = 90.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The relative path resolves against the working directory, and the target directory must
        // already exist or opening the stream fails.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
