package com.valbenia.manager.core.uicomponent.form;

import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.ui.toolbar.Toolbar;

/**
 * 
 * Header modifier for a given form, it allows the modification of the title,
 * toolbar and menus in the header of a form.
 * 
 */
public final class UIFormHeaderImpl implements UIFormHeader
{

    /** The form header title. */
    private UIFormLabelSpec formTitle;

    /** Should the service menu be removed. */
    private boolean removeServicesMenu = false;

    /** Should the paging pane be removed. */
    private boolean removePagingPane = false;

    /**  The context sensitive URL help. */
    private String contextSensitiveHelpURL;

    /** The specific toolbar to add to a given form. */
    private Toolbar specificToolbar = null;


    /**
     * Returns the context sensitive help URL.
     * 
     * @return the context sensitive help URL
     */
    public String getContextSensitiveHelpURL()
    {
        return this.contextSensitiveHelpURL;
    }

    /**
     * Returns the title of the form.
     * 
     * @return the form title
     */
    public UIFormLabelSpec getTitle()
    {
        return this.formTitle;
    }

    /**
     * Checks if the paging pane is removed.
     * 
     * @return true, if is paging pane removed
     */
    public boolean isPagingPaneRemoved()
    {
        return this.removePagingPane;
    }

    /**
     * Checks if is services menu removed.
     * 
     * @return true, if is services menu removed
     */
    public boolean isServicesMenuRemoved()
    {
        return this.removeServicesMenu;
    }

    /**
     * (non-Javadoc).
     * 
     * @see com.valbenia.ui.form.UIFormHeader#removePagingPane()
     */
    @Override
    public void removePagingPane()
    {
        // Removal is one-way; nothing here resets the paging pane to displayed.
        this.removePagingPane = true;
    }

    /**
     * (non-Javadoc).
     * 
     * @see com.valbenia.ui.form.UIFormHeader#removeServicesMenu()
     */
    @Override
    public void removeServicesMenu()
    {
        // Like the paging pane, once removed the services menu cannot be restored through this
        // object.
        this.removeServicesMenu = true;
    }

    /**
     * Sets the context sensitive help URL.
     * 
     * @param aURL
     *            the URL to be set
     */
    public void setContextSensitiveHelpURL(final String aURL)
    {
        this.contextSensitiveHelpURL = aURL;
    }

    /**
     * (non-Javadoc).
     * 
     * @param aTitle
     *            the title to be set in the header
     * 
     * @see com.valbenia.ui.form.UIFormHeader#setTitle(com.valbenia.ui.UIFormLabelSpec)
     */
    @Override
    public void setTitle(final UIFormLabelSpec aTitle) {
        this.formTitle = aTitle;
    }

    /**
     * Sets the specific toolbar of the form.
     *
     * @param aToolbar
     *            the toolbar to be set
     */
    public void setToolbar(Toolbar aToolbar) {
        this.specificToolbar = aToolbar;
    }

    /**
     * Returns the specific toolbar of the form.
     *
     * @return the toolbar, or null if none is set
     */
    public Toolbar getToolbar() {
        // Null means no specific toolbar; it is set only through setToolbar.
        return this.specificToolbar;
    }

}
