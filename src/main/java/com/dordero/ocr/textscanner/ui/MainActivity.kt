/*
 * Hosts the navigation drawer and turns images into results screens. An image can come from the
 * camera (`openCamera`), from an image shared into the app, or from any activity result with
 * request code 2000. Each image passes through the crop screen, then comes back to
 * `onActivityResult`, which navigates to the results destination. `imageUri` carries the camera's
 * target from `openCamera` to `onActivityResult`. `onCreate` also starts billing and remote
 * settings, and `onResume` re-queries purchases. `onCreate` must assign `billingClient`,
 * `navController` and `drawerLayout` before `onResume`, `onBackPressed` or `onActivityResult`
 * reads them.
 */
package com.dordero.ocr.textscanner.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dordero.ocr.textscanner.R
import com.theartofdev.edmodo.cropper.CropImage
import connection.ConnectionListener

import app.vision.TaskDispatcher
import helpers.PermissionDialogListener
import java.io.IOException
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.AppBarConfiguration
import options.BillingOptions
import params.AcknowledgeParams
import permissions.AfterPermissionGranted
import permissions.PermissionCallbacks
import premium.PremiumStore
import app.libversion.AppHelper as PurchaseUpdateListener
import app.libversion.AppHelper
import prefs.Preferences
import com.google.android.gms.tasks.OnCompleteListener
import app.callback.TaskListener
import utils.ConfigSettings
import utils.PermissionsUtil

class MainActivity : AppCompatActivity(), PermissionCallbacks {

    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController
    lateinit var drawerLayout: DrawerLayout
    lateinit var toolbar: Toolbar
    /**
     * Set by `openCamera` and read back for request code 2001; it stays null until the camera path
     * runs, and the MediaStore insert itself may also yield null.
     */
    var imageUri: Uri? = null

    lateinit var billingClient: BillingClient
    lateinit var remoteConfig: Preferences

    /**
     * Handed to `acknowledgePurchase` in `handlePurchase`; it is built when the activity object is
     * constructed, before `onCreate` runs.
     */
    val purchaseListener = TaskDispatcher(this, 29)

    @AfterPermissionGranted(123)
    private fun openCamera() {
        // The camera is launched only when both permissions are held; any other combination falls
        // through to one of the request or dialog paths below.
        val perms = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (PermissionsUtil.hasPermissions(this, *perms)) {
            // Runs only when both permissions are granted
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "TextScan_PIC")
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text")
            // The insert creates an empty MediaStore row, and EXTRA_OUTPUT makes the camera write
            // the full image into it instead of returning a thumbnail.
            imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // The code 2001 must match the check in `onActivityResult`, which reads the picture
            // from `imageUri` rather than from the returned intent.
            startActivityForResult(cameraIntent, 2001)
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // Both permissions are missing
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // `shouldShowRequestPermissionRationale` also returns false before anything
                    // has been asked, so a first-time user gets the combined system prompt here.
                    PermissionsUtil.requestPermissions(this, *perms)
                } else {
                    // Ask the user to enable both permissions in settings
                    val builder = AlertDialog.Builder(this)
                        .setTitle("Camera & Storage Permissions Needed")
                        .setMessage("Please enable these permissions in settings to use this feature")
                        .setPositiveButton("Settings", PermissionDialogListener(this,5))
                        .setNegativeButton("cancel", PermissionDialogListener(this,4))
                    // Reached when the rationale flag is set for storage; the dialog's buttons are
                    // wired through `PermissionDialogListener`.
                    builder.create().show()
                }
            } else {
                // Only one of the permissions is missing
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    requestCameraPermission()
                }
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    requestStoragePermission()
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // If the nav controller cannot handle Up for the current destination, the default activity
        // behaviour runs instead.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Updates the stored premium flag from the purchase state and acknowledges a bought purchase
     * that has not yet been acknowledged.
     */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            PremiumStore.setPremium(this.applicationContext, false)

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                // A missing token throws out of `handlePurchase` before any acknowledgement is
                // sent.
                val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgePurchaseParams = AcknowledgeParams(0)
                acknowledgePurchaseParams.purchaseToken = purchaseToken
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener)
                // The activity is recreated right after the request is issued, without waiting for
                // `purchaseListener`; `onCreate` then runs again and builds a new billing client.
                this.recreate()
            }
        } else {
            // Every state other than PURCHASED, such as pending, lands here.
            PremiumStore.setPremium(this.applicationContext, true)
        }
    }

    /**
     * If a rationale is due, a dialog is shown; otherwise the system prompt is raised directly,
     * and its result comes back through `onRequestPermissionsResult` with code 1000.
     */
    fun requestCameraPermission(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
            val builder = AlertDialog.Builder(this)
                .setTitle("Camera Permission Needed")
                .setMessage("This permission is needed in order to launch the camera. Please enable in settings.")
                .setPositiveButton("Settings", PermissionDialogListener(this,1))
                .setNegativeButton("cancel", PermissionDialogListener(this,0))
            builder.create().show()
        }
        else {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), 1000)
        }
    }

    /**
     * This mirrors `requestCameraPermission` for storage, using code 1001 for the system request.
     */
    fun requestStoragePermission(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val builder = AlertDialog.Builder(this)
                .setTitle("Storage Permission Needed")
                .setMessage("This permission is needed to scan high quality images for accurate text results. Please enable in settings.")
                .setPositiveButton("Settings", PermissionDialogListener(this,3))
                .setNegativeButton("cancel", PermissionDialogListener(this,2))
            builder.create().show()
        }
        else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1001
            )
        }
    }

    override fun onPermissionsGranted() { }

    /**
     * The dialog appears only when at least one denied permission is permanently denied; otherwise
     * nothing is shown and the user can be asked again later.
     */
    override fun onPermissionsDenied(perms: List<String>) {
        //  handle denied permissions
        if (PermissionsUtil.somePermissionPermanentlyDenied(this, perms)) {
            // The system refuses a new request at once, so the user is sent to the settings instead
            val builder = AlertDialog.Builder(this)
                .setTitle("Camera & Storage Permissions Needed")
                .setMessage("Please enable these permissions in settings to use this feature")
                .setPositiveButton("Settings", PermissionDialogListener(this,5))
                .setNegativeButton("cancel", PermissionDialogListener(this,4))
            builder.create().show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Code 2000 reads the image URI from the returned intent; a null intent makes `data!!`
            // throw.
            if (requestCode == 2000) {
                CropImage.activity(data!!.data).also {
                    it.start()
                    it.start(this)
                }
            }
            // The camera result carries no URI of its own when EXTRA_OUTPUT is used, so the field
            // set in `openCamera` is cropped.
            if (requestCode == 2001) {
                CropImage.activity(imageUri).also {
                    it.start()
                    it.start(this)
                }
            }
        }

        // The crop result is checked separately from the block above, because the crop screen
        // reports back with its own request code.
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            val result = CropImage.getActivityResult(data)
            if(resultCode == RESULT_OK){
                // `result!!` throws if the intent carries no crop result.
                val resultUri = result!!.uri
                val bundle: Bundle
                try {
                    // Reading the cropped image can throw IOException; the catch then shows a
                    // toast and returns, so no navigation happens.
                    MediaStore.Images.Media.getBitmap(this.contentResolver, resultUri)
                    bundle = Bundle()
                    bundle.putString("Text", "No Text Found")
                    // The action is chosen by the current screen: home and about each have their
                    // own action, and any other destination, such as results, does not navigate
                    // here. `currentDestination!!` throws if the graph has no current destination.
                    when (navController.currentDestination!!.id) {
                        R.id.nav_home -> navController.navigate(R.id.action_nav_home_to_nav_results, bundle, null)
                        R.id.nav_about -> navController.navigate(R.id.action_nav_about_to_nav_results, bundle, null)
                        else -> {}
                    }
                }catch (e: IOException){
                    Toast.makeText(this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show()
                    return
                }

                // Try both result actions; the one not valid for the current screen fails and is ignored
                try {
                    navController.navigate(R.id.action_nav_home_to_nav_results, bundle, null)
                } catch (e: Exception) {
                    // Ignore
                }
                try {
                    navController.navigate(R.id.action_nav_about_to_nav_results, bundle, null)
                } catch (e: Exception) {
                    // Ignore
                }
            } else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                // A cancelled crop matches neither branch and is silently ignored.
                Toast.makeText(this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onBackPressed() {
        // Back with the drawer open only closes the drawer
        val drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START)
        // All drawers are closed before the early return, so any open drawer is shut even when
        // only one was checked.
        drawerLayout.closeDrawers()
        if (drawerOpen) return
        val id = navController.currentDestination!!.id
        // Without an open drawer, back goes to the default handling, which the nav host fragment
        // can take over.
        super.onBackPressed()
    }

    /**
     * The order of setup is billing, analytics, remote settings, navigation, then the incoming
     * intent. The share path only starts the crop screen, so the navigation it later needs is
     * already set up when the crop result returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Billing Client
        val billingOptions = BillingOptions()
        billingOptions.oneTimeProductsEnabled = true
        billingOptions.prepaidPlansEnabled = false
        val purchaseUpdateListener = PurchaseUpdateListener(this, 29)
        if (!billingOptions.oneTimeProductsEnabled) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        billingClient = BillingClient(billingOptions, this, purchaseUpdateListener)
        // The connection is opened asynchronously, so `billingClient` may not be connected yet
        // when `onResume` first queries purchases.
        billingClient.startConnection(ConnectionListener(this, 23))

        // Enable analytics logging
        FirebaseAnalytics.getInstance(this)

        // Remote Config
        remoteConfig = Preferences.getInstance()

        // Set minimum fetch interval to 12 hours (seconds)
        val configSettingsBuilder = ConfigSettings()
        configSettingsBuilder.setFetchIntervalSeconds(43200L)
        val configSettings = configSettingsBuilder.build()
        // The settings are applied before `fetch`, so the fetch interval set above takes effect
        // for that fetch.
        remoteConfig.setConfigSettings(configSettings)

        // Fetch remote settings based on the interval set above
        remoteConfig.fetch()
        // The completion listener is attached to the fetch task started on the previous line.
        remoteConfig.fetchTask().addOnCompleteListener(TaskListener(this, 1) as OnCompleteListener<Void>)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)


        drawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_home, R.id.nav_results, R.id.nav_about
            )
        ).setOpenableLayout(drawerLayout).build()
        // This is the controller that `onActivityResult` and `onBackPressed` use, so it must be
        // assigned before either can run.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Drawer menu items navigate to the destinations whose ids match their item ids.
        NavigationUI.setupWithNavController(navView, navController)

        // Process incoming intent
        val action = intent.action
        val type = intent.type

        // Only ACTION_SEND with an image MIME type is handled; other actions or types, and a
        // missing stream extra, are ignored.
        if (Intent.ACTION_SEND == action && type != null) {
            if (type.startsWith("image/")) {
                // This local value shadows the `imageUri` field, so a shared image never
                // overwrites the camera target used for code 2001.
                val imageUri = intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    CropImage.activity(imageUri).also {
                        it.start()
                        it.start(this)
                    }
                }
            }
        }

        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0)
        // The toggle listens for drawer open and close events so the toolbar's drawer icon follows
        // the drawer state.
        drawerLayout.setDrawerListener(toggle)
    }

    /**
     * Hands the permission results to [PermissionsUtil].
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        PermissionsUtil.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onResume() {
        // Purchases are queried on every resume, so purchases completed while the activity was in
        // the background are picked up; `billingClient` is already set because `onCreate` precedes
        // `onResume`.
        billingClient.queryPurchasesAsync("inapp", AppHelper(this, 27))
        super.onResume()
    }
}
