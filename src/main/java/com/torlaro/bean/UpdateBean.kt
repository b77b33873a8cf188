/*
 * Response wrapper pairing a code and message with an UpdateDataBean payload.
 */
package com.torlaro.bean

data class UpdateBean(
    var code: Int,
    var message: String,
    var data: UpdateDataBean
)
