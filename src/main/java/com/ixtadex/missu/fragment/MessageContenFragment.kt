/*
 * Runs one conversation screen. It reads the other user from the arguments, builds a plain
 * ListView of messages, and wires text, photo and voice sending, the gift list and the call
 * buttons to MessagePresenter. Each send, answer or delete result passes through
 * reloadIfSucceeded, which on success fetches the whole list again, so the screen shows the
 * server's list and never adds messages locally. Voice recording uses EventBus: the hold-to-talk
 * button starts and stops VoiceRecorder, and VoiceRecordEvent and RecordTipEvent are received
 * here. For that reason the fragment registers in initEventAndData and unregisters in
 * onDestroyView.
 */
package com.ixtadex.missu.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.request.SendMsgImageRequest
import com.ixtadex.missu.bean.request.SendVoiceMsgRequest
import com.ixtadex.missu.bean.response.ChatMsgListResponse
import com.ixtadex.missu.bean.response.GiftListResponse
import com.ixtadex.missu.bean.response.SuccessMsgResponse
import com.ixtadex.missu.eventBusStatus.RecordTipEvent
import com.ixtadex.missu.eventBusStatus.VoiceRecordEvent
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.listener.TitleBarListener
import com.ixtadex.missu.presenter.MessagePresenter
import com.ixtadex.missu.presenter.contract.MessageView
import com.ixtadex.missu.utils.EventBusHelper
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.utils.router.ChatRouter
import com.ixtadex.missu.viewbinding.ChatInputBinding
import com.ixtadex.missu.voice.VoiceRecorder
import com.ixtadex.missu.widget.imageselectutil.ImageSelectActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The chat with one user (arguments "userBase_key"): the messages, text, photo and voice messages,
 * the gift list, and video or voice calls. A long press deletes a message.
 */
class MessageContenFragment : BaseFragment<MessagePresenter>(), MessageView {

    private lateinit var binding: ChatInputBinding
    private lateinit var user: UserBean
    private lateinit var editText: EditText
    /**
     * Backing list of messageAdapter; it is cleared and refilled in place, so the adapter always
     * sees the same list object.
     */
    private val messages = ArrayList<ChatMsgListResponse.ChatMsg>()
    private lateinit var messageAdapter: ArrayAdapter<ChatMsgListResponse.ChatMsg>

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initInject() {
        fragmentComponent.injectMessageContenFragment(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEventAndData() {
        // Registered before anything can start a recording, so the recording events reach this
        // fragment; onDestroyView unregisters it.
        EventBusHelper.getInstance().register(this)
        // The arguments must hold a UserBean under this key; otherwise the cast throws.
        user = requireArguments().getSerializable("userBase_key") as UserBean
        val root = binding.root
        binding.titleBarShare.setTitle(user.nickName)
        binding.titleBarShare.setOnTitleBarClickListener(object : TitleBarListener {
            override fun onBackClick(view: View) {
                requireActivity().finish()
            }

            override fun onRightClick(view: View) {
            }
        })

        // The list is built in code and added below to fragmentContainer, which it fills.
        val messageList = ListView(mContext)
        messageAdapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_1, messages)
        messageList.adapter = messageAdapter
        // A question message opens its answers to pick from.
        messageList.setOnItemClickListener { _, _, position, _ ->
            if (messages[position].type == 5) {
                // Type 5 messages open MessageQaFragment in this fragment's container with the
                // same arguments, so it talks to the same user; back returns here.
                parentFragmentManager.beginTransaction()
                    .replace(id, MessageQaFragment().also { it.arguments = arguments })
                    .addToBackStack(null)
                    .commit()
            }
        }
        messageList.setOnItemLongClickListener { _, _, position, _ ->
            mPresenter.deleteMessage(body(mapOf("msgId" to messages[position].id)))
            // Returning true consumes the long press, so no item click follows it.
            true
        }
        root.findViewById<LinearLayout>(R.id.fragmentContainer)
            .addView(messageList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        editText = root.findViewById(R.id.editText)
        root.findViewById<View>(R.id.sendBtn).setOnClickListener {
            val text = editText.text.toString()
            // Empty text is not sent; the field is cleared only after the server accepts the
            // message, in sendMessageSucessData.
            if (text.isNotEmpty()) {
                mPresenter.sendOrdinaryMessage(body(mapOf("userId" to user.id, "content" to text)))
            }
        }
        root.findViewById<View>(R.id.uploadPhotoImg).setOnClickListener {
            ImageSelectActivity.start(mContext, 1, object : ImageSelectActivity.OnImageSelectListener {
                override fun onSelected(imgList: MutableList<String>) {
                    // Cancelling without a pick sends nothing; only the first path is used, since
                    // one image was requested.
                    if (imgList.isEmpty()) return
                    mPresenter.sendImageMessage(SendMsgImageRequest(user.id, "1", App.getInstance().resolveLocale(true), File(imgList[0])))
                }
            })
        }

        // The voice button swaps the text field for "hold to talk".
        val editChatLayout = root.findViewById<View>(R.id.editChatLayout)
        val voiceHintBtn = root.findViewById<View>(R.id.voiceHintBtn)
        root.findViewById<View>(R.id.voiceImg).setOnClickListener {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Without microphone permission the tap only asks for it; after granting, the user
                // taps again to switch modes.
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), 1)
                return@setOnClickListener
            }
            // Toggles between the text row and the hold-to-talk button; one of the two is always
            // visible.
            val talking = voiceHintBtn.visibility == View.VISIBLE
            voiceHintBtn.visibility = if (talking) View.GONE else View.VISIBLE
            editChatLayout.visibility = if (talking) View.VISIBLE else View.GONE
        }
        voiceHintBtn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    VoiceRecorder.getInstance(App.getInstance()).startRecording(System.currentTimeMillis().toString(), true, 30000)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    VoiceRecorder.getInstance(App.getInstance()).stopRecording(false)
            }
            // Returning false leaves the touch to the view's own handling.
            false
        }

        root.findViewById<View>(R.id.ivMessageContentGift).setOnClickListener {
            mPresenter.getGiftList(body(mapOf("userId" to user.id)))
        }
        // The call buttons differ only in the type passed: 1 for video, 2 for voice.
        binding.videoChatLayout.setOnClickListener { ChatRouter.getInstance().start(mContext, user, 1, -1) }
        binding.voiceChatLayout.setOnClickListener { ChatRouter.getInstance().start(mContext, user, 2, -1) }

        loadMessages()
    }

    /**
     * Serializes a parameter map to JSON and wraps it as the request body; every presenter call
     * here except the image and voice sends uses it.
     */
    private fun body(params: Map<String, Any>) = PostJsonBody.create(JsonUtils.toJson(params))

    private fun loadMessages() {
        mPresenter.getChatByUserId(body(mapOf("userId" to user.id)))
    }

    /**
     * A sent or deleted message shows once the list is loaded again; a refused one shows why.
     */
    private fun reloadIfSucceeded(result: String?): Boolean {
        // When parsing yields null, the method returns false and shows no toast.
        val response = JsonUtils.fromJson(result, SuccessMsgResponse::class.java) ?: return false
        if (response.isSucceed == 1) {
            loadMessages()
        } else {
            ToastUtils.show(response.msg)
        }
        // The return value lets sendMessageSucessData clear the input only on success.
        return response.isSucceed == 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VoiceRecordEvent) {
        // A recording of 0 seconds or less is dropped and not sent.
        if (event.seconds > 0) {
            val file = File(event.filePath)
            // The file length is read when the message is sent and goes along with the duration.
            mPresenter.sendVoiceMessage(SendVoiceMsgRequest(event.seconds, user.id.toString(), file.length(), file))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RecordTipEvent) {
        ToastUtils.show(event.tip)
    }

    override fun getUserIdMessageListData(posts: Any?) {
        // The list arrives as a raw JSON string; a null parse or a missing listMsg leaves the
        // current messages untouched.
        val list = JsonUtils.fromJson(posts as String?, ChatMsgListResponse::class.java)?.listMsg ?: return
        // The list is replaced and never appended to, since the whole conversation is fetched each
        // time.
        messages.clear()
        messages.addAll(list)
        messageAdapter.notifyDataSetChanged()
    }

    override fun getUserIdMessageListDataFailed() {
    }

    override fun sendMessageSucessData(result: String?) {
        if (reloadIfSucceeded(result)) editText.setText("")
    }

    override fun sendMessageFailure() {
    }

    override fun delMsgByIdServerData(result: String?) {
        reloadIfSucceeded(result)
    }

    override fun delMsgByIdServerFailure() {
    }

    override fun sendMsgAnswerData(result: String?) {
        reloadIfSucceeded(result)
    }

    override fun sendMsgAnswerDataFailure() {
    }

    override fun sendMsgImage(result: String?) {
        reloadIfSucceeded(result)
    }

    override fun sendMsgImageFailure() {
    }

    override fun sendVoiceMsgData(result: String?) {
        reloadIfSucceeded(result)
    }

    override fun sendVoiceMsgFailure() {
    }

    override fun getGiftListData(result: String?) {
        val gifts = JsonUtils.fromJson(result, GiftListResponse::class.java)?.listGift ?: return
        // Gifts show as name and price; the items have no click listener, so the dialog only lists
        // them.
        AlertDialog.Builder(mContext)
            .setTitle(R.string.message_gifts)
            .setItems(gifts.map { "${it.name}  ${it.price}" }.toTypedArray(), null)
            .show()
    }

    override fun getGiftListFailure() {
    }

    override fun onDestroyView() {
        // Unregistering before super stops recording events from reaching a fragment whose views
        // are gone.
        EventBusHelper.getInstance().unregister(this)
        super.onDestroyView()
    }
}
