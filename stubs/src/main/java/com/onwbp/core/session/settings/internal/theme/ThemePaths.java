// Stand-in for the host's ThemePaths: only the members this module calls.
package com.onwbp.core.session.settings.internal.theme;

public class ThemePaths
{
}
