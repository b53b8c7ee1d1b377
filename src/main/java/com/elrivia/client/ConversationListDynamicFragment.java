package com.elrivia.client;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 会话列表（首页第一个选项卡）
 */
public class ConversationListDynamicFragment extends ConversationListFragment {
}
