// Stand-in for the host app's HTTP error listener.
package com.yy.mobile.http;

public interface cnl {
    void svz(RequestError error);
}
