/*
 * Runs HTTP requests through the client from HttpClientFactory and returns the response body as a
 * string. Both methods return the body only for status 200. Any other status, or a protocol or I/O
 * error, is logged under the HttpUtils tag and gives null, so callers must check for null.
 */
package com.sj.android.util;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import com.sj.android.common.data.HttpClientFactory;
import com.sj.android.common.data.JsonPostRequest;

public class HttpUtils {
    /**
     * A null request is rejected at once with a RuntimeException and never reaches the client.
     */
    public static String executeRequest(JsonPostRequest baseHttpPost){
        if (baseHttpPost == null) {
            throw new RuntimeException("baseHttpPost is null");
        }
        HttpClient client = HttpClientFactory.getHttpClient();
        try {
            HttpResponse response = client.execute(baseHttpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // EntityUtils.toString decodes the body with the entity's charset, or ISO-8859-1
                // when the response names none.
                return EntityUtils.toString(response.getEntity());
            }else{
                Log.e("HttpUtils", "error:" + response.getStatusLine().toString());
            }
        } catch (ClientProtocolException e) {
            Log.e("HttpUtils", "error:" + e.getMessage());
        } catch (IOException e) {
            Log.e("HttpUtils", "error:" + e.getMessage());
        }
        return null;
    }

    /**
     * Applies the same status check and error handling as executeRequest to a plain GET of the
     * given URL.
     */
    public static String httpGet(String url) {
        HttpGet getRequest = new HttpGet(url);
        HttpClient client = HttpClientFactory.getHttpClient();


        try {
            HttpResponse response = client.execute(getRequest);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return EntityUtils.toString(response.getEntity());
            }else{
                Log.e("HttpUtils", "error:" + response.getStatusLine().toString());
            }
        } catch (ClientProtocolException e) {
            Log.e("HttpUtils", "error:" + e.getMessage());
        } catch (IOException e) {
            Log.e("HttpUtils", "error:" + e.getMessage());
        }
        return null;

    }
}
