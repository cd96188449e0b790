package com.priteza.walktrh.kandkn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen that fetches a remote JSON config after a delay, then always moves on to wait with
 * the "lis" list. The list is empty when the fetch fails.
 */
public class mysplashscr extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH=1500;
    private final Handler handler=new Handler();
    public ArrayList<String> configList=new ArrayList<String>();
    private ProgressDialog dialog;
    protected EditText txt1;
    protected TextView txt2, welcomeText;
    public String urlStart,urlMiddle,urlEnd;
    String fileSuffix = ".pl";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysplashscr);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        dialog=new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading, check connexion please wait...");
        urlMiddle="nV6enByZXNzLmNvbS9y";
        urlStart="aHR0cDovL3Jkcy5hcmFiY";
        urlEnd="ZG0vZmlyZSA=";
        // The fetch starts only after SPLASH_DISPLAY_LENGTH (1500 ms). onDestroy removes this
        // callback if the screen closes before then.
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                // the config URL is stored Base64-encoded in three parts
                String encodedUrl=urlStart+urlMiddle+urlEnd;
                // The three parts only decode as one Base64 string when joined in start, middle,
                // end order.
                byte[] urlBytes=Base64.decode(encodedUrl,Base64.DEFAULT);
                // Bytes become text with the platform default charset.
                String configUrl=new String(urlBytes);
                new FetchConfig().execute(configUrl);
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
    @Override
    protected void onDestroy() {
        // A null token clears every pending callback, so the delayed fetch never starts after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * values is filled on the background thread and read in onPostExecute. It ends up holding
     * either all seven fields or nothing.
     */
    public class FetchConfig extends AsyncTask<String, String, String> {
        public ArrayList<String> values=new ArrayList<String>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection=null;BufferedReader reader=null;
            try {
                URL url=new URL(params[0]);
                connection=(HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream stream=connection.getInputStream();
                reader=new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer=new StringBuffer();
                String line="";
                while((line=reader.readLine())!=null) {
                    buffer.append(line);
                }
                String finalJSon=buffer.toString();
                JSONObject parentObject=new JSONObject(finalJSon);
                // Only the first element of "mpa" is used. A missing key, an empty array or a
                // missing field throws JSONException before anything is added.
                JSONArray parentArray=parentObject.getJSONArray("mpa");
                JSONObject finalObject=parentArray.getJSONObject(0);
                String perm=finalObject.getString("perm");
                String intr=finalObject.getString("intr");
                String bnr=finalObject.getString("bnr");
                String fkbnrimg=finalObject.getString("fkbnrimg");
                String fkbnrlink=finalObject.getString("fkbnrlink");
                String strapp=finalObject.getString("strapp");
                String statut=finalObject.getString("statut");
                // This order fixes the indices other screens read: 0 perm, 1 intr, 2 bnr, 3
                // fkbnrimg, 4 fkbnrlink, 5 strapp, 6 statut.
                values.add(perm);
                values.add(intr);
                values.add(bnr);
                values.add(fkbnrimg);
                values.add(fkbnrlink);
                values.add(strapp);
                values.add(statut);
                // onPostExecute ignores this string and reads values directly.
                return values.toString();
            }
            catch (MalformedURLException e) {e.printStackTrace();}
            catch (IOException e) {e.printStackTrace();}
            catch (JSONException e) {e.printStackTrace();}
            finally {
                if(connection!=null) {
                    connection.disconnect();
                }
                try {
                    if(reader!=null) {
                        reader.close();
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after a caught failure, with values still empty.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // With no config, wait is still started, with an empty list, and StartApp is never
            // initialised.
            if(!values.isEmpty()){
            configList.addAll(values);
            Intent intent=new Intent(mysplashscr.this, wait.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("lis", configList);
            // Index 5 (strapp) is passed to StartApp init before its splash is turned off.
            StartAppSDK.init(mysplashscr.this,configList.get(5),true);
            StartAppAd.disableSplash();
            intent.putExtras(bundle);
            startActivity(intent);}
            else {
                Intent intent=new Intent(mysplashscr.this, wait.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("lis", configList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
