package com.welvanex.hangtime.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.welvanex.hangtime.service.NotifService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part when the app runs under Robolectric: it starts the app's launcher activity,
 * plays the user's steps (a finger on a view, typing, back, a tapped link, a push message, a
 * tapped notification, another user's request to the stand-in) and keeps the activity stack as
 * the system would, and tells what the screen shows. The stand-in server runs in-process and the
 * app is pointed at it through its settings.
 */
public final class AppHost {

    private static StandInServer sServer;

    /** One started activity, and who asked for its result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry resultTo;
        final Intent request;

        Entry(ActivityController<? extends Activity> controller, Entry resultTo, Intent request) {
            this.controller = controller;
            this.resultTo = resultTo;
            this.request = request;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Entry> mStack = new ArrayDeque<>();
    private final List<String> mOutside = new ArrayList<>();
    private final ExecutorService mJobs = Executors.newSingleThreadExecutor();
    private int mToastsSeen;
    private Dialog mDialogSeen;
    private Bitmap mFrame;
    private long mFrameTime;

    /** The stand-in server of this run of the app. */
    public static synchronized StandInServer server() {
        if (sServer == null) {
            restartServer();
        }
        return sServer;
    }

    /**
     * Starts the stand-in afresh from its seed (on the port of the former one, so that settings
     * read once stay right) and points the app's settings at it.
     */
    static synchronized void restartServer() {
        int port = 0;
        if (sServer != null) {
            port = sServer.port();
            sServer.stop();
        }
        for (int attempt = 0; ; attempt++) {
            try {
                sServer = StandInServer.start(port);
                break;
            } catch (IOException e) {
                if (attempt == 50) {
                    throw new IllegalStateException(e);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            }
        }
        System.setProperty("hangtime.server", sServer.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.port()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*");
    }

    public AppHost() {
        server();
        // what installing the app grants
        shadowOf(application()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.WAKE_LOCK);
        // a gallery app is installed (outside() answers it with a small picture)
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "host.gallery";
        gallery.activityInfo.name = "host.gallery.Pick";
        shadowOf(application().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        // the system's share sheet, which takes any chooser intent
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        android.content.IntentFilter choosing = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
        choosing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(application().getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(application().getPackageManager()).addIntentFilterForActivity(chooser, choosing);
        mToastsSeen = ShadowToast.shownToastCount();
        // animations off, as on a test device: Robolectric plays an animation's frames at once and
        // moves the app's clock with them, so a pressed button's ripple (7 s) would fire its timers
        android.animation.ValueAnimator.setDurationScale(0);
    }

    /** Launches the manifest's launcher activity, as tapping the app's icon does. */
    public Activity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
        settle(1000);
        return current();
    }

    /**
     * Closes every activity of the app, as when the user swipes it away; what the app saved stays,
     * so that a later start() is the app's next start.
     */
    public void stop() {
        while (!mStack.isEmpty()) {
            Entry gone = mStack.pop();
            gone.activity().finish();
            finish(gone);
        }
        settle(300);
    }

    public Activity current() {
        Entry top = mStack.peek();
        return top == null ? null : top.activity();
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the app run for the given real time: the main looper's tasks (and its clock) keep up
     * with it, network answers arrive, and activities that the app started or finished come and go.
     */
    public void settle(long millis) {
        long start = System.currentTimeMillis();
        long clock = SystemClock.uptimeMillis();
        LongSupplier behind = () -> Math.max(0, System.currentTimeMillis() - start - (SystemClock.uptimeMillis() - clock));
        do {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(behind.getAsLong()));
            runJobs();
            followActivities();
            frame();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < start + millis);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(behind.getAsLong()));
        followActivities();
    }

    /**
     * Draws the foreground screen when it has changed, as the display does (here ten frames a
     * second): views that move on while they draw (a drawer sliding in, a scroller settling) go on
     * moving.
     */
    private void frame() {
        Activity activity = current();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        long now = System.currentTimeMillis();
        if (root.getWidth() == 0 || root.getHeight() == 0 || !root.isDirty() || now - mFrameTime < 100) {
            return;
        }
        mFrameTime = now;
        if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
            mFrame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(mFrame));
    }

    /**
     * Hands the work enqueued for job services (JobIntentService.enqueueWork) to its service, one
     * piece at a time on a worker thread, as the system does.
     */
    private void runJobs() {
        for (HostJobScheduler.Work work : HostJobScheduler.take()) {
            try {
                Class<? extends Service> type = Class.forName(work.service.getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type).create().get();
                Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                mJobs.execute(() -> {
                    try {
                        handle.invoke(service, work.intent);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot run the work of " + work.service, e);
            }
        }
    }

    /** Runs one line of a steps file. */
    public void step(String line) throws IOException {
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap": {
                // "tap <view> in <text of its row>", unless a view shows the whole words
                int in = rest.indexOf(" in ");
                if (in > 0 && find(rest) == null) {
                    tapIn(rest.substring(in + 4), rest.substring(0, in));
                } else {
                    tap(rest);
                }
                break;
            }
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                type(parts[0], parts.length > 1 ? parts[1] : "");
                break;
            }
            case "back":
                back();
                break;
            case "open":
                open(rest);
                break;
            case "push": {
                Map<String, String> data = new LinkedHashMap<>();
                // key=value, or key="value with spaces"
                Matcher pair = Pattern.compile("(\\S+?)=(\"([^\"]*)\"|\\S*)").matcher(rest);
                while (pair.find()) {
                    data.put(pair.group(1), pair.group(3) != null ? pair.group(3) : pair.group(2));
                }
                push(data);
                break;
            }
            case "notification":
                tapNotification();
                break;
            case "as": {
                String[] parts = rest.split("\\s+", 4);
                System.out.println(as(parts[0], parts[1], parts[2], parts.length > 3 ? parts[3] : null));
                break;
            }
            case "wait":
                settle((long) (Double.parseDouble(rest) * 1000));
                return;
            case "shot":
                shot(new File(rest));
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle(1500);
    }

    /** A finger on the view with this id name, or else on the view showing this text. */
    public void tap(String target) {
        List<View> views = reach(target, null);
        if (views.isEmpty()) {
            throw new IllegalStateException("nothing to tap: " + target + "\n" + describe());
        }
        touch(views.get(0));
    }

    /**
     * A finger on the view with this id name (or else showing this text) inside the row (or other
     * group) that shows the row's text.
     */
    public void tapIn(String text, String target) {
        List<View> shown = reach(text, null);
        if (shown.isEmpty()) {
            throw new IllegalStateException("nothing shows " + text + "\n" + describe());
        }
        for (View row = shown.get(0); row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            List<View> views = reach(target, row);
            if (!views.isEmpty()) {
                touch(views.get(0));
                return;
            }
        }
        throw new IllegalStateException("no " + target + " near " + text + "\n" + describe());
    }

    /**
     * A finger down and up at the middle of the view's shown part, given to its window as a
     * finger's touch is: the view on top there takes it, and a disabled view does nothing.
     */
    private void touch(View view) {
        // the display shows the latest frame before the finger lands (a drawer's scrim goes when drawn)
        mFrameTime = 0;
        frame();
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // a finger lifts and the next comes no sooner than a drawer takes to slide (up to 600 ms)
        settle(600);
    }

    /** Closes the notice about watching over a cellular network, as a person does, when it shows. */
    public void closeCellularNotice() {
        if (find("dialog_positive_button") != null) {
            tap("dialog_positive_button");
        }
    }

    /** Lets the app run until the condition holds; fails, with the screen, after maxMillis. */
    public void until(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached\n" + describe());
            }
            settle(100);
        }
    }

    /** Types into the field with this id name; "name#n" is the n-th such field from the top. */
    public void type(String idName, String text) {
        String[] field = idName.split("#", 2);
        int n = field.length > 1 ? Integer.parseInt(field[1]) : 1;
        List<View> views = reach(field[0], null);
        views.sort(Comparator.comparingInt(view -> {
            Rect shown = new Rect();
            view.getGlobalVisibleRect(shown);
            return shown.top;
        }));
        View view = views.size() >= n ? views.get(n - 1) : null;
        if (!(view instanceof EditText)) {
            throw new IllegalStateException("no text field " + idName + "\n" + describe());
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle(100);
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        settle(300);
    }

    /**
     * The device turned to the other orientation: the foreground activity gets the new
     * configuration and is recreated, unless it handles the change itself.
     */
    public void rotate() {
        boolean portrait = application().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(portrait ? "+land" : "+port");
        Entry top = mStack.peek();
        Activity before = top.activity();
        top.controller.configurationChange(application().getResources().getConfiguration());
        if (top.activity() != before) {
            top.controller.visible();
        }
        settle(500);
    }

    /**
     * A link tapped in another app: ours goes to the background, then the VIEW intent for the url
     * is handled by whichever activity the manifest names.
     */
    public void open(String url) {
        if (current() != null) {
            mStack.peek().controller.pause().stop().saveInstanceState(new Bundle());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(intent, null, -1);
        settle(500);
    }

    /** A push message delivered to the app's messaging service. */
    public void push(Map<String, String> data) {
        NotifService service = Robolectric.buildService(NotifService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("host@push").setData(data).build());
        settle(300);
    }

    /** Taps the newest notification the app posted. */
    public void tapNotification() throws IOException {
        android.app.NotificationManager manager = (android.app.NotificationManager)
                application().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        if (all.isEmpty()) {
            throw new IllegalStateException("no notification posted");
        }
        PendingIntent pending = all.get(all.size() - 1).contentIntent;
        Intent intent = shadowOf(pending).getSavedIntent();
        launch(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
        settle(500);
    }

    /** Another user's request to the stand-in server: "METHOD path [json]", answered as text. */
    public String as(String userId, String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Token " + sessionOf(userId));
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        settle(1000);
        return code + " " + body;
    }

    /** A session token of that user in the stand-in, made as its sign-in would. */
    static String sessionOf(String userId) {
        com.google.gson.JsonObject session = server().store().table("sessions")
                .first(row -> userId.equals(row.get("user_id").getAsString()));
        if (session == null) {
            session = new com.google.gson.JsonObject();
            session.addProperty("token", "host-" + userId);
            session.addProperty("user_id", userId);
            server().store().table("sessions").insert(session);
        }
        return session.get("token").getAsString();
    }

    /** Saves what the screen shows as a PNG (real pixels with Robolectric's native graphics). */
    public void shot(File file) throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : current().getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The foreground activity, its fragments, the visible texts with their view ids, toasts and dialogs. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("activity: ").append(activity == null ? "none" : activity.getClass().getName()).append('\n');
        for (String outside : mOutside) {
            out.append("outside the app: ").append(outside).append('\n');
        }
        mOutside.clear();
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ", out);
        }
        if (activity != null) {
            texts(activity.getWindow().getDecorView(), "  ", out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            texts(dialog.getWindow().getDecorView(), "  ", out);
        }
        if (ShadowToast.shownToastCount() > mToastsSeen) {
            mToastsSeen = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** The shown view with this id name, or else the shown view whose text is this. */
    public View find(String target) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        for (boolean byId : new boolean[]{true, false}) {
            List<View> found = new ArrayList<>();
            for (View root : roots) {
                search(root, target, byId, found);
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    /**
     * The shown views with this id name, or else whose text is this, that a finger reaches: those
     * inside the group given, else those of the top window (only the dialog while one shows).
     */
    private List<View> reach(String target, View group) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = group != null ? group : dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : current() == null ? null : current().getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        if (root != null) {
            search(root, target, true, found);
            if (found.isEmpty()) {
                search(root, target, false, found);
            }
        }
        return found;
    }

    private static void search(View view, String target, boolean byId, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if ((byId ? target.equals(idName(view))
                : view instanceof TextView && target.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim()))
                && view.getGlobalVisibleRect(new Rect())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                search(group.getChildAt(i), target, byId, found);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void fragments(List<Fragment> fragments, String indent, StringBuilder out) {
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            out.append(indent).append("fragment: ").append(fragment.getClass().getSimpleName())
                    .append(fragment.isVisible() ? "" : " (hidden)").append('\n');
            fragments(fragment.getChildFragmentManager().getFragments(), indent + "  ", out);
        }
    }

    private static void texts(View view, String indent, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
                String id = idName(view);
                out.append(indent).append(id == null ? "" : id + ": ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), indent, out);
            }
        }
    }

    /** Starts the activities the app asked for and takes away those that finished. */
    private void followActivities() {
        for (int guard = 0; guard < 20; guard++) {
            // Robolectric hands back the newest start first; the system starts them in the order made.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next = shadowOf(application()).getNextStartedActivityForResult();
                    next != null; next = shadowOf(application()).getNextStartedActivityForResult()) {
                started.add(0, next);
            }
            if (started.isEmpty()) {
                break;
            }
            for (ShadowActivity.IntentForResult next : started) {
                Entry requester = next.requestCode >= 0 ? mStack.peek() : null;
                launch(next.intent, requester, next.requestCode);
            }
        }
        Iterator<Entry> entries = mStack.iterator();
        boolean topGone = false;
        List<Entry> gone = new ArrayList<>();
        while (entries.hasNext()) {
            Entry entry = entries.next();
            if (entry.activity().isFinishing() || entry.activity().isDestroyed()) {
                boolean wasTop = entry == mStack.peek();
                entries.remove();
                gone.add(entry);
                topGone |= wasTop;
            }
        }
        // As the system does: the finishing activity pauses, the one below starts again and gets
        // the result before it resumes, and only then does the finishing one stop (so the app never
        // looks as if it went to the background).
        for (Entry entry : gone) {
            if (!entry.activity().isDestroyed()) {
                entry.controller.pause();
            }
        }
        Entry top = topGone ? mStack.peek() : null;
        if (top != null) {
            top.controller.restart();
        }
        for (Entry entry : gone) {
            deliverResult(entry);
        }
        if (top != null) {
            top.controller.resume();
        }
        for (Entry entry : gone) {
            if (!entry.activity().isDestroyed()) {
                entry.controller.stop().destroy();
            }
        }
    }

    private void finish(Entry entry) {
        if (!entry.activity().isDestroyed()) {
            entry.controller.pause().stop().destroy();
        }
        deliverResult(entry);
    }

    private void deliverResult(Entry entry) {
        ShadowActivity shadow = shadowOf(entry.activity());
        if (entry.resultTo != null && mStack.contains(entry.resultTo)) {
            shadowOf(entry.resultTo.activity()).receiveResult(
                    entry.request, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private void launch(Intent intent, Entry requester, int requestCode) {
        Context context = application();
        Intent target = intent;
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        ComponentName component = target.getComponent();
        if (component == null) {
            ResolveInfo info = context.getPackageManager().resolveActivity(target, 0);
            if (info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null) {
            outside(target, intent, requester, requestCode);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + component.getClassName(), e);
        }
        Intent started = new Intent(target).setComponent(component);
        int flags = started.getFlags();
        // the activities of a cleared task stop only once the new one has started, as the system does
        List<Entry> cleared = new ArrayList<>();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!mStack.isEmpty()) {
                Entry gone = mStack.pop();
                gone.activity().finish();
                cleared.add(gone);
            }
        } else if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0
                || singleTask(type)) {
            boolean present = false;
            for (Entry entry : mStack) {
                present |= entry.activity().getClass() == type;
            }
            if (present && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask(type))) {
                while (mStack.peek().activity().getClass() != type) {
                    Entry gone = mStack.pop();
                    gone.activity().finish();
                    finish(gone);
                }
            }
            if (!mStack.isEmpty() && mStack.peek().activity().getClass() == type) {
                mStack.peek().controller.newIntent(started).resume();
                return;
            }
        }
        Entry previous = mStack.peek();
        if (previous != null && !previous.activity().isFinishing()) {
            previous.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started);
        Entry entry = new Entry(controller, requestCode >= 0 ? requester : null, intent);
        mStack.push(entry);
        controller.create();
        if (controller.get().isFinishing()) {
            // finished in onCreate: the system destroys it at once, and the one below, never
            // stopped, comes back
            mStack.pop();
            controller.destroy();
            if (previous != null && !previous.activity().isFinishing()) {
                previous.controller.resume();
            }
        } else {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            if (previous != null && !previous.activity().isFinishing()) {
                previous.controller.stop().saveInstanceState(new Bundle());
            }
        }
        for (Entry gone : cleared) {
            finish(gone);
        }
    }

    private boolean singleTask(Class<? extends Activity> type) {
        try {
            android.content.pm.ActivityInfo info = application().getPackageManager()
                    .getActivityInfo(new ComponentName(application(), type), 0);
            return info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                    || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An intent for another app. A picture picker or the camera answers with a small picture, as a
     * person picking one would; anything else (a browser, the share sheet) is only reported.
     */
    private void outside(Intent intent, Intent request, Entry requester, int requestCode) {
        mOutside.add(intent.toString() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        String action = intent.getAction();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(action) && requester != null) {
            // the permission dialog: a person taps "Allow"
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(application()).grantPermissions(names);
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
            shadowOf(requester.activity()).receiveResult(request, Activity.RESULT_OK, answer);
            return;
        }
        boolean picker = Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action);
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
        if (requester == null || !(picker || camera)) {
            return;
        }
        try {
            Uri picture;
            if (camera && intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
                picture = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = application().getContentResolver().openOutputStream(picture)) {
                    picture(out);
                }
            } else {
                File file = new File(application().getCacheDir(), "picked-" + System.nanoTime() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    picture(out);
                }
                picture = Uri.fromFile(file);
            }
            shadowOf(requester.activity()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void picture(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(40, 120, 200));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
}
