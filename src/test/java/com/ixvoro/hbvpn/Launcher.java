package com.ixvoro.hbvpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.hbvpn.activitys.WelcomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.nekohasekai.sagernet.database.ProxyEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Robolectric plays it: points the app's own main_domain setting at the stub
 * API server, opens the TCP ports its servers name, launches the splash, runs the main looper and
 * the requests, follows each activity the app starts, and prints and screenshots each screen.
 */
public final class Launcher {

    private Launcher() {
    }

    /** Points the app's own setting (preferences "ddddd", key main_domain) at the given URL. */
    public static void pointAt(String url) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("ddddd", Context.MODE_PRIVATE).edit().putString("main_domain", url).commit();
    }

    /** Accepts (and drops) connections on each port the config's servers name, on 127.0.0.1. */
    public static List<ServerSocket> openServerPorts(String configJson) throws Exception {
        List<ServerSocket> sockets = new ArrayList<>();
        JSONArray servers = new JSONObject(configJson).getJSONArray("server");
        for (int i = 0; i < servers.length(); i++) {
            ProxyEntity entity = ProxyEntity.importLink(servers.getJSONObject(i).getString("server"), "");
            if (entity == null || sockets.stream().anyMatch(s -> s.getLocalPort() == entity.port)) continue;
            ServerSocket socket = new ServerSocket(entity.port, 50, InetAddress.getByName(entity.host));
            Thread accept = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket ignored = socket.accept()) {
                        // answered: the core counts the server as reachable
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            accept.setDaemon(true);
            accept.start();
            sockets.add(socket);
        }
        return sockets;
    }

    /** Runs the main looper (virtual clock) and waits (real time) until done or the timeout. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Starts the activity the given one started last, or returns null when it started none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Launches the splash and follows the app until an activity of the given type runs. */
    public static List<Activity> launch(Class<? extends Activity> until, File screens, long timeoutMs) throws Exception {
        List<Activity> reached = new ArrayList<>();
        Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        reached.add(current);
        long end = System.currentTimeMillis() + timeoutMs;
        while (!until.isInstance(current) && System.currentTimeMillis() < end) {
            Activity[] next = new Activity[1];
            Activity from = current;
            runUntil(() -> {
                try {
                    next[0] = follow(from);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return next[0] != null || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }, end - System.currentTimeMillis());
            show(current, screens, reached.size());
            if (next[0] == null) break;
            current = next[0];
            reached.add(current);
        }
        runUntil(() -> false, 1000);
        show(current, screens, reached.size());
        return reached;
    }

    /** Prints the screen's visible texts and saves its screenshot (with a showing dialog). */
    public static void show(Activity activity, File screens, int index) throws Exception {
        String name = index + "-" + activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collectTexts(dialog.getWindow().getDecorView(), texts);
        System.out.println("[screen " + name + "] " + String.join(" | ", texts));
        screens.mkdirs();
        save(root, new File(screens, name + ".png"));
        if (dialog != null && dialog.isShowing()) save(dialog.getWindow().getDecorView(), new File(screens, name + "-dialog.png"));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void save(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
