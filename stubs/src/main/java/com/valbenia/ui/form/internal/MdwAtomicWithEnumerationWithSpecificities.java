// Stand-in for the host's MdwAtomicWithEnumerationWithSpecificities: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwAtomicWithEnumerationWithSpecificities
{
	public static class UISpecificity
	{
	
		public String getCssClass()
		{
			return null;
		}
		public boolean isSelectionDisabled()
		{
			return false;
		}
		public com.onwbp.base.validation.ValidationItem getMessage()
		{
			return null;
		}
		public String getCssClassForMessage()
		{
			return null;
		}
		public com.valbenia.ui.UIButtonSpec getPreviewButton()
		{
			return null;
		}
}
}
