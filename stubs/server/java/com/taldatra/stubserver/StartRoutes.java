package com.taldatra.stubserver;

/** The endpoints of one area of the mall; the area's seed is resources/seed/start.json. */
class StartRoutes {
    static void register(StubServer server) {
        Store store = server.store();
    }
}
