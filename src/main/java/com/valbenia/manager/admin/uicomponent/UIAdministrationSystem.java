/*
 * Renders the administration system-information page. It writes a heading with the product vendor
 * and name and the server uptime in days, hours and minutes. Below it come three bordered tables,
 * for the software configuration, the repository and the system. Each table writes a title row
 * spanning both columns, gets an array of CodeLabel entries and hands it to the shared row helper.
 * All output is appended in order to the given UIBuilder, inside one container div.
 */
package com.valbenia.manager.admin.uicomponent;

import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.base.text.CodeLabel;
import com.onwbp.boot.ConfigurationsPrinter;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

import java.math.BigDecimal;
import java.util.Date;

public final class UIAdministrationSystem extends UIAbstractComponentInWorkspace
{
	@Override
	protected void doResponseInWorkspaceContent(
		ManagerContext managerContext,
		UIBuilder uiBuilder)
	{
		// Uptime calculations (in seconds)
		long totalTimeInMilliS = (new Date()).getTime() / 1000;
		// Both timestamps are divided by 1000, so the uptime below is in whole seconds, not
		// milliseconds, and sub-second parts are truncated before the subtraction.
		long totalTimeInMilliE = VM.StartedTime.getTime() / 1000;
		// The seconds are split into days, hours and minutes by dividing and subtracting each unit
		// in turn, and leftover seconds are dropped. For example, 90,061 s gives 1 day (86,400 s),
		// leaving 3,661 s for 1 hour, which leaves 61 s for 1 minute.
		long totalUptime = totalTimeInMilliS - totalTimeInMilliE;

		// Uptime Days and remaining uptime
		int nbDays = (BigDecimal.valueOf(totalUptime / (24 * 60 * 60)).setScale(0, BigDecimal.ROUND_DOWN)).intValue();
		// Uptime Hours and remaining uptime
		totalUptime = totalUptime - (nbDays * 24 * 60 * 60);
		int nbHours = (BigDecimal.valueOf(totalUptime / (60 * 60)).setScale(0, BigDecimal.ROUND_DOWN)).intValue();
		// UpTime minutes
		totalUptime = totalUptime - (nbHours * 60 * 60);
		int nbMinutes = (BigDecimal.valueOf(totalUptime / 60).setScale(0, BigDecimal.ROUND_DOWN)).intValue();

		uiBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		uiBuilder.add("<h3>").add(_ProductInfo.getProductVendorAndName(For.UI)).add(" ")
			.add(AdminMessages.get_Admin_SystemInformation_Availability("" + nbDays, "" + nbHours, "" + nbMinutes))
			.add("</h3> ");
		// The tables appear in this order: software, repository, system, and the closing div must
		// come after all three.
		doResponseSoftware(uiBuilder);
		doResponseRepository(uiBuilder);
		doResponseSystem(uiBuilder);
		uiBuilder.add("</div>");

	}

	@Override
	protected UIFormLabelSpec getTitle(
		ManagerContext managerContext,
		UIBuilder uiBuilder,
		boolean doEscapeHTML)
	{
		// The title is the same message used in the system table's title row.
		return new UIFormLabelSpec(AdminMessages.get_Admin_SystemInformation());
	}

	public final void doResponseSoftware(UIBuilder uiBuilder)
	{
		uiBuilder.add("<table" + " cellpadding=\"3\"" + " align=\"center\"" + " class=\""
			+ UICSSClasses.LIGHT_COLORED_BACKGROUND + " " + UICSSClasses.COLORED_BORDER + "\"" + " style=\""
			+ "margin-top: 1em;" + "width: 90%;" + "border-collapse: collapse;" + "\">");
		uiBuilder.add("<tr>");
		uiBuilder
			.add("<td colspan=\"2\" style=\"padding-left: 1em; font-weight: bold;\">")
			.add(uiBuilder.getMessageLocalized(AdminMessages
				.get_Admin_SystemInformation_Configuration(_ProductInfo.getProductName(For.UI)))).add("</td>");
		uiBuilder.add("</tr>");
		// The same argument shape, an empty string, true and the builder's locale, is used for the
		// data of all three tables; here it yields the software boot information.
		CodeLabel[] list = ConfigurationsPrinter.getBootInfoEBX("", true, uiBuilder.getLocale());
		addCodeLabelsToTable(list, uiBuilder);
		uiBuilder.add("</table>");

	}

	public final void doResponseSystem(UIBuilder uiBuilder)
	{
		uiBuilder.add("<table" + " align=\"center\"" + " class=\"" + UICSSClasses.LIGHT_COLORED_BACKGROUND + " "
			+ UICSSClasses.COLORED_BORDER + "\"" + " style=\"" + "margin-top: 1em;" + "width: 90%;"
			+ "border-collapse: collapse;" + "\">");
		uiBuilder.add("<tr>");
		uiBuilder.add("<td style=\"padding-left: 1em; font-weight: bold;\" colspan=\"2\">")
			.add(AdminMessages.get_Admin_SystemInformation()).add("</td>");
		uiBuilder.add("</tr>");
		CodeLabel[] list = ConfigurationsPrinter.getBootInfoVM("", true, uiBuilder.getLocale());
		addCodeLabelsToTable(list, uiBuilder);
		uiBuilder.add("</table>");

	}

	public final void doResponseRepository(UIBuilder uiBuilder)
	{
		uiBuilder.add("<table" + " align=\"center\"" + " class=\"" + UICSSClasses.LIGHT_COLORED_BACKGROUND + " "
			+ UICSSClasses.COLORED_BORDER + "\"" + " style=\"" + "margin-top: 1em;" + "width: 90%;"
			+ "border-collapse: collapse;" + "\">");
		uiBuilder.add("<tr>");
		uiBuilder
			.add("<td style=\"padding-left: 1em; font-weight: bold;\" colspan=\"2\">")
			.add(uiBuilder.getMessageLocalized(AdminMessages.get_Admin_SystemInformation_Repository_Infos()))
			.add("</td>");
		uiBuilder.add("</tr>");
		// Unlike the other two tables, the repository data comes from a printer built for the
		// builder's current repository rather than from a static ConfigurationsPrinter call.
		ConfigurationsPrinter printer = RepositoryBridge.toConfigurationsPrinter(uiBuilder.getRepository());
		CodeLabel[] list = printer.computeArray("", true, uiBuilder.getLocale());
		addCodeLabelsToTable(list, uiBuilder);
		uiBuilder.add("</table>");

	}

	/**
	 * Writes one two-column row per entry, label at 40% width and value at 60%. An empty array
	 * adds no rows, leaving only the title row.
	 */
	private void addCodeLabelsToTable(
		CodeLabel[] list,
		UIBuilder uiBuilder)
	{
		for (int i = 0; i < list.length; i++)
		{
			CodeLabel codeLabel = list[i];
			uiBuilder.add("<tr>");
			uiBuilder
				.add("<td class=\"" + UICSSClasses.COLORED_BORDER + "\" style=\"padding-left:1em;\" width=\"40%\">")
				.add(codeLabel.getLabel()).add("</td>");
			// The value is converted with String.valueOf before being added, while the label is
			// added as it is.
			uiBuilder
				.add("<td class=\"" + UICSSClasses.COLORED_BORDER + "\" style=\"padding-left:1em;\" width=\"60%\">")
				.add(String.valueOf(codeLabel.getValue())).add("</td>");
			uiBuilder.add("</tr>");

		}

	}

}
