/*
 * Page listener that keeps two indicator images in step with the menu bar's ViewPager by swapping
 * their drawables when a page is selected.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.support.v4.view.ViewPager;

import com.dalvilix.Browsser720.R;

class MenuBarPageChangeListener implements ViewPager.OnPageChangeListener {
   final MainActivity activity;
   
   MenuBarPageChangeListener(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onPageSelected(final int position) {
      // Page 1 shows the swapped pair, and every other position, including 0, restores the default
      // pair. A third page would therefore be marked the same as page 0.
      if (position == 1) {
         this.activity.menuBarOne.setImageResource(R.drawable.menu_bar_two);
         this.activity.menuBarTwo.setImageResource(R.drawable.menu_bar_one);
      }
      else {
         this.activity.menuBarOne.setImageResource(R.drawable.menu_bar_one);
         this.activity.menuBarTwo.setImageResource(R.drawable.menu_bar_two);
      }
   }
   
   @Override
   public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
   }
   
   @Override
   public void onPageScrollStateChanged(final int state) {
   }
}
