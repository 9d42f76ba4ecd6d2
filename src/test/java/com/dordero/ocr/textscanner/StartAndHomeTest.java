/*
 * Robolectric tests that drive SplashScreen, Onboarding and HomeActivity through real lifecycles.
 * Each test seeds state through the app's SharedPreferences files and checks the outcome through
 * those prefs, the activities' fields and views, and the FirebaseAnalytics lines captured by
 * ShadowLog. Prefs are always written before a screen is built, because the screen reads them
 * while it is set up. Posted work runs only when a helper advances the paused main looper. The
 * app-open ad test also moves the process between foreground and background, and that state
 * outlives the test, so the test always ends with the app in the background.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.main.AppController;
import app.ui2.HomeBottomSheet;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import recognition.AdRequestSource;

/** Issues 9 and 10: the launch routing, the app-open ad rules and the home screen's start-up jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndHomeTest {

    private static SharedPreferences prefs(String name) {
        // Both files used here, "settings" and "adsettings", sit under this package-name prefix in
        // private mode.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.dordero.ocr.textscanner." + name, Context.MODE_PRIVATE);
    }

    /** A later run (welcome seen) of a free or a paid user, last opened on the given day. */
    private static void returningUser(boolean ads, String lastOpenDay, int openCount) {
        // commit() writes synchronously, so the values are visible to the next activity built in
        // the same test.
        prefs("settings").edit().putBoolean("seen_welcome", true).putString("last_open_day", lastOpenDay)
                .putInt("app_open_count", openCount).commit();
        prefs("adsettings").edit().putBoolean("ads", ads).commit();
    }

    private static String today() {
        // The same day format the app stores in last_open_day; the tests compare the stored value
        // with this string, so a mismatch in format or locale would fail them.
        return new SimpleDateFormat("MMM dd, yyyy").format(new Date());
    }

    private static ActivityController<HomeActivity> home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("FROM_ACTIVITY", "SPLASH");
        // setup() takes the activity through create, start, postCreate and resume, and makes it
        // visible.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        // Runs every task due within the next 100 ms of looper time; work delayed longer than that
        // stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash screen routes after a delay, so a full second of looper time passes before it
        // is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each call sees only later
        // starts.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The space after the event name keeps one event name from matching another that
            // begins with it.
            if (item.msg.startsWith("logEvent " + event + " ")) return true;
        }
        return false;
    }

    /** The startup provider of the merged manifest, set up as at process start. */
    private static void startupProvider() {
        // setupContentProvider creates the provider and calls onCreate, so the initializers it
        // lists run as they would at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dordero.ocr.textscanner.androidx-startup");
    }

    /** The app goes to the background and back to this screen; true when the app-open ad is then showing. */
    private static boolean adOnReturn(ActivityController<?> screen) {
        // Stopping the only started screen takes the app to the background; the one-second idle
        // lets delayed background handling run before the return.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart();
        // Read after restart but before resume, so it captures whether coming back to the
        // foreground started the ad, before resuming and idling can dismiss it.
        boolean shown = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager.isShowingAd;
        screen.resume();
        idle();
        return shown;
    }

    private static ActivityController<?> next(ActivityController<?> from, ActivityController<?> to) {
        // The previous screen is stopped before the next one is used, so at most one screen is
        // started and the foreground count stays at one.
        from.pause().stop();
        return to;
    }

    @Test
    public void firstRunShowsOnboardingAndOnceTheWelcomeIsSeenLaunchGoesHome() {
        // With empty prefs, the splash routes to onboarding.
        Intent first = launch();
        assertEquals(Onboarding.class.getName(), first.getComponent().getClassName());
        Onboarding onboarding = Robolectric.buildActivity(Onboarding.class, first).setup().get();
        onboarding.findViewById(R.id.skip).performClick();
        idle();

        // The free user's first home shows the welcome sheet; closing it is what marks the first run done.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(onboarding).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(home.premiumSheet.isVisible());
        home.premiumSheet.getView().findViewById(R.id.close).performClick();
        idle();
        // The welcome sheet's close button sets the flag that isOnboardingDone reads; the second
        // launch below depends on it to skip onboarding.
        assertTrue(new AppController(home, 13).isOnboardingDone());

        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SPLASH", next.getStringExtra("FROM_ACTIVITY"));
    }

    @Test
    public void freeHomeHasTheBannerAndPaidHomeWritesTheWelcomeFlagWithoutBanner() {
        // With no "ads" preference written, the user counts as free.
        HomeActivity free = home().get();
        assertEquals(View.VISIBLE, free.homeAdFrame.getVisibility());
        assertNotNull(free.homeBannerAd);
        // loadAdaptiveBanner is called directly so that the banner's request is built before the
        // assertion.
        HomeActivity.loadAdaptiveBanner(free);
        assertNotNull(free.homeBannerAd.request);
        // Native graphics mode gives the layout a real measured size.
        assertTrue(free.findViewById(R.id.homeLayout).getHeight() > 0);
        // For a free user, seen_welcome stays false until the welcome sheet is closed.
        assertFalse(prefs("settings").getBoolean("seen_welcome", false));

        prefs("adsettings").edit().putBoolean("ads", false).commit();
        HomeActivity paid = home().get();
        assertEquals(View.GONE, paid.homeAdFrame.getVisibility());
        assertNull(paid.homeBannerAd);
        assertNull(paid.premiumSheet);
        // A paid user gets neither a banner nor the sheet, yet the first run is still marked done.
        assertTrue(prefs("settings").getBoolean("seen_welcome", false));
    }

    @Test
    public void appOpenAdIsShownByChanceOnlyOnAppScreensOfFreeUsersWithAFreshAd() {
        startupProvider();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ActivityController<?> screen = Robolectric.buildActivity(SplashScreen.class).setup();
        try {
            idle();
            // The ad loaded during splash; later steps compare against this instance to tell
            // whether it was kept or replaced.
            AppOpenAd loaded = app.appOpenAdManager.appOpenAd;
            assertNotNull(loaded);
            // Returns to the splash and onboarding screens never show the ad, across eight tries
            // each.
            for (int i = 0; i < 8; i++) assertFalse(adOnReturn(screen));
            screen = next(screen, Robolectric.buildActivity(Onboarding.class).setup());
            for (int i = 0; i < 8; i++) assertFalse(adOnReturn(screen));

            // A paid user returning on the same day never sees it either.
            returningUser(false, today(), 1);
            screen = next(screen, home());
            for (int i = 0; i < 8; i++) assertFalse(adOnReturn(screen));

            prefs("adsettings").edit().putBoolean("ads", true).commit();
            screen = next(screen, home());
            ((HomeActivity) screen.get()).openCamera();
            assertFalse(adOnReturn(screen));
            assertSame(loaded, app.appOpenAdManager.appOpenAd);

            // Moving loadTime back five hours makes the ad stale: the return shows nothing, and a
            // new ad takes its place.
            app.appOpenAdManager.loadTime -= 5 * 60 * 60 * 1000L;
            assertFalse(adOnReturn(screen));
            assertNotSame(loaded, app.appOpenAdManager.appOpenAd);

            // APP_OPEN_AD_CHANCE 0.5: over 40 returns to the home screen both outcomes come up.
            int shown = 0;
            // At a 0.5 chance, all 40 returns giving the same outcome has a probability of 2 ×
            // 0.5^40, about 2 in a trillion.
            for (int i = 0; i < 40; i++) {
                if (adOnReturn(screen)) shown++;
                // Each showing ad has ended by the time adOnReturn finishes, so every return
                // starts fresh.
                assertFalse(app.appOpenAdManager.isShowingAd);
            }
            assertTrue(shown > 0 && shown < 40);
            assertTrue(logged("HOME_SCREEN_APP_OPEN_AD") && logged("APP_OPEN_AD_BLOCKED"));
        } finally {
            // The process lifecycle outlives the test: leave it in the background.
            screen.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void pickedLanguageIsSavedShownOnThePillAndUsedByTheNextRecognizer() throws Exception {
        returningUser(false, today(), 1);
        HomeActivity home = home().get();
        // With no saved language, the pill shows English.
        assertEquals("English", home.languageText.getText().toString());

        home.findViewById(R.id.languagePill).performClick();
        idle();
        RecyclerView list = home.languageDialog.findViewById(R.id.langList);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.itemLayout).performClick();
        // The description updates as soon as a row is tapped, before Done is pressed.
        assertEquals("Korean", home.descriptionText.getText().toString());
        home.languageDialog.findViewById(R.id.done_text).performClick();
        // The dialog's dismissal is awaited both in real time and on the looper, for at most 20
        // seconds.
        for (int waited = 0; home.languageDialog.isShowing() && waited < 20000; waited += 100) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(home.languageDialog.isShowing());
        // The language is stored as its list position: position 3 is Korean.
        assertEquals(3, prefs("settings").getInt("language", 0));
        assertEquals("Korean", home.languageText.getText().toString());

        home.showExtractingDialogForBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The next recognizer is built with the three-letter code of the saved language.
        assertEquals("kor", ((AdRequestSource) home.recognizerFactory.payload).language);
        // A fresh home screen reads the saved choice back.
        assertEquals("Korean", home().get().languageText.getText().toString());

        home.findViewById(R.id.languagePill).performClick();
        idle();
        list = home.languageDialog.findViewById(R.id.langList);
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.itemLayout).performClick();
        // Closing the dialog instead of pressing Done still saves the pick, as position 4, Hindi.
        home.languageDialog.findViewById(R.id.close).performClick();
        idle();
        assertEquals(4, prefs("settings").getInt("language", 0));
        assertEquals("Hindi", home.languageText.getText().toString());
    }

    @Test
    public void historyButtonOpensHistoryAndTopMenuOpensTheMenuSheet() {
        returningUser(false, today(), 1);
        HomeActivity home = home().get();
        home.findViewById(R.id.historyButton).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.topMenu).performClick();
        idle();
        // The menu sheet is found by the fragment tag "Bottom Sheet".
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Bottom Sheet") instanceof HomeBottomSheet);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void announcementShowsOnItsDateAndOnlyOnce() throws Exception {
        // ANNOUNCEMENT_DATE "Jan 01, 2024" with action "web" (shown to every user): a later day shows nothing,
        // even on the first open after a last open on that date.
        returningUser(false, "Jan 01, 2024", 7);
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        assertFalse(home.announcementDialog.isShowing());

        // The remote config dates it today.
        Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put("ANNOUNCEMENT_DATE", today());
        // The announcement check runs again on resume.
        controller.pause().resume();
        idle();
        assertTrue(home.announcementDialog.isShowing());
        home.announcementDialog.findViewById(R.id.close).performClick();
        idle();
        // Closing the dialog records it as seen, so the next resume on the same day shows nothing.
        assertTrue(prefs("settings").getBoolean("seen_announcement", false));

        controller.pause().resume();
        idle();
        assertFalse(home.announcementDialog.isShowing());
        // The last open day has moved from the seeded date to today.
        assertEquals(today(), prefs("settings").getString("last_open_day", ""));
    }

    @Test
    public void upgradePromptComesAtEveryFifthOpenOfTheDayForFreeUsersOnly() {
        returningUser(true, today(), 3);
        ActivityController<HomeActivity> controller = home();
        // Building the home screen counts one open: 3 becomes 4, and 4 is not a multiple of five,
        // so no prompt.
        assertEquals(4, prefs("settings").getInt("app_open_count", 0));
        assertFalse(logged("REOCCURRING_UPGRADE_PAYWALL_SHOWN"));
        controller.pause().resume();
        // The resume counts open 5, which brings the prompt.
        assertEquals(5, prefs("settings").getInt("app_open_count", 0));
        assertTrue(logged("REOCCURRING_UPGRADE_PAYWALL_SHOWN"));

        // The log is cleared so the free user's event above cannot satisfy the paid user's check.
        ShadowLog.clear();
        returningUser(false, today(), 4);
        home();
        // The paid user's count also goes from 4 to 5, but no prompt is logged.
        assertEquals(5, prefs("settings").getInt("app_open_count", 0));
        assertFalse(logged("REOCCURRING_UPGRADE_PAYWALL_SHOWN"));
    }

    @Test
    public void openCountRestartsOnANewDayAndWrapsAt10000() {
        returningUser(true, "Jan 02, 2024", 4);
        ActivityController<HomeActivity> controller = home();
        // A seeded day other than today resets the count, and this open counts as 1.
        assertEquals(1, prefs("settings").getInt("app_open_count", 0));
        assertEquals(today(), prefs("settings").getString("last_open_day", ""));

        prefs("settings").edit().putInt("app_open_count", 9999).commit();
        controller.pause().resume();
        // From 9999, the next open would be 10000; the count starts again at 1 instead.
        assertEquals(1, prefs("settings").getInt("app_open_count", 0));
    }
}
