/*
 * Activity class for this package that inherits everything from WxEntryBase.
 */
package com.lvrenyang.printescheme.test.wxapi

import utils.WxEntryBase

class WXEntryActivity : WxEntryBase() {

}
