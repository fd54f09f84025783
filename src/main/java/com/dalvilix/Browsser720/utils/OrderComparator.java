/*
 * Orders NavItem tiles by ascending getOrder for sorting.
 */
package com.dalvilix.Browsser720.utils;

import com.dalvilix.Browsser720.model.navigation.NavItem;

import java.util.Comparator;

/**
 * Sorts navigation tiles by their configured order, lowest first.
 */
public class OrderComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		int lhsOrder = ((NavItem) lhs).getOrder();
		int rhsOrder = ((NavItem) rhs).getOrder();
		// Comparing, rather than subtracting, cannot overflow for extreme order values. Anything
		// that is not a NavItem throws ClassCastException.
		return lhsOrder < rhsOrder ? -1 : (lhsOrder == rhsOrder ? 0 : 1);
	}
}
