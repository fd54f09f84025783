/*
 * Lists files by path, each row showing an icon, the file name and a line of details. getView
 * reuses rows through a FileItemHolder stored as the view tag, then fills in the details from
 * FileTypeUtils. For "apk" it reads the archive with PackageManager to show the app icon and
 * install status. The single fileType given at construction applies to every row.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.FileTypeUtils;
import com.dalvilix.Browsser720.utils.SettingsStore;

import java.util.List;

/**
 * 文件列表Adapter
 */
public class FileListAdapter extends BaseAdapter {

	/**
	 * item数组
	 */
	private List files;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 文件类型
	 */
	private String fileType = null;

	private SettingsStore settings;

	private FileTypeUtils fileUtils;

	/**
	 * files must hold file path strings. The fileType values "apk", "zip", "document", "img",
	 * "audio" and "video" choose the icons. Any other type keeps whatever icon the row view
	 * already had.
	 */
	public FileListAdapter(Context context, List files,String fileType) {
		this.context = context;
		this.files = files;
		this.fileType = fileType;
		settings = SettingsStore.getInstance();
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileItemHolder holder = null;
		View view = convertView;
		
		// Each entry must be a String path, and any other type fails this cast outside both try
		// blocks.
		String fileName = (String) files.get(position);
		
		try {
			// The views are looked up only when a row is inflated; recycled rows reuse the holder
			// stored in their tag here.
			if(convertView == null) {
				
				view = LayoutInflater.from(context).inflate(R.layout.fileitem, parent, false);
				holder = new FileItemHolder(this);
				holder.nameView = (TextView) view.findViewById(R.id.file_name_tv);
				holder.icon = (ImageView) view.findViewById(R.id.file_icon_img);
				holder.infoView = (TextView) view.findViewById(R.id.file_info_tv);
				view.setTag(holder);
			}else{
				holder = (FileItemHolder) view.getTag();
			}
		} catch (Exception e) {
			// Any failure while building or fetching the holder returns the row without filling
			// it.
			return view;
		}
		
		try {
			
			//判断是不是安装包
			if("apk".equals(fileType)) {
				//获取包管理器
				PackageManager pm = context.getPackageManager();
			    // A null result means the file could not be parsed as a package.
			    PackageInfo info = pm.getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
			    
			    if(info != null) {
			    	Drawable icon = info.applicationInfo.loadIcon(pm);
			    	//设置包图标
			    	holder.icon.setImageDrawable(icon);
			    	
			    	// The details are size, modified time and install status, joined by four
			    	// spaces.
			    	holder.infoView.setText(fileUtils.getFileSize(fileName) + "    " +
			    			 				fileUtils.getModifiedTime(fileName) + "    " +
			    			 				fileUtils.getInstallStatus(pm, info.packageName, info.versionCode)
			    			 );
			    }else{
		    		holder.infoView.setText(fileUtils.getFileSize(fileName) + "    " +
		    				fileUtils.getModifiedTime(fileName) + "    " + "不完整的安装包");		    		
		    		// An unparsable archive gets the fixed icon_d image and the text "不完整的安装包" in
		    		// place of the install status.
		    		holder.icon.setImageResource(R.drawable.icon_d);
			    }
			    
			}else{
				holder.infoView.setText(fileUtils.getFileSize(fileName) + "    " +
		 				fileUtils.getModifiedTime(fileName));
			}
			
			//判断是不是Zip文件
			if("zip".equals(fileType)) {
				holder.icon.setImageResource(R.drawable.filesystem_grid_icon_zip);
			}else if("document".equals(fileType)) {//文本
				holder.icon.setImageResource(R.drawable.txt_icon);
			}else if("img".equals(fileType)) { //图片..
				holder.icon.setImageResource(R.drawable.file_img_icon);
			}else if("audio".equals(fileType)) {
				holder.icon.setImageResource(R.drawable.music_icon);
			}else if("video".equals(fileType)) {
				holder.icon.setImageResource(R.drawable.file_video_icon);
			}
			// The name is set last, so if any earlier call throws, the exception is swallowed
			// below and the row keeps its previous name.
			holder.nameView.setText(fileUtils.getFileName(fileName));
		} catch (Exception e) {
		}
		return view;
	}

}
