/*
 * Wraps a JSON string in an OkHttp request body typed as application/json with UTF-8. Length and
 * writing are passed to an inner body made by RequestBody.create. The bytes sent are therefore the
 * string encoded as UTF-8, and contentLength is their count.
 */
package com.ixtadex.missu.http;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A JSON request body, passed to the server unchanged.
 */
public class PostJsonBody extends RequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final RequestBody body;

    private PostJsonBody(String json) {
        body = RequestBody.create(JSON, json);
    }

    public static PostJsonBody create(String json) {
        return new PostJsonBody(json);
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
