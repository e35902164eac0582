/*
 * Declares the event names the admin state machine reacts to, as constants that FSMAdmin inherits
 * by implementing this interface.
 */
package com.valbenia.manager.admin.fsm;

import com.onwbp.core.fsm.EventName;

public interface AdminEventNames
{

  /**
   * Events built with forName are bound through addTransition in FSMAdmin.
   */
  EventName refreshAllSchemas = EventName.forName("refreshAllSchemas");
  EventName refreshUpdatedSchemas = EventName.forName("refreshUpdatedSchemas");
  EventName refreshDocIndex = EventName.forName("refreshDocIndex");
  EventName refreshMessages = EventName.forName("refreshMessages");

  
  /**
   * Built with forUIHttpRequest; FSMAdmin registers it through acceptUIHttpRequest with an Ajax
   * handler instead of a state transition.
   */
  EventName getAdminSelector = EventName.forUIHttpRequest("getAdminSelector");

  /**
   * Action (String) : viewSystemInformation
   **/
  EventName viewSystemInformation = EventName.forName("viewSystemInformation");
  EventName administrate_modulesAndSchemas = EventName.forName("administrate_modulesAndSchemas");
  EventName compileModule = EventName.forName("compileModule");
  EventName back_valuesDataSet = EventName.forName("back_valuesDataSet");
  EventName manage_userSessions = EventName.forName("manage_userSessions");
  EventName manage_userSessions_back = EventName.forName("manage_userSessions_back");
  EventName manage_userSessions_next = EventName.forName("manage_userSessions_next");

  EventName manage_userSessions_kill = EventName.forName("manage_userSessions_kill");
  /**
   * The constant name differs from the string it wraps: code refers to cleanInvalidSessions, while
   * the request carries manage_userSessions_clean.
   */
  EventName cleanInvalidSessions = EventName.forUIHttpRequest("manage_userSessions_clean");

}
