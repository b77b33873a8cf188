/*
 * Describes an available app update: version, download URL, size, checksum, changelog and force
 * flag, all nullable.
 */
package com.torlaro.bean

data class AppUpdateBean(
    var versionCode: Int? = null,
    var versionName: String? = null,
    var apkUrl: String? = null,
    var fileSize: Long? = null,
    var md5: String? = null,
    var changelog: String? = null,
    var forceUpdate: Boolean? = null
)
