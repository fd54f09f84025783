package com.dalvilix.Browsser720.utils;

import com.dalvilix.Browsser720.model.navigation.NavItem;

import java.util.Comparator;

/**
 * Sorts navigation tiles by their configured order, lowest first.
 */
public class OrderComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		int a = ((NavItem) lhs).getOrder();
		int b = ((NavItem) rhs).getOrder();
		return a < b ? -1 : (a == b ? 0 : 1);
	}
}
