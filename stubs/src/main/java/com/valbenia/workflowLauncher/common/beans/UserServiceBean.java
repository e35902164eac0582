// Stand-in for the host's UserServiceBean: only the members this module calls.
package com.valbenia.workflowLauncher.common.beans;

public class UserServiceBean
{
}
