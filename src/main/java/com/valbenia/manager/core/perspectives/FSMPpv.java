package com.valbenia.manager.core.perspectives;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.fsm.MainPaneNames;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.ui.UIHttpConstants;

/**
 *<pre>
 * specialized SubFSM to manage the user choice of perspective.
 *</pre>
 */
public final class FSMPpv extends AbstractSubFSM
{
  /**
   * The constructor is private, so this is the only instance.
   */
  public static final FSMPpv SINGLETON = new FSMPpv();

  private FSMPpv()
  {
    super();
  }

  /**
   * The perspective state is added under session-in. A perspective is selected through a
   * rule-driven transition, and setting the default perspective is accepted as a plain HTTP
   * request.
   */
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade)  throws ModuleException
  {
    // Positioning on sp_sessionIn before adding the state makes it a child of session-in. This
    // matches States.sp_perspective_main, which isPerspectiveSelected compares against, so the
    // parent and the key must change together.
    fsmFacade.positionToStateVertex(sp_sessionIn);
    fsmFacade.addSimpleState(States.sk_perspective_main, MainPaneNames.Pane_Manager);

    // This request carries only the chosen perspective and is handled by _setDefaultPerspective.
    fsmFacade.acceptUIHttpRequest(Events.setDefaultPerspective, EventParameters.withOneParameter(ParameterNames.PNAME_SELECT_PERSPECTIVE),
            new _setDefaultPerspective());

    // Selection needs three parameters: the perspective, the action ID and the action name. The
    // guard is Void, so no validation runs first. The target state comes from the
    // _performPerspectiveSelection rule, and the nested ActionTransition, which runs
    // _resetUserIfNotRootOrNotHybrid and then moves to sp_accessDenied, is given to the
    // DynamicTransition with it.
    fsmFacade.addTransition(Events.selectPerspective, EventParameters.withParameters(
            new ParameterName[] {
              ParameterNames.PNAME_SELECT_PERSPECTIVE,
              ParameterNames.PNAME_SELECT_PERSPECTIVE_ACTIONID,
              ParameterNames.PNAME_SELECT_PERSPECTIVE_ACTIONNAME
            }),
            ValidationGuard.Void,
            new DynamicTransition(RuleName.forRuleNameInWebProcess(_performPerspectiveSelection.class), new ActionTransition(
                    new _resetUserIfNotRootOrNotHybrid(),
                    new ConstantTransition(sp_accessDenied))));
  }

  /**
   * Parameter and event names are aliases of UIHttpConstants, so the requests the UI sends and the
   * names the machine accepts stay the same.
   */
  interface ParameterNames
  {
    ParameterName PNAME_SELECT_PERSPECTIVE             = UIHttpConstants.PNAME_SELECT_PPV;
    ParameterName PNAME_SELECT_PERSPECTIVE_ACTIONID   = UIHttpConstants.PNAME_SELECT_PPV_ACTIONID;
    ParameterName PNAME_SELECT_PERSPECTIVE_ACTIONNAME = UIHttpConstants.PNAME_SELECT_PPV_ACTIONNAME;
  }

  interface Events
  {
    EventName selectPerspective   = UIHttpConstants.EVENT_SELECT_PPV;
    EventName setDefaultPerspective   = UIHttpConstants.EVENT_PPV_SET_DEFAULT;
  }

  public interface States
  {
    StateKey sk_perspective_main   = StateKey.forName("perspective_main");
    StatePath sp_perspective_main = MainFsmStates.sp_sessionIn.addKey(sk_perspective_main);
  }

  /**
   * The perspectives navigation is shown only while the new state is the perspective state;
   * otherwise null is returned.
   */
  public static UIAbstractNavigationComponent getNavigationComponent(ManagerContext managerContext, UIBuilder builder)
  {
    if (isPerspectiveSelected(builder))
      return new UIPerspectivesNavigation();

    return null;
  }

  /**
   * Gives an action component only in the perspective state. It does so when the session selection
   * already names a perspective action ID, or when this is the initial or login request and that
   * request selected an entity. Every other case returns null.
   */
  public static UIAbstractComponentInWorkspace getWorkspaceComponent(ManagerContext managerContext, UIBuilder builder)
  {
    if (!isPerspectiveSelected(builder))
      return null;

    if (!StringUtils.isEmpty(managerContext.getHesSessionSelection().getPerspectiveActionID()))
    {
      return new UIPerspectiveAction();
    }

    else if (FSMTransitionsHelper.isInitialOrLoginEvent(builder)
            && managerContext.getInitialRequestSessionSelection().hasAnEntitySelected())
    {
      return new UIPerspectiveAction();
    }

    else
    {
      return null;
    }
  }

  public static boolean isPerspectiveSelected(UIBuilder builder)
  {
    // The check uses the state being entered, not the current one, so it reflects where this
    // request leads.
    StateVertex newState = builder.getNewStateVertex();
    StatePath newStatePath = newState.getStatePath();
    // Equality is exact, so any state added below sp_perspective_main would not count as selected.
    if (States.sp_perspective_main.equals(newStatePath))
      return true;
    else
      return false;
  }
}
