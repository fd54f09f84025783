/*
 * Handles the QQ user-info callback for PersonalFragment. On completion it writes the fragment's
 * username and touk, plus the avatar URL when the reply has one, into prefs in one commit. It then
 * refreshes the login view from isLoggedIn(). Errors and cancellations are ignored, so neither
 * prefs nor the view change then.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.content.SharedPreferences;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the QQ user info that follows a login; stores the login result in fragment.prefs and
 * refreshes the login view.
 */
class PersonalQqUserInfoListener implements IUiListener {
    final PersonalFragment fragment;

    PersonalQqUserInfoListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object response) {
        // username and touk are written on every completion, whether or not an avatar is present.
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putString("username", fragment.username);
        editor.putString("touk", fragment.touk);
        // response must be a JSONObject; any other type throws ClassCastException here.
        JSONObject jsonObj = (JSONObject) response;
        // Without figureurl, the stored header stays as it was.
        if (jsonObj.has("figureurl")) {
            try {
                // The check is on figureurl but figureurl_qq_2 is read; if it is absent getString
                // throws and header is left unchanged.
                fragment.headerUrl = jsonObj.getString("figureurl_qq_2");
                cn.jpush.android.b.f.a(fragment.context.getApplicationContext(), fragment.username, null);
                editor.putString("header", fragment.headerUrl);
                // The username label is set only on this path, when figureurl is present and the
                // URL was read.
                fragment.usernameText.setText(fragment.username);
            } catch (JSONException e) {

            }
        }
        // One commit covers every field written above.
        editor.commit();
        fragment.updateLoginState(fragment.isLoggedIn());
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
