/*
 * Only two values, passed to RemoveListener.onRemove with each removed row.
 */
package com.dalvilix.Browsser720.ui.components;

/** The side a SlideCutListView row slid off to. */
public enum ScrollDirection {
	RIGHT, LEFT
}
