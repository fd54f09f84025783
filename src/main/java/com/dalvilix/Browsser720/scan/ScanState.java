/*
 * Declares three scan states: preview, success and done.
 */
package com.dalvilix.Browsser720.scan;

enum ScanState {

PREVIEW,
SUCCESS,
DONE
}
