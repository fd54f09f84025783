/*
 * Sends a claim for one welfare item when its button is pressed. It reads the user name from the
 * page at position and signs a query made of the name and the MAC address. It stores the name in
 * the adapter's prefs under "user" and queues a GET whose reply goes to the adapter's listeners.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.items.WelfareItem;
import com.dalvilix.Browsser720.utils.NetworkUtils;
import com.dalvilix.Browsser720.volley.ParamRequest;

class WelfareClaimListener implements View.OnClickListener {
    final int position;
    final WelfarePagerAdapter adapter;
    final WelfareItem item;

    WelfareClaimListener(WelfarePagerAdapter adapter, int position, WelfareItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Finds the field in the page stored at position and keeps it in the adapter's field.
        adapter.userNameField = (EditText) ((View) adapter.views.get(position)).findViewById(R.id.welfare_user);
        String username = adapter.userNameField.getText().toString().trim();
        String mac = NetworkUtils.getMacAddress();
        // A blank name shows a toast and returns before anything is saved or sent.
        if (username.isEmpty()) {
            Toast.makeText(adapter.activity, R.string.welfare_user_null, Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println(item.getTitle() + "-" + position + " userName: " + username);
        StringBuilder sb = new StringBuilder();
        sb.append("username=" + username + "&");
        sb.append("mac=" + mac);
        // The signature covers "username=NAME&mac=MAC" before verify is appended. For example, the
        // name "a b" is signed as typed; then characters 9 to 12, which follow the 9-character
        // "username=", are replaced by "a%20b".
        sb.append("&verify=" + NetworkUtils.signRequest(sb.toString()));
        // The signature covers the name as typed; the URL carries it encoded.
        final String url = sb.replace(9, 9 + username.length(), Uri.encode(username)).toString();
        // The name is saved with commit, which is synchronous, before the request is queued and
        // whatever the reply turns out to be.
        adapter.prefs.edit().putString("user", username).commit();
        System.out.println("url " + url);
        System.out.println(item.getUrl() + "-?" + url);
        // The signed query is appended to the item's URL after "?".
        adapter.requestQueue.add(new ParamRequest(Request.Method.GET, item.getUrl() + "?" + url, adapter.responseListener, adapter.errorListener));
    }
}
