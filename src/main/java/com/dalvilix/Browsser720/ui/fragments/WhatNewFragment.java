package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvilix.Browsser720.R;

/**
 * One intro page whose layout is chosen by the constructor and kept in the arguments. A page that
 * the system makes again with the empty constructor reads its layout there and calls its host.
 */
@SuppressLint("ValidFragment")
public class WhatNewFragment extends Fragment {
    private int layoutRes;

    WhatNewCallback whatNewCallback;

    public WhatNewFragment() {
    }

    public WhatNewFragment(int layoutRes, WhatNewCallback whatNewCallback) {
        this.layoutRes = layoutRes;
        this.whatNewCallback = whatNewCallback;
        Bundle arguments = new Bundle();
        arguments.putInt("layoutRes", layoutRes);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (whatNewCallback == null) {
            layoutRes = getArguments().getInt("layoutRes");
            whatNewCallback = (WhatNewCallback) getActivity();
        }
        View view = inflater.inflate(layoutRes, container, false);

        // Only what_new_four contains iv_start_weibo1, so other layouts skip the lookup.
        if (layoutRes == R.layout.what_new_four) {
            ImageView weiboView = (ImageView) view.findViewById(R.id.iv_start_weibo1);
            weiboView.setOnClickListener(new WhatNewWeiboClickListener(this));
        }

        return view;
    }
}
