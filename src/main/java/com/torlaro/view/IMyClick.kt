/*
 * Callback receiving the CtlLayout that was clicked, registered through setOnMyClickListener.
 */
package com.torlaro.view

interface IMyClick {
    fun onMyClick(view: CtlLayout)
}
