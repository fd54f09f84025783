package com.talnolix.cp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient
{
	final QuMiActivity quMiActivity;
	private final Activity camera;
	
	ProgressWebChromeClient(QuMiActivity qc,Activity c )
	{
		this.quMiActivity=qc;
		this.camera=c;
	}
	@Override
	@SuppressLint("NewApi") public final void onProgressChanged(WebView view, final int progress)
    {
		 final int MAX_VAL = 100;
         camera.setProgress(progress * MAX_VAL);
         quMiActivity.pBaaa.setVisibility(View.VISIBLE);
         
         if (Build.VERSION.SDK_INT > 11)
         {
        	 quMiActivity.pBaaa.setAlpha((100 - progress) / 100f);
         }
        
         quMiActivity.pbtext.setText(progress + "%");
         quMiActivity.pbtext.setVisibility(View.VISIBLE);
         if (progress == 100)
         {   
        	 quMiActivity.pbtext.setTextColor(Color.GREEN);
        	 quMiActivity.pBaaa.setVisibility(View.INVISIBLE);
        	 quMiActivity.pbtext.setVisibility(View.INVISIBLE);
         }else{
	       	 if(progress>50) 
	       		{
	       		 quMiActivity.pbtext.setTextColor(Color.GREEN);
	       		}else if(progress>20)
	       		{
	       			quMiActivity.pbtext.setTextColor(Color.GRAY);
	       		}else
	       		{
	       			quMiActivity.pbtext.setTextColor(Color.RED);
	       		}
         }
         
     }
};
