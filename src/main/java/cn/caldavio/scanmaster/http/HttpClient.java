package cn.caldavio.scanmaster.http;

import d.al;
import d.ar;
import d.at;
import d.av;

import java.io.IOException;

/**
 * fetchBody returns "" on any failure, so callers cannot tell a failed request from an empty body.
 */
public class HttpClient {

    private static HttpClient instance = null;

    public static HttpClient getInstance() {
        if(instance == null){
            synchronized (HttpClient.class){
                instance = new HttpClient();
            }
        }
        return instance;
    }

    /**
     * One client instance is shared by every request made through this singleton.
     */
    private al client = new al();


    // returns an empty string when the request fails or is not successful
    public String fetchBody(String url) {
        ar request = new at().a(url).a();
        String result = "";
        try {
            av response = client.a(request).a();
            if(response.c()) {
                result = response.f().e();
            }
        } catch (IOException e) {
           // ignore...
        }
        return result;
    }
}
