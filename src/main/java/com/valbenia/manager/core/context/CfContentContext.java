package com.valbenia.manager.core.context;

import com.onwbp.adaptation.CfSlotTimestamps;

/**
 * Exposes the transaction timestamps captured when content was read, so callers can compare them
 * against later state.
 */
public interface CfContentContext
{
    /**
     * Returns the timestamps values stored in the current transaction at read time.
     *
     * @return The current transaction timestamps values.
     */
    CfSlotTimestamps getTimestampsAtReadTime();
}
