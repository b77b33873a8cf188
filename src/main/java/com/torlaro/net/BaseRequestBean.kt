/*
 * A string-to-string map that checkApp sends as form fields through @FieldMap.
 */
package com.torlaro.net

import android.annotation.SuppressLint
import java.util.HashMap

@SuppressLint("UseSparseArrays")
class BaseRequestBean: HashMap<String, String>() {
}
