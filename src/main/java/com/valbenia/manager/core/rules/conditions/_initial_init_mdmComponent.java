/*
 * Prepares a manager sub-component bound to an interaction. execute requires an interaction and
 * copies the parent session's close button spec into this context's initial request. It also
 * forces node scope. It creates the interaction from its key when no state exists yet and selects
 * the workflow category for workflow-domain interactions. It refuses interactions that are already
 * accepted or rejected. For the services isAutoCompleteService picks, it completes or updates the
 * interaction straight away.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.SessionInteractionInternal;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.HesSelectionSpecHelper;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;

public final class _initial_init_mdmComponent extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext ruleContext, ManagerContext aContext) {

        SessionInteractionInternal interactionInternal = aContext.getInteraction();
        // Without an interaction, the problem is logged and reported, and nothing else is
        // initialised.
        if (interactionInternal == null) {
            ruleContext.logError("Error initializing interaction : the interaction key is null");
            ruleContext.addErrorMessage(RulesMessages.get__mdmComponent_Interaction_NotFound());
            return false;
        }

        InteractionKey key = interactionInternal.getInteractionKey();
        // A null state means the interaction has not been created yet; it is created further down
        // from its key.
        Interaction.State state = interactionInternal.getInteractionState();

        ManagerContext parentContext = aContext.getManagerContextInParentSession();

        UIHttpManagerComponent.CloseButtonSpec spec = parentContext.getInitialRequestCloseButtonSpec();

        // Without a parent spec, the current request keeps its own close button settings.
        if (spec != null) {
            // Keep the same ConfirmBeforeClosing configuration in the Sub Session as in the parent session
            UIHttpManagerComponent initialRequestParameters = aContext.getInitialRequestParameters();
            initialRequestParameters.setCloseButtonSpec(spec);
        }

        // Always call the submodule as Node
        UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.NODE, true, aContext);

        // A creation failure is logged with the interaction key, and false is returned before any
        // further setup.
        if (state == null) {
            try {
                interactionInternal.createInteractionFromInteractionKey();
            } catch (InteractionException e) {
                ruleContext.logError("Error initializing interaction for ID [ " + key + " ]", e);
                ruleContext.addErrorMessage(RulesMessages.get__initial_init_mdmComponent_Error_Create());
                return false;
            }
            // The state is read again so that the terminated check below sees the newly created
            // interaction rather than the earlier null.
            state = interactionInternal.getInteractionState();
        }

        if (interactionInternal.isWorkflowDomain()) {
            aContext.selectFunctionalCategory(FunctionalCategory.getWorkflow(), ruleContext);
        }

        // An accepted or rejected interaction cannot be reopened. This test runs after the
        // workflow category has already been selected.
        if (state.isAccepted() || state.isRejected()) {
            ruleContext.addErrorMessage(RulesMessages.get__initial_init_mdmComponent_Error_AlreadyTerminated());
            return false;
        }

        // Completion is attempted last, only after every check above has passed.
        if (isAutoCompleteService(aContext)) {
            aContext.completeOrUpdateInteraction(null, ruleContext);
        }

        return true;
    }

    /**
     * Retourne <i>true</i> si le service est susceptible de valider l'interaction automatiquement. Cela ne concerne que des services internes et
     * aucun service utilisateur puisqu'on ne sait pas quand est-ce qu'il termine lui-même l'interaction, alors que le implémentations internes
     * terminent rapidement.
     */
    private boolean isAutoCompleteService(ManagerContext aContext) {
        // Returns false only for a non-null service that is none of the listed keys and not a
        // specific selection service. A null service or any listed key returns true. For example,
        // VALIDATION gives true, while an unlisted key gives false.
        final ServiceKey managerParameter_Service = aContext.getInitialRequestService();
        if (managerParameter_Service != null // PRECONDITION
                && !ServiceKey.VALIDATION.equals(managerParameter_Service) // => LIB
                && !ServiceKey.COMPARE.equals(managerParameter_Service) // => LIB
                && !ServiceKeyInternal.GRID_EDIT.equals(managerParameter_Service) // non public
                && !ServiceKey.MERGE_VIEW.equals(managerParameter_Service) // => LIB
                && !HesSelectionSpecHelper.isASpecificSelectionService(managerParameter_Service) // Des sélections de la lib et le generic
                && !ServiceKey.OPTIMIZE.equals(managerParameter_Service)
        ) {
            return false;
        }
        return true;
    }
}
