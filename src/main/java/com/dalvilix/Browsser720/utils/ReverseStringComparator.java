/*
 * Sorts strings in descending natural order by swapping the operands of String.compareTo, so "b"
 * precedes "a".
 */
package com.dalvilix.Browsser720.utils;

import java.util.Comparator;

final class ReverseStringComparator
        implements Comparator
{
    public int compareReversed(String lhs, String rhs)
    {
        return rhs.compareTo(lhs);
    }

    @Override
    public int compare(Object lhs, Object rhs){
        return compareReversed((String) lhs, (String) rhs);
    }
}
