// Stand-in for the host's MenuItemWithAction: only the members this module calls.
package com.onwbp.core.ui.component.menu;

import com.valbenia.ui.UIButtonIcon;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;

public class MenuItemWithAction extends com.onwbp.core.ui.component.menu.MenuItem
{
	public void setDescriptionInADocumentationPane(com.onwbp.base.text.UserMessage userMessageRef)
	{
	}

	public void setDescriptionInADocumentationPane(String aDescription)
	{
	}

	public void setChecked()
	{
	}

	public void setSubMenu(SubMenu aSubMenu)
	{
	}

	public SubMenu getSubMenu()
	{
		return null;
	}

	public Object setTooltip(String aString)
	{
		return null;
	}

	public void setDisabled(boolean bValue)
	{
	}

	public MenuAction getMenuAction()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getText()
	{
		return null;
	}

	public void setChecked(boolean bValue)
	{
	}

	public void setIcon(UIButtonIcon aUIButtonIcon)
	{
	}
	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getTooltip()
	{
		return null;
	}
	public com.valbenia.ui.UIButtonIcon getIcon()
	{
		return null;
	}
	public boolean isChecked()
	{
		return false;
	}
	public boolean isDisabled()
	{
		return false;
	}

	public MenuItemWithAction(UserMessage aUserMessage, MenuActionJavascriptAdvanced aMenuActionJavascriptAdvanced)
	{
	}

	public MenuItemWithAction(com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public MenuItemWithAction(String aString)
	{
	}

	public MenuItemWithAction(String aString, MenuAction aMenuAction)
	{
	}

	public MenuItemWithAction(Label aLabel)
	{
	}

	public MenuItemWithAction(Label aLabel, MenuAction aMenuAction)
	{
	}

	public void setMenuAction(com.onwbp.core.ui.component.menu.MenuAction anAction)
	{
	}
}
