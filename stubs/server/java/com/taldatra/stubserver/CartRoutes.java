package com.taldatra.stubserver;

/** The endpoints of one area of the mall; the area's seed is resources/seed/cart.json. */
class CartRoutes {
    static void register(StubServer server) {
        Store store = server.store();
    }
}
