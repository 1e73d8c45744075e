// Stand-in for the host app's state store: uoo() gives the host's state, which the host fills.
package com.yy.mobile.model.store;

public class HostStore {
    public static final HostStore _24_aatm = new HostStore();
    private final HostState state = new HostState();

    public HostState uoo() {
        return state;
    }
}
