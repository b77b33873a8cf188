/*
 * Shows a borderless dialog as a strip along the top of the screen with one CtlLayout tile per
 * CtlStruct. The init block must size the window before it builds the tiles, because each tile's
 * size comes from the window height. Tapping any tile closes the dialog.
 */
package com.torlaro.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.lvrenyang.printescheme.R
import com.torlaro.bean.CtlStruct
import com.torlaro.view.CtlLayout
import com.torlaro.view.IMyClick
import java.io.IOException

class CtlsDialog(
    context: Context,
    var ctlList: List<CtlStruct>
) : Dialog(context, R.style.ShareDialog), IMyClick {

    var dialogParams: WindowManager.LayoutParams? = null
    /**
     * Each pass of the loop overwrites this, so it keeps only the most recently added tile.
     */
    private var ctlLayout: CtlLayout? = null

    /**
     * initialize must run first: initContent reads dialogParams with !! and looks up hori_layout
     * in the content view set there.
     */
    init {
        initialize()
        initContent()
    }


    private fun initialize() {
        val hori_list_view =
            LayoutInflater.from(context).inflate(R.layout.layout_hori_list, null)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(hori_list_view)
        initWindow()
    }


    private fun initWindow() {
        val window = window
        // Color 0 is fully transparent, so only the tiles show.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        dialogParams = window?.attributes
        val display = context.resources.displayMetrics
        dialogParams?.width = display.widthPixels
        // Fixed at 130 pixels, not density-scaled, and every tile copies this height.
        dialogParams?.height = 130
        dialogParams?.gravity = Gravity.LEFT or Gravity.TOP
        // Zero dim leaves the screen behind the strip undarkened.
        dialogParams?.dimAmount = 0.0f
        window?.setAttributes(dialogParams)
    }

    private fun initContent() {
        val hori_layout = findViewById<LinearLayout>(R.id.hori_layout)
        var i = 0
        val len = ctlList.size
        while (i < len) {
            ctlLayout = CtlLayout(context, ctlList[i])
            ctlLayout!!.setOnMyClickListener(this)
            hori_layout.addView(ctlLayout)
            // addView into the LinearLayout has given the tile layout params, so this is non-null
            // here.
            val params = ctlLayout!!.layoutParams
            params.height = dialogParams!!.height
            // Width is 5/4 of the height in integer math, so 130 gives 162 pixels per tile.
            params.width = params.height * 5 / 4
            ctlLayout!!.layoutParams = params
            i++
        }
    }


    /**
     * Any tile click dismisses the whole dialog, whichever tile sent it.
     */
    override fun onMyClick(view: CtlLayout) {
        dismiss()
    }

    private fun getBitmapFromResource(ResId: Int): Bitmap? {
        // Builds an android.resource URI from the resource's package, type and entry names.
        val uri = Uri.parse(
            "android.resource://" + context.resources.getResourcePackageName(ResId) + "/" + context.resources.getResourceTypeName(
                ResId
            ) + "/" + context.resources.getResourceEntryName(ResId)
        )
        // A resource that can't be read yields null rather than an exception.
        return try {
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: IOException) {
            null
        }
    }
}
