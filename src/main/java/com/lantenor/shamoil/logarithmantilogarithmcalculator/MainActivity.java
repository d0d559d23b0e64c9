/*
 * Hosts a ViewPager whose adapter creates one fragment for each tab title, and binds the TabLayout
 * to that pager so each tab's label comes from getPageTitle.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the three screens as tabs: log and antilog, full log, and the calculator.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The length of this array sets the page count, and each entry labels the tab at the same
     * index, so its order must match the cases in getItem.
     */
    static final String[] TITLES = {"Log / Antilog", "Full Log", "Calculator"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position above 1 falls through to the calculator, so adding a fourth title
                // without a new case would give a second calculator page.
                switch (position) {
                    case 0:
                        return new fragment_base10();
                    case 1:
                        return new full_log();
                    default:
                        return new fragment_calc();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
