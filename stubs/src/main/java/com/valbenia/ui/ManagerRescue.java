// Stand-in for the host's ManagerRescue: only the members this module calls.
package com.valbenia.ui;

public class ManagerRescue
{
}
