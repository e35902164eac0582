/*
 * Writes a form's footer HTML from a UIFormBottomBarSpec into the UI builder. doResponse opens a
 * footer div and writes up to three button groups in a fixed order: in-place actions or product
 * info, then back actions, then forward actions. It closes with a float-maintainer element.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.main.UISubComponent;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.UIFormBottomBarSpec;

import java.util.Iterator;

public final class UIFormBottomBarComponent extends UISubComponent {

    private final UIFormBottomBarSpec formBottomBarSpec;

    public UIFormBottomBarComponent(UIFormBottomBarSpec formBottomBarSpec) {
        this.formBottomBarSpec = formBottomBarSpec;
    }
    
    @Override
    public void doResponse(ManagerContext aManagerContext, UIBuilder aBuilder) {
        // An empty spec produces no output at all, not even the footer div.
        if(this.formBottomBarSpec.isEmpty()) {
            return;
        }
        
        aBuilder.add_cr()
        .add("<div id=\"").add(UILayoutConstants.WORKSPACE.FORM.DIV_FOOTER).add("\" ");

        // The extra class is added only when the builder is rendering inside an extension frame.
        if(UIExtensionWebComponent.isInExtensionFrame(aBuilder)) {
            aBuilder.addSafeAttribute("class", UIExtensionWebComponent.HTML_CONSTANTS.EXTENSION_FOOTER);
        }
        
        aBuilder.add(">");

        // Product info appears only when there are no in-place actions, because the two share the
        // same in-place container.
        if(this.formBottomBarSpec.hasActionsInplace()) {
            aBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.FOOTER_ACTIONS_INPLACE).add("\">");
            Iterator<UIButtonSpec> actionsInplaceIterator = this.formBottomBarSpec.getActionsInplaceIterator();
            while (actionsInplaceIterator.hasNext()) {
                aBuilder.addButton(actionsInplaceIterator.next());
            }
            aBuilder.add_cr().add("</div>");

        } else if (this.formBottomBarSpec.isProductInfoEnabled()) {

            aBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.FOOTER_ACTIONS_INPLACE).add("\">");
            UICommonUtils.addProductInfo(aBuilder);
            aBuilder.add_cr().add("</div>");
        }


        if(this.formBottomBarSpec.hasActionsBack()) {
            aBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.FOOTER_ACTIONS_BACK).add("\">");
            Iterator<UIButtonSpec> actionsBackIterator = this.formBottomBarSpec.getActionsBackIterator();
            while (actionsBackIterator.hasNext()) {
                UIButtonSpec button = actionsBackIterator.next();
                // The button spec is changed in place before it is rendered. A previous-step
                // button gets its text with a left icon.
                if(this.formBottomBarSpec.isActionBackPreviousStep(button)) {
                    button.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_LEFT);
                    button.setButtonIcon(UIButtonIcon.PREVIOUS_STEP);
                }

                aBuilder.addButton(button);
            }
            aBuilder.add_cr().add("</div>");
        }

        if(this.formBottomBarSpec.hasActionsForward()) {
            aBuilder.add_cr().add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.FOOTER_ACTIONS_FORWARD).add("\">");
            Iterator<UIButtonSpec> actionsForwardIterator = this.formBottomBarSpec.getActionsForwardIterator();
            while (actionsForwardIterator.hasNext()) {
                UIButtonSpec button = actionsForwardIterator.next();
                // A next-step button likewise gets its text with a right-side next-step icon, set
                // on the spec itself.
                if(this.formBottomBarSpec.isActionForwardNextStep(button)) {
                    button.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
                    button.setButtonIcon(UIButtonIcon.NEXT_STEP);
                }

                aBuilder.addButton(button);
            }
            aBuilder.add_cr().add("</div>");
        }

        // The float-maintainer element comes after all the action groups and before the footer div
        // is closed.
        aBuilder.add_cr().add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);
        aBuilder.add_cr().add("</div>");
    }
}
