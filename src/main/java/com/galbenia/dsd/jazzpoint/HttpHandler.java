/*
 * Background task that sends one HTTP POST and hands the response text back to a registered
 * AsyncResponse delegate. doInBackground reads a request-type code from params[1] and the URL from
 * params[0], then routes the remaining params to one of several builders. Each builder puts its
 * fields into a JSONObject, Base64-encodes any password, and calls getServiceByPost.
 * getServiceByPost form-encodes the object through getPostDataString and reads the reply with
 * convertStreamToString. A non-cancelable progress dialog is shown in onPreExecute and dismissed
 * in onPostExecute after the delegate receives the result, so delegate must be set before execute.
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

public class HttpHandler extends AsyncTask<String, Void, String> {

    /**
     * Log tag used by getServiceByPost and getpassEncoded when they swallow exceptions.
     */
    private static final String TAG = HttpHandler.class.getSimpleName();
    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
     */
    ProgressDialog progressDialog;
    /**
     * Context the progress dialog is built with in onPreExecute.
     */
    private Context context;
    /**
     * Called unconditionally in onPostExecute, so it must be assigned before the task completes.
     */
    public AsyncResponse delegate = null;
    /**
     * Written only when getServiceByPost reads a body, so a failed request leaves it null, and
     * that null reaches the delegate.
     */
    String response = null;
    private File file;

    public HttpHandler(Context context) {
        this.context = context;
    }

    public void setFile(File f) {
        this.file = f;
    }

    @Override
    protected String doInBackground(String... params) {

        // params must hold as many entries as the chosen branch reads, e.g. seven for "4achange",
        // or indexing throws.
        String requestType = params[1];
        if (requestType.equalsIgnoreCase("1")) {
            return getDatafromService(params[0], params[2], params[3]);
        } else if (requestType.equalsIgnoreCase("1a")) {
            return getDatafromServicesd(params[0], params[2], params[3], params[4]);
        } else if (requestType.equalsIgnoreCase("1achange")) {
            return getDatafromServicesdchange(params[0], params[2], params[3], params[4], params[5]);
        } else if (requestType.equalsIgnoreCase("2")) {
            // A caught URISyntaxException is printed and control falls through to the final return
            // null.
            try {
                // Codes "2", "4" and "14" all make this same call with the same argument
                // positions.
                return getDataService(params[0], params[2], params[3], params[4]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestType.equalsIgnoreCase("3")) {
            // Codes "3", "5" and "6" all post to the URL with no body.
            return getDefaultservice(params[0]);
        } else if (requestType.equalsIgnoreCase("4")) {
            try {
                return getDataService(params[0], params[2], params[3], params[4]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestType.equalsIgnoreCase("4a")) {
            try {
                return getDataServiceForComm(params[0], params[2], params[3], params[4], params[5]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestType.equalsIgnoreCase("4achange")) {
            try {
                return getDataServiceForComm2(params[0], params[2], params[3], params[4], params[5], params[6]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestType.equalsIgnoreCase("4all")) {
            try {
                return getDataServiceForCommAll(params[0], params[2], params[3], params[4]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestType.equalsIgnoreCase("5")) {
            return getDefaultservice(params[0]);
        } else if (requestType.equalsIgnoreCase("6")) {
            return getDefaultservice(params[0]);
        } else if (requestType.equalsIgnoreCase("7")) {
            return getCampaignfromService(params[0], params[2], params[3], params[4]);
        } else if (requestType.equalsIgnoreCase("8")) {
            return getHierarchyfromService(params[0], params[2], params[3], params[4], params[5]);
        } else if (requestType.equalsIgnoreCase("9")) {
            return getAllCampaignfromService(params[0], params[2], params[3], params[4]);
        } else if (requestType.equalsIgnoreCase("10")) {
            return getChangePassfromService(params[0], params[2], params[3], params[4]);
        } else if (requestType.equalsIgnoreCase("13")) {
            return isValidUserByPost(params[0],params[2], params[3], params[4]);
        } else if (requestType.equalsIgnoreCase("13b")) {
            return isValidUserByPostb(params[0],params[2], params[3], params[4], params[5]);
        } else if (requestType.equalsIgnoreCase("14")) {
            try {
                return getDataService(params[0], params[2], params[3], params[4]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestType.equalsIgnoreCase("15")) {
            return getFurtherChildrenWithPerformance(params[0], params[2], params[3], params[4], params[5], params[6]);
        }
        else if(requestType.equalsIgnoreCase("16")){
            // Overload that sends only msisdn, unlike code "1", which also sends the encoded
            // password.
            return getDatafromService(params[0], params[2]);
        }else if(requestType.equalsIgnoreCase("17")){
            return getForgotPassfromService(params[0], params[2], params[3], params[4]);
        }
        else if(requestType.equalsIgnoreCase("18")){
            try {
                return getBundleDataService(params[0], params[2], params[3], params[4],params[5]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // Reached for an unrecognised code or after a caught URISyntaxException, so the delegate
        // then receives null.
        return null;
    }

    /**
     * Runs on the UI thread before doInBackground; setCancelable(false) keeps the dialog up until
     * onPostExecute dismisses it.
     */
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String s) {

        // The delegate gets the result before the dialog is dismissed; s is null whenever the
        // request failed.
        delegate.processFinish(s);
        if (progressDialog.isShowing())
            progressDialog.dismiss();

    }

    /**
     * Code "13b": params[2..5] become version, msisdn, pass and otp; the body matches
     * isValidUserByPost plus an otp field.
     */
    private String isValidUserByPostb(String serviceUrl, String version, String msisdn, String pass, String otp) {
        String result = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("version", version);
            jsonObject.put("otp",otp);
            // If encoding fails, getpassEncoded returns "", so an empty pass value is sent instead
            // of the key being dropped.
            jsonObject.put("pass", "" + getpassEncoded(pass));
            result = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Code "13": posts msisdn, version and the Base64 form of pass.
     */
    private String isValidUserByPost(String serviceUrl, String version, String msisdn, String pass) {
        String result = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("version", version);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            result = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Code "8": params[2..5] map to msisdn, user, pass and childLevel.
     */
    private String getHierarchyfromService(String serviceUrl, String msisdn, String user, String pass, String childLevel) {
        String responseForHierarchy = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("user", user);
            // The server receives this value under the lowercase key "childlevel", not the
            // parameter's spelling.
            jsonObject.put("childlevel",childLevel);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            responseForHierarchy = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  responseForHierarchy;
    }

    /**
     * Code "15": params[2..6] map to msisdn, user, pass, level and id, all sent as strings.
     */
    private String getFurtherChildrenWithPerformance(String serviceUrl, String msisdn, String user, String pass, String level, String id) {
        String responseFurtherChildrenWithPerformance = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("user", user);
            jsonObject.put("level", level);
            jsonObject.put("id",id);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            responseFurtherChildrenWithPerformance = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  responseFurtherChildrenWithPerformance;
    }

    /**
     * Code "7": sends only the three campaign filters, with no msisdn or password.
     */
    private String getCampaignfromService(String serviceUrl, String campaignType, String role, String isLatest) {
        String responseForCampaign = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("campaignType", campaignType);
            jsonObject.put("role", role);
            jsonObject.put("isLatest", isLatest);
            responseForCampaign = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  responseForCampaign;
    }

    /**
     * Code "9": posts msisdn, isLatest and the encoded pass.
     */
    private String getAllCampaignfromService(String serviceUrl, String msisdn, String pass, String isLatest) {
        String responseAllCampaign = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("isLatest", isLatest);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            responseAllCampaign = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  responseAllCampaign;
    }

    private String getDatafromService(String serviceUrl, String msisdn) {
        String result = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            result = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Code "1": posts msisdn and the encoded pass.
     */
    private String getDatafromService(String serviceUrl, String msisdn, String pass) {
        String result = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            result = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * Code "10": sends the current password Base64-encoded, and the new password both as given and
     * Base64-encoded.
     */
    private String getChangePassfromService(String serviceUrl, String msisdn, String pass, String newPass) {
        String changePassResponse = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            // Appending "" turns a null newPass into the text "null", so the key is still sent;
            // org.json's put would drop a null value.
            jsonObject.put("newPass", newPass+"");
            jsonObject.put("newPassbase", "" + getpassEncoded(newPass));
            changePassResponse = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return  changePassResponse;
    }

    /**
     * Code "17": like the change-password request, but an otp stands in for the current password.
     */
    private String getForgotPassfromService(String serviceUrl, String msisdn, String otp, String newPass) {
        String changePassResponse = null;
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("otp", otp);
            jsonObject.put("newPass", newPass+"");
            jsonObject.put("newPassbase", "" + getpassEncoded(newPass));
            changePassResponse = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }

        return  changePassResponse;
    }

    /**
     * Code "18": params[2..5] map to validity, bundleType, msisdn and pass.
     */
    private String getBundleDataService(String serviceUrl, String validity, String bundleType, String msisdn, String pass) throws URISyntaxException {

        JSONObject jsonObject = null;
        try {
            serviceUrl = serviceUrl.replace(" ", "%20");
            jsonObject = new JSONObject();
            jsonObject.put("validity", validity);
            jsonObject.put("bundleType", bundleType);
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            return getServiceByPost(serviceUrl,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Used by codes "2", "4" and "14": posts frId, msisdn and the encoded pass.
     */
    private String getDataService(String serviceUrl, String frId, String msisdn, String pass) throws URISyntaxException {

        JSONObject jsonObject = null;
        try {
            serviceUrl = serviceUrl.replace(" ", "%20");
            jsonObject = new JSONObject();
            jsonObject.put("frId", frId);
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            return getServiceByPost(serviceUrl,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Code "4a": the same body as getDataService plus a numeric month.
     */
    private String getDataServiceForComm(String serviceUrl, String frId, String msisdn, String pass,String month) throws URISyntaxException {

        JSONObject jsonObject = null;
        try {
            // Integer.valueOf turns "03" into 3, so the form body carries month=3. A non-numeric
            // month throws NumberFormatException, which only the JSONException catch would not
            // stop, so it leaves doInBackground.
            Integer monthValue = Integer.valueOf(month);
            serviceUrl = serviceUrl.replace(" ", "%20");
            jsonObject = new JSONObject();
            jsonObject.put("frId", frId);
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            jsonObject.put("month", monthValue);
            return getServiceByPost(serviceUrl,jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Code "4achange": adds both month and batch as integers; batch is parsed first, so a bad
     * batch fails before month is checked.
     */
    private String getDataServiceForComm2(String serviceUrl, String frId, String msisdn, String pass,String month,String batch) throws URISyntaxException {

        JSONObject jsonObject = null;
        try {
            Integer batchValue = Integer.valueOf(batch);
            Integer monthValue = Integer.valueOf(month);
            serviceUrl = serviceUrl.replace(" ", "%20");
            jsonObject = new JSONObject();
            jsonObject.put("frId", frId);
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            jsonObject.put("month", monthValue);
            jsonObject.put("batch", batchValue);
            return getServiceByPost(serviceUrl,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Code "4all": builds the same frId, msisdn and pass body as getDataService.
     */
    private String getDataServiceForCommAll(String serviceUrl, String frId, String msisdn, String pass) throws URISyntaxException {

        JSONObject jsonObject = null;
        try {
            serviceUrl = serviceUrl.replace(" ", "%20");
            jsonObject = new JSONObject();
            jsonObject.put("frId", frId);
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            return getServiceByPost(serviceUrl,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Code "1a": unlike the frId builders, it leaves spaces in serviceUrl unescaped.
     */
    private String getDatafromServicesd(String serviceUrl, String msisdn, String pass, String month) {

        String responseGetDatafromservicesd = null;
        JSONObject jsonObject = null;
        try{
            Integer monthValue = Integer.valueOf(month);
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            jsonObject.put("month", monthValue);
            responseGetDatafromservicesd = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  responseGetDatafromservicesd;
    }

    /**
     * Code "1achange": the same as getDatafromServicesd plus an integer batch field.
     */
    private String getDatafromServicesdchange(String serviceUrl, String msisdn, String pass, String month,String batch) {


        String responseGetDatafromservicesd = null;
        JSONObject jsonObject = null;
        try{
            Integer batchValue = Integer.valueOf(batch);
            Integer monthValue = Integer.valueOf(month);
            jsonObject = new JSONObject();
            jsonObject.put("msisdn", msisdn);
            jsonObject.put("pass", "" + getpassEncoded(pass));
            jsonObject.put("month", monthValue);
            jsonObject.put("batch", batchValue);
            responseGetDatafromservicesd = getServiceByPost(serviceUrl,jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return  responseGetDatafromservicesd;
    }

    /**
     * A null body makes getServiceByPost skip writing output, so the request is an empty POST.
     */
    private String getDefaultservice(String serviceUrl) {
        String responseGetDefaultService = null;
        try{
            responseGetDefaultService = getServiceByPost(serviceUrl,null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  responseGetDefaultService;
    }

    /**
     * Any exception, including the IOException that getInputStream throws for an HTTP error
     * status, is logged. The method then returns the response field unchanged, which is null when
     * no earlier read succeeded.
     */
    private String getServiceByPost(String uRL,JSONObject jsonObjectRequest) {

        try {
            URL url = new URL(uRL);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // When the body is null, no output stream is opened and nothing is written.
            if(jsonObjectRequest != null){
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is URL-form-encoded key=value pairs, not JSON text, even though it is
                // built from a JSONObject.
                writer.write(getPostDataString(jsonObjectRequest));

                // The writer and stream are flushed and closed before getInputStream, so the full
                // body is sent before the reply is read.
                writer.flush();
                writer.close();
                os.close();
            }
            InputStream in = new BufferedInputStream(conn.getInputStream());
            response = convertStreamToString(in);
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e(TAG, "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return response;
    }

    /**
     * Base64 of the UTF-8 bytes without line breaks, e.g. "abc" becomes "YWJj". A null pass throws
     * inside the try, which is logged, and "" is returned.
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
     * Reads line by line with the platform default charset and appends '\n' after each line. So
     * "ok" becomes "ok\n", "\r\n" endings become "\n", and an empty stream gives "". On a read
     * error, the text gathered so far is returned.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the underlying stream also ends the read side of the connection used
                // here.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Joins every key of params as URL-encoded key=value pairs separated by '&', in the order the
     * key iterator yields them. For example, {"otp":"a b+c","month":3} gives otp=a+b%2Bc&month=3,
     * since URLEncoder writes space as '+' and '+' as %2B. An empty object gives "".
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            // Values such as the Integer month are turned into text with toString before encoding.
            Object value = params.get(key);

            // The first flag places '&' only between pairs, never before the first or after the
            // last.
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
