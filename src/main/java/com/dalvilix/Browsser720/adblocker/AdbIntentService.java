/*
 * Loads the lazy filter list into the shared FilterManager each time the service receives an
 * intent. onHandleIntent runs the load under the service's lock, then sleeps for idleSeconds
 * outside it. loadLazyFilters first reads the bundled asset's version into
 * Global.assetLazyVersion. It then compares that with Global.serverLazyVersion to choose between
 * the downloaded copy in the config directory and the bundled asset, and passes the chosen stream
 * to FilterManager.loadFilters.
 */
package com.dalvilix.Browsser720.adblocker;

import android.app.IntentService;
import android.content.Intent;

import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public class AdbIntentService extends IntentService {
    private String logTag = "AdbISvc";
    /**
     * Seconds that onHandleIntent sleeps after each load; IntentService handles the next queued
     * intent only after this method returns.
     */
    private long idleSeconds = 5L;
    public AdbIntentService() {
        super("AdbIntentService");
        Logger.debug(logTag,"AdbIntentService constructed");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Any exception from the load is logged here, so the sleep still runs.
        synchronized(this){
            try{
                Logger.debug(logTag, "onHandleIntent Work:" + System.currentTimeMillis());
                loadLazyFilters();
            }catch (Exception e){
                Logger.error(logTag, "onHandleIntent E:" + e.toString());
            }
        }
        try{
            TimeUnit.SECONDS.sleep(this.idleSeconds);
        }catch (InterruptedException e){
            Logger.error(logTag, "onHandleIntent E:" + e.toString());
        }

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent,startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Always returns 0. An IOException from opening either file is printed, loadFilters is never
     * reached, and the previously loaded filters stay as they were.
     */
    private int loadLazyFilters(){
        FilterManager filterManager = FilterManager.getInstance();
        try {
            Logger.debug(logTag, "before load:" + System.currentTimeMillis());
            File configDir = StorageUtils.getConfigDirectory();
            File configLazyFile = new File(configDir, "lazy.txt");
            // Sets Global.assetLazyVersion, which the version comparison below needs.
            readAssetVersion(getAssets().open("adblock/lazy.txt"));
            Logger.debug(logTag, "asslazyVersion" + Global.assetLazyVersion);
            Logger.debug(logTag, "serverlazyVersion" + Global.serverLazyVersion);
            InputStream lazyFileStream = null;

            // prefer the downloaded list when it is newer than the bundled one
            if (configLazyFile.exists() && FilterVersion.compare(Global.assetLazyVersion, Global.serverLazyVersion) < 0) {
                Logger.debug(logTag, "serverlazyVersion");
                lazyFileStream = new FileInputStream(configLazyFile);
            } else {
                Logger.debug(logTag, "asslazyVersion");
                lazyFileStream = getAssets().open("adblock/lazy.txt");
            }
            // loadFilters returns -1 only for a null stream, which neither branch produces; the
            // stream is closed by the filter list's reader during load.
            int result = filterManager.loadFilters(lazyFileStream);
            if (result == -1) {
                Logger.error("AdbIntent", "lazy.txt is wrong");
            }
            Logger.debug(logTag, "after load:" + System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*
     * 读入Assets里adblock/lazy.txt第一行版本号
     */
    private void readAssetVersion(InputStream in) {
        // The version is the text after the last space of the first line, or the whole line when
        // it has no space; "! Version 1.2" gives "1.2".
        BufferedReader reader = new BufferedReader( new InputStreamReader(in));
        String line = "";
        try{
            line = reader.readLine();
            reader.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        String version = line.substring(line.lastIndexOf(" ") + 1);
        Global.assetLazyVersion = version;
    }
}
