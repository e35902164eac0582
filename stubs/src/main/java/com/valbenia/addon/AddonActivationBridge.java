// Stand-in for the host's AddonActivationBridge: only the members this module calls.
package com.valbenia.addon;

public class AddonActivationBridge
{
}
