package com.valbenia.manager.core.script;

import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventOutcome;

/** The constants usable in  {@link ScriptBaseService} sub-classes. */
public interface ScriptPaneConstants
{
    /** The outcome of the pane processing. */
    public enum EventOutCome implements UserServiceEventOutcome
    {
        /** Save the record. */
        SAVE,
        /** Save the record and close the pane. */
        SAVE_AND_CLOSE,
        /** Discard the modified value. */
        REVERT,
    }

    /** The object key to bind the script value. */
    public static final ObjectKey RECORD_KEY = ObjectKey.forName("record"); //$NON-NLS-1$
}
