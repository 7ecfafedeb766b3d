/*
 * Maps a request failure to a ResponseThrowable with a fixed text for the user and keeps the
 * original as its cause. A retrofit2 HttpException gets its status code in the text, for example
 * "Server error 500". An IOException, such as a lost connection, gets a retry hint, and anything
 * else gets "Unknown error".
 */
package com.ixtadex.missu.http;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message for the user.
 */
public final class ExceptionHandle {
    private ExceptionHandle() {
    }

    public static ResponseThrowable handle(Throwable e) {
        if (e instanceof HttpException) {
            return new ResponseThrowable(e, "Server error " + ((HttpException) e).code());
        }
        if (e instanceof IOException) {
            return new ResponseThrowable(e, "Network error, please try again");
        }
        return new ResponseThrowable(e, "Unknown error");
    }

    public static class ResponseThrowable extends Exception {
        public final String message;

        ResponseThrowable(Throwable cause, String message) {
            super(message, cause);
            this.message = message;
        }
    }
}
