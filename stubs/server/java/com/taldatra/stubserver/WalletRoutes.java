package com.taldatra.stubserver;

/** The endpoints of one area of the mall; the area's seed is resources/seed/wallet.json. */
class WalletRoutes {
    static void register(StubServer server) {
        Store store = server.store();
    }
}
