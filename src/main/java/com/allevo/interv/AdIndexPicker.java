/*
 * Picks the next ad whose app is not installed, scanning the cached list in a circle starting just
 * after the current position.
 */
package com.allevo.interv;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talnolix.cp.QMCPConnect;

import java.util.List;

public final class AdIndexPicker {

	static  int findNextNotInstalledIndex(int currIdx) {

		List<AdItem> items = AdCache.getInstance().getItems();	
		int size = AdCache.getInstance().getItems().size();
		for(int i = 0; i < size; i++) {
			int checkIndex = currIdx + i + 1;
			// Wraps around the end of the list. With size 5 and currIdx 3, the checks run 4, 0, 1,
			// 2, 3.
			if(checkIndex >= size) checkIndex = checkIndex - size;	
			PackageInfo info = null; 
	         try { 
	                 info = QMCPConnect.ctx.getPackageManager().getPackageInfo(items.get(checkIndex).getPackageName(), 0); 
	         } catch (PackageManager.NameNotFoundException e) { 
			
	         } 
	         if (info == null) {
	        	 return checkIndex;
	         }
		}
		// Reached when every app is installed or the list is empty. The result is then currIdx +
		// 1, unwrapped.
		return currIdx + 1; 
	}
}
