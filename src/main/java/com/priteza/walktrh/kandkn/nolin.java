package com.priteza.walktrh.kandkn;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class nolin extends AppCompatActivity {
    protected RelativeLayout relat;
    protected LinearLayout bnlin;
    protected ImageView fakeBanner;
    public Button skip, start;public TextView output, ordertip, titlepage;
    public ImageView v1, v2, v3, v4, v5, v6;
    private final int transitionDelay=500;
    private final Handler handler=new Handler();
    private InterstitialAd interstitialAd;
    public String btnstartxt;
    public int omar, max;
    public AdView mAdView;public Banner bnrstatapp;
    public ArrayList<String> nets=new ArrayList<String>(); public ArrayList<String> nets2=new ArrayList<String>();
    public String rtus="Rate Us";
    Dialog myDialog;
    String[] content;
    private StringBuilder text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nolin);
        ordertip=(TextView)findViewById(R.id.ordertip);
        v1 = (ImageView)findViewById(R.id.v1);
        v2 = (ImageView)findViewById(R.id.v2);
        v3 = (ImageView)findViewById(R.id.v3);
        v4 = (ImageView)findViewById(R.id.v4);
        v5 = (ImageView)findViewById(R.id.v5);
        v6 = (ImageView)findViewById(R.id.v6);
        output=(TextView)findViewById(R.id.pal);
        start=(Button)findViewById(R.id.start);
        skip=(Button)findViewById(R.id.skip);
        fakeBanner=(ImageView)findViewById(R.id.fakebnr);
        relat=(RelativeLayout)findViewById(R.id.relt);
        bnlin=(LinearLayout) findViewById(R.id.linbn);
        bnrstatapp=(Banner)findViewById(R.id.startAppBanner);

        myDialog=new Dialog(this);
        omar=1;
        max=6;
        content=new String[max+1];
        content[1]="tp1.txt";content[2]="tp2.txt";content[3]="tp3.txt";
        content[4]="tp4.txt";content[5]="tp5.txt";content[6]="tp6.txt";
        redr(omar);
        ato(omar);
        int lp = new Random().nextInt(2)+1;
        try {nets=getIntent().getExtras().getStringArrayList("lis");
        }catch (Exception e){e.printStackTrace();relat.setVisibility(View.GONE);bnlin.setVisibility(View.GONE);
            bnrstatapp.setVisibility(View.GONE);}
        if(nets.isEmpty()){
            bnrstatapp.hideBanner();bnlin.setVisibility(View.GONE);relat.setVisibility(View.GONE);
        }
        if(nets.isEmpty()){}
        else {
        interstitialAd=new InterstitialAd(this);
        String mt=nets.get(1).toString().replace(" ", "");
        interstitialAd.setAdUnitId(mt);

        if(nets.get(6).equals("1") || nets.get(6).equals("3") || nets.get(6).equals("5")){
        }
        else if (nets.get(6).equals("7")){}}

        if(nets.isEmpty()){}

        else {
        switch (nets.get(6)){
            case "1":
                getbnr();
                relat.setVisibility(View.GONE);
                bnrstatapp.hideBanner();
            break;
            case "2":
                relat.setVisibility(View.VISIBLE); bnlin.setVisibility(View.GONE);bnrstatapp.hideBanner();
                getfkbnr();break;
            case "3":
                getbnr();bnrstatapp.hideBanner();relat.setVisibility(View.VISIBLE);getfkbnr();break;
            case "4":
                bnlin.setVisibility(View.GONE);relat.setVisibility(View.GONE);handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                StartAppAd.showAd(nolin.this);
            }
        }, transitionDelay);
                break;
            case "5":
                relat.setVisibility(View.GONE);if(lp==2) {
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            StartAppAd.showAd(nolin.this);
                        }
                    }, transitionDelay);}getbnr();break;
            case "6":
                bnlin.setVisibility(View.GONE);
                handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                StartAppAd.showAd(nolin.this);
            }
        }, transitionDelay);
                relat.setVisibility(View.VISIBLE);getfkbnr();
                break;
            case "7":
                relat.setVisibility(View.VISIBLE);getbnr();
                if(lp==2){
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            StartAppAd.showAd(nolin.this);
                        }
                    }, transitionDelay); }getfkbnr();;
                break;
            default:
                bnlin.setVisibility(View.GONE);relat.setVisibility(View.GONE);bnrstatapp.hideBanner();
                break;}}
    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void getfkbnr(){
        Picasso.get().load(nets.get(3)).error(R.mipmap.ic_launcher).into(fakeBanner, new com.squareup.picasso.Callback(){
            @Override
            public void onSuccess() {}
            @Override
            public void onError(Exception e) {}
        });
    }

    public void getbnr(){
        AdView adView= new AdView(this);
        AdRequest adRequest1=new AdRequest.Builder().build(); adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(nets.get(2));
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        if(adView.getAdSize()==null &&  adView.getAdUnitId()==null){}else {
            adView.loadAd(adRequest);
        }
        LinearLayout mAdViewLayout=(LinearLayout)findViewById(R.id.ad);
        mAdViewLayout.addView(adView);}

    public void fkclick(View view){
        if(nets.isEmpty()){}else {
        Intent neez = new Intent(Intent.ACTION_VIEW, Uri.parse(nets.get(4).toString()));
        startActivity(neez);}
    }

    public void getint(){
        AdRequest adRequest =new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    Log.d("MyApp","No ads");
                }
            }
        });
    }

    public void ato(int unit) {
         ordertip.setText(unit + "/6");
        }

    public void strt(View v){
        int nas = new Random().nextInt(2)+1;
        omar++;
        btnstartxt=start.getText().toString();
        if(rtus.contentEquals(start.getText())){
            btnstartxt=start.getText().toString();
            Uri uri=Uri.parse("market://details?id="+getPackageName());
            Intent gotoMarket=new Intent(Intent.ACTION_VIEW, uri);
            gotoMarket.addFlags(Intent.
                    FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(gotoMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
            }
        }
        else {redr(omar);
            if(nets.isEmpty()){}else {
            switch (nets.get(6)) {
                case "1":
                    if (omar != 2 && omar != 3 && omar != 5) {
                    } else {
                        getint();
                    }
                break;
                case "4":StartAppAd.showAd(this);break;
                case "5": if(nas==1){if (omar != 2 && omar != 3 && omar != 5) {
                    getint();
                }} else if(nas==2){StartAppAd.showAd(this);
                }break;
                case "7": if(nas==1){if (omar != 2 && omar != 3 && omar != 5) {
                    getint();
                }
                } else if(nas==2){StartAppAd.showAd(this);
                }break;
                case "6":
                    StartAppAd.showAd(this);
                    break;
                case "3":if (omar != 2 && omar != 3 && omar != 5) {
                    getint();}
                break;
                default:
                break;
            }}
            if (omar==max) {
                start.setBackgroundResource(R.drawable.btnrate);start.setTextColor(Color.parseColor("#FFFFFF"));
                start.setText(rtus);
                v6.setImageResource(R.drawable.valid);
                ordertip.setText(omar+"/6");
            }else {start.setText("Reading...");
                start.setEnabled(false);start.setBackgroundResource(R.drawable.clickingbtn);

                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        start.setEnabled(true);
                        start.setBackgroundResource(R.drawable.cstmseek3);
                        start.setText(btnstartxt.toString());
                        switch (omar){
                        case 2: ato(omar);v2.setImageResource(R.drawable.valid);break;
                        case 3:
                            v3.setImageResource(R.drawable.valid);ato(omar);
                            break;
                        case 4:
                            v4.setImageResource(R.drawable.valid);ato(omar);
                            break;
                        case 5:
                            v5.setImageResource(R.drawable.valid);ato(omar);
                            break;
                        case 6:
                            v6.setImageResource(R.drawable.valid);ato(omar); break;
                        default:v1.setImageResource(R.drawable.valid);break;}
                    }
                }, 1000);}}}


    public void redr(int i){
            BufferedReader br = null;
            try {
                br=new BufferedReader(new InputStreamReader(getAssets().open(content[i].toString())));
                String line;
                text=new StringBuilder();
                while ((line=br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
            }catch (IOException e) {Toast.makeText(getApplicationContext(),
                    "Error reading file!",Toast.LENGTH_LONG).show();
                e.printStackTrace();}
            finally {if(br!=null){try {br.close();
                } catch (IOException e) {}}
                output.setText(" ");
                output.setText(text); }
        }

    public void skip(View view){
        skip.setEnabled(false);skip.setText("skipping...");skip.setBackgroundResource(R.drawable.clickingbtn);
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                skip.setEnabled(true);skip.setBackgroundResource(R.drawable.csmseek2);
                skip.setText("skip");
                if (!rtus.contentEquals(start.getText())) {
                    myDialog.setContentView(R.layout.minpo);
                    TextView txtclose=(TextView) myDialog.findViewById(R.id.txtclose);
                    Button btnok=(Button) myDialog.findViewById(R.id.cstostore);
                    txtclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        } });
                    btnok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(nolin.this, "Reading is the key", Toast.LENGTH_SHORT).show();
                            myDialog.dismiss();
                        }
                    });
                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    myDialog.show();}
            }
        }, 1000);
    }}
