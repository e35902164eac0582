/*
 * Table filter screen for picking validation severities and a message text; applying it installs a
 * ValidationMessageFilter on the table. addForEdit renders a text field named "message", one
 * "severity" checkbox each for error, warning and info, and a notice when the table has not been
 * validated. handleApply reads those same parameters back, rebuilds the selected set and hands it,
 * with the message, to a new ValidationMessageFilter. The set object is passed by reference, so a
 * later apply also changes the set held by the filter installed earlier.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.adaptation.AdaptationTableBridge;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class UIValidationMessageFilter extends UITableFilter
{

    private final String PNAME_SEVERITY = "severity";
    /**
     * Selected severities. It starts with ERROR only, so the error box is checked on first
     * display, and handleApply rebuilds it.
     */
    private final Set severities = new HashSet();
    private final String PNAME_MESSAGE = "message";
    /**
     * Last submitted message, echoed back into the text field. It stays null until the first
     * apply.
     */
    private String validationMessage;

    // /////////////////////
    // Constructors
    // /////////////////////

    public UIValidationMessageFilter(Locale aLocale)
    {
        super();
        this.severities.add(Severity.ERROR);
        computeLabel(aLocale);
    }

    // //////////////////////////
    // Method Implementation
    // //////////////////////////
    @Override
    public void addForEdit(UITableFilterResponseContext aResponse)
    {
        aResponse.add("<div class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.SEVERITY.SEVERITY_FILTER).add("\">");
        aResponse.add("<div>");
        aResponse.add(UiMessages.get_UITableEditor_Filter_Validation_Severity_MessageContains());
        aResponse.add("</div>");
        addValidationMessage(aResponse);
        addSeverities(aResponse);

        // The notice is added inside the filter block and only when the table has no validation
        // result.
        if (!AdaptationTableBridge.hasBeenValidated(aResponse.getTable()))
        {
            aResponse.add("<div class=\"").add(UICSSCatalog.WARNING).add("\">");
            aResponse.add(ComponentsMessages.get_Table_Search_Severity_TableNotValidated());
            aResponse.add("</div>");
        }

        aResponse.add("</div>");
    }

    private void addSeverities(UITableFilterResponseContext aResponse)
    {
        aResponse.add("<ul>");
        addSeverityOption(Severity.ERROR, aResponse);
        addSeverityOption(Severity.WARNING, aResponse);
        addSeverityOption(Severity.INFO, aResponse);
        aResponse.add("</ul>");
    }

    private void addSeverityOption(Severity aSeverity,
            UITableFilterResponseContext aResponse)
    {
        boolean isSelected = this.severities.contains(aSeverity);
        // Id is "severity_" plus the severity's parsable string, which is unique per level. The
        // label's for attribute reuses it, so clicking the text toggles the box. Every box shares
        // the name "severity", so checked values come back as repeated parameters.
        String checkBoxID = this.PNAME_SEVERITY + "_" + aSeverity.toParsableString();

        aResponse.add("<li>");

        aResponse.add("<input");
        aResponse.add(" type=\"checkbox\"");
        aResponse.add(" id=\"").add(checkBoxID).add("\"");
        aResponse.add("  class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.SEVERITY.SEVERITY_FILTER_CHECKBOX).add("\"");
        aResponse.add(" name=\"").add(this.PNAME_SEVERITY).add("\"");
        aResponse.add(" value=\"").add(aSeverity.toParsableString()).add("\"");
        if (isSelected)
        {
            aResponse.add(" checked=\"checked\"");
        }
        aResponse.add("/>");

        aResponse.add("<label");
        aResponse.add(" for=\"").add(checkBoxID).add("\"");
        aResponse.add(" class=\"").add(getSeverityIconClass(aSeverity)).add("\"");
        aResponse.add(">");
        aResponse.add(getSeverityLabel(aSeverity));
        aResponse.add("</label>");

        aResponse.add("</li>");
    }

    private void addValidationMessage(UITableFilterResponseContext aResponse)
    {
        String inputMessageID = this.PNAME_MESSAGE;
        aResponse.add("<input");
        aResponse.add(" type=\"text\"");
        aResponse.add(" id=\"").add(inputMessageID).add("\"");
        aResponse.add(" class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.SEVERITY.SEVERITY_FILTER_SEARCH_FIELD).add("\"");
        aResponse.add(" name=\"").add(inputMessageID).add("\" ");

        // The user-entered text goes through addSafeAttribute rather than raw add calls. Before
        // any apply no value attribute is written.
        if (validationMessage != null)
        {
            aResponse.addSafeAttribute("value", validationMessage);
        }

        aResponse.add(" title=\"").add(UiMessages.get_UITableEditor_Filter_Validation_Message_Description()).add("\"");
        aResponse.add("/>");
    }

    private static UserMessage getSeverityLabel(Severity aSeverity)
    {
        if (aSeverity.isError())
        {
            return UiMessages.get_UITableEditor_Filter_Validation_Severity_Errors();
        }
        if (aSeverity.isWarning())
        {
            return UiMessages.get_UITableEditor_Filter_Validation_Severity_Warnings();
        }
        if (aSeverity.isInfo())
        {
            return UiMessages.get_UITableEditor_Filter_Validation_Severity_Infos();
        }
        // Only reached for a severity that is none of the three. addSeverities never passes such a
        // value.
        return null;
    }

    private static String getSeverityIconClass(Severity aSeverity)
    {
        if (aSeverity.isError())
        {
            return UICSSClasses.ICONS.ERROR;
        }
        if (aSeverity.isWarning())
        {
            return UICSSClasses.ICONS.WARNING;
        }
        if (aSeverity.isInfo())
        {
            return UICSSClasses.ICONS.INFO;
        }
        // An empty class leaves the label without an icon for any other severity.
        return "";
    }

    @Override
    public void handleApply(UITableFilterRequestContext aContext)
    {
        // Clearing first drops severities whose boxes were unchecked. The local array declared
        // below shadows the field name, while this.severities stays the shared set.
        this.severities.clear();
        ValidationMessageFilter severityFilter = new ValidationMessageFilter();

        String[] severities = aContext.getParameterValues(this.PNAME_SEVERITY);
        if (null != severities && severities.length > 0)
        {
            for (int i = 0; i < severities.length; i++)
            {
                // Each checked box's value is the parsable string written by addSeverityOption,
                // turned back into a Severity here.
                Severity severity = Severity.parseFlag(severities[i]);
                this.severities.add(severity);
            }
        }

        // The locale is passed but not used; the same applied label is set on every call.
        computeLabel(UITableFilterContextBridge.getBuilder(aContext).getLocale());
        severityFilter.setSeverities(this.severities);

        // Read Validation message
        String message = aContext.getParameter(PNAME_MESSAGE);
        // An empty message is ignored by the filter, so matching then uses severities only.
        severityFilter.setValidationMessage(message, aContext.getSession().getLocale());
        this.validationMessage = message;

        // Only a request with no severity parameter at all removes the filter. An empty array
        // installs one whose empty set accepts every record.
        if (null == severities)
        {
            aContext.setTableFilter(null);
        }
        else
        {
            aContext.setTableFilter(severityFilter);
        }
    }

    private void computeLabel(Locale aLocale)
    {
        setLabel(ComponentsMessages.get_Table_Search_Severity_LabelApplied());
    }

    @Override
    public boolean hasFilterToApply()
    {
        // True while at least one severity is selected, for example ERROR right after
        // construction.
        return !this.severities.isEmpty();
    }

}
