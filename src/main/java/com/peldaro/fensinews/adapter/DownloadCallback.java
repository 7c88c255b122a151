package com.peldaro.fensinews.adapter;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.Toast;

import com.peldaro.fensinews.bean.RecommendApp.AppDataInfo;
import com.peldaro.fensinews.util.SharedPrefs;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Reports one app download's progress on the row's button and, on success, records the file path
 * and starts installation. The listener supplies the adapter's context and app list. The button
 * text "完成" set here is what makes the next click install instead of download.
 */
class DownloadCallback extends AjaxCallBack {
	final DownloadClickListener clickHandler;
	private final Button button;
	private final int position;

	DownloadCallback(DownloadClickListener clickHandler, Button button,
			int position) {
		this.clickHandler=clickHandler;
		this.button = button;
		this.position = position;
	}
	
	private void installApk(File apkPath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkPath),"application/vnd.android.package-archive");
        clickHandler.adapter.context.startActivity(intent);
    }
	
	public void onDownloadComplete(File apkPath){
		super.onSuccess(apkPath);
		button.setText("完成");
		button.setEnabled(true);
		// 记录已下载文件的路径
		SharedPrefs.putString(clickHandler.adapter.context,((AppDataInfo) clickHandler.adapter.appList.get(position)).title,apkPath.toString());
		installApk(apkPath);
	}
	
	@Override
	public void onSuccess(Object t) {
		onDownloadComplete((File) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(clickHandler.adapter.context, "下载失败了", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		// Multiplying in long before dividing gives whole percent: 512 of 2048 bytes gives 51200 /
		// 2048 = 25.
		int progress = (int) (current * 100 / count);
		button.setText(progress + "%");
	}

	@Override
	public void onStart() {
		super.onStart();
		// The button stays disabled from the start until onDownloadComplete enables it again.
		button.setEnabled(false);
		Toast.makeText(clickHandler.adapter.context, "开始下载", Toast.LENGTH_LONG).show();
	}
}
