/*
 * Shows a WebView's loading progress through the activity's window progress, the activity's
 * progress bar and a percentage label. The bar fades as loading advances, the label changes colour
 * by range, and both hide at 100.
 */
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
	private final Activity activity;
	
	ProgressWebChromeClient(QuMiActivity quMiActivity,Activity activity )
	{
		this.quMiActivity=quMiActivity;
		this.activity=activity;
	}
	@Override
	@SuppressLint("NewApi") public final void onProgressChanged(WebView view, final int progress)
    {
		 final int MAX_VAL = 100;
         // Window progress runs from 0 to 10000, so the percentage is scaled by 100: 30 becomes
         // 3000.
         activity.setProgress(progress * MAX_VAL);
         quMiActivity.progressBar.setVisibility(View.VISIBLE);
         
         // setAlpha only exists from API 11, so the fade is applied just above that level; at 30
         // the alpha is 0.7.
         if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
         {
        	 quMiActivity.progressBar.setAlpha((100 - progress) / 100f);
         }
        
         quMiActivity.pbtext.setText(progress + "%");
         quMiActivity.pbtext.setVisibility(View.VISIBLE);
         if (progress == 100)
         {   
        	 quMiActivity.pbtext.setTextColor(Color.GREEN);
        	 quMiActivity.progressBar.setVisibility(View.INVISIBLE);
        	 quMiActivity.pbtext.setVisibility(View.INVISIBLE);
         }else{
	       	 // The label is red up to 20, gray from 21 to 50 and green above 50; at 30 it is gray.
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
