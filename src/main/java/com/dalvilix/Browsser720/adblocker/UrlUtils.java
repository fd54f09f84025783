/*
 * Holds the helpers FilterManager uses to judge a request. extractDomain pulls a host name out of
 * a URL with a pattern, and compareDomains reports whether two hosts count as the same party.
 * contentTypeOf guesses a ResourceType name from the file extension.
 */
package com.dalvilix.Browsser720.adblocker;

import com.dalvilix.Browsser720.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    private static String domainRegex = "[a-z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[a-z]{2,6}";
    private static Pattern domainPattern = Pattern.compile(domainRegex, Pattern.CASE_INSENSITIVE);
    /**
     * Returns 0 when the hosts are equal or one is the other with extra leading labels, and 1
     * otherwise. "ads.example.com" against "example.com" drops "ads." and gives 0.
     * "badexample.com" against "example.com" reaches "com", which is shorter than the short name,
     * and gives 1.
     */
    public static int compareDomains(String hostDomain, String docHostDomain){
        if (hostDomain.length() != docHostDomain.length()){
            //if host is xxx.xxx.com and doc host is domain.xxx.xxx.com then return 0
            String longName = hostDomain.length() > docHostDomain.length()? hostDomain: docHostDomain;
            String shortName = longName.length() == hostDomain.length()? docHostDomain: hostDomain;
            int pos = longName.indexOf('.');
            while (pos >= 0){
                longName = longName.substring(pos + 1);
                // Once the stripped name is shorter than the short one, it can no longer equal it.
                if (longName.length() < shortName.length()) break;
                if (longName.equals(shortName)) {
                    return 0;
                }
                pos = longName.indexOf('.');
            }
            return 1;
        }

        return hostDomain.equals(docHostDomain)? 0: 1;
    }

    public static String extractDomain(String uri){
        String host;
        Logger.debug("AdbUility","DomainFormUri1" + " uri: " + uri);
        if (uri.isEmpty()){
            Logger.debug("AdbUility","DomainFormUri return null");
            return "";
        }

        Logger.debug("AdbUility","DomainFormUri2");
        Matcher matcher = domainPattern.matcher(uri);
        Logger.debug("AdbUility","DomainFormUri3");
        if (matcher.find()){
            host = matcher.group(0);
        }else{
            Logger.debug("AdbUility","DomainFormUri4");
            host = "";
        }
        return host;
    }

    /**
     * The extension must be followed by the end of the string or a "?", so "a.js?v=1" gives SCRIPT
     * but "a.js#x" gives "". The checks run in the order shown and the first hit wins; "" maps to
     * Non through ResourceType.fromName.
     */
    public static String contentTypeOf(String uri){
        Pattern pattern = null;
        Matcher matcher = null;
        pattern = Pattern.compile("\\.(jpg|jpeg|gif|png|bmp)($|\\?)", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(uri);
        if (matcher != null && matcher.find()){
            return "IMAGE";
        }
        pattern = Pattern.compile("\\.(css)($|\\?)", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(uri);
        if (matcher != null && matcher.find()){
            return "STYLESHEET";
        }
        pattern = Pattern.compile("\\.(js)($|\\?)", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(uri);
        if (matcher != null && matcher.find()){
            return "SCRIPT";
        }
        pattern = Pattern.compile("\\.(swf|flv|mp4)($|\\?)", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(uri);
        if (matcher != null && matcher.find()){
            return "OBJECT";
        }
        pattern = Pattern.compile("\\.(html|htm)($|\\?)", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(uri);
        if (matcher != null && matcher.find()){
            return "DOCUMENT";
        }

        return "";
    }
}
