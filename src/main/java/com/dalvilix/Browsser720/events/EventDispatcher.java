/*
 * Keeps a registry of EventListener objects and passes each dispatched event to every one of them,
 * in registration order, on the caller's thread. All three methods lock the same monitor.
 */
package com.dalvilix.Browsser720.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 采用单例模式的事件发配类
 */
public final class EventDispatcher {

    private List listeners;

    EventDispatcher(){

        listeners = new ArrayList();
    }

    public static EventDispatcher getInstance(){

        return DispatcherHolder.instance;
    }
    /*
    增加事件监听类
     */
    public synchronized void addListener(EventListener listener){

        // The check uses equals, so registering the same listener twice keeps a single entry.
        if(!listeners.contains(listener)){

            listeners.add(listener);
        }
    }

    /*
    推送事件
     */
    public synchronized void dispatch(String eventType,Object data){

        Iterator<EventListener> iterator = listeners.iterator();

        while(iterator.hasNext()){

            // This runs while the lock is held. A listener must not add or remove listeners from
            // inside onEvent, because the list is iterated directly and would throw
            // ConcurrentModificationException.
            iterator.next().onEvent(eventType,data);
        }
    }

    /*
    移除事件监听类
     */
    public synchronized void removeListener(EventListener listener){

        listeners.remove(listener);
    }
}
