/*
 * Hosts the live test screen. onCreate reads the "type" and "revert_api" extras, then fills a
 * LiveTestPagerAdapter. When type is "filter" it adds one report page and hides the tabs;
 * otherwise it adds ongoing, upcoming and completed pages. A TabLayoutMediator links the pager to
 * the tab layout. A separate seconds counter starts from MyApp.lastTime and rises once per second
 * through a Handler callback. onDestroy stops that callback and releases the adapter, page
 * callback and mediator.
 */
package com.myapp.android.liveTest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.utils.MyApp;

import app.livetest.refresh.CourseFragment;
import app.livetest.refresh.ExamFragment;
import app.livetest.refresh.SecondTypeFragment;
import app.livetest.listener.TabConfigurator;
import app.validity.SocialLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import app.extensions.AppExtensions;

public final class MyAppLiveTestActivity extends MyAppBaseActivity {


    public ImageView imageBack;
    public TextView toolbarTitleTV;
    /**
     * Kept as fields so a restart or onDestroy can remove the pending runnable.
     */
    public Handler timerHandler;
    public Runnable timerRunnable;
    /**
     * Whole seconds, seeded from MyApp.lastTime / 1000, so a lastTime of 5500 starts it at 5.
     */
    public long elapsedSeconds;

    public MyAppLiveTestActivity() {
        super();
    }

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Never null after onCreate; an absent extra leaves it "".
     */
    public String revertApi = "";
    public static final int defaultPosition = 0;
    public TabLayoutMediator tabLayoutMediator;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Holds the "type" extra; the value "filter" switches the screen to a single report page.
     */
    public String reportType = "";

    public final void startElapsedTimer() {
        // Removing the old runnable first stops a second call from leaving two counters, each
        // adding one per second.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        elapsedSeconds = MyApp.lastTime / 1000;
        // A Handler built with no Looper binds to the calling thread's looper, so this must run on
        // a thread that has one, such as the main thread.
        timerHandler = new Handler();
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                elapsedSeconds++;
                // Reposts itself on each run, so the count keeps rising until removeCallbacks.
                timerHandler.postDelayed(this, 1000);
            }
        };
        // A zero delay runs the first increment at once: starting at 5, the value reaches 6 right
        // away and 7 a second later.
        timerHandler.postDelayed(timerRunnable, 0);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myapp_livetest);

        SocialLinks.link = "";
        // Initialize ViewPager2
        viewPager = findViewById(R.id.pager);
        viewPager.setUserInputEnabled(true);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // Determine if we're showing report type
      Intent intent = getIntent();
        if (intent!=null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Falls back to "" when the key is absent.
                reportType = extras.getString("type", "");
            }
        }

        // Get revert_api from intent if available
        Bundle extras = getIntent().getExtras();
        // When extras is null, revert is null and becomes "" on the next line, so revertApi is
        // never null.
        String revert = (extras != null) ? extras.getString("revert_api", "") : null;
        revertApi = (revert == null) ? "" : revert;

        // Set up page change callback
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

            }
        };

        viewPager.registerOnPageChangeCallback(pageChangeCallback);


        // Initialize TabLayout
        tabLayout = findViewById(R.id.tab_layout);
        toolbarTitleTV = findViewById(R.id.toolbarTitleTV);
        imageBack = findViewById(R.id.image_back);

        // Back button closes the screen
        AppExtensions.setOnSafeClickListener(imageBack, 500L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                finish();
                return Unit.INSTANCE;
            }
        });

        // Create adapter with current context
        LiveTestPagerAdapter adapter = new LiveTestPagerAdapter(this);

        // Objects.equals also works with null, and reportType defaults to "", so only the exact
        // value "filter" takes this branch.
        if (Objects.equals(this.reportType, "filter")) {

            toolbarTitleTV.setText("Test Report");
            // With one page the tab strip is hidden; the title comes from the toolbar instead.
            tabLayout.setVisibility(View.GONE);
            adapter.addFragment(new SecondTypeFragment(reportType) , "All Test Report");
        }
        else {

            // Tab order: position 0 is ongoing, 1 is upcoming and 2 is completed; titles share
            // each fragment's index.
            adapter.addFragment(new ExamFragment(), getString(R.string.ongoing));
            adapter.addFragment(new CourseFragment(), getString(R.string.upcoming));
            adapter.addFragment(new SecondTypeFragment(""), getString(R.string.completed));
        }

        viewPager.setAdapter(adapter);

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(adapter ,this));
        // Attached after setAdapter, because attach throws if the pager has no adapter.
        tabLayoutMediator.attach();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the self-posting runnable so the handler keeps no pending callback after
        // destruction.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
      getViewPager().setAdapter(null);

        // Remove the page change callback
        if (pageChangeCallback != null) {
            getViewPager().unregisterOnPageChangeCallback(pageChangeCallback);
        }

        // Release TabLayoutMediator
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            // Nulled so a second onDestroy pass skips the detach.
            tabLayoutMediator = null;
        }

    }

    /**
     * Holds prebuilt page fragments with a parallel list of titles, indexed by pager position.
     */
    public static final class LiveTestPagerAdapter extends FragmentStateAdapter {

         public final List<Fragment> fragments = new ArrayList<>();
         public final List<String> titles = new ArrayList<>();

        public LiveTestPagerAdapter(@NonNull FragmentActivity fm) {
            super(fm );
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance; position must be below fragments.size().
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    public final ViewPager2 getViewPager() {
        return viewPager;
    }



}
