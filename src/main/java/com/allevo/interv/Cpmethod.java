/*
 * Static helpers for the ad code: a shared thread pool, starting a download check for an item,
 * saving a bitmap into the cache directory, checking whether a package is installed, and fetching
 * an image over HTTP. The constructor stores the application context that saveBitmap and
 * isPackageInstalled read, so it must run before either of them.
 */
package com.allevo.interv;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;

import com.adsdk.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Cpmethod {
    private static Context appContext;
    private static ExecutorService executor = null;
    
    public Cpmethod(Context context){
    		appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one cached thread pool.
     */
    public static synchronized ExecutorService getExecutor(){
		if(executor == null){ 
		    executor = Executors.newCachedThreadPool();
		}
		return executor;
    }
    
    public static void runTask(AdItem item){
    		try {
    			// Before Jelly Bean the calling thread gets a Looper first. If it already has one,
    			// the exception is swallowed and the task still starts.
    			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
    				Looper.prepare();
    			}
		} catch (Exception e) {
		}   
    		new DownloadCheckTask().execute(item);
    }
    
    public static boolean saveBitmap(Bitmap bitmap, String url) {  
        boolean saved = false;  
        try {  
            FileOutputStream fOut = null;  
            // The name is the last URL segment minus its last four characters. For example,
            // ".../img/banner.png" gives "banner", which is written first as cache path +
            // "banner.tmp".
            String [] parts = url.split("/"); 
			String filename = parts[parts.length -1];
			String filenameWithoutExtension = filename.substring(0, filename.length() - 4); 

            String tempFile = StorageUtils.getCachePath(appContext) + filenameWithoutExtension + ".tmp";  
            if (tempFile != null) {  
                fOut = new FileOutputStream(tempFile);  
                // Always written as JPEG at quality 100, whatever the source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
				
				File tmpFile = new File(tempFile);
				if(tmpFile.exists()) {
					// the name without ".tmp"; dots elsewhere in the path stay
					tmpFile.renameTo(new File(tempFile.substring(0, tempFile.length() - 4)));
				}
				saved = true; 
            }  
        } catch (Exception e) {  
            // Any exception here leaves the result false, for example a last segment shorter than
            // four characters.
            e.printStackTrace();  
        }  
  
        return saved;  
    }  
	
	
	// 파일 체크하는 부분 해당 앱이 설치되어 있는지 체크 찾지못할경우 null 아닌경우 packageInfo 사용가능 
	public static boolean isPackageInstalled(String packagename) {
		
		PackageInfo info = null;
		try { 
		    info = appContext.getPackageManager().getPackageInfo(packagename, 0); 
		} catch (PackageManager.NameNotFoundException e) { 
		    
		}
		return info != null;
		
	}
	// 이미지 다운로드 
	public static Bitmap downloadBitmap(String url) {
			final HttpGet getRequest = new HttpGet(url);
			final DefaultHttpClient client = new DefaultHttpClient();
			Bitmap bitmap = null;
			try {
				HttpResponse response = client.execute(getRequest);
				final HttpEntity entity = response.getEntity();
				InputStream inputStream = null;
	            inputStream = entity.getContent(); 
	            // decodeStream returns null for data it cannot decode, so an unreadable image and
	            // a failed request both give null.
	            bitmap = BitmapFactory.decodeStream(inputStream);
	            inputStream.close();
	            client.getConnectionManager().shutdown();

	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return bitmap;
	}
}
