/*
 * Holds a byte buffer and size; width and height start at zero.
 */
package com.torlaro.bean

class Graph(
    var data: ByteArray,
    var size: Int,
) {
    var width = 0
    var height = 0
}
