/*
 * Shows a CtlStruct's title and image in an inflated grid-item layout and passes clicks on the
 * whole view to an optional IMyClick listener.
 */
package com.torlaro.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lvrenyang.printescheme.R
import com.torlaro.bean.CtlStruct

class CtlLayout(context: Context, var ctl: CtlStruct): RelativeLayout(context) {
    var iMyClick: IMyClick? =null
    var textView: TextView? = null
    var imageView: ImageView? = null
    /**
     * Java callers see this setter as setTag(int); tag_2 starts as ctl.tag but, unlike shapeId,
     * can later diverge.
     */
    @set:JvmName("setTag")
    var tag_2: Int
    val group:String
        get() = ctl.group

    val shapeId:Int
    get() = ctl.tag

    init {
        tag_2 = ctl.tag
        init(context)
    }
    fun setOnMyClickListener(_iMyClick: IMyClick?){
        iMyClick = _iMyClick
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_grid1, null)
        textView = view.findViewById<View>(androidx.media.R.id.title) as TextView
        imageView = view.findViewById<View>(com.fd.baselib.R.id.image) as ImageView
        textView!!.text = ctl.title
        imageView!!.setImageResource(ctl.imageId)
        val relLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(view, relLp)
        setOnClickListener {
            // The listener is read on each click, so it may be set after construction; without
            // one, clicks do nothing.
            iMyClick?.onMyClick(it as CtlLayout)
        }
    }
}
