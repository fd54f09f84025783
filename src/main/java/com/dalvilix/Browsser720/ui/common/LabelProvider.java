/*
 * A one-method contract for objects that report a display label.
 */
package com.dalvilix.Browsser720.ui.common;

/**
 * A page that carries a short label of its own, such as the claim pages of GetVipActivity.
 */
public interface LabelProvider {
    public String getLabel();
}
