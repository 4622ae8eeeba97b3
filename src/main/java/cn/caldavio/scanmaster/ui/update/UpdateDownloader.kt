/*
 * Turns update details into a system download of the package file and fetches those details
 * through an observable chain that ends in caller callbacks. enqueueDownload needs an UpdateInfo
 * that loadUpdates has delivered.
 */
package cn.caldavio.scanmaster.ui.update

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import cn.caldavio.scanmaster.R
import cn.caldavio.scanmaster.data.bean.UpdateInfo
import cn.caldavio.scanmaster.rxtransform.IoTransformer
import cn.caldavio.scanmaster.util.AppHolder
import cn.caldavio.scanmaster.util.CommonUtils
import rx.Observable
import rx.functions.Action1

class UpdateDownloader {

	/**
	 * Returns the DownloadManager id of the queued download, or -1 when there is no URL.
	 */
	fun enqueueDownload(info: UpdateInfo): Long {
		val context = AppHolder.getApplication()
		val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
		val downloadUrl = info.downloadUrl
		// The check runs before any request is built, so an empty URL never reaches the download
		// manager.
		if (TextUtils.isEmpty(downloadUrl)) return -1L
		val request = DownloadManager.Request(Uri.parse(downloadUrl))
		// The file name comes from the version, so version 12 saves as ScanMaster_12.apk in the
		// public Downloads folder.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ScanMaster_${info.appVersion}.apk")
		request.setTitle(CommonUtils.getString(R.string.app_name))
		request.setDescription(info.description)
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
		request.setMimeType("application/vnd.android.package-archive")
		return downloadManager.enqueue(request)
	}


	// Loads the update info and hands it to action, or the failure to error
	fun loadUpdates(action: Action1<UpdateInfo>, error: Action1<Throwable>) {
		// Every call builds a new chain: UpdateInfoOnSubscribe emits, UpdateInfoMapper.INSTANCE
		// turns the output into UpdateInfo, and IoTransformer is applied before subscribing.
		Observable.create(UpdateInfoOnSubscribe())
				.map(UpdateInfoMapper.INSTANCE)
				.compose(IoTransformer<UpdateInfo>())
				.subscribe(action, error)
	}
}
