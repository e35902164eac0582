// Stand-in for the host's UIButtonReliefType: only the members this module calls.
package com.valbenia.ui;

public class UIButtonReliefType
{
	public static final com.valbenia.ui.UIButtonReliefType EMBOSSED = new com.valbenia.ui.UIButtonReliefType();
	public static final com.valbenia.ui.UIButtonReliefType FLAT = new com.valbenia.ui.UIButtonReliefType();
	public static final com.valbenia.ui.UIButtonReliefType FLAT_NO_BORDER = new com.valbenia.ui.UIButtonReliefType();
}
