/*
 * Activity that receives WeChat SDK callbacks and closes itself after each response. onCreate and
 * onNewIntent both pass the current intent to the IWXAPI, so a response delivered to a new or
 * reused instance reaches onResp. Only authorization responses are acted on. A successful one with
 * a non-empty code goes to WxRegisterUtil.submitCode, while a cancellation or any other error
 * shows a toast. The class is open, so a subclass can serve as the entry activity.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** 微信回调基类：微信授权后返回这里。 */
open class WxEntryBase : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the latest intent rather than the one that first
        // created the activity.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            val code = resp.code
            when {
                resp.errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrEmpty() -> {
                    Toast.makeText(this, "微信授权成功，正在登记…", Toast.LENGTH_SHORT).show()
                    // The application context is passed because this activity finishes right
                    // after.
                    WxRegisterUtil.submitCode(applicationContext, code)
                }
                resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ->
                    Toast.makeText(this, "已取消登记", Toast.LENGTH_SHORT).show()
                else ->
                    Toast.makeText(this, "微信授权失败（${resp.errCode}）", Toast.LENGTH_SHORT).show()
            }
        }
        // The activity finishes after every response, including non-authorization ones, so it
        // never stays on screen.
        finish()
    }
}
