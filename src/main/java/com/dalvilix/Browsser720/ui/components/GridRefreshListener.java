package com.dalvilix.Browsser720.ui.components;

/**
 * Passed to RTPullGridView.setonRefreshListener. The grid keeps no listener and calls no method;
 * setting one only lets the grid measure at its parent's height.
 */
public interface GridRefreshListener {
}
