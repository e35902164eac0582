/*
 * Wait page shown while the selected dataspace is merged, using its label and its parent branch's
 * label in both the page text and the title. The request link fires the safe-merge event when the
 * comparison context's merge spec is safe, and the plain merge event otherwise. So getRequestLink
 * needs the manager context to hold a compare context with a merge spec.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.service.comparison.merge.FourPointsMergeSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIComparatorMergeWait extends UIAbstractWaitPage
{
    @Override
    protected String getRequestLink(ManagerContext actx, UIBuilder builder)
    {
    	CompareContext comparatorCx = actx.getCompareContext();
        FourPointsMergeSpec mergeSpec = comparatorCx.getMergeSpec();
        // A safe merge spec sends the safe-merge event; every other spec falls through to the
        // ordinary merge event.
        if(mergeSpec.isSafeMerge()){
        	return builder.getRequestLink(MainEventNames.comparator_doSafeMerge);
        }
        return builder.getRequestLink(MainEventNames.comparator_doMerge);
    }

    @Override
    protected String getPageText(ManagerContext actx, UIBuilder builder)
    {
    
        AdaptationHome currentHome = actx.getSelectedHome();
        DisplayPolicyImpl dp = builder.getDisplayPolicy();
        String refPathLabel = dp.getAdaptationHomeLabelOrName(currentHome);
        // The parent branch's label stands for the merge target in both the text and the title.
        String refTargetPathLabel = dp.getAdaptationHomeLabelOrName(currentHome.getParentBranch());
        
        // The message containing the two labels is localized with inner-HTML escaping, while the
        // please-wait message goes through formatUserMessage, and the two are joined with two line
        // breaks.
        String text = builder.getMessageLocalized(UiMessages.get_UIDataSpaceMerge_Processing_Text(refPathLabel, refTargetPathLabel), ValueToHTMLEscaping.INNER_HTML) + "<br/><br/>"
                         + dp.formatUserMessage(EbxMessages.get__general_PleaseWait());
        
        return text;
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext actx, UIBuilder builder, boolean doEscapeHTML)
    {
        AdaptationHome currentHome = actx.getSelectedHome();
        DisplayPolicyImpl dp = builder.getDisplayPolicy();
        String refPathLabel = dp.getAdaptationHomeLabelOrName(currentHome);
        String refTargetPathLabel = dp.getAdaptationHomeLabelOrName(currentHome.getParentBranch());
        return new UIFormLabelSpec(UiMessages.get_UICompare_Title_Merge(refPathLabel, refTargetPathLabel));
    }
}
