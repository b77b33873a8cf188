/*
 * Android activity class for this package that inherits everything from WxEntryBase.
 */
package com.lvrenyang.printescheme.test.restored.wxapi

import utils.WxEntryBase

class WXEntryActivity : WxEntryBase() {

}
