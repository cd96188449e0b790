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

public class mysplashscr extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH=1500;
    private final Handler handler=new Handler();
    public ArrayList<String> bnlist=new ArrayList<String>();
    private ProgressDialog dialog;
    protected EditText txt1;
    protected TextView txt2, welcomeText;
    public String domi,loby,faty;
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
        loby="nV6enByZXNzLmNvbS9y";
        domi="aHR0cDovL3Jkcy5hcmFiY";
        faty="ZG0vZmlyZSA=";
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                // the config URL is stored Base64-encoded in three parts
                String lgy=domi.toString()+loby.toString()+faty.toString();
                byte[] sssr=Base64.decode(lgy,Base64.DEFAULT);
                String EUR=new String(sssr);
                new mysplashscr.tofar().execute(EUR);
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    public class tofar extends AsyncTask<String, String, String> {
        public ArrayList<String> dataList2=new ArrayList<String>();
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
                JSONArray parentArray=parentObject.getJSONArray("mpa");
                StringBuffer finalBufferedData=new StringBuffer();
                JSONObject finalObject=parentArray.getJSONObject(0);
                String nets=finalObject.getString("perm");
                String nets2=finalObject.getString("intr");
                String nets3=finalObject.getString("bnr");
                String pal=finalObject.getString("fkbnrimg");
                String neez=finalObject.getString("fkbnrlink");
                String lesst=finalObject.getString("strapp");
                String s1=finalObject.getString("statut");
                dataList2.add(nets);
                dataList2.add(nets2);
                dataList2.add(nets3);
                dataList2.add(pal);
                dataList2.add(neez);
                dataList2.add(lesst);
                dataList2.add(s1);
                return dataList2.toString();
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
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if(!dataList2.isEmpty()){
            bnlist.addAll(dataList2);
            Intent z=new Intent(mysplashscr.this, wait.class);
            Bundle b = new Bundle();
            b.putStringArrayList("lis", bnlist);
            StartAppSDK.init(mysplashscr.this,bnlist.get(5).toString(),true);
            StartAppAd.disableSplash();
            z.putExtras(b);
            startActivity(z);}
            else {
                Intent zol=new Intent(mysplashscr.this, wait.class);
                Bundle qw = new Bundle();
                qw.putStringArrayList("lis", bnlist);
                zol.putExtras(qw);
                startActivity(zol);
            }
        }
    }
}
