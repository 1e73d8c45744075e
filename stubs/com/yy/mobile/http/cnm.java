// Stand-in for the host app's HTTP response listener.
package com.yy.mobile.http;

public interface cnm<T> {
    void svu(T response);
}
