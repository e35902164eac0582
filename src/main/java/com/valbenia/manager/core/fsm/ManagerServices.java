/*
 * Declares three service names, each created with ServiceName.forName from a fixed label
 * containing spaces.
 */
package com.valbenia.manager.core.fsm;

import com.onwbp.base.service.ServiceName;

public interface ManagerServices
{

	public static final ServiceName Service_MailAgree = ServiceName.forName("mail agree");
	public static final ServiceName Service_MailLogin = ServiceName.forName("mail login");
	public static final ServiceName Service_MailPasswordLost = ServiceName.forName("mail password lost");
	
}
