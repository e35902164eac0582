/*
 * Wraps every manager HTTP response in the manager context's read/write lock: the final doResponse
 * fetches the context from the builder, locks, and delegates to doManagerResponse.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIHttpResponse;
import com.valbenia.manager.core.context.ManagerContext;

import java.util.concurrent.locks.Lock;

/**
 * Base class for HTTP responses that need the manager context.
 */
public abstract class UIHttpResponseForManager extends UIHttpResponse
{
    /**
     * @param aManagerContext the context
     * 
     * @see com.onwbp.core.ui.component.UIHttpResponse#doResponse(UIBuilder)
     */
    public abstract void doManagerResponse(ManagerContext aManagerContext, UIBuilder aBuilder);

    @Override
    public final void doResponse(UIBuilder aBuilder) {
        ManagerContext managerContext = ManagerContext.getManagerContext(aBuilder);

        Lock lock;
        
        // Subclasses override isUpdatingContext to return true when they modify the context, which
        // takes the exclusive write lock; the default false takes the shared read lock.
        if (isUpdatingContext()) {
            lock = managerContext.getWriteLock();
        } else {
            lock = managerContext.getReadLock();
        }
        // Locking before the try means the unlock in finally runs only once the lock is held,
        // including when doManagerResponse throws.
        lock.lock();
        try {
            doManagerResponse(managerContext, aBuilder);            
        } finally {
            lock.unlock();
        }
    }

    protected boolean isUpdatingContext() {
        return false;
    }
}
