// Stand-in for the host's AddonModuleUtils: only the members this module calls.
package com.valbenia.addon.utils;

public class AddonModuleUtils
{
}
