// Stand-in for the host app's HTTP request error.
package com.yy.mobile.http;

public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
