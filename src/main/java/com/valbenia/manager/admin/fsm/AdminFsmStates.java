/*
 * Defines the admin state keys and their paths: admin_root sits under the main FSM's session-in
 * state, and every other admin state here is a direct child of admin_root.
 */
package com.valbenia.manager.admin.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.core.fsm.MainFsmStates;

public interface AdminFsmStates
{

  StateKey sk_admin_root = StateKey.forName("admin_root");
  /**
   * Paths are built by appending keys, so sp_admin_root must be initialised before the paths
   * derived from it, which the field order here ensures.
   */
  StatePath sp_admin_root = MainFsmStates.sp_sessionIn.addKey(sk_admin_root);
  StateKey sk_admin_main = StateKey.forName("admin_main");
  StatePath sp_admin_main = sp_admin_root.addKey(sk_admin_main);
  StateKey sk_admin_userSessions = StateKey.forName("admin_userSessions");
  StatePath sp_admin_userSessions = sp_admin_root.addKey(sk_admin_userSessions);
  /**
   * The key string ends in "Informations", unlike the constant names.
   */
  StateKey sk_admin_systemInformation = StateKey.forName("admin_systemInformations");
  StatePath sp_admin_systemInformation = sp_admin_root.addKey(sk_admin_systemInformation);
  StateKey sk_admin_modulesAndSchemas = StateKey.forName("admin_modulesAndSchemas");
  StatePath sp_admin_modulesAndSchemas = sp_admin_root.addKey(sk_admin_modulesAndSchemas);

}
