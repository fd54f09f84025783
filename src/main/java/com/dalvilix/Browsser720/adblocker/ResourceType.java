/*
 * Resource types whose bit masks FilterRule tests against a rule's type mask; Non has mask 0 and
 * Any sets the low eight bits.
 */
package com.dalvilix.Browsser720.adblocker;

public enum ResourceType {
    Non(0),
    Any(0xFF),
    SCRIPT(2),
    IMAGE(1 << 2),
    STYLESHEET(1 << 3),
    OBJECT(1 << 4),
    SUBDOCUMENT(1 << 5),
    DOCUMENT(1 << 6);

    public final int mask;

    ResourceType(int mask) {
        this.mask = mask;
    }

    /**
     * A name must match a constant exactly, case included; anything else, including null, gives
     * Non.
     */
    public static ResourceType fromName(String name) {
        try {
            return valueOf(name);
        }
        catch(Exception e){
            return Non;
        }
    }
}
