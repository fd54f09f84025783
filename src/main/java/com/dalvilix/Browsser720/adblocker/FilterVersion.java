package com.dalvilix.Browsser720.adblocker;

import com.dalvilix.Browsser720.utils.Logger;

import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

public class FilterVersion {
    final AdbFilterList owner;

    public String version;

    public FilterVersion(AdbFilterList owner, Vector copy){
        this.owner = owner;
        version = owner.defaultVersion;
        version = readVersion(copy);
    }

    /**
     * Returns the value after "! Version:" (any case) from the first comment line that has it, or
     * owner.defaultVersion.
     */
    public String readVersion(Vector copy){
        Iterator gen = copy.iterator();
        while (gen.hasNext()){
            String line = (String) gen.next();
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

    @Override
    public String toString(){
        return "V:" + version;
    }
}
