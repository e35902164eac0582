/*
 * Registers the scheduler's user actions with the admin state machine. The single instance's
 * defineFsm places the builder on the main admin state and then adds seven transitions, one for
 * each event name in EVENTS. Each transition takes no parameters and has no validation guard. Each
 * pairs a new rule object from this package with the shared CurrentStateChangingContentTransition.
 * The rule classes do the scheduler work, while this class only wires event names to them.
 */
package com.valbenia.manager.admin.scheduler;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.admin.fsm.AdminFsmStates;
import com.valbenia.manager.core.fsm.AbstractSubFSM;

/**
 * Finite state machine of the Scheduler
 */
public final class FSMScheduler
    extends AbstractSubFSM
    implements AdminFsmStates 
{
  /**
   * Types of events
   */
  public static interface EVENTS {
    /**
     * Each event name is built with EventName.forName from a string equal to the constant's own
     * name. defineFsm binds every constant below, so a new event needs both a constant here and a
     * matching transition there.
     */
    public final static EventName scheduler_task_runOnce = EventName.forName("scheduler_task_runOnce");
    public final static EventName scheduler_taskSelection_runOnce = EventName.forName("scheduler_taskSelection_runOnce");
    public final static EventName scheduler_task_activate = EventName.forName("scheduler_task_activate");
    public final static EventName scheduler_task_deactivate = EventName.forName("scheduler_task_deactivate");
    public final static EventName scheduler_task_interrupt = EventName.forName("scheduler_task_interrupt");
    public final static EventName scheduler_task_pause = EventName.forName("scheduler_task_pause");
    public final static EventName scheduler_task_resume = EventName.forName("scheduler_task_resume");
  }

  /**
   * Private so that SINGLETON stays the only instance.
   */
  private FSMScheduler() {
  }
  
  /** Unique instance */
  public final static FSMScheduler SINGLETON = new FSMScheduler();
  
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    // Positioning comes first: the addTransition calls that follow are made after the builder is
    // placed on sp_admin_main, the state from which these events are handled.
    fsmFacade.positionToStateVertex(sp_admin_main);
    
    {
      // Single-record run, handled by _taskRunOnce. The following transitions map the selection
      // run, activate, deactivate, interrupt, pause and resume events to their rules in the same
      // way, each with a fresh rule instance.
      fsmFacade.addTransition(EVENTS.scheduler_task_runOnce,
          EventParameters.voidParameters(),
          ValidationGuardSequence.Void, new DynamicTransition(new _taskRunOnce(), CurrentStateChangingContentTransition.getSingleton()));
      
      fsmFacade.addTransition(EVENTS.scheduler_taskSelection_runOnce,
          EventParameters.voidParameters(),
          ValidationGuardSequence.Void, new DynamicTransition(new _taskSelectionRunOnce(), CurrentStateChangingContentTransition.getSingleton()));
      
      fsmFacade.addTransition(EVENTS.scheduler_task_activate,
          EventParameters.voidParameters(),
          ValidationGuardSequence.Void, new DynamicTransition(new _taskActivate(), CurrentStateChangingContentTransition.getSingleton()));
      
      fsmFacade.addTransition(EVENTS.scheduler_task_deactivate,
          EventParameters.voidParameters(),
          ValidationGuardSequence.Void, new DynamicTransition(new _taskDeactivate(), CurrentStateChangingContentTransition.getSingleton()));
      
      fsmFacade.addTransition(EVENTS.scheduler_task_interrupt,
          EventParameters.voidParameters(),
          ValidationGuardSequence.Void, new DynamicTransition(new _taskInterrupt(), CurrentStateChangingContentTransition.getSingleton()));
      
      fsmFacade.addTransition(EVENTS.scheduler_task_pause,
          EventParameters.voidParameters(),
          ValidationGuardSequence.Void, new DynamicTransition(new _taskPause(), CurrentStateChangingContentTransition.getSingleton()));
      
      fsmFacade.addTransition(EVENTS.scheduler_task_resume,
          EventParameters.voidParameters(),
          ValidationGuardSequence.Void, new DynamicTransition(new _taskResume(), CurrentStateChangingContentTransition.getSingleton()));
    }
  }
}
