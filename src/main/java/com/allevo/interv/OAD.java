/*
 * A translucent dialog that shows one image ad from AdCache, chosen by the static currentIndex
 * that all instances share. The constructor sizes the layout from the shorter screen side and
 * hides the close button for the first 2000 ms. It then picks the ad, loads its image from the
 * cache file or through ImageLoader, reports the display on a new thread and sets
 * QMCPConnect.popReady. updateWindowSize fits the window to the stored image size. dismiss
 * advances currentIndex only when readyToDismiss is set, and always closes 500 ms later.
 */
package com.allevo.interv;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adsdk.pkg.PackageChecker;
import com.adsdk.util.DisplayUtils;
import com.adsdk.util.ImageLoader;
import com.adsdk.util.StorageUtils;
import com.adsdk.widget.AdImageView;
import com.adsdk.widget.ContentLayout;
import com.talnolix.cp.AssetLoader;
import com.talnolix.cp.QMCPConnect;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;

public final class OAD extends Dialog {

	// 광고 리프레쉬(display, close) 에서 참조할 현재 Index.
	static int currentIndex = 0;
	RelativeLayout rootLayout;
	// 닫기 버튼.
	ImageView closeButton;
	Window window;
	int dialogWidth;
	/**
	 * Set through markReadyToDismiss. Only while it is true does dismiss advance to the next ad
	 * and animate.
	 */
	boolean readyToDismiss = false;
	/**
	 * Size of the decoded image before scaling. updateWindowSize divides by imageWidth, so
	 * imageWidth must be non-zero by then.
	 */
	int imageHeight = 0;
	int imageWidth = 0;
	private final int borderWidth = 3;
	Handler handler = new WindowSizeHandler(this);
	private ContentLayout contentLayout;
	private static int padding = 10;

	Context context;
	int screenSize;

	final Runnable showCloseButton = new ShowCloseButtonRunnable(this);
	DialogCallback callback = null;

	public OAD(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;	
		WindowManager wm = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// 좌측 상단 부터의 가로 길이
		int width = wm.getDefaultDisplay().getWidth();
		// 좌측 상단 부터의 세로 길이
		int height = wm.getDefaultDisplay().getHeight();
		// The shorter side drives every size below, so portrait and landscape get the same layout.
		screenSize = (width <= height) ? width : height;
	
		rootLayout = new RelativeLayout(getContext());
		rootLayout.setId(1789535346);
		// Content width plus a twelfth of the side plus 5 px. For a 720 px side that is 630 + 60 +
		// 5 = 695.
		LinearLayout.LayoutParams rootlayoutParam = new LinearLayout.LayoutParams((int) (screenSize * 0.875 + screenSize * 1 / 12 + 5 ), LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.setLayoutParams(rootlayoutParam);

		dialogWidth = (int) (screenSize * 0.875);
		contentLayout = new ContentLayout(context, padding);
		contentLayout.setBackgroundColor(Color.TRANSPARENT);
		contentLayout.setPadding(5, 5, 5, 5);

		RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		contentParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentParam.topMargin = DisplayUtils.dip2px(context, 20);
		contentLayout.setLayoutParams(contentParam);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setId(11169814);

		rootLayout.addView(contentLayout);

		setOnShowListener(new DialogShowListener(this));

		closeButton = new ImageView(getContext());

		BitmapDrawable drawable =   new BitmapDrawable(context.getResources(), AssetLoader.loadBitmap(context, "i_close_button.png"));
		closeButton.setBackgroundDrawable(drawable);
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		// The initial 50 x 50 is replaced in every branch: 30 below 350 px, 45 below 500 px,
		// otherwise a fifteenth of the side (48 for 720).
		RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(50, 50);
		if (screenSize < 350){
			closeParam = new RelativeLayout.LayoutParams(30, 30);
		} else if (screenSize < 500) {
			closeParam = new RelativeLayout.LayoutParams(45, 45);
		} else {
			closeParam = new RelativeLayout.LayoutParams(screenSize * 1 / 15, screenSize * 1 / 15);
		}
		rootLayout.addView(closeButton, closeParam);

		// These params were already handed to addView, so the margins and the rule set here take
		// effect at the next layout pass.
		closeParam.rightMargin = 10;
		closeParam.topMargin = 10;
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setVisibility(View.GONE);

		Timer timer = new Timer();
		// After 2000 ms, CloseButtonTimerTask runs on the timer's own thread.
		timer.schedule(new CloseButtonTimerTask(this), 2000);
		 
		setContentView(rootLayout);

		// 이미지 광고 입니다 제작.
		// 광고리스트 의 이미지 광고를 콘텐츠 테이블에 추가합니다.
		final int adCount = AdCache.getInstance().getItems().size();
		final Message message = new Message();
		AdImageView imageAdView =  new AdImageView(context, padding);

		imageAdView.setAdjustViewBounds(true);
		imageAdView.setScaleType(ImageView.ScaleType.CENTER);
	
		imageAdView.setBackgroundColor(Color.TRANSPARENT);
		imageAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)); 
		contentLayout.addView(imageAdView);
		if (adCount > 0) {
			new PackageChecker(context);
			
			// 이미 설치된 앱의 광고는 건너뛴다.
			if (currentIndex < AdCache.getInstance().getItems().size()) {
				if (PackageChecker.isInstalled(AdCache.getInstance().getItems().get(currentIndex).getPackageName())) {
					currentIndex++;
					if (currentIndex >= AdCache.getInstance().getItems().size()) {
						currentIndex = 0;
					}
				}				
			} else {
				currentIndex = 0;
			}
			

			String[] parts = AdCache.getInstance().getItems().get(currentIndex).getImageUrl().split("/");
			String fileName = parts[parts.length-1];
			// Uses the same naming as Cpmethod.saveBitmap, so the image saved from "banner.png" is
			// found as cache path + "banner".
			String name = fileName.substring(0, fileName.length() - 4);
			String cachePath = StorageUtils.getCachePath(context) + name ;

		
			File file = new File(cachePath);
			// Only type-2 ads use the cached file. Every other type goes through ImageLoader.
			if(file.exists() && AdCache.getInstance().getItems().get(currentIndex).getAdType() == 2) {
				FileInputStream fis;
				try {
					fis = new FileInputStream(file);
					Bitmap picture = BitmapFactory.decodeStream(fis);
					// Scales to dialogWidth and keeps the aspect ratio. A 500 x 250 image on a 630
					// px dialog gives rate 1.26 and a 630 x 315 bitmap.
					float wrate = (float)dialogWidth/ picture.getWidth();
					Bitmap scaledImage = Bitmap.createScaledBitmap(picture, dialogWidth, (int)(picture.getHeight() * wrate), true);
					imageAdView.setImageBitmap(scaledImage);
					imageWidth = picture.getWidth();
					imageHeight = picture.getHeight();
					if ((imageHeight != 0) && (imageWidth != 0))	{
						// The other branch hands this same message object to ImageLoadCallback.
						message.what = 1;
						handler.sendMessage(message);
					}
					new Handler().post(QMCPConnect.showDialog);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			} else {
				ImageLoader loader =   new ImageLoader();
				ImageLoadCallback imageCallback =  new ImageLoadCallback(this, imageAdView, message);
				loader.loadImage(AdCache.getInstance().getItems().get(currentIndex).getImageUrl(), imageCallback);
			}
			final String adId = AdCache.getInstance().getItems().get(currentIndex).getAdId();
			final String  trackId = AdCache.getInstance().getItems().get(currentIndex).getTrackId();
			// The thread gets the ids read now, so a later change of currentIndex does not affect
			// the report.
			new Thread(new DisplayReportRunnable(adId, trackId)).start();

			QMCPConnect.popReady = true;
		} else {
			Log.e("msg","");
		}
		imageAdView.setOnClickListener(new AdClickListener(this));
	}

	// 이미지 비율에 맞춰 다이얼로그 창 크기를 조정한다.
	static void updateWindowSize(OAD dialog) {
		dialog.window = dialog.getWindow();
		WindowManager.LayoutParams attributes = dialog.window.getAttributes();
		dialog.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.window.setGravity(Gravity.CENTER);
		// The window width is 0.875 of the side plus a twelfth. The image height is scaled by the
		// same rate, then a twelfth and 5 px are added. For a 720 px side and a 500 x 250 image:
		// width 690, rate 1.38, height 345 + 60 + 5 = 410.
		float rate = (float) (dialog.screenSize * 0.875 + dialog.screenSize * 1 / 12) / dialog.imageWidth;
		attributes.width = (int) (dialog.screenSize * 0.875 + dialog.screenSize * 1 / 12);
		attributes.height = (int) (rate * dialog.imageHeight + dialog.screenSize * 1 / 12 + 5.0f);
		dialog.window.setAttributes(attributes);
	}

	static void markReadyToDismiss(OAD dialog) {
		dialog.readyToDismiss = true;
	}

	static void dismissNow(OAD dialog) {
		dialog.dismissWithoutAnimation();
	}

	@Override
	public final void dismiss() {
		
		if (readyToDismiss) {
			// The next dialog then shows the following ad, and the constructor resets an index
			// past the end to 0.
			currentIndex++;

			PropertyValuesHolder slide;
			if(DisplayUtils.getScreenHeight(context) < DisplayUtils.getScreenWidth(context)) {  // 가로 polt  일때
				// Slides the layout right by a fixed pixel distance, a larger one in landscape.
				slide =  PropertyValuesHolder.ofFloat("translationX", 0f, 1900f );
			} else { // 세로 polt 일떄
				slide =  PropertyValuesHolder.ofFloat("translationX", 0f, 720f );
			}		
			PropertyValuesHolder shrinkX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.3f);
			PropertyValuesHolder shrinkY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.3f);
			ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(rootLayout, slide, shrinkX, shrinkY);
			anim.setDuration(500).setInterpolator(new AccelerateInterpolator());
			anim.start();

			readyToDismiss = false;
		}

		// Runs whether or not the animation started. The 500 ms delay matches the animation
		// length.
		new Handler().postDelayed(new DismissRunnable(this),500);
	}

	@Override
	public final void show() {
		super.show();
	}

	// 애니메이션 없이 Dialog 기본 dismiss 를 호출한다.
	private void dismissWithoutAnimation() {
		// Calls Dialog's own dismiss, bypassing the override above so the animation and delay are
		// not repeated.
		super.dismiss();
	}

}
