/*
 * Validates a proposed new data space name by rejecting any name for which a home already exists.
 * The value is turned into a version-name key and looked up in the repository of the home being
 * validated.
 */
package com.valbenia.manager.dataSpaces.constraints;

import com.onwbp.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class NewDataSpaceName implements Constraint<String> {

    @Override
    public void checkOccurrence(String aValue, final ValueContextForValidation aValidationContext) throws InvalidSchemaException {
        // A null lookup means the name is free and the check returns silently. A found home adds
        // an ERROR message with the branch-creation text and the value, rather than throwing.
        final HomeKey aHomeKey = HomeKey.forVersionName(aValue);
        final Repository repository = aValidationContext.getHome().getRepository();
        if (repository.lookupHome(aHomeKey) == null) {
            return;
        }
        aValidationContext.addMessage(CompilationMessages.get_Uow_CreateBranch_CannotPerformSinceAlreadyDefined(Severity.ERROR, aValue));
    }

    /**
     * Reads no configuration and keeps no state, so one instance can check any number of values.
     */
    @Override
    public void setup(final ConstraintContext aContext) {
    }

    @Override
    public String toUserDocumentation(final Locale userLocale, final ValueContext aContext) throws InvalidSchemaException {
        // Null supplies no user documentation for this constraint.
        return null;
    }
}
