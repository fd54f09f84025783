/*
 * On a row tap, stores index 4, the variety fragment's place in VideoFragmentActivity's list, as
 * the tab to reopen. It then returns the row's video URL with result code 8 and closes the
 * activity with a zoom transition.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.beans.VideoItem;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

class VarietyItemClickListener implements AdapterView.OnItemClickListener {
    final VarietyFragment owner;

    VarietyItemClickListener(VarietyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        VideoFragmentActivity.savePosition(4);
        // The result intent names MainActivity as its component; the row at list position p
        // supplies varieties entry p - 1, so position 1 reads the first item.
        Intent intent = new Intent(owner.activity, MainActivity.class);
        intent.putExtra("VideoUrl", ((VideoItem) owner.varieties.get(position - 1)).getUrl());
        owner.getActivity().setResult(8, intent);
        owner.getActivity().finish();
        owner.getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
