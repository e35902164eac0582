/*
 * Narrows a UI enumeration component's specific nomenclature to the items the user's input
 * selects. One method keeps the items whose displayed label passes an enhanced text search, and
 * the other keeps the items whose label equals the input. Both return an empty nomenclature when
 * the component has none, and the unchanged nomenclature when it is empty or the input is null or
 * blank. Otherwise they walk the component's display cursor and copy each matching value and its
 * label into a new nomenclature.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.xpath.XPathAtomicPredicate;
import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.adaptation.xpath.XPpAtomicStringEnhanced;
import com.onwbp.adaptation.xpath.filters.SearchFilterContext;
import com.onwbp.base.schema.instance.Context;
import com.onwbp.base.text.DisplayCursor;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIEnumerationBased;

final class FetcherUtils {

    protected static Nomenclature<?> getNomenclatureFilteredByUserInput(String userInput, UIEnumerationBased   currentUIEnumeration, UIBuilder builder) {
        if (currentUIEnumeration.hasSpecificNomenclature() == false) {
            return new Nomenclature<Object>();
        }
        Nomenclature<?> nomenclature     = currentUIEnumeration.getSpecificNomenclature();
        int            nomenclatureSize = nomenclature.getSize();
        if (nomenclatureSize == 0) {
            return nomenclature;
        }
        // Whitespace-only input counts as blank here, so it returns everything;
        // getValuesFilteredByUserInput in FECAjaxFetcher filters such input.
        if (userInput == null || userInput.trim().length() == 0) {
            return nomenclature;
        }

        Context valueContext = builder.getValidationContext();
        DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
        SearchFilterContext searchFilterContext = new SearchFilterContext(((ValidationContext)valueContext).getAdaptationInstanceIfAny(), displayPolicy, displayPolicy.getDefaultLocale(), false);
        XPpAtomicStringEnhanced filter = XPathPredicateFactory.createStringEnhancedTextSearch(currentUIEnumeration.getAssociatedTNode(), userInput, searchFilterContext);

        Nomenclature<Object> filtererdNomenclature = new Nomenclature<Object>();

        // Keep only the values whose displayed label matches the user input
        DisplayCursor<?> cursor = currentUIEnumeration.cursor(builder);
        while (cursor.nextItem()) {
            // The cursor can stop on entries that are not values; only value entries can match.
            if (cursor.isCurrentValue() == false) {
                continue;
            }
            String label = cursor.displayCurrentValue();
            if (filter.checkString(label, builder.getValidationContext()) == false) {
                continue;
            }
            // The label that was matched is stored with the value, so a caller reads back the same
            // text that was tested.
            filtererdNomenclature.addItemValue(cursor.getCurrentValue(), label);
        }
        return filtererdNomenclature;
    }

    protected static Nomenclature<?> getNomenclatureFilteredByExactUserInput(String userInput, UIEnumerationBased   currentUIEnumeration, UIBuilder builder) {
        if (currentUIEnumeration.hasSpecificNomenclature() == false) {
            return new Nomenclature<Object>();
        }
        Nomenclature<?> nomenclature     = currentUIEnumeration.getSpecificNomenclature();
        int            nomenclatureSize = nomenclature.getSize();
        if (nomenclatureSize == 0) {
            return nomenclature;
        }
        if (userInput == null || userInput.trim().length() == 0) {
            return nomenclature;
        }

        // Built from the associated node and the raw input, with no search context, unlike the
        // text search in the method above.
        XPathAtomicPredicate filter = XPathPredicateFactory.createStringEquals(currentUIEnumeration.getAssociatedTNode(), userInput);

        Nomenclature<Object> filtererdNomenclature = new Nomenclature<Object>();

        // Keep only the values whose displayed label equals the user input
        DisplayCursor<?> cursor = currentUIEnumeration.cursor(builder);
        while (cursor.nextItem()) {
            if (cursor.isCurrentValue() == false) {
                continue;
            }
            String label = cursor.displayCurrentValue();
            // The displayed label, not the stored value, is what must equal the input.
            if (filter.acceptInternalIccValue(label) == false) {
                continue;
            }
            filtererdNomenclature.addItemValue(cursor.getCurrentValue(), label);
        }
        return filtererdNomenclature;
    }
}
