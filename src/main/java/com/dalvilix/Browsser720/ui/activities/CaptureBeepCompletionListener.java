/*
 * Rewinds a finished MediaPlayer to position zero, so its beep is ready to play again.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.media.MediaPlayer;

class CaptureBeepCompletionListener implements MediaPlayer.OnCompletionListener
{
	final CaptureActivity activity;
	
	CaptureBeepCompletionListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) 
	{
		player.seekTo(0);
	}

}
