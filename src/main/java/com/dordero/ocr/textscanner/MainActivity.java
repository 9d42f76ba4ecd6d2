package com.dordero.ocr.textscanner;

import a1.a0_2;
import a1.b0_2;
import a1.x_2;
import a1.y_2;
import a1.z_2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import e.c_2;
import e.d1_2;
import e.m0_2;
import e.o_2;
import e.y0_2;
import e.z0_2;

import events.ItemAddedEvent;
import events.ItemDeletedEvent;
import events.ItemUpdatedEvent;

import f3.f_2;

import helpers.ListSwipeCallback;
import helpers.LoadItemsTask;
import helpers.MainClickListener;
import helpers.MainInterstitialCallback;
import helpers.MobileAdsInitHandler;
import helpers.ScanListAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import listeners.RecyclerItemClickListener;

import m3.h2_2;

import n7.e_2;
import n7.k_2;

import p3.a_2;

import u5.l_2;

/**
 * Lists saved scans and starts the camera or the gallery picker. The chosen image is then handed
 * to CroppingActivity.
 */
public class MainActivity extends o_2 implements l_2, AudienceNetworkAds.InitListener {

    /**
     * Request code 0 is used twice: as the permission code for launchCameraWithProvider and as the
     * activity code for every camera capture. Code 1 is the gallery picker. Code 2 is the
     * permission code for launchCamera.
     */
    public static final int REQUEST_NONE = 0;
    public List items = new ArrayList<>();
    public ImageView menuButton;
    public NavigationView navigationView;
    public ScanListAdapter adapter;
    public a_2 interstitialAd;
    public DrawerLayout drawerLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyView;
    public TextView toolbarTitle;
    public Uri photoUri;
    public String currentPhotoPath;
    public int pendingCount = 0;
    public RecyclerView recyclerView;
    public FrameLayout adContainer;
    public File photoFile = null;

    @k_2
    public void addListItem(ItemAddedEvent itemEvent) {

        Log.d("xxx", "addListItem: " + itemEvent.item.title);
        // Appends at the end, so the list keeps its insertion order. The empty view is
        // re-evaluated after every change.
        items.add(itemEvent.item);
        adapter.a.b();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        Log.d("mmm", "addListItem: adapter updated");
    }

    @Override
    public final void onBackPressed() {
        // 8388611 is Gravity.START and 8388613 is Gravity.END. The start drawer is checked first.
        // Back closes whichever drawer is open and only leaves the activity when neither is open.
        int gravity = 8388611;
        View startDrawer = drawerLayout.e(8388611);
        if (startDrawer == null || !DrawerLayout.m(startDrawer)) {
            gravity = 8388613;
            View endDrawer = drawerLayout.e(8388613);
            if (endDrawer == null || !DrawerLayout.m(endDrawer)) {
                super.onBackPressed();
                return;
            }
        }
        // Close whichever drawer is open
        drawerLayout.b(gravity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        m0_2 delegate = (m0_2) m();

        // Replaces the delegate's action bar with one built on the toolbar. If the bar came from
        // the window decor, this throws, as the message says. The old bar's j() runs before its
        // reference is cleared.
        if ((delegate.x_3 instanceof Activity)) {
            delegate.B();

            c_2 actionBar = delegate.C;
            if ((actionBar instanceof d1_2))
                throw new IllegalStateException("This Activity already has an" + " action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            delegate.D = null;
            if (actionBar != null) actionBar.j();
            delegate.C = null;
            if (toolbar != null) {
                // The title comes from the host activity when there is one, otherwise from
                // delegate.E.
                z0_2 toolbarActionBar = new z0_2(toolbar, (delegate.x_3 instanceof Activity) ? ((Activity) delegate.x_3).getTitle() : delegate.E, delegate.A);
                delegate.C = toolbarActionBar;

                delegate.A.p_2 = toolbarActionBar.r;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.A.p_2 = null;
            }
            delegate.c();
        }
        n().q();

        MobileAds.b(this, new MobileAdsInitHandler());
        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.ad_view_container);


        drawerLayout = findViewById(R.id.drawer);
        menuButton = findViewById(R.id.nav_menu);
        navigationView = findViewById(R.id.nv);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_nodata);

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        toolbarTitle = findViewById(R.id.toolbar_title);
        View header = navigationView.w.p.getChildAt(0);
        TextView subheader = header.findViewById(R.id.nav_subheader);
        TextView navheader = header.findViewById(R.id.nav_header);
        // The header text is a fixed literal and is not read from package info.
        subheader.setText("Version 14.9.24");

        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "font/ChunkFive-Regular.otf");
        toolbarTitle.setTypeface(typeface2);
        navheader.setTypeface(typeface2);

        menuButton.setOnClickListener(new MainClickListener(this, 0));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new MainClickListener(this, 1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);

        a1.l_2 itemDecoration = new a1.l_2(recyclerView.getContext(), layoutManager.p);
        recyclerView.f(itemDecoration);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.blue), getResources().getColor(R.color.orange));

        swipeRefreshLayout.setOnRefreshListener(new o4.g_2(12, this));

        new LoadItemsTask(this).execute();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.E.add(new RecyclerItemClickListener(this, recyclerView, new h2_2(18, this)));

        // Attach the swipe helper to the list
        b0_2 touchHelper = new b0_2(new ListSwipeCallback(this));
        RecyclerView target = recyclerView;
        RecyclerView attached = touchHelper.r;
        if (attached != target) {
            x_2 touchListener = touchHelper.B;
            if (attached != null) {
                attached.a0(touchHelper);
                RecyclerView previous = touchHelper.r;
                previous.E.remove(touchListener);
                if (previous.F == touchListener) {
                    previous.F = null;
                }
                ArrayList childListeners = touchHelper.r.Q;
                if (childListeners != null) {
                    childListeners.remove(touchHelper);
                }
                ArrayList recoverAnimations = touchHelper.p;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    y_2 animation = (y_2) recoverAnimations.get(0);
                    animation.g.cancel();
                    a0_2.a(animation.e);
                }
                recoverAnimations.clear();
                touchHelper.x = null;
                touchHelper.y = -1;
                VelocityTracker tracker = touchHelper.t;
                if (tracker != null) {
                    tracker.recycle();
                    touchHelper.t = null;
                }
                z_2 gestureListener = touchHelper.A;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    touchHelper.A = null;
                }
                if (touchHelper.z != null) {
                    touchHelper.z = null;
                }
            }
            touchHelper.r = target;
            if (target != null) {
                Resources resources = target.getResources();
                // Swipe escape velocities and touch slop are read from the target's resources
                // before the helper registers itself on it.
                touchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                touchHelper.r.f(touchHelper);
                touchHelper.r.E.add(touchListener);
                RecyclerView current = touchHelper.r;
                // The child-attach listener list is created lazily, so it may still be null here.
                if (current.Q == null) {
                    current.Q = new ArrayList<>();
                }
                current.Q.add(touchHelper);
                touchHelper.A = new z_2(touchHelper);
                touchHelper.z = new y0_2(touchHelper.r.getContext(), touchHelper.A, 0);
            }
        }


    }

    @k_2
    public void deleteListItem(ItemDeletedEvent itemEvent) {

        int position = itemEvent.position;
        List adapterItems = adapter.items;
        // List.remove throws IndexOutOfBoundsException if the position is outside the adapter's
        // list.
        adapterItems.remove(position);
        adapter.a.d(position);
        emptyView.setVisibility(!adapterItems.isEmpty() ? View.GONE : View.VISIBLE);
        Log.d("mmm", "deleteListItem: adapter updated");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregister this activity from the event bus
        e_2 eventBus = e_2.b();
        // The removal loop steps i and size back after each removal. Without that, the element
        // that shifts into slot i would be skipped. Each removed subscription gets c = false
        // before it leaves the list.
        synchronized (eventBus) {
            List subscribedTypes = (List) eventBus.b.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = (List) eventBus.a.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            n7.o_2 subscription = (n7.o_2) subscriptions.get(i);
                            if (subscription.a == this) {
                                subscription.c = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.b.remove(this);
            } else {
                // This is reached when onStart never registered this activity; it logs a warning
                // and does nothing else.
                eventBus.p.a(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        Log.d("mmm", "onDestroy: EventBus Un-register");
    }

    public final void launchCameraWithProvider() {
        // Without the camera permission, this asks for it with code 0. The grant comes back
        // through onRequestPermissionsResult, which calls this method again.
        if (x.e_2.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // ask for permissions

            x.e_2.e(this, new String[]{Manifest.permission.CAMERA}, REQUEST_NONE);
        } else {

            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Gives the camera app write access to the FileProvider URI that it fills in.
            takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // resolveActivity returns null when no app can handle image capture.
            if (takePicture.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                    // The authority is the package name plus ".provider". FileProvider needs it to
                    // match a provider declared for this app.
                    photoUri = FileProvider.b(this, getPackageName() + ".provider", photoFile);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePicture, REQUEST_NONE);
                } catch (Exception ex) {
                    Toast.makeText(getBaseContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                    Log.i("error: ", ex.getMessage().toString());
                }
            } else {
                Toast.makeText(getBaseContext(), "No Camera app found or Camera has a problem", Toast.LENGTH_LONG).show();
                Log.e("startCaptureImage", "No Camera app found or Camera has a problem");
            }
        }

    }

    public final void launchCamera() {
        if (x.e_2.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // ask for permissions

            x.e_2.e(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            try {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                photoFile = createOutputFile();
                // A null file means the folder could not be created. createOutputFile has already
                // shown a toast, so the camera is not started.
                if (photoFile != null) {
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(takePicture, REQUEST_NONE);
                }
            } catch (Exception e) {
                Toast.makeText(getBaseContext(), "Camera is not available." + e.toString(), Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The camera result carries no data. The capture is located through photoUri and
            // photoFile, saved before launch. photoFile is passed on so CroppingActivity can
            // delete it when it closes.
            if (requestCode == 0) {
                Intent intent = new Intent(this, CroppingActivity.class);
                String value = photoUri.toString();

                intent.putExtra("PhotoFile", photoFile);

                intent.putExtra("uri", value);
                startActivity(intent);
            }
            // Only the picker result returns its image as data.getData().
            if (requestCode == 1 && data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    Intent intent = new Intent(this, CroppingActivity.class);
                    intent.setData(selectedImage);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Error getting image", Toast.LENGTH_SHORT).show();
                }
            }

        }


    }

    @Override
    public final void onStart() {
        super.onStart();
        e_2 eventBus = e_2.b();
        boolean registered;
        synchronized (eventBus) {
            // Registration happens on every start but unregistration only on destroy. This check
            // prevents a second registration when the activity restarts without being destroyed.
            registered = eventBus.b.containsKey(this);
        }
        if (!registered) {
            e_2.b().i(this);
            Log.d("mmm", "onStart: EventBus register");
        }


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // An interstitial is requested only while none is held and a network is connected. If a
        // load fails, it is tried again on the next resume.
        if (interstitialAd == null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isNetwork = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
            if (isNetwork) {
                y0_2 b = new y0_2(24);
                f_2 adRequest = new f_2(b);
                a_2.a(this, getResources().getString(R.string.interstitialID), adRequest, new MainInterstitialCallback(this));
            }
        }
    }



    public final File createOutputFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EasyTextScanner");
        if (!dir.exists()) {
            boolean success = dir.mkdirs();
            if (!success) {
                Toast.makeText(getBaseContext(), "Unable to create directory.", Toast.LENGTH_LONG).show();
                return null;
            }
        }

        // File names have one-second resolution. Two captures within the same second get the same
        // name, and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(dir.getPath() + File.separator + "My_" + timeStamp + ".jpg");
    }

    @k_2
    public void updateListItem(ItemUpdatedEvent itemEvent) {
        int position = itemEvent.position;
        Object item = itemEvent.item;
        items.set(position, item);
        // Update the data source with the changed item

        adapter.a.c(position);

        // Notify the adapter that the item at the specified position has changed
        Log.d("mmm", "updateListItem: adapter updated");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.menu_gallery) {
            openGalleryPicker();

        }

        // Every menu item is reported as handled, including ones with no action.
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults means the request was cancelled, so neither launch method runs.
        // Only index 0 is checked, because each request asks for the camera permission alone.
        if (grantResults.length > 0) {
            if (requestCode == REQUEST_NONE) {
                boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (readGranted) {
                    launchCameraWithProvider();

                } else {
                    Toast.makeText(this, "Camera permissions is required!", Toast.LENGTH_SHORT).show();
                }


            } else if (requestCode == 2) {
                boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (readGranted) {
                    launchCamera();

                } else {
                    Toast.makeText(this, "Camera permissions is required!", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            Toast.makeText(this, "Permission is Required!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FB", "onInitialized");
    }

    /**
     * Create an image file for the camera app to write to
     */
    public final File createImageFile() throws IOException {
        // createTempFile adds a unique part to the "image" prefix, so captures never collide. If
        // getExternalFilesDir returns null, Java falls back to the default temp directory.
        File image = File.createTempFile("image", ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // currentPhotoPath is overwritten on each capture and only refers to the latest file.
        currentPhotoPath = image.getAbsolutePath();
        Log.d("zzz", "createImageFile: " + currentPhotoPath);
        return image;
    }


    public final void openGalleryPicker() {
        Log.d("sss", "Opening document picker");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream through
        // the content resolver. The result returns with code 1.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        startActivityForResult(intent, 1);

    }
}
