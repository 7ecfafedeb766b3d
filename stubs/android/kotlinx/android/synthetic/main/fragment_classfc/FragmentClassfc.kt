// Stand-in for the view accessors Kotlin Android Extensions generated for layout fragment_classfc
// (the plugin no longer exists): each finds its view in the fragment's view by id. Used by MeFragment.
package kotlinx.android.synthetic.main.fragment_classfc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixtadex.missu.R

/**
 * Reading one of these before the fragment's view exists, or after it is destroyed, throws
 * IllegalStateException from requireView, where Kotlin Android Extensions gives null. No view is
 * cached.
 */
val Fragment.my_user_status_bar_v: View get() = requireView().findViewById(R.id.myUserStatusBarV)
/**
 * Kotlin Android Extensions names each property after its id, but the accessors down to
 * my_fragment_user_id_tv give snake-case names to camel-case ids.
 */
val Fragment.my_user_top_bg: ImageView get() = requireView().findViewById(R.id.myUserTopBg)
val Fragment.my_user_top_rly: View get() = requireView().findViewById(R.id.myUserTopRly)
val Fragment.my_user_smrl: SmartRefreshLayout get() = requireView().findViewById(R.id.myUserSmrl)
val Fragment.my_user_autograph_tv: TextView get() = requireView().findViewById(R.id.myUserAutographTv)
val Fragment.my_user_head_under_tv: TextView get() = requireView().findViewById(R.id.myUserHeadUnderTv)
val Fragment.my_user_head_im: ImageView get() = requireView().findViewById(R.id.myUserHeadIm)
val Fragment.my_user_name_tv: TextView get() = requireView().findViewById(R.id.myUserNameTv)
val Fragment.my_user_top_vip_tv: TextView get() = requireView().findViewById(R.id.myUserTopVipTv)
val Fragment.my_user_isvip_im: View get() = requireView().findViewById(R.id.myUserIsvipIm)
val Fragment.my_user_vip_ll: View get() = requireView().findViewById(R.id.myUserVipLl)
val Fragment.my_user_notice_tv: TextView get() = requireView().findViewById(R.id.myUserNoticeTv)
val Fragment.my_user_sign_in_rl: View get() = requireView().findViewById(R.id.myUserSignInRl)
val Fragment.my_member_layout: View get() = requireView().findViewById(R.id.myMemberLayout)
val Fragment.my_diamond_layout: View get() = requireView().findViewById(R.id.myDiamondLayout)
val Fragment.edit_userdata_im: View get() = requireView().findViewById(R.id.editUserdataIm)
val Fragment.my_fragment_user_id_tv: View get() = requireView().findViewById(R.id.myFragmentUserIdTv)
val Fragment.my_user_meun_rank: View get() = requireView().findViewById(R.id.my_user_meun_rank)
val Fragment.my_user_meun_visit: View get() = requireView().findViewById(R.id.my_user_meun_visit)
val Fragment.my_user_meun_history: View get() = requireView().findViewById(R.id.my_user_meun_history)
val Fragment.my_user_meun_edit: View get() = requireView().findViewById(R.id.my_user_meun_edit)
val Fragment.my_user_meun_setting: View get() = requireView().findViewById(R.id.my_user_meun_setting)
