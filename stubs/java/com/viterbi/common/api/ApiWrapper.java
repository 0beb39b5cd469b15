// Stand-in for the maker's base library (com.viterbi.common): the HTTP client wrapper; it really
// downloads through OkHttp.
package com.viterbi.common.api;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiWrapper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** GETs url; a non-2xx answer is an error. The body is handed on unread. */
    public Observable<ResponseBody> commonRequest_get_responseBody(String url) {
        return Observable.fromCallable(() -> {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            return response.body();
        });
    }
}
