/*
 * Callback a listener implements to receive every event that EventDispatcher dispatches.
 */
package com.dalvilix.Browsser720.events;

/**
 * （监听类）每当调用推送类时onEvent方法针对当前事件作出监听反应
 */
public interface EventListener {
    public void onEvent(String eventType,Object data);
}
