/*
 * Hands a download URL to the system as an ACTION_VIEW intent so that another app opens it. The
 * first execute argument is the URL, and setContext must be called first.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URL;

public class InstallAPK extends AsyncTask<String, Void, Void> {

    private Context context,logincontext;


    public void setContext(Context contextf) {
        context = contextf;
    }

    public void setLoginContext(Context loginContext) {
        logincontext = loginContext;
    }


    @Override
    protected Void doInBackground(String... params) {

        try {
            // Building a URL first rejects a malformed string with MalformedURLException, which
            // the catch logs, so no intent is started.
            URL url = new URL(params[0]);

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("" + url));
            // Needed to start an activity from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


        } catch (Exception e) {
            Log.e("UpdateAPP", "Update error! " + e.getMessage());
        }
        return null;
    }


}
