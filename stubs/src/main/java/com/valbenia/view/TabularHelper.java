// Stand-in for the host's TabularHelper: only the members this module calls.
package com.valbenia.view;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.Schema;
import com.valbenia.instance.Repository;
import com.valbenia.ui.base.Activity;

public class TabularHelper
{
	public TabularHelper(Repository aRepository, Schema aSchema, Activity anActivity, Adaptation anAdaptation, SessionImpl aSessionImpl)
	{
	}
}
