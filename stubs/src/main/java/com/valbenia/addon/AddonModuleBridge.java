// Stand-in for the host's AddonModuleBridge: only the members this module calls.
package com.valbenia.addon;

public class AddonModuleBridge
{
}
