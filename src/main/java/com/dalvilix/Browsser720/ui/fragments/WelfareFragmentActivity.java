/*
 * Shows welfare entries in a ViewPager with a row of clickable dots underneath, one dot per entry.
 * loadWelfare parses the "welfare" array of a JSON object into WelfareItem objects, builds the
 * dots, and gives the items and the request queue to WelfarePagerAdapter. The disabled dot marks
 * the page stored in currentPage; page changes and dot clicks go to helper listener classes that
 * receive this activity.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.WelfarePagerAdapter;
import com.dalvilix.Browsser720.model.items.WelfareItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 善行组件
 */
public class WelfareFragmentActivity extends FragmentActivity{
	private Context context;
	public ViewPager viewPager;
	private PagerTitleStrip titleStrip;
	private LinearLayout dotContainer;
	/**
	 * Index of the dot that showDots disables; it starts at the first page.
	 */
	int currentPage=0;
	ImageView[] dots;
	private com.android.volley.RequestQueue requestQueue;
	private com.android.volley.Response.Listener responseListener=new WelfareResponseListener(this); 
	private com.android.volley.Response.ErrorListener errorListener=new WelfareErrorListener(this);
	private ArrayList welfareItems;
	private View.OnClickListener dotClickListener=new WelfareTabClickListener(this);
	/**
	 * optString yields "" for an entry without "name". Any exception leaves the method silently,
	 * with the adapter unset.
	 */
	void loadWelfare(String typeId){
		try {
			int numOfWelfare=0;
			welfareItems=new ArrayList();
			String test="{\"welfare\":[{\"name\": \"test1\"},{\"name\": \"test2\"},{\"name\": \"test3\"}]}";
			JSONObject jsonObject=new JSONObject(test);
			JSONArray welfaresJsonArray=jsonObject.getJSONArray("welfare");
			if(welfaresJsonArray!=null){
				numOfWelfare=welfaresJsonArray.length();
				for(int i=0;i<numOfWelfare;i++){
					JSONObject welfareJsonObject=welfaresJsonArray.getJSONObject(i);
					WelfareItem item=new WelfareItem(welfareJsonObject.optString("name"));
					welfareItems.add(item);
				}
			}
			showDots(numOfWelfare);
			viewPager.setAdapter(new WelfarePagerAdapter(this,welfareItems,requestQueue));			
		} catch (Exception e) {}
	}
	/**
	 * Each dot's tag is its index, so the shared click listener can tell which page was chosen.
	 * getChildAt(i) matches the new dot only if dotContainer started empty. With zero dots,
	 * dots[currentPage] throws, and loadWelfare's catch absorbs it.
	 */
	private void showDots(int numOfDots){
		LayoutInflater inflater=LayoutInflater.from(context);
		dots=new ImageView[numOfDots];
		for(int i=0;i<numOfDots;i++){
			dotContainer.addView(inflater.inflate(R.layout.guidedot, null));
			dots[i]=(ImageView) dotContainer.getChildAt(i);
			dots[i].setOnClickListener(dotClickListener);
			dots[i].setTag(i);
			dots[i].setEnabled(true);
		}
		dots[currentPage].setEnabled(false);
	}
	private void initViews(){
		context=this;
		viewPager=(ViewPager) this.findViewById(R.id.viewPager);
		titleStrip=(PagerTitleStrip) this.findViewById(R.id.pager_title);
		dotContainer=(LinearLayout) this.findViewById(R.id.ll);
		viewPager.setOnPageChangeListener(new WelfarePageChangeListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welfare_activity);
		initViews();
		// The queue is created after initViews because initViews is what sets context.
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
		loadWelfare("2");
	}
}
