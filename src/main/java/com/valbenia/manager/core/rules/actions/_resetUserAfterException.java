package com.valbenia.manager.core.rules.actions;

/**
 * Alternative to {@link _resetUserAlways} with specific flag after exception.
 *
 */
public final class _resetUserAfterException extends _resetUserAlways {

    @Override
    protected boolean isAfterException() {
        // Makes the inherited user reset pass the after-exception flag as true.
        return true;
    }

}
