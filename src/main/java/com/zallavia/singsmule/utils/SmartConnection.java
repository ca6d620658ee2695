/*
 * Fetches a JSON object from one URL on a background thread and hands it to a SmartResponse
 * callback. onConnectionStart runs before the request. doInBackground then sends a GET with the
 * app's user agent and parses the body. onPostExecute always calls onConnectionFinish, passing
 * either the parsed object or an object with "error": true and a "msg". Failures are recorded in
 * errorMsg with a numbered prefix that tells which step failed.
 */
package com.zallavia.singsmule.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.zallavia.singsmule.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartConnection extends AsyncTask<String, String, JSONObject> {

    private Context context;
    private SmartResponse smartResponse = null;
    private String smartUrl;
    private String ua;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards.
     */
    private String errorMsg;

    public SmartConnection(Context context, String smartUrl, SmartResponse smartResponse) {
        this.smartResponse = smartResponse;
        this.context = context;
        this.smartUrl = smartUrl;

        ua = new GlobalUtils(context).getUA();

    }

    public interface SmartResponse {

        void onConnectionStart();

        void onConnectionFinish(JSONObject result);
    }

    @Override
    protected void onPreExecute() {
        smartResponse.onConnectionStart();
    }

    @Override
    protected JSONObject doInBackground(String... params) {

        JSONObject response = null;

        try {

            if (context != null && smartUrl != null && !smartUrl.isEmpty()) {

                HttpURLConnection conn;
                URL url = new URL(smartUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("User-Agent", ua);

                // Read timeout is 10 s and connect timeout is 15 s; a timeout surfaces as an
                // IOException and becomes a "#2" error.
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setDoInput(true);

                conn.connect();

                int httpCode = conn.getResponseCode();
                String contentType = conn.getContentType();

                // Any 2xx status is treated as success
                if (StringUtils.startsWith(String.valueOf(httpCode), "2")) {
                    InputStream is = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    is.close();
                    // Each line gets a trailing newline, which JSON parsing tolerates. A body that
                    // is not a JSON object makes this throw, giving a "#3" error.
                    response = new JSONObject(sb.toString());
                } else {
                    // For example, a 404 served as text/html gives "#7 404 text/html".
                    errorMsg = "#7 " + httpCode + " " + contentType;
                }

            } else {
                errorMsg = "#9 context or Crypto null";
            }

        } catch (MalformedURLException e) {
            errorMsg = "#1 " + e.getMessage();
        } catch (IOException e) {
            errorMsg = "#2 " + e.getMessage();
        } catch (JSONException e) {
            errorMsg = "#3 " + e.getMessage();
        }

        return response;
    }

    @Override
    protected void onPostExecute(JSONObject result) {

        // A null result means an error branch ran; if none recorded a message, "#8" is used.
        if (result == null) {
            if (errorMsg != null) {
                result = jsonError(errorMsg);

            } else {
                result = jsonError("#8 unknow error");
            }
        }

        smartResponse.onConnectionFinish(result);
    }


    /**
     * Builds {"error": true, "msg": msg}, swapping in the slow-connection string when the message
     * names the content host.
     */
    private JSONObject jsonError(String msg) {

        JSONObject response = new JSONObject();

        // Errors mentioning the content host are shown as a slow-connection message
        if (StringUtils.contains(msg, "content-host.example")) {
            msg = context.getResources().getString(R.string.inet_slow);
        }

        try {
            response.put("error", true);
            response.put("msg", msg);
        } catch (JSONException e) {
            // On failure this returns null, so onConnectionFinish can receive null.
            response = null;
        }

        return response;
    }

}
