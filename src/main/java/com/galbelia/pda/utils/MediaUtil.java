/*
 * Plays short raw sound resources, such as the failure tone, through one MediaPlayer created with
 * the lazily built singleton.
 */
package com.galbelia.pda.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.galbelia.pda.activity.PdaApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Desc: Mp3 播放封装
 */
public class MediaUtil {

	private static MediaUtil INSTANCE;
	private Logger logger = LoggerFactory.getLogger(MediaUtil.class);
	private MediaPlayer mediaPlayer;

	public MediaUtil() {
		initPlayer();
	}

	public static MediaUtil getInstance() {
		if (INSTANCE == null)
			INSTANCE = new MediaUtil();
		return INSTANCE;
	}

	private void initPlayer() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			logger.error("init media player", e);
		}
	}

	/**
	 * 资源文件播放
	 *
	 * @param resId: 资源文件Id
	 */
	public void playerStart(int resId) {
		try {
			// A sound requested while another is playing is dropped, not queued, so rapid repeated
			// failures play only once.
			if (mediaPlayer.isPlaying())
				return;
			// reset returns the player to idle so a new data source can be set, and prepare loads
			// the sound synchronously before start. If construction failed, the null player throws
			// here and the error is only logged.
			mediaPlayer.reset();
			Resources resources = PdaApplication.context.getResources();
			AssetFileDescriptor assetFile = resources.openRawResourceFd(resId);
			mediaPlayer.setDataSource(assetFile.getFileDescriptor(), assetFile.getStartOffset(), assetFile.getLength());
			// The player holds its own copy of the descriptor once setDataSource returns.
			assetFile.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			logger.error("media player", e);
		}
	}

}
