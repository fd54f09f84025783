/*
 * Pages through welfare items, each page showing the item's image, an exit control and a claim
 * button. instantiateItem inflates a page, loads the image through a Volley ImageLoader backed by
 * ImageCache, and wires a WelfareClaimListener for that position. Claim replies come back through
 * WelfareResponseListener to showMessage, which shows them as toasts. The listener classes reach
 * the activity, page list, request queue, listeners and prefs through package-visible fields.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.items.WelfareItem;
import com.dalvilix.Browsser720.utils.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class WelfarePagerAdapter extends PagerAdapter {
    android.support.v4.app.FragmentActivity activity;
    /**
     * Set by WelfareClaimListener to the name field of the page last claimed from.
     */
    EditText userNameField;
    /**
     * claimButton and welfareImage hold only the widgets of the most recently built page.
     */
    private ImageButton claimButton;
    private ArrayList items;
    private com.android.volley.toolbox.ImageLoader imageLoader;
    List views;
    private NetworkImageView welfareImage;
    com.android.volley.RequestQueue requestQueue;
    com.android.volley.Response.Listener responseListener;
    com.android.volley.Response.ErrorListener errorListener;
    /**
     * Static, so every instance shares it, and each construction reassigns it from
     * DownloadController's preferences.
     */
    static SharedPreferences prefs;

    public WelfarePagerAdapter(android.support.v4.app.FragmentActivity activity, ArrayList welfareItems, com.android.volley.RequestQueue requestQueue) {
        this.views = new ArrayList();
        this.responseListener = new WelfareResponseListener(this);

        this.errorListener = new WelfareErrorListener(this);
        this.activity = activity;

        this.items = welfareItems;
        this.requestQueue = requestQueue;
        // Image loads go through the same request queue as claims.
        this.imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, new ImageCache(activity));
        prefs = DownloadController.getInstance().getPreferences();
    }

    /**
     * Known reply codes map to string resources, and any other text is shown as it is. message
     * must not be null.
     */
    public void showMessage(String message) {
        if (message.equals("error")) {
            Toast.makeText(this.activity, R.string.welfare_err, Toast.LENGTH_SHORT).show();
        } else if (message.equals("ok")) {
            Toast.makeText(this.activity, R.string.welfare_ok, Toast.LENGTH_SHORT).show();
        } else if (message.equals("shibai")) {
            Toast.makeText(this.activity, R.string.welfare_shibai, Toast.LENGTH_SHORT).show();
        } else if (message.equals("maclingqu")) {
            Toast.makeText(this.activity, R.string.welfare_maclingqu, Toast.LENGTH_SHORT).show();
        } else if (message.equals("zhanghaolingqu")) {
            Toast.makeText(this.activity, R.string.welfare_zhanghaolingqu, Toast.LENGTH_SHORT).show();
        } else if (message.equals("bucunzai")) {
            Toast.makeText(this.activity, R.string.welfare_bucunzai, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WelfareItem item = (WelfareItem) this.items.get(position);
        View v = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.welfare_item, container, false);
        this.welfareImage = (NetworkImageView) v.findViewById(R.id.welfare_img);
        v.findViewById(R.id.welfare_exit).setOnClickListener(new WelfareExitListener(this));
        this.claimButton = (ImageButton) v.findViewById(R.id.getwelfare);
        // The icon is shown until the item's image arrives from its URL.
        this.welfareImage.setDefaultImageResId(R.drawable.icon);
        this.welfareImage.setImageUrl(item.getImageUrl(), this.imageLoader);
        // views holds each position's current page, so views.get(position), used below and in
        // destroyItem, returns this page whatever the order pages are made in.
        while (this.views.size() <= position) this.views.add(null);
        this.views.set(position, v);
        // The listener keeps this position and item, so a press on this page claims this item.
        this.claimButton.setOnClickListener(new WelfareClaimListener(this, position, item));
        View page = (View) this.views.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is taken from views rather than from the object argument. It stays in views
        // after removal and is replaced if its position is built again.
        container.removeView((View) this.views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity matches a page to its key.
        return view == object;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the items, in the same order as the pages.
        return ((WelfareItem) this.items.get(position)).getTitle();
    }
}
