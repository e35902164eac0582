// Stand-in for the host's AddonActivation: only the members this module calls.
package com.valbenia.addon;

public class AddonActivation
{
}
