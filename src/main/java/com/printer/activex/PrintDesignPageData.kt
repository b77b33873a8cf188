package com.printer.activex

import android.graphics.Bitmap
import androidx.recyclerview.widget.DiffUtil
import com.vellerel.WorkareaView

data class PrintDesignPageData(
    var fileName:String, //文件名
    var path:String, //绝对路径
    var name:String, //显示的名称
    var hw:String,  //高 宽
    var comeFrom:LoadFrom = LoadFrom.File,
    var image: Bitmap, //图片数据
    var check:Boolean = false,
    var workareaViewList:MutableList<WorkareaView> = mutableListOf()
    ,var dateTime:Int=0
) {


    class DiffCallback : DiffUtil.ItemCallback<PrintDesignPageData>() {
        override fun areItemsTheSame(oldItem: PrintDesignPageData, newItem: PrintDesignPageData): Boolean {
            // fileName is the identity key, so pages sharing a fileName count as one item.
            return oldItem.fileName == newItem.fileName
        }

        override fun areContentsTheSame(oldItem: PrintDesignPageData, newItem: PrintDesignPageData
        ): Boolean {
            // Data-class equality over every constructor property, so changing check or dateTime
            // forces a rebind. An instance mutated in place equals itself, so no change is
            // detected.
            return oldItem == newItem
        }
    }
}
