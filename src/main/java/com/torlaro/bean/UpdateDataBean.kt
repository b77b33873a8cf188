/*
 * Plain holder for an update check: whether it is forced, the version, the download address and
 * the description.
 */
package com.torlaro.bean

data class UpdateDataBean(
    var needForceUpdate:Boolean,
    var forceUpdateVersionNo:String,
    var downloadURL:String,
    var buildUpdateDescription:String
)
