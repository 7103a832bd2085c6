/*
 * Runs one HTTP request per task off the UI thread and hands the response body, as text, to a
 * callback. doInBackground reads a mode code from its second argument and picks a builder that
 * puts credentials and other fields into a JSONObject, with passwords Base64-encoded.
 * getServiceByPost then form-encodes that object into the request body, sends it and reads the
 * reply into a string. A modal progress dialog is shown before the work starts and dismissed after
 * delegate.processFinish receives the result, which is null for an unmatched mode or a failed
 * request.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes String arguments, reports no progress and yields the response body as a String.
 */
public class HttpHandlerbeforeSSL extends AsyncTask<String, Void, String> {
    private static final String TAG = HttpHandlerbeforeSSL.class.getSimpleName();
    /**
     * Receives the result on the UI thread in onPostExecute; it must be set before execute(), or
     * that call throws a NullPointerException.
     */
    public AsyncResponse delegate = null;
    ProgressDialog progressDialog;
    /**
     * Written only by getServiceByPost and returned by it; when a request fails the field keeps
     * whatever it held, which is null for a fresh task.
     */
    String response = null;
    private File file;
    private Context context;

    public HttpHandlerbeforeSSL(Context context) {
        this.context = context;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    protected String doInBackground(String... strings) {

        // strings[0] is always the URL and strings[1] the mode, compared case-insensitively; the
        // remaining elements are the chosen builder's arguments, so the array must hold as many as
        // that mode reads, e.g. six for mode 8.
        if (strings[1].equalsIgnoreCase("1"))
            return getDatafromService(strings[0], strings[2], strings[3]);
        // Modes 2, 4 and 14 share getDataService; if it throws URISyntaxException, the catch lets
        // control fall through the later checks, none of which match, to the final null.
        if (strings[1].equalsIgnoreCase("2"))
            try {
                return getDataService(strings[0], strings[2], strings[3], strings[4]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        // Modes 3, 5 and 6 send the request with no body.
        if (strings[1].equalsIgnoreCase("3")) {
            return getDefaultservice(strings[0]);
        }
        if (strings[1].equalsIgnoreCase("4")) {
            try {
                return getDataService(strings[0], strings[2], strings[3], strings[4]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        if (strings[1].equalsIgnoreCase("5")) {
            return getDefaultservice(strings[0]);
        }
        if (strings[1].equalsIgnoreCase("6")) {
            return getDefaultservice(strings[0]);
        }
        if (strings[1].equalsIgnoreCase("7"))
            return getCampaignfromService(strings[0], strings[2], strings[3], strings[4]);

        if (strings[1].equalsIgnoreCase("8"))
            return getHierarchyfromService(strings[0], strings[2], strings[3], strings[4], strings[5]);

        if (strings[1].equalsIgnoreCase("9"))
            return getAllCampaignfromService(strings[0], strings[2], strings[3], strings[4]);


        // Codes 11 and 12, like any other unlisted value, reach the null return.
        if (strings[1].equalsIgnoreCase("10")) {
            return getChangePassfromService(strings[0], strings[2], strings[3], strings[4]);
        }

        if (strings[1].equalsIgnoreCase("13")) {

            return isValidUserByPost(strings[0], strings[2], strings[3], strings[4]);
        }

        if (strings[1].equalsIgnoreCase("14")) {

            try {
                return getDataService(strings[0], strings[2], strings[3], strings[4]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so context must be one that can show a
        // dialog; setCancelable(false) keeps the user from dismissing it while the request runs.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        // The callback runs before the dialog is dismissed, so anything it does happens while the
        // dialog is still on screen.
        delegate.processFinish(result);
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Login check: besides msisdn and the Base64 password, it sends the client version.
     */
    private String isValidUserByPost(String url, String version, String msisdn, String pass) {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("version", version);
            jsonObject.put("pass", getpassEncoded(pass) + "");

            return getServiceByPost(url, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getHierarchyfromService(String url, String msisdn, String user, String pass, String childLevel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("user", user);
            jsonObject.put("childlevel", childLevel);
            jsonObject.put("pass", getpassEncoded(pass) + "");

            return getServiceByPost(url, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The only builder that sends no msisdn or password; the channel argument travels under the
     * key role.
     */
    private String getCampaignfromService(String url, String campaignType, String channel, String latest) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("campaignType", campaignType);
            jsonObject.put("role", channel);
            jsonObject.put("isLatest", latest);


            return getServiceByPost(url, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getAllCampaignfromService(String url, String msisdn, String pass, String latest) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("isLatest", latest);
            jsonObject.put("pass", getpassEncoded(pass) + "");


            return getServiceByPost(url, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getDatafromService(String url, String msisdn, String pass) {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", getpassEncoded(pass) + "");

            return getServiceByPost(url, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * newPass is sent twice under two keys, once as given and once Base64-encoded, next to the
     * encoded old password.
     */
    private String getChangePassfromService(String url, String msisdn, String oldPass, String newPass) {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", getpassEncoded(oldPass) + "");
            jsonObject.put("newPass", newPass + "");
            jsonObject.put("newPassbase", getpassEncoded(newPass) + "");


            return getServiceByPost(url, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getDataService(String urlString, String frId, String msisdn, String pass)
            throws URISyntaxException {

        try {

            // Only spaces are escaped, e.g. "a b" becomes "a%20b"; other characters in the URL are
            // left as they are.
            String newurl = urlString.replace(" ", "%20");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("frId", frId);
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", getpassEncoded(pass) + "");


            return getServiceByPost(newurl, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getDefaultservice(String url) {

        try {
            // A null param makes getServiceByPost skip writing a body.
            return getServiceByPost(url, null);
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    private String getServiceByPost(String myurl, JSONObject param) {
        try {

            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // The request method is set to GET and output is enabled; with a non-null param, the
            // form-encoded fields are written as the body before the response is read.
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            if (param != null) {
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(param));

                writer.flush();
                writer.close();
                os.close();
            }


            // Reading the input stream sends the request and waits for the reply; an error status
            // makes getInputStream throw IOException, which is logged and leaves response
            // unchanged.
            InputStream in = new BufferedInputStream(conn.getInputStream());
            response = convertStreamToString(in);

        } catch (MalformedURLException e1) {
            Log.e(TAG, "MalformedURLException: " + e1.getMessage());
        } catch (ProtocolException e2) {
            Log.e(TAG, "ProtocolException: " + e2.getMessage());
        } catch (IOException e3) {
            Log.e(TAG, "IOException: " + e3.getMessage());
        } catch (Exception e4) {
            Log.e(TAG, "Exception: " + e4.getMessage());
        }

        return response;

    }

    /**
     * Returns the UTF-8 bytes of pass as Base64 without line breaks, e.g. "ab" gives "YWI="; any
     * exception, such as a null pass, yields an empty string instead.
     */
    private String getpassEncoded(String pass) {
        try {
            return Base64.encodeToString(pass.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return "";
    }

    /**
     * Reads line by line and appends '\n' after each, so a non-empty result always ends with a
     * newline and CR LF endings become LF; an IOException mid-read keeps the lines read so far,
     * and the stream is closed in finally either way.
     */
    private String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Joins every key and value as key=value pairs separated by '&', both URL-encoded in UTF-8, in
     * the order params.keys() yields them. For example, msisdn 123 and pass YWI= give
     * "msisdn=123&pass=YWI%3D". Values go through toString(), and an empty object gives an empty
     * string.
     */
    public String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The flag keeps an '&' from coming before the first pair.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

}
