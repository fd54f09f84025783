/*
 * Reads a filter list's version from a "! Version:" comment line and compares version strings.
 * AdbFilterList builds one per load, and AdbIntentService uses compare to choose between the
 * bundled and downloaded lists.
 */
package com.dalvilix.Browsser720.adblocker;

import com.dalvilix.Browsser720.utils.Logger;

import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

public class FilterVersion {
    final AdbFilterList owner;

    public String version;

    public FilterVersion(AdbFilterList owner, Vector lines){
        this.owner = owner;
        version = owner.defaultVersion;
        version = readVersion(lines);
    }

    public String readVersion(Vector lines){
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()){
            String line = (String) iterator.next();
            // Only "!" comment lines are examined; the first one with a version marker decides,
            // and a list without one keeps the owner's default.
            if (line.length() == 0 || line.charAt(0) != '!') continue;
            if (!line.matches(owner.versionRegex)) continue;
            Matcher matcher = owner.versionPattern.matcher(line);
            if (matcher.matches()){
                if (matcher.groupCount() == 2){
                    Logger.debug("AdbFitler", "ReadVersion " + matcher.group(2));
                    return matcher.group(2);
                }
            }
        }
        return owner.defaultVersion;
    }

    /**
     * Compares two versions part by part between the dots, numerically where both parts are
     * numbers, so "1.10" is newer than "1.9" and "10" newer than "9".
     */
    public static int compare(String a, String b){
        // Missing parts count as "0", so "1.2" equals "1.2.0". A non-numeric part falls back to
        // string order, so "1.a" is older than "1.b".
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int diff = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (diff != 0) return diff;
        }
        return 0;
    }

    @Override
    public String toString(){
        return "V:" + version;
    }
}
