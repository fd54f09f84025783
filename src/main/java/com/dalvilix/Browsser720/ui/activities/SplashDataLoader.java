/*
 * Refreshes the start-page data from a background run. It compares the version in the cached tiles
 * JSON with the version served remotely, and it downloads both JSON files again when the server is
 * newer or when nothing is cached. It then walks the links JSON to fetch each entry's icon. run
 * must be the entry point because it creates downloadedFiles, which cacheIcon fills and
 * deleteStaleFiles reads to remove icons not referenced this time. Every failure is printed and
 * swallowed, so a failed step simply stops that step and never reaches the caller.
 */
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
	/**
	 * Icon files referenced by the current links JSON; run creates it, cacheIcon fills it,
	 * deleteStaleFiles reads it, and it is cleared after processLinks.
	 */
	List downloadedFiles;
	
	SplashDataLoader(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Stores a remote resource under the JSON directory. A URL ending in "jsp" is read as GBK text
	 * lines and rewritten, and any other URL is copied byte for byte. A null stream from a failed
	 * connection is skipped by both save methods, so the old file stays.
	 */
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
	
	/**
	 * Makes sure one icon is on disk as "<ename>.png" in the icons directory. It downloads from
	 * "icourl" only when that file is missing or empty, and records the file as in use.
	 */
	private void cacheIcon(JSONObject image) 
	{
		try 
		{
			File iconsDir = StorageUtils.getIconsDirectory();
			String fileName = image.getString("ename")+".png";
			File outFile = new File(iconsDir,fileName);
			// The resolved path must stay inside the icons directory. A name such as "../a"
			// resolves elsewhere, so the entry is skipped without being recorded.
			if (!outFile.getCanonicalPath().startsWith(iconsDir.getCanonicalPath() + File.separator))
				return;
			if (!outFile.exists() || outFile.length() <= 0) 
			{			
				URL link = new URL(image.getString("icourl"));
				InputStream stream = this.openUrlStream(link);
				// Retries the connection once. If both attempts fail, saveStream ignores the null
				// stream.
				if (stream == null)
					stream = this.openUrlStream(link);
				saveStream(iconsDir.toString(),fileName,stream);
			}
			// The file is recorded even when its download failed, so cleanUpCache keeps whatever
			// file exists under that name.
			downloadedFiles.add(outFile);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Caches icons for the five categories in order. A missing array key throws, which ends the
	 * remaining categories and skips the cleanup. If the links file is absent or can't be parsed,
	 * the loops are skipped and cleanUpCache deletes every icon, because downloadedFiles is empty.
	 */
	private void processLinks()
	{
		try
		{
			JSONObject links =this.loadLinksJson();
			if (links != null)
			{
				JSONArray shoppings = links.getJSONArray("shopings");
				for (int i=0;i<shoppings.length();i++) {
					JSONObject image = shoppings.getJSONObject(i);
					this.cacheIcon(image);
				}
				JSONArray videos = links.getJSONArray("videos");
				for (int i=0;i<videos.length();i++) {
					JSONObject image = videos.getJSONObject(i);
					this.cacheIcon(image);
				}
				JSONArray games = links.getJSONArray("games");
				for (int i=0;i<games.length();i++) {
					JSONObject image = games.getJSONObject(i);
					this.cacheIcon(image);
				}
				JSONArray chats = links.getJSONArray("chats");
				for (int i=0;i<chats.length();i++) {
					JSONObject image = chats.getJSONObject(i);
					this.cacheIcon(image);
				}
				JSONArray novels = links.getJSONArray("novel");
				for (int i=0;i<novels.length();i++) {
					JSONObject image = novels.getJSONObject(i);
					this.cacheIcon(image);
				}
			}
			this.cleanUpCache();
			// Emptied after cleanup so that a later processLinks call builds its in-use list from
			// nothing.
			downloadedFiles.clear();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns null when the file is missing, has zero length, reads back as blank text or fails to
	 * parse.
	 */
	private JSONObject loadLinksJson()
	{
		JSONObject root = null;
		File linksFile = new File(StorageUtils.getJsonDirectory(),"mweblinks.json");
		if (linksFile.exists() && linksFile.length()>0)
		{
			try {
				String json = IntentUtils.readFile(linksFile);
				if (!json.isEmpty())
					root = new JSONObject(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return root;
	}
	
	/**
	 * Returns null instead of throwing on any connection failure. The 5000 ms limit covers
	 * connecting only, not reading.
	 */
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
	}
	
	// Deletes every file in the directory that was not collected during this run
	public void deleteStaleFiles(File directory)
	{
		// listFiles returns null for a missing or unreadable directory, and then nothing is
		// deleted. Subdirectories are never touched. Matching uses File.equals, so recorded
		// entries must be built from the same directory path that listFiles returns.
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f: files) {
				if (!f.isDirectory() && !downloadedFiles.contains(f) && f.exists()) {
					f.delete();
				}
			}
		}
	}
	
	/**
	 * mkdir creates only the last path segment, so when a parent is missing the directory stays
	 * absent and the following write fails.
	 */
	public void ensureDirectory(String path)
	{
		File directory = new File(path);
		if (!directory.exists()) {
			directory.mkdir();
		}
	}
	
	/**
	 * Copies input into path/name and replaces any existing file. It does nothing when external
	 * storage is not mounted or input is null. The input stream is closed here, so callers hand
	 * over ownership.
	 */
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
		    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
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
	
	/**
	 * Reads the whole response as text in the platform default charset and joins lines with no
	 * separator, so a body of "[{" and "}]" on two lines yields "[{}]". Returns null on any
	 * failure, which run treats as server version 0.
	 */
	public String fetchText(URL url)
	{
		String result=null;
		try {
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(5000);
			InputStream stream = connection.getInputStream();
			result = new String();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(stream))) {
			    String line = null;
			    while((line = br.readLine()) != null) {
			         result += line;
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
	
	/**
	 * Leaves an empty file at path, deleting any previous one first. A failure to create it is
	 * printed, not thrown.
	 */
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
	
	/**
	 * Works like saveStream, but decodes the input as GBK and writes the lines joined without
	 * separators through IntentUtils.writeFile.
	 */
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
				IntentUtils.writeFile(outFile,buffer.toString());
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
		return this.openUrlStream(new URL(url));
	}
	
	/**
	 * Needs external storage to be mounted, and otherwise only logs a warning. When both cached
	 * files are present and non-empty it compares versions. When either is missing it downloads
	 * both files and processes the links without any check.
	 */
	public void run()
	{		
		downloadedFiles= new ArrayList();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File linksFile = new File(StorageUtils.getJsonDirectory(),"mweblinks.json");
			File tilesFile = new File(StorageUtils.getJsonDirectory(),"navitems.json");
			String linksUrl = "http://portal.example/browser/root/phone/index.jsp";
			String tilesUrl = "http://portal.example/browser/root/phone/index_class.jsp";
			if(linksFile.exists() && linksFile.length() > 0 && tilesFile.exists() && tilesFile.length() > 0)
			{
				try 
				{
					ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					String json = IntentUtils.readFile(tilesFile);
					JSONArray localTiles = new JSONArray(json);				    
					// The first element of the tiles array holds the version header. A cached file
					// without it throws, and the whole check is abandoned.
					JSONObject localHeader = localTiles.getJSONObject(0);
					int localVersion = localHeader.getInt("version");
					String serverJson = this.fetchText(new URL(tilesUrl));
					// Stays 0 when the server can't be reached, so any cached version of 1 or more
					// skips the update.
					int serverVersion = 0;
					if (serverJson!=null)
					{
						JSONArray serverTiles = new JSONArray(serverJson);
						if (serverTiles != null)
						{
							JSONObject serverHeader = serverTiles.getJSONObject(0);
							serverVersion = serverHeader.getInt("version");
						}
					}
					Logger.info("SplashActivity", "localv:"+localVersion+"serv:"+serverVersion);
					// For example, local 3 with server 4 downloads both files again and recaches
					// icons. Local 4 with server 4 only recaches icons, and only on Wi-Fi. Local 5
					// with server 4 does nothing.
					if(localVersion < serverVersion){
						downloadFile("mweblinks.json",linksUrl);
						downloadFile("navitems.json",tilesUrl);
						processLinks();
					}else if(localVersion == serverVersion && wifi.isConnected()){
						processLinks();
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				} 
			}
			else {
				downloadFile("mweblinks.json",linksUrl);
				downloadFile("navitems.json",tilesUrl);
				processLinks();
			}
		}
		else {
			Logger.warning("SplashActivity","SD卡未挂载");
		}
	}
}
