/*
 * Shows one navigation category as a pull-to-refresh grid of links taken from a NavigationLinks
 * cache. The category name, the cache and the selection listener come in through the
 * three-argument constructor. If the fragment is built empty, onCreateView rebuilds them before
 * inflating the grid. Grid taps go to CategoryItemClickListener, which reads this fragment's cache
 * and listener fields, so both must be set before any tap arrives.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.NavigateGridAdapter;
import com.dalvilix.Browsser720.ui.components.RTPullGridView;
import com.dalvilix.Browsser720.utils.NavigationLinks;

/**
 * The annotation only silences the lint check that flags the constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class CategoryGridFragment extends Fragment {
    NavigationLinks cache;
    private String category;
    CategorySelectListener listener;

    /**
     * The framework needs a public no-argument constructor to re-create a fragment; onCreateView
     * then takes the category from the arguments and the cache and listener from the host.
     */
    public CategoryGridFragment() {

    }

    public CategoryGridFragment(String category, NavigationLinks cache, CategorySelectListener listener) {
        this.cache = cache;
        this.category = category;
        this.listener = listener;
        // Only the category is put in the arguments bundle, so it outlives re-creation. The cache
        // and listener live only in fields.
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null cache is the sign that the empty constructor was used. The host activity must
        // implement CategorySelectListener, or the cast throws ClassCastException.
        if (cache == null) {
            category = getArguments().getString("category");
            cache = NavigationLinks.create();
            listener = (CategorySelectListener) getActivity();
        }
        // The layout is inflated with attachToRoot false because the framework attaches the
        // returned view itself.
        View root = inflater.inflate(R.layout.navigate_love, container, false);
        RTPullGridView gridview = (RTPullGridView) root.findViewById(R.id.navigate_love_gridview);
        gridview.setAdapter(new NavigateGridAdapter(getActivity(),
                cache.getItems(category)));
        // Both listeners hold this fragment and read its fields at event time, not when they are
        // created.
        gridview.setOnItemClickListener(new CategoryItemClickListener(this));
        gridview.setonRefreshListener(new CategoryRefreshListener(this));

        return root;
    }
}
