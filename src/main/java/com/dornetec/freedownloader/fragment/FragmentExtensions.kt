package com.dornetec.freedownloader.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// The host activity, under the two names the fragments call it by.

fun Fragment.getLifecycleActivity(): FragmentActivity? = activity

@get:JvmName("lifecycleActivityOf")
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
