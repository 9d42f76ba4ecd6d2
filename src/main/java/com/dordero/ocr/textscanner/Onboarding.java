/*
 * Hosts the onboarding flow: a swipeable pager of five fragment pages, with a tab strip linked to
 * it as the page indicator. The pager lives in a static field, so the static previousPage and
 * nextPage helpers can move it without holding an activity reference. They work only after
 * onCreate has assigned that field. navigateToHome replaces this screen with the home screen using
 * a fade.
 */
package com.dordero.ocr.textscanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.tasks.ActivityHost;

import java.util.ArrayList;

import app.adapters.StatePagerAdapter;

import onboarding.OnboardFiveFragment;
import onboarding.OnboardFourFragment;
import onboarding.OnboardOneFragment;
import onboarding.OnboardThreeFragment;
import onboarding.OnboardTwoFragment;

public class Onboarding extends ActivityHost{
    /**
     * Static so the page helpers can reach it. It holds the pager of the most recently created
     * instance.
     */
    public static ViewPager viewPager;
    public TabLayout tabLayout;


    public static void previousPage() {
        // On the first page (index 0) the target would be -1, so the call does nothing.
        if (viewPager.getCurrentItem()-1 >= 0)
            viewPager.setCurrentItem((viewPager.getCurrentItem()-1));
    }

    public static void nextPage() {
        if (viewPager.getCurrentItem()+1 < 6){
            viewPager.setCurrentItem((viewPager.getCurrentItem()+1));
        }
    }

    public final void navigateToHome() {
        Intent home = new Intent(this, HomeActivity.class);
        startActivity(home);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // finish takes onboarding off the back stack, so Back from home does not return here.
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        SharedPreferences preferences = getSharedPreferences("com.dordero.ocr.textscanner.settings", Context.MODE_PRIVATE);
        SharedPreferences adSharedPreferences =  getSharedPreferences("com.dordero.ocr.textscanner.adsettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor settings = preferences.edit();
        SharedPreferences.Editor adSettings = adSharedPreferences.edit();


        tabLayout = findViewById(R.id.onboardTabs);
        viewPager = findViewById(R.id.onboard_view_pager);

        Bundle extras = getIntent().getExtras();


        //Creating the fragment arraylist and adding all the fragments
        //to this arraylist
        ArrayList fragments = new ArrayList<>();

        // Order here is page order; index 0 is the first page shown.
        fragments.add(new OnboardOneFragment());
        fragments.add(new OnboardTwoFragment());
        fragments.add(new OnboardThreeFragment());
        fragments.add(new OnboardFourFragment());
        fragments.add(new OnboardFiveFragment());
        //noinspection deprecation
        StatePagerAdapter adapter = new StatePagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        // Linked after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
