package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.header.HeaderMenuItemContext;

import java.util.Locale;

/**
 * Captures the session, repository and locale once at construction, so later changes to the
 * manager context or builder are not seen.
 */
public final class LegacyHeaderMenuItemContextImpl implements HeaderMenuItemContext {

	private final ManagerContext managerContext;
	private final UIBuilder builder;
	private final Session session;
	private final Repository repository;
	private final Locale locale;

	/**
	 * Both arguments must be non-null: the session and repository are read from them here.
	 */
	public LegacyHeaderMenuItemContextImpl(ManagerContext managerContext, UIBuilder builder) {
		this.managerContext = managerContext;
		this.builder = builder;
		this.session = this.managerContext.getSession();
		this.repository = this.builder.getRepository();
		// The locale is taken from the manager context's session, not from the builder.
		this.locale = this.getSession().getLocale();
	}

	/**
	 * Kept protected so that only code in this package, such as the bridge, can reach the builder
	 * and manager context.
	 */
	protected final UIBuilder getUIBuilder() {
		return this.builder;
	}

	protected final ManagerContext getManagerContext() {
		return this.managerContext;
	}

	/**
	 * Provides applicant's locale.
	 * @return Applicant locale
	 */
	public final Locale getLocale() {
		return this.locale;
	}

	/**
	 * Provides the applicant's session.<br>
	 * <b>BEWARE!</b><br/>
	 * DO NOT PERFORM MODIFICATIONS using the returned session instance!
	 * @return Applicant session
	 */
	public final Session getSession() {
		return this.session;
	}

	/**
	 * Provides current repository instance.<br>
	 * <b>BEWARE</b><br/>
	 * DO NOT PERFORM MODIFICATIONS using the returned repository instance!
	 * @return Current repository instance
	 */
	public final Repository getRepository() {
		return this.repository;
	}
	
	/**
	 * Creates a new {@link UIHttpManagerComponent} instance for the root session.
	 *
	 * @return A new component UI instance
	 */
	public final UIHttpManagerComponent createUIHttpManagerComponent() {
		return UIHttpManagerComponentBridge.createWebComponentForRootSession(this.builder);
	}
}
