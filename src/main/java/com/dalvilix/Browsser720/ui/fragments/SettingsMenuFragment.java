/*
 * Second menu page with four toggles (full screen, traceless, no-image, night) and entries for a
 * personal page and the settings screen. The toggles' clicks go to an outer listener. This
 * fragment only shows their state: updateStates reads it from the DownloadController preferences
 * and runs again after any preference change while the view exists. bindViews registers the change
 * listener and onDestroyView removes it, so the two must stay paired. Clicks on the personal and
 * settings entries hide the container, start an activity for a result through the host and apply
 * the zoom transition.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.settings.SettingActivity;

public class SettingsMenuFragment extends Fragment implements
        View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
	private Context context;
	private LinearLayout personalLayout;
	private LinearLayout fullLayout;
	private LinearLayout tracelessLayout;
	private LinearLayout nullImgLayout;
	private LinearLayout nightLayout;
	private ImageView fullImg;
	private ImageView tracelessImg;
	private ImageView nullImgImg;
	private ImageView nightImg;
	private TextView fullText;
	private TextView tracelessText;
	private TextView nullImgText;
	private TextView nightText;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private RelativeLayout container;
	private View.OnClickListener listener;

	/**
	 * Only the two-argument constructor sets container and listener; with this one, as when the
	 * system makes the fragment again, onCreateView takes the host's menu bar and the host.
	 */
	public SettingsMenuFragment(){
	}
	@SuppressLint("ValidFragment")
	public SettingsMenuFragment(RelativeLayout container,View.OnClickListener listener){
		this.container = container;
		this.listener = listener;
	}
	
	private void bindViews(View view) {
		personalLayout = (LinearLayout) view
				.findViewById(R.id.menu_personal_ll);
		fullLayout = (LinearLayout) view
				.findViewById(R.id.menu_full_ll);
		tracelessLayout = (LinearLayout) view
				.findViewById(R.id.menu_traceless_ll);
		nullImgLayout = (LinearLayout) view
				.findViewById(R.id.menu_nullimg_ll);
		nightLayout = (LinearLayout) view
				.findViewById(R.id.menu_night_ll);
		
		fullImg = (ImageView) view.findViewById(R.id.menu_full_img);
		tracelessImg = (ImageView) view
				.findViewById(R.id.menu_traceless_img);
		nullImgImg = (ImageView) view
				.findViewById(R.id.menu_nullimg_img);
		nightImg = (ImageView) view.findViewById(R.id.menu_night_img);
		
		fullText = (TextView) view.findViewById(R.id.menu_full_tv);
		tracelessText = (TextView) view.findViewById(R.id.menu_traceless_tv);
		nullImgText = (TextView) view.findViewById(R.id.menu_nullimg_tv);
		nightText = (TextView) view.findViewById(R.id.menu_night_tv);
		
		LinearLayout setLayout = (LinearLayout) view
				.findViewById(R.id.menu_setting);
		
		// One registration per created view, paired with the removal in onDestroyView; a view made
		// again registers again after the earlier removal.
		prefs = DownloadController.getInstance().getPreferences();
		editor = prefs.edit();
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		personalLayout.setOnClickListener(this);
		setLayout.setOnClickListener(this);
		// This fragment writes none of the four values itself; it redraws only when
		// onSharedPreferenceChanged reports a change.
		fullLayout.setOnClickListener(listener);
		tracelessLayout.setOnClickListener(listener);
		nullImgLayout.setOnClickListener(listener);
		nightLayout.setOnClickListener(listener);
		
		// Draws the stored state as soon as the views are found, since updateStates uses all eight
		// of them.
		updateStates();
	}
	
	/**
	 * Gives each switch the "on" or the "off" look of its stored state; runs again on each change.
	 */
	private void updateStates(){
		// A missing key reads as false, so a switch that was never set shows its off look.
		if (prefs.getBoolean("NightSettings", false)) {
			nightImg.setImageResource(R.drawable.kui_menubar_night_p);
			nightText.setTextColor(getResources().getColor(R.color.type_color_p));
		} else {
			nightImg.setImageResource(R.drawable.kui_menubar_night);
			nightText.setTextColor(getResources().getColor(R.color.type_color));
		}
		// B_Img counts as on for any stored string except 关闭, which is also the default, so a
		// missing key shows off.
		if (!"关闭".equals(prefs.getString("B_Img", "关闭"))) {
			nullImgImg.setImageResource(R.drawable.kui_menubar_nullimg_p);
			nullImgText.setTextColor(getResources().getColor(R.color.type_color_p));
		} else {
			nullImgImg.setImageResource(R.drawable.kui_menubar_nullimg);
			nullImgText.setTextColor(getResources().getColor(R.color.type_color));
		}
		if (prefs.getBoolean("TracelessSettings", false)) {
			tracelessImg.setImageResource(R.drawable.kui_menubar_traceless_p);
			tracelessText.setTextColor(getResources().getColor(R.color.type_color_p));
		} else {
			tracelessImg.setImageResource(R.drawable.kui_menubar_traceless);
			tracelessText.setTextColor(getResources().getColor(R.color.type_color));
		}
		if (prefs.getBoolean("GeneralFullScreen", false)) {
			fullImg.setImageResource(R.drawable.kui_menubar_full_p);
			fullText.setTextColor(getResources().getColor(R.color.type_color_p));
		} else {
			fullImg.setImageResource(R.drawable.kui_menubar_full);
			fullText.setTextColor(getResources().getColor(R.color.type_color));
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Redraws all four switches for any changed key, even keys this page does not read.
		updateStates();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removed when the view goes away, so later changes no longer redraw views that have been
		// destroyed.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * 打开设置
	 */
	private void openSettings() {
		Intent intent = new Intent(context,
				SettingActivity.class);
		// Request code 5 lets the host's onActivityResult recognise the return from settings.
		getActivity().startActivityForResult(intent, 5);
	}
	
	public void closeMenu(){
        getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	public void onClick(View v) {
		// Hidden before the switch, so the container goes away for any id, including ids the
		// switch ignores.
		container.setVisibility(View.GONE);
		switch (v.getId()) {
			case R.id.menu_personal_ll:
				// PersonalFragment is started as an activity through the host, with request code
				// 8.
				Intent intent = new Intent(context,
						PersonalFragment.class);
				getActivity().startActivityForResult(intent, 8);
				break;
		
			case R.id.menu_setting:
				openSettings();
				break;
		}
		// Runs after every click, even when no activity was started.
		closeMenu();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//将fragment布局添加到Activity中
		View view=inflater.inflate(R.layout.fragment_2_menu, container, false);
		context = getActivity();
		// The host's menu_bar view must be a RelativeLayout and the host must implement
		// View.OnClickListener, or these casts throw.
		if (listener == null) {
			this.container = (RelativeLayout) getActivity().findViewById(R.id.menu_bar);
			listener = (View.OnClickListener) getActivity();
		}
		//绑定控件
		bindViews(view);
		return view;
	}
	
}
