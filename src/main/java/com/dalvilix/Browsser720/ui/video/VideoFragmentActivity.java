/*
 * Hosts the video section: a ViewPager of six content fragments under a sliding tab strip, opened
 * on the tab last saved in preferences. onCreate applies the status bar tint, the optional
 * full-screen flag and the night brightness from the preferences that DownloadController holds.
 * initViews has to run first, because it fills the static pager and preferences used by
 * initFragments, setPage and savePosition. Leaving takes two back presses within two seconds.
 */
package com.dalvilix.Browsser720.ui.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.adapters.VideoPagerAdapter;
import com.dalvilix.Browsser720.ui.components.PagerSlidingTabStrip;
import com.dalvilix.Browsser720.utils.StatusBarTinter;

import java.util.ArrayList;
import java.util.List;

public class VideoFragmentActivity extends android.support.v4.app.FragmentActivity {
    /**
     * These static fields are set in initViews and loadUsername during onCreate, and they must be
     * set before the static savePosition and setPage are called.
     */
    private static Context context;
    public static ViewPager pager;
    private List fragments;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics metrics;
    public static String username;
    private long lastBackPressTime;
    private static SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            applyStatusBarTint(true);
        }
        boolean fullScreen = DownloadController.getInstance().getPreferences().getBoolean("GeneralFullScreen",false);
        if (fullScreen){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.video_activity);
        initViews();
        initFragments();
        //get current fragment
        int position = preferences.getInt("VideoPosition", 0);
        // Restores the tab stored by savePosition; a stored 3 reopens the cartoon tab, the fourth
        // fragment added in initFragments.
        setPage(position);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        boolean isNight = DownloadController.getInstance().getPreferences().getBoolean("NightSettings", false);
        if (isNight) {
            // BRIGHTNESS_OVERRIDE_NONE (-1) hands brightness back to the system setting, undoing
            // the night override.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;//黑夜模式下设为最低亮度
        } else {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        getWindow().setAttributes(lp);
    }

    private void initViews() {
        context = this;
        pager = (ViewPager) findViewById(R.id.viewPager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        metrics = getResources().getDisplayMetrics();
        username = loadUsername();
        pager.requestDisallowInterceptTouchEvent(true);//让父视图不拦截touch事件
    }

    private void initFragments() {
        // The order of this list fixes each tab's index: follow 0, movie 1, teleplay 2, cartoon 3,
        // variety 4, search 5. The cartoon and variety click listeners pass 3 and 4 to
        // savePosition.
        fragments = new ArrayList();
        FollowFragment follow = new FollowFragment();
        MovieFragment movie = new MovieFragment();
        TeleplayFragment teleplay = new TeleplayFragment();
        CartoonFragment cartoon = new CartoonFragment();
        VarietyFragment variety = new VarietyFragment();
        SearchFragment search = new SearchFragment();
        fragments.add(follow);
        fragments.add(movie);
        fragments.add(teleplay);
        fragments.add(cartoon);
        fragments.add(variety);
        fragments.add(search);
        pager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), fragments));
        tabs.setViewPager(pager);
        setupTabStyle();
    }

    private String loadUsername() {
        // Besides reading the name, this stores the shared preferences in the static field that
        // onCreate and savePosition read.
        preferences = DownloadController.getInstance().getPreferences();
        String username = preferences.getString("username", "");
        // An empty or missing username is replaced by a fixed fallback string, so username is
        // never empty.
        return "".equals(username) ? "123456789" : username;
    }

    private void setupTabStyle() {
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.parseColor("#ffffff"));
        tabs.setIndicatorColor(getResources().getColor(R.color.type_color_p));
        tabs.setSelectedTextColor(getResources().getColor(R.color.type_color_p));//选中时的文字颜色
        tabs.setTabBackground(0);
    }

    public static void savePosition(int position) {
        // commit writes synchronously, and the value is read back as VideoPosition the next time
        // onCreate runs.
        preferences.edit().putInt("VideoPosition", position).commit();
    }

    public static void setPage(int index) {
        // Indices from 0 to 6 are passed through and any other value falls back to the first tab,
        // so a stored -1 opens tab 0.
        if (index >= 0 && index <= 6) {
            pager.setCurrentItem(index);
        } else {
            pager.setCurrentItem(0);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyStatusBarTint(boolean isUse) {
        if (isUse) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarTinter tinter = new StatusBarTinter(this);
            tinter.setStatusBarTintEnabled(true);
            tinter.setStatusBarTintResource(R.color.state_bar_size_color);
            tinter.setStatusBarDarkMode(true, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // lastBackPressTime starts at 0, so the first press always shows the toast. A press at
            // t followed by another at t + 1500 ms finishes the activity, while one at t + 2500 ms
            // shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(VideoFragmentActivity.this, "请再按一次", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                VideoFragmentActivity.this.finish();
                VideoFragmentActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the back press, so the default back handling does not also run.
        return true;
    }
}
