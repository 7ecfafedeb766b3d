// Stand-in for UltimateBarX 0.x (com.zackratos.ultimatebarx, not served): entry point that styles an
// activity's status and navigation bars.
package com.zackratos.ultimatebarx.library

import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.library.operator.Operator

object UltimateBarX {
    @JvmStatic
    fun with(activity: FragmentActivity): Operator = Operator(activity)
}
