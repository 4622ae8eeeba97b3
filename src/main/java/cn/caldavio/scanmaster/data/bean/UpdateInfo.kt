/*
 * Holds the name, version number, description and download address of an app update.
 */
package cn.caldavio.scanmaster.data.bean

data class UpdateInfo(
		var appName: String,
		var appVersion: Int,
		var description: String,
		var downloadUrl: String
)
