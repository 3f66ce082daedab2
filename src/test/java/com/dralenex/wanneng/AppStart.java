package com.dralenex.wanneng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dralenex.wanneng.api.ApiConstants;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: opens the app from its launcher against the stub server on the address
 * the app is set to, reaches the home screen, prints its texts and saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Override
    public void startServer() throws Exception {
        server = new bookserver.BookServer(18080, "wanneng-stub-key");
        server.start();
        app = org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void start() throws Exception {
        System.out.println("server: " + ApiConstants.BASEURL);
        Activity home = startApp();
        View root = home.getWindow().getDecorView();
        idleUntil(() -> texts(root).size() > 8);
        Thread.sleep(1000);
        idleUntil(() -> true);
        System.out.println("screen: " + home.getClass().getSimpleName());
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/home.png");
    }
}
