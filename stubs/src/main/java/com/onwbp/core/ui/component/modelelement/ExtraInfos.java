// Stand-in for the host's ExtraInfos: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

public class ExtraInfos
{
}
