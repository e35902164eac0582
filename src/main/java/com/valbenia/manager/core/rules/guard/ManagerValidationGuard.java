package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.repository.OResourceInternalUseFacade;
import com.onwbp.base.validation.OCompilationError;
import com.onwbp.core.fsm.GuardContext;
import com.onwbp.core.fsm.ValidationGuardInClass;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Base class for manager guards.
 * <p>
 * The "manager context" (context for a Web Manager application) is
 * retrieved from the standard request context.
 *
 */
public abstract class ManagerValidationGuard extends ValidationGuardInClass implements ManagerConstants
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void check(GuardContext context)
    {
        // The session context is cast to ManagerContext without a check, so a guard of this family
        // must only run inside a manager web application whose session context is a
        // ManagerContext.
        ManagerContext managerContext = (ManagerContext)context.getSession().getUserSession().getSessionContext();
        this.check(context, managerContext);
    }

    /**
     * Checks the parameters of the guard.
     *
     * @param context the guard context
     * @param managerContext the manager context
     */
    public abstract void check(GuardContext context, ManagerContext managerContext);

    /**
     * {@inheritDoc}
     */
    @Override
    public void declareResourcesUsed(OResourceInternalUseFacade resourceFacade) throws OCompilationError
    {
        // Every message a subclass may report has to be declared here, or the resource is not
        // registered for it when the guard is compiled.
        resourceFacade.useResourceInternal(CommonMessages.get_Request_Invalid());
        resourceFacade.useResourceInternal(CommonMessages.get_Adaptation_SevereError());
    }
}
