// Small working replacement for the xUtils library, written from the app's calls: the request methods.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    public enum HttpMethod { GET, POST }

    private HttpRequest() {
    }
}
