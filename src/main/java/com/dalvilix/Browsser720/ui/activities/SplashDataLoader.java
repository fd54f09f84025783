package com.dalvilix.Browsser720.ui.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import com.dalvilix.Browsser720.utils.IntentUtils;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.StorageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SplashDataLoader implements Runnable 
{
	final SplashActivity activity;
	List downloadedFiles;
	
	SplashDataLoader(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	private void downloadFile(String fileName,String url)
	{
		try
		{
			if(url.endsWith("jsp"))
			{
				InputStream stream = this.openPageStream(url);
				saveTextStream(StorageUtils.getJsonDirectory().toString(),fileName,stream);
			}
			else
			{
				InputStream stream = this.openUrlStream(new URL(url));
				saveStream(StorageUtils.getJsonDirectory().toString(),fileName,stream);
			}
	    }
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void cacheIcon(JSONObject image) 
	{
		try 
		{
			File iconsDir = StorageUtils.getIconsDirectory();
			String fileName = image.getString("ename")+".png";
			File outFile = new File(iconsDir,fileName);
			if (!outFile.getCanonicalPath().startsWith(iconsDir.getCanonicalPath() + File.separator))
				return;
			if (!outFile.exists() || outFile.length() <= 0) 
			{			
				URL link = new URL(image.getString("icourl"));
				InputStream stream = this.openUrlStream(link);
				if (stream == null)
					stream = this.openUrlStream(link);
				saveStream(iconsDir.toString(),fileName,stream);
			}
			downloadedFiles.add(outFile);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void processLinks()
	{
		try
		{
			JSONObject jsvol =this.loadLinksJson();
			if (jsvol != null)
			{
				JSONArray freeappsjson = jsvol.getJSONArray("shopings");
				for (int i=0;i<freeappsjson.length();i++) {
					JSONObject imgObj = freeappsjson.getJSONObject(i);
					this.cacheIcon(imgObj);
				}
				JSONArray freevdjson = jsvol.getJSONArray("videos");
				for (int i=0;i<freevdjson.length();i++) {
					JSONObject imgObj = freevdjson.getJSONObject(i);
					this.cacheIcon(imgObj);
				}
				JSONArray freegamejson = jsvol.getJSONArray("games");
				for (int i=0;i<freegamejson.length();i++) {
					JSONObject imgObj = freegamejson.getJSONObject(i);
					this.cacheIcon(imgObj);
				}
				JSONArray freechatjson = jsvol.getJSONArray("chats");
				for (int i=0;i<freechatjson.length();i++) {
					JSONObject imgObj = freechatjson.getJSONObject(i);
					this.cacheIcon(imgObj);
				}
				JSONArray freenovelsjson = jsvol.getJSONArray("novel");
				for (int i=0;i<freenovelsjson.length();i++) {
					JSONObject imgObj = freenovelsjson.getJSONObject(i);
					this.cacheIcon(imgObj);
				}
			}
			this.cleanUpCache();
			downloadedFiles.clear();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private JSONObject loadLinksJson()
	{
		JSONObject root = null;
		File rawJson = new File(StorageUtils.getJsonDirectory(),"mweblinks.json");
		if (rawJson.exists() && rawJson.length()>0)
		{
			try {
				String json = IntentUtils.readFile(rawJson);
				if (!json.isEmpty())
					root = new JSONObject(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return root;
	}
	
	public InputStream openUrlStream(URL url)
	{
		InputStream inputStream = null;
		try {
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(5000);
			inputStream = connection.getInputStream();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		return inputStream;
	}
	
	public void cleanUpCache() 
	{
		File iconsDir = StorageUtils.getIconsDirectory();
		this.deleteStaleFiles(iconsDir);
		downloadedFiles.size();
	}
	
	// Deletes every file in the directory that was not collected during this run
	public void deleteStaleFiles(File directory)
	{
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f: files) {
				if (!f.isDirectory() && !downloadedFiles.contains(f) && f.exists()) {
					f.delete();
				}
			}
		}
	}
	
	public void ensureDirectory(String name)
	{
		File iconDir = new File(name);
		if (!iconDir.exists()) {
			iconDir.mkdir();
		}
	}
	
	public void saveStream(String path,String name,InputStream input)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && input!=null)
		{				
			ensureDirectory(path);
			recreateFile(path+"/"+name);		
			File outFile = new File(path+"/"+name);
			OutputStream output = null;
			try {
			output = new FileOutputStream(outFile);
			
		    byte[] buffer = new byte[4096];
		    int length;
		    while((length = input.read(buffer)) > 0) {
		        output.write(buffer, 0, length);
		    }
		    output.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally
			{
				try {
					if (output != null)
						output.close();
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public String fetchText(URL url)
	{
		String result=null;
		try {
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(5000);
			InputStream stream = connection.getInputStream();
			result = new String();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(stream))) {
			    String tmp = null;
			    while((tmp = br.readLine()) != null) {
			         result += tmp;
			    }
			}
		    
		    stream = connection.getInputStream();
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;	
	}
	
	public void recreateFile(String path){
		File outFile = new File(path);
		if (outFile.exists())
			outFile.delete();
		try {
			outFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveTextStream(String path,String name,InputStream input)
	{
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && input!=null)
		{
			ensureDirectory(path);
			recreateFile(path+"/"+name);
			File outFile = new File(path+"/"+name); 
			try {
				StringBuffer buffer = new StringBuffer();   
		        BufferedReader in = new BufferedReader(new InputStreamReader(input, "GBK"));   
		        String line = null;   
		        while ((line = in.readLine()) != null) { 
		            buffer.append(line);   
		        }   
		        String res = buffer.toString(); 
				IntentUtils.writeFile(outFile,res);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally 
			{
				try {
					input.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public InputStream openPageStream(String url) throws IOException
	{
		InputStream inputStream=this.openUrlStream(new URL(url));
		return inputStream;
	}
	
	public void run()
	{		
		downloadedFiles= new ArrayList();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File rawJson = new File(StorageUtils.getJsonDirectory(),"mweblinks.json");
			File rawTitles = new File(StorageUtils.getJsonDirectory(),"navitems.json");
			String jsurl = "http://portal.example/browser/root/phone/index.jsp";
			String tileurl = "http://portal.example/browser/root/phone/index_class.jsp";
			if(rawJson.exists() && rawJson.length() > 0 && rawTitles.exists() && rawTitles.length() > 0)
			{
				try 
				{
					ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					String json = IntentUtils.readFile(rawTitles);
					JSONArray titemsjson = new JSONArray(json);				    
					JSONObject titems = titemsjson.getJSONObject(0);
					int localv = titems.getInt("version");
					URL tile_json = new URL(tileurl);
					String Json = this.fetchText(tile_json);
					int servv = 0;
					if (Json!=null)
					{
						JSONArray tileitemsjson = new JSONArray(Json);
						if (tileitemsjson != null)
						{
							JSONObject tileitems = tileitemsjson.getJSONObject(0);
							servv = tileitems.getInt("version");
						}
					}
					Logger.info("SplashActivity", "localv:"+localv+"serv:"+servv);
					if(localv < servv){
						downloadFile("mweblinks.json",jsurl);
						downloadFile("navitems.json",tileurl);
						processLinks();
					}else if(localv == servv && info.isConnected()){
						processLinks();
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				} 
			}
			else {
				downloadFile("mweblinks.json",jsurl);
				downloadFile("navitems.json",tileurl);
				processLinks();
			}
		}
		else {
			Logger.warning("SplashActivity","SD卡未挂载");
		}
	}
}
