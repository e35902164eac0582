package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.text.UserMessage;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.form.UIFormBottomBarExtended;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Pojo container for the buttons to display in the form bottom bar.
 * 
 * 
 * 
 */
public final class UIFormBottomBarImpl implements UIFormBottomBarExtended
{
    /** Whether the close button is displayable. */
    private boolean                isCloseButtonDisplayable      = true;

    /** The is revert displayable. */
    private boolean                isRevertButtonDisplayable     = true;

    /** Whether the save and stay button is displayable. */
    private boolean                isSaveAndStayButtonDisplayable         = true;

    /** Whether the save and close button is displayable. */
    private boolean                isSaveAndCloseButtonDisplayable       = true;

    /** The close button label. */
    private UserMessage            closeButtonLabel;

    /** The revert button label. */
    private UserMessage            revertButtonLabel;

    /** The submit and stay button label. */
    private UserMessage            saveAndStayButtonLabel;

    /** The submit and close button label. */
    private UserMessage            saveAndCloseButtonLabel;

    /** The buttons displayed in place . */
    private final List<UIButtonSpec> actionsInplace      = new ArrayList<UIButtonSpec>();

    /** The buttons displayed in the left side of the bar. */
    private final List<UIButtonSpec> actionsBack  = new ArrayList<UIButtonSpec>();

    /** The buttons displayed in the right side of the bar. */
    private final List<UIButtonSpec> actionsForward    = new ArrayList<UIButtonSpec>();

    /**
     * Instantiates a new UI bottom bar.
     * 
     * @param ergonomicSettings
     *            from which default labels will be fetched
     */
    protected UIFormBottomBarImpl(MssErgonomicSettings ergonomicSettings)
    {
        // Default labels are read once here, so later changes to the ergonomic settings do not
        // reach an existing bar; the label setters override them per form.
        this.closeButtonLabel          = ergonomicSettings.getCloseButtonUserMessage();
        this.revertButtonLabel         = ergonomicSettings.getRevertButtonUserMessage();
        this.saveAndStayButtonLabel    = ergonomicSettings.getSaveAndStayButtonUserMessage();
        this.saveAndCloseButtonLabel   = ergonomicSettings.getSaveAndCloseButtonUserMessage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAllButtonsNotDisplayable()
    {
        // Only the four standard buttons are hidden; the in-place, back and forward action lists
        // are left untouched.
        this.setCloseButtonDisplayable(false);
        this.setRevertButtonDisplayable(false);
        // The "submit" button is the save-and-stay button and "submit and close" is
        // save-and-close; setter names and field names differ.
        this.setSubmitButtonDisplayable(false);
        this.setSubmitAndCloseButtonDisplayable(false);
    }

    /**
     * Checks for no button displayable.
     * 
     * @return true if no button displayable
     */
    protected boolean hasNoButtonDisplayable()
    {
        // True only when all four standard flags are false; custom actions added to the lists do
        // not count.
        return !hasCloseButton() && !hasRevertButton() && !hasSaveAndCloseButton() && !hasSaveAndStayButton();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCloseButtonDisplayable(boolean isDisplayable)
    {
        // Every button starts displayable, so a form must opt out explicitly to hide one.
        this.isCloseButtonDisplayable = isDisplayable;

    }

    /**
     * {@inheritDoc}
     */
    public void setRevertButtonDisplayable(boolean isDisplayable)
    {
        this.isRevertButtonDisplayable = isDisplayable;
    }

    /**
     * {@inheritDoc}
     */
    public void setSubmitAndCloseButtonDisplayable(boolean isDisplayable)
    {
        this.isSaveAndCloseButtonDisplayable = isDisplayable;

    }

    /**
     * {@inheritDoc}
     */
    public void setSubmitButtonDisplayable(boolean isDisplayable)
    {
        this.isSaveAndStayButtonDisplayable = isDisplayable;

    }

    /**
     * {@inheritDoc}
     */
    public void setCloseButtonLabel(UserMessage aButtonLabel)
    {
        // Passing null replaces the default label from the ergonomic settings; no fallback is
        // applied here.
        this.closeButtonLabel = aButtonLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setRevertButtonLabel(UserMessage aButtonLabel)
    {
        this.revertButtonLabel = aButtonLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setSubmitAndCloseButtonLabel(UserMessage aButtonLabel)
    {
        this.saveAndCloseButtonLabel = aButtonLabel;
    }

    /**
     * {@inheritDoc}
     */
    public void setSubmitButtonLabel(UserMessage aButtonLabel)
    {
        this.saveAndStayButtonLabel = aButtonLabel;
    }

    /**
     * Checks for close button.
     * 
     * @return true if close button is displayable
     */
    protected boolean hasCloseButton()
    {

        return isCloseButtonDisplayable;
    }

    /**
     * Checks for revert button.
     * 
     * @return true if revert button is displayable
     */
    protected boolean hasRevertButton()
    {

        return isRevertButtonDisplayable;
    }

    /**
     * Checks for save and stay button.
     * 
     * @return true if save and stay button is displayable
     */
    protected boolean hasSaveAndStayButton()
    {

        return isSaveAndStayButtonDisplayable;
    }

    /**
     * Checks for the save and close button.
     * 
     * @return true if save and close button is displayable
     */
    protected boolean hasSaveAndCloseButton()
    {

        return isSaveAndCloseButtonDisplayable;
    }

    /**
     * Returns the close button label.
     * 
     * @return the close button label
     */
    protected UserMessage getCloseButtonLabel()
    {
        return closeButtonLabel;
    }

    /**
     * Returns the revert button label.
     * 
     * @return the revert button label
     */
    protected UserMessage getRevertButtonLabel()
    {
        return revertButtonLabel;
    }

    /**
     * Returns the submit and stay button label.
     * 
     * @return the submit and stay button label
     */
    protected UserMessage getSaveAndStayButtonLabel()
    {
        return saveAndStayButtonLabel;
    }

    /**
     * Returns the submit and close button label.
     * 
     * @return the submit and close button label
     */
    protected UserMessage getSaveAndCloseButtonLabel()
    {
        return saveAndCloseButtonLabel;
    }

    /**
     * Adds a button displayed in place.
     * 
     * @param aButtonSpec
     *            the button to add
     */
    public final void addActionInplace(UIButtonSpec aButtonSpec)
    {
        // Duplicates and null entries are accepted; buttons are kept in insertion order.
        this.actionsInplace.add(aButtonSpec);

    }

    /**
     * Returns the actions in place.
     * 
     * @return the actions in place
     */
    public final List<UIButtonSpec> getActionsInplace()
    {
        // The live list is returned, so callers can modify the bar's content through it.
        return this.actionsInplace;
    }

    /**
     * Returns iterator on the actions in place.
     * 
     * @return the actions in place iterator
     */
    public final Iterator<UIButtonSpec> getActionsInplaceIterator()
    {
        // The iterator is over the live list; adding actions while iterating will fail with a
        // ConcurrentModificationException.
        return this.actionsInplace.iterator();
    }

    /**
     * Adds a button displayed in the left side of the bar.
     *
     * @param aBackButton
     *            the button to add
     */
    public final void addActionBack(UIButtonSpec aBackButton) {
        this.actionsBack.add(aBackButton);
    }

    /**
     * Checks for buttons in the left side of the bar.
     *
     * @return true if there is at least one back button
     */
    public final boolean hasActionsBack() {
        // The list is final and never null, so only the emptiness check decides the result.
        return (this.actionsBack != null) && (!this.actionsBack.isEmpty());
    }

    /**
     * Returns iterator on the buttons in the left side of the bar.
     *
     * @return the back buttons iterator
     */
    public final Iterator<UIButtonSpec> getActionsBackIterator() {
        return this.actionsBack.iterator();
    }

    /**
     * Adds a button displayed in the right side of the bar.
     *
     * @param actionForward
     *            the button to add
     */
    public final void addActionForward(UIButtonSpec actionForward) {
        this.actionsForward.add(actionForward);
    }

    /**
     * Checks for buttons in the right side of the bar.
     *
     * @return true if there is at least one forward button
     */
    public final boolean hasActionsForward() {
        // Same rule as for back actions: true once at least one forward button was added.
        return (this.actionsForward != null) && (!this.actionsForward.isEmpty());
    }

    /**
     * Returns iterator on the buttons in the right side of the bar.
     *
     * @return the forward buttons iterator
     */
    public final Iterator<UIButtonSpec> getActionsForwardIterator() {
        return this.actionsForward.iterator();
    }
}
