// Stand-in for the host's MailMessageFacade: only the members this module calls.
package com.onwbp.base.service;

public class MailMessageFacade
{

	public void setMailSender(String a0)
	{
	}

	public void addMailRecipientTO(String a0)
	{
	}

	public void setMailSubject(String a0)
	{
	}
}
