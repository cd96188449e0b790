package com.priteza.walktrh.kandkn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Holding screen that waits WAIT_DISPLAY_LENGTH (4000 ms) and then passes the same "lis" list to
 * nolin unchanged, whether it is empty or full.
 */
public class wait extends AppCompatActivity {
    private final int WAIT_DISPLAY_LENGTH=4000;
    public ArrayList<String> configList=new ArrayList<String>();
    private final Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait);
        try {configList=getIntent().getExtras().getStringArrayList("lis");
        }catch (Exception e){e.printStackTrace();}
        if(configList.isEmpty()){}
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent intent=new Intent(wait.this,nolin.class);
                Bundle bundle=new Bundle();
                bundle.putStringArrayList("lis",configList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, WAIT_DISPLAY_LENGTH);
    }
    @Override
    protected void onDestroy() {
        // Clears the pending forward so nolin is not started after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
