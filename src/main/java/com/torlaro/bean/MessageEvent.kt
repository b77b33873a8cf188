package com.torlaro.bean

/**
 * EventBus message to MainActivity3: a position above 0 removes that page, -1 refreshes the size
 * label, -2 does nothing.
 */
class MessageEvent(val position: Int)
