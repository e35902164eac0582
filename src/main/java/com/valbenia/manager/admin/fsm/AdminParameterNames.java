/*
 * Names the request parameters that admin events carry; each name string starts with a dollar
 * sign.
 */
package com.valbenia.manager.admin.fsm;

import com.onwbp.base.schema.path.ParameterName;

public interface AdminParameterNames
{

  /**
   * userSessionId and tokenId are sent together on manage_userSessions_kill.
   */
  ParameterName userSessionId = ParameterName.forName("$userSessionId");
  ParameterName tokenId = ParameterName.forName("$tokenId");
  ParameterName selectedModule = ParameterName.forName("$selectedModule");
  ParameterName selectedSchemaKey = ParameterName.forName("$selectedSchemaKey");

}
