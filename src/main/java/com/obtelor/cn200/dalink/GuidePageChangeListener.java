/*
 * Keeps the guide's page dots in step with the pager: on each page change only the dot whose index
 * equals the page position is selected, and all others are cleared.
 */
package com.obtelor.cn200.dalink;

import android.support.v4.view.ViewPager;

/**
 * Moves the selection to the dot of the page shown.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity guide;

    GuidePageChangeListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < this.guide.indicators.length; i++) {
            this.guide.indicators[i].setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
