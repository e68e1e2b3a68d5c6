package com.dratenia.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part, for tests and for README's start: starts the backend stand-in and the
 * launcher activity, follows the activities the app starts (and results it asks for), and lets a
 * person or a test click, type and go back, waiting after each step until the app's background
 * work and the network answers are done.
 */
public class Device {

    private static final AtomicInteger BUSY = new AtomicInteger();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents that no activity of the app handles (browser, share chooser, picker, settings). */
    public final List<Intent> external = new ArrayList<>();
    private ShadowActivity.IntentForResult lastExternal;

    static {
        RxJavaPlugins.setScheduleHandler(run -> {
            BUSY.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    BUSY.decrementAndGet();
                }
            };
        });
    }

    /** Fresh stand-in data, then the launcher activity. */
    public static Device start() {
        reset();
        return launch();
    }

    /** Fresh stand-in data, user 1 of its seed logged in, and the main screen after the privacy dialog. */
    public static Device startLoggedIn() {
        reset();
        UserEntity user = new UserEntity();
        user.id = "1";
        UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        Device device = launch();
        device.click("tv_agree");
        return device;
    }

    /** The launcher activity, on the stand-in's data as it is. */
    public static Device launch() {
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), com.dratenia.android.ui.SplashActivity.class), -1);
        return device;
    }

    /** Fresh stand-in data, then that screen opened directly (for what no screen of the app leads to). */
    public static Device open(Intent intent) {
        reset();
        Device device = new Device();
        device.open(intent, -1);
        return device;
    }

    /** Starts the backend stand-in, or gives it fresh data; re-arms ButterKnife's click debouncing, which a failed test may leave off. */
    public static void reset() {
        try {
            StubServer.start(StubServer.PORT);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of that id in a table of the stand-in's data. */
    public static JsonObject row(String table, int id) {
        for (JsonElement row : StubServer.data().getAsJsonArray(table)) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " " + id);
    }

    private void open(Intent intent, int requestCode) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        settle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and lets background work finish, then follows started and finished activities. */
    public void settle() {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            boolean moved = follow();
            if (!moved && BUSY.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            sleep();
        }
    }

    /** Lets time pass on the device's clock (timers, countdowns, delayed posts). */
    public void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    private boolean follow() {
        boolean moved = false;
        ShadowActivity.IntentForResult started;
        while (current() != null && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            ComponentName component = started.intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                started.intent.setComponent(component);
                open(started.intent, started.requestCode);
            } else {
                external.add(started.intent);
                lastExternal = started;
            }
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                int requestCode = requestCodes.get(i);
                stack.remove(i).pause().stop().destroy();
                requestCodes.remove(i);
                if (requestCode >= 0 && i > 0) {
                    ShadowActivity finished = shadowOf(activity);
                    shadowOf(stack.get(i - 1).get()).receiveResult(activity.getIntent(), finished.getResultCode(), finished.getResultIntent());
                }
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).resume();
                }
                moved = true;
            }
        }
        return moved;
    }

    /** Pulls that list down to refresh, as a finished pull gesture reports it to the app. */
    public void pull(String id) {
        pull(find(id));
    }

    /** Pulls that list (a CommRecyclerView) down to refresh. */
    public void pull(View list) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(((ViewGroup) list).getChildAt(0))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        after();
    }

    /** Another app's answer to the last intent the app sent out for a result (a picker, the camera, settings). */
    public void answer(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(lastExternal.intent, resultCode, data);
        after();
    }

    /** Clicks the view with that id name, or else the one showing that text (or its clickable parent); a disabled one takes no click. */
    public void click(String idOrText) {
        View view = find(idOrText);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.isEnabled()) {
            view.performClick();
        }
        after();
    }

    /** Whether a view with that id name or text is shown. */
    public boolean shows(String idOrText) {
        return find(idOrText, false) != null;
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        after();
    }

    /** The back key, to the top window (a popup or dialog before the activity). */
    public void back() {
        View root = roots().get(roots().size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        after();
    }

    private void after() {
        settle();
        pass(500);
    }

    /** The view with that id name, or showing that text, in the windows from the top one down. */
    public View find(String idOrText) {
        return find(idOrText, true);
    }

    private View find(String idOrText, boolean required) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idOrText, "id", "com.dratenia.android");
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id, idOrText);
            if (found != null) {
                return found;
            }
        }
        if (required) {
            throw new AssertionError("nothing shows " + idOrText + " on " + screen());
        }
        return null;
    }

    private static View find(View view, int id, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (id != 0 && view.getId() == id || view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the top activity, the texts of every window, web pages and the last toast. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getSimpleName()) + "\n");
        for (View root : roots()) {
            texts(root, out);
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null ? name(view) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(id).append(view instanceof EditText ? "[edit] " : " ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof EditText) {
            out.append(id).append("[edit] (").append(((EditText) view).getHint()).append(")\n");
        } else if (view instanceof WebView) {
            WebView web = (WebView) view;
            String data = shadowOf(web).getLastLoadData() != null ? shadowOf(web).getLastLoadData().data : shadowOf(web).getLastLoadedUrl();
            out.append(id).append("[web] ").append(data).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Saves the top window as a PNG. */
    public void shot(String file) throws IOException {
        View root = roots().get(roots().size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The root views of the top activity's windows (its own, its dialogs and popups), bottom to top. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(instance))) {
                Context context = root.getContext();
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context == current() || current() != null && root == current().getWindow().getDecorView()) {
                    roots.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /** Dismisses the dialogs left showing and destroys every activity left open, so none stays registered on the event bus. */
    public void close() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        requestCodes.clear();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
