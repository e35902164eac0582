// Stand-in for the host's MenuItemWithAction: only the members this module calls.
package com.onwbp.core.ui.component.menu;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.ui.UIButtonIcon;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;

public class MenuItemWithAction
{
	public void setDescriptionInADocumentationPane(UserMessageRef userMessageRef)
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

	public String getText()
	{
		return null;
	}

	public void setChecked(boolean bValue)
	{
	}

	public MenuItemWithAction(com.onwbp.base.text.UserMessage userMessage, com.onwbp.core.ui.component.menu.MenuActionLink menuActionLink)
	{
	}

	public MenuItemWithAction(com.onwbp.base.text.UserMessage userMessage, com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand menuActionJavascriptCommand)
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
	public boolean getIcon()
	{
		return false;
	}
	public boolean isChecked()
	{
		return false;
	}
	public boolean isDisabled()
	{
		return false;
	}

	public MenuItemWithAction(String aString, MenuActionJavascriptCommand aMenuActionJavascriptCommand)
	{
	}

	public MenuItemWithAction(UserMessage aUserMessage, MenuActionJavascriptAdvanced aMenuActionJavascriptAdvanced)
	{
	}

	public MenuItemWithAction(UserMessageRef aUserMessageRef)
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

	public MenuItemWithAction(Label aLabel, MenuActionJavascriptCommand aMenuActionJavascriptCommand)
	{
	}

	public MenuItemWithAction(String aString, MenuActionLink aMenuActionLink)
	{
	}

	public MenuItemWithAction(Label aLabel, MenuActionLink aMenuActionLink)
	{
	}
}
