// Stand-in for the host's AddonRegistration: only the members this module calls.
package com.valbenia.addon;

public class AddonRegistration
{
}
