/*
 * Lists the user's conversations 20 at a time, with pull-to-refresh and load-more sharing pageNum
 * the same way the call history does. A long press asks for confirmation and sends a delete
 * request. A successful deletion, like a RefreshMessageEvent from the event bus, reloads from page
 * 1 so the list matches the server. The fragment subscribes to the event bus in initEventAndData
 * and unsubscribes in onDestroyView, so events are handled between those two calls. Responses come
 * back through getMessageList, deleteMessageList and their failure methods.
 */
package com.ixtadex.missu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.MsgBoxAdapter
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.response.MsgBoxListResponse
import com.ixtadex.missu.bean.response.SuccessMsgResponse
import com.ixtadex.missu.eventBusStatus.RefreshMessageEvent
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.presenter.MessageListPresenter
import com.ixtadex.missu.presenter.contract.MessageListView
import com.ixtadex.missu.ui.activity.MessageContentActivity
import com.ixtadex.missu.utils.EventBusHelper
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.viewbinding.MessageListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The conversations, page by page; a tap opens the chat, a long press deletes the conversation.
 */
class MyMessageFragment : BaseFragment<MessageListPresenter>(), MessageListView {

    private lateinit var binding: MessageListBinding
    private val msgBoxAdapter = MsgBoxAdapter()
    private var pageNum = 1

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initInject() {
        fragmentComponent.injectMyMessageFragment(this)
    }

    override fun initEventAndData() {
        // Paired with the unregister in onDestroyView; without this call, onMessageEvent is never
        // invoked.
        EventBusHelper.getInstance().register(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = msgBoxAdapter
        // The tap passes the row's userBase to MessageContentActivity under the key
        // "userBase_key".
        msgBoxAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(mContext, MessageContentActivity::class.java)
                .putExtra("userBase_key", msgBoxAdapter.data[position].userBase))
        }
        // The conversation id is read when the press happens and captured by the dialog. The
        // request therefore names that conversation even if the list is reloaded before OK is
        // tapped.
        msgBoxAdapter.setOnItemLongClickListener { _, _, position ->
            val msgBoxId = msgBoxAdapter.data[position].id
            // OK sends {"msgBoxId": id} as JSON. The list changes only after deleteMessageList
            // sees success.
            AlertDialog.Builder(mContext)
                .setMessage(R.string.message_delete)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    mPresenter.deleteMessages(PostJsonBody.create(JsonUtils.toJson(mapOf("msgBoxId" to msgBoxId))))
                }
                .show()
            // Returning true marks the long press as handled.
            true
        }
        binding.refreshLayout.setOnRefreshListener {
            pageNum = 1
            // Pulls pass false, so no loading indicator is shown on top of the refresh gesture.
            loadMessages(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request so that getMessageList appends the result;
            // getMessageFailure lowers it again if the load fails.
            pageNum++
            loadMessages(false)
        }
        loadMessages(true)
    }

    /**
     * isMove shows the loading indicator (first load only).
     */
    private fun loadMessages(isMove: Boolean) {
        // Same request shape as the call history: page pageNum, 20 items per page.
        mPresenter.loadMessageList(PostJsonBody.create(JsonUtils.toJson(BlockListRequest(pageNum, 20))), isMove)
    }

    override fun getMessageList(posts: Any?) {
        // posts must be a String or null, because the cast throws for any other type. A null
        // response or a null listMsgBox gives a null list, which is handled below as empty.
        val list = JsonUtils.fromJson(posts as String?, MsgBoxListResponse::class.java)?.listMsgBox
        // Page 1 covers the first load, a refresh, a delete and an event; each of these replaces
        // the whole list.
        if (pageNum == 1) {
            binding.refreshLayout.finishRefresh(true)
            msgBoxAdapter.setList(list)
            binding.noDataLayout.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else if (list.isNullOrEmpty()) {
            // An empty later page ends load-more without touching the list.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore(true)
            msgBoxAdapter.addData(list)
        }
    }

    override fun getMessageFailure() {
        if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh(false)
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore(false)
            // Undoes the increment so that the next load-more asks for the failed page again.
            pageNum--
        }
    }

    override fun deleteMessageList(posts: String?) {
        // A response that does not parse ends here, without a toast.
        val response = JsonUtils.fromJson(posts, SuccessMsgResponse::class.java) ?: return
        ToastUtils.show(response.msg)
        // The server's message is shown in both cases. Only isSucceed == 1 reloads page 1, which
        // makes the deleted conversation drop out of the list.
        if (response.isSucceed == 1) {
            pageNum = 1
            loadMessages(false)
        }
    }

    override fun deleteMessageFailure() {
    }

    /**
     * MAIN delivers the event on the main thread, so the reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshMessageEvent?) {
        pageNum = 1
        loadMessages(false)
    }

    override fun onDestroyView() {
        // Unregistering before the view goes stops events from starting loads for a view that no
        // longer exists.
        EventBusHelper.getInstance().unregister(this)
        super.onDestroyView()
    }
}
