/*
 * Shows ready-made questions for one conversation, fetched as JSON through QaPresenter and kept in
 * questions. Tapping a question fills the second list with its answers and rewires that list's
 * click handler to send the answer that is tapped. A successful answer pops this fragment off the
 * back stack, back to the chat that opened it. The send button posts the typed text as an ordinary
 * message and clears the field only when the server accepts it.
 */
package com.ixtadex.missu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.response.MsgQaResponse
import com.ixtadex.missu.bean.response.SuccessMsgResponse
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.presenter.QaPresenter
import com.ixtadex.missu.presenter.contract.MsgQaView
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.viewbinding.ChatPanelBinding

/**
 * Ready-made questions for the chat with one user (arguments "userBase_key"): a question shows its
 * answers, an answer is sent as it is and closes the panel; the text field sends an ordinary message.
 */
class MessageQaFragment : BaseFragment<QaPresenter>(), MsgQaView {

    private lateinit var binding: ChatPanelBinding
    private lateinit var user: UserBean
    private lateinit var editText: EditText
    private lateinit var answerList: ListView
    /**
     * Backing list of questionAdapter, cleared and refilled in place by getMsgQaData.
     */
    private val questions = ArrayList<MsgQaResponse.Qa>()
    private lateinit var questionAdapter: ArrayAdapter<MsgQaResponse.Qa>

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initInject() {
        fragmentComponent.injectMessageQaFragment(this)
    }

    override fun initEventAndData() {
        // The arguments are the chat fragment's own, so the same user key must be present;
        // otherwise the cast throws.
        user = requireArguments().getSerializable("userBase_key") as UserBean
        val root = binding.root
        editText = root.findViewById(R.id.edit_text)
        answerList = root.findViewById(R.id.msg_answer_listview)
        val questionList: ListView = root.findViewById(R.id.msg_qa_listview)
        questionAdapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_1, questions)
        questionList.adapter = questionAdapter
        questionList.setOnItemClickListener { _, _, position, _ ->
            val answers = questions[position].answers ?: emptyList()
            answerList.adapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_1, answers)
            // The handler is replaced on each question tap and captures that question's answers,
            // so the index always refers to the list on screen.
            answerList.setOnItemClickListener { _, _, index, _ ->
                mPresenter.sendAnswer(body(mapOf("userId" to user.id, "answer" to answers[index])))
            }
        }
        root.findViewById<View>(R.id.send_btn).setOnClickListener {
            val text = editText.text.toString()
            // Empty text is not sent.
            if (text.isNotEmpty()) {
                mPresenter.sendOrdinary(body(mapOf("userId" to user.id, "content" to text)))
            }
        }
        // The questions are requested once, when the view is set up.
        mPresenter.getQaData(body(mapOf("userId" to user.id)))
    }

    private fun body(params: Map<String, Any>) = PostJsonBody.create(JsonUtils.toJson(params))

    override fun getMsgQaData(posts: String?) {
        // A failed parse or a missing listQa keeps the previous questions.
        val list = JsonUtils.fromJson(posts, MsgQaResponse::class.java)?.listQa ?: return
        questions.clear()
        questions.addAll(list)
        questionAdapter.notifyDataSetChanged()
    }

    override fun getMsgQaDataFailed() {
    }

    override fun sendMsgAnswerData(result: String?) {
        val response = JsonUtils.fromJson(result, SuccessMsgResponse::class.java) ?: return
        if (response.isSucceed == 1) {
            // Success pops back to the entry below on the back stack: the chat that added this
            // panel.
            parentFragmentManager.popBackStack()
        } else {
            ToastUtils.show(response.msg)
        }
    }

    override fun sendMsgAnswerFailed() {
    }

    override fun sendOrdinaryMsg(result: String?) {
        val response = JsonUtils.fromJson(result, SuccessMsgResponse::class.java) ?: return
        if (response.isSucceed == 1) {
            // The panel stays open after an ordinary message; only the field is cleared.
            editText.setText("")
        } else {
            ToastUtils.show(response.msg)
        }
    }

    /**
     * Failures are ignored, and the typed text stays in the field.
     */
    override fun sendOrdinaryMsgFailed() {
    }
}
