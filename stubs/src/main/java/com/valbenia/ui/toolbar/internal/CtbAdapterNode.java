// Stand-in for the host's CtbAdapterNode: only the members this module calls.
package com.valbenia.ui.toolbar.internal;

import java.util.List;
import com.valbenia.persistence.MdpAdapterToOccurrence;
import com.valbenia.service.Session;
import com.onwbp.adaptation.Adaptation;

public class CtbAdapterNode
{
	public CtbAdapterNode getParent()
	{
		return null;
	}

	public List<CtbAdapterNode> getChildren()
	{
		return null;
	}

	public MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}

	public int getPosition()
	{
		return 0;
	}

	public CtbBeanToolbar getToolbar()
	{
		return null;
	}

	public void deleteNode(boolean flag, Session session)
	{
	}

	public CtbAdapterNode(Adaptation adaptation)
	{
	}

	public int getID()
	{
		return 0;
	}
}
