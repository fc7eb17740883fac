package com.tools.web.hi.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import standin.api.ApiStandIn;
import standin.api.Online;

/**
 * The start command (README): Robolectric, as the host (a phone's screen, 400 x 800 dp), creates the Application of the manifest, then
 * starts the launcher activity, or the one named by -Dstart.activity with -Dstart.action,
 * -Dstart.data and -Dstart.extras=key=value,key=value. It lets the main looper run for
 * -Dstart.seconds (default 3) and starts in turn each activity that the screen starts (up to five screens),
 * then prints the last one's view tree and writes target/start.png (the screens before it: target/start-N.png).
 * The app's server is the stand-in (ApiStandIn) on loopback, answering from the JSON file of
 * -Dstart.api (keyed by path; default stubs/standin/api/start.json, empty for no server): it starts,
 * and api.base.url points at it, before the Application is created.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        String api = System.getProperty("start.api", "stubs/standin/api/start.json");
        ApiStandIn server = null;
        if (!api.isEmpty()) {
            server = new ApiStandIn(com.google.gson.JsonParser.parseString(Files.readString(Path.of(api))).getAsJsonObject());
            System.setProperty("api.base.url", server.start());
        }
        Context context = ApplicationProvider.getApplicationContext();
        AppProcess.startProviders(context);
        // The device is on line: it reaches the stand-in.
        if (server != null) Online.INSTANCE.on();
        System.out.println("application: " + context.getClass().getName());
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        } else {
            intent = new Intent().setClassName(context, name);
        }
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) intent.setAction(action);
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        int seconds = Integer.parseInt(System.getProperty("start.seconds", "3"));
        run(seconds);

        // Each activity of the app that the screen starts is started in turn, as Android does.
        Activity activity = controller.get();
        for (int step = 1; ; step++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            if (server != null) System.out.println("server calls: " + server.received);
            View root = activity.getWindow().getDecorView();
            if (next == null || next.getComponent() == null || step == 5) {
                if (next != null) System.out.println("started next: " + next);
                print(root, 0);
                screenshot(root, new File("target/start.png"));
                return;
            }
            screenshot(root, new File("target/start-" + step + ".png"));
            System.out.println("started next: " + next);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            controller.pause();
            ActivityController<? extends Activity> started = Robolectric.buildActivity(nextClass, next).setup();
            if (controller.get().isFinishing()) controller.stop().destroy(); else controller.stop();
            controller = started;
            activity = started.get();
            run(seconds);
        }
    }

    /** Lets the main looper run for the given seconds, with real time beside it for the server's answers. */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(250);
        }
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" id=").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) line.append(" text=\"").append(((TextView) view).getText()).append('"');
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath() + " " + width + "x" + height);
    }
}
