/*
 * Shows a swipeable banner of three GetVipFragment pages, each built from a title, a link, a
 * background drawable and the shared Volley queue, above a row of indicator dots. onCreateView
 * hands the ads list to a FragmentTabsAdapter, fills the list, then builds the dots with initDots.
 * The fragment listens to its own pager, so onPageSelected moves the highlight through
 * setCurrentDot. The dots array and currentDot are shared between these methods: a disabled dot
 * marks the page on screen and every other dot stays enabled.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.FragmentTabsAdapter;

import java.util.ArrayList;

public class BannerFragment extends android.support.v4.app.Fragment implements ViewPager.OnPageChangeListener{
    private ViewPager pager;
    private ArrayList ads;
    private FragmentTabsAdapter adapter;
    private ImageView[] dots;
    private int currentDot = 0;
    private LinearLayout dotLayout;
    private RequestQueue requestQueue;
    public BannerFragment() {
    }

    /**
     * Gives each banner page the queue. Android recreates fragments through the no-argument
     * constructor, and requestQueue then stays null; the ValidFragment lint check flags this
     * constructor for that reason.
     */
    @SuppressLint("ValidFragment")
	public BannerFragment(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        pager = (ViewPager) view.findViewById(R.id.ViewPager);
        ads = new ArrayList();
        // The adapter receives ads while it is still empty; the three pages are added below and
        // notifyDataSetChanged comes after them so the pager sees them.
        adapter = new FragmentTabsAdapter(getActivity().getSupportFragmentManager(), ads);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        dotLayout = (LinearLayout) view.findViewById(R.id.ll);
        ads.add(new GetVipFragment("领炫车卡", "http://x.vendor.example/car/jsp/active/merrychristmas_xck.jsp",
                getResources().getDrawable(R.drawable.android_car_bg),requestQueue));
        ads.add(new GetVipFragment("领魔器", "http://webgame.vendor.example/cost/android/android_moqi_ri.jsp",
                getResources().getDrawable(R.drawable.android_rimo_bg),requestQueue));
        ads.add(new GetVipFragment("领日V", "http://webgame.vendor.example/face/jsp/browser/android_login.jsp",
                getResources().getDrawable(R.drawable.android_vip_bg),requestQueue));
        adapter.notifyDataSetChanged();
        initDots();
        return view;
    }

    private void initDots() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Builds one dot per ad and needs at least one ad, because dots[0] is disabled afterwards;
        // ads holds three entries here.
        dots = new ImageView[ads.size()];
        for (int i = 0; i < ads.size(); i++) {
            // Each new dot is appended after the i dots already added, so getChildAt(i) returns it
            // as long as dotLayout starts with no children.
            dotLayout.addView(inflater.inflate(R.layout.guidedot, null));
            dots[i] = (ImageView) dotLayout.getChildAt(i);
            dots[i].setEnabled(true);
        }
        currentDot = 0;
        dots[currentDot].setEnabled(false);
    }

    private void setCurrentDot(int position) {
        // Out-of-range positions and the page already highlighted are ignored. Otherwise, with
        // currentDot 0 and position 2, dot 2 is disabled, dot 0 is re-enabled and currentDot
        // becomes 2.
        if (position < 0 || position > ads.size() - 1 || currentDot == position) {
            return;
        }
        dots[position].setEnabled(false);
        dots[currentDot].setEnabled(true);
        currentDot = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentDot(position);
    }
}
