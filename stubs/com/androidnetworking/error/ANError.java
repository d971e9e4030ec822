// Stand-in for Fast Android Networking's ANError (not served by any registry here): the failure of a request.
package com.androidnetworking.error;

public class ANError extends Exception {

    /**
     * Holds only the cause, unlike the library's ANError, which also carries the error code and
     * response body.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
