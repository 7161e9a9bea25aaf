/*
 * Stand-in for OkGo 3's HttpException: the answer was HTTP 404 or 5xx.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
