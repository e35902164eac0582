// Stand-in for the host's FormSettings: only the members this module calls.
package com.onwbp.core.session.settings;

public class FormSettings
{
}
