package com.dordero.ocr.textscanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start: the host's part of launching the app. Not a test (surefire's default includes skip it); run it as
 * {@code mvn -q test -Dtest=AppLauncher [-Dclick=step,step] [-Dgrant=CAMERA] [-Dshare=image.png] [-Dpng=screen.png]}.
 * Like Android, it creates the manifest's content providers, resolves the manifest's launcher, shows it, follows
 * each activity that is started through its lifecycle, answers the permission dialog (granted if -Dgrant names the
 * permission), the speech engine and the camera or picker, performs the steps on the screen in front, and prints the
 * screen: the view tree with texts, an open dialog, the latest toast, the last spoken text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Process start: the manifest's content providers come up before the first screen.
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                    .create(provider);
        }
        // The device's speech engine speaks its default locale.
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.getDefault());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.dordero.ocr.textscanner");
        String shared = System.getProperty("share", "");
        if (!shared.isEmpty()) {
            // Another app shares an image file with this one: the manifest's SEND filter picks the screen.
            main = new Intent(Intent.ACTION_SEND).setType("image/png").setPackage("com.dordero.ocr.textscanner")
                    .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(shared)));
        }
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The host has no GPU to ask for its texture limit: the cropper gets a common one, as a device's GPU would give.
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"),
                "mMaxTextureSize", 4096);
        Activity activity = follow(start(new ShadowActivity.IntentForResult(main, -1), null));
        String clicks = System.getProperty("click", "");
        for (String name : clicks.split(",")) {
            if (name.isEmpty()) continue;
            // "id=text" types the text into that field instead of clicking it; "back" presses back; "away" leaves the
            // app and comes back; "pick=a.png+b.png" answers the camera or picker that the app opened with those image
            // files, as the system app would.
            String[] typed = name.split("=", 2);
            if (name.equals("back") || name.equals("away") || typed[0].equals("pick")) {
                System.out.println("> " + name);
                if (typed[0].equals("pick")) answer(activity, typed[1].split("\\+"));
                else if (name.equals("back") && outside != null) returnTo(activity, outside, Activity.RESULT_CANCELED, null);
                else if (name.equals("back")) activity.onBackPressed();
                else {
                    controllers.get(activity).pause().stop();
                    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the process lifecycle's delay
                    controllers.get(activity).restart().resume();
                }
                settle(activity);
                activity = follow(activity);
                continue;
            }
            // "long:id" long-presses; "id#N" is the N-th view with that id on screen; "text:Words" the view showing them.
            boolean longPress = typed[0].startsWith("long:");
            String target = longPress ? typed[0].substring(5) : typed[0];
            String[] numbered = target.split("#", 2);
            int id = target.startsWith("text:") ? 0
                    : activity.getResources().getIdentifier(numbered[0], "id", activity.getPackageName());
            java.util.List<View> views = new java.util.ArrayList<>();
            View root = frontRoot(activity);
            onScreen(root, id, target.startsWith("text:") ? target.substring(5) : null, views);
            int index = numbered.length > 1 ? Integer.parseInt(numbered[1]) : 0;
            View view = index < views.size() ? views.get(index) : null;
            android.view.Menu menu = view == null && id != 0 ? menuWith(root, id) : null;
            System.out.println("> " + (typed.length > 1 ? "type " : longPress ? "long-press " : "click ") + name
                    + (menu != null ? " (menu item)" : view == null ? " (not on screen)" : ""));
            if (menu != null) menu.performIdentifierAction(id, 0);
            else if (view != null && typed.length > 1) ((TextView) view).setText(typed[1]);
            else if (view != null && longPress) view.performLongClick();
            else if (view != null) tap(view);
            settle(activity);
            activity = follow(activity);
        }
        print(activity);
    }

    /** The activities on the back stack, each with the intent that started it and its lifecycle. */
    private static final java.util.ArrayDeque<Activity> stack = new java.util.ArrayDeque<>();
    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> startedWith = new java.util.HashMap<>();
    private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();
    /** The system app (camera, picker, share sheet ...) open over the app, if any. */
    private static ShadowActivity.IntentForResult outside;
    private static TextToSpeech engine;

    /** Starts the activity; the one that started it pauses, then stops under it (or is destroyed if finishing). */
    private static Activity start(ShadowActivity.IntentForResult started, Activity caller) throws Exception {
        if (caller != null) controllers.get(caller).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup();
        controllers.put(controller.get(), controller);
        if (caller != null) {
            controllers.get(caller).stop();
            if (caller.isFinishing()) controllers.get(caller).destroy();
            else stack.push(caller);
        }
        startedWith.put(controller.get(), started);
        settle(controller.get());
        return controller.get();
    }

    /** Follows each activity that the one in front starts, and goes back to the one below when it finishes. */
    private static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            if (activity.isFinishing() && !stack.isEmpty()) {
                Activity below = stack.pop();
                System.out.println("> back to " + below.getClass().getSimpleName());
                controllers.get(activity).pause();
                returnTo(below, startedWith.get(activity), Shadows.shadowOf(activity).getResultCode(),
                        Shadows.shadowOf(activity).getResultIntent());
                controllers.get(activity).stop().destroy();
                settle(below);
                activity = below;
                continue;
            }
            ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                grantOrDeny(activity, next);
                continue;
            }
            if (next == null || next.intent.getComponent() == null
                    || !next.intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                if (next != null) {
                    System.out.println("> started outside the app: " + next.intent);
                    // The system app covers the screen: the app's screen pauses and stops until it returns.
                    if (outside == null) controllers.get(activity).pause().stop();
                    outside = next;
                }
                return activity;
            }
            System.out.println("> started " + next.intent.getComponent().getShortClassName() + " " + next.intent.getExtras());
            activity = start(next, activity);
        }
        return activity;
    }

    /** The screen under a closing one restarts, gets the result (if it asked for one), and resumes. */
    private static void returnTo(Activity activity, ShadowActivity.IntentForResult request, int resultCode, Intent data) {
        if (request == outside) outside = null;
        controllers.get(activity).restart();
        if (request.requestCode >= 0) Shadows.shadowOf(activity).receiveResult(request.intent, resultCode, data);
        controllers.get(activity).resume();
    }

    /** The system's permission dialog: granted if -Dgrant names the permission, denied otherwise. */
    private static void grantOrDeny(Activity activity, ShadowActivity.IntentForResult request) throws Exception {
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.List<String> granted = java.util.Arrays.asList(System.getProperty("grant", "").split(","));
        for (int i = 0; i < names.length; i++) {
            boolean grant = granted.contains(names[i].substring(names[i].lastIndexOf('.') + 1)) || granted.contains(names[i]);
            if (grant) Shadows.shadowOf(activity.getApplication()).grantPermissions(names[i]);
            // After a denial the system lets the app explain why it asks.
            else Shadows.shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], true);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("> permission " + names[i] + (grant ? " granted" : " denied"));
        }
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle(activity);
    }

    /** The system camera or picker that the app opened answers with the files. */
    private static void answer(Activity activity, String[] files) throws Exception {
        Intent request = outside.intent.getAction() != null && outside.intent.getAction().equals(Intent.ACTION_CHOOSER)
                ? (Intent) outside.intent.getParcelableExtra(Intent.EXTRA_INTENT) : outside.intent;
        android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (output != null) {
            try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                out.write(java.nio.file.Files.readAllBytes(new java.io.File(files[0]).toPath()));
            }
        } else if (files.length == 1) {
            data = new Intent().setData(android.net.Uri.fromFile(new java.io.File(files[0])));
        } else {
            // Several images chosen in a picker that allows them come back as clip data.
            android.content.ClipData clip = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(new java.io.File(files[0])));
            for (int i = 1; i < files.length; i++) clip.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(new java.io.File(files[i]))));
            data = new Intent();
            data.setClipData(clip);
        }
        returnTo(activity, outside, Activity.RESULT_OK, data);
    }

    /** A touch on the view: it goes to the view or its nearest clickable parent; a list's item goes through its list. */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The menu of a toolbar that has an item with the id (one in the overflow too). */
    private static android.view.Menu menuWith(View view, int id) {
        android.view.Menu menu = view instanceof androidx.appcompat.widget.Toolbar ? ((androidx.appcompat.widget.Toolbar) view).getMenu()
                : view instanceof android.widget.Toolbar ? ((android.widget.Toolbar) view).getMenu() : null;
        if (menu != null && menu.findItem(id) != null) return menu;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.view.Menu found = menuWith(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The views with that id (or showing that text) that the user can see: pages of a pager beside the screen share ids. */
    private static void onScreen(View view, int id, String text, java.util.List<View> found) {
        boolean match = text != null ? view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                : view.getId() == id;
        if (match && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            onScreen(((ViewGroup) view).getChildAt(i), id, text, found);
        }
    }

    /** Lets the main looper run, also in real time for the work that background threads post back (OCR, camera). */
    private static void settle(Activity activity) throws InterruptedException {
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // A new speech engine has bound to the device's engine: it reports success to its listener.
            if (ShadowTextToSpeech.getLastTextToSpeechInstance() != engine) {
                engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
                Shadows.shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            frontRoot(activity).draw(canvas); // a frame, as the screen would draw it: scrolls move on
            Thread.sleep(300);
        }
    }

    private static View frontRoot(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && ownerOf(dialog) == activity ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        tree(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity) {
            System.out.println("== dialog");
            tree(dialog.getWindow().getDecorView(), "");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        if (engine != null && Shadows.shadowOf(engine).getLastSpokenText() != null) {
            System.out.println("== spoken: " + Shadows.shadowOf(engine).getLastSpokenText());
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            View root = frontRoot(activity);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + png);
        }
    }

    private static void tree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? "#" + safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
