package com.dratenia.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part, for tests and for README's start: starts the backend stand-in and the
 * launcher activity, follows the activities the app starts (and results it asks for), and lets a
 * person or a test click, type and go back, and answer as the user, the gallery and WeChat would,
 * waiting after each step until the app's background work and the network answers are done.
 */
public class Device {

    private static final AtomicInteger BUSY = new AtomicInteger();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents that no activity of the app handles (browser, share chooser, picker, permissions, WeChat). */
    public final List<Intent> external = new ArrayList<>();
    private ShadowActivity.IntentForResult lastExternal;
    private static final String WECHAT = "com.tencent.mm";

    private Device() {
        installWeChat();
    }

    static {
        // The app's io work runs here, counted from its hand-over until it ends (a worker runs
        // even for work disposed meanwhile, so none stays counted).
        ExecutorService pool = Executors.newCachedThreadPool();
        Scheduler io = Schedulers.from(run -> {
            BUSY.incrementAndGet();
            pool.execute(() -> {
                try {
                    run.run();
                } finally {
                    BUSY.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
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

    /**
     * The WeChat app's package on the device (a record, no app behind it), signed as the WeChat SDK
     * checks, so that the SDK's requests go out to it and weChat answers them.
     */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WECHAT;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT + ".plugin.base.stub.WXPayEntryActivity");
        try {
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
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
            if (!moved && BUSY.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() && !appThreadRunning()) {
                return;
            }
            sleep();
        }
    }

    /** Whether a thread of the app's own (such as IssueActivity's video compression) is still running its code. */
    private static boolean appThreadRunning() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey() != Thread.currentThread()
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("com.dratenia.android.")));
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

    /** Pulls that list (a CommRecyclerView) down to refresh: its spinner turns until the app stops it. */
    public void pull(View list) {
        try {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((ViewGroup) list).getChildAt(0);
            swipe.setRefreshing(true);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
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

    /** The user's Allow on Android's dialog for the permissions the app asked last. */
    public void allow() {
        String[] names = lastExternal == null ? null : lastExternal.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) {
            throw new AssertionError("no permission was asked");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        answer(Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
    }

    /** The gallery's answer to the last intent sent out for a result: those files, one as the data, several as clip data, each a content: Uri. */
    public void answer(String... paths) {
        Intent data = new Intent();
        for (String path : paths) {
            File file = new File(path).getAbsoluteFile();
            Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("gallery").path(file.getPath()).build();
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            if (paths.length == 1) {
                data.setData(uri);
            } else if (data.getClipData() == null) {
                data.setClipData(ClipData.newRawUri(null, uri));
            } else {
                data.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        answer(Activity.RESULT_OK, data);
    }

    /**
     * WeChat's answer to the last request the app sent it: a sign-in code, or "cancel" or "fail".
     * WeChat pay is not rebuilt, so a payment is never answered as paid here.
     */
    public void weChat(String answer) {
        Intent request = null;
        for (Intent intent : external) {
            if (intent.getComponent() != null && WECHAT.equals(intent.getComponent().getPackageName())) {
                request = intent;
            }
        }
        int type = request == null ? 0 : request.getIntExtra("_wxapi_command_type", 0);
        int errCode = answer.equals("cancel") ? BaseResp.ErrCode.ERR_USER_CANCEL : answer.equals("fail") ? BaseResp.ErrCode.ERR_COMM : BaseResp.ErrCode.ERR_OK;
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = answer;
            auth.state = new SendAuth.Req(request.getExtras()).state;
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX && errCode != BaseResp.ErrCode.ERR_OK) {
            resp = new PayResp();
        } else {
            throw new AssertionError("WeChat answers a sign-in with a code, cancel or fail, and a payment with cancel or fail");
        }
        resp.errCode = errCode;
        fromWeChat(resp, type == ConstantsAPI.COMMAND_SENDAUTH ? "WXEntryActivity" : "WXPayEntryActivity");
    }

    /** Hands WeChat's answer to the app's activity of that name in .wxapi through the SDK's channel, with the token its handleIntent checks. */
    public void fromWeChat(BaseResp resp, String activity) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi." + activity;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(current()) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args);
        after();
    }

    /**
     * One line for an intent the app sent out: to which app, its action, data and type, the title
     * and text it carries, what a chooser offers, and the fields of a request to WeChat.
     */
    public static String describe(Intent intent) {
        StringBuilder out = new StringBuilder("sent out:");
        for (Intent sent = intent; sent != null; sent = sent.getParcelableExtra(Intent.EXTRA_INTENT)) {
            for (Object part : new Object[]{sent == intent ? null : "offering", sent.getComponent() == null ? null : sent.getComponent().getPackageName(),
                    sent.getAction(), sent.getDataString(), sent.getType(), sent.getCharSequenceExtra(Intent.EXTRA_TITLE),
                    sent.getStringExtra(Intent.EXTRA_SUBJECT), sent.getStringExtra(Intent.EXTRA_TEXT),
                    sent.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ? Arrays.toString(sent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) : null}) {
                if (part != null) {
                    out.append(' ').append(part.toString().replace('\n', ' '));
                }
            }
            for (String key : sent.getExtras() == null ? Collections.<String>emptySet() : new TreeSet<>(sent.getExtras().keySet())) {
                if (key.startsWith("_wxapi_") && sent.getExtras().get(key) != null) {
                    out.append(' ').append(key.substring(7)).append('=').append(sent.getExtras().get(key));
                }
            }
        }
        return out.toString();
    }

    /**
     * Clicks the view with that id name, or else the one showing that text (or its clickable parent,
     * or the list item it is in, as the list's item click); a disabled one takes no click.
     */
    public void click(String idOrText) {
        View view = find(idOrText);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else if (view.isEnabled()) {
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

    /** Turns the device: the activity on top is destroyed and made again from its saved state. */
    public void rotate() {
        stack.get(stack.size() - 1).recreate();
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
            ShadowWebView web = shadowOf((WebView) view);
            // loadData's text is read as a data: URL, so its page ends at a '#'
            String data = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data.split("#")[0] : web.getLastLoadedUrl();
            out.append(id).append("[web] ").append(data).append('\n');
        } else if (view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            out.append(id).append("[loading]\n");
        } else if (view instanceof VideoView) {
            out.append(id).append("[video] ").append(shadowOf((VideoView) view).getVideoURIString()).append('\n');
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

    /**
     * The device's media decoder, as the app's MediaMetadataRetriever (robolectric.properties):
     * a file opened by path that holds an MP4 track header (tkhd) tells the width and height at the
     * header's end (16.16 fixed point) and the rotation of its matrix; any other file tells nothing.
     */
    @Implements(MediaMetadataRetriever.class)
    public static class Decoder extends ShadowMediaMetadataRetriever {

        @Implementation
        @Override
        protected void setDataSource(String path) {
            super.setDataSource(path);
            try {
                ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)));
                int at = new String(bytes.array(), StandardCharsets.ISO_8859_1).indexOf("tkhd") - 4;
                int size = at < 0 ? 0 : bytes.getInt(at);
                if (size >= 92 && at + size <= bytes.limit()) {
                    int end = at + size;
                    double degrees = Math.toDegrees(Math.atan2(bytes.getInt(end - 40), bytes.getInt(end - 44)));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(bytes.getInt(end - 8) >>> 16));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(bytes.getInt(end - 4) >>> 16));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(Math.floorMod(Math.round(degrees), 360L)));
                }
            } catch (IOException e) {
                // no file there: nothing to tell
            }
        }
    }
}
