// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: no GPS, no network; it delivers only the location a test set.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A started client hears nothing until a test calls setLocation: then every started client
 * delivers that fix to its listeners, as the SDK does on its next scan, and a client started
 * later delivers it at once.
 */
public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<LocationClient>();
    private static BDLocation location;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    /** Makes the device's position this fix; null: no fix at all. */
    public static void setLocation(BDLocation fix) {
        location = fix;
        for (LocationClient client : new ArrayList<LocationClient>(started)) {
            client.deliver();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is kept but never read, so scanSpan, openGps and coorType change nothing here,
     * whereas in the Baidu SDK scanSpan sets how often fixes repeat and openGps lets it use GPS.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started.add(this);
        deliver();
    }

    public void stop() {
        started.remove(this);
    }

    private void deliver() {
        if (location == null) {
            return;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
