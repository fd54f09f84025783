/*
 * Holds a single parsed filter. parseRule fills the public fields, and AdbFilterList.match calls
 * matches, which requires the URL regex, the type mask, the third-party option and the domain map
 * all to accept.
 */
package com.dalvilix.Browsser720.adblocker;

import java.util.HashMap;
import java.util.regex.Pattern;

public class FilterRule {
    final AdbFilterList filters;

    public boolean blocking;
    /**
     * -1 accepts any request, 1 only third-party requests and 0 only first-party ones, compared
     * with the value from UrlUtils.compareDomains.
     */
    public int thirdPartyOption;
    /**
     * 0 accepts every type; otherwise the request's mask must share a bit, so an unknown type,
     * whose mask is 0, never passes.
     */
    public int typeMask;
    public String rawText;
    public String pattern;
    public String regexText;
    public String domainOption;
    public Pattern compiled;
    /**
     * Maps an upper-case domain to its include flag, plus an "any" entry for domains not listed.
     */
    public HashMap domainMap;

    public FilterRule(AdbFilterList filters){
        this.filters = filters;
        this.blocking = false;
        this.thirdPartyOption = -1;
        this.typeMask = ResourceType.Non.mask;
        this.rawText = "";
        this.pattern = "";
        this.regexText = "";
        this.domainOption = "";
        this.compiled = null;
        this.domainMap = new HashMap();
        domainMap.put("any", true);
    }

    public boolean matchesDomain(String domain){
        //remove ending dots
        domain = domain.replaceFirst("\\.+$", "");
        domain = domain.toUpperCase();
        while (!domainMap.containsKey(domain)){
            int pos = domain.indexOf('.');
            if (pos < 0) return (Boolean)domainMap.get("any");
            domain = domain.substring(pos + 1);
        }
        return (Boolean) domainMap.get(domain);
    }

    public boolean matches(String url,  int resourceMask, String docDomain, int thirdParty) {
        return compiled.matcher(url).find() &&
                (this.typeMask == 0 || (this.typeMask & resourceMask) != 0) &&
                (thirdPartyOption == -1 || thirdPartyOption == thirdParty) &&
                matchesDomain(docDomain);
    }

    @Override
    public String toString(){
        return rawText + "()" + pattern + "()" + regexText + ",B " + blocking +
                ",3 " + thirdPartyOption + ",T " + Integer.toBinaryString(typeMask) +
                ",D " + domainMap.size() + "(A " + domainMap.get("any") + ")";
    }
}
