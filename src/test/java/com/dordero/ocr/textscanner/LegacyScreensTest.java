/*
 * Robolectric tests that start the saved-scan list screen and the cropping screen straight from
 * intents, on a real Room database that closeDatabase closes after each test. Helpers seed and
 * read that database off the main thread (offMain, savedScans), write small PNG files to the cache
 * directory, and poll the main looper until background work lands (waitFor). The list tests go
 * from database rows to adapter rows and EventBus events, and from the FAB's Camera or Gallery
 * choice through the returned result to the cropping intent. The cropping test covers rotate, back
 * and save.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.dordero.ocr.textscanner.RoomDatabase.MyRoomDatabase;

import events.ItemAddedEvent;
import events.ItemUpdatedEvent;
import helpers.ListSwipeCallback;
import history.ImgItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/** The Java MainActivity (saved-scan list) and CroppingActivity, each started directly by an intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Clearing the singleton makes the next test's getInstance build a new database instead of
        // returning this closed one.
        if (MyRoomDatabase.instance != null) MyRoomDatabase.instance.close();
        MyRoomDatabase.instance = null;
    }

    /** Runs a database call off the main thread, as Room requires. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // One-element arrays carry the result and the exception out of the lambda, which may only
        // capture effectively final locals; join makes the worker's writes visible to the reads
        // below.
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        thread.start();
        thread.join();
        // A failure inside the call is rethrown on the test thread, so it fails the test instead
        // of ending only the worker.
        if (error[0] != null) throw error[0];
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds, and idles the main looper each
        // round so callbacks posted from background threads run. The final assertTrue fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private File png(String name) throws Exception {
        // A 40 by 20 solid red image is enough for the screens to decode; a repeated name
        // overwrites the earlier file.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private List<ImgItem> savedScans() throws Exception {
        return offMain(() -> MyRoomDatabase.getInstance(context).imgDao().getAll());
    }

    private MainActivity startMain() throws Exception {
        // setup takes the activity through create, start and resume, but the adapter is filled
        // later, so the helper waits for it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    /** The list's row at a position, after a layout pass. */
    private static View row(MainActivity activity, int position) {
        // Without a measure and layout pass at a fixed 1080 by 1920 size, the RecyclerView binds
        // no holders and findViewHolderForAdapterPosition returns null.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void mainActivityListsSavedScansAndFollowsEvents() throws Exception {
        // Two rows go in before the screen starts, so the first load must show both and hide the
        // empty view.
        offMain(() -> MyRoomDatabase.getInstance(context).imgDao().insert(new ImgItem(0, "First scan", "/a.jpg", 0L)));
        offMain(() -> MyRoomDatabase.getInstance(context).imgDao().insert(new ImgItem(0, "Second scan", "/b.jpg", 0L)));
        MainActivity activity = startMain();

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        TextView firstTitle = row(activity, 0).findViewById(R.id.scan_title);
        assertEquals("First scan", firstTitle.getText().toString());

        // The count is checked right after post, so the test expects the subscriber to add the
        // item on the posting thread.
        EventBus.getDefault().post(new ItemAddedEvent(new ImgItem(3, "Third scan", "/c.jpg", 0L)));
        assertEquals(3, activity.adapter.getItemCount());

        ImgItem renamed = new ImgItem(1, "Renamed", "/a.jpg", 0L);
        // Position 0 is replaced in place by the new item, and the list keeps its size.
        EventBus.getDefault().post(new ItemUpdatedEvent(0, renamed));
        assertEquals(renamed, activity.items.get(0));

        // A swipe deletes the scan from the database and, through ItemDeletedEvent, from the list.
        ListSwipeCallback swipe = new ListSwipeCallback(activity);
        // Row 1 is Second scan. Once it goes, Third scan moves up to index 1 at once, while the
        // database delete lands later. The database held only two rows, because Third scan was
        // posted and never inserted, so one row remains.
        swipe.onSwiped(activity.recyclerView.getChildViewHolder(row(activity, 1)), ItemTouchHelper.LEFT);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Third scan", ((ImgItem) activity.items.get(1)).title);
        waitFor(() -> {
            try {
                return savedScans().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void fabOffersCameraOrGalleryAndThePickGoesToCropping() throws Exception {
        MainActivity activity = startMain();
        // No rows were inserted in this test, so the empty view shows.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Camera", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Gallery", dialog.getListView().getAdapter().getItem(1));

        // Position 1 is Gallery, which should start a document picker for any image type.
        dialog.getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        Uri picked = Uri.fromFile(png("picked.png"));
        // Handing the picker a result with the file URI should start cropping with that URI as its
        // data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CroppingActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());

        // With the permission and a camera app, Camera hands the app's own file to the camera, then to cropping.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Capture";
        // Registering a resolver for ACTION_IMAGE_CAPTURE lets the screen find an app for the
        // capture intent.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        activity.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The camera result carries no data intent, because the picture goes to the EXTRA_OUTPUT
        // location given beforehand.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(output.toString(), crop.getStringExtra("uri"));
        assertTrue(((File) crop.getSerializableExtra("PhotoFile")).exists());

        // launchCamera also hands over a content URI, and its capture outlives a recreate of the screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // launchCamera is called directly here, without the dialog.
        controller.get().launchCamera();
        output = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        controller.recreate();
        // The result reaches the new instance after recreate, so the output URI of the earlier
        // launch must still get into the cropping intent.
        controller.get().onActivityResult(MainActivity.REQUEST_CAMERA, Activity.RESULT_OK, null);
        assertEquals(output.toString(), shadowOf(controller.get()).getNextStartedActivity().getStringExtra("uri"));
        // Waits for the recreated screen's list load to finish before the test ends and
        // closeDatabase runs.
        waitFor(() -> controller.get().adapter != null);
    }

    @Test
    public void croppingShowsRotatesBackDeletesTempAndFabSavesScan() throws Exception {
        File photo = png("camera.png");
        // The camera path hands over the photo both as a uri string and as the PhotoFile extra.
        Intent camera = new Intent(context, CroppingActivity.class)
                .putExtra("uri", Uri.fromFile(photo).toString()).putExtra("PhotoFile", photo);
        CroppingActivity activity = Robolectric.buildActivity(CroppingActivity.class, camera).setup().get();
        // Robolectric's MediaStore.getBitmap hands back a placeholder bitmap, so only its presence is checked.
        assertFalse(activity.cropImageView.getWholeImageRect().isEmpty());

        activity.rotateButton.performClick();
        assertEquals(90, activity.cropImageView.getRotatedDegrees());

        // Back on a camera photo finishes the screen and deletes the PhotoFile.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(photo.exists());

        // The FAB saves the cropped image as a new saved scan and closes the screen.
        Intent picked = new Intent(context, CroppingActivity.class).setData(Uri.fromFile(png("picked.png")));
        CroppingActivity second = Robolectric.buildActivity(CroppingActivity.class, picked).setup().get();
        second.findViewById(R.id.fab).performClick();
        // Saving runs in the background, so the test waits for the screen to finish before reading
        // the database.
        waitFor(second::isFinishing);
        List<ImgItem> scans = savedScans();
        assertEquals(1, scans.size());
        // The row's path must point at a file that exists.
        assertTrue(new File(scans.get(0).path).exists());
    }
}
