/*
 * A lazily created, process-wide wrapper around one OkHttpClient that performs blocking GET
 * requests and returns the response body as text. Callers get an empty string both on failure and
 * for a successful empty body, so the two cannot be told apart.
 */
package cn.caldavio.scanmaster.http;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HttpClient {

    private static HttpClient instance = null;

    public static HttpClient getInstance() {
        if(instance == null){
            synchronized (HttpClient.class){
                if(instance == null){
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private OkHttpClient client = new OkHttpClient();


    // returns an empty string when the request fails or is not successful
    public String fetchBody(String url) {
        // A malformed URL makes url() throw IllegalArgumentException, which this method does not
        // catch.
        Request request = new Request.Builder().url(url).build();
        String result = "";
        try {
            // execute() blocks until the response arrives, so this method must not be called on
            // the Android main thread.
            Response response = client.newCall(request).execute();
            if(response.isSuccessful()) {
                result = response.body().string();
            }
        } catch (IOException e) {
           // ignore...
        }
        return result;
    }
}
