package com.valbenia.manager.core.rules.actions;

/**
 * Alternative to {@link _resetServiceContext}.
 * Keep the node associated to the service.
 *
 */
public final class _resetUserServiceContext extends _resetServiceContext {

    /**
     * Keeps the hierarchy node while the rest of the service context is still reset.
     */
    @Override
    protected boolean resetHierarchyNode() {
        return false;
    }

}
