package com.valbenia.manager.core.uicomponent.wait;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;

/**
 * Wait pages render a loading animation and a message, then have the client fire the real request
 * given by getRequestLink once the loader is ready.
 */
public abstract class UIAbstractWaitPage extends UIAbstractComponentInWorkspace
{

    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace#doResponseInWorkspaceContent(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
     */
    @Override
    protected final void doResponseInWorkspaceContent(
            final ManagerContext managerContext,
            final UIBuilder builder )
    {
        // Add a specific "div" for managing the wait loading animation.
        builder.add_cr().add( "<div>" );
        // The animation div class is what the client wait script targets.
        builder.add_cr().add( "<div class=\"ebx_waitAnimDiv\"></div>" );
        // getPageText is inserted as raw HTML, so implementations return markup such as line
        // breaks and must escape any user data themselves.
        builder.add_cr().add( "<div>" ).add( "<p align=center>" ).add(
                this.getPageText( managerContext, builder ) ).add( "</p></div>" );
        // Close the "div".
        builder.add_cr().add( "</div>" );

        // Add a string constant parameter that corresponds to the request that should mechanically be executed.
        builder.addJS_cr( "EBX_WAIT_REQUEST_TO_PROCESS = '" ).addJS(
                this.getRequestLink( managerContext, builder ) ).addJS( "';" );

        // Activate the keep session alive !
        if ( autoStartKeepSessionAlive() )
        {
            // Setup a Keep Alive interval (in milliseconds, half the maximum inactive interval).
            builder.addJS_cr( "EBX_Wait_KeepSessionAliveAjaxInterval = " ).addJS(
                    (builder.getMaxInactiveInterval() / 2) * 1000 ).addJS( ";" );
        }
        else
        {
            // Deactivate the Keep Session Alive.
            builder.addJS_cr( "EBX_Wait_KeepSessionAliveAjaxInterval = 0;" );
        }

        // Trigger the wait page request once the loading layer has been destroyed.
        builder.addJS_cr(
                "EBX_Loader.addDynamicallyTaskAfterTaskId(\""
                        + "DestroyLoadingLayer" + "\", \""
                        + "wait_page_request" + "\", null, "
                        + "EBX_Loader.states.onStarting, ebx_autoStart, EBX_Utils.returnTrue);" );
    }

    /**
     * Specifies whenever the user session will be automatically alive whilst on the wait page.
     * The default value is <tt>true</tt>, but could be overrided.
     * @return <tt>true</tt> if the user session won't timeout, and <tt>false</tt> otherwise.
     */
    protected boolean autoStartKeepSessionAlive()
    {
        // Overrides returning false set the client keep-alive interval to 0, which turns the ping
        // off.
        return true;
    }

    /**
     * Returns the logical request link that should be performed.
     * @param managerContext the current manager context, may be a sub context such as a {@link TableManagerContext} for example.
     * @param builder the UI builder.
     * @return the link that should be jumped to, must be a non empty string.
     */
    protected abstract String getRequestLink( final ManagerContext managerContext,
            final UIBuilder builder );

    /**
     * Provides with the body content to display for the page.
     * @param managerContext the current manager context, may be a sub context such as a {@link TableManagerContext} for example.
     * @param builder the UI builder.
     * @return a non empty string.
     */
    protected abstract String getPageText( final ManagerContext managerContext,
            final UIBuilder builder );
}
