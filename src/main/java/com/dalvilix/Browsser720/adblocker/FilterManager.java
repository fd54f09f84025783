/*
 * Holds the one shared AdbFilterList and answers block queries for request URLs. loadFilters
 * clears and refills the list, and shouldBlock returns false while the busy or loading flag is
 * set. Because busy starts true, nothing is blocked until the first loadFilters call finishes.
 */
package com.dalvilix.Browsser720.adblocker;

import com.dalvilix.Browsser720.utils.Logger;

import java.io.InputStream;

public class FilterManager {
    private static FilterManager instance = null;
    private boolean loading;
    private boolean busy;
    public AdbFilterList filter;

    public FilterManager(){
        loading = false;
        busy = true;
        filter = new AdbFilterList();
    }

    synchronized public static FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }

    public int loadFilters(InputStream input){
        if (input == null) return -1;

        loading = true;
        busy = true;

        filter.clear();
        // The status code from load is not checked, so any non-null stream reports 0.
        filter.load(input);

        loading = false;
        busy = false;
        return 0;
    }

    public boolean shouldBlock(String uri, String type, String pageDomain){
        Logger.debug("和视频播放有关的Uri地址", uri);
        Logger.debug("adblocker", "start checkblock");
        if (loading || busy) return false;

        String uriDomain = UrlUtils.extractDomain(uri);
        // Without a page domain, the request counts as first-party, because both domains are then
        // equal.
        String docDomain = (pageDomain == null)? uriDomain: pageDomain;
        int thirdParty = UrlUtils.compareDomains(uriDomain, docDomain);
        boolean block = false;
        FilterRule match = filter.match(uri, type, docDomain, thirdParty);

        // Only a blocking match blocks; an exception rule is still returned by match and lets the
        // request through.
        if (match != null && match.blocking){
            Logger.debug("adblocker_", "adb txt = " + match.pattern + " uri= " + uri);
        }

        if (match != null && match.blocking){
            block = true;
        }
        return block;
    }
}
