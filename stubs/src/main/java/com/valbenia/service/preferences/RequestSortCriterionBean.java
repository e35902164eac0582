// Stand-in for the host's RequestSortCriterionBean: only the members this module calls.
package com.valbenia.service.preferences;

public class RequestSortCriterionBean
{
}
