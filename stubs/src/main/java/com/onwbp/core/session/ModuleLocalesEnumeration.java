// Stand-in for the host's ModuleLocalesEnumeration: only the members this module calls.
package com.onwbp.core.session;

public class ModuleLocalesEnumeration
{
}
