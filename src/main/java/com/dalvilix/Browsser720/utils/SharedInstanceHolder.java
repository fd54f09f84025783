/*
 * Holds one AnimationManager, created once when this class is first initialized.
 */
package com.dalvilix.Browsser720.utils;

// 持有共享的单例实例
class SharedInstanceHolder {
	static final AnimationManager sharedInstance = new AnimationManager();
}
