// Stand-in for the host's RequestSortCriterionBeanBridge: only the members this module calls.
package com.valbenia.service.preferences;

public class RequestSortCriterionBeanBridge
{
}
