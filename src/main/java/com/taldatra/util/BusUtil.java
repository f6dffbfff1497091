package com.taldatra.util;

import com.squareup.otto.Bus;

/**
 * The one event bus of the process; ApplicationModule injects this same instance.
 */
public class BusUtil {

    private static final Bus BUS = new Bus();

    public static Bus getBus() {
        return BUS;
    }
}
