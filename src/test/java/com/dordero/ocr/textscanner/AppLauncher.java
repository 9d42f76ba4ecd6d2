package com.dordero.ocr.textscanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start: the host's part of launching the app. Not a test (surefire's default includes skip it); run it as
 * {@code mvn -q test -Dtest=AppLauncher [-Dclick=id1,id2,id3=text] [-Dgrant=CAMERA] [-Dshare=image.png] [-Dpng=screen.png]}. It resolves the manifest's launcher,
 * shows it (after granting the permissions named), follows each activity that is started, performs the clicks by view id name on the screen in front,
 * and prints the screen: the view tree with texts, an open dialog, the latest toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.dordero.ocr.textscanner");
        String shared = System.getProperty("share", "");
        if (!shared.isEmpty()) {
            // Another app shares an image file with this one: the manifest's SEND filter picks the screen.
            main = new Intent(Intent.ACTION_SEND).setType("image/png").setPackage("com.dordero.ocr.textscanner")
                    .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(shared)));
        }
        ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        for (String permission : System.getProperty("grant", "").split(",")) {
            if (!permission.isEmpty()) {
                Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                        .grantPermissions(permission.contains(".") ? permission : "android.permission." + permission);
            }
        }
        // The host has no GPU to ask for its texture limit: the cropper gets a common one, as a device's GPU would give.
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"),
                "mMaxTextureSize", 4096);
        Activity activity = follow(start(main, null));
        String clicks = System.getProperty("click", "");
        for (String name : clicks.split(",")) {
            if (name.isEmpty()) continue;
            // "id=text" types the text into that field instead of clicking it; "back" presses back; "pick=file"
            // answers the camera or picker that the app opened with that image file, as the system app would.
            String[] typed = name.split("=", 2);
            if (name.equals("back") || typed[0].equals("pick")) {
                System.out.println("> " + name);
                if (name.equals("back")) ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                else answer(activity, new java.io.File(typed[1]));
                settle(activity);
                activity = follow(activity);
                continue;
            }
            View root = frontRoot(activity);
            int id = activity.getResources().getIdentifier(typed[0], "id", activity.getPackageName());
            View view = onScreen(root, id);
            System.out.println("> " + (typed.length > 1 ? "type " : "click ") + name + (view == null ? " (not on screen)" : ""));
            if (view != null && typed.length > 1) ((TextView) view).setText(typed[1]);
            else if (view != null) view.performClick();
            settle(activity);
            activity = follow(activity);
        }
        print(activity);
    }

    /** The activities on the back stack, each with the intent that started it. */
    private static final java.util.ArrayDeque<Activity> stack = new java.util.ArrayDeque<>();
    private static final java.util.Map<Activity, Intent> startedWith = new java.util.HashMap<>();
    private static Intent outside;

    private static Activity start(Intent intent, Activity caller) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (caller != null && !caller.isFinishing()) stack.push(caller);
        startedWith.put(controller.get(), intent);
        settle(controller.get());
        return controller.get();
    }

    /** Follows each activity that the one in front starts, and goes back to the one below when it finishes. */
    private static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            if (activity.isFinishing() && !stack.isEmpty()) {
                Activity below = stack.pop();
                System.out.println("> back to " + below.getClass().getSimpleName());
                Shadows.shadowOf(below).receiveResult(startedWith.get(activity), Shadows.shadowOf(activity).getResultCode(),
                        Shadows.shadowOf(activity).getResultIntent());
                settle(below);
                activity = below;
                continue;
            }
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
                if (next != null) System.out.println("> started outside the app: " + next);
                if (next != null) outside = next;
                return activity;
            }
            System.out.println("> started " + next.getComponent().getShortClassName() + " " + next.getExtras());
            activity = start(next, activity);
        }
        return activity;
    }

    /** The system camera or picker that the app opened answers with the file. */
    private static void answer(Activity activity, java.io.File file) throws Exception {
        Intent request = outside.getAction() != null && outside.getAction().equals(Intent.ACTION_CHOOSER)
                ? (Intent) outside.getParcelableExtra(Intent.EXTRA_INTENT) : outside;
        android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (output != null) {
            try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                out.write(java.nio.file.Files.readAllBytes(file.toPath()));
            }
        } else {
            data = new Intent().setData(android.net.Uri.fromFile(file));
        }
        Shadows.shadowOf(activity).receiveResult(outside, Activity.RESULT_OK, data);
    }

    /** The view with that id that the user can see: pages of a pager beside the screen share their ids. */
    private static View onScreen(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the main looper run, also in real time for the work that background threads post back (OCR, camera). */
    private static void settle(Activity activity) throws InterruptedException {
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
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
