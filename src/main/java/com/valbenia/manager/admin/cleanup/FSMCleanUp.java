/*
 * Defines the state machine of the administration clean-up component, a composite state under the
 * admin root holding a main state and two sub-flows: obsolete blocs, and dataspaces with mapped
 * tables. Each sub-flow has selection, summary, wait and finish states; summary moves to wait or
 * back to selection, and the execute event in wait runs its action then lands on finish. The entry
 * events prepare, launch purge and select mode are registered on the session-in state and each
 * first runs the selection reset rule. getComponentForDisplay maps each state path to the
 * component that renders it, and the dataspace selection screen depends on the mode held in the
 * session's CleanUpContext.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.admin.fsm.FSMAdmin;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector._resetSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;

/** This class describes the behavior of the component Administration CleanUp. */
public final class FSMCleanUp
    extends AbstractSubFSM
{

  /**
   * Event names fired by the clean-up screens and bound to transitions in defineFsm.
   */
  public static interface EVENTS
  {
    public final static EventName cleanUp_launchPurge                       = EventName.forName("cleanUp_launchPurge");

    public final static EventName cleanUp_obsoleteBlocs_prepare             = EventName.forName("cleanUp_obsoleteBlocs_prepare");
    public final static EventName cleanUp_obsoleteBlocs_wait                = EventName.forName("cleanUp_obsoleteBlocs_wait");
    public final static EventName cleanUp_obsoleteBlocs_submit              = EventName.forName("cleanUp_obsoleteBlocs_submit");
    public final static EventName cleanUp_obsoleteBlocs_execute             = EventName.forName("cleanUp_obsoleteBlocs_execute");
    public final static EventName cleanUp_obsoleteBlocs_changeSelection     = EventName.forName("cleanUp_obsoleteBlocs_changeSelection");

    public final static EventName cleanUp_cancel                            = EventName.forName("cleanUp_cancel");
    public final static EventName cleanUp_selectMode                        = EventName.forName("cleanUp_selectMode");
    public final static EventName cleanUp_deleteDataSpace                   = EventName.forName("cleanUp_deleteDataSpace");
    public final static EventName cleanUp_deleteHistory                     = EventName.forName("cleanUp_deleteHistory");
    public final static EventName cleanUp_deleteDataSpacesAndHistory        = EventName.forName("cleanUp_deleteDataSpacesAndHistory");
    public final static EventName cleanUp_changeSelection                   = EventName.forName("cleanUp_changeSelection");
    public final static EventName cleanUp_wait                              = EventName.forName("cleanUp_wait");
    public final static EventName cleanUp_dataSpaces_execute                = EventName.forName("cleanUp_dataSpaces_execute");

  }

  /**
   * Names of the request parameters carried by the clean-up events.
   */
  public static interface PARAMETERS
  {
    public static final ParameterName cleanUp_mode                   = ParameterName.forName("$cleanUp_mode");
    public static final ParameterName cleanUp_selected_obsoleteBlocs = ParameterName.forName("$cleanUp_selected_obsoleteBlocs");
    public static final ParameterName cleanUp_selected_closedDataSpaces  = ParameterName.forName("$cleanUp_selected_closedDataSpaces");
    public static final ParameterName cleanUp_selected_openDataSpaces    = ParameterName.forName("$cleanUp_selected_openDataSpaces");
    public static final ParameterName cleanUp_selected_deletedDataSpaces = ParameterName.forName("$cleanUp_selected_deletedDataSpaces");
    public static final ParameterName cleanUp_selected_relationalTables  = ParameterName.forName("$cleanUp_selected_relationalTables");
    public static final ParameterName cleanUp_selected_historyTables     = ParameterName.forName("$cleanUp_selected_historyTables");

  }

  /**
   * Each path is its parent path plus a key, so they nest as admin root, clean-up, sub-flow, leaf;
   * a path must be declared below the one it extends, since the compiler rejects a forward
   * reference to a later field.
   */
  public static interface STATES
  {
    public final static StateKey sk_admin_cleanUp                            = StateKey.forName("admin_cleanUp");
    public final static StatePath sp_admin_cleanUp                           = FSMAdmin.sp_admin_root.addKey(sk_admin_cleanUp);
    public final static StateKey sk_admin_cleanUp_main                       = StateKey.forName("admin_cleanUp_main");
    public final static StatePath sp_admin_cleanUp_main                      = sp_admin_cleanUp.addKey(sk_admin_cleanUp_main);

    public final static StateKey sk_admin_cleanUp_obsoleteBlocs              = StateKey.forName("admin_cleanUp_obsoleteBlocs");
    public final static StatePath sp_admin_cleanUp_obsoleteBlocs             = sp_admin_cleanUp.addKey(sk_admin_cleanUp_obsoleteBlocs);
    public final static StateKey sk_admin_cleanUp_obsoleteBlocs_selection    = StateKey.forName("admin_cleanUp_obsoleteBlocs_selection");
    public final static StatePath sp_admin_cleanUp_obsoleteBlocs_selection   = sp_admin_cleanUp_obsoleteBlocs.addKey(sk_admin_cleanUp_obsoleteBlocs_selection);
    public final static StateKey sk_admin_cleanUp_obsoleteBlocs_changeSelection    = StateKey.forName("admin_cleanUp_obsoleteBlocs_changeSelection");
    public final static StatePath sp_admin_cleanUp_obsoleteBlocs_changeSelection   = sp_admin_cleanUp_obsoleteBlocs.addKey(sk_admin_cleanUp_obsoleteBlocs_changeSelection);
    public final static StateKey sk_admin_cleanUp_obsoleteBlocs_summary      = StateKey.forName("admin_cleanUp_obsoleteBlocs_summary");
    public final static StatePath sp_admin_cleanUp_obsoleteBlocs_summary     = sp_admin_cleanUp_obsoleteBlocs.addKey(sk_admin_cleanUp_obsoleteBlocs_summary);
    public final static StateKey sk_admin_cleanUp_obsoleteBlocs_wait         = StateKey.forName("admin_cleanUp_obsoleteBlocs_wait");
    public final static StatePath sp_admin_cleanUp_obsoleteBlocs_wait        = sp_admin_cleanUp_obsoleteBlocs.addKey(sk_admin_cleanUp_obsoleteBlocs_wait);
    public final static StateKey sk_admin_cleanUp_obsoleteBlocs_finish       = StateKey.forName("admin_cleanUp_obsoleteBlocs_finish");
    public final static StatePath sp_admin_cleanUp_obsoleteBlocs_finish      = sp_admin_cleanUp_obsoleteBlocs.addKey(sk_admin_cleanUp_obsoleteBlocs_finish);

    public final static StateKey sk_admin_cleanUp_dataSpaces                 = StateKey.forName("admin_cleanUp_dataSpaces");
    public final static StatePath sp_admin_cleanUp_dataSpaces                = sp_admin_cleanUp.addKey(sk_admin_cleanUp_dataSpaces);
    public final static StateKey sk_admin_cleanUp_dataSpaces_selection       = StateKey.forName("admin_cleanUp_dataSpaces_selection");
    public final static StatePath sp_admin_cleanUp_dataSpaces_selection      = sp_admin_cleanUp_dataSpaces.addKey(sk_admin_cleanUp_dataSpaces_selection);
    public final static StateKey sk_admin_cleanUp_dataSpaces_summary         = StateKey.forName("admin_cleanUp_dataSpaces_summary");
    public final static StatePath sp_admin_cleanUp_dataSpaces_summary        = sp_admin_cleanUp_dataSpaces.addKey(sk_admin_cleanUp_dataSpaces_summary);
    public final static StateKey sk_admin_cleanUp_dataSpaces_wait            = StateKey.forName("admin_cleanUp_dataSpaces_wait");
    public final static StatePath sp_admin_cleanUp_dataSpaces_wait           = sp_admin_cleanUp_dataSpaces.addKey(sk_admin_cleanUp_dataSpaces_wait);
    public final static StateKey sk_admin_cleanUp_dataSpaces_finish          = StateKey.forName("admin_cleanUp_dataSpaces_finish");
    public final static StatePath sp_admin_cleanUp_dataSpaces_finish         = sp_admin_cleanUp_dataSpaces.addKey(sk_admin_cleanUp_dataSpaces_finish);

  }

  private FSMCleanUp()
  {
    /* Private constructor prevents object creation */
  }

  /**
   * The one shared instance, as the private constructor allows no other.
   */
  public final static FSMCleanUp SINGLETON =
      new FSMCleanUp();

  /**
   * Each add call attaches to the vertex most recently positioned to, so a composite state must be
   * added before positioning into it, and the transitions below rely on the positioning line above
   * them.
   */
  @Override
  public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    fsmFacade.positionToStateVertex(MainFsmStates.sp_sessionIn);
    // The selection reset rule runs first, then the target state is decided at run time by
    // _cleanUpObsoleteBlocs_prepare, with CurrentStateTransition passed to the dynamic transition.
    fsmFacade.addTransition(EVENTS.cleanUp_obsoleteBlocs_prepare,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_resetSelection.class),
            new DynamicTransition(new _cleanUpObsoleteBlocs_prepare(), CurrentStateTransition.getSingleton())));

    // Composite state
    fsmFacade.positionToStateVertex(AdminFsmStates.sp_admin_root);
    // The clean-up composite is added under the admin root, which must already exist as a vertex.
    fsmFacade.addCompositeState(FSMCleanUp.STATES.sk_admin_cleanUp);

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp);
    // Every simple state here renders in the inherited Pane_Manager pane.
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_main, Pane_Manager);
    fsmFacade.addCompositeState(FSMCleanUp.STATES.sk_admin_cleanUp_obsoleteBlocs);

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_obsoleteBlocs_wait, Pane_Manager);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_obsoleteBlocs_finish, Pane_Manager);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_obsoleteBlocs_selection, Pane_Manager);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_obsoleteBlocs_changeSelection, Pane_Manager);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_obsoleteBlocs_summary, Pane_Manager);

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_selection);
    // Submitting carries the chosen obsolete blocs in one parameter; _cleanUpObsoleteBlocs_select
    // decides the next state.
    fsmFacade.addTransition(EVENTS.cleanUp_obsoleteBlocs_submit,
        EventParameters.withOneParameter(PARAMETERS.cleanUp_selected_obsoleteBlocs),
        ValidationGuard.Void,
        new DynamicTransition(new _cleanUpObsoleteBlocs_select(), CurrentStateTransition.getSingleton()));

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_summary);
    // From the summary the user either confirms, moving to wait, or goes back to selection.
    fsmFacade.addTransition(EVENTS.cleanUp_obsoleteBlocs_wait,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConstantTransition(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_wait));

    fsmFacade.addTransition(EVENTS.cleanUp_obsoleteBlocs_changeSelection,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConstantTransition(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_selection));

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_wait);
    // Execution is registered only on the wait state: the action runs, then the machine moves to
    // finish.
    fsmFacade.addTransition(EVENTS.cleanUp_obsoleteBlocs_execute,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ActionTransition(new _cleanUpObsoleteBlocs_execute(),
            new ConstantTransition(FSMCleanUp.STATES.sp_admin_cleanUp_obsoleteBlocs_finish)));

    // Event to launch purge
    fsmFacade.positionToStateVertex(MainFsmStates.sp_sessionIn);
    // Registered on session-in, so it does not depend on being inside clean-up; the purge action
    // runs after the reset and the machine then lands on admin main, where the display falls
    // through to the launched-purge check.
    fsmFacade.addTransition(EVENTS.cleanUp_launchPurge,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_resetSelection.class),
            new ActionTransition(new _cleanUp_launchPurge(),
                new ConstantTransition(AdminFsmStates.sp_admin_main))));

    // Clean-up of dataspaces and mapped tables: the mode links choose the selection screen.
    fsmFacade.addTransition(EVENTS.cleanUp_selectMode,
        EventParameters.withOneParameter(PARAMETERS.cleanUp_mode),
        ValidationGuard.Void,
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_resetSelection.class),
            new ActionTransition(new _cleanUp_selectMode(),
                new ConstantTransition(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_selection))));

    // Adding the dataspaces composite and the cancel event while positioned at the clean-up
    // composite attaches both to it; cancel returns to admin main.
    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp);
    fsmFacade.addCompositeState(FSMCleanUp.STATES.sk_admin_cleanUp_dataSpaces);
    fsmFacade.addTransition(EVENTS.cleanUp_cancel,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConstantTransition(AdminFsmStates.sp_admin_main));

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_dataSpaces_selection, Pane_Manager);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_dataSpaces_summary, Pane_Manager);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_dataSpaces_wait, Pane_Manager);
    fsmFacade.addSimpleState(FSMCleanUp.STATES.sk_admin_cleanUp_dataSpaces_finish, Pane_Manager);

    // Each button of the selection screens submits the checked items with the deletions it asks.
    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_selection);
    // One parameter set shared by the three deletion events, so every button submits all five
    // selection lists.
    EventParameters selection = EventParameters.withParameters(
        PARAMETERS.cleanUp_selected_closedDataSpaces, PARAMETERS.cleanUp_selected_openDataSpaces,
        PARAMETERS.cleanUp_selected_deletedDataSpaces, PARAMETERS.cleanUp_selected_relationalTables,
        PARAMETERS.cleanUp_selected_historyTables);
    // The boolean pair passed to _cleanUp_select tells the events apart: dataspace only here,
    // history only next, both in the third.
    fsmFacade.addTransition(EVENTS.cleanUp_deleteDataSpace, selection, ValidationGuard.Void,
        new DynamicTransition(new _cleanUp_select(true, false), CurrentStateTransition.getSingleton()));
    fsmFacade.addTransition(EVENTS.cleanUp_deleteHistory, selection, ValidationGuard.Void,
        new DynamicTransition(new _cleanUp_select(false, true), CurrentStateTransition.getSingleton()));
    fsmFacade.addTransition(EVENTS.cleanUp_deleteDataSpacesAndHistory, selection, ValidationGuard.Void,
        new DynamicTransition(new _cleanUp_select(true, true), CurrentStateTransition.getSingleton()));

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_summary);
    // Same two choices as the obsolete-bloc summary: confirm to wait, or return to selection.
    fsmFacade.addTransition(EVENTS.cleanUp_wait,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConstantTransition(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_wait));
    fsmFacade.addTransition(EVENTS.cleanUp_changeSelection,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConstantTransition(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_selection));

    fsmFacade.positionToStateVertex(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_wait);
    // The dataspace execution action runs only from wait, then the machine moves to finish.
    fsmFacade.addTransition(EVENTS.cleanUp_dataSpaces_execute,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ActionTransition(new _cleanUp_dataSpaces_execute(),
            new ConstantTransition(FSMCleanUp.STATES.sp_admin_cleanUp_dataSpaces_finish)));
  }

  /**
   * True when the current path is exactly the clean-up composite, or when the builder's new state
   * vertex lies anywhere beneath it; a current path deeper inside the composite is caught only
   * through the new vertex.
   */
  public final boolean isCleaning(UIBuilder builder,
      StatePath currentStatePath)
  {
    if (STATES.sp_admin_cleanUp.equals(currentStatePath))
      return true;
    if (builder.getNewStateVertex().hasAncestor(STATES.sp_admin_cleanUp))
      return true;

    return false;
  }

  /**
   * Paths are compared by exact equality in this order; null is returned when none matches and the
   * incoming event is not launch purge.
   */
  public UIAbstractComponentInWorkspace getComponentForDisplay(StatePath statePath,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    if (STATES.sp_admin_cleanUp_main.equals(statePath)) {
      return new UICleanUpMain();
    }
    else if (STATES.sp_admin_cleanUp_obsoleteBlocs_selection.equals(statePath)) {
      return new UICleanUpObsoleteBlocsSelection();
    }
    else if (STATES.sp_admin_cleanUp_obsoleteBlocs_changeSelection.equals(statePath)) {
      // The change-selection state reuses the selection component.
      return new UICleanUpObsoleteBlocsSelection();
    }
    else if (STATES.sp_admin_cleanUp_obsoleteBlocs_wait.equals(statePath)) {
      return new UICleanUpObsoleteBlocsWait();
    }
    else if (STATES.sp_admin_cleanUp_obsoleteBlocs_summary.equals(statePath)) {
      return new UICleanUpObsoleteBlocsSummary();
    }
    else if (STATES.sp_admin_cleanUp_obsoleteBlocs_finish.equals(statePath)) {
      return new UICleanUpObsoleteBlocsFinish();
    }
    else if (STATES.sp_admin_cleanUp_dataSpaces_selection.equals(statePath)) {
      // The mode is read without a null check, so it must have been set before this state is
      // displayed.
      CleanUpMode mode = managerContext.getAdministrationContext().getCleanUpContext().getCleanUpMode();
      if (mode.isOpenedDataSpaces())
        return new UICleanUp_OpenedDataSpaces(managerContext, builder);
      if (mode.isDeletedDataSpaces())
        return new UICleanUp_DeletedDataSpaces(managerContext, builder);
      if (mode.isMappedTables())
        return new UICleanUp_MappedTables(managerContext, builder);
      // Any mode not opened, deleted or mapped falls back to the closed dataspaces screen.
      return new UICleanUp_ClosedDataSpaces(managerContext, builder);
    }
    else if (STATES.sp_admin_cleanUp_dataSpaces_summary.equals(statePath)) {
      return new UICleanUpDataSpacesSummary();
    }
    else if (STATES.sp_admin_cleanUp_dataSpaces_wait.equals(statePath)) {
      return new UICleanUpWait();
    }
    else if (STATES.sp_admin_cleanUp_dataSpaces_finish.equals(statePath)) {
      return new UICleanUpFinish();
    }
    else if (hasLaunchPurge(builder)) {
      return new UICleanUpPurgeLaunched();
    }

    return null;
  }

  public boolean hasLaunchPurge(UIBuilder builder)
  {
    // Compares the incoming event's name with the launch purge constant.
    return FSMCleanUp.EVENTS.cleanUp_launchPurge.equals(builder.getIncomingEvent()
        .getEventName());
  }
}
