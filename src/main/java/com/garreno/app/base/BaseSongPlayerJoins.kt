package com.garreno.app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The current value (LiveData.getValue under its shortened name). */
internal fun <T> LiveData<T>.d(): T? = value

/** Posts a new value (MutableLiveData.postValue under its shortened name); safe from any thread. */
internal fun <T> MutableLiveData<T>.l(value: T) {
    postValue(value)
}
