/*
 * Downloads an APK from a URL to a local path on a background thread, shows progress in a
 * ProgressBar and TextView through a Handler, then opens the package installer. startDownload
 * stores the UI references and starts DownloadThread, which runs downFile. Once the content length
 * is known, downFile posts DOWN_START, and the Handler then repeats DownloadRunnable every second
 * to redraw progress from the shared fileSize and downLoadFilePosition fields. DOWN_COMPLETE or
 * Down_ERROR stops that loop; completion also finishes the Activity and launches an install intent
 * for the saved file.
 */
package com.dravotra.sft.fresh.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载apk类
 */
@SuppressLint("HandlerLeak")
public class DownloadAPK {
	private static final String TAG = "BaiduUtils";
	// 保存文件名字
	private String saveFileName = "baidu_khl.apk";
	// 下载文件大小
	private int fileSize;
	// 下载文件的位置
	private int downLoadFilePosition;
	// 更新进度条（下载提示）
	private ProgressBar progressBar;
	// 描述进度
	private TextView textView;

	// 下载过程中各种状态标识
	private final int DOWN_START = 161;
	private final int DOWN_POSITION = 162;
	private final int DOWN_COMPLETE = 163;
	private final int Down_ERROR = 164;
	private String downloadFilePath;

	// 上下文
	private Context context;
	/**
	 * A single shared instance, so that removeCallbacks can cancel the same runnable that post
	 * scheduled.
	 */
	private DownloadRunnable downloadRunnable = new DownloadRunnable();
	// 每秒刷新一次下载进度
	private class DownloadRunnable implements Runnable {
		@Override
		public void run() {
			downloadHandler.sendEmptyMessage(DOWN_POSITION);
			// Reposts itself every 1000 ms until DOWN_COMPLETE or Down_ERROR removes it.
			downloadHandler.postDelayed(this, 1000);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler downloadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 线程未中断时才处理消息
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case DOWN_START:
					// The maximum is the byte count, so setProgress in updateUI takes raw byte
					// positions.
					progressBar.setMax(fileSize);
					downloadHandler.post(downloadRunnable);
					updateUI();
					break;
				case DOWN_POSITION:
					updateUI();
					break;
				case DOWN_COMPLETE:
					// Forces the position to the total so the final redraw reads 100%.
					downLoadFilePosition = fileSize;
					updateUI();
					downloadHandler.removeCallbacks(downloadRunnable);
					Toast.makeText(context, "下载完成！", Toast.LENGTH_LONG).show();
					((Activity) context).finish();
					// 安装apk文件
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.setDataAndType(Uri.parse("file://"
							+ downloadFilePath),
							"application/vnd.android.package-archive");
					JumpManager.openPage(context, installIntent);
					break;
				case Down_ERROR:
					Bundle bundle = msg.getData();
					// The key and the default are the same text; every Down_ERROR here is sent as
					// an empty message, so the default is what appears.
					String errInfo = bundle.getString("下载出错！", "下载出错！");
					Toast.makeText(context, errInfo, Toast.LENGTH_LONG).show();
					// 停止下载进度条
					downloadHandler.removeCallbacks(downloadRunnable);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 下载文件
	 * 
	 * @param url
	 * @param path
	 * @param fileName
	 * @throws IOException
	 */
	public void downFile(String url, String path, String fileName)
			throws IOException {
		// 下载函数
		if (fileName != null && !fileName.isEmpty()) {
			saveFileName = fileName;
		} else {
			saveFileName = url.substring(url.lastIndexOf("/") + 1);
		}
		// The path is joined without a separator, so it has to end with one.
		downloadFilePath = path + saveFileName;
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		this.fileSize = conn.getContentLength();// 根据响应获取文件大小
		// An unknown length (-1) or zero throws before DOWN_START, so no progress loop is started;
		// DownloadThread catches the exception and sends Down_ERROR.
		if (this.fileSize <= 0) {
			if (is != null) {
				is.close();
			}
			throw new RuntimeException("无法获知文件大小 ");
		}
		// 发送开始下载消息
		downloadHandler.sendEmptyMessage(DOWN_START);
		if (is == null) {
			sendMsg(Down_ERROR);
			throw new RuntimeException("无法获取文件");
		}
		FileOutputStream fos = new FileOutputStream(path + saveFileName);
		byte[] buf = new byte[1024];
		downLoadFilePosition = 0;
		int numRead = 0;
		// 下载到本地
		try {
			while (true) {
				numRead = is.read(buf);
				if (numRead == -1) {
					break;
				}
				fos.write(buf, 0, numRead);
				// Read each second by updateUI on the Handler's thread to draw progress.
				downLoadFilePosition += numRead;
			}
		} catch (IOException e) {
			// Both streams are closed quietly so that the original read or write error is the one
			// rethrown.
			try {
				is.close();
			} catch (IOException ignored) {
			}
			try {
				fos.close();
			} catch (IOException ignored) {
			}
			throw e;
		}
		try {
			is.close();
			fos.close();
			// Completion is signalled only after both streams are closed, so the installer opens a
			// finished file.
			downloadHandler.sendEmptyMessage(DOWN_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(Down_ERROR);
		}
	}


	/**
	 * 启动下载线程
	 * @param context
	 * @param url
	 * @param path
	 * @param fileName
	 * @param progressBar
	 * @param textView
	 */
	public void startDownload(Context context, String url, String path,
			String fileName, ProgressBar progressBar, TextView textView) {
		this.context = context;
		this.progressBar = progressBar;
		this.textView = textView;
		DownloadThread dt = new DownloadThread(url, path, fileName);
		dt.start();
	}

	private class DownloadThread extends Thread {
		private String url;
		private String path;
		private String fileName;

		public DownloadThread(String url, String path, String fileName) {
			this.url = url;
			this.path = path;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			try {
				// 下载文件
				downFile(url, path, this.fileName);
			} catch (Exception e) {
				e.printStackTrace();
				downloadHandler.sendEmptyMessage(Down_ERROR);
			}
		}
	}

	/**
	 * 发送信息提示
	 * @param flag
	 */
	private void sendMsg(int flag) {
		downloadHandler.sendEmptyMessage(flag);
	}

	/**
	 * 更新UI
	 */
	private void updateUI() {
		// Example: 512 of 2048 bytes gives 0.25, shown as "25.0%".
		float percentage = downLoadFilePosition / (this.fileSize + 0.0f);
		Logger.d(TAG, "progress:" + percentage);
		String percentText = percentage * 100 + "";
		// Keeps four characters, so 100% would become "100."; the check below replaces it with
		// "100%".
		if (percentText.length() >= 4)
			percentText = percentText.substring(0, 4);
		textView.setText(percentText + "%");
		if (downLoadFilePosition == this.fileSize) {
			textView.setText("100%");
		}
		progressBar.setProgress(downLoadFilePosition);
	}
}
