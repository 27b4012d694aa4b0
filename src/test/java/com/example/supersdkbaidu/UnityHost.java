package com.example.supersdkbaidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.example.appserver.AppServer;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays Unity's part and no more. It starts the app server stand-in at the manifest's
 * SSDK_SURL, creates MainActivity, then reads the calls file that -Dcalls names (by default
 * src/test/resources/calls.txt), one call a line: a method name and its String arguments, each
 * after a "|". Empty lines and lines that start with # are skipped. Each call is made by name, by
 * reflection, as Unity's Java bridge does; what it returns is printed after "<", and the main
 * looper and the HTTP tasks finish before the next line, so that every UnitySendMessage shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        MainActivity activity = start().get();
        String calls = System.getProperty("calls", "src/test/resources/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            Object result = call(activity, line);
            if (result != null) {
                System.out.println("< " + result);
            }
            settle();
        }
    }

    static ActivityController<MainActivity> start() throws Exception {
        AppServer.start(serverUrl());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static String serverUrl() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("SSDK_SURL");
    }

    static Object call(MainActivity activity, String line) throws Exception {
        String[] parts = line.split("\\|", -1);
        Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(parts[0]) && method.getParameterCount() == args.length) {
                return method.invoke(activity, args);
            }
        }
        throw new NoSuchMethodException(parts[0] + " with " + args.length + " arguments");
    }

    /**
     * Runs the main looper until it and the HTTP tasks have been idle twice in a row, 10 s at most.
     */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }
}
