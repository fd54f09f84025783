/*
 * Receives the value a category grid tap looks up in the link cache.
 */
package com.dalvilix.Browsser720.ui.fragments;

public interface CategorySelectListener {
    public void selectCategory(String category);
}
