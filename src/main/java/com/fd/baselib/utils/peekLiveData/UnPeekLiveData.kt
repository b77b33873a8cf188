package com.fd.baselib.utils.peekLiveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that does not let an observer "peek" at a value set before it subscribed:
 * each observer receives only the values set after its observe call. Every observer still
 * receives every later value, unlike SingleLiveEvent.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData itself removes by the wrapper (removeObservers, a destroyed owner); callers
        // remove by the observer they passed in.
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
            return
        }
        wrappers.entries.removeAll { it.value === observer }
        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> = wrappers.getOrPut(observer) {
        val since = version
        Observer { value -> if (version > since) observer.onChanged(value) }
    }
}
