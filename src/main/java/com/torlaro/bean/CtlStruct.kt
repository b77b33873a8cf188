/*
 * Plain holder pairing a group and title with an image id and tag.
 */
package com.torlaro.bean

class CtlStruct(var group: String, var title: String, var imageId: Int, var tag: Int)
