// Stand-in for the host's MdwAtomicWithEnumerationWithSpecificities: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwAtomicWithEnumerationWithSpecificities
{
	public static class UISpecificity
	{
	
		public boolean getCssClass()
		{
			return false;
		}
		public boolean isSelectionDisabled()
		{
			return false;
		}
		public boolean getMessage()
		{
			return false;
		}
		public String getCssClassForMessage()
		{
			return null;
		}
		public boolean getPreviewButton()
		{
			return false;
		}
}
}
