/*
 * Declares an empty class with no fields or methods.
 */
package com.dalvilix.Browsser720.scan;

class ScanPlaceholder {
}
