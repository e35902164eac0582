/*
 * Builds the wait page shown while the differences between two homes are computed. The page text
 * is a localized "computing" message, and the request link fires the compute_homes_differences
 * event. The title names the two homes being compared. In merge mode the selected home is paired
 * with its parent branch, and the link carries no home keys. Otherwise the source and target home
 * keys are read from the current request and URL-encoded back onto the link, so the compute
 * request sees the same keys that opened this page.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UIComparatorWait extends UIAbstractWaitPage {

    @Override
    protected final String getPageText(ManagerContext managerContext, UIBuilder builder) {
        // The localized message is escaped for use as inner HTML before it is returned.
        return builder.getMessageLocalized(UiMessages.get_UICompare_Computing_Default(), ValueToHTMLEscaping.INNER_HTML);
    }

    @Override
    protected final String getRequestLink(ManagerContext managerContext, UIBuilder builder) {
        final CompareContext compareContext = managerContext.getCompareContext();
        final StringBuilder request = new StringBuilder();
        // In merge mode both homes come from the session's selected home and its parent branch, so
        // the bare event link is enough.
        if (compareContext.isForMerge()) {
            request.append(builder.getRequestLink(MainEventNames.compute_homes_differences));
            return request.toString();
        }
        request.append(builder.getRequestLink(MainEventNames.compute_homes_differences));
        // The keys are echoed from the request that displayed this page. If a parameter is absent,
        // encodeParameterValue returns null and StringBuilder.append writes the four characters
        // null.
        final String source_homeKey = builder.getRequest().getParameter(MainParameterNames.comparator_source_homeKey.getName());
        final String target_homeKey = builder.getRequest().getParameter(MainParameterNames.comparator_target_homeKey.getName());
        // The result is the event link followed by two query pairs. For example, a key value "a&b"
        // is encoded as "a%26b", so it cannot split the query string.
        request.append("&") //
                .append(MainParameterNames.comparator_source_homeKey.getName()).append("=").append(encodeParameterValue(source_homeKey)) //
                .append("&") //
                .append(MainParameterNames.comparator_target_homeKey.getName()).append("=").append(encodeParameterValue(target_homeKey));
        return request.toString();
    }

    /**
     * Returns null unchanged; any other value is form-encoded as UTF-8, with spaces becoming '+'.
     */
    private static String encodeParameterValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only rethrows a checked exception as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) {
        final CompareContext compareContext = managerContext.getCompareContext();
        final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
        // Merge mode titles the page with the selected home's label and its parent branch's label,
        // in that order.
        if (compareContext.isForMerge()) {
            final AdaptationHome currentHome = managerContext.getSelectedHome();
            final String currentHomeLabel = displayPolicy.getAdaptationHomeLabelOrName(currentHome);
            final String parentHomeLabel = displayPolicy.getAdaptationHomeLabelOrName(currentHome.getParentBranch());
            return new UIFormLabelSpec(UiMessages.get_UICompare_Title_Default(currentHomeLabel, parentHomeLabel));
        }
        // Outside merge mode, the homes come from getSourceHome and getTargetHome, which choose
        // between context and request depending on isForCompare.
        final AdaptationHome sourceHome = getSourceHome(managerContext, builder);
        final AdaptationHome targetHome = getTargetHome(managerContext, builder);
        final String sourceHomeLabel = displayPolicy.getAdaptationHomeLabelOrName(sourceHome);
        final String targetHomeLabel = displayPolicy.getAdaptationHomeLabelOrName(targetHome);
        return new UIFormLabelSpec(UiMessages.get_UICompare_Title_Default(sourceHomeLabel, targetHomeLabel));
    }

    /**
     * In compare mode the source is the selected home. Otherwise the source home key is parsed
     * from the request parameter and looked up in the repository.
     */
    private AdaptationHome getSourceHome(ManagerContext managerContext, UIBuilder builder) {
        final CompareContext compareContext = managerContext.getCompareContext();
        if (compareContext.isForCompare()) {
            return managerContext.getSelectedHome();
        }
        final HomeKey sourceHomeKey = HomeKey.parse(builder.getRequest().getParameter(MainParameterNames.comparator_source_homeKey.getName()));
        return builder.getRepository().lookupHome(sourceHomeKey);
    }

    /**
     * In compare mode the target key is stored on the CompareContext. Otherwise it is parsed from
     * the request, mirroring getSourceHome.
     */
    private AdaptationHome getTargetHome(ManagerContext managerContext, UIBuilder builder) {
        final CompareContext compareContext = managerContext.getCompareContext();
        if (compareContext.isForCompare()) {
            return builder.getRepository().lookupHome(compareContext.getCompareDataSpaceTargetKey());
        }
        final HomeKey targetHomeKey = HomeKey.parse(builder.getRequest().getParameter(MainParameterNames.comparator_target_homeKey.getName()));
        return builder.getRepository().lookupHome(targetHomeKey);
    }

}
