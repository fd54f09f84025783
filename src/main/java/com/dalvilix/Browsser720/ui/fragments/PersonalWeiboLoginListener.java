/*
 * Handles the outcome of a Weibo SDK sign-in for PersonalFragment. Cancelling shows a hint toast,
 * an SDK error shows its message, and completion parses an access token from the returned bundle.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.dalvilix.Browsser720.R;

class PersonalWeiboLoginListener implements WeiboAuthListener {
    final PersonalFragment fragment;

    PersonalWeiboLoginListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        Toast.makeText(fragment.context, R.string.personal_wblogin_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle values) {
        // The token is built from the callback bundle.
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        // Only a non-null token with a valid session counts. Otherwise completion passes silently,
        // and even a valid token is not kept by this listener.
        if (token != null && token.isSessionValid()) {
            // token values are not written to the log
            System.out.println("Token received");
        }
    }

    @Override
    public void onWeiboException(WeiboException error) {
        // The toast text is the exception's own message, shown as given.
        Toast.makeText(fragment.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
