/*
 * Names the three gesture choices: BUTTONS, FLING and BOTH.
 */
package com.dalvilix.Browsser720.ui.activities;

enum GestureMode {
     BUTTONS, FLING, BOTH
}
