// Stand-in for the host's ManagerHomeSpec: only the members this module calls.
package com.valbenia.ui;

public class ManagerHomeSpec
{
}
