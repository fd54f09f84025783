/*
 * Parses filter-list text into FilterRule objects and files each one under a single keyword, so
 * matching a URL only tries rules whose keyword occurs in it. load reads a stream and gets the
 * version through FilterVersion. It then passes every line through parseRule and addRule, and
 * addRule files the rule under the keyword that pickKeyword chooses from the current group sizes.
 * match walks the URL's keywords and then the "" group, which holds rules with no usable keyword.
 * clear empties the index, so a reload calls clear and then load.
 */
package com.dalvilix.Browsser720.adblocker;

import com.dalvilix.Browsser720.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdbFilterList {
    public FilterVersion version;
    /**
     * Group 2 of this pattern is the version text; FilterVersion uses both this string and the
     * compiled pattern.
     */
    String versionRegex = "(.*!\\s*version:\\s*)(.*)";
    Pattern versionPattern = Pattern.compile(versionRegex, Pattern.CASE_INSENSITIVE);

    /**
     * Matches a trailing "$opt,opt=value,~opt" block; group 1 is the comma-separated option list
     * without the "$".
     */
    private String optionsRegex = "\\$(~?[\\w\\-]+(?:=[^,\\s]+)?(?:,~?[\\w\\-]+(?:=[^,\\s]+)?)*)$";
    private Pattern optionsPattern = Pattern.compile(optionsRegex, Pattern.CASE_INSENSITIVE);
    /**
     * Recognises a "/.../" rule, with an optional "@@" and options; such rules are used as raw
     * regexes and never get a keyword.
     */
    private String regexRuleRegex = "^(@@)?\\/.*\\/(?:\\$~?[\\w\\-]+(?:=[^,\\s]+)?(?:,~?[\\w\\-]+(?:=[^,\\s]+)?)*)?$";

    /**
     * Matches a run of 3 or more token characters with a separator before and after it; '*' counts
     * as neither, so a run touching a wildcard is never chosen.
     */
    private String domainTokenRegex = "[^a-z0-9%*][a-z0-9%]{3,}(?=[^a-z0-9%*])";
    private Pattern domainTokenPattern = Pattern.compile(domainTokenRegex, Pattern.CASE_INSENSITIVE);

    private String keywordRegex = "[a-z0-9%]{3,}";
    private Pattern keywordPattern = Pattern.compile(keywordRegex, Pattern.CASE_INSENSITIVE);

    /**
     * Element-hiding rules ("##", "#@#" and similar) match this pattern and are skipped by
     * parseRule.
     */
    private String hideRuleRegex = "^([^\\/\\*\\|\\@\"!]*?)#(\\@)?(?:([\\w\\-]+|\\*)((?:\\([\\w\\-]+(?:[$^*]?=[^\\(\\)\"]*)?\\))*)|#([^{}]+))$";

    /**
     * Maps each keyword to a Vector of FilterRule in insertion order; the "" entry, created by the
     * constructor, holds every rule without a keyword.
     */
    private HashMap filtersByKeyword = new HashMap();

    String defaultVersion = "NaV";

    public AdbFilterList(){
        filtersByKeyword.put("", new Vector());
    }

    /**
     * Returns null for empty lines, "!" comments and element-hiding rules; otherwise builds a rule
     * whose compiled pattern is searched for anywhere in the URL.
     */
    private FilterRule parseRule(String line){
        FilterRule rule = null;
        if (line.isEmpty() || line.charAt(0) == '!') return rule;
        int pos = line.indexOf('#');
        if (pos > 0 && Pattern.matches(hideRuleRegex, line)) return rule;
        rule = new FilterRule(this);
        rule.rawText = line;
        rule.blocking = true;

        if (line.indexOf("@@") == 0) {
            rule.blocking = false;
            line = line.substring(2);
        }
        pos = line.indexOf('$');

        if (pos > 0){
            Matcher optsMatcher = optionsPattern.matcher(line);
            if (optsMatcher != null && optsMatcher.find()){
                line = line.substring(0, optsMatcher.start());
                // Options are upper-cased so that they match ResourceType names, and the domain
                // list is stored upper-case to suit FilterRule.matchesDomain.
                String[] opts = optsMatcher.group(1).toUpperCase().split(",");
                for (int i = 0; i < opts.length; i++) {
                    String opt = opts[i];
                    String value = "";
                    pos = opt.indexOf('=');
                    if (pos > 0){
                        value = opt.substring(pos + 1);
                        opt = opt.substring(0, pos);
                    }

                    String optKey = opt.replace('-', '_');
                    // Unknown names such as THIRD_PARTY or DOMAIN map to Non, whose mask is 0, so
                    // they add no type bits.
                    ResourceType type = ResourceType.fromName(optKey);
                    rule.typeMask |= type.mask;
                    if (optKey.charAt(0) == '~'){
                        type = ResourceType.fromName(optKey.substring(1));
                        if (!type.equals(ResourceType.Non)) {
                            rule.typeMask |= ~type.mask;
                        }
                    }
                    if (optKey.equals("DOMAIN")){
                        rule.domainOption = value;
                    }else if (optKey.equals("THIRD_PARTY")){
                        rule.thirdPartyOption = 1;
                    }else if (optKey.equals("~THIRD_PARTY")){
                        rule.thirdPartyOption = 0;
                    }
                }
            }
        }
        rule.pattern = line;
        if (!rule.pattern.isEmpty()){
            // Before escaping, the text is tidied: runs of "*" collapse to one, a leading and a
            // trailing "*" are dropped because a search already matches anywhere, and a final "^|"
            // becomes "^".
            rule.regexText = rule.pattern.replaceAll("\\*+", "*");
            if (rule.regexText.charAt(0) == '*'){
                rule.regexText = rule.regexText.substring(1);
            }
            pos = rule.regexText.length() - 1;
            if (pos >= 0 && rule.regexText.charAt(pos) == '*'){
                rule.regexText = rule.regexText.substring(0, pos);
            }
            rule.regexText = rule.regexText.replaceAll("\\^\\|$", "^");
            StringBuilder regexBuilder = new StringBuilder(rule.regexText);
            // Escapes every non-word character, and the replacements that follow look for these
            // escaped forms, so they must run after this loop. For "||ads.example.com^" the text
            // becomes "\|\|ads\.example\.com\^".
            Matcher matcher = Pattern.compile("\\W", Pattern.CASE_INSENSITIVE).matcher(rule.regexText);
            int off = 0;
            while (matcher.find()){
                regexBuilder.insert(matcher.start() + off, '\\');
                off++;
            }
            if (off > 0) {
                rule.regexText = regexBuilder.toString();
            }
            // "*" becomes ".*", "^" becomes a separator class or end of input, a leading "||"
            // becomes a scheme plus any subdomains, and a remaining leading or trailing "|"
            // becomes an anchor. The "||" step must come before the single "|" step.
            rule.regexText = rule.regexText.replaceAll("\\\\\\*", ".*");
            rule.regexText = rule.regexText.replaceAll("\\\\\\^", "(?:[\\\\x00-\\\\x24\\\\x26-\\\\x2C\\\\x2F\\\\x3A-\\\\x40\\\\x5B-\\\\x5E\\\\x60\\\\x7B-\\\\x80]|\\$)");
            rule.regexText = rule.regexText.replaceAll("^\\\\\\|\\\\\\|", "^[\\\\w\\\\-]+:\\\\/+(?!\\\\/)(?:[^.\\\\/]+\\\\.)*?");
            rule.regexText = rule.regexText.replaceAll("^\\\\\\|", "^");
            rule.regexText = rule.regexText.replaceAll("\\\\\\|$", "\\$");
            // A "/.../" rule is already a regex and is used as written.
            if (Pattern.matches(regexRuleRegex, rule.pattern)){
                rule.regexText = rule.pattern.substring(1, rule.pattern.length() - 1);
            }
            rule.compiled = Pattern.compile(rule.regexText, Pattern.CASE_INSENSITIVE);
        }

        // With "DOMAIN=A.COM|~B.A.COM" the map gets A.COM=true and B.A.COM=false, and "any" ends
        // true because a "~" entry is present. With only included domains, "any" stays false, so
        // other sites do not match.
        if (!rule.domainOption.isEmpty()){
            String[] domOpts = rule.domainOption.split("\\|");
            if (domOpts.length > 0){
                rule.domainMap.put("any", false);
            }
            for (int i = 0; i < domOpts.length; i++) {
                String domain = domOpts[i];
                if (domain.isEmpty()) continue;
                // remove ending dots
                domain = domain.replaceFirst("\\.+$", "");
                boolean incl = (domain.charAt(0) != '~');
                if (!incl){
                    domain = domain.substring(1);
                    rule.domainMap.put("any", true);
                }
                rule.domainMap.put(domain, incl);
            }
        }else{
            rule.domainMap.put("any", true);
        }
        return rule;
    }

    /**
     * Rules are added in line order, and each keyword choice depends on the groups filled so far,
     * so reordering the list can move a rule into a different group.
     */
    private void addFilters(Vector filters){
        if (filters.isEmpty()) return;

        int count = 0;
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()){
            String text = (String) iterator.next();
            FilterRule rule = parseRule(text);
            if (rule != null){
                addRule(rule);
                count++;
            }
        }
        Logger.debug("AdbFitler", "CF filter count " + count + ", hash map count " + filtersByKeyword.size());
        if (filtersByKeyword.containsKey("")){
            Vector emptyGroup = (Vector) filtersByKeyword.get("");
            Logger.debug("AdbFitler", "CF emptykey filter count " + emptyGroup.size());
        }
    }

    private boolean addRule(FilterRule rule){
        if (rule == null) return false;

        String keyword = pickKeyword(rule.pattern);
        if (filtersByKeyword.containsKey(keyword)){
            Vector group = (Vector) filtersByKeyword.get(keyword);
            group.add(rule);
        }else{
            Vector group = new Vector();
            group.add(rule);
            filtersByKeyword.put(keyword, group);
        }
        return true;
    }

    /**
     * Example: "||ads.example.com^" yields the tokens "ads", "example" and "com". With all groups
     * empty, "ads" is taken first at count 0, "example" replaces it because it is longer at the
     * same count, and "com" is shorter, so "example" wins. A pattern with no eligible token
     * returns "".
     */
    private String pickKeyword(String pattern){
        String keyword = "";
        String text = pattern;
        if (pattern.isEmpty() || Pattern.matches(regexRuleRegex, pattern)){
            return keyword;
        }
        if (text.indexOf("@@") == 0){
            text = text.substring(2);
        }
        Matcher matcher = optionsPattern.matcher(text);
        if (matcher != null && matcher.find()){
            text = text.substring(0, matcher.start());
        }

        // choose the token with the fewest rules, preferring longer tokens on ties
        matcher = domainTokenPattern.matcher(text.toLowerCase(Locale.ENGLISH));
        int hitCount = 0xFFFFFF;
        while (matcher.find()){
            // Drops the separator character that the token pattern includes at the start of each
            // match.
            String kw = matcher.group().substring(1);
            int count = 0;
            if (filtersByKeyword.containsKey(kw)){
                Vector group = (Vector) filtersByKeyword.get(kw);
                count = group.size();

            }
            if (count < hitCount || (count == hitCount && kw.length() > keyword.length())){
                keyword = kw;
                hitCount = count;
            }
        }
        return keyword;
    }

    /**
     * Returns 0 on success, 1 for a null stream and 2 when no lines beyond the first were read.
     * The first line is consumed as a header and never parsed as a rule. A read failure is logged,
     * and the lines read so far are still used; an empty stream fails on the header and ends with
     * 2. The reader closes the stream.
     */
    public int load(InputStream inputStream){
        if (inputStream == null) {
            return 1;
        }
        Vector lines = new Vector();
        try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream))){
            String line;
            line = reader.readLine();
            String version = line.substring(line.lastIndexOf(" ") + 1);
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }catch (Exception e){
            Logger.error("AdbFitler", "ConvertFilters E:" + e.toString());
        }

        Logger.debug("AdbFitler", "Load copy "+lines.size());
        if (lines.isEmpty()) {
            return 2;
        }
        version = new FilterVersion(this, lines);
        addFilters(lines);

        return 0;
    }
	
    /**
     * Looks up each maximal run of 3 or more token characters in the URL, lower-cased as the
     * keywords are, in URL order. The first matching rule wins whether it blocks or is an
     * exception; the "" group is tried last.
     */
    public FilterRule match(String url, String type, String domain, int thirdParty){
        ResourceType resourceType = ResourceType.fromName(type);
        FilterRule match = null;
        FilterRule rule = null;

        // Keywords were stored lower-case, so each run found in the URL is lowered before the
        // lookup.
        Matcher matcher = keywordPattern.matcher(url);
        while (matcher.find()){
            String kw = matcher.group().toLowerCase(Locale.ENGLISH);
            if (!filtersByKeyword.containsKey(kw)) continue;
            Vector group = (Vector) filtersByKeyword.get(kw);
            Iterator iter = group.iterator();
            while(iter.hasNext()){
                rule = (FilterRule) iter.next();
                if (rule.matches(url, resourceType.mask, domain, thirdParty)){
                    match = rule;
                    break;
                }
            }
            if (match != null) {
                return match;
            }
        }
        if (filtersByKeyword.containsKey("")){
            Vector group = (Vector) filtersByKeyword.get("");
            Iterator iter = group.iterator();
            while(iter.hasNext()){
                rule = (FilterRule) iter.next();
                if (rule.matches(url, resourceType.mask, domain, thirdParty)){
                    match = rule;
                    break;
                }
            }
        }

        return match;
    }

    /**
     * This also removes the "" group made by the constructor; addRule recreates it when a rule
     * without a keyword arrives, and match checks that it is present.
     */
    public void clear(){
        filtersByKeyword.clear();
    }
}
