/*
 * Record filter that keeps records whose validation report has items at one of the chosen
 * severities. When a message text is set, at least one such item must also contain that text, with
 * case ignored. accept reads the report from the record's occurrence. setSeverities must be called
 * before accept, because accept uses the set without a null check.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.CfOccurrence;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.AbstractValidationResult;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.valbenia.service.ValidationReport;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

final class ValidationMessageFilter implements AdaptationFilter
{

    private Set severities;
    private String validationMessage;
    /** User interface locale * */
    private Locale locale;

    @Override
    public boolean accept(Adaptation aRecord)
    {
        // An empty severity set accepts every record without reading any report.
        if (this.severities.isEmpty())
        {
            return true;
        }

        CfOccurrence record = AdaptationBridge.toCfOccurrence(aRecord);

        ValidationReport recordReport = record.vfrGetInformalReport(false);
        // With no search text, a record passes as soon as its report holds any chosen severity.
        if (StringUtils.isEmpty(validationMessage))
        {
            return acceptRecordForSeverities(recordReport);
        }

        return acceptRecordForValidationMessage(recordReport);
    }

    private boolean acceptRecordForSeverities(ValidationReport recordReport)
    {
        for (Iterator iterator = this.severities.iterator(); iterator.hasNext();)
        {
            Severity severity = (Severity) iterator.next();
            if (recordReport.hasItemsOfSeverity(severity))
            {
                return true;
            }
        }
        return false;
    }

    private boolean acceptRecordForValidationMessage(ValidationReport aRecordReport)
    {
        // A cheap first check: a record with no item at a chosen severity cannot match any
        // message.
        if (!acceptRecordForSeverities(aRecordReport))
        {
            return false;
        }

        // Assumes the report is an AbstractValidationResult; anything else throws
        // ClassCastException.
        AbstractValidationResult result = (AbstractValidationResult) aRecordReport;
        ValidationItemsIterator it = result.getValidationItemsIterator();
        while (it.hasNext())
        {
            final ValidationItem item = it.next();

            if (!severities.contains(item.getSeverity()))
            {
                continue;
            }

            // Message can be null
            String message = item.getMessage().formatMessage(locale);
            if (StringUtils.isEmpty(message))
            {
                continue;
            }

            // Both sides are lowercased in the default locale. A search for "Mandatory" is stored
            // as "mandatory" and matches the message "Field is MANDATORY".
            message = message.toLowerCase();
            if (message.indexOf(validationMessage) > -1)
            {
                return true;
            }
        }

        return false;

    }

    public void setSeverities(Set aSeverities)
    {
        this.severities = aSeverities;
    }

    public void setValidationMessage(String aMessage,
            Locale aLocale)
    {
        // Null or empty input leaves both fields untouched, so the locale stays unset and
        // acceptance uses severities only.
        if (StringUtils.isEmpty(aMessage))
        {
            return;
        }

        this.validationMessage = aMessage.toLowerCase();
        this.locale = aLocale;
    }
}
