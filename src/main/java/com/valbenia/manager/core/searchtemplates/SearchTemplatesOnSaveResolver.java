/*
 * Saves one field's search strategy choice for each search template in a single transaction. For
 * each bean it reads the checkbox and the value from the record context named after its index. It
 * then decides whether an association record should exist, and creates, edits or deletes that
 * record. All procedures are queued first and run together. A failed run is logged, not rethrown.
 */
package com.valbenia.manager.core.searchtemplates;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.search.extension.DmeSearchSchemaDefinition;
import com.onwbp.boot.VM;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.searchtemplates.beans.SearchTemplateValueBean;
import com.valbenia.search.strategy.SearchStrategyKey;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.search.template.SearchTemplateManager;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceTransaction;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

final class SearchTemplatesOnSaveResolver {

	/**
	 * Its schema path is written into each created record, and the node itself appears in the
	 * failure log.
	 */
	private final TNode fieldNode;
	private final AdaptationTable associationTable;


	SearchTemplatesOnSaveResolver(final TNode fieldNode,
			final AdaptationTable associationTable) {
		this.fieldNode = fieldNode;
		this.associationTable = associationTable;
	}

	final UserServiceEventOutcome onSave(
			final UserServiceEventContext anEventContext,
			final List<SearchTemplateValueBean> searchTemplates) {

	    /* Create a group update to create/update/delete the record */
		final UserServiceTransaction transaction = anEventContext.createTransaction();
		// Fetched once and compared with each bean's template.
		final SearchTemplate defaultTemplate = SearchTemplateManager.getInstance().getDefaultTemplate();

		// Index i must match the object key used when the form was built; the bean at index 0 is
		// paired with "searchTemplate_record_0".
		for (int i = 0; i < searchTemplates.size(); i++) {
			final SearchTemplateValueBean searchTemplateValue = searchTemplates
					.get(i);
			final SearchTemplate currentTemplate = searchTemplateValue.getSearchTemplate();
			final boolean isDefaultTemplate = defaultTemplate.equals(currentTemplate);

			// The existing association record, or null when none exists; it is read before the
			// transaction and captured by the procedure.
			final Adaptation fieldConfiguredInExtension = searchTemplateValue
					.getInitialStrategyForTemplate().getFieldConfiguredInExtension();

			// The context is looked up now, but its values are read inside the procedure when the
			// transaction executes.
			final ValueContextForInputValidation valueContext = anEventContext.getValueContext(ObjectKey.forName("searchTemplate_record_" + i));

			transaction.add((Procedure) procedureContext -> {
				Object checkboxValue = valueContext.getValue(SearchTemplatesUserServiceHelper.GROUP_PATH.add(SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH));
				Object value = valueContext.getValue(SearchTemplatesUserServiceHelper.GROUP_PATH.add(SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH));
				// The value is converted even when the checkbox is false; in that case the result
				// is dropped.
				final SearchStrategyKey searchStrategyValueContext = SearchStrategyKey.forName(value.toString());
				final SearchStrategyKey searchStrategy = checkboxValue.equals(Boolean.FALSE)
						? null
						: searchStrategyValueContext;
				Predicate<SearchStrategyKey> matchVoid = SearchStrategyKey.forName("@Void")::equals;
				Predicate<SearchStrategyKey> matchNull = Objects::isNull;
				
				// For the default template, a record is kept unless the strategy is null, so
				// "@Void" is stored explicitly. For other templates, "@Void" removes the record,
				// while null keeps it with a null strategy. So a non-default template with an
				// unchecked box gets a record with a null strategy.
				final Predicate<SearchStrategyKey> predicate = isDefaultTemplate
						? matchNull
						: matchVoid;
				final boolean recordShouldBePresent = !predicate.test(searchStrategy);
				onSaveTemplate(currentTemplate.getTemplateKey(), searchStrategy,
						fieldConfiguredInExtension, recordShouldBePresent,
						procedureContext);
			});

		}

		// One execution covers every queued procedure.
		final ProcedureResult procedureResult = transaction.execute();
		// The error is logged with the field node and the user session.
		if (procedureResult.hasFailed()) {
			VM.log.frontEndError("Failed to update search template for field "+ fieldNode,
					procedureResult.getException(), ((SessionImpl) anEventContext.getSession()).getUserSession());
		}

		return null;
	}

	/**
	 * There are four cases: no record and one is needed (create), no record and none needed
	 * (nothing), a record that is needed (edit), and a record that is not needed (delete).
	 */
	private void onSaveTemplate(final SearchTemplateKey searchTemplate,
			final SearchStrategyKey searchStrategyName,
			final Adaptation currentAdaptation,
			final boolean recordShouldBePresent,
			final ProcedureContext procedureContext) throws OperationException {
		/* No current record */
		if (null == currentAdaptation) {

			/* The record is created only if it should be present */
			if (recordShouldBePresent) {
				createRecord(searchTemplate.format(), procedureContext, searchStrategyName);
			}

			/* There is a current record */
		} else {

			/* Still a record to be maintained */
			if (recordShouldBePresent) {
				editRecord(procedureContext, currentAdaptation, searchStrategyName);
			} else {
				/* The record is removed to revert to default behaviour */
				deleteRecord(procedureContext, currentAdaptation);
			}
		}
	}

	/**
	 * The new record stores the template key, the field path and the strategy, which may be null.
	 */
	private void createRecord(final String searchTemplate, final ProcedureContext procedureContext, final SearchStrategyKey searchStrategyName)
			throws OperationException {

		final ValueContextForUpdate newOccurrence = procedureContext
				.getContextForNewOccurrence(this.associationTable);

		newOccurrence.setValue(searchTemplate, DmeSearchSchemaDefinition._searchTemplateKey.toSelfPath());
		newOccurrence.setValue(fieldNode.getPathInSchema().format(), DmeSearchSchemaDefinition._association_fieldPath);
		newOccurrence.setValue(searchStrategyName == null ? null : searchStrategyName.format(), DmeSearchSchemaDefinition._association_searchStrategyPath);

		procedureContext.doCreateOccurrence(newOccurrence,
				this.associationTable);
	}
	
	private void deleteRecord(final ProcedureContext procedureContext, final Adaptation existingAssociation)
			throws OperationException {
		procedureContext.doDelete(existingAssociation.getAdaptationName(), false);
	}

	private void editRecord(final ProcedureContext procedureContext, final Adaptation existingAssociation, final SearchStrategyKey searchStrategyName)
			throws OperationException {
		// Only the strategy column changes; the template key and field path stay as they were.
		final ValueContextForUpdate newContext = procedureContext.getContext(existingAssociation.getAdaptationName());
		newContext.setValue(searchStrategyName == null ? null : searchStrategyName.format(), DmeSearchSchemaDefinition._association_searchStrategyPath);
		procedureContext.doModifyContent(existingAssociation, newContext);
	}
}
