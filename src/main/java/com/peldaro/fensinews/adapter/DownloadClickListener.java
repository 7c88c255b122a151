package com.peldaro.fensinews.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.peldaro.fensinews.bean.RecommendApp.AppDataInfo;
import com.peldaro.fensinews.util.SharedPrefs;

import java.io.File;

import net.tsz.afinal.FinalHttp;

/**
 * Handles a row's button click: with external storage mounted, it either installs an already
 * downloaded APK or downloads the app's link to the storage root, named after the app title.
 */
class DownloadClickListener implements View.OnClickListener {
	private final int position;
	final AppListAdapter adapter;

	DownloadClickListener(AppListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Button button=(Button) v;
		FinalHttp fh;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(adapter.context, "未发现SD卡", Toast.LENGTH_SHORT).show();
		} else {
			String target = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + apkFileName(((AppDataInfo) adapter.appList.get(position)).title);
			// After a download the button reads "完成", and the install uses the path saved in
			// SharedPrefs rather than the freshly computed target.
			if ("完成".equals(button.getText())) {
				// 已下载完成，直接安装
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.fromFile(new File(SharedPrefs.getString(
								adapter.context, ((AppDataInfo) adapter.appList.get(position)).title))),
						"application/vnd.android.package-archive");
				adapter.context.startActivity(intent);
			} else {
				fh = new FinalHttp();
				fh.download(((AppDataInfo) adapter.appList.get(position)).linkurl, target, new DownloadCallback(this,button,position));
			}
		}
	}

	/**
	 * getName keeps only the last path segment, so a title like "a/b" yields "b.apk" rather than a
	 * subdirectory.
	 */
	private static String apkFileName(String title) {
		return new File(title + ".apk").getName();
	}

}
