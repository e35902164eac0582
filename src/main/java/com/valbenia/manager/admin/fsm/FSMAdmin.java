/*
 * Builds the admin part of the manager state machine. defineFsm declares the admin_root composite
 * state and its entry transitions on the session-in vertex, then moves to admin_root to add four
 * simple states. Helper methods and the data-space, clean-up, scheduler and repository-metadata
 * sub-FSMs then add their own definitions. States and transitions are added at the last positioned
 * vertex, so each helper repositions first. Transitions chain ActionTransitions of rules, usually
 * starting with _resetSelection, and end in a constant, dynamic or current-state target.
 */
package com.valbenia.manager.admin.fsm;

import static com.onwbp.base.rule.RuleName.forRuleNameInWebProcess;
import static com.onwbp.core.fsm.EventParameters.voidParameters;
import static com.onwbp.core.fsm.EventParameters.withOneParameter;
import static com.onwbp.core.fsm.EventParameters.withParameters;
import static com.onwbp.core.fsm.ValidationGuard.Void;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.manager.admin.ajax.AjaxAdminSelector;
import com.valbenia.manager.admin.ajax.AjaxCleanInvalidSessions;
import com.valbenia.manager.admin.cleanup.FSMCleanUp;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.admin.repositorymetadata.FSMRepositoryMetadata;
import com.valbenia.manager.admin.rules.actions._destroyUserSession;
import com.valbenia.manager.admin.rules.actions._moduleCompile;
import com.valbenia.manager.admin.rules.actions._nextCurrentSessions;
import com.valbenia.manager.admin.rules.actions._previousCurrentSessions;
import com.valbenia.manager.admin.rules.actions._refreshAllSchemas;
import com.valbenia.manager.admin.rules.actions._refreshDocIndex;
import com.valbenia.manager.admin.rules.actions._refreshMessages;
import com.valbenia.manager.admin.rules.actions._refreshUpdatedSchemas;
import com.valbenia.manager.admin.rules.actions._updateCurrentSessionsArray;
import com.valbenia.manager.admin.scheduler.FSMScheduler;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.rules.guard._checkPermissionToManageRepository;
import com.valbenia.manager.core.rules.guard._checkPermissionToManageUserSession;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._resetSelection;

public final class FSMAdmin extends AbstractSubFSM implements AdminFsmStates, AdminEventNames, AdminParameterNames
{

  @Override
  public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    // Everything up to the next positionToStateVertex is declared at session-in level, not inside
    // admin_root.
    fsmFacade.positionToStateVertex(sp_sessionIn);

    // admin_root must exist before the later positionToStateVertex(sp_admin_root) and before its
    // child states are added.
    fsmFacade.addCompositeState(sk_admin_root);

    // These Ajax requests are answered by handler objects rather than by a transition to another
    // state.
    fsmFacade
      .acceptUIHttpRequest(cleanInvalidSessions, voidParameters(), new AjaxCleanInvalidSessions());

    fsmFacade.acceptUIHttpRequest(getAdminSelector, voidParameters(), new AjaxAdminSelector());

    // Refresh All Schemas
    fsmFacade.addTransition(refreshAllSchemas, voidParameters(), Void,
      new ActionTransition(forRuleNameInWebProcess(_resetSelection.class), new ActionTransition(
        forRuleNameInWebProcess(_refreshAllSchemas.class), new ConstantTransition(sp_admin_main))));

    // Refresh Updated Schemas
    fsmFacade.addTransition(refreshUpdatedSchemas, voidParameters(), Void, new ActionTransition(
      forRuleNameInWebProcess(_resetSelection.class), new ActionTransition(
        forRuleNameInWebProcess(_refreshUpdatedSchemas.class), new ConstantTransition(sp_admin_main))));

    // Unlike the refresh events, this one is guarded: the permission rule must pass before the
    // selection is reset and the system-information state is entered.
    fsmFacade.addTransition(viewSystemInformation, voidParameters(),
      new ValidationGuardSequence().add(forRuleNameInWebProcess(_checkPermissionToManageRepository.class)),
      new ActionTransition(forRuleNameInWebProcess(_resetSelection.class),
        new ConstantTransition(sp_admin_systemInformation)));

    // The documentation-index refresh is registered only in the internal development environment;
    // elsewhere the event gets no transition here.
    if (VM.dev.isInternalDevelopmentEnvironment())
      // Refresh documentation index
      fsmFacade
        .addTransition(
          refreshDocIndex,
          voidParameters(),
          Void,
          new ActionTransition(forRuleNameInWebProcess(_resetSelection.class),
            new ActionTransition(forRuleNameInWebProcess(_refreshDocIndex.class),
              new ConstantTransition(sp_admin_main))));
    
    // Refresh messages
    if (VM.dev.isInternalDevelopmentEnvironment() || AddonDevelopment.isInternalAddonDevelopmentEnvironment())
      fsmFacade.addTransition(
        refreshMessages,
        voidParameters(),
        Void,
        new ActionTransition(forRuleNameInWebProcess(_resetSelection.class),
          new ActionTransition(forRuleNameInWebProcess(_refreshMessages.class),
            new ConstantTransition(sp_admin_main))));
    
    // Declare the states under the admin root state
    fsmFacade.positionToStateVertex(sp_admin_root);

    // Each admin screen is a simple state shown in the manager pane.
    fsmFacade.addSimpleState(sk_admin_main, Pane_Manager);

    fsmFacade.addSimpleState(sk_admin_userSessions, Pane_Manager);

    fsmFacade.addSimpleState(sk_admin_systemInformation, Pane_Manager);

    fsmFacade.addSimpleState(sk_admin_modulesAndSchemas, Pane_Manager);

    // The target state is chosen at runtime by _getCurrentFunctionalCategoryRootState rather than
    // fixed.
    fsmFacade.addTransition(back_valuesDataSet, voidParameters(), Void, new DynamicTransition(
      forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
      CurrentStateTransition.getSingleton()));

    // Both helpers reposition the builder, so the sub-FSM definitions that follow start with it on
    // sp_admin_userSessions.
    defineManageModulesAndSchemas(fsmFacade);
    defineManageUserSession(fsmFacade);

    FSMDataSpacesAdministration.SINGLETON.defineFsm(fsmFacade);
    FSMCleanUp.SINGLETON.defineFsm(fsmFacade);
    FSMScheduler.SINGLETON.defineFsm(fsmFacade);
    FSMRepositoryMetadata.SINGLETON.defineFsm(fsmFacade);
  }

  /**
   * Adds the guarded entry into the modules-and-schemas state at session-in level, then the
   * compileModule event inside that state. That event runs _moduleCompile with the selectedModule
   * parameter and stays on the current state.
   */
  private void defineManageModulesAndSchemas(FsmBuildFacade fsmFacade)
  {
    fsmFacade.positionToStateVertex(sp_sessionIn);

    fsmFacade.addTransition(
      administrate_modulesAndSchemas,
      voidParameters(),
      new ValidationGuardSequence()
        .add(forRuleNameInWebProcess(_checkPermissionToManageRepository.class)),
      new ActionTransition(forRuleNameInWebProcess(_resetSelection.class),
        new ConstantTransition(sp_admin_modulesAndSchemas)));

    fsmFacade.positionToStateVertex(sp_admin_modulesAndSchemas);

    fsmFacade.addTransition(compileModule, withOneParameter(selectedModule), Void, new ActionTransition(
      forRuleNameInWebProcess(_moduleCompile.class), CurrentStateTransition.getSingleton()));

  }

  /**
   * The same manage_userSessions event is declared twice. At session-in it checks permission,
   * resets the selection, loads the session list and enters the sessions state. Inside that state
   * it only reloads the list and changes content in place, without the guard.
   */
  private void defineManageUserSession(FsmBuildFacade fsmFacade)
  {
    fsmFacade.positionToStateVertex(sp_sessionIn);

    fsmFacade.addTransition(manage_userSessions, voidParameters(),
      new ValidationGuardSequence().add(forRuleNameInWebProcess(_checkPermissionToManageUserSession.class)),
      new ActionTransition(forRuleNameInWebProcess(_resetSelection.class),
        new ActionTransition(forRuleNameInWebProcess(_updateCurrentSessionsArray.class),
          new ConstantTransition(sp_admin_userSessions))));

    fsmFacade.positionToStateVertex(sp_admin_userSessions);

    fsmFacade.addTransition(manage_userSessions, voidParameters(), Void, new ActionTransition(
      forRuleNameInWebProcess(_updateCurrentSessionsArray.class), CurrentStateChangingContentTransition
        .getSingleton()));

    // Killing a session takes both the user session id and the token id, then reruns
    // _updateCurrentSessionsArray so the content is rebuilt after the destroy rule.
    fsmFacade.addTransition(manage_userSessions_kill, withParameters(new ParameterName[] { userSessionId, tokenId }), Void,
      new ActionTransition(forRuleNameInWebProcess(_destroyUserSession.class), new ActionTransition(
        forRuleNameInWebProcess(_updateCurrentSessionsArray.class), CurrentStateChangingContentTransition
          .getSingleton())));

    // Paging back and forward changes only the content of the current state, not the state itself.
    fsmFacade.addTransition(manage_userSessions_back, voidParameters(), Void, new ActionTransition(
      forRuleNameInWebProcess(_previousCurrentSessions.class), CurrentStateChangingContentTransition
        .getSingleton()));

    fsmFacade.addTransition(manage_userSessions_next, voidParameters(), Void, new ActionTransition(
      forRuleNameInWebProcess(_nextCurrentSessions.class), CurrentStateChangingContentTransition
        .getSingleton()));

  }

}
