/*
 * On a row tap, stores index 3, the cartoon fragment's place in VideoFragmentActivity's list, as
 * the tab to reopen. It then returns the row's URL under "VideoUrl" with result code 8 and closes
 * the activity with a zoom transition.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.beans.VideoItem;

class CartoonItemClickListener implements AdapterView.OnItemClickListener {
    final CartoonFragment owner;

    CartoonItemClickListener(CartoonFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        VideoFragmentActivity.savePosition(3);
        Intent intent = new Intent();
        // The list position is reduced by one before indexing, so row position 1 maps to cartoons
        // index 0.
        intent.putExtra("VideoUrl", ((VideoItem) owner.cartoons.get(position - 1)).getUrl());
        owner.getActivity().setResult(8, intent);
        owner.getActivity().finish();
        owner.getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

}
