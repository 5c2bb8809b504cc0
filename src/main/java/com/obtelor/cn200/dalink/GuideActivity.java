/*
 * First-run guide: a swipeable pager of three full-screen images with a row of page dots, where
 * the last page carries a start button. onCreate builds the pages, hands them to
 * GuidePagerAdapter, creates one dot per page and selects the current one. The DalinkConfig helper
 * is created before the touch listener is installed, because GuideTouchListener writes into it on
 * every touch.
 */
package com.obtelor.cn200.dalink;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hsae.dalink.DalinkConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    private static final String tag = GuideActivity.class.getSimpleName();

    private ViewPager viewPager = null;
    private List<View> pages = null;

    private LinearLayout indicatorLayout = null;
    /**
     * One dot per page in page order, visible within the package.
     */
    ImageView[] indicators = null;

    private RelativeLayout pageLayout = null;
    private ImageView imageView = null;

    /**
     * The same SETTINGS file that the splash, warning and settings screens open.
     */
    SharedPreferences prefs = null;
    DalinkConfig helper = null;

    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

    private View.OnClickListener startClickListener = new GuideStartClickListener(this);

    public void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "++onCreate++");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);

        LayoutInflater inflater = LayoutInflater.from(this);
        this.prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        /* Initialize Views and Listeners */
        this.pages = new ArrayList<View>();
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.indicatorLayout = (LinearLayout) findViewById(R.id.page_indicator);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);

        /* Create each Page of ViewPager */
        for (int i = 0; i < 3; i++) {
            // Inflated without a parent, so the XML layout params of the root are dropped. Each
            // pass makes a fresh page, and the field ends up pointing at the last one.
            this.pageLayout = (RelativeLayout) inflater.inflate(R.layout.guide_item, null);

            this.imageView = new ImageView(this);
            if (i == 0)
                this.imageView.setImageResource(R.drawable.bg_splash_01);
            else if (i == 1)
                this.imageView.setImageResource(R.drawable.bg_splash_02);
            else if (i == 2)
                this.imageView.setImageResource(R.drawable.bg_splash_03);
            // The image fills its page from the top, and the last page's start layout reuses the
            // same params object.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.imageView.setLayoutParams(params);
            this.pageLayout.addView(this.imageView);

            // Only the third page gets the start button, added after the image so it draws on top
            // of it.
            if (i == 2) {
                LinearLayout startLayout = (LinearLayout) inflater.inflate(R.layout.guide_start_layout, null);
                Button startButton = (Button) startLayout.findViewById(R.id.start_button);
                startButton.setOnClickListener(this.startClickListener);
                startLayout.setLayoutParams(params);
                this.pageLayout.addView(startLayout);
            }

            this.pages.add(this.pageLayout);
        }

        /* Initialize ViewPager */
        this.viewPager.setAdapter(new GuidePagerAdapter(this.pages));
        // The dots are counted from the adapter, so they match the pages built above, three in
        // all.
        this.indicators = new ImageView[this.viewPager.getAdapter().getCount()];
        for (int i = 0; i < this.indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            // Raw pixels: 10 on each side, which puts 20 pixels between neighbouring dots.
            imageView.setPadding(10, 0, 10, 0);
            imageView.setImageDrawable(this.getResources().getDrawable(R.drawable.selector_page_indicator));
            this.indicators[i] = imageView;
            this.indicatorLayout.addView(this.indicators[i]);
        }
        // A freshly set adapter starts on page 0, so the first dot is the one selected.
        this.indicators[this.viewPager.getCurrentItem()].setSelected(true);

        this.helper = new DalinkConfig(getApplicationContext());
        // Set only after helper exists, because the listener dereferences helper on each touch.
        this.viewPager.setOnTouchListener(new GuideTouchListener(this));
    }
}
