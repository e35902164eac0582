package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.xpath.XPathAtomicPredicate;
import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.FacetBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.instance.Context;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.ConversionException;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.OFormat;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIISSBridge;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.configuration.UIIncrementalSearchSelectorDefaultVC;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.apv.APVResponseUpdateSpec;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.widget.UIComboBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * Modified implementation of class UIIncrementalSearchSelectorDefaultVC. 
 * The doResponse() implementation calls FECUtils in order to generate the URLs and buttons for display and edit.
 */
public class UIIncrementalSearchSelectorManagerVC extends UIIncrementalSearchSelectorDefaultVC {

	protected void doResponse(final UIIncrementalSearchSelector component, final UIBuilder builder) {

		// Width is read from this spec further down; it stays null for any widget that is not an
		// MdwComboBox, and no width style is written then.
		UIComboBox componentISSSpec = null; // Not null only if the component is generated from UIComboBox
		if (MdwComboBox.class.isInstance(component.getWidget())) {
			componentISSSpec = (UIComboBox) component.getWidget();
		}

		final boolean isUsedForJavaScriptSelectionOnly = UIISSBridge.isUsedForJavaScriptSelectionOnly(component);

		String labelForActualValue;
		if (isUsedForJavaScriptSelectionOnly) {
			labelForActualValue = builder.getMessageLocalized(ComponentsMessages.get_ComboBox_SelectItemToAdd());
		} else {
			labelForActualValue = FECUtils.getLabelForActualValue(component, builder);
		}
		final String labelId = component.getInputName(); // used for the id on the input
		
		///////////////////////////////
		// MARKUP
		///////////////////////////////

		// container
		builder
			.add_cr()
			.add("<div");
		
		// id
		final String containerId = builder.getNewUniqueId();
		// When the widget already handles JS form nodes, the container id is omitted here and the
		// node registration below is skipped too; both checks must stay in sync.
		if (! component.getWidget().isJSFormNodeEnabled()) {
			builder.add(" id=\"").add(containerId).add("\"");
		}
		
		// class
		builder.add(" class=\"").add(UICSSConstants.WORKSPACE.FORM.ISS_CONTAINER).add("\"");
		
		// events
		builder
			.add(" onmouseover=\"if (EBX_ISS.currentContainerEl === this) EBX_ISS.preventBlur = true;\"")
			.add(" onmouseout=\"if (EBX_ISS.currentContainerEl === this) EBX_ISS.preventBlur = false;\"");
		
		// end
		builder.add(">").add_cr();

		// hidden id
		builder
			.add("<input")
			.add(" type=\"hidden\"");
		// In JavaScript-selection-only mode the hidden input has no name, so nothing is posted for
		// this field and the value is always the null code.
		if (!isUsedForJavaScriptSelectionOnly) {
			builder.add(" name=\"").add(component.getInputName()).add("\"");
		}
		// value
		String value;
		boolean isEmpty;
		if (isUsedForJavaScriptSelectionOnly) {
			value = component.getCodeForNull();
			isEmpty = true;
		} else {
			value = component.formatOccurrence(true, ValueToHTMLEscaping.NONE, builder);
			// Emptiness is tested on the unescaped value; escaping happens only afterwards for the
			// attribute.
			isEmpty = (StringUtils.isEmpty(value) || component.isCodeForNull(value));
			value = ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value);
		}
		builder.add(" value=\"").add(value).add("\"");
		//
		builder.add("/>");

		// empty button => Complete ISS content of field to ""
		final ValueWrapper valueWrapper = builder.getValueWrapper(component);
		// The empty button is offered only when null is an allowed value and the last path step is
		// not indexed, and never in JavaScript-selection-only mode.
		boolean enableEmptyButton = (valueWrapper.shallProposeNullAsPossibleValues()
				&& !valueWrapper.getPath().getLastStep().isIndexed());
		if (isUsedForJavaScriptSelectionOnly) {
			enableEmptyButton = false;
		}
		builder.add("<input");
			// id
			builder.add(" id=\"").add(labelId).add("\"");
			// class
			builder.add(" class=\"");
				if (enableEmptyButton) {
					// An empty value gets the not-defined style and a hidden empty button; a
					// filled value gets the class that leaves room for the button.
					if (isEmpty) {
						builder.add(UICSSClasses.TEXT.VALUE_ND);
					} else {
						builder.add(UICSSConstants.WORKSPACE.FORM.INPUT_WITH_EMPTY_BUTTON);
					}
				}
			builder.add("\"");
			// type
			builder.add(" type=\"text\"");
			// value
			builder.addSafeAttribute("value", labelForActualValue); // escaping performed in this method
			// style
			Size width = null;
			if (componentISSSpec != null) {
				width = componentISSSpec.getWidth();
				if (width != null) {
					builder.add(" style=\"" + StyleBridge.buildCSSAttribute(width, StyleBridge.CSSProperty.WIDTH) + "\"");
				}
			}
			// Events
			builder
				.add(" onkeydown=\"EBX_ISS.keyDownHandler(this, event);\"")
				.add(" onkeypress=\"EBX_ISS.keyPressHandler(this, event);\"")
				.add(" onblur=\"EBX_ISS.blurHandler(this);\"")
				.add(" onfocus=\"EBX_ISS.focusHandler(this);\"");
		// Prevent autocomplete by web browser		
		builder.add(" autocomplete=\"off\"");
		builder.add("/>");
		if (enableEmptyButton) {
			final UIButtonSpecJSAction action = new UIButtonSpecJSAction(CommonMessages.get_Adaptation_Node_SetFieldEmpty(),
					"EBX_ISS.emptyButtonHandler(\"" + labelId + "\");");
			action.setButtonLayout(UIButtonLayout.ICON_ONLY);
			action.setButtonIcon(UIButtonIcon.EMPTY);
			String emptyButtonCSSClass = UICSSConstants.WORKSPACE.FORM.EMPTY_BUTTON_FOR_INPUT;
			if (isEmpty) {
				emptyButtonCSSClass += " " + UICSSConstants.WORKSPACE.FORM.EMPTY_BUTTON_HIDDEN;
			}
			action.setCssClass(emptyButtonCSSClass);
			action.setExcludedFromTabFocus(true);
			action.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
			builder.addButton(action);
		}
		// drop-down button
		final UIButtonSpecJSActionToggle launchISSButton = new UIButtonSpecJSActionToggle(
				ComponentsMessages.get_Enumeration_OpenDropDownList(),
				"EBX_ISS.launchButtonOnHandler(\"" + labelId + "\")", "EBX_ISS.launchButtonOffHandler()");
		launchISSButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
		launchISSButton.setCssClass(UICSSConstants.WORKSPACE.FORM.DROP_DOWN_BUTTON);
		launchISSButton.setExcludedFromTabFocus(true);
		launchISSButton.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
		builder.addButton(launchISSButton);
		// end of container
		builder
			.add_cr()
			.add("</div>");
		
		///////////////////////////////
		// JS
		///////////////////////////////

		// keep track of the ISS container if it is not already in the DOM
		final Path path = component.getBasicAspectPath();
		// Registration of the sub-terminal and decorator id uses containerId, which is only
		// written to the markup under this same condition.
		if (! component.getWidget().isJSFormNodeEnabled()) {
			builder.addJS(JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(path, component.getInputName()));
			builder.addJS(JavaScriptFormNodesRegistery.buildJSDecoratorIdForNode(path, containerId));
		}
		
		// element binding and other stuff
		builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path,
				getFormNodeEditorName() // default: EBX_FormNodeEditor_ISS
				));
		builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
		builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(labelId, path));
		builder
			.addJS("EBX_ISS.mapIdPathForNodeIndex[\"").addJS(labelId).addJS("\"] = \"")
			.addJS(_PathServices.getFormNodePath(path).format())
			.addJS("\";");
		
		// can the user incrementally search?
		boolean isComboBoxRestrictedToManualMode = false;
		final TablePagedView tpv = component.getTablePagedView(
				builder.getValidationContext(),
				builder.getSession(),
				ISSAjaxFetcher.DEFAULT_PAGE_SIZE);
		// With no paged view, incremental search stays enabled; manual mode is flagged only when
		// the cost estimation disables it.
		if (tpv != null) {
			isComboBoxRestrictedToManualMode = tpv
					.getCostEstimation()
					.isComboBoxIncrementalSearchDisabled();
		}
		if (isComboBoxRestrictedToManualMode) {
			builder.addJS("EBX_ISS.isManualSearchMode[\"").addJS(labelId).addJS("\"] = true;");
		}

		// add as Ajax component
		int ajaxComponentIndex = builder.addAjaxComponent(component);
		builder
			.addJS("EBX_ISS.mapIdAjaxComponentIndex[\"").addJS(labelId).addJS("\"] = ").addJS(ajaxComponentIndex)
			.addJS(";");
		
		// for used for JS selection only
		if (isUsedForJavaScriptSelectionOnly) {
			builder.addJS("EBX_ISS.mapIdIsUsedForJavaScriptSelectionOnly[\"").addJS(labelId).addJS("\"] = true;");
			final JsFunctionCall javaScriptSelectionListener = getJavaScriptSelectionListener();
			if (javaScriptSelectionListener != null) {
				builder.addJS("EBX_ISS.javaScriptSelectionListener[\"").addJS(labelId).addJS("\"] = {");
				builder.addJS("fn:\"").addJS(javaScriptSelectionListener.getFunctionName()).addJS("\",");
				builder.addJS("arg:\"").addJS(javaScriptSelectionListener.getArgument()).addJS("\"");
				builder.addJS("};");
			}
		}

		///////////////////////////////
		// BUTTONS
		///////////////////////////////

		// button : See details
		if (FECUtils.isDisplayingPreviewButton(component, builder)
				 && !isUsedForJavaScriptSelectionOnly
				 && !builder.getSession().isMyProfileEdition()
		) {
			// The preview URL is built from the unescaped primary key; a null URL still shows the
			// button, but disabled.
			final String previewURLCurrentValue = FECUtils.getSeeDetailsURL(
					component.formatOccurrence(true, ValueToHTMLEscaping.NONE, builder), // only a key (primary key)
					component,
					builder);
			final boolean isPreviewButtonDisplayedAndURLValid = previewURLCurrentValue != null;
			if (isPreviewButtonDisplayedAndURLValid) { // true only if the preview URL has been computed
				
				// for each value the previews URL's are the following ones
				builder
					.addJS("EBX_ISS.mapIdPreviewURL[\"").addJS(labelId).addJS("\"] = \"")
					.addJS(previewURLCurrentValue).addJS("\";");
			}

			// Add the button to let the user preview the associated record
			final UIButtonSpec preview = new UIButtonSpecJSAction(CommonMessages.get__general_Preview(),
					"EBX_ISS.openPreview(\"" + labelId + "\");");
			preview.setButtonLayout(UIButtonLayout.ICON_ONLY);
			preview.setButtonIcon(UIButtonIcon.PREVIEW);
			preview.setExcludedFromTabFocus(true);
			preview.setRelief(UIButtonRelief.FLAT);

			// disabled?
			preview.setDisabled(!isPreviewButtonDisplayedAndURLValid);

			// add button
			builder.addButton(preview);
		}

		// button : Create new
		final String createNewURL = FECUtils.getCreateNewRecordURL(component, builder);
		if (createNewURL != null) {
			builder
				.addJS("EBX_ISS.mapIdCreateNewURL[\"").addJS(labelId).addJS("\"] = \"").addJS(createNewURL).addJS("\";");
		}

		// button : Advanced selector
		final String advancedSelectorURL = FECUtils.getAdvancedSelectorURL(component, componentISSSpec, ajaxComponentIndex, builder);
		// The component is prepared for the advanced selector only when an advanced selector URL
		// exists.
		if (advancedSelectorURL != null) {
		builder
			.addJS("EBX_ISS.mapIdAdvancedSelectorURL[\"").addJS(labelId).addJS("\"] = \"").addJS(advancedSelectorURL).addJS("\";");
		
		// Performed only if the advanced selector is available.
		component.prepareComponentForAdvancedSelector(builder);
		}
	}

	/**
	 * To be superseded in order to register a different Form Node Editor.
	 */
	protected String getFormNodeEditorName() {
		return "EBX_FormNodeEditor_ISS";
	}

	/**
	 * To be implemented in sub-classes if AFTER input JavaScript selection some code should be executed.
	 */
	protected JsFunctionCall getJavaScriptSelectionListener() {
		return null;
	}
	
	/**
	 * Overridden to allow the user to enter the label instead of the data value code.
	 */
    @Override
    protected void preValidate(final UIIncrementalSearchSelector component, final UIBuilder builder, ValidationContext context) {
        final String name = component.getInputName();
        final String id = builder.getOptionalRequestParameterValue(name);
        final String label = builder.getOptionalRequestParameterValue(name + "_label");

        String resolvedId = null; 

        // The label parameter is only taken into account when it is non-empty; otherwise the
        // default validation of the submitted id applies unchanged.
        if (label != null && !StringUtils.isEmpty(label)) {
            final OFormat format = component.lookupFormat(context);

            // Verify this id is not the special null value
            if (component.getCodeForNull().equals(id)) {
                resolvedId = id;
            }

            // Verify the id is correct
            if (resolvedId == null) {
				try {
					// The id is kept when it parses and has a label; a parse failure also keeps it
					// so the invalid entry is reported on the id rather than silently replaced by
					// a label lookup.
					final Object value = format.parse(id, component.getAssociatedTNode(), context);
					if (FECUtils.getLabelForValue(component, value, true, builder) != null) {
						resolvedId = id;
					}
				} catch (final ConversionException e) {
					resolvedId = id; // will be validated as invalid data entry...
				}
            }
         
			// the id is not valid, try to retrieve a id matching to the label
			if (resolvedId == null) {
				// Reached only when the id parsed but has no label, i.e. it matches no known
				// value; the label typed by the user is then resolved to a value.
				resolvedId = getFirstValueByLablel(label, component, builder);
			}
			
			// the label does not match an id, will fail/be validated as an invalid data entry
			if (resolvedId == null) {
				// When neither id nor label resolves, the original id is validated so the error
				// refers to what was submitted.
				resolvedId = id;
			}
			
			// validate the corresponding id
			builder.preValidate(component, resolvedId, context);
        } else {
            super.preValidate(component, builder, context);
        }
    }
	
	/**
	 * Returns the data value matching a label
	 * 
	 * @param label
	 * @param component
	 * @param builder
	 */
	private static String getFirstValueByLablel(final String label,
			final UIIncrementalSearchSelector component, final UIBuilder builder) {
		String resolvedValue = null;

		// ////////////////
		// 1 - specific nomenclature
		// ////////////////
		if (component.hasSpecificNomenclature()) {
			resolvedValue = getValueByLabelOnSpecificNomenclature(label, component, builder);
			return resolvedValue;
		}

		// ////////////////
		// 2 - not specific nomenclature : foreign table or static enumeration
		// ////////////////
		final TNode associatedTNode = component.getAssociatedTNode(); // not necessarily node.getTNode()
		final SchemaFacetEnumeration facetEnumeration = associatedTNode.getFacetEnumeration();
		if (facetEnumeration != null) {
			final boolean isTableRef = facetEnumeration.isEnumerationTableRef();
			if (isTableRef) {
				resolvedValue = getValueByLabelOnTableRef(label, component, builder);
				return resolvedValue;
			} else {
				resolvedValue = getValueByLabelOnOtherEnumeration(label, facetEnumeration, component, builder);
				return resolvedValue;
			}
		}
		// A node without specific nomenclature and without an enumeration facet gives no label
		// lookup.
		return null;
	}

	private static String getValueByLabelOnOtherEnumeration(final String label, final SchemaFacetEnumeration facetEnumeration,
			final UIIncrementalSearchSelector component, final UIBuilder builder) {
		String resolvedValue = null;
		if (facetEnumeration == null) {
			return resolvedValue;
		}
		final Context valueContext = builder.getValidationContext();
		// Values are taken from the enumeration facet using the current validation context.
		final List<Object> allValues = FacetBridge.getValues(facetEnumeration, valueContext);
		final List<String> formattedValues = getValuesFilteredByExactUserInput(label, component.getAssociatedTNode(), allValues, builder); // filtering allowed/authorized
		// Only a single exact match is selected; zero or several matching labels leave the value
		// unresolved so the caller falls back to the raw id and reports an invalid entry.
		if (formattedValues.size() == 1) { // single matching result => select it
			resolvedValue = formattedValues.get(0);
		}
		return resolvedValue;
	}
	
	private static List<String> getValuesFilteredByExactUserInput(final String userInput, final TNode currentTNode,
			List<Object> allValues, final UIBuilder builder) {
		final ArrayList<String> results = new ArrayList<String>();
		if (allValues == null || allValues.isEmpty()) {
			return Collections.emptyList();
		}
		// An empty input returns every value formatted as a code, unfiltered; the caller in this
		// class never passes an empty label.
		if (StringUtils.isEmpty(userInput)) {
			for (final Object value : allValues) { // No filtering
	               final DisplayPolicy displayPolicy = builder.getDisplayPolicy();
	               final Context valueContext = builder.getValidationContext();
	               final String formattedValue = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, value,
	                       false, // formatting (!=label)
	                       valueContext);
	               results.add(formattedValue);
			}
			return results;
		}
		final Context valueContext = builder.getValidationContext();
		final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
		final XPathAtomicPredicate filter = XPathPredicateFactory.createStringEquals(currentTNode, userInput); // exact match on the label
		for (final Iterator<Object> iter = allValues.iterator(); iter.hasNext();) {
			final Object value = iter.next();
			// The filter is applied to the label (true) while the code (false) is what is
			// returned, so users can match on the displayed text.
			final String label = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, value, true, valueContext);
			if (filter.acceptInternalIccValue(label)) {
				final String formattedValue = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(currentTNode, value, false, valueContext);
				results.add(formattedValue);
			}
		}

		return results;
	}

	private static String getValueByLabelOnTableRef(final String label,
			final UIIncrementalSearchSelector component, final UIBuilder builder) {
		final Request request;
		try {
			request = FacetBridge.getRequestMatchingExactUserInput(component.getAssociatedTNode(), label, builder.getValidationContext(), builder.getDisplayPolicy());
		} catch (final InvalidSchemaException e) {
			// A schema error is logged, an HTTP 500 is sent and null is returned, so preValidate
			// falls back to the submitted id.
			VM.log.frontEndWarn(e.getMessage(), builder.getUserSession());
			builder.sendError(500, builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			return null;
		}

		// get the cursor or return an error
		final TablePagedView cursor = component.getNewTablePagedViewForRequest(request, builder.getSession(), 1);
		if (cursor == null) {
			VM.log.frontEndError("Can not get TablePagedView for node ["
					+ component.getAssociatedTNode().getPathInAdaptation().format() + "] pointing to table ["
					+ component.getAssociatedTNode().getFacetOnTableReference().getTableNode().getPathInAdaptation().format() + "]", builder);
			builder.sendError(500, builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			return null;
		}
				
		// get records data (page of size 1)
		String resolvedValue = null;
		CfOccurrence[] records = cursor.getRowsPage();
		// The page is fetched a second time and only this second result is used; a page size of
		// one means length is 0 or 1, so an ambiguous label yields no row beyond the first and is
		// resolved only when exactly one record is returned.
		records = cursor.getRowsPage();
		if (records.length == 1) {
			final CfOccurrence record = records[0];
			final String formatedPrimaryKey = record.getOccurrencePrimaryKey().format();
			resolvedValue = formatedPrimaryKey;
		}

		return resolvedValue;
	}
	
	private static String getValueByLabelOnSpecificNomenclature(final String label, final UIIncrementalSearchSelector component, final UIBuilder builder) {
		String resolvedValue = null;

		final Nomenclature<?> nomenclature = FetcherUtils.getNomenclatureFilteredByExactUserInput(label, component, builder);
		// As with static enumerations, a label shared by several nomenclature items is ambiguous
		// and is not resolved.
		if (nomenclature.getSize() == 1) { // single matching result => select it
			final String formatedValue = component.getAssociatedTNode().formatToXsString(nomenclature.getItems(0).getValue());
			resolvedValue = formatedValue;
		}
		
		return resolvedValue;
	}	

	
	///////////////////////////////
	// BUILDERS : statics used by this VC and other modules (ISSAjaxFetcher, fetchers)
	///////////////////////////////
    	
	/**
	 * Builds the JSON item of a value, used by sub-classes and
	 * other modules (ISSAjaxFetcher, fetchers)
	 * 
	 * @param key
	 * @param label
	 */
	public static JsonObject createItem(final String key, final String label,
			final String cssClassOrNull, final String previewURLOrNull, final Boolean labelLoadedOrNull) {
		final JsonObjectBuilder builder = Json.createObjectBuilder();

		builder.add("key", key);
		builder.add("label", label);
		// The raw label is kept for input and comparison; only labelForDisplay is HTML-escaped for
		// insertion into the list.
		builder.add("labelForDisplay", ValueToHTMLEscaping.INNER_HTML.escape(label)); // escaped for display, without changing default JS behavior 

		if (cssClassOrNull != null) {
			builder.add("cssClass", cssClassOrNull);
		}

		if (previewURLOrNull != null) {
			builder.add("previewURL", previewURLOrNull);
		}
		
		// labelLoaded is omitted when null, so the client can tell an unknown state from an
		// explicit false.
		if (labelLoadedOrNull != null) {
			builder.add("labelLoaded", labelLoadedOrNull.booleanValue());
		}

		return builder.build();
	}

	/**
	 * Used by other modules (ISSAjaxFetcher, fetchers)
	 * 
	 * @param value              the value of the user entry
	 * @param key                the id corresponding to the value
	 * @param responseUpdateSpec
	 * @param component
	 * @param builder
	 */
	public static void addValue(final Object value, final String key,
			final APVResponseUpdateSpec responseUpdateSpec,
			final UIIncrementalSearchSelector component, final UIBuilder builder) {

		final String label = FECUtils.getLabelForValue(component, value, true, builder);
		// No item is set when the value has no label, leaving the response unchanged.
		if (label != null) { // not to alter default behavior
			final String previewURL = FECUtils.getSeeDetailsURL(key, component, builder);
			final JsonObject createItem = UIIncrementalSearchSelectorManagerVC.createItem(key, label, null, previewURL, true);
			responseUpdateSpec.setValue(createItem);
		}
	}

	/**
	 * Used by other modules (ISSAjaxFetcher, fetchers)
	 * 
	 * @param valueObject        a single value or a list of values
	 * @param keys               the ids corresponding to the values
	 * @param responseUpdateSpec
	 * @param component
	 * @param builder
	 */
	public static void addValues(final Object valueObject,
			final List<String> keys,
			final APVResponseUpdateSpec responseUpdateSpec,
			final UIIncrementalSearchSelector component, final UIBuilder builder) {
		final List<?> values;
		// A List is treated as several values; any other object, including null, becomes a
		// one-element list.
		if (valueObject instanceof List) {
			values = (List<?>) valueObject;
		} else { // Single value
			values = Collections.singletonList(valueObject);
		}
		
        JsonArrayBuilder array = Json.createArrayBuilder();
		// label
		final Iterator<?> valuesIterator = values.iterator();
		for (final String key : keys) {
			// Keys and values are walked in step, so values must hold at least as many items as
			// keys; a single non-list value with more than one key throws NoSuchElementException
			// on the second key. Keys whose label is null are skipped, so the array can be shorter
			// than keys.
			final Object value = valuesIterator.next();
			final String label = FECUtils.getLabelForValue(component, value, true, builder);
			if (label != null) { // not to alter default behavior
				final String previewURL = FECUtils.getSeeDetailsURL(key, component, builder);
				final JsonObject createItem = UIIncrementalSearchSelectorManagerVC.createItem(key, label, null, previewURL, true);
				array.add(createItem);
			}
		}
		responseUpdateSpec.setValue(array.build());
	}
}
