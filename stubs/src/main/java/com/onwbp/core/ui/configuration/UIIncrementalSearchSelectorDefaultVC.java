// Stand-in for the host's UIIncrementalSearchSelectorDefaultVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIIncrementalSearchSelectorDefaultVC extends com.onwbp.core.ui.configuration.UIAbstractVC
{
	protected void preValidate(com.onwbp.core.ui.component.UIIncrementalSearchSelector a, com.onwbp.core.ui.UIBuilder b, com.onwbp.base.validation.ValidationContext c)
	{
	}
}
