// Stand-in for Fast Android Networking, written for this project: only the members the project calls.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
