// Stand-in for the host app's state: _24_aarx() is the host app's id, e.g. "yymand".
package com.yy.mobile.model.store;

public class HostState {
    private String hostAppId;

    public String _24_aarx() {
        return hostAppId;
    }

    public void setHostAppId(String hostAppId) {
        this.hostAppId = hostAppId;
    }
}
