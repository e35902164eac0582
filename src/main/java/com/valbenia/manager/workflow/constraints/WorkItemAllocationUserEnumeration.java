/*
 * Proposes the users a workflow work item can be allocated to, as formatted user references, and
 * renders a chosen one for display. getValues takes the workflow context stored at the parent
 * path, asks its allocation work item for candidate users with the parent context's session, and
 * formats each one. displayOccurrence parses a stored string as a profile and resolves its label
 * through the directory of the home's repository. checkOccurrence and setup are empty.
 */
package com.valbenia.manager.workflow.constraints;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Constraint class that proposes the users that can be assigned to a workflow user allocation task.
 */
public final class WorkItemAllocationUserEnumeration implements ConstraintEnumeration<String> {
    @Override
    public void checkOccurrence(String value, ValueContextForValidation aVCFV) throws InvalidSchemaException {}

    @Override
    public List<String> getValues(ValueContext aVC) throws InvalidSchemaException {
        WorkflowContext wfContext = (WorkflowContext) aVC.getValue(Path.PARENT);
        WfiWorkItem workItem = wfContext.getWorkItemForAllocation();
        // With no work item selected for allocation there is nothing to propose, so the list is
        // empty.
        if (workItem == null) {
            return new ArrayList<>();
        }
        try {
            List<UserReference> users = workItem.getUsersForAllocation(wfContext.getParentContext().getSession());
            List<String> values = new ArrayList<>(users.size());
            for (UserReference aUser : users) {
                // Each value is the formatted reference that displayOccurrence later passes to
                // Profile.parse.
                values.add(aUser.format());
            }
            return values;
        } catch (OperationException ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public String displayOccurrence(String value, ValueContext aValueContext, Locale locale) throws InvalidSchemaException {
        DirectoryHandler directory = DirectoryHandler.getInstance(aValueContext.getHome().getRepository());
        try {
            return directory.displayProfile(Profile.parse(value), locale);
        } catch (IllegalArgumentException ex) {
            return value;
        }
    }
    @Override
    public void setup(ConstraintContext aContext) {}
    @Override
    public String toUserDocumentation(Locale locale, ValueContext aValueContext) throws InvalidSchemaException {
        // Returning null supplies no user documentation for this constraint.
        return null;
    }
}
