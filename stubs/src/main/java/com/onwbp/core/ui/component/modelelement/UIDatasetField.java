// Stand-in for the host's UIDatasetField: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

public class UIDatasetField
{
}
