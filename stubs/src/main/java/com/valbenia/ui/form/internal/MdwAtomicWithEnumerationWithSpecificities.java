// Stand-in for the host's MdwAtomicWithEnumerationWithSpecificities: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwAtomicWithEnumerationWithSpecificities
{
	public static class UISpecificity
	{
	}
}
