package com.allevo.interv;

/** What the app is told about the interstitial ad (no app registers one). */
interface DialogCallback {
}
