/*
 * Another package-private class declaration with nothing inside its body.
 */
package com.dalvilix.Browsser720.utils;

class EmptyPlaceholder {
}
