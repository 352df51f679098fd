package com.easemob.applib;

import com.easemob.chat.GroupChangeListener;

/**
 * Base of the screens' group listeners: they hear when the user is removed from a group or the
 * group is dismissed, and override those two callbacks.
 */
public abstract class EaseGroupRemoveListener implements GroupChangeListener {
}
