/*
 * Shows a notification image. On creation it sends one request; processFinish hands the reply to
 * showNotification, which parses a JSON object and decodes its imagePath field into the ImageView.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification extends Activity implements AsyncResponse
{
    ImageView img;
    /**
     * Created along with the field, before onCreate sets its delegate and starts it.
     */
    HttpHandler asyncTask = new HttpHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification);
        img=(ImageView)findViewById(R.id.campaignimageView);
        asyncTask.delegate=this;
        asyncTask.execute("https://app-portal.example:443/js-webservice/getNotifcation","5");
    }

    @Override
    public void processFinish(String result)
    {
        showNotification(result);
    }

    public void showNotification(String result)
    {
        // Only null is screened: an empty or malformed reply, or a missing key, throws
        // JSONException and is logged, leaving the image unchanged.
        if(result != null)
        {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                NotificationData nd = new NotificationData();
                nd.setTitle(jsonObject.getString("title"));
                nd.setThumbnailUrl(jsonObject.getString("imagePath"));
                nd.setTextMessage(jsonObject.getString("body"));
                // the image path field carries the Base64-encoded image
                byte[] decodedString = Base64.decode(nd.getThumbnailUrl(), Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, and passing that
                // null clears the ImageView.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                img.setImageBitmap(decodedByte);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }


}
