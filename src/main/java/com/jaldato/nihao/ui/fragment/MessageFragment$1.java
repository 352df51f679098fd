package com.jaldato.nihao.ui.fragment;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

/**
 * Orders conversations newest last message first: returns 1 when con2 is later, so con2 goes
 * ahead.
 */
final class MessageFragment$1
  implements Comparator<EMConversation>
{
  public int compare(EMConversation con1, EMConversation con2)
  {
    return compareLastMessageTime(con1, con2);
  }

  public int compareLastMessageTime(EMConversation con1, EMConversation con2)
  {
    EMMessage con2LastMessage = con2.getLastMessage();
    EMMessage con1LastMessage = con1.getLastMessage();
    // Compares the long times rather than subtracting them, so the result cannot overflow.
    if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime())
      return 0;
    if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime())
      return 1;
    return -1;
  }
}
