/*
 * Host callback run when the weibo image on an intro page is tapped.
 */
package com.dalvilix.Browsser720.ui.fragments;

public interface WhatNewCallback {

    abstract void onWeiboClicked();
}
