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

/**
 * Reader screen showing asset pages tp1 to tp6 in turn. Index 6 (statut) of the config list
 * chooses which ads appear.
 */
public class nolin extends AppCompatActivity {
    protected RelativeLayout fakeBannerLayout;
    protected LinearLayout bannerLayout;
    protected ImageView fakeBanner;
    public Button skip, start;public TextView output, ordertip, titlepage;
    public ImageView v1, v2, v3, v4, v5, v6;
    private final int transitionDelay=500;
    private final Handler handler=new Handler();
    private InterstitialAd interstitialAd;
    public String startText;
    public int page, max;
    public AdView mAdView;public Banner startAppBanner;
    public ArrayList<String> configList=new ArrayList<String>(); public ArrayList<String> nets2=new ArrayList<String>();
    public String rateUs="Rate Us";
    Dialog myDialog;
    String[] pageFiles;
    private StringBuilder text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nolin);
        ordertip=findViewById(R.id.ordertip);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        v4 = findViewById(R.id.v4);
        v5 = findViewById(R.id.v5);
        v6 = findViewById(R.id.v6);
        output=findViewById(R.id.pal);
        start=findViewById(R.id.start);
        skip=findViewById(R.id.skip);
        fakeBanner=findViewById(R.id.fakebnr);
        fakeBannerLayout=findViewById(R.id.relt);
        bannerLayout=findViewById(R.id.linbn);
        startAppBanner=findViewById(R.id.startAppBanner);

        myDialog=new Dialog(this);
        page=1;
        max=6;
        // Sized max+1 so pages are indexed 1..max directly. Slot 0 stays null.
        pageFiles=new String[max+1];
        pageFiles[1]="tp1.txt";pageFiles[2]="tp2.txt";pageFiles[3]="tp3.txt";
        pageFiles[4]="tp4.txt";pageFiles[5]="tp5.txt";pageFiles[6]="tp6.txt";
        readPage(page);
        showPageNumber(page);
        // adChoice is 1 or 2 with equal odds. Modes 5 and 7 use it to pick between ad types.
        int adChoice = new Random().nextInt(2)+1;
        // If the intent has no extras, the exception hides all banner areas and configList keeps
        // its empty starting list. Every later isEmpty check then skips ad setup.
        try {configList=getIntent().getExtras().getStringArrayList("lis");
        }catch (Exception e){e.printStackTrace();fakeBannerLayout.setVisibility(View.GONE);bannerLayout.setVisibility(View.GONE);
            startAppBanner.setVisibility(View.GONE);}
        if(configList.isEmpty()){
            startAppBanner.hideBanner();bannerLayout.setVisibility(View.GONE);fakeBannerLayout.setVisibility(View.GONE);
        }
        if(configList.isEmpty()){}
        else {
        interstitialAd=new InterstitialAd(this);
        // Index 1 (intr) is the interstitial unit id, with spaces removed.
        interstitialAd.setAdUnitId(configList.get(1).replace(" ", ""));}

        if(configList.isEmpty()){}

        else {
        // Modes: 1 banner; 2 fakeBanner; 3 both; 4 StartApp ad only; 5 banner plus a StartApp ad
        // when adChoice is 2; 6 fakeBanner plus a StartApp ad; 7 both banners plus a StartApp ad
        // when adChoice is 2. Any other value hides every banner.
        switch (configList.get(6)){
            case "1":
                loadBanner();
                fakeBannerLayout.setVisibility(View.GONE);
                startAppBanner.hideBanner();
            break;
            case "2":
                fakeBannerLayout.setVisibility(View.VISIBLE); bannerLayout.setVisibility(View.GONE);startAppBanner.hideBanner();
                loadFakeBanner();break;
            case "3":
                loadBanner();startAppBanner.hideBanner();fakeBannerLayout.setVisibility(View.VISIBLE);loadFakeBanner();break;
            case "4":
                // StartApp ads wait transitionDelay (500 ms). onDestroy drops any that are still
                // pending.
                bannerLayout.setVisibility(View.GONE);fakeBannerLayout.setVisibility(View.GONE);handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                StartAppAd.showAd(nolin.this);
            }
        }, transitionDelay);
                break;
            case "5":
                fakeBannerLayout.setVisibility(View.GONE);if(adChoice==2) {
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            StartAppAd.showAd(nolin.this);
                        }
                    }, transitionDelay);}loadBanner();break;
            case "6":
                bannerLayout.setVisibility(View.GONE);
                handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                StartAppAd.showAd(nolin.this);
            }
        }, transitionDelay);
                fakeBannerLayout.setVisibility(View.VISIBLE);loadFakeBanner();
                break;
            case "7":
                fakeBannerLayout.setVisibility(View.VISIBLE);loadBanner();
                if(adChoice==2){
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            StartAppAd.showAd(nolin.this);
                        }
                    }, transitionDelay); }loadFakeBanner();
                break;
            default:
                bannerLayout.setVisibility(View.GONE);fakeBannerLayout.setVisibility(View.GONE);startAppBanner.hideBanner();
                break;}}
    }
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Index 3 (fkbnrimg) is the image URL. On a load failure Picasso shows the launcher icon, and
     * both callbacks do nothing.
     */
    public void loadFakeBanner(){
        Picasso.get().load(configList.get(3)).error(R.mipmap.ic_launcher).into(fakeBanner, new com.squareup.picasso.Callback(){
            @Override
            public void onSuccess() {}
            @Override
            public void onError(Exception e) {}
        });
    }

    /**
     * Each call creates a new AdView with index 2 (bnr) as its unit id and appends it to R.id.ad.
     * Mode 3 calls this once.
     */
    public void loadBanner(){
        AdView adView= new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(configList.get(2));
        // Requests from the listed test device are marked as test requests.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The load is skipped only if size and unit id both read back null.
        if(adView.getAdSize()==null &&  adView.getAdUnitId()==null){}else {
            adView.loadAd(adRequest);
        }
        LinearLayout mAdViewLayout=findViewById(R.id.ad);
        mAdViewLayout.addView(adView);}

    /**
     * Opens index 4 (fkbnrlink) in a viewer. Does nothing when there is no config.
     */
    public void fkclick(View view){
        if(configList.isEmpty()){}else {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configList.get(4)));
        startActivity(intent);}
    }

    /**
     * The interstitial is shown as soon as it finishes loading, so it appears mid-reading rather
     * than at a chosen moment.
     */
    public void loadInterstitial(){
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

    /**
     * Shows progress as "page/max", e.g. "3/6".
     */
    public void showPageNumber(int unit) {
         ordertip.setText(unit + "/" + max);
        }

    /**
     * page goes up on every click, Rate Us clicks included. readPage only runs in the else branch,
     * where page is at most max because the button turns into Rate Us once max is reached.
     */
    public void strt(View v){
        int adChoice = new Random().nextInt(2)+1;
        page++;
        startText=start.getText().toString();
        // Compares the button's current label with "Rate Us".
        if(rateUs.contentEquals(start.getText())){
            startText=start.getText().toString();
            // Tries the market: scheme first and falls back to the Play web page when nothing
            // handles it.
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
        else {readPage(page);
            if(configList.isEmpty()){}else {
            switch (configList.get(6)) {
                case "1":
                    // Mode 1 loads an interstitial on pages 2, 3 and 5. Modes 3, 5 and 7 use the
                    // inverse test, so they load on pages 4 and 6. Modes 5 and 7 do this only when
                    // adChoice is 1 and show a StartApp ad otherwise.
                    if (page != 2 && page != 3 && page != 5) {
                    } else {
                        loadInterstitial();
                    }
                break;
                case "4":StartAppAd.showAd(this);break;
                case "5": if(adChoice==1){if (page != 2 && page != 3 && page != 5) {
                    loadInterstitial();
                }} else if(adChoice==2){StartAppAd.showAd(this);
                }break;
                case "7": if(adChoice==1){if (page != 2 && page != 3 && page != 5) {
                    loadInterstitial();
                }
                } else if(adChoice==2){StartAppAd.showAd(this);
                }break;
                case "6":
                    StartAppAd.showAd(this);
                    break;
                case "3":if (page != 2 && page != 3 && page != 5) {
                    loadInterstitial();}
                break;
                default:
                break;
            }}
            // On the last page the button switches to Rate Us and v6 is ticked at once, with no
            // delay.
            if (page==max) {
                start.setBackgroundResource(R.drawable.btnrate);start.setTextColor(Color.WHITE);
                start.setText(rateUs);
                v6.setImageResource(R.drawable.valid);
                ordertip.setText(page+"/"+max);
            }else {start.setText("Reading...");
                start.setEnabled(false);start.setBackgroundResource(R.drawable.clickingbtn);

                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        start.setEnabled(true);
                        start.setBackgroundResource(R.drawable.cstmseek3);
                        start.setText(startText);
                        switch (page){
                        case 2: showPageNumber(page);v2.setImageResource(R.drawable.valid);break;
                        case 3:
                            v3.setImageResource(R.drawable.valid);showPageNumber(page);
                            break;
                        case 4:
                            v4.setImageResource(R.drawable.valid);showPageNumber(page);
                            break;
                        case 5:
                            v5.setImageResource(R.drawable.valid);showPageNumber(page);
                            break;
                        case 6:
                            v6.setImageResource(R.drawable.valid);showPageNumber(page); break;
                        default:v1.setImageResource(R.drawable.valid);break;}
                    }
                }, 1000);}}}


    /**
     * Reads pageFiles[i] from assets, ending every line with '\n'. If the file cannot be opened,
     * text keeps the previous page, so the output shows that page again.
     */
    public void readPage(int i){
            BufferedReader br = null;
            try {
                br=new BufferedReader(new InputStreamReader(getAssets().open(pageFiles[i])));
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

    /**
     * Disables skip for 1000 ms, then shows the minpo dialog unless the last page has been
     * reached. page is never advanced here.
     */
    public void skip(View view){
        skip.setEnabled(false);skip.setText("skipping...");skip.setBackgroundResource(R.drawable.clickingbtn);
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                skip.setEnabled(true);skip.setBackgroundResource(R.drawable.csmseek2);
                skip.setText("skip");
                if (!rateUs.contentEquals(start.getText())) {
                    myDialog.setContentView(R.layout.minpo);
                    TextView txtclose=myDialog.findViewById(R.id.txtclose);
                    Button btnok=myDialog.findViewById(R.id.cstostore);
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
                    // A transparent window background leaves only the layout's own drawing
                    // visible.
                    myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    myDialog.show();}
            }
        }, 1000);
    }}
