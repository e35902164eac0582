/*
 * Constrains a string to the four import mode flags and shows each flag with a localized label.
 * getValues and checkOccurrence share one static list, filled once at class load in the order
 * update-or-insert, insert, update, replace. Update-or-insert is the default mode. setup needs no
 * context, and no user documentation is provided.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.ImportSpecMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TableImportModeEnumeration implements ConstraintEnumeration<String> {
    private static final List<String> VALUES = new ArrayList<String>(4);

    static {
        VALUES.add(ImportSpecMode.UPDATE_OR_INSERT.format());
        VALUES.add(ImportSpecMode.INSERT.format());
        VALUES.add(ImportSpecMode.UPDATE.format());
        VALUES.add(ImportSpecMode.REPLACE.format());
    }

    public static ImportSpecMode getDefaultMode() {
        return ImportSpecMode.UPDATE_OR_INSERT;
      }
      
      
      public static String getDefaultValue()
      {
        // Returns the flag of the default mode, which is also the first entry of the value list.
        return getDefaultMode().format();
      }
      
    @Override
    public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException {
        String flag = aValue;
        // Parses the flag and picks the matching label; any exception from parsing or formatting
        // falls back to the raw flag.
        try {
            ImportSpecMode mode = ImportSpecMode.parse(flag);
            if (ImportSpecMode.UPDATE_OR_INSERT == mode) {
                return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert().formatMessage(aLocale);
            } else if (ImportSpecMode.INSERT == mode) {
                return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert().formatMessage(aLocale);
            } else if (ImportSpecMode.UPDATE == mode) {
                return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update().formatMessage(aLocale);
            } else if (ImportSpecMode.REPLACE != mode) {
                return flag;
            } else {
                return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace().formatMessage(aLocale);
            }
        } catch (Exception e) {
            return flag;
        }
    }

    @Override
    public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
        return VALUES;
    }

    @Override
    public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {
        // Any value outside the four flags, including one that differs only in case, adds an error
        // message to the validation context instead of throwing.
        if (VALUES.contains(aValue)) {
            return;
        }
        aValidationContext.addMessage(CompilationMessages.get_FacetEnum_ListConstant_Occurrence_OutOfList(Severity.ERROR, aValue));

    }

    @Override
    public void setup(ConstraintContext aContext) {
        // No context required
        
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
        return null;
    }

}
