/*
 * Holds the one EventDispatcher, built when getInstance first reads instance.
 */
package com.dalvilix.Browsser720.events;

/**
 * 基于JLS的惰性单例实现
 */
class DispatcherHolder {

    static final EventDispatcher instance = new EventDispatcher();
}
