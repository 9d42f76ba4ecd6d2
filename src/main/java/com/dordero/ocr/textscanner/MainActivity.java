/*
 * Main screen that lists saved scans in a RecyclerView and starts new scans from the camera or
 * from the document picker, passing the chosen image on to CroppingActivity. The list changes
 * through EventBus events: addListItem, deleteListItem and updateListItem. The activity registers
 * on the bus in onStart and unregisters in onDestroy. For a camera capture, the steps are: check
 * the permission, create the output file, wrap it in a FileProvider URI, and call
 * startActivityForResult with REQUEST_CAMERA. onActivityResult then forwards the URI string and
 * the File to CroppingActivity. photoUri and photoFile are saved in the instance state, so a
 * capture still works if the activity is recreated while the camera app is in front. There are two
 * camera entry points that differ in file naming and in the permission request code
 * (REQUEST_CAMERA or 2). onRequestPermissionsResult sends each grant back to the method that asked
 * for it.
 */
package com.dordero.ocr.textscanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import events.ItemAddedEvent;
import events.ItemDeletedEvent;
import events.ItemUpdatedEvent;

import helpers.ListSwipeCallback;
import helpers.LoadItemsTask;
import helpers.MainClickListener;
import helpers.MainInterstitialCallback;
import helpers.MobileAdsInitHandler;
import helpers.SavedScanClickListener;
import helpers.SavedScanRefreshListener;
import helpers.ScanListAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listeners.RecyclerItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AudienceNetworkAds.InitListener {

    /**
     * This value is used both as the permission request code for launchCameraWithProvider and as
     * the activity request code for every camera capture.
     */
    public static final int REQUEST_CAMERA = 0;
    public List items = new ArrayList<>();
    public ImageView menuButton;
    public NavigationView navigationView;
    public ScanListAdapter adapter;
    public InterstitialAd interstitialAd;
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

    @Subscribe
    public void addListItem(ItemAddedEvent itemEvent) {

        // Appends at the end of items. After the add, the list cannot be empty, so the empty view
        // is hidden every time.
        Log.d("xxx", "addListItem: " + itemEvent.item.title);
        items.add(itemEvent.item);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        Log.d("mmm", "addListItem: adapter updated");
    }

    @Override
    public final void onBackPressed() {
        // The start drawer is checked first. Back closes whichever drawer is open and only leaves
        // the activity when neither is open.
        int gravity = Gravity.START;
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            gravity = Gravity.END;
            if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                super.onBackPressed();
                return;
            }
        }
        // Close whichever drawer is open
        drawerLayout.closeDrawer(gravity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity_main);
        // A capture still open when the activity was recreated comes back to the same file.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoFile = (File) savedInstanceState.getSerializable("PhotoFile");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both ad SDKs are initialized before onResume can request an interstitial.
        MobileAds.initialize(this, new MobileAdsInitHandler());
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
        View header = navigationView.getHeaderView(0);
        TextView subheader = header.findViewById(R.id.nav_subheader);
        TextView navheader = header.findViewById(R.id.nav_header);
        subheader.setText("Version 14.9.24");

        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/ChunkFive-Regular.otf");
        toolbarTitle.setTypeface(typeface);
        navheader.setTypeface(typeface);

        // The menu button and the floating button share MainClickListener, told apart by the codes
        // 0 and 1.
        menuButton.setOnClickListener(new MainClickListener(this, 0));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new MainClickListener(this, 1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.blue), getResources().getColor(R.color.orange));

        swipeRefreshLayout.setOnRefreshListener(new SavedScanRefreshListener(12, this));

        // Starts the initial load of saved scans, with this activity passed in.
        new LoadItemsTask(this).execute();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new SavedScanClickListener(18, this)));

        // Attach the swipe helper to the list
        new ItemTouchHelper(new ListSwipeCallback(this)).attachToRecyclerView(recyclerView);


    }

    @Subscribe
    public void deleteListItem(ItemDeletedEvent itemEvent) {

        // Removes from the adapter's own list at the position the event carries. The position must
        // be in range, or List.remove throws IndexOutOfBoundsException.
        int position = itemEvent.position;
        List adapterItems = adapter.items;
        adapterItems.remove(position);
        adapter.notifyItemRemoved(position);
        // The empty view is shown again only when the last item has been removed.
        emptyView.setVisibility(!adapterItems.isEmpty() ? View.GONE : View.VISIBLE);
        Log.d("mmm", "deleteListItem: adapter updated");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregister this activity from the event bus
        EventBus.getDefault().unregister(this);
        Log.d("mmm", "onDestroy: EventBus Un-register");
    }

    public final void launchCameraWithProvider() {
        // If the permission is missing, the request uses REQUEST_CAMERA.
        // onRequestPermissionsResult calls this method again after the grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // ask for permissions

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {

            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Lets the camera app write into the FileProvider URI, which it could not do without
            // the grant.
            takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE, so
            // the camera is only started if something can take the picture.
            if (takePicture.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                    // The authority is the package name plus ".provider", so it must match the
                    // FileProvider declared for this app.
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePicture, REQUEST_CAMERA);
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
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // ask for permissions

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            try {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                photoFile = createOutputFile();
                // A null file means the folder could not be created. createOutputFile has already
                // shown a toast, so the camera is not started. The camera app gets a content URI
                // with write access, as in launchCameraWithProvider.
                if (photoFile != null) {
                    photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
                    takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePicture, REQUEST_CAMERA);
                }
            } catch (Exception e) {
                // Any failure here, such as FileProvider rejecting the path, ends in a toast
                // rather than a crash.
                Toast.makeText(getBaseContext(), "Camera is not available." + e.toString(), Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so onActivityResult still has the URI and file after the activity is recreated;
        // onCreate reads both back.
        outState.putParcelable("photoUri", photoUri);
        outState.putSerializable("PhotoFile", photoFile);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                Intent intent = new Intent(this, CroppingActivity.class);
                // photoUri must be non-null here. It is set just before the camera starts, or
                // restored in onCreate.
                String value = photoUri.toString();

                // CroppingActivity reads the File back under the same "PhotoFile" key and deletes
                // it when it leaves.
                intent.putExtra("PhotoFile", photoFile);

                intent.putExtra("uri", value);
                startActivity(intent);
            }
            // Request code 1 is the document picker started by openGalleryPicker. The chosen URI
            // goes as intent data, which CroppingActivity reads with getData().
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
        // onStart runs on every return to the foreground. The isRegistered check stops EventBus
        // from being asked to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
        // An interstitial is requested on each resume as long as interstitialAd is still null and
        // a network is connected. The result goes to MainInterstitialCallback.
        if (interstitialAd == null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isNetwork = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
            if (isNetwork) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.interstitialID), adRequest, new MainInterstitialCallback(this));
            }
        }
    }



    public final File createOutputFile() {
        // The folder sits under the app-specific external Pictures directory, in a subfolder named
        // EasyTextScanner.
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "EasyTextScanner");
        if (!dir.exists()) {
            // Returns null only when the folder is missing and mkdirs fails. launchCamera treats
            // null as the signal not to start the camera.
            boolean success = dir.mkdirs();
            if (!success) {
                Toast.makeText(getBaseContext(), "Unable to create directory.", Toast.LENGTH_LONG).show();
                return null;
            }
        }

        // Names have the form My_ + yyyyMMdd_HHmmss + .jpg and are precise only to the second. Two
        // captures started in the same second get the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(dir.getPath() + File.separator + "My_" + timeStamp + ".jpg");
    }

    @Subscribe
    public void updateListItem(ItemUpdatedEvent itemEvent) {
        int position = itemEvent.position;
        Object item = itemEvent.item;
        // Replaces the item in place in items. Like delete, the position must already exist, or
        // List.set throws IndexOutOfBoundsException.
        items.set(position, item);
        // Update the data source with the changed item

        adapter.notifyItemChanged(position);

        // Notify the adapter that the item at the specified position has changed
        Log.d("mmm", "updateListItem: adapter updated");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Only the gallery entry has an action. Returning true marks every menu item as handled.
        int id = item.getItemId();


        if (id == R.id.menu_gallery) {
            openGalleryPicker();

        }

        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array means the request was interrupted before the user answered, so
        // only a generic toast is shown.
        if (grantResults.length > 0) {
            if (requestCode == REQUEST_CAMERA) {
                // Only CAMERA is requested, so the first entry is the only result to check.
                boolean cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraGranted) {
                    launchCameraWithProvider();

                } else {
                    Toast.makeText(this, "Camera permissions is required!", Toast.LENGTH_SHORT).show();
                }


            } else if (requestCode == 2) {
                boolean cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraGranted) {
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
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Selecting any navigation item just closes the start drawer. Returning true shows the
        // item as selected.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FB", "onInitialized");
    }

    /**
     * Create an image file for the camera app to write to
     */
    public final File createImageFile() throws IOException {
        // createTempFile adds a generated number between the "image" prefix and ".jpg", so each
        // call gets a new file name instead of overwriting an earlier one. The file is created
        // empty on disk before the camera writes to it.
        File image = File.createTempFile("image", ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        currentPhotoPath = image.getAbsolutePath();
        Log.d("zzz", "createImageFile: " + currentPhotoPath);
        return image;
    }


    public final void openGalleryPicker() {
        Log.d("sss", "Opening document picker");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // Request code 1 must match the gallery branch in onActivityResult.
        startActivityForResult(intent, 1);

    }
}
