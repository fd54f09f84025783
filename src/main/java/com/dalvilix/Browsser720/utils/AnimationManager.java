/*
 * Holds one shared pair of animations, built in the package-private constructor and returned
 * through SharedInstanceHolder. Every caller gets the same Animation objects, so changing one
 * affects every view that uses it.
 */
package com.dalvilix.Browsser720.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The shared animations of the main screen: the menu bar sliding away and the search box sliding
 * in from the top.
 */
public class AnimationManager {
	private final Animation menuBarAnimation;
	private final Animation searchAnimation;

	AnimationManager() {
		// Slides down by the view's own full height, from its place to just below it, over 300 ms.
		menuBarAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
		menuBarAnimation.setDuration(300);
		// Starts one full height above the view's place and ends at it.
		searchAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0f);
		searchAnimation.setDuration(300);
	}

	public static AnimationManager getInstance() {
		return SharedInstanceHolder.sharedInstance;
	}

	public Animation getMenuBarAnimation() {
		return menuBarAnimation;
	}

	public Animation getSearchAnimation() {
		return searchAnimation;
	}
}
