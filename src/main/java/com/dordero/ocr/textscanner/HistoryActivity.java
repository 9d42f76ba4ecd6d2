/*
 * Shows the saved scan history in a RecyclerView under a collapsing app bar, with a selection mode
 * for bulk deletion and an exit interstitial. onCreate loads every entry from HistoryRepository
 * into scans, and the adapter holds that same list, so changing scans and calling
 * notifyDataSetChanged updates the rows. Selection state lives in two places: the static
 * selectionMode flag and each entry's count field, which the delete dialog counts as selected when
 * it is 1. Back press and onPause both clear these together and reset the pill through updatePill.
 */
package com.dordero.ocr.textscanner;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.AppController;

import app.adapters.HistoryAdapter;
import app.adapters.HistoryHost;
import app.adapters.HistorySelectionHost;

import appbar.AppBarOffsetListener;

import history.EntryHolder;

import app.tasks.ActivityHost;

import app.ui2.HistoryClickListener;
import app.ui2.PremiumSheet;
import app.ui2.ResultAdLoadCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ironsource.mediationsdk.IronSource;

import haptics.VibrationEffects;

import compat.ContextCompatHelper;

import java.util.ArrayList;

import prefs.PreferenceStore;

import history.HistoryRepository;

import app.config.RemoteConfigManager;

import analytics.AnalyticsLogger;

public class HistoryActivity extends ActivityHost implements HistoryHost, HistorySelectionHost {

    /**
     * Static, so one flag serves every instance of this activity; onPause and back press set it
     * back to false.
     */
    public static boolean selectionMode;
    public InterstitialAd exitAd;
    public HistoryAdapter historyAdapter;
    public HistoryRepository scanDatabase;
    /**
     * The same list object is given to the adapter as its items, so per-entry count changes show
     * up after notifyDataSetChanged.
     */
    public ArrayList<EntryHolder> scans;
    public RecyclerView historyList;
    public LottieAnimationView emptyAnimationView;
    public TextView emptyTextView;
    public Button beginScanningButton;
    public AppBarLayout appBar;
    public ConstraintLayout smartStorage;
    public ImageView pillImg;
    public TextView pillText;
    public ImageView deleteMenuIcon;
    public RadioButton selectAllButton;
    public Dialog shareDialog, renameDialog, detailDialog, dialogDelete, sortDialog;
    public PremiumSheet premiumSheet;
    public RemoteConfigManager remoteConfigManager;
    public AnalyticsLogger mFirebaseAnalytics;
    /**
     * Both are AppControllers built with different constructor arguments; adPolicy gates ads, and
     * billingController is ended in onStop.
     */
    public AppController adPolicy, billingController;

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A new request is built on each call, with the throttled transition unit when
     * TRANSITION_AD_THROTTLED is enabled in the preferences and the regular one otherwise;
     * ResultAdLoadCallback gets the outcome.
     */
    public final void loadExitAd() {
        AdRequest request = new AdRequest.Builder().build();
        String resultAdUnit = getApplicationContext().getResources()
                .getString(R.string.transitionAd);
        String adUnitId = ((PreferenceStore) remoteConfigManager.preferences).isEnabled("TRANSITION_AD_THROTTLED")
                ? getApplicationContext().getResources()
                        .getString(R.string.transitionAdThrottle)
                : resultAdUnit;

        InterstitialAd.load(
                getApplicationContext(),
                adUnitId,
                request,
                new ResultAdLoadCallback(this, 0));
    }

    /**
     * true gives the pill the red Delete look, with a red icon tint and a red background; false
     * brings back the dark blue Smart Storage look.
     */
    public final void updatePill(boolean isDelete) {
        if (isDelete) {
            pillText.setText("Delete");
            pillText.setTextColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.red));
            pillImg.setImageDrawable(
                    ContextCompatHelper.getDrawable(getApplicationContext(), R.drawable.ic_delete));
            pillImg.setColorFilter(ContextCompatHelper.getColor(getApplicationContext(), R.color.red),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            smartStorage.setBackground(
                    ContextCompatHelper.getDrawable(getApplicationContext(), R.drawable.red_clear_button));
        } else {
            pillText.setText("Smart Storage");
            pillText.setTextColor(
                    ContextCompatHelper.getColor(getApplicationContext(), R.color.dark_blue));
            pillImg.setImageDrawable(
                    ContextCompatHelper.getDrawable(getApplicationContext(), R.drawable.ic_stars));
            pillImg.setColorFilter(
                    ContextCompatHelper.getColor(getApplicationContext(), R.color.dark_blue),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            smartStorage.setBackground(
                    ContextCompatHelper.getDrawable(getApplicationContext(), R.drawable.blue_clear_button));
        }
    }

    public final void showDeleteDialog() {
        dialogDelete.setContentView(R.layout.delete_dialog);
        dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = dialogDelete.findViewById(R.id.close);
        Button delete = dialogDelete.findViewById(R.id.deleteButton);
        TextView mainText = dialogDelete.findViewById(R.id.mainText);
        TextView hint = dialogDelete.findViewById(R.id.hint);

        // Outside selection mode the dialog offers to delete everything; inside it, the title
        // counts the entries whose count is 1.
        if (!selectionMode) {
            mainText.setText("Delete All Scans");

        } else {
            int count = 0;
            for (int i = 0; i < scans.size(); i++) {
                if (scans.get(i).count == 1)
                    count++;
            }
            // Example: three selected entries give "Delete 3 Selected Items"; one or zero selected
            // give "Delete Selected Item".
            if (count > 1) {
                mainText.setText("Delete " + count + " Selected Items");
            } else {
                mainText.setText("Delete Selected Item");
            }
        }

        // The delete button and the close icon are both HistoryClickListeners, each with its own
        // code.
        delete.setOnClickListener(new HistoryClickListener(this, 10));
        close.setOnClickListener(new HistoryClickListener(this, 0));
        dialogDelete.show();
    }

    public final void vibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffects.defaultEffect());
        } else {
            v.vibrate(50L);
        }
    }

    /**
     * In selection mode, back only leaves selection: it clears the flag and every entry's count
     * and resets the pill. A later press shows or loads the exit ad and then leaves.
     */
    @Override
    public final void onBackPressed() {
        if (selectionMode) {
            selectionMode = false;
            updatePill(false);
            for (int i = 0; i < scans.size(); i++) {
                scans.get(i).count = 0;
            }
            historyAdapter.notifyDataSetChanged();
        } else {
            if (exitAd != null && adPolicy.isAdsEnabled()) {
                exitAd.show(HistoryActivity.this);
            } else {
                loadExitAd();
            }
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        } catch (Exception ignored) {

        }

        this.remoteConfigManager = new RemoteConfigManager(this);
        this.mFirebaseAnalytics = new AnalyticsLogger(this, 22);
        this.adPolicy = new AppController(this, 13);
        this.scanDatabase = new HistoryRepository(this);
        this.billingController = new AppController(this, this);
        // The exit ad is loaded up front only when ads are enabled; onBackPressed loads one later
        // if none is ready.
        if (adPolicy.isAdsEnabled())
            loadExitAd();
        // scans is loaded before the empty-state check below and before the adapter is built.
        this.scans = scanDatabase.loadAll();
        this.historyList = findViewById(R.id.scanList);
        this.emptyAnimationView = findViewById(R.id.emptyAnimation);
        this.emptyTextView = findViewById(R.id.emptyText);
        this.beginScanningButton = findViewById(R.id.beginScanning);
        this.appBar = findViewById(R.id.app_bar);
        this.smartStorage = findViewById(R.id.smartStorage);
        this.pillImg = findViewById(R.id.pillImage);
        this.pillText = findViewById(R.id.pillText);
        this.deleteMenuIcon = findViewById(R.id.deleteMenu);
        this.renameDialog = new Dialog(this);
        this.shareDialog = new Dialog(this);
        this.detailDialog = new Dialog(this);
        this.dialogDelete = new Dialog(this);
        this.sortDialog = new Dialog(this);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle("History");
        // The empty state is decided once here from the loaded list. INVISIBLE keeps each hidden
        // view's space in the layout.
        if (scans.isEmpty()) {
            this.deleteMenuIcon.setVisibility(View.INVISIBLE);
            this.beginScanningButton.setVisibility(View.VISIBLE);
            this.emptyTextView.setVisibility(View.VISIBLE);
            this.emptyAnimationView.setVisibility(View.VISIBLE);
        } else {
            this.deleteMenuIcon.setVisibility(View.VISIBLE);
            this.beginScanningButton.setVisibility(View.INVISIBLE);
            this.emptyTextView.setVisibility(View.INVISIBLE);
            this.emptyAnimationView.setVisibility(View.INVISIBLE);
        }
        Context application = getApplicationContext();
        HistoryAdapter adapter = new HistoryAdapter();
        adapter.items = this.scans;
        adapter.context = application;
        adapter.host = this;
        adapter.selectionHost = this;
        SharedPreferences pref = application.getSharedPreferences("com.dordero.ocr.textscanner.settings", Context.MODE_PRIVATE);
        SharedPreferences adPref = application.getSharedPreferences("com.dordero.ocr.textscanner.adsettings", Context.MODE_PRIVATE);
        pref.edit();
        adPref.edit();
        this.historyAdapter = adapter;
        this.historyList.setAdapter(adapter);
        this.historyList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The app bar reports its collapse offset to an AppBarOffsetListener.
        this.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
        this.smartStorage.setOnClickListener(new HistoryClickListener(this, 5));
        this.deleteMenuIcon.setOnClickListener(new HistoryClickListener(this, 6));
        this.beginScanningButton.setOnClickListener(new HistoryClickListener(this, 7));
    }

    /**
     * Leaving the screen ends selection mode, so the list comes back unselected; this runs before
     * super.onPause.
     */
    @Override
    public final void onPause() {
        selectionMode = false;
        updatePill(false);
        for (int i = 0; i < scans.size(); i++) {
            scans.get(i).count = 0;
        }
        historyAdapter.notifyDataSetChanged();
        IronSource.onPause(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The connection ends on every stop, but billingController is created only in onCreate.
        this.billingController.endConnection();
    }
}
