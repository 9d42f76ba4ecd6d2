/*
 * Shows an image in a CropImageView so it can be cropped, taking the image from the launching
 * intent. The image can come from three places, checked in this order: an ACTION_SEND share of an
 * image stream, a "uri" string extra paired with a "PhotoFile" extra (MainActivity sends these
 * after a camera capture), or the intent's data URI (MainActivity sets this after a gallery pick).
 * If more than one is present, each later source replaces the bitmap set by the one before. When
 * the screen opens it also initializes the Audience Network SDK and, on a connected network,
 * starts loading a rewarded interstitial that reports to CroppingRewardedCallback. The file held
 * in photoFile is deleted when back is pressed and again when the activity is destroyed.
 */
package com.dordero.ocr.textscanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import helpers.CroppingClickListener;
import helpers.CroppingRewardedCallback;

import java.io.File;
import java.io.IOException;

public class CroppingActivity extends AppCompatActivity implements AudienceNetworkAds.InitListener {
    public RewardedInterstitialAd rewardedAd;
    public CropImageView cropImageView;
    public TextView titleView;
    public File photoFile = null;
    public ImageView backButton;
    /**
     * Set to true once a rewarded ad request has been issued.
     */
    public boolean adRequested = false;
    public int retryCount = 0;
    public ProgressBar progressBar;
    public ImageView rotateButton;

    /**
     * Builds a fresh AdRequest and hands the result to CroppingRewardedCallback, which receives
     * this activity. The request is skipped while rewardedAd already holds an ad, so repeated
     * calls do not start a second load while an ad is there.
     */
    public final void loadRewardedAd() {
        if (rewardedAd == null) {
            adRequested = true;
            AdRequest adRequest = new AdRequest.Builder().build();


            RewardedInterstitialAd.load(this, getString(R.string.RewardedinterstitialID), adRequest, new CroppingRewardedCallback(this));
        }

    }


    @Override
    public final void onBackPressed() {

        super.onBackPressed();
        // The back button deletes the captured file on the way out. photoFile is only set when the
        // activity was opened with the "uri" extra; null means there is nothing to remove.
        if (photoFile != null && photoFile.exists()) photoFile.delete();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The same cleanup as on back. The exists() check keeps a second delete harmless after
        // back has already removed the file.
        if (photoFile != null && photoFile.exists()) photoFile.delete();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropping);
        AudienceNetworkAds.initialize(this);


        FloatingActionButton fab = findViewById(R.id.fab);
        // The floating button, the back button and the rotate button share one listener class,
        // told apart by the codes 0, 1 and 2.
        fab.setOnClickListener(new CroppingClickListener(this, 0));

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo() can return null when no network is active, so it is checked
        // before isConnected() is called.
        boolean isNetwork = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

        if (isNetwork && rewardedAd == null) {
            Log.d("rrr", "Rewarded ad load");
            loadRewardedAd();

        }

        cropImageView = findViewById(R.id.CropImageView);
        rotateButton = findViewById(R.id.iv_rotate);
        backButton = findViewById(R.id.btn_back);

        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/ChunkFive-Regular.otf");
        titleView.setTypeface(typeface);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Check if the activity was launched from an external share action and the intent is an image
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                // Get the URI of the shared image from the intent
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    try {
                        // A failed decode is only logged, and the crop view stays empty.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        cropImageView.setImageBitmap(bitmap);
                        Log.d("vvv", "onCreate: end ");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String value = extras.getString("uri");
            if (value != null) {
                // MainActivity puts this extra as a Serializable File, so the cast matches what it
                // sends.
                photoFile = (File) extras.get("PhotoFile");
                Uri myUri = Uri.parse(value);
                Log.d("vvv", "onCreate: uri " + myUri);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), myUri);
                    cropImageView.setImageBitmap(bitmap);
                    Log.d("vvv", "onCreate: end ");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Gallery picks arrive as the intent data. Because this source is read last, it wins if
        // the other sources were also set.
        Uri selectedUri = getIntent().getData();
        if (selectedUri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedUri);
                cropImageView.setImageBitmap(bitmap);
                Log.d("vvv", "onCreate: end ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        backButton.setOnClickListener(new CroppingClickListener(this, 1));

        rotateButton.setOnClickListener(new CroppingClickListener(this, 2));


    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FB", "onInitialized: ");
    }

}
