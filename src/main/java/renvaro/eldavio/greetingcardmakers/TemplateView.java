/*
 * Lists greeting card templates in six tabs, one fragment per event type, and can open on the tab
 * that matches the "type" extra. onCreate loads a banner, picks a delayed tab selection from the
 * category, then fills the pager adapter and links the tabs to the pager. The selection is posted
 * before tabLayout is assigned, but it only runs after onCreate has returned, by which time the
 * tabs exist.
 */
package renvaro.eldavio.greetingcardmakers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.eldavio.fragments.AnniversaryFragment;
import app.eldavio.fragments.BirthdayFragment;
import app.eldavio.fragments.CommonFragment;
import app.eldavio.fragments.EngagementFragment;
import app.eldavio.fragments.ShowerFragment;
import app.eldavio.fragments.WeddingFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TemplateView extends AppCompatActivity {
    public AdView adView;
    public String category;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Serves fragments and titles from two parallel lists. Each fragment must be added together
     * with its title at the same index, since the page count comes from fragments alone and titles
     * are looked up by position.
     */
    public class TemplatePagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TemplatePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        AdCleaner.clear();
        // Back always leads to ListEvents rather than to whatever screen opened this one.
        startActivity(new Intent(getApplicationContext(), ListEvents.class));
        finish();
    }

    /** The banner holds this screen, so it is released with it, however the screen ends. */
    @Override
    public void onDestroy() {
        this.adView.destroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        // Both stay null unless the category matches a case, and the posting step below is then
        // skipped.
        Handler handler = null;
        Runnable runnable = null;
        super.onCreate(bundle);
        setContentView(R.layout.templates_view);
        Bundle extras = getIntent().getExtras();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adViewContainer);
        this.adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        relativeLayout.addView(this.adView);
        this.adView.loadAd();
        if (extras != null) {
            // A missing "type" becomes an empty string, which matches no case, so the pager stays
            // on its first tab, Birthday.
            this.category = extras.getString("type", "");
            Log.e("category", this.category + " :::");
            // Select the tab of the requested category once the tabs are set up
            switch (this.category) {
                case "Anniversary":
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // getTabAt returns null for an index with no tab, so each index used
                            // here must stay below the six tabs added.
                            TemplateView.this.tabLayout.getTabAt(2).select();
                        }
                    };
                    break;
                // The key here is "BabyShower", without the space used in the tab title.
                case "BabyShower":
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            TemplateView.this.tabLayout.getTabAt(3).select();
                        }
                    };
                    break;
                case "Birthday":
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            TemplateView.this.tabLayout.getTabAt(0).select();
                        }
                    };
                    break;
                case "Engagement":
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            TemplateView.this.tabLayout.getTabAt(1).select();
                        }
                    };
                    break;
                case "Wedding":
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            TemplateView.this.tabLayout.getTabAt(4).select();
                        }
                    };
                    break;
                case "General":
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            TemplateView.this.tabLayout.getTabAt(5).select();
                        }
                    };
                    break;
                default:
                    break;
            }
            if (handler != null) {
                // The 100 ms is only a delay. What matters is that the post lands on the main
                // thread's queue behind the rest of onCreate, after setupWithViewPager has created
                // the tabs.
                handler.postDelayed(runnable, 100);
            }
        }
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        TemplatePagerAdapter templatePagerAdapter = new TemplatePagerAdapter(getSupportFragmentManager());
        templatePagerAdapter.fragments.add(new BirthdayFragment());
        templatePagerAdapter.titles.add("Birthday");
        templatePagerAdapter.fragments.add(new EngagementFragment());
        templatePagerAdapter.titles.add("Engagement");
        templatePagerAdapter.fragments.add(new AnniversaryFragment());
        templatePagerAdapter.titles.add("Anniversary");
        templatePagerAdapter.fragments.add(new ShowerFragment());
        templatePagerAdapter.titles.add("Baby Shower");
        templatePagerAdapter.fragments.add(new WeddingFragment());
        templatePagerAdapter.titles.add("Wedding");
        templatePagerAdapter.fragments.add(new CommonFragment());
        templatePagerAdapter.titles.add("General");
        // The adapter is filled before setAdapter so the pager and the tabs see all six pages from
        // the start.
        this.viewPager.setAdapter(templatePagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
    }
}
