/*
 * Edits one validation rule attached to a data-model element. initRule picks, among the rules
 * stored on the element's record, the one whose UUID equals the id given to the constructor; with
 * no id or no match the rule stays null, and saving then creates a new rule. The retrieve methods
 * give the editor the rule's predicate, message, documentation and flags, or defaults when there
 * is no rule. Saving checks the editor state, builds or updates a ValidationRule and persists it
 * through ValidationRuleSaveProcedure, which also handles delete and duplicate.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.xpath.XPsHelper;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecContext;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.UUID;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.MessageWithSeverity;
import com.onwbp.base.schema.scripting.ValidationRule;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.boot.VM;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.procedure.ValidationRuleSaveProcedure;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.List;
import java.util.Map;

/**
 * Manage edition of DMA validation rules.
 */
public final class PredicateDMAValidationRuleContext extends PredicateDMAContext {
    /** Edited constraint */
    private ValidationRule constraint;

    /**
     * @param anElement  DataModel element.
     * @param constraintId   Constraint id.
     */
    public PredicateDMAValidationRuleContext(DmpElement anElement, String constraintId, ManagerContext parentContext) {
        // The super constructor calls initRule, so the edited rule is looked up before this
        // constructor returns.
        super(anElement, constraintId, parentContext);
    }

    /** {@inheritDoc} */
    @Override
    protected void initRule() {
        // No id means a new rule, so constraint stays null.
        if (ruleId == null) {
            return;
        }
        // The record value is cast to a list of ValidationRule without a check.
        List<ValidationRule> validationRules = (List<ValidationRule>)currentElement.getRecord()
                .get(MetaModel_All._Root_NodeRef._ValidationRules);
        if (validationRules == null || validationRules.isEmpty()) {
            return;
        }
        for (ValidationRule rule : validationRules) {
            // The first rule whose UUID matches is the one edited.
            if (rule.getUuid().equals(ruleId)) {
                constraint = rule;
                return;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public XPsSpec retrievePredicateSpec() {
        // Every early exit returns this root with no predicate added, so the editor opens on an
        // empty criteria tree.
        XPsSpec root = defaultRoot.copy();
        if (currentElement == null) {
            return root;
        }
        if (constraint == null) {
            return root;
        }
        String stringExpression = constraint.getRulePredicate();
        if (stringExpression == null) {
            return root;
        }
        try {
            XPsSpec predicateSpec;
            // An XML-serialized predicate is read without context; a plain XPath expression first
            // needs the schema type of each path it uses, which getTypes supplies.
            if (XPsHelper.isXMLExpression(stringExpression)) {
                predicateSpec = XPsSpec.deserialize(stringExpression, null);
            } else {
                Map<Path, SchemaTypeName> pathTypes = getTypes(stringExpression);
                predicateSpec = XPsSpec.deserialize(stringExpression, new XPsSpecContext(pathTypes));
            }
            // A null or non-atomic result is returned as it is and becomes the root; only an
            // atomic predicate is wrapped as a child of the default root.
            if (predicateSpec == null || !predicateSpec.isAtomic()) {
                return predicateSpec;
            }
            root.addChild(predicateSpec);
            return root;
        } catch (MalformedXPathPredicateException e) {
            // A malformed predicate, including one with a path unknown to the model, is logged and
            // the editor gets the empty root.
            VM.log.kernelError("Error loading validation rule for: " + stringExpression, e);
            return root;
        }
    }

    /** {@inheritDoc} */
    @Override
    public LabelDescription retrieveDocumentation() {
        if (currentElement == null) {
            return null;
        }
        if (constraint == null) {
            return null;
        }
        return constraint.getDocumentation();
    }

    /** {@inheritDoc} */
    @Override
    public MessageWithSeverity retrievePredicateMessage() {
        if (currentElement == null) {
            // The editor always receives a message object; an empty one stands for no rule or no
            // message.
            return new MessageWithSeverity();
        }
        if (constraint == null) {
            return new MessageWithSeverity();
        }
        MessageWithSeverity message = constraint.getMessage();
        return (message != null) ? message : new MessageWithSeverity();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isConstraintOnNull() {
        if (currentElement == null) {
            return false;
        }
        if (constraint == null) {
            return false;
        }
        // False whenever there is no rule to read from.
        return constraint.getIsConstraintOnNull();
    }

    /** {@inheritDoc} */
    @Override
    public String getBlocksCommit() {
        if (currentElement == null) {
            return null;
        }
        if (constraint == null) {
            return null;
        }
        return constraint.getBlocksCommit();
    }

    /** {@inheritDoc} */
    @Override
    protected boolean handleSavePredicate_core(PredicateEditorContext predicateEditorContext, ExpressionContext aContext) {
        // Checks the editor state before anything is written: a predicate that is present and
        // serializes to a non-empty string, and a message with localized documentation. Each
        // failure adds an error and returns false without saving.
        XPsSpec rootPredicate = predicateEditorContext.getCurrentPredicate();
        try {
            String xmlExpression = null;
            if (rootPredicate == null) {
                aContext.addErrorMessage(CompilationMessages.get_Rule_Editor_Criteria_Empty(Severity.ERROR));
                return false;
            }
            xmlExpression = XPsSpec.serialize(rootPredicate);

            if (StringUtils.isEmpty(xmlExpression)) {
                aContext.addErrorMessage(CompilationMessages.get_Rule_Editor_Criteria_Empty(Severity.ERROR));
                return false;
            }
            MessageWithSeverity predicateMessage = predicateEditorContext.getPredicateMessage();
            if (predicateMessage == null) {
                aContext.addErrorMessage(CompilationMessages.get_Rule_Editor_Messages_Empty(Severity.ERROR));
                return false;
            }
            if (!predicateMessage.getMessage().hasLocalizedDocumentationDefined()) {
                aContext.addErrorMessage(CompilationMessages.get_Rule_Editor_Messages_Empty(Severity.ERROR));
                return false;
            }

            // Whether the rule is new is recorded before constraint may be replaced, and it is
            // passed to the save procedure.
            boolean isNewConstraint = constraint == null;
            ValidationRule script;
            if (constraint == null) {

                // Create constraint
                script = new ValidationRule();

                // Set UUID
                UUID uuid = UUID.createWithRandomRepositoryId();
                // The random UUID becomes the rule id that initRule later matches against.
                script.setUuid(uuid.format());
            } else {
                script = constraint;
            }

            // apply Predicate data
            script.setConstraintPredicate(xmlExpression);
            script.setMessage(predicateMessage);
            script.setDocumentation(predicateEditorContext.getPredicateDocumentation());

            // apply isConstraintOnNull property
            script.setIsConstraintOnNull(predicateEditorContext.isConstraintOnNull());
            // apply blocksCommit property
            if (Severity.ERROR.getLabel().equals(predicateMessage.getSeverity()) && currentElement.isSimple()) {
                if (predicateEditorContext.isConstraintOnNull()) {
                    // isConstraintOnNull = true
                    // => blocksCommit is not applicable
                    predicateEditorContext.metaSet(PredicateEditorContext._predicate_validation__blocksCommit_Key, null);
                    script.setBlocksCommit(null);
                } else {
                    script.setBlocksCommit(predicateEditorContext.getBlocksCommit());
                }
            } else {
                // only for severity ERROR on simple elements
                // => blocksCommit is not applicable otherwise
                predicateEditorContext.metaSet(PredicateEditorContext._predicate_validation__blocksCommit_Key, null);
                script.setBlocksCommit(null);
            }
            // Save the ValidationRule.
            ValidationRuleSaveProcedure.executeSaveProcedure(currentElement, script, isNewConstraint);
            constraint = script;
            return true;

        } catch (Exception e) {
            // Any failure adds a generic save error followed by a detailed one, the exception's
            // user message when it has one, and the exception is logged.
            aContext.addErrorMessage(ModelingMessages.get_Service_Script_Save_Fail());
            if (e instanceof MalformedXPathPredicateException) {
                UserMessage userMessage = ((MalformedXPathPredicateException)e).getUserMessage();
                if (userMessage != null) {
                    aContext.addErrorMessage(userMessage);
                } else {
                    aContext.addErrorMessage(UserMessage.createError(e.getMessage()));
                }
            } else {
                aContext.addErrorMessage(UserMessage.createError(e.getMessage()));
            }
            aContext.logError("Error saving validation rule.", e);
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    protected boolean handleDelete_core(ExpressionContext aContext) {
        // The record is read before the procedure runs, so the reload below uses the same record.
        Adaptation record = currentElement.getRecord();
        try {
            // Delete the script.
            ValidationRuleSaveProcedure.executeDeleteProcedure(DmpFactory.newEntityForRead(record), constraint);
        } catch (Exception e) {
            // Errors are only logged here; no user message is added.
            aContext.logError("Error deleting validation rule.", e);
            return false;
        }
        // update selection
        currentElement = DmpFactory.newElementForRead(record.getUpToDateInstance());
        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean handleDuplicate_core(ExpressionContext aContext) {
        Adaptation record = currentElement.getRecord();
        try {
            // The duplicate is created from the rule currently being edited.
            ValidationRuleSaveProcedure.executeDuplicateProcedure(DmpFactory.newEntityForRead(currentElement.getRecord()), constraint);
        } catch (Exception e) {
            aContext.logError("Error duplicating script constraint", e);
            return false;
        }
        // update selection
        currentElement = DmpFactory.newElementForRead(record.getUpToDateInstance());
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isComputedRuleContext() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isValidationRuleContext() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public List<ValidationRule> getRules() {
        // Reads the rule list from a fresh record instance on each call, not from the cached
        // element.
        return currentElement.getRecord().getUpToDateInstance().getList(MetaModel_All._Root_NodeRef._ValidationRules);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDisplayingField(Path aPath) {
        // Every path counts as displayed, so the field list holds all simple manageable fields.
        return true;
    }
}
