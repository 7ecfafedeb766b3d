// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served): the activity delegate that inflates
// a ViewBinding through its static inflate(LayoutInflater) and sets it as the content view.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(classes: Class<T>, val activity: Activity) : ReadOnlyProperty<Activity, T> {

    private var viewBinding: T? = null
    private val layoutInflater = classes.getMethod("inflate", LayoutInflater::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        return viewBinding ?: (layoutInflater.invoke(null, thisRef.layoutInflater) as T).also {
            thisRef.setContentView(it.root)
            viewBinding = it
        }
    }
}
