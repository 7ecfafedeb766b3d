// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served): the fragment delegate that binds the
// fragment's view through the ViewBinding's static bind(View), or inflates one before the view exists.
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(classes: Class<T>, val fragment: Fragment) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null
    private val layoutInflater = classes.getMethod("inflate", LayoutInflater::class.java)
    private val bindView = classes.getMethod("bind", View::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
        viewBinding?.let { if (view == null || it.root === view) return it }
        val bind = (if (view == null) layoutInflater.invoke(null, thisRef.layoutInflater) else bindView.invoke(null, view)) as T
        return bind.also { viewBinding = it }
    }
}
