/*
 * Passes a mutable list of fragments to BasePager2Adapter and adds no behaviour of its own.
 */
package com.torlaro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.fd.baselib.view.BasePager2Adapter

class HomeFragmentPageAdapter(fragmentManager: FragmentActivity, var lists: MutableList<Fragment> = mutableListOf())
    : BasePager2Adapter(fragmentManager, lists) {

}
