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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.HomeBottomSheet;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import recognition.AdRequestSource;

/** Issues 9 and 10: the launch routing, the app-open ad rules and the home screen's start-up jobs. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartAndHomeTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.dordero.ocr.textscanner." + name, Context.MODE_PRIVATE);
    }

    /** A later run (welcome seen) of a free or a paid user, last opened on the given day. */
    private static void returningUser(boolean ads, String lastOpenDay, int openCount) {
        prefs("settings").edit().putBoolean("seen_welcome", true).putString("last_open_day", lastOpenDay)
                .putInt("app_open_count", openCount).commit();
        prefs("adsettings").edit().putBoolean("ads", ads).commit();
    }

    private static String today() {
        return new SimpleDateFormat("MMM dd, yyyy").format(new Date());
    }

    private static ActivityController<HomeActivity> home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("FROM_ACTIVITY", "SPLASH");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("logEvent " + event + " ")) return true;
        }
        return false;
    }

    @Test
    public void firstRunShowsOnboardingAndOnceTheWelcomeIsSeenLaunchGoesHome() {
        assertEquals(Onboarding.class.getName(), launch().getComponent().getClassName());

        // The free user's first home shows the welcome sheet; closing it is what marks the first run done.
        HomeActivity home = home().get();
        assertTrue(home.premiumSheet.isVisible());
        home.premiumSheet.getView().findViewById(R.id.close).performClick();
        idle();
        assertTrue(new app.main.AppController(home, 13).isOnboardingDone());

        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SPLASH", next.getStringExtra("FROM_ACTIVITY"));
    }

    @Test
    public void freeHomeHasTheBannerAndPaidHomeWritesTheWelcomeFlagWithoutBanner() {
        HomeActivity free = home().get();
        assertEquals(View.VISIBLE, free.homeAdFrame.getVisibility());
        assertNotNull(free.homeBannerAd);
        assertFalse(prefs("settings").getBoolean("seen_welcome", false));

        prefs("adsettings").edit().putBoolean("ads", false).commit();
        HomeActivity paid = home().get();
        assertEquals(View.GONE, paid.homeAdFrame.getVisibility());
        assertNull(paid.homeBannerAd);
        assertNull(paid.premiumSheet);
        assertTrue(prefs("settings").getBoolean("seen_welcome", false));
    }

    @Test
    public void appOpenAdIsShownByChanceOnlyOnAppScreensOfFreeUsersWithAFreshAd() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        Robolectric.buildActivity(SplashScreen.class).setup();
        app.onStart(owner);
        idle();
        AppOpenAd loaded = app.appOpenAdManager.appOpenAd;
        assertNotNull(loaded);
        app.onStart(owner);
        assertFalse(app.appOpenAdManager.isShowingAd);
        Robolectric.buildActivity(Onboarding.class).setup();
        app.onStart(owner);
        assertFalse(app.appOpenAdManager.isShowingAd);

        returningUser(false, today(), 1);
        home();
        app.onStart(owner);
        assertFalse(app.appOpenAdManager.isShowingAd);

        prefs("adsettings").edit().putBoolean("ads", true).commit();
        home().get().openCamera();
        app.onStart(owner);
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertSame(loaded, app.appOpenAdManager.appOpenAd);

        home();
        app.appOpenAdManager.loadTime -= 5 * 60 * 60 * 1000L;
        app.onStart(owner);
        assertFalse(app.appOpenAdManager.isShowingAd);
        idle();
        assertNotSame(loaded, app.appOpenAdManager.appOpenAd);

        // APP_OPEN_AD_CHANCE 0.5: over 40 returns to the home screen both outcomes come up.
        int shown = 0;
        for (int i = 0; i < 40; i++) {
            app.onStart(owner);
            if (app.appOpenAdManager.isShowingAd) shown++;
            idle();
            assertFalse(app.appOpenAdManager.isShowingAd);
        }
        assertTrue(shown > 0 && shown < 40);
        assertTrue(logged("HOME_SCREEN_APP_OPEN_AD") && logged("APP_OPEN_AD_BLOCKED"));
    }

    @Test
    public void pickedLanguageIsSavedShownOnThePillAndUsedByTheNextRecognizer() throws Exception {
        returningUser(false, today(), 1);
        HomeActivity home = home().get();
        assertEquals("English", home.languageText.getText().toString());

        home.findViewById(R.id.languagePill).performClick();
        idle();
        RecyclerView list = home.languageDialog.findViewById(R.id.langList);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        home.languageDialog.findViewById(R.id.done_text).performClick();
        for (int waited = 0; home.languageDialog.isShowing() && waited < 20000; waited += 100) {
            Thread.sleep(100);
            idle();
        }
        com.airbnb.lottie.LottieAnimationView dbg = home.languageDialog.findViewById(R.id.successAnimation);
        System.out.println("DBG comp=" + dbg.getComposition() + " animating=" + dbg.isAnimating() + " shown=" + dbg.isShown() + " frame=" + dbg.getFrame() + " progress=" + dbg.getProgress() + " attached=" + dbg.isAttachedToWindow() + " w=" + dbg.getWidth() + " desc=" + home.descriptionText.getVisibility());
        System.out.println("DBG2 scale=" + android.provider.Settings.Global.getFloat(home.getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, -5f) + " enabled=" + android.animation.ValueAnimator.areAnimatorsEnabled() + " drawVisible=" + dbg.getDrawable() + " " + (dbg.getDrawable() == null ? "" : "" + dbg.getDrawable().isVisible()) + " done=" + home.languageDialog.findViewById(R.id.done_text).hasOnClickListeners());
        System.out.println("DBG4 winvis=" + dbg.getWindowVisibility() + " parent=" + dbg.getRootView().getParent() + " homevis=" + home.languageText.getWindowVisibility() + " hasFocus=" + home.languageDialog.getWindow().getDecorView().hasWindowFocus());
        dbg.playAnimation();
        for (int i = 0; i < 30; i++) { Thread.sleep(100); idle(); }
        System.out.println("DBG3 animating=" + dbg.isAnimating() + " progress=" + dbg.getProgress() + " showing=" + home.languageDialog.isShowing());
        assertFalse(home.languageDialog.isShowing());
        assertEquals(3, prefs("settings").getInt("language", 0));
        assertEquals("Korean", home.languageText.getText().toString());

        home.showExtractingDialogForBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals("kor", ((AdRequestSource) home.recognizerFactory.payload).language);
        assertEquals("Korean", home().get().languageText.getText().toString());
    }

    @Test
    public void historyButtonOpensHistoryAndTopMenuOpensTheMenuSheet() {
        returningUser(false, today(), 1);
        HomeActivity home = home().get();
        home.findViewById(R.id.historyButton).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.topMenu).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Bottom Sheet") instanceof HomeBottomSheet);
    }

    @Test
    public void announcementShowsOnTheOpenAfterItsDateAndOnlyOnce() {
        // ANNOUNCEMENT_DATE "Jan 01, 2024" with action "web" (shown to every user).
        returningUser(false, "Jan 01, 2024", 7);
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        assertTrue(home.announcementDialog.isShowing());
        home.announcementDialog.findViewById(R.id.close).performClick();
        idle();
        assertTrue(prefs("settings").getBoolean("seen_announcement", false));

        controller.pause().resume();
        idle();
        assertFalse(home.announcementDialog.isShowing());
        assertEquals(today(), prefs("settings").getString("last_open_day", ""));
    }

    @Test
    public void upgradePromptComesAtEveryFifthOpenOfTheDayForFreeUsersOnly() {
        returningUser(true, today(), 3);
        ActivityController<HomeActivity> controller = home();
        assertEquals(4, prefs("settings").getInt("app_open_count", 0));
        assertFalse(logged("REOCCURRING_UPGRADE_PAYWALL_SHOWN"));
        controller.pause().resume();
        assertEquals(5, prefs("settings").getInt("app_open_count", 0));
        assertTrue(logged("REOCCURRING_UPGRADE_PAYWALL_SHOWN"));

        ShadowLog.clear();
        returningUser(false, today(), 4);
        home();
        assertEquals(5, prefs("settings").getInt("app_open_count", 0));
        assertFalse(logged("REOCCURRING_UPGRADE_PAYWALL_SHOWN"));
    }

    @Test
    public void openCountRestartsOnANewDayAndWrapsAt10000() {
        returningUser(true, "Jan 02, 2024", 4);
        ActivityController<HomeActivity> controller = home();
        assertEquals(1, prefs("settings").getInt("app_open_count", 0));
        assertEquals(today(), prefs("settings").getString("last_open_day", ""));

        prefs("settings").edit().putInt("app_open_count", 9999).commit();
        controller.pause().resume();
        assertEquals(1, prefs("settings").getInt("app_open_count", 0));
    }
}
