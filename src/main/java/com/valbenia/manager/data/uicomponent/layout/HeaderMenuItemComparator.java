/*
 * Orders header menu items by the integer position each item reports for itself. Each item is
 * wrapped with the stored manager context and UI builder so it can compute that position.
 * Instances are obtained only through getInstance, because the constructor is private.
 */
package com.valbenia.manager.data.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.HeaderMenuItemContextImpl;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.ui.header.HeaderMenuItemContext;

import java.util.Comparator;

public class HeaderMenuItemComparator implements Comparator<HeaderMenuItem>
{
	private final ManagerContext managerContext;
	private final UIBuilder builder;

	private HeaderMenuItemComparator(ManagerContext aManagerContext, UIBuilder aBuilder)
	{
		managerContext = aManagerContext;
		builder = aBuilder;
	}
	
	public static HeaderMenuItemComparator getInstance(ManagerContext aContext, UIBuilder aBuilder)
	{
		return new HeaderMenuItemComparator(aContext, aBuilder);
	}
	
	public int compare(HeaderMenuItem o1, HeaderMenuItem o2) 
	{
		// A fresh context is built for both items on every comparison, so during a sort
		// getPosition runs many times for the same item.
		HeaderMenuItemContext contextO1 = new HeaderMenuItemContextImpl(o1, managerContext, builder);
		HeaderMenuItemContext contextO2 = new HeaderMenuItemContextImpl(o2, managerContext, builder);
		
		int o1Position = o1.getPosition(contextO1);
		int o2Position = o2.getPosition(contextO2);
		
		// Explicit comparisons avoid the int overflow that subtracting positions could cause; for
		// example, positions 3 and 7 return -1, so the item at 3 sorts first.
		if(o1Position == o2Position)
		{
			return 0;
		}
		
		if(o1Position < o2Position)
		{
			return -1;
		}
		
		return 1;
	}
}
