/*
 * Runs on a worker thread with its own Looper to check for updates. It finds a reachable version
 * URL, reads the app's server version, MD5 and download URL into Global fields, and sends message
 * 1 to the activity's handler once all of them are set. It then compares a server config version
 * with the one saved in config.txt. A newer list is downloaded to lazy.txt and kept only when its
 * MD5 matches. Finally it starts the activity's service.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalvilix.Browsser720.adblocker.FilterVersion;
import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.utils.ConfigUrls;
import com.dalvilix.Browsser720.utils.IntentUtils;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.Md5Utils;
import com.dalvilix.Browsser720.utils.NetworkUtils;
import com.dalvilix.Browsser720.utils.StorageUtils;

class VersionUpdateTask implements Runnable {
    final MainActivity activity;

    VersionUpdateTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Fetches the server config and compares its version with the saved one. tries counts
     * attempts: an exception while tries is 0 reruns the whole check once, so there are at most
     * two passes.
     */
    public void checkLazyVersion(int tries) {
        try {
            URL configUrl = new URL(ConfigUrls.getConfigUrl());
            System.out.println("configUrl:" + configUrl);
            JSONObject lazyJsonObject = null;
            File configDir = StorageUtils.getConfigDirectory();
            File config = new File(configDir, "config.txt");
            // Without a saved config, Global.localLazyVersion keeps whatever value it already had.
            if (config.exists()) {
                String lazyString = IntentUtils.readFile(config);
                lazyJsonObject = new JSONObject(lazyString);
            }
            String result = activity.fetchUrl(configUrl);
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            // Only the first entry of "items" is used.
            JSONObject serverJsonObject = jsonArray.getJSONObject(0);

            if (lazyJsonObject != null) {
                Global.localLazyVersion = lazyJsonObject.getString("version");
            }
            Global.serverLazyVersion = serverJsonObject.getString("version");
            System.out.println("serverlazyVersion:" + Global.serverLazyVersion + "Global.locallazyVersion" + Global.localLazyVersion);

            // A result above zero from FilterVersion.compare means the server version ranks
            // higher. An equal or lower version skips the download.
            if (FilterVersion.compare(Global.serverLazyVersion, Global.localLazyVersion) > 0) {
                Logger.log("serverdown", Global.serverLazyVersion + "::" + Global.localLazyVersion);

                String lazyUrlPath = serverJsonObject.getString("url");
                URL lazyUrl = new URL(lazyUrlPath);
                System.out.println("lazyurl:" + lazyUrl);
                File lazyFile = new File(StorageUtils.getConfigDirectory(), "lazy.txt");
                downloadFile(lazyUrl, lazyFile);
                String lazyMD5 = Md5Utils.getFileMd5(lazyFile);
                System.out.print("lazyMD5:" + lazyMD5);

                // On a mismatch the file is deleted and config.txt stays as it was.
                if (!lazyMD5.equalsIgnoreCase(serverJsonObject.getString("md5"))) {
                    lazyFile.delete();
                    System.out.print("lazyFiledelete");
                } else {
                    // The new version is kept only once its list is here, so a failed one is fetched again.
                    IntentUtils.writeFile(config, serverJsonObject.toString());
                }
            }

            // The service starts only when the check reaches this point without an exception.
            activity.startService(activity.serviceIntent);
        } catch (Exception e) {

            if (tries == 0) {
                checkLazyVersion(tries + 1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Copies the URL's body into the file 4 KB at a time, deleting any old file first. Errors are
     * printed, not thrown, so a failed download can leave a partial or missing file. Callers must
     * check the result themselves.
     */
    public void downloadFile(URL url, File downloadedFile) {
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        if (downloadedFile.exists()) {
            downloadedFile.delete();
        }
        URLConnection urlConnection = null;
        try {
            urlConnection = url.openConnection();
            // The 8000 ms limit applies to connecting only.
            urlConnection.setConnectTimeout(8000);
            bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream()); //source.
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(downloadedFile)); //destination.
            byte[] buf = new byte[4096]; //bufferSize used for downloading.
            int bytesRead = 0; //no. of bytes currently read.
            // read returns -1 at end of stream, and the loop also stops on 0.
            while ((bytesRead = bufferedInputStream.read(buf)) > 0) {
                bufferedOutputStream.write(buf, 0, bytesRead); //Writing to destination.
            }
            urlConnection.getInputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void run() {
        // Creates a Looper for this thread. Looper.prepare throws if the thread already has one,
        // so this task must not run twice on the same thread.
        Looper.prepare();
        try {
            String urlJson = activity.getVersionUrl();
            Logger.log("reSetServerAppVersionRunnable", "urlJson" + urlJson);
            int retryCount = 0;
            // Asks the activity for a new version URL up to five times while the current one is
            // unreachable, then uses the last one anyway. Six unreachable URLs in a row end the
            // loop on the sixth.
            while (!NetworkUtils.isUrlReachable(urlJson)) {
                if (retryCount < 5) {
                    urlJson = activity.getVersionUrl();
                    retryCount++;
                } else {
                    retryCount = 0;
                    break;
                }
            }

            Logger.log("reSetServerAppVersionRunnable", "urlJson" + urlJson);
            Global.versionUrl = urlJson;
            // Loads a URL from which the application will pick up the
            // versionCode
            URL versionURL = new URL(urlJson);
            String serverJsonStr = activity.fetchUrl(versionURL);
            Logger.log("reSetServerAppVersionRunnable", "buffer" + serverJsonStr);
            Logger.log("reSetServerAppVersionRunnable", "urlJson2" + urlJson);
            JSONObject serverJsonObject = new JSONObject(serverJsonStr);
            // The version must be an integer string. Otherwise parseInt throws, the run ends in
            // the catch, and message 1 is never sent.
            Global.serverVersionCode = Integer.parseInt(serverJsonObject.getString("version"));
            Logger.log("reSetServerAppVersionRunnable", "==serverVersion==" + Global.serverVersionCode);
            Logger.log("reSetServerAppVersionRunnable", "==localVerson==" + Global.versionCode);

            Global.serverMd5 = serverJsonObject.getString("md5");
            Global.serverUrl = serverJsonObject.getString("url");
            Logger.log("reSetServerAppVersionRunnable", "==serverurl==" + Global.serverUrl);
            int count = 0;
            // While the download URL is unreachable, this fetches fresh version JSON up to two
            // times, each time trying up to five version URLs. Only "url" is taken from that JSON;
            // the version and MD5 read earlier are kept.
            while (!NetworkUtils.isUrlReachable(Global.serverUrl)) {
                if (count < 2) {
                    String retryUrl = activity.getVersionUrl();
                    retryCount = 0;
                    while (!NetworkUtils.isUrlReachable(retryUrl)) {
                        if (retryCount < 4) {
                            retryUrl = activity.getVersionUrl();
                            retryCount++;
                        } else {
                            break;
                        }
                    }
                    Global.versionUrl = retryUrl;
                    serverJsonStr = activity.fetchUrl(new URL(retryUrl));
                    Global.serverUrl = new JSONObject(serverJsonStr).getString("url");
                    count++;
                } else {
                    break;
                }
            }
            Logger.log("reSetServerAppVersionRunnable", "==serverurl0==" + Global.serverUrl);
            // Message 1 is sent whether or not a reachable download URL was found.
            activity.handler.sendEmptyMessage(1);
            // Runs on this same thread, after the handler has been notified.
            checkLazyVersion(0);

            // Nothing more is queued here, so the loop ends once what is queued has run.
            Looper.myLooper().quitSafely();
            Looper.loop();
        } catch (Exception e) {
            Logger.log("reSetServerAppVersionRunnable", "catchException" + e.getMessage());
            e.printStackTrace();
        }
    }
}
