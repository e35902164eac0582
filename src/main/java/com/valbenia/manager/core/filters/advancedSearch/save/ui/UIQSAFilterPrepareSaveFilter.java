/*
 * Builds the popup form for saving an advanced search filter, reading the filter spec that the
 * predicate editor context holds under _advancedSearch_save_filterSpec. If that spec is missing,
 * the response records an error and closes the popup. Otherwise it writes JavaScript globals with
 * the localized create and overwrite texts and the labels of existing filters. It then writes an
 * optional warning row, the label input row and a create-or-overwrite message row. The bottom bar
 * holds one default Save submit button that raises advancedSearch_doSaveFilter.
 */
package com.valbenia.manager.core.filters.advancedSearch.save.ui;

import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelForLocale;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.common.helper.UIQSAFilterHelper;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRow;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

/**
 * Displays the panel to save an advanced search filter
 *
 */
public final class UIQSAFilterPrepareSaveFilter extends UIAbstractFormComponentInPopup {

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup#getTitle(com.valbenia.manager.core.context.ManagerContext,
	 * com.onwbp.core.ui.UIBuilder, boolean)
	 */
	@Override
	protected UIFormLabelSpec getTitle(final ManagerContext managerContext,
			final UIBuilder builder, final boolean doEscapeHTML) {
		return new UIFormLabelSpec(UiMessages.get_AdvancedQuickSearch_Save());
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.manager.core.uicomponent.UIComponent#doResponseInWorkspaceFormContent(com.valbenia.manager.core.context.ManagerContext,
	 * com.onwbp.core.ui.UIBuilder)
	 */
	@Override
	public void doResponseInWorkspaceFormContent(final ManagerContext managerContext,
			final UIBuilder builder) {

		final UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext,
				builder);

		// The spec must already be stored in the predicate editor context before this popup
		// renders; the cast assumes the stored value is a QSAObject or null.
		final QSAObject qsaObject = (QSAObject) managerContext.getPredicateEditorContext()
				.metaGet(PredicateEditorContext._advancedSearch_save_filterSpec);

		// Without a spec, no form rows are written: only the validation error and the script that
		// closes the internal popup in the parent window are emitted.
		if (qsaObject == null) {
			builder.getValidationContext().addError(
					UiMessages.get_UICommon_Request_Invalid().formatMessage(builder.getLocale()));
			builder.addJS_cr("parent.EBX_Utils.closeInternalPopup();");
			return;
		}
		// Puts the same object back under the same key, so the entry is still present after this
		// response.
		managerContext.getPredicateEditorContext().metaSet(
				PredicateEditorContext._advancedSearch_save_filterSpec,
				qsaObject);

		// Getting the filters labels : we put them in a json for the save filter dialog
		final List<Label> filtersLabelForTable = UIQSAFilterHelper
				.getFiltersLabelsForTable((ManagerContext) builder.getManagerContext());

		final Locale locale = builder.getLocale();
		builder.addJS("AdvancedSearchSave.handleLabelChanges();");

		// Resulting shape is
		// {"parameters":{},"savePopIn":{"information":{"create":...,"update":...}}}, with both
		// texts localized to the builder's locale.
		final JsonObjectBuilder spec = Json.createObjectBuilder();
		spec.add("parameters", Json.createObjectBuilder());
		spec.add("savePopIn", this.getSpecSavePopIn(locale));

		// Declared as a page-level var, so client-side save code can read the popup texts by this
		// name.
		builder.addJS_cr("var EBX_AdvancedSearch = ").addJS(spec.build().toString()).addJS(";");

		// Assigned without var; the value has the form
		// {"persistedFilters":[{"labels":[{"locale":...,"name":...}]}]}, one entry per existing
		// filter.
		builder.addJS_cr("EBX_AdvancedSearchSaveLabels = ")
				.addJS(this.labelsToJson(filtersLabelForTable)).addJS(";");

		// Displays a warning if there are deactivated criteria
		final boolean hasDeactivatedCriterion = qsaObject.getRoot().getStructuredSearch().stream()
				.filter(Objects::nonNull).anyMatch(item -> !item.isActivated());
		// Null entries in the structured search are skipped, and a single criterion with
		// isActivated false is enough to show the warning row; with none, no row is written at
		// all.
		if (hasDeactivatedCriterion) {
			final UIFormRow deactivatedCriteriaRow = writer.newFormRow();
			deactivatedCriteriaRow.setRowId(UICSSConstants.ADVANCED_SEARCH.DEACTIVATED_CRITERIA);
			deactivatedCriteriaRow.setLabelDisplayed(false);
			writer.startFormRow(deactivatedCriteriaRow);
			displayDeactivatedCriteria(writer);
			writer.endFormRow();
		}

		// The label input for _advancedSearch_save_label_Path gets its own table row, between the
		// optional warning and the information message.
		writer.startTableFormRow();
		writer.addFormRow(PredicateEditorContext._advancedSearch_save_label_Path);
		writer.endTableFormRow();

		// This row's label is hidden, and its id OVERWRITE_FILTER marks the block that holds the
		// create-or-overwrite text.
		final UIFormRow labelInformationRow = writer.newFormRow();
		labelInformationRow.setRowId(UICSSConstants.ADVANCED_SEARCH.OVERWRITE_FILTER);
		labelInformationRow.setLabelDisplayed(false);
		writer.startFormRow(labelInformationRow);
		displayCreatedUpdatedMessage(writer, managerContext, filtersLabelForTable);
		writer.endFormRow();

		builder.addJS(JavaScriptFormNodesRegistery.buildIsAPVForNode(
				PredicateEditorContext._advancedSearch_save_label_Path, true));
	}

	/**
	 * Wraps the information texts under "information" so they sit at savePopIn.information in the
	 * emitted spec.
	 */
	private JsonObjectBuilder getSpecSavePopIn(final Locale locale) {

		final JsonObjectBuilder parameters = Json.createObjectBuilder();
		parameters.add("information", this.getInformation(locale));
		return parameters;
	}

	/**
	 * Both texts are sent whatever the current state, so the client has either one available
	 * without a new request.
	 */
	private JsonObjectBuilder getInformation(final Locale locale) {

		final JsonObjectBuilder parameters = Json.createObjectBuilder();
		parameters.add("create", UiMessages.get_AdvancedQuickSearch_SaveInfoCreation()
				.formatMessage(locale));
		parameters.add("update", UiMessages.get_AdvancedQuickSearch_SaveInfoOverwrite()
				.formatMessage(locale));
		return parameters;
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup#getFormBottomBarSpec(com.valbenia.manager.core.context.ManagerContext,
	 * com.onwbp.core.ui.UIBuilder)
	 */
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext managerContext,
			final UIBuilder builder) {

		// The button submits the form with the advancedSearch_doSaveFilter event and is marked
		// default, so it is the form's primary action.
		final UIButtonSpecSubmit saveButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
				UiMessages.get_UIViews_Button_Save(),
				MainEventNames.advancedSearch_doSaveFilter);
		saveButton.setDefaultButton(true);
		final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
		footer.addActionInplace(saveButton);
		return footer;
	}

	/**
	 * display the deactivated criteria warning message
	 *
	 * @param aWriter
	 *            the writer to write into
	 */
	private void displayDeactivatedCriteria(final UIComponentWriterInternal aWriter) {

		// The localized warning is escaped for inner HTML and wrapped in two nested divs: the
		// outer one carries the warning icon class, the inner one the warning text class.
		aWriter.add("<div").addSafeAttribute("class", UICSSClasses.ICONS.WARNING).add(">")
				.add("<div").addSafeAttribute("class", UICSSClasses.TEXT.WARNING).add(">")
				.add(ValueToHTMLEscaping.INNER_HTML.escape(UiMessages
						.get_AdvancedQuickSearch_SaveWarningDeactivated()
						.formatMessage(aWriter.getLocale()))).add("</div>").add("</div>");

	}

	/**
	 * display the correct message according to the state of the advanced search (creating or updating an existing advanced search)
	 *
	 * @param aWriter
	 *            the writer to write into
	 */
	private void displayCreatedUpdatedMessage(final UIComponentWriterInternal aWriter,
			final ManagerContext managerContext,
			final List<Label> filtersLabelForTable) {

		// The overwrite message is chosen only when the label stored under
		// _advancedSearch_save_label_Key matches an existing filter label through equalsToLabel.
		// With three existing labels and a match on the second, the loop stops there and shows the
		// overwrite text. A null stored label or an empty list gives the creation text.
		boolean existFilter = false;
		final Label displayedLabel = (Label) managerContext.getPredicateEditorContext()
				.metaGet(PredicateEditorContext._advancedSearch_save_label_Key);
		for (final Label l : filtersLabelForTable) {
			if (displayedLabel != null && displayedLabel.equalsToLabel(l)) {
				existFilter = true;
				break;
			}
		}
		UserMessageRef informationMessage;
		if (existFilter) {
			informationMessage = UiMessages.get_AdvancedQuickSearch_SaveInfoOverwrite();
		} else {
			informationMessage = UiMessages.get_AdvancedQuickSearch_SaveInfoCreation();
		}
		aWriter.add("<div").addSafeAttribute("class", UICSSClasses.ICONS.INFO).add(">").add("<div")
				.addSafeAttribute("class", UICSSClasses.TEXT.INFO).add(">")
				.add(ValueToHTMLEscaping.INNER_HTML.escape(informationMessage
						.formatMessage(aWriter.getLocale())))
				.add("</div>").add("</div>");
	}

	/**
	 * Each label becomes an object whose "labels" array lists every localized documentation as the
	 * locale's display name plus its text, both escaped with JS_IN_JS_BUFFER. An empty list yields
	 * {"persistedFilters":[]}.
	 */
	private String labelsToJson(final List<Label> labels) {

		final JsonArrayBuilder persistedFilters = Json.createArrayBuilder();
		for (final Label label : labels) {
			final JsonArrayBuilder localizedLabel = Json.createArrayBuilder();
			for (final LabelForLocale labelForLocale : label.getLocalizedDocumentations()) {
				final JsonObjectBuilder localeName = Json.createObjectBuilder();
				localeName.add("locale", ValueToHTMLEscaping.JS_IN_JS_BUFFER
						.escape(labelForLocale.getLocale().getDisplayName()));
				// A null label text is written as an empty string, so each entry always carries a
				// "name" field.
				localeName
						.add("name",
								labelForLocale.getLabel() == null
										? ""
										: ValueToHTMLEscaping.JS_IN_JS_BUFFER.escape(labelForLocale
												.getLabel()));
				localizedLabel.add(localeName);
			}
			final JsonObjectBuilder labelsLocaleName = Json.createObjectBuilder();
			labelsLocaleName.add("labels", localizedLabel);
			persistedFilters.add(labelsLocaleName);
		}
		final JsonObjectBuilder persistedFiltersList = Json.createObjectBuilder();
		persistedFiltersList.add("persistedFilters", persistedFilters);

		return persistedFiltersList.build().toString();
	}
}
